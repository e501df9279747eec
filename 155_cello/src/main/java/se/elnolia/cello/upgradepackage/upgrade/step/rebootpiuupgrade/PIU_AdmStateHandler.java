/*
 * Sets the administrative state of plug-in units and, for units that implement
 * PlugInUnitMoSU_Access, waits until the PIU MO has reported each accepted setting. A caller
 * issues one setAdministrativeStateReq or setAdministrativeStateSwitchReq per unit, then calls
 * waitingForAdminStateToBeSet once. The first tracked request creates a BlockingQueue and starts
 * this object as its own handler thread. MO indications arriving through admStateHasBeenSet are
 * queued, and so is the caller's wait request, so only the handler thread updates the completed
 * list and decides success. The caller polls the volatile myContinueLoop flag, which the handler
 * thread clears, and then reads the volatile isAdmStatesSuccessfullySet. Both the caller and the
 * handler thread deregister this instance from PIU_AdmStateHandlerFactory when they finish.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import java.util.EventObject;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.eqaccess.PIU_AdmStateListenerAcessInterface;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * This class handles adm state setting of plug in units.
 */
public class PIU_AdmStateHandler extends Thread implements PIU_AdmStateListenerAcessInterface {
	/**
	 * Units whose tracked request the PIU MO handler accepted, meaning its upgrade call returned
	 * true. Entries are added on the caller's thread and read by the handler thread as the number
	 * of indications needed. Entries are not checked for duplicates here.
	 */
	private Vector myListOfPIUs = new Vector();
	/**
	 * Units from myListOfPIUs for which an indication has arrived; only the handler thread writes
	 * this list. Units are matched by toString and added at most once, so an indication for an
	 * untracked unit, or a repeated one, does not raise the count.
	 */
	private Vector myListOfPIUsWhereAdminStateHasBeenSet = new Vector();
	/**
	 * Result the waiting caller reads once myContinueLoop drops. It becomes true only when the
	 * handler thread sees the completed count reach the requested count, and is set to false on
	 * every failure path of that thread.
	 */
	private volatile boolean isAdmStatesSuccessfullySet = false;
	/**
	 * Handshake between the waiting caller, which raises it, and the handler thread, which clears
	 * it. It is volatile so the caller's polling loop sees the clear made on the other thread.
	 */
	private volatile boolean myContinueLoop = false;
	/**
	 * Assigned on the handler thread when the wait request is dequeued. While it is null,
	 * indications are recorded but never end the loop, so completion can only be declared after
	 * the caller has started waiting.
	 */
	private UpgradeablePIU_AdmStateListenerInterface
		myUpgradeablePIU_AdmStateListenerInterface = null;
	/**
	 * Created together with starting the thread and reset to null in the thread's finally block.
	 * Null therefore means either that no tracked request has been made yet or that the handler
	 * thread has ended.
	 */
	private BlockingQueue myBlockingQueue = null;
    
	/**
     * Constructor in PIU_AdmStateHandler.
     */
    public PIU_AdmStateHandler() {
		// Only names the thread; it is started later, by the first tracked set request.
		super("PIU_AdmStateHandler");
		if (Trace.valid(getClass(), 20)) {
	        Trace.debug(getClass(), 20,
								"PIU_AdmStateHandler ()");
		}			
    }

	 /**
     * This admStateHasBeenSet handles the adm state sets from the PIU MOs.
     * @param anUpgradeablePlugInUnit anUpgradeablePlugInUnit whose adm state has been set.
     */
	  public void admStateHasBeenSet(
		  				GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit) {
		if (Trace.valid(getClass(), 20)) {
	         Trace.debug(getClass(), 20,
							"admStateHasBeenSet(GenericUpgradeablePlugInUnit " +
							 "anUpgradeablePlugInUnit)",
							 "anUpgradeablePlugInUnit: " +
							 anUpgradeablePlugInUnit);
        }
		// Runs on the notifier's thread, so it only hands the unit to the handler thread through
		// the queue. When the queue is null, either before the first tracked request or after the
		// thread has ended, the indication is logged and dropped.
		if (myBlockingQueue != null) {
			myBlockingQueue.enqueue(new AdminStateHasBeenSetEvent(this,
				anUpgradeablePlugInUnit));
		} else {
			Trace.info(getClass(), "admStateHasBeenSet()", 
				"A notification regarding the adm state has been received " +
				"from a PIU MO when not expected (ignored).\n\t" +
				"myUpgradeablePIU_AdmStateListenerInterface: " + 
				myUpgradeablePIU_AdmStateListenerInterface + "\n\t" +
				"anUpgradeablePlugInUnit: " + anUpgradeablePlugInUnit + 
				"\n\t" + "myListOfPIUs: " + myListOfPIUs + "\n\t" + 
				"myListOfPIUsWhereAdminStateHasBeenSet: " +
					myListOfPIUsWhereAdminStateHasBeenSet);  
		}
    }

