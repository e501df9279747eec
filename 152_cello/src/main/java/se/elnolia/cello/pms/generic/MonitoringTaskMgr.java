/*
 * Keeps the single registry of committed monitoring tasks and enforces the system rules before a
 * task is created, resumed or recovered. Tasks enter the shared list only when a CreateTx resource
 * is committed and leave only when a DeleteTx resource is committed, so the list holds tasks whose
 * transactions completed. Create and resume reject work while the system is suspended, count
 * active tasks against the monitor limit and ask the context whether the counters may be
 * activated. Recovery rebuilds a task from stored info, drops unregistered attributes, demotes it
 * to suspended when limits are hit, and retries failed attempts recursively after a two-second
 * sleep. setPmsContext must be called before any method that reads the context.
 */
package se.elnolia.cello.pms.generic;

import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;
import se.elnolia.cello.transaction.TransactionRolledBackException;

/**
 * The MonitoringTaskMgr maintains all monitoring tasks created. It is responsible asserting that the system rules are met. I.e.
 * it has not more active counters or monitoring tasks than allowed, it is not overloaded and not suspended.
 */
class MonitoringTaskMgr {
	/**
	 * Created eagerly when the class loads, so instance() never returns null.
	 */
	private static MonitoringTaskMgr theOneAndOnly = new MonitoringTaskMgr();
	/**
	 * Holds committed tasks in commit order; it is changed only by the commit callbacks of
	 * CreateTx and DeleteTx, and getActiveMonitorings, reloadTasks and the system suspend loops
	 * read it.
	 */
	private LinkedList tasks = new LinkedList();
	/**
	 * Set by RecoveryTx.rollback when the coordinator rolls back a recovery transaction; each
	 * recovery attempt clears it first so the generic catch can skip a second rollback.
	 */
	private boolean txRolledBack = false;
	/**
	 * Shared by all nested retries of recoverMonitoringTask. It is reset to 0 after a
	 * recovery commits or when retrying gives up.
	 */
	private int retries = 0;
	/**
	 * Checked with a strict greater-than: failures at retries 0 through 20 all retry, and the
	 * failure seen at 21 gives up, so a task gets at most 22 attempts and 21 sleeps (about 42
	 * seconds).
	 */
	private static final int MAX_NO_OF_RETRIES = 20;
	/**
	 * Sleep between recovery attempts, in milliseconds.
	 */
	private static final int RETRY_INTERVAL = 2000;
	/**
	 * Source of the monitor and counter limits and the system-suspended flag; null until
	 * setPmsContext runs.
	 */
	private PmsContext pmsContext;

	static MonitoringTaskMgr instance() {
		return theOneAndOnly;
	}

	void setPmsContext(PmsContext context) {
		pmsContext = context;
	}

	/**
	 * Limits are checked only when the requested state is active (value 0); a task created
	 * suspended skips them. The count uses committed active tasks only, so with a limit of 5 and 5
	 * active tasks a sixth active creation fails, while creations not yet committed are not
	 * counted.
	 */
	MonitoringTask createMonitoringTask(ObservationClass[] observationClasses,
			ObservationObject[] observationObjects, int granularityPeriod, int reportingPeriod,
			String name, PerformanceMonitoringState state, Coordinator coordinator)
			throws InvalidGranularityPeriodException, OverloadException,
			GranularityPeriodNotSupportedException, GranularityAndAttributeActivationException,
			NumberOfCountersExceededException, NumberOfMonitorsExceededException,
			ParameterNotAcceptedException, InactiveTransactionException, SystemSuspendedException {
		if (pmsContext.isSystemSuspended()) {
			throw new SystemSuspendedException();
		}
		// State value 0 is the active state
		if (state.value() == 0) {
			Vector v = getActiveMonitorings();
			if (v.size() >= pmsContext.getMaxNoOfMonitors()) {
				throw new NumberOfMonitorsExceededException();
			}
			if (!pmsContext.acceptCounterActivation(observationClasses, observationObjects)) {
				throw new NumberOfCountersExceededException();
			}
		}
		MonitoringTask task = new MonitoringTask(observationClasses, observationObjects,
				granularityPeriod, reportingPeriod, name, state, coordinator, pmsContext);
		// Registered after construction, so if the constructor throws, no resource is left on the
		// coordinator; the task joins the list only when the coordinator commits.
		coordinator.registerResource(new CreateTx(task));
		return task;
	}

