/*
 * Resets the current upgrade package MO when it is found in INSTALL_EXECUTING. Its state becomes
 * UPGRADE_COMPLETED, its progress header IDLE and its progress count and total 0, and the change
 * is logged. The MO is fetched anew through ServiceFinder on each execute call, and any other
 * state leaves it untouched.
 */
package se.elnolia.cello.upgradepackage.main;

import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * <pre>
 * Logic to set correct state and progress in active UP
 *
 */
public class StateHandlingInUP {
	
 	
	/**
	 * Constructor
	 * 
	 */
	 public StateHandlingInUP( ){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "StateHandlingInUP()");}
	}
	
	public void execute(){
		
		if(Trace.valid( this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "execute()");
		 }
		
		try {
			
			UpgradePackageMoExtended theCurrentUP_MO = 
						ServiceFinder
						.getConfigurationVersionMO_HandlerInterface()
						.getCurrentUpgradePackage(null);
			
			// A null current upgrade package means there is nothing to reset, and execute returns
			// without logging anything.
			if(theCurrentUP_MO != null){
				// state 5 is re-set to state 7 and the progress attributes to 0
				if(theCurrentUP_MO.getState(null) ==
					EnumUpgradePackageState.INSTALL_EXECUTING){
					
		            // The four setters are called one after another with no enclosing transaction
		            // here, so a Throwable from a later setter does not undo the ones already
		            // called.
		            theCurrentUP_MO.setStateValue(
		            							  	EnumUpgradePackageState.UPGRADE_COMPLETED);
		            theCurrentUP_MO.setProgressHeaderValue(
		            									  	EnumUpgradeProgressInformation.IDLE);
		            theCurrentUP_MO.setProgressCountValue(
		            								 	0);
		            theCurrentUP_MO.setProgressTotalValue(
		            								 	0);

		            Trace.log1(
		                       this.getClass(),
		                       "execute()",
		                       new StringBuffer().append(
		                                                 "Following attributes have been re-set:").append(
		                                                                                                  "\n\tstate: UpgradeCompleted").append("\n\tprogressHeader: 0").append(
		                                                                                                                                                                              "\n\tprogressCount: 0").append("\n\tprogressTotal: 0")
		                                                                                                                                                                              .toString());
					
				}
			}
		} catch (Throwable e) {
			// Every Throwable, including a failed lookup of the MO, is swallowed and logged at
			// info level without its details, so callers see no failure.
			Trace.info(	this.getClass(), 
						"execute()", 
						"Throwable caught (failed to verify the state in active UP, ignored)");
		}
		
    }
	 
	 
}
