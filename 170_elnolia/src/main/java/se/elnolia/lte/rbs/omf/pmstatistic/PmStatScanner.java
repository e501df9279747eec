/*
 * Adapts a generic PM scanner to counters collected through a PM proxy. Activation sends the
 * scanner's counter ids to the proxy. Returned counter values accumulate in an observed-MO
 * storage, and the completed measured data is pushed to a data consumer each reporting period. The
 * create method picks the starting state (active, suspended or held) from whether the stat handler
 * has finished startup, and release later activates held scanners. Each period runs scan, then
 * data signals until end-of-data, then push, then reset. An int state, a held flag and a history
 * object are shared by these steps and reported by printScannerDebugInfo.
 */
package se.elnolia.lte.rbs.omf.pmstatistic;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;

import se.elnolia.cello.pms.generic.BasicScanner;
import se.elnolia.cello.pms.generic.DataConsumer;
import se.elnolia.cello.pms.generic.GranularityAndAttributeActivationException;
import se.elnolia.cello.pms.generic.GranularityPeriod;
import se.elnolia.cello.pms.generic.MeasuredData;
import se.elnolia.cello.pms.generic.MeasuredDataReusable;
import se.elnolia.cello.pms.generic.ObservationClass;
import se.elnolia.cello.pms.generic.OverloadException;
import se.elnolia.cello.pms.generic.PerformanceMonitoringState;
import se.elnolia.cello.pms.generic.ValueContainerUpdatable;
import se.elnolia.cello.support.debug.trace.LogHelper;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.ExceptionHelper;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmActivateCounterScannerInd;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmDeactivateCounterScannerInd;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmFetchScannerDataCfm;
import se.elnolia.lte.rbs.omf.pmproxy.PmNoClientConnectedException;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyI;

public class PmStatScanner extends BasicScanner {

    private static final Class THIS_CLASS = PmStatScanner.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Identifies this scanner in every proxy signal and in the trace prefix, and is handed back to
     * the factory on delete.
     */
    private final int scannerId;
    /**
     * Flattened once from the observation classes at construction and sent, chunked, in every
     * activation or reactivation.
     */
    private final int counterIds[];
    /** scannerState: active = 0, suspended = 1 */
    private int scannerState = 1;

    // Necessary to capture the scannerState for
    // troubleshooting purposes when held
    private boolean held = false;
    /**
     * Set by scan only once the stat handler has completed, and cleared by reset; push delivers
     * data only while it is true.
     */
    private boolean scanInvoked = false;
    /**
     * Set when an end-of-data signal completes collection; while true, receiveSignal ignores
     * further data, and push does not tag the data as suspect. Only reset clears it.
     */
    private boolean scanComplete = false;
    /**
     * Set after every activate and reactivate, even a failed one, and cleared by the next push,
     * which then skips delivery.
     */
    private boolean firstROP = true;
    /**
     * Counts scan requests arriving while firstROP is still set, so a period loop that never
     * reaches push can be detected.
     */
    private int scanCounter = 0;

    private final ObservationClass[] observationClasses;
    private final PmProxyI pmProxy;
    private final PmStatHandler pmStatHandler;
    /**
     * Replaced by a fresh storage on every activate, reset by reactivate and reset, and set to
     * null by deactivate.
     */
    private PmStatObservedMoStorage observedMoStorage;
    /**
     * Collects initial state, held marker, state-change codes, error codes and the last exception,
     * all of which printScannerDebugInfo reports.
     */
    private final PmStatScannerHistory scannerHistory;

