/*
 * Runs PmStatHandler against a started node model, a PmProxy and a PMS writing files under a
 * temporary directory. The test acts as the PM client: it sends signals to the proxy's service
 * process and receives the handler's requests. Each ROP in the rop helper is one handshake of scan
 * request, scan confirmation, fetch request and fetch confirmation. The fetched values are then
 * checked in the text files that pmFiles reads. The local signal classes give the wire layout that
 * the test expects for the handler's signals.
 */
package se.elnolia.lte.rbs.omf.pmstatistic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import enea.ose.system.OseProcess;
import enea.ose.system.UnlinkedSignal;
import resourcelayer.ResourceLayer;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.pms.generic.ObservationClass;
import se.elnolia.cello.pms.generic.ObservationObject;
import se.elnolia.cello.pms.generic.PerformanceMonitoringState;
import se.elnolia.cello.pms.generic.PmsPortalImpl;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.transaction.Control;
import se.elnolia.crbs.omf.mao.commonmo.mo.FroInfoProvider;
import se.elnolia.lte.rbs.omf.mao.LteMos;
import se.elnolia.lte.rbs.omf.pmcommon.PmWrapperProvider;
import se.elnolia.lte.rbs.omf.pmproxy.ConnToServerCfm;
import se.elnolia.lte.rbs.omf.pmproxy.ConnToServerReq;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmScanCfm;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxy;

/**
 * The LTE statistics job: the predefined scanner measures ENodeBFunction's counters; a PM client
 * that connects gets the scanner's counter ids, and at each end of ROP is asked to scan and for the
 * scanner's data; the first ROP after activation is not reported; after the mid-ROP reset the next
 * one is written by the PMS with the values the client reported; a monitoring made during a scan is
 * activated when the scan ends.
 */
class PmStatHandlerTest {

    /**
     * Distinguished name of the MO whose counters are measured; it also prefixes each expected
     * line in the PM file.
     */
    private static final String ENB = "ManagedElement=1,ENodeBFunction=1";

    @TempDir
    Path pmDir;

    @Test
    void predefinedScannerReportsTheClientsCountersFromTheSecondRop() throws Exception {
        // Set before the resource layer starts, so the database file named by this property lies
        // in the per-test directory.
        System.setProperty("cello.db.file", pmDir.resolve("cello.db").toString());
        ResourceLayer.start();
        LteMos.startOmf();
        // PM data is read back from c/pm_data under this root, so that directory must exist before
        // any ROP ends.
        System.setProperty("cello.cv.disk.root", pmDir.toString());
        Files.createDirectories(pmDir.resolve("c/pm_data"));
        // Its FRO id is the second field of each fetched triplet, tying the values to this MO.
        final int froId = ((FroInfoProvider) MoRepository.instance().lookup(ENB)).getFroId(null);

        final PmProxy proxy = new PmProxy();
        final PmStatHandler handler = new PmStatHandler(proxy, new PmWrapperProvider());
        handler.registerCounterTypes();
        handler.createPerformanceMonitoring();
        // No scan is pending straight after the monitoring is made.
        assertTrue(handler.isCompleted());
        proxy.start();

        OseProcess server = null;
        for (int i = 0; i < 100 && server == null; i++) {
            server = OseNameServer.lookupNoCache("OMF_PM_SERVICE_NAME");
            Thread.sleep(50);
        }
        assertNotNull(server);
        SignalHelper.send(server, new ConnToServerReq());
        assertNotNull(SignalHelper.receive(ConnToServerCfm.class, 5000));
        // The layout read by ActivateInd.initReceive must match what the handler sends.
        final ActivateInd activate = (ActivateInd) SignalHelper.receive(ActivateInd.class, 5000);
        assertNotNull(activate);
        assertEquals(2, activate.noOfCounters);
        assertEquals(handler.getActiveCounters("ENodeBFunction").length, 2);

        // With value 5 the fetch gives 5 and 6, yet no PM file is expected after this first ROP.
        rop(handler, server, activate.scannerId, froId, 5);
        assertEquals(0, pmFiles().length());
        handler.startMidRopReset();
        rop(handler, server, activate.scannerId, froId, 7);
        // With value 7 the triplets carry 7 and 8, the two values on the expected line; pmFiles()
        // is the failure message, so a mismatch shows what was written.
        assertTrue(pmFiles().contains(ENB + " pmMrsSent=8 pmRxBadPackets=7\n"), pmFiles());
        assertTrue(handler.isCompleted());

        // A monitoring made while an end-of-ROP scan runs is held, and activated when the scan ends.
        handler.startScan();
        assertNotNull(SignalHelper.receive(ScanReq.class, 5000));
        // The monitoring is created inside a transaction and only takes effect at commit, while
        // the scan is still unconfirmed.
        final Control tx = LteMos.begin();
        PmsPortalImpl.getPortal().createPerformanceMonitoring("OPERATOR.STATS",
                new ObservationClass[] { new ObservationClass("ENodeBFunction", CounterHelper.getCounters("ENodeBFunction")) },
                new ObservationObject[0], 900, 900, PerformanceMonitoringState.ACTIVE, tx.getCoordinator());
        tx.getTerminator().commit();
        SignalHelper.send(server, new OmfPmScanCfm());
        assertEquals(activate.scannerId, ((FetchReq) SignalHelper.receive(FetchReq.class, 5000)).scannerId);
        // An empty triplet array is sent with a count of 0, ending the scan without values.
        SignalHelper.send(server, new FetchCfm(activate.scannerId, new int[0]));
        final ActivateInd operators = (ActivateInd) SignalHelper.receive(ActivateInd.class, 5000);
        assertNotNull(operators);
        // The held monitoring gets its own scanner, so its id differs from the predefined one.
        assertNotEquals(activate.scannerId, operators.scannerId);
    }

