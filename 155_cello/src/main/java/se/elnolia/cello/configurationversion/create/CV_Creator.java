/*
 * Creates a configuration version in a fixed sequence: it validates the request strings, writes
 * auxiliary data files under a CV root path, optionally locks the PnpSignalPort, and then asks
 * CV_CreatorCoordinator to create the CV, passing the collected file paths. The create overloads
 * drive the whole sequence. createCV checks the coordinator's reply and ceases the CV alarm on
 * success, and handlePreUpgradedCV_UP_Relation then records the CV against a pre-upgraded package
 * when one exists. Main and detailed activity events bracket the work, and a CV_AddedEvent is
 * fired only on success. The finally block runs on every path: it unlocks the port if this thread
 * holds it, calls deleteCreatedFiles with the root path and sets both activities back to idle.
 */
package se.elnolia.cello.configurationversion.create;

import java.util.Collection;
import java.util.HashSet;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.file.base.FilePath;
import se.elnolia.cello.configurationversion.file.dependency.create.DependencyFileCreator;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.create.IP_NetworkDataFileCreator;
import se.elnolia.cello.configurationversion.file.nodeinformation.create.NodeInformationDataFileCreator;
import se.elnolia.cello.configurationversion.file.subrackinformation.create.SubrackInformationDataFileCreator;
import se.elnolia.cello.configurationversion.main.ConfigurationVersionAlarm;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutingBlockingActionEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutionFailedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.IdleEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.CreatingCV_Event;
import se.elnolia.cello.configurationversion.main.event.mainactivity.MainIdleEvent;
import se.elnolia.cello.configurationversion.main.event.storedconfigurationversions.CV_AddedEvent;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.preupgrade.CV_PreUpgradeRelationHandler;
import se.elnolia.cello.configurationversion.util.enumer.CV_InputParameterType;
import se.elnolia.cello.configurationversion.util.handler.SignalHandler;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.DependencyChainContainer;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.configurationversion.util.validator.CV_ParameterValidator;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.suaccess.PnpSignalPortSuFacadeAccess;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Creates a Configuration Version (CV) on the node, including the data files stored with it.
 * The PnpSignalPort can be locked while the CV is being created.
 */
public class CV_Creator extends CV_SubFunctionController
 
{