	/**
	 * This method is used to recover a monitoring task. It throws a RecoveryException when it is not suitable to recover the
	 * monitoring task.
	 */
	MonitoringTask recoverMonitoringTask(MonitoringTaskInfo taskInfo) throws RecoveryException {
		/*
		 * First investigate whether there is a point in recovering. This is done in more detail later on when we know which
		 * attributes that could be used.
		 */
		if (!observationClassExists(taskInfo.getObservationClassList())) {
			throw new RecoveryException(this);
		}
		if (!observationObjectExists(taskInfo.getObservationObjectList())) {
			throw new RecoveryException(this);
		}
		/*
		 * Try to recover
		 */
		boolean stateChanged = false;
		MonitoringTask recoveredTask = null;
		Control control = null;
		// Cleared on every attempt, including each recursive retry, so a rollback recorded by an
		// earlier attempt does not suppress this one's rollback.
		txRolledBack = false;
		try {
			/*
			 * Check if some of the attributes which an observation is based on are no longer registered.
			 */
			if (attributesRemoved(taskInfo.getObservationClassList(), taskInfo
					.getObservationObjectList())) {
				MessageLog
						.info(
								getClass(),
								new StringBuffer()
										.append("Performance monitoring ")
										.append(taskInfo.getName())
										.append(
												" contains attributes which are no longer registered. The attributes will be removed from the Performance Monitoring.")
										.toString());
				// Replaces taskInfo with a copy that keeps only registered attributes; the copy is
				// what later retries receive, so pruning is not repeated once the counts match.
				taskInfo = getUpdatedTaskInfo(taskInfo.getId(), taskInfo.getName(), taskInfo
						.getState(), taskInfo.getObservationClassList(), taskInfo
						.getObservationObjectList(), taskInfo.getGranularityPeriod(), taskInfo
						.getReportingPeriod());
				stateChanged = true;
			}
			/*
			 * Begin the transaction
			 */
			control = TransactionHelper.create();
			// Registered first so that any rollback of this transaction, including one started by
			// the coordinator itself, sets txRolledBack.
			control.getCoordinator().registerResource(new RecoveryTx());
			/*
			 * Activate the monitoring task if possible
			 */
			if (taskInfo.getState().value() == 0) {
				// A task that cannot be loaded active is demoted to suspended rather than
				// rejected; both checks can fire, and each sets stateChanged and logs its own
				// reason.
				Vector currentTasks = getActiveMonitorings();
				if (currentTasks.size() >= pmsContext.getMaxNoOfMonitors()) {
					taskInfo.setState(PerformanceMonitoringState.SUSPENDED);
					stateChanged = true;
					MessageLog
							.info(
									getClass(),
									new StringBuffer()
											.append("Performance monitoring ")
											.append(taskInfo.getName())
											.append(" could not be loaded active (max number of monitors exceeded).")
											.toString());
				}
				if (!pmsContext.acceptCounterActivation(taskInfo.getObservationClassList(),
						taskInfo.getObservationObjectList())) {
					taskInfo.setState(PerformanceMonitoringState.SUSPENDED);
					stateChanged = true;
					MessageLog
							.info(
									getClass(),
									new StringBuffer()
											.append("Performance monitoring ")
											.append(taskInfo.getName())
											.append(" could not be loaded active (max number of counters exceeded.")
											.toString());
				}
			}
			// Construction may throw the checked exceptions handled below; the CreateTx registered
			// next adds the task to the list when commit runs.
			recoveredTask = new MonitoringTask(taskInfo, stateChanged, control.getCoordinator(),
					pmsContext);
			control.getCoordinator().registerResource(new CreateTx(recoveredTask));
			control.getTerminator().commit();
			// The stored info can carry the system-suspended flag, and it is applied to the
			// context only after the commit succeeded.
			if (taskInfo.isSystemSuspended()) {
				pmsContext.setSystemSuspended(true);
			}
			// The retry counter is shared by all recoveries, so it is reset on success to give the
			// next task the full retry budget.
			retries = 0;
		} catch (InactiveTransactionException e) {
			// An inactive transaction is treated as temporary: no rollback is made here, and the
			// attempt is repeated until the counter passes the limit.
			if (retries > MAX_NO_OF_RETRIES) {
				MessageLog.info(getClass(),
						"Processing failure due to inactive transaction.");
				retries = 0;
				throw new RecoveryException(this);
			}
			// Logs on the first failure and on every fifth retry (retries 0, 5, 10, 15, 20) to
			// keep the log short during long retry runs.
			if (retries == 0 || retries % 5 == 0) {
				MessageLog
						.info(
								getClass(),
								new StringBuffer()
										.append(
												"Failed to create Performance Monitoring with id ")
										.append(taskInfo.getId())
										.append(
												" during recovery due to inactive transaction, retrying.")
										.toString());
			}
			retryRecovery(taskInfo);
			// Recursion depth is bounded by MAX_NO_OF_RETRIES; the result of the successful nested
			// call is returned straight up the stack.
			return recoverMonitoringTask(taskInfo);
		} catch (GranularityPeriodNotSupportedException e) {
			// These failures are not retried: the transaction is rolled back and recovery of this
			// task is abandoned at once.
			TransactionHelper.rollback(control);
			MessageLog.info(getClass(), "Granularity period not supported");
			throw new RecoveryException(this);
		} catch (NumberOfCountersExceededException e) {
			TransactionHelper.rollback(control);
			MessageLog.info(getClass(), "No of counters exceeded");
			throw new RecoveryException(this);			
		} catch (GranularityAndAttributeActivationException e) {
			TransactionHelper.rollback(control);
			MessageLog.info(getClass(), "Granularity and attribute activation failed");
			throw new RecoveryException(this);			
		} catch (OverloadException e) {
			TransactionHelper.rollback(control);
			MessageLog.info(getClass(), "Overload");
			throw new RecoveryException(this);			
		} catch (ParameterNotAcceptedException e) {
			TransactionHelper.rollback(control);
			MessageLog.info(getClass(), "Parameter not accepted");
			throw new RecoveryException(this);			
		} catch (Exception e) {
			/*
			 * Some PMS internal error.
			 */
			if (!txRolledBack) {
				// control can still be null here if the failure happened before
				// TransactionHelper.create returned, for example inside attributesRemoved or
				// getUpdatedTaskInfo.
				TransactionHelper.rollback(control);
			}
			/*
			 * If failed repeatedly the monitoring task should not be recovered.
			 */
			if (retries > MAX_NO_OF_RETRIES) {
				// The full trace is written only when giving up; earlier failures log just the
				// exception text.
				MessageLog.traceError(getClass(), Thread.currentThread().getName(), e);
				retries = 0;
				throw new RecoveryException(this);
			}
			if (retries == 0 || retries % 5 == 0) {
				MessageLog
						.info(
								getClass(),
								new StringBuffer()
										.append(
												"Failed to create Performance Monitoring with id ")
										.append(taskInfo.getId()).append(
												" during recovery due to ").append(e).append(
												", retrying.").toString());
			}
			retryRecovery(taskInfo);
			return recoverMonitoringTask(taskInfo);
		}
		return recoveredTask;
	}

