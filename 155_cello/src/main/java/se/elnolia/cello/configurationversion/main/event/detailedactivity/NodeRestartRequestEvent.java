/*
 * Detailed-activity event for a node restart request, where the caller gives only the source.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Node restart request".
 */
public class NodeRestartRequestEvent extends DetailedActivityEvent {

  public NodeRestartRequestEvent(Object aSource) {
    // getSlogan() returns "Node restart request".
    super(aSource, EnumCVCurrentDetailedActivity.NODE_RESTART_REQUEST, "Node restart request");
  }
}
