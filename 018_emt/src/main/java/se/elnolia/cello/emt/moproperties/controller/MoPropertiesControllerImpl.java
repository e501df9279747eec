/*
 * Runs the model's long operations on new worker threads and reports back through listener
 * callbacks and the view. These operations are fetching attribute models, pushing edited attribute
 * values to the node, and executing actions. Each worker is added to one of two thread lists
 * before it starts and removes itself when done. A worker calls its listener only if it is still
 * in its list, so clearing the lists cancels pending callbacks without interrupting any thread.
 * Fetches and pushes share one list, which also decides when the view's attribute progress monitor
 * stops. setView must be called before fetching or pushing, since those workers use the view
 * directly.
 */
package se.elnolia.cello.emt.moproperties.controller;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.emt.moproperties.MoPropLog;
import se.elnolia.cello.emt.moproperties.model.MoPropertiesModel;
import se.elnolia.cello.emt.moproperties.view.MoPropertiesView;
import se.elnolia.cello.emt.motools.common.momodel.ActionModel;
import se.elnolia.cello.emt.motools.common.momodel.AttributeModel;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValue;

/**
 * Implementing class for the MVC controller class. It is responsible for
 * communication with the model.
 * 
 */
public class MoPropertiesControllerImpl implements MoPropertiesController {

	/**
	 * The model is fixed at construction, while the view is attached later through setView and may
	 * be null until then.
	 */
	private MoPropertiesModel myMoPropModel = null;
	private MoPropertiesView myMoPropView = null;
	/**
	 * Registry of running fetch and push workers, guarded by synchronizing on the list itself; a
	 * worker counts as live only while it is contained here.
	 */
	private List<Thread> myOngoingAttrWorkerThreads = new ArrayList<Thread>(0);
	/**
	 * Registry of running action workers, guarded by synchronizing on itself; it plays no part in
	 * the progress monitor.
	 */
	private List<Thread> myOngoingActionWorkerThreads = new ArrayList<Thread>(
			0);

	
	/**
	 * Constructor, also connects the model to this controller.
	 * 
	 * @param aModel the model to use
	 */
	public MoPropertiesControllerImpl(MoPropertiesModel aModel) {
		this.myMoPropModel = aModel;
	}
	
	/**
	 * Does nothing when no view has been set yet.
	 */
	public void initializeView() {
		if (myMoPropView != null) {
			// start the rendering
			myMoPropView.initialize();
		}
	}

	@Override
	public MoPropertiesModel getModel() {
		return this.myMoPropModel;
	}

	@Override
	public void setView(MoPropertiesView moPropView) {
		myMoPropView = moPropView;
	}

	/**
	 * Demand that the UI corresponding to this MoPropertiesComp instance is to
	 * be visible or not.
	 * 
	 * @param visible set to true if the UI should be visible, set to false if
	 *            it should not be visible.
	 */
	@Override
	public void showUIView(boolean visible) {
		if (myMoPropView != null) {
			myMoPropView.showUI(visible);
		}
	}

	@Override
	public void getAttributeModelsAsynchronous(
			final String attributeGroupName,
			final AttributeModelFetcherListener listener) {
		MoPropLog.logger()
				.fine("start a worker thread to fetch the attribute models from the MoModel");
		// The listener is called from this worker thread, not from the thread that asked for the
		// fetch.
		Runnable attrModelFetcherRunner = new Runnable() {
			public void run() {
				/**
				 * UI feedback while long operation
				 */
				myMoPropView
						.startAttributeStatusProgressMonitor("Reading attribute values...");
				List<AttributeModel> resultList = null;
				try {
					// With no listener nothing is fetched, but the monitor is still started here
					// and then stopped in the finally block.
					if (listener != null) {
						// A null group name selects the ordinary, ungrouped attributes; any other
						// name selects the attributes of that group.
						if (attributeGroupName == null) {
							MoPropLog
									.logger()
									.fine("get the ordinary attribute models (no attribute group name is defined)");
							resultList = myMoPropModel.getMoModel()
									.getOrdinaryAttributeModels();
						} else {
							MoPropLog
									.logger()
									.fine("get the attribute models for attribute group name :"
											+ attributeGroupName);
							resultList = myMoPropModel
									.getMoModel()
									.getGroupedAttributeModels(
											attributeGroupName);
						}
						boolean continueWithNotification = true;
						// Membership is checked after the fetch, so a stopOngoingAsynchronousWork
						// call made while reading suppresses the callback even though the read
						// completed.
						synchronized (myOngoingAttrWorkerThreads) {
							continueWithNotification = myOngoingAttrWorkerThreads
									.contains(Thread.currentThread());
						}
						if (continueWithNotification) {
							listener.notifyAttributeModelsDone(resultList);
						}
					}
				} catch (Exception e) {
					// Failures are logged and shown through the view instead of being passed to
					// the listener, so the listener gets no callback on error.
					MoPropLog.logger().severe(
							"Failed to read attribute information., error: "
									+ e.getMessage());
					// notify the user by a popup dialog.
					showErrorMessage("Failed to read attribute information.", e);

				} finally {
					boolean workIsOngoing = true;
					synchronized (myOngoingAttrWorkerThreads) {
						myOngoingAttrWorkerThreads.remove(Thread
								.currentThread());
						// Fetch and push workers share this list, so only the last one to finish
						// stops the monitor. For example, with two workers running, the first to
						// finish leaves size 1 and keeps the monitor, and the second empties the
						// list and stops it.
						if (myOngoingAttrWorkerThreads.size() <= 0) {
							workIsOngoing = false;
						}
					}
					if (workIsOngoing == false) {
						myMoPropView.stopAttributeStatusProgressMonitor();
					}
				}
			}
		};

		Thread attrModelFetcherThread = new Thread(attrModelFetcherRunner,
				"attrModelFetcherThread");
		// The thread is registered before start so that its own membership check can never run
		// before it has been added.
		synchronized (myOngoingAttrWorkerThreads) {
			myOngoingAttrWorkerThreads.add(attrModelFetcherThread);
		}
		attrModelFetcherThread.start();
	}

