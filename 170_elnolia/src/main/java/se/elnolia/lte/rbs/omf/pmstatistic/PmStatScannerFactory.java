/*
 * Hands out scanner ids and builds one PmStatScanner per monitoring task from a single shared
 * instance. Ids live in a BitSet: createScanner marks the lowest free id as used, and
 * freeScannerId clears it so the id can be given out again. The scanner is built outside the lock
 * with whatever handler was set at that moment, which is null until setPmStatHandler has run.
 */
package se.elnolia.lte.rbs.omf.pmstatistic;

import java.util.BitSet;

import se.elnolia.cello.pms.generic.BasicScanner;
import se.elnolia.cello.pms.generic.BasicScannerFactory;
import se.elnolia.cello.pms.generic.DataConsumer;
import se.elnolia.cello.pms.generic.GranularityAndAttributeActivationException;
import se.elnolia.cello.pms.generic.MonitoringTaskInfo;
import se.elnolia.cello.pms.generic.OverloadException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PMS's scanner factory for the LTE MO types' counters (PmStatHandler registers it): makes a
 * PmStatScanner per monitoring, with the lowest free scanner id from 1; a deleted scanner frees its id.
 */
public final class PmStatScannerFactory implements BasicScannerFactory {

    private static final PmStatScannerFactory INSTANCE = new PmStatScannerFactory();

    private final BitSet usedIds = new BitSet();
    private PmStatHandler pmStatHandler;

    private PmStatScannerFactory() {
    }

    public static PmStatScannerFactory getInstance() {
        return INSTANCE;
    }

    synchronized void setPmStatHandler(final PmStatHandler pmStatHandler) {
        this.pmStatHandler = pmStatHandler;
    }

    public BasicScanner createScanner(final MonitoringTaskInfo taskInfo, final DataConsumer destination,
            final Coordinator coordinator) throws GranularityAndAttributeActivationException, OverloadException {
        final int scannerId;
        final PmStatHandler handler;
        // Choosing and marking the id under one lock keeps two concurrent calls from getting the
        // same id. Reading the handler under that same lock makes the latest setPmStatHandler
        // value visible.
        synchronized (this) {
            // Starting at 1 skips bit 0, so ids start at 1. With ids 1 and 3 in use this returns
            // 2, so a freed id is reused before any higher one.
            scannerId = usedIds.nextClearBit(1);
            usedIds.set(scannerId);
            handler = pmStatHandler;
        }
        return PmStatScanner.create(taskInfo.getState(), destination, taskInfo.getName(), coordinator, scannerId,
                taskInfo.getObservationClassList(), handler);
    }

    public synchronized void freeScannerId(final int scannerId) {
        usedIds.clear(scannerId);
    }
}
