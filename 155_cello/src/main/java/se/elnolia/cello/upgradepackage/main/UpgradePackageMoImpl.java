package se.elnolia.cello.upgradepackage.main;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.property.PropertyChangeSupport;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActualTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeHSI_VariantHandler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeInstalledTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeRequestedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.NSI_ElementPresentEnum;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeSupervisionTimerHandler;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageRelatedCVsDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.eventhandler.InstallEventHandler;
import se.elnolia.cello.upgradepackage.util.eventhandler.RestoreSU_EventHandler;
import se.elnolia.cello.upgradepackage.util.eventhandler.UpgradeEventHandler;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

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
	
	private boolean installExecuting = false;

	private boolean upgradeExecuting = false;

	private boolean verifyExecuting = false;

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

	// For Upgrade Package trace.
	private static boolean traceActive = false;
	/**
	 * Parallel arrays: entry i of traceDataNames names entry i of traceDataValues, so both must
	 * keep the same length (seven) and order. They are static, so every instance of this class
	 * shares and overwrites the same arrays.
	 */
	private static String[] traceDataNames = { "Type", "ClassName", "Method",
			"Slogan", "TimeStamp", "Version", "Exception" };
	private static Object[] traceDataValues = { "", "", "", "", "", "", "" };
	/**
	 * Single-element parallel pair, like the arrays above; keep the name and the value arrays the
	 * same length.
	 */
	private static String[] traceDataStructName = { "traceData" };
	private static Object[] traceDataStructValue = { "" }; 

	private Struct[] myDeletePreventingUPs = null;
	/**
	 * A boxed Boolean, so null is a third state distinct from true and false; callers must check
	 * for null before unboxing.
	 */
	private Boolean myIsDeleteable = null;
	
	private BooleanAttribute myIsUP_ToBeTreatedAsA_SelectiveUP = null;
	
	//This one saves the SupportedUpgradeTypes Status which has been checked. 
	private ValidSequencesInformation mySupportedUpgradeTypesStatus = null;
	
	private File upgradeControlFile;
	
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
	 * Supervision timer handler for the upgrade.
	 */
	private UpgradeSupervisionTimerHandler myUpgradeSupervisionTimerHandler = null;

	private UpgradePackageRelatedCVsDataContainer myUpgradePackageRelatedCVsDataContainer = null;
	
	private AttributePiusUpgradeInformationHandler myAttributePiusUpgradeInformationHandler = null;
	
	private AttributeRequestedTypeOfUP_Handler myAttributeRequestedTypeOfUP_Handler = null;
	
	private AttributeInstalledTypeOfUP_Handler myAttributeInstalledTypeOfUP_Handler = null;

	private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;

	private AttributeActualTypeOfUP_Handler myAttributeActualTypeOfUP_Handler = null;
	
	private AttributeHSI_VariantHandler myAttributeHSI_VariantHandler = null;
	
	/**
	 * Starts as UNDEFINED rather than null, so comparisons against enum values need no null check.
	 */
	private NSI_ElementPresentEnum myNSI_ElementPresentEnum = NSI_ElementPresentEnum.UNDEFINED;

	private MoData data;
	
	private StringAttribute userLabel;
	
	/**
	 * The load modules of the upgrade package.
	 */
	private SequenceAttribute loadModules;
	
	private StringAttribute upgradeControlFilePath;
	
	private StringAttribute myOriginalUpgradeControlFilePath = null;
	
	private StringAttribute  myTypeOfUpgradePackage = null;
	
	private StringAttribute confirmationDeadline;
	
	private StructAttribute admData;
	
	/**
	 * Holds the current state of the UpgradePackage.
	 */	
	private IntegerAttribute state;

	private IntegerAttribute progressTotal;
	
	private IntegerAttribute progressCount;
	
	private IntegerAttribute progressHeader;
	
	private StringAttribute upgradePackageDocumentId;
	
	private StructAttribute myBaseUP_Data;

	// Additional info for progressHeader.
	private SequenceAttribute progressHeaderAddInfo;

	private StringAttribute currentSequence;

	private StringAttribute currentCase;

	private StringAttribute confirmTimer;

	private StringAttribute upFilePathOnFtpServerAttr;
	private StringAttribute installUserAttr; 
	private StringAttribute installPasswordAttr;
	private StringAttribute ftpServerIpAddressAttr;
	// Attribute to control whether an error of the UpgradePackage process will result into a "errorEscalation" or not.
	private BooleanAttribute errorEscalation;

	private BooleanAttribute autoCreatedCV;

	private BooleanAttribute rollbackCV;

	private SequenceAttribute myPIUsAffectedByReboot;
	
	private BooleanAttribute myNoReliableProgramMove;
	
	private IntegerAttribute startupDelay;
	
	private BooleanAttribute myNodeRestartRequested;

	private BooleanAttribute myPlugAndPlayAutoConfigurationIsAllowed;
	
	private BlockingQueue upgradeQueue;
	
	private SequenceAttribute myBasedOnUpgradePackages = null;

	private StringAttribute myUP_CompatibilityIndex = null;

	private StructAttribute myCPP_UP_Version = null;
	
	private IntegerAttribute mySU_LogicCompatibilityIndex = null;
	
	private StringAttribute mySU_LogicName = null;

	private IntegerAttribute myTotalSumOfInstalledLMs = null;
	
	private SequenceAttribute myActionResult = null ;
	
	private SequenceAttribute faultyPIUsLockedByUpgrade = null ;
	
	private SequenceAttribute nonSupportedPIUsLockedByUpgrade = null ;
	
	private SequenceAttribute nonSupportedPIUsLockedBeforeUpgrade = null ;
	
	private SequenceAttribute faultyPIUsLockedBeforeUpgrade = null ;

	private BooleanAttribute myIsSU_CV_ForPiuUpgradeCreated;

	private SequenceAttribute mySU_LMs;
	
	private SequenceAttribute mySU_LMsProductDatas;
	
	private SequenceAttribute myRemovedJavaLMs_AtPreUpgrade;
	
	// Indicates that the UP deletion is ongoing
	private BooleanAttribute myIsDeleteUP_InProgress = null;
	
	private IntegerAttribute myPreUpgradeExecutedInPhase = null;

	/**
	 * The dynamic class path locations.
	 */
	private SequenceAttribute myDynamicClassPath;
	
	/**
	 * The dynamic class path file location directory.
	 */
	private StringAttribute myDynamicClassPathDirFilePath;

	private IntegerAttribute myUpgradeActionExecuting = null;
	
	/**
	 * Temporarily holds the action result buffer.
	 */
	private SequenceAttribute myTmpActionResultDatas;
	
	private BooleanAttribute myLMsInstalledInVerifyStep = null;
	
	private StringAttribute myStepLabel = null;
	
	private IntegerAttribute myMaxTimeBetweenUpgradeEvents = null;
		
	private BooleanAttribute mySendEvents = null;
	
	/** Tells if trace is active */
	private BooleanAttribute myTraceActive = null;
	
	private IntegerAttribute myTotalNumberOfStepsInSequence;
	
	private IntegerAttribute myCurrentStepNumberInSequence;
	
	private IntegerAttribute myPreUpgradeState = null;

	private LongAttribute myPreviousJavaHeapSize = null;

	private IntegerAttribute myPreviousState = null;
	
	private BooleanAttribute myIsForcedInstall = null;
	
	private IntegerAttribute myOngoingActionID;
	
	private BooleanAttribute myIsMergeOfUCF_Successfull = null;

	private Vector myNewTroublePrograms = null;
	
	/**
	 * Starts at -1 until a real value is stored, so any reader must handle -1.
	 */
	private int myTrueProgressHeader = -1;

	/**
	 * Starts at -1 until a real value is stored, so any reader must handle -1.
	 */
	private int myTrueState = -1;
	
	private SequenceAttribute myRemainedOldPrograms = null; 

	/**
	 * Starts true, so before any change no clearing notification counts as outstanding.
	 */
	private boolean myProgressHeaderAddInfoClearedNotificationHasBeenSent = true;
	
	/**Determines what kind of upgrade that is going to run.
	 * @see TypeOfUpgrade */
	private TypeOfUpgrade myTypeOfUpgrade = TypeOfUpgrade.Upgrade;
	
	/**
	 * Starts as UNDEFINED rather than null, for the same reason as the NSI element field.
	 */
	private HSI_VariantEnum myHSI_Variant = HSI_VariantEnum.UNDEFINED;

	private boolean myIsForcedPreUpgrade = false;
	
	/**
	 * Starts as an empty array rather than null, so it can be iterated with no null check, and an
	 * empty array omits no checks.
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

}
