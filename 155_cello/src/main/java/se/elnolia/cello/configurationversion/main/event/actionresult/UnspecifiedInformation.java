/*
 * Plain information value for the UNSPECIFIED result code, mirroring the error variant.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Unspecified".
 */
public class UnspecifiedInformation extends ActionInformationResultInformation {

  public UnspecifiedInformation() {
    // Only the base class distinguishes it from UnspecifiedErrorInformation.
    super(EnumCVActionResultInformation.UNSPECIFIED, "Unspecified");
  }
}
