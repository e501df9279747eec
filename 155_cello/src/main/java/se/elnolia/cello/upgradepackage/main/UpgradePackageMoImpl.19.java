package se.elnolia.cello.upgradepackage.main;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeInstalledTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ChecksumErrorLoadModuleContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallRequestedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingUpgradePackagePropertyName;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.eventhandler.InstallEventHandler;
import se.elnolia.cello.upgradepackage.util.eventhandler.RestoreSU_EventHandler;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.Verifier;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyInformationConfirmedEvent;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;

/**
 * Upgrade package MO. It keeps its own attributes in data, and each attribute read or write first
 * joins a transaction through data.handleTransaction.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended,
        VerifyClientInterface, UpgradeClientInterface, InstallClientInterface,
        ConfigurationServiceClientInterface, PropertyChangeListener,
        UpgradePackageProductData, UpdateClientInterface, UpgradePackageAccess,
        CelloConfigurationServiceListenerInterface,
        ControllerClientInterface,
        ShrinkClientInterface, EventClientInterface{

    /**
     * Trouble programs collected during one remove loop.
     */
    private Vector myNewTroublePrograms = null;
    
    /**
     * Sent as typeOfUpgrade in every verify request built by this class.
     */
    private TypeOfUpgrade myTypeOfUpgrade = TypeOfUpgrade.Upgrade;
    
    /**
     * Never null here. It starts empty and is only copied out through cloneOmittVerifyChecks.
     */
    private int[] myOmittVerifyUpgradeChecks = new int[0];
    
    /**
     * Gates verifyResponse: confirmed verify events are applied only while this is true.
     */
    private boolean upgradeExecuting = false;
    
    /**
     * Event handler for progress indication during installation.
     */
    private InstallEventHandler myInstallEventHandler = null;
    
    /**
     * Event handler for restoreSU events.
     */
    private RestoreSU_EventHandler myRestoreSU_EventHandler = null;
    
	private AttributeInstalledTypeOfUP_Handler myAttributeInstalledTypeOfUP_Handler = null;
	
	private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;
	
    private MoData data;

    private StringAttribute currentSequence;
    private StringAttribute currentCase;
    private StringAttribute confirmTimer;
    
    /**
     * The programs that remains to do something to after an update has been
     * done (for trouble programs).
     */
    private SequenceAttribute myRemainedOldPrograms = null;

    /**
     * Defines if the trace between the MO and the Up should be active or not.
     */
    private BooleanAttribute myTraceActive = null;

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
			if( theState == 9 ){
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
			if( theState == 0 ||
					theState == 6 ||
					theState == 4 ){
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
		if( AlarmManager.getReporter().getActiveAlarm( 197, this ) == null ){
			AlarmManager.getReporter().raiseAlarm(
					197, 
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
			if( AlarmManager.getReporter().getActiveAlarm( 197, this ) != null ){
				AlarmManager.getReporter().ceaseAlarm(
						197, this );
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
		BlockingVerifyRequestEvent verifyRequest =
			new BlockingVerifyRequestEvent(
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
		return verifyRequest;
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
        return new Integer( 9000 );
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
    
}