  /**
   * Hands the flag to CV_SubFunctionController unchanged; the level-20 trace only records the
   * value passed in.
   */
  public CV_Creator(boolean anIsActivityEventsToBeSent)
  {
    super(anIsActivityEventsToBeSent);
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "CV_Creator(boolean anIsActivityEventsToBeSent)", "anIsActivityEventsToBeSent: " + anIsActivityEventsToBeSent);
    }
  } // #constructor

  /**
   * No-argument form; the flag is left to whatever the superclass no-argument constructor sets.
   */
  public CV_Creator()
  {
    super();
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "CV_Creator()");
    }
  } // #constructor

  /**
   * Convenience overload that always asks for the PnpSignalPort lock by passing true as the final
   * argument.
   */
  public void create(UpgradePackageMo aCurrentUpgradePackageMo, String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, boolean anIsLongCreationTimeoutValueToBeUsed)
      throws CV_CreatorException, ConfigurationVersionException
  {
    create(aCurrentUpgradePackageMo, aConfigurationVersionName, anIdentity, aType, anUpgradePackageDocumentId, anOperatorName, aComment, anIsLongCreationTimeoutValueToBeUsed, true);
  } // #create

  /**
   * Runs the whole creation. A ValueOutOfRangeException leaves as ConfigurationVersionException, a
   * ConfigurationVersionException raised inside the try leaves as CV_CreatorException, and any
   * other Throwable also becomes CV_CreatorException. An exception thrown from one catch block is
   * not caught by the sibling catch blocks, so each wrapper escapes as written. The finally block
   * still runs after each of these exits.
   */
  public void create(UpgradePackageMo aCurrentUpgradePackageMo, String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, boolean anIsLongCreationTimeoutValueToBeUsed,
      boolean anShouldAutoConfigurationBelocked) throws CV_CreatorException, ConfigurationVersionException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "create(UpgradePackageMo aCurrentUpgradePackageMo, String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, boolean anIsLongCreationTimeoutValueToBeUsed, boolean aShouldAutoConfigurationBeLocked)", "aCurrentUpgradePackageMo: "
          + aCurrentUpgradePackageMo + "aConfigurationVersionName: " + aConfigurationVersionName + "\n\tanIdentity: " + anIdentity + "\n\taType: " + aType + "\n\tanUpgradePackageDocumentId: " + anUpgradePackageDocumentId + "\n\tanOperatorName: "
          + anOperatorName + "\n\taComment: " + aComment + "\n\tanIsLongCreationTimeoutValueToBeUsed: " + anIsLongCreationTimeoutValueToBeUsed + "\n\taShouldAutoConfigurationBeLocked: " + anShouldAutoConfigurationBelocked);
    } 

    // Declared outside the try so the finally block can pass it to deleteCreatedFiles. It stays
    // null when the file branch is skipped, for example when the SIM property is set,
    // SuLib.isSU_SIM() is false and cello.cv.disk.root is unset.
    String tmpCV_RootFilePath = null;

    try
    {
      // The activities are set before any check, so even a rejected name is reported first as
      // CreatingCV_Event, then as ExecutionFailedEvent, and finally as idle.
      setMainActivity(NotifyingConfigurationVersionPropertyName.MainActivity, new CreatingCV_Event(this));
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutingBlockingActionEvent(this));
      // Every string is checked before any file is written or the port is locked. A rejected value
      // leaves the try at once and ends in one of the catch blocks, with nothing to lock or
      // delete.
      final CV_ParameterValidator tmpCV_ParameterValidator = new CV_ParameterValidator();
      tmpCV_ParameterValidator.validateString(aConfigurationVersionName, CV_InputParameterType.CV_Name);
      tmpCV_ParameterValidator.validateString(anIdentity, CV_InputParameterType.Identity);
      tmpCV_ParameterValidator.validateString(anOperatorName, CV_InputParameterType.OperatorName);
      tmpCV_ParameterValidator.validateString(aComment, CV_InputParameterType.Comment);
      // When a package is given, its own document id replaces anUpgradePackageDocumentId;
      // otherwise the passed id is used as it is.
      final String tmpCurrentUpgradePackageDocumentID = getCurrentUpgradePackageDocumentID(aCurrentUpgradePackageMo, anUpgradePackageDocumentId);
      // A HashSet, so a path returned twice by the creators reaches the coordinator only once, and
      // insertion order is not kept. It stays empty when the file branch is skipped, and the CV is
      // then requested with no files.
      final Collection createdFilesPaths = new HashSet();
      final CreateProperties tmpCreateProperties = new CreateProperties();

      // Data files are written when the SIM system property is unset, SuLib.isSU_SIM() is true or
      // cello.cv.disk.root gives the node's disks. Otherwise the CV is requested with no files.
      if (System.getProperty("SIM") == null || SuLib.isSU_SIM() || System.getProperty("cello.cv.disk.root") != null)
      {
        // The root path is derived from the disk and root path held in CreateProperties. It is
        // computed only in this branch, which is why the cleanup calls must tolerate a null path.
        tmpCV_RootFilePath = new FilePath().createValidCV_RootFilePath(tmpCreateProperties.getCV_CreateFileDisk(), tmpCreateProperties.getCV_CreateFilesRootPath());

        // Each creator has its own try block, so a failing file neither stops the remaining files
        // nor the CV itself; the failed file's path is simply missing from the set.
        try
        {
          // If createFile("2") throws after createFile("1") succeeded, the first path is already
          // in the set and is kept; only the second file is missing.
          final NodeInformationDataFileCreator tmpNodeInformationDataFileCreator = new NodeInformationDataFileCreator();
          createdFilesPaths.add(tmpNodeInformationDataFileCreator.createFile("1", tmpCV_RootFilePath + "/"));
          createdFilesPaths.add(tmpNodeInformationDataFileCreator.createFile("2", tmpCV_RootFilePath + "/"));
        }
        catch (Throwable anException)
        {
          //Ignore
        }

        try
        {
          // Same pattern as above: the files for "1" and "3" are added independently until one of
          // them throws.
          final IP_NetworkDataFileCreator tmpIP_NetworkDataFileCreator = new IP_NetworkDataFileCreator();
          createdFilesPaths.add(tmpIP_NetworkDataFileCreator.createFile("1", tmpCV_RootFilePath + "/"));
          createdFilesPaths.add(tmpIP_NetworkDataFileCreator.createFile("3", tmpCV_RootFilePath + "/"));
        }
        catch (Throwable anException)
        {
          //Ignore
        }

        try
        {
          // The cast throws ClassCastException when the package is not an
          // UpgradePackageMoExtended, and a null package passes through the cast as null. Either
          // failure lands in the catch below and only costs this one file.
          final DependencyChainContainer tmpDependencyChainContainer = ServiceFinder.getUpgradePackageMO_HandlerInterface().getDependencyChainForUP((UpgradePackageMoExtended) aCurrentUpgradePackageMo);
          final DependencyFileCreator tmpDependencyFileCreator = new DependencyFileCreator();
          createdFilesPaths.add(tmpDependencyFileCreator.createFile("2", tmpCV_RootFilePath + "/", tmpDependencyChainContainer));
        }
        catch (Throwable anException)
        {
          // Only this creator's failure is traced. The message records the consequence for the CV:
          // if it is later used for backup or restore, its package will be treated as adaptive.
          Trace.info(getClass(), "create(UpgradePackageMo aCurrentUpgradePackageMo, String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, boolean anIsLongCreationTimeoutValueToBeUsed, boolean anShouldAutoConfigurationBelocked)",
              "Couldn't create the uplist2 data file due to Throwable caught. This will result in that in case this CV shall be used for backup/restore" + "\n\tthe associated Upgrade Package for the CV will be regarded as an Adaptive UP irrespective of its actual (active) type."
                  + "Throwable caught: " + anException.toString());
        } // try-catch

        try
        {
          // The subrack file is created with "1" only; a failure is ignored like the other files.
          final SubrackInformationDataFileCreator tmpSubrackInformationDataFileCreator = new SubrackInformationDataFileCreator();
          createdFilesPaths.add(tmpSubrackInformationDataFileCreator.createFile("1", tmpCV_RootFilePath + "/"));
        }
        catch (Throwable anException)
        {
          //Ignore
        }
      } // if SIM = null || isSU_SIM

      // The lock is taken after validation and file writing and just before the coordinator
      // request. A validation failure therefore never leaves the port locked, and the finally
      // block's unlock only acts if this thread holds the lock.
      if (anShouldAutoConfigurationBelocked)
      {
        lockPnpSignalPort();
      }
      // Throws on a null reply, on result -1 or when checkResult rejects the code. On a throw, the
      // relation step, the early deletion and the added event are all skipped.
      createCV(aConfigurationVersionName, anIdentity, aType, tmpCurrentUpgradePackageDocumentID, anOperatorName, aComment, createdFilesPaths, anIsLongCreationTimeoutValueToBeUsed);
      // Runs only after the CV was created. A ConfigurationVersionException from here still turns
      // the whole call into CV_CreatorException, even though the CV already exists.
      handlePreUpgradedCV_UP_Relation(aCurrentUpgradePackageMo, aConfigurationVersionName);
      // Files are deleted here on the success path, and the finally block calls deleteCreatedFiles
      // again with the same root path.
      deleteCreatedFiles(tmpCV_RootFilePath);
      // The only place a CV_AddedEvent is fired, so stored-version listeners hear of the CV only
      // after every earlier step has passed.
      CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.StoredConfigurationVersions, new CV_AddedEvent(this, aConfigurationVersionName));
    }
    catch (ValueOutOfRangeException anException)
    {
      if (Trace.valid(getClass(), 22))
      {
        Trace.debug(getClass(), 22, "create(UpgradePackageMo aCurrentUpgradePackageMo, String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, boolean anIsLongCreationTimeoutValueToBeUsed, boolean anShouldAutoConfigurationBelocked)", "ConfigurationVersionException caught." + "\n\taConfigurationVersionName: " + aConfigurationVersionName
            + "\n\tanIdentity: " + anIdentity + "\n\taType: " + aType + "\n\tanOperatorName: " + anOperatorName + "\n\taComment: " + aComment + "\n\tThrowable: " + anException + "\n\tThrowable data: " + anException.toString());
      } // if                
      // ExecutionFailedEvent is set just before the rethrow; the finally block then replaces it
      // with IdleEvent, so observers see failed and then idle.
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
      // The original is kept as the cause. This ConfigurationVersionException leaves create
      // directly, because the sibling catch for that type does not see exceptions thrown here.
      throw new ConfigurationVersionException(anException.toString(), anException);
    }
    catch (ConfigurationVersionException aConfigurationVersionException)
    {
      if (Trace.valid(getClass(), 22))
      {
        Trace.debug(getClass(), 22, "create(UpgradePackageMo aCurrentUpgradePackageMo, String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, boolean anIsLongCreationTimeoutValueToBeUsed, boolean anShouldAutoConfigurationBelocked)", "ConfigurationVersionException caught." + "\n\taConfigurationVersionName: " + aConfigurationVersionName
            + "\n\tanIdentity: " + anIdentity + "\n\taType: " + aType + "\n\tanOperatorName: " + anOperatorName + "\n\taComment: " + aComment + "\n\tThrowable: " + aConfigurationVersionException + "\n\tThrowable data: "
            + aConfigurationVersionException.toString());
      } // if                
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
      // Only the message text of the caught exception is carried; its stack trace is not attached
      // as a cause.
      throw new CV_CreatorException(aConfigurationVersionException.toString());
    }
    catch (Throwable aThrowable)
    {
      // This covers everything not caught above, including runtime exceptions and
      // CV_CreatorException from the parameter or document-id steps. It is traced at error level
      // together with the input values.
      Trace.error(getClass(), "create(UpgradePackageMo aCurrentUpgradePackageMo, String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, boolean anIsLongCreationTimeoutValueToBeUsed, boolean anShouldAutoConfigurationBelocked)",
          "Throwable caught." + "\n\taConfigurationVersionName: " + aConfigurationVersionName + "\n\tanIdentity: " + anIdentity + "\n\taType: " + aType + "\n\tanOperatorName: " + anOperatorName + "\n\taComment: " + aComment, aThrowable);
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
      throw new CV_CreatorException("Class name: " + getClass().getName() + "create(UpgradePackageMo aCurrentUpgradePackageMo, String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, boolean anIsLongCreationTimeoutValueToBeUsed, boolean anShouldAutoConfigurationBelocked)"
          + "\n\tThrowable caught." + "\n\taConfigurationVersionName: " + aConfigurationVersionName + "\n\tanIdentity: " + anIdentity + "\n\taType: " + aType + "\n\tanOperatorName: " + anOperatorName + "\n\taComment: " + aComment
          + "\n\tThrowable caught." + "\n\tThrowable: " + aThrowable + "\n\tThrowable data: " + aThrowable.toString());
    }
    finally
    {
      // Called on every path, including those that never requested the lock; unlockPnpSignalPort
      // only acts when this thread holds the lock.
      unlockPnpSignalPort();
      deleteCreatedFiles(tmpCV_RootFilePath);
      // The detailed activity is reset before the main activity, so both end as idle whatever the
      // outcome.
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new IdleEvent(this));
      setMainActivity(NotifyingConfigurationVersionPropertyName.MainActivity, new MainIdleEvent(this));
    }
  } // #create

  /**
   * Asks the upgrade-package handler for a pre-upgraded package. When there is one, its document
   * id, built from its number and revision, is recorded against the CV name in
   * CV_PreUpgradeRelationHandler. When there is none, nothing is recorded. The package argument is
   * used only for tracing.
   */
  private void handlePreUpgradedCV_UP_Relation(UpgradePackageMo aCurrentUpgradePackageMo, String aCV_Name) throws ConfigurationVersionException
  {
    if (Trace.valid(getClass(), 22))
    {
      Trace.debug(getClass(), 22, "handlePreUpgradedCV_UP_Relation(UpgradePackageMo aCurrentUpgradePackageMo, String aCV_Name)", "aCurrentUpgradePackageMo: " + aCurrentUpgradePackageMo + "\n\taCV_Name: " + aCV_Name);
    } // if       
    try
    {
      final UpgradePackageMoExtended tmpUpgradePackageMoExtended = ServiceFinder.getUpgradePackageMO_HandlerInterface().getPreUpgradedUP();
      if (tmpUpgradePackageMoExtended != null)
      {
        final String tmpUpgradePackageDocumentId = SuLib.createUpgradePackageDocumentId(tmpUpgradePackageMoExtended.getDocumentNumber(null), tmpUpgradePackageMoExtended.getDocumentRevision(null));
        CV_PreUpgradeRelationHandler.getInstance().addCV_UP_Relation(aCV_Name, tmpUpgradePackageDocumentId);
      } // if 
    }
    catch (Throwable anException)
    {
      // Despite the "Ignored" wording in the trace, the failure is then rethrown as
      // ConfigurationVersionException carrying only the message text.
      Trace.error(getClass(), "handlePreUpgradedCV_UP_Relation(UpgradePackageMo aCurrentUpgradePackageMo, String aCV_Name)", "Throwable caught (Ignored)", anException);
      throw new ConfigurationVersionException(anException.toString());
    } // try-catch
  } // #handlePreUpgradedCV_UP_Relation

  /**
   * Looks up the port facade in the service repository on each call. When no such service is
   * registered, the lock is skipped without notice and creation continues unlocked.
   */
  private void lockPnpSignalPort()
  {
    if (Trace.valid(getClass(), 22))
    {
      Trace.debug(getClass(), 22, "lockPnpSignalPort()", "PnpSignalPort will be set to locked to prevent from PnP from running while CV is created.");
    } 
    final PnpSignalPortSuFacadeAccess tmpPnpSignalPortSuFacadeAccess = (PnpSignalPortSuFacadeAccess) ServiceLocatorFacade.getRepository().getService(
        PnpSignalPortSuFacadeAccess.class);
    if (tmpPnpSignalPortSuFacadeAccess != null)
    {
      tmpPnpSignalPortSuFacadeAccess.lock();
    } // if                
  } // #lockPnpSignalPort

  /**
   * Looks up the facade again and unlocks only when isLockedByThread is true, so a lock held by
   * another thread, or a port this call never locked, is left untouched.
   */
  private void unlockPnpSignalPort()
  {
    final PnpSignalPortSuFacadeAccess tmpPnpSignalPortSuFacadeAccess = (PnpSignalPortSuFacadeAccess) ServiceLocatorFacade.getRepository().getService(
        PnpSignalPortSuFacadeAccess.class);
    if (tmpPnpSignalPortSuFacadeAccess != null)
    {
      if (tmpPnpSignalPortSuFacadeAccess.isLockedByThread())
      {
        if (Trace.valid(getClass(), 22))
        {
          Trace.debug(getClass(), 22, "unlockPnpSignalPort()", "The PnpSignalPort was locked by this thread and will be unlocked.");
        } // if
        tmpPnpSignalPortSuFacadeAccess.unlock();
      }
      else
      {
        if (Trace.valid(getClass(), 22))
        {
          Trace.debug(getClass(), 22, "unlockPnpSignalPort()", "PnpSignalPort was never locked by this thread.");
        } // if
      } // if-else                      
    } // if                 
  } // #unlockPnpSignalPort

  /**
   * Traces the code and delegates to a fresh SignalHandler. Its checkResult may throw
   * ConfigurationVersionException, which createCV rethrows unchanged.
   */
  private void checkResult(int aResult) throws ConfigurationVersionException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "checkResult(int aResult)", "aResult: " + aResult);
    }
    new SignalHandler().checkResult(aResult);
  } // #checkResult

  /**
   * Returns the package's own document id when a package is given; otherwise it returns
   * anUpgradePackageDocumentId unchanged, which can be null. Any Throwable from reading the id
   * becomes CV_CreatorException, with the cause given only as text.
   */
  private String getCurrentUpgradePackageDocumentID(UpgradePackageMo aCurrentUpgradePackageMo, String anUpgradePackageDocumentId) throws CV_CreatorException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "getCurrentUpgradePackageDocumentID(UpgradePackageMo aCurrentUpgradePackageMo, String anUpgradePackageDocumentId)", "aCurrentUpgradePackageMo: " + aCurrentUpgradePackageMo + "\n\tanUpgradePackageDocumentId: " + anUpgradePackageDocumentId);
    }
    try
    {
      String tmpReturnValue = anUpgradePackageDocumentId;
      if (aCurrentUpgradePackageMo != null)
      {
        tmpReturnValue = aCurrentUpgradePackageMo.getUpgradePackageDocumentId(null);
      }
      return tmpReturnValue;
    }
    catch (Throwable anException)
    {
      Trace.error(getClass(), "getCurrentUpgradePackageDocumentID(UpgradePackageMo aCurrentUpgradePackageMo)", "aCurrentUpgradePackageMo: " + aCurrentUpgradePackageMo + "\n\tThrowable caught.", anException);
      throw new CV_CreatorException("Class name: " + getClass().getName() + "\n\tgetCurrentUpgradePackageDocumentID(UpgradePackageMo aCurrentUpgradePackageMo)" + "\n\taCurrentUpgradePackageMo: " + aCurrentUpgradePackageMo + "\n\tThrowable caught." + "\n\tThrowable: "
          + anException + "\n\tThrowable data: " + anException.toString());
    } // try - catch
  } // #getCurrentUpgradePackageDocumentID

  /**
   * Sends the request through a new CV_CreatorCoordinator, passing the collected paths and the
   * long-timeout choice, and then classifies the reply. A null reply and result -1 fail directly,
   * any other code goes through checkResult, and only a passing result ceases the configuration
   * version alarm.
   */
  private void createCV(String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, final Collection aCreatedFilesPaths, boolean anIsLongCreationTimeoutValueToBeUsed)
      throws ConfigurationVersionException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "createCV(String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, String aCommandLogFilePath, Collection aCreatedFilesPaths, boolean anIsLongCreationTimeoutValueToBeUsed)", "aConfigurationVersionName: " + aConfigurationVersionName + "\n\tanIdentity: " + anIdentity
          + "\n\taType: " + aType + "\n\tanUpgradePackageDocumentId: " + anUpgradePackageDocumentId + "\n\tanOperatorName: " + anOperatorName + "\n\taComment: " + aComment + "\n\taCreatedFilesPaths: " + aCreatedFilesPaths + "\n\tanIsLongCreationTimeoutValueToBeUsed: "
          + anIsLongCreationTimeoutValueToBeUsed);
    } 

    try
    {
      final CV_ResultInformation tmpOsaCvCreateCvRes = new CV_CreatorCoordinator().requestForCV_ToBeCreated(aConfigurationVersionName, anIdentity, aType, anUpgradePackageDocumentId, anOperatorName, aComment, aCreatedFilesPaths,
          anIsLongCreationTimeoutValueToBeUsed);

      // A null reply carries no detail, so a fixed message is used instead of reply data.
      if (tmpOsaCvCreateCvRes == null)
      {
        throw new ConfigurationVersionException("The creation of CV failed (no info available why? Should have been reported earlier in the upgrade log)");
      }
      else if (tmpOsaCvCreateCvRes.getResult() == -1)
      {
        // Result -1 is rejected before checkResult is called, and the reply's toString text
        // becomes the message.
        throw new ConfigurationVersionException(tmpOsaCvCreateCvRes.toString());
      } // if-else if

      checkResult(tmpOsaCvCreateCvRes.getResult());
      // Reached only when neither the null check, the -1 check nor checkResult threw.
      ConfigurationVersionAlarm.instance().ceaseAlarm();
    }
    catch (ConfigurationVersionException aConfigurationVersionException)
    {
      if (Trace.valid(getClass(), 22))
      {
        Trace.debug(getClass(), 22, "sendSignalOsaCvCreateCvReq(String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, String aCommandLogFilePath, Collection aCreatedFilesPaths, boolean anIsLongCreationTimeoutValueToBeUsed)", "ConfigurationVersionException caught."
            + "\n\taConfigurationVersionName: " + aConfigurationVersionName + "\n\tanIdentity: " + anIdentity + "\n\taType: " + aType + "\n\tanUpgradePackageDocumentId: " + anUpgradePackageDocumentId + "\n\tanOperatorName: " + anOperatorName + "\n\taComment: " + aComment + "\n\taCreatedFilesPaths: " + aCreatedFilesPaths + "\n\tanIsLongCreationTimeoutValueToBeUsed: "
            + anIsLongCreationTimeoutValueToBeUsed + "\n\tThrowable caught." + "\n\tThrowable caught." + "\n\tThrowable: " + aConfigurationVersionException + "\n\tThrowable data: " + aConfigurationVersionException.toString());
      } // if
      // Rethrown unchanged so that create's ConfigurationVersionException catch converts it into
      // CV_CreatorException.
      throw aConfigurationVersionException;
    }
    catch (Throwable anException)
    {
      Trace.error(getClass(), "sendSignalOsaCvCreateCvReq(String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, String aCommandLogFilePath, Collection aCreatedFilesPaths, boolean anIsLongCreationTimeoutValueToBeUsed)",
          "aConfigurationVersionName: " + aConfigurationVersionName + "\n\tanIdentity: " + anIdentity + "\n\taType: " + aType + "\n\tanUpgradePackageDocumentId: " + anUpgradePackageDocumentId + "\n\tanOperatorName: " + anOperatorName + "\n\taComment: " + aComment + "\n\taCreatedFilesPaths: " + aCreatedFilesPaths + "\n\tanIsLongCreationTimeoutValueToBeUsed: "
              + anIsLongCreationTimeoutValueToBeUsed + "\n\tThrowable caught.", anException);

      // Any other Throwable is turned into CV_CreatorException whose message embeds the inputs and
      // the cause's text; the cause object itself is not attached.
      throw new CV_CreatorException("Class name: " + getClass().getName() + "\n\tsendSignalOsaCvCreateCvReq(String aConfigurationVersionName, String anIdentity, int aType, String anUpgradePackageDocumentId, String anOperatorName, String aComment, String aCommandLogFilePath, Collection aCreatedFilesPaths, boolean anIsLongCreationTimeoutValueToBeUsed)"
          + "\n\taConfigurationVersionName: " + aConfigurationVersionName + "\n\tanIdentity: " + anIdentity + "\n\taType: " + aType + "\n\tanUpgradePackageDocumentId: " + anUpgradePackageDocumentId + "\n\tanOperatorName: " + anOperatorName + "\n\taComment: " + aComment + "\n\taCreatedFilesPaths: " + aCreatedFilesPaths
          + "\n\tanIsLongCreationTimeoutValueToBeUsed: " + anIsLongCreationTimeoutValueToBeUsed + "\n\tThrowable caught." + "\n\tThrowable caught." + "\n\tThrowable: " + anException + "\n\tThrowable data: " + anException.toString());

    } // try - catch
  } // #createCV

} // #CV_Creator