    /**
     * Builds a 15-minute scanner whose base state depends on the handler's startup progress; the
     * caller's state is kept unchanged as the initial state from the factory.
     */
    public static PmStatScanner create(final PerformanceMonitoringState state, final DataConsumer destination, final String scannerName,
            final Coordinator coordinator, final int scannerId, final ObservationClass[] observationClasses, final PmStatHandler pmStatHandler)
            throws GranularityAndAttributeActivationException, OverloadException {

        PerformanceMonitoringState cppState = state;
        // The predefined scanner is treated as active even when requested suspended; e.g.
        // "PREDEF.STATS" with SUSPENDED gives cppState ACTIVE, so with a completed handler the
        // scanner activates at once.
        if ("PREDEF.STATS".equals(scannerName) && PerformanceMonitoringState.SUSPENDED.equals(state)) {
            cppState = PerformanceMonitoringState.ACTIVE;
        }

        logger.traceEnter(THIS_CLASS, "create(" + scannerName + "), state: " + (PerformanceMonitoringState.ACTIVE == cppState ? "active" : "suspended"));

        PerformanceMonitoringState omfState;

        // Scanner start should always be done after the PmStatHandlerStartup has completed (including the retrieval of all scanners from CPP). This is not normal to set
        // the scanner as held.
        if (pmStatHandler.isCompleted()) {
            omfState = cppState;
        } else { // If PMS Proxy connects first after restart,the scanner should be held
            omfState = PerformanceMonitoringState.SUSPENDED;
        }

        final PmStatScanner scanner = new PmStatScanner(GranularityPeriod.MINUTES_15, omfState, destination, scannerName, coordinator, scannerId, observationClasses,
                pmStatHandler, state);

        // Example: handler incomplete and state ACTIVE gives omfState SUSPENDED, so nothing is
        // sent; setAsHeld then makes isActive and isHeld true, and release sends the activation
        // later. A suspended request with an incomplete handler stays plainly suspended.
        if ((!pmStatHandler.isCompleted() && cppState == PerformanceMonitoringState.ACTIVE)) {
            // While the PmStatHandler is not complete the scanners are set as held, so that all of them
            // get started at the same time during PmStatHandler's completion
            logger.traceDebug(THIS_CLASS, "PmStatHandler is not complete, setting scanner " + scannerName + " as held.");
            scanner.setAsHeld(coordinator);
        }
        logger.traceReturn(THIS_CLASS, "create(" + scannerName + ")");
        return scanner;
    }

    PmStatScanner(GranularityPeriod granularityPeriod, final PerformanceMonitoringState state, final DataConsumer destination, final String scannerName,
            final Coordinator coordinator, final int scannerId, final ObservationClass[] observationClasses, final PmStatHandler pmStatHandler,
            final PerformanceMonitoringState initialStateFromFactory) {
        // Both scannerState and the base state are set here from the same argument, so they agree
        // right after construction.
        super(granularityPeriod, state, destination, scannerName, coordinator);
        logger.traceGeneral(THIS_CLASS, "Creating scanner " + scannerName);

        this.scannerId = scannerId;
        this.observationClasses = observationClasses;
        this.counterIds = CounterHelper.getCounterIds(this.observationClasses);
        this.pmStatHandler = pmStatHandler;
        // Registration and proxy lookup happen before activate, because activate reads the
        // handler's wrapper provider and sends through pmProxy.
        this.pmStatHandler.addScanner(this);
        this.pmProxy = this.pmStatHandler.getProxy();
        this.scannerHistory = new PmStatScannerHistory();
        // Record the initial state of the scanner at creation time
        scannerHistory.setInitialStateFromFactory(initialStateFromFactory);
        // Only an active construction sends activation signals immediately; otherwise the scanner
        // waits for setScannerState or release.
        if (state == PerformanceMonitoringState.ACTIVE) {
            scannerState = 0;
            activate();
            scannerHistory.addStateChange("CON");
        } else {
            logger.traceGeneral(THIS_CLASS, "scanner " + scannerName + " should not be activated.");
        }
    }

    @Override
    public void setScannerState(final PerformanceMonitoringState state, final Coordinator coordinator) throws OverloadException, GranularityAndAttributeActivationException {
        // The base state is always updated first; signals are sent only on a real transition of
        // scannerState. Repeated ACTIVE on an active scanner sends nothing, and a held scanner,
        // already at 0, is not activated here but by release.
        super.setScannerState(state, coordinator);
        logger.traceGeneral(THIS_CLASS, "State for scanner " + getTracePrefix() + " set to " + (state.equals(PerformanceMonitoringState.ACTIVE) ? "ACTIVE" : "SUSPENDED") + ".");
        if (state.equals(PerformanceMonitoringState.ACTIVE) && scannerState == 1) {
            scannerState = 0;
            activate();
            scannerHistory.addStateChange("ACT");
        } else if (state.equals(PerformanceMonitoringState.SUSPENDED) && scannerState == 0) {
            scannerState = 1;
            deactivate();
            scannerHistory.addStateChange("SUS");
        }
    }

