/*
 * Reports the outcome of load module supervision once the configuration service signals that it is
 * running. initiate registers the instance as a listener on an observer from
 * CelloConfigurationServiceStatusObserverFactory. The observer's csUpAndRunning callback runs
 * execute, which fires a LoadModuleSupervision property change carrying a success flag through the
 * ProgressInformationHandler singleton, and then deregisters the listener. execute makes no check
 * of its own before reporting success: the event with false is fired only if firing the success
 * event throws.
 */
package se.elnolia.cello.upgradepackage.lmsupervisor;

import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceStatusObserverFactory;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 * <pre>
 * Listens to the CelloConfigurationServiceStatusObserver and, on receiving the signal "cs up and running",
 * reports the result of the LM supervision through the ProgressInformationHandler.
 *
 */
public class LoadModuleMoSupervisor
implements LoadModuleMoSupervisorInterface, CelloConfigurationServiceListenerInterface{

	/**
	 * Constructor
	 *
	 */
	public LoadModuleMoSupervisor(){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "ModuleMoSupervisor()");}	
	}
	
//######## LoadModuleMoSupervisorInterface implementation ###########################################################		

	/**
	 * Registers this instance as listener at the CelloConfigurationServiceStatusObserver
	 */
	public void initiate(){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "initiate()");
		}
		
		// Any Throwable from registration is logged as a warning and swallowed, so initiate does
		// not fail its caller. In that case this registration never triggers csUpAndRunning, and a
		// result is reported only if execute is called directly.
		try{
			CelloConfigurationServiceStatusObserverFactory
			.instance()
			.createObserver()
			.addAsListener(this);
		}catch(Throwable loc_throwable){
			Trace.warning(this.getClass(),
							"initiate()",
							new StringBuffer()
							.append("Throwable caught (is ignored due to noting to do...)\n")
							.append("\tThrowable data: ").append(loc_throwable)
							.toString());
		}
	}
	
	
	
//######## CelloConfigurationServiceListenerInterface implementation #################################################	

	/**
	 * Called when the configuration service is up and running; runs the supervision.
	 */
	public void csUpAndRunning(){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "csUpAndRunning()");
		}
		
		// execute is public and can also be called without waiting for the callback; the callback
		// adds only the trace line.
		this.execute();
	}
	
	public void execute(){
		if(	Trace.valid(	this.getClass(), 
				20)){
			Trace.debug(this.getClass(), 20, "execute()");
		}

		try{
			// The inner catch turns any Throwable from firing the success event into a second
			// firing with false. A Throwable thrown by that second firing escapes to the caller,
			// after the finally block has run.
			try{
				// Supervision of LM completed, no reported un-consistent LM's
				if(	Trace.valid(	this.getClass(), 
						20)){
					Trace.debug(
							this.getClass(),
							20,
							"execute()",
							new StringBuffer()
							.append("Fires the property: ").append(NotifyingSystemUpgradePropertyName.LoadModuleSupervision)
							.append("With info stating successfully execution of the LM supervision.")
							.toString());
				}

				ProgressInformationHandler
				.instance().firePropertyChange(	NotifyingSystemUpgradePropertyName.LoadModuleSupervision, 
						new LoadModuleSupervisionInformationEvent(this,	true));

			}//try
			catch(Throwable loc_throwable){
				Trace.warning(	this.getClass(),
						"execute()",
						new StringBuffer()
						.append("Throwable caught (ignored due to can't do anything about the problem).\n")
						.append("\tThrowable data: ").append(loc_throwable)
						.toString());
				
				if(	Trace.valid(	this.getClass(), 
						20)){
					Trace.debug(
							this.getClass(),
							20,
							"execute()",
							new StringBuffer()
							.append("Fires the property: ").append(NotifyingSystemUpgradePropertyName.LoadModuleSupervision)
							.append("With info stating failure at execution of the LM supervision.")
							.toString());
				}

				ProgressInformationHandler
				.instance().firePropertyChange(	NotifyingSystemUpgradePropertyName.LoadModuleSupervision, 
						new LoadModuleSupervisionInformationEvent(this,	false));

			}//catch	
		}//try
		finally{
			// Deregistration sits in finally so the listener is removed on both the success and
			// the failure path. Because createObserver is called again here, removal only reaches
			// the listener if the factory returns the same observer that initiate registered with.
			try{
				CelloConfigurationServiceStatusObserverFactory
					.instance()
					.createObserver()
					.removeAsListener(this);
			}catch(Throwable loc_throwable){
				Trace.warning(this.getClass(),
								"execute()",
								new StringBuffer()
								.append("Throwable caught when attempting to remove myself as listener from CelloConfigurationServiceStatusObserver(ignored).\n")
								.append("\tThrowable data: ").append(loc_throwable)
								.toString());
			}
		}//finally
	}
}