	/**
	 * Increments retries before sleeping; the caller then calls recoverMonitoringTask again recursively.
	 * MAX_NO_OF_RETRIES bounds the recursion depth. An interrupt only shortens the wait.
	 */
	private void retryRecovery(MonitoringTaskInfo taskInfo) throws RecoveryException {
		// Incremented before sleeping so the nested call that follows sees the updated count in
		// its catch blocks.
		retries++;
		try {
			Thread.sleep(RETRY_INTERVAL);
		} catch (InterruptedException interruption) {
			// Do nothing, just continue.
		}
	}

	/**
	 * The task leaves the list only when the coordinator commits DeleteTx; if the transaction
	 * rolls back, the task stays registered.
	 */
	void deleteMonitoringTask(MonitoringTask task, Coordinator coordinator)
			throws InactiveTransactionException {
		coordinator.registerResource(new DeleteTx(task));
		task.delete(coordinator);
	}

	/**
	 * Acts only on a task in the suspended state (value 1); for any other state the call does
	 * nothing. The checks match those used for an active creation, so resuming cannot exceed the
	 * monitor or counter limits.
	 */
	void resumeMonitoringTask(MonitoringTask task, Coordinator coordinator)
			throws NumberOfCountersExceededException, NumberOfMonitorsExceededException,
			OverloadException, GranularityAndAttributeActivationException,
			InactiveTransactionException, SystemSuspendedException {
		if (pmsContext.isSystemSuspended()) {
			throw new SystemSuspendedException();
		}
		// State value 1 is the suspended state
		if (task.getTaskInfo().getState().value() == 1) {
			Vector v = getActiveMonitorings();
			if (v.size() >= pmsContext.getMaxNoOfMonitors()) {
				throw new NumberOfMonitorsExceededException();
			}
			if (!pmsContext.acceptCounterActivation(task.getTaskInfo().getObservationClassList(),
					task.getTaskInfo().getObservationObjectList())) {
				throw new NumberOfCountersExceededException();
			}
			task.setMonitoringState(PerformanceMonitoringState.ACTIVE, coordinator);
		}
	}