    /*
     * Override
     */
    @Override
    public void release() {
        // Non-held scanners ignore release, so calling it twice sends the activation signals at
        // most once.
        if (held) {
            logger.traceDebug(THIS_CLASS, "Releasing scanner " + getTracePrefix());
            activate();
            scannerHistory.addStateChange("REL");
            held = false;
        }
    }

    private void activate() {
        try {
            logger.traceGeneral(THIS_CLASS, "Activating scanner " + getTracePrefix());
            // Create storage for measured data.
            observedMoStorage = new PmStatObservedMoStorage(observationClasses, pmStatHandler.getWrapperProvider());
            logger.traceDebug(THIS_CLASS, "Value storage created");
            createAndSendOmfPmActivateCounterScannerIndSignals();
            logger.traceGeneral(THIS_CLASS, "Scanner " + getTracePrefix() + " is activated");
        } catch (final PmNoClientConnectedException e) {
            logger.traceError(THIS_CLASS, " Scanner " + getTracePrefix() + " not activated", e);
            scannerHistory.addError("E01");
            scannerHistory.addException(e);
        } finally {
            // In the finally block so that even a failed activation makes the next push skip its
            // period.
            firstROP = true;
        }
    }

    /**
     * Sends one signal per full chunk of MAX_NO_OF_COUNTERS ids and one for any remainder. Each
     * signal carries the total id count, and only the last has the end flag. With an empty id
     * array no signal is sent at all.
     */
    private void createAndSendOmfPmActivateCounterScannerIndSignals() throws PmNoClientConnectedException {
        logger.traceEnter(THIS_CLASS, "createAndSendOmfPmActivateCounterScannerIndSignals()");

        // The counter ids are sent in chunks of at most 15750 per signal; the last signal carries the end flag
        int nrArrayFullRounds = counterIds.length / OmfPmActivateCounterScannerInd.MAX_NO_OF_COUNTERS;
        int nrLeftOvers = counterIds.length % OmfPmActivateCounterScannerInd.MAX_NO_OF_COUNTERS;
        for (int i = 0; i < nrArrayFullRounds; i++) {
            int[] subCounterIdList = new int[OmfPmActivateCounterScannerInd.MAX_NO_OF_COUNTERS];
            System.arraycopy(counterIds, i * OmfPmActivateCounterScannerInd.MAX_NO_OF_COUNTERS, subCounterIdList, 0, OmfPmActivateCounterScannerInd.MAX_NO_OF_COUNTERS);
            // Example with chunk size M and 2M+3 ids: two full signals with flag 0, then one of 3
            // ids with flag 1. With exactly 2M ids, the second full signal gets flag 1 and no
            // remainder signal is sent.
            boolean endOfDataFlag = (i == nrArrayFullRounds - 1) && (nrLeftOvers == 0);
            OmfPmActivateCounterScannerInd signal = new OmfPmActivateCounterScannerInd(scannerId, (endOfDataFlag) ? 1 : 0, counterIds.length, subCounterIdList.length, subCounterIdList);
            pmProxy.sendSignal(signal);
        }

        if (nrLeftOvers > 0) {
            int[] subCounterIdList = new int[nrLeftOvers];
            // The remainder is the tail of the array, starting right after the last full chunk.
            System.arraycopy(counterIds, counterIds.length - nrLeftOvers, subCounterIdList, 0, nrLeftOvers);
            OmfPmActivateCounterScannerInd signal = new OmfPmActivateCounterScannerInd(scannerId, 1, counterIds.length, subCounterIdList.length, subCounterIdList);
            pmProxy.sendSignal(signal);
        }

        logger.traceReturn(THIS_CLASS, "createAndSendOmfPmActivateCounterScannerIndSignals()");
    }

