package se.elnolia.cello.support.gui;

/**
 * A view of the main window: a manager that builds the topology model it shows.
 */
public abstract class AbstractViewManager {
  public abstract TopologyModel getTopologyModel();
}
