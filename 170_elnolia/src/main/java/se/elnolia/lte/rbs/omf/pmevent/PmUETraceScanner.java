package se.elnolia.lte.rbs.omf.pmevent;

import se.elnolia.cello.pms.generic.FilterInfo;
import se.elnolia.cello.pms.generic.GranularityPeriod;
import se.elnolia.cello.pms.generic.InvalidFilterException;
import se.elnolia.cello.pms.generic.InvalidObservationObjectListException;
import se.elnolia.cello.pms.generic.InvalidPerformanceMonitoringTypeException;
import se.elnolia.cello.pms.generic.InvalidTriggeringObjectException;
import se.elnolia.cello.pms.generic.MonitoringTaskAccess;
import se.elnolia.cello.pms.generic.MonitoringTaskInfo;
import se.elnolia.cello.pms.generic.ObservationClass;
import se.elnolia.cello.pms.generic.ObservationObject;
import se.elnolia.cello.pms.generic.OperationFailedException;
import se.elnolia.cello.pms.generic.OverloadException;
import se.elnolia.cello.pms.generic.PerformanceMonitoringState;
import se.elnolia.cello.pms.generic.PmsPortalImpl;
import se.elnolia.cello.pms.generic.ScannerId;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Implementation class for MonitoringTaskAccess. Used for UE Trace ("custom")
 * scanners.
 * 
 */
public class PmUETraceScanner implements MonitoringTaskAccess {

    /**
     * Class name for logging.
     */
    private static final Class THIS_CLASS = PmUETraceScanner.class;

    /**
     * Logger for class' name.
     */
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * FilterInfo.
     */
    private final FilterInfo filterInfo;

    /**
     * Monitoring task info.
     */
    private final MonitoringTaskInfo taskInfo;

    /**
     * Internal scanner Id.
     */
    private final int internalScannerId;

    /**
     * Identity Name = scanner name.
     */
    private final String identity;

    /**
     * Constructor.
     * 
     * @param scannerId
     *            Scanner identifier
     * @param traceRef
     *            Trace reference
     */
    public PmUETraceScanner(final int scannerId, final String traceRef) {

        internalScannerId = scannerId;

        // No filter parameter for UE Trace scanners.
        // No filtering are allowed for UE Trace scanners.
        // All these scanners are set to ACTIVE.
        String scannerType = "UETRACE";
        // For example, scanner id 3 and trace reference "0011223344AA" give
        // "PREDEF.3.UETRACE.0011223344AA". This same string is used for both the ScannerId and the
        // task name.
        String scannerIdentifier = "PREDEF." + internalScannerId + "." + scannerType + "." + traceRef;
        String taskName = new String(scannerIdentifier);

        ScannerId scanerId = new ScannerId(taskName);
        // UE trace scanners never carry a filter, so lookupFilter always returns null.
        filterInfo = null;

        identity = "Name = " + scanerId.getName();
        // The task is always ACTIVE, with no observation classes or objects and 15-minute
        // granularity for both periods.
        taskInfo = new MonitoringTaskInfo(scanerId, taskName, PerformanceMonitoringState.ACTIVE,
                new ObservationClass[] {}, new ObservationObject[] {}, GranularityPeriod.MINUTES_15,
                GranularityPeriod.MINUTES_15);
        // Registration comes last, after every final field is assigned, so PMS receives a fully
        // built object. Every instance stays registered until deregister is called.
        PmsPortalImpl.getPortal().registerScanner(this, taskInfo.getId());
        logger.traceGeneral(THIS_CLASS, "UE Trace scanner " + taskName + " created and registered in PMS");

    }

    /**
     * Get internal scanner Id.
     * 
     * @return internalScannerId internal scanner Id.
     */
    protected int getInternalScannerId() {

        return internalScannerId;
    }

    /**
     * Deregisters the scanner from PMS only.
     */
    protected void deregister() {

        // This removes the scanner only from PMS. The caller must also drop it from its own map.
        PmsPortalImpl.getPortal().deregisterScanner(taskInfo.getId());
    }

    /**
     * UE Trace Scanners can never be deleted. This operation is not allowed and
     * a InvalidPerformanceMonitoringTypeException is thrown.
     * 
     * @exception InvalidPerformanceMonitoringTypeException
     *                - the scanner is of an invalid type
     */
    public void delete() throws InvalidPerformanceMonitoringTypeException {

        // PMS cannot delete this scanner. It is removed only when PmEventHandler calls deregister.
        throw new InvalidPerformanceMonitoringTypeException();
    }

    /**
     * Return a structure containing full information about the MonitoringTask.
     * 
     * @return The MonitoringTaskInfo object.
     */
    public MonitoringTaskInfo getTaskInfo() {

        return taskInfo;
    }

    /**
     * UE Trace Scanners have no filter, so this always returns null.
     * 
     * @exception InvalidPerformanceMonitoringTypeException
     *                - declared by the interface
     * @return Filterinfo
     */
    public FilterInfo lookupFilter() throws InvalidPerformanceMonitoringTypeException {

        return filterInfo;
    }

    /**
     * Filters are not allowed on UE Trace Scanners thus an
     * InvalidPerformanceMonitoringTypeException is thrown.
     * 
     * @param filterInfo
     *            - A structure containing the filter setting to apply on the
     *            PerformanceMonitoringTask.
     * 
     * @exception InvalidPerformanceMonitoringTypeException
     *                - the scanner is of an invalid type
     * @exception InvalidFilterException
     *                - declared by the interface
     * @exception InvalidObservationObjectListException
     *                - declared by the interface
     * @exception InvalidTriggeringObjectException
     *                - declared by the interface
     */
    public void setFilter(final FilterInfo filterInfo)
            throws InvalidPerformanceMonitoringTypeException, InvalidObservationObjectListException,
            InvalidFilterException, InvalidTriggeringObjectException {

        throw new InvalidPerformanceMonitoringTypeException();

    }

    /**
     * No state change is allowed on UE Trace scanners; an
     * OperationFailedException is always thrown.
     * 
     * @param state
     *            - The state to be set.
     * @exception OverloadException
     *                - declared by the interface
     * @exception OperationFailedException
     *                - always thrown
     */
    public void setState(final PerformanceMonitoringState state) throws OverloadException, OperationFailedException {

        // The state is fixed at ACTIVE from construction.
        throw new OperationFailedException("setState() is not allowed for UE Trace scanners.");
    }

    /**
     * Returns the identity, based on the name of the scanner.
     * 
     * @return String
     */
    public String toString() {
        // The identity is computed once in the constructor from the scanner name.
        return identity;
    }

}
