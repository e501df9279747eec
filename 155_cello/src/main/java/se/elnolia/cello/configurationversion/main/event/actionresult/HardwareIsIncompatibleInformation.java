/*
 * Action result information value whose constructor takes no arguments and sets both the result
 * code and its display text.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Hardware is incompatible".
 */
public class HardwareIsIncompatibleInformation extends ActionInformationResultInformation {

  public HardwareIsIncompatibleInformation() {
    // No arguments are taken, so every instance carries the same code and slogan.
    super(EnumCVActionResultInformation.HARDWARE_IS_INCOMPATIBLE, "Hardware is incompatible");
  }
}
