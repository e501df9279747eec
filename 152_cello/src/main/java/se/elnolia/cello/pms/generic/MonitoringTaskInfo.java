/*
 * Describes one performance monitoring: its id, name, what it observes, its granularity and
 * reporting periods, and a state that can change after construction. Being Serializable, it is
 * what PmsPortalImpl reads back from storage at recovery, and what listPerformanceMonitorings
 * returns for both kinds of monitoring.
 */
package se.elnolia.cello.pms.generic;

import java.io.Serializable;

/**
 * What a performance monitoring measures, how often and in which state.
 */
public class MonitoringTaskInfo implements Serializable {
	private final ScannerId id;
	private final String name;
	/**
	 * Not final, unlike the other descriptive fields: setState replaces it on this same object.
	 */
	private PerformanceMonitoringState state;
	/**
	 * The arrays are stored as given, not copied, so the caller and every getter share the same
	 * array objects.
	 */
	private final ObservationClass[] observationClassList;
	private final ObservationObject[] observationObjectList;
	private final GranularityPeriod granularityPeriod;
	private final GranularityPeriod reportingPeriod;
	/**
	 * Kept apart from state and reachable only within the package; false until setSystemSuspended
	 * is called.
	 */
	private boolean systemSuspended = false;

	public MonitoringTaskInfo(ScannerId id, String name, PerformanceMonitoringState state,
			ObservationClass[] observationClassList, ObservationObject[] observationObjectList,
			GranularityPeriod granularityPeriod, GranularityPeriod reportingPeriod) {
		this.id = id;
		this.name = name;
		this.state = state;
		this.observationClassList = observationClassList;
		this.observationObjectList = observationObjectList;
		this.granularityPeriod = granularityPeriod;
		this.reportingPeriod = reportingPeriod;
	}

	public ScannerId getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public PerformanceMonitoringState getState() {
		return state;
	}

	public void setState(PerformanceMonitoringState state) {
		this.state = state;
	}

	public ObservationClass[] getObservationClassList() {
		return observationClassList;
	}

	public ObservationObject[] getObservationObjectList() {
		return observationObjectList;
	}

	public GranularityPeriod getGranularityPeriod() {
		return granularityPeriod;
	}

	public GranularityPeriod getReportingPeriod() {
		return reportingPeriod;
	}

	/**
	 * True while the monitoring is suspended because the whole system is.
	 */
	boolean isSystemSuspended() {
		return systemSuspended;
	}

	void setSystemSuspended(boolean systemSuspended) {
		this.systemSuspended = systemSuspended;
	}
}
