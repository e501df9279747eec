package se.elnolia.cello.support.gui.gengui.ui.general;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Implements a SpinBox, which consist of a text field and two arrows.
 * The value can be increased/decreased by the user with the keyboard arrows
 * or the arrow buttons, either by the "step" value or by traversing through
 * the listVector list. An "ItemListener" has to be added to be notified of
 * changes.
 * Non-numeric values are reported to the message log.
 *
 * The SpinBox can be editable or not. It can be initialized with a
 * java.util.Vector list (then it is not incremented/decremented by the
 * "step" value). A SpinBox created from a list is only editable if it is
 * instantiated with <code>SpinBox(Vector v, int columns, true)</code>.
 * Keyboard arrows can always be used to traverse through the list.
 */
public class SpinBox extends JTextField implements ItemSelectable, ActionListener, KeyListener {

    /**
     * The Russian comment above the dummy label says it is not needed itself; it only reserves
     * screen space.
     */
    private JTextField textField;
    private BasicArrowButton arrowButtonUp;
    private BasicArrowButton arrowButtonDown;

    // Step value
    private long step = 1L;
    // Java.util.vector to initialize from
    private Vector listVector = null;
    // it keeps track of which element in the list is currently selected
    private int listIndex;

    /**
     * Creates SpinBox, that can be edited and
     * it changes state by "step" value
     */
    public SpinBox() {
        this("",0,true);
    }

    /**
     * Creates SpinBox, that can be edited and
     * it changes state by "step" value
     * @param text  the initial text string
     */
    public SpinBox(String text) {
        this(text,0,true);
    }

    /**
     * Creates SpinBox, that can be edited and
     * it changes state by "step" value
     * @param columns  the initial column width (in characters)
     */
    public SpinBox(int columns) {
        this("",columns,true);
    }

    /**
     * Creates SpinBox, that can be edited and
     * it changes state by "step" value
     * @param text  the initial text string
     * @param columns  the initial column width (in characters)
     */
    public SpinBox(String text, int columns) {
        this(text,columns,true);
    }

    /**
     * Creates SpinBox, that can not be edited and
     * is traversed through the list
     * @param v the list to initialize from
     */
    public SpinBox(Vector v) {
        this(v,0,false);
    }

    /**
     * Creates SpinBox, that can not be edited and
     * is traversed through the list
     * @param v the list to initialize from
     * @param columns  the initial column width (in characters)
     */
    public SpinBox(Vector v, int columns) {
        this(v,columns,false);
    }

    /**
     * Creates SpinBox with initialization list
     * @param v the list to initialize from
     * @param columns  the initial column width (in characters)
     * @param edit should the SpinBox be editable
     */
    public SpinBox(Vector v, int columns, boolean edit) {
        // An empty list throws here, because element 0 is read before any field is set. The first
        // element's text becomes the initial value.
        this(v.elementAt(0).toString(),columns,edit);
        // Assigned after the chained constructor, so layout and listener setup run while the list
        // is still null.
        listVector = v;
        listIndex = 0;
    }

    /**
     * Creates SpinBox instance with given parameters.
     *
     * @param text  the initial text string
     * @param columns  the initial column width (in characters)
     * @param edit should SpinBox be editable
     */
    public SpinBox(String text, int columns, boolean edit) {
        // The JTextField constructor calls the overridden updateUI, and the arrow buttons do not
        // exist yet at that point.
        super(text,columns);

        // initialize arrows
        arrowButtonUp = new BasicArrowButton(BasicArrowButton.NORTH);
        arrowButtonDown = new BasicArrowButton(BasicArrowButton.SOUTH);

        // set editable
        setEditable(edit);
        // set margin
        setMargin(new Insets(2,2,2,2));
        // layout SpinBox
        layoutComponents();
        // add listeners
        registerListeners();
    }

    /**
     * Used to add ItemListener to SpinBox
     * @param aListener ItemListener
     */
    public void addItemListener(ItemListener aListener) {
        // Listeners are stored with the ItemListener class as their key. removeItemListener and
        // fireItemStateChanged must use the same key, or the entries will not match.
        listenerList.add(ItemListener.class, aListener);
    }
    /**
     * Used to remove ItemListener from Spinbox
     * @param aListener ItemListener
     */
    public void removeItemListener(ItemListener aListener) {
        listenerList.remove(ItemListener.class, aListener);
    }
    /**
     * Get selected items
     */
    public Object [] getSelectedObjects() {
        // Get selected items
        Object selectedObject = getText();
        if (selectedObject == null)
            return new Object[0];

        // There is at most one selected object: the whole current text.
        Object [] result = new Object[1];
        result [0] = selectedObject;
        return result;
    }

