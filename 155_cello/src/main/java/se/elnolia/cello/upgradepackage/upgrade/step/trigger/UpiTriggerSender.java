/*
 * Sends one upgrade trigger to the UPI proxy on its own thread and reports the outcome to an
 * upgrade master. The constructor starts the thread, and run blocks on a queue until
 * triggerIndicated stores the master and trigger name and enqueues the send command; run takes one
 * command and then ends. While a request is outstanding, the instance is registered with the proxy
 * for AUE progress and confirmed properties, and propertyChange turns each received value into a
 * C-AUE event for ProgressInformationHandler. The proxy later calls triggerResponse, which maps
 * the result code to triggerConfirmed(true or false) and removes the listeners. The exception is
 * result 3, which resends the request and keeps listening.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.trigger;

import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.su.froproxy.upi.UpgradeTriggerResultInformation;
import se.elnolia.cello.su.froproxy.upi.interfaces.AUE_ConfirmedInformation;
import se.elnolia.cello.su.froproxy.upi.interfaces.AUE_ConfirmedWithWarningInformation;
import se.elnolia.cello.su.froproxy.upi.interfaces.AUE_FailureInformation;
import se.elnolia.cello.su.froproxy.upi.interfaces.AUE_ProgressInformation;
import se.elnolia.cello.su.froproxy.upi.interfaces.AUE_TimeoutInformation;
import se.elnolia.cello.su.froproxy.upi.interfaces.OsaUpiProxyAccess;
import se.elnolia.cello.su.froproxy.upi.interfaces.TriggerListener;
import se.elnolia.cello.su.froproxy.upi.interfaces.UPI_ProxyPropertyName;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.AueCfmWithWarningInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.AueFailureInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.AueProgressInfo;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfAUE;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 * Because run handles one command and returns, each instance serves a single trigger.
 */