    private void setAsHeld(final Coordinator coordinator) throws OverloadException, GranularityAndAttributeActivationException {
        // Calls the base method directly, bypassing this class's override, so the base and local
        // state become active without sending activation signals; release sends them later.
        super.setScannerState(PerformanceMonitoringState.ACTIVE, coordinator);
        scannerState = 0;
        held = true;
        scannerHistory.setWasHeld();
        logger.traceDebug(THIS_CLASS, "Scanner " + getTracePrefix() + " held, PM Application not yet started");
    }

    @Override
    protected void reactivate() {
        try {
            // Unlike activate, the existing storage is kept and only reset before the counters are
            // resent.
            observedMoStorage.reset();
            createAndSendOmfPmActivateCounterScannerIndSignals();
            // Info level is used for more visability
            logger.info(THIS_CLASS, "Scanner " + getTracePrefix() + " reactivated");
        } catch (final PmNoClientConnectedException e) {
            logger.traceError(THIS_CLASS, "PmStatScanner:reactivate scannerId - " + scannerId + " Exception caught: "
                    + ExceptionHelper.convertToString(e));
            scannerHistory.addError("E02");
            scannerHistory.addException(e);
        } finally {
            // As in activate, the next push is skipped whether or not the resend succeeded.
            firstROP = true;
        }
    }

    @Override
    public boolean isHeld() {
        return held;
    }

    @Override
    public boolean isActive() {
        // scannerState only ever holds 0 or 1, so exactly one of isActive and isSuspended is true;
        // a held scanner reports active.
        boolean isActive;
        if (scannerState == 0) {
            isActive = true;
        } else {
            isActive = false;
        }
        return isActive;
    }

    @Override
    public boolean isSuspended() {
        boolean isSuspended;
        if (scannerState == 1) {
            isSuspended = true;
        } else {
            isSuspended = false;
        }
        return isSuspended;
    }

    private void deactivate() {
        try {
            pmProxy.sendSignal(new OmfPmDeactivateCounterScannerInd(scannerId));
            logger.traceGeneral(THIS_CLASS, "Scanner " + getTracePrefix() + " is deactivated");
        } catch (final PmNoClientConnectedException e) {
            logger.traceDebug(THIS_CLASS, e.getMessage());
        } finally {
            // The storage is dropped even when the proxy had no client, so a later activate always
            // starts from fresh storage.
            observedMoStorage = null;
        }
    }

    /*
     * Override
     */
    @Override
    public void delete(final Coordinator coordinator) {
        // The comparison here ignores case, while create compares the predefined name exactly.
        if (getName().equalsIgnoreCase("PREDEF.STATS")) {
            logger.traceAbnormal(THIS_CLASS, "Attempt to delete predefined counter scanner (only allowed at upgrade) " + getName() + ", ignored.");
        } else {
            deleteScanner(coordinator);
        }
    }

    private void deleteScanner(final Coordinator coordinator) {
        // Only an active scanner (held included) gets a deactivate signal. The id is freed and the
        // scanner unregistered before the base delete runs.
        if (isActive()) {
            deactivate();
            scannerHistory.addStateChange("DEL");
        }
        PmStatScannerFactory.getInstance().freeScannerId(getScannerId());
        pmStatHandler.removeScanner(this);
        super.delete(coordinator);
        logger.traceGeneral(THIS_CLASS, getTracePrefix() + "Scanner deleted.");
    }

    /*
     * Override
     */
    @Override
    public void init() {
        logger.traceGeneral(THIS_CLASS, getTracePrefix() + "Init invoked.");
        // Init is handled exactly like a scan request.
        scan();
    }

