package se.elnolia.cello.configurationversion.restore;

import se.elnolia.cello.configurationversion.util.properties.ConfigurationVersionFileProperties;

/**
 * Directories and timer values of the restore function.
 */
public class RestoreProperties extends ConfigurationVersionFileProperties {

  /** Seconds the operator has to confirm a restore before the node falls back. */
  public int restoreSupervisionTimerValue = 600;

  /** Milliseconds to wait before the node is restarted at the end of a restore. */
  public long sleepTimeoutValueBeforeRestartNode = 5000;
}
