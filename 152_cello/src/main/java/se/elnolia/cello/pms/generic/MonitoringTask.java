/*
 * Builds and runs one performance monitoring. The constructor sorts the observation classes and
 * objects by the scanner factory of their MO type, and each factory makes one scanner for its
 * share. Each scanner calls push back on this task, which appends the values to a text file. State
 * changes go to every scanner and move this task's counters in or out of the PMS active load.
 * Creation, state changes and deletion all take a Coordinator: the task row is written under its
 * transaction id. Registered resources delete the scanners on rollback of a create or on commit of
 * a delete.
 */
package se.elnolia.cello.pms.generic;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.persistence.DbWrapper;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

/**
 * One performance monitoring: the scanners that measure its observations, one per scanner
 * factory of the observed types. What they measure is written to a result file per period in
 * the directory that PmService reports as performanceDataPath, on the node's disks (under
 * cello.cv.disk.root). Its task info is
 * stored in the database table pms_task_r1 under its transaction, for recovery at a restart.
 */
class MonitoringTask implements DataConsumer {
	private static final String TABLE_NAME = "pms_task_r1";
	private final MonitoringTaskInfo taskInfo;
	private final PmsContext pmsContext;
	/** Key: scanner factory, value: the scanner it made for this monitoring. */
	private final Map scanners = new LinkedHashMap();
	/**
	 * Total counters of all observations, computed once. It is added to or taken from the active
	 * load as a whole.
	 */
	private final int counters;
	/** Set once all scanners are made and an active monitoring's counters are in the load. */
	private boolean created;

	/**
	 * Periods arrive in seconds and are converted first, so 60 throws
	 * InvalidGranularityPeriodException before anything is built.
	 */
	MonitoringTask(ObservationClass[] observationClasses, ObservationObject[] observationObjects,
			int granularityPeriod, int reportingPeriod, String name, PerformanceMonitoringState state,
			Coordinator coordinator, PmsContext pmsContext) throws InvalidGranularityPeriodException,
			GranularityPeriodNotSupportedException, NumberOfCountersExceededException,
			GranularityAndAttributeActivationException, OverloadException, ParameterNotAcceptedException,
			InactiveTransactionException {
		this(new MonitoringTaskInfo(new ScannerId(name), name, state, observationClasses, observationObjects,
				GranularityPeriod.fromSeconds(granularityPeriod), GranularityPeriod.fromSeconds(reportingPeriod)),
				false, coordinator, pmsContext);
		// The delegated constructor got stateChanged false and wrote nothing, so the row is
		// created and filled only here, after every scanner was made.
		store(coordinator, true);
	}

	/**
	 * Makes the scanners. If the transaction is rolled back they are deleted again.
	 */
	MonitoringTask(MonitoringTaskInfo taskInfo, boolean stateChanged, Coordinator coordinator,
			PmsContext pmsContext) throws GranularityPeriodNotSupportedException,
			NumberOfCountersExceededException, GranularityAndAttributeActivationException,
			OverloadException, ParameterNotAcceptedException, InactiveTransactionException {
		this.taskInfo = taskInfo;
		this.pmsContext = pmsContext;
		counters = PmsContext.countCounters(taskInfo.getObservationClassList(), taskInfo.getObservationObjectList());
		// Only this task's own counters are checked against the limit, and only when it starts
		// active.
		if (isActive() && counters > LoadControl.instance().getMaxCounterReads()) {
			throw new NumberOfCountersExceededException();
		}
		Map classes = new HashMap();
		Map objects = new HashMap();
		ObservationClass[] classList = taskInfo.getObservationClassList();
		for (int i = 0; i < classList.length; i++) {
			// An unknown type or a rejected attribute throws ParameterNotAcceptedException before
			// any scanner exists, so nothing needs undoing.
			group(classes, factory(classList[i].object_class_name, classList[i].class_attribute_list), classList[i]);
		}
		ObservationObject[] objectList = taskInfo.getObservationObjectList();
		for (int i = 0; i < objectList.length; i++) {
			// Only the first instance is looked up, and its type picks the factory for the whole
			// observation object. An empty instance list, or an MO that is not found, is rejected.
			ManagedObject mo = objectList[i].instance_list.length == 0 ? null
					: MoRepository.instance().lookup(objectList[i].instance_list[0]);
			if (mo == null) {
				throw new ParameterNotAcceptedException();
			}
			group(objects, factory(mo.getType(), objectList[i].instance_attribute_list), objectList[i]);
		}
		// Registered before any scanner is made, so a rollback also deletes scanners made before a
		// later createScanner threw.
		coordinator.registerResource(new CreateTx());
		// Class factories are listed before object factories. A factory found in both appears
		// twice, and the containsKey check gives it one scanner with both its classes and its
		// objects.
		List factories = new ArrayList(classes.keySet());
		factories.addAll(objects.keySet());
		for (Iterator it = factories.iterator(); it.hasNext();) {
			BasicScannerFactory factory = (BasicScannerFactory) it.next();
			if (!scanners.containsKey(factory)) {
				List c = classes.containsKey(factory) ? (List) classes.get(factory) : new ArrayList();
				List o = objects.containsKey(factory) ? (List) objects.get(factory) : new ArrayList();
				// The part keeps the task's id, name, state and periods, but only this factory's
				// observations.
				MonitoringTaskInfo part = new MonitoringTaskInfo(taskInfo.getId(), taskInfo.getName(),
						taskInfo.getState(), (ObservationClass[]) c.toArray(new ObservationClass[c.size()]),
						(ObservationObject[]) o.toArray(new ObservationObject[o.size()]),
						taskInfo.getGranularityPeriod(), taskInfo.getReportingPeriod());
				// The task is the scanner's DataConsumer, so each scanner's push ends in push
				// below.
				scanners.put(factory, factory.createScanner(part, this, coordinator));
			}
		}
		if (isActive()) {
			pmsContext.addActiveCounters(counters);
		}
		// Set only after the counters were added. A rollback after an earlier throw finds it false
		// and takes nothing off.
		created = true;
		if (stateChanged) {
			// Rewrites the existing row and does not create one.
			store(coordinator, false);
		}
	}