    /**
     * This methods implements that an user wait for adm state setting(s) to 
     * complete.
     * @param anUpgradeablePIU_AdmStateListenerInterface the callback interface
     * for the notification regarding that the administrative state 
     * setting is completed or not all indications from the PIU MOs has been 
     * received and the adm state setting of all PIUs is completed or not.
     */
	public void waitingForAdminStateToBeSet(
		UpgradeablePIU_AdmStateListenerInterface
										anUpgradeablePIU_AdmStateListenerInterface)
												throws PIU_AdmStateHandlerException {
        if (Trace.valid(getClass(), 20)) {
	        Trace.debug(getClass(), 20,
				"waitingForAdminStateToBeSet(UpgradeablePIU_AdmStateListener" +
				"Interface anUpgradeablePIU_AdmStateListenerInterface)",
				"anUpgradeablePIU_AdmStateListenerInterface: " + 
				anUpgradeablePIU_AdmStateListenerInterface);
        }
		// With no tracked PIUs there is nothing to wait for; a running handler thread is only told
		// to finish, then this handler is deregistered and the method returns.
		if (!myListOfPIUs.isEmpty()) {
			// A null queue while units are tracked means the handler thread has already ended,
			// since its finally block clears the queue. No indication can complete the wait any
			// more.
			if (myBlockingQueue == null) {
				Trace.error(getClass(),
					"waitingForAdminStateToBeSet(" +
					"UpgradeablePIU_AdmStateListenerInterface " +
					"anUpgradeablePIU_AdmStateListenerInterface)",
					"The queue used by the thread for handling of admin state " +
					"of an upgradeable PIU has been stopped.\n\t" +
					"Can't proceed the execution.");
				PIU_AdmStateHandlerFactory.instance().removePIU_AdmStateHandlers(
					this);
				throw new PIU_AdmStateHandlerException(
					"The queue used by the thread for handling of admin state " +
					"of an upgradeable PIU has been stopped.\n\t" +
					"Can't proceed the execution.\n\t" +
					"myUpgradeablePIU_AdmStateListenerInterface: " +
					myUpgradeablePIU_AdmStateListenerInterface);
			}
			// The flag must be raised before the wait request is queued, because the handler
			// thread may process the request at once and clear the flag. Raising it afterwards
			// could leave the polling loop with nobody left to clear it.
			myContinueLoop = true;
			myBlockingQueue.enqueue(new NotifyWhenAdmStateHasBeenSetEvent(this,
				anUpgradeablePIU_AdmStateListenerInterface)); 
			// Returns false when the handler thread left through one of its failure paths, which
			// clear the flag with the result set to false.
			if (!waitForAdmStateSettingsCompleteIndication()) {
				Trace.error(getClass(),
					"waitingForAdminStateToBeSet(" +
					"UpgradeablePIU_AdmStateListenerInterface " +
					"anUpgradeablePIU_AdmStateListenerInterface)",
					"The setting of adm state for all requested PIUs failed " +
					"(at least one PIU failed).\n\t" +
					"Requested PIUs: " + myListOfPIUs +	"\n\t" + 
					"myListOfPIUsWhereAdminStateHasBeenSet: " +
					myListOfPIUsWhereAdminStateHasBeenSet);
				PIU_AdmStateHandlerFactory.instance().removePIU_AdmStateHandlers(
					this);
				throw new PIU_AdmStateHandlerException(
					"The setting of adm state for all requested PIUs failed " +
					"(at least one PIU failed).\n\t" +
					"Requested PIUs: " + myListOfPIUs + "\n\t" +
					"myListOfPIUsWhereAdminStateHasBeenSet: " +
					myListOfPIUsWhereAdminStateHasBeenSet);
			}
		} else if (myBlockingQueue != null) {
			// Every request was untracked or refused, so no unit is tracked. Queuing the wait
			// request lets a running handler thread see 0 <= n, mark success and exit instead of
			// staying blocked on the queue.
			myBlockingQueue.enqueue(new NotifyWhenAdmStateHasBeenSetEvent(this,
				anUpgradeablePIU_AdmStateListenerInterface));
		}
		// Reached on success and on the empty-list path; the failure paths above deregister before
		// throwing.
		PIU_AdmStateHandlerFactory.instance().removePIU_AdmStateHandlers(this);  		
	}

