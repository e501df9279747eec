package se.elnolia.cello.configurationversion.verify.control;

/**
 * Which variants of the restore action the verification allows: restore and forced restore. Both
 * start allowed and are withdrawn as the checks find differences (the one-argument methods set).
 */
public class RestoreVariantActionsAllowed {

  private boolean myIsActionRestoreAllowed;

  private boolean myIsActionForcedRestoreAllowed;

  public RestoreVariantActionsAllowed() {
    this(true, true);
  }

  public RestoreVariantActionsAllowed(boolean anIsActionRestoreAllowed, boolean anIsActionForcedRestoreAllowed) {
    myIsActionRestoreAllowed = anIsActionRestoreAllowed;
    myIsActionForcedRestoreAllowed = anIsActionForcedRestoreAllowed;
  }

  public boolean isActionRestoreAllowed() {
    return myIsActionRestoreAllowed;
  }

  public void isActionRestoreAllowed(boolean anIsAllowed) {
    myIsActionRestoreAllowed = anIsAllowed;
  }

  public boolean isActionForcedRestoreAllowed() {
    return myIsActionForcedRestoreAllowed;
  }

  public void isActionForcedRestoreAllowed(boolean anIsAllowed) {
    myIsActionForcedRestoreAllowed = anIsAllowed;
  }

  public String toString() {
    return "RestoreVariantActionsAllowed: restore " + myIsActionRestoreAllowed + ", forcedRestore "
        + myIsActionForcedRestoreAllowed;
  }
}