	/**
	 * When the flag already has the requested value, the call only logs. Otherwise all tasks are
	 * suspended or resumed inside one transaction, and the context flag changes only after that
	 * transaction commits.
	 */
	void setSystemSuspended(boolean systemSuspended) throws OverloadException,
			GranularityAndAttributeActivationException, InactiveTransactionException,
			TransactionRolledBackException {
		if (systemSuspended == pmsContext.isSystemSuspended()) {
			MessageLog.info(getClass(), new StringBuffer().append("systemSuspended already in state ").append(pmsContext.isSystemSuspended()).toString());
		} else {
			Control control = TransactionHelper.create();
			Coordinator coordinator = control.getCoordinator();
			boolean changed = false;
			try {
				if (systemSuspended) {
					systemSuspendMonitorings(coordinator);
				} else {
					resumeSystemSuspendedMonitorings(coordinator);
				}
				changed = true;
			} finally {
				// changed is still false only when the loop threw; the transaction is then rolled
				// back and the exception propagates, so commit and the flag update are skipped.
				if (!changed) {
					TransactionHelper.rollback(control);
				}
			}
			control.getTerminator().commit();
			pmsContext.setSystemSuspended(systemSuspended);
			MessageLog.info(getClass(), new StringBuffer().append("Changed systemSuspended to ").append(systemSuspended).toString());
		}
	}

	private void systemSuspendMonitorings(Coordinator coordinator)
			throws InactiveTransactionException, OverloadException,
			GranularityAndAttributeActivationException {
		// Unchecked cast of the raw list; it relies on the list holding only MonitoringTask
		// objects, which CreateTx guarantees.
		for (MonitoringTask task : (LinkedList<MonitoringTask>) tasks) {
			task.systemSuspend(coordinator);
		}
	}

	private void resumeSystemSuspendedMonitorings(Coordinator coordinator)
			throws OverloadException, GranularityAndAttributeActivationException,
			InactiveTransactionException {
		for (MonitoringTask task : (LinkedList<MonitoringTask>) tasks) {
			task.systemResume(coordinator);
		}
	}

	boolean isSystemSuspended() {
		return pmsContext.isSystemSuspended();
	}

	/**
	 * The committed monitoring tasks, in the order they were committed.
	 */
	synchronized MonitoringTask[] getTasks() {
		// Returns a snapshot array, so callers can iterate it while commits change the list.
		return (MonitoringTask[]) tasks.toArray(new MonitoringTask[tasks.size()]);
	}