	/**
     * This method implements the setting of administrative state.
     * @param anUpgradeablePlugInUnit an upgradeable object.
     * @param anAdminState the requested state.
     * @exception PIU_AdmStateHandlerException Exception occurred at setting of 
     * administrative state.
     */
	public void setAdministrativeStateReq(
		GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit,
		int anAdminState, 
		Coordinator aCoordinator) throws PIU_AdmStateHandlerException {
        if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,
				"setAdministrativeStateReq(int anAdminState, " +
				"Coordinator aCoordinator)",
				"anUpgradeablePlugInUnit: " + anUpgradeablePlugInUnit + "\n\t" +
				"anAdminState: " + anAdminState + "\n\t" +
				"aCoordinator: " + SuLib.toString(aCoordinator));
        }
		try {
			Trace.log1(getClass(),
				"setAdministrativeStateReq(" +
				"GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit, " +
				"int anAdminState, " +
				"Coordinator aCoordinator)",
				"Setting administrative state on upgradable PlugInUnit." +
				"\n\t" +
				"Upgradable PIU: " +
				anUpgradeablePlugInUnit + "\n\t" +
				"AdminState: " +
				anAdminState);
				
			PIU_MO_HandlerInterface piu_MO_HandlerInterface =
						ServiceFinder.getPIU_MO_HandlerInterface();
			// Only units implementing PlugInUnitMoSU_Access are tracked and waited for. Others are
			// set directly through setAdministrativeState and never enter myListOfPIUs.
			if (anUpgradeablePlugInUnit instanceof PlugInUnitMoSU_Access) {
				// The queue must exist before the MO handler gets this object as its listener,
				// because admStateHasBeenSet drops indications while the queue is null.
				// Thread.start may be called only once per Thread object, so the thread is started
				// only when the queue is created.
				if (myBlockingQueue == null) {
					myBlockingQueue = new BlockingQueue();
					this.start();
					if (Trace.valid(getClass(), 22)) {
	    				Trace.debug(getClass(), 22,
							"setAdministrativeStateReq(int anAdminState, " +
							"Coordinator aCoordinator)",
							"A thread has been requested to be started to " +
							"handle adm state indication signal from the " +
							"PIU MO.\n\t" +
							"anUpgradeablePlugInUnit: " + 
									  anUpgradeablePlugInUnit + "\n\t" +
							"anAdminState: " + anAdminState + "\n\t" +
							"aCoordinator: " + SuLib.toString(aCoordinator));
					}					
				}								
				// This object is passed as the listener that receives admStateHasBeenSet. The unit
				// is tracked only when the handler returns true, so a refused request is not
				// waited for.
				if (piu_MO_HandlerInterface.setAdministrativeStateUpgrade(
					(PlugInUnitMoSU_Access)anUpgradeablePlugInUnit,
					anAdminState, this, aCoordinator)) { 
					myListOfPIUs.addElement(anUpgradeablePlugInUnit);
				}
				// setting the administrative state is handled by the
				// PIU_MO_Handler									
			} else {
				// Not tracked and not waited for; any completion of this call is handled entirely
				// by the MO handler.
				piu_MO_HandlerInterface.setAdministrativeState(
						anUpgradeablePlugInUnit, 
						anAdminState, 
						aCoordinator); 				 		
			}
		} catch (PIU_MO_HandlerException e) {
			if (Trace.valid(getClass(), 22)) {
	    		Trace.debug(getClass(), 22,
					"setAdministrativeStateReq(GenericUpgradeablePlugInUnit " +
					"anUpgradeablePlugInUnit)",
					"PIU_MO_HandlerException caught at execution of the " +
					"setting of admin state for the upgradeable " +
					"PluInUnit." +  
					"anUpgradeablePlugInUnit: " + anUpgradeablePlugInUnit + "\n\t" +
					"Exception data: " + e);
		 	}
			// The unit is not added to myListOfPIUs on this path, so the failure is reported only
			// to this caller.
			throw new PIU_AdmStateHandlerException(
					"PIU_MO_HandlerException caught at execution of the " +
					"setting of admin state for the upgradeable " +
					"PluInUnit." +
					"Exception data: " + e);
		} catch (Throwable t) {
			Trace.error(getClass(),
				"setAdministrativeStateReq(GenericUpgradeablePlugInUnit " +
				"anUpgradeablePlugInUnit)",
				"anUpgradeablePlugInUnit: " +
				anUpgradeablePlugInUnit +
				"Throwable caught at execution of the " +
				"setting of admin state for the upgradeable " +
				"PluInUnit.",
				t);
			// Everything else, including runtime exceptions and errors from starting the thread or
			// from the handler call, is logged and wrapped the same way. Callers therefore see a
			// single exception type.
			throw new PIU_AdmStateHandlerException(							 
								"Throwable caught at execution of the " +
								"setting of admin state for the upgradeable " +
								"PluInUnit." +
								"Throwable data: " + t);
		}
	}

	/**
     * This method implements the setting of administrative state.
     * @param anUpgradeablePlugInUnit an upgradeable object.
     * @param anAdminState the requested state.
     * @param aSwitchAtLockOrNot the switch policy.
     * @exception PIU_AdmStateHandlerException Exception occurred at setting of 
     * administrative state.
     */
	public void setAdministrativeStateSwitchReq(
		GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit,
		int anAdminState,
		int aSwitchAtLockOrNot,
		Coordinator aCoordinator) throws PIU_AdmStateHandlerException {
        if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,
					"setAdministrativeStateSwitchReq(int anAdminState, " +
					"int aSwitchAtLockOrNot, Coordinator aCoordinator)",
					"anUpgradeablePlugInUnit: " + anUpgradeablePlugInUnit + "\n\t" +
					"anAdminState: " + anAdminState + "\n\t" +
					"aSwitchAtLockOrNot: " + aSwitchAtLockOrNot + "\n\t" +
					"aCoordinator: " + SuLib.toString(aCoordinator)); 
        }
		try {
			Trace.log1(getClass(),
				"setAdministrativeStateSwitchReq(GenericUpgradeablePlugIn" +
				"Unit anUpgradeablePlugInUnit, int anAdminState, int aS" + 
				"witchAtLockOrNot, Coordinator aCoordinator)",
				"Setting administrative state on upgradable PlugInUnit." +
				"\n\t" +
				"Upgradable PIU: " +
				anUpgradeablePlugInUnit + "\n\t" +
				"AdminState: " +
				anAdminState);
				
			PIU_MO_HandlerInterface piu_MO_HandlerInterface =
						ServiceFinder.getPIU_MO_HandlerInterface();
			// Follows the same tracking rules as setAdministrativeStateReq; aSwitchAtLockOrNot is
			// passed unchanged to the switch variants of the MO handler calls.
			if (anUpgradeablePlugInUnit instanceof PlugInUnitMoSU_Access) {
				if (myBlockingQueue == null) {
					myBlockingQueue = new BlockingQueue();
					this.start();
					if (Trace.valid(getClass(), 22)) {
	    				Trace.debug(getClass(), 22,
							"setAdministrativeStateSwitchReq(int anAdminState, " +
							"int aSwitchAtLockOrNot, Coordinator aCoordinator)",
							"A thread has been requested to be started to " +
							"handle adm state indication signals from the " +
							"PIU MO.\n\t" +
							"anUpgradeablePlugInUnit: " + 
									  anUpgradeablePlugInUnit + "\n\t" +
							"anAdminState: " + anAdminState + "\n\t" +
							"aSwitchAtLockOrNot: " + aSwitchAtLockOrNot + "\n\t" +
							"aCoordinator: " + SuLib.toString(aCoordinator));
					}					
				}								
				// As in setAdministrativeStateReq, this object becomes the listener, and only an
				// accepted request adds the unit to the tracked list.
				if (piu_MO_HandlerInterface.setAdministrativeStateSwitchUpgrade(
					(PlugInUnitMoSU_Access)anUpgradeablePlugInUnit,
					anAdminState, aSwitchAtLockOrNot,
					this, aCoordinator)) { 
					myListOfPIUs.addElement(anUpgradeablePlugInUnit);
				}
				// setting the administrative state is handled by the
				// PIU_MO_Handler									
			} else {
				piu_MO_HandlerInterface.setAdministrativeStateSwitch(
						anUpgradeablePlugInUnit, 
						anAdminState, 
						aSwitchAtLockOrNot,
						aCoordinator); 				 		
			}
		} catch (PIU_MO_HandlerException e) {
			if (Trace.valid(getClass(), 22)) {
	    		Trace.debug(getClass(), 22,
					"setAdministrativeStateSwitchReq(int anAdminState, " +
					"int aSwitchAtLockOrNot, Coordinator aCoordinator)",
					"anUpgradeablePlugInUnit: " + anUpgradeablePlugInUnit + "\n\t" +
					"anAdminState: " + anAdminState + "\n\t" +
					"aSwitchAtLockOrNot: " + aSwitchAtLockOrNot +
					"PIU_MO_HandlerException caught at execution of the " +
					"setting of admin state for the upgradeable " +
					"PluInUnit.");
		 	}
			// Wraps the handler failure; the unit has not been tracked at this point.
			throw new PIU_AdmStateHandlerException(
					"PIU_MO_HandlerException caught at execution of the " +
					"setting of admin state for the upgradeable " +
					"PluInUnit." +
					"Exception data: " + e.toString());
		} catch (Throwable t) {
			Trace.error(getClass(),
				"setAdministrativeStateSwitchReq(int anAdminState, " +
				"int aSwitchAtLockOrNot, Coordinator aCoordinator)",
				"anUpgradeablePlugInUnit: " + anUpgradeablePlugInUnit + "\n\t" +
				"anAdminState: " + anAdminState + "\n\t" +
				"aSwitchAtLockOrNot: " + aSwitchAtLockOrNot +
				"Throwable caught at execution of the " +
				"setting of admin state for the upgradeable " +
				"PluInUnit.",
				t);
			// Any other Throwable, including a failure to start the thread, also leaves the caller
			// with PIU_AdmStateHandlerException.
			throw new PIU_AdmStateHandlerException(							 
								"Throwable caught at execution of the " +
								"setting of admin state for the upgradeable " +
								"PluInUnit." +
								"Throwable data: " + t.toString());
		}
	}


	/**
     * This run method implements the thread handling.
     */
	public void run() {
        if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"run()");
        }
		// The thread's whole life is one run of the event loop. When the loop returns, the thread
		// ends and this object cannot run it again.
		waitForAdmStateToBeSet();
	}

	/**
	 * Linear search that treats two units as the same when their toString values are equal, rather
	 * than by equals or identity. An empty list gives false, and a null element or argument throws
	 * NullPointerException from toString.
	 */
	private boolean exists(Vector aPIU_List,
			GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit) {
        if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,
				"exists(Vector aPIU_List, GenericUpgradeablePlugInUnit anUp" +
				"gradeablePlugInUnit)",
				"\n\t" + 
				"aPIU_List: " + aPIU_List + "\n\t" +
				"anUpgradeablePlugInUnit: " + anUpgradeablePlugInUnit);
		}
		GenericUpgradeablePlugInUnit theUpgradeablePlugInUnit = null;
		Iterator pu_iter = aPIU_List.iterator();
		while (pu_iter.hasNext()) {
			theUpgradeablePlugInUnit =
		  	  (GenericUpgradeablePlugInUnit)pu_iter.next();
        	if (Trace.valid(getClass(), 22)) {
	    		Trace.debug(getClass(), 22,
		  			"exists(Vector aPIU_List, GenericUpgradeablePlugInUnit an" +
		  			"UpgradeablePlugInUnit)",
		  			"\n\t" + 
		  			"theUpgradeablePlugInUnit: " + theUpgradeablePlugInUnit);
			}
			if (theUpgradeablePlugInUnit.toString().equals(
				anUpgradeablePlugInUnit.toString())) {
            	if (Trace.valid(getClass(), 22)) {
	        	Trace.debug(getClass(), 22,
						 "exists(Vector aPIU_List, GenericUpgradeablePlugInUnit an" +
					     "UpgradeablePlugInUnit)",
                         "The upgradeable plug in unit is found in the piu list.");
        	}				
				return true;
			}
		}
        if (Trace.valid(getClass(), 22)) {
    		Trace.debug(getClass(), 22,
						 "exists(Vector aPIU_List, GenericUpgradeablePlugInUnit an" +
					     "UpgradeablePlugInUnit)",
                         "The upgradeable plug in unit is not found in the piu list.");
        }					
		return false;
	}

	/**
	 * This method handles the completed notification of administrative 
     * state for all PIUs.
	 * @exception PIU_AdmStateHandlerException Exception occurred at setting of 
     * administrative state.
	 */
	private void notifyAdmStatesCompleteSet()
			throws PIU_AdmStateHandlerException {
                if (Trace.valid(getClass(), 20)) {
                    Trace.debug(getClass(), 20,
						"notifyAdmStatesCompleteSet ()"); 
                }
		// Clearing the flag is the only signal to the caller polling in
		// waitForAdmStateSettingsCompleteIndication. Every call site sets
		// isAdmStatesSuccessfullySet first, so the caller reads a result that matches the signal.
		myContinueLoop = false;
	}

	/**
     * This method implements the waiting for the adm state setting of all 
     * requested PIUs.
	 * @exception PIU_AdmStateHandlerException Exception occurred at setting of
	 * administrative state.
     */
	private boolean waitForAdmStateSettingsCompleteIndication()
		throws PIU_AdmStateHandlerException {
                if (Trace.valid(getClass(), 20)) {
                    Trace.debug(getClass(), 20,
						"waitForAdmStateSettingsCompleteIndication ()"); 
                }
		try {
            // Set by the caller before the wait request is queued and cleared only from the
            // handler thread.
            while (myContinueLoop) {
                // Sleeping before each check means the caller always waits at least about one
                // second, and notices completion up to about a second after it is signalled.
                TimeHandler.sleep(1000L);
                Iterator piu_iter = myListOfPIUs.iterator();
                GenericUpgradeablePlugInUnit theUpgradeablePlugInUnit = null;
			    PIU_MO_HandlerInterface piu_MO_HandlerInterface =
                    ServiceFinder.getPIU_MO_HandlerInterface();
                while (piu_iter.hasNext()) {
                    theUpgradeablePlugInUnit =
		    		   (GenericUpgradeablePlugInUnit)piu_iter.next();
						   
			        // The returned state is discarded. The effect used here is that a
			        // PIU_MO_HandlerException for any tracked unit ends the wait through the catch
			        // below.
			        piu_MO_HandlerInterface.getAdministrativeState(
                        theUpgradeablePlugInUnit, null);
		    	}
            }
			// Read only after the loop ends, relying on the handler thread having set the result
			// before it cleared myContinueLoop.
			return isAdmStatesSuccessfullySet;
		} catch (PIU_MO_HandlerException e) {
			if (Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(), 22,
					"waitForAdmStateSettingsCompleteIndication ()",
					"PIU_MO_HandlerException caught while waiting for adm " +
					"state indications." +
					"\n\t" +
					"myListOfPIUs: " + myListOfPIUs +
					"\n\t" +
					"myListOfPIUsWhereAdminStateHasBeenSet: " +
					myListOfPIUsWhereAdminStateHasBeenSet +
					"\n\t" +
					"Exception data:" +
					e.toString());
			}
			// Poll failures are reported with both lists so the caller can see which units were
			// still outstanding.
			throw new PIU_AdmStateHandlerException(							 
					"PIU_MO_HandlerException caught while waiting for adm " +
					"state indications." +
					"\n\t" +
					"myListOfPIUs: " + myListOfPIUs +
					"\n\t" +
					"myListOfPIUsWhereAdminStateHasBeenSet: " +
					myListOfPIUsWhereAdminStateHasBeenSet +
					"\n\t" +
					"Exception data: " + e.toString());
		} catch (Exception e) {
			Trace.error(getClass(),
				"waitForAdmStateSettingsCompleteIndication ()",
				"Exception caught while waiting for adm " +
				"state indications." +
				"\n\t" +
				"myListOfPIUs: " + myListOfPIUs +
				"\n\t" +
				"myListOfPIUsWhereAdminStateHasBeenSet: " +
				myListOfPIUsWhereAdminStateHasBeenSet +
				"\n\t" +
				"Exception data:" +
				e.toString());
			// Any other exception, including one from the sleep, is converted as well, so the
			// caller only ever sees PIU_AdmStateHandlerException.
			throw new PIU_AdmStateHandlerException(							 
					"Exception caught while waiting for adm " +
					"state indications." +
					"\n\t" +
					"myListOfPIUs: " + myListOfPIUs +
					"\n\t" +
					"myListOfPIUsWhereAdminStateHasBeenSet: " +
					myListOfPIUsWhereAdminStateHasBeenSet +
					"\n\t" +
					"Exception data: " + e.toString());
		} catch (Error e) {
			Trace.error(getClass(),
				"waitForAdmStateSettingsCompleteIndication ()",
				"Error caught while waiting for adm " +
				"state indications." +
				"\n\t" +
				"myListOfPIUs: " + myListOfPIUs +
				"\n\t" +
				"myListOfPIUsWhereAdminStateHasBeenSet: " +
				myListOfPIUsWhereAdminStateHasBeenSet +
				"\n\t" +
				"Error data:" +
				e.toString());
			// Errors are wrapped too, so even an Error from the poll reaches the caller as a
			// checked PIU_AdmStateHandlerException.
			throw new PIU_AdmStateHandlerException(							 
					"Error caught while waiting for adm " +
					"state indications." +
					"\n\t" +
					"myListOfPIUs: " + myListOfPIUs +
					"\n\t" +
					"myListOfPIUsWhereAdminStateHasBeenSet: " +
					myListOfPIUsWhereAdminStateHasBeenSet +
					"\n\t" +
					"Error data: " + e.toString());
		}				 
	}

	/**
	 * Event loop of the handler thread. It blocks on the queue, records indications and stores the
	 * wait request, then stops once a wait request is present and every tracked unit has been
	 * recorded, or as soon as anything is thrown.
	 */
	private void waitForAdmStateToBeSet() {
            if (Trace.valid(getClass(), 20)) {
                Trace.debug(getClass(), 20,
					 "waitForAdmStateToBeSet ()"); 
            }
		try {
           	if (Trace.valid(getClass(), 20)) {
               	Trace.debug(getClass(), 20,
					 "waitForAdmStateToBeSet ( )",
					 "New THREAD handling the admin state for a PIU has been STARTED." +
					 "\n\t" +
					 "myListOfPIUs: " + myListOfPIUs);
            }

			boolean continueExecution = true;
			while (continueExecution) {
       			if (Trace.valid(getClass(), 22)) {
	            	Trace.debug(getClass(), 22,
					 "waitForAdmStateToBeSet ()",
					 "Waiting for event objects to be received." +
					 "\n\t" +
					 "myListOfPIUs: " + myListOfPIUs +
					 "\n\t" +
					 "myListOfPIUsWhereAdminStateHasBeenSet: " +
					 		myListOfPIUsWhereAdminStateHasBeenSet);
   				}
				// Blocks until the next event. Events are handled in queue order, which is why
				// indications that arrive before the wait request are still counted when it comes.
				EventObject eventObject =
				  (EventObject)myBlockingQueue.dequeue();
       			if (Trace.valid(getClass(), 22)) {
	            	Trace.debug(getClass(), 22,
					 "waitForAdmStateToBeSet ()",
					 "Event object received - " + eventObject.getClass().getName() +
					 "Event data: " + eventObject);
   				}
				if (eventObject instanceof AdminStateHasBeenSetEvent) {
					AdminStateHasBeenSetEvent admStateHasBeenSetEvent =
				  	  (AdminStateHasBeenSetEvent) eventObject;
					// Indications for units missing from myListOfPIUs, such as untracked units,
					// are skipped. A repeated indication for the same unit is recorded only once.
					if (exists(myListOfPIUs,
						admStateHasBeenSetEvent.upgradeablePlugInUnit)) {
						if (!exists(myListOfPIUsWhereAdminStateHasBeenSet,
							admStateHasBeenSetEvent.upgradeablePlugInUnit)) {
							myListOfPIUsWhereAdminStateHasBeenSet.addElement(
								admStateHasBeenSetEvent.upgradeablePlugInUnit);
						}
					} 
	            	if (Trace.valid(getClass(), 22)) {
		                Trace.debug(getClass(), 22,
					 	"waitForAdmStateToBeSet ()",
					 	"Admin state has been set for an upgradeable PIU." +
				     	"\n\t" +
						"upgradeablePlugInUnit: " + admStateHasBeenSetEvent.upgradeablePlugInUnit +
						"\n\t" + 
					 	"myListOfPIUs: " + myListOfPIUs +
					 	"\n\t" +
					 	"myListOfPIUsWhereAdminStateHasBeenSet: " +
					 		myListOfPIUsWhereAdminStateHasBeenSet +
				     	"\n\t" +
				     	"myUpgradeablePIU_AdmStateListenerInterface: " +
				     		myUpgradeablePIU_AdmStateListenerInterface +
				     	"\n\t" +
				     	"size of myListOfPIUs: " + myListOfPIUs.size() +
				     	"\n\t" +
				     	"size of myListOfPIUsWhereAdminStateHasBeenSet: " +
				     		myListOfPIUsWhereAdminStateHasBeenSet.size());
					}

					// The count is checked here only after a wait request exists. For example,
					// with A and B tracked and the events A-set, wait request, B-set: A is
					// recorded without a check, the wait request sees 2 <= 1 as false, and B's
					// event sees 2 <= 2 and ends the loop with success.
					if (myUpgradeablePIU_AdmStateListenerInterface != null) {
						if (myListOfPIUs.size() <=
							myListOfPIUsWhereAdminStateHasBeenSet.size()) {
							isAdmStatesSuccessfullySet = true;
							notifyAdmStatesCompleteSet();
							continueExecution = false;
						}
					}								 													 			
				} else if (eventObject instanceof NotifyWhenAdmStateHasBeenSetEvent) {
					NotifyWhenAdmStateHasBeenSetEvent notifyWhenAdmStateHasBeenSetEvent =
								(NotifyWhenAdmStateHasBeenSetEvent) eventObject;
					myUpgradeablePIU_AdmStateListenerInterface =
						notifyWhenAdmStateHasBeenSetEvent.
										upgradeablePIU_AdmStateListenerInterface; 
                    // Covers the case where all indications arrived before the wait request. It
                    // also covers an empty myListOfPIUs, where 0 <= n ends the loop at once.
                    if (myListOfPIUs.size() <=
					    myListOfPIUsWhereAdminStateHasBeenSet.size()) {
						isAdmStatesSuccessfullySet = true;
                        notifyAdmStatesCompleteSet();
						continueExecution = false;
					} else {
			            if (Trace.valid(getClass(), 22)) {
                            Trace.debug(getClass(), 22,
					 	        "waitForAdmStateToBeSet ()",
					 	        "Waiting for adm state to be set for at least one more PIU." +
				     	        "\n\t" +
					 	        "myListOfPIUs: " + myListOfPIUs +
					 	        "\n\t" +
					 	        "myListOfPIUsWhereAdminStateHasBeenSet: " +
					            	myListOfPIUsWhereAdminStateHasBeenSet);
			            }
                    }
				} else {
					// The received event are not recognized, ignoring this
					Trace.error(getClass(),
						 	 "waitForAdmStateToBeSet ()",
							 "Unexpected event received while waiting for " +
						 	 "admin state change indication from PIU MO (ignoring)." +
							 "\n\t" +
							 "the name of Event: " + eventObject.getClass().getName() +
							 "\n\t" +
						 	 "Event data: " + eventObject);
				}						 		
			} // while loop	 							 		
            if (Trace.valid(getClass(), 20)) {
                Trace.debug(getClass(), 20,
							"run ( )",
							"The THREAD handling the admin state for an upgradeable PIU " +
							"is going to be STOPPED." +
							"\n\t" +
					 		"myListOfPIUs: " + myListOfPIUs);
			}
		} catch (InterruptedException e) {
			// Interruption while blocked in dequeue ends the thread as a failure. Clearing
			// myContinueLoop still releases a caller that is polling, and that caller then gets
			// false and throws.
			Trace.error(getClass(),
				"waitForAdmStateToBeSet ()",
				"The wait mechanism for a response from the adm state set " +
				"request was interrupted due to exception." +
				"\n\t" +
				"InterruptedException: " + e.toString(),
				e);
			try {
        		isAdmStatesSuccessfullySet = false;
                notifyAdmStatesCompleteSet();
			} catch (Exception e1) { // Ignored (thread terminating) ...
			}
		} catch (Exception e) {
			// Any other exception ends the loop the same way, for example a ClassCastException
			// when a queued item is not an EventObject, or a NullPointerException from exists.
			Trace.error(getClass(),
				"waitForAdmStateToBeSet ()",
				"The wait mechanism for a response from the adm state set " +
				"request was interrupted due to exception." +
				"\n\t" +
				"Exception: " + e.toString(),
				e);
			try {
        		isAdmStatesSuccessfullySet = false;
                notifyAdmStatesCompleteSet();
			} catch (Exception e1) { // Ignored (thread terminating) ...
			}
		} catch (Error e) {
			// Errors also end the loop as a failure, so a caller that is polling is released
			// rather than left waiting.
			Trace.error(getClass(),
				"waitForAdmStateToBeSet ()",
				"The wait mechanism for a response from the adm state set " +
				"request was interrupted due to exception." +
				"\n\t" +
				"Error: " + e.toString(),
				e);
			try {
        		isAdmStatesSuccessfullySet = false;
                notifyAdmStatesCompleteSet();
			} catch (Exception e1) { // Ignored (thread terminating) ...
			}
		} finally {
			// The queue is not needed by the thread any more
			// that no more events are sent to this queue when the
			// thread is exiting
			myBlockingQueue = null;
			// Runs on every exit path of the thread, success or failure. After this point, late
			// indications are dropped by admStateHasBeenSet because the queue is null.
			PIU_AdmStateHandlerFactory.instance().removePIU_AdmStateHandlers(this);  
		}			
	}
}
