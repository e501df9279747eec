package se.elnolia.cello.support.thread;

/**
 * Chains action listeners: an event sent to the chain reaches each listener in the order added.
 */
public class AWTEventMulticaster implements ActionListener {

    private final ActionListener a;

    private final ActionListener b;

    private AWTEventMulticaster(ActionListener a, ActionListener b) {
        this.a = a;
        this.b = b;
    }

    public void actionPerformed(ActionEvent e) {
        a.actionPerformed(e);
        b.actionPerformed(e);
    }

    /**
     * Returns the chain a followed by b; a null side gives the other one back.
     */
    public static ActionListener add(ActionListener a, ActionListener b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        return new AWTEventMulticaster(a, b);
    }

    /**
     * Returns the chain l without oldl.
     */
    public static ActionListener remove(ActionListener l, ActionListener oldl) {
        if (l == oldl || l == null) {
            return null;
        }
        if (l instanceof AWTEventMulticaster) {
            AWTEventMulticaster m = (AWTEventMulticaster) l;
            ActionListener a2 = remove(m.a, oldl);
            ActionListener b2 = remove(m.b, oldl);
            if (a2 == m.a && b2 == m.b) {
                return m;
            }
            return add(a2, b2);
        }
        return l;
    }
}
