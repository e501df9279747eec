package se.elnolia.cello.upgradepackage.main;

import java.io.File;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;
import se.elnolia.cello.configurationversion.main.exception.LogFileNotAccessibleException;
import se.elnolia.cello.configurationversion.main.exception.LogFileNotInUseException;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.managedelement.suaccess.MoDataRecoveryHelperProxy;
import se.elnolia.cello.managedelement.suaccess.RestartNodeProxy;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.productinventory.BasedOnData;
import se.elnolia.cello.productinventory.ProductRepository;
import se.elnolia.cello.productinventory.UpSwData;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.property.PropertyChangeSupport;
import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumSuPreUpgradeState;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.su.mom.EnumUpgradePackageType;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.swmanagement.mom.EnumRPUNormalisationMode;
import se.elnolia.cello.swmanagement.mom.EnumRPUOperationalMode;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Status;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.create.BaseUP_Data;
import se.elnolia.cello.upgradepackage.create.CreateException;
import se.elnolia.cello.upgradepackage.create.UpgradePackageCreateAttributeData;
import se.elnolia.cello.upgradepackage.create.UpgradePackageCreator;
import se.elnolia.cello.upgradepackage.create.UpgradePackageShadowCreator;
import se.elnolia.cello.upgradepackage.create.UpgradePackageShadowData;
import se.elnolia.cello.upgradepackage.delete.DeleteRequestEvent;
import se.elnolia.cello.upgradepackage.delete.UpgradePackageRemover;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRequestEvent;
import se.elnolia.cello.upgradepackage.initiate.InitiateException;
import se.elnolia.cello.upgradepackage.initiate.Initiator;
import se.elnolia.cello.upgradepackage.install.InitiateHandler;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.InstallException;
import se.elnolia.cello.upgradepackage.install.InstallHandler;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.install.event.ForcedInstallLoadModulesForPiuTypeRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.ForcedInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallLoadModulesForPiuTypeRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.UP_InstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.verify.InstallVerifyException;
import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.main.event.autocreatecv.AutoCreateCV_Event;
import se.elnolia.cello.upgradepackage.main.event.plugandplay.PlugAndPlayOnEvent;
import se.elnolia.cello.upgradepackage.main.event.progresstotal.ProgressTotalEvent;
import se.elnolia.cello.upgradepackage.main.event.rollbackon.RollbackOnEvent;
import se.elnolia.cello.upgradepackage.main.event.sequence.SequenceEvent;
import se.elnolia.cello.upgradepackage.main.event.state.StateEvent;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.main.event.supportedupgradetypesstatus.SupportedUpgradeTypesStatusEvent;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.BusyMarkException;
import se.elnolia.cello.upgradepackage.main.exception.FtpServerNotAccessibleException;
import se.elnolia.cello.upgradepackage.main.exception.GetFileException;
import se.elnolia.cello.upgradepackage.main.exception.InsufficientDiskspaceException;
import se.elnolia.cello.upgradepackage.main.exception.IpAddressException;
import se.elnolia.cello.upgradepackage.main.exception.RequestedTypeOfUP_NotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.StateNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.UpdateFTPServerDataException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradeControlFileException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionDeleteHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionReadReferringCvInformationHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionReadSupportedUpgradeTypesStatusHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionRestoreSU_Handler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionSetRequestedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionShrinkHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionUpdateFTP_ServerDataHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionUpdateHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActualTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeHSI_VariantHandler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeInstalledTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeRequestedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeUP_SW_ListHandler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeUP_StatusHandler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.NSI_ElementPresentEnum;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.main.util.ActionResultHandler;
import se.elnolia.cello.upgradepackage.main.util.AdditionalResultData;
import se.elnolia.cello.upgradepackage.main.util.AttributeHandler;
import se.elnolia.cello.upgradepackage.main.util.SimulatePnP_AutoInstall;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageAttributeValue;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusRequestEvent;
import se.elnolia.cello.upgradepackage.requestedtype.SetRequestedTypeOfUP_RequestEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_Exception;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_RejectedInformationEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_RequestEvent;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkRequestEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.trace.TraceData;
import se.elnolia.cello.upgradepackage.trace.TraceDebug;
import se.elnolia.cello.upgradepackage.trace.TraceError;
import se.elnolia.cello.upgradepackage.trace.TraceInfo;
import se.elnolia.cello.upgradepackage.trace.TraceInformationHandler;
import se.elnolia.cello.upgradepackage.trace.TraceLog;
import se.elnolia.cello.upgradepackage.trace.TraceWarning;
import se.elnolia.cello.upgradepackage.update.event.UpdateRequest2_Event;
import se.elnolia.cello.upgradepackage.upgrade.ActiveOtherLMsHelper;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceHandler;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeHandler;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeNotPossibleException;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeSupervisionTimerHandler;
import se.elnolia.cello.upgradepackage.upgrade.WebserverLMsHelper;
import se.elnolia.cello.upgradepackage.upgrade.event.ActivatedTypeOfUP_InformationEvent;
import se.elnolia.cello.upgradepackage.upgrade.event.UpgradeRequestEvent;
import se.elnolia.cello.upgradepackage.upgrade.exception.UpgradeRejectedException;
import se.elnolia.cello.upgradepackage.util.datacontainer.ActionResultDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.AueInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnUpgradePackagesContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ChecksumErrorLoadModuleContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ConfirmationDeadlineTimerInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.CreatingA_FinalConfigurationVersion;
import se.elnolia.cello.upgradepackage.util.datacontainer.CreatingA_RollbackConfigurationVersion;
import se.elnolia.cello.upgradepackage.util.datacontainer.CurrentStepNumberInSequence;
import se.elnolia.cello.upgradepackage.util.datacontainer.ExecutionOfUpgradeSequenceFinishedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.IdleProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallExecutedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallRequestedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.IsForcedInstallInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.JVM_RestartRequestInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NewStepLabelInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartFailureReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartUpgradeCancelledInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.OngoingActionID_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.PreUpgradeStateInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressCount;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.RebootPlugInUnitInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.SequenceLabel;
import se.elnolia.cello.upgradepackage.util.datacontainer.StateValueChangeInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.StepLabel;
import se.elnolia.cello.upgradepackage.util.datacontainer.SuAueConfirmedWithWarningInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.SuAueFailureInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TotalNumberOfStepsInSequence;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpLoadModuleListChangeInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutionFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageRelatedCVsDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeRequestedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingDiskHealthCheck;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPIUsSupportedByA_SpecificNodeTypeInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.WaitingForConfirmUpgrade;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataName;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingTracePropertyName;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingUpgradePackagePropertyName;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfAUE;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.eventhandler.InstallEventHandler;
import se.elnolia.cello.upgradepackage.util.eventhandler.RestoreSU_EventHandler;
import se.elnolia.cello.upgradepackage.util.eventhandler.UpgradeEventHandler;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.programhandler.DeleteOldProgramHandler;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramCollector;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;
import se.elnolia.cello.upgradepackage.util.trace.SUExceptionTrace;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;
import se.elnolia.cello.upgradepackage.verify.BlockingVerifyHandler;
import se.elnolia.cello.upgradepackage.verify.Verifier;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;
import se.elnolia.cello.upgradepackage.verify.VerifyHelper;
import se.elnolia.cello.upgradepackage.verify.VerifyUpgradeException;
import se.elnolia.cello.upgradepackage.verify.VerifyUpgradeHandler;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyInformationConfirmedEvent;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;
import se.elnolia.cello.upgradetrace.main.UpgradeTraceMoImpl;

/**
 * Upgrade package managed object implementation.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements
		UpgradePackageMoExtended, VerifyClientInterface,
		UpgradeClientInterface, InstallClientInterface,
		ConfigurationServiceClientInterface,
		PropertyChangeListener, UpgradePackageProductData,
		UpdateClientInterface, UpgradePackageAccess, 
		CelloConfigurationServiceListenerInterface,
		ControllerClientInterface,
		ShrinkClientInterface,
		EventClientInterface {

	/**
	 * The initial capacity of 4 matches MAX_NUMBER_OF_ACTIONS_IN_ACTION_RESULT, but the Hashtable
	 * still grows if more ids are stored. Hashtable rejects null keys and null values, so callers
	 * must never put null here.
	 */
	private Hashtable currentlyUsedActionIds = new Hashtable(4);

    // ======================================================================
    // Transient attributes
    // ======================================================================

    private boolean installExecuting = false;
    
    /**
     * Gates verifyResponse: confirmed verify events are applied only while this is true.
     */
    private boolean upgradeExecuting = false;

	private boolean verifyExecuting = false;

    /**
     * This and the other executing flags are plain fields with no persistence.
     * actionResetExecutionFlags clears all four together.
     */
    private boolean shrinkExecuting = false;

	/**
	 * These names are matched exactly as written, case included, so editing one changes which
	 * entry it refers to.
	 */
	private static final String AUTO_CREATED_CV = "AutoCreatedCV";

	private static final String CURRENT_SEQUENCE = "currentSequence";

	private static final String CURRENT_CASE = "currentCase";

	private static final String CONFIRM_TIMER = "confirmTimer";

	private static final String ERROR_ESCALATION_ATTR = "errorEscalation";

	private static final String FTP_SERVER_IP_ADDRESS = "ftpServeripAddress";

	private static final String INSTALL_PASSWORD = "installPassword";

	private static final String INSTALL_USER_NAME = "InstallUserName";

	private static final boolean INSTANT_ROLLBACK = true;

	private static final int MAX_NUMBER_OF_ACTIONS_IN_ACTION_RESULT = 4;

	private static final String NO_RELIABLE_PROGRAM_MOVE = "NoReliableProgramMove";

	static final String NO_STEP = "";

	private static final String PIUS_AFFECTED_BY_REBOOT = "PIUsAffectedByReboot";

	private static final String ROLL_BACK_CV = "RollbackCV";

	private static final String STARTUP_DELAY = "StartupDelay";

	private static final String UP_PATH_ON_FTP_SERVER = "upgradePackagePathOnFtpServer";

    private static final String UPGRADE_PACKAGE_MO_PARTICIPATOR_NAME = "Cello CMA Upgrade Package MO";
	private static final String REMAINED_OLD_PROGRAMS = "remainedOldPrograms";

	private static final String UNDERSCORE = "_";
	private static final String VIRTUAL_UP_START_STRING = "Virtual_";
	/**
	 * When a newer revision constant is added, MO_DATA_REVISION_LATEST must be pointed at it, or
	 * the newest revision is never treated as the latest.
	 */
	private static final int MO_DATA_REVISION_9 = 9000;
	// The latest MO data revision that has been introduced
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;

    /**
     * Static, so it is shared by every instance. Any one recovered package with a stored true
     * traceActive switches it on for all of them.
     */
    private static boolean traceActive = false;
    /**
     * Parallel to traceDataValues. Index i of one names index i of the other.
     */
    private static String traceDataNames[] = new String[] { "Type", "ClassName", "Method", "Slogan", "TimeStamp",
            "Version", "Exception" };
    /**
     * Holds one value per name in traceDataNames and must keep the same length.
     */
    private static Object traceDataValues[] = new Object[] { "", "", "", "", "", "", "" };
	/**
	 * Single-element parallel pair, like the arrays above; keep the name and the value arrays the
	 * same length.
	 */
	private static String[] traceDataStructName = { "traceData" };
	private static Object[] traceDataStructValue = { "" }; 

    /**
     * Filled by getAttributes only for the length of one call and reset to null in its finally
     * block. Outside that call getDeletePreventingUPs always recomputes the value.
     */
    private Struct[] myDeletePreventingUPs = null;
	/**
	 * A boxed Boolean, so null is a third state distinct from true and false; callers must check
	 * for null before unboxing.
	 */
	private Boolean myIsDeleteable = null;
	
	private BooleanAttribute myIsUP_ToBeTreatedAsA_SelectiveUP = null;

    /**
     * Null until actionReadSupportedUpgradeTypesStatus has run once.
     */
    private ValidSequencesInformation mySupportedUpgradeTypesStatus = null;

    /**
     * Built from the upgrade control file path during recovery. It stays null if building the File
     * throws.
     */
    private File upgradeControlFile;

  // Upgrade Coordinator
  private UpgradeCoordinator upCoordinator;
	
	/**
	 * Used for notifying listeners when UpgradePackage properties have been changed.
	 */
	private PropertyChangeSupport myPropertyChangeSupport = null;
	
	/**
	 * This handler supports (from callback perspective) the State-Machine performing the Upgrade
	 * Package Installation.
	 */
	private InstallEventHandler myInstallEventHandler = null;


	/**
	 * This handler supports (from callback perspective) the State-Machine performing the Upgrade
	 * Package Restoring of the SU version.
	 */
	private RestoreSU_EventHandler myRestoreSU_EventHandler = null;


	/**
	 * This handler supports (from callback perspective) the State-Machine performing the Upgrade
	 * Package Upgrade.
	 */
	private UpgradeEventHandler myUpgradeEventHandler = null;

	/**
	 * Object reference kept by this MO for the component 'Upgrade
	 * Supervision Timer Handler'.
	 **/
	private UpgradeSupervisionTimerHandler myUpgradeSupervisionTimerHandler = null;

    /**
     * Set by getAttributes only when CV data is requested, and cleared in its finally block.
     * getDeletePreventingCVs reads from it when it is non-null and otherwise asks
     * UpgradePackageRemover itself.
     */
    private UpgradePackageRelatedCVsDataContainer myUpgradePackageRelatedCVsDataContainer = null;

	// **************************************************
	// Special Attribute handlers
	// **************************************************
	private AttributePiusUpgradeInformationHandler myAttributePiusUpgradeInformationHandler = null;

    /**
     * These handler fields start as null. actionSetRequestedTypeOfUP and actionUpdate call get()
     * on them, so they must be assigned before either action runs.
     */
    private AttributeRequestedTypeOfUP_Handler myAttributeRequestedTypeOfUP_Handler = null;
	/**
	 * Passed to InstallHandler by the install handlers; it must be set before any of them runs.
	 */
	private AttributeInstalledTypeOfUP_Handler myAttributeInstalledTypeOfUP_Handler = null;
	/**
	 * get() is called while the event is built. If this is still null, the NullPointerException
	 * lands in the Throwable catch and becomes an InstallException after full cleanup.
	 */
	private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;

	/** The attribute handler to be used for the actual type of UP */
	private AttributeActualTypeOfUP_Handler myAttributeActualTypeOfUP_Handler = null;
	
	private AttributeHSI_VariantHandler myAttributeHSI_VariantHandler = null;
	
	/**
	 * Starts as UNDEFINED rather than null, so comparisons against enum values need no null check.
	 */
	private NSI_ElementPresentEnum myNSI_ElementPresentEnum = NSI_ElementPresentEnum.UNDEFINED;

	/*
	 * ==================================================
	 * PRIVATE DATA MEMBERS
	 * ==================================================
	 */
	private MoData data;

    // Basic attributes
    private StringAttribute userLabel;
	
	/**
	 * The load modules of the upgrade package.
	 */
	private SequenceAttribute loadModules;
  /** Search will be on this attribute to associate with ucf */
  private StringAttribute upgradeControlFilePath;
  /** Search will be on this attribute to associate with ucf */
  private StringAttribute myOriginalUpgradeControlFilePath = null;
  /** Type of upgrade package */
  private StringAttribute myTypeOfUpgradePackage = null;
	
	private StringAttribute confirmationDeadline;
  /** All administrative data of the Upgrade package. */
  private StructAttribute admData;
	
	/**
	 * Holds the current state of the UpgradePackage.
	 */	
	private IntegerAttribute state;

	private IntegerAttribute progressTotal;
	
	private IntegerAttribute progressCount;
  /** Progress of verify/upgrade/confirm. */
  private IntegerAttribute progressHeader;
  /** A string to indicate the upgrade package. */
  private StringAttribute upgradePackageDocumentId;
  /** Base upgrade package data. */
  private StructAttribute myBaseUP_Data;

	// Additional info for progressHeader.
	private SequenceAttribute progressHeaderAddInfo;

    // ======================================================================
    // Attributes
    // ======================================================================

    private StringAttribute currentSequence;

    /**
     * Has no initializer. actionUpdate reads it directly.
     */
    private StringAttribute currentCase;

	private StringAttribute confirmTimer;

	private StringAttribute upFilePathOnFtpServerAttr;
	private StringAttribute installUserAttr; 
	private StringAttribute installPasswordAttr;
	private StringAttribute ftpServerIpAddressAttr;
	// Attribute to control whether an error of the UpgradePackage process will result into a "errorEscalation" or not.
	private BooleanAttribute errorEscalation;

    /**
     * Has no initializer. actionUpdate reads it directly.
     */
    private BooleanAttribute autoCreatedCV;

    /**
     * Has no initializer. actionUpdate reads it directly.
     */
    private BooleanAttribute rollbackCV;
	/**
	 * A non-empty sequence means the upgrade being resumed is a PIU reboot upgrade.
	 */
	private SequenceAttribute myPIUsAffectedByReboot;
  /** Means that moving programs is not reliable before restart. */
  private BooleanAttribute myNoReliableProgramMove;
	
	private IntegerAttribute startupDelay;
  /** Indicate Node ordered to perfrom restart. */
  private BooleanAttribute myNodeRestartRequested;
	// Boolean, to be used by Plug And Play service to decide that the CV should
	// be auto-generated by the system or by the operator
	private BooleanAttribute myPlugAndPlayAutoConfigurationIsAllowed;

    /**
     * Created fresh on every recovery. Its contents are not stored in MoData and so do not survive
     * a restart.
     */
    private BlockingQueue upgradeQueue;
	
	private SequenceAttribute myBasedOnUpgradePackages = null;

	private StringAttribute myUP_CompatibilityIndex = null;

  /** CPP UP version which was used by node when it was created. */
  private StructAttribute myCPP_UP_Version = null;

   /* contains the SU_Logic Compatibility Index of the SU_Logic the current UP is based on */
  private IntegerAttribute mySU_LogicCompatibilityIndex = null;
  
  /* contains the SU_Logic name that should be used to create this SU*/
  private StringAttribute mySU_LogicName = null;
  
  /* This attribute holds information about total number of LMs in UP. */
  private IntegerAttribute myTotalSumOfInstalledLMs = null;

  /** Result of action to track action parallelism */
  private SequenceAttribute myActionResult = null;
	
	private SequenceAttribute faultyPIUsLockedByUpgrade = null ;
	
	private SequenceAttribute nonSupportedPIUsLockedByUpgrade = null ;
	
	private SequenceAttribute nonSupportedPIUsLockedBeforeUpgrade = null ;
	
	private SequenceAttribute faultyPIUsLockedBeforeUpgrade = null ;
  
  /** If a SU CV is created for piu upgrade */
  private BooleanAttribute myIsSU_CV_ForPiuUpgradeCreated;
  
  /* LMs installed by this UP */
  private SequenceAttribute mySU_LMs = null;
  
  /* Product data of the LMs installed by this UP */
  private SequenceAttribute mySU_LMsProductDatas = null;

  /**  The SU execute: the removed java SUs in pre upgrade session. */
  private SequenceAttribute myRemovedJavaLMs_AtPreUpgrade = null;
	
	// Indicates that the UP deletion is ongoing
	private BooleanAttribute myIsDeleteUP_InProgress = null;
	
	private IntegerAttribute myPreUpgradeExecutedInPhase = null;
  
  /** The list of png dlls string */
  private SequenceAttribute myDynamicClassPath = null;
  
  /* The directory path in where we should store the dynamic class path libraries*/
  private StringAttribute myDynamicClassPathDirFilePath = null;

	private IntegerAttribute myUpgradeActionExecuting = null;
  
  /** The tmp list of action result datas when verify step started. */
  private SequenceAttribute myTmpActionResultDatas = null; 
  
  /** indicates if lms are installed in the frame of verify UPL*/
  private BooleanAttribute myLMsInstalledInVerifyStep = null;
	
	private StringAttribute myStepLabel = null;
	
	private IntegerAttribute myMaxTimeBetweenUpgradeEvents = null;
		
	private BooleanAttribute mySendEvents = null;

    /**
     * Defines if the trace between the MO and the Up should be active or not.
     */
    private BooleanAttribute myTraceActive = null;
  
  /* The total number of steps in the sequence*/
  private IntegerAttribute myTotalNumberOfStepsInSequence = null;
  
  /* The current step number in the sequence*/
  private IntegerAttribute myCurrentStepNumberInSequence = null;
  
  /* This attribute holds information of the previous total state before pre upgrade was started. */
  private IntegerAttribute myPreUpgradeState = null; 

	private LongAttribute myPreviousJavaHeapSize = null;
  
  /* This attribute holds information of the previous state that UP was in, before the new state is set. */
  private IntegerAttribute myPreviousState = null;
  
  /* Holds information on wether installation is to be done even if LM is already installed */
  private BooleanAttribute myIsForcedInstall = null;
  
  /* The ID of the ongoing action in UP (for avoiding parrallel action execution)*/
  private IntegerAttribute myOngoingActionID = null;
  
  /* Holds information wether UCF merge was successfull or not(Only valid for HSI upgrade). */
  private BooleanAttribute myIsMergeOfUCF_Successfull = null;

    /**
     * Trouble programs collected during one remove loop.
     */
    private Vector myNewTroublePrograms = null;

	/**
	 * Holds a progress header value while the stored and the notified progressHeader differ; -1
	 * means nothing is held. Every setter that both stores and notifies resets it to -1.
	 */
	private int myTrueProgressHeader = -1;

	/**
	 * Holds the state to report while the stored "state" attribute differs from what was last
	 * announced. -1 means no such value is held. setStateValueOnlyNotification sets it without
	 * writing the attribute. setStateValueNoNotification saves the stored value here before its
	 * first overwrite. setState and setStateValue clear it back to -1.
	 */
	private int myTrueState = -1;
    
    /**
     * The programs that remains to do something to after an update has been
     * done (for trouble programs).
     */
    private SequenceAttribute myRemainedOldPrograms = null;


	/**
	 * Starts true, so a notification-only clear sends nothing until a clear without notification
	 * has left it false.
	 */
	private boolean myProgressHeaderAddInfoClearedNotificationHasBeenSent = true;
    /**
     * Defaults to a plain Upgrade. In upgradeRun this value selects action 1 or 2, and any other
     * value selects 0.
     */
    private TypeOfUpgrade myTypeOfUpgrade = TypeOfUpgrade.Upgrade;
	
	/**
	 * Starts as UNDEFINED rather than null, for the same reason as the NSI element field.
	 */
	private HSI_VariantEnum myHSI_Variant = HSI_VariantEnum.UNDEFINED;

	private boolean myIsForcedPreUpgrade = false;

    /**
     * Starts as an empty array and is only ever replaced by a new empty array here, never by null.
     * The shrink and update actions both clear it, so a list of omitted checks applies to at most
     * one update or shrink.
     */
    private int[] myOmittVerifyUpgradeChecks = new int[0];
	/**
	 * Both keys end in a single colon while SEPARATOR is three colons, so any text combined with
	 * them must not itself contain ":::".
	 */
	private static final String EMPTY_STRING = "";
	private static final String INFO_ID_KEY = "INFO_ID:";
	private static final String ADD_INFO_KEY = "ADD_INFO:";
	private static final String SEPARATOR = ":::";
    
  /**
   * Constructor, pure initialisation.
   */
  public UpgradePackageMoImpl( ManagedObject aParent, String anIdentity, File anUpgradeControlFile, 
      ProductDataContainer aProductData, UpgradePackageCreateAttributeData anUpgrladePackageCreateAttributeData, BaseUP_Data aBaseUP_Data, 
      String anOriginalUpgradeControlFilePath, boolean aShadowUpgradePackage, String aTypeOfUpgradePackage,ProductDataContainer aCPP_UP_Version, String anUP_CompatibilityIndex,
      BasedOnUpgradePackagesContainer aBasedOnUpgradePackagesContainer, ValidSequencesInformation aValidSequencesInformation,
      boolean aSendEvents, RequestedTypeOfUP aRequestedTypeOfUP, Coordinator aCoordinator )throws MoAccessException {
    super( aParent, "UpgradePackage", anIdentity, aCoordinator );

    if ( Trace.valid(getClass(), 20 )) {
      Trace.debug( getClass(), 20, "UpgradePackageMoImpl ( ManagedObject aParent, String anIdentity, "
          + "File anUpgradeControlFile, ProductDataContainer aProductData, UpgradePackageCreateAttributeData anUpgrladePackageCreateAttributeData, "
          + "BaseUP_Data aBaseUP_Data, String anOriginalUpgradeControlFilePath, boolean aShadowUpgradePackage, String theTypeOfUpgradePackage,"
          + "ProductDataContainer aCPP_UP_Version, String anUP_CompatibilityIndex,"
          + "BasedOnUpgradePackagesContainer aBasedOnUpgradePackagesContainer, ValidSequencesInformation aValidSequencesInformation,"
          + "Coordinator aCoordinator )",
          "aParent: " + aParent + "\n\t" +
          "anIdentity: " + anIdentity + "\n\t" +
          "anUpgradeControlFile: " + anUpgradeControlFile + "\n\t" +
          "aProductData: " + aProductData + "\n\t" +
          "anUpgradePackageCreateAttributeData: " + anUpgrladePackageCreateAttributeData + "\n\t" +
          "aBaseUP_Data: " + aBaseUP_Data + "\n\t" +
          "anOriginalUpgradeControlFilePath: " + anOriginalUpgradeControlFilePath + "\n\t" +
          "aShadowUpgradePackage: " + aShadowUpgradePackage + "\n\t" +
          "aTypeOfUpgradePackage: " + aTypeOfUpgradePackage + "\n\t" +
          "aCPP_UP_Version: " + aCPP_UP_Version + "\n\t" +
          "anUP_CompatibilityIndex: " + anUP_CompatibilityIndex + "\n\t" +
          "aBasedOnUpgradePackagesContainer: " + aBasedOnUpgradePackagesContainer + "\n\t" +
          "aValidSequencesInformation: " + aValidSequencesInformation + "\n\t" +
          "aRequestedTypeOfUP: " + aRequestedTypeOfUP + "\n\t" +
          "aCoordinator: " + aCoordinator);

    }
    
    upgradeControlFile = anUpgradeControlFile;
    upCoordinator = UpgradeCoordinator.instance();
    upgradeQueue = new BlockingQueue();
    mySupportedUpgradeTypesStatus = aValidSequencesInformation;

    // Initialise the property change support object
    myPropertyChangeSupport = new PropertyChangeSupport(this);

    // create MO the core.
    data = new MoData( getLocalDistinguishedName(), getType(), true, aCoordinator );

    if ( Trace.valid(getClass(), 22 )) {
      Trace.debug( getClass(), 22,
          "UpgradePackageMoImpl ( ManagedObject aParent, String anIdentity, "
          + "File anUpgradeControlFile, ProductDataContainer aProductData, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData, "
          + "BaseUP_Data aBaseUP_Data, String anOriginalUpgradeControlFilePath, boolean aShadowUpgradePackage, String theTypeOfUpgradePackage,"
          + "ProductDataContainer aCPP_UP_Version, String anUP_CompatibilityIndex,"
          + "BasedOnUpgradePackagesContainer aBasedOnUpgradePackagesContainer, ValidSequencesInformation aValidSequencesInformation," 
          + "Coordinator aCoordinator )", "Start Registering Attributes");

    }

    //register attributes

    // administrativeData
    admData = new StructAttribute( "administrativeData", false/*not writable*/ );
    StringAttribute admProductNumber = new StringAttribute( "productNumber", false, aProductData.getNumber());
    admData.addElement(admProductNumber);
    StringAttribute admProductRevision = new StringAttribute( "productRevision", false, aProductData.getRevision());
    admData.addElement(admProductRevision);
    StringAttribute admProductName = new StringAttribute( "productName", false, aProductData.getName());
    admData.addElement(admProductName);
    StringAttribute admProductInfo = new StringAttribute( "productInfo", false, aProductData.getInformation());
    admData.addElement(admProductInfo);
    StringAttribute admProductionDate = new StringAttribute( "productionDate", false, aProductData.getDate());
    admData.addElement(admProductionDate);        
    data.registerPersistentAttr( admData );

    // userLabel
    userLabel = new StringAttribute( "userLabel", true, anUpgrladePackageCreateAttributeData.userLabel );
    data.registerPersistentAttr( userLabel );

    // state
    if ( aShadowUpgradePackage ) {
      state = new IntegerAttribute( "state", false, EnumUpgradePackageState.ONLY_DELETEABLE );      
      data.registerPersistentAttr( state );
    }
    else {
      state = new IntegerAttribute( "state", false, EnumUpgradePackageState.NOT_INSTALLED ); 
      data.registerPersistentAttr( state );
      
    }

    // progressHeader
    progressHeader = new IntegerAttribute( "progressHeader", false, EnumUpgradeProgressInformation.IDLE );
    data.registerPersistentAttr( progressHeader );

    // progressTotal
    progressTotal = new IntegerAttribute( "progressTotal", true, 0 );
    data.registerPersistentAttr( progressTotal );

    // progressCount
    progressCount = new IntegerAttribute( "progressCount", true, 0 );
    data.registerPersistentAttr( progressCount );

    // confirmationDeadline
    confirmationDeadline = new StringAttribute( "confirmationDeadline", false, "" );
    data.registerPersistentAttr( confirmationDeadline );

    // upgradeControlFilePath
    upgradeControlFilePath = new StringAttribute( "upgradeControlFilePath", false, anUpgradeControlFile.getPath() );
    data.registerPersistentAttr( upgradeControlFilePath );

    //loadmodules
    loadModules = new SequenceAttribute( "loadModuleList", false );
    data.registerPersistentAttr( loadModules );

    //currentSequence
    currentSequence = new StringAttribute( "currentSequence", false );
    data.registerPersistentAttr( currentSequence );

    //currentCase
    currentCase = new StringAttribute( "currentCase", false );
    data.registerPersistentAttr( currentCase );

    // confirmTimer
    confirmTimer = new StringAttribute( "confirmTimer", false );
    data.registerPersistentAttr( confirmTimer );
    
    // errorEscalation
    errorEscalation = new BooleanAttribute( "errorEscalation", false, true );
    data.registerPersistentAttr( errorEscalation );
    

    // UpgradePackageDocumentId
    upgradePackageDocumentId = new StringAttribute( "UpgradePackageDocumentId", false, SuLib.createUpgradePackageDocumentId(aProductData.getNumber(),aProductData.getRevision()));
    data.registerPersistentAttr( upgradePackageDocumentId ); 

    // baseUp_Data
    myBaseUP_Data = new StructAttribute( "baseUP_Data", false );
    StringAttribute baseUpProductNumber = new StringAttribute( "baseUP_ProductNumber", false, aBaseUP_Data.productNumber);
    myBaseUP_Data.addElement(baseUpProductNumber);
    StringAttribute baseUpProductRevision = new StringAttribute( "baseUP_ProductRevision", false, aBaseUP_Data.productRevision);
    myBaseUP_Data.addElement(baseUpProductRevision);
    StringAttribute baseUpProductName = new StringAttribute( "baseUP_ProductName", false, aBaseUP_Data.productName);
    myBaseUP_Data.addElement(baseUpProductName);
    StringAttribute baseUpUcfPath = new StringAttribute( "baseUP_UCF_Path", false, aBaseUP_Data.upgradeControlFileAbsolutePath);
    myBaseUP_Data.addElement(baseUpUcfPath);        
    data.registerPersistentAttr( myBaseUP_Data );

    /** Adding the original UCF path value */
    myOriginalUpgradeControlFilePath = new StringAttribute( "originalUpgradeControlFilePath", false, anOriginalUpgradeControlFilePath );
    data.registerPersistentAttr( myOriginalUpgradeControlFilePath );

    /** Adding the type of UP value that will be set at the creation of the UP */    
    myTypeOfUpgradePackage = new StringAttribute( "typeOfUpgradePackage", false, aTypeOfUpgradePackage );
    data.registerPersistentAttr( myTypeOfUpgradePackage );     

    // upgradePackagePathOnFtpServer
    upFilePathOnFtpServerAttr = new StringAttribute( "upgradePackagePathOnFtpServer", false, anUpgrladePackageCreateAttributeData.ucfPathOnFtpServer);
    data.registerPersistentAttr( upFilePathOnFtpServerAttr );       

    // ftpServerIpAddress
    ftpServerIpAddressAttr = new StringAttribute( "ftpServeripAddress", false, anUpgrladePackageCreateAttributeData.ftpServerIP_Address);
    data.registerPersistentAttr(ftpServerIpAddressAttr);    

    // installUser
    installUserAttr = new StringAttribute( "InstallUserName", false, anUpgrladePackageCreateAttributeData.userIdentifier);
    data.registerPersistentAttr(installUserAttr);     
    
    //installPassword
    installPasswordAttr = new StringAttribute( "installPassword", false, anUpgrladePackageCreateAttributeData.userPassword);
    data.registerPersistentAttr(installPasswordAttr);          

    // autoCreatedCV
    autoCreatedCV = new BooleanAttribute( "AutoCreatedCV", false, true );
    data.registerPersistentAttr( autoCreatedCV );

    // rollbackCV
    rollbackCV = new BooleanAttribute( "RollbackCV", false, false );
    data.registerPersistentAttr( rollbackCV );

    /** If Program Move is known not to be reliable. */
    myNoReliableProgramMove = new BooleanAttribute( "NoReliableProgramMove", false, false );
    data.registerPersistentAttr( myNoReliableProgramMove );
    
    /** Affected PIUs that required a reboot. */
    myPIUsAffectedByReboot = new SequenceAttribute( "PIUsAffectedByReboot", false );
    data.registerPersistentAttr( myPIUsAffectedByReboot );

    // startupDelay
    startupDelay = new IntegerAttribute( "StartupDelay", false, 0 );
    data.registerPersistentAttr( startupDelay );     

    /** The attribute will be set to true when a node restart is requested */
    myNodeRestartRequested = new BooleanAttribute( "NodeRestartRequested", false, false );    
    data.registerPersistentAttr( myNodeRestartRequested );     

    /** The attribute will be set to true, if upgrade package is supplied with plug and play feature. */
    myPlugAndPlayAutoConfigurationIsAllowed = new BooleanAttribute( "PlugAndPlayAutoConfigIsAllowed", false, false );
    data.registerPersistentAttr( myPlugAndPlayAutoConfigurationIsAllowed );     

    /** Based on CompatibilityIndex*/
    myUP_CompatibilityIndex = new StringAttribute( "UP_CompatibilityIndex", false, anUP_CompatibilityIndex);
    data.registerPersistentAttr( myUP_CompatibilityIndex );          
    // CPP_UP_Version
    myCPP_UP_Version = new StructAttribute( "CPP_UP_Version", false/*not writable*/ );
    StringAttribute cppProductNumber = new StringAttribute( "productNumber", false, aCPP_UP_Version.getNumber());
    myCPP_UP_Version.addElement(cppProductNumber);
    StringAttribute cppProductRevision = new StringAttribute( "productRevision", false, aCPP_UP_Version.getRevision());
    myCPP_UP_Version.addElement(cppProductRevision);
    StringAttribute cppProductName = new StringAttribute( "productName", false, aCPP_UP_Version.getName());
    myCPP_UP_Version.addElement(cppProductName);  
    StringAttribute cppProductionDate = new StringAttribute( "productionDate", false, aCPP_UP_Version.getDate());
    myCPP_UP_Version.addElement(cppProductionDate);   
    StringAttribute cppProductInfo = new StringAttribute( "productInfo", false, aCPP_UP_Version.getInformation());
    myCPP_UP_Version.addElement(cppProductInfo); 
    data.registerPersistentAttr( myCPP_UP_Version );
    
    // BasedOnUpgradePackages
    myBasedOnUpgradePackages = new SequenceAttribute( "BasedOnUpgradePackages", false );
    setBasedOnUpgradePackages(aBasedOnUpgradePackagesContainer.getExistingBasedOnUpgradePackages(), aBasedOnUpgradePackagesContainer.getNewBasedOnUpgradePackage());
    data.registerPersistentAttr( myBasedOnUpgradePackages );
    /* Add action result data attributes*/
    myActionResult = new SequenceAttribute( ActionResultDataName.ActionResult.getValue(), true );
    data.registerPersistentAttr( myActionResult );
    
    
    faultyPIUsLockedByUpgrade = new SequenceAttribute( "faultyPIUsLockedByUpgrade", false );
    data.registerPersistentAttr( faultyPIUsLockedByUpgrade);

    nonSupportedPIUsLockedByUpgrade = new SequenceAttribute( "nonSupportedPIUsLockedByUpgrade", false );
    data.registerPersistentAttr( nonSupportedPIUsLockedByUpgrade);

    faultyPIUsLockedBeforeUpgrade = new SequenceAttribute( "faultyPIUsLockedBeforeUpgrade", false );
    data.registerPersistentAttr( faultyPIUsLockedBeforeUpgrade);

    nonSupportedPIUsLockedBeforeUpgrade = new SequenceAttribute( "nonSupportedPIUsLockedBeforeUpgrade", false );
    data.registerPersistentAttr( nonSupportedPIUsLockedBeforeUpgrade);
    
    myRemainedOldPrograms = new SequenceAttribute( "remainedOldPrograms", false );
    data.registerPersistentAttr( myRemainedOldPrograms);
    
    // isSU_CV_Created
    myIsSU_CV_ForPiuUpgradeCreated = new BooleanAttribute( "suCV_ForPiuUpgradeCreated", false, false );
    data.registerPersistentAttr( myIsSU_CV_ForPiuUpgradeCreated);
    
    
    myStepLabel = new StringAttribute( "stepLabel", false, "" );
    data.registerPersistentAttr(myStepLabel); 
    
    myMaxTimeBetweenUpgradeEvents = new IntegerAttribute( "maxTimeBetweenUpgradeEvents", true, 1 );
    data.registerPersistentAttr(myMaxTimeBetweenUpgradeEvents);
    
    mySendEvents = new BooleanAttribute( "sendEvents", false, aSendEvents );
    data.registerPersistentAttr( mySendEvents );
    
    myTraceActive = new BooleanAttribute( "traceActive", false, false );
    data.registerPersistentAttr( myTraceActive );
 
    boolean isSelective = false;
    if (aTypeOfUpgradePackage != null  && aTypeOfUpgradePackage.equals(UpgradePackageAttributeValue.Selective.getValue())) {
      isSelective = true;
    }
    myIsUP_ToBeTreatedAsA_SelectiveUP = new BooleanAttribute( "isUP_ToBeTreatedAsASelectiveUP", false, isSelective );
    data.registerPersistentAttr( myIsUP_ToBeTreatedAsA_SelectiveUP );
    
    
    // progresHeaderAddInfo
    progressHeaderAddInfo = new SequenceAttribute( "progressHeaderAddInfo", false );
    data.registerPersistentAttr( progressHeaderAddInfo );

    // PiusUpgradeInformationHandler
    myAttributePiusUpgradeInformationHandler = new AttributePiusUpgradeInformationHandler(data, false);
    
    // Create the rest of the attribute handlers
    myAttributeRequestedTypeOfUP_Handler = new AttributeRequestedTypeOfUP_Handler(aRequestedTypeOfUP, data);
    
    myAttributeInstalledTypeOfUP_Handler = new AttributeInstalledTypeOfUP_Handler(data);
    
    myAttributeActivatedTypeOfUP_Handler = new AttributeActivatedTypeOfUP_Handler(data);
    
    myAttributeActualTypeOfUP_Handler = new AttributeActualTypeOfUP_Handler(this, myAttributeRequestedTypeOfUP_Handler,
        myAttributeInstalledTypeOfUP_Handler, myAttributeActivatedTypeOfUP_Handler);
    
    myAttributeHSI_VariantHandler = new AttributeHSI_VariantHandler(this, myAttributeActualTypeOfUP_Handler); 
        
    /* contains the SU_Logic Compatibility Index of the SU_Logic the current SU is based on */
    mySU_LogicCompatibilityIndex = new IntegerAttribute( "suCompatibilityIndex", false, 1 );
    data.registerPersistentAttr( mySU_LogicCompatibilityIndex );
    
    /* contains the SU_Logic name that should be used to create this SU*/
    mySU_LogicName = new StringAttribute( "SU_LogicName", false );
    data.registerPersistentAttr( mySU_LogicName );
    
    /* The directory path in where we should store the dynamic class path libraries*/
    myDynamicClassPathDirFilePath = new StringAttribute( "DynamicClassPathDirFilePath", false );
    data.registerPersistentAttr( myDynamicClassPathDirFilePath );
    
    /* Keeps information of the ongoing action in the UP*/
    myOngoingActionID = new IntegerAttribute("OngoingActionID", false);
    data.registerPersistentAttr( myOngoingActionID );
        
    /* Holds information on wether installation is to be done even if LM is already installed */
    myIsForcedInstall = new BooleanAttribute("IsForcedInstall", false, false);
    data.registerPersistentAttr( myIsForcedInstall);
    
    /* Keeps information on the previos state */
    myPreviousState = new IntegerAttribute("PreviousState", false, -1);
    data.registerPersistentAttr( myPreviousState );
        
    /* Holds total number of installed LMs in UP */
    myTotalSumOfInstalledLMs = new IntegerAttribute("TotalSumOfInstalledLMs", false, 0);
    data.registerPersistentAttr( myTotalSumOfInstalledLMs );
    
    /* Holds information wether UCF merge was successfull or not(Only applicabl for HSI upgrade). */
    myIsMergeOfUCF_Successfull = new BooleanAttribute("IsMergeOfUCF_Successfull", false, true);
    data.registerPersistentAttr( myIsMergeOfUCF_Successfull );
    
    /* Keeps information of total numer of steps in sequence */
    myTotalNumberOfStepsInSequence = new IntegerAttribute("TotalNumberOfStepsInSequence", false, 0);
    data.registerPersistentAttr( myTotalNumberOfStepsInSequence );
    
    /* Keeps information of current step number in sequence */
    myCurrentStepNumberInSequence = new IntegerAttribute("CurrentStepNumberInSequence", false, 0);
    data.registerPersistentAttr( myCurrentStepNumberInSequence );
    
    /* Keeps information of LMs installed by this UP */
    mySU_LMs = new SequenceAttribute("SU_LMs", false);
    data.registerPersistentAttr( mySU_LMs );
    
    /* Keeps information of LMs products installed by this UP */
    mySU_LMsProductDatas = new SequenceAttribute("SU_LMsProductDatas", false);
    data.registerPersistentAttr( mySU_LMsProductDatas );
    
    /* Keeps information of pre upgrade execute state. */
    myPreUpgradeState = new IntegerAttribute( "preUpgradeState", true, EnumSuPreUpgradeState.NOT_PRE_UPGRADED);
    data.registerPersistentAttr( myPreUpgradeState);
    
    /* Keeps information of the previous java heap size. */
    myPreviousJavaHeapSize = new LongAttribute("previousJavaHeapSize", false, -1L);
    data.registerPersistentAttr( myPreviousJavaHeapSize );                 
    
    /**  The SU execute: the removed java SUs in pre upgrade session. */
    myRemovedJavaLMs_AtPreUpgrade = new SequenceAttribute( "removedJavaLMsAtPreUpgrade", false );
    data.registerPersistentAttr(myRemovedJavaLMs_AtPreUpgrade);
    
    /**  Indicate that it is the deleting of an java UP in progress or finished. */
    myIsDeleteUP_InProgress = new BooleanAttribute( "isDeleteUP_InProgress", false, false);
    data.registerPersistentAttr(myIsDeleteUP_InProgress);
    
    /** Keeps information about the phase of when the pre upgrade was executed. */
    myPreUpgradeExecutedInPhase = new IntegerAttribute( "PreUpgradeExecutedInPhase", false, 0);
    data.registerPersistentAttr( myPreUpgradeExecutedInPhase );
    
    /** The list of png dlls string */
    myDynamicClassPath = new SequenceAttribute( "DynamicClassPath", false);
    data.registerPersistentAttr( myDynamicClassPath );
    
    /** The tmp list of action result datas when verify step started. */
    myTmpActionResultDatas = new SequenceAttribute( "tmpActionResultDatas", false);
    data.registerPersistentAttr( myTmpActionResultDatas );
    
    /** Check is some LMs are installed during verify step. */
    myLMsInstalledInVerifyStep = new BooleanAttribute( "lmsInstalledInVerifyStep", false, false);
    data.registerPersistentAttr( myLMsInstalledInVerifyStep );
    
    /** The ID of the upgrade action which is executing. Idle action id = 0. */
    myUpgradeActionExecuting = new IntegerAttribute( "upgradeActionExecuting", false, 0 );    
    data.registerPersistentAttr( myUpgradeActionExecuting );    
    
    if ( Trace.valid(getClass(), 22 )) {
      Trace.debug( getClass(), 22,
          "UpgradePackageMoImpl ( ManagedObject aParent, String anIdentity, "
          + "File anUpgradeControlFile, ProductDataContainer aProductData, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData, "
          + "BaseUP_Data aBaseUP_Data, boolean aShadowUpgradePackage,"
          + "String theTypeOfUpgradePackage, ProductDataContainer aCPP_UP_Version, String anUP_CompatibilityIndex,"
          + "Coordinator aCoordinator, BasedOnUpgradePackagesContainer aBasedOnUpgradePackagesContainer )",
          "mySU_LogicCompatibilityIndex: " + mySU_LogicCompatibilityIndex.getValue(null) + "\n\t" +
          "mySU_LogicName: " + mySU_LogicName.getValue(null) + "\n\t" +
          "myDynamicClassPathDirFilePath: " + myDynamicClassPathDirFilePath.getValue(null) + "\n\t" +
           "myOngoingActionID: " + myOngoingActionID.getValue(null) + "\n\t" +
          "myIsForcedInstall: " + myIsForcedInstall.getValue(null) + "\n\t" +
          "myPreviousState: " + myPreviousState.getValue(null) + "\n\t" +
          "myTotalSumOfInstalledLMs: " + myTotalSumOfInstalledLMs.getValue(null) + "\n\t" +
          "myIsMergeOfUCF_Successfull: " + myIsMergeOfUCF_Successfull.getValue(null) + "\n\t" +
          "myTotalNumberOfStepsInSequence: " + myTotalNumberOfStepsInSequence.getValue(null) + "\n\t" +
          "myCurrentStepNumberInSequence: " + myCurrentStepNumberInSequence.getValue(null) + "\n\t" +
          "mySU_LMs: " + mySU_LMs.getValue(null) + "\n\t" +
          "mySU_LMsProductDatas: " + mySU_LMsProductDatas.getValue(null) + "\n\t" +
          "myPreUpgradeState: " + myPreUpgradeState.getValue(null) + "\n\t" +
          "myPreviousJavaHeapSize: " + myPreviousJavaHeapSize.getValue(null) + "\n\t" +
          "myRemovedJavaLMs_AtPreUpgrade: " + myRemovedJavaLMs_AtPreUpgrade.getValue(null) + "\n\t" +
          "myIsDeleteUP_InProgress: " + myIsDeleteUP_InProgress.getValue(null) + "\n\t" +
          "myPreUpgradeExecutedInPhase: " + myPreUpgradeExecutedInPhase.getValue(null) + "\n\t" +
          "myDynamicClassPath: " + myDynamicClassPath.getValue(null) + "\n\t" +
          "myUpgradeActionExecuting: " + myUpgradeActionExecuting.getValue(null) + "\n\t" +
          "myTmpActionResultDatas: " + myTmpActionResultDatas.getValue(null)+ "\n\t" +
          "myLMsInstalledInVerifyStep: " + myLMsInstalledInVerifyStep.getValue(null));
    }

    data.setRevision(MO_DATA_REVISION_LATEST);
    
    data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

    ProductRepository.instance().registerUp(this);
    ServiceLocatorFacade.getRepository().addService(this, UpgradePackageAccess.class, aCoordinator);
    
    if ( Trace.valid(getClass(), 22 )) {
      Trace.debug( getClass(), 22,
          "UpgradePackageMoImpl ( ManagedObject aParent, String anIdentity, "
          + "File anUpgradeControlFile, ProductDataContainer aProductData, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData, "
          + "BaseUP_Data aBaseUP_Data, boolean aShadowUpgradePackage,"
          + "String theTypeOfUpgradePackage, ProductDataContainer aCPP_UP_Version, String anUP_CompatibilityIndex,"
          + "Coordinator aCoordinator, BasedOnUpgradePackagesContainer aBasedOnUpgradePackagesContainer )",
          "All Attributes Registered");
    }

  }

    /*
     * Managed object for one upgrade package. Its persistent state lives in MoData attributes and is
     * rebuilt from stored data at restart. Through its many interfaces the same instance serves
     * verify, install, upgrade, shrink, configuration, event and update clients.
     */

    /**
     * This method is normally called during re-boot with data read from
     * persistent storage to recreate the managed object.
     * 
     * @param recoveredData
     *            The data to be used for recreation
     */
    public UpgradePackageMoImpl(final MoData recoveredData)
            throws MoNameAlreadyTakenException {
        // The MO name comes from the stored data, so a recovered object keeps the identity it had
        // before the restart.
        super(recoveredData.getLocalDistinguishedName());
        if (Trace.valid(this.getClass(), 20)) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "UpgradePackageMoImpl ( MoData recoveredData )",
                            "recoveredData: " + recoveredData);
        }

        data = recoveredData;

        // Check if there is a data revision handling to do
        MoDataRecoveryHelperProxy restartHelperproxy = new MoDataRecoveryHelperProxy(
                data, this);

        // Lets the recovery helper bring older stored data to revision 9000 where it can. Data it
        // cannot convert keeps another revision and falls into the restart branch below.
        restartHelperproxy.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        // Data of the current revision
        if (data.getRevision() == MO_DATA_REVISION_LATEST) {

            // Get the attribute objects
            admData = (StructAttribute) data.getAttribute("administrativeData");
            userLabel = (StringAttribute) data.getAttribute("userLabel");
            state = (IntegerAttribute) data.getAttribute("state");
            progressHeader = (IntegerAttribute) data
                    .getAttribute("progressHeader");
            progressTotal = (IntegerAttribute) data
                    .getAttribute("progressTotal");
            progressCount = (IntegerAttribute) data
                    .getAttribute("progressCount");
            confirmationDeadline = (StringAttribute) data
                    .getAttribute("confirmationDeadline");
            upgradeControlFilePath = (StringAttribute) data
                    .getAttribute("upgradeControlFilePath");
            loadModules = (SequenceAttribute) data
                    .getAttribute("loadModuleList");
            upgradePackageDocumentId = (StringAttribute) data
                    .getAttribute("UpgradePackageDocumentId");
            // Data stored before this attribute existed lacks it. The document id then defaults to
            // this MO's naming attribute value and is registered so that the default is stored
            // from now on.
            if (upgradePackageDocumentId == null) {
                upgradePackageDocumentId = new StringAttribute(
                        "UpgradePackageDocumentId", false,
                        super.getNamingAttributeValue());
                data.registerPersistentAttr(upgradePackageDocumentId);
            }
            myNoReliableProgramMove = (BooleanAttribute) data
                    .getAttribute("NoReliableProgramMove");
            // Missing in older stored data; defaults to false and is registered so it persists.
            if (myNoReliableProgramMove == null) {
                myNoReliableProgramMove = new BooleanAttribute(
                        "NoReliableProgramMove", false, false);
                data.registerPersistentAttr(myNoReliableProgramMove);
            }

            myBaseUP_Data = (StructAttribute)data.getAttribute( "baseUP_Data" );
            // Older data has no base package record. The base is then seeded from this package's
            // own document number, revision, product name and control file path, so such a package
            // is recorded as based on itself.
            if ( myBaseUP_Data == null ) {
                try {
                    myBaseUP_Data  = new StructAttribute( "baseUP_Data", false );

                    StringAttribute myBaseUP_ProductNumber = new StringAttribute( 
                            "baseUP_ProductNumber", 
                            false, 
                            getDocumentNumber(null)
                    );
                    myBaseUP_Data.addElement(myBaseUP_ProductNumber);

                    StringAttribute myBaseUP_ProductRevision = new StringAttribute( 
                            "baseUP_ProductRevision", 
                            false, 
                            getDocumentRevision(null)
                    )
                    ;
                    myBaseUP_Data.addElement(myBaseUP_ProductRevision);

                    StringAttribute myBaseUP_ProductName = new StringAttribute( "baseUP_ProductName", false, getProductName(null) );
                    myBaseUP_Data.addElement(myBaseUP_ProductName);

                    StringAttribute myBaseUP_UCF_Path = new StringAttribute( "baseUP_UCF_Path", false, getUpgradeControlFilePath(null) );
                    myBaseUP_Data.addElement(myBaseUP_UCF_Path);
                        
                    data.registerPersistentAttr(myBaseUP_Data);
                }
                catch ( MoAccessException moae ) {
                    Trace.error(this.getClass(), "UpgradePackageMoImpl ( MoData recoveredData )", "MoAccess Exception caught when trying to define the attribute myBaseUP_Data.", moae);
                }
            }
            

            myOriginalUpgradeControlFilePath = (StringAttribute) data.getAttribute("originalUpgradeControlFilePath");

            myTypeOfUpgradePackage = (StringAttribute) data.getAttribute("typeOfUpgradePackage");
            // The type must not be null, because the selective-UP default and the requested-type
            // handler below both read it. Older data defaults to "Standard".
            if (myTypeOfUpgradePackage == null) {
                myTypeOfUpgradePackage = new StringAttribute("typeOfUpgradePackage", false, "Standard");
            }

            currentSequence = (StringAttribute) data.getAttribute("currentSequence");
            currentCase = (StringAttribute) data.getAttribute("currentCase");
            if (currentCase == null) {
                currentCase = new StringAttribute("currentCase", false);
                data.registerPersistentAttr(currentCase);
            }
            confirmTimer = (StringAttribute) data.getAttribute("confirmTimer");
            errorEscalation = (BooleanAttribute) data.getAttribute("errorEscalation");
            upFilePathOnFtpServerAttr = (StringAttribute) data
                    .getAttribute("upgradePackagePathOnFtpServer");
            ftpServerIpAddressAttr = (StringAttribute) data
                    .getAttribute("ftpServeripAddress");
            installUserAttr = (StringAttribute) data
                    .getAttribute("InstallUserName");
            installPasswordAttr = (StringAttribute) data
                    .getAttribute("installPassword");
            autoCreatedCV = (BooleanAttribute) data
                    .getAttribute("AutoCreatedCV");
            // Defaults to true, unlike the other boolean defaults in this constructor, which are
            // false.
            if (autoCreatedCV == null) {
                autoCreatedCV = new BooleanAttribute("AutoCreatedCV", false,
                        true);
            }
            rollbackCV = (BooleanAttribute) data.getAttribute("RollbackCV");

            myNodeRestartRequested = (BooleanAttribute) data
                    .getAttribute("NodeRestartRequested");
            if (myNodeRestartRequested == null) {
                myNodeRestartRequested = new BooleanAttribute(
                        "NodeRestartRequested", false, false);
                // Register the new attribute
                data.registerPersistentAttr(myNodeRestartRequested);
            }

            myPlugAndPlayAutoConfigurationIsAllowed = (BooleanAttribute) data
                    .getAttribute("PlugAndPlayAutoConfigIsAllowed");
            if (myPlugAndPlayAutoConfigurationIsAllowed == null) {
                myPlugAndPlayAutoConfigurationIsAllowed = new BooleanAttribute(
                        "PlugAndPlayAutoConfigIsAllowed", false, false);
                // Register the new attribute
                data.registerPersistentAttr(myPlugAndPlayAutoConfigurationIsAllowed);
            }

            // A bad or missing path must not stop recovery. The failure is logged and
            // upgradeControlFile stays null.
            try {
                upgradeControlFile = new File(getUpgradeControlFilePath(null));
            } catch (Exception e) {
                Trace.error(this.getClass(), "UpgradePackageMoImpl ( MoData recoveredData )", "Exception caught when trying to retrieve Upgrade Control File path at recovery.", e);
            }
            
            startupDelay = (IntegerAttribute)data.getAttribute("StartupDelay");
            
            myPIUsAffectedByReboot = (SequenceAttribute)data.getAttribute("PIUsAffectedByReboot");
            if (myPIUsAffectedByReboot == null)
            {
                myPIUsAffectedByReboot = new SequenceAttribute("PIUsAffectedByReboot",false);
            }

            myBasedOnUpgradePackages = (SequenceAttribute) data.getAttribute("BasedOnUpgradePackages");
            if (myBasedOnUpgradePackages == null) {
                myBasedOnUpgradePackages = new SequenceAttribute("BasedOnUpgradePackages", false);
                data.registerPersistentAttr(myBasedOnUpgradePackages);
            }
            
            // The attribute name comes from ActionResultDataName, so it has to match the name that
            // enum gives. The second constructor argument here is true, while the other sequences
            // created in this method use false.
            myActionResult = (SequenceAttribute) data.getAttribute(ActionResultDataName.ActionResult.getValue());
            if (myActionResult == null) {
                myActionResult = new SequenceAttribute(ActionResultDataName.ActionResult.getValue(), true);
                data.registerPersistentAttr(myActionResult);
            }
            
            myCPP_UP_Version = (StructAttribute) data.getAttribute("CPP_UP_Version");
            if ( myCPP_UP_Version == null ) {
                myCPP_UP_Version = new StructAttribute( "CPP_UP_Version", false );

                StringAttribute myProductNumber = new StringAttribute( 
                        "productNumber", 
                        false 
                );
                myCPP_UP_Version.addElement(myProductNumber);

                StringAttribute myProductRevision = new StringAttribute( 
                        "productRevision", 
                        false
                );
                myCPP_UP_Version.addElement(myProductRevision);

                StringAttribute myProductName = new StringAttribute( "productName", false );
                myCPP_UP_Version.addElement(myProductName);

                StringAttribute myProductionDate = new StringAttribute( "productionDate", false );
                myCPP_UP_Version.addElement(myProductionDate);

                StringAttribute myProductInfo = new StringAttribute( "productInfo", false );
                myCPP_UP_Version.addElement(myProductInfo);
                
                data.registerPersistentAttr(myCPP_UP_Version);
            }
            myUP_CompatibilityIndex = (StringAttribute) data.getAttribute("UP_CompatibilityIndex"); 
            if (myUP_CompatibilityIndex == null) {
                myUP_CompatibilityIndex = new StringAttribute("UP_CompatibilityIndex", false);
                data.registerPersistentAttr(myUP_CompatibilityIndex);
            }

            mySU_LogicCompatibilityIndex = (IntegerAttribute) data
                    .getAttribute("suCompatibilityIndex");

            mySU_LogicName = (StringAttribute) data
                    .getAttribute("SU_LogicName");

            myDynamicClassPathDirFilePath = (StringAttribute) data
                    .getAttribute("DynamicClassPathDirFilePath");

            myPreviousState = (IntegerAttribute) data
                    .getAttribute("PreviousState");
            
            myTotalSumOfInstalledLMs = (IntegerAttribute) data
                    .getAttribute("TotalSumOfInstalledLMs");

            myIsMergeOfUCF_Successfull = (BooleanAttribute) data
                    .getAttribute("IsMergeOfUCF_Successfull");

            myIsDeleteUP_InProgress = (BooleanAttribute) data.getAttribute("isDeleteUP_InProgress");

            myOngoingActionID = (IntegerAttribute) data
                    .getAttribute("OngoingActionID");

            myDynamicClassPath = (SequenceAttribute) data.getAttribute(
                    "DynamicClassPath");
            
            myTmpActionResultDatas = (SequenceAttribute) data.getAttribute(
                    "tmpActionResultDatas");
            
            myLMsInstalledInVerifyStep = (BooleanAttribute) data.getAttribute("lmsInstalledInVerifyStep");

            myIsForcedInstall = (BooleanAttribute) data
                    .getAttribute("IsForcedInstall");

            myTotalNumberOfStepsInSequence = (IntegerAttribute) data
                    .getAttribute("TotalNumberOfStepsInSequence");

            myCurrentStepNumberInSequence = (IntegerAttribute) data
                    .getAttribute("CurrentStepNumberInSequence");

            mySU_LMs = (SequenceAttribute) data.getAttribute("SU_LMs");
            
            mySU_LMsProductDatas = (SequenceAttribute) data.getAttribute("SU_LMsProductDatas");

            myPreUpgradeState =(IntegerAttribute) data.getAttribute("preUpgradeState");
            
            myPreviousJavaHeapSize = (LongAttribute) data.getAttribute("previousJavaHeapSize");
            
            myPreUpgradeExecutedInPhase = (IntegerAttribute) data.getAttribute("PreUpgradeExecutedInPhase");
            
            myUpgradeActionExecuting = (IntegerAttribute) data.getAttribute("upgradeActionExecuting");
            
            faultyPIUsLockedByUpgrade = (SequenceAttribute) data
                    .getAttribute("faultyPIUsLockedByUpgrade");
            // The four PIU lock lists are registered first and then set to empty arrays. Readers
            // of a newly created list therefore get a zero-length array, not an unset value.
            if (faultyPIUsLockedByUpgrade == null) {
                faultyPIUsLockedByUpgrade = new SequenceAttribute("faultyPIUsLockedByUpgrade", false);
                data.registerPersistentAttr(faultyPIUsLockedByUpgrade);
                faultyPIUsLockedByUpgrade.setValue(new ReferenceAttribute[0]);
            }

            nonSupportedPIUsLockedByUpgrade = (SequenceAttribute) data.getAttribute("nonSupportedPIUsLockedByUpgrade");
            if (nonSupportedPIUsLockedByUpgrade == null) {
                nonSupportedPIUsLockedByUpgrade = new SequenceAttribute("nonSupportedPIUsLockedByUpgrade", false);
                data.registerPersistentAttr(nonSupportedPIUsLockedByUpgrade);
                nonSupportedPIUsLockedByUpgrade.setValue(new ReferenceAttribute[0]);
            }
 
            faultyPIUsLockedBeforeUpgrade = (SequenceAttribute) data
                    .getAttribute("faultyPIUsLockedBeforeUpgrade");
            if (faultyPIUsLockedBeforeUpgrade == null) {
                faultyPIUsLockedBeforeUpgrade = new SequenceAttribute("faultyPIUsLockedBeforeUpgrade", false);
                data.registerPersistentAttr(faultyPIUsLockedBeforeUpgrade);
                faultyPIUsLockedBeforeUpgrade.setValue(new ReferenceAttribute[0]);
            }

            nonSupportedPIUsLockedBeforeUpgrade = (SequenceAttribute) data.getAttribute("nonSupportedPIUsLockedBeforeUpgrade");
            if (nonSupportedPIUsLockedBeforeUpgrade == null) {
                nonSupportedPIUsLockedBeforeUpgrade = new SequenceAttribute("nonSupportedPIUsLockedBeforeUpgrade", false);
                data.registerPersistentAttr(nonSupportedPIUsLockedBeforeUpgrade);
                nonSupportedPIUsLockedBeforeUpgrade.setValue(new ReferenceAttribute[0]);
            }

            myIsSU_CV_ForPiuUpgradeCreated = (BooleanAttribute) data.getAttribute("suCV_ForPiuUpgradeCreated");
            if ( myIsSU_CV_ForPiuUpgradeCreated == null ) {
                myIsSU_CV_ForPiuUpgradeCreated = new BooleanAttribute("suCV_ForPiuUpgradeCreated", false, false);
                data.registerPersistentAttr(myIsSU_CV_ForPiuUpgradeCreated);
            }

            /*
             * Register the Upgrade Package Supervision Timer Handler if the
             * state was 2 (upgrading) => Upgrade Confirmation is expected when
             * node restarts.
             */
            try {
                // State 2 means an upgrade was in progress at restart, so a confirmation is
                // expected. The listener is added only if it is not already present, so the same
                // object is never notified twice. The supervision timer is then armed from the
                // stored confirmTimer value.
                if (getState(null) == EnumUpgradePackageState.UPGRADE_EXECUTING) {
                    if (!ProgressInformationHandler.instance().isListener(
                            NotifyingSystemUpgradePropertyName.ProgressInformation, this)) {
                        ProgressInformationHandler.instance().addPropertyChangeListener(
                                NotifyingSystemUpgradePropertyName.ProgressInformation, this);
                    }
                    myUpgradeSupervisionTimerHandler = new UpgradeSupervisionTimerHandler(
                            confirmTimer.getValue(null));
                    Trace
                            .log1(
                                    this.getClass(),
                                    "UpgradePackageMoImpl ( MoData recoveredData )",
                                    "Setting of the Upgrade Supervision Timer has been requested.");
                } else if (Trace.valid(this.getClass(), 20)) {
                    Trace
                            .debug(
                                    this.getClass(),
                                    20,
                                    "UpgradePackageMoImpl ( MoData recoveredData )",
                                    "State of this UP MO is: " + getState(null));
                }
            } catch (Exception e) {
                Trace
                        .log1(
                                this.getClass(),
                                "UpgradePackageMoImpl(MoData recoveredData)",
                                "Exception caught while attempting to find out if the Upgrade Supervision Timer "
                                        + "should have been set or not (ignoring this exception)"
                                        + "Exception data : " + e.toString());
            }

            myStepLabel = (StringAttribute) data.getAttribute("stepLabel");
            if (myStepLabel == null) {
                myStepLabel = new StringAttribute("stepLabel", true, "");
                data.registerPersistentAttr(myStepLabel);
            }

            myMaxTimeBetweenUpgradeEvents = (IntegerAttribute) data.getAttribute("maxTimeBetweenUpgradeEvents");
            if (myMaxTimeBetweenUpgradeEvents == null) {
                myMaxTimeBetweenUpgradeEvents = new IntegerAttribute("maxTimeBetweenUpgradeEvents", true, 1);
                data.registerPersistentAttr(myMaxTimeBetweenUpgradeEvents);
            }

            mySendEvents = (BooleanAttribute) data.getAttribute("sendEvents");
            if (mySendEvents == null) {
                mySendEvents = new BooleanAttribute("sendEvents", true, false);
                data.registerPersistentAttr(mySendEvents);
            }

            myTraceActive = (BooleanAttribute) data.getAttribute("traceActive");
            if (myTraceActive == null) {
                myTraceActive = new BooleanAttribute("traceActive", false, false);
                data.registerPersistentAttr(myTraceActive);
            } else if (myTraceActive.getValue(null)) { 
                changeTraceDataSubscriptionStatus(true);
                traceActive = true;
            }

            myRemovedJavaLMs_AtPreUpgrade = (SequenceAttribute) data.getAttribute("removedJavaLMsAtPreUpgrade");
            

            myIsUP_ToBeTreatedAsA_SelectiveUP = (BooleanAttribute) data.getAttribute("isUP_ToBeTreatedAsASelectiveUP");
            // Older data lacks this flag. It defaults to true only when the stored type equals the
            // Selective value, and a null type gives false. It is registered so the derived value
            // is stored from now on.
            if (myIsUP_ToBeTreatedAsA_SelectiveUP == null) {
                // Default to true if the UP is of type selective
                boolean myIsTreatedAsSelectiveUP = false;
                String myPreviousUP_Type = myTypeOfUpgradePackage.getValue(null);
                if ( myPreviousUP_Type != null && myPreviousUP_Type.equals( UpgradePackageAttributeValue.Selective.getValue() ) ) {
                    myIsTreatedAsSelectiveUP = true;
                }

                myIsUP_ToBeTreatedAsA_SelectiveUP = new BooleanAttribute("isUP_ToBeTreatedAsASelectiveUP", false, myIsTreatedAsSelectiveUP);
                data.registerPersistentAttr(myIsUP_ToBeTreatedAsA_SelectiveUP);
            }

            progressHeaderAddInfo = (SequenceAttribute) data.getAttribute("progressHeaderAddInfo");
            if (progressHeaderAddInfo == null) {
                progressHeaderAddInfo = new SequenceAttribute("progressHeaderAddInfo", false);
                data.registerPersistentAttr(progressHeaderAddInfo);
            }


            // Recreate the handlers for the PIU upgrade information and the UP type attributes
            myAttributePiusUpgradeInformationHandler = new AttributePiusUpgradeInformationHandler(data, true);
            myAttributeRequestedTypeOfUP_Handler = new AttributeRequestedTypeOfUP_Handler(myTypeOfUpgradePackage.getValue(null), myIsUP_ToBeTreatedAsA_SelectiveUP.getValue(null), data);

            // If this step fails, the installed handler stays null. The activated handler below
            // then fails too, and that failure is also caught and logged. The actual-type handler
            // then receives null handlers.
            try {
                myAttributeInstalledTypeOfUP_Handler = new AttributeInstalledTypeOfUP_Handler(
                        myAttributeRequestedTypeOfUP_Handler.get(), getState(null), data);
            } catch (Exception e) {
                Trace.log1(this.getClass(), "UpgradePackageMoImpl(MoData recoveredData)",
                        "Exception caught while attempting create attribute installedTypeOfUP during recovery (ignoring this exception)"
                        + "\n\tException data : " + e.toString());
            }

            try {
                myAttributeActivatedTypeOfUP_Handler = new AttributeActivatedTypeOfUP_Handler(
                        myAttributeInstalledTypeOfUP_Handler.get(), getState(null), data);
            } catch (Exception e) {
                Trace.log1(this.getClass(), "UpgradePackageMoImpl(MoData recoveredData)",
                        "Exception caught while attempting create attribute activatedTypeOfUP during recovery (ignoring this exception)"
                        + "\n\tException data : " + e.toString());
            }

            try {
                myAttributeActualTypeOfUP_Handler = new AttributeActualTypeOfUP_Handler(this,
                        myAttributeRequestedTypeOfUP_Handler, myAttributeInstalledTypeOfUP_Handler,
                        myAttributeActivatedTypeOfUP_Handler);
            } catch (Exception e) {
                Trace.log1(this.getClass(), "UpgradePackageMoImpl(MoData recoveredData)",
                        "Exception caught while attempting create attribute actualTypeOfUP during recovery (ignoring this exception)"
                        + "\n\tException data : " + e.toString());
            }

            // Not wrapped in a try, unlike the handlers above, so an exception thrown here ends
            // the constructor.
            myAttributeHSI_VariantHandler = new AttributeHSI_VariantHandler(this,
                    myAttributeActualTypeOfUP_Handler);

            // The coordinator is a shared singleton, while the queue and the property change
            // support belong to this object alone.
            upCoordinator = UpgradeCoordinator.instance();
            upgradeQueue = new BlockingQueue();

            myPropertyChangeSupport = new PropertyChangeSupport(this);

            // Register the Upgrade Package in the ProductRepository
            ProductRepository.instance().registerUp(this);

            myRemainedOldPrograms = (SequenceAttribute) data.getAttribute("remainedOldPrograms");
            // Old programs recorded as still present from before the restart are handed to a
            // DeleteOldProgramHandler for this package. An empty list starts nothing. A list
            // missing from older data is created empty and registered.
            if (myRemainedOldPrograms == null) {
                myRemainedOldPrograms = new SequenceAttribute("remainedOldPrograms", false);
                data.registerPersistentAttr(myRemainedOldPrograms);
            } else if (myRemainedOldPrograms.getValue(null).length != 0) {
                new DeleteOldProgramHandler(this);
            }
            // Detailed dump of the recovered attribute values, written only when trace level 22 is
            // enabled for this class.
            if (Trace.valid(this.getClass(), 22)) {
                Trace
                        .debug(
                                this.getClass(),
                                22,
                                "UpgradePackageMoImpl ( ManagedObject aParent, " + "String anIdentity, "
                                        + "File anUpgradeControlFile, "
                                        + "ProductDataContainer aProductData, "
                                        + "UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData, "
                                        + "BaseUP_Data aBaseUP_Data, " + "boolean aShadowUpgradePackage,"
                                        + "String theTypeOfUpgradePackage, "
                                        + "ProductDataContainer aCPP_UP_Version, "
                                        + "String anUP_CompatibilityIndex,"
                                        + "Coordinator aCoordinator, "
                                        + "BasedOnUpgradePackagesContainer aBasedOnUpgradePackagesContainer )",
                                "mySU_LogicCompatibilityIndex: " + mySU_LogicCompatibilityIndex.getValue(null)
                                        + "\n\tmySU_LogicName: " + mySU_LogicName.getValue(null)
                                        + "\n\tmyDynamicClassPathDirFilePath: " + myDynamicClassPathDirFilePath.getValue(null) 
                                        + "\n\tmyOngoingActionID: " + myOngoingActionID.getValue(null)
                                        + "\n\tmyIsForcedInstall: " + myIsForcedInstall.getValue(null)
                                        + "\n\tmyPreviousState: " + myPreviousState.getValue(null)
                                        + "\n\tmyTotalSumOfInstalledLMs: " + myTotalSumOfInstalledLMs.getValue(null)
                                        + "\n\tmyIsMergeOfUCF_Successfull: " + myIsMergeOfUCF_Successfull.getValue(null)
                                        + "\n\tmyTotalNumberOfStepsInSequence: "
                                        + myTotalNumberOfStepsInSequence.getValue(null)
                                        + "\n\tmyCurrentStepNumberInSequence: "
                                        + myCurrentStepNumberInSequence.getValue(null)
                                        + "\n\tmySU_LMs: " + mySU_LMs.getValue(null) + "\n\tmySU_LMsProductDatas: " + mySU_LMsProductDatas.getValue(null)
                                        + "\n\tmyPreUpgradeState: " + myPreUpgradeState.getValue(null) 
                                        + "\n\tmyPreviousJavaHeapSize: " + myPreviousJavaHeapSize.getValue(null)
                                        + "\n\tmyRemovedJavaLMs_AtPreUpgrade: " + myRemovedJavaLMs_AtPreUpgrade.getValue(null) 
                                        + "\n\tmyIsDeleteUP_InProgress: "  + myIsDeleteUP_InProgress.getValue(null)
                                        + "\n\tmyPreUpgradeExecutedInPhase: " + myPreUpgradeExecutedInPhase.getValue(null) 
                                        + "\n\tmyDynamicClassPath: " + myDynamicClassPath.getValue(null) 
                                        + "\n\tmyUpgradeActionExecuting: " + myUpgradeActionExecuting.getValue(null) 
                                        + "\n\tmyTmpActionResultDatas: " + myTmpActionResultDatas.getValue(null)
                                        );
            }
            // Registers this object in the service locator under the UpgradePackageAccess
            // interface, so other parts of the system can look it up through that interface.
            ServiceLocatorFacade.getRepository().addService(
                    this,
                    UpgradePackageAccess.class,
                    null);

            // Reset the progress attributes unless the state is one where progress is reported.
            if (getStateValue() != EnumUpgradePackageState.AWAITING_CONFIRMATION
                 && getStateValue() != EnumUpgradePackageState.UPGRADE_EXECUTING
                 && getStateValue() != EnumUpgradePackageState.INSTALL_EXECUTING
                 && getStateValue() != EnumUpgradePackageState.VERIFICATION_EXECUTING
                 && getStateValue() != EnumUpgradePackageState.RESTORE_SU_EXECUTING) {
                // Each value is written only when it differs from 0, so attributes that are
                // already clear are not rewritten. A header value of 0 is the IDLE header.
                if (getProgressHeaderValue() != EnumUpgradeProgressInformation.IDLE) {
                    if (Trace.valid(this.getClass(), 22)) {
                        Trace.debug(this.getClass(), 22, "UpgradePackageMoImpl(MoData recoveredData)", "Setting progressHeader to IDLE.");
                    }
                    setProgressHeaderValue(EnumUpgradeProgressInformation.IDLE);
                }
                if (getProgressTotalValue() != 0) {
                    if (Trace.valid(this.getClass(), 22)) {
                        Trace.debug(this.getClass(), 22, "UpgradePackageMoImpl(MoData recoveredData)", "Setting progressTotal to 0.");
                    }
                    setProgressTotalValue(0);
                }
                if (getProgressCountValue() != 0) {
                    if (Trace.valid(this.getClass(), 22)) {
                        Trace.debug(this.getClass(), 22, "UpgradePackageMoImpl(MoData recoveredData)", "Setting progressCount to 0.");
                    }
                    setProgressCountValue(0);
                }
            }
            // Writes the recovery trace to file now rather than waiting until the buffer fills.
            Trace.flushToTraceFile();

         }
        // incompatible data revision
        else {
            // The trace is flushed before the restart request is made, so the recovery trace
            // written so far reaches the file before the node goes down.
            Trace.flushToTraceFile();

            // The data revision is incompatible and cannot be interpreted; restart the node.
            RestartNodeProxy.restartIfNull(null, "Wrong Mo data revision for UpgradePackageMo: Revision = " + data.getRevision());
        }
    }

    /*
     * The Cello Upgrade Package MO.
     */

    public int actionCancelInstall(final Coordinator aCoordinator) throws MoAccessException {

        if (!reloadTraceProperties()) {

            Trace
                    .warning(this.getClass(), "actionCancelInstall(Coordinator aCoordinator)",
                            "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        }

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "actionCancelInstall ( Coordinator c )",
                    "aCoordinator: " + aCoordinator);
        }

        Trace.log1(this.getClass(), "actionCancelInstall ( Coordinator aCoordinator )", "Start "
                + "Action - Cancel Install" + "\n\tProduct number: " + getDocumentNumber(null)
                + "\n\tProduct revision: " + getDocumentRevision(null));
        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            final int theResultInformation = handleActionCancelInstall();
            Trace.log1(this.getClass(),
                    "actionCancelInstall ( Coordinator aCoordinator )",
                    "End Action -  Cancel Install, cancel install initiated (Action ID: "
                            + theResultInformation + ")\n");
            return theResultInformation;

        } catch (final NoPermissionException e) {
            Trace
                    .log1(
                            this.getClass(),
                            "actionCancelInstall ( Coordinator aCoordinator )",
                            "NoPermissionException caught when performing access control,NoPermissionException info: "
                                    + e);
            throw e;
        } catch (ActionNotAllowedException e) {
            throw e;
        } catch (MoAccessException e) {
            Trace
                    .error(
                            this.getClass(),
                            "actionCancelInstall ( Coordinator aCoordinator )",
                            "MoAccess Exception caught when trying to transfer the cancel install request "
                                    + "to the installation part of the Upgrade Package MO."
                                    + "aCoordinator: " + aCoordinator, e);
            throw new ActionNotAllowedException(e.toString());
        } catch (Exception e) {
            Trace
                    .error(
                            this.getClass(),
                            "actionCancelInstall ( Coordinator aCoordinator )",
                            "Exception caught when trying to transfer the cancel install request "
                                    + "to the installation part of the Upgrade Package MO."
                                    + "aCoordinator: " + aCoordinator, e);
            throw new ActionNotAllowedException(e.toString());
        } finally {
            Trace.flushToTraceFile();
        }

    }

    /**
     * @throws MoAccessException
     */
    public void actionCancelUpgrade(final Coordinator c) throws MoAccessException {

        if (!reloadTraceProperties()) {

            Trace.warning(this.getClass(), "actionCancelUpgrade(Coordinator c)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        }

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "actionCancelUpgrade ( Coordinator c )",
                    "c: " + c);
        }

        Trace.log1(this.getClass(), "actionCancelUpgrade ( Coordinator c )", "Start "
                + "Action - Cancel Upgrade" + "\n\tProduct number: " + getDocumentNumber(null)
                + "\n\tProduct revision: " + getDocumentRevision(null));

        AccessControlHelper.performAccessControl();

        Trace.flushToTraceFile();
        // cancel is only accepted in states 2 and 3
        if (getStateValue() != EnumUpgradePackageState.UPGRADE_EXECUTING && getStateValue() != EnumUpgradePackageState.AWAITING_CONFIRMATION) {
            Trace
                    .log1(this.getClass(), "actionBlockingConfirmUpgrade ( Coordinator c )",
                            "Requested Cancel Upgrade action rejected due to current state, current state: "
                                    + SuLib.translateStateValueToString(getStateValue()));
            Trace.flushToTraceFile();
            throw new ActionNotAllowedException("Action not accepted, Wrong state"
                    + "\n\tCurrent state: " + getStateValue());
        }

        Trace.log1(this.getClass(), "actionCancelUpgrade ( Coordinator c )",
                "End Action - Cancel Upgrade, restart initiated\n");
        Trace.flushToTraceFile();

        //notify all listeners that the upgrade is cancelled
        ProgressInformationHandler.instance().firePropertyChange(
                NotifyingSystemUpgradePropertyName.ProgressInformation,
                new NodeRestartUpgradeCancelledInformation(this));

        setRollbackCounterIfNeeded();

        //and restart the node
        nodeRestartRequest(new RestartReasonEnum(22,
                this.getClass()));

    }

    public void actionCCV(final String aName, final int aResType, final Coordinator aCoordinator)
            throws MoAccessException {

        if (Trace.valid(this.getClass(), 20)) {

            Trace.debug(
                    this.getClass(),
                    20,
                    "actionCCV ( String aName, Coordinator aCoordinator)",
                    "aName: " + aName + "\n\taCoordinator: " + aCoordinator);

        }
        AccessControlHelper.performAccessControl();

        ServiceFinder.getConfigurationVersionMO_HandlerInterface().createForVerSpec(aName,
                aResType, "Not Available", "theComment", true);

    }

    public void actionClearUpgradeLogFile(final Coordinator aCoordinator)
            throws LogFileNotAccessibleException, LogFileNotInUseException, NoPermissionException {

        if (!reloadTraceProperties()) {

            Trace
                    .warning(this.getClass(),
                            "actionClearUpgradeLogFile(Coordinator aCoordinator)",
                            "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        }

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "actionClearUpgradeLogFile ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Trace.log1(this.getClass(), "actionClearUpgradeLogFile ( Coordinator aCoordinator )",
                "Start Action - Clear Upgrade Log File" + "\n\tProduct number: "
                        + getUpgradePackageProductNumber()
                        + "\n\tProduct revision: "
                        + getUpgradePackageProductRevision());

        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            TraceInformationHandler.instance().clearTraceFile();

            Trace.log1(this.getClass(),
                    "actionClearUpgradeLogFile ( Coordinator aCoordinator )",
                    "End Action - Clear Upgrade Log File\n");

        } catch (final NoPermissionException e) {
            Trace
                    .log1(
                            this.getClass(),
                            "actionClearUpgradeLogFile ( Coordinator aCoordinator )",
                            "NoPermissionException caught when performing access control,NoPermissionException info: "
                                    + e);
            throw e;
        } catch (final LogFileNotInUseException e) {
            if (Trace.valid(this.getClass(), 20)) {
                Trace
                        .debug(this.getClass(), 20,
                                "actionClearUpgradeLogFile(Coordinator aCoordinator)",
                                "LogFileNotInUseException caught when trying to clear the upgrade trace log file."
                                        + "\n\taCoordinator: " + aCoordinator
                                        + "\n\tException data: " + e.toString());
            }
            throw e;
        } catch (Exception e) {
            Trace.error(this.getClass(), "actionClearUpgradeLogFile(Coordinator aCoordinator)",
                    "Exception caught when trying to clear the upgrade trace log file."
                            + "\n\taCoordinator: " + aCoordinator + "\n\tException data: "
                            + e.toString(), e);
            throw new LogFileNotAccessibleException(
                    "Exception caught when trying to clear the upgrade trace log file."
                            + "\n\taCoordinator: " + aCoordinator + "\n\tException data: "
                            + e.toString());
        } catch (java.lang.Error e) {
            Trace.error(this.getClass(), "actionClearUpgradeLogFile(Coordinator aCoordinator)",
                    "Error caught when trying to clear the upgrade trace log file."
                            + "\n\taCoordinator: " + aCoordinator + "\n\tError data: "
                            + e.toString(), e);
            throw new LogFileNotAccessibleException(
                    "Error caught when trying to clear the upgrade trace log file."
                            + "\n\taCoordinator: " + aCoordinator + "\n\tError data: "
                            + e.toString());
        } finally {
            Trace.flushToTraceFile();
        }

    }

    public void actionConfirmUpgrade(final Coordinator c) throws MoAccessException {

        if (!reloadTraceProperties()) {

            Trace.warning(this.getClass(), "actionConfirmUpgrade(Coordinator c)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        }

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "actionConfirmUpgrade ( Coordinator c )",
                    "c: " + c);
        }

        Trace.log1(this.getClass(), "actionConfirmUpgrade ( Coordinator c )", "Start "
                + "Action - Confirm Upgrade" + "\n\tProduct number: " + getDocumentNumber(null)
                + "\n\tProduct revision: " + getDocumentRevision(null));
        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();
            confirmUpgrade();

            Trace.log1(this.getClass(), "actionConfirmUpgrade ( Coordinator c )",
                    "End Action - Confirm Upgrade, continue upgrade initiated\n");

        } catch (final MoAccessException e) {
            throw e;
        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * @throws MoAccessException
     */
    public int actionForcedInstall(final Coordinator aCoordinator) throws MoAccessException {

        if (!reloadTraceProperties()) {

            Trace
                    .warning(this.getClass(), "actionForcedInstall(Coordinator aCoordinator)",
                            "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        }

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "actionForcedInstall ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Trace.log1(this.getClass(), "actionForcedInstall ( Coordinator aCoordinator )", "Start "
                + "Action - Forced Install" + "\n\tProduct number: " + getDocumentNumber(null)
                + "\n\tProduct revision: " + getDocumentRevision(null));
        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            final int theResultInformation = handleActionForcedInstall();
            Trace.log1(this.getClass(),
                    "actionForcedInstall ( Coordinator aCoordinator )",
                    "End Action - Forced Install (Action ID: " + theResultInformation + ")\n");
            return theResultInformation;

        } catch (final NoPermissionException e) {
            Trace
                    .log1(this.getClass(), "actionForcedInstall ( Coordinator aCoordinator )",
                            "NoPermissionException caught when performing access control,NoPermissionException info: "
                                    + e);
            throw e;
        } catch (final ActionNotAllowedException e) {
            throw e;
        } catch (final FtpServerNotAccessibleException e) {
            throw e;
        } catch (final GetFileException e) {
            throw e;
        } catch (final IpAddressException e) {
            throw e;
        } catch (final InsufficientDiskspaceException e) {
            throw e;
        } catch (final UpgradeControlFileException e) {
            throw e;
        } catch (final InstallException e) {
            throw e;
        } catch (final MoAccessException e) {
            Trace
                    .error(this.getClass(), "actionForcedInstall ( Coordinator aCoordinator )",
                            "MoAccess Exception caught when trying to transfer the install request to the installation part of the Upgrade Package MO."
                                    + "aCoordinator: " + aCoordinator, e);
            throw new InstallException(e.toString());
        } catch (final Exception e) {
            Trace
                    .error(this.getClass(), "actionForcedInstall ( Coordinator aCoordinator )",
                            "Exception caught when trying to transfer the install request to the installation part of the Upgrade Package MO."
                                    + "aCoordinator: " + aCoordinator, e);
            throw new InstallException(e.toString());
        } finally {
            Trace.flushToTraceFile();
        }

    }

    /**
     * @throws MoAccessException
     */
    public void actionGetBasedOnData(Coordinator aCoordinator) throws MoAccessException {

        Trace.log1(this.getClass(), "actionGetBasedOnData ( Coordinator aCoordinator )",
                "Invoked");

        final BasedOnData theBasedOnData = getBasedOnData(aCoordinator);
        if (theBasedOnData != null) {
            Trace.log1(this.getClass(),
                    "actionGetBasedOnData ( Coordinator aCoordinator )",
                    "RETURNS BasedOnData: \n\t\tNumber: " + theBasedOnData.documentNumber + "\n\t\tRevision: " + theBasedOnData.revision);
        } else {
            Trace.log1(this.getClass(),
                    "actionGetBasedOnData ( Coordinator aCoordinator )",
                    "RETURNS BasedOnData: " + "null");
            
        }
    }

    /**
     * @throws MoAccessException
     */
    public void actionGetUpSwList(Coordinator aCoordinator) throws MoAccessException {

        Trace.log1(this.getClass(), "actionGetUpSwList ( Coordinator aCoordinator )",
                "Invoked");

        AccessControlHelper.performAccessControl();

        final UpSwData[] theUpSwList = getUpSwList(aCoordinator);
        Trace.log1(this.getClass(), "actionGetUpSwList ( Coordinator aCoordinator )",
                "RETURNS theUpSwList: " + SuLib.toString(theUpSwList));
    }

    /**
     * @throws MoAccessException
     */
    public void actionGetUpStatus(final Coordinator aCoordinator) throws MoAccessException {

        Trace.log1(this.getClass(), "actionGetUpStatus ( Coordinator aCoordinator )",
                "Invoked");

        AccessControlHelper.performAccessControl();

        final UpgradePackageProductData.UpStatus theUpStatus = getUpStatus(aCoordinator);
        Trace.log1(this.getClass(), "actionGetUpStatus ( Coordinator aCoordinator )",
                "RETURNS theUpStatus: " + SuLib.toString(theUpStatus));
    }

    /**
     * @throws MoAccessException
     */
    public void actionOmittVerifyUpgradeChecks(final int[] anOmittVerifyUpgradeChecks,
            final Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                    this.getClass(),
                    20,
                    "actionOmittVerifyUpgradeChecks ( int[] anOmittVerifyUpgradeChecks, Coordinator aCoordinator )",
                    "anOmittVerifyUpgradeChecks: " + SuLib.toString(anOmittVerifyUpgradeChecks)
                            + "aCoordinator: " + aCoordinator);
        }
        validateOmittVerifyUpgradeChecksValues(anOmittVerifyUpgradeChecks);
        myOmittVerifyUpgradeChecks = anOmittVerifyUpgradeChecks;
    }

    /**
     * Only check 47 is accepted as a check to be omitted.
     */
    private void validateOmittVerifyUpgradeChecksValues(final int[] theOmittVerifyUpgradeChecks)
            throws MoAccessException {

        for (int i = 0; i < theOmittVerifyUpgradeChecks.length; i++) {
            if (theOmittVerifyUpgradeChecks[i] != EnumUpgradeProgressInformation.VERIFY_PROGRAM_CONSISTENCY) {
                throw new ValueOutOfRangeException("Unknown check to be omitted", "Given value: "
                        + theOmittVerifyUpgradeChecks[i]);
            }
        }

    }

    public void actionFreeMarkSU_Hard(Coordinator aCoordinator)
    {
        if(Trace.valid(this.getClass(), 4))
        {
            Trace.debug("actionFreeMarkSU_Hard(Coordinator aCoordinator))",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }
        
        UpgradeCoordinator.instance().freeMarkHard();
        
    }

    
    /**
     * @throws MoAccessException
     */
    public int actionInstall(final Coordinator aCoordinator) throws MoAccessException {

        if (!reloadTraceProperties()) {

            Trace.warning(this.getClass(), "actionInstall(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        }

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "actionInstall ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Trace.log1(this.getClass(), "actionInstall ( Coordinator aCoordinator )",
                "Start Action - Install" 
                + "\n\tOn UP with Product number: " + getDocumentNumber(null) 
                + "\n\tOn UP with Product revision: "  + getDocumentRevision(null)
                + "\n\n\tCurrent active UP information: " + SuLib.getActiveUP_Information());
        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            final int theResultInformation = handleActionInstall();
            Trace.log1(this.getClass(), "actionInstall ( Coordinator aCoordinator )",
                    "End Action - Install (Action ID: " + theResultInformation + ")\n");
            return theResultInformation;

        } catch (final NoPermissionException e) {
            Trace.log1(this.getClass(), "actionInstall ( Coordinator aCoordinator )",
                            "NoPermissionException caught when performing access control,NoPermissionException info: " + e);
            throw e;
        } catch (final ActionNotAllowedException e) {
            throw e;
        } catch (final FtpServerNotAccessibleException e) {
            throw e;
        } catch (final GetFileException e) {
            throw e;
        } catch (final IpAddressException e) {
            throw e;
        } catch (final InsufficientDiskspaceException e) {
            throw e;
        } catch (final UpgradeControlFileException e) {
            throw e;
        } catch (final InstallException e) {
            throw e;
        } catch (final InstallVerifyException e) {
            throw e;
        }
        catch (final UCF_ValidationException e) {
            throw e;
        }
        catch (final InitiateException e) {
            throw e;
        }
        catch (final UpgradePackageException e) {
          throw e;
        } 
        catch (final Throwable e) 
        {
            Trace.error(this.getClass(), "actionInstall ( Coordinator aCoordinator )",
                            "Throwable caught when trying to transfer the install request to the installation part of the Upgrade Package MO."
                                            + "aCoordinator: " + aCoordinator, e);
            throw new InstallException(e.toString());
        } 
         finally {
            Trace.flushToTraceFile();
        }

    }

    /*
     * The implementation of the Upgrade Package MO
     */

    /**
     * The non blocking forced install action, which is called from external
     * clients to trigger the non blocking install.
     * 
     * @param aCoordinator
     *            only used for tracing
     * @return actionId Identifier of an action towards the UPgradePackage MO.
     * @throws MoAccessException
     *             if any exception occurs.
     */
    public int actionNonBlockingForcedInstall(Coordinator aCoordinator) throws MoAccessException {

        // A missing UpgradeTrace MO is only warned about. The action continues with whatever trace
        // settings are already loaded.
        if (!reloadTraceProperties()) {
            Trace.warning(
                    getClass(),
                    "actionNonBlockingForcedInstall(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        // The guard keeps the debug string from being built unless trace level 20 is enabled.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "actionNonBlockingForcedInstall ( Coordinator aCoordinator )",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        Trace.log1(
                getClass(),
                "actionNonBlockingForcedInstall ( Coordinator aCoordinator )",
                "Start Action - Non Blocking Forced Install\n\tOn UP with Product number: "
                        + getDocumentNumber(null) + "\n\tOn UP with Product revision: "
                        + getDocumentRevision(null) + "\n\n\tCurrent active UP information - "
                        + SuLib.getActiveUP_Information());

        // Flushed before the action starts so the start record is on file even if the action
        // fails.
        Trace.flushToTraceFile();

        try {
            // Access control runs before an action id is created or the install is handed over. A
            // denied caller therefore changes nothing.
            AccessControlHelper.performAccessControl();
            int actionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);
            handleActionNonBlockingForcedInstall(actionId);

            Trace.log1(
                    getClass(),
                    "actionNonBlockingForcedInstall ( Coordinator aCoordinator )",
                    "End Action - Non Blocking Forced Install, install initiated (Action ID: "
                            + actionId + ")\n");
            return actionId;

        } catch (NoPermissionException e) {

            Trace.log1(
                    getClass(),
                    "actionNonBlockingForcedInstall ( Coordinator aCoordinator )",
                    "NoPermissionException caught when performing access control,"
                            + "NoPermissionException info: " + e);
            throw e;

        } catch (ActionNotAllowedException ane) {

            // Rejections of the action are passed to the caller unchanged and are not logged here.
            throw ane;

        } catch (InstallException ie) {

            throw ie;

        } catch (MoAccessException meae) {

            // Any other MoAccessException is logged with its stack trace and reported as an
            // InstallException built from its text only.
            Trace.error(
                    getClass(),
                    "actionNonBlockingForcedInstall ( Coordinator aCoordinator )",
                    "MoAccess Exception caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO."
                            + "aCoordinator: " + aCoordinator, meae);

            throw new InstallException(meae.toString());

        } catch (Exception e) {

            Trace.error(
                    getClass(),
                    "actionNonBlockingForcedInstall ( Coordinator aCoordinator )",
                    "Exception caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO."
                            + "aCoordinator: " + aCoordinator, e);

            throw new InstallException(e.toString());

        } finally {
            // Flushes the end record or the error record written in the paths above.
            Trace.flushToTraceFile();
        }
    }

    /**
     * The non blocking install action, which is called from external clients to
     * trigger the non blocking install.
     * 
     * @param aCoordinator
     *            only used for tracing
     * @return actionId Identifier of an action towards the UPgradePackage MO.
     * @throws MoAccessException
     *             if any exception occurs.
     **/
    public int actionNonBlockingInstall(Coordinator aCoordinator) throws MoAccessException {

        if (!reloadTraceProperties()) {
            Trace.warning(getClass(),
                    "actionNonBlockingInstall(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        // Debug output is built only when trace level 20 is enabled.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "actionNonBlockingInstall ( Coordinator aCoordinator )", "aCoordinator: "
                            + aCoordinator);
        }

        Trace.log1(
                getClass(),
                "actionNonBlockingInstall ( Coordinator aCoordinator )",
                "Start Action - Non Blocking Install\n\tOn UP with Product number: "
                        + getDocumentNumber(null) + "\n\tOn UP with Product revision: "
                        + getDocumentRevision(null) + "\n\n\tCurrent active UP information - "
                        + SuLib.getActiveUP_Information());

        Trace.flushToTraceFile();

        try {
            // Checked first, so a caller without permission never gets an action id.
            AccessControlHelper.performAccessControl();
            int actionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);
            handleActionNonBlockingInstall(actionId);

            Trace.log1(
                    getClass(),
                    "actionNonBlockingInstall ( Coordinator aCoordinator )",
                    "End Action - Non Blocking Install, install initiated (Action ID: " + actionId
                            + ")\n");
            return actionId;
        } catch (NoPermissionException nope) {
            Trace.log1(getClass(),
                    "actionNonBlockingInstall ( Coordinator aCoordinator )",
                    "NoPermissionException caught when performing access control,"
                            + "NoPermissionException info: " + nope);
            throw nope;
        } catch (ActionNotAllowedException anae) {

            throw anae;

        } catch (InstallException ie) {

            throw ie;

        } catch (Throwable t) {

            Trace.error(
                    getClass(),
                    "actionNonBlockingInstall ( Coordinator aCoordinator )",
                    "Throwable caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO.aCoordinator: "
                            + aCoordinator, t);
            throw new InstallException(t.toString());
        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * The non blocking selective forced install action, which is called from
     * external clients to trigger the non blocking install.
     * 
     * @param aCoordinator
     *            only used for tracing
     * @return actionId Identifier of an action towards the UPgradePackage MO.
     * @throws MoAccessException
     *             if any exception occurs.
     **/
    public int actionNonBlockingSelectiveForcedInstall(Coordinator aCoordinator)
            throws MoAccessException {

        if (!reloadTraceProperties()) {
            Trace.warning(
                    getClass(),
                    "actionNonBlockingSelectiveForcedInstall(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "actionNonBlockingSelectiveForcedInstall ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Trace.log1(
                getClass(),
                "actionNonBlockingSelectiveForcedInstall ( Coordinator aCoordinator )",
                "Start Action - Non Blocking Selective Forced Install\n\tOn UP with Product number: "
                        + getDocumentNumber(null) + "\n\tOn UP with Product revision: "
                        + getDocumentRevision(null) + "\n\n\tCurrent active UP information - "
                        + SuLib.getActiveUP_Information());

        Trace.flushToTraceFile();

        // Stays null until a transaction is created. Rollbacks in the handlers can therefore
        // receive null when the failure comes earlier.
        Control control = null;
        try {

            AccessControlHelper.performAccessControl();

            int actionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);

            // We call this action on ourself on the MO, hence we use a
            // local coordinator.
            control = Transaction.create();
            Coordinator coordinator = Transaction.getCoordinator(control);

            /*
             * Set requestedTypeOfUP_ to Selective before starting to operate
             * the selective install
             */
            RequestedTypeOfUP RTOU = RequestedTypeOfUP.Selective;

            // The actual UP type decides whether Selective or DeltaSelective is requested.
            ActualTypeOfUP atu = ActualTypeOfUP.getInstance(getActualTypeOfUP(null));

            // for Delta UP
            if (atu.isDelta()) {
                RTOU = RequestedTypeOfUP.DeltaSelective;
            }

            actionSetRequestedTypeOfUP(RTOU.getValue(), coordinator);

            // The requested type is committed in its own local transaction before the install is
            // handed over. A later install failure therefore does not undo it.
            Transaction.commit(control);
            // Cleared after commit, so the rollback calls in the handlers below receive null
            // instead of the already committed transaction.
            control = null;

            // Apart from the requested type set above, this is the same handler as the plain
            // forced install.
            handleActionNonBlockingForcedInstall(actionId);

            Trace.log1(
                    getClass(),
                    "actionNonBlockingSelectiveForcedInstall ( Coordinator aCoordinator )",
                    "End Action - Non Blocking Selective Forced Install, install initiated (Action ID: "
                            + actionId + ")\n");
            return actionId;

        } catch (RequestedTypeOfUP_NotAllowedException rtona) {
            throw rtona;
        } catch (NoPermissionException nope) {
            Trace.log1(getClass(),
                    "actionNonBlockingSelectiveForcedInstall ( Coordinator aCoordinator )",
                    "NoPermissionException caught when performing access control,"
                            + "NoPermissionException info: " + nope);
            // Reached before the transaction exists when access control fails. control is then
            // still null.
            Transaction.rollback(control);
            throw nope;

        } catch (ActionNotAllowedException anae) {

            Transaction.rollback(control);
            throw anae;

        } catch (InstallException ie) {

            throw ie;

        } catch (Throwable t) {

            Trace.error(
                    getClass(),
                    "actionNonBlockingSelectiveForcedInstall ( Coordinator aCoordinator )",
                    "Throwable caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO.aCoordinator: "
                            + aCoordinator, t);

            // Any other failure rolls back whatever transaction is still open and is reported to
            // the caller as an InstallException carrying only the message text. The stack trace is
            // written only to the trace log.
            Transaction.rollback(control);
            throw new InstallException(t.toString());
        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * The non blocking selective install action, which is called from external
     * clients to trigger the non blocking install.
     * 
     * @param aCoordinator
     *            only used for tracing
     * @return actionId Identifier of an action towards the UPgradePackage MO.
     * @throws MoAccessException
     *             if any exception occurs.
     **/
    public int actionNonBlockingSelectiveInstall(Coordinator aCoordinator)
            throws MoAccessException {

        if (!reloadTraceProperties()) {
            Trace.warning(getClass(),
                    "actionNonBlockingSelectiveInstall(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "actionNonBlockingSelectiveInstall ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Trace.log1(
                getClass(),
                "actionNonBlockingSelectiveInstall ( Coordinator aCoordinator )",
                "Start Action - Non Blocking Selective Install\n\tOn UP with Product number: "
                        + getDocumentNumber(null) + "\n\tOn UP with Product revision: "
                        + getDocumentRevision(null) + "\n\n\tCurrent active UP information - "
                        + SuLib.getActiveUP_Information());

        Trace.flushToTraceFile();

        Control control = null;
        try {
            AccessControlHelper.performAccessControl();
            int actionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);

            // We call this action on ourself on the MO, hence we use a
            // local coordinator.
            control = Transaction.create();
            Coordinator coordinator = Transaction.getCoordinator(control);

            /*
             * Set requestedTypeOfUP_ to Selective before starting to operate
             * the selective operation
             */
            RequestedTypeOfUP RTOU = RequestedTypeOfUP.Selective;

            ActualTypeOfUP atu = ActualTypeOfUP.getInstance(getActualTypeOfUP(null));

            // for Delta UP
            if (atu.isDelta()) {
                RTOU = RequestedTypeOfUP.DeltaSelective;
            }

            // The requested type is set on this MO through the local coordinator, not the
            // caller's, which is used only for tracing.
            actionSetRequestedTypeOfUP(RTOU.getValue(), coordinator);

            // Committed before the install starts, so the requested type is already in effect when
            // the install handler runs.
            Transaction.commit(control);

            // Cleared so that failures after the commit do not roll back the committed change.
            control = null;

            // Same handler as the plain non blocking install. Only the requested type set above
            // differs.
            handleActionNonBlockingInstall(actionId);
            Trace.log1(getClass(),
                    "actionNonBlockingSelectiveInstall ( Coordinator aCoordinator )",
                    "End Action - Non Blocking Selective Install, install initiated\n");
            return actionId;

        } catch (RequestedTypeOfUP_NotAllowedException rtona) {
            throw rtona;
        } catch (NoPermissionException nope) {
            Trace.log1(getClass(),
                    "actionNonBlockingSelectiveInstall ( Coordinator aCoordinator )",
                    "NoPermissionException caught when performing access control,"
                            + "NoPermissionException info: " + nope);
            Transaction.rollback(control);
            throw nope;
        } catch (ActionNotAllowedException anae) {
            Transaction.rollback(control);
            throw anae;

        } catch (InstallException ie) {

            throw ie;

        } catch (Throwable t) {

            Trace.error(
                    getClass(),
                    "actionNonBlockingSelectiveInstall ( Coordinator aCoordinator )",
                    "Throwable caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO."
                            + "aCoordinator: " + aCoordinator, t);
            Transaction.rollback(control);
            throw new InstallException(t.toString());
        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * Forced install of the load modules for a PiuType MO. The input must be a
     * PiuType MO instance, otherwise the action is not allowed.
     * 
     * @param aPiuTypeMo
     *            the PiuType MO.
     * @param aCoordinator
     *            only used for tracing
     * @return actionId
     * @throws MoAccessException
     *             if any exception occurs.
     */
    public int actionPiuTypeForcedInstall(ManagedObject aPiuTypeMo, Coordinator aCoordinator)
            throws MoAccessException {

        String methodName = "actionPiuTypeForcedInstall(ManagedObject aPiuTypeMo, Coordinator aCoordinator)";

        if (!reloadTraceProperties()) {
            Trace.warning(getClass(), methodName,
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, methodName, "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        // Empty strings are logged when the argument is null or not a PiuTypeMoSU_Access. The
        // rejection itself happens only after access control, inside the try block.
        String piuTypeMoProductNumber = "";
        String piuTypeMoProductRevision = "";

        if (aPiuTypeMo != null) {
            if (aPiuTypeMo instanceof PiuTypeMoSU_Access) {
                piuTypeMoProductNumber = ((PiuTypeMoSU_Access) aPiuTypeMo).getProductNumber(null);
                piuTypeMoProductRevision = ((PiuTypeMoSU_Access) aPiuTypeMo)
                        .getProductRevision(null);
            }

        }

        // The start record is written even for input that is rejected later.
        Trace.log1(getClass(), methodName,
                "Start Action - Piu Type Forced Install\n\tOn UP with Product number: "
                        + this.getDocumentNumber(null) + "\n\tOn UP with Product revision: "
                        + this.getDocumentRevision(null) + "\n\n\tCurrent active UP information - "
                        + SuLib.getActiveUP_Information() + "\n\tPiuType Product number: "
                        + piuTypeMoProductNumber + "\n\tPiuType Product revision: "
                        + piuTypeMoProductRevision);

        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            // The type check runs after access control, so a caller without permission gets
            // NoPermissionException even for wrong input. Null also fails this check and is
            // rejected here.
            if (!(aPiuTypeMo instanceof PiuTypeMoSU_Access)) {
                String message = "Only allowed to install load modules for a PiuType MO where the input parameter is a PiuType MO instance."
                        + "aPiuTypeMo: " + aPiuTypeMo;

                Trace.error(getClass(), methodName, message);
                throw new ActionNotAllowedException(message);
            }

            verifyThatStateIsAllowedForInstallationOfPiuType();
            String installMethod = "PiuTypeForcedInstall";

            // A false result means another install is already marked as in progress. The flag was
            // not set by this call, so the ActionNotAllowedException path below leaves it
            // untouched.
            if (!setInstallIsInProgress(installMethod)) {
                throw new ActionNotAllowedException("Action not accepted, Wrong state");
            }

            // The busy mark is taken only after the in-progress flag is set. If it fails, only the
            // flag is undone. Once it succeeds, every later failure must both free the mark and
            // clear the flag, as the InstallException and Throwable handlers do.
            UpgradeCoordinator.instance().busyMark(this, ServiceSubType.install);
            // Runs only after the busy mark is held, so a BusyMarkException leaves the forced
            // pre-upgrade setting unchanged.
            resetForcedPreUpgrade();

            int actionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);

            handleActionPiuTypeForcedInstall(aPiuTypeMo, actionId);

            Trace.log1(getClass(), methodName,
                    "End Action - Piu Type Forced Install, install initiated (Action ID: "
                            + actionId + ")\n");
            return actionId;

        } catch (NoPermissionException nope) {

            // Unlike the other actions, no trace record is written here for a permission failure.
            throw nope;

        } catch (BusyMarkException bme) {
            // The busy mark could not be taken, so the install in progress
            // flag set above is reset.
            setInstallNotExecuting();
            throw bme;
        } catch (ActionNotAllowedException anae) {

            throw anae;

        } catch (InstallException ie) {
            // The mark and flag are released before rethrowing, so a failed start does not leave
            // the UP marked busy for install.
            UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
            setInstallNotExecuting();
            throw ie;

        } catch (Throwable t) {

            Trace.error(getClass(), methodName,
                    "Throwable caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO."
                            + "aCoordinator: " + SuLib.toString(aCoordinator), t);
            // Release order matches the InstallException handler: free the busy mark, then clear
            // the in-progress flag.
            UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
            setInstallNotExecuting();
            throw new InstallException(t.toString());

        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * Install of the load modules for a PiuType MO. The input must be a
     * PiuType MO instance, otherwise the action is not allowed.
     * 
     * @param aPiuTypeMo
     *            the PiuType MO.
     * @param aCoordinator
     *            only used for tracing
     * @return actionId
     * @throws MoAccessException
     *             if any exception occurs.
     */
    public int actionPiuTypeInstall(ManagedObject aPiuTypeMo, Coordinator aCoordinator)
            throws MoAccessException {

        String methodName = "actionPiuTypeInstall(ManagedObject aPiuTypeMo, Coordinator aCoordinator)";

        if (!reloadTraceProperties()) {
            Trace.warning(getClass(), methodName,
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, methodName, "aCoordinator: " + aCoordinator);
        }

        String piuTypeMoProductNumber = "";
        String piuTypeMoProductRevision = "";

        // Only a PiuTypeMoSU_Access supplies product data for the start record. Anything else
        // leaves both values empty.
        if (aPiuTypeMo != null) {
            if (aPiuTypeMo instanceof PiuTypeMoSU_Access) {
                piuTypeMoProductNumber = ((PiuTypeMoSU_Access) aPiuTypeMo).getProductNumber(null);
                piuTypeMoProductRevision = ((PiuTypeMoSU_Access) aPiuTypeMo)
                        .getProductRevision(null);
            }

        }

        Trace.log1(getClass(), methodName,
                "Start Action - Piu Type Install\n\tOn UP with Product number: "
                        + this.getDocumentNumber(null) + "\n\tOn UP with Product revision: "
                        + this.getDocumentRevision(null) + "\n\tPiuType Product number: "
                        + piuTypeMoProductNumber + "\n\tPiuType Product revision: "
                        + piuTypeMoProductRevision + "\n\n\tCurrent active UP information: "
                        + SuLib.getActiveUP_Information());

        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();
            // Unlike the forced variant, the action id is created before the type and state
            // checks, so a rejected request still has created an id.
            int actionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);

            if (!(aPiuTypeMo instanceof PiuTypeMoSU_Access)) {
                String message = "Only allowed to install load modules for a PiuType MO where the input parameter is a PiuType MO instance."
                        + "aPiuTypeMo: " + aPiuTypeMo;

                Trace.error(getClass(), methodName, message);
                throw new ActionNotAllowedException(message);
            }

            verifyThatStateIsAllowedForInstallationOfPiuType();
            String installMethod = "piuTypeInstall";

            if (!setInstallIsInProgress(installMethod)) {
                throw new ActionNotAllowedException("Action not accepted, Wrong state");
            }

            // Here the reset comes before the busy mark, so a BusyMarkException arrives after the
            // forced pre-upgrade setting has already been reset.
            resetForcedPreUpgrade();
            UpgradeCoordinator.instance().busyMark(this, ServiceSubType.install);

            handleActionPiuTypeInstall(aPiuTypeMo, actionId);

            Trace.log1(getClass(), methodName,
                    "End Action - Piu Type Install, install initiated (Action ID: " + actionId
                            + ")\n");
            return actionId;
        } catch (NoPermissionException nope) {
            Trace.log1(getClass(), methodName,
                    "NoPermissionException caught when performing access control,"
                            + "NoPermissionException info: " + nope);
            throw nope;
        } catch (StateNotAllowedException snae) {
            throw snae;
        } catch (BusyMarkException bme) {
            // The busy mark could not be taken, so the install in progress
            // flag set above is reset.
            setInstallNotExecuting();
            throw bme;

        } catch (ActionNotAllowedException anae) {

            throw anae;

        } catch (InstallException ie) {
            // Same release as in the forced variant: free the mark, then clear the in-progress
            // flag.
            UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
            setInstallNotExecuting();
            throw ie;

        } catch (Throwable t) {

            Trace.error(getClass(), methodName,
                    "Throwable caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO."
                            + "aCoordinator: " + aCoordinator, t);
            UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
            setInstallNotExecuting();
            throw new InstallException(t.toString());
        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * Reading this status delegates to the read action with the same coordinator. No separate
     * logic is applied.
     */
    public se.elnolia.cello.moframework.Struct getReadSupportedUpgradeTypesStatus(
            Coordinator coordinator) throws MoAccessException {
        return actionReadSupportedUpgradeTypesStatus(coordinator);
    }

    /*
     * Implements the Upgrade Package MO.
     */

    // ======================================================================
    // Actions / action support methods
    // ======================================================================


    public Struct actionReadSupportedUpgradeTypesStatus(Coordinator aCoordinator)
            throws MoAccessException
    {
        // A failed trace reload is only logged. The action continues with the trace settings
        // already in effect.
        if (!reloadTraceProperties())
            Trace.warning(this.getClass(), "actionReadSupportedUpgradeTypesStatus(Coordinator aCoordinator)",
                    "Could not find an instance of " + "UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        Trace.log1(this.getClass(), "readSupportedUpgradeTypesStatus(ReadSupportedUpgradeTypesStatusRequestEvent "
                                                 + "aReadSupportedUpgradeTypesStatusRequestEvent)",
                "Start Action - Read Supported Upgrade Types Status\n" + "\tProduct number: " +
                        getDocumentNumber(null) +
                        "\n\tProduct revision: " +
                        getDocumentRevision(null)
        );

        // initialize the UP if needed
        this.initUP();

        // Forced PreUpgrade is reset at the start of this action, as in the restore, shrink and
        // set-requested-type actions. actionUpdate instead passes the current value on.
        this.resetForcedPreUpgrade();

        ActionReadSupportedUpgradeTypesStatusHandler lActionReadSupportedUpgradeTypesStatusHandler =
                new ActionReadSupportedUpgradeTypesStatusHandler();
        // The requested type is read as an int and converted before isDelta() is checked. That
        // value must map to a RequestedTypeOfUP instance.
        ReadSupportedUpgradeTypesStatusRequestEvent lEvent = new ReadSupportedUpgradeTypesStatusRequestEvent(
                this, getTypeOfUpgradePackage(null), getUpgradeControlFilePath(null),
                getUP_CompatibilityIndex(null), getDocumentNumber(null), getDocumentRevision(null),
                RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)).isDelta()
        );
        // Overwritten on every call. The struct returned below therefore always reflects this
        // call's result.
        mySupportedUpgradeTypesStatus =
                lActionReadSupportedUpgradeTypesStatusHandler.readSupportedUpgradeTypesStatus(lEvent)
                        .validSequencesInformation;

        Trace.log1(this.getClass(), "actionReadSupportedUpgradeTypesStatus(Coordinator aCoordinator)",
                "End Action - Read Supported Upgrade Types Status\n");

        // Always return the latest stored supported upgrade types
        // status
        return mySupportedUpgradeTypesStatus.toStruct();
    }



    /**
     * Initiates the UP from the original upgrade control file if no requested type of UP has been set yet.
     *
     * @throws UCF_ValidationException
     * @throws InitiateException
     * @throws ActionNotAllowedException
     */
    private void initUP()
            throws UCF_ValidationException, InitiateException, ActionNotAllowedException
    {
        // The level-20 check keeps the debug call, and in other methods the concatenation of its
        // message, from running when that trace level is off.
        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(
                    this.getClass(),
                    20,
                    "initUP()");
        }

        try
        {
            // Initiation happens only while the requested type is still Undefined. Otherwise this
            // method does nothing beyond tracing.
            if (getRequestedTypeOfUP(null) == RequestedTypeOfUP.Undefined.getValue())
            {
                InitiateHandler lISSU1_Handler = new InitiateHandler();
                // Initiation always reads the original upgrade control file, not the path from
                // getUpgradeControlFilePath.
                File lSintedUCF_File = new File(this.getOriginalUpgradeControlFilePath(null));
                lISSU1_Handler.initiateUP(this,
                        lSintedUCF_File,
                        this.getDocumentNumber(null),
                        this.getDocumentRevision(null),
                        this.getUpFilePathOnFtpServer(null)
                );
             }
        }
        catch (UCF_ValidationException e)
        {
            // UCF_ValidationException is rethrown unchanged so that the Throwable clause below
            // does not wrap it.
            throw e;
        }
        catch (InitiateException e)
        {
            // Rethrown unchanged for the same reason.
            throw e;
        }
        catch (Throwable t)
        {
            // Catches null pointers etc.
            Trace.error(this.getClass(), "initUP()",
                    "Throwable caught.", t);
            // Any other Throwable, errors included, becomes an InitiateException carrying only
            // t.toString(). The stack trace is kept only in the error trace above.
            throw new InitiateException(t.toString());
        }
    }

 

    public int actionRebootNodeUpgrade(Coordinator aCoordinator)
            throws MoAccessException
    {
        if (!reloadTraceProperties())
            Trace.warning(this.getClass(), "actionRebootNodeUpgrade(Coordinator c)",
                    "Could not find an instance of " + "UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(
                    this.getClass(),
                    20,
                    "actionRebootNodeUpgrade ( Coordinator c )",
                    "c: " + aCoordinator);
        }

        Trace.log1(this.getClass(), "actionRebootNodeUpgrade ( Coordinator c )",
                "Start Action - Reboot Node Upgrade\n" +
                        "\tOn UP with Product number: " +
                        getDocumentNumber(null) + "\n" +
                        "\tOn UP with Product revision: " +
                        getDocumentRevision(null) + "\n\n" +
                        "\tCurrent active UP information - " +
                        SuLib.getActiveUP_Information()
        );
        // Flushing before access control puts the start entry in the trace file even when the
        // action is refused.
        Trace.flushToTraceFile();

        try
        {
            // Access control runs before initiateUpgrade. A refused caller starts no upgrade and
            // gets no action id.
            AccessControlHelper.performAccessControl();

            initiateUpgrade(TypeOfUpgrade.RebootNodeUpgrade);

            // The action id is created only after initiation succeeded. If initiateUpgrade throws,
            // no id is allocated.
            int lUpgradeActionID = createActionId(ActionResultDataTypeOfInvokedActionValue.Upgrade);

            Trace.log1(this.getClass(), "actionRebootNodeUpgrade ( Coordinator c )",
                    "End Action - Reboot Node Upgrade, upgrade initiated (Action ID: " + lUpgradeActionID + ")\n");
            return lUpgradeActionID;
        }
        catch (MoAccessException e)
        {
            throw e;
        }
        finally
        {
            // Runs on success and on any exception, so the end or failure trace reaches the file
            // either way.
            Trace.flushToTraceFile();
        }
    }

    public void actionRestoreSU(Coordinator aCoordinator)
            throws MoAccessException
    {
        if (!reloadTraceProperties())
        {
            Trace.warning(this.getClass(), "actionRestoreSU(oordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(
                    this.getClass(),
                    20,
                    "actionRestoreSU(Coordinator aCoordinator)",
                    "Coordinator: " + SuLib.toString(aCoordinator));
        }

        this.resetForcedPreUpgrade();

        boolean lCalledRestoreSU = false;
        try
        {
            // The return value records whether the restore event handler was activated. Only then
            // does the failure path below deactivate it.
            lCalledRestoreSU = this.activateRestoreSU_EventHandler(true);

            RestoreSU_RequestEvent lRestoreSU_RequestEvent = new RestoreSU_RequestEvent(
                    this,
                    this.getDocumentNumber(null),
                    this.getDocumentRevision(null),
                    this.getUpgradeControlFilePath(null),
                    this.getOriginalUpgradeControlFilePath(null),
                    this,
                    this.getPreUpgradeState(null),
                    this.getState(null),
                    this.getStateValue(),
                    this.getPreviousJavaHeapSize(null),
                    this.getRemovedJavaLMsAtPreUpgrade(null),
                    this.getPreUpgradeExecutingPhase(null));

            ActionRestoreSU_Handler lActionRestoreSU_Handler = new ActionRestoreSU_Handler();
            lActionRestoreSU_Handler.restoreSU(lRestoreSU_RequestEvent);
        }
        catch (MoAccessException e)
        {
            // On a MoAccessException the handler is deactivated only if this call activated it.
            // Any other exception propagates with no deactivation here.
            if (lCalledRestoreSU)
            {
                this.deactivateRestoreSU_EventHandler();
            }

            throw e;
        }
    }

    public void actionResetExecutionFlags(Coordinator aCoordinator)
            throws MoAccessException
    {
        if (!reloadTraceProperties())
        {
            Trace.warning(this.getClass(), " actionResetExecutionFlags(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(
                    this.getClass(),
                    20,
                    "actionResetExecutionFlags ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        // Access control comes first. A refused caller leaves all execution flags as they were.
        AccessControlHelper.performAccessControl();

        // All four execution flags are cleared unconditionally, whatever operation was marked as
        // running.
        this.verifyExecuting = false;
        this.upgradeExecuting = false;
        this.installExecuting = false;
        this.shrinkExecuting = false;
    }

    public void actionSetRequestedTypeOfUP(int aRequestedTypeOfUP, Coordinator aCoordinator)
            throws MoAccessException
    {
        if (!reloadTraceProperties())
        {
            Trace.warning(this.getClass(), "actionSetRequestedTypeOfUP(int aRequestedTypeOfUP, Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(
                    this.getClass(),
                    20,
                    "actionSetRequestedTypeOfUP(int aRequestedTypeOfUP, Coordinator aCoordinator)",
                    "aRequestedTypeOfUP: " + aRequestedTypeOfUP +
                            "\n\taCoordinator: " + SuLib.toString(aCoordinator)
            );
        }

        // Reset forced PreUpgrade regardless of whether the RTOU attribute changes.
        this.resetForcedPreUpgrade();

        ActionSetRequestedTypeOfUP_Handler lActionSetRequestedTypeOfUP_Handler = new ActionSetRequestedTypeOfUP_Handler();

        // FTP details are read from the attributes when the action is invoked.
        FTP_ServerInformation lFTP_ServerInformation = new FTP_ServerInformation(
                this.getFtpServerIpAddress(null),
                this.getPasswordToFTP_Server(null),
                this.getUser(null),
                this.getUpFilePathOnFtpServer(null));

        // Each attribute handler is passed together with its current value. The handler can then
        // be written through while the value stays a snapshot from this moment. Only the value is
        // passed for the actual type.
        SetRequestedTypeOfUP_RequestEvent lEvent = new SetRequestedTypeOfUP_RequestEvent(
                this,
                this.getDocumentNumber(null),
                this.getDocumentRevision(null),
                aRequestedTypeOfUP,
                this.myAttributeRequestedTypeOfUP_Handler,
                this.myAttributeRequestedTypeOfUP_Handler.get(),
                this.myAttributeInstalledTypeOfUP_Handler,
                this.myAttributeInstalledTypeOfUP_Handler.get(),
                this.myAttributeActivatedTypeOfUP_Handler,
                this.myAttributeActivatedTypeOfUP_Handler.get(),
                this.myAttributeActualTypeOfUP_Handler.get(),
                this.getState(null),
                this.getUpgradeControlFilePath(null),
                this.getOriginalUpgradeControlFilePath(null),
                lFTP_ServerInformation
        );
        lActionSetRequestedTypeOfUP_Handler.setRequestedTypeOfUP(lEvent);
        // The types that the attribute handlers took are stored with the caller's transaction, else
        // with one of its own.
        Control control = aCoordinator == null ? Transaction.create() : null;
        data.handleTransaction(control == null ? aCoordinator : Transaction.getCoordinator(control), MoData.WRITE_ACCESS);
        if (control != null) {
            Transaction.commit(control);
        }
    }

    /**
     * Simulation method: starts a simulated PnP auto installation.
     */
    public void actionStartAutoInstall(
            ManagedObject aPiuTypeMo,
            int aNumberOfInstalls,
            int aDelay,
            Coordinator aCoordinator)
            throws MoAccessException
    {
        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(
                    this.getClass(),
                    20,
                    "actionStartAutoInstall(ManagedObject aPiuTypeMo, int aNumberOfInstalls, int aDelay, Coordinator aCoordinator)",
                    "aPiuTypeMo: " + aPiuTypeMo +
                            "\n\taNumberOfInstalls: " + aNumberOfInstalls +
                            "\n\taDelay: " + aDelay +
                            "\n\taCoordinator: " + SuLib.toString(aCoordinator)
            );
        }

        // Arguments are forwarded unchanged to the simulation. This action neither reloads trace
        // properties nor resets forced PreUpgrade.
        new SimulatePnP_AutoInstall().start(
                aPiuTypeMo,
                aNumberOfInstalls,
                aDelay,
                aCoordinator);
    }

    public int actionShrink(Coordinator aCoordinator)
            throws MoAccessException
    {
        if (!reloadTraceProperties())
            Trace.warning(this.getClass(), "actionShrink(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(this.getClass(), 20, "actionShrink(Coordinator aCoordinator)", "aCoordinator: "
                                                                                                             + SuLib.toString(aCoordinator)
            );
        }

        this.resetForcedPreUpgrade();

        // The handler receives this MO, while the event carries only the values read here.
        ActionShrinkHandler lActionShrink_Handler = new ActionShrinkHandler(this);
        ShrinkRequestEvent lShrinkEvent = new ShrinkRequestEvent(
                this,
                this.getDocumentNumber(null),
                this.getDocumentRevision(null),
                ActualTypeOfUP.getInstance(this.getActualTypeOfUP(null)),
                this.getUpgradeControlFilePath(null),
                this.getPreUpgradeState(null),
                this.getStateValue());

        // Always reset the omitted verify checks before shrinking
        this.myOmittVerifyUpgradeChecks = new int[0];

        return lActionShrink_Handler.shrink(lShrinkEvent);
    }


    public int actionUpdate(Coordinator aCoordinator) throws MoAccessException
    {
        if (!reloadTraceProperties())
        {
            Trace.warning(this.getClass(),
                 "actionUpdate(Coordinator aCoordinator)",
                 "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(this.getClass(),
                    20,
                    "actionUpdate(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        // Check if the UP is a virtual UP - if it is, the Update action is not allowed.
        if (isVirtualUP())
        {
            Trace.log1(this.getClass(), "actionUpdate(Coordinator aCoordinator)",
                    "Requested Update rejected due to the Upgrade Package Mo is an virtual UP.\n\tThe virtual UP LDN: "
                    + this.getLocalDistinguishedName());
            throw new ActionNotAllowedException("Requested Update rejected due to the Upgrade Package Mo is an " +
                                                "virtual UP.");
        }

        // An update starts from INSTALL_COMPLETED or UPGRADE_COMPLETED only, the states its failure
        // puts the UP back in (UpdateController.handleUpdateFailure).
        final int lState = getStateValue();
        if (lState != EnumUpgradePackageState.INSTALL_COMPLETED && lState != EnumUpgradePackageState.UPGRADE_COMPLETED)
        {
            Trace.log1(this.getClass(), "actionUpdate(Coordinator aCoordinator)",
                    "Requested Update rejected due to wrong state. State: " + SuLib.translateStateValueToString(lState));
            throw new ActionNotAllowedException("Action not accepted, Wrong state : " + lState);
        }


        ActionUpdateHandler lUpdateHandler = new ActionUpdateHandler(
                this.myAttributeActivatedTypeOfUP_Handler,
                this,
                this);

        FTP_ServerInformation lFTP_ServerInformation = new FTP_ServerInformation(
                    this.getFtpServerIpAddress(null),
                    this.getPasswordToFTP_Server(null),
                    this.getUser(null),
                    this.getUpFilePathOnFtpServer(null));

        // Most arguments are read from the attributes at call time. Later attribute changes
        // therefore do not reach this update. autoCreatedCV, rollbackCV, currentCase and
        // currentSequence are dereferenced directly, so each must hold an attribute object before
        // this action is invoked.
        final UpdateRequest2_Event lUpdateRequest_Event = new UpdateRequest2_Event(
                this,
                this.getBaseUP_UCF_Path(null),
                this.getPlugAndPlayAutoConfigurationIsAllowed(null),
                this.autoCreatedCV.getValue(null),
                false,
                this.rollbackCV.getValue(null),
                this.getDocumentNumber(null),
                this.getDocumentRevision(null),
                this.getOriginalUpgradeControlFilePath(null),
                this.getStateValue(),
                this.getProductionDate(null),
                this.getProductName(null),
                this.currentCase.getValue(null),
                this.currentSequence.getValue(null),
                this.getStepLabel(null),
                this.getTypeOfUpgradePackage(null),
                TypeOfUpgrade.Update,
                this.getUpgradeControlFilePath(null),
                this.getUP_CompatibilityIndex(null),
                this,
                0,
                this.getProgressCountValue(),
                this.myAttributeInstalledTypeOfUP_Handler.get(),
                this.cloneOmittVerifyChecks(),
                this.getSU_LogicCompatibilityIndex(null),
                this.getStepLabel(null),
                this.getCurrentSequenceLabel(null),
                this.getPreUpgradeState(null),
                RequestedTypeOfUP.getInstance(this.getRequestedTypeOfUP(null)),
                this.getHsiVariantInternal(),
                lFTP_ServerInformation,
                this.myAttributeActivatedTypeOfUP_Handler.get(),
                this.getStateValue(),
                this.getForcedPreUpgrade(null));

        // Always reset the omitted verify checks once they are passed to the update
        this.myOmittVerifyUpgradeChecks = new int[0];

        // The omitted checks were cleared before this call. They stay cleared even if the update
        // throws.
        return lUpdateHandler.update(lUpdateRequest_Event);
    }

    /**
     * ------------------- Action - Update FTP Server Data ------------------- <br>
     *
     * @param anFTP_ServerIP_Address
     *            The FTP_ServerIP_Address attribute
     * @param anUP_FilePathOnFTP_Server
     *            The UP_FilePathOnFTP_Server attribute
     * @param anFTP_ServerUserID
     *            The FTP_ServerUserID attribute
     * @param anFTP_ServerPassword
     *            The FTP_ServerPassword attribute
     * @param aCoordinator
     *            Transaction coordinator
     * @exception UpdateFTPServerDataException
     *                Raised if the FTP server data update is unsuccessful.
     */
    public void actionUpdateFTPServerData(String anFTP_ServerIP_Address,
            String anUP_FilePathOnFTP_Server,
            String anFTP_ServerUserID,
            String anFTP_ServerPassword,
            Coordinator aCoordinator) throws UpdateFTPServerDataException, MoAccessException {

        if (!reloadTraceProperties())
            Trace.warning(getClass(), "actionUpdateFTPServerData(String anFTP_ServerIP_Address, " +
                    "String anUP_FilePathOnFTP_Server, " +
                    "String anFTP_ServerUserID, " +
                    "String anFTP_ServerPassword, " +
                    "Coordinator aCoordinator)", "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)",
                    "anFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator)
            );
        }

        Trace.log1(getClass(), "actionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)",
                "Start Action - Update FTP Server Data"
                + "\n\tProduct number: " + getDocumentNumber(null)
                + "\n\tProduct revision: " + getDocumentRevision(null)
        );
        Trace.flushToTraceFile();

        try {
            // Set read/write lock
            data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

            ActionUpdateFTP_ServerDataHandler anActionUpdateFTP_ServerDataHandler = new ActionUpdateFTP_ServerDataHandler(this);
            anActionUpdateFTP_ServerDataHandler.updateFTP_ServerData(anFTP_ServerIP_Address, anUP_FilePathOnFTP_Server, anFTP_ServerUserID, anFTP_ServerPassword, aCoordinator);

            Trace.log1(getClass(), "actionUpdateFTPServerData ( String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator )",
                    "End Action - Update FTP Server Data\n");

        } catch (ActionNotAllowedException e) {
            throw e;

        } catch (TransactionRequiredException e) {
            Trace.error(getClass(),
                    "actionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)",
                    "TransactionRequiredException caught when trying to update the FTP server data." +
                    "anFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator), e
            );

            UpdateFTPServerDataException updateFTPServerDataException = new UpdateFTPServerDataException(
                    "Class name: " + getClass().getName()
                    + "\n\tactionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator"
                    + "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator)
                    + "\n\tTransactionRequiredException caught."
                    + "\n\tTransactionRequiredException: " + e
                    + "\n\tTransactionRequiredException data: " + e.toString()
            );
            throw updateFTPServerDataException;

        } catch (MoAccessException e) {
            Trace.error(getClass(),
                    "actionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)",
                    "MoAccessException caught when trying to update the FTP server data." +
                    "anFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator), e
            );

            UpdateFTPServerDataException updateFTPServerDataException = new UpdateFTPServerDataException(
                    "Class name: " + getClass().getName()
                    + "\n\tactionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator"
                    + "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator)
                    + "\n\tMoAccessException caught."
                    + "\n\tMoAccessException: " + e
                    + "\n\tMoAccessException data: " + e.toString()
            );
            throw updateFTPServerDataException;

        } catch (Throwable e) {
            Trace.error(getClass(),
                    "actionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)",
                    "Throwable caught when trying to update the FTP server data." +
                    "anFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator), e
            );

            UpdateFTPServerDataException updateFTPServerDataException = new UpdateFTPServerDataException(
                    "Class name: " + getClass().getName()
                    + "\n\tactionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator"
                    + "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator)
                    + "\n\tThrowable caught."
                    + "\n\tThrowable: " + e
                    + "\n\tThrowable data: " + e.toString()
            );
            throw updateFTPServerDataException;

        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * ------------------- Action - Upgrade ------------------- <br>
     *
     * @param c
     *            Transaction coordinator
     * @return int
     *         Action id of the initiated upgrade
     * @exception MoAccessException
     *                Raised if access control or the upgrade initiation fails.
     */
    public int actionUpgrade(Coordinator c) throws MoAccessException {

        if (!reloadTraceProperties())
            Trace.warning(getClass(), "actionUpgrade(Coordinator c)", "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "actionUpgrade ( Coordinator c )", "c: " + c);

        Trace.log1(getClass(), "actionUpgrade ( Coordinator c )",
                "Start Action - Upgrade"
                + "\n\tOn UP with Product number: " + getDocumentNumber(null)
                + "\n\tOn UP with Product revision: " + getDocumentRevision(null)
                + "\n\n\tCurrent active UP information - " + SuLib.getActiveUP_Information()
        );

        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            initiateUpgrade(TypeOfUpgrade.Upgrade);
            int anActionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Upgrade);

            Trace.log1(getClass(), "actionUpgrade ( Coordinator c )",
                    "End Action - Upgrade, upgrade initiated (Action ID: " + anActionId + ")\n"
            );
            return anActionId;

        } catch (MoAccessException e) {
            throw e;

        } finally {
            Trace.flushToTraceFile();
        }

    }

    /**
     * ------------------- Action - Verify Upgrade ------------------- <br>
     *
     * @param c
     *            Transaction coordinator
     * @return int
     *         Unique identifier for action group
     * @exception MoAccessException
     *                Raised if access control or the verification fails.
     */
    public int actionVerifyUpgrade(Coordinator c) throws MoAccessException {

        if (!reloadTraceProperties())
            Trace.warning(getClass(), "actionVerifyUpgrade(Coordinator c)", "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "actionVerifyUpgrade ( Coordinator c )", "c: " + c);

        Trace.log1(getClass(), "actionVerifyUpgrade ( Coordinator c )",
                "Start Action - Verify Upgrade"
                + "\n\tOn UP with Product number: " + getDocumentNumber(null)
                + "\n\tOn UP with Product revision: " + getDocumentRevision(null)
                + "\n\tCurrent active UP information - " + SuLib.getActiveUP_Information()
        );
        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            int anActionId = createActionId(ActionResultDataTypeOfInvokedActionValue.VerifyUpgrade);

            initiateVerify(anActionId);
            Trace.log1(getClass(), "actionVerifyUpgrade ( Coordinator c )",
                    "Action - Verify Upgrade - Initiated (Action ID: " + anActionId + ")\n"
            );
            return anActionId;

        } catch (NoPermissionException e) {
            Trace.log1(getClass(), "actionVerifyUpgrade ( Coordinator c )",
                    "NoPermissionException caught when performing access control,NoPermissionException info: " + e
            );
            throw e;

        } catch (ActionNotAllowedException e) {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "actionVerifyUpgrade ( Coordinator c  )",
                        "ActionNotAllowedException caught when trying to verify if upgrade is possible, Reason: " + e.toString()
                );
            }
            throw e;

        } catch (Exception e) {
            Trace.error(getClass(), "actionVerifyUpgrade ( Coordinator c  )",
                    "Exception caught when trying to verify if upgrade is possible, Reason: " + e.toString(), e
            );

            throw new VerifyUpgradeException("Exception caught when trying to verify if upgrade is possible, Reason: " + e.toString());

        } catch (Error e) {
            Trace.error(getClass(), "actionVerifyUpgrade ( Coordinator c  )",
                    "Error caught when trying to verify if upgrade is possible, Reason: " + e.toString(), e
            );

            throw new VerifyUpgradeException("Exception caught when trying to verify if upgrade is possible, Reason: " + e.toString());

        } finally {
            Trace.flushToTraceFile();
        }
    }

    public void actionCollectLMRefs(Coordinator aCoordinator) throws Throwable {
        if (Trace.valid(getClass(), 4)) {
            Trace.debug(
                    "actionCollectLMRefs(Coordinator aCoordinator)",
                    "aCoordinator: " + aCoordinator);
        }

        try {
            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Invoking the method collectFTC_OaM_PiuTypeLoadModuleRefInformatios() in ProgramCollector");
            ProgramCollector pc = new ProgramCollector();

            LinkedList loadLists = new LinkedList(
                    pc.collectFTC_OaM_PiuTypeLoadModuleRefInformatios());

            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Method collectFTC_OaM_PiuTypeLoadModuleRefInformatios() returned");

            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Requests for filtering of LMs for load class 100");
            LinkedList filteredLoadlists = pc.filterLMsWithHigherLoadClassThan(
                    loadLists, 100L);

            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Filtered");

            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Requests for sorting into common load lists");

            LinkedList commonLoadLists = pc.sortLoadLists(filteredLoadlists);

            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Sorted");

            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Load lists per PIU: " + commonLoadLists);

        } catch (Throwable e) {
            Trace.error(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Throwable caught", e);
        }
    }

    /**
     * ------------------- Action - Read Referring CV Information ------------------- <br>
     *
     * @param aCoordinator
     *            Transaction coordinator object
     * @return int
     *         Result of the read referring CV information handler
     */
    public int actionReadReferringCvInformation(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "actionReadReferringCvInformation(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        if (!reloadTraceProperties()) {
            Trace.warning(
                    getClass(),
                    "actionReadReferringCvInformation(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        resetForcedPreUpgrade();

        return new ActionReadReferringCvInformationHandler(this)
        .readReferringCvInformation(new ReadRefCV_InfoRequestEvent(this, getDocumentNumber(null), getDocumentRevision(null)));
    }

    public void addActionResult(Vector anActionResultDataContainers) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "addActionResult(Vector anActionResultDataContainers)", "anActionResultDataContainers: " + anActionResultDataContainers);

        Control transactionControl = null;

        StructAttribute[] actionResultsAsArray = null;

        try {
            if ((anActionResultDataContainers != null) && (!anActionResultDataContainers.isEmpty())) {
                transactionControl = TransactionServiceImpl.instance().getTransactionFactory().create(60 * 60);
                Coordinator coord = transactionControl.getCoordinator();

                // Set read/write lock
                data.handleTransaction(coord, MoData.WRITE_ACCESS);

                Enumeration theExistingActionResultDataElements = myActionResult.elements();
                StructAttribute theExistingStructAttr = null;
                int lastActionId = 0;
                int theGroupsNumber = 0;
                int theGroupActionId = 0;
                int theElementsInGroup = 0;
                Vector theArrayBuilder = new Vector();
                int theActionId = 0;

                // Copy the existing results, counting the groups and the size of the first group
                while (theExistingActionResultDataElements.hasMoreElements()) {
                    theExistingStructAttr = (StructAttribute) theExistingActionResultDataElements.nextElement();
                    theActionId = ((Integer) theExistingStructAttr.getValue(coord).getValue(ActionResultDataName.ActionId.getValue())).intValue();
                    // Counting number of groups and number of elements in the group
                    if (theGroupActionId == 0) {
                        theGroupActionId = theActionId;
                        lastActionId = theActionId;
                        theElementsInGroup++;
                        theGroupsNumber++;
                    } else if (theActionId == theGroupActionId) {
                        theElementsInGroup++;
                    } else if (theActionId != lastActionId) {
                        lastActionId = theActionId;
                        theGroupsNumber++;
                    }

                    // Building the array
                    theArrayBuilder.addElement(theExistingStructAttr);
                }

                // if too many groups, remove the first group
                if (theGroupsNumber == 4) {
                    theArrayBuilder.subList(0, theElementsInGroup).clear();
                }

                Enumeration theAdditionalActionResultDataContainerElements = anActionResultDataContainers.elements();

                while (theAdditionalActionResultDataContainerElements.hasMoreElements()) {
                    theArrayBuilder.addElement(createActionResultDataStruct((ActionResultDataContainer) theAdditionalActionResultDataContainerElements.nextElement()));
                }

                actionResultsAsArray = new StructAttribute[theArrayBuilder.size()];
                theArrayBuilder.copyInto(actionResultsAsArray);

                myActionResult.setValue(actionResultsAsArray);

                transactionControl.getTerminator().commit();
            }

        } catch (Exception e) {
            Trace.error(getClass(), "addActionResult(Vector anActionResultDataContainers)",
                    "Exception caught when trying to update attribute 'actionResultData', anActionResultDataContainers: " + anActionResultDataContainers, e
            );

            rollbackIfNeeded(transactionControl);
        }
    }

    public void addPropertyChangeListener(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, PropertyChangeListener aPropertyChangeListener) {

        if (Trace.valid(UpgradePackageMoImpl.class, 20)) {
            Trace.debug(
                    UpgradePackageMoImpl.class,
                    20,
                    "addPropertyChangeListener(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, PropertyChangeListener aPropertyChangeListener)",
                    "\n\taNotifyingUpgradePackagePropertyName: " + aNotifyingUpgradePackagePropertyName
                    + "\n\taPropertyChangeListener: " + aPropertyChangeListener
            );
        }

        myPropertyChangeSupport.addPropertyChangeListener(aNotifyingUpgradePackagePropertyName.getValue(), aPropertyChangeListener);
    }

	/*
	 * The UpgradePackage managed object. The static create methods build it either from a client
	 * request or from persistent shadow data. Delete is handed to ActionDeleteHandler and performed in
	 * a separate transaction.
	 */

	/**
	 * Creates an UpgradePackage ManagedObject.
	 *
	 * @param aParent
	 *        The parent ManagedObject.
	 * @param anAttributeList
	 *        The list of attributes.
	 * @param anIdentity
	 *        The identity suggested by the client.
	 * @param aSource
	 *        The source ManagedObject.
	 * @param aCoordinator
	 *        The Coordinator.
	 * @return The created ManagedObject.
	 * @throws MoAccessException
	 */
	public synchronized static ManagedObject create(ManagedObject aParent, AttrList anAttributeList, String anIdentity,
		ManagedObject aSource, Coordinator aCoordinator) throws MoAccessException {

		// First try to reload the property trace settings
		if (!reloadTraceProperties()) {
			// A failed reload is only logged, and create continues with the current trace
			// settings.
			Trace.warning(UpgradePackageMoImpl.class,
				"create(ManagedObject aParent, AttrList anAttributeList, String anIdentity, ManagedObject aSource, Coordinator aContext)",
				"Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
		}

		// The level check avoids building the message string when level 20 tracing is off.
		if (Trace.valid(UpgradePackageMoImpl.class, 20)) {
			Trace.debug(UpgradePackageMoImpl.class,
				20,
				"create ( ManagedObject aParent, AttrList attributes, String anIdentity, ManagedObject aSource, Coordinator aContext )",
				new StringBuffer().append("aParent: ").append(aParent).append("\n\tanAttributeList: ")
					.append(SuLib.attributeNames(anAttributeList)).append("\n\tanIdentity: ").append(anIdentity).append("\n\taSource: ")
					.append(aSource).append("\n\taContext: ").append(aCoordinator).toString());
		}

		Trace.log1(UpgradePackageMoImpl.class,
			"create ( ManagedObject aParent, AttrList attributes, String anIdentity, ManagedObject aSource, Coordinator aContext )",
			new StringBuffer().append("Start Operation - Create").append("\n\tRequested identity: ").append(anIdentity)
				.toString());

		try {

			// Checks that the supplied Transaction is valid.
			MoAttributeValidator.checkTransaction(aCoordinator);

			// Check that the parent is SwManagement MO
			MoAttributeValidator.checkParent(aParent, "SwManagement");

			// The transaction and the parent are validated before the request is handed on, so an
			// invalid coordinator or a parent other than SwManagement never reaches the
			// coordinator.
			ManagedObject theUpgradePackage = UpgradeCoordinator.instance().createUP_Request(aParent, anAttributeList,
				anIdentity, aSource, aCoordinator);

			Trace.log1(UpgradePackageMoImpl.class,
				"create ( ManagedObject parent, AttrList attributes, String identity, ManagedObject source, Coordinator aContext )",
				"End Operation - Create");

			return theUpgradePackage;
		} catch (CreateException e) {
			// This trace is filed under the UpgradePackageCreator class, not this class. It
			// therefore appears only when tracing is enabled for that class.
			if (Trace.valid(UpgradePackageCreator.class, 20)) {
				Trace.debug(UpgradePackageCreator.class,
					20,
					"create(ManagedObject aParent, AttrList anAttributeList, String anIdentifier, ManagedObject aSource, Coordinator aCoordinator)",
					new StringBuffer().append("CreateException exception caught.").append("\n\tCreateException info: ")
						.append(e).toString());
			}
			// Note that the CreateException is NOT handled by SUExceptionTrace since we do
			// not want a stack trace of this situation. A trace of level 20 is used above
			// instead if anything has to be traced.

			throw e; // The CreateException is passed through without further tracing

		} catch (Throwable e) {
			// Every other Throwable is traced and then either wrapped in a CreateException or
			// rethrown as it was, depending on needWrapping.
			SUExceptionTrace.traceWhenNeeded(UpgradePackageMoImpl.class, e, SUExceptionTrace.CREATING,
				"create ( ManagedObject parent, AttrList attributes, String identity, ManagedObject source, Coordinator aContext )",
				"At execution of create operation");
			// Wrap the exception in a CreateException when needed
			if (SUExceptionTrace.needWrapping(e, SUExceptionTrace.CREATING)) {
				throw new CreateException(e.toString());
			}
			// Otherwise just throw the original
			SUExceptionTrace.throwOriginal(e);
			return null; // Never reached!

		} finally {
			// Just flush trace data to the trace file if necessary
			Trace.flushToTraceFile();
		}
	}

	/**
	 * Recreates the UpgradePackage instance from persistent data.
	 *
	 * @param aParent
	 *        The parent of the UPG, which must be the SwManagement MO.
	 * @param anIdentity
	 *        The identity of the UPG.
	 * @param shadowData
	 *        The stored data of the UPG.
	 * @param anUpgradePackageCreateAttributeData
	 *        The data gathered in the create operation.
	 * @param aBaseUP_Data
	 *        The basic upgrade package info.
	 * @param aCoordinator
	 *        The Coordinator.
	 */
	public synchronized static ManagedObject create(ManagedObject aParent, String anIdentity,
		UpgradePackageShadowData shadowData, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData,
		BaseUP_Data aBaseUP_Data, Coordinator aCoordinator) throws MoAccessException {

		// Unlike the client create, recreation from persistent data does not reload trace
		// properties and writes no start or end log entry.
		if (Trace.valid(UpgradePackageMoImpl.class, 20)) {
			Trace.debug(UpgradePackageMoImpl.class,
				20,
				"create(ManagedObject aParent, String anIdentity, File anUpgradePackageControlFilePath, ProductData aProductData, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData, BaseUP_Data aBaseUP_Data, Coordinator aContext)",
				new StringBuffer().append("aParent: ").append(aParent).append("\n\tanIdentity: ").append(anIdentity)
					.append("\n\taShadowData: ").append(shadowData).append("\n\tanUpgradePackageCreateAttributeData: ")
					.append(anUpgradePackageCreateAttributeData).append("\n\taBaseUP_Data: ").append(aBaseUP_Data)
					.append("\n\taContext: ").append(SuLib.toString(aCoordinator)).toString());
		}

		try {

			// Checks that the supplied Transaction is valid.
			MoAttributeValidator.checkTransaction(aCoordinator);

			// Check that the parent is SwManagement MO
			MoAttributeValidator.checkParent(aParent, "SwManagement");

			// UPCF Original is constructed from UPCF by adding the suffix "Original"
			File anUpgradePackageControlFilePath = shadowData.getUpgradeControlFile();

			// All six product fields are copied from the stored data. A null product data or
			// control file ends in a NullPointerException, which the catch below wraps into a
			// CreateException.
			ProductDataContainer aProductData = new ProductDataContainer(shadowData.getProductData().getNumber(),
					shadowData.getProductData().getRevision(), shadowData.getProductData().getName(), shadowData
							.getProductData().getDate(), shadowData.getProductData().getType(), shadowData
							.getProductData().getInformation());

			String aTypeOfUpgradePackage = shadowData.getTypeOfUP();
			RequestedTypeOfUP aRequestedUPType = shadowData.getRequestedTypeOfUP();

			// Default empty productData
			ProductDataContainer anEmptyProductData = new ProductDataContainer("", "", "", "", "", "");

			BasedOnContainer[] basedOns = shadowData.getBasedOns();
			Vector<Struct> basedOnList = new Vector<Struct>(1);

			// The empty container is kept when no based-on entry carries product data. Entries
			// whose product data is null are skipped, so three based-ons with one null give two
			// structs.
			BasedOnUpgradePackagesContainer baseUPs = new BasedOnUpgradePackagesContainer();
			for (int i = 0; i < basedOns.length; i++) {
				ProductDataContainer prodData = basedOns[i].getProductData();
				if (prodData != null) {
					basedOnList.addElement(prodData.toStruct());
				}
			}
			if (basedOnList.size() > 0) {
				Struct[] basedOnArray = new Struct[basedOnList.size()];
				basedOnList.toArray(basedOnArray);
				baseUPs = new BasedOnUpgradePackagesContainer(basedOnArray);
			}

			// Default empty sequences information structure
			SupportedSequenceInformation emptySupported = new SupportedSequenceInformation(new LinkedList());
			// One empty instance is shared by all three positions of the valid sequences
			// information.
			ValidSequencesInformation emptyValidSequences = new ValidSequencesInformation(emptySupported,
				emptySupported, emptySupported);

			// The original control file path is the absolute path with "Original" appended
			// directly, without any separator. For example, "/d/up.xml" becomes
			// "/d/up.xmlOriginal".
			return new UpgradePackageMoImpl(aParent, anIdentity,
				anUpgradePackageControlFilePath, aProductData, anUpgradePackageCreateAttributeData, aBaseUP_Data,
				anUpgradePackageControlFilePath.getAbsolutePath() + "Original", true, aTypeOfUpgradePackage,
				anEmptyProductData, "", baseUPs, emptyValidSequences, false, aRequestedUPType, aCoordinator);

		} catch (MoAccessException e) {
			// A MoAccessException is passed on unchanged. Any other exception is wrapped using
			// only its toString(), so its stack trace is lost.
			throw e; // Pass on any MoAccessException
		} catch (Exception e) {
			// Wrap any other exception in a CreateException
			throw new CreateException(e.toString());
		}
	}

	/**
	 * Deletes an initialized UpgradePackage ManagedObject.
	 *
	 * @param aCoordinator
	 *        The Coordinator.
	 * @throws MoAccessException
	 *         If the delete is not allowed in the current state or fails.
	 */
	public void delete(Coordinator aCoordinator) throws MoAccessException {

		// First try to reload the property trace settings
		if (!reloadTraceProperties()) {
			// Log this but continue!
			Trace
				.warning(getClass(), "delete(Coordinator context)",
					"Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
		}

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "delete ( Coordinator context )", new StringBuffer().append("context: ").append(
				aCoordinator).toString());
		}

		Trace.log1(getClass(), "delete ( Coordinator context )", new StringBuffer().append("Start Operation - Delete")
			.append("\n\tProduct number: ").append(getDocumentNumber(null)).append("\n\tProduct revision: ").append(
				getDocumentRevision(null)).toString());
		// The start entry is flushed before the state check, so it reaches the trace file even
		// when the delete is refused.
		Trace.flushToTraceFile();

		// Check the state. It can not be deleted while another action is in execution
		if (getStateValue() == EnumUpgradePackageState.AWAITING_CONFIRMATION || getStateValue() == EnumUpgradePackageState.INSTALL_EXECUTING || getStateValue() == EnumUpgradePackageState.UPGRADE_EXECUTING) {

			// The message carries the current state value, so a refused delete shows which state
			// caused the conflict.
			throw new ActionNotAllowedException(new StringBuffer().append(
				"The action is not allowed due to a conflict with an other action that is in execution..").append(
				"\n\tThe state of the UP MO is: ").append(getStateValue()).toString());
		}

		// Start to delete right away
		handleDelete();

	}

	/**
	 * When a RestoreSU operation allows the execution of the delete operation to be completed then this operation can
	 * be used for that.
	 */
	public void proceedWithDeleteRestoreSU() throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "proceedWithDeleteRestoreSU()");
		}

		// Unlike delete(), this path neither reloads trace properties nor checks the state, so the
		// caller must already have decided that deletion may proceed.
		handleDelete();

	}

	/**
	 * First we need to verify with the ActionDeleteHandler controller if deletion is allowed.
	 *
	 * @throws MoAccessException
	 *         -
	 */
	private void handleDelete() throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "handleDelete(boolean anIsRestoreSU_EventHandlerToBeActivated)");
		}

		// Flag to indicate if the RestoreSU_EventHandler has been activated.
		boolean isRestoreSU_EventHandlerActivated = false;

		try {

			// The flag is set only when activation reports true. This way the finally block
			// deactivates the handler only if this call activated it.
			if (activateRestoreSU_EventHandler(false)) {
				isRestoreSU_EventHandlerActivated = true;
			}

			// Create UpgradePackageDocumentId
			String theUpgradePackageDocumentId = SuLib.createUpgradePackageDocumentId(getDocumentNumber(null),
				getDocumentRevision(null));

			// Create an event and send to ActionDeleteHandler
			DeleteRequestEvent theDeleteRequestEvent = new DeleteRequestEvent(this, // The source
				this.getLocalDistinguishedName(), // The UpgradePackage MOID
				theUpgradePackageDocumentId, // The Upgrade Package Document Id
				getDocumentNumber(null), getDocumentRevision(null), getUpgradeControlFilePath(null),
				getOriginalUpgradeControlFilePath(null), this, // The UP MO
				getPreUpgradeState(null), getPreviousState(null), getStateValue(), getPreviousJavaHeapSize(null),
				getRemovedJavaLMsAtPreUpgrade(null), getPreUpgradeExecutingPhase(null));

			// If allowed then continue
			if (new ActionDeleteHandler(this).deleteUP_Request(theDeleteRequestEvent)) {

				// Now delete this UPG instance
				// Create an own Transaction and Coordinator just here...
				Control control = null;
				// Any Throwable from the deletion steps is logged at info level and the
				// transaction is rolled back. Nothing is rethrown, so the caller returns normally
				// even when the UP MO still exists.
				try {

					// The deletion runs in a transaction of its own. The coordinator passed to
					// delete() is only traced and never used here, so the removal commits or rolls
					// back independently of the caller's transaction.
					control = Transaction.create();
					Coordinator coordinator = Transaction.getCoordinator(control);

					// Obtains the needed lock.
					data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
					// The write lock must be taken before the framework delete, the MO data
					// removal, the product repository deregistration and the service removal. All
					// four then share one coordinator and are committed together below.
					super.delete(coordinator);

					// Remove the MO data
					data.delete(coordinator);

					// Unregister from product repository
					ProductRepository.instance().deregisterUp(this);

					// Unregister from ServiceLocatorFacade.getRepository()
					ServiceLocatorFacade
						.getRepository()
						.removeService(this,
							UpgradePackageAccess.class,
							coordinator);

					// Commit only after every unregistration step has succeeded. A failure in any
					// step rolls all of them back together.
					Transaction.commit(control);

					// The end entry is written only after a successful commit.
					Trace.log1(getClass(), "delete ( Coordinator context )", new StringBuffer().append(
						"End Operation - Delete").append("\n").toString());

				} catch (Throwable t1) {
					// Unable to delete the upgrade package or something after performing deletion has failed.
					// Continue
					Trace.info(getClass(), "delete(Coordinator context)",
						"Throwable caught when trying to delete the UpgradePackage MO, Throwable = " + t1);
					// Now rollback the transaction
					Transaction.rollback(control);
				}

				// The trace is flushed after both the commit and the rollback path.
				Trace.flushToTraceFile();

			} else {
				// A denied delete is silent to the caller. The method returns normally and the
				// only trace of the refusal is at level 20.
				if (Trace.valid(getClass(), 20)) {
					Trace.debug(getClass(), 20, "delete(Coordinator context)", "Delete not allowed to execute.");
				}
				// Delete could not be allowed.
			}

		} catch (MoAccessException me) {
			// Only MoAccessException is caught, and it is rethrown unchanged. Runtime exceptions
			// also propagate, and the finally block still deactivates the handler in both cases.
			throw me; // Pass on the throwable
		} finally {
			// Deactivate the RestoreSU_EventHandler if it was activated
			if (isRestoreSU_EventHandlerActivated) {
				// This runs on success, on denial and on exception, so an activated
				// RestoreSU_EventHandler never stays active after handleDelete.
				deactivateRestoreSU_EventHandler();
			}
		}

	}

	/**
	 * This is not handled by UpgradePackage ManagedObject.
	 */
	public void finished() {
	}

	/**
	 * For identification of the SPI-SG services an Upgrade Package must have an ID that is "relatively unique". As
	 * long as only one action is executed at a time in a certain Upgrade Package MO it's sufficent. <br>
	 * <br>
	 * Only the actions that are possible to invoke in the UP MO may use this API. The use of this API should be
	 * terminated if other actions than initial, verify or upgrade seeks to use this.
	 *
	 * @param anActionResultDataTypeOfInvokedActionvalue
	 *        If this i initial, verify or upgrade then it's the actionID that is wanted. Otherwise -1 is returned.
	 * @return An integer that must be unique in currently used values in this UP MO.
	 */

	public int getActionID(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionvalue) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getActionID(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionvalue)", new StringBuffer().append(
				"anActionResultDataTypeOfInvokedActionvalue: ").append(anActionResultDataTypeOfInvokedActionvalue)
					.append("\n\tcurrentlyUsedActionIds: ").append(currentlyUsedActionIds).toString());
		}

		// -1 is returned whenever no id is found for the given action type.
		int theActionIdIntValue = -1;

		try {
			// The key is the toString() of the action type, so stored keys must use the same
			// string form. An unknown type, or any exception during lookup, is traced as an error
			// and yields -1.
			Integer theActionIdInteger = (Integer) currentlyUsedActionIds.get(anActionResultDataTypeOfInvokedActionvalue
					.toString());
			if (null != theActionIdInteger) {
				theActionIdIntValue = theActionIdInteger.intValue();
			} else {
				Trace
					.error(
						getClass(),
						"getActionID(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionvalue)",
						"Unexpected type of action received, no actionId stored for this type of action, anActionResultDataTypeOfInvokedActionvalue: " + anActionResultDataTypeOfInvokedActionvalue);
			}
		} catch (Exception e) {
			Trace
				.error(
					getClass(),
					"getActionID(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionvalue)",
					"Exception caught when trying to get actionId, anActionResultDataTypeOfInvokedActionvalue: " + anActionResultDataTypeOfInvokedActionvalue,
					e);
		}

		if (Trace.valid(getClass(), 21)) {
			Trace.debug(getClass(), 21, "getActionID(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionvalue)", new StringBuffer().append(
				"Returning - theActionIdIntValue: ").append(theActionIdIntValue).toString());
		}

		return theActionIdIntValue;
	}

	/**
	 * Returns the attribute actionResult from the UpgradePackage MO.
	 *
	 * @return Sequence of structs containing:
	 *         -actionID int
	 *         -actionResult ActionResultData
	 *         -resultInfo string
	 *
	 * @throws MoAccessException
	 */
	public Struct[] getActionResult(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getActionResult(Coordinator aCoordinator)", new StringBuffer().append(
				"aCoordinator: ").append(aCoordinator).toString());
		}

		// Obtains the needed lock to ensure the Transaction is valid.
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		// The array is sized from size() before iterating, so the sequence must not change between
		// these two calls. The read lock taken above is held for that.
		Enumeration e = myActionResult.elements();
		int theSize = myActionResult.size();
		int i = 0;
		Struct[] theActionResultArray = new Struct[theSize];
		while (e.hasMoreElements()) {
			// All elements in actionResult are of type StructAttribute.
			StructAttribute theElement = (StructAttribute) e.nextElement();
			// Each element must be a StructAttribute, otherwise a ClassCastException ends the
			// call. An empty sequence gives an empty array.
			theActionResultArray[i] = theElement.getValue(aCoordinator);
			i++;
		}
		return theActionResultArray;

	}

	/**
	 * Returns the attribute activatedTypeOfUP from the UpgradePackage MO.
	 *
	 * @return activatedTypeOfUP.
	 * @throws MoAccessException
	 *         If an exception occurs.
	 */
	public int getActivatedTypeOfUP(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getActivatedTypeOfUP(Coordinator aCoordinator)", new StringBuffer().append(
				"aCoordinator: ").append(aCoordinator).toString());
		}

		try {
			return myAttributeActivatedTypeOfUP_Handler.getValue(aCoordinator);
		} catch (MoAccessException mae) {
			Trace.error(getClass(), "getActivatedTypeOfUP(Coordinator aCoordinator)",
				"MoAccessException caught when trying to get attribute 'activatedTypeOfUP'.", mae);
			// Just let the MoAccessException continue ...
			throw mae;
		}

	}

	/**
	 * Returns the attribute actualTypeOfUP from the UpgradePackage MO.
	 *
	 * @return actualTypeOfUP.
	 * @throws MoAccessException
	 *         If an exception occurs.
	 */
	public int getActualTypeOfUP(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getActualTypeOfUP(Coordinator aCoordinator)", new StringBuffer().append(
				"aCoordinator: ").append(aCoordinator).toString());
		}

		try {
			return myAttributeActualTypeOfUP_Handler.getValue(aCoordinator);
		} catch (MoAccessException mae) {
			Trace.error(getClass(), "getActualTypeOfUP(Coordinator aCoordinator)",
				"MoAccessException caught when trying to get attribute 'actualTypeOfUP'.", mae);
			// Just let the MoAccessException continue ...
			throw mae;
		}

	}

	/**
	 * Returns the administrative data as a struct of attribute names and string values.
	 */
	public Struct getAdministrativeData(Coordinator c) throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace
				.debug(getClass(), 22, "getAdministrativeData ( Coordinator c )", new StringBuffer().append("c: ")
					.append(c).toString());
		}
		// A read lock is taken before any attribute is read, which also checks the coordinator.
		data.handleTransaction(c, MoData.READ_ACCESS);
		Enumeration elements = admData.elements();
		Vector names = new Vector(16);
		Vector values = new Vector(16);
		while (elements.hasMoreElements()) {
			Attribute elem = (Attribute) elements.nextElement();
			names.addElement(elem.getName());
			// Every element of admData must be a StringAttribute. Names and values are added in
			// the same order, so index i of both arrays describes the same field.
			values.addElement(((StringAttribute) elem).getValue(c));
		}
		String[] nameArr = new String[names.size()];
		Object[] valueArr = new Object[values.size()];
		names.copyInto(nameArr);
		values.copyInto(valueArr);
		// An empty admData gives a struct with no fields. For example, two attributes give nameArr
		// and valueArr of length 2, paired by index.
		return new StructImpl(nameArr, valueArr);
	}

    /*
     * Implementation of the UpgradePackage managed object interface.
     *
     */

    public Struct getAdministrativeDataAsBasedOnUpgradePackagesElement(
            Coordinator aCoordinator) throws MoAccessException {
        if (Trace
                .valid(
                        getClass(),
                        22)) {
            Trace
                    .debug(
                            getClass(),
                            22,
                            "getAdministrativeDataAsBasedOnUpgradePackagesElement(Coordinator aCoordinator)",
                            "aCoordinator: " + aCoordinator);
        }
        data.handleTransaction(aCoordinator,
                MoData.READ_ACCESS);

        // The field names and their order match the based-on package element. values[i] belongs to
        // names[i], so both arrays must be changed together.
        String[] names = { "productNumber",
                "productRevision", "productName",
                "productionDate", "productInfo"};
        Object[] values = new Object[names.length];
        StructImpl struct = null;

        for (int i = 0; i < names.length; i++) {
            // Each listed name must exist in admData as a StringAttribute, or the cast or lookup
            // fails.
            StringAttribute stringAttribute = (StringAttribute) admData
                    .getElement(names[i], aCoordinator);
            values[i] = stringAttribute.getValue(aCoordinator);
        }

        struct = new StructImpl(names, values);
        return struct;
    }

    public Object[] getAttributes(String[] anAttributeNames,
            Coordinator aCoordinator) throws MoAccessException {
        if (Trace
                .valid(
                        getClass(),
                        22)) {
            Trace
                    .debug(
                            getClass(),
                            22,
                            "getAttributes (String anAttributeNames[], Coordinator aCoordinator )",
                            "aCoordinator: "
                                    + aCoordinator
                                    + "\n\tmyUpgradePackageRelatedCVsDataContainer: "
                                    + myUpgradePackageRelatedCVsDataContainer);
        }

        try {
            // The calculated values are cached only for the duration of this call.
            if (isCV_DataRequested(anAttributeNames)) {
                // The lookup is keyed on the stored document id attribute, not on one rebuilt from
                // number and revision. It happens before super.getAttributes, so the value is
                // already loaded when the individual attribute values are read.
                myUpgradePackageRelatedCVsDataContainer = UpgradePackageRemover
                        .instance()
                        .getUpgradePackageCV_Information(
                                upgradePackageDocumentId.getValue(null));
            }

            if (isDeletePreventingUPsRequested(anAttributeNames)) {
                // The stored document id is passed together with the administrative number and
                // revision. These are read with a null coordinator, not with the caller's one.
                myDeletePreventingUPs = UpgradePackageRemover.instance()
                        .getUPsPreventingDeleteOfUpgradePackage(
                                upgradePackageDocumentId.getValue(null),
                                getDocumentNumber(null), getDocumentRevision(null));
            }

            if (isDeleteableRequested(anAttributeNames)) {
                // The package is deleteable only if every related CV is deleteable. If any CV is
                // not, the result is false and no UP check is made.
                if (myUpgradePackageRelatedCVsDataContainer
                        .allCVsAreDeleteable()) {
                    // If the preventing UPs were already fetched in this call, deleteable means
                    // the list is empty. For example, one preventing UP gives false. Otherwise the
                    // remover is asked directly, and the pre-upgrade state is passed in as well.
                    if (myDeletePreventingUPs != null) {
                        if (myDeletePreventingUPs.length == 0) {
                            myIsDeleteable = new Boolean(true);
                        } else {
                            myIsDeleteable = new Boolean(false);
                        }
                    } else {
                        myIsDeleteable = new Boolean(UpgradePackageRemover
                                .instance().isUpgradePackageDeleteable(
                                        upgradePackageDocumentId.getValue(null),
                                        getDocumentNumber(null), getDocumentRevision(null),
                                        getPreUpgradeState(null)));
                    }
                } else {
                    myIsDeleteable = new Boolean(false);
                }
            }

            // All requested values, including the ones computed above, come from the base class
            // while the per-call fields are still set.
            return super.getAttributes(anAttributeNames, aCoordinator);
        } catch (MoAccessException e) {
            throw e;
        } finally {
            // Clearing here, on both normal return and exception, keeps results from one
            // getAttributes call from being reused by later reads or by another call.
            myUpgradePackageRelatedCVsDataContainer = null;
            myDeletePreventingUPs = null;
            myIsDeleteable = null;
        }
    }

    public BasedOnData getBasedOnData(Coordinator context) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getBasedOnData(Coordinator context)",
                    "context: " + SuLib.toString(context));
        }

        BasedOnData basedOnData = null;

        try {
            data.handleTransaction(context, MoData.READ_ACCESS);
            // Only the last element of the sequence is used. For example, with three based-on
            // packages, index 2 gives the product number and revision. An empty sequence returns
            // null, not a BasedOnData.
            int numberBasedOnUpgradePackages = myBasedOnUpgradePackages.size();

            if (myBasedOnUpgradePackages.size() > 0) {
                Attribute basedOnUpgradePackages[] = myBasedOnUpgradePackages.getValue(context);

                String productNumber = (String) ((StructAttribute) basedOnUpgradePackages[numberBasedOnUpgradePackages - 1]).getValue(context).getValue("productNumber");
                String productRevision = (String) ((StructAttribute) basedOnUpgradePackages[numberBasedOnUpgradePackages - 1]).getValue(context).getValue("productRevision");
                basedOnData = new BasedOnData(productNumber, productRevision);
            }
        } catch (MoAccessException e) {
            // Rethrown as is, so that the Throwable handler below does not wrap it.
            throw e;
        } catch (Throwable unknownException) {
            Trace.error(getClass(), "getBasedOnData(Coordinator context)",
                    "Throwable caught when trying to get product inventory data: 'BasedOnData',\n\tcontext: " +
                    SuLib.toString(context), unknownException);
            // Any other failure, including a failing cast, reaches the caller as an
            // UpgradePackageException. Only its toString text is passed on, and the stack trace
            // goes to Trace.error.
            throw new UpgradePackageException(unknownException.toString());
        }

        return basedOnData;
    }

    public Struct[] getBasedOnUpgradePackages(Coordinator aCoordinator)
            throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getBasedOnUpgradePackages(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        Enumeration basedOnUpgradePackagesEnumeration = myBasedOnUpgradePackages
                .elements();
        // The array is sized from size() and filled in enumeration order. This assumes the
        // enumeration yields exactly size() elements.
        Struct basedOnUpgradePackagesStructs[] = new Struct[myBasedOnUpgradePackages
                .size()];
        int i = 0;

        while (basedOnUpgradePackagesEnumeration.hasMoreElements()) {
            // Each element is expected to be a StructAttribute. Any other element type fails with
            // a ClassCastException.
            basedOnUpgradePackagesStructs[i] = ((StructAttribute) basedOnUpgradePackagesEnumeration
                    .nextElement()).getValue(aCoordinator);
            i++;
        }

        return basedOnUpgradePackagesStructs;
    }

    /**
     * Returns a Collection of ProductDataContainer objects containing
     * production information about the UP-package(s) this UP-package is based
     * on.
     */
    public Collection getBasedOnUpgradePackagesAsProductDatas(
            Coordinator context) throws MoAccessException {

        Collection productDatas = null;

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getBasedOnUpgradePackagesAsProductDatas(Coordinator aCoordinator)",
                    "context: " + SuLib.toString(context));
        }

        try {
            data.handleTransaction(context, MoData.READ_ACCESS);
            // An empty based-on sequence gives an empty list, not null. Entries keep the order of
            // the sequence.
            productDatas = new LinkedList<ProductDataContainer>();
            Struct[] basedOnUpgradePackages = getBasedOnUpgradePackages(context);

            for (int indexOfUpgradePackage = 0; indexOfUpgradePackage < basedOnUpgradePackages.length; indexOfUpgradePackage++) {
                // The fifth constructor argument is always null here. The other fields are taken
                // by name from the based-on struct.
                productDatas.add(new ProductDataContainer(
                        (String) basedOnUpgradePackages[indexOfUpgradePackage]
                                .getValue("productNumber"),
                        (String) basedOnUpgradePackages[indexOfUpgradePackage]
                                .getValue("productRevision"),
                        (String) basedOnUpgradePackages[indexOfUpgradePackage]
                                .getValue("productName"),
                        (String) basedOnUpgradePackages[indexOfUpgradePackage]
                                .getValue("productionDate"),
                        null,
                        (String) basedOnUpgradePackages[indexOfUpgradePackage]
                                .getValue("productInfo")
                        ));
            }
        } catch (MoAccessException e) {
            throw e;
        } catch (Throwable unknownException) {
            Trace.error(
                    getClass(),
                    "getBasedOnUpgradePackagesAsProductDatas(Coordinator aCoordinator)",
                    "Throwable caught.\n\tcontext: " + SuLib.toString(context),
                    unknownException);
            throw new UpgradePackageException(unknownException.toString());
        }

        return productDatas;
    }

    public void setBaseUP_Data(BaseUP_Data aBaseUP_Data,
            Coordinator aCoordinator) throws MoAccessException {
        if (Trace
                .valid(
                        getClass(),
                        22)) {
            Trace
                    .debug(
                            getClass(),
                            22,
                            "setBaseUP_Data(BaseUP_Data aBaseUP_Data, Coordinator aCoordinator)",
                            "aBaseUP_Data: " + aBaseUP_Data
                                    + "aCoordinator: "
                                    + SuLib.toString(aCoordinator));
        }
        // Write access is taken once before the four fields are set. The fields are set one after
        // another, so a failure partway leaves the earlier ones already updated.
        data.handleTransaction(aCoordinator,
                MoData.WRITE_ACCESS);
        StringAttribute stringAttribute = (StringAttribute) myBaseUP_Data
                .getElement("baseUP_ProductNumber",
                        aCoordinator);
        stringAttribute.setValue(aBaseUP_Data.productNumber);
        stringAttribute = (StringAttribute) myBaseUP_Data.getElement(
                "baseUP_ProductRevision", aCoordinator);
        stringAttribute.setValue(aBaseUP_Data.productRevision);
        stringAttribute = (StringAttribute) myBaseUP_Data.getElement(
                "baseUP_ProductName", aCoordinator);
        stringAttribute.setValue(aBaseUP_Data.productName);
        stringAttribute = (StringAttribute) myBaseUP_Data.getElement(
                "baseUP_UCF_Path", aCoordinator);
        // The absolute control file path is stored under the element name baseUP_UCF_Path.
        stringAttribute.setValue(aBaseUP_Data.upgradeControlFileAbsolutePath);
    }

    public Struct getBaseUP_Data(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getBaseUP_Data ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myBaseUP_Data.getValue(aCoordinator);
    }

    public String getBaseUP_ProductName(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getBaseUP_ProductName ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        // The transaction is handled inside getBaseUP_Data. The same holds for the other baseUP_
        // getters.
        Struct struct = getBaseUP_Data(aCoordinator);
        return (String) struct
                .getValue("baseUP_ProductName");
    }

    public String getBaseUP_ProductNumber(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getBaseUP_ProductNumber ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        Struct struct = getBaseUP_Data(aCoordinator);
        return (String) struct
                .getValue("baseUP_ProductNumber");
    }

    public String getBaseUP_ProductRevision(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getBaseUP_ProductRevision ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        Struct struct = getBaseUP_Data(aCoordinator);
        return (String) struct
                .getValue("baseUP_ProductRevision");
    }

    public String getBaseUP_UCF_Path(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getBaseUP_UCF_Path ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        Struct struct = getBaseUP_Data(aCoordinator);
        return (String) struct
                .getValue("baseUP_UCF_Path");
    }

    public String getConfirmationDeadline(Coordinator c)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getConfirmationDeadline ( Coordinator c )", "c: " + c);
        }
        data.handleTransaction(c, MoData.READ_ACCESS);
        return confirmationDeadline.getValue(c);
    }

    public String getCurrentSequenceLabel(Coordinator c)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getCurrentSequenceLabel ( Coordinator c )", "c: " + c);
        }
        data.handleTransaction(c, MoData.READ_ACCESS);
        return currentSequence.getValue(c);
    }

    public void setCPP_UP_Version(ProductDataContainer aCPP_UP_Version,
            Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "setCPP_UP_Version(ProductDataContainer aCPP_UP_Version, Coordinator aCoordinator)",
                    "aCPP_UP_Version: " + aCPP_UP_Version + "\n\taCoordinator: " +
                    SuLib.toString(aCoordinator));
        }
        // Write access is taken before the five elements are updated in order. A failure partway
        // leaves the earlier elements already changed.
        data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
        StringAttribute stringAttribute = (StringAttribute) myCPP_UP_Version
                .getElement("productNumber", aCoordinator);
        stringAttribute.setValue(aCPP_UP_Version.getNumber());
        stringAttribute = (StringAttribute) myCPP_UP_Version.getElement(
                "productRevision", aCoordinator);
        stringAttribute.setValue(aCPP_UP_Version.getRevision());
        stringAttribute = (StringAttribute) myCPP_UP_Version.getElement(
                "productName", aCoordinator);
        stringAttribute.setValue(aCPP_UP_Version.getName());
        stringAttribute = (StringAttribute) myCPP_UP_Version.getElement(
                "productionDate", aCoordinator);
        // getDate maps to productionDate and getInformation maps to productInfo. These are the
        // same element names the CPP_UP_Version getters read.
        stringAttribute.setValue(aCPP_UP_Version.getDate());
        stringAttribute = (StringAttribute) myCPP_UP_Version.getElement(
                "productInfo", aCoordinator);
        stringAttribute.setValue(aCPP_UP_Version.getInformation());
    }

    public Struct getCPP_UP_Version(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getCPP_UP_Version ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myCPP_UP_Version.getValue(aCoordinator);
    }

    public String getCPP_UP_VersionProductDate(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getCPP_UP_VersionProductDate ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        // The transaction is handled inside getCPP_UP_Version.
        Struct struct = getCPP_UP_Version(aCoordinator);
        return (String) struct.getValue("productionDate");
    }

    public String getCPP_UP_VersionProductInformation(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getCPP_UP_VersionProductInformation ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        Struct struct = getCPP_UP_Version(aCoordinator);
        return (String) struct
                .getValue("productInfo");
    }

    public String getCPP_UP_VersionProductName(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getCPP_UP_VersionProductName ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        Struct struct = getCPP_UP_Version(aCoordinator);
        return (String) struct
                .getValue("productName");
    }

    public String getCPP_UP_VersionProductNumber(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getBaseUP_ProductNumber ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Struct struct = getCPP_UP_Version(aCoordinator);
        return (String) struct
                .getValue("productNumber");
    }

    public String getCPP_UP_VersionProductRevision(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getCPP_UP_VersionProductRevision ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Struct struct = getCPP_UP_Version(aCoordinator);
        return (String) struct
                .getValue("productRevision");
    }

    /**
     * Reads the same attribute as getCPP_UP_Version, with the same access mode.
     */
    public Struct getCppUpVersion(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getCppUpVersion ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myCPP_UP_Version.getValue(aCoordinator);
    }

    public String[] getDeletePreventingCVs(Coordinator c)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getDeletePreventingCVs ( Coordinator c )", "c: " + c);
        }

        data.handleTransaction(c, MoData.READ_ACCESS);
        String[] deletePreventingCVs = null;

        // A non-null container means the call runs inside getAttributes with CV data requested. In
        // that case the list already loaded is returned instead of running a second lookup.
        if (myUpgradePackageRelatedCVsDataContainer == null) {
            // Outside getAttributes the id is rebuilt from the administrative number and revision,
            // not read from the stored document id attribute.
            String documentId = SuLib.createUpgradePackageDocumentId(
                    getDocumentNumber(null), getDocumentRevision(null));
            deletePreventingCVs = UpgradePackageRemover.instance()
                    .getCVsPreventingDeleteOfUpgradePackage(documentId);
        } else {
            if (Trace.valid(getClass(), 22)) {
                Trace
                        .debug(
                                getClass(),
                                22,
                                "getDeletePreventingCVs ( Coordinator c )",
                                "Using cached data\n\tmyUpgradePackageRelatedCVsDataContainer: "
                                        + myUpgradePackageRelatedCVsDataContainer);
            }

            deletePreventingCVs = myUpgradePackageRelatedCVsDataContainer
                    .getNotDeleteableCVs();
        }

        return deletePreventingCVs;
    }

    public Struct[] getDeletePreventingUPs(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getDeletePreventingUPs(Coordinator aCoordinator)",
                    "aCoordinator: " + aCoordinator);
        }
        data.handleTransaction(aCoordinator,
                MoData.READ_ACCESS);

        // Non-null only while getAttributes is running with delete-preventing UPs requested.
        // Otherwise the list is fetched again on every call.
        if (myDeletePreventingUPs == null) {
            String documentNumber = getDocumentNumber(null);
            String documentRevision = getDocumentRevision(null);
            String documentId = SuLib.createUpgradePackageDocumentId(
                    documentNumber, documentRevision);
            // A freshly fetched list is returned directly and is never stored in the field.
            return UpgradePackageRemover
                    .instance()
                    .getUPsPreventingDeleteOfUpgradePackage(
                            documentId,
                            documentNumber, documentRevision);
        } else {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "getDeletePreventingUPs(Coordinator aCoordinator)",
                        "Using cached data\n\tmyDeletePreventingUPs: " + SuLib.toString(myDeletePreventingUPs));
            }
        }

        return myDeletePreventingUPs;
    }

    public String getDocumentNumber(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getDocumentNumber ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        // Reads the administrative data with whatever coordinator is given. Callers in this class
        // pass null.
        Struct struct = getAdministrativeData(aCoordinator);
        return (String) struct
                .getValue("productNumber");
    }

    public String getDocumentRevision(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getDocumentRevision ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        Struct struct = getAdministrativeData(aCoordinator);
        return (String) struct
                .getValue("productRevision");
    }

    public ManagedObject[] getFaultyPIUsLockedBeforeUpgrade(
            Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace
                    .debug(
                            getClass(),
                            22,
                            "getFaultyPIUsLockedBeforeUpgrade ( Coordinator aCoordinator )",
                            "aCoordinator: " + aCoordinator);
        }
        // No transaction is handled here. The sequence, the MoData and the coordinator are all
        // passed on to AttributeHandler.
        return AttributeHandler.getManagedObjects(
                faultyPIUsLockedBeforeUpgrade, data, aCoordinator);
    }

	/*
	 * This is the UpgradePackage MO. Most getters taking a Coordinator first call
	 * data.handleTransaction with READ_ACCESS and then read the attribute with that coordinator.
	 * Several attributes also have coordinator-free variants that read with null.
	 */

	/**
	 * For each Progress Total, Progress Count and Progress Header:
	 * 1) A method to get values where the Coordinator is an input parameter.
	 * 2) A method to get values where there is no Coordinator as parameter, that
	 * is, we use NULL as Coordinator.
	 */

/** Get attribute 'FaultyPIUsLockedByUpgrade'. */
	public ManagedObject[] getFaultyPIUsLockedByUpgrade(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getFaultyPIUsLockedByUpgrade ( Coordinator aCoordinator )", "aCoordinator: " + aCoordinator);
		}

		// No handleTransaction is called here. data and the coordinator are handed to
		// AttributeHandler together with the sequence attribute.
		return AttributeHandler.getManagedObjects(faultyPIUsLockedByUpgrade, data, aCoordinator);
	}


/** Implementation of getFilePath() in UpgradePackageMoExtended. */
	public String getFilePath(Coordinator c) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getFilePath ( Coordinator c )", "c: " + c);
		}

		// This delegates with the same coordinator, so it reports the current control file path
		// and not the original one.
		return getUpgradeControlFilePath(c);
	}

/** Get attribute 'ForcedPreUpgrade'. */
	public boolean getForcedPreUpgrade(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getForcedPreUpgrade(Coordinator aCoordinator)", "aCoordinator: " + SuLib.toString(aCoordinator));
		}

		// No handleTransaction call is made here. The field is returned regardless of
		// aCoordinator.
		return myIsForcedPreUpgrade;
	}

	/**
	 * Get attribute 'HSI_Variant'.
	 * Wraps the getHsiVariant(Coordinator aCoordinator) method.
	 */
	public HSI_VariantEnum getHsiVariantInternal() throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getHsiVariantInternal()" );
		}

		// This passes a null coordinator, so the read is not part of any caller's transaction. The
		// int is mapped back to the enum.
		return HSI_VariantEnum.getInstance(getHsiVariant(null));
	}

/** Get attribute 'HSI_Variant'. */
	public int getHsiVariant(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getHsiVariant(Coordinator aCoordinator)", "aCoordinator: " + aCoordinator);
		}

		// A read transaction is joined even though the value comes from a field rather than an MO
		// attribute, so a caller's coordinator still takes part.
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		return myHSI_Variant.getValue();
	}

/** Set attribute 'NSI_ElementPresent'. */
	public void setNSI_ElementsPresent(NSI_ElementPresentEnum anNSI_ElementPresentEnum) {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(),
						22,
						"setNSI_ElementsPresent(NSI_ElementPresentEnum anNSI_ElementPresentEnum)",
						"UP Mo: " + this + "\n\tanNSI_ElementPresentEnum: " + anNSI_ElementPresentEnum);
		}

		// Unlike setHsiVariant, this setter neither compares with the old value nor pushes an AVC.
		myNSI_ElementPresentEnum = anNSI_ElementPresentEnum;
	}

/** Set attribute 'HsiVariant' for this UP. */
	public void setHsiVariant(HSI_VariantEnum anHSI_Variant) {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "setHsiVariant(HSI_Variant anHSI_Variant)", "UP MO: " + this + "\n\tanHSI_Variant: " + anHSI_Variant);
		}

		//We only need to set the variant if it's different than the current one.
		if (!myHSI_Variant.equals(anHSI_Variant.getValue())) {
			// The enum is stored, but callers of getHsiVariant receive its int value.
			myHSI_Variant = anHSI_Variant;

			//Push the changed attribute value when MOM_2 is supported
			if (ServiceFinder.getSwManagementMO_HandlerInterface().isSU_VersionSupported("MOM_2")) {
				pushAVC("hsiVariant", myHSI_Variant.getValue());
			}
		}
	}

/** Get attribute 'ftpServerIpAddress'. */
	public String getFtpServerIpAddress(Coordinator c) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getFtpServerIpAddress ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);

		return ftpServerIpAddressAttr.getValue(c);
	}

/** Get attribute 'IsDeletable'. */
	public boolean getIsDeletable(Coordinator c) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getIsDeletable ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);

		// A null field means no cached answer. The remover is then asked each time, and it reads
		// the document id, number, revision and pre-upgrade state with a null coordinator, not
		// with c.
		if (myIsDeleteable == null) {
			//No cached value: ask the remover whether this UP can be deleted.
			return UpgradePackageRemover.instance().isUpgradePackageDeleteable(upgradePackageDocumentId.getValue(null),
																																					getDocumentNumber(null),
																																					getDocumentRevision(null),
																																					getPreUpgradeState(null));
		} else {
			// A non-null cached value wins over the remover. Clearing it back to null forces
			// recomputation.
			return myIsDeleteable;
		}
	}

/** Implementation of getIsSU_CV_ForPiuUpgradeCreated() in UpgradePackageMoExtended. */
	public boolean getIsSU_CV_ForPiuUpgradeCreated() throws MoAccessException {
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "getIsSU_CV_ForPiuUpgradeCreated ( )");
		}

		// This delegates with a null coordinator, so the read is outside any caller's transaction.
		return getIsSU_CV_ForPiuUpgradeCreate(null);
	}

/** Get attribute 'IsSU_CV_ForPiuUpgradeCreated'. */
	public boolean getIsSU_CV_ForPiuUpgradeCreate(Coordinator aCoordinator) throws MoAccessException {
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "getIsSU_CV_ForPiuUpgradeCreate ( Coordinator aCoordinator )");
		}
		try {
			data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
			boolean myFlag = myIsSU_CV_ForPiuUpgradeCreated.getValue(aCoordinator);

			return myFlag;
		} catch (MoAccessException e) {
			Trace.error( getClass(), "getIsSU_CV_ForPiuUpgradeCreate(Coordinator aCoordinator)", "MoAccessException caught: " + e.toString(), e);
			throw e;
		}
	}

/** Get attribute 'IsUP_ToBeTreatedAsASelectiveUP'. */
	public boolean getIsUP_ToBeTreatedAsASelectiveUP(Coordinator aCoordinator) throws MoAccessException {
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "getIsUP_ToBeTreatedAsASelectiveUP( Coordinator aCoordinator )", "\n\taCoordinator: " + SuLib.toString( aCoordinator));
		}

		try {
			data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
			boolean myFlag = myIsUP_ToBeTreatedAsA_SelectiveUP.getValue(aCoordinator);

			return myFlag;
		} catch (MoAccessException e) {
			// This logs, then rethrows the same exception. The caller decides how to recover.
			Trace.error( getClass(), "getIsUP_ToBeTreatedAsASelectiveUP(Coordinator aCoordinator)", "MoAccessException caught when trying to get attribute 'IsUP_ToBeTreatedAsASelectiveUP'.", e);
			throw e;
		}
	}




/** Get list of Load Module MO refs in a ManagedObject array */
	public ManagedObject[] getLoadModuleList(Coordinator c) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getLoadModuleList ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);

		// The sequence is read with the same coordinator, and the private overload converts it.
		return getLoadModuleList(c, loadModules.getValue(c));
	}

/** Get list of Load Module MO refs in a ManagedObject array */
	private ManagedObject[] getLoadModuleList(Coordinator c, Attribute[] theLmRefAttr) throws MoAccessException {

		// This logs unconditionally, unlike the Trace.valid-guarded debug calls. theLmRefAttr must
		// not be null, or .length throws here.
		Trace.log1(getClass(),
						   "getLoadModuleList(Coordinator c, Attribute[] theLmRefAttr )",
						   "theLmRefAttr.length: " + theLmRefAttr.length);

		// The result keeps the sequence order and length; an empty sequence gives an empty array.
		// Every element must be a ReferenceAttribute, or the cast throws ClassCastException.
		ManagedObject[] result = new ManagedObject[ theLmRefAttr.length];

		for (int i = 0; i < theLmRefAttr.length; i++) {
				result[i] = ((ReferenceAttribute) theLmRefAttr[i]).getValue(c);
		}

		return result;
	}

/** Get list of progressHeaderAddInfo in a string array. */
	public String[] getProgressHeaderAddInfo(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProgressHeaderAddInfo(Coordinator c)", "c: " + SuLib.toString(aCoordinator));
		}

		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
		Attribute[] value = progressHeaderAddInfo.getValue(aCoordinator);
		// The result matches the sequence one-to-one. Each element must be a StringAttribute for
		// the cast to succeed.
		String[] result = new String[value.length];
		for (int i = 0; i < value.length; ++i) {
			result[i] = ((StringAttribute)value[i]).getValue(aCoordinator);
		}
		return result;
	}

	/**
	 * Gets the names of the Java load modules removed at pre-upgrade as a string array.
	 *
	 * @param aCoordinator - the coordinator
	 * @return String[] - array of java load modules
	 * @throws MoAccessException
	 */
	public String[] getRemovedJavaLMsAtPreUpgrade(Coordinator aCoordinator) throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getRemovedJavaLMsAtPreUpgrade(Coordinator c)", "c: " + SuLib.toString(aCoordinator));
		}

		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
		Attribute[] value = myRemovedJavaLMs_AtPreUpgrade.getValue(aCoordinator);

		// The array has one entry per stored load module name, in sequence order. An empty
		// attribute gives an empty array.
		String[] result = new String[value.length];

		for (int i = 0; i < value.length; ++i) {
			result[i] = ((StringAttribute)value[i]).getValue(aCoordinator);
		}
		return result;
	}


/** Get attribute 'maxTimeBetweenUpgradeEvents'. */
	public int getMaxTimeBetweenUpgradeEvents(Coordinator aCoordinator) throws MoAccessException {
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "getMaxTimeBetweenUpgradeEvents( Coordinator aCoordinator )", "\n\taCoordinator: " + SuLib.toString( aCoordinator));
		}

		try {
			data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
			int myInt = myMaxTimeBetweenUpgradeEvents.getValue(aCoordinator);
			return myInt;
		} catch (MoAccessException e) {
			// This logs, then rethrows the same exception. No default value is returned on
			// failure.
			Trace.error( getClass(), "getMaxTimeBetweenUpgradeEvents(Coordinator aCoordinator)", "MoAccessException caught when trying to get attribute 'maxTimeBetweenUpgradeEvents'.", e);
			throw e;
		}
	}

/** Get the PIUs which cannot be supported at the moment and supposed to be locked before this upgrade process. */
	public ManagedObject[] getNonSupportedPIUsLockedBeforeUpgrade(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getNonSupportedPIUsLockedBeforeUpgrade ( Coordinator aCoordinator )", "aCoordinator: " + aCoordinator);
		}

		// Same pattern as getFaultyPIUsLockedByUpgrade, using the attribute for PIUs locked before
		// the upgrade.
		return AttributeHandler.getManagedObjects(nonSupportedPIUsLockedBeforeUpgrade, data, aCoordinator);
	}



/** Get the PIUs which cannot be supported at the moment and locked by this upgrade process. */
	public ManagedObject[] getNonSupportedPIUsLockedByUpgrade(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getNonSupportedPIUsLockedByUpgrade ( Coordinator aCoordinator )", "aCoordinator: " + aCoordinator);
		}

		// Same pattern, using the attribute for PIUs locked by the upgrade itself.
		return AttributeHandler.getManagedObjects(nonSupportedPIUsLockedByUpgrade, data, aCoordinator);
	}


	/**
	 * Returns whether this UP has NSI-Elements in its Load Modules.
	 */
	public NSI_ElementPresentEnum getNSI_ElementPresent() {

		return myNSI_ElementPresentEnum;
	}

/** Get attribute 'OriginalUpgradeControlFilePath' of UpgradePackage MO. */
	public String getOriginalUpgradeControlFilePath(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getOriginalUpgradeControlFilePath ( Coordinator aCoordinator )", "aCoordinator: " + aCoordinator);
		}
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		// Without a stored value, fall back to the control file path with "Original" appended
		String theOriginalUPControlFilePath = myOriginalUpgradeControlFilePath.getValue(aCoordinator);
		// A null or empty stored path both count as "no value".
		if (theOriginalUPControlFilePath != null && theOriginalUPControlFilePath.length() > 0) {
			return theOriginalUPControlFilePath;
		} else {
			// "Original" is appended directly, with no separator. For example, "/c/up.xml" becomes
			// "/c/up.xmlOriginal".
			return getUpgradeControlFilePath( aCoordinator) + "Original";
		}
	}


/** Get CVs referring to this UP that do not prevent its deletion. */
	public String[] getOtherReferringCVs(Coordinator c) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getOtherReferringCVs ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		String[] result;

		// Without the cached container, the document id is rebuilt from number and revision, read
		// with a null coordinator, and the remover is queried. With it, the cached deletable CVs
		// are returned as-is.
		if (myUpgradePackageRelatedCVsDataContainer == null) {
			String theUpgradePackageDocumentId = SuLib.createUpgradePackageDocumentId(getDocumentNumber(null), getDocumentRevision(null));
			result = UpgradePackageRemover.instance().getCVsNotPreventingDeleteOfUpgradePackage(theUpgradePackageDocumentId);
		} else {
			if (Trace.valid(getClass(), 22)) {
				 Trace.debug(getClass(),
						 		 22,
						 		 "getOtherReferringCVs ( Coordinator c )",
						 		 "Using cached data" + "\n\tmyUpgradePackageRelatedCVsDataContainer: " + myUpgradePackageRelatedCVsDataContainer);
			 }

			result = myUpgradePackageRelatedCVsDataContainer.getDeleteableCVs();
		}

		return result;
	}


	/**
	 *  Get attribute 'Password'.
	 */
	public String getPassword(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getPassword ( Coordinator c )", "c: " + aCoordinator);
		}
		// The password is not exposed here; a blank is always returned
		return " ";
	}

	/** Get the installation password attribute. */
	public String getPwd() throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getPwd ()");
		}
		// The stored install password is read with a null coordinator, outside any caller's
		// transaction. getPassword, by contrast, returns a blank.
		data.handleTransaction(null, MoData.READ_ACCESS);

		return installPasswordAttr.getValue(null);
	}

	/** Get attribute 'productionDate' on Administrativedata. */
	public String getProductionDate(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getProductionDate ( Coordinator c )", "c: " + aCoordinator);
		}

		// getValue returns an Object that is cast to String. A non-String stored value throws
		// ClassCastException before the length check.
		String productionDate = (String) getAdministrativeData(aCoordinator).getValue("productionDate");
		// A null value, or one shorter than 8 characters, becomes eight zeros. For example, "1234"
		// yields "00000000". Longer strings are returned unchanged and are never trimmed to 8.
		if (productionDate == null || productionDate.length() < 8) {
			productionDate = "00000000";
		}
		return productionDate;
	}


	/** Get attribute 'productInfo' on Administrativedata. */
	public String getProductInformation(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProductInformation(Coordinator c)", "c: " + aCoordinator);
		}

		// The value may be null, since no fallback is applied here, unlike getProductionDate.
		return (String) getAdministrativeData(aCoordinator).getValue("productInfo");
	}

	/** Get attribute 'productName' on Administrativedata. */
	public String getProductName(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getProductName ( Coordinator c )", "c: " + aCoordinator);
		}

		return (String) getAdministrativeData(aCoordinator).getValue("productName");
	}


	/** Get attribute 'progressCount'. */
	public int getProgressCount(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getProgressCount ( Coordinator c )", "c: " + aCoordinator);
		}
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		return progressCount.getValue(aCoordinator);
	}

/** Get attribute 'progressCount'. Use only when a Coordinator is not available or not necessary. */
	public int getProgressCountValue(){

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProgressCountValue( )");
		}

		// Any exception, not only MoAccessException, is logged and turned into -1. Callers must
		// treat -1 as "unknown" and not as a count.
		try {
			return progressCount.getValue(null);
		} catch (Exception e) {
			Trace.error(getClass(), "getProgressCountValue( )", "Exception caught when trying to get attribute 'progressCount'.", e);
			return -1;
		}
	}


/** Get attribute 'progressHeader'. */
	public int getProgressHeader(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getProgressHeader ( Coordinator c )", "c: " + aCoordinator);
		}
		// The -1 sentinel means "not cached". A cached header is returned without calling
		// handleTransaction, so the coordinator never joins a read for it. A real header of -1
		// cannot be told apart from "not cached".
		if (myTrueProgressHeader == -1) {
			//No cached Progress Header, so the value is read from the attribute.
			data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

			return progressHeader.getValue(aCoordinator);
		} else {
			//The cached Progress Header takes precedence over the attribute.
			return myTrueProgressHeader;
		}
	}

/** Get attribute 'progressHeader'. */
	public int getProgressHeaderValue(){

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProgressHeaderValue( )");
		}

		try {
			// This mirrors getProgressHeader, but with a null coordinator and no handleTransaction
			// call. Any exception also yields -1, the same value as the sentinel, so callers
			// cannot tell a failed read from a stored -1.
			if (myTrueProgressHeader == -1) {
				//No cached Progress Header, so the value is read from the attribute.

				return progressHeader.getValue(null);
			} else {
				//The cached Progress Header takes precedence over the attribute.
				return myTrueProgressHeader;
			}
		} catch (Exception e) {
			Trace.error(getClass(), "getProgressHeaderValue( )", "Exception caught when trying to get attribute 'progressHeader'.", e);
			return -1;
		}
	}

/** Get attribute 'progressTotal'. */
	public int getProgressTotal(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22, "getProgressTotal ( Coordinator c )", "c: " + aCoordinator);
		}
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		return progressTotal.getValue(aCoordinator);
	}

/** Get attribute 'progressTotal'. Use only when a Coordinator is not available or not necessary. */
	public int getProgressTotalValue(){

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProgressTotalValue( )");
		}

		try {
			// Like getProgressCountValue, this catches every exception and returns -1, reading
			// with a null coordinator and no handleTransaction call.
			return progressTotal.getValue(null);
		} catch (Exception e) {
			Trace.error(getClass(), "getProgressTotalValue( )", "Exception caught when trying to get attribute 'progressTotal'.", e);
			return -1;
		}
	}

    /*
     * Managed object for one upgrade package. It implements many client interfaces, so one instance
     * serves several callers. Reads go through the MoData transaction handling rather than the bare
     * attribute fields.
     */

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute installedTypeOfUP
     * 
     * </pre>
     * 
     * 
     * 
     * @param aCoordinator
     * 
     * @return InstalledTypeOfUP
     * @throws MoAccessException
     *             <br>
     *             <b>precondition:</b> <br>
     *             <b>postcondition:</b>
     ******************************************************************************************/
    public InstalledTypeOfUP getInstalledTypeOfUP(Coordinator aCoordinator) throws MoAccessException {

        // Log entry parameters when MO is called
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getInstalledTypeOfUP(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        // The handler is read without the coordinator and without handleTransaction.
        return myAttributeInstalledTypeOfUP_Handler.get();
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute requestedTypeOfUP
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getRequestedTypeOfUP(Coordinator aCoordinator) throws MoAccessException {

        // Log entry parameters when MO is called
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getRequestedTypeOfUP(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        // This initial value is never returned: a failed read is rethrown below.
        int result = -1;

        try {
            result = myAttributeRequestedTypeOfUP_Handler.getValue(aCoordinator);
        } catch (MoAccessException moae) {
            Trace.error(getClass(), "getRequestedTypeOfUP(Coordinator aCoordinator)",
                    "MoAccessException caught when trying to get attribute 'requestedTypeOfUP'.", moae);
            // The exception is logged and then rethrown unchanged, so the caller still sees the
            // failure.
            throw moae;
        }
        return result;
    }

    /***************************************************************************************************
     ****************************************************************************************************
     * <pre>
     * This method returns the contents of the attribute sendEvents.
     * 
     * </pre>
     * 
     * 
     * @param aCoordinator The coordinator
     * 
     * @return boolean
     * @throws MoAccessException
     ****************************************************************************************************
     ****************************************************************************************************/
    public boolean getSendEvents(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSendEvents( Coordinator aCoordinator )", "\n\taCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        // handleTransaction sits inside the try, so a failure to open read access is logged here
        // as well. Getters that call it outside a try pass that failure up without logging.
        try {
            data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
            return mySendEvents.getValue(aCoordinator);
        } catch (MoAccessException moae) {
            Trace.error(getClass(), "getSendEvents(Coordinator aCoordinator)",
                    "MoAccessException caught when trying to get attribute 'sendEvents'.", moae);
            throw moae;
        }
    }

    /******************************************************************************************
     * <pre>
     * This method returns the state of the managed object.
     * 
     * </pre>
     * 
     * 
     * 
     * @param c
     *            Current transaction coordinator
     * 
     * @return int
     * @throws MoAccessException
     *             <br>
     *             <b>precondition:</b> <br>
     *             <b>postcondition:</b>
     ******************************************************************************************/
    public int getState(Coordinator c) throws MoAccessException {

        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22, "getState ( Coordinator c )", "c: " + c);
        }

        // While an upgrade action runs, myTrueState overrides the stored attribute. In that case
        // the coordinator is ignored and no read access is opened. Only the value -1 means "not
        // overriding", so the state value -1 can never be forced this way.
        if (myTrueState == -1) {
            data.handleTransaction(c, MoData.READ_ACCESS);
            return state.getValue(c);
        } else {
            // This cached value can differ from what the state attribute holds inside the caller's
            // transaction.
            return myTrueState;
        }

    }

    /**
     * Reads the state attribute without a coordinator. Returns -1 if it cannot be read.
     */
    public int getStateValue() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getStateValue( )");
        }

        try {
            // Reads with a null coordinator and without calling handleTransaction. This differs
            // from getState, which opens read access and also honours myTrueState.
            return state.getValue(null);
        } catch (Exception ex) {
            Trace.error(getClass(), "getStateValue( )", "Exception caught when trying to get attribute 'state'.", ex);
            return -1;
        }
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute stepLabel
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return String
     * @throws MoAccessException
     ******************************************************************************************/
    public String getStepLabel(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getStepLabel( Coordinator aCoordinator )",
                    "\n\taCoordinator: " + SuLib.toString(aCoordinator));
        }

        try {
            data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
            return myStepLabel.getValue(aCoordinator);
        } catch (MoAccessException moae) {
            Trace.error(getClass(), "getStepLabel(Coordinator aCoordinator)",
                    "MoAccessException caught when trying to get attribute 'stepLabel'.", moae);
            throw moae;
        }
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute supportedUpgradeTypesStatus
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return Struct
     * @throws MoAccessException
     ******************************************************************************************/

    public Struct getSupportedUpgradeTypesStatus(Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSupportedUpgradeTypesStatus(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }
        // The value comes from the read action rather than a stored attribute. This method opens
        // no read access itself.
        return actionReadSupportedUpgradeTypesStatus(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute traceActive
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return boolean
     * @throws MoAccessException
     ******************************************************************************************/
    public boolean getTraceActive(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getTraceActive( Coordinator aCoordinator )",
                    "\n\taCoordinator: " + SuLib.toString(aCoordinator));
        }

        // Returns the static flag shared by every instance. It involves no transaction and no
        // stored attribute.
        return traceActive;
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of the attribute traceData
     * 
     * </pre>
     * 
     * 
     * 
     * @param aCoordinator
     * 
     * @return Struct
     * @throws MoAccessException
     *             <br>
     *             <b>precondition:</b> <br>
     *             <b>postcondition:</b>
     ******************************************************************************************/
    public Struct getTraceData(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            // This call passes an extra false argument to Trace.debug, unlike the other getters.
            Trace.debug(getClass(), 20, "getTraceData ( Coordinator aCoordinator )", "aCoordinator: " + aCoordinator,
                    false);
        }

        // A new Struct is built on each call from the two static arrays. Names and values are
        // paired by index: both arrays hold 7 entries, and adding a field needs an entry in each
        // at the same position.
        return new StructImpl(traceDataNames, traceDataValues);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the type of the managed object, i.e. "UpgradePackage".
     * 
     * </pre>
     * 
     * 
     * 
     * @return String
     *******************************************************************************************/
    public String getType() {

        if (Trace.valid(getClass(), 23)) {
            Trace.debug(getClass(), 23, "getType ( )");
        }

        // Constant. It does not depend on state or on any attribute.
        return "UpgradePackage";

    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute typeOfUpgradePackage
     * 
     * </pre>
     * 
     * 
     * 
     * @param c
     * 
     * @return String
     * @throws MoAccessException
     *             <br>
     *             <b>precondition:</b> <br>
     *             <b>postcondition:</b>
     ******************************************************************************************/
    public String getTypeOfUpgradePackage(Coordinator c) throws MoAccessException {

        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22, "getTypeOfUpgradePackage ( Coordinator aCoordinator )", "aCoordinator: " + c);
        }

        // Read access is opened with the same coordinator that is then passed to getValue. The
        // other attribute getters keep this order.
        data.handleTransaction(c, MoData.READ_ACCESS);
        return myTypeOfUpgradePackage.getValue(c);

    }

    /******************************************************************************************
     * <pre>
     * This method returns the attribute typeOfUpgradePackage translated to its int value
     * 
     * </pre>
     * 
     * 
     * 
     * @param c
     * 
     * @return int
     * @throws MoAccessException
     *             <br>
     *             <b>precondition:</b> <br>
     *             <b>postcondition:</b>
     ******************************************************************************************/
    public int getTypeOfUP(Coordinator c) throws MoAccessException {

        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22, "getTypeOfUP ( Coordinator aCoordinator )", "aCoordinator: " + c);
        }

        // Read access is opened here and again inside getTypeOfUpgradePackage, both with the same
        // coordinator.
        data.handleTransaction(c, MoData.READ_ACCESS);
        // A null attribute value would throw in translateTypeOfUP rather than give 99.
        int theReturnedTypeOfUP = translateTypeOfUP(getTypeOfUpgradePackage(c));

        return theReturnedTypeOfUP;
    }

    /*******************************************************************************************************************************************
     * <pre>
     * This method returns a TypeOfUP int value translated from a String value of the attribute "myTypeOfUpgradePackage".
     * Unknown strings give 99.
     * 
     * </pre>
     * 
     * @param theTypeOfUP_String
     *            - Translates a String to an enumerated value
     * @return int
     *******************************************************************************************************************************************/
    private int translateTypeOfUP(String theTypeOfUP_String) {

        // 99 is the result for any string not listed below, including an empty string. A null
        // string is not handled and throws NullPointerException at the first equalsIgnoreCase.
        int theReturnedTypeOfUP = 99;

        // Matching compares the whole string and ignores case. For example "delta_selective" gives
        // 3, not 1, because "Delta" must match the whole string. The numbers are not in branch
        // order: Standard is 0, Delta 1, Selective 2, Delta_Selective 3, HwSensitive 4,
        // Delta_HwSensitive 5 and Undefined 6.
        if (theTypeOfUP_String.equalsIgnoreCase("Delta")) {
            theReturnedTypeOfUP = EnumUpgradePackageType.DELTA_ADAPTED;
        } else if (theTypeOfUP_String.equalsIgnoreCase("Selective")) {
            theReturnedTypeOfUP = EnumUpgradePackageType.SELECTIVE;
        } else if (theTypeOfUP_String.equalsIgnoreCase("Standard")) {
            theReturnedTypeOfUP = EnumUpgradePackageType.ADAPTED;
        } else if (theTypeOfUP_String.equalsIgnoreCase("HwSensitive")) {
            theReturnedTypeOfUP = EnumUpgradePackageType.HW_SENSITIVE;
        } else if (theTypeOfUP_String.equalsIgnoreCase("Delta_HwSensitive")) {
            theReturnedTypeOfUP = EnumUpgradePackageType.DELTA_HW_SENSITIVE;
        } else if (theTypeOfUP_String.equalsIgnoreCase("Delta_Selective")) {
            theReturnedTypeOfUP = EnumUpgradePackageType.DELTA_SELECTIVE;
        } else if (theTypeOfUP_String.equalsIgnoreCase("Undefined")) {
            theReturnedTypeOfUP = EnumUpgradePackageType.UNDEFINED;
        } else {
            // Log error data when debugging for this class and method is switched on
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "getTypeOfUP ( Coordinator aCoordinator )",
                        "TypeOfUP might be wrong. \n\taTypeOfUP_String: " + theTypeOfUP_String);
            }
        }

        return theReturnedTypeOfUP;
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute UP_CompatibilityIndex
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return String
     * @throws MoAccessException
     ******************************************************************************************/
    public String getUP_CompatibilityIndex(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getUP_CompatibilityIndex(Coordinator aCoordinator)", "aCoordinator: "
                    + aCoordinator);
        }

        // Same attribute and same access path as getUpCompatibilityIndex. Both methods must be
        // changed together.
        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myUP_CompatibilityIndex.getValue(aCoordinator);
    }

    /**
     * <pre>
     * This method returns the contents of attribute UP_CompatibilityIndex 
     * 
     * @param aCoordinator
     * 
     * @return String
     * @throws MoAccessException
     */
    public String getUpCompatibilityIndex(final Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getUpCompatibilityIndex(Coordinator aCoordinator)", "aCoordinator: "
                    + aCoordinator);
        }

        // Duplicate of getUP_CompatibilityIndex under a second name. Both read
        // myUP_CompatibilityIndex.
        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myUP_CompatibilityIndex.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute SU_LogicCompatibilityIndex
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getSU_LogicCompatibilityIndex(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSU_LogicCompatibilityIndex(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return mySU_LogicCompatibilityIndex.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute SU_LogicName
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return String
     * @throws MoAccessException
     ******************************************************************************************/
    public String getSU_LogicName(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSU_LogicName(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return mySU_LogicName.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute myDynamicClassPathDirFilePath
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return String
     * @throws MoAccessException
     ******************************************************************************************/

    public String getDynamicClassPathDirFilePath(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDynamicClassPathDirFilePath(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myDynamicClassPathDirFilePath.getValue(aCoordinator);

    } // end of getDynamicClassPathDirFilePath(..)

    /**
     * <pre>
     * This method returns the contents of attribute OngoingActionID
     * </pre>
     * 
     * @param aCoordinator
     * @return int
     * @throws MoAccessException
     */
    public int getOngoingActionID(final Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getOngoingActionID(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        // Read once and then traced, so the traced value is the one returned.
        int theOngoingActionID = myOngoingActionID.getValue(aCoordinator);

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getOngoingActionID(Coordinator aCoordinator)",
                    "Returning - theOngoingActionID: " + theOngoingActionID);
        }

        return theOngoingActionID;
    }

    /**
     * <pre>
     * This method returns the contents of attribute OngoingActionID, or -1 if it cannot be read
     * </pre>
     * 
     * @return int
     */
    public int getOngoingActionID_NoException() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getOngoingActionID_NoException()");
        }

        try {
            // Uses a null coordinator for both the access check and the read, so this does not
            // take part in any caller's transaction.
            data.handleTransaction(null, MoData.READ_ACCESS);
            return myOngoingActionID.getValue(null);
        } catch (MoAccessException moae) {
            // Returns -1 to indicate the error.
            Trace.error(getClass(), "getOngoingActionID_NoException()",
                    "MoAccessException caught (returns -1 i.e. almost ignored)", moae);
            // -1 is the failure marker. Callers cannot tell it from a stored action ID of -1.
            return -1;
        }
    }

    /******************************************************************************************
     * <pre>
     * This method returns the managed objects referenced by attribute dynamicClassPath
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return ManagedObject[]
     * @throws MoAccessException
     ******************************************************************************************/
    public ManagedObject[] getDynamicClassPath(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDynamicClassPath(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        // The sequence must hold only ReferenceAttribute elements; any other type fails with
        // ClassCastException in the loop below.
        Attribute theLM_RefAttr[] = myDynamicClassPath.getValue(aCoordinator);

        if (Trace.valid(getClass(), 20)) {
            // This trace reads the array length, so a null array would fail here only when tracing
            // is on. It would fail in the loop below either way.
            Trace.debug(getClass(), 20, "getDynamicClassPath(Coordinator aCoordinator)", "theLM_RefAttr: "
                    + theLM_RefAttr + "\n\ttheLM_RefAttr.length: " + theLM_RefAttr.length
                    + "\n\ttheLM_RefAttr data index 0: TBD");
        }

        // The result keeps the sequence order. An empty sequence gives an empty array, not null.
        ManagedObject[] theLM_MO_Arr = new ManagedObject[theLM_RefAttr.length];
        for (int i = 0; i < theLM_RefAttr.length; i++) {
            // Each reference is resolved with the same coordinator used to read the sequence.
            theLM_MO_Arr[i] = ((ReferenceAttribute) theLM_RefAttr[i]).getValue(aCoordinator);
        }
        return theLM_MO_Arr;
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute tmpActionResultDatas
     * 
     * </pre>
     * 
     * @param c
     *            The coordinator
     * @return String[]
     */
    public String[] getTmpActionResultDatas(Coordinator c) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getTmpActionResultDatas(Coordinator c)",
                    "c: " + SuLib.toString(c));
        }

        data.handleTransaction(c, MoData.READ_ACCESS);

        // Each element must be a StringAttribute; the cast below fails on any other type.
        Attribute[] theTmpActionResultDatas = myTmpActionResultDatas.getValue(c);

        // Order follows the sequence. An empty sequence gives an empty array.
        String[] theTmpActionResultDatasArr = new String[theTmpActionResultDatas.length];
        for (int i = 0; i < theTmpActionResultDatas.length; i++) {
            theTmpActionResultDatasArr[i] = ((StringAttribute) theTmpActionResultDatas[i]).getValue(c);
        }

        return theTmpActionResultDatasArr;
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute TotalSumOfInstalledLMs
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getTotalSumOfInstalledLMs(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getTotalSumOfInstalledLMs(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

        return myTotalSumOfInstalledLMs.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute IsMergeOfUCF_Successfull
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return boolean
     * @throws MoAccessException
     ******************************************************************************************/
    public boolean getIsMergeOfUCF_Successfull(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getIsMergeOfUCF_Successfull(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myIsMergeOfUCF_Successfull.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute IsDeleteUP_InProgress
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return boolean
     * @throws MoAccessException
     ******************************************************************************************/
    public boolean getIsDeleteUP_InProgress(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getIsDeleteUP_InProgress(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myIsDeleteUP_InProgress.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute IsForcedInstall 
     * 
     * 
     * @param aCoordinator
     * @return boolean
     * @throws MoAccessException
     ******************************************************************************************/
    public boolean getIsForcedInstall(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getIsForcedInstall(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myIsForcedInstall.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute PreviousState
     * 
     * </pre>
     * 
     * @param aCoordinator
     * 
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getPreviousState(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPreviousState(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myPreviousState.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute TotalNumberOfStepsInSequence
     * 
     * </pre>
     * 
     * @param aCoordinator
     *            The aCoordinator
     * 
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getTotalNumberOfStepsInSequence(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getTotalNumberOfStepsInSequence(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myTotalNumberOfStepsInSequence.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute CurrentStepNumberInSequence
     * 
     * </pre>
     * 
     * @param aCoordinator
     *            The aCoordinator
     * 
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getCurrentStepNumberInSequence(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getCurrentStepNumberInSequence(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myCurrentStepNumberInSequence.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute PreUpgradeState 
     * 
     * 
     * @param aCoordinator
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getPreUpgradeState(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPreUpgradeState(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return myPreUpgradeState.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute PreUpgradeExecutedInPhase 
     * 
     * 
     * @param aCoordinator
     * @return int
     * @throws MoAccessException
     ******************************************************************************************/
    public int getPreUpgradeExecutingPhase(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPreUpgradeExecutingPhase(Coordinator aCoordinator)", "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        // Reads myPreUpgradeExecutedInPhase even though this method is named
        // getPreUpgradeExecutingPhase.
        return myPreUpgradeExecutedInPhase.getValue(aCoordinator);
    }

    /******************************************************************************************
     * <pre>
     * This method returns the contents of attribute myPreviousJavaHeapSize
     * 
     * </pre>
     * 
     * @param aCoordinator
     *            The aCoordinator
     * 
     * @return long
     * @throws MoAccessException
     ******************************************************************************************/
    public long getPreviousJavaHeapSize(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPreviousJavaHeapSize(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        // Returned as stored. The unit is whatever the writer of this attribute used.
        return myPreviousJavaHeapSize.getValue(aCoordinator);
    }

	/*
	 *
	 * This class is the implementation of the Managed Object (MO) named
	 * UpgradePackage.
	 *
	 * @see ManagedObjectBase ManagedObjectBase
	 *
	 */

	public LoadModuleMoSU_Access[] getSU_LMs(Coordinator aCoordinator)
			throws MoAccessException {
		// The Trace.valid() guard keeps the debug text from being built when tracing at this level
		// is off.
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getSU_LMs(Coordinator aCoordinator)", "aCoordinator: "
							+ aCoordinator);
		}
		// Every coordinator-based getter registers read access with the MO data before reading an
		// attribute value under the same coordinator.
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		Attribute[] links = mySU_LMs.getValue(aCoordinator);
		LoadModuleMoSU_Access[] loadSU = new LoadModuleMoSU_Access[links.length];
		// The result keeps the order of the sequence. Every element must be a ReferenceAttribute
		// whose value is a LoadModuleMoSU_Access, or a ClassCastException escapes to the caller.
		for (int i = 0; i < links.length; i++) {
			loadSU[i] = (LoadModuleMoSU_Access) ((ReferenceAttribute) links[i])
					.getValue(aCoordinator);
		}
		return loadSU;
	}

	/**
	 * Returns an array with the product data structs held by this MO.
	 *
	 * @return Array with the product data structs.
	 * @throws MoAccessException
	 * @exception MoAccessException
	 *                Thrown if a data access problem occurs.
	 *
	 */
	public Struct[] getSU_LMsProductDatas(Coordinator aCoordinator)
			throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getSU_LMsProductDatas(Coordinator aCoordinator)",
					"aCoordinator: " + SuLib.toString(aCoordinator));
		}
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		Enumeration enumeration = mySU_LMsProductDatas.elements();
		// The array is sized from size() before iterating, so the sequence must not change between
		// these calls. Every element must be a StructAttribute.
		Struct[] dataVector = new Struct[mySU_LMsProductDatas.size()];
		int i = 0;
		while (enumeration.hasMoreElements()) {
			StructAttribute attr = (StructAttribute) enumeration.nextElement();
			dataVector[i++] = attr.getValue(aCoordinator);
		}
		return dataVector;
	}

	/**
	 * Return a collection of ProductNumberAndRevision instances.
	 *
	 * @param context
	 *            The data context for which the ProductNumberAndRevision
	 *            instances shall be retrieved.
	 *
	 * @return The ProductNumberAndRevision instances that each contains a
	 *         product number and a product revision.
	 * @throws MoAccessException
	 *
	 */
	public Collection getSU_LMsProductDatasAsProductNumberAndRevisions(
			Coordinator context) throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"getSU_LMsProductDatasAsProductNumberAndRevisions(Coordinator aCoordinator)",
							"context: " + SuLib.toString(context));
		}
		try {
			data.handleTransaction(context, MoData.READ_ACCESS);
			final Collection dataCollection = new LinkedList();
			// getSU_LMsProductDatas() calls handleTransaction again with the same context. An
			// empty product data list gives an empty collection, not null.
			Struct productDataStructs[] = getSU_LMsProductDatas(context);
			for (int i = 0; i < productDataStructs.length; i++) {
				// Entries keep the order of the product data sequence. Each struct must hold
				// String values under "productNumber" and "productRevision".
				dataCollection
						.add(new ProductNumberAndRevision(
								(String) productDataStructs[i]
										.getValue("productNumber"),
								(String) productDataStructs[i]
										.getValue("productRevision")));
			}
			return dataCollection;
		} catch (MoAccessException moae) {
			throw moae;
		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"getSU_LMsProductDatasAsProductNumberAndRevisions(Coordinator aCoordinator)",
							"Throwable caught.\n\tcontext: "
									+ SuLib.toString(context), t);
			throw new UpgradePackageException(t.toString());
		}
	}

	public String getUpFilePathOnFtpServer(Coordinator c) throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getUpFilePathOnFtpServer ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		return upFilePathOnFtpServerAttr.getValue(c);
	}

	public String getUpgradeControlFilePath(Coordinator c) throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getUpgradeControlFilePath ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		return upgradeControlFilePath.getValue(c);
	}

	public String getUpgradePackageDocumentId(Coordinator c) throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getUpgradePackageDocumentId ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		return upgradePackageDocumentId.getValue(c);
	}

	/**
	 * Same as getUpgradePackageDocumentId(Coordinator).
	 *
	 * @see #getUpgradePackageDocumentId(Coordinator)
	 */
	public String getUpgradePackageDocumentIdForME(Coordinator c)
			throws MoAccessException {
		return getUpgradePackageDocumentId(c);
	}

	public String getUpgradePackageId(Coordinator c)
			throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getUpgradePackageId ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		// The upgrade package id is the naming attribute of this MO, read after read access is
		// registered.
		return getNamingAttributeValue();
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended#getUpgradePackageProductNumber()
	 */
	public String getUpgradePackageProductNumber() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getUpgradePackageProductNumber( )");
		}
		try {
			// This read uses a null coordinator and does not call handleTransaction. Any exception
			// is logged and turned into "", so callers cannot tell a failed read from an empty
			// product number.
			return (String) admData.getValue(null).getValue("productNumber");
		} catch (Exception e) {
			Trace
					.error(
							getClass(),
							"getUpgradePackageProductNumber( )",
							"Exception caught when trying to get 'product number' in attribute 'admData'.",
							e);
			return "";
		}
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended#getUpgradePackageProductRevision()
	 */
	public String getUpgradePackageProductRevision() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getUpgradePackageProductRevision( )");
		}
		try {
			// Same rules as getUpgradePackageProductNumber(): null coordinator, and "" on any
			// exception.
			return (String) admData.getValue(null).getValue("productRevision");
		} catch (Exception e) {
			Trace
					.error(
							getClass(),
							"getUpgradePackageProductRevision( )",
							"Exception caught when trying to get 'product revision' in attribute 'admData'.",
							e);
			return "";
		}
	}

	/**
	 * Returns an array of 'UpSwData' instances built from the load module
	 * list of this upgrade package.
	 *
	 * @param aCoordinator
	 *          A data access object.
	 * @return an array of UpSwData instances.
	 * @throws MoAccessException
	 *
	 * @see #getSU_LMsProductDatas(Coordinator)
	 */
	public UpSwData[] getUpSwList(Coordinator aCoordinator)
			throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getUpSwList(Coordinator aCoordinator)", "aCoordinator: "
							+ SuLib.toString(aCoordinator));
		}
		try {
			data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
			final AttributeUP_SW_ListHandler dataUpSw_SwListHandler = new AttributeUP_SW_ListHandler(
					this);
			return dataUpSw_SwListHandler.getUP_SW_List(
					getLoadModuleList(aCoordinator), aCoordinator);
		} catch (MoAccessException moae) {
			throw moae;
		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"getUpSwList(Coordinator context)",
							"Throwable caught when trying to get product inventory data: 'UpSwData[]',"
									+ "\n\taCoordinator: "
									+ SuLib.toString(aCoordinator), t);
			throw new UpgradePackageException(t.toString());
		}
	}

	public UpgradePackageProductData.UpStatus getUpStatus(Coordinator aCoordinator)
			throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getUpStatus(Coordinator aCoordinator)", "aCoordinator: "
							+ SuLib.toString(aCoordinator));
		}
		try {
			data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
			final AttributeUP_StatusHandler dataUpStatusHandler = new AttributeUP_StatusHandler(
					this);
			// The state is read with the same coordinator as the status, so both come from one
			// data context.
			return dataUpStatusHandler.getUP_Status(getState(aCoordinator),
					aCoordinator);
		} catch (MoAccessException moae) {
			throw moae;
		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"getUpStatus(Coordinator context)",
							"Throwable caught when trying to get product inventory data: 'UpgradePackageProductData.UpStatus',"
									+ "\n\taCoordinator: "
									+ SuLib.toString(aCoordinator), t);
			throw new UpgradePackageException(t.toString());
		}
	}

	/**
	 * Returns the upgrade supervision timer handler kept by this MO.
	 *
	 * @return The upgrade supervision timer handler. This reference might be
	 *         null.
	 */
	public UpgradeSupervisionTimerHandler getUpgradeSupervisionTimerHandler() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getUpgradeSupervisionTimerHandler ()");
		}
		return myUpgradeSupervisionTimerHandler;
	}

	public String getUser(Coordinator c) throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getUser ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		return installUserAttr.getValue(c);
	}

	public String getUserLabel(Coordinator c) throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getUserLabel ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		return userLabel.getValue(c);
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.install.InstallClientInterface#installResponse(se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent)
	 */
	public void installResponse(InstallConfirmedEvent anInstallConfirmedEvent) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"installResponse(InstallConfirmedEvent anInstallConfirmedEvent)",
					"anInstallConfirmedEvent: " + anInstallConfirmedEvent);
		}
		try {
			setInstallNotExecuting();
			Trace
					.log1(
							getClass(),
							"installResponse(InstallConfirmedEvent anInstallConfirmedEvent)",
							"Install successfully executed.\n");
		} catch (Exception e) {
			Trace
					.error(
							getClass(),
							"installResponse(InstallConfirmedEvent anInstallConfirmedEvent)",
							"Exception caught when calling method 'setInstallNotExecuting( )'.",
							e);
			return;
		} finally {
			// Runs even after the early return in the catch, so the install event handler is
			// always deactivated. The argument is true for a confirmed install and false for a
			// rejected one.
			deactivateInstallEventHandler(true);
		}
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.install.InstallClientInterface#installResponse(se.elnolia.cello.upgradepackage.install.event.InstallRejectedEvent)
	 */
	public void installResponse(InstallRejectedEvent anInstallRejectedEvent) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"installResponse(InstallRejectedEvent anInstallRejectedEvent)",
					"anInstallRejectedEvent: " + anInstallRejectedEvent);
		}
		try {
			setInstallNotExecuting();
			Trace
					.log1(
							getClass(),
							"installResponse(InstallRejectedEvent anInstallRejectedEvent)",
							"Install failed.\n");
		} catch (Exception e) {
			Trace
					.error(
							getClass(),
							"installResponse(InstallRejectedEvent anInstallRejectedEvent)",
							"Exception caught when calling method 'setInstallNotExecuting( )'.",
							e);
			return;
		} finally {
			// Same rule as for the confirmed response, but with false, which marks the install as
			// not successful.
			deactivateInstallEventHandler(false);
		}
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface#participatorName()
	 */
	public String participatorName() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"participatorName ( )");
		}
		// This fixed name identifies the MO as an event participant, and the same text is returned
		// on every call.
		return "Cello CMA Upgrade Package MO";
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface#csUpAndRunning()
	 */
	public void csUpAndRunning() {

	}

	/**
	 * Resumes an upgrade that is in execution, e.g. after a restart.
	 */
	public void proceedWithUpgrade() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"proceedWithUpgrade ( )");
		}
		// The coordinator is fetched on every proceed and kept in the field, so the busy and free
		// marks go to the same instance.
		upCoordinator = UpgradeCoordinator.instance();
		boolean busyMarkSet = false;
		// The busy mark is freed here only when this call set it, and only on an exception. On the
		// normal path it stays held after proceedWithUpgradeAfterRestart() returns, so any change
		// that frees it here must match whoever releases it later.
		try {
			// Only an upgrade in state 2 is resumed. In any other state nothing is marked, nothing
			// is resumed, and the method returns silently.
			if (getState(null) == EnumUpgradePackageState.UPGRADE_EXECUTING) {
				/**
				 * Mark the upgrade service as busy.
				 */
				upCoordinator.busyMark(this, ServiceSubType.upgrade);
				busyMarkSet = true;
				/**
				 * Check if this proceed is for upgrade a PIU.
				 */
				if (!myPIUsAffectedByReboot.isEmpty()) {
					proceedRebootPIU_Upgrade();
				}
				/**
				 * Check if node restart was performed i.e. if this proceed/upgrade
				 * is resumed after node restart .
				 */
				else if (getNodeRestartRequested(null)) {
					/**
					 * Look up the JVM MO.
					 */
					final JvmMoSU_Access theJVM_SU_Access = (JvmMoSU_Access) ((SingletonMoFactory) MoFactoryMgr
							.instance().lookup("Jvm")).getMo();
					/** Use the JVM and retrieve its RPU. **/
					final ReliableProgramUniterMoSU_Access theJVM_ReliableProgramUniter = (ReliableProgramUniterMoSU_Access) theJVM_SU_Access
							.getReliableProgramUniter(null);
					/**
					 * If a RPU is found, check its normalisation and operational
					 * mode.
					 */
					if (theJVM_ReliableProgramUniter != null) {
						// The wait happens only when both the normalisation and the operational
						// mode of the RPU read 2. Every other combination, and a missing RPU, only
						// traces and goes on.
						if (theJVM_ReliableProgramUniter.getNormalisation(null) == EnumRPUNormalisationMode.AUTOMATIC) {
							if (theJVM_ReliableProgramUniter.getOperationalMode(null) == EnumRPUOperationalMode.SWITCHED_OVER) {
								/**
								 * Wait for the normalisation before continuing.
								 */
								waitForNormalisation();
							} else {
								if (Trace.valid(getClass(), 22)) {
									Trace
											.debug(
													getClass(),
													22,
													"proceedWithUpgrade ( )",
													"Node restart has been requested with operation RebootNodeUpgradeOp.\n\t"
															+ "After restart a check was performed to make sure that the JVM still executes on the normal active board and it does.");
								}
							}
						} else {
							if (Trace.valid(getClass(), 22)) {
								Trace
										.debug(
												getClass(),
												22,
												"proceedWithUpgrade ( )",
												"Node restart has been requested with operation RebootNodeUpgradeOp.\n\t"
														+ "After restart a check was performed to make sure that the JVM still executes on the normal active board.\n\t"
														+ "A RPU was found with the normalisation mode set to MANUAL i.e. no switchover will automatically be performed.\n\t"
														+ "theJVM_ReliableProgramUniter: "
														+ theJVM_ReliableProgramUniter);
							}
						}
					} else {
						if (Trace.valid(getClass(), 22)) {
							Trace
									.debug(
											getClass(),
											22,
											"proceedWithUpgrade ( )",
											"Node restart has been requested with operation RebootNodeUpgradeOp.\n\t"
													+ "After restart a check was performed to make sure that the JVM still executes on the normal active board.\n\t"
													+ "The upgrade logic where not able to do this due to no RPU has been defined for the JVM.\n\t"
													+ "The upgrade execution proceeds assuming that no switchover of the JVM has been executed.");
						}
					}
					/**
					 * Mark this node restart to have been handled.
					 **/
					setNodeRestartRequested(false);
				} else {
					if (Trace.valid(getClass(), 22)) {
						Trace
								.debug(
										getClass(),
										22,
										"proceedWithUpgrade ( )",
										"Neither Node restart has been requested nor board restart upgrade is executing.");
					}
				}
				// All three branches (PIU reboot, node restart, neither) end in the same resume
				// step. An exception in any earlier step skips it and goes to the catch below.
				proceedWithUpgradeAfterRestart();
			}
		} catch (Exception e) {
			Trace.error(getClass(), "proceedWithUpgrade ( )",
					"\n\tException caught: " + e.toString(), e);
			if (busyMarkSet) {
				upCoordinator.freeMark(this, ServiceSubType.upgrade);
			}
		}
	}

	/**
	 * Handles a property change by passing its new value on, depending on
	 * whether it is an UpgradeProgressInformation or a TraceData instance; an
	 * IsForcedInstallInformation is stored as IsForcedInstall. Other values are ignored.
	 *
	 * @param aPropertyChangeEvent
	 *            The event object containing the new value.
	 *
	 */
	public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) {
		if (Trace.valid(getClass(), 23)) {
			Trace
					.debug(
							getClass(),
							23,
							"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
							false);
		}
		// Any throwable from the handlers, including errors, is caught here. The listener never
		// throws back into the notifier.
		try {
			if (aPropertyChangeEvent.getNewValue() instanceof UpgradeProgressInformation) {
				invokeHandlePropertyChange((UpgradeProgressInformation) aPropertyChangeEvent
						.getNewValue());
			} else if (aPropertyChangeEvent.getNewValue() instanceof TraceData) {
				invokeHandleTraceDataPropertyChange((TraceData) aPropertyChangeEvent
						.getNewValue());
			} else if (aPropertyChangeEvent.getNewValue() instanceof IsForcedInstallInformation) {
				setIsForcedRestore(((IsForcedInstallInformation) aPropertyChangeEvent.getNewValue()).getValue());
			} else if (aPropertyChangeEvent.getNewValue() instanceof OngoingActionID_Information) {
				setOngoingActionID(((OngoingActionID_Information) aPropertyChangeEvent.getNewValue()).getValue());
			} else {
				Trace
						.info(
								getClass(),
								"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
								"Unknown type of property change value received (ignored)."
										+ "aPropertyChangeEvent: "
										+ aPropertyChangeEvent, false);
			}
		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
							"Throwable caught, message: " + t.toString(), t);
			// Failure handling has its own try so that an exception while reporting or requesting
			// the restart is only logged and never escapes propertyChange().
			try {
				/**
				 * If the upgrade is executing, report the failure and request a
				 * node restart (rollback); otherwise the throwable is ignored.
				 */
				if (getState(null) == EnumUpgradePackageState.UPGRADE_EXECUTING) {
					// Order matters: the restart failure request and the execution failure
					// information are passed on before the node restart is requested. Restart
					// reason 21 is passed with this class.
					handlePropertyChange(new NodeRestartFailureReqInformation(
							this));
					handlePropertyChange(new UpgradeExecutionFailedInformation(
							this,
							"At handling of property change mechanism at execution of an upgrade a throwable was caught."
									+ "\n\tRequesting for rollback i.e. node restart.",
							t));
					nodeRestartRequest(new RestartReasonEnum(21, getClass()));
				} else {
					Trace
							.info(
									getClass(),
									"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
									"At handling of property change mechanism at execution of an upgrade a throwable was caught."
											+ "Execution of upgrade has not yet been started i.e. verification phase is in progress (ignoring)."
											+ "\n\tstate: " + getState(null)
											+ "\n\tException data: " + t.toString());
				}
			} catch (Exception e) {
				Trace
						.error(
								getClass(),
								"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
								"Exception at Exception Handling", e);
			}
			// The trace file is flushed on every caught throwable, whatever the state, so the
			// error trace is written out even if a node restart follows.
			Trace.flushToTraceFile();
		}
	}

	/**
	 * Removes the object specified by aNotifyingUpgradePackagePropertyName from
	 * the list of receivers of the events described by the value of
	 * aNotifyingUpgradePackagePropertyName.
	 *
	 * @param aNotifyingUpgradePackagePropertyName
	 *            The NotifyingUpgradePackagePropertyName instance specifying
	 *            the property to be removed.
	 * @param aPropertyChangeListener
	 *            The PropertyChangeListener to be removed.
	 */
	public void removePropertyChangeListener(
			NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName,
			PropertyChangeListener aPropertyChangeListener) {
		if (Trace.valid(UpgradePackageMoImpl.class, 20)) {
			Trace
					.debug(
							UpgradePackageMoImpl.class,
							20,
							"removePropertyChangeListener("
									+ "NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, "
									+ "PropertyChangeListener aPropertyChangeListener)",
							"\n\taNotifyingUpgradePackagePropertyName: "
									+ aNotifyingUpgradePackagePropertyName
									+ "\n\taPropertyChangeListener: "
									+ aPropertyChangeListener);
		}
		// The listener is removed under the String value of the property name, so
		// aNotifyingUpgradePackagePropertyName must not be null.
		myPropertyChangeSupport.removePropertyChangeListener(
				aNotifyingUpgradePackagePropertyName.getValue(),
				aPropertyChangeListener);
	}

  /*
   * Managed object for one upgrade package. Methods that take a Coordinator write inside the
   * caller's transaction and leave commit or rollback to the caller. Methods without one open,
   * commit and roll back their own transaction.
   */

  /**
   * Failures while pushing the state notification are only logged, never thrown to the caller.
   */
  public void sendNotificationForStateValue() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "sendNotificationForStateValue( )");
    }
    try {
      // Cleared before getStateValue() is read, so the pushed value is read with the field back at
      // its initial -1.
      myTrueState = -1;
      pushAVC("state", getStateValue());
      Trace.log1(getClass(), "sendNotificationForStateValue( )", "Sending AVC Event - state: "
          + SuLib.translateStateValueToString(getStateValue()));
    } catch (Exception ex) {
      Trace.error(getClass(), "sendNotificationForStateValue( )",
          "Exception caught when calling method 'pushAVC(UpgradePackageMo.STATE, getStateValue( ))'.",
          ex);
    }
  }

  /**
   * Only an UpgradePackageMoImpl is passed on as the current package. Any other type, including
   * null, is ignored with a debug trace and no exception.
   */
  public void setActiveUP(ManagedObject aManagedObject, Coordinator aCoordinator)
      throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setActiveUP(ManagedObject aManagedObject, Coordinator aCoordinator)",
          "aManagedObject: " + aManagedObject + "\n\taCoordinator: " + aCoordinator);
    }
    if (aManagedObject instanceof UpgradePackageMoImpl) {
      ServiceFinder.getConfigurationVersionMO_HandlerInterface().upgradeSetCurrentUpgradePackage(
          aManagedObject, aCoordinator);
    } else {
      if (Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20,
            "setActiveUP(ManagedObject aManagedObject, Coordinator aCoordinator)",
            "The Managed Object must be of type UpgradePackageMoImpl.");
      }
    }
  }

  /**
   * Writes the state directly. The coordinator is only traced, and no write access is taken on the
   * data.
   */
  public void setTestState(int aTestStateValue, Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setTestState ( int aTestStateValue, Coordinator aCoordinator)", "\n\taCoordinator: "
              + aCoordinator);
    }

    setStateValue(aTestStateValue);
  }

  /**
   * The coordinator is only traced. The handler field starts as null and must be assigned before
   * this is called, or this throws NullPointerException. The same holds for the other type-of-UP
   * setters, but setTypeOfUpActivated writes in the coordinator's transaction, so the type is stored.
   */
  public void setTypeOfUpToInstall(int aTypeOfUpToInstall, Coordinator aCoordinator) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setTypeOfUP_ToInstall(int aTypeOfUpToInstall, Coordinator aCoordinator)",
          "aTypeOfUpToInstall: " + aTypeOfUpToInstall + "\n\taCoordinator: " + aCoordinator);
    }
    myAttributeRequestedTypeOfUP_Handler.setTypeOfUpToInstall(aTypeOfUpToInstall);
  }

  public void setRequestedTypeOfUp(final RequestedTypeOfUP aRequestedTypeOfUP,
      Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(),
          20,
          "setRequestedTypeOfUp(RequestedTypeOfUP aRequestedTypeOfUP, Coordinator aCoordinator)",
          "aRequestedTypeOfUP: " + aRequestedTypeOfUP + "\n\taCoordinator: " + aCoordinator);
    }
    myAttributeRequestedTypeOfUP_Handler.setValue(aRequestedTypeOfUP, aCoordinator);
  }

  public void setTypeOfUpActivated(int aTypeOfUpActivated, Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setTypeOfUpActivated(int aTypeOfUpActivated, Coordinator aCoordinator)",
          "aTypeOfUpActivated: " + aTypeOfUpActivated + "\n\taCoordinator: " + aCoordinator);
    }
    data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
    myAttributeActivatedTypeOfUP_Handler.setTypeOfUpActivated(aTypeOfUpActivated);
  }

  public void setTypeOfUpActual(int aTypeOfUpActual, Coordinator aCoordinator) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setTypeOfUpActual(int aTypeOfUpActual, Coordinator aCoordinator)",
          "aTypeOfUpActual: " + aTypeOfUpActual + "\n\taCoordinator: " + aCoordinator);
    }
    myAttributeActualTypeOfUP_Handler.setTypeOfUpAsActual(aTypeOfUpActual);
  }

  /**
   * Runs in its own transaction and never propagates a failure. Any Throwable is logged and the
   * transaction is rolled back.
   */
  public void setAutoCreatedCV(AutoCreateCV_Event anAutoCreateCV_Event) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setAutoCreatedCV(AutoCreateCV_Event anAutoCreateCV_Event)",
          "anAutoCreateCV_Event: " + anAutoCreateCV_Event);
    }

    Control aControl = null;
    Coordinator aCoordinator = null;
    try {
      aControl = Transaction.create();
      aCoordinator = Transaction.getCoordinator(aControl);

      // Write access is registered for the transaction before the attribute changes, the same
      // order every write in this class uses.
      data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

      autoCreatedCV.setValue(anAutoCreateCV_Event.isAutoCreateCV_On);
      Transaction.commit(aControl);
    } catch (Throwable t) {
      Trace.error(getClass(), "setAutoCreatedCV(AutoCreateCV_Event anAutoCreateCV_Event)",
          "Throwable caught when trying to set attribute 'autoCreatedCV' to: "
              + anAutoCreateCV_Event.isAutoCreateCV_On, t);
      Transaction.rollback(aControl);
    }
  }

  /**
   * Entries without product data are skipped. If none remain, nothing is written and no write
   * access is taken. A null array throws NullPointerException.
   */
  public void setBasedOnUpgradePackages(BasedOnContainer[] aBasedOnContainers,
      Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setBasedOnUpgradePackages(BasedOnContainer[] aBasedOnContainers)",
          "aBasedOnContainers: " + aBasedOnContainers);
    }
    Struct aSU_LMsProdctData = null;
    Vector<Struct> aBasedOnUPs = new Vector<Struct>();

    for (int index = 0; index < aBasedOnContainers.length; index++) {
      ProductDataContainer aProductData = aBasedOnContainers[index].getProductData();
      if (aProductData != null) {
        aSU_LMsProdctData = aProductData.toStruct();
        aBasedOnUPs.addElement(aSU_LMsProdctData);
      }
    }
    if (aBasedOnUPs.size() > 0) {
      data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

      Struct[] aSU_CV_BasedOnUpgradePackages = new Struct[aBasedOnUPs.size()];
      aBasedOnUPs.toArray(aSU_CV_BasedOnUpgradePackages);

      BasedOnUpgradePackagesContainer aBasedOnUpgradePackageContainer = new BasedOnUpgradePackagesContainer(
          aSU_CV_BasedOnUpgradePackages);
      Struct[] anExistingBasedOnUPs = aBasedOnUpgradePackageContainer
          .getExistingBasedOnUpgradePackages();
      Struct aNewBasedOnUP = aBasedOnUpgradePackageContainer
          .getNewBasedOnUpgradePackage();
      // The existing and new based-on packages, as split by the container, are written by the
      // two-argument overload.
      setBasedOnUpgradePackages(anExistingBasedOnUPs, aNewBasedOnUP);
    }

  }

  /**
   * Replaces the whole list in the caller's transaction. An empty collection leaves the attribute
   * empty. Every element must be a ProductNumberAndRevisionInterface, or next() throws
   * ClassCastException after the list was already cleared.
   */
  public void setSU_LMsProductDatas(Collection aSU_LMsProductDatas, Coordinator aCoordinator)
      throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setSU_LMsProductDatas(Collection aSU_LMsProductDatas, Coordinator aCoordinator)",
          "aSU_LMsProductDatas: " + aSU_LMsProductDatas + "\n\taCoordinator: "
              + SuLib.toString(aCoordinator));
    }

    data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

    StructAttribute aStructAttribute = null;
    // Cleared first so the result holds exactly the given entries, not the old ones plus the new
    // ones.
    mySU_LMsProductDatas.setValue(new StructAttribute[0]);

    Iterator<ProductNumberAndRevisionInterface> iterator = aSU_LMsProductDatas.iterator();
    ProductNumberAndRevisionInterface productNumberAndRevisionInterface = null;

    while (iterator.hasNext()) {
      productNumberAndRevisionInterface = iterator.next();
      // Each entry becomes one struct of two strings, productNumber and productRevision. For
      // example, two products give two structs.
      aStructAttribute = new StructAttribute("administrativeData", false);

      aStructAttribute.addElement(new StringAttribute("productNumber", false,
          productNumberAndRevisionInterface.getProductNumber()));

      aStructAttribute.addElement(new StringAttribute("productRevision", false,
          productNumberAndRevisionInterface.getRevision()));

      mySU_LMsProductDatas.addElement(aStructAttribute);

    }
  }

  /**
   * Only traces the value. Nothing is stored.
   */
  public void setCancelUpgradeIsAllowed(boolean aCancelUpgradeIsAllowed) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setCancelUpgradeIsAllowed(boolean aCancelUpgradeIsAllowed)",
          "aCancelUpgradeIsAllowed: " + aCancelUpgradeIsAllowed);
    }
  }

  /**
   * Sequence and case are written in one transaction. A failure at any step rolls back both, so
   * neither is left changed alone.
   */
  public void setCurrentSequenceAndCase(SequenceEvent aSequenceEvent) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setCurrentSequenceAndCase(SequenceEvent aSequenceEvent)",
          "aSequenceEvent: " + aSequenceEvent);
    }

    Control aControl = null;
    Coordinator aCoordinator = null;
    try {
      aControl = Transaction.create();
      aCoordinator = Transaction.getCoordinator(aControl);

      data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

      currentSequence.setValue(aSequenceEvent.sequenceLabel);
      // This inner catch handles failures in setting the case or committing. It rolls back and
      // swallows the error, so the outer catch does not roll back a second time.
      try {
        currentCase.setValue(aSequenceEvent.sequenceCaseID);
        Transaction.commit(aControl);
      } catch (Throwable t) {
        Trace.error(getClass(), "setCurrentSequenceAndCase(SequenceEvent aSequenceEvent)",
            "Throwable caught when trying to set attribute 'currentSequence' to: "
                + aSequenceEvent.sequenceLabel, t);
        Transaction.rollback(aControl);
      }
    } catch (Throwable t) {
      Trace.error(getClass(), "setCurrentSequenceAndCase(SequenceEvent aSequenceEvent)",
          "Throwable caught when trying to set attribute 'currentCase' to: "
              + aSequenceEvent.sequenceCaseID, t);
      Transaction.rollback(aControl);
    }

  }

  /**
   * A null vector changes nothing and opens no transaction. Otherwise the attribute is replaced in
   * this method's own transaction. Any failure rolls it back and is rethrown.
   */
  public void setFaultyPIUsLockedBeforeUpgrade(Vector aFaultyPIUs) throws Exception {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setFaultyPIUsLockedBeforeUpgrade ( Vector aFaultyPIUs )",
          "aFaultyPIUs: " + aFaultyPIUs);
    }

    Control aControl = null;
    Coordinator aCoordinator = null;

    try {
      if (aFaultyPIUs != null) {
        aControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
        aCoordinator = aControl.getCoordinator();
        data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
        ReferenceAttribute aRefAttr = null;
        ManagedObject aFaultyPIU = null;
        Iterator iterator = aFaultyPIUs.iterator();
        // Cleared before adding so the attribute holds exactly the given units.
        faultyPIUsLockedBeforeUpgrade.setValue(new ReferenceAttribute[0]);
        while (iterator.hasNext()) {
          aRefAttr = new ReferenceAttribute("faultyPIUsLockedBeforeUpgrade", false);
          // Every element must be a ManagedObject. Any other type throws ClassCastException, which
          // rolls back the whole replacement.
          aFaultyPIU = (ManagedObject) iterator.next();
          aRefAttr.setValue(aFaultyPIU);
          faultyPIUsLockedBeforeUpgrade.addElement(aRefAttr);
        }
        aControl.getTerminator().commit();
      }
    } catch (Exception e) {
      Trace.error(getClass(), "setFaultyPIUsLockedBeforeUpgrade ( Vector aFaultyPIUs )",
          "Exception caught when trying to set the attribute faultyPIUsLockedBeforeUpgrade.\n\tException message: "
              + e.toString(), e);
      try {
        // aControl is still null if creating the transaction failed, so there is nothing to roll
        // back.
        if (aControl != null) {
          aControl.getTerminator().rollback();
        }
      } catch (Exception anException) {
        Trace.error(getClass(), "setFaultyPIUsLockedBeforeUpgrade ( Vector aFaultyPIUs )",
            "Exception caught when trying to rollback the attempt to set the faultyPIUsLockedBeforeUpgrade attribute.\n\tException message: "
                + e.toString(), anException);
      }
      // A rollback failure is only logged. The original exception is what reaches the caller.
      throw e;
    }
  }

  /**
   * Same rules as setFaultyPIUsLockedBeforeUpgrade, but for the attribute
   * faultyPIUsLockedByUpgrade. Null changes nothing, the list is fully replaced, and failures are
   * rolled back and rethrown.
   */
  public void setFaultyPIUsLockedByUpgrade(Vector aFaultyPIUs) throws Exception {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setFaultyPIUsLockedByUpgrade ( Vector aFaultyPIUs )", "aFaultyPIUs: " + aFaultyPIUs);
    }

    Control aControl = null;
    Coordinator aCoordinator = null;

    try {
      if (aFaultyPIUs != null) {
        aControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
        aCoordinator = aControl.getCoordinator();
        data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
        ReferenceAttribute aRefAttr = null;
        ManagedObject aFaultyPIU = null;
        Iterator iterator = aFaultyPIUs.iterator();
        // Cleared before adding so stale references from an earlier call do not remain.
        faultyPIUsLockedByUpgrade.setValue(new ReferenceAttribute[0]);
        while (iterator.hasNext()) {
          aRefAttr = new ReferenceAttribute("faultyPIUsLockedByUpgrade", false);
          aFaultyPIU = (ManagedObject) iterator.next();
          aRefAttr.setValue(aFaultyPIU);
          faultyPIUsLockedByUpgrade.addElement(aRefAttr);
        }
        aControl.getTerminator().commit();
      }
    } catch (Exception e) {
      Trace.error(getClass(),
          "setFaultyPIUsLockedByUpgrade ( GenericUpgradeablePlugInUnit[] aFaultyPIUs )",
          "Exception caught when trying to set the attribute faultyPIUsLockedByUpgrade.\n\tException message: "
              + e.toString(), e);
      try {
        if (aControl != null) {
          aControl.getTerminator().rollback();
        }
      } catch (Exception anException) {
        Trace.error(getClass(),
            "setFaultyPIUsLockedByUpgrade ( GenericUpgradeablePlugInUnit[] aFaultyPIUs )",
            "Exception caught when trying to rollback the attempt to set the faultyPIUsLockedByUpgrade attribute.\n\tException message: "
                + e.toString(), anException);
      }
      throw e;
    }
  }

  /**
   * Kept only in memory. No attribute is written and the coordinator is only traced.
   */
  public void setForcedPreUpgrade(boolean anIsForcedPreUpgrade, Coordinator aCoordinator)
      throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setForcedPreUpgrade(boolean anIsForcedPreUpgrade, Coordinator aCoordinator)",
          "anIsForcedPreUpgrade: " + anIsForcedPreUpgrade + "\n\taCoordinator: "
              + SuLib.toString(aCoordinator));
    }
    myIsForcedPreUpgrade = anIsForcedPreUpgrade;
  }

  /**
   * Written in the caller's transaction. The action handler is only traced.
   */
  public void setFTP_ServerIP_Address(String anFTP_ServerIP_Address,
      ActionHandler anActionHandler, Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "setFTP_ServerIP_Address(String anFTP_ServerIP_Address, ActionHandler anActionHandler, Coordinator aCoordinator)",
          "anFTP_ServerIP_Address: " + anFTP_ServerIP_Address + "\n\tanActionHandler: "
              + anActionHandler + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
    }
    data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
    ftpServerIpAddressAttr.setValue(anFTP_ServerIP_Address);
  }

  /**
   * The password is masked in the trace so it never reaches the log.
   */
  public void setFTP_ServerPassword(String anFTP_ServerPassword, ActionHandler anActionHandler,
      Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "setFTP_ServerIP_Address(String setFTP_ServerPassword, ActionHandler anActionHandler, Coordinator aCoordinator)",
          "anFTP_ServerPassword: *****" + "\n\tanActionHandler: " + anActionHandler
              + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
    }
    data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
    installPasswordAttr.setValue(anFTP_ServerPassword);
  }

  public void setFTP_ServerUserID(String anFTP_ServerUserID, ActionHandler anActionHandler,
      Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "setFTP_ServerUserID(String anFTP_ServerUserID, ActionHandler anActionHandler, Coordinator aCoordinator)",
          "anFTP_ServerUserID: " + anFTP_ServerUserID + "\n\tanActionHandler: "
              + anActionHandler + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
    }
    data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
    installUserAttr.setValue(anFTP_ServerUserID);
  }

  /**
   * Runs in its own transaction. Only Exception is caught, so an Error escapes without rollback,
   * unlike setAutoCreatedCV, which catches Throwable. Caught failures are logged and not rethrown.
   */
  public void setIsSU_CV_ForPiuUpgradeCreated(boolean anIsSU_CV_ForPiuUpgradeCreated) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setIsSU_CV_ForPiuUpgradeCreated ( boolean anIsSU_CV_ForPiuUpgradeCreated )",
          "anIsSU_CV_ForPiuUpgradeCreated: " + anIsSU_CV_ForPiuUpgradeCreated);
    }
    Control aControl = null;
    Coordinator aCoordinator = null;
    try {
      aControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
      aCoordinator = aControl.getCoordinator();
      data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
      myIsSU_CV_ForPiuUpgradeCreated.setValue(anIsSU_CV_ForPiuUpgradeCreated);
      aControl.getTerminator().commit();
    } catch (Exception e) {
      Trace.error(
          getClass(),
          "setIsSU_CV_ForPiuUpgradeCreated ( boolean anIsSU_CV_ForPiuUpgradeCreated )",
          "Exception caught when trying to set attribute 'myIsSU_CV_ForPiuUpgradeCreated' to: "
              + anIsSU_CV_ForPiuUpgradeCreated, e);
      rollbackIfNeeded(aControl);
    }
  }

	/*
	 * Managed object holding the attributes of one upgrade package. Setters that create their own
	 * transaction commit it themselves, while setters that take a Coordinator join the caller's
	 * transaction and leave commit and rollback to it.
	 */

	/**
	 * Runs in its own transaction. Although the method declares MoAccessException, every failure
	 * is logged and rolled back here instead of reaching the caller.
	 */
	public void setIsUP_ToBeTreatedAsA_SelectiveUP(final boolean anIsUP_ToBeTreatedAsA_SelectiveUP) throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setIsUP_ToBeTreatedAsA_SelectiveUP( boolean anIsUP_ToBeTreatedAsA_SelectiveUP )", "\n\tanIsUP_ToBeTreatedAsA_SelectiveUP: " + anIsUP_ToBeTreatedAsA_SelectiveUP);
		}

		Control t = null;
		Coordinator c = null;

		try {
			t = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
			c = t.getCoordinator();

			data.handleTransaction(c, MoData.WRITE_ACCESS);

			myIsUP_ToBeTreatedAsA_SelectiveUP.setValue(anIsUP_ToBeTreatedAsA_SelectiveUP);

			t.getTerminator().commit();
		} catch (Exception e) {
			Trace.error(getClass(), "setIsUP_ToBeTreatedAsA_SelectiveUP ( boolean anIsUP_ToBeTreatedAsA_SelectiveUP )", "Exception caught when trying to set attribute 'myIsUP_ToBeTreatedAsA_SelectiveUP' to: " + anIsUP_ToBeTreatedAsA_SelectiveUP, e);
			rollbackIfNeeded(t);
		}
	}

	/**
	 * A null array leaves the attribute alone and starts no transaction. An empty array clears the
	 * list. Failures are logged and rolled back, not passed to the caller.
	 */
	public void setLoadModules(final ManagedObject[] aLoadModules) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setLoadModules ( ManagedObject[ ] aLoadModules )", "aLoadModules: " + SuLib.toString(aLoadModules));
		}

		Control t = null;
		Coordinator c = null;

		try {
			if (aLoadModules != null) {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "setLoadModules ( ManagedObject[ ] aLoadModules )", "Number of Load Modules: " + aLoadModules.length);
				}

				// For event notification purpose ( first make a snapshot of the current load module list )
				ManagedObject[] theOldLoadModules = getLoadModuleList(null);

				t = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
				c = t.getCoordinator();

				data.handleTransaction(c, MoData.WRITE_ACCESS);

				ReferenceAttribute loadModule;

				// Remove all old Load Modules and their attributes.
				loadModules.setValue(new ReferenceAttribute[] {});

				// Add all new Load Modules to the sequence.
				for (int i = 0; i < aLoadModules.length; i++) {
					loadModule = new ReferenceAttribute("loadModuleList", false);
					loadModule.setValue(aLoadModules[i]);
					loadModules.addElement(loadModule);
				}

				t.getTerminator().commit();

				// Check if load module list has changed, if changed then notify the progress information handler.
				if (!loadModuleListsEqual(theOldLoadModules, getLoadModuleList(null, loadModules.getValue(null)))) {
					ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.LoadModuleListChanged, new UpLoadModuleListChangeInformation(this, -1));
				}
			}

		} catch (Exception e) {
			Trace.error(getClass(), "setLoadModules ( ManagedObject[ ] aLoadModules )", "Exception caught when trying to set the attribute loadModules.\n\tException message: " + e.toString(), e);
			rollbackIfNeeded(t);
		}

		return;
	}

	/**
	 * Compares two load module lists by local distinguished name. Both null counts as equal and
	 * exactly one null as different.
	 */
	private boolean loadModuleListsEqual(final ManagedObject[] theOldLoadModules, final ManagedObject[] theNewLoadModules) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "loadModuleListsEqual(ManagedObject[] theOldLoadModules, ManagedObject[] theNewLoadModules)", "theOldLoadModules: " + SuLib.toString(theOldLoadModules) + "\n\ttheNewLoadModules: " + SuLib.toString(theNewLoadModules));
		}

		if (theOldLoadModules == null) {
			if (theNewLoadModules == null) {
				return true;
			} else {
				return false;
			}
		}

		if (theNewLoadModules == null) {
			return false;
		}

		if (theOldLoadModules.length != theNewLoadModules.length) {
			return false;
		}

		ManagedObject anOldLoadModule = null;
		ManagedObject aNewLoadModule = null;
		boolean bFound = false;

		// Matching ignores order and only checks that each old name appears somewhere in the new
		// list. With duplicates, [A, A] and [A, B] compare equal because the lengths match and A
		// is found for both old entries.
		for (int i = 0; i < theOldLoadModules.length; i++) {
			anOldLoadModule = theOldLoadModules[i];
			bFound = false;
			for (int j = 0; j < theNewLoadModules.length; j++) {
				aNewLoadModule = theNewLoadModules[j];
				if (anOldLoadModule.getLocalDistinguishedName().equals(aNewLoadModule.getLocalDistinguishedName())) {
					bFound = true;
					break;
				}
			}
			if (!bFound) {
				return bFound;
			}
		}

		// Reached only when every old name was found, or when both arrays are empty. Two empty
		// lists leave bFound false, so they compare as not equal, and setLoadModules then fires a
		// change event.
		return bFound;
	}

	/**
	 * Joins the caller's transaction through aCoordinator and neither commits nor rolls back, so
	 * the caller owns the outcome. Every Throwable is logged and swallowed, so the caller is not
	 * told when the write fails. A null array leaves the attribute unchanged.
	 */
	public void setDynamicClassPath(final ManagedObject[] aLoadModules, final Coordinator aCoordinator) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setDynamicClassPath(ManagedObject[] aLoadModules, Coordinator aCoordinator)", "aLoadModules: " + SuLib.toString(aLoadModules));
		}

		try {
			if (aLoadModules != null) {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "setDynamicClassPath(ManagedObject[] aLoadModules)", "Number of Load Modules: " + aLoadModules.length);
				}

				data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

				ReferenceAttribute myDynamicClassPathElement;

				// Remove all old Load Modules and their attributes.
				myDynamicClassPath.setValue(new ReferenceAttribute[] {});

				// Add all new Load Modules to the sequence.
				for (int i = 0; i < aLoadModules.length; i++) {
					myDynamicClassPathElement = new ReferenceAttribute("DynamicClassPath", false);
					myDynamicClassPathElement.setValue(aLoadModules[i]);
					myDynamicClassPath.addElement(myDynamicClassPathElement);
				}
			}

		} catch (Throwable e) {
			Trace.error(getClass(), "setDynamicClassPath(ManagedObject[] aLoadModules)", "Throwable caught when trying to set the attribute myDynamicClassPath.\n\tThrowable message: " + e, e);
		}
	}

	public void setSU_LMs(ManagedObject[] aSU_LM_MOs) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setSU_LMs(ManagedObject[] aSU_LM_MOs)", "aSU_LM_MOs: " + SuLib.toString(aSU_LM_MOs));
		}

		Control t = null;
		Coordinator c = null;

		try {
			if (aSU_LM_MOs != null) {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "setSU_LMs(ManagedObject[] aSU_LM_MOs)", "Number of Load Modules: " + aSU_LM_MOs.length);
				}

				// Uses the Transaction helper rather than the factory. Throwable, not just
				// Exception, is caught, so errors also lead to the rollback below.
				t = Transaction.create();
				c = Transaction.getCoordinator(t);

				data.handleTransaction(c, MoData.WRITE_ACCESS);

				ReferenceAttribute loadModule;

				// Remove all old Load Modules and their attributes.
				mySU_LMs.setValue(new ReferenceAttribute[] {});

				// Add all new Load Modules to the sequence.
				for (int i = 0; i < aSU_LM_MOs.length; i++) {
					loadModule = new ReferenceAttribute("SU_LMs", false);
					loadModule.setValue(aSU_LM_MOs[i]);
					mySU_LMs.addElement(loadModule);
				}

				t.getTerminator().commit();
			}

		} catch (Throwable e) {
			Trace.error(getClass(), "setSU_LMs(ManagedObject[] aSU_LM_MOs)", "Exception caught when trying to set the attribute mySU_LMs.\n\taSU_LM_MOs: " + SuLib.toString(aSU_LM_MOs) + "\n\tThrowable message: " + e, e);
			Transaction.rollback(t);
		}

		return;
	}

	/**
	 * Joins the caller's transaction. Commit and rollback stay with the caller.
	 */
	public void setMaxTimeBetweenUpgradeEvents(final int aMaxTimeBetweenUpgradeEvents, final Coordinator aCoordinator) throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setMaxTimeBetweenUpgradeEvents(int aMaxTimeBetweenUpgradeEvents, Coordinator aCoordinator)", "aMaxTimeBetweenUpgradeEvents: " + aMaxTimeBetweenUpgradeEvents + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
		}

		final int theMinAllowedValue = 1;
		final int theMaxAllowedValue = 60;

		try {
			// Verify that the specified maxTimeBetweenUpgradeEvents is within the allowed value range.
			if (aMaxTimeBetweenUpgradeEvents < theMinAllowedValue || aMaxTimeBetweenUpgradeEvents > theMaxAllowedValue) {
				throw new ValueOutOfRangeException("Attribute 'maxTimeBetweenUpgradeEvents' Valid value range is: " + theMinAllowedValue + " - " + theMaxAllowedValue + "." + "\n\tAttempt to set it to value " + aMaxTimeBetweenUpgradeEvents + ".", getType());
			}

			data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

			myMaxTimeBetweenUpgradeEvents.setValue(aMaxTimeBetweenUpgradeEvents);

		} catch (ValueOutOfRangeException e) {
			if (Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(), 22, "setMaxTimeBetweenUpgradeEvents(int aMaxTimeBetweenUpgradeEvents, Coordinator aCoordinator)", "Attribute 'maxTimeBetweenUpgradeEvents' Valid value range is: " + theMinAllowedValue + " - " + theMaxAllowedValue + "." + "\n\tAttempt to set it to value " + aMaxTimeBetweenUpgradeEvents + ".");
			}
			throw e;
		} catch (MoAccessException e) {
			Trace.error(getClass(), "setMaxTimeBetweenUpgradeEvents(int aMaxTimeBetweenUpgradeEvents, Coordinator aCoordinator)", "Exception caught when trying to set attribute 'maxTimeBetweenUpgradeEvents' to: " + aMaxTimeBetweenUpgradeEvents, e);
			throw e;
		}

		return;
	}

	public void setNonActiveUP(final int aNonActiveUP, final Coordinator aCoordinator) throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setNonActiveUP(int aNonActiveUP, Coordinator aCoordinator)", "aNonActiveUP: " + aNonActiveUP + "\n\taCoordinator: " + aCoordinator);
		}

		// aNonActiveUP is only traced. The call passes null as the upgrade package, inside the
		// caller's transaction.
		ServiceFinder.getConfigurationVersionMO_HandlerInterface().upgradeSetCurrentUpgradePackage(null, aCoordinator);

		return;
	}

	/**
	 * nonSupportedPIUsLockedBeforeUpgrade is used to remember which PIUs have been locked by the operator
	 * BEFORE the current upgrade was (order) requested.
	 * 
	 * @param aNonSupportedPIUs
	 * @throws Exception
	 */
	public void setNonSupportedPIUsLockedBeforeUpgrade(final Vector aNonSupportedPIUs) throws Exception {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setLockedPIUsBeforeUpgradeWasRequested ( Vector aNonSupportedPIUs )", "aNonSupportedPIUs: " + aNonSupportedPIUs);
		}

		Control t = null;
		Coordinator c = null;

		try {
			// A null vector leaves the attribute as it is and an empty one clears it. Each element
			// must be a ManagedObject, otherwise the cast below throws and the write is rolled
			// back and rethrown.
			if (aNonSupportedPIUs != null) {
				t = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
				c = t.getCoordinator();

				data.handleTransaction(c, MoData.WRITE_ACCESS);

				ReferenceAttribute nonSupportedPIU;
				Iterator it = aNonSupportedPIUs.iterator();
				// Remove all old LockedPIUs and their products data.
				nonSupportedPIUsLockedBeforeUpgrade.setValue(new ReferenceAttribute[] {});
				while (it.hasNext()) {
					nonSupportedPIU = new ReferenceAttribute("nonSupportedPIUsLockedBeforeUpgrade", false);
					nonSupportedPIU.setValue((ManagedObject) (it.next()));
					nonSupportedPIUsLockedBeforeUpgrade.addElement(nonSupportedPIU);
				}
				t.getTerminator().commit();
			}
		} catch (Exception e) {
			Trace.error(getClass(), "setLockedPIUsBeforeUpgradeWasRequested ( Vector aNonSupportedPIUs )", "Exception caught when trying to set the attribute nonSupportedPIUsLockedBeforeUpgrade.\n\tException message: " + e.toString(), e);
			try {
				if (t != null)
					t.getTerminator().rollback();
			} catch (Exception e1) {
				Trace.error(getClass(), "setLockedPIUsBeforeUpgradeWasRequested ( Vector aNonSupportedPIUs )", "Exception caught when trying to rollback the attempt to set the nonSupportedPIUsLockedBeforeUpgrade attribute.\n\tException message: " + e.toString(), e1);
			}
			// Unlike most setters here, the failure is rethrown after the rollback attempt, so
			// callers see it. A failing rollback is logged and does not hide the original
			// exception.
			throw e;
		}

		return;
	}

	/**
	 * Same contract as setNonSupportedPIUsLockedBeforeUpgrade, but for the PIUs locked by the
	 * upgrade. Null leaves the attribute unchanged, an empty vector clears it, and failures are
	 * rolled back and rethrown.
	 */
	public void setNonSupportedPIUsLockedByUpgrade(final Vector aNonSupportedPIUs) throws Exception {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setLockedPIUsBeforeUpgradeWasRequested ( Vector aNonSupportedPIUs )", "aNonSupportedPIUs: " + aNonSupportedPIUs);
		}

		Control t = null;
		Coordinator c = null;

		try {
			if (aNonSupportedPIUs != null) {
				t = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
				c = t.getCoordinator();

				data.handleTransaction(c, MoData.WRITE_ACCESS);

				ReferenceAttribute nonSupportedPIU;
				Iterator it = aNonSupportedPIUs.iterator();
				// Remove all old LockedPIUs and their products data.
				nonSupportedPIUsLockedByUpgrade.setValue(new ReferenceAttribute[] {});
				while (it.hasNext()) {
					nonSupportedPIU = new ReferenceAttribute("nonSupportedPIUsLockedByUpgrade", false);
					nonSupportedPIU.setValue((ManagedObject) (it.next()));
					nonSupportedPIUsLockedByUpgrade.addElement(nonSupportedPIU);
				}
				t.getTerminator().commit();
			}
		} catch (Exception e) {
			Trace.error(getClass(), "setLockedPIUsBeforeUpgradeWasRequested ( Vector aNonSupportedPIUs )", "Exception caught when trying to set the attribute nonSupportedPIUsLockedByUpgrade.\n\tException message: " + e.toString(), e);
			try {
				if (t != null)
					t.getTerminator().rollback();
			} catch (Exception e1) {
				Trace.error(getClass(), "setLockedPIUsBeforeUpgradeWasRequested ( Vector aNonSupportedPIUs )", "Exception caught when trying to rollback the attempt to set the nonSupportedPIUsLockedByUpgrade attribute.\n\tException message: " + e.toString(), e1);
			}
			throw e;
		}

		return;
	}

	public void setPlugAndPlayAutoConfigurationIsAllowed(final PlugAndPlayOnEvent aPlugAndPlayOnEvent) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setPlugAndPlayAutoConfigurationIsAllowed(PlugAndPlayOnEvent aPlugAndPlayOnEvent)", "aPlugAndPlayOnEvent: " + aPlugAndPlayOnEvent);
		}

		Control t = null;
		Coordinator c = null;

		try {
			// Own transaction, committed here. Any Throwable is logged and rolled back without
			// reaching the caller.
			t = Transaction.create();
			c = Transaction.getCoordinator(t);

			data.handleTransaction(c, MoData.WRITE_ACCESS);

			myPlugAndPlayAutoConfigurationIsAllowed.setValue(aPlugAndPlayOnEvent.isPlugAndPlayOn);

			Transaction.commit(t);
		} catch (Throwable e) {
			Trace.error(getClass(), "setPlugAndPlayAutoConfigurationIsAllowed(PlugAndPlayOnEvent aPlugAndPlayOnEvent)", "Throwable caught when trying to set attribute 'myPlugAndPlayAutoConfigurationIsAllowed' to: " + aPlugAndPlayOnEvent.isPlugAndPlayOn, e);
			Transaction.rollback(t);
		}
	}

	/**
	 * Writes the progressCount attribute in its own transaction and notifies the property change listeners.
	 */
	public synchronized void setProgressCount(final ProgressCount aProgressCount) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setProgressCount(ProgressCount aProgressCount)", "aProgressCount: " + aProgressCount);
		}

		Control t = null;
		Coordinator c = null;

		try {
			t = Transaction.create();
			c = Transaction.getCoordinator(t);

			data.handleTransaction(c, MoData.WRITE_ACCESS);

			// Read after write access is taken and before the new value is written. The comparison
			// only chooses the log message and does not decide whether listeners are notified.
			int theOldProgressCountValue = getProgressCountValue();

			progressCount.setValue(aProgressCount.getValue());

			Transaction.commit(t);

			if (theOldProgressCountValue != aProgressCount.getValue()) {
				Trace.log1(getClass(), "setProgressCountValue ( int aProgressCount )", "Sending AVC Event - progressCount: " + aProgressCount.getValue() + "\n\ttheOldprogressCountValue: " + theOldProgressCountValue);
			} else {
				Trace.log1(getClass(), "setProgressCountValue ( int aProgressCounter )", "Setting attribute progressCount (No AVC send due to old value == new value): " + aProgressCount.getValue());
			}

			// Fired after every successful commit, also when the value did not change. After a
			// failure no event is sent, unlike setProgressCountValue.
			firePropertyChange(NotifyingUpgradePackagePropertyName.ProgressCount, aProgressCount);
		} catch (Throwable e) {
			Trace.error(getClass(), "setProgressCount(ProgressCount aProgressCount)", "Throwable caught when trying to set attribute 'progressCount' to: " + aProgressCount.getValue(), e);
			Transaction.rollback(t);
		}
	}

	/**
	 * Synchronized like setProgressCount, so the old-value read, the write and the notification of
	 * one call do not interleave with another call on this object.
	 */
	public synchronized void setProgressCountValue(final int aProgressCounter) {
		final String theMethodName = "setProgressCountValue ( int aProgressCounter )";

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethodName, "aProgressCounter: " + aProgressCounter);
		}

		Control t = null;
		Coordinator c = null;

		try {
			t = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
			c = t.getCoordinator();

			data.handleTransaction(c, MoData.WRITE_ACCESS);

			int theOldProgressCountValue = getProgressCountValue();

			progressCount.setValue(aProgressCounter);

			t.getTerminator().commit();

			if (theOldProgressCountValue != aProgressCounter) {
				Trace.log1(getClass(), theMethodName, "Sending AVC Event - progressCount: " + aProgressCounter + "\n\ttheOldprogressCountValue: " + theOldProgressCountValue);
			} else {
				Trace.log1(getClass(), theMethodName, "Setting attribute progressCount (No AVC send due to old value == new value): " + aProgressCounter);
			}
		} catch (Exception e) {
			Trace.error(getClass(), theMethodName, "Exception caught when trying to set attribute 'progressCounter' to: " + aProgressCounter, e);
			rollbackIfNeeded(t);
		}

		// Notify the property change listeners, also when the write failed.
		ProgressCount theProgressCount = new ProgressCount(aProgressCounter);
		firePropertyChange(NotifyingUpgradePackagePropertyName.ProgressCount, theProgressCount);

		return;
	}

	/*
	 * Managed object for one upgrade package. Each setter writes its attribute inside a transaction
	 * and decides separately whether to push an AVC and fire a property change, so the stored value
	 * and the last notified value may differ for a while.
	 */

	/**
	 * Method used to set the new value of the progressHeader attribute of this
	 * managed object.
	 *
	 * @param aProgressHeaderInformationInterface
	 *            new value
	 */

	public void setProgressHeader(
			ProgressHeaderInformationInterface aProgressHeaderInformationInterface) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"setProgressHeader(ProgressHeaderInformationInterface aProgressHeaderInformationInterface)",
					"aProgressHeaderInformationInterface: "
							+ aProgressHeaderInformationInterface);
		}

		// The cast throws ClassCastException for any other implementation of the interface, so
		// callers must pass an UpgradeProgressInformation.
		UpgradeProgressInformation upgradeProgressInformation = (UpgradeProgressInformation) aProgressHeaderInformationInterface;
		// Read before the write, so the AVC step below can compare the new header with the value
		// held before this call.
		int currentValue = progressHeader.getValue(null);

		if (upgradeProgressInformation.isValueToBeSet()) {
			Control control = null;
			Throwable throwable = null;

			try {
				// For a silent write, keep the pre-write value only when none is held yet. A run
				// of silent writes then keeps the first one.
				if ((upgradeProgressInformation.getValueAVC_Property()
						.getValue()
						.equals(ValueAVC_Property.OnlyValue.getValue()))
						&& (myTrueProgressHeader == -1)) {
					myTrueProgressHeader = currentValue;
				}

				control = Transaction.create();
				Coordinator coordinator = Transaction.getCoordinator(control);
				data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
				progressHeader.setValue(aProgressHeaderInformationInterface
						.getProgressHeader());

				Transaction.commit(control);
			} catch (Throwable t) {
				Trace.error(
						this.getClass(),
						"setProgressHeader(ProgressHeaderInformationInterface aProgressHeaderInformationInterface)",
						"Throwable caught when trying to set attribute 'progressHeader' to: "
								+ aProgressHeaderInformationInterface
										.getProgressHeader()
								+ "(= "
								+ aProgressHeaderInformationInterface
										.getProgressSlogan() + ").", t);

				// On failure no AVC or property change follows, so the notified value is left as
				// it was.
				Transaction.rollback(control);
				return;
			}
		}

		// Headers the running MOM version cannot carry are neither pushed nor fired, and
		// myTrueProgressHeader is left untouched.
		if ((upgradeProgressInformation.isAVC_ToBeSent())
				&& (isProgressHeaderValueSupportedByMOM(aProgressHeaderInformationInterface))) {
			if (upgradeProgressInformation
					.getValueAVC_Property()
					.getValue()
					.equals(ValueAVC_Property.ValueAndAVC.getValue())) {
				this.myTrueProgressHeader = -1;
			} else {
				// For an AVC without a value, hold the notified header only when it differs from
				// the pre-call value. For example, stored 4 and notified 7 holds 7, while notified
				// 4 clears the held value to -1.
				if (aProgressHeaderInformationInterface.getProgressHeader() == currentValue) {
					this.myTrueProgressHeader = -1;
				} else {
					this.myTrueProgressHeader = aProgressHeaderInformationInterface
							.getProgressHeader();
				}
			}

			pushAVC("progressHeader",
					aProgressHeaderInformationInterface.getProgressHeader());

			Trace.log1(
					this.getClass(),
					"setProgressHeader(ProgressHeaderInformationInterface aProgressHeaderInformationInterface)",
					"Sending AVC Event - progressHeader: "
							+ aProgressHeaderInformationInterface
									.getProgressSlogan());

			firePropertyChange(
					NotifyingUpgradePackagePropertyName.ProgressInformation,
					aProgressHeaderInformationInterface);
		}
	}

	/**
	 * Method used to set the new value of the progressHeader attribute of this
	 * managed object. A notification is sent if the progress header is
	 * supported by the MOM, and the progress header additional information is
	 * cleared unless the new value is an AueInfo.
	 *
	 * @param aProgressHeaderInformationInterface
	 *            ProgressHeaderInformationInterface
	 *
	 */
	public void setProgressHeaderValue(
			ProgressHeaderInformationInterface aProgressHeaderInformationInterface) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"setProgressHeaderValue ( ProgressHeaderInformationInterface aProgressHeaderInformationInterface )",
					"aProgressHeaderInformationInterface: "
							+ aProgressHeaderInformationInterface);
		}

		Control control = null;
		Throwable throwable = null;

		try {
			control = TransactionServiceImpl.instance().getTransactionFactory()
					.create(3600);

			Coordinator coordinator = control.getCoordinator();

			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			progressHeader.setValue(aProgressHeaderInformationInterface
					.getProgressHeader());
			control.getTerminator().commit();
			// Reset only after a successful commit. If the write fails, the held value stays as it
			// was.
			myTrueProgressHeader = -1;

			// Only the AVC depends on MOM support. The property change below is fired for every
			// header.
			if (isProgressHeaderValueSupportedByMOM(aProgressHeaderInformationInterface)) {
				pushAVC("progressHeader",
						aProgressHeaderInformationInterface.getProgressHeader());

				Trace.log1(
						this.getClass(),
						"setProgressHeaderValue ( ProgressHeaderInformationInterface aProgressHeaderInformationInterface )",
						"Sending AVC Event - progressHeader: "
								+ aProgressHeaderInformationInterface
										.getProgressSlogan());
			}
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"setProgressHeaderValue(ProgressHeaderInformationInterface aProgressHeaderInformationInterface)",
					"Exception caught when trying to set attribute 'progressHeader' to: "
							+ aProgressHeaderInformationInterface
									.getProgressHeader(), e);
			rollbackIfNeeded(control);
		}

		// Outside the try, so listeners are told even when the write failed and was rolled back.
		firePropertyChange(
				NotifyingUpgradePackagePropertyName.ProgressInformation,
				aProgressHeaderInformationInterface);

		// An AueInfo carries its own additional information, so it must not be wiped here.
		if (!(aProgressHeaderInformationInterface instanceof AueInfo)) {
			clearProgressHeaderAddInfo(true);
		}

		if (aProgressHeaderInformationInterface instanceof IdleProgressInformation) {
			deactivateRestoreSU_EventHandler();

		}
	}

	/**
	 * Returns false only for the two header types gated by a MOM version. Every other header is
	 * supported.
	 */
	private boolean isProgressHeaderValueSupportedByMOM(
			ProgressHeaderInformationInterface aProgressHeaderInformationInterface) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"isProgressHeaderValueSupportedByMOM(ProgressHeaderInformationInterface aProgressHeaderInformationInterface)",
					"aProgressHeaderInformationInterface: "
							+ aProgressHeaderInformationInterface);
		}
		/*
		 * Some progress headers only exist in later MOM versions; they are
		 * reported only when that MOM version is supported.
		 */
		if (aProgressHeaderInformationInterface instanceof VerifyingPIUsSupportedByA_SpecificNodeTypeInformation) {
			if (ServiceFinder.getSwManagementMO_HandlerInterface()
					.isSU_VersionSupported("MOM_2")) {
				return true;
			} else {
				return false;
			}
		} else if (aProgressHeaderInformationInterface instanceof VerifyingDiskHealthCheck) {
			if (ServiceFinder.getSwManagementMO_HandlerInterface()
					.isSU_VersionSupported("MOM_3")) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Method used to set the new value of the progressHeader attribute of this
	 * managed object. A notification is sent and the progress header
	 * additional information is cleared.
	 *
	 * @param aProgressHeader
	 *            new value
	 */
	public void setProgressHeaderValue(int aProgressHeader) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setProgressHeaderValue ( int aProgressHeader )",
					"aProgressHeader: " + aProgressHeader);
		}

		Control control = null;
		Throwable throwable = null;

		try {
			control = TransactionServiceImpl.instance().getTransactionFactory()
					.create(3600);

			Coordinator coordinator = control.getCoordinator();

			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			progressHeader.setValue(aProgressHeader);
			control.getTerminator().commit();
			myTrueProgressHeader = -1;
			// Unlike the object overload, this pushes the AVC without a MOM support check and
			// fires no property change.
			pushAVC("progressHeader", aProgressHeader);
			Trace.log1(
					this.getClass(),
					"setProgressHeaderValue ( int aProgressHeader )",
					"Sending AVC Event - progressHeader: "
							+ SuLib.translateProgressHeaderValueToString(aProgressHeader));

			// Inside the try, so a failed write or AVC leaves the additional information in place.
			clearProgressHeaderAddInfo(true);
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"setProgressHeaderValue ( int aProgressHeader )",
					"Exception caught when trying to set attribute 'progressHeader' to: "
							+ aProgressHeader, e);
			rollbackIfNeeded(control);
		}
	}

	/**
	 * Method used to set the new value of the progressHeader attribute of this
	 * managed object without sending a notification. The previously stored
	 * value is remembered as the true progress header.
	 *
	 * @param aProgressHeader
	 *            new value
	 *
	 */
	public void setProgressHeaderValueNoNotification(int aProgressHeader) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setProgressHeaderValueNoNotification ( int aProgressHeader )",
					"aProgressHeader: " + aProgressHeader);
		}

		Control control = null;
		Throwable throwable = null;

		try {
			// Only the first silent write records the header that was last notified. Later silent
			// writes keep that value.
			if (myTrueProgressHeader == -1) {
				myTrueProgressHeader = progressHeader.getValue(null);
			}

			control = TransactionServiceImpl.instance().getTransactionFactory()
					.create(3600);

			Coordinator coordinator = control.getCoordinator();

			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			progressHeader.setValue(aProgressHeader);
			control.getTerminator().commit();
			// The false argument sets this apart from the notifying setters, which pass true.
			clearProgressHeaderAddInfo(false);
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"setProgressHeaderValueNoNotification ( int aProgressHeader )",
					"Exception caught when trying to set attribute 'progressHeader' to: "
							+ aProgressHeader, e);
			rollbackIfNeeded(control);
		}
	}

	/**
	 * Method used to send a notification for a new progressHeader value of this
	 * managed object. The value of progressHeader is not stored in the MO.
	 *
	 * @param aProgressHeaderInformationInterface
	 *            ProgressHeaderInformationInterface
	 */
	public void setProgressHeaderValueNotificationOnly(
			ProgressHeaderInformationInterface aProgressHeaderInformationInterface) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"setProgressHeaderValueNotificationOnly ( ProgressHeaderInformationInterface aProgressHeaderInformationInterface )",
					"aProgressHeaderInformationInterface: "
							+ aProgressHeaderInformationInterface);
		}

		// Nothing is stored here. If the notified value differs from the stored one, it is held so
		// that later code can tell the two apart.
		if (aProgressHeaderInformationInterface.getProgressHeader() == progressHeader
				.getValue(null)) {
			this.myTrueProgressHeader = -1;
		} else {
			this.myTrueProgressHeader = aProgressHeaderInformationInterface
					.getProgressHeader();
		}

		pushAVC("progressHeader",
				aProgressHeaderInformationInterface.getProgressHeader());

		Trace.log1(
				this.getClass(),
				"setProgressHeaderValueNotificationOnly(ProgressHeaderInformationInterface aProgressHeaderInformationInterface)",
				"Sending AVC Event - progressHeader: "
						+ aProgressHeaderInformationInterface
								.getProgressSlogan());

		firePropertyChange(
				NotifyingUpgradePackagePropertyName.ProgressInformation,
				aProgressHeaderInformationInterface);

		// Uses the notification-only variant so the stored additional information is not written.
		clearProgressHeaderAddInfoNotificationOnly();
	}

	/**
	 * Method used to set the new value of the sequenceLabel attribute of this
	 * managed object.
	 *
	 * @param aSequenceLabel
	 *            new value
	 */
	public void setSequenceLabel(SequenceLabel aSequenceLabel) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setSequenceLabel(SequenceLabel aSequenceLabel)",
					"aSequenceLabel: " + aSequenceLabel);
		}
		Control control = null;
		Throwable throwable = null;

		try {
			control = Transaction.create();
			Coordinator coordinator = Transaction.getCoordinator(control);
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
			currentSequence.setValue(aSequenceLabel.getValue());
			Transaction.commit(control);

			Trace.log1(this.getClass(),
					"setSequenceLabel(SequenceLabel aSequenceLabel)",
					"Setting label in a sequence to '" + aSequenceLabel.getValue()
							+ "'");

		} catch (Throwable t) {
			Trace.error(this.getClass(),
					"setSequenceLabel(SequenceLabel aSequenceLabel)",
					"Throwable caught when trying to set attribute 'currentCase' to: "
							+ aSequenceLabel.getValue(), t);

			Transaction.rollback(control);
		}
	}

	/**
	 * Method used to set the new value of the progressTotal attribute of this
	 * managed object.
	 *
	 * @param aProgressTotalEvent
	 *            ProgressTotalEvent
	 */

	public synchronized void setProgressTotal(
			ProgressTotalEvent aProgressTotalEvent
	) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setProgressTotal(ProgressTotalEvent aProgressTotalEvent)",
					"aProgressTotalEvent: " + aProgressTotalEvent);
		}

		Control control = null;
		Throwable throwable = null;

		try {
			control = Transaction.create();
			Coordinator coordinator = Transaction.getCoordinator(control);
			// The old total is read after write access is taken, so it comes from the same
			// transaction as the write.
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
			// Retrieve the old progress total value
			int theOldProgressTotalValue = getProgressTotalValue();

			progressTotal.setValue(aProgressTotalEvent.totalSteps);
			// This method makes no explicit pushAVC call in either branch.
			Transaction.commit(control);

			// Compare the old progress total and the new progress total
			if (theOldProgressTotalValue != aProgressTotalEvent.totalSteps) {
				Trace.log1(this.getClass(),
						"setProgressTotalValue (ProgressTotalEvent aProgressTotalEvent)",
						"Sending AVC Event - progressTotal: "
								+ aProgressTotalEvent.totalSteps
								+ "\n\ttheOldProgressTotalValue: "
								+ theOldProgressTotalValue);
			} else {
				Trace.log1(
						this.getClass(),
						"setProgressTotalValue (ProgressTotalEvent aProgressTotalEvent)",
						"Setting progressTotal (No AVC since new value == old value): "
								+ aProgressTotalEvent.totalSteps);
			}

			// Fired only after a successful commit, whether or not the total changed.
			firePropertyChange(
					NotifyingUpgradePackagePropertyName.ProgressTotal,
					aProgressTotalEvent);
		} catch (Throwable t) {
			Trace.error(this.getClass(),
					"setProgressTotal(ProgressTotalEvent aProgressTotalEvent)",
					"Throwable caught when trying to set attribute 'progressTotal' to: "
							+ aProgressTotalEvent.totalSteps, t);

			Transaction.rollback(control);
		}
	}

	/**
	 * Method used to set the new value of the progressTotal attribute of this
	 * managed object. An explicit notification is pushed when the new, non-zero
	 * value equals the old value.
	 *
	 * @param aProgressTotal
	 *            new value
	 */

	public synchronized void setProgressTotalValue(int aProgressTotal) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setProgressTotalValue ( int aProgressTotal )",
					"aProgressTotal: " + aProgressTotal);
		}

		Control control = null;
		Throwable throwable = null;

		try {
			control = TransactionServiceImpl.instance().getTransactionFactory()
					.create(3600);

			Coordinator coordinator = control.getCoordinator();

			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			int theOldProgressTotalValue = getProgressTotalValue();

			// An unchanged non-zero total gets an explicit AVC, pushed before the write. For
			// example, old 5 and new 5 sends an AVC. Old 0 and new 0 sends none. Old 3 and new 5
			// gets no explicit push here.
			if (theOldProgressTotalValue == aProgressTotal
					&& aProgressTotal != 0) {
				pushAVC("progressTotal", aProgressTotal);
				Trace.log1(
						this.getClass(),
						"setProgressTotalValue ( int aProgressTotal )",
						"Sending AVC Event - progressTotal: "
								+ aProgressTotal
								+ "\n\ttheOldProgressTotalvalue (!=0): "
								+ theOldProgressTotalValue);
			}

			progressTotal.setValue(aProgressTotal);
			control.getTerminator().commit();
			if (theOldProgressTotalValue != aProgressTotal) {
				Trace.log1(this.getClass(),
						"setProgressTotalValue ( int aProgressTotal )",
						"Sending AVC Event - progressTotal: " + aProgressTotal
								+ "\n\ttheOldProgressTotalvalue: "
								+ theOldProgressTotalValue);
			} else {
				Trace.log1(
						this.getClass(),
						"setProgressTotalValue (int aProgressTotal)",
						"Setting progressTotal (No AVC since new value == old value): "
								+ aProgressTotal);
			}

		} catch (Exception e) {
			Trace.error(this.getClass(),
					"setProgressTotalValue ( int aProgressTotal )",
					"Exception caught when trying to set attribute 'progressTotal' to: "
							+ aProgressTotal, e);

			rollbackIfNeeded(control);
		}

		// Outside the try, so listeners are told even when the write failed. A new event is built
		// because this overload receives only an int.
		firePropertyChange(NotifyingUpgradePackagePropertyName.ProgressTotal,
				new ProgressTotalEvent(this, aProgressTotal));

	}

	/**
	 * Method used to set the new value of the remainedOldPrograms attribute of
	 * this managed object.
	 *
	 * @param aRemainedOldPrograms
	 *            new array of ManagedObjects
	 */

	public void setRemainedOldPrograms(
			ManagedObject[] aRemainedOldPrograms,
			Coordinator aCoordinator) throws MoAccessException {
		// Runs in the caller's transaction and neither commits nor rolls back. Any
		// MoAccessException goes to the caller, which must roll back.
		data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
		// Cleared first so the result holds exactly the given objects, in array order. An empty
		// array leaves the sequence empty. A null array throws only after the clear.
		myRemainedOldPrograms.setValue(new ReferenceAttribute[0]);

		ReferenceAttribute theTmpReference;
		for (int i = 0; i < aRemainedOldPrograms.length; i++) {
			// A new ReferenceAttribute is built for each element, so no two entries share one
			// instance.
			theTmpReference = new ReferenceAttribute("", false);
			theTmpReference.setValue(aRemainedOldPrograms[i]);
			myRemainedOldPrograms.addElement(theTmpReference);
		}
	}

	/**
	 * Method used to set the new value of the rollbackCV attribute of this
	 * managed object.
	 *
	 * @param aRollbackOnEvent
	 *            new value
	 */

	public void setRollbackCV(RollbackOnEvent aRollbackOnEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setRollbackCV(RollbackOnEvent aRollbackOnEvent)",
					"aRollbackOnEvent: " + aRollbackOnEvent);
		}
		Control control = null;
		Throwable throwable = null;

		try {
			control = Transaction.create();

			Coordinator coordinator = Transaction.getCoordinator(control);

			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
			rollbackCV.setValue(aRollbackOnEvent.isRollbackOn);
			Transaction.commit(control);
		} catch (Throwable t) {
			Trace.error(this.getClass(),
					"setRollbackCV(RollbackOnEvent aRollbackOnEvent)",
					"Throwable caught when trying to set attribute 'rollbackCV' to: "
							+ aRollbackOnEvent.isRollbackOn, t);
			Transaction.rollback(control);
		}
	}

	/**
	 * Method used to set the new value of the sendEvents attribute of this managed
	 * object.
	 *
	 * @param aSendEvents
	 *            new value
	 */

	public void setSendEvents(boolean aSendEvents, Coordinator aCoordinator)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setSendEvents(boolean aSendEvents, Coordinator aCoordinator)",
					"aSendEvents: " + aSendEvents + "\n\taCoordinator: "
							+ SuLib.toString(aCoordinator));
		}
		try {
			// Runs in the caller's transaction. The exception is logged and rethrown so the caller
			// can roll back.
			data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
			mySendEvents.setValue(aSendEvents);
		} catch (MoAccessException e) {
			Trace.error(
					this.getClass(),
					"setSendEvents(boolean aSendEvents, Coordinator aCoordinator)",
					"Exception caught when trying to set attribute 'sendEvents' to: "
							+ aSendEvents, e);
			throw e;
		}
	}

	/**
	 * Method used to set the new value of the state attribute of this managed
	 * object.
	 *
	 * @param aStateEvent
	 *            new value
	 */
	public void setState(StateEvent aStateEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setState(StateEvent aStateEvent)",
					"aStateEvent: " + aStateEvent);
		}

		// State before this call. It is kept for the AVC comparison below even when this call
		// writes a new value.
		int handledAsUpperPart = getStateValue();

		if (aStateEvent.isValueToBeSet()) {
			Control control = null;
			Throwable throwable = null;

			try {
				if (aStateEvent
						.getValueAVC_Property()
						.getValue()
						.equals(ValueAVC_Property.OnlyValue.getValue())
						&& (myTrueState == -1)) {
					// A silent write keeps the pre-write state only when none is held yet, as in
					// setProgressHeader.
					this.myTrueState = handledAsUpperPart;
				}

				int currentStateValue = getStateValue();
				control = Transaction.create();
				Coordinator coordinator = Transaction.getCoordinator(control);
				data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
				state.setValue(aStateEvent.identifier);
				Transaction.commit(control);
				// Fired after commit with the new and the previous state, for every successful
				// write, whether or not an AVC follows.
				fireStatePropertyChange(aStateEvent.identifier,
						currentStateValue);
			} catch (Throwable t) {
				Trace.error(
						this.getClass(),
						"setState(StateEvent aStateEvent)",
						"Throwable caught when trying to set attribute 'state' to: "
								+ aStateEvent.identifier
								+ "(= "
								+ SuLib.translateStateValueToString(aStateEvent.identifier)
								+ ").", t);

				Transaction.rollback(control);

				// A failed write sends no AVC, so the notified state stays as it was.
				return;
			}
		}

		if (aStateEvent.isAVC_ToBeSent()) {
			if (aStateEvent
					.getValueAVC_Property()
					.getValue()
					.equals(ValueAVC_Property.ValueAndAVC.getValue())) {
				this.myTrueState = -1;
			} else {
				// Compared with the state before this call, not with the value just written.
				// Notifying the old value clears the held state, and notifying any other value
				// holds it.
				if (aStateEvent.identifier == handledAsUpperPart) {
					this.myTrueState = -1;
				} else {
					this.myTrueState = aStateEvent.identifier;
				}
			}

			// State has no MOM support check and fires no extra property change here. Listeners
			// were already told by fireStatePropertyChange if a value was written.
			pushAVC("state", aStateEvent.identifier);
			Trace.log1(
					this.getClass(),
					"setState(StateEvent aStateEvent)",
					"Sending AVC Event - state: "
							+ SuLib.translateStateValueToString(aStateEvent.identifier));
		}
	}

	/*
	 * Managed object for one upgrade package. Attribute setters come in two kinds. Those taking a
	 * Coordinator join the caller's transaction and leave the commit to the caller. Those without one
	 * open, commit and on failure roll back a transaction of their own, and never propagate the error.
	 */

	public void setState(int aState, ActionHandler anActionHandler, se.elnolia.cello.transaction.Coordinator aCoordinator) throws se.elnolia.cello.moframework.MoAccessException {

		// The guard keeps the debug string from being built unless level 20 tracing is on.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setState(int aState, ActionHandler anActionHandler, Coordinator aCoordinator", "aNewState: " + aState + 
					        "\n\tanActionHandler: " + anActionHandler +
			 				"\n\taCoordinator: " + SuLib.toString(aCoordinator));
		}
		int oldValue = getStateValue();
	    
		// Joins the caller's transaction and does not commit. The property change and the AVC are
		// sent before the caller commits, so they also go out if the caller later rolls back.
		data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
		state.setValue(aState);
		fireStatePropertyChange(aState, oldValue);	
		// An explicit, notified write makes any held myTrueState stale, so it is cleared.
		myTrueState = -1;
		pushAVC("state", aState);			
		
		Trace.log1(getClass(), "setState(int aState, ActionHandler anActionHandler, Coordinator aCoordinator)","Sending AVC Event - state: " + SuLib.translateStateValueToString(aState));
	}

	
	/**
	 * Set the value of the attribute "State" even when a transaction has been initiated
	 * on the Upgrade Package MO
	 * @param aState - Integer - the new value of the attribute
	 */
	public void setStateValue(int aState) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setStateValue(int aState)", "aState: " + aState);
		}
				
		Control control = null;
		try {
			int oldValue = getStateValue();
			
			// A private transaction is created with a timeout argument of 3600. This lets the
			// state be written even when another transaction is already in progress on this MO.
			control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
			Coordinator coordinator = control.getCoordinator();
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			state.setValue(aState);				
			control.getTerminator().commit();				

			// Listeners and the AVC come only after the commit succeeded. If the commit throws,
			// neither is sent and the transaction is rolled back.
			fireStatePropertyChange(aState, oldValue);	
			myTrueState = -1;
			pushAVC("state", aState);			
			
			Trace.log1(getClass(), "setStateValue(int aState)","Sending AVC Event - state: " + SuLib.translateStateValueToString(aState));
		} catch (Exception e) {
			Trace.error(getClass(),"setStateValue(int aState)","Exception caught when trying to set Upgrade Package state to " + SuLib.translateStateValueToString(aState) + ", Reason: " + e.toString(),e);
			rollbackIfNeeded(control);													
		}
	}

	
	public void setStateValueOnlyNotification(int aState) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setStateValueOnlyNotification(int aState)", "aState: " + aState);
		}
				
		try {						
			// The attribute itself is not written. Only the AVC and myTrueState carry the new
			// state, and no property change is fired.
			myTrueState = aState;
			pushAVC("state", aState);			
			
			Trace.log1(getClass(), "setStateValueOnlyNotification(int aState)","Sending AVC Event - state: " + SuLib.translateStateValueToString(aState));
		} catch (Throwable t) {
			Trace.error(getClass(),"setStateValueOnlyNotification(int aState)","Throwable caught when trying to set Upgrade Package state to " + SuLib.translateStateValueToString(aState) + ", Reason: " + t.toString(),t);													
		} 
	}

	/**
	 * Set the value of the attribute "State" even when a transaction has been initiated
	 * on the Upgrade Package MO
	 * @param aState - Integer - the new value of the attribute
	 */
	public void setStateValueNoNotification(int aState) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setStateValueNoNotification(int aState)", "aState: " + aState);
		}

		Control control = null;
		try {
			int oldValue = getStateValue();

			// Only the first of several silent writes saves the stored value. Later calls keep the
			// original until setState or setStateValue clears it.
			if (myTrueState == -1) {
				myTrueState = getStateValue();
			}
			
			control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
			Coordinator coordinator = control.getCoordinator();
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			state.setValue(aState);				
			control.getTerminator().commit();				

			// Local listeners are told of the change, but no AVC is pushed and myTrueState is left
			// as it is.
			fireStatePropertyChange(aState, oldValue);	
		} catch (Exception e) {
			Trace.error(getClass(),"setStateValueNoNotification(int aState)","Exception caught when trying to set Upgrade Package state to " + SuLib.translateStateValueToString(aState) + ", Reason: " + e.toString(),e);
			rollbackIfNeeded(control);													
		}
	}

	
	public int getUpgradeActionExecuting(Coordinator aContext) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getUpgradeActionExecuting(Coordinator aContext)", "aContext: " + SuLib.toString(aContext));
		}
		// Read in the caller's transaction context.
		return myUpgradeActionExecuting.getValue(aContext);

	}

	public boolean setUpgradeActionExecuting(int anUpgradeActionExecuting) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setUpgradeActionExecuting(int anUpgradeActionExecuting)", "anUpgradeActionExecuting: " + anUpgradeActionExecuting);
		}
		Control control = null;

		try {			
			// Returns true only after the commit. Any exception is logged, the transaction is
			// rolled back and false is returned.
			control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
    		Coordinator coordinator = control.getCoordinator();
    		
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			myUpgradeActionExecuting.setValue(anUpgradeActionExecuting);

			control.getTerminator().commit();				

			return true;
		} catch (Exception e) {	
			Trace.error(getClass(), "setUpgradeActionExecuting(int anUpgradeActionExecuting)", "Exception caught when trying to set UpgradeActionExecuting to " + anUpgradeActionExecuting + ".", e);

			rollbackIfNeeded(control);
			return false;
		}
	}

	public void setStepLabelNoNotification(String aStepLabel, boolean aFirePropertyChange) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setStepLabelNoNotification(String aStepLabel, boolean aFirePropertyChange)", "aStepLabel: " + aStepLabel + 
					                                                                                                                            "\n\taFirePropertyChange: " + aFirePropertyChange);
		}
		Control control = null;
		try {
			// Transaction.create and commit are used here, in place of the factory call with an
			// explicit timeout.
			control = Transaction.create();
			Coordinator coordinator = Transaction.getCoordinator(control);

			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			myStepLabel.setValue(aStepLabel);
			Transaction.commit(control);

			// The label is committed in every case. Listeners are notified only on request, and no
			// AVC is ever sent from here.
			if (aFirePropertyChange) {
				firePropertyChange(NotifyingUpgradePackagePropertyName.StepLabel, new StepLabel(
						aStepLabel));
			}

		} catch (Exception e) {
			Trace.error(getClass(), "setStepLabelNoNotification(String aStepLabel, boolean aFirePropertyChange)", "Exception caught when trying to set attribute 'myStepLabel' to: " + aStepLabel, e);

			Transaction.rollback(control);
		}

	}

	public void setStepLabel(StepLabelEvent aStepLabelEvent) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setStepLabel(StepLabelEvent aStepLabelEvent)", "aStepLabelEvent: " + aStepLabelEvent);
		}
		Trace.log1(getClass(), "setStepLabel(StepLabelEvent aStepLabelEvent)", "Step label: " + aStepLabelEvent.stepLabel);
		Control control = null;
		try {
			// Read outside any transaction (null coordinator). It is only used to suppress an AVC
			// when the label has not changed.
			String oldValue = getStepLabel(null);

			if (aStepLabelEvent.isValueToBeSet()) {
				// The attribute is written only when the event asks for it. The AVC and listener
				// steps below run either way.
				control = Transaction.create();
				Coordinator coordinator = Transaction.getCoordinator(control);

				data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

				myStepLabel.setValue(aStepLabelEvent.stepLabel);
				Transaction.commit(control);
			}

			// An AVC is sent only when requested and the label actually differs from the old
			// value. Example: old "A", new "A" gives no AVC.
			if (aStepLabelEvent.isAVC_ToBeSent() && !oldValue.equals(aStepLabelEvent.stepLabel)) {
				pushAVC(NotifyingUpgradePackagePropertyName.StepLabel.getValue(),
						aStepLabelEvent.stepLabel);
			}

			// Fired on every successful call, even when the value was not written or has not
			// changed.
			firePropertyChange(NotifyingUpgradePackagePropertyName.StepLabel, new StepLabel(
					aStepLabelEvent.stepLabel));

		} catch (Throwable t) {
			Trace.error(getClass(), "setStepLabel(StepLabelEvent aStepLabelEvent)", "Throwable caught when trying to set attribute 'myStepLabel' to: " + aStepLabelEvent.stepLabel, t);

			Transaction.rollback(control);
		}

	}

	public void setSupportedUpgradeTypesStatus(SupportedUpgradeTypesStatusEvent aSupportedUpgradeTypesStatusEvent) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setSupportedUpgradeTypesStatus(SupportedUpgradeTypesStatusEvent aSupportedUpgradeTypesStatusEvent)", "aSupportedUpgradeTypesStatusEvent: " + aSupportedUpgradeTypesStatusEvent);
		}

		setSupportedUpgradeTypesStatus(aSupportedUpgradeTypesStatusEvent.validSequencesInformation);
	}    

	public void setSupportedUpgradeTypesStatus(ValidSequencesInformation anValidSequencesInformation) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setSupportedUpgradeTypesStatus(ValidSequencesInformation anValidSequencesInformation)", "anValidSequencesInformation: " + anValidSequencesInformation);
		}

		// A plain field with no transaction, no commit and no notification. It is replaced by
		// reference, so a null argument clears it.
		mySupportedUpgradeTypesStatus = anValidSequencesInformation;      
	}  

	public void setTraceActive(boolean aTraceActive, Coordinator aCoordinator) throws se.elnolia.cello.moframework.MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setTraceActive(boolean aTraceActive, Coordinator aCoordinator)", "aTraceActive: " + aTraceActive +  
                                                                                                                                     "\n\taCoordinator: " + SuLib.toString(aCoordinator));
		}
		try {
			// Only a transition does anything. Enabling sets tracing on this MO. Disabling goes
			// through findUpgradePackageMoAndResetIndividualTraceActive. A repeated value is
			// ignored.
			if (traceActive == false && aTraceActive == true) {				
				setIndividualTraceActive(aTraceActive, aCoordinator);			

				// The shared flag flips only after the call above returned. On MoAccessException
				// it keeps its old value, and the exception is logged and rethrown.
				traceActive = true;

			} else if (traceActive == true && aTraceActive == false) {
				findUpgradePackageMoAndResetIndividualTraceActive(aCoordinator);

				traceActive = false;
			}	
		}
		catch (MoAccessException e) {
			Trace.error(getClass(), "setTraceActive(boolean aTraceActive, Coordinator aCoordinator)", "Exception caught when trying to set attribute 'traceActive' to: " + aTraceActive, e);
			
			throw e;
		} 	
	}    

	public void setTypeOfUPForUpgrade(UpgradePackageShadowCreator aClass,String aType,Coordinator aContext)
	{
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setTypeOfUPForUpgrade ( UpgradePackageShadowCreator aClass,String aType,Coordinator aContext)", "aType: " + aType);
		}
		try{
			// Unlike setTypeOfUP, failures here are logged and swallowed, and no AVC is sent.
			data.handleTransaction(aContext, MoData.WRITE_ACCESS);		

			myTypeOfUpgradePackage.setValue(aType);
		} catch (Exception e) {
			Trace.error(getClass(),"setTypeOfUPForUpgrade ( UpgradePackageShadowCreator aClass,String aType,Coordinator aContext) " , "Exception caught when trying to set attribute 'myTypeOfUpgradePackage' to: " + aType, e);
		}
	}

	public void setTypeOfUP(Initiator anInitiator,String aType,Coordinator aContext) throws se.elnolia.cello.moframework.MoAccessException
	{

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setTypeOfUP(Initiator anInitiator, String aType, Coordinator aContext)", "anInitiator: " + anInitiator +
                                                                                                                                            		  "\n\taType: " + aType +
                                                                                                                                            		  "\n\taContext: " + SuLib.toString(aContext));
		}

		data.handleTransaction(aContext, MoData.WRITE_ACCESS);		
		// An AVC goes out only when the type really changes. It carries the value from
		// translateTypeOfUP rather than the raw string.
		if (!myTypeOfUpgradePackage.getValue(aContext).equals(aType)) {
			myTypeOfUpgradePackage.setValue(aType);			
			pushAVC("typeOfUP", translateTypeOfUP(aType));
		}
	}   

	public void setUCF_PathOnFTP_Server(String anUCF_PathOnFTP_Server, ActionHandler anActionHandler, se.elnolia.cello.transaction.Coordinator aCoordinator) throws se.elnolia.cello.moframework.MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setUCF_PathOnFTP_Server(String anUCF_PathOnFTP_Server, ActionHandler anActionHandler, Coordinator aCoordinator)", "anUCF_PathOnFTP_Server: " + anUCF_PathOnFTP_Server + 
                                                                                                                                                                                            "\n\tanActionHandler: " + anActionHandler +
                                                                                                                                                                                            "\n\taCoordinator: " + SuLib.toString(aCoordinator));
		}

		// Only written within the caller's transaction. No property change or AVC is sent for this
		// attribute.
		data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);		
		upFilePathOnFtpServerAttr.setValue(anUCF_PathOnFTP_Server);		
	}    

	public void setUP_CompatibilityIndex(String anUP_CompatibilityIndex, Coordinator aCoordinator) throws se.elnolia.cello.moframework.MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setUP_CompatibilityIndex(String anUP_CompatibilityIndex, Coordinator aCoordinator)", "anUP_CompatibilityIndex: " + anUP_CompatibilityIndex + 
                                                                                                                                                             "\n\taCoordinator: " + aCoordinator);
		}
		// Joins the caller's transaction. The value becomes durable only when the caller commits,
		// and nothing is notified.
		data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);		

		myUP_CompatibilityIndex.setValue(anUP_CompatibilityIndex);		
	}    

	public void setSU_LogicCompatibilityIndex(int aSU_LogicCompatibilityIndex, Coordinator aCoordinator) throws se.elnolia.cello.moframework.MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setSU_LogicCompatibilityIndex(int aSU_LogicCompatibilityIndex, Coordinator aCoordinator)", "aSU_LogicCompatibilityIndex: " + aSU_LogicCompatibilityIndex + 
                                                                                                                                                                        "\n\taCoordinator: " + SuLib.toString(aCoordinator));
		}

		data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);		

		mySU_LogicCompatibilityIndex.setValue(aSU_LogicCompatibilityIndex);		
	}

	public void setSU_LogicName(String aSU_LogicName, Coordinator aCoordinator) throws se.elnolia.cello.moframework.MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setSU_LogicName(int aSU_LogicCompatibilityIndex, Coordinator aCoordinator)", "aSU_LogicName: " + aSU_LogicName + 
                                                                                                                                                     "\n\taCoordinator: " + SuLib.toString(aCoordinator));
		}

		data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);		

		mySU_LogicName.setValue(aSU_LogicName);		
	}

	public void setDynamicClassPathDirFilePath(String aDynamicClassPathDirFilePath, Coordinator aCoordinator) throws se.elnolia.cello.moframework.MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setDynamicClassPathDirFilePath(int aDynamicClassPathDirFilePath, Coordinator aCoordinator)", "aSU_LogicName: " + aDynamicClassPathDirFilePath + 
                                                                                                                                                                  "\n\taCoordinator: " + SuLib.toString(aCoordinator));
		}

		data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);		

		myDynamicClassPathDirFilePath.setValue(aDynamicClassPathDirFilePath);		
	}

	/**
	 * Declares MoAccessException, but every Throwable is caught, logged and rolled back here, so a
	 * failure leaves the old value in place.
	 */
	public void setOngoingActionID(int anActionID) throws se.elnolia.cello.moframework.MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setOngoingActionID(int anActionID)", "\n\tanActionID: " + anActionID);
		}


		Control control = null;

		try {			
			control = Transaction.create();
			Coordinator aCoordinator = Transaction.getCoordinator(control);

			// Write access is requested under the new coordinator before the attribute is changed.
			// The same order is kept in every setter.
			data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
			/*
			 * The value of the attribute will be changed immediately in order to handle a dirty read
			 * the transaction will be committed right away		
			 */
			myOngoingActionID.setValue(anActionID);

			Transaction.commit(control);
		} 
		catch (Throwable e) {
			Trace.error(getClass(), "setOngoingActionID(int anActionID)", 
		                                                            "\n\tanActionID: " + anActionID + 
			                                                        "\n\tThrowable caught when trying to set attribute 'myOngoingActionID' to: " + anActionID, e);
			Transaction.rollback(control);
		}
	}

	public void setTotalSumOfInstalledLMs(int aTotalSumOfInstalledLMs) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setTotalSumOfInstalledLMs(int aTotalSumOfInstalledLMs)", "\n\taTotalSumOfInstalledLMs: " + aTotalSumOfInstalledLMs);
		}

		Control control = null;
		try {
			// A committed write of its own. A failure is only logged and rolled back, so the
			// caller cannot tell whether the new count was stored.
			control = Transaction.create();
			Coordinator aCoordinator = Transaction.getCoordinator(control);

			data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

			myTotalSumOfInstalledLMs.setValue(aTotalSumOfInstalledLMs);

			Transaction.commit(control);

		} 
		catch (Throwable t) {
			Trace.error(getClass(), "setTotalSumOfInstalledLMs(int aTotalSumOfInstalledLMs)",
	                                                                   "\n\taTotalSumOfInstalledLMs: " + aTotalSumOfInstalledLMs +  
				                                                        "\n\tThrowable caught when trying to set attribute 'myTotalSumOfInstalledLMs' to: " + aTotalSumOfInstalledLMs, t);
			Transaction.rollback(control);
		}
	}    

	public void setIsMergeOfUCF_Successfull(boolean anIsMergeOfUCF_Successfull) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setIsMergeOfUCF_Successfull(boolean anIsMergeOfUCF_Successfull)", "\n\tanIsMergeOfUCF_Successfull: " + anIsMergeOfUCF_Successfull  );
		}

		Control control = null;
		try {
			// A committed write of its own. A failure is only logged and rolled back, and the
			// caller gets no result.
			control = Transaction.create();
			Coordinator aCoordinator = Transaction.getCoordinator(control);

			data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

			myIsMergeOfUCF_Successfull.setValue(anIsMergeOfUCF_Successfull);

			Transaction.commit(control);

		} 
		catch (Throwable t) {
			Trace.error(getClass(), "setIsMergeOfUCF_Successfull(boolean anIsMergeOfUCF_Successfull)", 
					                                                        "\n\tanIsMergeOfUCF_Successfull: " + anIsMergeOfUCF_Successfull + 
					                                                        "\n\tThrowable caught when trying to set attribute 'myTotalSumOfInstalledLMs' to: " + anIsMergeOfUCF_Successfull, t );
			Transaction.rollback(control);
		}
	}    

	/*
	 * Managed object for one upgrade package. Every setter here opens its own short transaction,
	 * registers the MO data for write access, writes one attribute and commits. Any Throwable is
	 * logged and the transaction rolled back, so these setters do not pass failures on to the caller,
	 * even where they declare MoAccessException.
	 */

	/**
	 * This method sets the attribute 'myIsDeleteUP_InProgress' which is set to: 
	 * true=one UP is currently being deleted false=no UP is currently being
	 * deleted
	 * 
	 * @param anIsDeleteUP_InProgress
	 */

	public void setIsDeleteUP_InProgress(boolean anIsDeleteUP_InProgress) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setIsDeleteUP_InProgress(boolean anIsDeleteUP_InProgress)",
					"\n\t" + "anIsDeleteUP_InProgress: " + anIsDeleteUP_InProgress);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			// The MO data must be joined to the transaction before setValue. Otherwise the write
			// would not belong to the transaction that is committed or rolled back below.
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myIsDeleteUP_InProgress.setValue(anIsDeleteUP_InProgress);

			Transaction.commit(theControl);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setIsDeleteUP_InProgress(boolean anIsDeleteUP_InProgress)", "\n\t"
					+ "anIsDeleteUP_InProgress: " + anIsDeleteUP_InProgress + "\n\t"
					+ "Throwable caught when trying to set attribute 'myIsDeleteUP_InProgress' to: "
					+ anIsDeleteUP_InProgress, tr);
			Transaction.rollback(theControl);
		}
	}

	public void setIsForcedRestore(boolean anIsForcedRestore) throws MoAccessException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setIsForcedRestore(boolean anIsForcedRestore)",
					"anIsForcedRestore: " + anIsForcedRestore);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myIsForcedInstall.setValue(anIsForcedRestore);

			Transaction.commit(theControl);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setOngoingActionID(int anIsForcedRestore)", "\n\t" + "anActionID: "
					+ anIsForcedRestore + "\n\t"
					+ "Throwable caught when trying to set attribute 'myIsForcedInstall' to: " + anIsForcedRestore, tr);
			Transaction.rollback(theControl);
		}
	}

	public void setPreviousState(int aPreviousState) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setPreviousState(int aPreviousState)", "aPreviousState: "
					+ aPreviousState);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;
		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myPreviousState.setValue(aPreviousState);

			Transaction.commit(theControl);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setPreviousState(int aPreviousState)", "\n\t" + "aPreviousState: "
					+ aPreviousState + "\n\t"
					+ "Throwable caught when trying to set attribute 'myPreviousState' to: " + aPreviousState, tr);
			Transaction.rollback(theControl);
		}
	}

	@SuppressWarnings("unchecked")
	public void addTmpActionResultData(int anInfoID, String anAdditionalInfo) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "addTmpActionResultData(int anInfoID, String anAdditionalInfo)", "anInfoID: "
					+ anInfoID + "\n\tanAdditionalInfo: " + anAdditionalInfo);
		}

		try {
			// The current entries are copied into an array one longer and the new entry goes last.
			// The whole array is then written back, replacing the stored sequence.
			String[] actionResultDatas = getTmpActionResultDatas(null);
			String[] newData = new String[actionResultDatas.length + 1];
			for (int i = 0; i < actionResultDatas.length; i++) {

				newData[i] = actionResultDatas[i];
			}
			// Stored format is "INFO_ID:<id>:::ADD_INFO:<info>". For id 7 and info "done" this
			// gives "INFO_ID:7:::ADD_INFO:done". getTmpActionResultDatas() splits on this exact
			// layout, so both must change together. A null info is appended as the text "null".
			StringBuffer theStrBefore = new StringBuffer("INFO_ID:").append(anInfoID);
			theStrBefore.append(":::");
			theStrBefore.append("ADD_INFO:").append(anAdditionalInfo);
			newData[actionResultDatas.length] = theStrBefore.toString();

			setTmpActionResultDatas(newData);
		} catch (Throwable tr) {
			Trace.error(this.getClass(), "addTmpActionResultData(int anInfoID, String anAdditionalInfo)", "\n\t"
					+ "anInfoID: " + anInfoID + "\n\t" + "anAdditionalInfo: " + anAdditionalInfo + "\n\t"
					+ "Throwable caught", tr);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection getTmpActionResultDatas() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getTmpActionResultDatas()");
		}
		LinkedList theAdditionalResultdatas = new LinkedList();
		try {

			String[] actionResultDatas = getTmpActionResultDatas(null);

			String theInfoID = null;
			String theAdditionalInfo = null;

			for (int i = 0; i < actionResultDatas.length; i++) {

				// Parses one stored entry back into its parts. For "INFO_ID:7:::ADD_INFO:Install
				// verification: ok" the id is "7" and the info is "Install verification: ok". The
				// id ends at the first ":::ADD_INFO:", so an info text that itself contains that
				// marker is kept whole. An entry without the marker makes substring throw, which
				// ends the loop in the catch below.
				theInfoID = actionResultDatas[i].substring("INFO_ID:".length(), actionResultDatas[i].indexOf(":::ADD_INFO:"));
				theAdditionalInfo = actionResultDatas[i].substring(
						actionResultDatas[i].indexOf(":::ADD_INFO:") + ":::ADD_INFO:".length(),
						actionResultDatas[i].length());
				// Entries starting with "Install verification: " are moved to the front of the
				// list. Because each one is added first, several of them come out in the reverse
				// of their stored order. All other entries keep their stored order after them.
				if (theAdditionalInfo != null && theAdditionalInfo.startsWith("Install verification: ")) {
					theAdditionalResultdatas.addFirst(new AdditionalResultData(new Integer(theInfoID),
							theAdditionalInfo));

				} else {
					theAdditionalResultdatas.add(new AdditionalResultData(new Integer(theInfoID).intValue(),
							theAdditionalInfo));
				}

			}
			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "getTmpActionResultDatas()", "RETURNS - "
						+ "theAdditionalResultdatas: " + theAdditionalResultdatas);
			}
			return theAdditionalResultdatas;
		} catch (Throwable tr) {
			Trace.error(this.getClass(), "getTmpActionResultDatas()", "\n\t"
					+ "Throwable caught (ignored and returning an empty list)", tr);
			// The list is returned as far as it was built. Entries parsed before a bad entry or a
			// non-numeric id are still included, and the rest are dropped.
			return theAdditionalResultdatas;
		}
	}

	public void clearTmpActionResultData() throws MoAccessException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "clearTmpActionResultDatas()");
		}

		try {
			// An empty array removes all stored entries and adds none.
			setTmpActionResultDatas(new String[] {});
		} catch (Throwable tr) {
			Trace.error(this.getClass(), "clearTmpActionResultDatas()", "\n\t" + "Throwable caught", tr);
		}
	}

	private void setTmpActionResultDatas(String[] anActionresultDatas) throws MoAccessException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "updateProgressHeaderAddInfo "
					+ "(String[] anActionresultDatas, String aParticipatorName, TypeOfAUE aTypeOfAUE)",
					"anAdditionalInfo: " + SuLib.toString(anActionresultDatas));
		}

		Control localControl = null;
		Coordinator coordinator = null;

		try {

			// Transaction created with an explicit timeout
			localControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
			coordinator = localControl.getCoordinator();
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			Attribute[] attrList = myTmpActionResultDatas.getValue(coordinator);

			// Every existing element is removed before the new ones are added, all inside one
			// transaction. On rollback the old sequence therefore stays as it was. Nothing is ever
			// left half replaced.
			for (int i = 0; i < attrList.length; i++) {
				myTmpActionResultDatas.removeElement(attrList[i]);
			}
			Attribute attr = null;
			for (int i = 0; i < anActionresultDatas.length; i++) {
				attr = new StringAttribute("tmpActionResultData", false, anActionresultDatas[i]);
				myTmpActionResultDatas.addElement(attr);
			}

			// Only commit, no change notification sent
			localControl.getTerminator().commit();

		} catch (Throwable tr) {
			Trace.error(this.getClass(), "updateProgressHeaderAddInfo "
					+ "(String[] anActionresultDatas, String aParticipatorName)",
					"Throwable caught when trying to update attribute 'progressHeaderAddInfo', \n\t"
							+ "anAdditionalInfo: " + SuLib.toString(anActionresultDatas), tr);
			// localControl is still null if creating the transaction failed, hence the conditional
			// rollback.
			rollbackIfNeeded(localControl);
		}
	}

	public boolean isLMsInstalledInVerifyStep(Coordinator aContext) throws MoAccessException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "isLMsInstalledInVerifyStep(Coordinator aContext)",
					"aContext: " + SuLib.toString(aContext));
		}
		// Reads inside the caller's transaction. No transaction is created or committed here, so
		// the caller owns aContext.
		data.handleTransaction(aContext, MoData.READ_ACCESS);
		return myLMsInstalledInVerifyStep.getValue(aContext);
	}

	public void setLMsInstalledInVerifyStep(boolean anIsLMsInstalledInVerifyStep) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setLMsInstalledInVerifyStep(boolean anIsLMsInstalledInVerifyStep)", "\n\t"
					+ "anIsLMsInstalledInVerifyStep: " + anIsLMsInstalledInVerifyStep);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myLMsInstalledInVerifyStep.setValue(anIsLMsInstalledInVerifyStep);

			Transaction.commit(theControl);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setLMsInstalledInVerifyStep(boolean anIsLMsInstalledInVerifyStep)", "\n\t" + "anIsLMsInstalledInVerifyStep: "
					+ anIsLMsInstalledInVerifyStep + "\n\t"
					+ "Throwable caught when trying to set attribute 'anIsLMsInstalledInVerifyStep' to: " + anIsLMsInstalledInVerifyStep, tr);
			Transaction.rollback(theControl);
		}
	}

	/**
	 * Method to set the TotalNumberOfStepsInSequence. The method is also doing firePropertyChange to make sure
	 * that the Observers are notified. 
	 * @param aTotalNumberOfStepsInSequence TotalNumberOfStepsInSequence 
	 */
	public void setTotalNumberOfStepsInSequence(TotalNumberOfStepsInSequence aTotalNumberOfStepsInSequence) throws MoAccessException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setTotalNumberOfStepsInSequence"
					+ "(TotalNumberOfStepsInSequence aTotalNumberOfStepsInSequence)", "aTotalNumberOfStepsInSequence: " + aTotalNumberOfStepsInSequence);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {

			Trace.log1(this.getClass(), "setTotalNumberOfStepsInSequence(TotalNumberOfStepsInSequence aTotalNumberOfStepsInSequence)", "TotalNumberOfStepsInSequence: " + aTotalNumberOfStepsInSequence);

			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myTotalNumberOfStepsInSequence.setValue(aTotalNumberOfStepsInSequence.getValue());

			// The property change is fired only after the commit returns. Observers are therefore
			// never told of a value that was rolled back because the commit failed.
			Transaction.commit(theControl);
			// Notify the observers of the new value
			firePropertyChange(NotifyingUpgradePackagePropertyName.TotalNumberofStepsInSequence, aTotalNumberOfStepsInSequence);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setTotalNumberOfStepsInSequence(TotalNumberOfStepsInSequence aTotalNumberOfStepsInSequence)", "\n\t" + "aTotalNumberOfStepsInSequence: "
					+ aTotalNumberOfStepsInSequence + "\n\t"
					+ "Throwable caught when trying to set attribute 'myTotalNumberOfStepsInSequence' to: " + aTotalNumberOfStepsInSequence.getValue(), tr);
			Transaction.rollback(theControl);
		}
	}

	/**
	 * Method to set the CurrentStepNumberInSequence. The method is also doing firePropertyChange to make sure
	 * that the Observers are notified. 
	 * @param aCurrentStepNumberInSequence (CurrentStepNumberInSequence) 
	 */
	public void setCurrentStepNumberInSequence(CurrentStepNumberInSequence aCurrentStepNumberInSequence) throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setCurrentStepNumberInSequence"
					+ "(CurrentStepNumberInSequence aCurrentStepNumberInSequence)", "aCurrentStepNumberInSequence: " + aCurrentStepNumberInSequence);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {

			Trace.log1(this.getClass(), "setCurrentStepNumberInSequence(CurrentStepNumberInSequence aCurrentStepNumberInSequence)", "CurrentStepNumberInSequence: " + aCurrentStepNumberInSequence.getValue());

			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myCurrentStepNumberInSequence.setValue(aCurrentStepNumberInSequence.getValue());

			// As in setTotalNumberOfStepsInSequence, observers are notified only after a
			// successful commit.
			Transaction.commit(theControl);
			// Notify the observers of the new value
			firePropertyChange(NotifyingUpgradePackagePropertyName.CurrentStepNumberInSequence, aCurrentStepNumberInSequence);
		} catch (Throwable tr) {
			Trace.error(this.getClass(), "aCurrentStepNumberInSequence(CurrentStepNumberInSequence aCurrentStepNumberInSequence)", "\n\t" + "aTotalNumberOfStepsInSequence: "
					+ aCurrentStepNumberInSequence + "\n\t"
					+ "Throwable caught when trying to set attribute 'myCurrentStepNumberInSequence' to: " + aCurrentStepNumberInSequence.getValue(), tr);
			Transaction.rollback(theControl);
		}
	}

	/**
	 * Method to set the PreUpgradeState. 
	 * @param aPreUpgradeState 
	 */
	public void setPreUpgradeState(int aPreUpgradeState) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setPreUpgradeState(int aPreUpgradeState)", "aPreUpgradeState: " + aPreUpgradeState);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;
		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myPreUpgradeState.setValue(aPreUpgradeState);

			// The log line is written before the commit. A commit that then fails still leaves
			// this "Sending AVC Event" entry in the log.
			Trace.log1(this.getClass(), "setPreUpgradeState(int aPreUpgradeState)", "Sending AVC Event - preUpgradeState: "
					+ PreUpgradeStateInformation.getPreUpgradeStateAsString(aPreUpgradeState));

			Transaction.commit(theControl);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setPreUpgradeState(int aCurrentStepNumberInSequence)", "\n\t" + "aPreUpgradeState: "
					+ aPreUpgradeState + "\n\t"
					+ "Throwable caught when trying to set attribute 'myPreUpgradeState' to: " + aPreUpgradeState, tr);
			Transaction.rollback(theControl);
		}
	}

	/**
	 * Method to set the PreUpgradeState. The method is also doing firePropertyChange to make sure
	 * that the Observers are notified. 
	 * @param aPreUpgradeStateInformation (PreUpgradeStateInformation) 
	 */
	public void setPreUpgradeState(PreUpgradeStateInformation aPreUpgradeStateInformation) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setPreUpgradeState(PreUpgradeStateInformation aPreUpgradeStateInformation)", "aPreUpgradeStateInformation: "
					+ aPreUpgradeStateInformation);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;
		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myPreUpgradeState.setValue(aPreUpgradeStateInformation.getPreUpgradeState());

			Trace.log1(this.getClass(), "setPreUpgradeState(PreUpgradeStateInformation aPreUpgradeStateInformation)", "Sending AVC Event - preUpgradeState: "
					+ PreUpgradeStateInformation.getPreUpgradeStateAsString(aPreUpgradeStateInformation.getPreUpgradeState()));

			// Observers receive the whole PreUpgradeStateInformation object, not only the int that
			// is stored in the attribute.
			Transaction.commit(theControl);
			// Notify the observers of the new value
			firePropertyChange(NotifyingUpgradePackagePropertyName.PreUpgradeStateInformation, aPreUpgradeStateInformation);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setPreUpgradeState(PreUpgradeStateInformation aPreUpgradeStateInformation)", "\n\t" + "aPreUpgradeStateInformation: "
					+ aPreUpgradeStateInformation + "\n\t"
					+ "Throwable caught when trying to set attribute 'myPreUpgradeState' to: " + PreUpgradeStateInformation.getPreUpgradeStateAsString(aPreUpgradeStateInformation
							.getPreUpgradeState()), tr);
			Transaction.rollback(theControl);
		}
	}

	/**
	 * Method to set the PreUpgradeExecutingPhase. 
	 * @param aPreUpgradeExecutingPhase 
	 */
	public void setPreUpgradeExecutingPhase(int aPreUpgradeExecutingPhase) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setPreUpgradeExecutingPhase(int aPreUpgradeExecutingPhase)", "aPreUpgradeExecutingPhase: "
					+ aPreUpgradeExecutingPhase);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myPreUpgradeExecutedInPhase.setValue(aPreUpgradeExecutingPhase);

			Transaction.commit(theControl);
		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setPreUpgradeExecutingPhase(int aPreUpgradeExecutingPhase)", "\n\t" + "aPreUpgradeExecutingPhase: "
					+ aPreUpgradeExecutingPhase + "\n\t"
					+ "Throwable caught when trying to set attribute 'aPreUpgradeExecutingPhase' to: " + aPreUpgradeExecutingPhase, tr);
			Transaction.rollback(theControl);
		}
	}

	/**
	 * Method to set the aPreviousJavaHeapSize. 
	 * @param aPreviousJavaHeapSize 
	 */
	public void setPreviousJavaHeapSize(long aPreviousJavaHeapSize) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setPreviousJavaHeapSize(long aPreviousJavaHeapSize)", "aPreviousJavaHeapSize: " + aPreviousJavaHeapSize);
		}

		Control theControl = null;
		@SuppressWarnings("unused")
		Coordinator theCoordinator = null;

		try {
			theControl = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theControl);
			data.handleTransaction(theCoordinator, MoData.WRITE_ACCESS);
			myPreviousJavaHeapSize.setValue(aPreviousJavaHeapSize);

			Transaction.commit(theControl);

			// Logged only after a successful commit. A failed write shows up only in the error
			// trace.
			Trace.log1(this.getClass(), "setPreviousJavaHeapSize(long aPreviousJavaHeapSize)", "aPreviousJavaHeapSize: "
					+ aPreviousJavaHeapSize);

		} catch (Throwable tr) {

			Trace.error(this.getClass(), "setPreviousJavaHeapSize(int aCurrentStepNumberInSequence)", "\n\t" + "aPreviousJavaHeapSize: "
					+ aPreviousJavaHeapSize + "\n\t"
					+ "Throwable caught when trying to set attribute 'myPreviousJavaHeapSize' to: " + aPreviousJavaHeapSize, tr);
			Transaction.rollback(theControl);
		}
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended#setUpgradeIsExecuting()
	 */
	public boolean setUpgradeIsExecuting() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setUpgradeIsExecuting( )");
		}
		// Delegates directly. The returned boolean is whatever setUpgradeExecuting reports.
		return setUpgradeExecuting();
	}

    /*
     * Managed object for one upgrade package. It serves as the client for verify, upgrade, install,
     * shrink, configuration-service and event callbacks. The four executing flags below keep these
     * actions mutually exclusive.
     */

	/**
	 * Method intended for setting a flag indicating that the shrink is executing. If any action of this O&M
	 * application is executing while this method is called, the flag shall not be set.
	 * 
	 * @return boolean
	 * 				true = if the shrinkExecuting flag could be set
	 * 				false = another action was already executing
	 */
	public boolean setShrinkIsExecuting()
    {
        // Trace.valid guards every debug call, so the message strings are only built when that
        // trace level is enabled.
        if (Trace.valid(getClass(), 20))
        {
			Trace.debug(getClass(), 20,
				"setShrinkIsExecuting( )");
        }

		// The shrink flag is set only when no action at all is running, including another shrink.
		// A second call therefore returns false until setShrinkIsNotExecuting runs.
		if (!upgradeExecuting && !installExecuting && !verifyExecuting && !shrinkExecuting)
		{
			shrinkExecuting = true;

			if (Trace.valid(getClass(), 22))
		        {
					Trace.debug(getClass(), 22,
						"setShrinkIsExecuting ( )",
						"Setting of flag 'shrinkExecuting' SUCCEEDED");
		        }

			// Always true here, because the flag was set just above.
			return shrinkExecuting;
		}
		else
		{
			if (Trace.valid(getClass(), 22))
		        {
					Trace.debug(getClass(), 22,
						"setShrinkIsExecuting ( )",
						"Setting of flag 'shrinkExecuting' FAILED\n\tinstallExecuting: " + installExecuting + 
						"\n\tupgradeExecuting: " + upgradeExecuting + 
						"\n\tverifyExecuting: " + verifyExecuting + 
						"\n\tshrinkExecuting: " + shrinkExecuting);
		        }

			return false;
		}
    }

	/**
	 * Method intended for resetting the upgradeExecuting flag.
	 */
	public void setUpgradeIsNotExecuting()
	{
        if (Trace.valid(getClass(), 20))
        {
			Trace.debug(getClass(), 20,
				"setUpgradeIsNotExecuting( )");
        }

		setUpgradeNotExecuting();
	}

	/**
	 * Method intended for resetting the shrinkExecuting flag.
	 */
	public void setShrinkIsNotExecuting()
	{
        if (Trace.valid(getClass(), 20))
        {
			Trace.debug(getClass(), 20,
				"setShrinkIsNotExecuting( )");
        }

		// Clears only the shrink flag and checks nothing else. Calling it while no shrink runs has
		// no effect.
		shrinkExecuting = false;
	}

	
    /**
     * Method intended for setting the Upgrade Supervision Timer Handler.
     * 
     * @param myUpgradeSupervisionTimerHandler
     *        		The Upgrade Supervision Timer Handler to set.
     */
	public void setUpgradeSupervisionTimerHandler(final UpgradeSupervisionTimerHandler myUpgradeSupervisionTimerHandler)
	{
        if (Trace.valid(getClass(), 20))
        {
			Trace.debug(getClass(), 20,
				"setUpgradeSupervisionTimerHandler ( " +
				"UpgradeSupervisionTimerHandler anUpgradeSupervisionTimerHandler )",
				"anUpgradeSupervisionTimerHandler: " + myUpgradeSupervisionTimerHandler);
        }

        // Replaces any earlier handler without checking for null.
        this.myUpgradeSupervisionTimerHandler = myUpgradeSupervisionTimerHandler;
    }

    /**
     * Sets the value of user label string.
     * 
     * @param value
     *            The value to write.
     * @param coordinator
     *            Transaction information.
     * @exception MoAccessException
     *                Thrown if an erroneous access was performed.
     */
	public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException
	{
        if (Trace.valid(getClass(), 20))
        {
			Trace.debug(getClass(), 20,
				"setUserLabel ( String value, Coordinator c )",
				"value: " + value + "\n\tc: " + coordinator);
        }

    	// Check that the value is valid
		MoAttributeValidator.checkStringWithLength(value,
												"userLabel",
												"UpgradePackage",
												128,
												0);
		// The write access is taken only after the value passed validation, so an invalid label
		// leaves the transaction untouched.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		userLabel.setValue(value);
	}

    /**
     * Returns 1 when the other load modules can be collected and 0 on any Throwable. The
     * collection is only traced, and the coordinator is not used.
     */
    public int getLmsForRepertoire(Coordinator coordinator) throws MoAccessException
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "getLmsForRepertoire(Coordinator aContext)");
        }

        try
        {
            ActiveOtherLMsHelper activeOtherLMsHelper = new ActiveOtherLMsHelper();
            Collection theOtherLMs = activeOtherLMsHelper.getOtherLMs(this, new File(getUpgradeControlFilePath(null)));
            Trace.log1(getClass(), "getLmsForRepertoire(Coordinator aContext)", "theOtherLMs: " + theOtherLMs);
            return 1;
        }
        catch (Throwable t)
        {
            Trace.error(getClass(), "getLmsForRepertoire(Coordinator aContext)", "Throwable caught.", t);
            return 0;
        }
    }

    /**
     * Returns 1 on success and never returns 0. Every failure is turned into an
     * UpgradeRejectedException.
     */
    public int getWebserverLMs(Coordinator coordinator) throws MoAccessException
    {
        try
        {
           WebserverLMsHelper webserverLMsHelper = new WebserverLMsHelper();
           Collection theLms = webserverLMsHelper.getWebserverLMs(this);
           Collection thePaths = ServiceFinder.getLoadModuleMO_HandlerInterface().getFilePathsForLoadModules(theLms);
           ServiceFinder.getWebServerMO_HandlerInterface().setWebServerPaths(thePaths);

            return 1;
        }
        catch (MoAccessException e)
        {
            // An MoAccessException is traced only at debug level 22. Any other Throwable below is
            // always logged as an error.
            if (Trace.valid(getClass(), 22))
            {
                Trace.debug(getClass(), 22,
                            "updateWebServerPaths( )",
                            "MoAccessException caught during execution of the received trigger type.\n\t" +
                            "MoAccessException message: " + e.getMessage() + "\n\t" +
                            "MoAccessException: " + e.toString());
            }

            throw new UpgradeRejectedException("MoAccessException caught during execution of the received trigger type.\n\t" +
                                               "MoAccessException message: " + e.getMessage() + "\n\t" +
                                               "MoAccessException: " + e.toString());
        }
        catch (Throwable t)
        {
            Trace.error(getClass(), "updateWebServerPaths( )", "Throwable caught during execution of the received trigger type.\n\t" +
                           "Throwable message: " + t.getMessage() + "\n\t" +
                           "Throwable: " + t.toString(), t);

            throw new UpgradeRejectedException("Throwable caught during execution of the received trigger type.\n\t" +
                                               "Throwable message: " + t.getMessage() + "\n\t" +
                                               "Throwable: " + t.toString());
        }
    }


    /**
     * <P>Start method for the upgrade package instance.
     */
	public void start()
	{
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "start()");
        }

		  // Stays -1 when getState itself throws, so the error trace then shows -1 as the state.
		  int theState = -1;

		  try
		  {
			theState = getState(null);

			if (Trace.valid(getClass(), 22))
			{
				Trace.debug(getClass(), 22,
					"start()", "Current state: " + SuLib.translateStateValueToString(theState));
			}

			// Depending on the state, start a thread that waits for the Configuration Service
			// and then performs the matching CV action.
			if (theState == EnumUpgradePackageState.UPGRADE_EXECUTING)
			{
				// Only states 2, 5, 8 and 9 start a waiting thread. In state 8 the handler
				// argument depends on whether a delete is in progress. Any other state starts
				// nothing, and start() returns without waiting for the thread.
				new Thread(new ConfigurationServiceHandler (this, ConfigurationServiceHandler.UPGRADE),"ConfigurationServiceHandler").start();
			}
			else if (theState == EnumUpgradePackageState.INSTALL_EXECUTING)
			{
				new Thread(new ConfigurationServiceHandler (this, ConfigurationServiceHandler.INSTALL),"ConfigurationServiceHandler").start();
			}
			else if (theState == EnumUpgradePackageState.RESTORE_SU_EXECUTING)
			{
				if (getIsDeleteUP_InProgress(null))
				{
					new Thread(new ConfigurationServiceHandler (this, ConfigurationServiceHandler.DELETE_RESTORESU),"ConfigurationServiceHandler").start();
				}
				else
				{
					new Thread(new ConfigurationServiceHandler (this, ConfigurationServiceHandler.RESTORESU),"ConfigurationServiceHandler").start();
				}
			}
			else if (theState == EnumUpgradePackageState.VERIFICATION_EXECUTING)
			{
				new Thread(new ConfigurationServiceHandler (this, ConfigurationServiceHandler.VERIFY),"ConfigurationServiceHandler").start();
			}
		  }
		  catch (Exception e)
		  {
            // Exceptions and Errors are both only logged, so start() never propagates a failure.
            Trace.error(getClass(), "start ( )","Exception caught when retreiving state value or at start up of the thread that shall wait for the Configuration Service to be started.\n\tCurrent state: " + theState, e);
		  }
		  catch (Error err)
		  {
            Trace.error(getClass(), "start ( )","Error caught when retreiving state value or at start up of the thread that shall wait for the Configuration Service to be started.\n\tCurrent state: " + theState, err);
		  }
	}


	/**
	 * <P>Method intended for executing an Upgrade at the given upgrade stage.
	 */
    public void upgradeRun(final int anUpgradeStage)
	{
        if (Trace.valid(getClass(),	20))
        {
            Trace.debug(getClass(),
            			20,
						"upgradeRun ( int anUpgradeStage )",
						"anUpgradeStage: " + anUpgradeStage);
        }
		
		String theStepLabel = "";
			
		try
		{
			// For stage 2 no new event handler is created and any existing one is kept. Every
			// other stage replaces it with one seeded from the current attributes.
			if (anUpgradeStage != 2)
			{	
				//Create the event handler.
				myUpgradeEventHandler = new UpgradeEventHandler(this,
													getState(null),
													getStepLabel(null),
													getProgressTotal(null),
													getProgressCount(null),
													getPreUpgradeState(null));
			}

			// The label read here is sent in the request for stages other than 1. Stage 1 clears
			// it later so that execution picks up a new label.
			theStepLabel = getStepLabel(null);
				
			//Set the executed step label to the current one.
			upCoordinator.setMyExecutedStepLabel(getStepLabel(null));
					
			//Check whether this is the reception of the UPGRADE trigger or not.
			if (anUpgradeStage == 1)
			{
				//Check the state to determine whether it is a first or re-executed Upgrade.
				boolean isAResume = false;
						
				// State 9 marks a resumed execution. A resume keeps the existing progress header
				// and step count and creates no new rollback CV.
				if (getState(null) != EnumUpgradePackageState.VERIFICATION_EXECUTING)
				{
					//Fill in the ProgressHeader.
					setProgressHeader(new UpgradeRequestedInformation(this));
					calculateNumberOfStepsInUpgradeSequence();
				}
				else
				{
					//This is an Upgrade Execution resume
					isAResume = true;
				}
			
				// Types are compared by their string values. An unknown type only sets action 0
				// and the upgrade still continues.
				if (myTypeOfUpgrade.getValue().equals(TypeOfUpgrade.RebootNodeUpgrade.getValue()))
				{
					setUpgradeActionExecuting(2);
				}
				else if (myTypeOfUpgrade.getValue().equals(TypeOfUpgrade.Upgrade.getValue()))
				{
					setUpgradeActionExecuting(1);
				}
				else //unknown type of upgrade 
				{
					Trace.log1(getClass(),
						"upgradeRun(int anUpgradeStage)",
						"Unknown type of upgrade received.");
							
					setUpgradeActionExecuting(0);
				}
				
				// Remove listening from progress information to be able to 
				// set new information.
				if (ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this))
				{
					ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
				}
				
				// On a failed verification, progress, state, action and the preupgrade flag are
				// restored and the upgrade mark is freed. The finally block still runs after this
				// return.
				if (requestForVerification(isAResume) == false)
				{
					Trace.info(getClass(), "upgradeRun ( int anUpgradeStage )", "The verification phase discovered that it is not possible to execute an upgrade.\n\tAborting the execution of the upgrade.");
					setProgressHeaderValue(new UpgradeExecutionFailedInformation ( this, "The verification phase discovered that it is not possible to execute an upgrade.\n\tAborting the execution of the upgrade." ));
					
					// Reset progress information
					setProgressHeaderValue(EnumUpgradeProgressInformation.IDLE);
					setProgressTotalValue(0);
					setProgressCountValue(0);
					setStepLabel(new StepLabelEvent(this, "", ValueAVC_Property.ValueAndAVC));
					
					// Restores the state saved before the request, rather than a fixed value.
					setStateValue(getPreviousState(null));
					setPreviousState(-1);
					setUpgradeActionExecuting(0);
					resetForcedPreUpgrade();
					//Set the upgrade executing flag to false to be able to request new actions.
					setUpgradeNotExecuting();
					// This return path is the only one that frees the mark here. The other paths
					// leave that to the coordinator or the restart.
					upCoordinator.freeMark(this,ServiceSubType.upgrade);

					return;
				}
								
				// Set listening for progress information.
				if (!ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this))
				{
					ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
				}
				
				// Reset preUpgrade flag.
				resetForcedPreUpgrade();
				
				// Reset the step label, state, action and progress header without notification.
				setStepLabelNoNotification("", false);
				// The no-notification setters reset the attributes quietly before the real state
				// change below notifies.
				setStateValueNoNotification(getPreviousState(null));
				setPreviousState(-1);
				setUpgradeActionExecuting(0);
                setProgressHeaderValueNoNotification(EnumUpgradeProgressInformation.IDLE);
											
                ConfigurationVersionMO_HandlerInterface cvMoHandler = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
                
                // Get current startable CV (before creation/deletion)
                String startableCVdirectoryName = cvMoHandler.getStartableCV();
                
				if (Trace.valid(getClass(), 22))
				{
					Trace.debug( getClass(),
							22,
							"upgradeRun ( int anUpgradeStage )",
                            "Create an upgrade rollback CV.\n\tCV currently set as startable: " + startableCVdirectoryName);
				}
				
				// A resume reuses the rollback CV made by the first run. Creating another one
				// would also delete CVs a second time.
				if (isAResume == false) //I.e. this is a new Upgrade, not a resume.
				{
					//Create a new Upgrade Rollback CV.
					String createdCV = cvMoHandler.createUpgradeRollbackCV_AndSetStartable(getDocumentNumber(null),
							getDocumentRevision(null));
					//Delete the install CVs and old rollback CVs.
					cvMoHandler.deleteInstallCVsAndOldRollbackCVs(getDocumentNumber(null),
							getDocumentRevision(null),
							createdCV);
					
					// The startable CV must be read before createUpgradeRollbackCV_AndSetStartable
					// runs. Read afterwards, it would return the new rollback CV instead of the
					// one to roll back to.
					cvMoHandler.setRollbackDataForUpgradeRollbackCV(startableCVdirectoryName);
					
					//Also delete CVs with the given reasons for this product.
					cvMoHandler.deleteCVsWithReasons(new String[]{"Ir", "Vr", "Vf", "Pb", "Pr"},
							getDocumentNumber(null), getDocumentRevision(null));
				}
												
				// Runs for both new and resumed upgrades.
				saveCV_DataAndDisableAutoCV(cvMoHandler);
					
				// Stores whatever disablePlugAndPlay returns as the new allowed value.
				setPlugAndPlayAutoConfigurationIsAllowed(ServiceFinder.getManagedElementDataMO_HandlerInterface().disablePlugAndPlay());
					
				// The ActionNotAllowedException thrown here is caught by the Throwable handler
				// below. A refused state change therefore ends in a node restart request, after
				// the rollback CV has already been created.
				if (changeToState(EnumUpgradePackageState.UPGRADE_EXECUTING, true) == false)
				{
					Trace.info(getClass(), "upgradeRun ( int anUpgradeStage )", "Requested Upgrade rejected due to failure when trying to change state to " + SuLib.translateStateValueToString(EnumUpgradePackageState.UPGRADE_EXECUTING) + ".");
					throw new ActionNotAllowedException("Action not accepted, Wrong state");
				}
				
				//Set the upgrade executing flag to false to be able to request new actions.
				setUpgradeNotExecuting();
				
				// Upgrade Execution is starting and a new label will be retrieved from AVC
				theStepLabel = "";
			}
			
			// Start listening for progress information.
			if (!ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this))
			{
				// Stages other than 1 reach this point without having registered, so the listener
				// is added here if missing.
				ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
			}
			
            //Subscribe to UpgradePackage attribute notifications.
            myAttributePiusUpgradeInformationHandler.activate();
            // Both attribute handlers are activated before the request is sent, so notifications
            // during execution are not lost.
            myAttributeActivatedTypeOfUP_Handler.activate();

			// The installed type is read at request time. Passing this twice supplies the object
			// as two different client interfaces. The call after the request blocks until the
			// coordinator responds.
			UpgradeRequestEvent upgradeRequestEvent = new UpgradeRequestEvent(this,
															getDocumentNumber(null),
															getDocumentRevision(null),
															upgradeControlFile,
															theStepLabel,
															currentSequence.getValue(null),
															currentCase.getValue(null),
														    this,
														    this,
														    myAttributePiusUpgradeInformationHandler,
														    myAttributeInstalledTypeOfUP_Handler.get());

			//Request the Upgrade Execution to the Upgrade Coordinator.
			upCoordinator.upgradeRequest(this, upgradeRequestEvent);

			//Wait for the upgrade response.
			waitForUpgradeResponse();
		}
		catch (Throwable t)
		{
			// Any Throwable, including Errors and a refused state change, is treated as an
			// execution failure and leads to a node restart request.
			Trace.error(getClass(),
						"upgradeRun ( int anUpgradeStage )",
						"Throwable caught when trying execute Upgrade, anUpgradeStage: " + anUpgradeStage + ", Reason: " + t.toString(),
						t);
			// The restart-failure information is set first and is then followed by the failure
			// text.
			setProgressHeaderValue(new NodeRestartFailureReqInformation(this));
			setProgressHeaderValue(new UpgradeExecutionFailedInformation ( this, "Java run-time error caught at execution of an upgrade.\n\tRequesting for rollback i.e. a node restart is performed.\n\tError data: " + t.toString(), t ));
			// The rollback counter must be updated before the restart request is issued.
			setRollbackCounterIfNeeded();
			nodeRestartRequest(new RestartReasonEnum(21, getClass()));
		}
		finally
		{
			// Runs on every path, including the early return and the restart path, so the upgrade
			// flag and the progress listener never remain set.
			setUpgradeNotExecuting();
			// Stop listening for progress information.
			ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
			// The upgrade has now either failed or been completed.

			try
			{
				// In state 3 the event handler is kept running. In every other state it is stopped
				// and dropped.
				if (getState(null) != EnumUpgradePackageState.AWAITING_CONFIRMATION)
				{
					if(myUpgradeEventHandler != null)
					{
						myUpgradeEventHandler.stop();
						myUpgradeEventHandler = null;
					}
				}
			}
			catch (Exception e)
			{
				// If the state cannot be read, the handler is stopped anyway so it is never left
				// running.
				if(myUpgradeEventHandler != null)
				{
					myUpgradeEventHandler.stop();
					myUpgradeEventHandler = null;
				}
			}
		}

		return;
	}

    /**
     * This method implements the Action HealthCheck. This action will verify
     * the load module checksums of this managed object.
     * 
     * @param coordinator
     *            Transaction information.
     * @exception MoAccessException
     * The exception thrown if any errors occurred during health check.
     * @return True if the health check was successful, false otherwise.
     */
	public boolean actionHealthCheck(Coordinator coordinator) throws MoAccessException
	{
        // This parameter will keep track of the result of the action.
		boolean result = true;

		// The coordinator is not used. The product identity is traced at both the start and the
		// end.
		Trace.log1( getClass(),
                    "actionHealthCheck(Coordinator aCoordinator)",
                    "Start Action - UP Health Check\n\tProduct number: " + getDocumentNumber(null) + "\n\tProduct revision: " + getDocumentRevision(null));

        // Always reset the preupgrade flag.
		resetForcedPreUpgrade();

		// Health check can now be performed.
        result = verifyLMChecksums();

        Trace.log1(getClass(), "actionHealthCheck(Coordinator aCoordinator)", "Action Finished - UP Health Check\n\tResult: " + result + "\n\tProduct number: " + getDocumentNumber(null) + "\n\tProduct revision: " + getDocumentRevision(null));

        return result;
	}

    /**
     * Returns false exactly when verifyLMChecksumsSU returns a non-empty collection, and true when
     * that collection is empty.
     */
    public boolean verifyLMChecksums() throws MoAccessException
	{
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "verifyLMChecksums()");
        }

        // Assume success.
    	boolean result = true;

    	if ( !verifyLMChecksumsSU().isEmpty() )
    	{
            result = false;
    	}

        return result;
	}

    /*
     * Upgrade package MO. It keeps its own attributes in data, and each attribute read or write first
     * joins a transaction through data.handleTransaction.
     */

    /**
     * Verifies the checksums of the load modules of this upgrade package.
     * @return The load modules with checksum errors.
     * @throws MoAccessException
     */
    public Collection verifyLMChecksumsSU() throws MoAccessException {
		// Failures anywhere below are caught and only traced, so callers get an empty collection
		// both for a clean package and for a check that could not run. If the verifier itself
		// throws, result is still the empty set created above; if a later step throws, its result
		// is returned.
		if (Trace.valid( this.getClass(), 20)) {
			Trace.debug( this.getClass(), 20, "verifyLMChecksumsSU()");
		}
		Collection result = new HashSet();
		try{
			String upNamingAttributeValue = getNamingAttributeValue();

			/* Do not do check-summing on initialUP */
			if( upNamingAttributeValue.equals( "InitialUP" ) ) {
				return result;
			}
			int theState = getStateValue();
			// In state 9 the previous state decides
			if( theState == EnumUpgradePackageState.VERIFICATION_EXECUTING ){
				if ( Trace.valid( this.getClass(), 20)) {
					Trace.debug( this.getClass(), 20, "verifyLMChecksumsSU()",
							"theState: "+ theState +"\n\tthePreviousState: "+ getPreviousState(null));
				}
				// Only one level of substitution is done: the previous state replaces 9 once and
				// is then checked against the skip states as it stands.
				theState = getPreviousState(null);
			}
			/*
			 * Do NOT verify checksums on UP in the states 0, 6 and 4.
			 */
			if( theState == EnumUpgradePackageState.NOT_INSTALLED ||
					theState == EnumUpgradePackageState.INSTALL_NOT_COMPLETED ||
					theState == EnumUpgradePackageState.ONLY_DELETEABLE ){
				if ( Trace.valid( this.getClass(), 22)) {
					Trace.debug( "verifyLMChecksumsSU()",
							"Checksuming ignored due to state not valid to do checksum on.\n\tState: "+ theState+
							"\n\tUP product no: "+ getDocumentNumber(null) +
							"\n\tUP product rev: "+ getDocumentRevision(null));
				}
				return result;
			}
			/*
			 * Ask the verifier if the upgrade package is consistent. Checks
			 * the loadmodules.
			 */
			BlockingVerifyRequestEvent verifyRequest =
				createBlockingVerifyRequestEvent();
			result =
				new Verifier().healthCheckVerifyLoadModulesChecksum(verifyRequest);
			// An empty result clears the file error alarm and a non-empty one raises it, so every
			// completed check leaves the alarm matching its latest outcome.
			if( result.isEmpty() ){
				clearFileErrorAlarm();
			}else{
				raiseFileErrorAlarm();
				StringBuffer errorAlarmText = new StringBuffer();
				errorAlarmText.append("The upgrade package ");
				errorAlarmText.append(getLocalDistinguishedName());
				errorAlarmText.append(" is corrupt. An alarm has been issued. ");
				errorAlarmText.append("The affected LM's are: ");
				Iterator iter = result.iterator();
				while (iter.hasNext()) {
					ChecksumErrorLoadModuleContainer lmc = 
						(ChecksumErrorLoadModuleContainer) iter.next();
					errorAlarmText.append( lmc.getLoadModuleFilePath() );
					if( iter.hasNext() ){
						errorAlarmText.append(", ");
					}
				}
				Trace.info( this.getClass(),
						"verifyLMChecksumsSU()",
						errorAlarmText.toString() );
			}
		}catch( Throwable theThrowable){
			// Unknown exception. Write trace.
			Trace.error( this.getClass(),
					"verifyLMChecksumsSU()",
					"Throwable caught",
					theThrowable );
		}
		return result;
	}

	
	/**
	 * Raise alarm due to corrupt file.
	 */
	private void raiseFileErrorAlarm(){
		//Check if there is an active alarm for the UP. Otherwise create a new alarm.
		if( AlarmManager.getReporter().getActiveAlarm( GeneratedAlarmDefinitions.ALARM_UPGRADE_PACKAGE_CORRUPT_197, this ) == null ){
			AlarmManager.getReporter().raiseAlarm(
					GeneratedAlarmDefinitions.ALARM_UPGRADE_PACKAGE_CORRUPT_197, 
					this, "", "", null, null, false, 
					this.getClass().getName() );
		}
	}

	/**
	 * Clear an alarm that is due to a corrupt file.
	 */
	private void clearFileErrorAlarm(){
		if ( Trace.valid( this.getClass(), 20)) {
			Trace.debug( this.getClass(), 20,
					"clearFileErrorAlarm()",
					"System.getProperty(SU_SIM): "+ System.getProperty( "SU_SIM" ));
		}
		// In the SU_SIM simulation the alarm is never ceased; the clear is only logged.
		if(!SuLib.isSU_SIM() ){
			//Check if there is an active alarm for the UP. Otherwise do nothing.
			if( AlarmManager.getReporter().getActiveAlarm( GeneratedAlarmDefinitions.ALARM_UPGRADE_PACKAGE_CORRUPT_197, this ) != null ){
				AlarmManager.getReporter().ceaseAlarm(
						GeneratedAlarmDefinitions.ALARM_UPGRADE_PACKAGE_CORRUPT_197, this );
			}
		}else{
			Trace.log1( this.getClass(),
					"clearFileErrorAlarm()",
					"Clear of alarm ALARM_UPGRADE_PACKAGE_CORRUPT_197 for UP "+this);
		}
	}

	
	/**
	 * Creates an event containing neccessary information for verification.
	 * @return The verify request event.
	 * @throws MoAccessException Could not get data from the Attributes.
	 */
	private BlockingVerifyRequestEvent createBlockingVerifyRequestEvent() throws MoAccessException{
		if ( Trace.valid( this.getClass(), 20)) {
			Trace.debug( this.getClass(), 20,
					"createBlockingVerifyRequestEvent()");
		}
		FTP_ServerInformation ftpServerInformation =
			new FTP_ServerInformation(
					getFtpServerIpAddress(null),
					getPasswordToFTP_Server(null),
					getUser(null),
					getUpFilePathOnFtpServer(null));
		return new BlockingVerifyRequestEvent(
				this,                                    //source
				getBaseUP_UCF_Path(null),                //baseUpgradeControlFilePath
				getDocumentNumber(null),                 //documentNumber
				getDocumentRevision(null),               //documentRevision
				getOriginalUpgradeControlFilePath(null), //originalUpgradeControlFilePath
				getProductionDate(null),                 //productionDate
				getProductName(null),                    //productName
				getTypeOfUpgradePackage(null),           //typeOfUpgradePackage
				getUpgradeControlFilePath(null),         //upgradeControlFilePath
				myTypeOfUpgrade,                         //typeOfUpgrade
				getUP_CompatibilityIndex(null),          //upgradePakageCompatibilityIndex
				getInstalledTypeOfUP(null),              //installedTypeOfUP
				cloneOmittVerifyChecks(),
				getSU_LogicCompatibilityIndex(null),           //suCompability
				getProgressCount(null),                  //progressCount
				getStepLabel(null),                           //stepLabel
				getCurrentSequenceLabel(null),           //currentSequenceLabel
				getPreUpgradeState(null),
				RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)),
				getHsiVariantInternal(),
				ftpServerInformation,
				myAttributeActivatedTypeOfUP_Handler.get(),
				getForcedPreUpgrade(null) //forced pre-upgrade
		);
	}

	

	/**
	 * Creates an event containing neccessary information for verification.
	 * @return The verify request event.
	 * @throws MoAccessException Could not get data from the Attributes.
	 */
	private BlockingVerifyRequestEvent createBlockingVerifyRequestEvent(boolean aPreUpgradeExecuted) throws MoAccessException{
		if ( Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"createBlockingVerifyRequestEvent(boolean aPreUpgradeExecuted)\n\taPreUpgradeExecuted: "+ aPreUpgradeExecuted);
		}
		FTP_ServerInformation ftpServerInformation =
			new FTP_ServerInformation(getFtpServerIpAddress(null),
					getPasswordToFTP_Server(null), getUser(null), getUpFilePathOnFtpServer(null));
		// With aPreUpgradeExecuted true, the ongoing action id is saved under Upgrade before the
		// event is built, so a later call with false reads that same id back through getActionID.
		// With false, the id saved earlier is used, and -1 is only the start value before either
		// branch runs.
		int actionId = -1;
		if( aPreUpgradeExecuted ){
			actionId= getOngoingActionID(null);
			// Save the action id for the reply.
			saveActionId( ActionResultDataTypeOfInvokedActionValue.Upgrade, new Integer( getOngoingActionID( null )));
		}
		else{
			actionId = getActionID(ActionResultDataTypeOfInvokedActionValue.Upgrade);
		}
		// Unlike the no-argument overload, isPreUpgradeExecuting is always true here, and
		// installedTypeOfUP comes from the handler rather than from getInstalledTypeOfUP.
		BlockingVerifyRequestEvent verifyRequest =
			new BlockingVerifyRequestEvent(this, //source
					getBaseUP_UCF_Path(null),                                        //baseUpgradeControlFilePath
					getDocumentNumber(null), //documentNumber
					getDocumentRevision(null),             //documentRevision
					getOriginalUpgradeControlFilePath(null),                         //originalUpgradeControlFilePath
					getProductionDate(null),                                         //productionDate
					getProductName(null),                                            //productName
					getTypeOfUpgradePackage(null),                                   //typeOfUpgradePackage
					getUpgradeControlFilePath(null), //upgradeControlFilePath
					myTypeOfUpgrade, //typeOfUpgrade
					getUP_CompatibilityIndex(null),    //upgradePakageCompatibilityIndex
					myAttributeInstalledTypeOfUP_Handler.get(),                   //installedTypeOfUP
					true,                                                            //isPreUpgradeExecuting
					cloneOmittVerifyChecks(), getSU_LogicCompatibilityIndex(null), //suCompability
					getProgressCount(null),                                          //progressCount
					getStepLabel(null),                                              //stepLabel
					getCurrentSequenceLabel(null),                                   //currentSequenceLabel
					getPreUpgradeState(null),                                        //preUpgradeState
					RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)),//requestedTypeOfUP
					getHsiVariantInternal(),                                         //hsiVariant
					ftpServerInformation,
					myAttributeActivatedTypeOfUP_Handler.get(), //activatedTypeOfUP
					aPreUpgradeExecuted, //isPreUpgradeExecuted
					actionId, //actionId
					getForcedPreUpgrade(null)); //forcePreUpgrade
		return verifyRequest;
	}

	
	/**
	 * 
	 * @return Clone of myOmittVerifyUpgradeChecks
	 */
	private int[] cloneOmittVerifyChecks(){
		// An empty field gives an empty array, never null.
		int[] result = new int[myOmittVerifyUpgradeChecks.length];
		for (int i = 0; i < myOmittVerifyUpgradeChecks.length; i++) {
			result[i] = myOmittVerifyUpgradeChecks[i];
		}
		return result;
	}

	
	/**
	 * If the startable CV is an "upgrade temporary" CV with rollback on,
	 * its rollback counter is set to 0.
	 */
	private void setRollbackCounterIfNeeded(){
		if ( Trace.valid( this.getClass(), 20)) {
			Trace.debug( this.getClass(), 20,
					"setRollbackCounterIfNeeded(). ");
		}
		Control control = null;
		Coordinator coordinator = null;
		try{
			control = TransactionServiceImpl.instance()
			.getTransactionFactory().create( 3600 );
			coordinator = control.getCoordinator();
			
			ConfigurationVersionMO_HandlerInterface cvhi = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
			// The commit happens only when the rollback counter was written; in every other case
			// nothing is committed. Any failure, including a missing startable CV, is only logged.
			if ( cvhi.isAnUpgradeTemporaryCV( cvhi.getStartableCV()) && cvhi.getRollbackOn( null )) {
				if ( Trace.valid( this.getClass(), 22)) {
					Trace.debug( this.getClass(), 22,
							"setRollbackCounterIfNeeded(). Setting RollbackCounter to 0." );
				}
				cvhi.setRollbackCounter(0, coordinator);
				control.getTerminator().commit();
			}

		}catch( Throwable theT ){
			Trace.log1( this.getClass(),
					"setRollbackCounterIfNeeded ()",
					"Failure when trying to set rollbackCounter.\n\tThrowable: "+theT.toString());
		}
	}

	public void verifyResponse( 
			BlockingVerifyInformationConfirmedEvent aBlockingVerifyInformationConfirmedEvent ) {
		if ( Trace.valid( this.getClass(), 20)) {
			Trace.debug( this.getClass(), 20,
					" verifyResponse(BlockingVerifyInformationConfirmedEvent aBlockingVerifyInformationConfirmedEvent)",
					"aBlockingVerifyInformationConfirmedEvent: "+
					aBlockingVerifyInformationConfirmedEvent+"\n\tupgradeExecuting: "+upgradeExecuting);
		}
        Coordinator coordinator = null;
		Control control = null;
		//Verify that we are in a state that we are waiting for a verify response.
        try{
        	// The response is applied only while an upgrade is executing; otherwise it is traced
        	// and dropped without opening a transaction.
        	if( upgradeExecuting ){
        		control = TransactionServiceImpl.instance()
        		.getTransactionFactory().create( 3600 );
        		coordinator = control.getCoordinator();
        		// Write access must be taken in the new transaction before the three attributes
        		// below are set.
        		data.handleTransaction( coordinator, MoData.WRITE_ACCESS );
        		/* 
        		 * Update the data in the Upgrade Package.
        		 */
				currentSequence
						.setValue(aBlockingVerifyInformationConfirmedEvent.supportedSequenceInformation
								.getFirstSequenceInformation().label);
				currentCase
						.setValue(aBlockingVerifyInformationConfirmedEvent.supportedSequenceInformation
								.getFirstSequenceInformation().currentCase);
				confirmTimer
						.setValue(aBlockingVerifyInformationConfirmedEvent.supportedSequenceInformation
								.getFirstSequenceInformation().confirmWatchdogTimeout);
				control.getTerminator().commit();
        	} else {
        		Trace.info( this.getClass(),
        				"verifyResponse(BlockingVerifyInformationConfirmedEvent aBlockingVerifyInformationConfirmedEvent)",
        				"\n\tInconsistent data in UP MO i.e. a blocking verify confirmed event received " +
        				"when upgrade not executing. \n\taBlockingVerifyInformationConfirmedEvent: "+
        				aBlockingVerifyInformationConfirmedEvent+"\n\tupgradeExecuting: "+upgradeExecuting);
        	}
        }catch(Exception theE){
        	// Exceptions are traced and not rethrown, so the sender never learns whether the
        	// attributes were stored.
        	Trace.error( this.getClass(),
        			"verifyResponse(BlockingVerifyInformationConfirmedEvent aBlockingVerifyInformationConfirmedEvent)",
        			"aBlockingVerifyInformationConfirmedEvent: "+
        			aBlockingVerifyInformationConfirmedEvent +
        			"Exception caught at reception of the result after requesting for verification." +
        			"Exception: " +
        			theE.toString(),
        			theE );
        } finally{
	    	   // Runs on success and on failure, so the trace file is flushed even when the update
	    	   // throws.
	    	   Trace.flushToTraceFile();
        }
	}

    public void addNewTroubleProgram(ManagedObject newTrouble){
        // Valid only between oneLoopToRemoveBegin and oneLoopToRemoveFinished; outside that window
        // the vector is null.
        myNewTroublePrograms.addElement(newTrouble);
    }

    public void oneLoopToRemoveFinished(Coordinator coordinator) throws
        MoAccessException{

        // Write access must be held in the caller's transaction before the attribute is replaced.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Replace the remained programs with the trouble programs of this loop
        myRemainedOldPrograms.setValue(new ReferenceAttribute[0]);
        Enumeration enumOfItems = myNewTroublePrograms.elements();
        while (enumOfItems.hasMoreElements()){
            ManagedObject currentProgram = (ManagedObject) enumOfItems.nextElement();

            ReferenceAttribute programReference = new ReferenceAttribute("", false);

            programReference.setValue(currentProgram);
            myRemainedOldPrograms.addElement(programReference);

        }

        // Reset to null so that a trouble program added before the next oneLoopToRemoveBegin has
        // no vector to go into.
        myNewTroublePrograms = null;
    }

    public void oneLoopToRemoveBegin(){
        // Starts a fresh collection for one remove loop and discards any programs left from an
        // unfinished loop.
        myNewTroublePrograms = new Vector();
    }

    public ManagedObject[] getRemainedOldPrograms(Coordinator coordinator) throws
        MoAccessException, MoRemovedException{

        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Attribute[] attr = myRemainedOldPrograms.getValue(coordinator);

        ManagedObject[] managedObjects = new ManagedObject[attr.length];

        // The returned array keeps the stored order, and each reference is resolved within the
        // caller's transaction.
        for (int i = 0; i < attr.length; i++){
            ReferenceAttribute refAttr = (ReferenceAttribute) attr[i];
            managedObjects[i] = refAttr.getValue(coordinator);
        }
        return managedObjects;
    }

    /**
     * Get information about if the trace should be active for this UpgradePackageMO
     * or not.
     */
    protected boolean getIndividualTraceActive (Coordinator aCoordinator)throws MoAccessException{
    	if ( Trace.valid( this.getClass(), 20)) {
    		Trace.debug(this.getClass(), 20,
    				"getIndividualTraceActive( Coordinator aCoordinator )",
    				"\n\taCoordinator: "+SuLib.toString( aCoordinator ));
    	}
        try{
            data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
            return myTraceActive.getValue(aCoordinator);
        }catch(MoAccessException theMoAccessException){
            Trace.error( this.getClass(),
            		"getIndividualTraceActive(Coordinator aCoordinator)",
                          "MoAccessException caught when trying to get attribute 'myTraceActive'.",
                          theMoAccessException );
            // Rethrown after tracing so that the caller still gets the failure.
            throw theMoAccessException;
        }
    }

    /**
     * Set information about if the trace should be active for this UpgradePackageMO
     * or not.
     */
    protected void setIndividualTraceActive (boolean aTraceActive, Coordinator aCoordinator)throws MoAccessException{
    	if ( Trace.valid( this.getClass(), 20)) {
    		Trace.debug(this.getClass(), 20,
    				"setIndividualTraceActive(boolean aTraceActive, Coordinator aCoordinator)",
    				"aCoordinator: " + SuLib.toString(aCoordinator)+"\n\taTraceActive: "+aTraceActive);
    	}
        try{
            data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
            // The subscription status is changed before the attribute is stored.
            changeTraceDataSubscriptionStatus(aTraceActive);
            myTraceActive.setValue(aTraceActive);
        }catch(MoAccessException theMoAccessException){
            Trace.error( this.getClass(),
            		"setIndividualTraceActive(boolean aTraceActive, Coordinator aCoordinator)",
                          "Exception caught when trying to set attribute 'myTraceActive' to '"+aTraceActive+"'.",
                          theMoAccessException );
            // Rethrown after tracing so that the caller's transaction sees the failure.
            throw theMoAccessException;
        }
    }

    /**
     * Gets a reference to UpgradePackageMoImpl.
     *@param identity of the unique UpgradePackage to get.
     *@return The relevant UpgradePackage
     * or null if no UpgradePackage has the identity
     */
    static UpgradePackageMoImpl lookup (String identity) throws MoAccessException{
        if(Trace.valid(UpgradePackageMoImpl.class, 20))
        Trace.debug(UpgradePackageMoImpl.class, 20, "lookup ( String identity )",
        "identity: "+identity );
        UpgradePackageMoImpl result = null;
        // Returns the first match in iteration order, and null when the repository yields no
        // iterator or nothing matches, which includes a null identity. Each element is cast, so
        // every MO of type "UpgradePackage" must be this class.
        MoIterator iterator = (MoRepository.instance()).lookupType( "UpgradePackage" );
        if( iterator != null ){
            while( iterator.hasMoreElements() ){
                UpgradePackageMoImpl element = (UpgradePackageMoImpl)iterator.nextMo();
                if( element.getUpgradePackageId( null ).equals( identity ) ){
                    result = element;
                    break;
                }
            }
        }
        return result;
    }

    public static Integer getMoDataRevision() {
        // Each call returns a new Integer with the same fixed value, so compare results with
        // equals rather than ==.
        return new Integer( MO_DATA_REVISION_LATEST );
    }

    
    /**
     * Activates the handler for listening during the installation.
     * @param anIsInitialActivation True activation is made during first initiation during installation.
     * @throws MoAccessException
     */
    private void activateInstallEventHandler( boolean anIsInitialActivation ) throws MoAccessException{
    	if (Trace.valid( this.getClass(), 20)) {
    		Trace.debug( this.getClass(), 20,
    				"activateInstallEventHandler(boolean anIsInitialActivation)",
    				"anIsInitialActivation: "+anIsInitialActivation);
    	}
    	// Nothing is created when events are not to be sent. Otherwise any existing handler is
    	// replaced, and the new one starts from the current step number rather than from the
    	// beginning.
    	if( getSendEvents( null ) ){
    		myInstallEventHandler =
    			new InstallEventHandler( this,
    					getMaxTimeBetweenUpgradeEvents(null),
    					getTotalNumberOfStepsInSequence(null),
    					getCurrentStepNumberInSequence(null) );
    		// The install progress notification is sent only on the first activation, not when a
    		// handler is set up again.
    		if( anIsInitialActivation ){
    			firePropertyChange( NotifyingUpgradePackagePropertyName.InstallProgressInformation, 
    					new InstallRequestedInformation( this ));
    		}
    	}
    }

    
    /**
     * Activates the handler for listening to restoreSU events.
     * @param anInvokedActionIsRestoreSU True activation is made during invocation of restoreSU.
     * @return True if a new handler was activated.
     * @throws MoAccessException
     */
    private boolean activateRestoreSU_EventHandler( boolean anInvokedActionIsRestoreSU ) 
		throws MoAccessException{
    	if (Trace.valid( this.getClass(), 20)) {
    		Trace.debug( this.getClass(), 20,
    				"activateRestoreSU_EventHandler(boolean anInvokedActionIsRestoreSU)",
    				"anInvokedActionIsRestoreSU: "+anInvokedActionIsRestoreSU);
    	}
    	// At most one restoreSU handler exists; false means either a handler already existed or
    	// events are not to be sent.
    	if( myRestoreSU_EventHandler == null ){
    		if( getSendEvents( null ) ){
    			myRestoreSU_EventHandler = new RestoreSU_EventHandler( this, anInvokedActionIsRestoreSU );
    			return true;
    		}
    	}
    	return false;
    }

    /*
     * State changes are made in a transaction of their own and announced both to property listeners
     * and, when requested, as an AVC.
     */

    /**
     * Calculates the number of steps to be executed at execution of the requested upgrade and sets it as the total
     * progress value.
     */
    private void calculateNumberOfStepsInUpgradeSequence() {
        // The guard skips building the debug text when this trace level is off. The same pattern
        // is used in every method.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "calculateNumberOfStepsInUpgradeSequence ()");
        }

        // Everything in this block is covered by the Throwable catch. A failing verify or parse,
        // or a null result, only gives an info trace and the method returns normally.
        try {
            // BEGIN Verify, Select the Upgrade Seqeunce for the execution.
            SupportedSequenceInformation el_t_UpgradeSequenceInformation = null;

            // Verification runs as a blocking request, so the selected sequence label is known
            // before parsing starts.
            el_t_UpgradeSequenceInformation = VerifyHelper.verifyUpgradeWindow(createBlockingVerifyRequestEvent());

            if (!el_t_UpgradeSequenceInformation.isSupported()) { // This boolean is set to false if no upgrade
                // sequence was selected in the verify step.
                Trace.info(this.getClass(), "calculateNumberOfStepsInUpgradeSequence ()",
                        "No valid upgrade seqeuence was found i.e. could not calculate the number of steps.");
            } else {

                UpgradeControlFileParserFactory ficInstance = UpgradeControlFileParserFactory.instance();
                MainElementHolder el_t_holder = new MainElementHolder();
                // Only the two main elements needed for counting steps are parsed.
                el_t_holder.add(MainElementName.UpgradeSequence);
                el_t_holder.add(MainElementName.VerifyUpgradeSequence);

                ParserKeyInformation el_t_myPrimaryKeyInformation = new ParserKeyInformation(getDocumentNumber(null),
                        getDocumentRevision(null));

                // The key returned by the parser is used to fetch the document object, not the one
                // built above.
                el_t_myPrimaryKeyInformation = ficInstance.parseMainElements(el_t_myPrimaryKeyInformation,
                        getOriginalUpgradeControlFilePath(null), el_t_holder, false);

                int el_i_retVal = 0;
                DocumentObjectUpgradePackage el_t_do = ficInstance
                        .getDocumentObjectForUpgradePackage(el_t_myPrimaryKeyInformation);
                DocumentObjectProxy dop = new DocumentObjectProxy(el_t_do);

                UpgradeSequenceProxyInterface el_t_usProxyInterface = dop.getUpgradeSequencesProxyInterface()
                        .getUpgradeSequenceProxyInterface(el_t_UpgradeSequenceInformation.getFirstSequenceInformation().label);

                if (el_t_usProxyInterface != null) { // It can be null e.g. if no UpGrSeq was found.
                    el_i_retVal = el_t_usProxyInterface.getNumberOfSteps();
                    // If no VerifyUpgradeSequence was found, one step is added for it.
                    VerifyUpgradeSequencesProxyInterface el_t_vufsProxyInterface = dop.getVerifyUpgradeSequencesProxyInterface();
                    VerifyUpgradeSequenceProxyInterface el_t_vusProxyInterface = el_t_vufsProxyInterface
                            .getVerifyUpgradeSequenceProxyInterface(el_t_vufsProxyInterface.getAllCaseValues());
                    if (el_t_vusProxyInterface != null) {
                        el_i_retVal += el_t_vusProxyInterface.getNumberOfSteps();
                    } else {
                        // With no VerifyUpgradeSequence one step is still counted, so 12 upgrade
                        // steps give a total of 13. A verify sequence of 3 steps would instead
                        // give 15.
                        el_i_retVal++;
                    }

                    // The total progress value is set only on this path and is left unchanged on
                    // every other path.
                    setProgressTotalValue(el_i_retVal);
                } else {
                    Trace.info(this.getClass(), "calculateNumberOfStepsInUpgradeSequence ()",
                            "No upgrade seqeuence was found with label name " + el_t_UpgradeSequenceInformation
                            + " i.e. could not calculate the number of steps.");
                }
            }
        } catch (Throwable t) {
            // The calculation of the total number of steps is not critical, just log it and return normally.
            Trace.info(this.getClass(), "calculateNumberOfStepsInUpgradeSequence ()",
                    "Throwable caught while trying to calculate the number of steps to be executed at execution of the requested upgrade (IGNORED)" + "Throwable data: " + t.toString());
        }
    }

    /**
     * Changes the state of this Upgrade Package MO in a transaction of its own.
     * 
     * @param aToState The state which is requested, {@see se.elnolia.cello.upgradepackage.main.UpgradePackageMoExtended}
     * @param aSendNotification A AVC is only sent out if this is set to true.
     * @return true if OK, false if Not Ok.
     */
    private synchronized boolean changeToState(int aToState, boolean aSendNotification) {
        // The method is synchronized, so state changes on one MO run one at a time and myTrueState
        // is read and written under the same lock.
        if (Trace.valid(this.getClass(), 20)) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "changeToState ( int aToState, boolean aSendNotification )",
                            ("aToState: " + aToState + "\n" + "	aSendNotification: " + aSendNotification));
        }

        Control el_t_control = null;
        Coordinator el_t_coordinator = null;

        try {

            // Check if Install is executing, if so reject the attempt.
            if (installExecuting == true) {
                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, "changeToState ( int aToState, boolean aSendNotification )",
                            "State NOT changed to " + aToState + " due to Install is executing");
                }
                return false;
            }

            // myTrueState keeps the state held before the first of a run of silent changes, and -1
            // means nothing is saved. Only the first silent change stores it, so later silent
            // changes keep the earliest value until a notifying change succeeds or a change fails.
            if ((!aSendNotification) && (myTrueState == -1)) {
                myTrueState = getStateValue();
            }

            // Read before the write so the property change event can carry the value the state had
            // before this transaction.
            final int finalState = getStateValue();

            // The state write gets a transaction of its own, separate from any transaction the
            // caller may hold.
            el_t_control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            el_t_coordinator = el_t_control.getCoordinator();
            // The MO data must join the coordinator with write access before setValue, otherwise
            // the write is not part of this transaction.
            data.handleTransaction(el_t_coordinator, MoData.WRITE_ACCESS);

            state.setValue(aToState);

            // Listeners and the AVC are reached only after the commit succeeds. If commit throws,
            // nothing is fired and a rollback is attempted below.
            el_t_control.getTerminator().commit();

            fireStatePropertyChange(aToState, finalState);

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "changeToState ( int aToState, boolean aSendNotification )",
                        "State changed to " + aToState);
            }

            // Only a notifying change clears the saved state, so the next run of silent changes
            // saves a fresh one.
            if (aSendNotification) {
                myTrueState = -1;
                pushAVC("state", aToState);
                Trace.log1(this.getClass(), "changeToState ( int aToState, boolean aSendNotification )",
                        "Sending AVC Event - state: " + SuLib.translateStateValueToString(aToState));
            }

            return true;
        } catch (Exception e) {
            Trace.error(this.getClass(), "changeToState ( int aToState, boolean aSendNotification )",
                    "Exception caught when trying to set Upgrade Package state to "
                            + SuLib.translateStateValueToString(aToState) + ", " + "Reason: " + e.toString(), e);
            // A failing rollback is only logged, and the method still returns false.
            try {
                if (el_t_control != null) {
                    el_t_control.getTerminator().rollback();
                }
            } catch (Exception f) {
                Trace.error(this.getClass(), "changeToState ( int aToState, boolean aSendNotification )",
                        "Exception caught when trying to rollback after set Upgrade Package state failed (due to Exception), " + "Reason: " + f.toString(), f);
            }
        }
        // Reached only after an exception, where the saved state is dropped. The early return for
        // a running install does not reach this line, so a saved state is kept when a change is
        // rejected for that reason.
        myTrueState = -1;
        return false;
    }

    /**
     * Subscribes or unsubscribes this object as listener for all kinds of trace data.
     * 
     * @param aSubcribeOnTraceData true to subscribe, false to unsubscribe.
     */
    private void changeTraceDataSubscriptionStatus(boolean aSubcribeOnTraceData) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "changeTraceDataSubscriptionStatus ( boolean aSubcribeOnTraceData )", ("aSubcribeOnTraceData: "
                            + aSubcribeOnTraceData));
        }

        // The add and remove branches name the same five trace kinds. Keep them matched so that
        // unsubscribing removes every subscription made.
        if (aSubcribeOnTraceData) {
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Debug, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Error, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Info, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Log, this);
            Trace.addPropertyChangeListener(NotifyingTracePropertyName.Warning, this);
        } else {
            Trace.removePropertyChangeListener(NotifyingTracePropertyName.Debug, this);
            Trace.removePropertyChangeListener(NotifyingTracePropertyName.Error, this);
            Trace.removePropertyChangeListener(NotifyingTracePropertyName.Info, this);
            Trace.removePropertyChangeListener(NotifyingTracePropertyName.Log, this);
            Trace.removePropertyChangeListener(NotifyingTracePropertyName.Warning, this);
        }
    }

    /**
     * Confirms the upgrade and starts an UpgradeHandler thread for it.
     * 
     * @throws UpgradeNotPossibleException if the confirmation fails before the UpgradeHandler is started.
     * @throws ActionNotAllowedException if the method is called in a wrong state or the state change fails.
     */
    private void confirmUpgrade()
            throws UpgradeNotPossibleException, ActionNotAllowedException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "confirmUpgrade ( )");
        }
        try {
            // Confirmation is accepted only in state 3. The change to state 2 is sent with an AVC
            // before the upgrade thread starts, so if that change fails no thread is started.
            if (!(this.getState(null) == EnumUpgradePackageState.AWAITING_CONFIRMATION)) {
                Trace.info(this.getClass(), "confirmUpgrade ( )",
                        "Requested Confirm Upgrade not allowed in current state, current state: "
                                + SuLib.translateStateValueToString(this.getState(null)));
                throw new ActionNotAllowedException("Action not accepted, Wrong state");
            } else {
                if (!changeToState(EnumUpgradePackageState.UPGRADE_EXECUTING, true)) {
                    Trace
                            .info(
                                    this.getClass(),
                                    "confirmUpgrade ( )",
                                    "Requested Confirm Upgrade rejected due to failure when trying to change state to "
                                            + SuLib.translateStateValueToString(EnumUpgradePackageState.UPGRADE_EXECUTING));
                    throw new ActionNotAllowedException(
                            "Requested confirmation of upgrade rejected due to failure when trying to change state to "
                                    + SuLib.translateStateValueToString(EnumUpgradePackageState.UPGRADE_EXECUTING));
                } else {
                    // The handler runs on its own thread, so this method returns once the thread
                    // is started. The handler is given the same state value that was just set.
                    Thread t = new Thread(new UpgradeHandler(this, 2),
                            "UpgradeHandler");
                    t.start();
                }
            }
        } catch (ActionNotAllowedException ae) {
            // Rethrown unchanged so the generic catch below does not turn it into an
            // UpgradeNotPossibleException.
            throw ae;
        } catch (Exception e) {
            // Any other failure, including one from starting the thread, is reported as
            // UpgradeNotPossibleException.
            Trace.error(this.getClass(), "confirmUpgrade ( )",
                    "Exception caught when trying Confirm an Upgrade, Reason: " + e.toString(), e);
            throw new UpgradeNotPossibleException(
                    "Confirmation of the upgrade failed before requesting for confirmation of the UpgradeCoordinator.");
        }
    }

    /**
     * Creates an action id and saves it under the type of the invoked action. Only the last action id of each type is
     * kept.
     * 
     * @param aTypeOfInvokedAction The requested/invoked action type.
     * @return the created action id.
     */
    public int createActionId(ActionResultDataTypeOfInvokedActionValue aTypeOfInvokedAction) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "createActionId(ActionResultDataTypeOfInvokedActionValue aTypeOfInvokedAction)",
                    "aTypeOfInvokedAction: " + aTypeOfInvokedAction);
        }

        Integer el_t_createdActionId = TimeHandler.createActionId();
        // Keyed by the string form of the type, so a new id replaces the earlier one of the same
        // type.
        currentlyUsedActionIds.put(aTypeOfInvokedAction.toString(), el_t_createdActionId);

        return el_t_createdActionId.intValue();
    }

    /**
     * @return an attribute structure with data from a ActionResultDataContainer instance.
     */
    private StructAttribute createActionResultDataStruct(ActionResultDataContainer anActionResultDataContainer) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "createActionResultDataStruct(ActionResultDataContainer anActionResultDataContainer)",
                            "anActionResultDataContainer: " + anActionResultDataContainer);
        }

        StructAttribute el_t_ActionResultDataStruct = new StructAttribute(ActionResultDataName.ActionResultData
                .getValue(), false);

        el_t_ActionResultDataStruct.addElement(new StringAttribute(ActionResultDataName.Time.getValue(), false,
                anActionResultDataContainer.getTimeStamp()));
        el_t_ActionResultDataStruct.addElement(new IntegerAttribute(ActionResultDataName.TypeOfInvokedAction
                .getValue(), false, anActionResultDataContainer.getTypeOfInvokedAction().getValue()));
        // Enum fields are stored as their int values through getValue. A null container, or a null
        // type or info from it, throws NullPointerException here.
        el_t_ActionResultDataStruct.addElement(new IntegerAttribute(ActionResultDataName.Info.getValue(), false,
                anActionResultDataContainer.getInfo().getValue()));
        el_t_ActionResultDataStruct.addElement(new IntegerAttribute(ActionResultDataName.ActionId.getValue(), false,
                anActionResultDataContainer.getActionId()));
        el_t_ActionResultDataStruct.addElement(new StringAttribute(ActionResultDataName.AdditionalInfo.getValue(),
                false, anActionResultDataContainer.getAdditionalInfo()));

        return el_t_ActionResultDataStruct;
    }

    /**
     * Saves an action id under the type of the invoked action, overriding any action id saved before for that type.
     * 
     * @param aTypeOfInvokedAction The type of action result data to save
     * @param anActionID The id that shall be saved under the specified action result data type.
     * @return the saved id.
     */
    public int saveActionId(ActionResultDataTypeOfInvokedActionValue aTypeOfInvokedAction, Integer anActionID) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "saveActionId(ActionResultDataTypeOfInvokedActionValue aTypeOfInvokedAction, Integer anActionID)",
                    "aTypeOfInvokedAction: " + aTypeOfInvokedAction + "\n" + "	anActionID: " + anActionID);
        }

        // Hashtable rejects null, so a null anActionID throws NullPointerException here. A null
        // action type fails earlier at toString.
        currentlyUsedActionIds.put(aTypeOfInvokedAction.toString(), anActionID);

        return anActionID.intValue();
    }

    /**
     * @return the attribute structure that holds the MO attributes for productData.
     */
    private StructAttribute createBasedOnUpgradePackageStruct(String aProductNumber, String aProductRevision,
            String aProductName, String aProductDate, String aProductInformation) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "createBasedOnOnUpgradePackageStruct(String aProductNumber, String aProductRevision, String aProductName, String aProductDate, String aProductInformation)",
                            ("aProductNumber: " + aProductNumber + "\n" + "	aProductRevision: " + aProductRevision + "\n" + "	aProductName: " + aProductName + "\n" + "	aProductDate: " + aProductDate + "\n" + "	aProductInformation: " + aProductInformation));
        }

        // Member names are literal strings. The date argument goes into productionDate and the
        // information argument goes into productInfo.
        StructAttribute el_t_productDataStruct = new StructAttribute("administrativeData", false);

        el_t_productDataStruct.addElement(new StringAttribute("productNumber", false, aProductNumber));
        el_t_productDataStruct.addElement(new StringAttribute("productRevision", false, aProductRevision));
        el_t_productDataStruct.addElement(new StringAttribute("productName", false, aProductName));
        el_t_productDataStruct.addElement(new StringAttribute("productionDate", false, aProductDate));
        el_t_productDataStruct.addElement(new StringAttribute("productInfo", false, aProductInformation));

        return el_t_productDataStruct;
    }

    /**
     * Notifies listeners of the install outcome and stops and removes the install event handler.
     */
    private void deactivateInstallEventHandler(boolean anInstallationWasSuccessful) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "deactivateInstallEventHandler(boolean anInstallationWasSuccessful)",
                    "anInstallationWasSuccessful: " + anInstallationWasSuccessful);
        }

        // With no handler active the call does nothing, so listeners hear of an install outcome at
        // most once per handler.
        if (myInstallEventHandler != null) {
            UpgradePackageProperty el_t_property = null;

            if (anInstallationWasSuccessful) {
                el_t_property = new InstallExecutedInformation(this);
            } else {
                el_t_property = new InstallFailedInformation(this);
            }
            // Listeners are told of the outcome before the handler is stopped and cleared.
            firePropertyChange(NotifyingUpgradePackagePropertyName.InstallProgressInformation, el_t_property);

            myInstallEventHandler.stop();
            myInstallEventHandler = null;
        }
    }

    /**
     * Deactivates and removes the Restore SU Event Handler.
     */
    private void deactivateRestoreSU_EventHandler() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "deactivateRestoreSU_EventHandler( )");
        }
        // A second call after the handler has been cleared does nothing.
        if (myRestoreSU_EventHandler != null) {
            myRestoreSU_EventHandler.stop();
            myRestoreSU_EventHandler = null;
        }
    }

    /**
     * Finds the UP MO with individual trace active and sets it to false within the received coordinator.
     * 
     * @param aCoordinator The Coordinator to use.
     */
    private void findUpgradePackageMoAndResetIndividualTraceActive(Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "findUpgradePackageMoAndResetIndividualTraceActive( Coordinator aCoordinator )",
                            "aCoordinator: " + aCoordinator);
        }

        // Every MO of type UpgradePackage is cast to this class, so any other implementation
        // registered under that type throws ClassCastException. Only the first MO found with
        // individual trace active is reset, because the loop stops there.
        MoIterator it = MoRepository.instance().lookupType("UpgradePackage");
        if (it != null) {
            UpgradePackageMoImpl up = null;

            while (it.hasMoreElements()) {
                up = (UpgradePackageMoImpl) (it.nextMo());

                // Reads and writes go through the given coordinator, so the reset belongs to the
                // caller's transaction.
                if (up.getIndividualTraceActive(aCoordinator)) {
                    up.setIndividualTraceActive(false, aCoordinator);
                    break;
                }
            }
            // up is null here only when the lookup returned no MO at all.
            if (up == null) {
                Trace
                        .warning(
                                this.getClass(),
                                "findUpgradePackageMoAndResetIndividualTraceActive(Coordinator aCoordinator)",
                                "Unexpected result, \n" + "\tno UP MO with attribute 'myTraceActive' = 'true' was found,\n"
                                        + "\ttraceActive is set to 'false'.");
            }
        }
    }

    /**
     * Fires an property change event to the registered listeners. Errors that occur are reported as Info trace log
     * report and otherwise ignored.
     * 
     * @param aNotifyingUpgradePackagePropertyName
     * @param anUpgradePackageProperty
     */
    private void firePropertyChange(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName,
            UpgradePackageProperty anUpgradePackageProperty) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "firePropertyChange(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, UpgradePackageProperty anUpgradePackageProperty)",
                            ("aNotifyingUpgradePackagePropertyName: " + aNotifyingUpgradePackagePropertyName + "\n" + "	anUpgradePackageProperty: " + anUpgradePackageProperty));
        }

        // Throwable is caught so that a failing listener, or myPropertyChangeSupport still being
        // null, never reaches the caller. In that case the event is lost and only an info trace
        // remains.
        try {
            if (Trace.valid(this.getClass(), 20)) {
                Trace
                        .debug(
                                this.getClass(),
                                20,
                                "firePropertyChange(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, UpgradePackageProperty anUpgradePackageProperty)",
                                "BEFORE FIRE...");
            }
            myPropertyChangeSupport.firePropertyChange(aNotifyingUpgradePackagePropertyName.getValue(), "",
                    anUpgradePackageProperty);
            if (Trace.valid(this.getClass(), 20)) {
                Trace
                        .debug(
                                this.getClass(),
                                20,
                                "firePropertyChange(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, UpgradePackageProperty anUpgradePackageProperty)",
                                "AFTER FIRE...");
            }
        } catch (Throwable t) {
            // Log this problem as an Info report.
            Trace
                    .info(
                            this.getClass(),
                            "firePropertyChange(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, UpgradePackageProperty anUpgradePackageProperty))",
                            "Throwable caught when trying to fire a property change to interesting listeners (ignoring)."
                                    + "\n" + "	myPropertyChangeSupport: " + myPropertyChangeSupport + "\n" + "	aNotifyingUpgradePackagePropertyName: " + aNotifyingUpgradePackagePropertyName + "\n" + "	anUpgradePackageProperty: " + anUpgradePackageProperty + "\n" + "	Throwable data: " + t.toString());
        }
    }

    /**
     * @return whether a node restart is requested.
     */
    private boolean getNodeRestartRequested(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getNodeRestartRequested ( Coordinator aContext )",
                    "aContext: " + aContext);
        }

        return myNodeRestartRequested.getValue(aContext);
    }

    private String getPasswordToFTP_Server(Coordinator c) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getPasswordToFTP_Server ( Coordinator c )", "c: " + c);
        }
        // Read access is registered on the coordinator before the attribute is read through it.
        data.handleTransaction(c, MoData.READ_ACCESS);
        return installPasswordAttr.getValue(c);
    }

    /**
     * @return <code>true</code> if plug and play auto configuration is allowed, <code>false</code> otherwise.
     */
    private boolean getPlugAndPlayAutoConfigurationIsAllowed(Coordinator aContext) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getPlugAndPlayAutoConfigurationIsAllowed ( Coordinator aContext )",
                    "aContext: " + aContext);
        }

        return myPlugAndPlayAutoConfigurationIsAllowed.getValue(aContext);
    }

    /*
     * Managed object for one upgrade package. The handlers shown here run the install and
     * cancel-install actions. They claim the install subservice in UpgradeCoordinator and give it back
     * on every exit path except a non-blocking start that succeeded.
     */

    // ------------------------------------------------------------------------
    // actionHandler
    // ------------------------------------------------------------------------

	private int handleActionCancelInstall() throws MoAccessException {
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20, "handleActionCancelInstall ( )");
		// Built before the checks, but only used once both of them pass.
		CancelInstallRequestEvent event = new CancelInstallRequestEvent(this);
		try {

            // Empty branch on purpose: an ongoing install lets the method go on to the progress
            // check.
            if (installExecuting) {
				// Install currently in progress, continue.
			} else {
                if (Trace.valid(this.getClass(), 22)) {
					Trace.debug(this.getClass(), 22, "handleActionCancelInstall ( )", "Only possible to cancel install when installation is ongoing and when downloading of load module files is in progress." + "\n\tinstallExecuting: " + installExecuting + "\n\tProgressHeader: "
					        + this.getProgressHeaderValue() + "\n\tState: " + this.getStateValue());
				}
				throw new ActionNotAllowedException("Install only possible to cancel when downloading of load module files is in progress." + "\n\tinstallExecuting: " + installExecuting + "\n\tProgressHeader: "
				        + this.getProgressHeaderValue() + "\n\tState: " + this.getStateValue());
			}

            // Only a progress header of exactly 1 is accepted. By the message text, that is the
            // downloading of load module files.
            if (getProgressHeader(null) != EnumUpgradeProgressInformation.DOWNLOADING_FILES) {
				if (Trace.valid(this.getClass(), 22)) {
					Trace.debug(this.getClass(), 22, "handleActionCancelInstall ( )", "Install only possible to cancel when downloading of load module files is in progress." + "\n\tinstallExecuting: "
					        + installExecuting + "\n\tProgressHeader: " + this.getProgressHeaderValue() + "\n\tState: " + this.getStateValue());
				}
				throw new ActionNotAllowedException("Install only possible to cancel when downloading of load module files is in progress." + "\n\tinstallExecuting: " + installExecuting + "\n\tProgressHeader: "
				        + this.getProgressHeaderValue() + "\n\tState: " + this.getStateValue());
			}
            // The action id is only made once both checks pass, so a refused cancel uses no id.
            int actionID = createActionId(ActionResultDataTypeOfInvokedActionValue.CancelInstall);
            // Cancel uses an InstallHandler built without the attribute handlers.
            new InstallHandler(this).cancelInstallRequest(event);
            return actionID;
        } catch (ActionNotAllowedException anane) {
			throw anane;
		} catch (Exception e) {
			Trace.error(this.getClass(), "handleActionCancelInstall ( )", "Exception caught at execution of cancel of an ongoing installation." + "\n\tException data: " + e.toString(), e);
			// The caller gets only the toString text; the trace line above keeps the stack.
			throw new ActionNotAllowedException("Exception caught at execution of cancel of an ongoing installation." + "\n\tException data: " + e.toString());
		} catch (Error er) {
			Trace.error(this.getClass(), "handleActionCancelInstall ( )", "Error caught at execution of cancel of an ongoing installation." + "\n\tError data: " + er.toString(), er);
			throw new ActionNotAllowedException("Error caught at execution of cancel of an ongoing installation." + "\n\tError data: " + er.toString());
		}
	}

    /**
     * Blocking forced install. It returns the action id only after the install request returns
     * normally. The order is state check, claim install in progress, busy-mark, activate event
     * handler, create id, build event, run. Each catch undoes exactly the steps that could already
     * have happened.
     */
    private int handleActionForcedInstall() throws MoAccessException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "handleActionForcedInstall()");

        try {
            // Checked before anything is claimed, so a refusal here needs no cleanup and is
            // rethrown as is.
            verifyThatStateIsAllowedForInstallationOfUP();

            // A false result means nothing was claimed, so the ActionNotAllowedException thrown
            // here is rethrown without cleanup.
            if (!setInstallIsInProgress("forcedInstall")) {
                throw new ActionNotAllowedException("Action not accepted, Wrong state");
			}
            // Once this succeeds, every exit must call freeMark, or the install subservice stays
            // marked for this package.
            UpgradeCoordinator.instance().busyMark(this, ServiceSubType.install);
            activateInstallEventHandler(true);
            // Created after the mark is taken; the caller only sees it on success.
            int actionID = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);

            // Snapshot of the attribute values at this moment; later attribute changes do not
            // reach this event.
            ForcedInstallRequestEvent event = new ForcedInstallRequestEvent(this,
                    getFtpServerIpAddress(null), // ftpServerIpAddress,
                    getPasswordToFTP_Server(null),//password,
                    getUser(null),//user,
                    getUpFilePathOnFtpServer(null), //upFilePathOnFtpServer,
                    getDocumentNumber(null), // documentNumber,
                    getDocumentRevision(null), // documentRevision,
                    getTypeOfUpgradePackage(null), // typeOfUpgradePackage,
                    getOriginalUpgradeControlFilePath(null), //  os
                    getUpgradeControlFilePath(null), //fnucf
                    getProductName(null), // productName,
                    getProductionDate(null), //productionDate,
                    getBaseUP_UCF_Path(null), //baseUP
                    RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)), // requestedTypeOfUP
                    getHsiVariantInternal(), //hsiVariant
                    myAttributeActivatedTypeOfUP_Handler.get(), // activatedTypeOfUP
                    getUpCompatibilityIndex(null), //upCompatibilityIndex
                    getSU_LogicCompatibilityIndex(null), //suLogicCompatibilityIndex,
                    getCurrentStepNumberInSequence(null), //currentStepNumberInSequence,
                    getStepLabel(null), //currentStepLabel,
                    getCurrentSequenceLabel(null), //sequenceLabel,
                    getPreviousState(null), //previousState
                    getPreUpgradeState(null), //preUpgradeStateSnapShot,
                    getForcedPreUpgrade(null)); //forcedPreUpgrade
            event.setActionID(actionID);
            // Blocks until the install request returns. The three release steps below run only on
            // a normal return.
            new InstallHandler(this, myAttributeInstalledTypeOfUP_Handler, myAttributeActivatedTypeOfUP_Handler).blockingInstallRequest(event);
            // true on the success path; every failure path below passes false.
            deactivateInstallEventHandler(true);
			setInstallNotExecuting();

            UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
            return actionID;

        } catch (StateNotAllowedException stnae) {
            throw stnae;
        } catch (BusyMarkException e) {
			setInstallNotExecuting(); // This was executed since there was an exception caught
			throw e;
        } catch (ActionNotAllowedException anane) {
			throw anane;
        } catch (InstallException ie) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw ie;
		} catch (UCF_ValidationException e) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw e;
		} catch (InitiateException ie) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw ie;
		} catch (UpgradePackageException gcie) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw gcie;
        } catch (Throwable aThrowable) {
			// Logged with the Throwable here because the InstallException thrown below carries
			// only its toString text.
			Trace.error(this.getClass(), "handleActionForcedInstall()", "Throwable caught at execution of installation of an upgrade package." + "\n\tException data: " + aThrowable.toString(),
			        aThrowable);
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw new InstallException(aThrowable.toString());
		}
	}

    /**
     * Blocking normal install. It has the same steps, order and cleanup rules as
     * handleActionForcedInstall, but sends an UP_InstallRequestEvent instead of a
     * ForcedInstallRequestEvent.
     */
    private int handleActionInstall() throws MoAccessException {
        if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20, "handleActionInstall ( )");

        try {
            // Refusal here happens before any state is claimed.
            verifyThatStateIsAllowedForInstallationOfUP();
            if (!setInstallIsInProgress("install")) {
                throw new ActionNotAllowedException("Action not accepted, Wrong state");
			}
            // From here on every exit must free the mark.
            UpgradeCoordinator.instance().busyMark(this, ServiceSubType.install);
            activateInstallEventHandler(true);
            int actionID = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);

            UP_InstallRequestEvent event = new UP_InstallRequestEvent(this,
                    getFtpServerIpAddress(null), // ftpServerIpAddress,
                    getPasswordToFTP_Server(null),//password,
                    getUser(null),//user,
                    getUpFilePathOnFtpServer(null), //upFilePathOnFtpServer,
                    getDocumentNumber(null), // documentNumber,
                    getDocumentRevision(null), // documentRevision,
                    getTypeOfUpgradePackage(null), // typeOfUpgradePackage,
                    getOriginalUpgradeControlFilePath(null), //  os
                    getUpgradeControlFilePath(null), //fnucf
                    getProductName(null), // productName,
                    getProductionDate(null), //productionDate,
                    getBaseUP_UCF_Path(null), //baseUP
                    RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)), // requestedTypeOfUP
                    getHsiVariantInternal(), //hsiVariant
                    myAttributeActivatedTypeOfUP_Handler.get(), // activatedTypeOfUP
                    getUpCompatibilityIndex(null), //upCompatibilityIndex
                    getSU_LogicCompatibilityIndex(null), //suLogicCompatibilityIndex,
                    getCurrentStepNumberInSequence(null), //currentStepNumberInSequence,
                    getStepLabel(null), //currentStepLabel,
                    getCurrentSequenceLabel(null), //sequenceLabel,
                    getPreviousState(null), //previousState
                    getPreUpgradeState(null), //preUpgradeStateSnapShot,
                    getForcedPreUpgrade(null)); //forcedPreUpgrade
            event.setActionID(actionID);
            // Blocks; the release steps below run only when this returns normally.
            new InstallHandler(this, myAttributeInstalledTypeOfUP_Handler, myAttributeActivatedTypeOfUP_Handler).blockingInstallRequest(event);
            deactivateInstallEventHandler(true);
			setInstallNotExecuting();

            UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
            return actionID;
        } catch (StateNotAllowedException stnae) {
            throw stnae;
        } catch (BusyMarkException e) {
			setInstallNotExecuting(); // This was executed since there was an exception caught
			throw e;
        } catch (ActionNotAllowedException anane) {
			throw anane;
        } catch (InstallException ie) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw ie;
		} catch (UCF_ValidationException e) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw e;
		} catch (InitiateException ie) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw ie;
		} catch (UpgradePackageException gcie) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw gcie;
        } catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "handleActionInstall()", "Throwable caught at execution of installation of an upgrade package." + "\n\tException data: " + aThrowable.toString(),
			        aThrowable);
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw new InstallException(aThrowable.toString());
		}
	}

	/**
	 * Only state values 0, 1, 6 and 7 pass. Any other value is logged and refused with
	 * StateNotAllowedException. The installing callers run this first, so a refusal leaves nothing
	 * to undo.
	 */
	private void verifyThatStateIsAllowedForInstallationOfUP() throws StateNotAllowedException {
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20, "verifyThatStateIsAllowedForInstallationOfUP()");

		//States that are ok to be in
		if (this.getStateValue() == EnumUpgradePackageState.NOT_INSTALLED || this.getStateValue() == EnumUpgradePackageState.INSTALL_NOT_COMPLETED) {
			// OK
        } else if (this.getStateValue() == EnumUpgradePackageState.INSTALL_COMPLETED || this.getStateValue() == EnumUpgradePackageState.UPGRADE_COMPLETED) {
			// OK
        } else {
			Trace.log1(this.getClass(), "verifyThatStateIsAllowedForInstallationOfUP()", "Installation is not allowed in state: " + SuLib.translateStateValueToString(this.getStateValue()));
			throw new StateNotAllowedException("Action of type install is not allowed when state is " + SuLib.translateStateValueToString(this.getStateValue()));
		}
	}

    /**
     * Stricter than the check above: only state value 7 passes.
     */
    private void verifyThatStateIsAllowedForInstallationOfPiuType() throws StateNotAllowedException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "verifyThatStateIsAllowedForInstallationOfPiuType()");

        //State that is ok to be in
        if (this.getStateValue() != EnumUpgradePackageState.UPGRADE_COMPLETED) {
            Trace.log1(this.getClass(), "verifyThatStateIsAllowedForInstallationOfPiuType()", "Installation is not allowed in state: " + SuLib.translateStateValueToString(this.getStateValue()));
            throw new StateNotAllowedException("Action of type 'install load modules for piu type' is not allowed when state is " + SuLib.translateStateValueToString(this.getStateValue()));
        }
    }

	/**
	 * Non-blocking forced install. The caller supplies the action id. After
	 * nonBlockingInstallRequest returns normally, this method does not deactivate the event
	 * handler, clear install in progress or free the mark. All three stay in place when it
	 * returns.
	 */
	private void handleActionNonBlockingForcedInstall(int anActionID) throws MoAccessException {
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20, "handleActionNonBlockingForcedInstall ( )");

		try {
			this.verifyThatStateIsAllowedForInstallationOfUP();
			// A false result means nothing was claimed, so the rethrow below does no cleanup.
			if (!this.setInstallIsInProgress("nonBlockingForcedInstall")) {
				throw new ActionNotAllowedException("Action not accepted, Wrong state");
			}

			UpgradeCoordinator.instance().busyMark(this, ServiceSubType.install);
			activateInstallEventHandler(true);
            ForcedInstallRequestEvent event = new ForcedInstallRequestEvent(this,
                    getFtpServerIpAddress(null), // ftpServerIpAddress,
                    getPasswordToFTP_Server(null),//password,
                    getUser(null),//user,
                    getUpFilePathOnFtpServer(null), //upFilePathOnFtpServer,
                    getDocumentNumber(null), // documentNumber,
                    getDocumentRevision(null), // documentRevision,
                    getTypeOfUpgradePackage(null), // typeOfUpgradePackage,
                    getOriginalUpgradeControlFilePath(null), //  os
                    getUpgradeControlFilePath(null), //fnucf
                    getProductName(null), // productName,
                    getProductionDate(null), //productionDate,
                    getBaseUP_UCF_Path(null), //baseUP
                    RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)), // requestedTypeOfUP
                    getHsiVariantInternal(), //hsiVariant
                    myAttributeActivatedTypeOfUP_Handler.get(), // activatedTypeOfUP
                    getUpCompatibilityIndex(null), //upCompatibilityIndex
                    getSU_LogicCompatibilityIndex(null), //suLogicCompatibilityIndex,
                    getCurrentStepNumberInSequence(null), //currentStepNumberInSequence,
                    getStepLabel(null), //currentStepLabel,
                    getCurrentSequenceLabel(null), //sequenceLabel,
                    getPreviousState(null), //previousState
                    getPreUpgradeState(null), //preUpgradeStateSnapShot,
                    getForcedPreUpgrade(null)); //forcedPreUpgrade
            event.setActionID(anActionID);
            // Returns without waiting for the install itself.
            new InstallHandler(this, myAttributeInstalledTypeOfUP_Handler, myAttributeActivatedTypeOfUP_Handler).nonBlockingInstallRequest(event);
		} catch (StateNotAllowedException stnae) {
			throw stnae;
		} catch (BusyMarkException e) {
			setInstallNotExecuting(); // This was executed since there was an exception caught
			throw e;
		} catch (ActionNotAllowedException anane) {
			throw anane;
		} catch (InstallException igpe) {
			deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw igpe;
		} catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "handleActionNonBlockingForcedInstall(int anActionID)",
			        "Throwable caught at execution of installation of an upgrade package." + "\n\tThrowable data: " + aThrowable, aThrowable);
			deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw new InstallException(aThrowable.toString());
		}

	}

	/**
	 * Non-blocking normal install. It uses the same steps and cleanup as
	 * handleActionNonBlockingForcedInstall, with an UP_InstallRequestEvent. On success the mark,
	 * the active event handler and the in-progress status are all left in place.
	 */
	private void handleActionNonBlockingInstall(int anActionID) throws MoAccessException {
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20, "handleActionNonBlockingInstall (int anActionID)", "anActionID: " + anActionID);

		try {
			this.verifyThatStateIsAllowedForInstallationOfUP();
			if (!this.setInstallIsInProgress("nonBlockingInstall")) {
				throw new ActionNotAllowedException("Action not accepted, Wrong state");
			}

			// From here on every failure path must call freeMark.
			UpgradeCoordinator.instance().busyMark(this, ServiceSubType.install);
			activateInstallEventHandler(true);
            InstallRequestEvent event = new UP_InstallRequestEvent(this,
                    getFtpServerIpAddress(null), // ftpServerIpAddress,
                    getPasswordToFTP_Server(null),//password,
                    getUser(null),//user,
                    getUpFilePathOnFtpServer(null), //upFilePathOnFtpServer,
                    getDocumentNumber(null), // documentNumber,
                    getDocumentRevision(null), // documentRevision,
                    getTypeOfUpgradePackage(null), // typeOfUpgradePackage,
                    getOriginalUpgradeControlFilePath(null), //  os
                    getUpgradeControlFilePath(null), //fnucf
                    getProductName(null), // productName,
                    getProductionDate(null), //productionDate,
                    getBaseUP_UCF_Path(null), //baseUP
                    RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)), // requestedTypeOfUP
                    getHsiVariantInternal(), //hsiVariant
                    myAttributeActivatedTypeOfUP_Handler.get(), // activatedTypeOfUP
                    getUpCompatibilityIndex(null), //upCompatibilityIndex
                    getSU_LogicCompatibilityIndex(null), //suLogicCompatibilityIndex,
                    getCurrentStepNumberInSequence(null), //currentStepNumberInSequence,
                    getStepLabel(null), //currentStepLabel,
                    getCurrentSequenceLabel(null), //sequenceLabel,
                    getPreviousState(null), //previousState
                    getPreUpgradeState(null), //preUpgradeStateSnapShot,
                    getForcedPreUpgrade(null)); //forcedPreUpgrade
            event.setActionID(anActionID);
            // Returns once the request is handed over. Nothing is released on this path.
            new InstallHandler(this, myAttributeInstalledTypeOfUP_Handler, myAttributeActivatedTypeOfUP_Handler).nonBlockingInstallRequest(event);
        } catch (StateNotAllowedException stnae) {
			throw stnae;
		} catch (BusyMarkException e) {
			setInstallNotExecuting(); // This was executed since there was an exception caught
			throw e;
		} catch (ActionNotAllowedException anane) {
			throw anane;
		} catch (InstallException ie) {
			deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw ie;
        } catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "handleActionNonBlockingInstall(int anActionID)",
                    "Throwable caught at execution of installation of an upgrade package." + "\n\tException data: "
                            + aThrowable.toString(),
                    aThrowable);
			deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw new InstallException(aThrowable.toString());
		}

	}

    /*
     * Upgrade package MO that runs install, verify, upgrade and restore-SU actions. The four executing
     * flags below are all written to the trace when a verify request is rejected, so a rejection shows
     * which action was already running.
     */

    /**
     * Continues a non-blocking install. Each failure path undoes only what had been taken when it
     * failed: first the install flag, then the install busy mark, then the install event handler.
     * On success the flag, busy mark and handler are all still held when the method returns.
     */
    public void proceedWithInstall() throws se.elnolia.cello.moframework.MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "proceedWithInstall()");
        }

        try {
            // A refusal here happens before any busy mark is taken, so the
            // ActionNotAllowedException catch only restores state and resets the working
            // attributes.
            if (!setInstallIsInProgress("nonBlockingInstall")) {
                throw new ActionNotAllowedException("Action not accepted, Wrong state");
            }

            //Busy mark core upgrade MO
            UpgradeCoordinator.instance().busyMark(this,
                    ServiceSubType.install);

            // Activated only after the busy mark succeeds, so the BusyMarkException path has no
            // handler to deactivate.
            activateInstallEventHandler(false);

            //Create install request event
            InstallRequestEvent installRequestEvent = null;

            //Check if it was a forced install that shall be executed
            if (getIsForcedInstall (null)) {
                // Both request types take the same arguments in the same order; only the event
                // class depends on the forced-install flag. Keep the two lists in step when adding
                // a field.
                installRequestEvent = new ForcedInstallRequestEvent (this,
                        getFtpServerIpAddress (null),
                        getPasswordToFTP_Server (null),
                        getUser (null),
                        getUpFilePathOnFtpServer (null),
                        getDocumentNumber(null),
                        getDocumentRevision(null),
                        getTypeOfUpgradePackage(null),
                        getOriginalUpgradeControlFilePath(null),
                        getUpgradeControlFilePath(null),
                        getProductName(null),
                        getProductionDate(null),
                        getBaseUP_UCF_Path(null),
                        RequestedTypeOfUP.getInstance(getRequestedTypeOfUP (null)),
                        getHsiVariantInternal(),
                        myAttributeActivatedTypeOfUP_Handler.get(),
                        getUpCompatibilityIndex (null),
                        getSU_LogicCompatibilityIndex(null),
                        getCurrentStepNumberInSequence (null),
                        getStepLabel(null),
                        getCurrentSequenceLabel (null),
                        getPreviousState (null),
                        getPreUpgradeState (null),
                        getForcedPreUpgrade (null));
            }
            else {
                installRequestEvent = new UP_InstallRequestEvent (this,
                        getFtpServerIpAddress (null),
                        getPasswordToFTP_Server (null),
                        getUser (null),
                        getUpFilePathOnFtpServer (null),
                        getDocumentNumber(null),
                        getDocumentRevision(null),
                        getTypeOfUpgradePackage(null),
                        getOriginalUpgradeControlFilePath(null),
                        getUpgradeControlFilePath(null),
                        getProductName(null),
                        getProductionDate(null),
                        getBaseUP_UCF_Path(null),
                        RequestedTypeOfUP.getInstance(getRequestedTypeOfUP (null)),
                        getHsiVariantInternal(),
                        myAttributeActivatedTypeOfUP_Handler.get(),
                        getUpCompatibilityIndex (null),
                        getSU_LogicCompatibilityIndex(null),
                        getCurrentStepNumberInSequence (null),
                        getStepLabel(null),
                        getCurrentSequenceLabel (null),
                        getPreviousState (null),
                        getPreUpgradeState (null),
                        getForcedPreUpgrade (null));
            }

            // The event and the saved Install action id both come from the ongoing action id, so
            // later results can be matched to this action.
            installRequestEvent.setActionID(getOngoingActionID(null));

            saveActionId(ActionResultDataTypeOfInvokedActionValue.Install ,
                    new Integer(getOngoingActionID(null)));

            // Execute Install
            InstallHandler installHandler = new InstallHandler (this,
                    myAttributeInstalledTypeOfUP_Handler,
                    myAttributeActivatedTypeOfUP_Handler);
            // Non-blocking: the request is handed off and the method returns without waiting for
            // the install to finish.
            installHandler.nonBlockingInstallRequest(installRequestEvent);

        } catch (BusyMarkException e) {
            // The busy mark was not obtained, so it is not freed here; only the install flag is
            // cleared.
            Trace.error(getClass(),
                    "proceedWithInstall()",
                    "Couldn't continue with the installation due to not possible to busy mark " +
                    "SU function");
            setInstallNotExecuting();

            //Restore the previous state value
            if (getPreviousState (null) != -1) {
                // Restore must run before resetWorkingAttributes, which sets the previous state to
                // -1. -1 means no state was saved, so the current state is then left as is.
                setStateValue (getPreviousState (null));
            }

            //Reset working attributes
            resetWorkingAttributes ();
        } catch (ActionNotAllowedException e) {
            // The message names busy marking, but this path is reached when the install state
            // check refuses the action.
            Trace.error(getClass(),
                    "proceedWithInstall()",
                    "Couldn't continue with the installation due to not possible to busy mark " +
                    "install in UP MO");

            //Restore the previous state value
            if (getPreviousState (null) != -1) {
                setStateValue (getPreviousState (null));
            }

            //Reset working attributes
            resetWorkingAttributes ();
        } catch (InstallException e) {

            // Here both the event handler and the busy mark are held, so both are released before
            // the state is restored.
            deactivateInstallEventHandler(false);

            //Free mark core upgrade MO
            setInstallNotExecuting();
            UpgradeCoordinator.instance().freeMark(
                    this,
                    ServiceSubType.install);

            //Restore the previous state value
            if (getPreviousState (null) != -1) {
                setStateValue (getPreviousState (null));
            }

            //Reset working attributes
            resetWorkingAttributes ();
        } catch (Throwable t) {
            //Trace error and report that an exception was caught
            Trace.error(getClass(),
                    "handleActionNonBlockingInstall(int anActionID)",
                    "Throwable caught at execution of installation of an upgrade package.\n"+
                    "\tException data: "+t.toString(),
                    t);

            //Restore the previous state value
            if (getPreviousState (null) != -1) {
                // The state is restored before the reset for the same reason as in the other
                // catches: the reset clears the previous state to -1.
                setStateValue (getPreviousState (null));
            }

            //Reset working attributes
            resetWorkingAttributes ();

            deactivateInstallEventHandler(false);

            //Free mark core upgrade MO
            setInstallNotExecuting();
            UpgradeCoordinator.instance().freeMark(
                    this,
                    ServiceSubType.install);
        }
    }

    /**
     * Resumes an action after a JVM restart, as the trace messages state. UpgradeActionExecuting
     * selects the action: 0 resumes verify, 1 runs Upgrade, 2 runs RebootNodeUpgrade. Any other
     * value is only traced, and the method returns without an exception and without changing any
     * flag.
     */
    public void proceedWithVerify() throws se.elnolia.cello.moframework.MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "proceedWithVerify()");
        }

        //Get the current value of UpgradeActionExecuting
        int upgradeActionExecuting = getUpgradeActionExecuting (null);

        //Reload the trace properties
        if (!reloadTraceProperties ()) {
            // A failed trace reload only produces a warning; the resumed action still goes ahead.
            Trace.warning(getClass(),
                    "proceedWithVerify()",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (upgradeActionExecuting == 0) {
            try {
                // When the verify flag cannot be set, the action is refused. The catch below
                // clears the verify flag and rethrows the same exception, so the caller gets
                // ActionNotAllowedException rather than VerifyUpgradeException.
                if (!setVerifyExecuting()) {
                    Trace.info(
                            getClass(),
                            "initiateVerify ( )",
                            "Requested Verify Upgrade action not allowed in current state"+
                            "\n\tCurrent state: "+SuLib.translateStateValueToString (getState (null))+
                            "\n\tverifyExecuting: "+verifyExecuting+
                            "\n\tupgradeExecuting: "+upgradeExecuting+
                            "\n\tinstallExecuting: "+installExecuting+
                            "\n\tshrinkExecuting: "+shrinkExecuting);

                    throw new ActionNotAllowedException ("Action not accepted, Wrong state");
                }

                Trace.log1(getClass(),
                        "proceedWithVerify()",
                        "Continue Action - Verify after JVM restart due to upgrade of SU logic during verify."+
                        "\n\tOn UP with Product number: "+getDocumentNumber(null)+
                        "\n\tOn UP with Product revision: "+getDocumentRevision(null)+
                        "\n\n\tCurrent active UP information - "+SuLib.getActiveUP_Information ());

                // Flushed so the resume entry is in the trace file before the action proceeds. The
                // finally block flushes again on every exit path.
                Trace.flushToTraceFile();

                FTP_ServerInformation ftpServerInformation =
                    new FTP_ServerInformation(getFtpServerIpAddress (null),
                            getPasswordToFTP_Server (null),
                            getUser (null),
                            getUpFilePathOnFtpServer (null));

                // The omit-checks array is passed by reference before the field is replaced, so
                // this event keeps the checks chosen before the reset. The VerifyUpgradeHandler
                // below is not kept in a variable; constructing it is the execute step.
                VerifyRequestEvent verifyRequestEvent =
                    new VerifyRequestEvent (this,
                            getBaseUP_UCF_Path (null),
                            getDocumentNumber (null),
                            getDocumentRevision (null),
                            getOriginalUpgradeControlFilePath (null),
                            getProductionDate (null),
                            getProductName (null),
                            getTypeOfUpgradePackage (null),
                            getUpgradeControlFilePath (null),
                            TypeOfUpgrade.Upgrade,
                            getUP_CompatibilityIndex (null),
                            myAttributeInstalledTypeOfUP_Handler.get(),
                            myOmittVerifyUpgradeChecks,
                            getSU_LogicCompatibilityIndex (null),
                            getProgressCount (null),
                            getStepLabel (null),
                            getCurrentSequenceLabel (null),
                            getPreUpgradeState (null),
                            RequestedTypeOfUP.getInstance(getRequestedTypeOfUP (null)),
                            getHsiVariantInternal(),
                            ftpServerInformation,
                            myAttributeActivatedTypeOfUP_Handler.get(),
                            true,
                            getOngoingActionID (null),
                            getForcedPreUpgrade (null));

                //Save the verify action id
                saveActionId (ActionResultDataTypeOfInvokedActionValue.VerifyUpgrade,
                        new Integer (getOngoingActionID (null)));

                //Reset attribute omittVerifyUpgradeChecks
                myOmittVerifyUpgradeChecks = new int [0];

                //Execute verify
                VerifyUpgradeHandler verifyUpgradeHandler =
                    new VerifyUpgradeHandler (this,
                            verifyRequestEvent,
                            getSendEvents (null),
                            this,
                            getMaxTimeBetweenUpgradeEvents (null),
                            getProgressTotal (null));
            }
            catch (ActionNotAllowedException anae) {
                //Reset the verifyExecuting attribute
                setVerifyNotExecuting ();

                //Proceed the exception
                throw anae;
            }
            catch (Throwable t) {
                //Trace error and report that an exception was caught
                Trace.error(getClass(),
                        "proceedWithVerify",
                        "Throwable caught at execution of verification of an upgrade package.",
                        t);

                //Reset the verifyExecuting attribute
                setVerifyNotExecuting();

                // Any other throwable is rethrown as VerifyUpgradeException that carries only
                // t.toString(). The full stack trace is only in the trace entry above.
                throw new VerifyUpgradeException (t.toString ());
            }
            finally {
                Trace.flushToTraceFile ();
            }
        }
        else if (upgradeActionExecuting == 2) {
            Trace.log1(getClass(),
                    "proceedWithVerify()",
                    "Continue Action - RebootNodeUpgrade after JVM restart due to upgrade of SU logic during verify."+
                    "\n\tOn UP with Product number: "+getDocumentNumber(null)+
                    "\n\tOn UP with Product revision: "+getDocumentRevision(null)+
                    "\n\n\tCurrent active UP information - "+SuLib.getActiveUP_Information ());

            Trace.flushToTraceFile();

            // Access control is checked before the node reboot. A MoAccessException from either
            // call reaches the caller unchanged.
            try {
                //Access control verification
                AccessControlHelper.performAccessControl ();

                //Reboot the node
                initiateUpgrade (TypeOfUpgrade.RebootNodeUpgrade);
            }
            catch (MoAccessException mae) {
                throw mae;
            }
            finally {
                Trace.flushToTraceFile ();
            }
        }
        else if (upgradeActionExecuting == 1) {
            Trace.log1(getClass(),
                    "proceedWithVerify()",
                    "Continue Action - Upgrade after JVM restart due to upgrade of SU logic during verify."+
                    "\n\tOn UP with Product number: "+getDocumentNumber(null)+
                    "\n\tOn UP with Product revision: "+getDocumentRevision(null)+
                    "\n\n\tCurrent active UP information - "+SuLib.getActiveUP_Information ());

            Trace.flushToTraceFile();

            // Access control is checked before the upgrade starts, as in the reboot branch.
            try {
                //Access control verification
                AccessControlHelper.performAccessControl ();

                //Execute upgrade
                initiateUpgrade (TypeOfUpgrade.Upgrade);
            }
            catch (MoAccessException mae) {
                throw mae;
            }
            finally {
                Trace.flushToTraceFile ();
            }
        }
        else {
            // Only traced. No action is started and no executing flag is changed.
            Trace.error(getClass(),
                    "proceedWithVerify()",
                    "Unknown value of UpgradeActionExecuting: "+upgradeActionExecuting+"."+
                    "Aborting verification of UpgradePackage");
        }
    }

    /**
     * Continues a restore-SU action. The event handler is activated first. Every failure path
     * deactivates it, reports a RestoreSU_RejectedInformationEvent as the action result, rolls
     * state back and frees the restoreSU busy mark. On success the busy mark is still held when
     * the method returns.
     */
    public void proceedWithRestoreSU() throws se.elnolia.cello.moframework.MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "proceedWithRestoreSU()");
        }

        try {
            //Activate event handler
            activateRestoreSU_EventHandler(true);

            //Create the restore SU request event
            RestoreSU_RequestEvent restoreSU_RequestEvent =
                new RestoreSU_RequestEvent (this,
                        getDocumentNumber (null),
                        getDocumentRevision (null),
                        getUpgradeControlFilePath (null),
                        getOriginalUpgradeControlFilePath (null),
                        this,
                        getPreUpgradeState (null),
                        getPreviousState (null),
                        getStateValue(),
                        getPreviousJavaHeapSize (null),
                        getRemovedJavaLMsAtPreUpgrade (null),
                        getPreUpgradeExecutingPhase (null));

            //Save the restore SU action id
            saveActionId (ActionResultDataTypeOfInvokedActionValue.RestoreSU,
                    new Integer (getOngoingActionID (null)));

            //Set action ID
            restoreSU_RequestEvent.setActionId (getOngoingActionID (null));

            //Execute action
            ActionRestoreSU_Handler handler = new ActionRestoreSU_Handler ();
            // Both failure catches below run the same steps; keep them in step when one of them
            // changes.
            handler.restoreSU_Cont (restoreSU_RequestEvent);
        }
        catch (RestoreSU_Exception rse) {
            deactivateRestoreSU_EventHandler ();

            ActionResultHandler.setActionResult(new RestoreSU_RejectedInformationEvent (
                    this,
                    getOngoingActionID_NoException (),
                    rse.getMessage ()),
                    this,
                    ActionResultDataTypeOfInvokedActionValue.RestoreSU);

            // A pre-upgrade state of 3 is set back to 2; any other value is left unchanged.
            if (getPreUpgradeState (null) == EnumSuPreUpgradeState.RESTORE_SU_EXECUTING) {
                setPreUpgradeState (EnumSuPreUpgradeState.PRE_UPGRADE_COMPLETED);
            }

            //Restore the previous state value
            if (getPreviousState (null) != -1) {
                // Restored before setPreviousState(-1) below. In the reverse order the saved value
                // would be lost.
                setStateValue (getPreviousState (null));
            }

            //Reset working attributes
            setOngoingActionID (-1);
            setPreviousState (-1);
            setProgressHeaderValue (new IdleProgressInformation (this));

            //Call to free mark core upgrade MO
            UpgradeCoordinator.instance().freeMark(this,
                    ServiceSubType.restoreSU);
        }
        catch (Throwable t) {
            Trace.error(getClass(),
                    "proceedWithRestoreSU()",
                    "Throwable caught at execution of restoreSU.\n"+
                    "\tThrowable data: "+t,
                    t);

            deactivateRestoreSU_EventHandler ();

            ActionResultHandler.setActionResult(new RestoreSU_RejectedInformationEvent (
                    this,
                    getOngoingActionID_NoException (),
                    t.toString ()),
                    this,
                    ActionResultDataTypeOfInvokedActionValue.RestoreSU);

            // Same rollback of pre-upgrade state 3 to 2 as in the RestoreSU_Exception catch.
            if (getPreUpgradeState (null) == EnumSuPreUpgradeState.RESTORE_SU_EXECUTING) {
                setPreUpgradeState (EnumSuPreUpgradeState.PRE_UPGRADE_COMPLETED);
            }

            //Restore the previous state value
            if (getPreviousState (null) != -1) {
                setStateValue (getPreviousState (null));
            }

            //Reset working attributes
            setOngoingActionID (-1);
            setPreviousState (-1);
            setProgressHeaderValue (new IdleProgressInformation (this));

            //Call to free mark core upgrade MO
            UpgradeCoordinator.instance().freeMark(this,
                    ServiceSubType.restoreSU);
        }
    }

    /**
     * Only clears the forced pre-upgrade flag; nothing else is reset.
     */
    public void resetForcedPreUpgrade () {
        myIsForcedPreUpgrade = false;
    }

    /**
     * Returns the per-action attributes to their idle values: ongoing action id and previous state
     * -1, empty labels, zero step counts. Callers that need the previous state must read it before
     * calling. Failures are only traced, so the rest of the caller's catch block still runs.
     */
    private void resetWorkingAttributes () {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "resetWorkingAttributes()");
        }

        try {
            setIsForcedRestore (false);
            setOngoingActionID (-1);
            setSequenceLabel (new SequenceLabel (this, ""));
            setStepLabel (new StepLabelEvent (this, ""));
            setCurrentStepNumberInSequence (new CurrentStepNumberInSequence (this, 0));
            setTotalNumberOfStepsInSequence (new TotalNumberOfStepsInSequence (this, 0));
            setPreviousState (-1);
        }
        catch (Throwable t) {
            Trace.error(getClass(),
                    "resetWorkingAttributes()",
                    "Throwable caught",
                    t);
        }
    }

    /**
     * Hands a forced load-module install for one PIU type to the install handler. Unlike
     * proceedWithInstall, it takes no busy mark and sets no executing flag. If aPiuTypeMo is not a
     * PiuTypeMoSU_Access, the cast throws ClassCastException, which reaches the caller as
     * InstallException.
     */
    private void handleActionPiuTypeForcedInstall (ManagedObject aPiuTypeMo,
            int anActionID) throws se.elnolia.cello.moframework.MoAccessException {
        String traceName = "handleActionPiuTypeForcedInstall ( ManagedObject aPiuTypeMo, int anActionID )";

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, traceName, "aPiuTypeMo: "+aPiuTypeMo+"\n\tanActionID: "+anActionID);
        }

        try {
            //Create forced install request event for the piu type load modules
            ForcedInstallLoadModulesForPiuTypeRequestEvent piuTypeForcedInstallRequestEvent =
                new ForcedInstallLoadModulesForPiuTypeRequestEvent (this,
                        getFtpServerIpAddress (null),
                        getPasswordToFTP_Server (null),
                        getUser (null),
                        getUpFilePathOnFtpServer (null),
                        getDocumentNumber(null),
                        getDocumentRevision(null),
                        getTypeOfUpgradePackage(null),
                        getOriginalUpgradeControlFilePath(null),
                        getUpgradeControlFilePath(null),
                        getProductName(null),
                        getProductionDate(null),
                        getBaseUP_UCF_Path(null),
                        (PiuTypeMoSU_Access)aPiuTypeMo,
                        ActualTypeOfUP.getInstance(getActualTypeOfUP (null)),
                        RequestedTypeOfUP.getInstance(getRequestedTypeOfUP (null)),
                        getHsiVariantInternal(),
                        getUP_CompatibilityIndex (null),
                        getPreviousState (null));

            piuTypeForcedInstallRequestEvent.setActionID(anActionID);

            // Execute forced install of piu type load modules
            InstallHandler installHandler = new InstallHandler (this);
            // This handler is built without the installed/activated type-of-UP handlers that
            // proceedWithInstall passes in.
            installHandler.nonBlockingInstallRequest(piuTypeForcedInstallRequestEvent);
        }
        catch (InstallException ie) {
            //Proceed the exception
            throw ie;
        }
        catch (Throwable t) {
            Trace.error(getClass(),
                    traceName,
                    "Throwable caught when trying to transfer the piu type install request to the "+
                    "installation part of the Upgrade Package MO.",
                    t);

            // Only InstallException passes through unchanged. Other throwables become
            // InstallException with the text from t.toString().
            throw new InstallException (t.toString ());
        }
    }

    /**
     * Same as handleActionPiuTypeForcedInstall except for the event type: non-forced install of
     * one PIU type's load modules, with no busy mark or flag, and a failed cast reported as
     * InstallException.
     */
    private void handleActionPiuTypeInstall (ManagedObject aPiuTypeMo,
            int anActionID) throws se.elnolia.cello.moframework.MoAccessException {
        String traceName = "handleActionPiuTypeInstall ( ManagedObject aPiuTypeMo, int anActionID )";

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, traceName, "aPiuTypeMo: "+aPiuTypeMo+"\n\tanActionID: "+anActionID);
        }

        try {
            //Create install piu type load modules request event
            InstallLoadModulesForPiuTypeRequestEvent installLmForPiuTypeRequestEvent =
                new InstallLoadModulesForPiuTypeRequestEvent (this,
                        getFtpServerIpAddress (null),
                        getPasswordToFTP_Server (null),
                        getUser (null),
                        getUpFilePathOnFtpServer (null),
                        getDocumentNumber(null),
                        getDocumentRevision(null),
                        getTypeOfUpgradePackage(null),
                        getOriginalUpgradeControlFilePath(null),
                        getUpgradeControlFilePath(null),
                        getProductName(null),
                        getProductionDate(null),
                        getBaseUP_UCF_Path(null),
                        (PiuTypeMoSU_Access)aPiuTypeMo,
                        ActualTypeOfUP.getInstance(getActualTypeOfUP (null)),
                        RequestedTypeOfUP.getInstance(getRequestedTypeOfUP (null)),
                        getHsiVariantInternal(),
                        getUP_CompatibilityIndex (null),
                        getPreviousState (null));

            installLmForPiuTypeRequestEvent.setActionID(anActionID);

            // Execute install of piu type load modules
            InstallHandler installHandler = new InstallHandler (this);
            installHandler.nonBlockingInstallRequest(installLmForPiuTypeRequestEvent);
        }
        catch (InstallException ie) {
            //Proceed the exception
            throw ie;
        }
        catch (Throwable t) {
            Trace.error(getClass(),
                    traceName,
                    "Throwable caught when trying to transfer the piu type install request to the "+
                    "installation part of the Upgrade Package MO.",
                    t);

            throw new InstallException (t.toString ());
        }
    }

    /**
     * The only step is to save the reboot information before a JVM restart.
     */
    private void handlePropertyChange(
            RebootPlugInUnitInformation aRebootPlugInUnitInformation)
            throws se.elnolia.cello.moframework.MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "handlePropertyChange ( RebootPlugInUnitInformation aRebootPlugInUnitInformation )",
                    "aRebootPlugInUnitInformation: "+aRebootPlugInUnitInformation);
        }

        saveBeforeJvmRestart (aRebootPlugInUnitInformation);
    }


        /**
         * Stores the confirmation deadline as minutes and logs it. Nothing is queued for this
         * event.
         */
        private void handlePropertyChange(ConfirmationDeadlineTimerInformation aConfirmationDeadlineTimerInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( ConfirmationDeadlineTimerInformation aConfirmationDeadlineTimerInformation )", "aConfirmationDeadlineTimerInformation: " + aConfirmationDeadlineTimerInformation);
		}

            long theConfirmationDeadlineInMinutes = 0;

            // Integer division truncates to whole minutes. For example, 150 gives 2 and 59 gives
            // 0.
            theConfirmationDeadlineInMinutes = aConfirmationDeadlineTimerInformation.getConfirmationDeadline() / 60L;
            setConfirmationDeadLine( theConfirmationDeadlineInMinutes );

	    Trace.log1(getClass(), "handlePropertyChange ( )", "Confirmation deadline timer data: " + ( aConfirmationDeadlineTimerInformation.getConfirmationDeadline() / 60L ) + " minutes.");
        }


        /**
         * A non-null label is set with its notification and moves the progress count up by one. A
         * null label clears the label instead and leaves the count unchanged.
         */
        private void handlePropertyChange(NewStepLabelInformation aNewStepLabelInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( NewStepLabelInformation aNewStepLabelInformation )", "aNewStepLabelInformation: " + aNewStepLabelInformation);
		}

	    if ( aNewStepLabelInformation.getNewStepLabel() != null )
	    {
                setStepLabel( new StepLabelEvent( this, aNewStepLabelInformation.getNewStepLabel() ) );
                setProgressCountValue(getProgressCountValue() + 1);
	    }
	    else  	// The new step label is null so this is used to clear the step label.
	    {
		        // Clearing uses the no-notification setter, but still asks for a notification with
		        // the flag below.
		        String theEmptyStepLabel = "";
		        boolean isNotificationToBeSent = true;
                setStepLabelNoNotification( theEmptyStepLabel, isNotificationToBeSent );
	    }
        }


        /**
         * The progress header is updated before the event is queued. If upgradeQueue is null, the
         * event is dropped after the header update.
         */
        private void handlePropertyChange(WaitingForConfirmUpgrade aWaitingForConfirmUpgrade) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( WaitingForConfirmUpgrade aWaitingForConfirmUpgrade )", "aWaitingForConfirmUpgrade: " + aWaitingForConfirmUpgrade);
		}

	    setProgressHeaderValue(aWaitingForConfirmUpgrade);

	    // A null queue means nothing is waiting for the confirm, so the event is not passed on.
	    if ( upgradeQueue != null )
            {
                upgradeQueue.enqueue( aWaitingForConfirmUpgrade );
            }
        }


        private void handlePropertyChange(JVM_RestartRequestInformation aJVM_RestartRequestInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( JVM_RestartRequestInformation aJVM_RestartRequestInformation )", "aJVM_RestartRequestInformation: " + aJVM_RestartRequestInformation);
		}

	    setProgressHeaderValue(aJVM_RestartRequestInformation);

	    if ( upgradeQueue != null )
            {
                upgradeQueue.enqueue( aJVM_RestartRequestInformation );
            }
        }


        /**
         * Besides updating the progress header and queueing, this looks up the JVM MO through the
         * "Jvm" singleton factory to decide whether the restart must be remembered.
         */
        private void handlePropertyChange(NodeRestartReqInformation aNodeRestartReqInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( NodeRestartReqInformation aNodeRestartReqInformation )", "aNodeRestartReqInformation: " + aNodeRestartReqInformation);
		}

	    setProgressHeaderValue(aNodeRestartReqInformation);

	    SingletonMoFactory jvmMoFactory = (SingletonMoFactory)MoFactoryMgr.instance().lookup("Jvm");
	    JvmMoSU_Access jvmMo = (JvmMoSU_Access)jvmMoFactory.getMo();
	    // Get the RPU instance of the JVM.
	    ReliableProgramUniterMoSU_Access rpuInstance = (ReliableProgramUniterMoSU_Access)jvmMo.getReliableProgramUniter(null);

            // With no RPU defined for the JVM, nothing is recorded about the restart, but the
            // event is still put on the upgrade queue further down.
            if (rpuInstance == null)
            {
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22,"handlePropertyChange ( NodeRestartReqInformation aNodeRestartReqInformation )", "Node restart has been requested with operation RebootNodeUpgradeOp.\n\tNo RPU has been defined for the JVM.");
                }
            }
            else
            {
                int jvmRpuNormalisationMode = rpuInstance.getNormalisation(null);

                // Only normalisation mode 2, which the trace below logs as AUTOMATIC, records that
                // a node restart was requested. Any other mode is only traced, and the flag stays
                // as it was.
                if ( jvmRpuNormalisationMode == EnumRPUNormalisationMode.AUTOMATIC )
                {
                    if (Trace.valid(getClass(), 22)) {
                        Trace.debug(getClass(), 22,"handlePropertyChange ( NodeRestartReqInformation aNodeRestartReqInformation )", "Node restart has been requested with operation RebootNodeUpgradeOp.\n\tThe RPU normalisation mode for the JVM has been configured as AUTOMATIC i.e. save the \n\tnode restart information to be able to verfiy that the JVM executes on right JVM board \n\tafter node restart.");
                    }

                    setNodeRestartRequested( true );
                }
                else
                {
                    if (Trace.valid(getClass(), 22)) {
                        Trace.debug(getClass(), 22,"handlePropertyChange ( NodeRestartReqInformation aNodeRestartReqInformation )", "Node restart has been requested with operation RebootNodeUpgradeOp.\n\tThe RPU normalisation mode for the JVM has been configured as MANUAL.");
                    }
                }
            }

	    // The queue gets the event in every branch above, including when there is no RPU, so the
	    // upgrade flow always sees the restart request if a queue exists.
	    if ( upgradeQueue != null )
            {
                upgradeQueue.enqueue( aNodeRestartReqInformation );
            }
        }


        /**
         * Only a notification is sent for this progress header. Nothing is queued.
         */
        private void handlePropertyChange(CreatingA_RollbackConfigurationVersion aCreatingA_RollbackConfigurationVersion) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( CreatingA_RollbackConfigurationVersion aCreatingA_RollbackConfigurationVersion )", "aCreatingA_RollbackConfigurationVersion: " + aCreatingA_RollbackConfigurationVersion);
		}

	    setProgressHeaderValueNotificationOnly(aCreatingA_RollbackConfigurationVersion);
        }


        /**
         * Same as for the rollback configuration version: notification only, nothing queued.
         */
        private void handlePropertyChange(CreatingA_FinalConfigurationVersion aCreatingA_FinalConfigurationVersion) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( CreatingA_FinalConfigurationVersion aCreatingA_FinalConfigurationVersion )", "aCreatingA_FinalConfigurationVersion: " + aCreatingA_FinalConfigurationVersion);
		}

	    setProgressHeaderValueNotificationOnly(aCreatingA_FinalConfigurationVersion);
        }


        /**
         * The progress header is left unchanged. The event only goes to the upgrade queue, if one
         * exists.
         */
        private void handlePropertyChange(ExecutionOfUpgradeSequenceFinishedInformation anExecutionOfUpgradeSequenceFinishedInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( ExecutionOfUpgradeSequenceFinishedInformation anExecutionOfUpgradeSequenceFinishedInformation )", "anExecutionOfUpgradeSequenceFinishedInformation: " + anExecutionOfUpgradeSequenceFinishedInformation);
		}

	    if ( upgradeQueue != null )
            {
                upgradeQueue.enqueue( anExecutionOfUpgradeSequenceFinishedInformation );
            }
        }


        /**
         * The header is updated first, so the failure is visible even when there is no queue to
         * pass it on to.
         */
        private void handlePropertyChange(UpgradeExecutionFailedInformation anUpgradeExecutionFailedInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( UpgradeExecutionFailedInformation anUpgradeExecutionFailedInformation )", "anUpgradeExecutionFailedInformation: " + anUpgradeExecutionFailedInformation);
		}

	    setProgressHeaderValue(anUpgradeExecutionFailedInformation);

	    if ( upgradeQueue != null )
            {
                upgradeQueue.enqueue( anUpgradeExecutionFailedInformation );
            }
        }


        /**
         * Fallback for progress header information without its own handler. It only sets the
         * header.
         */
        private void handlePropertyChange(ProgressHeaderInformationInterface aProgressHeaderInformationInterface) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( ProgressHeaderInformationInterface aProgressHeaderInformationInterface )", "aProgressHeaderInformationInterface: " + aProgressHeaderInformationInterface);
		}

	    setProgressHeaderValue(aProgressHeaderInformationInterface);
        }


	/**
	 * The header is set first, then the additional info is replaced with the AUE details and their
	 * AVC is sent.
	 */
	private void handlePropertyChange(AueInfo anAueInfo) throws MoAccessException
	{
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( AueInfo anAueInfo )", "anAueInfo: " + anAueInfo);
		}

	    setProgressHeaderValue(anAueInfo);
	    updateProgressHeaderAddInfo( anAueInfo.getAdditionalInfo(), anAueInfo.getParticipatorName(), anAueInfo.getTypeOfAUE() );
	}


        /**
         * Replaces the whole progressHeaderAddInfo sequence with anAdditionalInfo plus two AUE
         * lines. The AVC is pushed only after a successful commit. On any failure, including a
         * null anAdditionalInfo, the transaction is rolled back, the error is only logged and no
         * AVC is sent.
         */
        private void updateProgressHeaderAddInfo(String[] anAdditionalInfo, String aParticipatorName, TypeOfAUE aTypeOfAUE) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"updateProgressHeaderAddInfo (String[] anAdditionalInfo, String aParticipatorName, TypeOfAUE aTypeOfAUE)", "anAdditionalInfo: " + SuLib.toString(anAdditionalInfo) + "\n\taParticipatorName: " + aParticipatorName + "\n\taTypeOfAUE: " + aTypeOfAUE);
		}

            Control control = null;
	    Coordinator coord = null;
            try
            {
		// Open a transaction and take write access to the MO data.
		control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
		coord = control.getCoordinator();
		data.handleTransaction(coord, MoData.WRITE_ACCESS);


                Attribute [] theAttributes = progressHeaderAddInfo.getValue(coord);

                for (int i = 0; i < theAttributes.length; i++)
		{
		    progressHeaderAddInfo.removeElement( theAttributes[i] );
		}

		// The information send with the AVC Event must have the information contained in the additional attributes as well as the AUE information attributes.
		String[] myAVCAdditionalInfo = new String[ anAdditionalInfo.length + 2 ];

		// Add the additional information as attributes to the Mo.
                for (int i = 0; i < anAdditionalInfo.length; i++)
		{
                    StringAttribute addInfo = new StringAttribute ("progressInfo", false, anAdditionalInfo[i]);
		    this.progressHeaderAddInfo.addElement(addInfo);

                    myAVCAdditionalInfo[i] = anAdditionalInfo[i];
		}

		// Add the AUE information (participatorName and typeOfAUE) to the progress header additional information attribute.
                StringAttribute theParticipatorName = new StringAttribute ("progressInfo", false, "AUE participatorName: " + aParticipatorName);
		this.progressHeaderAddInfo.addElement(theParticipatorName);

		myAVCAdditionalInfo[ anAdditionalInfo.length ] = "AUE participatorName: " + aParticipatorName;

		StringAttribute theTypeOfAUE = new StringAttribute ("progressInfo", false, "Type of AUE: " + aTypeOfAUE.getValue());
                this.progressHeaderAddInfo.addElement(theTypeOfAUE);

		myAVCAdditionalInfo[ anAdditionalInfo.length + 1 ] = "Type of AUE: " + aTypeOfAUE.getValue();

                // Commit first, so the AVC below never reports values that were rolled back.
                control.getTerminator().commit();

		Trace.log1(getClass(), "updateProgressHeaderAddInfo ( String[] anAdditionalInfo, String aParticipatorName, TypeOfAUE aTypeOfAUE )", "Sending AVC event - progressHeaderAddInfo" + "\n\taParticipatorName: " + aParticipatorName + "\n\tanAdditionalInfo: " + SuLib.toString(anAdditionalInfo) + "\n\taTypeOfAUE: " + aTypeOfAUE.getValue());
		pushAVC( "progressHeaderAddInfo", myAVCAdditionalInfo );

            }
            catch (Exception aTheException)
            {
                Trace.error(getClass(),"updateProgressHeaderAddInfo (String[] anAdditionalInfo, String aParticipatorName)", "Exception caught when trying to update attribute 'progressHeaderAddInfo', \n\tanAdditionalInfo: " + SuLib.toString(anAdditionalInfo) + "\n\taParticipatorName: " + aParticipatorName, aTheException);
                rollbackIfNeeded(control);
            }
        }


	/**
	 * Builds the delete request from attribute values read at this moment and hands it to a
	 * handler that deletes without blocking. The method returns before the delete has finished.
	 */
	public void actionDeleteUP(Coordinator coord) throws MoAccessException
	{
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"actionDeleteUP ( Coordinator aCoordinator )", "aCoordinator: " + coord);
		}

	    final String theNewDocumentId = SuLib.createUpgradePackageDocumentId( getDocumentNumber( null ), getDocumentRevision( null ) );

	    DeleteRequestEvent deleteRequestEvent = new DeleteRequestEvent( this, getLocalDistinguishedName(), theNewDocumentId,
									getDocumentNumber( null ), getDocumentRevision( null ),
									getUpgradeControlFilePath( null ), getOriginalUpgradeControlFilePath( null ), this,
									getPreUpgradeState( null ), getPreviousState( null ), getStateValue(), 
									getPreviousJavaHeapSize( null ), getRemovedJavaLMsAtPreUpgrade( null ), getPreUpgradeExecutingPhase( null ) );
	    ActionDeleteHandler actionDeleteHandler = new ActionDeleteHandler( this );
	    actionDeleteHandler.nonBlockingDelete( deleteRequestEvent );
	}


	/**
	 * Replaces the stored list of removed Java LMs with aRemovedJavaMs, and an empty array clears
	 * it. A failure rolls back and is only logged, never thrown to the caller.
	 */
	public void setRemovedJavaLMsAtPreUpgrade(String[] aRemovedJavaMs) throws MoAccessException
	{
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"setRemovedJavaLMsAtPreUpgrade (String[] aRemovedJavaMs)", "aRemovedJavaMs: " + SuLib.toString(aRemovedJavaMs));
		}

            Control control = null;
	    Coordinator coord = null;
            try
            {
		// Open a transaction and take write access to the MO data.
		control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
		coord = control.getCoordinator();
		data.handleTransaction(coord, MoData.WRITE_ACCESS);

                // Existing elements are read under the write transaction and all removed before
                // the new ones are added, so nothing is left over from an earlier call.
                Attribute [] theAttributes = myRemovedJavaLMs_AtPreUpgrade.getValue(coord);

                for (int i = 0; i < theAttributes.length; i++)
		{
		    myRemovedJavaLMs_AtPreUpgrade.removeElement( theAttributes[i] );
		}

		// Add the removed Java LMs as attributes to the Mo.
                for (int i = 0; i < aRemovedJavaMs.length; i++)
		{
                    StringAttribute theRemovedJavaMsAtPreUpgrade = new StringAttribute ("removeJavaLM", false, aRemovedJavaMs[i]);
		    this.myRemovedJavaLMs_AtPreUpgrade.addElement(theRemovedJavaMsAtPreUpgrade);
                }

                control.getTerminator().commit();

	        Trace.log1(getClass(), "setRemovedJavaLMsAtPreUpgrade (String[] aRemovedJavaMs)", "aRemovedJavaMs: " + SuLib.toString(aRemovedJavaMs));
            }
            catch (Exception aTheException)
            {
                Trace.error(getClass(),"setRemovedJavaLMsAtPreUpgrade (String[] aRemovedJavaMs)", "aRemovedJavaMs: " + SuLib.toString(aRemovedJavaMs), aTheException);
                rollbackIfNeeded(control);
            }
	}

        private void clearProgressHeaderAddInfo(boolean anIsNotificationToBeSent)
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"clearProgressHeaderAddInfo(boolean anIsNotificationToBeSent)", "anIsNotificationToBeSent: " + anIsNotificationToBeSent);
		}

	    Control control = null;
	    Coordinator coord = null;

	    String [] theEmptyProgressHeaderAddInfo = new String[0];

            try
            {
		// If the attribute is already empty, no transaction is opened. Only a still-pending
		// cleared notification may be sent.
		if ( !progressHeaderAddInfo.isEmpty() )
		{
                    // Open a transaction and take write access to the MO data.
                    control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
                    coord = control.getCoordinator();
                    data.handleTransaction(coord, MoData.WRITE_ACCESS);

                    // Always clear the attribute but only send the progressHeaderAddInfo AVC event if anIsNotificationToBeSent is set to true.
                    Attribute [] theAttributes = progressHeaderAddInfo.getValue(coord);

                    for (int i = 0; i < theAttributes.length; i++)
                    {
                        progressHeaderAddInfo.removeElement( theAttributes[i] );
                    }

                    // The attribute is cleared and committed whatever anIsNotificationToBeSent
                    // says. Only the AVC and the pending flag depend on it.
                    control.getTerminator().commit();

                    if ( anIsNotificationToBeSent )
                    {
                        Trace.log1(getClass(), "clearProgressHeaderAddInfo(boolean anIsNotificationToBeSent)", "Sending AVC Event - progressHeaderAddInfo: " + SuLib.toString( theEmptyProgressHeaderAddInfo ));
                        pushAVC( "progressHeaderAddInfo", theEmptyProgressHeaderAddInfo );

                        myProgressHeaderAddInfoClearedNotificationHasBeenSent = true;
                    }
                    else
                    {
                        // Remembers that subscribers still see the old values, so a later clear
                        // with notification, or clearProgressHeaderAddInfoNotificationOnly, sends
                        // the empty AVC.
                        myProgressHeaderAddInfoClearedNotificationHasBeenSent = false;
                    }
                }
                else if ( anIsNotificationToBeSent && !myProgressHeaderAddInfoClearedNotificationHasBeenSent )     // Attribute is cleared but the notification has not been sent yet, so send it now
                {
                    Trace.log1(getClass(), "clearProgressHeaderAddInfo(boolean anIsNotificationToBeSent)", "Sending AVC Event - progressHeaderAddInfo: " + SuLib.toString( theEmptyProgressHeaderAddInfo ));
                    pushAVC( "progressHeaderAddInfo", theEmptyProgressHeaderAddInfo );

                    myProgressHeaderAddInfoClearedNotificationHasBeenSent = true;
                }
            }
            catch (Exception aTheException)
            {
                Trace.error(getClass(), "clearProgressHeaderAddInfo(boolean anIsNotificationToBeSent)", "Exception caught when trying to clear attribute 'progressHeaderAddInfo', \n\tanIsNotificationToBeSent: " + anIsNotificationToBeSent, aTheException);
                rollbackIfNeeded(control);
            }
        }


        /**
         * Sends the empty progressHeaderAddInfo AVC only when an earlier clear skipped it, and
         * never touches the attribute. If pushAVC throws, the flag stays false, so a later call
         * tries again.
         */
        private void clearProgressHeaderAddInfoNotificationOnly()
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"clearProgressHeaderAddInfoNotificationOnly( )");
		}

	    String [] theEmptyProgressHeaderAddInfo = new String[0];

            try
            {
                if ( !myProgressHeaderAddInfoClearedNotificationHasBeenSent )     // Attribute is cleared but the notification has not been sent yet, so send it now
                {
                    pushAVC( "progressHeaderAddInfo", theEmptyProgressHeaderAddInfo );

                    myProgressHeaderAddInfoClearedNotificationHasBeenSent = true;
                }
            }
            catch (Exception aTheException)
            {
                Trace.error(getClass(), "clearProgressHeaderAddInfoNotificationOnly( )", "Exception caught when trying to send AVC indicating that attribute 'progressHeaderAddInfo' has been cleared.", aTheException);
            }
        }


	// Property change listener methods.
        private void handlePropertyChange(UpgradeProgressInformation anUpgradeProgressInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( UpgradeProgressInformation anUpgradeProgressInformation )", "anUpgradeProgressInformation: " + anUpgradeProgressInformation);
		}
        }


	/**
	 * Debug trace data carries no version or exception, so both are sent as empty strings.
	 */
	private void handleTraceDataPropertyChange(TraceDebug aTraceDebug) throws MoAccessException
	{
	    if (Trace.valid(getClass(), 23)) {
	    	Trace.debug(getClass(), 23,"handleTraceDataPropertyChange ( TraceDebug aTraceDebug )", "aTraceDebug: " + aTraceDebug, false);
		}

	    String traceType = "Debug";
	    String classname = aTraceDebug.getClassName();
	    String method = aTraceDebug.getMethod();
	    String slogan = aTraceDebug.getSlogan();
	    String timeStamp = aTraceDebug.getTimeStamp();

 	    String version = "";
	    String exception = "";

	    setTraceData( traceType, classname, method, slogan, timeStamp, version, exception );
	}


        private void handleTraceDataPropertyChange(TraceError aTraceError)
                 throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handleTraceDataPropertyChange ( TraceError aTraceError )", "aTraceError: " + aTraceError, false);
		}

            String traceType = "Error";
            String classname = aTraceError.getClassName();
            String method = aTraceError.getMethod();
            String slogan = aTraceError.getSlogan();
            String timeStamp = aTraceError.getTimeStamp();
            String version = aTraceError.getVersion();

            // The exception text becomes an empty string, never null, when there is no exception
            // or its toString returns null.
            String exception = null;

            Throwable theException = aTraceError.getException();
            if (theException != null)
                exception = theException.toString();
            if (exception == null)
                exception = "";

            setTraceData( traceType, classname, method, slogan, timeStamp, version, exception );
        }

    /****************************************************************************
     * UpgradePackageMoImpl
     *
     * <b> Direct Base Classes: </b> ManagedObjectBase<br>
     * <br>
     *
     * <b> Description: </b><br>
     * The implemented Upgrade Package MO. This class also performs operations
     * based on Upgrade Package.
     *
     ******************************************************************************/

    /**
     * This method handles the property change from the trace data class and set
     * data to trace buffer. </br>
     * 
     */
    private void handleTraceDataPropertyChange(final TraceInfo aTraceInfo)
            throws MoAccessException {
        // The trace text is built only when level 20 is enabled for this class, which keeps string
        // concatenation off the normal path.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "handleTraceDataPropertyChange ( TraceInfo aTraceInfo )",
                    "aTraceInfo: " + aTraceInfo, false);
        }

        // The level is fixed by the overload that handles the object, not read from the object.
        // These kinds carry no throwable, so the throwable count is always passed as an empty
        // string.
        final String theTraceLevel = "Info";
        final String theTraceClassName = aTraceInfo.getClassName();
        final String theTraceMethodName = aTraceInfo.getMethod();
        final String theTraceSlogan = aTraceInfo.getSlogan();
        final String theTraceTimeStamp = aTraceInfo.getTimeStamp();
        final String theTraceVersion = aTraceInfo.getVersion();
        final String theNoOfThrowable = "";

        setTraceData(theTraceLevel, theTraceClassName, theTraceMethodName,
                theTraceSlogan, theTraceTimeStamp, theTraceVersion,
                theNoOfThrowable);
    }

    private void handleTraceDataPropertyChange(final TraceLog aTraceLog)
            throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "handleTraceDataPropertyChange ( TraceLog aTraceLog )",
                    "aTraceLog: " + aTraceLog, false);
        }

        // Same mapping as the TraceInfo overload, with the level fixed to "Log".
        final String theTraceLevel = "Log";
        final String theTraceClassName = aTraceLog.getClassName();
        final String theTraceMethodName = aTraceLog.getMethod();
        final String theTraceSlogan = aTraceLog.getSlogan();
        final String theTraceTimeStamp = aTraceLog.getTimeStamp();
        final String theTraceVersion = aTraceLog.getVersion();
        final String theNoOfThrowable = "";

        setTraceData(theTraceLevel, theTraceClassName, theTraceMethodName,
                theTraceSlogan, theTraceTimeStamp, theTraceVersion,
                theNoOfThrowable);
    }

    private void handleTraceDataPropertyChange(
            final TraceWarning aTraceWarning) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "handleTraceDataPropertyChange ( TraceWarning aTraceWarning )",
                    "aTraceWarning: " + aTraceWarning, false);
        }

        // Same mapping as the TraceInfo overload, with the level fixed to "Warning".
        final String theTraceLevel = "Warning";
        final String theTraceClassName = aTraceWarning.getClassName();
        final String theTraceMethodName = aTraceWarning.getMethod();
        final String theTraceSlogan = aTraceWarning.getSlogan();
        final String theTraceTimeStamp = aTraceWarning.getTimeStamp();
        final String theTraceVersion = aTraceWarning.getVersion();
        final String theNoOfThrowable = "";

        setTraceData(theTraceLevel, theTraceClassName, theTraceMethodName,
                theTraceSlogan, theTraceTimeStamp, theTraceVersion,
                theNoOfThrowable);
    }

    private void handleTraceDataPropertyChange(final TraceData aTraceData)
            throws MoAccessException {
        // Reached for trace types that have no dedicated overload. Such data is only debug-traced
        // and never written through setTraceData.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                    this.getClass(),
                    20,
                    "handleTraceDataPropertyChange ( TraceData aTraceData )",
                    "Unexpected type of TraceData, aTraceData: " + aTraceData,
                    false);
        }
    }

    /**
     * Checks that an upgrade may be started and starts the upgrade handler in
     * a new thread.
     * 
     */
    private void initiateUpgrade(final TypeOfUpgrade aTypeOfUpgrade)
            throws ActionNotAllowedException, UpgradeNotPossibleException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                    this.getClass(),
                    20,
                    "initiateUpgrade ( TypeOfUpgrade aTypeOfUpgrade )",
                    "aTypeOfUpgrade: " + aTypeOfUpgrade);
        }

        boolean upgradeIsTriggered = false;
        boolean freeMark = false;
        try {
            final int theUpgradePackageState = getStateValue();

            // Only states 1, 7 and 9 are accepted. Because of short-circuit evaluation,
            // setUpgradeExecuting is tried only when the state fits, so a wrong state never claims
            // the flag.
            if (!(theUpgradePackageState == EnumUpgradePackageState.INSTALL_COMPLETED
                    || theUpgradePackageState == EnumUpgradePackageState.UPGRADE_COMPLETED || theUpgradePackageState == EnumUpgradePackageState.VERIFICATION_EXECUTING)
                    || !setUpgradeExecuting()) {
                // the state is wrong or the setting of upgradeExecuting flag
                // has failed
                Trace.log1(this.getClass(),
                        "initiateUpgrade ( TypeOfUpgrade aTypeOfUpgrade )",
                        "Requested Upgrade rejected due to either wrong state or an upgrade has just been started."
                                + "State: "
                                + SuLib.translateStateValueToString(theUpgradePackageState)
                                + " and 'upgradeExecuting' flag is set to '"
                                + upgradeExecuting + "'.");
                // At this point upgradeIsTriggered is still false, so the catch below rethrows
                // without touching the flag or the coordinator.
                throw new ActionNotAllowedException(
                        "Action not accepted, Wrong state : "
                                + theUpgradePackageState);
            }
            // Set only after setUpgradeExecuting has succeeded, so a rejection at the check above
            // leaves untouched an upgradeExecuting flag that another upgrade holds. The catch
            // blocks clear the flag only when this is true.
            upgradeIsTriggered = true;

            // If a virtual UP shall be upgraded
            if (isVirtualUP()) {
                Trace.log1(
                        this.getClass(),
                        "initiateUpgrade ( TypeOfUpgrade aTypeOfUpgrade )",
                        "Requested Upgrade rejected due to the Upgrade Package Mo is an virtual UP."
                                + "The virtual UP LDN: "
                                + getLocalDistinguishedName());
                // Thrown after the executing flag has been claimed, so the catch below clears it.
                // No coordinator mark exists yet to be freed.
                throw new ActionNotAllowedException(
                        "Requested Upgrade rejected due to the Upgrade Package Mo is an virtual UP."
                                + "The virtual UP LDN: "
                                + getLocalDistinguishedName());
            }

            // If another Upgrade Package Mo already is pre upgraded the
            // method should not proceed.
            final UpgradePackageMoExtended theUpgradePackageMo = ServiceFinder
                    .getUpgradePackageMO_HandlerInterface().getPreUpgradedUP();
            // Compared by identity. An upgrade of the UP that is itself pre-upgraded is allowed;
            // only a different pre-upgraded UP blocks it.
            if (theUpgradePackageMo != null && !(this == theUpgradePackageMo)) {
                Trace.log1(
                        this.getClass(),
                        "initiateUpgrade ( TypeOfUpgrade aTypeOfUpgrade )",
                        "Requested Upgrade rejected due to it exists an other UP Mo that is pre upgraded than the one to be"
                                + " upgraded.\n\tthis UP: "
                                + this
                                + "\n\tthePreUpgradedUp: "
                                + theUpgradePackageMo);
                throw new ActionNotAllowedException(
                        "Requested Upgrade rejected due to it exists an other UP Mo that is pre upgraded than the one to be"
                                + " upgraded.\n\tthis UP: "
                                + this
                                + "\n\tthePreUpgradedUp: "
                                + theUpgradePackageMo);
            }

            // The coordinator is marked busy for the upgrade sub-type before any progress
            // attribute is changed or the thread is started.
            upCoordinator.busyMark(this, ServiceSubType.upgrade);
            // Set right after busyMark so that the failure paths release the coordinator mark only
            // when it was really taken. Rejections before this point (virtual UP, other
            // pre-upgraded UP) clear the executing flag but skip freeMark.
            freeMark = true;
            // Stored before the handler thread is started, and only after all rejection checks
            // have passed.
            myTypeOfUpgrade = aTypeOfUpgrade;

            // In state 9 the progress attributes are not reset
            if (getState(null) != EnumUpgradePackageState.VERIFICATION_EXECUTING) {
                setProgressCountValue(0);
                setProgressTotalValue(0);
                setStepLabelNoNotification("", true);
            }

            // The UpgradeHandler is created only after the state, virtual-UP and pre-upgrade
            // checks and busyMark have all succeeded.
            final UpgradeHandler theUpgradeHandler = new UpgradeHandler(this,
                    1);

            // The upgrade runs on its own thread and this method returns without waiting.
            // Exceptions thrown inside the handler never reach the catch blocks below; those cover
            // only the preparation steps.
            new Thread(theUpgradeHandler, "UpgradeHandler").start();

        } catch (final ActionNotAllowedException anae) {
            // Reset what has been set above before the exception is passed on
            if (upgradeIsTriggered) {
                setUpgradeNotExecuting();
            }
            if (freeMark) {
                upCoordinator.freeMark(this, ServiceSubType.upgrade);
            }
            throw anae;
        } catch (final Throwable t) {
            Trace.error(
                    this.getClass(),
                    "initiateUpgrade ( TypeOfUpgrade aTypeOfUpgrade )",
                    "Throwable caught at preparation for Upgrade.",
                    t);

            // Reset what has been set above before the exception is passed on
            if (upgradeIsTriggered) {
                setUpgradeNotExecuting();
            }
            if (freeMark) {
                upCoordinator.freeMark(this, ServiceSubType.upgrade);
            }
            throw new UpgradeNotPossibleException(
                    "Throwable caught at preparation for Upgrade."
                            + "Throwable data: " + t.toString());
        }
    }

    /* Determination Virtual UP: START */
    /**
     * Method for determine if the Upgrade Package Mo is an virtual UP or not.
     * 
     * 
     * @return <code>true</code> if the UP is a virtual UP. <br>
     *         <code>false</code> if the UP is not a virtual UP.
     */
    private boolean isVirtualUP() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "isVirtualUP ()");
        }
        final String theUP_RDN = getRelativeDistinguishedName();
        // If the RDN has no "=", indexOf returns -1 and the whole RDN is used as the value.
        final String theUP_RDN_Value = theUP_RDN.substring(
                theUP_RDN.indexOf("=") + 1, theUP_RDN.length());

        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(this.getClass(), 22, "isVirtualUP ()",
                    "theUP_RDN_Value: " + theUP_RDN_Value);
        }

        boolean theIsVirtualUP_Flag = false;
        // If the prefix of the RDN value equals "Virtual_"
        if (theUP_RDN_Value
                .startsWith("Virtual_")) {
            // Remove the value until and including the first "_"
            final String theVirtualMo_IDPlusUP_RDN_Information = theUP_RDN_Value
                    .substring(theUP_RDN_Value.indexOf("_") + 1);
            // Get the text until the first "_" is occurred
            final String theVirtualMo_ID = theVirtualMo_IDPlusUP_RDN_Information
                    .substring(0, theVirtualMo_IDPlusUP_RDN_Information
                            .indexOf("_"));
            // Only the parse result matters. Any throwable from the parse leaves the flag false
            // rather than propagating.
            try {
                // Just to prove that the text before the first "_" in the
                // theUP_RDN_Value is an integer
                new Integer(theVirtualMo_ID);
                theIsVirtualUP_Flag = true;
            } catch (final Throwable t) {
            }
        }
        return theIsVirtualUP_Flag;
    }

    /* Determination Virtual UP: END */

    /**
     * Verify the Usu.
     * 
     * @throws ActionNotAllowedException
     *             If verify is not allowed in the current state.
     * @throws VerifyUpgradeException
     *             If verify failed on an exception.
     */
    private void initiateVerify(final int anActionId)
            throws ActionNotAllowedException, VerifyUpgradeException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                    this.getClass(),
                    20,
                    "initiateVerify(int anActionId)"
                            + "\n\tanActionId: " + anActionId);
        }

        try {
            try {
                final int theNodeState = getStateValue();

                // Verify accepts states 0, 1, 6 and 7, a different set from upgrade. Because of
                // short-circuit evaluation, setVerifyExecuting is tried only when the state fits.
                if (!(theNodeState == EnumUpgradePackageState.INSTALL_COMPLETED
                        || theNodeState == EnumUpgradePackageState.NOT_INSTALLED
                        || theNodeState == EnumUpgradePackageState.INSTALL_NOT_COMPLETED || theNodeState == EnumUpgradePackageState.UPGRADE_COMPLETED)
                        || !setVerifyExecuting()) {

                    Trace.info(
                            this.getClass(),
                            "initiateVerify(int anActionId)",
                            "Requested Verify Upgrade action not allowed in current state"
                                    + "\n\tCurrent state: "
                                    + SuLib.translateStateValueToString(theNodeState)
                                    + "\n\tverifyExecuting: " + verifyExecuting
                                    + "\n\tupgradeExecuting: "
                                    + upgradeExecuting
                                    + "\n\tinstallExecuting: "
                                    + installExecuting
                                    + "\n\tshrinkExecuting: " + shrinkExecuting);

                    throw new ActionNotAllowedException(
                            "Action not accepted, Wrong state");
                }

                // The FTP server data is read from the MO attributes at request time and handed on
                // with the verify request.
                final FTP_ServerInformation theNewFTP_ServerInformation = new FTP_ServerInformation(
                        getFtpServerIpAddress(null),
                        getPasswordToFTP_Server(null), getUser(null),
                        getUpFilePathOnFtpServer(null));

                // The type of upgrade is always TypeOfUpgrade.Upgrade here, whatever
                // myTypeOfUpgrade holds. The state-9 flag is read from a fresh getState call, not
                // from theNodeState.
                final VerifyRequestEvent theVerifyRequestEvent = new VerifyRequestEvent(
                        this, getBaseUP_UCF_Path(null),
                        getDocumentNumber(null), getDocumentRevision(null),
                        getOriginalUpgradeControlFilePath(null),
                        getProductionDate(null), getProductName(null),
                        getTypeOfUpgradePackage(null),
                        getUpgradeControlFilePath(null),
                        TypeOfUpgrade.Upgrade, getUP_CompatibilityIndex(null),
                        myAttributeInstalledTypeOfUP_Handler.get(),
                        myOmittVerifyUpgradeChecks,
                        getSU_LogicCompatibilityIndex(null),
                        getProgressCount(null), getStepLabel(null),
                        getCurrentSequenceLabel(null),
                        getPreUpgradeState(null),
                        RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)),
                        getHsiVariantInternal(),
                        theNewFTP_ServerInformation,
                        myAttributeActivatedTypeOfUP_Handler.get(),
                        (getState(null) == EnumUpgradePackageState.VERIFICATION_EXECUTING),
                        anActionId,
                        getForcedPreUpgrade(null));

                // The request was built with the current array. Replacing the field, not clearing
                // the array, leaves that array as it was and makes the next verify start with no
                // omitted checks. If anything before this line throws, the omitted checks stay set
                // for the next attempt.
                myOmittVerifyUpgradeChecks = new int[0];

                // No reference to the handler is kept in this class.
                new VerifyUpgradeHandler(this, theVerifyRequestEvent,
                        getSendEvents(null), this,
                        getMaxTimeBetweenUpgradeEvents(null),
                        getProgressTotal(null));
            } catch (final ActionNotAllowedException anane) {
                setVerifyNotExecuting();
                throw anane;
            } catch (final Throwable t) {
                // Any failure other than a rejection, including Errors, clears the verify flag and
                // is reported as VerifyUpgradeException carrying only t.toString().
                Trace.error(
                        this.getClass(),
                        "initiateVerify ()",
                        "Throwable caught at execution of verification of an upgrade package.",
                        t);
                setVerifyNotExecuting();
                throw new VerifyUpgradeException(t.toString());
            }
        } catch (final Throwable t) {
            // Rethrows whatever the inner handling produced, unchanged.
            throw t;
        }
    }

    /**
     * This method will invoke/call the particular handle property change to be
     * handled according to its type or class.
     * 
     */
    private void invokeHandlePropertyChange(
            final UpgradeProgressInformation anUpgradeProgressInformation)
            throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                    this.getClass(),
                    20,
                    "invokeHandlePropertyChange(UpgradeProgressInformation anUpgradeProgressInformation)",
                    "anUpgradeProgressInformation: "
                            + anUpgradeProgressInformation);
        }

        // The first matching instanceof wins, so a subtype must be tested before any of its
        // supertypes. Types matched by no branch, and the two SuAue types passed without a cast,
        // go to the general UpgradeProgressInformation overload.
        if (anUpgradeProgressInformation instanceof RebootPlugInUnitInformation) {
            handlePropertyChange((RebootPlugInUnitInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof ConfirmationDeadlineTimerInformation) {
            handlePropertyChange((ConfirmationDeadlineTimerInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof NewStepLabelInformation) {
            handlePropertyChange((NewStepLabelInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof WaitingForConfirmUpgrade) {
            handlePropertyChange((WaitingForConfirmUpgrade) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof JVM_RestartRequestInformation) {
            handlePropertyChange((JVM_RestartRequestInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof NodeRestartReqInformation) {
            handlePropertyChange((NodeRestartReqInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof CreatingA_RollbackConfigurationVersion) {
            handlePropertyChange((CreatingA_RollbackConfigurationVersion) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof CreatingA_FinalConfigurationVersion) {
            handlePropertyChange((CreatingA_FinalConfigurationVersion) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof ExecutionOfUpgradeSequenceFinishedInformation) {
            handlePropertyChange((ExecutionOfUpgradeSequenceFinishedInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof UpgradeExecutionFailedInformation) {
            handlePropertyChange((UpgradeExecutionFailedInformation) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof AueInfo) {
            handlePropertyChange((AueInfo) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof SuAueConfirmedWithWarningInfo) {
            handlePropertyChange(anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof SuAueFailureInformation) {
            handlePropertyChange(anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof AueInfo) {
            handlePropertyChange((AueInfo) anUpgradeProgressInformation);
        } else if (anUpgradeProgressInformation instanceof ProgressHeaderInformationInterface) {
            handlePropertyChange((ProgressHeaderInformationInterface) anUpgradeProgressInformation);
        } else {
            handlePropertyChange(anUpgradeProgressInformation);
        }
    }

    /**
     * This method will invoke/call the particular handle trace data property
     * change to be handled according to the type or class of the trace data.
     * 
     */
    private void invokeHandleTraceDataPropertyChange(
            final TraceData aTraceData) throws MoAccessException {
        if (Trace.valid(this.getClass(), 23)) {
            Trace.debug(
                    this.getClass(),
                    23,
                    "invokeHandleTraceDataPropertyChange(TraceData aTraceData)",
                    "aTraceData: " + aTraceData, false);
        }

        // Overloads are chosen at compile time, so each instanceof test and cast is what routes
        // the object to the overload for its runtime type. Without the casts every call would
        // reach the TraceData overload, which only traces.
        if (aTraceData instanceof TraceDebug) {
            handleTraceDataPropertyChange((TraceDebug) aTraceData);
        } else if (aTraceData instanceof TraceError) {
            handleTraceDataPropertyChange((TraceError) aTraceData);
        } else if (aTraceData instanceof TraceInfo) {
            handleTraceDataPropertyChange((TraceInfo) aTraceData);
        } else if (aTraceData instanceof TraceLog) {
            handleTraceDataPropertyChange((TraceLog) aTraceData);
        } else if (aTraceData instanceof TraceWarning) {
            handleTraceDataPropertyChange((TraceWarning) aTraceData);
        } else {
            // Trace types matched by none of the branches end here and are only debug-traced.
            handleTraceDataPropertyChange(aTraceData);
        }
    }

    /**
     * Determine if any of the attributes "IsDeletable", "OtherReferringCVs" or
     * "DeletePreventingCVs" is included within anAttributeNames.
     */
    private boolean isCV_DataRequested(final String[] anAttributeNames) {
        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(
                    this.getClass(),
                    22,
                    "isCV_DataRequested ( String[] anAttributeNames )",
                    "anAttributeNames: "
                            + StringHandler.toString(anAttributeNames));
        }
        boolean theCV_DataRequest = false;
        // The match ignores case and stops at the first hit. An empty array gives false. A null
        // array or a null element throws NullPointerException.
        for (int i = 0; i < anAttributeNames.length; i++) {
            if (anAttributeNames[i].equalsIgnoreCase("IsDeletable")
                    || anAttributeNames[i].equalsIgnoreCase("OtherReferringCVs")
                    || anAttributeNames[i].equalsIgnoreCase("DeletePreventingCVs")) {
                theCV_DataRequest = true;
                break;
            }
        }
        return theCV_DataRequest;
    }

    /**
     * Determine if the attribute "IsDeletable" is included within
     * anAttributeNames.
     * 
     * @param anAttributeNames
     *            The String array of the attributes that wants to be read.
     * @return <code>true</code> if attributes to retrieve (anAttributeNames)
     *         includes the attribute "IsDeletable". <br>
     *         <code>false</code> if attributes to retrieve (anAttributeNames)
     *         not includes the attribute "IsDeletable".
     */
    private boolean isDeleteableRequested(final String[] anAttributeNames) {
        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(
                    this.getClass(),
                    22,
                    "isDeleteableRequested(String[ ] anAttributeNames)",
                    "anAttributeNames: "
                            + StringHandler.toString(anAttributeNames));
        }
        boolean theRequest = false;
        // The match ignores case, so "isdeletable" also counts. An empty array gives false; a null
        // array or a null element throws NullPointerException.
        for (int i = 0; i < anAttributeNames.length; i++) {
            if (anAttributeNames[i].equalsIgnoreCase("IsDeletable")) {
                theRequest = true;
                break;
            }
        }
        return theRequest;
    }

    /**
     * Determine if the attribute "DeletePreventingUPs" is included within
     * anAttributeNames.
     * 
     * @param anAttributeNames
     *            The String array of the attributes that wants to be read.
     * @return <code>true</code> if attributes to retrieve (anAttributeNames)
     *         includes the attribute "DeletePreventingUPs". <br>
     *         <code>false</code> if attributes to retrieve (anAttributeNames)
     *         not includes the attribute "DeletePreventingUPs".
     */
    private boolean isDeletePreventingUPsRequested(
            final String[] anAttributeNames) {
        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(
                    this.getClass(),
                    22,
                    "isDeletePreventingUPsRequested(String[ ] anAttributeNames)",
                    "anAttributeNames: "
                            + StringHandler.toString(anAttributeNames));
        }
        boolean theRequest = false;
        // The match ignores case. An empty array gives false; a null array or a null element
        // throws NullPointerException.
        for (int i = 0; i < anAttributeNames.length; i++) {
            if (anAttributeNames[i].equalsIgnoreCase("DeletePreventingUPs")) {
                theRequest = true;
                break;
            }
        }
        return theRequest;
    }

    /**
     * 
     * This method requests a node restart from the ManagedElement MO after a
     * short wait. A failure is only traced.
     * 
     * @param aReason
     *            The reason for the restart.
     */
    private void nodeRestartRequest(final RestartReasonEnum aReason) {
        final String theMethodSign = "nodeRestartRequest(RestartReasonEnum aReason)";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodSign);
        }
        try {
            // Wait some time before requesting the restart
            Trace.log1(
                    this.getClass(),
                    theMethodSign,
                    "Requesting node to be restarted within 5000 milliseconds.");

            // The 5000 ms wait happens on the calling thread, which is blocked until the restart
            // is requested.
            TimeHandler.sleep(5000L);

            final SingletonMoFactory theManagedElementMoFactory = (SingletonMoFactory) MoFactoryMgr
                    .instance().lookup("ManagedElement");

            final ManagedElementMoSU_Access theManagedElementMo = (ManagedElementMoSU_Access) theManagedElementMoFactory
                    .getMo();

            // The reason is passed as its numeric value from RestartReasonEnum.
            theManagedElementMo.systemInitiatedRestartFromSU(
                    0,
                    aReason.getValue(), "", null);
        } catch (final Throwable t) {
            Trace.error(
                    this.getClass(),
                    theMethodSign,
                    "Failure when requesting for a node restart."
                            + "\n\tThrowable caught: " + t.toString());
        }
    }

    /*
     * This is the MO aspect for one upgrade package. It implements the client callbacks of the
     * install, verify, upgrade, shrink and configuration services. The executing flags below keep
     * those activities mutually exclusive.
     */

    /**
     * This clears the saved list of PIUs that must reboot, then continues the last JVM iteration
     * of the upgrade with the saved PIU lists, startup delay and noReliableProgramMove flag. Any
     * failure is reported, and then a node restart is requested.
     */
    private void proceedRebootPIU_Upgrade() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "proceedRebootPIU_Upgrade ()");
        }

        Vector piusThatMustRebootDuringUpgrade = null;
        
        Control updateControl = null;
        Coordinator updateCoordinator = null;

        try {
            // The saved list must be read here, before line 116 empties the attribute; reading it
            // afterwards would hand an empty list to executeJvmLastIteration.
            piusThatMustRebootDuringUpgrade = AttributeHandler.getManagedObjects(myPIUsAffectedByReboot);
            
            // Every transaction in this class is created with the same 3600 timeout argument.
            updateControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            updateCoordinator = updateControl.getCoordinator();

            // The MO data must join the transaction with write access before any attribute is set.
            data.handleTransaction(updateCoordinator, MoData.WRITE_ACCESS);

            // reset earlier saved PIUs that require reboot
            ReferenceAttribute[] refTypeArr = new ReferenceAttribute[0];
            myPIUsAffectedByReboot.setValue(refTypeArr);

            // Once this commits, the saved reboot list stays empty even if a later step in this
            // method fails.
            updateControl.getTerminator().commit();
            
            // The handler is created with the current state, step label and progress values.
            myUpgradeEventHandler = new UpgradeEventHandler(this, getState(null), 
                    getStepLabel(null), getProgressTotal(null), getProgressCount(null),
                    getPreUpgradeState(null));

            // listen to property changes for progress information
            if (!ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.ProgressInformation,
                    this)) {
                ProgressInformationHandler.instance().addPropertyChangeListener(
                        NotifyingSystemUpgradePropertyName.ProgressInformation, this);
            }

            // The handler is activated before it is passed to executeJvmLastIteration.
            myAttributePiusUpgradeInformationHandler.activate();
            
            upCoordinator.executeJvmLastIteration(
                    piusThatMustRebootDuringUpgrade,
                    AttributeHandler.getManagedObjects(faultyPIUsLockedBeforeUpgrade),
                    AttributeHandler.getManagedObjects(nonSupportedPIUsLockedBeforeUpgrade),
                    AttributeHandler.getManagedObjects(faultyPIUsLockedByUpgrade),
                    AttributeHandler.getManagedObjects(nonSupportedPIUsLockedByUpgrade),
                    startupDelay.getValue(null),
                    myNoReliableProgramMove.getValue(null),
                    myAttributePiusUpgradeInformationHandler
            );
            
        } catch (Throwable theProblem) {
            // Report the failure and request a node restart.
            Trace.error(this.getClass(),
                    "proceedRebootPIU_Upgrade ()", "Failure when trying to proceed with reboot PIU upgrade.\n\t" +
                            "Throwable: " + theProblem.toString(), theProblem);
            
            // The reports are in their own try so that a failure while reporting cannot stop the
            // node restart request below.
            try {
                handlePropertyChange(
                        new NodeRestartFailureReqInformation(this)
                );
                handlePropertyChange(
                        new UpgradeExecutionFailedInformation(this,
                                "Failure when trying to proceed with reboot PIU upgrade.\n\t" +
                                        "Requesting for rollback i.e. node restart.", theProblem)
                );
            } catch (Throwable theProblem2) {
                Trace.error(this.getClass(), "proceedRebootPIU_Upgrade ()", "Failed to report progress " +
                                "information indicating the upgrade failure (Node restart is requested).\n\t" +
                                "Throwable e2: " + theProblem2.toString() + theProblem2);
            }
            // This is reached for any Throwable in the steps above, including failures before the
            // transaction commits.
            nodeRestartRequest(new RestartReasonEnum(21, this.getClass()));
         } finally {
            // This runs on success as well as failure, so progress events reach this object only
            // while executeJvmLastIteration runs. The listener is removed even when it was already
            // registered before this method was entered.
            ProgressInformationHandler.instance().removePropertyChangeListener(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    this);
            // The handler is stopped and cleared so that requestForVerification no longer sees it.
            if (myUpgradeEventHandler != null) {
                myUpgradeEventHandler.stop();
                myUpgradeEventHandler = null;
            }
        }
    }

    /**
     * Starts a thread that proceeds with the upgrade after a restart. If that
     * fails the state is reset and the mark in the upgrade coordinator is freed.
     * 
     * @throws UpgradeNotPossibleException
     */
    private void proceedWithUpgradeAfterRestart() throws UpgradeNotPossibleException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "proceedWithUpgradeAfterRestart ( )");
        }
        // Only failures to create or start the thread are caught here. Errors raised later inside
        // UpgradeHandler.run are not seen by this method.
        try {
            Thread thread = new Thread(new UpgradeHandler(this, 3),
                    "UpgradeHandler");
            thread.start();
        } catch (Exception e) {
            Trace.error(this.getClass(),
                    "proceedWithUpgradeAfterRestart ( )",
                    "Exception caught when trying proceed with Upgrade after " +
                            "a restart, Reason: " + e.toString(), e);
            // The mark is freed below whether or not this state reset succeeds.
            if (!changeToState(EnumUpgradePackageState.INSTALL_COMPLETED, true)) {
                Trace.error(this.getClass(), "proceedWithUpgradeAfterRestart ( )",
                        "Exception caught when trying to reset the Upgrade Package state to " +
                                SuLib.translateStateValueToString(EnumUpgradePackageState.INSTALL_COMPLETED) +
                                " when proceed with Upgrade after a restart fails");
            }
            // free the mark in the upgrade coordinator
            upCoordinator.freeMark(this, ServiceSubType.upgrade);
        }

    }

    
    /**
     * Constructs the data and sends the AVC event.
     * 
     * @param paramName the attribute name
     * @param paramNewValue the new value of the attribute
     */
    private void pushAVC(String paramName, String paramNewValue) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "pushAVC(String attributeName, String newStringValue)",
                    "attributeName: " + paramName + 
                    "\n\tnewStringValue: " + paramNewValue);
        }
        // A single attribute change is sent as one-element name and value arrays.
        String[] paramNames = new String[1];
        Object[] paramNewValues = new Object[1];

        paramNames[0] = paramName;
        paramNewValues[0] = paramNewValue;

        NotificationSender.instance().pushAVC(this, paramNames,
                paramNewValues);
    }

    /**
     * This is the same as the String variant, for an integer attribute value.
     */
    private void pushAVC(String paramName, int paramNewValue) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "pushAVC ( String attributeName, int newIntValue )",
                    "attributeName: " + paramName + 
                    "\n\tnewIntValue: " + paramNewValue);
        }
        String[] paramNames = new String[1];
        Object[] paramNewValues = new Object[1];

        paramNames[0] = paramName;
        // The int is boxed because the notification values are passed as Object[].
        paramNewValues[0] = new Integer(paramNewValue);

        NotificationSender.instance().pushAVC(this, paramNames,
                paramNewValues);
    }

    /**
     * This is the same as the String variant, for a string sequence attribute value.
     */
    private void pushAVC(String paramName, String[] paramNewValue) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "pushAVC ( String attributeName, String[] newStringArrayValue )",
                    "attributeName: " + paramName + 
                    "\n\tnewStringArrayValue: " + SuLib.toString(paramNewValue));
        }
        String[] paramNames = new String[1];
        Object[] paramNewValues = new Object[1];

        paramNames[0] = paramName;
        paramNewValues[0] = paramNewValue;

        NotificationSender.instance().pushAVC(this, paramNames,
                paramNewValues);
    }

    /**
     * Requests a blocking verification through a BlockingVerifyHandler.
     * 
     * @param aPreUpgradeExecuted
     *             Whether the pre-upgrade has been executed.
     * @return the result of the verification, false if it failed.
     */
    private boolean requestForVerification(boolean aPreUpgradeExecuted) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "requestForVerification(boolean aPreUpgradeExecuted)\n\t" +
                            "aPreUpgradeExecuted: " + aPreUpgradeExecuted);
        }
        try {
            BlockingVerifyRequestEvent verifyEvent = createBlockingVerifyRequestEvent(aPreUpgradeExecuted);
            
            // Omitted checks from an earlier verification are cleared, so each request starts with
            // none.
            myOmittVerifyUpgradeChecks = new int[0];
            
            BlockingVerifyHandler theBlockingVerifyHandler = new BlockingVerifyHandler(this);

            // If myUpgradeEventHandler is null, the NullPointerException is caught below and the
            // method returns false.
            myUpgradeEventHandler.setAdditionalEventClientInterface(
                    theBlockingVerifyHandler);
            
            return theBlockingVerifyHandler.verifyRequest(verifyEvent);

        } catch (Throwable theProblem) {
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22,
                        "requestForVerification ( )",
                        "The verification phase failed for some reason.\n\t" +
                                "Throwable caught: " + theProblem.toString());
            }
            // Any Throwable yields false, so the caller cannot tell a failed verification from an
            // exception.
            return false;
        }
    }

    /**
     * Handles rollback on supplied transaction when needed.
     */
    private void rollbackIfNeeded(Control aTheUpgradeControl) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "rollbackIfNeeded ( Control theUpgradeControl )",
                    "theUpgradeControl: " + aTheUpgradeControl);
        }
        try {
            if (aTheUpgradeControl != null) {
                // Only an ACTIVE transaction is rolled back. A null control is ignored. A rollback
                // failure is logged and never thrown.
                if (aTheUpgradeControl.getCoordinator().getStatus() == Status.ACTIVE) {
                    aTheUpgradeControl.getTerminator().rollback();
                }
            }
        } catch (Exception ex) {
            Trace.error(this.getClass(),
                    "rollbackIfNeeded ( Control theUpgradeControl )",
                    "Rollback failed even though the transaction was active.",
                    ex);
        }
    }

    /**
     * Saves the PIUs affected by the reboot, the reliable program data and the
     * startup delay before a restart of the JVM.
     * 
     * @param aRebootPlugInUnitInformation
     * @throws MoAccessException In case of error in MAF methods invoked.
     */
    private void saveBeforeJvmRestart(RebootPlugInUnitInformation aRebootPlugInUnitInformation) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "saveBeforeJvmRestart ( RebootPlugInUnitInformation aRebootPlugInUnitInformation )",
                    "aRebootPlugInUnitInformation: " + aRebootPlugInUnitInformation);
        }

        Control updateControl = null;
        Coordinator updateCoordinator = null;
        try {
            updateControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            updateCoordinator = updateControl.getCoordinator();
            
            // The attribute writes below take effect only when this transaction commits.
            data.handleTransaction(updateCoordinator, MoData.WRITE_ACCESS);

            // reset earlier saved PIUs that require reboot
            if (!myPIUsAffectedByReboot.isEmpty()) {
                ReferenceAttribute[] refTypeArr = new ReferenceAttribute[0];
                myPIUsAffectedByReboot.setValue(refTypeArr);
                myNoReliableProgramMove.setValue(false);
            }
            
            Vector jvmListVector = aRebootPlugInUnitInformation.plugInUnitsInvolvedInReboot;
            ReferenceAttribute jvmReference = null;
            
            for (Enumeration e = jvmListVector.elements(); e.hasMoreElements();) {
                // A new ReferenceAttribute is created for each PIU and appended. After commit the
                // attribute holds exactly the PIUs in plugInUnitsInvolvedInReboot, in Vector
                // order.
                jvmReference = new ReferenceAttribute("PIUsAffectedByReboot", false);
                ManagedObject jvm = (ManagedObject) e.nextElement();
                jvmReference.setValue(jvm);
                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22,
                            "saveBeforeJvmRestart( RebootPlugInUnitInformation aRebootPlugInUnitInformation )",
                            "Saving PIU that is affected by the reboot of PIUs during upgrade: " +
                                    jvm.getLocalDistinguishedName());
                }
                myPIUsAffectedByReboot.addElement(jvmReference);
            }
            
            // saving ReliableProgram Data
            myNoReliableProgramMove.setValue(aRebootPlugInUnitInformation.noReliableProgramToMove);
            startupDelay.setValue(aRebootPlugInUnitInformation.piuStartupDelay);

            // The rollback exceptions caught below are logged and then thrown again to the caller.
            updateControl.getTerminator().commit();

        } catch (MoAccessException mae) {
            Trace.error(this.getClass(),
                    "saveBeforeJvmRestart ( RebootPlugInUnitInformation aRebootPlugInUnitInformation )",
                    "MoAccessException caught when attempting to save JVM data before restart of JVM.\n\t" +
                            "Throwable data: " + mae.toString(), mae);
            // Checked transaction failures are wrapped in UpgradePackageException.
            // MoAccessException is rethrown unchanged. In both cases the error is logged first.
            throw mae;    
        } catch (TransactionRolledBackException trbe) {
            Trace.error(this.getClass(),
                    "saveBeforeJvmRestart ( RebootPlugInUnitInformation aRebootPlugInUnitInformation )",
                    "TransactionRolledBackException caught when attempting to save JVM data " +
                            "before restart of JVM.\n\tThrowable data: " + trbe.toString(), trbe);
            throw new UpgradePackageException(trbe.toString());    
        } catch (InactiveTransactionException ite) {
            Trace.error(this.getClass(),
                    "saveBeforeJvmRestart ( RebootPlugInUnitInformation aRebootPlugInUnitInformation )",
                    "InactiveTransactionException caught when attempting to save JVM data " +
                            "before restart of JVM.\n\tThrowable data: " + ite.toString(), ite);
            throw new UpgradePackageException(ite.toString());    
        }
    }

    /**
     * This saves the current auto created CV and rollback settings, then turns off auto creation
     * of CVs, all in one transaction.
     */
    private void saveCV_DataAndDisableAutoCV(ConfigurationVersionMO_HandlerInterface aCV_MO_Handler) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "saveCV_DataAndDisableAutoCV(ConfigurationVersionMO_Handler aCV_MO_Handler)",
                    "aCV_MO_Handler: " + aCV_MO_Handler);
        }

        Control updateControl = null;
        Coordinator updateCoordinator = null;
        
        try {
            updateControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            updateCoordinator = updateControl.getCoordinator();
            
            data.handleTransaction(updateCoordinator, MoData.WRITE_ACCESS);
            
            // Save the current settings of the Configuration Version feature
            autoCreatedCV.setValue(aCV_MO_Handler.getAutoCreatedCVIsTurnedOn(updateCoordinator));
            rollbackCV.setValue(aCV_MO_Handler.getRollbackOn(updateCoordinator));
            
            // Turn off the auto creation of CVs
            aCV_MO_Handler.setAutoCreatedCVIsTurnedOn(false, updateCoordinator);
            
            updateControl.getTerminator().commit();
        } catch (Exception e) {
            Trace.error(this.getClass(),
                    "saveCV_DataAndDisableAutoCV(ConfigurationVersionMO_HandlerInterface " +
                            "aCV_MO_Handler)", "Exception caught when trying to set attributes " +
                            "'autoCreatedCV' and 'rollbackCV' and disable auto creation of CVs\n\t" +
                            "aCV_MO_Handler: " + aCV_MO_Handler, e);
            // On failure the whole transaction is rolled back, so neither the saved settings nor
            // the disable take effect. The error is logged and not passed to the caller.
            rollbackIfNeeded(updateControl);
        }
    }

    /**
     * Sets the value of the attribute basedOnUpgradePackages.
     * @throws MoAccessException In case of errors in MAF methods invoked from this method.
     * @param anExistingBasedOnUpgradePackages All the UpgradePackages that the input UpgradePackage depend on.
     * @param aNewBasedOnUpgradePackage An UpgradePackages that the input UpgradePackage depend on.
     */
    public void setBasedOnUpgradePackages(Struct[] anExistingBasedOnUpgradePackages, Struct aNewBasedOnUpgradePackage) throws MoAccessException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "setBasedOnUpgradePackages(StructImpl[] anExistingBasedOnUpgradePackages, " +
                            "StructImpl aNewBasedOnUpgradePackage)", 
                            "anExistingBasedOnUpgradePackages: " + SuLib.toString(anExistingBasedOnUpgradePackages) +
                            "\n\taNewBasedOnUpgradePackage: " + aNewBasedOnUpgradePackage);
        }
        // empty the  array (all the elements are removed)
        myBasedOnUpgradePackages.setValue(new StructAttribute[0]);
           
        // Set all the data.
        StructAttribute myBasedOnElement = null;
        // anExistingBasedOnUpgradePackages must not be null. An empty array leaves only the new
        // entry, or an empty sequence if aNewBasedOnUpgradePackage is null.
        for (int index = 0; index < anExistingBasedOnUpgradePackages.length; index++) {
            // we have to create a struct
            myBasedOnElement = createBasedOnUpgradePackageStruct(
                    (String)anExistingBasedOnUpgradePackages[index].getValue("productNumber"), (String)anExistingBasedOnUpgradePackages[index].getValue("productRevision"),
                    (String)anExistingBasedOnUpgradePackages[index].getValue("productName"), (String)anExistingBasedOnUpgradePackages[index].getValue("productionDate"), 
                    (String)anExistingBasedOnUpgradePackages[index].getValue("productInfo"));
            
            myBasedOnUpgradePackages.addElement(myBasedOnElement);
        }
        if (aNewBasedOnUpgradePackage != null) {
            //we have to create a struct
            myBasedOnElement = createBasedOnUpgradePackageStruct(
                    (String)aNewBasedOnUpgradePackage.getValue("productNumber"), (String)aNewBasedOnUpgradePackage.getValue("productRevision"),
                    (String)aNewBasedOnUpgradePackage.getValue("productName"), (String)aNewBasedOnUpgradePackage.getValue("productionDate"), 
                    (String)aNewBasedOnUpgradePackage.getValue("productInfo"));

            myBasedOnUpgradePackages.addElement(myBasedOnElement);
        }
    }

    
    /**
     * Sets the attribute confirmationDeadline from the number of minutes
     * until timeout.
     */
    private void setConfirmationDeadLine(final long minutesUntilTimeout) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "setConfirmationDeadLine ( long minutesUntilTimeout )",
                    "minutesUntilTimeout: " + minutesUntilTimeout);
        }
        Control updateControl = null;
        Coordinator updateCoordinator = null;

        try {
            updateControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            updateCoordinator = updateControl.getCoordinator();
            data.handleTransaction(updateCoordinator, MoData.WRITE_ACCESS);
            // The long is narrowed to int, so values outside the int range wrap. For example,
            // 2147483648 minutes becomes -2147483648.
            confirmationDeadline.setValue(TimeHandler.createConfirmationDeadlineTimeStamp((int)minutesUntilTimeout));
            updateControl.getTerminator().commit();
            pushAVC("confirmationDeadline", confirmationDeadline.getValue(null));
        } catch (Exception e) {
            try {
                // If creating the transaction failed, updateControl is still null; the resulting
                // exception is caught and ignored here, and the original error is still logged.
                updateControl.getTerminator().rollback();
            } catch (Exception e1) {
            	
            }
            Trace.error(this.getClass(),
                    "setConfirmationDeadLine ( long minutesUntilTimeout )",
                    "Exception caught when trying to set attribute 'confirmationDeadline', " + e.toString(), e);
        }
    }

    /**
     * Sets the flag installExecuting if no install, upgrade, verify or
     * shrink is executing.
     * 
     * @return boolean true if the flag was set.
     */
    private synchronized boolean setInstallExecuting() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "setInstallExecuting ( )");
        }
        // The check and the set happen under the object lock, so install, upgrade, verify and
        // shrink cannot start together through this method.
        if (installExecuting || upgradeExecuting || verifyExecuting || shrinkExecuting) {
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "setInstallExecuting ( )",
                        "Setting of flag 'installExecuting' FAILED\n\t" +
                        "installExecuting: " + installExecuting +
                        "\n\tupgradeExecuting: " + upgradeExecuting + 
                        "\n\tverifyExecuting: " + verifyExecuting +
                        "\n\tshrinkExecuting: " + shrinkExecuting);
            }
            return false;
        }
        installExecuting = true;
        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(this.getClass(), 22, "setInstallExecuting ( )",
                    "Setting of flag 'installExecuting' SUCCEEDED");
        }
        return true;
    }

    /**
     * Tries to set the flag that an install is in progress.
     * 
     * @param aNameOfAction The name of the action that is trying to set the flag
     * @return boolean true if the flag was set, false otherwise.
     */
    private boolean setInstallIsInProgress(String aNameOfAction) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "setInstallIsInProgress ( )");
        }
        try {
            if (setInstallExecuting()) {
                return true;
            }
            // This is reached when any of the four executing flags is already set, not only
            // installExecuting.
            Trace.info(this.getClass(), 
                    "setInstallIsInProgress ( String aNameOfAction )",
                    "Requested install action '" + aNameOfAction +
                    "' rejected due to an install process already " +
                    "is in progress");
            return false;
        } catch (Exception e) {
             Trace.error(this.getClass(),
                    "setInstallIsInProgress ( String aNameOfAction )",
                    "Exception caught...\n\tException data: " + e.toString(), e);
        }
        // A thrown exception is treated as a refusal.
        return false;
    }

    /**
     * Informs that the install handler execution has ended if this
     * flag was used to assure mutex.
     */
    public synchronized boolean setInstallNotExecuting() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "setInstallNotExecuting ( )");
        }
        // The flag is cleared without checking that the caller set it. The method always returns
        // true.
        installExecuting = false;
        return true;
    }

	/*
	 * The four executing flags below keep upgrade and verify from starting while another of install,
	 * upgrade, verify or shrink is marked as running.
	 */

	// **************************************************
	// Private methods
	// **************************************************

	private void setNodeRestartRequested(boolean aNodeRestartRequested) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"setNodeRestartRequested ( boolean aNodeRestartRequested )",
					"aNodeRestartRequested: " + aNodeRestartRequested);
		}
		Control control = null;
		Coordinator coordinator = null;

		try {
			control = TransactionServiceImpl.instance().getTransactionFactory()
					.create(3600);
			coordinator = control.getCoordinator();
			// The MO data must join the transaction with write access before setValue, so the
			// write belongs to this transaction and is applied on commit.
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
			myNodeRestartRequested.setValue(aNodeRestartRequested);
			control.getTerminator().commit();
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"setNodeRestartRequested ( boolean aNodeRestartRequested )",
					"Exception caught when trying to set attribute 'myNodeRestartRequested' to: "
							+ aNodeRestartRequested, e);
			// control is still null here if creating the transaction threw. No exception leaves
			// this method; a failed write is only traced.
			rollbackIfNeeded(control);
		}
	}

	private void setPlugAndPlayAutoConfigurationIsAllowed(
			boolean anIsPlugAndPlayActive) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"setPlugAndPlayAutoConfigurationIsAllowed ( boolean anIsPlugAndPlayActive )",
					"anIsPlugAndPlayActive: " + anIsPlugAndPlayActive);
		}
		Control control = null;
		Coordinator coordinator = null;

		try {
			control = TransactionServiceImpl.instance().getTransactionFactory()
					.create(3600);
			coordinator = control.getCoordinator();
			// Joins the transaction before the write for the same reason as in
			// setNodeRestartRequested. A failure is traced and is not thrown.
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
			myPlugAndPlayAutoConfigurationIsAllowed
					.setValue(anIsPlugAndPlayActive);
			control.getTerminator().commit();
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"setPlugAndPlayAutoConfigurationIsAllowed ( boolean anIsPlugAndPlayActive )",
					"Exception caught when trying to set attribute 'myPlugAndPlayAutoConfigurationIsAllowed' to: "
							+ anIsPlugAndPlayActive, e);
			rollbackIfNeeded(control);
		}
	}

	private void setTraceData(String aTraceType, String aClassName,
			String aMethod, String aSlogan, String aTimeStamp,
			String aVersion, String anExceptionInfo) {
		if (Trace.valid(this.getClass(), 23)) {
			Trace.debug(
					this.getClass(),
					23,
					"setTraceData(String aTraceType, String aClassName, String aMethod, String aSlogan, String aTimeStamp, String aVersion, String anExceptionInfo)",
					"aTraceType: " + aTraceType + "\n\t" + "aClassName: "
							+ aClassName + "\n\t" + "aMethod: " + aMethod
							+ "\n\t" + "aSlogan: " + aSlogan + "\n\t"
							+ "aTimeStamp: " + aTimeStamp + "\n\t"
							+ "aVersion: " + aVersion + "\n\t"
							+ "anExceptionInfo: " + anExceptionInfo, false);
		}
		try {
			traceDataValues[0] = aTraceType;
			traceDataValues[1] = aClassName;
			traceDataValues[2] = aMethod;
			traceDataValues[3] = aSlogan;
			traceDataValues[4] = aTimeStamp;
			traceDataValues[5] = aVersion;
			traceDataValues[6] = anExceptionInfo;

			// Field i of the struct takes traceDataNames[i] as its name and traceDataValues[i] as
			// its value.
			StructImpl trace = new StructImpl(traceDataNames, traceDataValues);
			traceDataStructValue[0] = trace;

			// Pushed as an attribute value change under the single name traceData. A failure is
			// only traced and is not thrown.
			NotificationSender.instance().pushAVC(this, traceDataStructName,
					traceDataStructValue);
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"setTraceData(String aTraceType, String aClassName, String aMethod, String aSlogan, String aTimeStamp, String aVersion, String anExceptionInfo)",
					"Exception caught when trying to create and send TraceData Struct",
					e, false);
		}
	}

	/**
	 * Check-and-set of the four executing flags. Because it is synchronized, two callers on this
	 * instance cannot both pass the check. Returns false without changing anything if install,
	 * upgrade, verify or shrink is already marked as running.
	 */
	private synchronized boolean setUpgradeExecuting() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setUpgradeExecuting ( )");
		}
		if (upgradeExecuting || installExecuting || verifyExecuting
				|| shrinkExecuting) {
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"setUpgradeExecuting ( )",
						"Setting of flag 'upgradeExecuting' FAILED\n\t"
								+ "installExecuting: " + installExecuting
								+ "\n\t" + "upgradeExecuting: "
								+ upgradeExecuting + "\n\t"
								+ "verifyExecuting: " + verifyExecuting + "\n\t"
								+ "shrinkExecuting: " + shrinkExecuting);
			}
			return false;
		} else {
			upgradeExecuting = true;
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"setUpgradeExecuting ( )",
						"Setting of flag 'upgradeExecuting' SUCCEEDED");
			}
			// Always true at this point.
			return upgradeExecuting;
		}
	}

	/**
	 * Clears only the upgrade flag; the other three are left as they are.
	 */
	private synchronized void setUpgradeNotExecuting() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setUpgradeNotExecuting ( )");
		}
		upgradeExecuting = false;
	}

	/**
	 * Same rule as setUpgradeExecuting: verify may start only when none of the four flags is set.
	 */
	private synchronized boolean setVerifyExecuting() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setVerifyExecuting ( )");
		}
		if (installExecuting || upgradeExecuting || verifyExecuting
				|| shrinkExecuting) {
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"setVerifyExecuting ( )",
						"Setting of flag 'verifyExecuting' FAILED\n\t"
								+ "installExecuting: " + installExecuting
								+ "\n\t" + "upgradeExecuting: "
								+ upgradeExecuting + "\n\t"
								+ "verifyExecuting: " + verifyExecuting + "\n\t"
								+ "shrinkExecuting: " + shrinkExecuting);
			}
			return false;
		} else {
			verifyExecuting = true;
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"setVerifyExecuting ( )",
						"Setting of flag 'verifyExecuting' SUCCEEDED");
			}
			return verifyExecuting;
		}
	}

	/**
	 * Clears only the verify flag and always returns true.
	 */
	public synchronized boolean setVerifyNotExecuting() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setVerifyNotExecuting ( )");
		}
		verifyExecuting = false;
		return true;
	};

	private void waitForNormalisation() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"waitForNormalisation ( )");
		}

		// Number of minutes to wait for the normalisation
		final long checkFileExistIntervalMinutes = 10;

		try {
			Trace.log1(this.getClass(), "waitForNormalisation ( )",
					"Waiting for normalisation of the JVM (up to "
							+ checkFileExistIntervalMinutes + " minutes...)");

			// Sleeps the full interval unconditionally: 60000 ms * 10 = 600000 ms. Only an
			// exception ends it early, and that is traced while the upgrade goes on.
			Thread.sleep(60000 * checkFileExistIntervalMinutes);
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"waitForNormalisation ( )",
					"While an attempt was performed to wait up to "
							+ checkFileExistIntervalMinutes
							+ " minutes for a normalisation of the JVM to be executed an exception was caught. The execution of the upgrade "
							+ "proceeds anyway. In case the upgrade seems to be executed successfully make sure that all programs that has "
							+ "startstate set to DISABLE really have been removed.",
					e);
		}
	}

	/**
	 * Blocks on upgradeQueue and dispatches each item by its runtime type until a handler returns
	 * false. The first matching instanceof wins, so if one of these types extends another, the
	 * more specific check must stay above it. Of the handlers shown, only
	 * NodeRestartFailureReqInformation keeps the loop waiting.
	 */
	private void waitForUpgradeResponse() throws MoAccessException,
			InterruptedException, TransactionRolledBackException,
			InactiveTransactionException, Error {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"waitForUpgradeResponse ( )");
		}
		UpgradeProgressInformation upgradeProgressInformation = null;
		boolean continueWait = true;
		try {
			while (continueWait) {
				upgradeProgressInformation = (UpgradeProgressInformation) upgradeQueue
						.dequeue();
				if (Trace.valid(this.getClass(), 22)) {
					Trace.debug(this.getClass(), 22,
							"waitForUpgradeResponse ( )",
							"Upgrade Progress Information received - "
									+ upgradeProgressInformation);
				}
				if (upgradeProgressInformation instanceof WaitingForConfirmUpgrade) {
					continueWait = waitForUpgradeResponse((WaitingForConfirmUpgrade) upgradeProgressInformation);
				} else if (upgradeProgressInformation instanceof ExecutionOfUpgradeSequenceFinishedInformation) {
					continueWait = waitForUpgradeResponse((ExecutionOfUpgradeSequenceFinishedInformation) upgradeProgressInformation);
				} else if (upgradeProgressInformation instanceof JVM_RestartRequestInformation) {
					continueWait = waitForUpgradeResponse((JVM_RestartRequestInformation) upgradeProgressInformation);
				} else if (upgradeProgressInformation instanceof NodeRestartFailureReqInformation) {
					continueWait = waitForUpgradeResponse((NodeRestartFailureReqInformation) upgradeProgressInformation);
				} else if (upgradeProgressInformation instanceof NodeRestartReqInformation) {
					continueWait = waitForUpgradeResponse((NodeRestartReqInformation) upgradeProgressInformation);
				} else if (upgradeProgressInformation instanceof UpgradeExecutionFailedInformation) {
					continueWait = waitForUpgradeResponse((UpgradeExecutionFailedInformation) upgradeProgressInformation);
				} else {
					continueWait = waitForUpgradeResponse(upgradeProgressInformation);
				}
			}
		} catch (InterruptedException iEx) {
			Trace.error(this.getClass(), "waitForUpgradeResponse ( )",
					"Interrupted Exception caught during execution of Upgrade.", iEx);
			throw (iEx);
		} catch (MoAccessException mEx) {
			Trace.error(
					this.getClass(),
					"waitForUpgradeResponse ( )",
					"MoAccess Exception caught during execution of Upgrade, Reason: "
							+ mEx.toString(), mEx);
			throw (mEx);
		} catch (Exception ex) {
			Trace.error(this.getClass(), "waitForUpgradeResponse ( )",
					"Exception caught during execution of Upgrade.", ex);
			throw new UpgradeControlFileException(ex.toString());
		} catch (Error er) {
			Trace.error(this.getClass(), "waitForUpgradeResponse ( )",
					"Error caught during execution of Upgrade.", er);
			throw (er);
		} finally {
			// Runs on every exit, normal or thrown, so myTrueState is always -1 once this method
			// returns.
			myTrueState = -1;
		}
	}

	/**
	 * Returns false so the loop stops once the package is set to await confirmation. If the state
	 * change fails, a failure progress header is set first and then the exception is thrown.
	 */
	private boolean waitForUpgradeResponse(
			WaitingForConfirmUpgrade aWaitingForConfirmUpgrade)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"waitForUpgradeResponse ( WaitingForConfirmUpgrade aWaitingForConfirmUpgrade )");
		}

		// Set State to Await Confirm
		if (!changeToState(EnumUpgradePackageState.AWAITING_CONFIRMATION, true)) {
			Trace.error(this.getClass(), "waitForUpgradeResponse ( )",
					"Failed to set state to AwaitingConfirmation.\n\t"
							+ "The execution of upgrade is aborted.");
			setProgressHeaderValue(new UpgradeExecutionFailedInformation(this,
					"Failed to set state to AwaitingConfirmation."
							+ " The execution of upgrade is aborted"));
			throw new UpgradePackageException(
					"Failed to set state to AwaitingConfirmation."
							+ " The execution of upgrade is aborted");
		}
		return false;
	}

	private boolean waitForUpgradeResponse(
			ExecutionOfUpgradeSequenceFinishedInformation aExecutionOfUpgradeSequenceFinishedInformation)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"waitForUpgradeResponse ( ExecutionOfUpgradeSequenceFinishedInformation aExecutionOfUpgradeSequenceFinishedInformation )");
		}
		try {

			// Set active type back to installed type
			int installedTypeOfUP = myAttributeInstalledTypeOfUP_Handler.get()
					.getValue();
			ActivatedTypeOfUP activatedTypeOfUP = ActivatedTypeOfUP
					.getInstance(installedTypeOfUP);

			ProgressInformationHandler
					.instance()
					.firePropertyChange(
							NotifyingSystemUpgradePropertyName.ActivatedTypeOfUP,
							new ActivatedTypeOfUP_InformationEvent(this,
									activatedTypeOfUP));
			// Clears the step label and the confirmation deadline now that no confirmation is
			// pending.
			setStepLabel(new StepLabelEvent(this, ""));
			confirmationDeadline.setValue("Not Activated");
			pushAVC("confirmationDeadline", "Not Activated");

			// Deactivate the handlers, they are no longer needed.
			myAttributePiusUpgradeInformationHandler.deactivate();
			myAttributeActivatedTypeOfUP_Handler.deactivate();

			// set upgradeExecuting=true until CV_FINAL is saved
			if (!setUpgradeExecuting()) {
				Trace.info(
						this.getClass(),
						"waitForUpgradeResponse ( )",
						"Failure when attempting to set the flag"
								+ " to 'UpgradeExecuting' while saving the final CV.");
			}

			// Set and check state of the upgrade package
			if (!changeToState(EnumUpgradePackageState.UPGRADE_COMPLETED, false)) {
				Trace.error(
						this.getClass(),
						"waitForUpgradeResponse ( )",
						"Failure when attempting to change the Upgrade Package state"
								+ " to UpgradeCompleted.\n\t"
								+ "After successfully executed upgrade.");
			}

			// Tell the Plug And Play Service whether it may auto-generate
			// the CV
			ServiceFinder.getManagedElementDataMO_HandlerInterface()
					.setPlugAndPlayConfigurationAllowed(
							getPlugAndPlayAutoConfigurationIsAllowed(null));

			// Remember the CV currently set as startable.
			ConfigurationVersionMO_HandlerInterface cv_Handler = ServiceFinder
					.getConfigurationVersionMO_HandlerInterface();
			// Read before createUpgradeFinalCV_AndSetStartable runs, so this still names the CV
			// that was startable before the final CV. It is then used as the rollback target for
			// that final CV.
			String startableCV = cv_Handler.getStartableCV();

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"waitForUpgradeResponse ( )",
						"CV currently set as startable: " + startableCV);
			}

			// Must run before createUpgradeFinalCV_AndSetStartable, which comes later in this
			// method.
			cv_Handler.setAutoCreatedCVIsTurnedOn(autoCreatedCV.getValue(null),
					null);

			// set the System to be using this UP.
			cv_Handler.setCurrentUpgradePackage(this, null);

			// As upgrade is successful, set preUpgradeState back to normal
			if (getPreUpgradeState(null) == EnumSuPreUpgradeState.PRE_UPGRADE_COMPLETED) {
				setPreUpgradeState(EnumSuPreUpgradeState.NOT_PRE_UPGRADED);
			}

			// Now it's time to create upgrade final CV.
			Trace.log1(this.getClass(), "waitForUpgradeResponse ( )",
					"Create an upgrade final CV.");
			// Reset the progress information before the final CV is created
			setProgressHeaderValueNoNotification(EnumUpgradeProgressInformation.IDLE);
			setProgressCountValue(0);
			setProgressTotalValue(0);

			boolean isSU_CV_ForPiuUpgradeCreated = getIsSU_CV_ForPiuUpgradeCreated();

			// Reset the flag here; its previous value is passed on to
			// createUpgradeFinalCV_AndSetStartable below.
			setIsSU_CV_ForPiuUpgradeCreated(false);

			// Receives the flag value read before the reset above, not the false just written.
			cv_Handler.createUpgradeFinalCV_AndSetStartable(
					getDocumentNumber(null), getDocumentRevision(null),
					isSU_CV_ForPiuUpgradeCreated, startableCV);

			cv_Handler.setRollbackDataForUpgradeFinalCV(startableCV,
					rollbackCV.getValue(null));

			// Delete the old programs that remained after the upgrade.
			if (myRemainedOldPrograms != null
					&& myRemainedOldPrograms.getValue(null).length != 0) {
				new DeleteOldProgramHandler(this);
			}

			ProgressInformationHandler.instance().firePropertyChange(
					NotifyingSystemUpgradePropertyName.ProgressInformation,
					new se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutedInformation(
							this));

			// Reset again after UpgradeExecutedInformation has been fired.
			setProgressHeaderValue(EnumUpgradeProgressInformation.IDLE);

			// Notify the Upgrade Package progress monitor
			sendNotificationForStateValue();
			// Only reached when every step above succeeded. On an exception, neither the flag nor
			// the coordinator mark is released in this method; the error is rethrown as
			// UpgradePackageException.
			setUpgradeNotExecuting();
			// remove uppackage Mo name from upcoordinator.
			upCoordinator.freeMark(this, ServiceSubType.upgrade);

			Trace.log1(this.getClass(), "waitForUpgradeResponse ( )",
					"Upgrade executed.\n");
			return false;

		} catch (Exception ex) {
			Trace.error(this.getClass(), "waitForUpgradeResponse ( )",
					"Exception caught during execution of Upgrade.", ex);
			// Every exception from the steps above leaves as UpgradePackageException built from
			// ex.toString().
			throw new UpgradePackageException(ex.toString());
		}
	}

	private boolean waitForUpgradeResponse(
			JVM_RestartRequestInformation aJVM_RestartRequestInformation)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"waitForUpgradeResponse ( JVM_RestartRequestInformation aJVM_RestartRequestInformation )");
		}
		// Returning false ends the response loop.
		return false;
	}

	private boolean waitForUpgradeResponse(
			NodeRestartFailureReqInformation aNodeRestartFailureReqInformation)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"waitForUpgradeResponse ( NodeRestartFailureReqInformation aNodeRestartFailureReqInformation )");
		}
		// Returning true keeps the loop waiting for the next queued item.
		return true;
	}

	private boolean waitForUpgradeResponse(
			NodeRestartReqInformation aNodeRestartReqInformation)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"waitForUpgradeResponse ( NodeRestartReqInformation aNodeRestartReqInformation )");
		}
		// Returning false ends the response loop.
		return false;
	}

	private boolean waitForUpgradeResponse(
			UpgradeExecutionFailedInformation anUpgradeExecutionFailedInformation)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"waitForUpgradeResponse ( UpgradeExecutionFailedInformation anUpgradeExecutionFailedInformation )");
		}
		// Returning false ends the response loop; no failure handling is done here.
		return false;
	}

    /*
     * A single managed object is the callback target for the verify, install, upgrade, shrink,
     * configuration-service, controller and event clients.
     */

    // Progress information arriving here is only logged and otherwise ignored.
    private boolean waitForUpgradeResponse(UpgradeProgressInformation anUpgradeProgressInformation) throws MoAccessException {
        final String METHOD_NAME = "waitForUpgradeResponse ( UpgradeProgressInformation anUpgradeProgressInformation )";
        // The debug call is made only when trace level 20 is enabled for this class.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, METHOD_NAME);
        }
        StringBuffer msg = new StringBuffer();
        msg.append("Unexpected upgrade progress information received (IGNORED)");
        msg.append(".");
        msg.append("Upgrade progress information - ");
        msg.append(anUpgradeProgressInformation);
        Trace.info(this.getClass(), METHOD_NAME, msg.toString());
        // Returns true in every case, whatever information was passed in.
        return true;
    }

   
 
    private static boolean reloadTraceProperties() {
        //Reload new properties for the Trace MO
        boolean traceFileMoFound = false;
        final MoIterator traceFileMoIterator = MoRepository.instance().lookupType("UpgradeTrace");
        // A null iterator counts as no UpgradeTrace MO being present, so nothing is reloaded and
        // false is returned. Otherwise only the first element returned is cast, reloaded and
        // reported as found.
        if (traceFileMoIterator != null) {
            ((UpgradeTraceMoImpl)traceFileMoIterator.nextElement()).reloadTraceProperties();
            traceFileMoFound = true;
        }
        return(traceFileMoFound);

    }

    
    
    /**
     * This methods fires state change in progress handler only if old and new state are different
     * @param oldUpgradePackageState
     * @param newUpgradePackageState 
     */
    private void fireStatePropertyChange(int oldUpgradePackageState, int newUpgradePackageState) {
        // Equal states fire nothing, so listeners see only real transitions; for example, 3 to 3
        // is silent and 3 to 4 fires one event.
        if (oldUpgradePackageState != newUpgradePackageState) {
            // The event carries this package as its source together with both the old and the new
            // state.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.StateValueChanged,
                    new StateValueChangeInformation(this,
                            oldUpgradePackageState, newUpgradePackageState));
        }
    }

}
