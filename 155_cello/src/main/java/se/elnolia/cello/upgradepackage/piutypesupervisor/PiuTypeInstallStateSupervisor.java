package se.elnolia.cello.upgradepackage.piutypesupervisor;

import java.util.Collection;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeHandler;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.swmanagement.swmaccess.SwAllocationProperties;
import se.elnolia.cello.swmanagement.swmaccess.SwAllocationPropertyChangeEvent;
import se.elnolia.cello.upgradepackage.install.event.LMsForPiuTypeInstallStateInformationEvent;
import se.elnolia.cello.upgradepackage.install.event.LoadModuleStateInformationEvent;
import se.elnolia.cello.upgradepackage.lmsupervisor.LoadModuleSupervisionInformationEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapter;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * This class listens for load module installation events and SW Allocation configuration changes.
 * The state for the PiuTypeMo's is evaluated depending on the information received.
 * <UL>
 *   <LI>
 *  For SW Allocation configuration changes only the PiuTypeMo's in the affected repertoires are updated.
 *   <LI>
 *  For a LMsForPiuTypeInstallStateInformationEvent only the PiuTypeMo of the event is updated.
 *   <LI>
 *  For load module state and supervision events all PiuTypeMo's in the node are updated.
 * </UL>
 * Received events are queued and processed in a separate thread.
 */
public class PiuTypeInstallStateSupervisor implements Runnable, PropertyChangeListener {
	private BlockingQueue myQueue = new BlockingQueue();
	/**
	 * Holds SwAllocationPropertyChangeEvents until the worker drains them in one batch. The
	 * listener thread adds to it and the worker thread clears it, which is why the add and clear
	 * helpers are synchronized.
	 */
	private LinkedList myQueuedSwAllocationConfigurationChangeEvents = new LinkedList();
	/**
	 * Checked only when events arrive in propertyChange. Events already queued are still processed
	 * after deactivate().
	 */
	private boolean myIsActive = true;