    /**
     * Runs one end-of-ROP handshake for scannerId, reporting value and value + 1 for froId. It
     * then waits up to about 5 s for the handler to finish, without asserting it.
     */
    private static void rop(final PmStatHandler handler, final OseProcess server, final int scannerId,
            final int froId, final int value) throws Exception {
        handler.startScan();
        assertNotNull(SignalHelper.receive(ScanReq.class, 5000));
        SignalHelper.send(server, new OmfPmScanCfm());
        final FetchReq fetch = (FetchReq) SignalHelper.receive(FetchReq.class, 5000);
        assertEquals(scannerId, fetch.scannerId);
        // Each triplet is counter id, FRO id and value. Six ints give two triplets.
        SignalHelper.send(server, new FetchCfm(scannerId, new int[] { (1 << 16) + 1, froId, value, (1 << 16) + 2, froId, value + 1 }));
        // The wait ends silently on timeout; the caller's later checks catch an unfinished ROP.
        for (int i = 0; i < 100 && !handler.isCompleted(); i++) {
            Thread.sleep(50);
        }
    }

    /**
     * Concatenates every .txt file in c/pm_data in the order Files.list returns them. It gives an
     * empty string when there is none.
     */
    private String pmFiles() throws IOException {
        try (Stream<Path> files = Files.list(pmDir.resolve("c/pm_data"))) {
            return files.filter(f -> f.toString().endsWith(".txt")).map(f -> {
                try {
                    return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    // A checked exception cannot leave the lambda, so it is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }).collect(Collectors.joining());
        }
    }

    /**
     * Decodes the handler's activation signal; only the scanner id and the counter count are kept.
     */
    static class ActivateInd extends UnlinkedSignal {
        int scannerId;
        int noOfCounters;

        ActivateInd() {
            super(23232516);
        }

        protected void initReceive() {
            try {
                scannerId = getSignalInputStream().readS32();
                // The second field is read only to advance the stream to the third.
                getSignalInputStream().readS32();
                noOfCounters = getSignalInputStream().readS32();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Has no payload; a receive matches it by signal number alone.
     */
    static class ScanReq extends UnlinkedSignal {
        ScanReq() {
            super(23232518);
        }
    }

    static class FetchReq extends UnlinkedSignal {
        int scannerId;

        FetchReq() {
            super(23232520);
        }

        protected void initReceive() {
            try {
                scannerId = getSignalInputStream().readS32();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static class FetchCfm extends UnlinkedSignal {
        private final int scannerId;
        private final int[] triplets;

        /**
         * Gives scanner id 0 and no triplets.
         */
        FetchCfm() {
            this(0, new int[0]);
        }

        FetchCfm(final int scannerId, final int[] triplets) {
            super(23232521);
            this.scannerId = scannerId;
            this.triplets = triplets;
        }

        /**
         * The fields are written as the scanner id, one unsigned byte, the triplet count (length /
         * 3) and then every int in order.
         */
        protected void initSend() {
            try {
                getSignalOutputStream().writeS32(scannerId);
                getSignalOutputStream().writeU8(1);
                getSignalOutputStream().writeS32(triplets.length / 3);
                for (int i = 0; i < triplets.length; i++) {
                    getSignalOutputStream().writeS32(triplets[i]);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
