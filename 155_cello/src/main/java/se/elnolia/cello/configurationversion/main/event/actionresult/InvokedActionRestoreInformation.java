/*
 * Invoked-action value for restore or forced restore, where the enum code and slogan are chosen
 * from the action name given.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVInvokedAction;

/**
 * The CV action "restore", or "forcedRestore" when that name is given.
 */
public class InvokedActionRestoreInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  /**
   * This exact, case-sensitive name selects the forced variant.
   */
  public static final String FORCED_RESTORE = "forcedRestore";

  public InvokedActionRestoreInformation() {
    this("restore");
  }

  public InvokedActionRestoreInformation(String anActionName) {
    // "forcedRestore" gives FORCED_RESTORE and "Forced restore"; any other name, even null, gives
    // RESTORE and "Restore" but keeps the name as given.
    super(FORCED_RESTORE.equals(anActionName) ? EnumCVInvokedAction.FORCED_RESTORE : EnumCVInvokedAction.RESTORE,
        anActionName, FORCED_RESTORE.equals(anActionName) ? "Forced restore" : "Restore");
  }
}
