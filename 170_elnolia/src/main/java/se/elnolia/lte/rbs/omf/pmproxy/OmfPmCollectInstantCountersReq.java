/*
 * Builds an outgoing request that names an FRO and the counters to collect. The constructor stores
 * the values, and initSend writes them in a fixed order: froId, noOfCounters, then the counter id
 * array. toString produces the trace text and is only called when parameter tracing is enabled.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;

import se.elnolia.cello.support.debug.trace.LogHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Used for requesting instant counter.<br>
 */
public class OmfPmCollectInstantCountersReq extends AbstractPmOutSignal {
    /** The unique key of this signal. */
    private static final int SIGNAL_NUMBER = 23232525;
    private static final Class THIS_CLASS = OmfPmCollectInstantCountersReq.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private final int froId;
    /**
     * Sent exactly as given; nothing checks that it matches counterIds.length.
     */
    private final int noOfCounters;
    private final int[] counterIds;


    /**
     * Default constructor
     * 
     * @param froId
     *            - FRO identifier
     * @param noOfCounters
     *            - Number of counters
     * @param counterIds
     *            - Identifiers of the counters to collect
     */
    public OmfPmCollectInstantCountersReq(int froId, int noOfCounters, int[] counterIds) {
        super("OmfPmCollectInstantCountersReq", SIGNAL_NUMBER);
        this.froId = froId;
        this.noOfCounters = noOfCounters;
        // The caller's array reference is stored without a copy, so any later change to it shows
        // up in what initSend writes.
        this.counterIds = counterIds;
    }

    public void initSend(final SignalOutputStream out) throws IOException {
        if (LogHelper.traceParamEnabled(THIS_CLASS)) {
            logger.traceParam(THIS_CLASS, "Parameters for signal OmfPmCollectInstantCountersReq: " + this.toString());
        }
        out.writeS32(froId);
        out.writeS32(noOfCounters);
        // When the array is null, only the two integers are written.
        if (counterIds != null) {
            out.writeS32Array(counterIds);
        }
    }

    public String toString() {

        final StringBuffer strBuf = new StringBuffer(80);
        strBuf.append("SignalNo = ").append(SIGNAL_NUMBER);
        strBuf.append(" FroId = ").append(froId);
        strBuf.append(", NoOfCounters = ").append(noOfCounters);
        strBuf.append(", CounterIds = {");
        // Caps the number of listed ids so the trace stays short. Ids {1,2,3,4,5,6,7} print as
        // "{1, 2, 3, 4, 5 ...}", exactly five ids print with no " ...", and null prints "{}".
        final int maxCounterIds = 5;
        int nbrToWrite;
        if (counterIds == null) {
            nbrToWrite = 0;
        } else if (counterIds.length < maxCounterIds) {
            nbrToWrite = counterIds.length;
        } else {
            nbrToWrite = maxCounterIds;
        }
        for (int i = 0; i < nbrToWrite; i++) {
            strBuf.append(counterIds[i]);
            if (i < (nbrToWrite - 1)) {
                strBuf.append(", ");
            }
        }
        if (counterIds != null && counterIds.length > maxCounterIds) {
            strBuf.append(" ...");
        }
        strBuf.append('}');
        return strBuf.toString();
    }

}
