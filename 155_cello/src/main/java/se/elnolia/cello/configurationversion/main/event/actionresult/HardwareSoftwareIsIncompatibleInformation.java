/*
 * Action result information value for a hardware/software mismatch, where the no-argument
 * constructor supplies both the code and the text.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Hardware software is incompatible".
 */
public class HardwareSoftwareIsIncompatibleInformation extends ActionInformationResultInformation {

  public HardwareSoftwareIsIncompatibleInformation() {
    // Nothing varies per call, so all instances are identical.
    super(EnumCVActionResultInformation.HARDWARE_SOFTWARE_IS_INCOMPATIBLE, "Hardware software is incompatible");
  }
}