public class UpiTriggerSender extends Thread
implements UpgradeParticipator,PropertyChangeListener,TriggerListener{
	
	/**
	 * Hands the command from the triggerIndicated caller to this instance's own thread.
	 */
	private BlockingQueue inQueue = new BlockingQueue();
	private UpgradeMaster master;
	/**
	 * Passed with every send request, including resends after result 3.
	 */
	private int timeout;
	private String triggerName;
	
	/**
	 * The only command run acts on; any other value is only logged.
	 */
	private static final int SEND_TRIGGER_TO_UPI_FRO       = 1;

	// ---------------------------------------------------------------------------------------
	
	public UpiTriggerSender(int timeout){
		if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"UpiTriggerSender(int timeout)",
    			"\ttimeout: "+timeout);}
		this.timeout = timeout;
		// The thread starts at once and waits in dequeue until triggerIndicated enqueues a
		// command.
		start();
	}
	
	// ---------------------------------------------------------------------------------------
	
	/**
	 * This method is called from the UPI proxy whenever a C-AUE wants to indicate progress, confirmation,
	 * warning, failure or timeout information.
	 */
	public void propertyChange(PropertyChangeEvent aPropertyChangeEvent){
		 if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"propertyChange(PropertyChangeEvent aPropertyChangeEvent)");}
	        try{
	        	// Dispatches on the runtime type of the new value to the matching overload; values
	        	// of any other type are only logged.
	        	if(aPropertyChangeEvent.getNewValue() instanceof AUE_ProgressInformation) {
	        		invokeHandlePropertyChange((AUE_ProgressInformation) aPropertyChangeEvent.getNewValue()); 
	        	}else if(aPropertyChangeEvent.getNewValue() instanceof AUE_ConfirmedInformation) {
	         		invokeHandlePropertyChange((AUE_ConfirmedInformation) aPropertyChangeEvent.getNewValue()); 
	         	}else if(aPropertyChangeEvent.getNewValue() instanceof AUE_ConfirmedWithWarningInformation) {
	         		invokeHandlePropertyChange((AUE_ConfirmedWithWarningInformation) aPropertyChangeEvent.getNewValue()); 
	        	}else if(aPropertyChangeEvent.getNewValue() instanceof AUE_FailureInformation) {
	        		invokeHandlePropertyChange((AUE_FailureInformation) aPropertyChangeEvent.getNewValue()); 
	        	}else if(aPropertyChangeEvent.getNewValue() instanceof AUE_TimeoutInformation) {
	        		invokeHandlePropertyChange((AUE_TimeoutInformation) aPropertyChangeEvent.getNewValue()); 
	        	}else{
	         		Trace.info(this.getClass(),"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
	         				"Unknown type of property change value received (ignored)."+
	         				"aPropertyChangeEvent: " + aPropertyChangeEvent);
	        	} // end if
	        }catch(Throwable aThrowable){
	    		// Every Throwable is logged and swallowed, so no error from a callback reaches the
	    		// proxy.
	    		Trace.warning(this.getClass(),"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
	    				"Throwable caught, message (ignored): " + aThrowable.toString());
	        	Trace.flushToTraceFile();
	    	}//end try catch
		}	    
	
    //------------------------------------------------------------------------------------------------------
	
	/**
	 * The actual logic for handling a callback with "Progress Information"
	 * @param anAUE_ProgressInformation
	 */
	private void invokeHandlePropertyChange(AUE_ProgressInformation anAUE_ProgressInformation) {
		if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"invokeHandlePropertyChange ( AUE_ProgressInformation anAUE_ProgressInformation )",
				"anAUE_ProgressInformation: "+anAUE_ProgressInformation);}

		// Forwards the AUE's additional information and name as a C-AUE progress event.
		ProgressInformationHandler.instance().firePropertyChange(
		 	 	NotifyingSystemUpgradePropertyName.ProgressInformation,
		 	 	new AueProgressInfo(
		 	 			this,
		 	 			anAUE_ProgressInformation.getAdditionalInformations(),
		 	 			anAUE_ProgressInformation.aueName,
		 	 			TypeOfAUE.C_AUE
		 	 	)
		 	 );
		
	} // end private void invokeHandlePropertyChange
	
    //------------------------------------------------------------------------------------------------------

	/**
	 * The actual logic for handling a callback with "Confirmed Information"
	 * @param anAUE_ConfirmedInformation
	 */
	private void invokeHandlePropertyChange(AUE_ConfirmedInformation anAUE_ConfirmedInformation) {
		// A plain confirmation publishes nothing; success reaches the master only through
		// triggerResponse.
		if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"invokeHandlePropertyChange ( AUE_ConfirmedInformation anAUE_ConfirmedInformation )",
				"anAUE_ConfirmedInformation: "+anAUE_ConfirmedInformation);}
		
				// NOP
		
	} // invokeHandlePropertyChange
	
    //--------------------------------------------------------------------------------------------------------------
	
	/**
	 * The actual logic for handling a callback with "Warning Information"
	 * @param anAUE_ConfirmedWithWarningInformation
	 */
	private void invokeHandlePropertyChange(AUE_ConfirmedWithWarningInformation anAUE_ConfirmedWithWarningInformation) {
		if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"invokeHandlePropertyChange ( AUE_ConfirmedWithWarningInformation anAUE_ConfirmedWithWarningInformation )",
				"anAUE_ConfirmedWithWarningInformation: "+anAUE_ConfirmedWithWarningInformation);}

		// A confirmation with warning is published as its own event type, not as a failure.
		ProgressInformationHandler.instance().firePropertyChange(
		 	 	NotifyingSystemUpgradePropertyName.ProgressInformation,
		 	 	new AueCfmWithWarningInfo(
		 	 			this,
		 	 			anAUE_ConfirmedWithWarningInformation.getAdditionalInformations(),
		 	 			anAUE_ConfirmedWithWarningInformation.aueName,
		 	 			TypeOfAUE.C_AUE
		 	 	)
		);
		
	} // invokeHandlePropertyChange
	
	//--------------------------------------------------------------------------------------------------------------

	/**
	 * The actual logic for handling a callback with "Failure Information"
	 * @param anAUE_FailureInformation
	 */
	private void invokeHandlePropertyChange(AUE_FailureInformation anAUE_FailureInformation) {
		if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"invokeHandlePropertyChange ( AUE_FailureInformation anAUE_FailureInformation )",
				"anAUE_FailureInformation: "+anAUE_FailureInformation);}

		ProgressInformationHandler.instance().firePropertyChange(
		 	 	NotifyingSystemUpgradePropertyName.ProgressInformation,
		 	 	new AueFailureInfo(
		 	 			this,
		 	 			anAUE_FailureInformation.getAdditionalInformations(),
		 	 			anAUE_FailureInformation.aueName,
		 	 			TypeOfAUE.C_AUE
		 	 	)
		);
		
	} // invokeHandlePropertyChange
	
    //--------------------------------------------------------------------------------------------------------------

	/**
	 * The actual logic for handling a callback with "Timeout Information"
	 * @param anAUE_TimeoutInformation
	 */
	private void invokeHandlePropertyChange(AUE_TimeoutInformation anAUE_TimeoutInformation) {
		if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"invokeHandlePropertyChange ( AUE_TimeoutInformation anAUE_TimeoutInformation )",
				"anAUE_TimeoutInformation: "+anAUE_TimeoutInformation);}

		// A timeout is published with the same AueFailureInfo type as a failure, so receivers
		// cannot tell the two apart by event type.
		ProgressInformationHandler.instance().firePropertyChange(
	 	 	NotifyingSystemUpgradePropertyName.ProgressInformation,
	 	 	new AueFailureInfo(
	 	 			this,
	 	 			anAUE_TimeoutInformation.getAdditionalInformations(),
	 	 			anAUE_TimeoutInformation.aueName,
	 	 			TypeOfAUE.C_AUE
	 	 	)
		);
		
	} // invokeHandlePropertyChange
	
    //--------------------------------------------------------------------------------------------------------------

	public void triggerIndicated(UpgradeMaster aMaster, String aTriggerName){
		    		
			if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"triggerIndicated(UpgradeMaster master, String aTriggerName)",
						"\tmaster: "+aMaster+"\n\taTriggerName: "+aTriggerName);}
			// Both fields are set before the command is enqueued, because run and triggerResponse
			// read them later; a second call overwrites them, but its command is never taken,
			// since run dequeues only once.
			master = aMaster;
			triggerName = aTriggerName;
			inQueue.enqueue(new Integer(SEND_TRIGGER_TO_UPI_FRO));
		
	} // end public void triggerIndicated

    // ---------------------------------------------------------------------------------------

    public String participatorName(){
  		 if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"participatorName()");}
  		 // Returns the fully qualified class name, so every instance reports the same name.
  		 return this.getClass().getName();
    } // end public String participatorName

    // --------------------------------------------------------------------------------------------------------------

    public void run(){
    if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"run()");}
    try{
		// Blocks until triggerIndicated enqueues a command; the queued value must be an Integer.
		int cmd = ((Integer) inQueue.dequeue()).intValue();
		switch(cmd){
				// Listeners are added before the request is sent, so progress for this trigger is
				// not missed.
				case SEND_TRIGGER_TO_UPI_FRO:
					//
					// Start listen to C-AUE progress information and confirmed information
					//
					startListeningForPropertiesFromC_AUEs();
					try{
						sendTriggerRequest();
					}catch(Throwable aSendError){
						// If the send fails, the listeners are removed and failure is reported to
						// the master before the error is rethrown to the outer catch.
						stopListeningForPropertiesFromC_AUEs();
						master.triggerConfirmed(this,triggerName,false);
						throw aSendError;
					}
					break;
    			default:
    				Trace.warning(this.getClass(),"run()",
    						"Unexpected request received (do not know what to do!!! SHOULD NOT HAPPEN...)"+
							"\n\ttype: "+cmd);
		} // end switch
    }catch(Throwable aRuntimeError){
    	// Logs any error; after one command, successful or not, run returns and the thread ends.
    	Trace.error(this.getClass(),"run()",
    			"RuntimeError",
    			aRuntimeError);
    }// end try catch
    } // end public void run

	// ---------------------------------------------------------------------------------------

    /**
     * Method for sending a trigger request
     * @throws FroNotAccessibleException
     */
	private void sendTriggerRequest() throws FroNotAccessibleException {
		if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"sendTriggerRequest()");}
		// Passes this instance as the TriggerListener, so the proxy's answer arrives in
		// triggerResponse.
		try{
			((OsaUpiProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaUpiProxyAccess.class)).
			sendOsaUpiStartUpgradeTriggReq(triggerName,this.timeout,this);
		}catch(FroNotAccessibleException aFroAccessError){
			throw aFroAccessError;
		} // end try catch
	}

	// ---------------------------------------------------------------------------------------
	
    public void triggerResponse(UpgradeTriggerResultInformation anUpgradeTriggerResultInformation){
		if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"triggerResponse(UpgradeTriggerResultInformation anUpgradeTriggerResultInformation)",
				"anUpgradeTriggerResultInformation: "+anUpgradeTriggerResultInformation);}
		// Tracks whether the request was sent again, which decides in finally whether the
		// listeners stay attached.
		boolean resent = false;
		try{
    		// Result codes: 0 and 4 are success, 1 and 2 are failure logged as an error, 3 means
    		// send again, and any other code is failure logged at debug level. For example, 4
    		// passes isResultOK_WithWarning, so the master gets true and the listeners are
    		// removed.
    		if(anUpgradeTriggerResultInformation.result == 0) {
    			master.triggerConfirmed(this,triggerName,true);
    		}else if(isResultOK_WithWarning(anUpgradeTriggerResultInformation.result)) {
    			master.triggerConfirmed(this,triggerName,true);
    		}else if((anUpgradeTriggerResultInformation.result == 1)||
    				(anUpgradeTriggerResultInformation.result == 2)){
    			Trace.error(this.getClass(),"triggerResponse(UpgradeTriggerResultInformation anUpgradeTriggerResultInformation)",
    					"\n\tanUpgradeTriggerResultInformation.result: "+anUpgradeTriggerResultInformation.result+
    					"\n\taNoOfNotReady: "+anUpgradeTriggerResultInformation.noOfNotReady+
    					"\n\taSizeOfNameList: "+anUpgradeTriggerResultInformation.sizeOfNameList+
    					"\n\taNameList: [ "+anUpgradeTriggerResultInformation.nameList+" ]"+
    					"\n\ttriggerName: "+triggerName+
    					"\n\taTimeout: "+timeout);
    			master.triggerConfirmed(this,triggerName,false);
    		}else if(anUpgradeTriggerResultInformation.result == 3){
    			//
    			// Send the request once more since an RPU switch has occurred
    			//
	            if(Trace.valid(this.getClass(),22)){Trace.debug(this.getClass(),22,"triggerResponse(UpgradeTriggerResultInformation anUpgradeTriggerResultInformation)",
	            		"Send the trigger request once more time since a RPU switch has occured."+
            			"\n\tanUpgradeTriggerResultInformation.result: "+anUpgradeTriggerResultInformation.result+
            			"\n\taNoOfNotReady: "+anUpgradeTriggerResultInformation.noOfNotReady+
            			"\n\taSizeOfNameList: "+anUpgradeTriggerResultInformation.sizeOfNameList+
            			"\n\taNameList: [ "+anUpgradeTriggerResultInformation.nameList+" ]"+
            			"\n\ttriggerName: "+triggerName+
            			"\n\taTimeout: "+timeout
	            );}
    			// Each result of 3 causes another send, and the listeners stay attached until some
    			// other result arrives; if this send throws, resent stays false, so the catch
    			// reports failure and finally removes the listeners.
    			sendTriggerRequest();
    			resent = true;
    		}else {
	            if(Trace.valid(this.getClass(),22)){Trace.debug(this.getClass(),22,"triggerResponse(UpgradeTriggerResultInformation anUpgradeTriggerResultInformation)",
            			"\n\tanUpgradeTriggerResultInformation.result: "+anUpgradeTriggerResultInformation.result+
            			"\n\taNoOfNotReady: "+anUpgradeTriggerResultInformation.noOfNotReady+
            			"\n\taSizeOfNameList: "+anUpgradeTriggerResultInformation.sizeOfNameList+
            			"\n\taNameList: [ "+anUpgradeTriggerResultInformation.nameList+" ]"+
            			"\n\ttriggerName: "+triggerName+
            			"\n\taTimeout: "+timeout
	            );}
	    		// Any code other than 0 through 4 is reported as failure.
	    		master.triggerConfirmed(this,triggerName,false);
    		}
    	}catch(Throwable aThrowable){
			Trace.error(this.getClass(),"triggerResponse(UpgradeTriggerResultInformation anUpgradeTriggerResultInformation)",
					"Throwable caught. Reporting AUE trigger failure"+
					"\n\tanUpgradeTriggerResultInformation.result: "+anUpgradeTriggerResultInformation.result+
					"\n\taNoOfNotReady: "+anUpgradeTriggerResultInformation.noOfNotReady+
					"\n\taSizeOfNameList: "+anUpgradeTriggerResultInformation.sizeOfNameList+
					"\n\taNameList: [ "+anUpgradeTriggerResultInformation.nameList+" ]"+
					"\n\ttriggerName: "+triggerName+
					"\n\taTimeout: "+timeout
					,aThrowable);
			// Also reached when triggerConfirmed itself throws, so the master can get a false
			// after a true for the same trigger.
			master.triggerConfirmed(this,triggerName,false);
    	}finally {
    		//
    		// Unless the request was resent, we stop listen to C-AUE progress indications and confirmation indications
    		//
    		if(!resent){
    			// Runs after every outcome except a successful resend, so a finished trigger no
    			// longer receives C-AUE properties.
    			stopListeningForPropertiesFromC_AUEs();
    		}
    	}
	} // public void triggerResponse

	//------------------------------------------------------------------------------------------------------
	  
	private void startListeningForPropertiesFromC_AUEs() {
		if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"startListeningForPropertiesFromC_AUEs()");}
		try{
			// Only the progress and confirmed properties are subscribed; if adding fails, it is
			// only logged, and the trigger is still sent without listening.
			OsaUpiProxyAccess theOsaUpiProxyAccess = (OsaUpiProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaUpiProxyAccess.class);
	    	theOsaUpiProxyAccess.addPropertyChangeListener(UPI_ProxyPropertyName.AUE_Progress,this);
	    	theOsaUpiProxyAccess.addPropertyChangeListener(UPI_ProxyPropertyName.AUE_Confirmed,this);
		}catch(Throwable aThrowable){
    		Trace.warning(this.getClass(),"startListeningForPropertiesFromC_AUEs()",
    				"Failed to add upgrade logic as listener for progress indications and confirmation indications from C-AUEs (ignored)."+
    		        "Throwable data: "+aThrowable);
		}
	}
	 
	//------------------------------------------------------------------------------------------------------

	private void stopListeningForPropertiesFromC_AUEs() {
		if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"stopListeningForPropertiesFromC_AUEs()");}
		try{
			// Mirrors the subscription; a failure to remove is only logged.
			OsaUpiProxyAccess theOsaUpiProxyAccess = (OsaUpiProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaUpiProxyAccess.class);
			theOsaUpiProxyAccess.removePropertyChangeListener(UPI_ProxyPropertyName.AUE_Progress,this);
			theOsaUpiProxyAccess.removePropertyChangeListener(UPI_ProxyPropertyName.AUE_Confirmed,this);
		}catch(Throwable aThrowable){
    		Trace.warning(this.getClass(),"stopListeningForPropertiesFromC_AUEs()",
    				"Failed to remove upgrade logic as listener for progress indications and confirmation indications from C-AUEs (ignored)."+
    		        "Throwable data: "+aThrowable);
		}
	}
	  
    //------------------------------------------------------------------------------------------------------

	/**
	 * Checks whether the result code from the resource means "OK with warning".
	 *
	 * @return true if the result code is OK with warning
     */
	private boolean isResultOK_WithWarning(int resultCodeFromResource) {
		if(Trace.valid(this.getClass(),20)){Trace.debug(this.getClass(),20,"getUPI_ProxyVersion ()");}
		try{
			// Only code 4 counts as OK with warning.
			if(resultCodeFromResource == 4) {
				return true;
			}else{
				return false;
			}
		}catch(Throwable aThrowable){
    		Trace.warning(this.getClass(),"isResultOK_WithWarning ( int aResult )",
    				"Failed to detect if the result code from resource is OK with confirmed (assuming not...)."+
    		        "Throwable data: "+aThrowable);
    		return false;
		}
	}	

	// ---------------------------------------------------------------------------------------

} // end public class UpiTriggerSender
