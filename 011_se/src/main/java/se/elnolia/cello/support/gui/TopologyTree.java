package se.elnolia.cello.support.gui;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * The TopologyTree is a JTree with a special renderer and updated contents...
 */
class TopologyTree extends JTree implements TreeExpansionListener, TreeWillExpandListener {


    public TopologyTree(){
        super();
        initialize();
    }

    /**
     * Both constructors share initialize, so renderer, selection mode and expansion listeners are
     * always set.
     */
    public TopologyTree(TopologyModel model) {
        super(model);
        initialize();
    }

    private void initialize() {
        // Which cellRenderer to use...
        setCellRenderer(new TopologyTreeRenderer());
        // Which selection model, i.e. single/multiple selections ?
        TreeSelectionModel selectModel = getSelectionModel();
        // At most one node can be selected at a time.
        selectModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // Listen to isExpanded/isWillExpanded events to record performance !
        addTreeExpansionListener(this);
        addTreeWillExpandListener(this);
    }

    /**
     * Do nothing. Just an implementation needed by interface - TreeExpansionListener
     *
     * @param	event	the expansion event.
     */

    public void treeCollapsed(TreeExpansionEvent event) {
    }

    /**
     * When the expansion occurs then take the performance measure.
     *
     * @param	event	the expansion event.
     */

    public void treeExpanded(TreeExpansionEvent event) {

        Log.measure("tree", false);
    }

    /**
     * Do nothing. Just an implementation needed by interface - TreeWillExpandListener
     *
     * @param	event	the expansion event.
     */

    public void treeWillCollapse(TreeExpansionEvent event) {
    }

    /**
     * Initialize the start time for the expand action.
     *
     * @param	event	the expansion event.
     */

    public void treeWillExpand(TreeExpansionEvent event) {
        Log.measure("tree", true, "Tree expand time, \"" + event.getPath() + '"');
        // This runs before the tree shows the children, so cache filling happens inside the
        // measured expand time.
        speedupAtmManagerByTriggeringCacheTemporaryMethod((AbstractViewElement)event.getPath().getLastPathComponent());
    }

    /**
     * When ATM manager is expanded, the primary cache of its children can be filled
     * in advance by calling their ensurePrimaryCacheFilled method, if they have one.
     *
     *@param newElt	the AbstractViewElement being expanded
     */
    public void speedupAtmManagerByTriggeringCacheTemporaryMethod(AbstractViewElement newElt) {
        // Only the first child's class is checked and taken to stand for all children. Any
        // exception is swallowed, whether the public no-argument method is missing or it fails
        // inside, so expansion continues.
        AbstractViewElement[] children = newElt.getChildrenUnsorted();
        // Only check first element in list, then we know which type it is we're looking at...
        if (children.length > 0) {
            try {
                Class[] noArgs = new Class[0];
                Method m1 = children[0].getClass().getMethod("ensurePrimaryCacheFilled", noArgs);
                m1.invoke(children[0], noArgs);
            } catch (Exception e) {
                // Might have wrong type, no problem
            }
        }
    }

    /**
     * Builds a new JLabel on every call. A null value gives null, and a value that is not a view
     * element gives an empty label.
     */
    static private class TopologyTreeRenderer extends DefaultTreeCellRenderer {
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {

            // value may be null, in which case null is returned
            JLabel component = null;
            if (value != null) {
                if (value instanceof AbstractViewElement) {
                    AbstractViewElement viewElt = (AbstractViewElement) value;
                    component = new JLabel(viewElt.getName());
                    if (sel) {
                        // On Windows the look and feel's selection colours are used. Elsewhere a
                        // fixed background with black text is used.
                        String os = System.getProperty("os.name");
                        if (os.startsWith("Windows")) {
                        	component.setBackground(getBackgroundSelectionColor());
                        	component.setForeground(getTextSelectionColor());
                            component.setOpaque(true);
                        } else {                    	
                            component.setBackground(new Color(174,178,195));
                            component.setForeground(Color.black);
                            component.setOpaque(true);
                        }
                        // A selected folder shows the opened icon, other elements their own tree icon.
                        if (viewElt.getIsFolder()) {
                            component.setIcon(viewElt.getOpenedIcon());
                        } else {
                            component.setIcon(viewElt.getIconForTree());
                        }
                    } else {
                        // An unselected folder always shows the closed icon, even when it is
                        // expanded.
                        if (viewElt.getIsFolder()) {
                            component.setIcon(viewElt.getClosedIcon());
                        } else {                            
                            component.setIcon(viewElt.getIconForTree()); 
                        }
                    }
                } else {
                    component = new JLabel("");
                }
            }
            return (component);
        }
    }
}
