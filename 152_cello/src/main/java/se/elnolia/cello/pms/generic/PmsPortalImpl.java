/*
 * Implements the PMS as a lazily made singleton. Counter registration and monitoring creation are
 * passed on to ObjectRepository and MonitoringTaskMgr, while the portal itself keeps a map of
 * scanners that applications run themselves. Listing and deleting cover both kinds, and deleting
 * tries the registered scanners first. Startup is ordered: each listener's init() runs when it is
 * added, but its start() waits in pendingListeners until recoverPerformanceMonitorings has
 * reloaded the stored monitorings. After that, new listeners start at once.
 */
package se.elnolia.cello.pms.generic;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.persistence.DbWrapper;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;

/**
 * The node's PMS, over the MonitoringTaskMgr and the ObjectRepository.
 */
public class PmsPortalImpl implements PmsPortal {
	/**
	 * At most this many performance monitorings are active at a time.
	 */
	private static final int MAX_NO_OF_MONITORS = 100;

	/**
	 * Set only by getPortal. The constructor is private, so all callers share this instance and
	 * the PmsContext it installed.
	 */
	private static PmsPortalImpl thePortal;

	/** Monitorings that applications keep themselves, by id (registerScanner). */
	private final Map registeredScanners = new LinkedHashMap();
	/** Listeners whose start() waits for the recovery of the stored monitorings. */
	private final List pendingListeners = new ArrayList();
	/**
	 * Set to true only in recoverPerformanceMonitorings, and read under the instance lock together
	 * with pendingListeners.
	 */
	private boolean recovered = false;

	private PmsPortalImpl() {
		// Installs the monitor limit in the manager. Because getPortal builds the portal only
		// once, this runs once.
		MonitoringTaskMgr.instance().setPmsContext(new PmsContext(MAX_NO_OF_MONITORS));
	}

	public static synchronized PmsPortal getPortal() {
		if (thePortal == null) {
			thePortal = new PmsPortalImpl();
		}
		return thePortal;
	}

	public void registerCounterTypes(String moType, String[] counters, int[] noOfCounterBins,
			BasicScannerFactory factory) {
		ObjectRepository.instance().registerCounterTypes(moType, counters, noOfCounterBins, factory);
	}

	/**
	 * init() at once (the listener registers its counter types, so their stored monitorings can be
	 * recovered); start() once the stored monitorings are recovered.
	 */
	public void addPmStateListener(PmStateListener listener) {
		// init() runs outside the portal lock, so a listener that registers counter types here
		// does not hold it.
		listener.init();
		synchronized (this) {
			// The check and the add share one lock with the swap in recoverPerformanceMonitorings,
			// so no listener misses its start(). Either recovery has not yet taken the list and
			// will start it, or recovered is already true and the listener starts below.
			if (!recovered) {
				pendingListeners.add(listener);
				return;
			}
		}
		listener.start();
	}

	public synchronized void registerScanner(MonitoringTaskAccess scanner, ScannerId id) {
		registeredScanners.put(id, scanner);
	}

	public synchronized void deregisterScanner(ScannerId id) {
		registeredScanners.remove(id);
	}

	public ScannerId createPerformanceMonitoring(String name, ObservationClass[] observationClasses,
			ObservationObject[] observationObjects, int granularityPeriod, int reportingPeriod,
			PerformanceMonitoringState state, Coordinator coordinator)
			throws InvalidGranularityPeriodException, OverloadException, GranularityPeriodNotSupportedException,
			GranularityAndAttributeActivationException, NumberOfCountersExceededException,
			NumberOfMonitorsExceededException, ParameterNotAcceptedException, SystemSuspendedException,
			ProcessingErrorException {
		try {
			return MonitoringTaskMgr.instance().createMonitoringTask(observationClasses, observationObjects,
					granularityPeriod, reportingPeriod, name, state, coordinator).getTaskInfo().getId();
		} catch (InactiveTransactionException e) {
			// An inactive transaction is reported as a ProcessingErrorException, and the original
			// exception is not attached.
			throw new ProcessingErrorException();
		}
	}

