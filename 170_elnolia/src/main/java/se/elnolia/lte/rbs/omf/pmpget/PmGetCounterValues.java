/*
 * Reads instant performance counter values for one managed object and answers with one row of
 * values per requested counter name. A call to getCounterValues looks up the object's FRO id and
 * type, expands each PDF or CPDF counter into its consecutive sub counter ids, and marks each id
 * as unsupported, inactive or pending. It sends only the active ids to the proxy, in chunks, each
 * chunk being a collect request followed by a fetch request whose confirms are written back into
 * per-call arrays through counterIndexMap. Those arrays are instance fields shared by the private
 * helpers, so the whole sequence runs under the object's lock.
 */
package se.elnolia.lte.rbs.omf.pmpget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.mo.FroInfoProvider;
import se.elnolia.lte.rbs.omf.pmcommon.PmWrapperProviderI;
import se.elnolia.lte.rbs.omf.pmproxy.AbstractPmInSignal;
import se.elnolia.lte.rbs.omf.pmproxy.ConnToServerReq;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmCollectInstantCountersRej;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmCollectInstantCountersReq;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmFetchInstantCountersAppCfm;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmFetchInstantCountersAppReq;
import se.elnolia.lte.rbs.omf.pmproxy.PmNoClientConnectedException;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyI;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyListenerI;
import se.elnolia.lte.rbs.omf.pmproxy.PmUnsupportedSignalException;
import se.elnolia.lte.rbs.omf.pmstatistic.CounterHelper;
import se.elnolia.lte.rbs.omf.pmstatistic.CounterHelperException;
import se.elnolia.lte.rbs.omf.pmstatistic.PmCounterTypeConstants;
import se.elnolia.lte.rbs.omf.pmstatistic.PmStatHandler;

public class PmGetCounterValues implements PmGetCounterValuesI, PmProxyListenerI {

    private static final Class THIS_CLASS = PmGetCounterValues.class;

    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Upper bound on counter ids per collect request; fetchCounters splits larger sets into full
     * chunks of this size plus one shorter remainder.
     */
    private final static int MAX_NO_OF_COUNTS_IN_COLLECT_REQ = 15750;

    private final PmProxyI pmProxy;
    private final PmStatHandler pmStatHandler;
    private final PmWrapperProviderI pmWrapperProvider;
    private final PmPgetSignalReceiver pmPgetSignalReciever;

    /**
     * The fields from here down hold data for the call in progress only: getCounterValues sets
     * them and the private helpers read them.
     */
    private String ldn;
    private int froId;
    private String moType;
    /**
     * Every id to read, in order, with each requested counter followed directly by its sub
     * counters, so a PDF counter's values sit in consecutive slots.
     */
    private List reqCountersInclSubCounters;
    /**
     * Top-level counter id for each requested name, at the same index as counterNames.
     */
    private int[] requestedCounters;
    /**
     * Sub counter count for each requested name; 0 for counters that are neither PDF nor CPDF.
     */
    private int[] nrOfSubCounters;
    /**
     * One value per entry of reqCountersInclSubCounters, at the same index.
     */
    private int[] counteredValues;
    /**
     * Maps a counter id (Integer) to its slot in counteredValues; rebuilt in prepare and cleared
     * after each successful call.
     */
    private final Map counterIndexMap = new HashMap();

    private final String[] signals = { "ConnToServerReq" };

    public PmGetCounterValues(final PmProxyI pmProxy, final PmStatHandler pmStatHandler, final PmWrapperProviderI pmWrapperProvider) {
        this.pmProxy = pmProxy;
        this.pmProxy.register(this, signals);
        this.pmStatHandler = pmStatHandler;
        this.pmWrapperProvider = pmWrapperProvider;
        // The receiver registers itself with the same proxy for the response signals, so the
        // replies reach it rather than this object.
        pmPgetSignalReciever = new PmPgetSignalReceiver(pmProxy);
    }

    @Override
	public void receiveSignal(final AbstractPmInSignal signal) throws PmUnsupportedSignalException {
        // Only ConnToServerReq is registered for this listener; any other signal is rejected with
        // PmUnsupportedSignalException.
        if (signal instanceof ConnToServerReq) {
            if (!pmProxy.isClientConnected()) {
                // The service is published only when the proxy reports no connected client at the
                // time the request arrives.
                ServiceLocatorFacade.getRepository().addService(this,
                        PmGetCounterValuesI.class,
                        null);
            }
        } else {
            throw new PmUnsupportedSignalException();
        }
    }

