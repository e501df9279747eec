package se.elnolia.cello.emt.nodeservicestool.view;

import java.util.logging.Level;
import java.util.logging.Logger;

import se.elnolia.cello.emt.nodeservicestool.NodeServicesTool;

/**
 * This is the controller class that is responsible to handle the
 * communications with the view. It creates the view, hands itself to it and
 * registers the view with the NodeServicesTool.
 */
public class NodeMonitorControllerImpl implements NodeMonitorController {
  NodeMonitorView myView = null;
  NodeServicesTool myNodeServicesTool = null;
  private Logger log = Logger.getLogger("se.elnolia.cello.emt.nodeservices");

  /***
 *
 * The constructor of the controller
 * @param nodeServicesTool : Reference to the NST
 */
  public NodeMonitorControllerImpl(NodeServicesTool nodeServicesTool) {
    // The order matters. myView stays null until createView runs, so the view must exist before it
    // is given this controller and registered with the tool.
    myNodeServicesTool = nodeServicesTool;
    createView();
    myView.setNodeMonitorController(this);
    myNodeServicesTool.addNodeMonitorView(myView);
  }

  /**
   * Creates the view that will be responsible to Icon and the GUI.
   */
  @Override
  public void createView() {
    log.log(Level.FINE, NodeMonitorControllerImpl.class + " creates a NodeMonitor view");
    myView = NodeMonitorViewFactory.createView("gui");
  }

  /**
   * method used to get the NodeServicesTool or reference it
   * @return NodeServicesTool myNodeServicesTool
   */
  @Override
public NodeServicesTool getNodeServicesTool() {
    return myNodeServicesTool;
  }

  /**
   * Shows the view
   */
  @Override
  public void showView() {
    myView.show();
  }

}