    @Override
    public void scan() {
        // Before handler completion the request is dropped entirely, so scanInvoked stays false
        // and the following push logs that no scan request arrived.
        if (pmStatHandler.isCompleted()) {
            logger.traceGeneral(THIS_CLASS, "Scan request for scanner " + getTracePrefix() + " from PMS. First ROP = " + firstROP);
            // Set before the suspended check, so a suspended scanner still counts as scanned.
            scanInvoked = true;
            if (isSuspended()) {
                logger.traceError(THIS_CLASS, "Scanner " + getTracePrefix() + " suspended, scan will be ignored");
                scannerHistory.addError("E03");
            } else if (firstROP) {
                logger.traceGeneral(THIS_CLASS, getTracePrefix() + " First ROP for scanner.");
                // scanCounter counts scan requests that arrive while firstROP is still set, and
                // the push that clears firstROP resets it. The check runs before the increment, so the error first
                // appears on the sixth such scan, reporting 5.
                if (scanCounter > 4) {
                    logger.traceError(THIS_CLASS, "PM counters are not reported! Not reported last " + scanCounter
                            + " ROP periods. Workaround: Restart JVM! Trouble shooting info:\n" + pmStatHandler.tracePmROPTimerTS());
                }
                scanCounter++;
            }
        }
    }

    /**
     * Prints troubleshooting info for the scanner when debug tracing is enabled, or at info level when the
     * CPP state of the BasicScanner and the state of this scanner differ.
     */
    @Override
    public void printScannerDebugInfo() {
        // This local shadows the field; the int field is read below through this.scannerState.
        final PerformanceMonitoringState scannerState = super.getScannerState();
        final boolean cppStateActive = PerformanceMonitoringState.ACTIVE.equals(scannerState);
        final boolean pmsStateActive = isActive();
        // check whether the CPP state and the state of this scanner differ
        final boolean stateMissmatch = cppStateActive != pmsStateActive;
        // Runs at info level whenever the base state and this scanner's state disagree, even with
        // debug tracing off, and otherwise only under debug tracing.
        if (LogHelper.traceDebugEnabled(PmStatScanner.class)
                || stateMissmatch) {
            String infoTrace = "Trouble Shooting info for " + getTracePrefix();
            infoTrace += " BasicScanner(CPP) is active: " + cppStateActive;
            infoTrace += " PmStatScanner is active: " + isActive() + " (" + this.scannerState + ")";
            infoTrace += " InitialStateFromFactory was active: " + PerformanceMonitoringState.ACTIVE.equals(scannerHistory.getInitialStateFromFactory());
            infoTrace += " isHeld: " + isHeld();
            infoTrace += " wasHeld: " + scannerHistory.isWasHeld();
            traceDebugOrInfo(infoTrace, stateMissmatch);
            final String stateChanges = scannerHistory.getStateChanges();
            if (stateChanges.length() > 0) {
                traceDebugOrInfo("State change history: " + stateChanges, stateMissmatch);
            }
            final String errors = scannerHistory.getErrors();
            if (errors.length() > 0) {
                traceDebugOrInfo("Error history: " + errors, stateMissmatch);
            }
            final Exception lastException = scannerHistory.getLastException();
            if (lastException != null) {
                final StringWriter stringWriter = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(stringWriter);
                // The stack trace is rendered into a string so it can go into a single trace line.
                lastException.printStackTrace(printWriter);

                traceDebugOrInfo("Last exception (occured in history): " + lastException.getMessage() + " " + stringWriter.toString(), stateMissmatch);
            }
        }

    }

    /**
     * Use info log trace if true, otherwise use debug
     */
    private void traceDebugOrInfo(final String trace, final boolean info) {
        // Mismatches go to info level so that they are visible without debug tracing.
        if (info) {
            logger.info(THIS_CLASS, trace);
        } else {
            logger.traceDebug(THIS_CLASS, trace);
        }
    }

    /*
     * The method handles the data from the scanner
     */
    public void receiveSignal(final OmfPmFetchScannerDataCfm signal) {
        logger.traceGeneral(THIS_CLASS, "Receiving measured data for scanner " + getTracePrefix());
        if (isSuspended()) {
            fetchedDataIfSuspended();
        } else if (scanComplete) {
            fetchedDataIfAlreadyCollected();
        } else if ((signal.getNoOfCounterDataTriplets() == 0) && (!signal.isEndOfData())) {
            fetchedDataIfEmptySignal();
        } else {
            setMeasuredData(signal);
            if (signal.isEndOfData()) {
                logger.traceGeneral(THIS_CLASS, "'End of data' flag received for scanner " + getTracePrefix());
                completeCollection();
            }
        }
    }

