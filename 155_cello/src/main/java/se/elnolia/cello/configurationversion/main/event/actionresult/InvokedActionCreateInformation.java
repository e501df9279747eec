/*
 * Invoked-action value for creating a CV, which has no EnumCVInvokedAction code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * The CV action "create".
 */
public class InvokedActionCreateInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionCreateInformation() {
    // The slogan adds "CV" to the bare action name.
    super(NOT_AN_INVOKED_ACTION, "create", "Create CV");
  }
}
