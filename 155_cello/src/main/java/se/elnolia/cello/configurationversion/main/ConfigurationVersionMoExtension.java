/*
 * Serves the ConfigurationVersion managed object. Settings live in persistent MoData read and
 * written in the caller's transaction, and the CV lists come fresh from the CV management FRO on
 * every read. Activities, action results and the restore deadline are volatile fields that
 * propertyChange updates from CV_ProgressInformationHandler events, each followed by an AVC
 * notification. Every action wraps a CV_Controller call in a CvAction that reserves the CV
 * function with a new ActionClient, which later frees it or is kept as the holding client that the
 * cancel, confirm and deactivate actions use. Robust reconfiguration's active flag is persisted,
 * so the recovering constructor can hold the function again.
 */
package se.elnolia.cello.configurationversion.main;

import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;

import se.elnolia.cello.configurationversion.configcountdown.ConfigCountdownActivatedController;
import se.elnolia.cello.configurationversion.control.CV_Controller;
import se.elnolia.cello.configurationversion.control.CV_ControllerNonBlockingClientInterface;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionResultEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.DetailedActivityEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.MainActivityEvent;
import se.elnolia.cello.configurationversion.main.event.restoreconfirmationdeadline.RestoreConfirmationDeadlineEvent;
import se.elnolia.cello.configurationversion.main.event.storedconfigurationversions.CV_AddedEvent;
import se.elnolia.cello.configurationversion.main.event.upgradepackages.UpgradePackagesEvent;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.configurationversion.util.handler.SignalHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.su.froproxy.cv.OsaCvListRsp;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.ConfigurationVersionMo;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * The ConfigurationVersion MO, ManagedElement=1,SwManagement=1,ConfigurationVersion=1. Its
 * settings are kept in persistent MoData; the stored CVs, the loaded and the startable CV and the
 * rollback list are read from the CV management FRO; the activities, the action results and the
 * restore confirmation deadline follow the events of the CV sub functions. Each action reserves
 * the CV function of CV_Controller for an ActionClient, which frees it when the function has
 * ended (a restore awaiting confirmation and an active robust reconfiguration keep it).
 */
public class ConfigurationVersionMoExtension extends ManagedObjectBase implements ConfigurationVersionMo, PropertyChangeListener {

  /**
   * The id of the single instance; the creating constructor uses it as the MO name under
   * SwManagement.
   */
  public static final String CONFIGURATION_VERSION_ID_VALUE = "1";

  /**
   * Set on MoData only by registerData; recovered data keeps the revision it was stored with.
   */
  private static final int MO_DATA_REVISION_LATEST = 1;

  /** The names in the MO's stored data of whether robust reconfiguration is active, and of the setting to set back. */
  private static final String ROBUST_RECONFIGURATION_ACTIVE = "robustReconfigurationActive";
  private static final String AUTO_CREATED_CVIS_TURNED_ON_BACKUP = "autoCreatedCVIsTurnedOnBackup";

  /** The names of the storedConfigurationVersions struct members. */
  public static final String[] STORED_CV_ELEMENT_NAMES = { "name", "identity", "type", "upgradePackageId", "operatorName",
      "operatorComment", "date" };

  /**
   * Null until registerData or the recovering constructor sets it; every persistent attribute
   * below is registered on it.
   */
  private MoData data = null;
  private StringAttribute userLabel;
  private BooleanAttribute autoCreatedCVIsTurnedOn;
  private StringAttribute timeForAutoCreatedCV;
  private BooleanAttribute rollbackOn;
  private IntegerAttribute rollbackInitTimerValue;
  private IntegerAttribute rollbackInitCounterValue;
  private IntegerAttribute configAdmCountdown;
  private BooleanAttribute configCountdownActivated;
  private StringAttribute currentUpgradePackage;
  private BooleanAttribute robustReconfigurationActive;
  private BooleanAttribute autoCreatedCVIsTurnedOnBackup;

  /**
   * The volatile fields are written by propertyChange on the event sender's thread and read by the
   * getters with no transaction or lock; each is replaced as a whole.
   */
  private volatile String lastCreatedCv = "";
  private volatile String executingCv = "";
  private volatile Struct actionResult = null;
  private volatile Struct[] additionalActionResultData = new Struct[0];
  private volatile Struct[] corruptedUpgradePackages = new Struct[0];
  private volatile Struct[] missingUpgradePackages = new Struct[0];
  private volatile int currentDetailedActivity = 0;
  private volatile int currentMainActivity = 0;
  /**
   * An absolute time in epoch milliseconds, or 0 for no deadline.
   */
  private volatile long restoreConfirmationDeadline = 0;

  /** The client that holds the CV function after its action returned, or null. */
  private ActionClient myHoldingClient = null;