    @Override
	public int[][] getCounterValues(final String ldn, final String[] counterNames)
            throws PmPgetFailureException {

        // Serialises calls, since all per-call data lives in instance fields that the helpers
        // share.
        synchronized (this) {

            this.ldn = ldn;
            requestedCounters = new int[counterNames.length];
            nrOfSubCounters = new int[counterNames.length];
            Arrays.fill(nrOfSubCounters, 0);
            froId = 0;
            ManagedObject moInstance = null;
            moInstance = pmWrapperProvider.getMoRepository().lookup(this.ldn);
            moType = moInstance.getType();
            try {
                // A MoAccessException here is reported as an unknown MO; the FRO id is put in
                // every request and checked against every fetched value.
                froId = ((FroInfoProvider) moInstance).getFroId(null);
            } catch (MoAccessException ex) {
                throw new PmPgetFailureException("Function failure, unknown MO - " + ldn);
            }

            reqCountersInclSubCounters = new ArrayList();

            // Example: a PDF counter with id 100 and four values adds ids 100, 101, 102 and 103
            // and records 3 sub counters, while a plain counter adds only its own id.
            for (int i = 0; i < counterNames.length; i++) {
                try {
                    final int id = CounterHelper.getCounterId(moType, counterNames[i]);
                    requestedCounters[i] = id;
                    reqCountersInclSubCounters.add(new Integer(id));
                    if (isPdfType(CounterHelper.getCounterType(id))) {
                        final int noOfValues = CounterHelper.getNoOfValues(id);
                        nrOfSubCounters[i] = noOfValues - 1;
                        for (int j = 1; j < noOfValues; j++) {
                            // Each id after a PDF counter, up to its value count, must be a known
                            // sub counter, or the whole call fails.
                            if (!CounterHelper.isSubCounter(id + j)) {
                                throw new PmPgetFailureException("Counter " + id + " missing sub counter " + (id + j));
                            }
                            reqCountersInclSubCounters.add(new Integer(id + j));
                        }
                    }
                } catch (CounterHelperException e) {
                    // Any name the helper cannot resolve fails the whole call; no partial result
                    // is returned.
                    throw new PmPgetFailureException("Function failure, unknown Counter - " + counterNames[i]);
                }
            }

            // With an empty counterNames nothing is sent and an empty array is returned.
            fetchCounters(prepare());

            final int[][] counterValues = organizeCounterValues();

            // The per-call data is released only on success; after an exception it stays until the
            // next call overwrites it.
            requestedCounters = null;
            nrOfSubCounters = null;
            reqCountersInclSubCounters = null;
            counterIndexMap.clear();

            return counterValues;
        }
    }

    // PDF and CPDF counters carry sub counters
    private boolean isPdfType(final int type) {
        return (type == PmCounterTypeConstants.PDF) || (type == PmCounterTypeConstants.CPDF);
    }

    /**
     * Sizes counteredValues to the full id list, rebuilds the id-to-slot map, classifies each id
     * against the active counters of the MO type, and returns the ids to transmit in list order.
     */
    private int[] prepare() {
        // Build index map from requested counter id to array index for counter values
        int[] activeCounters;
        int index;

        counteredValues = new int[reqCountersInclSubCounters.size()];
        counterIndexMap.clear();
        for (int i = 0; i < reqCountersInclSubCounters.size(); i++) {
            counterIndexMap.put(reqCountersInclSubCounters.get(i), new Integer(i));
        }

        // Active counter ids are asked for by MO type, not by instance.
        activeCounters = pmStatHandler.getActiveCounters(moType);
        final List countersToTransmitList = new ArrayList();
        index = 0;
        setCounterValues(activeCounters, countersToTransmitList);
        final int[] countersToTransmit = new int[countersToTransmitList.size()];
        index = 0;
        final Iterator it = countersToTransmitList.iterator();
        while (it.hasNext()) {
            countersToTransmit[index] = ((Integer) it.next()).intValue();
            index++;
        }
        return countersToTransmit;
    }

