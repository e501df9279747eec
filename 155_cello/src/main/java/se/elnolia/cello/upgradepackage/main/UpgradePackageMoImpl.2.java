package se.elnolia.cello.upgradepackage.main;

import java.io.File;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.productinventory.ProductRepository;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.property.PropertyChangeSupport;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.create.BaseUP_Data;
import se.elnolia.cello.upgradepackage.create.UpgradePackageCreateAttributeData;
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
import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnUpgradePackagesContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataName;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended, 
      VerifyClientInterface, UpgradeClientInterface, InstallClientInterface, ConfigurationServiceClientInterface, PropertyChangeListener, UpgradePackageProductData,
      UpdateClientInterface, UpgradePackageAccess, CelloConfigurationServiceListenerInterface, ControllerClientInterface, ShrinkClientInterface, EventClientInterface {

  // Upgrade Coordinator
  private UpgradeCoordinator upCoordinator;

  // Property change support
  private PropertyChangeSupport myPropertyChangeSupport = null;

  // Attribute handlers
  private AttributePiusUpgradeInformationHandler myAttributePiusUpgradeInformationHandler = null;
  private AttributeRequestedTypeOfUP_Handler myAttributeRequestedTypeOfUP_Handler = null;
  private AttributeInstalledTypeOfUP_Handler myAttributeInstalledTypeOfUP_Handler = null;
  private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;
  private AttributeActualTypeOfUP_Handler myAttributeActualTypeOfUP_Handler = null;
  private BooleanAttribute myIsUP_ToBeTreatedAsA_SelectiveUP = null;
  private AttributeHSI_VariantHandler myAttributeHSI_VariantHandler = null;
  private ValidSequencesInformation mySupportedUpgradeTypesStatus = null;

  // MO Data
  private MoData data;
  private StringAttribute userLabel;
  /** Object reference object dn to the loadmodules used by the upgrade package */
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
  private IntegerAttribute state;
  private IntegerAttribute progressTotal;
  private IntegerAttribute progressCount;
  /** Progress of verify/upgrade/confirm. */
  private IntegerAttribute progressHeader;
  /** A string to indicate the upgrade package. */
  private StringAttribute upgradePackageDocumentId;
  /** Base upgrade package data. */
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
  /** Automatically created CV. */
  private BooleanAttribute autoCreatedCV;
  /** Automatically created CV used to do the rollback of the last upgrade package. */
  private BooleanAttribute rollbackCV;
  /** This attribute contain the information on all PIUs that might be affected by restart. */
  private SequenceAttribute myPIUsAffectedByReboot;
  /** Means that moving programs is not reliable before restart. */
  private BooleanAttribute myNoReliableProgramMove;
  private IntegerAttribute startupDelay;
  /** Indicate Node ordered to perfrom restart. */
  private BooleanAttribute myNodeRestartRequested;
  /** The attribute gets value true, if upgrade package is supplied with plug and play feature. */
  private BooleanAttribute myPlugAndPlayAutoConfigurationIsAllowed;

  private File upgradeControlFile;
  private BlockingQueue upgradeQueue;

  private SequenceAttribute myBasedOnUpgradePackages = null;
  private StringAttribute myUP_CompatibilityIndex = null;

  /** CPP UP version which was used by node when it was created. */
  private StructAttribute myCPP_UP_Version = null;

  /** Result of action to track action parallelism */
  private SequenceAttribute myActionResult = null;

  private SequenceAttribute faultyPIUsLockedByUpgrade = null;

  private SequenceAttribute nonSupportedPIUsLockedByUpgrade = null;

  private SequenceAttribute nonSupportedPIUsLockedBeforeUpgrade = null;

  private SequenceAttribute faultyPIUsLockedBeforeUpgrade = null;
  
  /** If a SU CV is created for piu upgrade */
  private BooleanAttribute myIsSU_CV_ForPiuUpgradeCreated;
  
  /** This attribute will contain remained old programs in case of PIUI. */
  private SequenceAttribute myRemainedOldPrograms = null;
  
  private StringAttribute myStepLabel = null;
  
  private IntegerAttribute myMaxTimeBetweenUpgradeEvents = null;
  
  private BooleanAttribute mySendEvents = null;
  
  /** Trace set enabled */
  private BooleanAttribute myTraceActive = null;

   /* contains the SU_Logic Compatibility Index of the SU_Logic the current UP is based on */
  private IntegerAttribute mySU_LogicCompatibilityIndex = null;
  
  /* contains the SU_Logic name that should be used to create this SU*/
  private StringAttribute mySU_LogicName = null;
  
  /* The total number of steps in the sequence*/
  private IntegerAttribute myTotalNumberOfStepsInSequence = null;
  
  /* The current step number in the sequence*/
  private IntegerAttribute myCurrentStepNumberInSequence = null;
  
  /* LMs installed by this UP */
  private SequenceAttribute mySU_LMs = null;
  
  /* Product data of the LMs installed by this UP */
  private SequenceAttribute mySU_LMsProductDatas = null;
  
  /* The directory path in where we should store the dynamic class path libraries*/
  private StringAttribute myDynamicClassPathDirFilePath = null;
  
  /* The ID of the ongoing action in UP (for avoiding parrallel action execution)*/
  private IntegerAttribute myOngoingActionID = null;
  
  /* Holds information on wether installation is to be done even if LM is already installed */
  private BooleanAttribute myIsForcedInstall = null;
  
  /* This attribute holds information of the previous state that UP was in, before the new state is set. */
  private IntegerAttribute myPreviousState = null;
  
  /* This attribute holds information about total number of LMs in UP. */
  private IntegerAttribute myTotalSumOfInstalledLMs = null;
  
  /* Holds information wether UCF merge was successfull or not(Only valid for HSI upgrade). */
  private BooleanAttribute myIsMergeOfUCF_Successfull = null;
  
  /* This attribute holds information of the previous total state before pre upgrade was started. */
  private IntegerAttribute myPreUpgradeState = null; 
  
  private LongAttribute myPreviousJavaHeapSize = null;
  
  private IntegerAttribute myUpgradeActionExecuting = null;

  /**  The SU execute: the removed java SUs in pre upgrade session. */
  private SequenceAttribute myRemovedJavaLMs_AtPreUpgrade = null;
  
  /**  Indicate that it is the deleting of an java UP in progress or finished. */
  private BooleanAttribute myIsDeleteUP_InProgress = null;
  
  private IntegerAttribute myPreUpgradeExecutedInPhase = null;
  
  /** The list of png dlls string */
  private SequenceAttribute myDynamicClassPath = null;
  
  /** The tmp list of action result datas when verify step started. */
  private SequenceAttribute myTmpActionResultDatas = null; 
  
  /** indicates if lms are installed in the frame of verify UPL*/
  private BooleanAttribute myLMsInstalledInVerifyStep = null;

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
      state = new IntegerAttribute( "state", false, 4 );      
      data.registerPersistentAttr( state );
    }
    else {
      state = new IntegerAttribute( "state", false, 0 ); 
      data.registerPersistentAttr( state );
      
    }

    // progressHeader
    progressHeader = new IntegerAttribute( "progressHeader", false, 0 );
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
    myPreUpgradeState = new IntegerAttribute( "preUpgradeState", true, 0);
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

    data.setRevision(9000);
    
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
    
}