    private void fetchedDataIfSuspended() {
        logger.traceError(THIS_CLASS, "Scanner " + getTracePrefix() + " is suspended, received " + " measured data ignored");
    }

    private void fetchedDataIfAlreadyCollected() {
        logger.traceError(THIS_CLASS, getTracePrefix() + "Received measured data ignored, end of data already received");
    }

    private void fetchedDataIfEmptySignal() {
        logger.traceError(THIS_CLASS, "No 'data' or 'end of data' sent from PmController for scanner " + getTracePrefix());
    }

    /**
     * Each triplet is stored separately; a rejected value is traced at error or general level
     * according to the exception, and the loop carries on with the rest of the signal.
     */
    private void setMeasuredData(final OmfPmFetchScannerDataCfm signal) {
        final int noOfCounterDataTriplets = signal.getNoOfCounterDataTriplets();
        for (int i = 0; i < noOfCounterDataTriplets; i++) {
            final int counterId = signal.getCounterId(i);
            final int froId = signal.getFroId(i);
            final int counterDataValue = signal.getCounterDataValue(i);
            final boolean isSuspect = signal.isSuspect(i);
            try {
                observedMoStorage.setMeasuredData(counterId, froId, counterDataValue, isSuspect);
            } catch (final PmStatCounterValueException e) {
                if (e.isErrorException()) {
                    logger.traceError(THIS_CLASS, e.getMessage());
                } else {
                    logger.traceGeneral(THIS_CLASS, e.getMessage());
                }
            }

        }
    }

    /**
     * Add the measured data that came back for this scanner to the PmStatObservedMoStorage. If this signal contains endOfData flag, storage for this scanner will be made
     * complete which means that all gauges used by this scanner will be completed and then it is safe to push it to the PMS which will have proper values in the gauge.
     */
    @Override
    protected void handleScannerData(final OmfPmFetchScannerDataCfm signal) {
        setMeasuredData(signal);
        if (signal.isEndOfData()) {
            logger.traceGeneral(THIS_CLASS, "'End of data' flag received for scanner " + getTracePrefix());
            completeCollection();
        }
    }

    private void completeCollection() {
        // Gauge values are validated and the gauge collection is completed
        scanComplete = true;
        observedMoStorage.validateMeasuredData();
        observedMoStorage.completeGaugeCollection();
    }

    @Override
    public void push() {
        // The first push after activation delivers nothing and restarts the scan counter; the next
        // push is the first real one.
        if (firstROP) {
            firstROP = false;
            scanCounter = 0;
            logger.traceGeneral(THIS_CLASS, "First ROP for scanner " + getTracePrefix() + ", push to PMS ignored");
        } else {
            if (scanInvoked) {
                // Data from a period without end-of-data is still pushed, but every value is
                // tagged suspect.
                if (!scanComplete) {
                    observedMoStorage.setSuspectFlag();
                    logger.traceGeneral(THIS_CLASS, "All measured data for scanner " + getTracePrefix() + " is tagged as suspect");
                }
                final MeasuredDataReusable[] pmData = observedMoStorage.getMeasuredData();
                if (pmData == null) {
                    logger.traceError(THIS_CLASS, "No measured data for scanner " + getTracePrefix() + " pushed, invalid storage(null)");
                } else if (pmData.length == 0) {
                    logger.traceAbnormal(THIS_CLASS, "No measured data for scanner " + getTracePrefix() + " pushed, invalid storage (no storage exist)");
                } else {
                    if (LogHelper.traceDebugEnabled(THIS_CLASS)) {
                        logger.traceDebug(THIS_CLASS, "Pushing measured data for scanner " + getTracePrefix() + " to PMS \n" + getMeasuredDataString(pmData));
                    }
                    // Flags are not cleared here; a later push without an intervening reset would
                    // deliver the same storage again.
                    destination.push(pmData, getSeqNo());
                    logger.traceGeneral(THIS_CLASS, "Measured data for scanner " + getTracePrefix() + " pushed to PMS");
                }
            } else {
                logger.traceError(THIS_CLASS, "No measured data for scanner " + getTracePrefix() + " pushed, " + "no scan request from PMS received");
            }
        }
    }

