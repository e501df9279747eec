package se.elnolia.cello.configurationversion.service;

import java.util.ArrayList;
import java.util.Iterator;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Knows whether the Cello configuration service is up and running and tells its listeners when
 * it comes up. A listener added after that is told at once.
 */
public class CelloConfigurationServiceStatusObserver {

  private final ArrayList myListeners = new ArrayList();

  private boolean myIsCS_UpAndRunning = false;

  public void addAsListener(CelloConfigurationServiceListenerInterface aListener) {
    boolean theIsUp;
    synchronized (this) {
      myListeners.add(aListener);
      theIsUp = myIsCS_UpAndRunning;
    }
    if (theIsUp) {
      aListener.csUpAndRunning();
    }
  }

  public synchronized void removeAsListener(CelloConfigurationServiceListenerInterface aListener) {
    myListeners.remove(aListener);
  }

  /**
   * Called when the configuration service has been started (registered): tells every listener.
   */
  public void csUpAndRunning() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "csUpAndRunning()");
    }
    ArrayList theListeners;
    synchronized (this) {
      myIsCS_UpAndRunning = true;
      notifyAll();
      theListeners = new ArrayList(myListeners);
    }
    for (Iterator it = theListeners.iterator(); it.hasNext();) {
      ((CelloConfigurationServiceListenerInterface) it.next()).csUpAndRunning();
    }
  }

  public synchronized boolean isCS_UpAndRunning() {
    return myIsCS_UpAndRunning;
  }

  /**
   * Blocks the calling thread until the configuration service is up and running.
   */
  public synchronized void waitForCS() throws InterruptedException {
    while (!myIsCS_UpAndRunning) {
      wait();
    }
  }
}