	/**
	 * This method suspends and reloads monitoring tasks due to changed max no of counters and alarm thresholds.
	 */
	void reloadTasks(String detail) {
		// Walks the list from the newest committed task back to the oldest and looks only at
		// active tasks. While counters or monitors are over their limits, each active task met is
		// suspended in its own transaction. When they are not, changed limits trigger one load
		// check and the flags are cleared. With nothing exceeded or changed, the method returns at
		// the first active task.
		for (int i = tasks.size() - 1; i >= 0; i--) {
			MonitoringTask task = (MonitoringTask) tasks.get(i);
			if (task.getTaskInfo().getState().value() == 0) {
				if (pmsContext.isMaxNoOfCountersExceeded()
						|| pmsContext.getMaxNoOfMonitors() < getActiveMonitorings().size()) {
					// Suspend the task again
					Control control = TransactionHelper.create();
					try {
						task.setMonitoringState(PerformanceMonitoringState.SUSPENDED, control
								.getCoordinator());						
						MessageLog.info(getClass(), new StringBuffer().append("Performance monitoring ").append(task.getTaskInfo().getName()).append(detail).toString());
					} catch (OverloadException o) {
						/*
						 * These failures cannot be handled here.
						 */
					} catch (GranularityAndAttributeActivationException o) {
					} catch (InactiveTransactionException e) {
						
					}
					// Committed even when setMonitoringState threw one of the swallowed
					// exceptions, so the loop always moves on to the next task.
					TransactionHelper.commit(control);
				} else if (pmsContext.isMaxNoOfCountersChanged() || pmsContext.isAlarmThresholdChanged() || pmsContext.isAlarmCeasingLevelChanged()) {
					// Limits have changed, check the load again
					Control control = TransactionHelper.create();
					/*
					 * Cause a new loading of monitorings.
					 */
					pmsContext.checkLoad();
					// The flags are cleared after checkLoad, so the next active task visited
					// returns through the stabilized branch unless a limit is exceeded.
					if(pmsContext.isMaxNoOfCountersChanged()) {
						pmsContext.setMaxNoOfCountersChanged(false);
					}
					if(pmsContext.isAlarmThresholdChanged()) {
						pmsContext.setAlarmThresholdChanged(false);
					}
					if(pmsContext.isAlarmCeasingLevelChanged()) {
						pmsContext.setAlarmCeasingLevelChanged(false);
					}
					TransactionHelper.commit(control);
				} else {
					// System is stabilized
					return;
				}
			}
		}
	}

	/**
	 * Returns true for an empty array, and false as soon as one class name has no factory in
	 * MoFactoryMgr.
	 */
	private boolean observationClassExists(ObservationClass[] observationClassList) {
		for (int i = 0; i < observationClassList.length; i++) {
			String type = observationClassList[i].object_class_name;
			if (MoFactoryMgr.instance().lookup(type) == null) {
				return false;
			}

		}
		return true;
	}
	