	/**
	 * The wrapper makes the table when it is not in the database yet.
	 */
	static DbWrapper getStorage() throws DbAccessException {
		return new DbWrapper(TABLE_NAME);
	}

	/**
	 * Writes the task info, serialized, to its row; created makes the row first.
	 */
	private void store(Coordinator coordinator, boolean created) {
		int id = taskInfo.getId().intValue();
		// Serialization and database errors are traced, not thrown, so the task lives on in memory
		// even when its row was not written.
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// The whole MonitoringTaskInfo is Java-serialized, so its classes must stay
			// serializable and compatible for stored rows to be read back.
			out.writeObject(taskInfo);
			out.close();
			DbWrapper table = getStorage();
			if (created) {
				table.createRow(coordinator.getTransactionID(), id);
			}
			table.updateRow(coordinator.getTransactionID(), id, bytes.toByteArray());
		} catch (IOException e) {
			MessageLog.traceError(getClass(), "Performance monitoring " + taskInfo.getName() + " not stored", e);
		} catch (DbAccessException e) {
			MessageLog.traceError(getClass(), "Performance monitoring " + taskInfo.getName() + " not stored", e);
		}
	}

	private static BasicScannerFactory factory(String moType, String[] attributes) throws ParameterNotAcceptedException {
		BasicScannerFactory factory = ObjectRepository.instance().getFactory(moType);
		// A non-empty result from checkAttributes means at least one attribute was rejected.
		if (factory == null || ObjectRepository.instance().checkAttributes(moType, attributes).length != 0) {
			throw new ParameterNotAcceptedException();
		}
		return factory;
	}

	/**
	 * Appends the observation to its factory's list, making the list on first use.
	 */
	private static void group(Map groups, BasicScannerFactory factory, Object observation) {
		List list = (List) groups.get(factory);
		if (list == null) {
			list = new ArrayList();
			groups.put(factory, list);
		}
		list.add(observation);
	}

	private boolean isActive() {
		// Same test as the one setMonitoringState uses when adding counters, so the two agree on
		// which state counts.
		return taskInfo.getState().value() == 0;
	}

	MonitoringTaskInfo getTaskInfo() {
		return taskInfo;
	}

	synchronized void setMonitoringState(PerformanceMonitoringState state, Coordinator coordinator)
			throws OverloadException, GranularityAndAttributeActivationException, InactiveTransactionException {
		// An unchanged state returns early, so the counters are not added or taken twice.
		if (state.equals(taskInfo.getState())) {
			return;
		}
		// Scanners change first. A throw from one leaves the load, the task state and the row as
		// they were.
		for (Iterator it = scanners.values().iterator(); it.hasNext();) {
			((BasicScanner) it.next()).setScannerState(state, coordinator);
		}
		// For example, a task with 40 counters whose new state has value 0 adds 40, and any other
		// new state takes off 40.
		pmsContext.addActiveCounters(state.value() == 0 ? counters : -counters);
		taskInfo.setState(state);
		store(coordinator, false);
	}

	/**
	 * An active monitoring is suspended and remembered as suspended by the system.
	 */
	void systemSuspend(Coordinator coordinator) throws InactiveTransactionException, OverloadException,
			GranularityAndAttributeActivationException {
		if (isActive()) {
			// Set before the state change so the stored row carries it. A task suspended by the
			// user lacks the flag and is not resumed by systemResume.
			taskInfo.setSystemSuspended(true);
			setMonitoringState(PerformanceMonitoringState.SUSPENDED, coordinator);
		}
	}

	void systemResume(Coordinator coordinator) throws InactiveTransactionException, OverloadException,
			GranularityAndAttributeActivationException {
		// Only a task that systemSuspend suspended is resumed here.
		if (taskInfo.isSystemSuspended()) {
			taskInfo.setSystemSuspended(false);
			setMonitoringState(PerformanceMonitoringState.ACTIVE, coordinator);
		}
	}

	/**
	 * The scanners stop when the transaction commits.
	 */
	void delete(Coordinator coordinator) throws InactiveTransactionException {
		// The row goes in the same transaction, but the scanners stop only on commit, so a
		// rollback leaves the task running.
		coordinator.registerResource(new DeleteTx(coordinator));
		try {
			getStorage().deleteRow(coordinator.getTransactionID(), taskInfo.getId().intValue());
		} catch (DbAccessException e) {
			MessageLog.traceError(getClass(), "Performance monitoring " + taskInfo.getName() + " not removed from storage", e);
		}
	}

	private void deleteScanners(Coordinator coordinator) {
		for (Iterator it = scanners.values().iterator(); it.hasNext();) {
			((BasicScanner) it.next()).delete(coordinator);
		}
		// The state is read now, so a task that was suspended after creation, and had its counters
		// taken off then, takes nothing more.
		if (created && isActive()) {
			pmsContext.addActiveCounters(-counters);
		}
	}

	/**
	 * Writes one line per measured MO: its name, then counter=value for each counter.
	 */
	public synchronized void push(MeasuredData[] data, int seqNo) {
		// The root is empty when the property is unset, and the path is read again from PmService
		// on each push.
		File dir = new File(System.getProperty("cello.cv.disk.root", "") + performanceDataPath());
		dir.mkdirs();
		// Named by the push timestamp and the task name. FileWriter appends, so pushes with the
		// same timestamp share one file.
		File file = new File(dir, Time.instance().yyyyMMddHHmmssTime() + "_" + taskInfo.getName() + ".txt");
		try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
			out.println("# " + taskInfo.getName() + " period " + seqNo);
			for (int i = 0; i < data.length; i++) {
				String[] attributes = data[i].getAttributes();
				String[] moNames = data[i].getMoNames();
				for (int j = 0; j < moNames.length; j++) {
					StringBuffer line = new StringBuffer(moNames[j]);
					Object[] values = data[i].getValues(moNames[j]);
					// Names and values are paired by position and stop at the shorter array. For
					// example, 3 attributes with 2 values print 2 pairs.
					for (int k = 0; k < attributes.length && k < values.length; k++) {
						line.append(' ').append(attributes[k]).append('=').append(values[k]);
					}
					// A suspect MO gets the word suspect at the end of its line.
					out.println(data[i].isSuspect(moNames[j]) ? line.append(" suspect") : line);
				}
			}
		} catch (IOException e) {
			// Only traced, so this period's values are not written anywhere.
			MessageLog.traceError(getClass(), "Cannot write " + file, e);
		}
	}

	/** PmService's performanceDataPath, /c/pm_data/ while there is no PmService. */
	private static String performanceDataPath() {
		// The first PmService MO found supplies the path. The default below is also used when
		// reading it throws.
		MoIterator services = MoRepository.instance().lookupType("PmService");
		try {
			if (services != null && services.hasMoreElements()) {
				return (String) services.nextMo().getAttribute("performanceDataPath", null);
			}
		} catch (MoAccessException e) {
			MessageLog.traceError(MonitoringTask.class, "performanceDataPath not read", e);
		}
		return "/c/pm_data/";
	}

	/**
	 * Acts only on rollback, deleting the scanners the constructor made so far; commit keeps them.
	 */
	private class CreateTx implements Resource {
		public boolean prepare() {
			return true;
		}

		public void commit() {
		}

		public void rollback() {
			deleteScanners(null);
		}
	}

	/**
	 * Keeps the delete's coordinator so that commit can hand it to each scanner's delete; rollback
	 * keeps the scanners.
	 */
	private class DeleteTx implements Resource {
		private final Coordinator coordinator;

		DeleteTx(Coordinator coordinator) {
			this.coordinator = coordinator;
		}

		public boolean prepare() {
			return true;
		}

		public void commit() {
			deleteScanners(coordinator);
		}

		public void rollback() {
		}
	}
}