    /**
     * Gives each slot its first status and appends the ids that must be fetched; unsupported ids
     * are handled before the active check, so they are never transmitted.
     */
    private void setCounterValues(final int[] activeCounters, final List countersToTransmitList) {

        boolean found;
        int id;

        for (int i = 0; i < reqCountersInclSubCounters.size(); i++) {
            id = ((Integer) reqCountersInclSubCounters.get(i)).intValue();

            if(CounterHelper.isCounterUnSupported(id)) {
                logger.traceAbnormal(THIS_CLASS, "Counter Id: " + id +
                        " of Counter Type: " +  CounterHelper.getCounterTypeAsString(id) +
                        " is not Supported");

                // -2 marks an unsupported counter
                counteredValues[i] = CounterHelper.UNSUPPORTED_COUNTER;
                //Shifted to next counter
                continue;
            }

            // Check if requested counter Id is active
            found = false;
            // Linear search, so the cost grows with requested times active counters; the loop
            // stops at the first match.
            for (int j = 0; !found && j < activeCounters.length; j++) {
                if (id == activeCounters[j]) {
                    found = true;
                    // 0 is a placeholder that the fetched value overwrites.
                    counteredValues[i] = 0;
                    countersToTransmitList.add(reqCountersInclSubCounters.get(i));
                }
            }
            // Inactive counters keep -1 in the result, since nothing is fetched for them.
            if (!found) {
                // -1 marks an inactive counter
                counteredValues[i] = -1;
            }
        }

    }

    /**
     * Each chunk runs a full collect-then-fetch exchange before the next one starts. Example:
     * 40000 ids give noOfSplitMsg 2 and remNoOfCnts 8500, so requests of 15750 ids from offset 0,
     * 15750 from offset 15750 and 8500 from offset 31500.
     */
    private void fetchCounters(final int[] activeCounters) throws PmPgetFailureException {

        logger.traceGeneral(THIS_CLASS, "Request to get instant counter values MO: " + ldn +
                ", no of requestedCounters: " + requestedCounters.length +
                ", no of reqCountersInclSubCounters: " + reqCountersInclSubCounters.size() +
                ", no of activeCounters: " + activeCounters.length);

        final int noOfSplitMsg = activeCounters.length / MAX_NO_OF_COUNTS_IN_COLLECT_REQ;
        final int remNoOfCnts = activeCounters.length % MAX_NO_OF_COUNTS_IN_COLLECT_REQ;

        // Process requests of MAX_NO_OF_COUNTS_IN_COLLECT_REQ and remaining  
        for (int i = 0; i < noOfSplitMsg; i++) {
            final int[] countersSubList = new int[MAX_NO_OF_COUNTS_IN_COLLECT_REQ];
            System.arraycopy(activeCounters, i * MAX_NO_OF_COUNTS_IN_COLLECT_REQ, countersSubList, 0, MAX_NO_OF_COUNTS_IN_COLLECT_REQ);

            logger.traceGeneral(THIS_CLASS, "Sequence of split sub request: " + (i + 1) +
                    ", no of counters in req: " + countersSubList.length +
                    ", first counter id: " + countersSubList[0] +
                    ", last counter id: " + countersSubList[MAX_NO_OF_COUNTS_IN_COLLECT_REQ-1]);

            final BlockingQueue signalQueue = performSignaling(countersSubList);

            dequeueCounterValues (signalQueue);
        }

        // The remainder is the tail of the array; when the length is an exact multiple no extra
        // request is sent, and with no ids at all nothing is sent.
        if (remNoOfCnts > 0) {
            // Process remaining no of counters
            final int[] countersSubList = new int[remNoOfCnts];
            System.arraycopy(activeCounters, activeCounters.length - remNoOfCnts, countersSubList, 0, remNoOfCnts);

            logger.traceGeneral(THIS_CLASS, "Sequence of split sub request: " + (noOfSplitMsg + 1) +
                    ", no of counters in req: " + countersSubList.length +
                    ", first counter id: " + countersSubList[0] +
                    ", last counter id: " + countersSubList[remNoOfCnts-1]);

            final BlockingQueue signalQueue = performSignaling(countersSubList);

            dequeueCounterValues (signalQueue);
        }

    }

