/*
 * Describes one managed object type as a contract. String constants give the class name, the key
 * attribute and every attribute name, some with declared bounds and defaults, and matching
 * accessors read or write each attribute through a transaction Coordinator. Every accessor and
 * action takes that Coordinator as its last argument and may throw MoAccessException, so each call
 * runs within whatever transaction the caller passes in. Attributes with only a getter cannot be
 * written through this interface. The ranges are declared here but nothing in the interface
 * enforces them, because every setter takes a plain value.
 */
package se.elnolia.cello.su.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Struct;

/**
 * Holds no state: its constants are implicitly public static final and its methods implicitly
 * abstract, so an implementing class must supply every accessor and action listed here.
 */
public interface ConfigurationVersion {

  // class name
  public static final String TYPE_NAME = "ConfigurationVersion";

  // key attribute(s)
  public static final String CONFIGURATION_VERSION_ID = "ConfigurationVersionId";

  // attribute(s)
  public static final String USER_LABEL = "userLabel";
  /**
   * The bounds and default for userLabel fit together: an empty String meets the minimum of 0, so
   * the default is valid, while a 129-character label would exceed the maximum of 128.
   */
  public static final int USER_LABEL_MAX_LENGTH = 128;
  public static final int USER_LABEL_MIN_LENGTH = 0;
  public static final String USER_LABEL_DEFAULT = "";
  /**
   * storedConfigurationVersions has only a getter, which returns a Struct array, so callers cannot
   * replace the stored set through this interface.
   */
  public static final String STORED_CONFIGURATION_VERSIONS = "storedConfigurationVersions";
  /**
   * Neither the current loaded version nor the startable version has a setter; both are read as
   * Strings, and actionSetStartable is the only method here that takes a version name for the
   * startable one.
   */
  public static final String CURRENT_LOADED_CONFIGURATION_VERSION = "currentLoadedConfigurationVersion";
  public static final String STARTABLE_CONFIGURATION_VERSION = "startableConfigurationVersion";
  /**
   * rollbackList is read as a String array with no setter, while actionRemoveFromRollbackList and
   * actionSetFirstRollbackList each take a single version name instead of a whole list.
   */
  public static final String ROLLBACK_LIST = "rollbackList";
  /**
   * currentUpgradePackage is returned as a ManagedObject reference rather than a name, unlike the
   * version attributes, which are all Strings.
   */
  public static final String CURRENT_UPGRADE_PACKAGE = "currentUpgradePackage";
  /**
   * autoCreatedCVIsTurnedOn is read and written as a boolean, with the declared default true.
   */
  public static final String AUTO_CREATED_CVIS_TURNED_ON = "autoCreatedCVIsTurnedOn";
  public static final boolean AUTO_CREATED_CVIS_TURNED_ON_DEFAULT = true;
  /**
   * timeForAutoCreatedCV is a String in both its getter and setter, so nothing in this interface
   * parses or range-checks the default "04:00" or any other value.
   */
  public static final String TIME_FOR_AUTO_CREATED_CV = "timeForAutoCreatedCV";
  public static final String TIME_FOR_AUTO_CREATED_CV_DEFAULT = "04:00";
  /**
   * rollbackOn is read and written as a boolean, with the declared default true.
   */
  public static final String ROLLBACK_ON = "rollbackOn";
  public static final boolean ROLLBACK_ON_DEFAULT = true;
  /**
   * rollbackInitTimerValue is allowed from 1 to 10000 inclusive; the default 30 lies inside that
   * range and 0 falls below it, but the setter takes a plain int, so nothing here rejects such a
   * value.
   */
  public static final String ROLLBACK_INIT_TIMER_VALUE = "rollbackInitTimerValue";
  public static final int ROLLBACK_INIT_TIMER_VALUE_MIN = 1;
  public static final int ROLLBACK_INIT_TIMER_VALUE_MAX = 10000;
  public static final int ROLLBACK_INIT_TIMER_VALUE_DEFAULT = 30;
  /**
   * rollbackInitCounterValue has the same 1 to 10000 inclusive range as the timer value, with a
   * default of 5, and it also has both a getter and a setter.
   */
  public static final String ROLLBACK_INIT_COUNTER_VALUE = "rollbackInitCounterValue";
  public static final int ROLLBACK_INIT_COUNTER_VALUE_MIN = 1;
  public static final int ROLLBACK_INIT_COUNTER_VALUE_MAX = 10000;
  public static final int ROLLBACK_INIT_COUNTER_VALUE_DEFAULT = 5;
  /**
   * executingCv and every attribute named after it down to restoreConfirmationDeadline has a
   * getter only, so all of them are read-only through this interface.
   */
  public static final String EXECUTING_CV = "executingCv";
  public static final String LAST_CREATED_CV = "lastCreatedCv";
  /**
   * actionResult is read as a single Struct, while additionalActionResultData comes back as a
   * Struct array that may hold several entries.
   */
  public static final String ACTION_RESULT = "actionResult";
  public static final String ADDITIONAL_ACTION_RESULT_DATA = "additionalActionResultData";
  public static final String CORRUPTED_UPGRADE_PACKAGES = "corruptedUpgradePackages";
  /**
   * currentDetailedActivity and currentMainActivity are read as plain int codes, so the caller has
   * to map each number to its meaning.
   */
  public static final String CURRENT_DETAILED_ACTIVITY = "currentDetailedActivity";
  public static final String CURRENT_MAIN_ACTIVITY = "currentMainActivity";
  public static final String LIST_OF_HTML_RESULT_FILES = "listOfHtmlResultFiles";
  public static final String MISSING_UPGRADE_PACKAGES = "missingUpgradePackages";
  /**
   * restoreConfirmationDeadline is read back as a String, whereas
   * actionChangeRestoreConfirmationDeadline takes an int, so the value a caller writes and the
   * value it reads have different forms.
   */
  public static final String RESTORE_CONFIRMATION_DEADLINE = "restoreConfirmationDeadline";