	public PiuTypeInstallStateSupervisor () {
		String signature = "PiuTypeInstallStateSupervisor()";
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, signature);
		}
			
		// The worker thread starts as soon as the object is constructed and blocks on the queue.
		// Nothing is enqueued until initiate() registers the listeners.
		new Thread(this, "PiuTypeInstallStateSupervisor").start();
	}

	/**
	 * Activates the event handler.
	 */
	public void activate() {
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, "activate()");
		}
		myIsActive = true;
	}

	/**
	 * Deactivates the event handler.
	 * Events received after this method has been called will be ignored.
	 */
	public void deactivate() {
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, "deactivate()");
		}
		myIsActive = false;
	}

	/**
	 * Add this class as property change listener at the {@link ProgressInformationHandler}
	 * and at the {@link PropertyChangeHandler}.
	 */
	public void initiate() {		
		String signature = "initiate()";
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, signature);
		}

		ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.LoadModuleState, this);				
		ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.LMsForPiuTypeInstallState, this);
		PropertyChangeHandler.instance().addPropertyChangeListener("SwAllocationConfigurationChange", this);
	}


	/**
	 * Returns true if the queue is empty i.e. nothing to process.
	 * @return true if the queue is empty i.e. nothing to process.
	 */
	public boolean isIdle() {
		String signature = "isIdle()";
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, signature);
		}

		// Only the queue is checked. While the worker is still handling the last dequeued event,
		// this already returns true.
		if (myQueue.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Handles the queued events one at a time, in the order they were enqueued. Load module events
	 * update every PiuTypeMo, while the other event types update a narrower set.
	 */
	public void run() {
		String signature = "run()";
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, signature);
		}

		EventObject eventObject = null;
		try {
			while (true) {
				if ( Trace.valid(getClass(), 22) ) {
					Trace.debug(getClass(), 22, "run ( )",
										   "Waiting for an event object to be received");
				}
				
				// Blocks until an event is available, so the loop does not spin while the queue is
				// empty.
				eventObject = (EventObject) myQueue.dequeue();
				
				if ( Trace.valid(getClass(), 22) ) {
					Trace.debug(getClass(), 22, signature, 
										   "EventObject received - " + eventObject);
				}

				if (eventObject instanceof LoadModuleStateInformationEvent) {
					updatePiuTypeLoadModuleInstallState((LoadModuleStateInformationEvent) eventObject);
				} else if (eventObject instanceof LoadModuleSupervisionInformationEvent) {
					updatePiuTypeLoadModuleInstallState((LoadModuleSupervisionInformationEvent) eventObject);					
				} else if (eventObject instanceof LMsForPiuTypeInstallStateInformationEvent) {
					updatePiuTypeLoadModuleInstallState((LMsForPiuTypeInstallStateInformationEvent) eventObject);
				} else if (eventObject instanceof SwAllocationPropertyChangeEvent) {
					if ( Trace.valid(getClass(), 22) ) {
						Trace.debug(getClass(), 22, "run ( )", 
											   "myQueuedSwAllocationConfigurationChangeEvents size: " + myQueuedSwAllocationConfigurationChangeEvents.size());
					}

					// The side list, not the dequeued marker, carries the work. Every
					// SwAllocationPropertyChangeEvent adds itself to the list and also enqueues a
					// marker, so the first marker dequeued processes every event collected so far
					// as one batch. For example, if three events arrive before the worker reaches
					// the first marker, that marker updates for all three. The next two markers
					// then see an empty list and update nothing.
					Collection theBatch;
					synchronized (this) {
						theBatch = (Collection) myQueuedSwAllocationConfigurationChangeEvents.clone();
						// The list is cleared together with taking the copy, so events
						// already in the batch are not processed again by the later markers.
						removeAllObjectsInQueuedSwAllocations();
					}
					updatePiuTypeLoadModuleInstallState( theBatch );
				} else {
					Trace.info(getClass(), signature,	
									"Unknown type of object received (ignored)," +
									"\n\tReceived event object: " + eventObject);	  	
				}
			}
		} catch (Throwable theThrowable) {
			// The update methods catch their own Throwables, so only a failure in dequeue or in
			// the handling of the side list ends up here. Reaching this point ends the loop, and
			// the worker then processes no further events.
			Trace.error(getClass(), signature,	
							"Throwable caught (ignored). Note that this might " +
							"result in that the state in PiuTypeMo not is updated " +
							"as expected." +
							"\n\ttheEventObject: " + eventObject, theThrowable);	  	
		}
	}

	/**
	 * Update the state in the PiuTypeMo's affected by the SW Allocation changes in the collection provided.
	 * <LI>
	 * Connected before and after: Only the PiuTypeMo's part of the added or deleted repertoires are updated.
	 * </LI>
	 * <LI>
	 * SwAllocationConnected: Only the PiuTypeMo's part of the new repertoires are updated.
	 * </LI>
	 * <LI>
	 * SwAllocationDisconnected: Only the PiuTypeMo's part of the old repertoires are updated.
	 * </LI>
	 * <LI>
	 * Not connected before or after: Nothing is updated.
	 * </LI>
	 *
	 * @param aSwAllocationPropertyChangeEvents A collection consisting of {@link SwAllocationPropertyChangeEvent}'s.
	 * Note! Only include SwAllocationPropertyChangeEvent objects indicating that the configuration has changed.
	 */	
	public void updatePiuTypeLoadModuleInstallState(Collection aSwAllocationPropertyChangeEvents) 	{
		// Every element must be a SwAllocationPropertyChangeEvent with non-null old and new
		// properties. Otherwise the cast or the isConnected() call throws, and the whole batch is
		// dropped by the catch below.
		String signature = "updatePiuTypeLoadModuleInstallState(Collection aSwAllocationPropertyChangeEvents)"; 
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, signature,
							"aSwAllocationPropertyChangeEvents: " + aSwAllocationPropertyChangeEvents);
		}
		
		try {
			Iterator iterator = aSwAllocationPropertyChangeEvents.iterator();
			// A set, so a PiuTypeMo reached through several events or repertoires is updated only
			// once per batch.
			Collection thePiuTypeMos = new HashSet();
			
			Object theOldSwAllocationProperties = null;
			Object theNewSwAllocationProperties = null;

			while (iterator.hasNext()) {
				SwAllocationPropertyChangeEvent theSwAllocationPropertyChangeEvent = (SwAllocationPropertyChangeEvent) iterator.next();

				SwAllocationProperties theOldSwAllocationProperties1 = theSwAllocationPropertyChangeEvent.getOldSwAllocationProperties();
				SwAllocationProperties theNewSwAllocationProperties1 = theSwAllocationPropertyChangeEvent.getNewSwAllocationProperties();

	    // The four branches cover every combination of old and new connection state. Only the
	    // repertoires that could change the result are looked up.
	    if ((theOldSwAllocationProperties1.isConnected()) && 
	    		(theNewSwAllocationProperties1.isConnected())) {
	    	if ( Trace.valid(getClass(), 22) ) {
	    		Trace.debug(getClass(), 22, signature,
	    				"The SwAllocation was connected before and is connected after (SU_TEST)");
	    	}

	    	// While connected both before and after, repertoires present in both the old and the
	    	// new configuration are left out, since their PiuTypes are not affected.
	    	Collection theRepertoires = new HashSet();
	    	theRepertoires.addAll( theSwAllocationPropertyChangeEvent.getAddedRepertoires());
	    	theRepertoires.addAll( theSwAllocationPropertyChangeEvent.getDeletedRepertoires());
	    	thePiuTypeMos.addAll( ServiceFinder.getRepertoireMO_HandlerInterface().getPiuTypeMos(theRepertoires) );		    	    	
	    } else if ((!(theOldSwAllocationProperties1.isConnected())) && 
	    		(theNewSwAllocationProperties1.isConnected())) {
	    	if ( Trace.valid(getClass(), 22) ) {
	    		Trace.debug(getClass(), 22, signature,
	    				"The SwAllocation was not connected before but is connected after (SU_TEST)");
	    	}

	    	Collection theRepertoires = theNewSwAllocationProperties1.getRepertoires();
	    	thePiuTypeMos.addAll( ServiceFinder.getRepertoireMO_HandlerInterface().getPiuTypeMos(theRepertoires) );		    	    	
	    } else if ((theOldSwAllocationProperties1.isConnected()) && 
	    		(!(theNewSwAllocationProperties1.isConnected()))) {
	    	if ( Trace.valid(getClass(), 22) ) {
	    		Trace.debug(getClass(), 22, signature,
	    				"The SwAllocation was connected but is not connected after (SU_TEST)");
	    	}

	    	Collection theRepertoires = theOldSwAllocationProperties1.getRepertoires();
	    	thePiuTypeMos.addAll( ServiceFinder.getRepertoireMO_HandlerInterface().getPiuTypeMos(theRepertoires) );		    	    	
	    } else if ((!(theOldSwAllocationProperties1.isConnected())) && 
	    		(!(theNewSwAllocationProperties1.isConnected()))) {		    		
	    	if ( Trace.valid(getClass(), 22) ) {
	    		Trace.debug(getClass(), 22, signature,
	    				"The SwAllocation was not connected before or after the configuration change i.e. do not need to do anything");
	    	}
	    }
			}

			if ( Trace.valid(getClass(), 22) ) {
				Trace.debug(getClass(), 22, signature,
						"thePiuTypeMos: " + thePiuTypeMos);
			}

			// An empty batch, such as one from a later marker or from a change that was never
			// connected, requests no update at all.
			if (! thePiuTypeMos.isEmpty()) {
				// Update the state in the affected PiuType's
				new HW_SensitiveAdapter().updateStateInAllPiuTypes(thePiuTypeMos, false);
			} else if ( Trace.valid(getClass(), 22) ) {
				Trace.debug(getClass(), 22, signature,        		
						"No PiuType was found in possible repertoire changes (no need to request for piu type state updates) (SU_TEST)");
			}
		} catch (Throwable theThrowable) {
			Trace.error(getClass(), signature,	
					"Throwable caught (ignored). Note that this might " +
					"result in that the state in PiuTypeMo not is updated " +
					"as expected." +
					"\n\taSwAllocationPropertyChangeEvents: " + aSwAllocationPropertyChangeEvents, theThrowable);	  	
		}
	}

	/**
	 * Update the state in the PiuTypeMo (provide as input in the LMsForPiuTypeInstallStateInformationEvent).
	 *
	 * @param theLMsForPiuTypeInstallStateInformationEvent An {@link LMsForPiuTypeInstallStateInformationEvent}.
	 */
	public void updatePiuTypeLoadModuleInstallState(LMsForPiuTypeInstallStateInformationEvent theLMsForPiuTypeInstallStateInformationEvent) {		
		String signature = "updatePiuTypeLoadModuleInstallState(LMsForPiuTypeInstallStateInformationEvent aLMsForPiuTypeInstallStateInformationEvent)";
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, signature,
							"theLMsForPiuTypeInstallStateInformationEvent: " + theLMsForPiuTypeInstallStateInformationEvent);
		}

		try {
			if ( Trace.valid(getClass(), 22) ) {
				Trace.debug(getClass(), 22, signature,
								"Updating state in PiuType Mo: " + theLMsForPiuTypeInstallStateInformationEvent.piuTypeMo);
			}

			// Update the state in the PiuType of the event
			new HW_SensitiveAdapter().updateStateInPiuType(theLMsForPiuTypeInstallStateInformationEvent.piuTypeMo);

			if ( Trace.valid(getClass(), 22) ) {
				Trace.debug(getClass(), 22, signature,
								"State updated");
			}
		} catch (Throwable theThrowable) {
			Trace.error(getClass(), signature,	
							"Throwable caught (ignored). Note that this might " +
							"result in that the state in PiuTypeMo not is updated " +
							"as expected." +
							"\n\ttheLMsForPiuTypeInstallStateInformationEvent: " + theLMsForPiuTypeInstallStateInformationEvent, theThrowable);	  	
		}
	}

	/**
	 * Update the state in all PiuTypeMo's in the node.
	 * @param theLoadModuleStateInformationEvent An {@link LoadModuleStateInformationEvent}.
	 */
	public void updatePiuTypeLoadModuleInstallState(LoadModuleStateInformationEvent theLoadModuleStateInformationEvent) {
		String signature = "updatePiuTypeLoadModuleInstallState(LoadModuleStateInformationEvent aLoadModuleStateInformationEvent)";
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, signature,
							"aLoadModuleStateInformationEvent: " + theLoadModuleStateInformationEvent);
		}
		
		try {
			// Update the state in all PiuType's in the Node
			new HW_SensitiveAdapter().updateStateInAllPiuTypes();

			if ( Trace.valid(getClass(), 22) ) {
				Trace.debug(getClass(), 22, signature,
								"The states have been updated");
			}
		} catch (Throwable theThrowable) {
			Trace.error(getClass(), signature,	
							"Throwable caught (ignored). Note that this might result in " +
							"that the state in the PiuTypeMo's not are updated as expected." +
							"\n\taLoadModuleStateInformationEvent: " + theLoadModuleStateInformationEvent, theThrowable);	  	
		} 
	}
	
	/**
	 * Update the state in all PiuTypeMo's in the node and generate a {@link PiuTypeMosSupervisionInformationEvent} indicating the result.
	 * @param theLoadModuleSupervisionInformationEvent An {@link LoadModuleSupervisionInformationEvent}.
	 */
	public void updatePiuTypeLoadModuleInstallState(LoadModuleSupervisionInformationEvent theLoadModuleSupervisionInformationEvent) {
		String signature = "updatePiuTypeLoadModuleInstallState(LoadModuleSupervisionInformationEvent aLoadModuleSupervisionInformationEvent)";
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, signature,
							"aLoadModuleSupervisionInformationEvent: " + theLoadModuleSupervisionInformationEvent);
		}
		
		// Stays false unless updateStateInAllPiuTypes returns normally. The event fired in the
		// finally block reports this value.
		boolean theStateUpdated = false;
		
		try {
			// Update the state in all PiuType's in the Node
			if ( Trace.valid(getClass(), 22) ) {
				Trace.debug(getClass(), 22, signature,
								"Updating state in all PiuType Mo's");
			}						
			new HW_SensitiveAdapter().updateStateInAllPiuTypes();
			theStateUpdated = true;
			if ( Trace.valid(getClass(), 22) ) {
				Trace.debug(getClass(), 22, signature,
								"States updated in Piu Type Mo's");
			}						
		} catch (Throwable theThrowable) {
			Trace.error(getClass(), signature,	
							"Throwable caught (ignored). Note that this might result in " +
							"that the state in the PiuTypeMo's not are updated as expected." +
							"\n\taLoadModuleSupervisionInformationEvent: " + theLoadModuleSupervisionInformationEvent, theThrowable);	  	
		} finally {
			// The result event is fired on success and on failure alike, so a listener waiting on
			// PiuTypeStateSupervision always gets an answer.
			PiuTypeMosSupervisionInformationEvent theLoadModuleSupervisionInformationEvent1 = 
				new PiuTypeMosSupervisionInformationEvent(this, theStateUpdated);

			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.PiuTypeStateSupervision, 
																	 theLoadModuleSupervisionInformationEvent1);
		}
	}
	
	/**
	 * Update the state in all PiuTypeMo's in the node.
	 * @param anIsStartUpOfOaM_InProgress true if the start-up of OaM is in progress.
	 */
	public void updatePiuTypeLoadModuleInstallState(boolean anIsStartUpOfOaM_InProgress) {
		// This variant is not queued. It runs on the caller's thread, concurrently with any update
		// the worker thread is doing.
		String signature = "updatePiuTypeLoadModuleInstallState(boolean anIsStartUpOfOaM_InProgress)";
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, signature,
							"anIsStartUpOfOaM_InProgress: " + anIsStartUpOfOaM_InProgress);
		}
		
		try {
			// Update the state in all PiuType's in the Node
			if ( Trace.valid(getClass(), 22) ) {
				Trace.debug(getClass(), 22, signature,
								"Updating state in all PiuType Mo's");
			}			
			new HW_SensitiveAdapter().updateStateInAllPiuTypes(anIsStartUpOfOaM_InProgress);

			if ( Trace.valid(getClass(), 22) ) {
				Trace.debug(getClass(), 22, signature,
								"The states have been updated");
			}
		} catch (Throwable theThrowable) {
			Trace.error(getClass(), signature,	
							"Throwable caught (ignored). Note that this might " +
							"result in that the state in the PiuTypeMo's not are updated " +
							"as expected.", theThrowable);	  	
		} 
	}

	/**
	 * Handles LoadModuleStateInformationEvent's, LoadModuleSupervisionInformationEvent's,
	 * LMsForPiuTypeInstallStateInformationEvent's and SwAllocationPropertyChangeEvent's received.
	 * These events are enqueued.
	 */
	public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) {	
		// Runs on the notifier's thread. It only sorts and queues the event, and the state updates
		// happen later on the worker thread.
		String signature = "propertyChange(PropertyChangeEvent aPropertyChangeEvent)";
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, signature,
							"aPropertyChangeEvent (new value): " + aPropertyChangeEvent.getNewValue() +
							"\n\tmyIsActive: " + myIsActive);
		}
		
		// Events that arrive while inactive are dropped, not held back, so they are never
		// processed after a later activate().
		if (! myIsActive) {
			return;
		}

		if (aPropertyChangeEvent.getNewValue() instanceof LoadModuleStateInformationEvent) {
			myQueue.enqueue(aPropertyChangeEvent.getNewValue());
		} else if (aPropertyChangeEvent.getNewValue() instanceof LoadModuleSupervisionInformationEvent) {
			myQueue.enqueue(aPropertyChangeEvent.getNewValue());
		} else if (aPropertyChangeEvent.getNewValue() instanceof LMsForPiuTypeInstallStateInformationEvent) {
			myQueue.enqueue(aPropertyChangeEvent.getNewValue());
		} else if (aPropertyChangeEvent.getNewValue() instanceof SwAllocationPropertyChangeEvent) {
			// The event goes into the side list before its marker is queued, so the worker always
			// finds it in the list when that marker comes up.
			addObjectToQueuedSwAllocations(aPropertyChangeEvent.getNewValue());
			myQueue.enqueue(aPropertyChangeEvent.getNewValue());
		} else {
			Trace.info(getClass(), signature,	
							"Unknown type of object received in a " +
							"PropertyChangeEvent (ignored)," +
							"\n\tReceived object: " + aPropertyChangeEvent.getNewValue());	  	
		} 
	}	
	
	private synchronized void removeAllObjectsInQueuedSwAllocations() {
		myQueuedSwAllocationConfigurationChangeEvents.clear();
	}
	
	private synchronized void addObjectToQueuedSwAllocations(Object anObjectToAdd) {
		myQueuedSwAllocationConfigurationChangeEvents.add(anObjectToAdd);		
	}
	
}
