package se.elnolia.cello.configurationversion.restore;

import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Tells the registered restore participators, in the order they registered, that the node has
 * started on the restored CV. The first one that fails stops the indication.
 */
public class RestoreParticipatorHandler {

  private static final LinkedList myParticipators = new LinkedList();

  public static void addRestoreParticipator(RestoreParticipator aParticipator) {
    synchronized (myParticipators) {
      myParticipators.add(aParticipator);
    }
  }

  public void nodeStartedIndication() throws RestoreParticipatorException {
    LinkedList theParticipators;
    synchronized (myParticipators) {
      theParticipators = new LinkedList(myParticipators);
    }
    Trace.log1(getClass(), "nodeStartedIndication()", "Restore participators to inform: " + theParticipators.size());
    for (Iterator it = theParticipators.iterator(); it.hasNext();) {
      ((RestoreParticipator) it.next()).nodeStartedIndication();
    }
  }
}