	/**
	 * Every instance name of every observation object must resolve in MoRepository; an empty list
	 * passes.
	 */
	private boolean observationObjectExists(ObservationObject[] observationObjectList) {
		for (int i = 0; i < observationObjectList.length; i++) {
			String[] attributes = observationObjectList[i].instance_attribute_list;
			for (int j = 0; j < observationObjectList[i].instance_list.length; j++) {
				String mo = observationObjectList[i].instance_list[j];
				if (MoRepository.instance().lookup(mo) == null) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Compares attribute counts only. getRegisteredAttributes returns its input unchanged for an
	 * unknown type, so an unknown type never reports removals. For example, 3 requested attributes
	 * with 2 registered gives true.
	 */
	private boolean attributesRemoved(ObservationClass[] observationClassList,
			ObservationObject[] observationObjectList) {
		for (int i = 0; i < observationClassList.length; i++) {
			String[] classAttributes = observationClassList[i].class_attribute_list;
			String type = observationClassList[i].object_class_name;
			String[] recoveryAttributes = ObjectRepository.instance().getRegisteredAttributes(
					type, classAttributes);
			if (classAttributes.length != recoveryAttributes.length) {
				return true;
			}
		}
		for (int i = 0; i < observationObjectList.length; i++) {
			String[] attributes = observationObjectList[i].instance_attribute_list;
			// Relies on observationObjectExists having passed and on a non-empty instance_list;
			// the type of the first instance is taken as the type of the whole observation object.
			String mo = observationObjectList[i].instance_list[0];
			String type = MoRepository.instance().lookup(mo).getType();
			String[] recoveryAttributes = ObjectRepository.instance().getRegisteredAttributes(type,
					attributes);
			if (attributes.length != recoveryAttributes.length) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds fresh ObservationClass and ObservationObject arrays holding only registered
	 * attributes, using the same filtering as attributesRemoved. The id, name, state, periods and
	 * instance_list arrays are carried over unchanged.
	 */
	private MonitoringTaskInfo getUpdatedTaskInfo(ScannerId id, String name,
			PerformanceMonitoringState state, ObservationClass[] observationClassList,
			ObservationObject[] observationObjectList, GranularityPeriod granularityPeriod,
			GranularityPeriod userDefinedReportingPeriod) {
		ObservationClass[] observationClasses = new ObservationClass[observationClassList.length];
		ObservationObject[] observationObjects = new ObservationObject[observationObjectList.length];
		for (int i = 0; i < observationClassList.length; i++) {
			String[] classAttributes = observationClassList[i].class_attribute_list;
			String type = observationClassList[i].object_class_name;
			String[] recoveryAttributes = ObjectRepository.instance().getRegisteredAttributes(
					type, classAttributes);
			observationClasses[i] = new ObservationClass(
					observationClassList[i].object_class_name, recoveryAttributes);
		}
		for (int i = 0; i < observationObjectList.length; i++) {
			String[] attributes = observationObjectList[i].instance_attribute_list;
			String mo = observationObjectList[i].instance_list[0];
			String type = MoRepository.instance().lookup(mo).getType();
			String[] recoveryAttributes = ObjectRepository.instance().getRegisteredAttributes(type,
					attributes);
			observationObjects[i] = new ObservationObject(observationObjectList[i].instance_list,
					recoveryAttributes);
		}
		return new MonitoringTaskInfo(id, name, state, observationClasses, observationObjects,
				granularityPeriod, userDefinedReportingPeriod);
	}
	
	/**
	 * Also returns true for an unknown type, because checkAttributes then returns an empty array.
	 */
	private boolean attributesExist(String type, String[] attributes) {
		String[] missing = ObjectRepository.instance().checkAttributes(type, attributes);
		if (missing.length != 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * Builds a new Vector on every call from the tasks in state 0, in commit order; callers use
	 * only its size.
	 */
	private Vector getActiveMonitorings() {
		Vector v = new Vector();
		MonitoringTask task = null;
		for (int i = 0; i < tasks.size(); i++) {
			task = (MonitoringTask) tasks.get(i);
			if (task.getTaskInfo().getState().value() == 0) {
				v.add(task);
			}
		}
		return v;
	}

	private MonitoringTaskMgr() {
		// Singleton
	}
	
	/**
	 * Only rollback has an effect: it records the rollback in txRolledBack for the recovery catch
	 * block.
	 */
	private class RecoveryTx implements Resource {
		RecoveryTx() {
		}
		
		public void commit() {
			// Do nothing for the moment
		}
		
		public boolean prepare() {
			return true;
		}
		
		public void rollback() {
			txRolledBack = true;
		}
		
	}
	
	private class DeleteTx implements Resource {
		private MonitoringTask txTask = null;
		
		DeleteTx(MonitoringTask task) {
			txTask = task;
		}
		
		/**
		 * The contains check makes removing a task that is already gone harmless; clearing txTask
		 * drops the reference once the transaction ends.
		 */
		public void commit() {
			if (tasks.contains(txTask)) {
				tasks.remove(txTask); // Executed when durable coord. says commited
			}
			txTask = null;
		}
		
		public boolean prepare() {
			return true;
		}
		
		public void rollback() {
			txTask = null; // Nothing to rollback
		}
		
	}
	
	private class CreateTx implements Resource {
		private MonitoringTask txTask = null;
		
		CreateTx(MonitoringTask task) {
			txTask = task;
		}
		
		/**
		 * The contains check keeps a task from being added twice if the same task is committed
		 * again.
		 */
		public void commit() {
			if (!tasks.contains(txTask)) {
				tasks.add(txTask); // Executed when durable coord. says commited
			}
			txTask = null;
		}
		
		public boolean prepare() {
			return true;
		}
		
		public void rollback() {
			txTask = null; // Nothing to rollback
		}
		
	}

	/**
	 * Carries only the manager that raised it and no message; the reason is written to the log
	 * before it is thrown.
	 */
	static class RecoveryException extends Exception {
		private final MonitoringTaskMgr mgr;
		
		RecoveryException(MonitoringTaskMgr mgr) {
			this.mgr = mgr;
		}
	}
}
