/*
 * Defines a closed set of named constants, one for each ConfigurationVersion MO property that
 * progress is reported on. Each string goes to Enumer through the private constructor.
 */
package se.elnolia.cello.configurationversion.util.progresshandler;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * The properties of the ConfigurationVersion MO that the CV functions report progress on. The
 * string of each constant is the key under which CV_ProgressInformationHandler registers and fires
 * listeners.
 */
public class NotifyingConfigurationVersionPropertyName extends Enumer {

  /**
   * A listener added under one constant hears only the events fired under that same constant, so
   * the strings must stay as the listeners expect.
   */
  public static final NotifyingConfigurationVersionPropertyName ActionResult = new NotifyingConfigurationVersionPropertyName("ActionResult");
  public static final NotifyingConfigurationVersionPropertyName CorruptedUpgradePackages = new NotifyingConfigurationVersionPropertyName("CorruptedUpgradePackages");
  public static final NotifyingConfigurationVersionPropertyName DetailedActivity = new NotifyingConfigurationVersionPropertyName("DetailedActivity");
  public static final NotifyingConfigurationVersionPropertyName MainActivity = new NotifyingConfigurationVersionPropertyName("MainActivity");
  public static final NotifyingConfigurationVersionPropertyName MissingUpgradePackages = new NotifyingConfigurationVersionPropertyName("MissingUpgradePackages");
  public static final NotifyingConfigurationVersionPropertyName RestoreConfirmationDeadline = new NotifyingConfigurationVersionPropertyName("RestoreConfirmationDeadline");
  public static final NotifyingConfigurationVersionPropertyName StoredConfigurationVersions = new NotifyingConfigurationVersionPropertyName("StoredConfigurationVersions");

  /**
   * Private, so the constants declared above are the only instances and callers can compare them
   * by identity.
   */
  private NotifyingConfigurationVersionPropertyName(final String aValue) {
    super(aValue);
  }
}
