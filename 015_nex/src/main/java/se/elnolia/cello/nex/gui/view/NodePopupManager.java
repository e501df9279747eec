/*
 * Builds and drives the right-click popup for a table of tree nodes. Each add method creates one
 * item in the given popup and keeps it in a field, so the listener can enable or disable it later.
 * The action of each item reads currentNode. The PopupListener sets currentNode from the row under
 * the mouse on each popup trigger. Items that were never added stay null and are skipped. Task
 * items are rebuilt on every show: the ones tracked in storedItems are removed first. While
 * refreshOngoing is true, refresh and expand are disabled.
 */
package se.elnolia.cello.nex.gui.view;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import se.elnolia.cello.nex.MessengerI;
import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.gui.treetable.TreeTableModelAdapter;
import se.elnolia.cello.nex.gui.view.workers.ModelCallback;
import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.model.Task;

public class NodePopupManager {

    public final static String COPY_LDN = "Copy LDN";

    public final static String MO_PROPERTIES = "Properties";

    public final static String GOTO = "Open In";

    public final static String REFRESH = "Refresh";

    public final static String EXPAND_BELOW = "Expand Below";

    private final static String REFRESH_TOOLTIP = "Refresh own table attributes, add new immediate children, and remove deleted ones.";

    // Popup menu items to add
    private JMenuItem copyLdnItem = null;

    private JMenuItem propertiesItem = null;

    private JMenuItem refreshItem = null;

    /**
     * Holds only the most recently added task item; storedItems tracks all of them so they can be
     * removed before the next show.
     */
    private JMenuItem commandItem = null;

    private JMenuItem expandItem = null;

    /**
     * Stays null when addGotoMenu got an empty collection, so showPopup never touches it.
     */
    private JMenu gotoMenu = null;

    // Tasks are gotten dynamically and are removed before the next popup is shown
    private Vector<JMenuItem> storedItems = new Vector<JMenuItem>();

    /*
     * Instances
     */
    private PopupListener popupListener = null;

    private ToolServicesI toolServices;

    private MessengerI messenger;

    private MoTreeTableModel model;

    private TreeTableModelAdapter modelAdapter;

    /**
     * Set from outside through setRefreshOngoing and read only when a popup is shown, so an open
     * popup keeps its enabled state until it is shown again.
     */
    private boolean refreshOngoing;

    private ExpanderGUI gui;

    private JTable table;

    /**
     * Node under the mouse at the last popup trigger, not the table selection; every item action
     * uses it. It takes whatever nodeForRow returned, which may be null.
     */
    private NexTreeNode currentNode;

    public NodePopupManager(ToolServicesI toolserv, MessengerI messageDeliverer, MoTreeTableModel tablemodel,
            TreeTableModelAdapter aModelAdapter, ExpanderGUI view, JTable aTable) {
        toolServices = toolserv;
        messenger = messageDeliverer;
        model = tablemodel;
        modelAdapter = aModelAdapter;
        gui = view;
        table = aTable;
    }

