/*
 * Runs one named upgrade trigger step in two phases: executeOp first publishes a
 * progress-information event whose type is chosen from the trigger name, then asks the trigger
 * central service, looked up through the service locator, to issue the trigger with the
 * supervision time and the upgrade package MO's current state value. A failure while publishing,
 * or a false answer from the trigger central, ends the step with a SAXException. executeOp is
 * synchronized, so concurrent calls on one instance run one after another.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.trigger;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerApplicationUniqueInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerConfirmedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerConvertInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerExecuteInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerFinishInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerInitiateInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerPreloadInformation;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

public final class TriggerOp implements ExecutableOp {

	/**
	 * Trigger name used both to pick the progress event type and as the name sent to the trigger
	 * central; if it is null, the first equalsIgnoreCase call throws, and that is wrapped into a
	 * SAXException.
	 */
	String subSpec;
	/**
	 * Default used by the two-argument constructor; passed unchanged to issueTrigger.
	 */
	int supervisionTime = 3600;
	/**
	 * The MO's state value is read when the trigger is sent, not when this op is built; if the MO
	 * is null, the send phase throws a runtime exception, not a SAXException.
	 */
	UpgradePackageMoExtended myUP_Mo = null;

	// ---------------------------------------------------------------------------------------

	public TriggerOp(final String subSpec,final UpgradePackageMoExtended theUP_Mo) {
		if(Trace.valid(getClass(),20)){Trace.debug(getClass(),20,"TriggerOp ( String subSpec )",
				"subSpec: "+subSpec);}
		this.subSpec = subSpec;
		this.myUP_Mo = theUP_Mo;
	} // end public TriggerOp

	// ---------------------------------------------------------------------------------------

	public TriggerOp(final String subSpec,final int aSupervisionTime,final UpgradePackageMoExtended theUP_Mo) {
		if(Trace.valid(getClass(),20)){Trace.debug(getClass(),20,"TriggerOp ( String subSpec, int aSupervisionTime )",
				"subSpec: "+subSpec+
				"\n\taSupervisionTime: "+aSupervisionTime);}
		this.subSpec = subSpec;		
		// Replaces the 3600 default for this op only.
		supervisionTime = aSupervisionTime;
		this.myUP_Mo = theUP_Mo;
	} // end public TriggerOp


	// ---------------------------------------------------------------------------------------

	public synchronized void executeOp(final ActionListener observer) throws SAXException {
		if(Trace.valid(getClass(),20)){Trace.debug(getClass(),20,"executeOp ( ActionListener observer )",
				"observer: "+observer);}
		Trace.log1(getClass(),"executeOp( ActionListener observer )","Execute trigger '"+subSpec+"' operation.");
		//
		// First report the upgrade step as progress information:
		//
		try{
			// Names are matched ignoring case, so "preload" and "PreLoad" both pick the preload
			// event; the six fixed names are checked in order.
			if(subSpec.equalsIgnoreCase("INITIATE")) {
				ProgressInformationHandler.instance().firePropertyChange(
						NotifyingSystemUpgradePropertyName.ProgressInformation,
						new TriggerInitiateInformation(this)
				);
			}else if(subSpec.equalsIgnoreCase("PRELOAD")) {
				ProgressInformationHandler.instance().firePropertyChange(
						NotifyingSystemUpgradePropertyName.ProgressInformation,
						new TriggerPreloadInformation(this)
				);
			}else if(subSpec.equalsIgnoreCase("CONVERT")) {
				ProgressInformationHandler.instance().firePropertyChange(
						NotifyingSystemUpgradePropertyName.ProgressInformation,
						new TriggerConvertInformation(this)
				);
			}else if(subSpec.equalsIgnoreCase("FINISH")) {
				ProgressInformationHandler.instance().firePropertyChange(
						NotifyingSystemUpgradePropertyName.ProgressInformation,
						new TriggerFinishInformation(this)
				);
			}else if(subSpec.equalsIgnoreCase("EXECUTE")) {
				ProgressInformationHandler.instance().firePropertyChange(
						NotifyingSystemUpgradePropertyName.ProgressInformation,
						new TriggerExecuteInformation(this)
				);
			}else if(subSpec.equalsIgnoreCase("CONFIRMED")) {
				ProgressInformationHandler.instance().firePropertyChange(
						NotifyingSystemUpgradePropertyName.ProgressInformation,
						new TriggerConfirmedInformation(this)
				);
			}else{
				// Any name outside the six fixed ones is reported as an application-unique trigger
				// that carries the name itself.
				ProgressInformationHandler.instance().firePropertyChange(
						NotifyingSystemUpgradePropertyName.ProgressInformation,
						new TriggerApplicationUniqueInformation(this,subSpec)
				);
			}
		}catch(Exception anUnexpectedError){
			// Every exception from publishing, including one from a null trigger name, is turned
			// into a SAXException holding only its toString, and the trigger is then never sent.
			Trace.error(getClass(),"executeOp( ActionListener observer )",
					"Exception caught when trying to inform about upgrade progress information"+
					"\n\ttrigger name: "+subSpec,
					anUnexpectedError);
			// An unrecoverable error has occurred
			throw new SAXException(anUnexpectedError.toString());
		}
		//
		//  Send trigger request to trigger central
		//
		if(!doSendToTriggerCentral()) {
			// Reached after the progress event has already been published, so a rejected trigger
			// still leaves that event behind.
			Trace.error(getClass(),"executeOp( ActionListener observer )",
					"Operation 'issueTrigger ( subSpec )' in class TriggerCentral returned unexpected result ( i.e. 'false' ), "+
					"Trigger name: "+subSpec);
			// An unrecoverable error has occurred
			throw new SAXException("Exception from trigger " +subSpec);
		} // end if
	} // end public void executeOp

	// -------------------------------------------------------------------------------------

	/**
	 * Calls TriggerCentrals issueTrigger method to sent out triggers.
	 * @return true if the trigger central accepted the trigger
	 */
	private boolean doSendToTriggerCentral() {
		if(Trace.valid(getClass(),20)){Trace.debug(getClass(),20,"doSendToTriggerCentral ( )");}
		// The service is looked up on every send, and the result of issueTrigger is returned
		// unchanged.
		if(((TriggerCentralHandlerInterface) ServiceLocatorFacade.getRepository().getService(TriggerCentralHandlerInterface.class)).
		issueTrigger(this.subSpec,supervisionTime,myUP_Mo.getStateValue())) {
			return true;
		}else{
			return false;
		}
	} // end private boolean doSendToTriggerCentral

} // end public final class TriggerOp
