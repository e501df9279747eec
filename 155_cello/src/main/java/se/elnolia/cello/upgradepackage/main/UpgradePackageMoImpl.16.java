package se.elnolia.cello.upgradepackage.main;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.create.UpgradePackageShadowCreator;
import se.elnolia.cello.upgradepackage.initiate.Initiator;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.main.event.supportedupgradetypesstatus.SupportedUpgradeTypesStatusEvent;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.StepLabel;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingUpgradePackagePropertyName;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * Managed object for one upgrade package. Attribute setters come in two kinds. Those taking a
 * Coordinator join the caller's transaction and leave the commit to the caller. Those without one
 * open, commit and on failure roll back a transaction of their own, and never propagate the error.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended,VerifyClientInterface, UpgradeClientInterface, InstallClientInterface,
		ConfigurationServiceClientInterface,PropertyChangeListener,UpgradePackageProductData,UpdateClientInterface,UpgradePackageAccess,CelloConfigurationServiceListenerInterface,ControllerClientInterface,ShrinkClientInterface,EventClientInterface {

	/**
	 * Holds the state to report while the stored "state" attribute differs from what was last
	 * announced. -1 means no such value is held. setStateValueOnlyNotification sets it without
	 * writing the attribute. setStateValueNoNotification saves the stored value here before its
	 * first overwrite. setState and setStateValue clear it back to -1.
	 */
	private int myTrueState = -1;

	private IntegerAttribute state;
	private StringAttribute upFilePathOnFtpServerAttr; 
	/**
	 * Static, so this flag is shared by every instance. setTraceActive acts only when the
	 * requested value differs from it.
	 */
	private static boolean traceActive = false;

	private ValidSequencesInformation mySupportedUpgradeTypesStatus = null;

	private StringAttribute myTypeOfUpgradePackage = null;
	private StringAttribute myUP_CompatibilityIndex = null;
	private StringAttribute myStepLabel = null;
	private IntegerAttribute mySU_LogicCompatibilityIndex = null;
	private StringAttribute mySU_LogicName = null;
	private IntegerAttribute myOngoingActionID = null;
	private IntegerAttribute myTotalSumOfInstalledLMs=null;
	private BooleanAttribute myIsMergeOfUCF_Successfull=null;
	private StringAttribute  myDynamicClassPathDirFilePath=null;

	private IntegerAttribute myUpgradeActionExecuting= null;

	private MoData data;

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

	@Override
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

}