  /** autoCreatedCVIsTurnedOn before robust reconfiguration was activated. */
  private boolean myAutoCreatedCVIsTurnedOnBackup = true;

  /** Creates the MO under SwManagement=1 with new persistent data. */
  ConfigurationVersionMoExtension() throws MoNameAlreadyTakenException {
    // The parent is the first SwManagement MO in the repository.
    super(MoRepository.instance().lookupType("SwManagement").nextMo(), TYPE_NAME, CONFIGURATION_VERSION_ID_VALUE, null);
    registerData();
    listen();
  }

  /** Recovers the MO from its stored data. */
  ConfigurationVersionMoExtension(MoData aData) throws MoNameAlreadyTakenException {
    super(aData.getLocalDistinguishedName());
    data = aData;
    userLabel = (StringAttribute) data.getAttribute(USER_LABEL);
    autoCreatedCVIsTurnedOn = (BooleanAttribute) data.getAttribute(AUTO_CREATED_CVIS_TURNED_ON);
    timeForAutoCreatedCV = (StringAttribute) data.getAttribute(TIME_FOR_AUTO_CREATED_CV);
    rollbackOn = (BooleanAttribute) data.getAttribute(ROLLBACK_ON);
    rollbackInitTimerValue = (IntegerAttribute) data.getAttribute(ROLLBACK_INIT_TIMER_VALUE);
    rollbackInitCounterValue = (IntegerAttribute) data.getAttribute(ROLLBACK_INIT_COUNTER_VALUE);
    configAdmCountdown = (IntegerAttribute) data.getAttribute(CONFIG_ADM_COUNTDOWN);
    configCountdownActivated = (BooleanAttribute) data.getAttribute(CONFIG_COUNTDOWN_ACTIVATED);
    currentUpgradePackage = (StringAttribute) data.getAttribute(CURRENT_UPGRADE_PACKAGE);
    // The two robust reconfiguration flags are looked up leniently, unlike the attributes above,
    // which are cast directly and assumed present.
    robustReconfigurationActive = persistentFlag(ROBUST_RECONFIGURATION_ACTIVE, false);
    autoCreatedCVIsTurnedOnBackup = persistentFlag(AUTO_CREATED_CVIS_TURNED_ON_BACKUP, true);
    listen();
    // getValue(null) reads the stored value outside any transaction; when it is set, the CV
    // function is reserved again at once.
    if (robustReconfigurationActive.getValue(null)) {
      holdRobustReconfiguration();
    }
  }

  /** The stored flag, or a new one with its default where the data lacks it (new data, or data stored before it). */
  private BooleanAttribute persistentFlag(String aName, boolean aDefault) {
    // Registered when missing: a recovered MO whose data lacks these flags starts with robust
    // reconfiguration inactive and the backup true.
    BooleanAttribute theFlag = (BooleanAttribute) data.getAttribute(aName);
    if (theFlag == null) {
      theFlag = new BooleanAttribute(aName, false, aDefault);
      data.registerPersistentAttr(theFlag);
    }
    return theFlag;
  }

  /**
   * Robust reconfiguration was active when the node stopped: the CV function is held again for it,
   * so that its deactivation is taken and sets the stored setting back.
   */
  private void holdRobustReconfiguration() {
    // The backup is loaded from storage first, so a later deactivation sets back the value saved
    // before the restart rather than the default true.
    myAutoCreatedCVIsTurnedOnBackup = autoCreatedCVIsTurnedOnBackup.getValue(null);
    ActionClient theClient = new ActionClient(this, ServiceSubType.robustReconfiguration);
    try {
      theClient.busyMark();
      // The client is kept as holder only after the controller accepts it; if either call throws a
      // MoAccessException, the error is traced and nothing is held.
      CV_Controller.instance().restoreRobustReconfigurationActivated(theClient);
      setHoldingClient(theClient);
    } catch (MoAccessException e) {
      MessageLog.traceError(getClass(), "robust reconfiguration, active when the node stopped, could not be held again", e);
    }
  }

  /** Stores, in a transaction of its own, whether robust reconfiguration is active and the setting its deactivation sets back. */
  public void storeRobustReconfiguration(boolean anIsActive) {
    try {
      // A transaction of its own, committed here, so the flags are stored without any caller's
      // transaction.
      Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
      data.handleTransaction(control.getCoordinator(), MoData.WRITE_ACCESS);
      robustReconfigurationActive.setValue(anIsActive);
      // The backup is stored together with the flag, from the in-memory value, so a restart
      // recovers the pair.
      autoCreatedCVIsTurnedOnBackup.setValue(myAutoCreatedCVIsTurnedOnBackup);
      control.getTerminator().commit();
    } catch (Exception e) {
      MessageLog.traceError(getClass(), "robust reconfiguration could not be stored", e);
    }
  }