	@Override
	public void stopOngoingAsynchronousWork() {
		synchronized (myOngoingAttrWorkerThreads) {
			// Threads are not interrupted; they run to completion but skip their callbacks. Each
			// of them then finds the list empty and stops the monitor. Action workers are cleared
			// from their own list below, so their callbacks are skipped as well.
			myOngoingAttrWorkerThreads.clear();
		}
		synchronized (myOngoingActionWorkerThreads) {
			myOngoingActionWorkerThreads.clear();
		}
	}

	@Override
	public void showErrorMessage(String reason, Exception e) {
		if (myMoPropView != null) {
			myMoPropView.showErrorMessage(reason, e);
		}
	}

	@Override
	public void executeActionAsynchronous(final ActionModel actionModel,
			final ActionExecutionListener listener) {
		MoPropLog.logger().fine(
				"start a worker thread to execute an action");
		Runnable executeActionRunner = new Runnable() {
			public void run() {
				// actionSucceeded stays true unless execute throws; it and the result value, which
				// stays null on failure, are both handed to the listener.
				boolean actionSucceeded = true;
				TypeValue actionResultTypeValue = null;
				try {
					MoPropLog.logger().fine("before actionModel.execute().");
					actionResultTypeValue = actionModel.execute();
					actionSucceeded = true;
				} catch (Exception e) {
					actionSucceeded = false;
					if (actionModel == null) {
						MoPropLog.logger().severe(
								"Failed to execute the action: null :"
										+ e.getMessage());
						showErrorMessage("Could not execute the action", e);
					} else {
						MoPropLog.logger().severe(
								"Failed to execute the action: "
										+ actionModel.getName() + ":"
										+ e.getMessage());
						showErrorMessage("Could not execute the action "
								+ actionModel.getName(), e);
					}
				} finally {
					// The listener is notified from the finally block, so it hears about both
					// success and failure, unless the work was stopped meanwhile.
					boolean continueWithNotification = true;
					synchronized (myOngoingActionWorkerThreads) {
						continueWithNotification = myOngoingActionWorkerThreads
								.contains(Thread.currentThread());
					}
					if (continueWithNotification) {
						listener.notifyActionIsDone(actionModel,
								actionResultTypeValue, actionSucceeded);
					}
					boolean workIsOngoing = true;
					synchronized (myOngoingActionWorkerThreads) {
						myOngoingActionWorkerThreads.remove(Thread
								.currentThread());
						if (myOngoingActionWorkerThreads.size() <= 0) {
							workIsOngoing = false;
						}
					}
				}
			}
		};

		String actionName = actionModel.getName();
		MoPropLog.logger().fine(
				"About to spawn a worker thread to execute the action: "
						+ actionName);
		
		Thread executeActionThread = new Thread(executeActionRunner,
				"executeActionThread");
		// Registered before start for the same reason as the attribute workers, so the worker
		// finds itself in the list when it finishes.
		synchronized (myOngoingActionWorkerThreads) {
			myOngoingActionWorkerThreads.add(executeActionThread);
		}
		executeActionThread.start();
	}

	@Override
	public void pushUpdatedAttributeModelValuesToNodeAsynchronous(
			final PushAttributeValueListener listener) {
		MoPropLog.logger()
				.fine("start a worker thread to push attribute models from the MoModel");
		Runnable setAttrValueRunner = new Runnable() {

			public void run() {
				myMoPropView
						.startAttributeStatusProgressMonitor("Setting attribute values...");
				boolean result = false;
				try {
					// Without a listener the push is not performed, result stays false and no
					// callback is made.
					if (listener != null) {
						MoPropLog.logger().fine("before myMoPropModel.getMoModel().pushUpdatedAttributeModelValuesToNode()");
						myMoPropModel.getMoModel()
								.pushUpdatedAttributeModelValuesToNode();
						// result becomes true only when the push returns without throwing.
						result = true;
					}
				} catch (Exception e) {
					result = false;
					MoPropLog
							.logger()
							.severe("Failed to push updated attribute values to the node, error: "
									+ e.getMessage());
					// notify the user by a popup dialog.
					showErrorMessage("Failed to set attribute values to the node.",
							e);
				} finally {
					boolean continueWithNotification = true;
					// Uses the attribute list, so stopping attribute work also cancels this
					// callback, and the progress monitor is shared with fetches.
					synchronized (myOngoingAttrWorkerThreads) {
						continueWithNotification = myOngoingAttrWorkerThreads
								.contains(Thread.currentThread());
					}
					if (continueWithNotification && listener != null) {
						listener.notifyPushAttributeValuesToNodeIsDone(result);
					}
					boolean workIsOngoing = true;
					synchronized (myOngoingAttrWorkerThreads) {
						myOngoingAttrWorkerThreads.remove(Thread
								.currentThread());
						if (myOngoingAttrWorkerThreads.size() <= 0) {
							workIsOngoing = false;
						}
					}
					if (workIsOngoing == false) {
						myMoPropView.stopAttributeStatusProgressMonitor();
					}
				}
			}
		};

		Thread setAttrValueThread = new Thread(setAttrValueRunner,
				"setAttrValueThread");
		synchronized (myOngoingAttrWorkerThreads) {
			myOngoingAttrWorkerThreads.add(setAttrValueThread);
		}
		setAttrValueThread.start();

	}

}