    /**
     * Notifies all registered listeners that have registered interest for
     * notification on this event type.
     * @param e  the ItemEvent
     */
    protected void fireItemStateChanged(ItemEvent e) {
        // Notify all listeners that the value of the currently
        // selected value has changed.
        Object [] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event.
        for (int i = listeners.length-2; i>=0; i-=2) {
            // The listener list holds type and listener in pairs, so i steps by two and
            // listeners[i+1] is the listener. Later registrations are notified first.
            if (listeners[i] == ItemListener.class) {
                ((ItemListener)listeners[i+1]).itemStateChanged(e);
            }
        }
    }

    /**
     * Set java.util.vector to SpinBox. This vector is used to traverse through
     * @param v java.util.Vector to initialize from
     */
    public void setVector(Vector v) {
        listVector = v;
        listIndex = 0;
        // Resets to the first element and shows it without firing an item event. An empty vector
        // throws.
        setText(listVector.elementAt(0).toString());
    }

    /**
     * Get java.util.vector used to traverse through. Return null if list was not used.
     */
    public Vector getVector() {
        return listVector;
    }

    /**
     * Rebuilds the arrow layout after a look-and-feel change, so the new UI keeps the buttons.
     */
    public void updateUI() {
        super.updateUI();

        // Only call this if the button has been created
        // and it is not the first time through.
        if (null != arrowButtonUp &&
                null != arrowButtonDown ) {
            // Skipped during construction, because updateUI runs from the superclass constructor
            // before the buttons exist. The constructor lays the box out afterwards.
            layoutComponents();
        }
    }

    /*
     * Specifies our preferred height so we
     * look big enough for the nav buttons.
     */
     public Dimension getPreferredSize() {
        // Widened by one arrow button so the stacked buttons do not cover the text. The height is
        // unchanged because the two buttons share it.
        return new Dimension(super.getPreferredSize().width + arrowButtonUp.getPreferredSize().width,
        super.getPreferredSize().height);
    }
    /**
     * ActionListener implementation. Handles the arrow buttons and,
     * through keyPressed, the arrow and enter keys.
     */
    public void actionPerformed(ActionEvent e) {
        // Numeric mode. The "enter" command changes nothing, but it still parses and fires the
        // current value, so Enter reports a typed value.
        if (listVector == null) {
            long valueInBox = 0;
            // Empty or non-numeric text, or a number outside the long range, throws
            // NumberFormatException. It is logged and no event is fired. Adding or subtracting
            // step is not checked and wraps at the long limits.
            try {
                // Check if the value is numeric
                valueInBox = Long.valueOf(getText()).longValue();
                // Determine command
                if (e.getActionCommand().equals("up")) {
                    // Increment value
                    setText(String.valueOf(valueInBox + step));
                } else if (e.getActionCommand().equals("down")) {
                    // Decrement value
                    setText(String.valueOf(valueInBox - step));
                }
                // Generate event
                fireItemStateChanged(new ItemEvent((ItemSelectable)this, ItemEvent.ITEM_FIRST, getText(), ItemEvent.SELECTED));
            } catch (Exception exc) {
                Log.trace(exc+" : "+"only numeric values allowed in the SpinBox.");
            }
        } else {
            // Determine command and handle vector accordingly (does not need to check for isEditable())
            if (e.getActionCommand().equals("up")) {
                // Wraps around: with three elements, up from index 2 goes to 0, and down from 0
                // goes to 2. In an editable list box the index does not follow typed text, so
                // stepping continues from the last list position.
                listIndex++;
                if (listIndex > listVector.size()-1)
                    listIndex = 0;
                setText(listVector.elementAt(listIndex).toString());
            } else if (e.getActionCommand().equals("down")) {
                listIndex--;
                if (listIndex < 0)
                    listIndex = listVector.size()-1;
                setText(listVector.elementAt(listIndex).toString());
            }
            // Generate event
            fireItemStateChanged(new ItemEvent((ItemSelectable)this, ItemEvent.ITEM_FIRST, getText(), ItemEvent.SELECTED));
        }
        // Mark all characters within the textfield and focus on it
        selectAll();
        // Returns focus to the text after a button click, so the keyboard arrows keep reaching
        // keyPressed.
        requestFocus();
    }

