package se.elnolia.cello.pms.generic;

/**
 * A monitoring that an application keeps itself (an event or trace scanner) and registers with the
 * PMS through PmsPortal.registerScanner: the PMS lists it with the other monitorings and hands the
 * operator's filter, state and delete on to it.
 */
public interface MonitoringTaskAccess {

	MonitoringTaskInfo getTaskInfo();

	FilterInfo lookupFilter() throws InvalidPerformanceMonitoringTypeException;

	void setFilter(FilterInfo filterInfo) throws InvalidPerformanceMonitoringTypeException,
			InvalidObservationObjectListException, InvalidFilterException, InvalidTriggeringObjectException;

	void setState(PerformanceMonitoringState state) throws OverloadException, OperationFailedException;

	void delete() throws InvalidPerformanceMonitoringTypeException;
}
