/*
 * Error-based value for the UNSPECIFIED result code, which the plain variant shares.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Unspecified".
 */
public class UnspecifiedErrorInformation extends ActionInformationResultErrorInformation {

  public UnspecifiedErrorInformation() {
    // It has the same code and slogan as UnspecifiedInformation, and only the base class differs.
    super(EnumCVActionResultInformation.UNSPECIFIED, "Unspecified");
  }
}
