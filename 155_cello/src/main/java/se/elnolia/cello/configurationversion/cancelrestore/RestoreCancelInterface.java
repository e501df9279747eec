package se.elnolia.cello.configurationversion.cancelrestore;

/**
 * A restore sub function that can be cancelled while it runs. It stops at its next check point
 * and then tells the canceller whether the restore must still be rolled back
 * (RestoreCanceller.cancelRestoreAllowed).
 */
public interface RestoreCancelInterface {

  public void cancelExecutionOfRestore(RestoreCanceller aRestoreCanceller);
}
