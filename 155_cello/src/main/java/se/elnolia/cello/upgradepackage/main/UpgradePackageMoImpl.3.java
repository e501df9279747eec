package se.elnolia.cello.upgradepackage.main;

import java.io.File;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.managedelement.suaccess.MoDataRecoveryHelperProxy;
import se.elnolia.cello.managedelement.suaccess.RestartNodeProxy;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.productinventory.ProductRepository;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.property.PropertyChangeSupport;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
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
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageAttributeValue;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeSupervisionTimerHandler;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataName;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.programhandler.DeleteOldProgramHandler;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * Managed object for one upgrade package. Its persistent state lives in MoData attributes and is
 * rebuilt from stored data at restart. Through its many interfaces the same instance serves
 * verify, install, upgrade, shrink, configuration, event and update clients.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements
        UpgradePackageMoExtended, VerifyClientInterface,
        UpgradeClientInterface, InstallClientInterface,
        ConfigurationServiceClientInterface, PropertyChangeListener,
        UpgradePackageProductData, UpdateClientInterface,
        UpgradePackageAccess, CelloConfigurationServiceListenerInterface,
        ControllerClientInterface, ShrinkClientInterface,
        EventClientInterface {

    /**
     * Static, so it is shared by every instance. Any one recovered package with a stored true
     * traceActive switches it on for all of them.
     */
    private static boolean traceActive = false;

    private BooleanAttribute myIsUP_ToBeTreatedAsA_SelectiveUP = null;

    /**
     * Built from the upgrade control file path during recovery. It stays null if building the File
     * throws.
     */
    private File upgradeControlFile;

    private UpgradeCoordinator upCoordinator;

    private PropertyChangeSupport myPropertyChangeSupport = null;

    private UpgradeSupervisionTimerHandler myUpgradeSupervisionTimerHandler = null;

    private AttributePiusUpgradeInformationHandler myAttributePiusUpgradeInformationHandler = null;

    private AttributeRequestedTypeOfUP_Handler myAttributeRequestedTypeOfUP_Handler = null;

    private AttributeInstalledTypeOfUP_Handler myAttributeInstalledTypeOfUP_Handler = null;

    private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;

    private AttributeActualTypeOfUP_Handler myAttributeActualTypeOfUP_Handler = null;

    private AttributeHSI_VariantHandler myAttributeHSI_VariantHandler = null;

    // This is the actual data object
    private MoData data;

    // Basic attributes
    private StringAttribute userLabel;

    private SequenceAttribute loadModules;

    private StringAttribute upgradeControlFilePath;

    private StringAttribute myOriginalUpgradeControlFilePath = null;

    private StringAttribute myTypeOfUpgradePackage = null;

    private StringAttribute confirmationDeadline;

    private StructAttribute admData;

    private IntegerAttribute state;

    private IntegerAttribute progressTotal;

    private IntegerAttribute progressCount;

    private IntegerAttribute progressHeader;

    private StringAttribute upgradePackageDocumentId;

    private StructAttribute myBaseUP_Data;

    private SequenceAttribute progressHeaderAddInfo;

    private StringAttribute currentSequence;

    private StringAttribute currentCase;

    private StringAttribute confirmTimer;

    private StringAttribute upFilePathOnFtpServerAttr;
    private StringAttribute installUserAttr;
    private StringAttribute installPasswordAttr;
    private StringAttribute ftpServerIpAddressAttr;

    private BooleanAttribute errorEscalation;

    private BooleanAttribute autoCreatedCV;

    private BooleanAttribute rollbackCV;

    private SequenceAttribute myPIUsAffectedByReboot;

    private BooleanAttribute myNoReliableProgramMove;

    private IntegerAttribute startupDelay;

    private BooleanAttribute myNodeRestartRequested;

    private BooleanAttribute myPlugAndPlayAutoConfigurationIsAllowed;

    /**
     * Created fresh on every recovery. Its contents are not stored in MoData and so do not survive
     * a restart.
     */
    private BlockingQueue upgradeQueue;

    private SequenceAttribute myBasedOnUpgradePackages = null;
    private StringAttribute   myUP_CompatibilityIndex = null;
    private StructAttribute myCPP_UP_Version = null;
    private SequenceAttribute myActionResult = null;

    private SequenceAttribute faultyPIUsLockedByUpgrade = null;
    private SequenceAttribute nonSupportedPIUsLockedByUpgrade = null;
    private SequenceAttribute nonSupportedPIUsLockedBeforeUpgrade = null;
    private SequenceAttribute faultyPIUsLockedBeforeUpgrade = null;

    private BooleanAttribute myIsSU_CV_ForPiuUpgradeCreated;

    private SequenceAttribute myRemainedOldPrograms = null;

    private StringAttribute myStepLabel = null;
    private IntegerAttribute myMaxTimeBetweenUpgradeEvents = null;
    private BooleanAttribute mySendEvents = null;
    private BooleanAttribute myTraceActive = null;

    private IntegerAttribute mySU_LogicCompatibilityIndex = null;
    private StringAttribute mySU_LogicName = null;
    private IntegerAttribute myTotalNumberOfStepsInSequence = null;
    private IntegerAttribute myCurrentStepNumberInSequence = null;
    private SequenceAttribute mySU_LMs = null;
    private SequenceAttribute mySU_LMsProductDatas = null;
    private IntegerAttribute myOngoingActionID = null;
    private BooleanAttribute myIsForcedInstall = null;
    private IntegerAttribute myPreviousState = null;
    private IntegerAttribute myTotalSumOfInstalledLMs = null;
    private BooleanAttribute myIsMergeOfUCF_Successfull = null;

    private IntegerAttribute myPreUpgradeState = null;
    private LongAttribute myPreviousJavaHeapSize = null;
    private SequenceAttribute myRemovedJavaLMs_AtPreUpgrade = null;
    private BooleanAttribute myIsDeleteUP_InProgress = null;
    private IntegerAttribute myPreUpgradeExecutedInPhase = null;

    private SequenceAttribute myDynamicClassPath = null;
    private StringAttribute myDynamicClassPathDirFilePath = null;
    private IntegerAttribute myUpgradeActionExecuting = null;
    
    private SequenceAttribute myTmpActionResultDatas = null; 
    private BooleanAttribute  myLMsInstalledInVerifyStep = null;
    
    /**
     * Holds the UpgradePackageAccess Class object, looked up by name the first time it is needed
     * and reused afterwards.
     */
    static Class class$se$ericsson$cello$managedelement$meaccess$UpgradePackageAccess;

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
        restartHelperproxy.assertMoDataRevision(9000);

        // Data of the current revision
        if (data.getRevision() == 9000) {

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
                if (getState(null) == 2) {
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
                    (class$se$ericsson$cello$managedelement$meaccess$UpgradePackageAccess == null) ? (class$se$ericsson$cello$managedelement$meaccess$UpgradePackageAccess = class$("se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess"))
                                                       : class$se$ericsson$cello$managedelement$meaccess$UpgradePackageAccess,
                    null);

            // Reset the progress attributes unless the state is one where progress is reported.
            if (getStateValue() != 3
                 && getStateValue() != 2
                 && getStateValue() != 5
                 && getStateValue() != 9
                 && getStateValue() != 8) {
                // Each value is written only when it differs from 0, so attributes that are
                // already clear are not rewritten. A header value of 0 is the IDLE header.
                if (getProgressHeaderValue() != 0) {
                    if (Trace.valid(this.getClass(), 22)) {
                        Trace.debug(this.getClass(), 22, "UpgradePackageMoImpl(MoData recoveredData)", "Setting progressHeader to IDLE.");
                    }
                    setProgressHeaderValue(0);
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

}
