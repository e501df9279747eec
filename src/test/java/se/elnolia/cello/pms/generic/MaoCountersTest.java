/*
 * Plays the part of a FRO by posting PM report signals to the OSE process of CmaPmPortManager; the
 * PM proxy started through PmAppPortalImpl keeps the reported values, and an MAO reads them by
 * counter name. The first test then creates an active monitoring and fires the 15-second scanner
 * by hand, checking the result file for the reported value. The second test uses an MAO made with
 * no coordinator and a different FRO id, and switches its counters off.
 */
package se.elnolia.cello.pms.generic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;
import resourcelayer.ResourceLayer;
import se.elnolia.cello.common.fropxy.CmaPmPortManager;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.pmapp.PmAppPortalImpl;
import se.elnolia.cello.pmapp.fropxy.MaoFroPmAgentInd;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * A FRO reports counters by OSE signal; the PM proxy keeps them, the MAO reads them, and the
 * PMS scanner writes them.
 */
class MaoCountersTest {

    /** An MAO of the Synchronization type, whose FRO has id 7. */
    public static class SyncMao extends CelloMao {
        /**
         * Null parent and the type Synchronization, the type that the proxy is started for.
         */
        SyncMao(String identity, Coordinator coordinator) throws MoNameAlreadyTakenException {
            super(null, "Synchronization", identity, coordinator);
        }

        /**
         * Returns the id that a report's froId must carry for its values to reach this MAO;
         * FroPmReport writes 7.
         */
        public int getFroId(Coordinator coordinator) {
            return 7;
        }

        /**
         * Reads what the proxy holds for the named counter; the second test shows -1 once counters
         * are switched off.
         */
        public Integer getPmMaxDelayVariation(Coordinator coordinator) throws MoAccessException {
            return Integer.valueOf(getPmAttribute("pmMaxDelayVariation", coordinator));
        }
    }

    /** What the FRO sends: one FRO's PM data, froType 10501 (hex, as the bundles give it) and froId 7. */
    static class FroPmReport extends UnlinkedSignal {
        private final int[] values;

        FroPmReport(int[] values) {
            super(MaoFroPmAgentInd.SIGNO);
            this.values = values;
        }

        /**
         * Writes five 32-bit words, the fifth being how many counter values follow, and then the
         * values as signed 32-bit words.
         */
        protected void initSend() {
            SignalOutputStream out = getSignalOutputStream();
            try {
                out.writeU32(1);
                out.writeU32(0x10501);
                out.writeU32(7);
                out.writeU32(0);
                out.writeU32(values.length);
                out.writeS32Array(values);
            } catch (IOException e) {
                // initSend declares no checked exceptions, so a write failure is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    void countersReportedByTheFroAreWrittenByTheScanner() throws Exception {
        File db = Files.createTempFile("cellodb", ".db").toFile();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        File disks = Files.createTempDirectory("disks").toFile();
        System.setProperty("cello.cv.disk.root", disks.getPath());
        File pmDir = new File(disks, "c/pm_data");

        // ResourceLayer is started before the proxy and the signal traffic that this test uses.
        ResourceLayer.start();
        PmAppPortalImpl.create().startProxy("Synchronization", new String[] {"se.elnolia.cello.sync.nss_sync"});
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        SyncMao mao = new SyncMao("1", tx.getCoordinator());
        tx.getTerminator().commit();

        CmaPmPortManager.instance().getOseProcess().post(new FroPmReport(new int[] {42, 1, 2, 3}));
        // The signal is handled on another thread, so the value is polled up to 50 times at 100 ms
        // intervals, about 5 seconds.
        for (int i = 0; i < 50 && mao.getPmMaxDelayVariation(null).intValue() != 42; i++) {
            Thread.sleep(100);
        }
        assertEquals(42, mao.getPmMaxDelayVariation(null).intValue());

        tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        // Observes pmMaxDelayVariation of every Synchronization MO, with 15 for both periods.
        PmsPortalImpl.getPortal().createPerformanceMonitoring("syncStats",
                new ObservationClass[] {new ObservationClass("Synchronization", new String[] {"pmMaxDelayVariation"})},
                new ObservationObject[0], 15, 15, PerformanceMonitoringState.ACTIVE, tx.getCoordinator());
        tx.getTerminator().commit();
        // Runs the 15-second scan at once instead of waiting for the period to pass.
        assertTrue(ScannerTimer.create(GranularityPeriod.SECONDS_15).triggerTimeout());
        // The file lookup is shared with PmsPortalTest and takes the first file ending in
        // _syncStats.txt.
        String results = new String(Files.readAllBytes(PmsPortalTest.resultFile(pmDir, "syncStats").toPath()));
        assertTrue(results.contains("Synchronization=1 pmMaxDelayVariation=42"), results);
    }

    /**
     * An MAO that the node makes without a transaction (a singleton, an MO recovered at start)
     * reads what its FRO reports, until its counters are switched off.
     */
    @Test
    void anMaoMadeWithoutATransactionReadsItsCountersUntilTheyAreSwitchedOff() throws Exception {
        PmAppPortalImpl.create().startProxy("Synchronization", new String[] {"se.elnolia.cello.sync.nss_sync"});
        // The anonymous subclass reports FRO id 8, so that only the reports for FRO 8 reach this
        // MAO.
        SyncMao mao = new SyncMao("2", null) {
            public int getFroId(Coordinator coordinator) {
                return 8;
            }
        };
        CmaPmPortManager.instance().getOseProcess().post(froEightReports(43));
        for (int i = 0; i < 50 && mao.getPmMaxDelayVariation(null).intValue() != 43; i++) {
            Thread.sleep(100);
        }
        assertEquals(43, mao.getPmMaxDelayVariation(null).intValue());

        // After this, reports for FRO 8 no longer reach the MAO, which then reads -1.
        mao.setInstanceCounterActivation(false, null);
        CmaPmPortManager.instance().getOseProcess().post(froEightReports(44));
        // There is no change to wait for, so a fixed 500 ms gives the report time to be handled.
        Thread.sleep(500);
        assertEquals(-1, mao.getPmMaxDelayVariation(null).intValue());
    }

    private static UnlinkedSignal froEightReports(int value) {
        return new FroPmReport(null) {
            protected void initSend() {
                try {
                    // The whole body as one array: the same header with froId 8 and a count of 1,
                    // then the value.
                    getSignalOutputStream().writeU32Array(new long[] {1, 0x10501, 8, 0, 1, value});
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
