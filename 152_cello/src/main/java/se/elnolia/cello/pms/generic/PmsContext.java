package se.elnolia.cello.pms.generic;

import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * The limits and the load of the PMS: how many monitorings and counters may be active, how many
 * counters are, and whether the whole system is suspended.
 */
class PmsContext {
	private final int maxNoOfMonitors;
	private int activeCounters = 0;
	private boolean systemSuspended = false;
	private boolean alarmThresholdChanged = false;
	private boolean alarmCeasingLevelChanged = false;

	PmsContext(int maxNoOfMonitors) {
		this.maxNoOfMonitors = maxNoOfMonitors;
	}

	int getMaxNoOfMonitors() {
		return maxNoOfMonitors;
	}

	/**
	 * The counter elements of the observations: a class counts once per MO of its type, an
	 * object once per named instance.
	 */
	static int countCounters(ObservationClass[] observationClasses, ObservationObject[] observationObjects) {
		int counters = 0;
		ObjectRepository repository = ObjectRepository.instance();
		for (int i = 0; i < observationClasses.length; i++) {
			int instances = 0;
			MoIterator mos = MoRepository.instance().lookupType(observationClasses[i].object_class_name);
			while (mos != null && mos.hasMoreElements()) {
				mos.nextMo();
				instances++;
			}
			counters += instances * repository.convertToNoOfCounterElements(observationClasses[i].class_attribute_list);
		}
		for (int i = 0; i < observationObjects.length; i++) {
			counters += observationObjects[i].instance_list.length
					* repository.convertToNoOfCounterElements(observationObjects[i].instance_attribute_list);
		}
		return counters;
	}

	synchronized boolean acceptCounterActivation(ObservationClass[] observationClasses,
			ObservationObject[] observationObjects) {
		return activeCounters + countCounters(observationClasses, observationObjects) <= LoadControl.instance().getMaxCounterReads();
	}

	synchronized void addActiveCounters(int counters) {
		activeCounters += counters;
	}

	synchronized boolean isMaxNoOfCountersExceeded() {
		return activeCounters > LoadControl.instance().getMaxCounterReads();
	}

	/**
	 * Logs the load against the limit after a limit has changed.
	 */
	synchronized void checkLoad() {
		MessageLog.info(getClass(), "Active counters " + activeCounters + " of at most "
				+ LoadControl.instance().getMaxCounterReads());
	}

	boolean isMaxNoOfCountersChanged() {
		return LoadControl.instance().isMaxCounterReadsChanged();
	}

	void setMaxNoOfCountersChanged(boolean changed) {
		LoadControl.instance().setMaxCounterReadsChanged(changed);
	}

	synchronized boolean isAlarmThresholdChanged() {
		return alarmThresholdChanged;
	}

	synchronized void setAlarmThresholdChanged(boolean changed) {
		alarmThresholdChanged = changed;
	}

	synchronized boolean isAlarmCeasingLevelChanged() {
		return alarmCeasingLevelChanged;
	}

	synchronized void setAlarmCeasingLevelChanged(boolean changed) {
		alarmCeasingLevelChanged = changed;
	}

	synchronized boolean isSystemSuspended() {
		return systemSuspended;
	}

	synchronized void setSystemSuspended(boolean systemSuspended) {
		this.systemSuspended = systemSuspended;
	}
}
