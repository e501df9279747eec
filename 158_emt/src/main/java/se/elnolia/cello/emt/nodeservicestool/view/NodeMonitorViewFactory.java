package se.elnolia.cello.emt.nodeservicestool.view;

/**
 * Creates the node monitor view of the given kind; "gui" is the only kind.
 */
public class NodeMonitorViewFactory {

    public static NodeMonitorView createView(String aViewType) {
        if ("gui".equals(aViewType)) {
            return NodeMonitorGui.getNodeMonitorGui();
        }
        throw new IllegalArgumentException("No node monitor view of type " + aViewType);
    }
}