  private void registerData() {
    try {
      Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
      Coordinator transaction = control.getCoordinator();
      // data must be assigned before the persistentFlag calls below, which read and register on
      // this field.
      data = new MoData(getLocalDistinguishedName(), TYPE_NAME, true, transaction);
      userLabel = new StringAttribute(USER_LABEL, true, USER_LABEL_DEFAULT);
      autoCreatedCVIsTurnedOn = new BooleanAttribute(AUTO_CREATED_CVIS_TURNED_ON, true, AUTO_CREATED_CVIS_TURNED_ON_DEFAULT);
      timeForAutoCreatedCV = new StringAttribute(TIME_FOR_AUTO_CREATED_CV, true, TIME_FOR_AUTO_CREATED_CV_DEFAULT);
      rollbackOn = new BooleanAttribute(ROLLBACK_ON, true, ROLLBACK_ON_DEFAULT);
      rollbackInitTimerValue = new IntegerAttribute(ROLLBACK_INIT_TIMER_VALUE, true, ROLLBACK_INIT_TIMER_VALUE_DEFAULT);
      rollbackInitCounterValue = new IntegerAttribute(ROLLBACK_INIT_COUNTER_VALUE, true, ROLLBACK_INIT_COUNTER_VALUE_DEFAULT);
      configAdmCountdown = new IntegerAttribute(CONFIG_ADM_COUNTDOWN, true, CONFIG_ADM_COUNTDOWN_DEFAULT);
      configCountdownActivated = new BooleanAttribute(CONFIG_COUNTDOWN_ACTIVATED, true, CONFIG_COUNTDOWN_ACTIVATED_DEFAULT);
      currentUpgradePackage = new StringAttribute(CURRENT_UPGRADE_PACKAGE, true, "");
      data.registerPersistentAttr(userLabel);
      data.registerPersistentAttr(autoCreatedCVIsTurnedOn);
      data.registerPersistentAttr(timeForAutoCreatedCV);
      data.registerPersistentAttr(rollbackOn);
      data.registerPersistentAttr(rollbackInitTimerValue);
      data.registerPersistentAttr(rollbackInitCounterValue);
      data.registerPersistentAttr(configAdmCountdown);
      data.registerPersistentAttr(configCountdownActivated);
      data.registerPersistentAttr(currentUpgradePackage);
      robustReconfigurationActive = persistentFlag(ROBUST_RECONFIGURATION_ACTIVE, false);
      autoCreatedCVIsTurnedOnBackup = persistentFlag(AUTO_CREATED_CVIS_TURNED_ON_BACKUP, true);
      // The revision and all registrations are done before the MoData joins the transaction and
      // commits.
      data.setRevision(MO_DATA_REVISION_LATEST);
      data.handleTransaction(transaction, MoData.WRITE_ACCESS);
      control.getTerminator().commit();
    } catch (Exception e) {
      MessageLog.traceError(getClass(), "creation of the ConfigurationVersion MO data failed", e);
    }
  }

  private void listen() {
    CV_ProgressInformationHandler theHandler = CV_ProgressInformationHandler.instance();
    // Seven names are followed; corrupted and missing upgrade packages both arrive as
    // UpgradePackagesEvent and are told apart by the property name in propertyChange.
    theHandler.addPropertyChangeListener(NotifyingConfigurationVersionPropertyName.ActionResult, this);
    theHandler.addPropertyChangeListener(NotifyingConfigurationVersionPropertyName.DetailedActivity, this);
    theHandler.addPropertyChangeListener(NotifyingConfigurationVersionPropertyName.MainActivity, this);
    theHandler.addPropertyChangeListener(NotifyingConfigurationVersionPropertyName.RestoreConfirmationDeadline, this);
    theHandler.addPropertyChangeListener(NotifyingConfigurationVersionPropertyName.StoredConfigurationVersions, this);
    theHandler.addPropertyChangeListener(NotifyingConfigurationVersionPropertyName.CorruptedUpgradePackages, this);
    theHandler.addPropertyChangeListener(NotifyingConfigurationVersionPropertyName.MissingUpgradePackages, this);
  }