    @Override
    public void reset() {
        logger.traceGeneral(THIS_CLASS, "Starting Mid ROP reset of scanner " + getTracePrefix());
        // Clearing both flags makes the next push depend on a new scan and a new end-of-data.
        scanInvoked = false;
        scanComplete = false;
        try {
            // Any exception from the storage, including the one raised when deactivate has left it
            // null, is logged rather than propagated.
            observedMoStorage.reset();
        } catch (final Exception e) {
            logger.traceError(THIS_CLASS, "Unknown exception caught:" + e.getClass().getName() + ", " + e.getMessage());

        }
        logger.traceDebug(THIS_CLASS, "Mid ROP reset of scanner " + getTracePrefix() + " completed");

    }

    public String getName() {
        // Returns the name field inherited from the base scanner.
        return name;
    }

    public int getScannerId() {
        return scannerId;
    }

    /**
     * Returns the ids of the last observation class whose name matches, or null when none matches.
     */
    public int[] getCounters(final String objectClassName) {
        int[] counterIds = null;

        for (int i = 0; i < observationClasses.length; i++) {
            if (observationClasses[i].object_class_name.equals(objectClassName)) {
                counterIds = CounterHelper.getCounterIds(observationClasses[i]);
            }
        }
        return counterIds;
    }

    public boolean isFirstROP() {
        return firstROP;
    }

    private String getMeasuredDataString(final MeasuredData[] pmData) {
        // Renders each value container as its MO id, int values and object values, for debug
        // tracing only.
        final StringBuffer sb = new StringBuffer(1000);
        for (int j = 0; j < pmData.length; j++) {
            final Iterator it = ((MeasuredDataReusable) pmData[j]).getMeasuredValuesIterator();
            while (it.hasNext()) {
                final ValueContainerUpdatable valueObject = (ValueContainerUpdatable) it.next();
                sb.append("ValueContainerUpdatable Object {\n");
                sb.append("  MO:");
                sb.append(valueObject.getMoId());
                sb.append("\n");
                sb.append("  IntValues:");
                // append int values
                for (int z = 0; z < valueObject.getIntValues().length; z++) {
                    sb.append(valueObject.getIntValues()[z]);
                    if (z < valueObject.getIntValues().length - 1) {
                        sb.append(", ");
                    }
                }
                sb.append("\n");
                sb.append("  ObjValues:");
                // append object values
                final Object[] objValues = valueObject.getObjectValues();
                // A dash marks an empty object-value list.
                if (objValues.length == 0) {
                    sb.append('-');
                }
                appendValues(sb, objValues);
                sb.append("\n}");
            }
        }
        return sb.toString();
    }

    /**
     * Each object value is cast to int[]; commas separate values inside one array, but consecutive
     * arrays are appended with no separator between them.
     */
    private void appendValues(final StringBuffer sb, final Object[] values) {
        for (int i = 0; i < values.length; i++) {
            final int[] subValues = (int[]) values[i];
            for (int j = 0; j < subValues.length; j++) {
                sb.append(subValues[j]);
                if (j < subValues.length - 1) {
                    sb.append(", ");
                }
            }
        }
    }

    /*
     * Override
     */
    @Override
    public final String getTracePrefix() {
        // Gives name(id); for example, name "S" and id 7 give "S(7)".
        return new StringBuffer().append(name).append('(').append(scannerId).append(')').toString();
    }

    /*
     * Override
     */
    @Override
    public String toString() {
        // Uses a dot instead, so the same scanner prints as "S.7".
        return new StringBuffer().append(name).append('.').append(scannerId).toString();
    }

}