    /**
     * Runs one exchange for a chunk: sends the collect request and waits up to 5000 ms for a
     * reply, then, unless that reply is a reject or a fetch confirm, sends the fetch request and
     * waits up to 1000 ms for the first confirm. The queue is returned still holding the fetch
     * confirms.
     */
    private BlockingQueue performSignaling(final int[] activeCounters) throws PmPgetFailureException {
        // Clearing before sending drops leftovers from the previous chunk and resets the received
        // flag, so the wait below ends only on a reply to this request.
        pmPgetSignalReciever.clear();
        // Use FRO id in Collect Instant Counters request signal
        try {
            pmProxy.sendSignal(new OmfPmCollectInstantCountersReq(froId, activeCounters.length,
                    activeCounters));
        } catch (PmNoClientConnectedException e) {
            throw new PmPgetFailureException("Function not available");
        }

        // Wait for Collect Instant Counters response
        BlockingQueue responseQueue = pmPgetSignalReciever.getSignalQueue(5000);

        AbstractPmInSignal signal = null;
        try {
            signal = (AbstractPmInSignal) responseQueue.dequeue();
        } catch (InterruptedException e1) {
            throw new PmPgetFailureException("Function failure, interuppted response");
        }
        // A collect confirm falls through; a reject maps to busy, and a fetch confirm at this
        // stage is treated as out of sequence.
        if (signal instanceof OmfPmCollectInstantCountersRej) {
            throw new PmPgetFailureException("Function busy");
        } else if (signal instanceof OmfPmFetchInstantCountersAppCfm) {
            throw new PmPgetFailureException("Function failure, unexpected response");
        }

        // Clear response queue before waiting for Fetch Instant Counter response
        pmPgetSignalReciever.clear();

        // Send signal to fetch counter values
        try {
            pmProxy.sendSignal(new OmfPmFetchInstantCountersAppReq(froId));
        } catch (PmNoClientConnectedException e) {
            throw new PmPgetFailureException("Function not available");
        }

        // Wait for Fetch Instant Counters response
        responseQueue = pmPgetSignalReciever.getSignalQueue(1000);

        return responseQueue;

    }

    /**
     * Reads fetch confirms until one reports end of data; each holds triplets of FRO id, counter
     * id and value plus a suspect flag, and each value goes into the slot the map gives for its
     * counter id.
     */
    private void dequeueCounterValues (BlockingQueue responseQueue) throws PmPgetFailureException {

        AbstractPmInSignal signal = null;
        OmfPmFetchInstantCountersAppCfm fetchCfm = null;

        do {
            // getSignal fails instead of blocking on an empty queue, so each follow-up confirm
            // must already be queued once the previous one has been handled.
            signal = getSignal(responseQueue);
            if (!(signal instanceof OmfPmFetchInstantCountersAppCfm)) {
                throw new PmPgetFailureException("Function failure, unexpected response");
            } else {
                fetchCfm = (OmfPmFetchInstantCountersAppCfm) signal;

                final int noOfCounterDataTriplets = fetchCfm.getNoOfCounterDataTriplets();

                for (int j = 0; j < noOfCounterDataTriplets; j++) {
                    int fetchedFroId = fetchCfm.getFroId(j);
                    final int id = fetchCfm.getCounterId(j);
                    int cntValue = fetchCfm.getCounterDataValue(j);
                    final boolean suspect = fetchCfm.isSuspect(j);
                    final Integer index = (Integer) counterIndexMap.get(new Integer(id));
                    // Check for correct FRO id and counter index is valid
                    if (isNotFroId(index, fetchedFroId)) {
                        throw new PmPgetFailureException("Function failure, corrupt data: " + index + ", " + fetchedFroId);
                    }

                    // The unsupported check comes first, so a suspect value of an unsupported
                    // counter is stored as UNSUPPORTED_COUNTER.
                    if(CounterHelper.isCounterUnSupported(id)) {
                        logger.traceError(THIS_CLASS, "Counter Id: " + id +
                                " of Counter Type: " +  CounterHelper.getCounterTypeAsString(id) +
                                " is not Supported");

                        cntValue = CounterHelper.UNSUPPORTED_COUNTER;
                    } else if(suspect) {
                        // Suspect values are reported as -2
                        cntValue = -2;
                    }

                    // Store counter value in array that correspond to requested counter id
                    counteredValues[index.intValue()] = cntValue;
                }
            }
        } while (!fetchCfm.isEndOfData());

        logger.traceDebug(THIS_CLASS, "Returning instant counter values for MO " + ldn);
    }

