/*
 * Detailed-activity event for verifying the node identity, where the caller gives only the source.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Verifying node identity".
 */
public class VerifyingNodeIdentityEvent extends DetailedActivityEvent {

  public VerifyingNodeIdentityEvent(Object aSource) {
    // toString prints the code followed by "(Verifying node identity)".
    super(aSource, EnumCVCurrentDetailedActivity.VERIFYING_NODE_IDENTITY, "Verifying node identity");
  }
}
