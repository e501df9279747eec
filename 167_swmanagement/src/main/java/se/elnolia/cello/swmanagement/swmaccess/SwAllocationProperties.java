package se.elnolia.cello.swmanagement.swmaccess;

import java.util.Collection;

/**
 * The configuration of a SwAllocation MO at one moment: whether it is connected (allocates
 * software to any slot) and the repertoires it refers to.
 */
public class SwAllocationProperties {

  private final boolean myIsConnected;
  private final Collection myRepertoires;

  public SwAllocationProperties(boolean anIsConnected, Collection aRepertoires) {
    myIsConnected = anIsConnected;
    myRepertoires = aRepertoires;
  }

  public boolean isConnected() {
    return myIsConnected;
  }

  public Collection getRepertoires() {
    return myRepertoires;
  }

  public String toString() {
    return "SwAllocationProperties: connected: " + myIsConnected + ", repertoires: " + myRepertoires;
  }
}
