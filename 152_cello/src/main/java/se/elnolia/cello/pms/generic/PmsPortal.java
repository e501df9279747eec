package se.elnolia.cello.pms.generic;

import se.elnolia.cello.transaction.Coordinator;

/**
 * The performance monitoring service (PMS) of the node.
 */
public interface PmsPortal {

	/**
	 * Registers counters of an MO type and the factory of the scanners that measure them. A
	 * type registered again gets the counters added.
	 * 
	 * @param noOfCounterBins the number of values of each counter
	 */
	void registerCounterTypes(String moType, String[] counters, int[] noOfCounterBins, BasicScannerFactory factory);

	void addPmStateListener(PmStateListener listener);

	void registerScanner(MonitoringTaskAccess scanner, ScannerId id);

	void deregisterScanner(ScannerId id);

	/**
	 * Starts measuring the counters of the observations every granularity period, when the
	 * transaction commits.
	 */
	ScannerId createPerformanceMonitoring(String name, ObservationClass[] observationClasses,
			ObservationObject[] observationObjects, int granularityPeriod, int reportingPeriod,
			PerformanceMonitoringState state, Coordinator coordinator)
			throws InvalidGranularityPeriodException, OverloadException, GranularityPeriodNotSupportedException,
			GranularityAndAttributeActivationException, NumberOfCountersExceededException,
			NumberOfMonitorsExceededException, ParameterNotAcceptedException, SystemSuspendedException,
			ProcessingErrorException;

	MonitoringTaskInfo[] listPerformanceMonitorings();

	/**
	 * Starts the performance monitorings stored before a restart again, once the MOs are
	 * recovered and their counter types registered. One that no longer fits is dropped. Then the
	 * PM state listeners are started.
	 */
	void recoverPerformanceMonitorings();

	void deletePerformanceMonitoring(int id) throws NoSuchIdException, ProcessingErrorException,
			InvalidPerformanceMonitoringTypeException;
}
