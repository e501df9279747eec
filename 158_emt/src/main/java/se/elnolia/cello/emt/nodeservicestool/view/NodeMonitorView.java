package se.elnolia.cello.emt.nodeservicestool.view;

/**
 * The node monitor: tells the user that the node connection was lost or restored and which tools
 * are concerned.
 */
public interface NodeMonitorView {

    void initView();

    void connectionLost();

    void connectionRestored(boolean isSameSwVersion, boolean isSameSecurityState);

    void setNodeMonitorController(NodeMonitorController controller);

    void closeDownGUI();

    void show();
}
