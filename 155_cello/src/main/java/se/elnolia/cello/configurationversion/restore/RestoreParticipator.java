package se.elnolia.cello.configurationversion.restore;

/**
 * A function that takes part in a restore: it is told when the node has started on the restored
 * CV, and may fail the restore (which is then rolled back).
 */
public interface RestoreParticipator {

  public void nodeStartedIndication() throws RestoreParticipatorException;
}
