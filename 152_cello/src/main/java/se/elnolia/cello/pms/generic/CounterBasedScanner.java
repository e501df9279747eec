package se.elnolia.cello.pms.generic;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PMS's own scanner: at the end of each granularity period it reads the counters of the
 * observed MOs as their attributes and pushes them to its destination.
 */
public class CounterBasedScanner extends BasicScanner implements ActionListener {
	private final ObservedEntity[] entities;
	private ScannerTimer timer;
	private boolean terminated = false;

	CounterBasedScanner(MonitoringTaskInfo taskInfo, DataConsumer destination, Coordinator coordinator) {
		super(taskInfo.getGranularityPeriod(), taskInfo.getState(), destination, taskInfo.getName(), coordinator);
		List list = new ArrayList();
		ObservationClass[] classes = taskInfo.getObservationClassList();
		for (int i = 0; i < classes.length; i++) {
			list.add(new ObservedClass(classes[i]));
		}
		ObservationObject[] objects = taskInfo.getObservationObjectList();
		for (int i = 0; i < objects.length; i++) {
			for (int j = 0; j < objects[i].instance_list.length; j++) {
				list.add(new ObservedObject(objects[i], objects[i].instance_list[j]));
			}
		}
		entities = (ObservedEntity[]) list.toArray(new ObservedEntity[list.size()]);
		if (isActive()) {
			startTimer();
		}
	}

	boolean isTerminated() {
		return terminated;
	}

	public synchronized void setScannerState(PerformanceMonitoringState state, Coordinator coordinator)
			throws OverloadException, GranularityAndAttributeActivationException {
		super.setScannerState(state, coordinator);
		if (PerformanceMonitoringState.ACTIVE.equals(state)) {
			startTimer();
		} else {
			stopTimer();
		}
	}

	public synchronized void delete(Coordinator coordinator) {
		terminated = true;
		stopTimer();
	}

	private void startTimer() {
		if (timer == null) {
			reset();
			timer = ScannerTimer.create(getGranularityPeriod());
			timer.addActionListener(this);
		}
	}

	private void stopTimer() {
		if (timer != null) {
			timer.removeActionListener(this);
			timer.stop();
			timer = null;
		}
	}

	/**
	 * A period has ended: its counters are read and pushed, and the next period starts.
	 */
	public void actionPerformed(ActionEvent event) {
		scan();
		synchronized (this) {
			// A scanner deleted or suspended during the scan pushes nothing.
			if (terminated || timer == null) {
				return;
			}
			push();
			reset();
		}
	}

	public void scan() {
		Control control = TransactionHelper.create();
		for (int i = 0; i < entities.length && !terminated; i++) {
			entities[i].measure(control.getCoordinator(), this);
		}
		TransactionHelper.commit(control);
	}

	public void push() {
		MeasuredData[] data = new MeasuredData[entities.length];
		for (int i = 0; i < entities.length; i++) {
			data[i] = entities[i].getMeasuredData();
		}
		destination.push(data, nextSeqNo());
	}

	public void reset() {
		for (int i = 0; i < entities.length; i++) {
			entities[i].clear();
		}
	}

	/**
	 * Makes CounterBasedScanners, for MO types whose counters are attributes of the MOs.
	 */
	public static class Factory implements BasicScannerFactory {
		public BasicScanner createScanner(MonitoringTaskInfo taskInfo, DataConsumer destination,
				Coordinator coordinator) {
			return new CounterBasedScanner(taskInfo, destination, coordinator);
		}
	}
}