    /**
     * KeyListener implementation
     * <p>Handle the key pressed event from the spinbox.
     */
    public void keyPressed(KeyEvent e) {
        // if it is 'up' 'down' 'enter' then call actionPerformed and handle vectors (does not check for isEditable())
        if ((e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN) || (e.getKeyCode() == KeyEvent.VK_ENTER)) {
            if (e.getKeyCode() == KeyEvent.VK_UP) {
                // Key presses become the same commands the buttons send, so both follow one path.
                actionPerformed(new ActionEvent(this,ActionEvent.ACTION_FIRST,"up"));
            }else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                actionPerformed(new ActionEvent(this,ActionEvent.ACTION_FIRST,"down"));
            } else
                actionPerformed(new ActionEvent(this,ActionEvent.ACTION_FIRST,"enter"));
        }
   }
    // Key listener implementation
    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}

    /**
     * Place components into our this container.
     */
    private void layoutComponents() {
        // Also called from updateUI, so the previous children are removed first; otherwise the
        // buttons would be added twice.
        removeAll();


        // Negative insets pull the components out over the margin plus one pixel. With the margin
        // of 2 set in the constructor, each inset is -3.
        int top = -(getMargin().top+1);
        int bottom = -(getMargin().bottom+1);
        int left = -(getMargin().left+1);
        int right = -(getMargin().right+1);

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.NORTHWEST;

        setLayout(gridbag);

        Insets insets = new Insets(top,left,bottom,right);
        gbc.insets = insets;

        // Лэйбл не нужен - нам надо только создать ему место на экране
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridheight = 2;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;

        // Takes the stretchable left cell across both rows, which pushes the buttons to the right
        // edge. Because it paints nothing, the text beneath stays visible.
        JLabel dummy = new JLabel("dummy") {
            public void paint(Graphics g) { /* ничего не делать */ };
        };
        gridBagAdd(this,dummy,gridbag,gbc);

        gbc.gridwidth = GridBagConstraints.REMAINDER;

        // Arrow buttons are stacked on the right side of the text
        gbc.weighty = 1.0;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        // The up button keeps one pixel less of the top overlap (-2 with the default margin) and
        // has none at the left.
        insets = new Insets(top+1,0,0,right);
        gbc.insets = insets;
        gbc.fill = GridBagConstraints.VERTICAL;

        // Makes each button 12 pixels wider than its preferred width.
        gbc.ipadx = 12;
        gridBagAdd(this,arrowButtonUp,gridbag,gbc);

        gbc.weighty = 1.0;
        gbc.weightx = 0;
        // Compensate for an even preferred height so both buttons fit
        if ((getPreferredSize().height % 2) == 0) bottom++;
        // The down button keeps the bottom overlap, reduced by one when the preferred height is
        // even.
        insets = new Insets(0,0,bottom,right);
        gbc.insets = insets;
        gbc.ipadx = 12;
        gridBagAdd(this,arrowButtonDown,gridbag,gbc);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gridbag.setConstraints(this,gbc);
        setVisible(true);
    }

    /**
     * Initialise and register button, action and key listeners
     */
    private void registerListeners() {
        MyFocusListener focusListener = new MyFocusListener();

        arrowButtonUp.addActionListener(this);
        arrowButtonUp.setActionCommand("up");
        arrowButtonDown.addActionListener(this);
        arrowButtonDown.setActionCommand("down");

        // Selects all text when focus is gained and clears the selection when it is lost, so a new
        // value can be typed straight over the old one.
        this.addFocusListener(focusListener);
        // The box listens to its own keys. keyPressed acts only on up, down and Enter.
        this.addKeyListener(this);
    }

    private class MyFocusListener implements FocusListener {
        public void focusGained(FocusEvent e) {
            SpinBox.this.selectAll();
        }

        public void focusLost(FocusEvent e) {
            SpinBox.this.select(0,0);
        }
    }


    private void gridBagAdd(JComponent dest, JComponent comp, GridBagLayout gb, GridBagConstraints gbc) {
        gb.setConstraints(comp,gbc);
        dest.add(comp);
    }

}