  /**
   * configAdmCountdown is allowed from 300 to 86400 inclusive with a default of 900, so a value
   * such as 100 is below the minimum; it has both a getter and a setter.
   */
  public static final String CONFIG_ADM_COUNTDOWN = "configAdmCountdown";
  public static final int CONFIG_ADM_COUNTDOWN_MIN = 300;
  public static final int CONFIG_ADM_COUNTDOWN_MAX = 86400;
  public static final int CONFIG_ADM_COUNTDOWN_DEFAULT = 900;
  /**
   * configOpCountdown is allowed from 0 to 86400 but, unlike configAdmCountdown, has no declared
   * default and only a getter.
   */
  public static final String CONFIG_OP_COUNTDOWN = "configOpCountdown";
  public static final int CONFIG_OP_COUNTDOWN_MIN = 0;
  public static final int CONFIG_OP_COUNTDOWN_MAX = 86400;
  /**
   * configCountdownActivated defaults to false and is the only countdown attribute here with a
   * boolean type; it has both a getter and a setter.
   */
  public static final String CONFIG_COUNTDOWN_ACTIVATED = "configCountdownActivated";
  public static final boolean CONFIG_COUNTDOWN_ACTIVATED_DEFAULT = false;

  // accessors

  /**
   * Get the value of the userLabel attribute
   */
  public String getUserLabel(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Set the value of the userLabel attribute
   */
  public void setUserLabel(final String value, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the storedConfigurationVersions attribute
   */
  public Struct[] getStoredConfigurationVersions(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the currentLoadedConfigurationVersion attribute
   */
  public String getCurrentLoadedConfigurationVersion(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the startableConfigurationVersion attribute
   */
  public String getStartableConfigurationVersion(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the rollbackList attribute
   */
  public String[] getRollbackList(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the currentUpgradePackage attribute
   */
  public ManagedObject getCurrentUpgradePackage(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the autoCreatedCVIsTurnedOn attribute
   */
  public boolean getAutoCreatedCVIsTurnedOn(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Set the value of the autoCreatedCVIsTurnedOn attribute
   */
  public void setAutoCreatedCVIsTurnedOn(final boolean value, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the timeForAutoCreatedCV attribute
   */
  public String getTimeForAutoCreatedCV(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Set the value of the timeForAutoCreatedCV attribute
   */
  public void setTimeForAutoCreatedCV(final String value, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the rollbackOn attribute
   */
  public boolean getRollbackOn(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Set the value of the rollbackOn attribute
   */
  public void setRollbackOn(final boolean value, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the rollbackInitTimerValue attribute
   */
  public int getRollbackInitTimerValue(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Set the value of the rollbackInitTimerValue attribute
   */
  public void setRollbackInitTimerValue(final int value, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the rollbackInitCounterValue attribute
   */
  public int getRollbackInitCounterValue(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Set the value of the rollbackInitCounterValue attribute
   */
  public void setRollbackInitCounterValue(final int value, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the executingCv attribute
   */
  public String getExecutingCv(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the lastCreatedCv attribute
   */
  public String getLastCreatedCv(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the actionResult attribute
   */
  public Struct getActionResult(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the additionalActionResultData attribute
   */
  public Struct[] getAdditionalActionResultData(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the corruptedUpgradePackages attribute
   */
  public Struct[] getCorruptedUpgradePackages(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the currentDetailedActivity attribute
   */
  public int getCurrentDetailedActivity(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the currentMainActivity attribute
   */
  public int getCurrentMainActivity(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the listOfHtmlResultFiles attribute
   */
  public String[] getListOfHtmlResultFiles(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the missingUpgradePackages attribute
   */
  public Struct[] getMissingUpgradePackages(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the restoreConfirmationDeadline attribute
   */
  public String getRestoreConfirmationDeadline(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the configAdmCountdown attribute
   */
  public int getConfigAdmCountdown(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Set the value of the configAdmCountdown attribute
   */
  public void setConfigAdmCountdown(final int value, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the configOpCountdown attribute
   */
  public int getConfigOpCountdown(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Get the value of the configCountdownActivated attribute
   */
  public boolean getConfigCountdownActivated(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * Set the value of the configCountdownActivated attribute
   */
  public void setConfigCountdownActivated(final boolean value, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * The action methods take version names as plain Strings. Those returning void report no result
   * code, while the eight that return int match, in the same order, the eight constants of
   * EnumCVInvokedAction.
   */
  public void actionSetStartable(final String cv, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * upgradePackage is passed to actionCreate as a String, even though currentUpgradePackage is
   * read back as a ManagedObject, and type is an int code.
   */
  public void actionCreate(final String cv, 
                            final String tag, 
                            final int type, 
                            final String upgradePackage, 
                            final String description, 
                            final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  public void actionDelete(final String cv, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  public void actionRemoveFromRollbackList(final String cv, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  public void actionSetFirstRollbackList(final String cv, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * actionCancelRestore, like actionConfirmRestore, takes no version name, unlike actionRestore
   * and actionVerifyRestore.
   */
  public void actionCancelRestore(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  public void actionChangeRestoreConfirmationDeadline(final int deadLine, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  public int actionConfirmRestore(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * actionForcedRestore and actionRestore have identical parameter lists (version name, int
   * forceMode, Coordinator), and both return int.
   */
  public int actionForcedRestore(final String cv, final int forceMode, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * actionGetFromFtpServer names no existing version and takes only a server address, credentials
   * and a backup name; actionPutToFtpServer also needs the version name plus an output directory
   * and a file name.
   */
  public int actionGetFromFtpServer(final String serverIpAddress, 
                                    final String userId, 
                                    final String password, 
                                    final String backup, 
                                    final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  public int actionPutToFtpServer(final String cv, 
                                    final String serverIpAddress, 
                                    final String userId, 
                                    final String password, 
                                    final String outputDir, 
                                    final String fileName, 
                                    final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  public int actionRestore(final String cv, final int forceMode, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * actionVerifyRestore takes only a version name, without the forceMode argument of the two
   * restore actions.
   */
  public int actionVerifyRestore(final String cv, final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  /**
   * The robust reconfiguration pair takes only the Coordinator and returns an int, like the other
   * result-returning actions.
   */
  public int actionActivateRobustReconfiguration(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;

  public int actionDeactivateRobustReconfiguration(final se.elnolia.cello.transaction.Coordinator coord) throws se.elnolia.cello.moframework.MoAccessException;
}
