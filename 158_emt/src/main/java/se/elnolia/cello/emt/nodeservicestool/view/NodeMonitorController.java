package se.elnolia.cello.emt.nodeservicestool.view;

import se.elnolia.cello.emt.nodeservicestool.NodeServicesTool;

/**
 * The controller between the node services tool and its node monitor view.
 */
public interface NodeMonitorController {

    void createView();

    NodeServicesTool getNodeServicesTool();

    void showView();
}
