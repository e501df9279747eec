/*
 * Collects collect-confirm, collect-reject and fetch-confirm signals for instant counters into one
 * BlockingQueue and lets the requesting thread wait until at least one has arrived. A received
 * flag, set on every enqueue under the object's lock, tells getSignalQueue whether to wait.
 * Callers must call clear before sending a request and getSignalQueue after it; otherwise a signal
 * left from earlier would end the wait at once.
 */
package se.elnolia.lte.rbs.omf.pmpget;

import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.pmproxy.AbstractPmInSignal;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmCollectInstantCountersCfm;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmCollectInstantCountersRej;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmFetchInstantCountersAppCfm;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyI;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyListenerI;
import se.elnolia.lte.rbs.omf.pmproxy.PmUnsupportedSignalException;

public class PmPgetSignalReceiver implements PmProxyListenerI {

    private static final Class THIS_CLASS = PmPgetSignalReceiver.class;

    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private final BlockingQueue queue = new BlockingQueue();
    /**
     * Set by each enqueue and reset only by clear, so it stays true once any signal has come since
     * the last clear.
     */
    private boolean signalReceived;

    private final String[] signals = { "OmfPmCollectInstantCountersCfm", "OmfPmCollectInstantCountersRej",
            "OmfPmFetchInstantCountersAppCfm" };

    public PmPgetSignalReceiver(final PmProxyI pmProxy) {
        pmProxy.register(this, signals);
    }

    protected void clear() {
        queue.clear();
        signalReceived = false;
    }

    @Override
	public void receiveSignal(final AbstractPmInSignal signal) throws PmUnsupportedSignalException {

        synchronized (this) {
        if (signal instanceof OmfPmCollectInstantCountersCfm || signal instanceof OmfPmCollectInstantCountersRej
                || signal instanceof OmfPmFetchInstantCountersAppCfm) {
            queue.enqueue(signal);
            logger.traceDebug(THIS_CLASS, "Signal enqueued");
            signalReceived = true;
            // Wakes a thread blocked in getSignalQueue.
            notifyAll();
        } else {
            throw new PmUnsupportedSignalException();
        }
        }
    }

    /**
     * Example: called with 5000, it returns at once if a signal is already flagged, otherwise
     * waits once for up to 5000 ms and fails if nothing is flagged by then.
     */
    protected BlockingQueue getSignalQueue(final long timeoutMillis) throws PmPgetFailureException {

        synchronized (this) {
            logger.traceDebug(THIS_CLASS, "Request to get signal queue");
        while (signalReceived == false) {
            try {
                    logger.traceDebug(THIS_CLASS, "No signals received, waiting");
                wait(timeoutMillis);
            } catch (InterruptedException e) {
                throw new PmPgetFailureException("Function failure, interuppted response");
            }
            // Only one timed wait is allowed; any wake-up with no signal flagged counts as a
            // timeout.
            if (!signalReceived) {
                    logger.traceDebug(THIS_CLASS, "No signals received, timeout");
                throw new PmPgetFailureException("Function not available");
            }
        }
            logger.traceDebug(THIS_CLASS, "Returning signal queue");
        return queue;
    }

    }

}
