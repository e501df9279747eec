/*
 * Hands out one shared controller held in a static field: the first createController call builds a
 * NodeMonitorControllerImpl, and every later call returns that same instance. A stub set
 * beforehand is returned instead.
 */
package se.elnolia.cello.emt.nodeservicestool.view;

import java.util.logging.Level;
import java.util.logging.Logger;

import se.elnolia.cello.emt.nodeservicestool.NodeServicesTool;

/**
 *
 * This class is responsible for handling different controller implementations.
 *
 * Currently only one implementation of a NodeMonitorController myController exists.
 */
public class NodeMonitorControllerFactory {
  private static NodeMonitorController myController = null;
  private static Logger log = Logger.getLogger("se.elnolia.cello.emt.nodeservices");

   /**
    * Passing null clears the shared controller, so the next createController call builds a fresh
    * implementation.
    */
   public static void setStubbedNodeMonitorController(NodeMonitorController stubbedController){
     myController = stubbedController;
   }

   public static NodeMonitorController createController(NodeServicesTool nodeServicesTool){
     // Once a controller exists, the nodeServicesTool argument of later calls is ignored.
     if(myController == null){
       log.log(Level.FINE,NodeMonitorControllerFactory.class + " creates a NodeMonitorControllerImpl" );
       myController = new NodeMonitorControllerImpl(nodeServicesTool);
     }
     return myController;
   }
}
