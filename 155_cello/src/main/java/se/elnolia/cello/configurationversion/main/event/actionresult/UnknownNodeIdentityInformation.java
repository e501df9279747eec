/*
 * Action result information value for an unknown node identity, derived from the plain information
 * base.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Unknown node identity".
 */
public class UnknownNodeIdentityInformation extends ActionInformationResultInformation {

  public UnknownNodeIdentityInformation() {
    // Every instance has the same code and slogan.
    super(EnumCVActionResultInformation.UNKNOWN_NODE_IDENTITY, "Unknown node identity");
  }
}