    /**
     * Takes the next signal without waiting; an empty queue is reported as corrupt data.
     */
    private AbstractPmInSignal getSignal(final BlockingQueue signalQueue) throws PmPgetFailureException {
        AbstractPmInSignal signal = null;
        if (signalQueue.isEmpty()) {
            logger.traceError(THIS_CLASS, "Expected OmfPmFetchInstantCountersAppCfm signal missing");
            throw new PmPgetFailureException("Function failure, corrupt data");
        } else {
            try {
                logger.traceDebug(THIS_CLASS, "Trying to enqueue signal");
                signal = (AbstractPmInSignal) signalQueue.dequeue();
                logger.traceDebug(THIS_CLASS, "Signal enqueued");
            } catch (InterruptedException e) {
                throw new PmPgetFailureException("Function failure, interuppted response");
            }
        }
        return signal;
    }

    /**
     * @param index
     * @param fetchedFroId
     * @return true if FRO Id is not same or index is not valid
     */
    private boolean isNotFroId(final Integer index, final int fetchedFroId) {
        // True when the counter id has no slot or the FRO id differs from the one sent in the
        // request.
        return index == null || fetchedFroId != froId;
    }

    /**
     * Build the array of counter values corresponding to the requested counter set
     * @return 2D array of counter values
     */
    private int[][] organizeCounterValues() {

        int counterId;
        // One row per requested name, in counterNames order.
        final int[][] counterValues = new int[requestedCounters.length][];

        for (int i = 0; i < requestedCounters.length; i++) {
            counterId = requestedCounters[i];
            // A CPDF counter is returned in compressed form
            if (CounterHelper.getCounterType(counterId) == PmCounterTypeConstants.CPDF) {
                counterValues[i] = compressCounterValues(i, counterId);
            } else {
                // PDF and plain counters share this layout; a plain counter gives a one-element
                // row.
                counterValues[i] = regularCounterValues(i, counterId);
            }
        }

        return counterValues;
    }

    /**
     * Collects the value of a counter followed by the values of its sub counters.
     */
    private int[] regularCounterValues(final int i, final int counterId) {

        // Example: id 100 with 3 sub counters returns the values held for 100, 101, 102 and 103,
        // in that order.
        final int subCount = nrOfSubCounters[i];
        final int[] valueArray = new int[subCount + 1];

        Integer index = (Integer) counterIndexMap.get(new Integer(counterId));
        // Each id is looked up in the map, so this step does not depend on the slots being
        // consecutive.
        valueArray[0] = counteredValues[index.intValue()];
        for (int k = 1; k <= subCount; k++) {
            index = (Integer) counterIndexMap.get(new Integer(counterId + k));
            valueArray[k] = counteredValues[index.intValue()];
        }
        return valueArray;
    }

    /**
     * Returns the number of positive values followed by (position, value) pairs.
     */
    private int[] compressCounterValues(final int i, final int counterId) {

        // Only values above zero are kept, so zero and negative markers such as -1 and -2 are
        // dropped. Example: values [0, 5, 0, 7] give pairs (1, 5) and (3, 7) and the result [2, 1,
        // 5, 3, 7]; all zeros give [0].
        int valLoc = 0;
        int totalNonZeroNr = 0;
        int value = 0;

        final int subCount = nrOfSubCounters[i];

        Integer index = (Integer) counterIndexMap.get(new Integer(counterId));
        final List bucketArray = new ArrayList();
        for (int k = 0; k <= subCount; k++) {
            // Unlike regularCounterValues, this reads consecutive slots starting at the counter's
            // own slot, relying on sub counters directly following their parent in
            // reqCountersInclSubCounters.
            value = counteredValues[index.intValue() + k];
            if (value > 0) {
                bucketArray.add(valLoc++, new Integer(k));
                bucketArray.add(valLoc++, new Integer(value));
                totalNonZeroNr++;
            }
        }

        // The count is inserted in front after the loop, which shifts every pair one position
        // back.
        bucketArray.add(0, new Integer(totalNonZeroNr));
        final int[] countersToTransmit = new int[bucketArray.size()];
        int index1 = 0;

        final Iterator it = bucketArray.iterator();
        while (it.hasNext()) {
            countersToTransmit[index1] = ((Integer) it.next()).intValue();
            index1++;
        }
        return countersToTransmit;
    }

}
