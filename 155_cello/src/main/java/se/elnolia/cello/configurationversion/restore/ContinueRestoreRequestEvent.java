package se.elnolia.cello.configurationversion.restore;

import java.util.EventObject;

/**
 * A request to continue a restore after the node has restarted on the restored CV.
 */
public class ContinueRestoreRequestEvent extends EventObject {

  public ContinueRestoreRequestEvent(Object aSource) {
    super(aSource);
  }
}