  /** Takes the events of the CV sub functions into the attributes they change, and tells the subscribers. */
  public void propertyChange(PropertyChangeEvent anEvent) {
    Object theEvent = anEvent.getNewValue();
    String theName = anEvent.getPropertyName();
    String[] theChanged = new String[0];
    if (theEvent instanceof ActionResultEvent) {
      actionResult = ((ActionResultEvent) theEvent).actionResult;
      additionalActionResultData = ((ActionResultEvent) theEvent).additionalActionResultData;
      theChanged = new String[] { "actionResult", "additionalActionResultData" };
    } else if (theEvent instanceof DetailedActivityEvent) {
      currentDetailedActivity = ((DetailedActivityEvent) theEvent).identifier;
      theChanged = new String[] { "currentDetailedActivity" };
    } else if (theEvent instanceof MainActivityEvent) {
      currentMainActivity = ((MainActivityEvent) theEvent).identifier;
      theChanged = new String[] { "currentMainActivity" };
    } else if (theEvent instanceof RestoreConfirmationDeadlineEvent) {
      long theTime = ((RestoreConfirmationDeadlineEvent) theEvent).timeToDeadline;
      // The event gives the time left in milliseconds, made absolute here: 600000 received at time
      // T gives T + 600000, ten minutes later. Zero or a negative value clears it to 0, which the
      // getter shows as an empty string.
      restoreConfirmationDeadline = theTime <= 0 ? 0 : System.currentTimeMillis() + theTime;
      theChanged = new String[] { "restoreConfirmationDeadline" };
    } else if (theEvent instanceof CV_AddedEvent) {
      lastCreatedCv = ((CV_AddedEvent) theEvent).cvName;
      // A new CV changes the stored list as well, so both attributes are notified.
      theChanged = new String[] { "lastCreatedCv", "storedConfigurationVersions" };
    } else if (theEvent instanceof UpgradePackagesEvent) {
      if (NotifyingConfigurationVersionPropertyName.CorruptedUpgradePackages.getValue().equals(theName)) {
        corruptedUpgradePackages = ((UpgradePackagesEvent) theEvent).upgradePackages;
        theChanged = new String[] { "corruptedUpgradePackages" };
      } else {
        missingUpgradePackages = ((UpgradePackagesEvent) theEvent).upgradePackages;
        theChanged = new String[] { "missingUpgradePackages" };
      }
    }
    // An event of any other type leaves the array empty, and pushAVC then sends nothing.
    pushAVC(theChanged);
  }

  /** Sends the subscribers an AVC notification with the attributes' present values. */
  void pushAVC(String[] someAttributes) {
    if (someAttributes.length == 0) {
      return;
    }
    try {
      // Values are read through getAttributes with a null coordinator, so FRO-backed names cause a
      // fresh list request; a MoAccessException is traced and the notification dropped.
      NotificationSender.instance().pushAVC(this, someAttributes, getAttributes(someAttributes, null));
    } catch (MoAccessException e) {
      MessageLog.traceError(getClass(), "no AVC notification of " + java.util.Arrays.asList(someAttributes), e);
    }
  }

  /** Tells the subscribers that a CV function has ended: the CVs, the loaded and startable CV and the rollback list may have changed. */
  public void pushCVsChanged() {
    // The first four are read from the FRO when the notification is built; when called from
    // ActionClient.freeMark, executingCv has just been cleared.
    pushAVC(new String[] { "storedConfigurationVersions", "currentLoadedConfigurationVersion", "startableConfigurationVersion", "rollbackList",
        "executingCv" });
  }

  public String getType() {
    return TYPE_NAME;
  }

  public String getConfigurationVersionId(Coordinator c) throws MoAccessException {
    return CONFIGURATION_VERSION_ID_VALUE;
  }

  public void delete(Coordinator c) throws MoAccessException {
    // Always refused: the MO cannot be deleted.
    throw new UndeletableMoException(this);
  }

  // attributes kept in MoData

  public String getUserLabel(Coordinator c) throws MoAccessException {
    // Each data attribute is touched only after joining the caller's transaction with the access
    // it needs, read or write.
    data.handleTransaction(c, MoData.READ_ACCESS);
    return userLabel.getValue(c);
  }

  public void setUserLabel(String aValue, Coordinator c) throws MoAccessException {
    // The length is checked before joining, so a bad label fails without touching the transaction.
    MoGenUtil.checkStringWithLength(aValue, USER_LABEL, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH, TYPE_NAME);
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    userLabel.setValue(aValue);
  }