    /**
     * Copies the node's long name to the system clipboard. A clipboard failure is only logged and
     * is not shown to the user.
     */
    public void addCopyLdnMenu(JPopupMenu popup) {
        copyLdnItem = new JMenuItem(COPY_LDN);
        popup.add(copyLdnItem);

        copyLdnItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                try {
                    Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();

                    if (currentNode == null) {
                        NexLog.logger().info("No MO row.");
                    } else {
                        StringSelection contents = new StringSelection(currentNode.getLongName());
                        cb.setContents(contents, null);
                    }
                } catch (Exception x) {
                    NexLog.logger().warning("NodePopupManager: Cannot access clipboard\n" + x);
                }
            }
        });
    }

    public void addMoPropertiesMenu(JPopupMenu popup) {
        propertiesItem = new JMenuItem(MO_PROPERTIES);
        popup.add(propertiesItem);

        propertiesItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {

                if (null == currentNode) {
                    NexLog.logger().info("Not an MO node.");
                } else {
                    // The LDNs entry is put into the properties returned by the configuration
                    // before the tool starts. A launch failure goes both to the log and to the
                    // messenger.
                    Properties props = toolServices.getConfiguration().getSupersedingProperties();
                    props.put("LDNs", currentNode.getLongName());
                    try {
                        toolServices.startMoPropsTool(props);
                    } catch (Exception ex) {
                        NexLog.logger().warning("Was not able to launch MO Properties tool.\n" + ex.getMessage());
                        messenger.setMessage("Failed to start MO Properties", ex, false);
                    }
                }

            }
        });
    }

    public void addRefreshMenu(JPopupMenu popup) {
        refreshItem = new JMenuItem(REFRESH);
        popup.add(refreshItem);
        refreshItem.setToolTipText(REFRESH_TOOLTIP);

        refreshItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                NexLog.logger().finer("Refresh pressed");
                if (null != currentNode) {
                    // Runs when the model has finished the refresh: it notifies the table adapter
                    // and then expands the view to the node the model passes back. The cancelled
                    // flag is ignored.
                    ModelCallback<NexTreeNode> callBackForGuiUpdate = new ModelCallback<NexTreeNode>() {
                        public void run(NexTreeNode node, boolean cancelled) {
                            // When the model returns to this context do this stuff.
                            modelAdapter.fireTableDataChanged();
                            gui.expandToNode(node);
                        }
                    };
                    model.asynchronousRefreshNode(currentNode, callBackForGuiUpdate);
                }
            }
        });
    }

    /**
     * Add to the popupmenu a list of hypertools to open the selected row LDN in.
     * 
     * @param popup
     *            the popup to add things to
     * @param hypertools
     *            the names of the hypertools to list
     */
    public void addGotoMenu(JPopupMenu popup, Collection<String> hypertools) {
        // An empty collection adds no submenu, so gotoMenu stays null.
        if (hypertools.isEmpty()) {
            return;
        }

        gotoMenu = new JMenu(GOTO);
        popup.add(gotoMenu);

        // One listener serves all submenu items. The tool to start is taken from the clicked
        // item's text, so each label must equal its hypertool name.
        ActionListener menuItemListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                JMenuItem menuItem = (JMenuItem) event.getSource();

                if (currentNode == null) {
                    NexLog.logger().info("No MO row.");
                } else {
                    Properties props = toolServices.getConfiguration().getSupersedingProperties();
                    props.put("LDNs", currentNode.getViewElement().getLdn());
                    try {
                        toolServices.startHyperTool(menuItem.getText(), props);
                    } catch (Exception ex) {
                        NexLog.logger().warning(
                                "Was not able to launch the tool ." + menuItem.getText() + "\n" + ex.getMessage());
                        messenger.setMessage("Failed to start the tool " + menuItem.getText(), ex, false);
                    }

                }
            }
        };

        JMenuItem tmpMenuItem;
        for (String hypertoolName : hypertools) {
            tmpMenuItem = new JMenuItem(hypertoolName);
            tmpMenuItem.addActionListener(menuItemListener);
            gotoMenu.add(tmpMenuItem);
        }
    }

    /**
     * No listener is added here; a JMenuItem built from an Action takes its text and behaviour
     * from it. Recording the item in storedItems lets the next popup remove it.
     */
    public void addTaskMenu(JPopupMenu popup, Task task) {
        commandItem = new JMenuItem(task);
        popup.add(commandItem);
        storedItems.add(commandItem);
    }

    /**
     * Add the menu item to expand all nodes under the current node.
     * 
     * @param popup
     */
    public void addExpandMenu(JPopupMenu popup) {
        expandItem = new JMenuItem(EXPAND_BELOW);
        popup.add(expandItem);

        expandItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                NexLog.logger().fine("Expand pressed");
                // currentNode is passed without a null check. From the popup it is non-null,
                // because the popup is shown only for a node row.
                gui.expandAllBelow(currentNode);
            }
        });
    }

    public void setRefreshOngoing(boolean b) {
        refreshOngoing = b;
    }

    /**
     * Both press and release go to showPopup, because the popup trigger comes on press on some
     * platforms and on release on others.
     */
    public class PopupListener extends MouseAdapter {

        // Private instances
        private JPopupMenu popupMenu = null;

        /**
         * Create a new instance of PopupListener.
         * 
         * @param popupMenu
         */
        public PopupListener(JPopupMenu popupMenu) {
            this.popupMenu = popupMenu;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            showPopup(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            showPopup(e);
        }

        /**
         * Removes only the task items tracked in storedItems; the fixed items stay in the menu.
         */
        private void removeActionItems() {
            for (int i = 0; i < storedItems.size(); i++) {
                popupMenu.remove(storedItems.elementAt(i));
            }
            storedItems.clear();
        }

        private void showPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                // currentNode is overwritten even when no node is under the mouse; in that case
                // the popup is simply not shown.
                currentNode = getNodeAtEventPoint(e);
                if (currentNode != null) {

                    // Folder rows disable the items that act on an MO and clear the label. The
                    // properties text is reset because an earlier show may have appended a node
                    // name to it.
                    if (currentNode.isFolder()) {
                        popupMenu.setLabel("");
                        if (null != propertiesItem) {
                            propertiesItem.setText(MO_PROPERTIES);
                            propertiesItem.setEnabled(false);
                        }
                        if (null != copyLdnItem) {
                            copyLdnItem.setEnabled(false);
                        }
                        if (null != gotoMenu) {
                            gotoMenu.setEnabled(false);
                        }

                    } else {
                        popupMenu.setLabel(currentNode.getName());
                        if (null != propertiesItem) {
                            propertiesItem.setText(MO_PROPERTIES + " of " + currentNode.getName());
                            propertiesItem.setEnabled(true);
                        }
                        if (null != copyLdnItem) {
                            copyLdnItem.setEnabled(true);
                        }
                        if (null != gotoMenu) {
                            gotoMenu.setEnabled(true);
                        }
                    }
                    // The tasks are read every time the popup is shown.
                    this.getTaskItems(currentNode);

                    // Refresh and expand follow refreshOngoing as it is at the moment of showing.
                    if (null != refreshItem) {
                        refreshItem.setEnabled(!refreshOngoing);
                    }
                    if (null != expandItem) {
                        expandItem.setEnabled(!refreshOngoing);
                    }

                    popupMenu.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        }

        /**
         * Old task items are removed before the null check, so a node whose tasks are null shows
         * no task items at all. Each task gets the node's LDN under the key LDNs before its item
         * is added.
         */
        private void getTaskItems(NexTreeNode node) {
            removeActionItems();
            Collection<Task> taskV = node.getViewElement().getTasks();
            if (taskV == null) {
                return;
            }

            for (Task task : taskV) {
                NexLog.logger().fine(
                        "NodePopupmanager setting LDNs to task: " + node.getViewElement().getLdn() + "   "
                                + task.getName());
                task.putValue("LDNs", node.getViewElement().getLdn());
                addTaskMenu(popupMenu, task);
            }
        }

    } /* End of inner class PopupListener */

    /**
     * Get the popup listener object.
     * 
     * @return popupListener
     */
    public MouseListener getPopupListener(JPopupMenu popupMenu) {
        // Only the first call creates the listener. Later calls return that same listener, and the
        // popup menu they pass is ignored.
        if (popupListener == null) {
            popupListener = new PopupListener(popupMenu);
        }

        return popupListener;
    }

    // Returns the node of the table row at the event point
    private NexTreeNode getNodeAtEventPoint(MouseEvent e) {
        // rowAtPoint gives -1 when the point is outside any row. A null node from the adapter
        // stops the popup in showPopup.
        int row = table.rowAtPoint(e.getPoint());
        return (NexTreeNode) modelAdapter.nodeForRow(row);
    }
}
