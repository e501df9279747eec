/*
 * Action result information value with a fixed code and text, derived from the error base class
 * rather than the plain information base.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Insufficient diskspace on node".
 */
public class InsufficientDiskspaceOnNodeInformation extends ActionInformationResultErrorInformation {

  public InsufficientDiskspaceOnNodeInformation() {
    // Code and slogan are fixed, and callers cannot supply a description.
    super(EnumCVActionResultInformation.INSUFFICIENT_DISKSPACE_ON_NODE, "Insufficient diskspace on node");
  }
}