	public MonitoringTaskInfo[] listPerformanceMonitorings() {
		MonitoringTask[] tasks = MonitoringTaskMgr.instance().getTasks();
		MonitoringTaskInfo[] infos = new MonitoringTaskInfo[tasks.length];
		for (int i = 0; i < tasks.length; i++) {
			infos[i] = tasks[i].getTaskInfo();
		}
		// Manager tasks come first, followed by registered scanners in registration order, which
		// LinkedHashMap preserves.
		List all = new ArrayList(Arrays.asList(infos));
		synchronized (this) {
			for (Iterator it = registeredScanners.values().iterator(); it.hasNext();) {
				all.add(((MonitoringTaskAccess) it.next()).getTaskInfo());
			}
		}
		return (MonitoringTaskInfo[]) all.toArray(new MonitoringTaskInfo[all.size()]);
	}

	public void recoverPerformanceMonitorings() {
		try {
			recoverStoredMonitorings();
		} finally {
			PmStateListener[] listeners;
			synchronized (this) {
				recovered = true;
				// The list is copied and cleared under the lock, and the start() calls below are
				// made without holding it.
				listeners = (PmStateListener[]) pendingListeners.toArray(new PmStateListener[pendingListeners.size()]);
				pendingListeners.clear();
			}
			for (int i = 0; i < listeners.length; i++) {
				listeners[i].start();
			}
		}
	}

	private void recoverStoredMonitorings() {
		byte[][] rows;
		try {
			DbWrapper storage = MonitoringTask.getStorage();
			storage.connectToDatabase();
			try {
				int[] keys = storage.retrieveAllPrimaryKeys();
				// With no stored keys, no range read is made. Otherwise every row from the first
				// key to the last is read.
				rows = keys.length == 0 ? new byte[0][] : storage.retrieveRows(keys[0], keys[keys.length - 1]);
			} finally {
				storage.disconnectFromDatabase();
			}
		} catch (DbAccessException e) {
			MessageLog.traceError(getClass(), "Stored performance monitorings not read", e);
			// If storage cannot be read, nothing is recovered, but the finally block in the caller
			// still starts the listeners.
			return;
		}
		for (int i = 0; i < rows.length; i++) {
			MonitoringTaskInfo info;
			try {
				info = (MonitoringTaskInfo) new ObjectInputStream(new ByteArrayInputStream(rows[i])).readObject();
			} catch (Exception e) {
				MessageLog.traceError(getClass(), "Stored performance monitoring not read", e);
				// A row that cannot be deserialized is skipped and left in storage.
				continue;
			}
			try {
				MonitoringTaskMgr.instance().recoverMonitoringTask(info);
			} catch (MonitoringTaskMgr.RecoveryException e) {
				MessageLog.info(getClass(), "Performance monitoring " + info.getName() + " could not be recovered and is removed");
				// The unrecoverable row is deleted in its own transaction. That transaction is
				// committed even when the delete itself failed.
				Control control = TransactionHelper.create();
				try {
					MonitoringTask.getStorage().deleteRow(control.getCoordinator().getTransactionID(), info.getId().intValue());
				} catch (DbAccessException ex) {
					MessageLog.traceError(getClass(), "Performance monitoring " + info.getName() + " not removed", ex);
				}
				TransactionHelper.commit(control);
			}
		}
	}

	public void deletePerformanceMonitoring(int id) throws NoSuchIdException, ProcessingErrorException,
			InvalidPerformanceMonitoringTypeException {
		MonitoringTaskAccess[] scanners;
		synchronized (this) {
			// A snapshot of the scanners is taken so that delete() on a scanner runs outside the
			// portal lock.
			scanners = (MonitoringTaskAccess[]) registeredScanners.values().toArray(new MonitoringTaskAccess[0]);
		}
		for (int i = 0; i < scanners.length; i++) {
			if (scanners[i].getTaskInfo().getId().intValue() == id) {
				scanners[i].delete();
				return;
			}
		}
		MonitoringTask[] tasks = MonitoringTaskMgr.instance().getTasks();
		for (int i = 0; i < tasks.length; i++) {
			if (tasks[i].getTaskInfo().getId().intValue() == id) {
				Control control = TransactionHelper.create();
				try {
					MonitoringTaskMgr.instance().deleteMonitoringTask(tasks[i], control.getCoordinator());
					// The delete takes effect only on commit. A rollback or an inactive
					// transaction becomes a ProcessingErrorException.
					control.getTerminator().commit();
				} catch (InactiveTransactionException e) {
					throw new ProcessingErrorException();
				} catch (TransactionRolledBackException e) {
					throw new ProcessingErrorException();
				}
				return;
			}
		}
		// Reached only when neither the registered scanners nor the manager's tasks have this id.
		throw new NoSuchIdException(id);
	}
}