  public boolean getAutoCreatedCVIsTurnedOn(Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.READ_ACCESS);
    return autoCreatedCVIsTurnedOn.getValue(c);
  }

  public void setAutoCreatedCVIsTurnedOn(boolean aValue, Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    autoCreatedCVIsTurnedOn.setValue(aValue);
  }

  public String getTimeForAutoCreatedCV(Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.READ_ACCESS);
    return timeForAutoCreatedCV.getValue(c);
  }

  public void setTimeForAutoCreatedCV(String aValue, Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    timeForAutoCreatedCV.setValue(aValue);
  }

  public boolean getRollbackOn(Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.READ_ACCESS);
    return rollbackOn.getValue(c);
  }

  public void setRollbackOn(boolean aValue, Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    rollbackOn.setValue(aValue);
  }

  public int getRollbackInitTimerValue(Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.READ_ACCESS);
    return rollbackInitTimerValue.getValue(c);
  }

  public void setRollbackInitTimerValue(int aValue, Coordinator c) throws MoAccessException {
    // checkRange throws ValueOutOfRangeException before the write is joined.
    checkRange(ROLLBACK_INIT_TIMER_VALUE, aValue, ROLLBACK_INIT_TIMER_VALUE_MIN, ROLLBACK_INIT_TIMER_VALUE_MAX);
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    rollbackInitTimerValue.setValue(aValue);
  }

  public int getRollbackInitCounterValue(Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.READ_ACCESS);
    return rollbackInitCounterValue.getValue(c);
  }

  public void setRollbackInitCounterValue(int aValue, Coordinator c) throws MoAccessException {
    checkRange(ROLLBACK_INIT_COUNTER_VALUE, aValue, ROLLBACK_INIT_COUNTER_VALUE_MIN, ROLLBACK_INIT_COUNTER_VALUE_MAX);
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    rollbackInitCounterValue.setValue(aValue);
  }

  public int getConfigAdmCountdown(Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.READ_ACCESS);
    return configAdmCountdown.getValue(c);
  }

  public void setConfigAdmCountdown(int aValue, Coordinator c) throws MoAccessException {
    checkRange(CONFIG_ADM_COUNTDOWN, aValue, CONFIG_ADM_COUNTDOWN_MIN, CONFIG_ADM_COUNTDOWN_MAX);
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    configAdmCountdown.setValue(aValue);
  }

  public boolean getConfigCountdownActivated(Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.READ_ACCESS);
    return configCountdownActivated.getValue(c);
  }

  /** Activates or deactivates the configuration countdown (ConfigCountdownActivatedController). */
  public void setConfigCountdownActivated(boolean aValue, Coordinator c) throws MoAccessException {
    // The change goes through CV_Controller with a short-lived client of type none that is
    // reserved and always freed around the call.
    ActionClient theClient = new ActionClient(this, ServiceSubType.none);
    try {
      theClient.busyMark();
      if (aValue) {
        CV_Controller.instance().activateConfigCountdown(theClient);
      } else {
        CV_Controller.instance().deactivateConfigCountdown(theClient);
      }
    } finally {
      theClient.freeMark();
    }
    // Stored only after the controller call returned normally; if it threw, the attribute keeps
    // its old value.
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    configCountdownActivated.setValue(aValue);
  }

  public int getConfigOpCountdown(Coordinator c) throws MoAccessException {
    // Not stored: the remaining seconds are read live from ConfigCountdownActivatedController, and
    // the coordinator is unused.
    return ConfigCountdownActivatedController.instance().getRemainingSeconds();
  }

  public ManagedObject getCurrentUpgradePackage(Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.READ_ACCESS);
    // The reference is stored as the MO's local distinguished name; empty or null means no current
    // UP, and an LDN whose MO is gone throws MoRemovedException with that LDN.
    String theLdn = currentUpgradePackage.getValue(c);
    if (theLdn == null || theLdn.length() == 0) {
      return null;
    }
    ManagedObject theMo = MoRepository.instance().lookup(theLdn);
    if (theMo == null) {
      throw new MoRemovedException(theLdn);
    }
    return theMo;
  }

  public void setCurrentUpgradePackage(ManagedObject anUpgradePackage, Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    // null is stored as the empty string, which the getter turns back into null.
    currentUpgradePackage.setValue(anUpgradePackage == null ? "" : anUpgradePackage.getLocalDistinguishedName());
    if (anUpgradePackage instanceof UpgradePackageMoImpl) {
      // As the upgrade does where it makes a UP current: its installed type becomes its activated type.
      UpgradePackageMoImpl theUP = (UpgradePackageMoImpl) anUpgradePackage;
      int theInstalledType = theUP.getInstalledTypeOfUP(c).getValue();
      // The activated type is written only when it differs from the installed type.
      if (theUP.getActivatedTypeOfUP(c) != theInstalledType) {
        theUP.setTypeOfUpActivated(theInstalledType, c);
      }
    }
  }

  // attributes of the CV management FRO

  private OsaCvListRsp list() throws MoAccessException {
    // The service is looked up on every call; with no proxy registered the read fails with
    // FroNotAccessibleException.
    OsaCvMgmntProxyAccess theProxy = (OsaCvMgmntProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaCvMgmntProxyAccess.class);
    if (theProxy == null) {
      throw new FroNotAccessibleException(TYPE_NAME, "OSA_CV_SERVICE_NAME");
    }
    // Nothing is cached: each FRO-backed getter sends its own list request.
    return theProxy.sendOsaCvListReq();
  }

  public Struct[] getStoredConfigurationVersions(Coordinator c) throws MoAccessException {
    OsaCvListRsp theList = list();
    String[][] theCVs = theList.getStoredCvs();
    SignalHandler theSignalHandler = new SignalHandler();
    Struct[] theStructs = new Struct[theCVs.length];
    // One struct per stored CV row: row[0] is name, row[1] identity, the type name comes from
    // getTypes at the same index (empty if SignalHandler gives none), then row[2] to row[5] are
    // upgradePackageId, operatorName, operatorComment and date.
    for (int i = 0; i < theCVs.length; i++) {
      String theType = theSignalHandler.getCV_TypeName(theList.getTypes()[i]);
      theStructs[i] = new StructImpl(STORED_CV_ELEMENT_NAMES, new Object[] { theCVs[i][0], theCVs[i][1], theType == null ? "" : theType,
          theCVs[i][2], theCVs[i][3], theCVs[i][4], theCVs[i][5] });
    }
    return theStructs;
  }

  public String getCurrentLoadedConfigurationVersion(Coordinator c) throws MoAccessException {
    return list().getLoadedCv();
  }

  public String getStartableConfigurationVersion(Coordinator c) throws MoAccessException {
    return list().getStartableCv();
  }

  public String[] getRollbackList(Coordinator c) throws MoAccessException {
    return list().getRollbackList();
  }

  // attributes of the CV sub functions

  public String getExecutingCv(Coordinator c) throws MoAccessException {
    return executingCv;
  }

  public String getLastCreatedCv(Coordinator c) throws MoAccessException {
    return lastCreatedCv;
  }

  public Struct getActionResult(Coordinator c) throws MoAccessException {
    return actionResult;
  }

  public Struct[] getAdditionalActionResultData(Coordinator c) throws MoAccessException {
    return additionalActionResultData;
  }

  public Struct[] getCorruptedUpgradePackages(Coordinator c) throws MoAccessException {
    return corruptedUpgradePackages;
  }

  public Struct[] getMissingUpgradePackages(Coordinator c) throws MoAccessException {
    return missingUpgradePackages;
  }

  public int getCurrentDetailedActivity(Coordinator c) throws MoAccessException {
    return currentDetailedActivity;
  }

  public int getCurrentMainActivity(Coordinator c) throws MoAccessException {
    return currentMainActivity;
  }

  public String[] getListOfHtmlResultFiles(Coordinator c) throws MoAccessException {
    return new String[0];
  }

  /** The deadline in UTC, in a form the tools' TimeConverter reads: "2026.12.15 at 20:52:20 UTC". */
  public String getRestoreConfirmationDeadline(Coordinator c) throws MoAccessException {
    long theDeadline = restoreConfirmationDeadline;
    // Locale.US and UTC keep the text independent of the node's locale and time zone; a deadline
    // of 0 gives an empty string.
    java.text.SimpleDateFormat theFormat = new java.text.SimpleDateFormat("yyyy.MM.dd 'at' HH:mm:ss z", java.util.Locale.US);
    theFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
    return theDeadline == 0 ? "" : theFormat.format(new java.util.Date(theDeadline));
  }

  // actions that end when they return

  public void actionSetStartable(final String cv, Coordinator c) throws MoAccessException {
    // execute frees the CV function when run returns, so these actions are over when the call
    // returns.
    new CvAction(ServiceSubType.setCV_Startable, cv) {
      void run(ActionClient aClient) throws MoAccessException {
        CV_Controller.instance().setStartable(aClient, cv, false);
      }
    }.execute();
  }

  /** The arguments in the order 038's CV dialog gives them: name, identity, type, operator, comment. */
  public void actionCreate(final String cv, final String identity, final int type, final String operatorName, final String operatorComment, Coordinator c)
      throws MoAccessException {
    // Read in the caller's transaction before anything is reserved, so a removed UP MO fails the
    // action with MoRemovedException first.
    final UpgradePackageMo theUP = currentUpgradePackage(c);
    new CvAction(ServiceSubType.createCV, cv) {
      void run(ActionClient aClient) throws MoAccessException {
        CV_Controller.instance().create(aClient, theUP, cv, identity, type, null, operatorName, operatorComment, false);
      }
    }.execute();
  }

  public void actionDelete(final String cv, Coordinator c) throws MoAccessException {
    new CvAction(ServiceSubType.deleteCV, cv) {
      void run(ActionClient aClient) throws MoAccessException {
        CV_Controller.instance().delete(aClient, cv);
      }
    }.execute();
  }

  public void actionRemoveFromRollbackList(final String cv, Coordinator c) throws MoAccessException {
    new CvAction(ServiceSubType.removeCV_FromRollbackList, cv) {
      void run(ActionClient aClient) throws MoAccessException {
        CV_Controller.instance().removeFromRollbackList(aClient, cv);
      }
    }.execute();
  }

  public void actionSetFirstRollbackList(final String cv, Coordinator c) throws MoAccessException {
    new CvAction(ServiceSubType.setCV_FirstInRollbackList, cv) {
      void run(ActionClient aClient) throws MoAccessException {
        CV_Controller.instance().setFirstInRollbackList(aClient, cv);
      }
    }.execute();
  }

  // actions on a held CV function

  public void actionCancelRestore(Coordinator c) throws MoAccessException {
    // These actions reserve nothing; they pass the client kept by ActionClient.finished with
    // anOperationWasDone true, or null when none is held.
    CV_Controller.instance().cancelRestore(getHoldingClient());
  }

  /** @param deadLine the new time to confirm the restore, in minutes */
  public void actionChangeRestoreConfirmationDeadline(int deadLine, Coordinator c) throws MoAccessException {
    // deadLine is passed on unchanged; no range is checked here.
    CV_Controller.instance().changeRestoreConfirmationTimeout(getHoldingClient(), deadLine);
  }

  public int actionConfirmRestore(Coordinator c) throws MoAccessException {
    UpgradePackageMo theUP = null;
    String theMissingUP = "";
    // Unlike create and restore, a removed current UP does not stop confirmation: the UP goes as
    // null and its name, from the exception's variables, as theMissingUP.
    try {
      theUP = currentUpgradePackage(c);
    } catch (MoRemovedException e) {
      theMissingUP = e.getVariablesAsString();
    }
    CV_Controller.instance().confirmRestore(getHoldingClient(), theUP, theMissingUP);
    // The returned id is made by TimeHandler after the controller call returns.
    return TimeHandler.createActionId().intValue();
  }

  public int actionDeactivateRobustReconfiguration(Coordinator c) throws MoAccessException {
    // The saved setting goes to the controller, so deactivation can set autoCreatedCVIsTurnedOn
    // back.
    CV_Controller.instance().deactivateRobustReconfiguration(getHoldingClient(), myAutoCreatedCVIsTurnedOnBackup);
    return TimeHandler.createActionId().intValue();
  }

  // actions that go on after they return

  /** forceMode is the auto configuration information of 038's restore wizard. */
  public int actionRestore(String cv, int forceMode, Coordinator c) throws MoAccessException {
    return restore(cv, forceMode, false, c);
  }

  public int actionForcedRestore(String cv, int forceMode, Coordinator c) throws MoAccessException {
    return restore(cv, forceMode, true, c);
  }

  /**
   * actionRestore and actionForcedRestore differ only in anIsForced.
   */
  private int restore(final String aCV, final int aForceMode, final boolean anIsForced, Coordinator c) throws MoAccessException {
    final UpgradePackageMo theUP = currentUpgradePackage(c);
    // start keeps the reservation after run returns; the client frees it, or is kept as holder,
    // when CV_Controller reports the restore finished.
    return new CvAction(ServiceSubType.restore, aCV) {
      void run(ActionClient aClient) throws MoAccessException {
        CV_Controller.instance().restore(aClient, aCV, aForceMode, anIsForced, theUP);
      }
    }.start();
  }

  public int actionVerifyRestore(final String cv, Coordinator c) throws MoAccessException {
    return new CvAction(ServiceSubType.verifyRestore, cv) {
      void run(ActionClient aClient) throws MoAccessException {
        CV_Controller.instance().verifyRestore(aClient, cv);
      }
    }.start();
  }

  /** The arguments in the order 038's restore wizard gives them: backup (path and zip name), address, user, password. */
  public int actionGetFromFtpServer(final String backup, final String serverIpAddress, final String userId, final String password, Coordinator c)
      throws MoAccessException {
    return new CvAction(ServiceSubType.importCV, backup) {
      void run(ActionClient aClient) throws MoAccessException {
        CV_Controller.instance().importCV(aClient, backup, serverIpAddress, userId, password);
      }
    }.start();
  }

  /** The arguments in the order 038's put to FTP server dialog gives them: CV, directory, backup name, address, user, password. */
  public int actionPutToFtpServer(final String cv, final String outputDir, final String fileName, final String serverIpAddress, final String userId,
      final String password, Coordinator c) throws MoAccessException {
    return new CvAction(ServiceSubType.exportCV, cv) {
      void run(ActionClient aClient) throws MoAccessException {
        CV_Controller.instance().export(aClient, cv, outputDir, fileName, serverIpAddress, userId, password);
      }
    }.start();
  }

  public int actionActivateRobustReconfiguration(final Coordinator c) throws MoAccessException {
    // No CV is involved, so executingCv is set to the empty string.
    return new CvAction(ServiceSubType.robustReconfiguration, "") {
      void run(ActionClient aClient) throws MoAccessException {
        // Read with the caller's coordinator inside run, after the function is reserved, and kept
        // so deactivation can set it back.
        myAutoCreatedCVIsTurnedOnBackup = getAutoCreatedCVIsTurnedOn(c);
        CV_Controller.instance().activateRobustReconfiguration(aClient, myAutoCreatedCVIsTurnedOnBackup);
      }
    }.start();
  }

  private synchronized ActionClient getHoldingClient() {
    return myHoldingClient;
  }

  synchronized void setHoldingClient(ActionClient aClient) {
    myHoldingClient = aClient;
  }

  /** The current UpgradePackage MO as the CV functions take it. */
  UpgradePackageMo currentUpgradePackage(Coordinator c) throws MoAccessException {
    // A cast of getCurrentUpgradePackage: null when none is set, MoRemovedException when the MO is
    // gone.
    return (UpgradePackageMo) getCurrentUpgradePackage(c);
  }

  private static void checkRange(String anAttribute, int aValue, int aMin, int aMax) throws ValueOutOfRangeException {
    // Both bounds are inclusive: with min 0 and max 10, 10 passes and 11 throws with the text
    // "anAttribute: 11 is out of range [0, 10]".
    if (aValue < aMin || aValue > aMax) {
      throw new ValueOutOfRangeException(anAttribute, TYPE_NAME, anAttribute + ": " + aValue + " is out of range [" + aMin + ", " + aMax + "]");
    }
  }

  /**
   * An action that reserves the CV function for an ActionClient of its own. execute() frees it
   * when the action has run; start() leaves that to the client when the function ends, unless the
   * action fails, and returns the action id.
   */
  private abstract class CvAction {
    private final ServiceSubType myServiceSubType;
    private final String myCV;

    CvAction(ServiceSubType aServiceSubType, String aCV) {
      myServiceSubType = aServiceSubType;
      myCV = aCV;
    }

    abstract void run(ActionClient aClient) throws MoAccessException;

    /**
     * busyMark comes first, so when the function is busy its exception leaves executingCv
     * unchanged; a null CV is shown as the empty string.
     */
    private ActionClient reserve() throws ConfigurationVersionException {
      ActionClient theClient = new ActionClient(ConfigurationVersionMoExtension.this, myServiceSubType);
      theClient.busyMark();
      executingCv = myCV == null ? "" : myCV;
      return theClient;
    }

    /**
     * The finally frees the function whether run returns or throws.
     */
    void execute() throws MoAccessException {
      ActionClient theClient = reserve();
      try {
        run(theClient);
      } finally {
        theClient.freeMark();
      }
    }

    int start() throws MoAccessException {
      ActionClient theClient = reserve();
      try {
        run(theClient);
      } catch (MoAccessException e) {
        theClient.freeMark();
        throw e;
      }
      return TimeHandler.createActionId().intValue();
    }
  }

  /**
   * A client of CV_Controller for one action. finished(subType) ends the function; finished(subType,
   * held) ends it unless held (a restore that awaits confirmation, an active robust
   * reconfiguration), in which case the MO keeps the client for the actions that follow.
   */
  public static class ActionClient implements CV_ControllerNonBlockingClientInterface {

    /**
     * The MO whose holding client and executingCv this client clears when it frees the function.
     */
    private final ConfigurationVersionMoExtension myMo;
    private final ServiceSubType myServiceSubType;

    public ActionClient(ConfigurationVersionMoExtension aMo, ServiceSubType aServiceSubType) {
      myMo = aMo;
      myServiceSubType = aServiceSubType;
    }

    public void busyMark() throws ConfigurationVersionException {
      CV_Controller.instance().busyMark(this, myServiceSubType);
    }

    public void freeMark() {
      // The holder is cleared only if it is this client, so freeing an older client cannot drop a
      // newer holder.
      if (myMo.getHoldingClient() == this) {
        myMo.setHoldingClient(null);
      }
      myMo.executingCv = "";
      CV_Controller.instance().freeMark(this, myServiceSubType);
      // After the controller frees the function, subscribers are told that the CVs and lists may
      // have changed.
      myMo.pushCVsChanged();
    }

    public void finished(ServiceSubType aServiceSubType) {
      // This form always frees, whatever the subtype argument.
      freeMark();
    }

    public void finished(ServiceSubType aServiceSubType, boolean anOperationWasDone) {
      // The activator stores robust reconfiguration active before it makes the RC_ CV.
      if (myServiceSubType == ServiceSubType.robustReconfiguration && !anOperationWasDone) {
        // A robust reconfiguration that ends without being held clears the stored active flag, so
        // a restart does not hold the function again.
        myMo.storeRobustReconfiguration(false);
      }
      if (anOperationWasDone) {
        // Held: freeMark is not called, so the function stays reserved for the cancel, confirm or
        // deactivate action that follows.
        myMo.setHoldingClient(this);
      } else {
        freeMark();
      }
    }

    public String toString() {
      return "ConfigurationVersion action client (" + myServiceSubType.getValue() + ")";
    }
  }
}
