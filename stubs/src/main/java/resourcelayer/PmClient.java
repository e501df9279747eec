/*
 * Stand-in for the resource layer's PM client (the C++ PM controller that counts the LTE
 * statistics counters on the FROs and serves them to the LTE PM application). It hunts the PM
 * application's service OMF_PM_SERVICE_NAME, connects (ConnToServerReq), takes the scanners'
 * (de)activations, confirms each scan request and answers each fetch of a scanner's data with
 * its end of data; an instant-counter collect (the MO attribute that reads counters now) is
 * confirmed and its fetch answered with each collected counter of the FRO. Nothing is counted here
 * (no traffic runs through the stand-in): no scanner value is reported and each instant counter
 * reads 0.
 */
package resourcelayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.SignalPort;
import enea.ose.system.SignalRegistry;
import enea.ose.system.SignalSelect;
import enea.ose.system.UnlinkedSignal;
import se.elnolia.cello.support.sigutil.OseNameServer;

public final class PmClient implements Runnable {

    static final int CONN_TO_SERVER_REQ = 23232512;
    static final int ACTIVATE_COUNTER_SCANNER_IND = 23232516;
    static final int DEACTIVATE_COUNTER_SCANNER_IND = 23232517;
    static final int SCAN_REQ = 23232518;
    static final int SCAN_CFM = 23232519;
    static final int FETCH_SCANNER_DATA_REQ = 23232520;
    static final int FETCH_SCANNER_DATA_CFM = 23232521;
    static final int COLLECT_INSTANT_COUNTERS_REQ = 23232525;
    static final int COLLECT_INSTANT_COUNTERS_CFM = 23232526;
    static final int FETCH_INSTANT_COUNTERS_APP_REQ = 23232528;
    static final int FETCH_INSTANT_COUNTERS_APP_CFM = 23232529;

    private final SignalPort port = new SignalPort("pm_client");
    private final SignalRegistry registry = new SignalRegistry();
    /** FRO id -> the counter ids last collected for it. */
    private final Map<Integer, int[]> collected = new HashMap<Integer, int[]>();

    private PmClient() {
        registry.add(ActivateInd.class);
        registry.add(DeactivateInd.class);
        registry.add(ScanReq.class);
        registry.add(FetchReq.class);
        registry.add(CollectReq.class);
        registry.add(FetchInstantReq.class);
    }

    /** Starts the client; it connects once the PM application serves OMF_PM_SERVICE_NAME. */
    public static void start() {
        Thread t = new Thread(new PmClient(), "resourcelayer pm_client");
        t.setDaemon(true);
        t.start();
    }

    public void run() {
        OseProcess server = null;
        while (server == null) {
            server = OseNameServer.lookupNoCache("OMF_PM_SERVICE_NAME");
            if (server == null) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        server.post(new RawSignal(CONN_TO_SERVER_REQ, new byte[0]), port);
        while (port.isAlive()) {
            InSignal sig = port.receive(registry, SignalSelect.ANY_SIGNAL);
            if (sig instanceof ScanReq) {
                server.post(new RawSignal(SCAN_CFM, new byte[0]), port);
            } else if (sig instanceof FetchReq) {
                server.post(fetchCfm(((FetchReq) sig).scannerId), port);
            } else if (sig instanceof CollectReq) {
                collected.put(Integer.valueOf(((CollectReq) sig).froId), ((CollectReq) sig).counterIds);
                server.post(new RawSignal(COLLECT_INSTANT_COUNTERS_CFM, new byte[0]), port);
            } else if (sig instanceof FetchInstantReq) {
                int froId = ((FetchInstantReq) sig).froId;
                server.post(fetchInstantCfm(froId, collected.remove(Integer.valueOf(froId))), port);
            }
        }
    }

    /** The scanner's data: end of data, no counter triplets. */
    private static RawSignal fetchCfm(int scannerId) {
        try {
            SignalOutputStream out = new SignalOutputStream();
            out.writeS32(scannerId);
            out.writeU8(1);
            out.writeS32(0);
            return new RawSignal(FETCH_SCANNER_DATA_CFM, out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** End of data and, per collected counter, counter id, FRO id and value 0. */
    private static RawSignal fetchInstantCfm(int froId, int[] counterIds) {
        int[] ids = counterIds == null ? new int[0] : counterIds;
        try {
            SignalOutputStream out = new SignalOutputStream();
            out.writeU8(1);
            out.writeS32(ids.length);
            for (int i = 0; i < ids.length; i++) {
                out.writeS32(ids[i]);
                out.writeS32(froId);
                out.writeS32(0);
            }
            return new RawSignal(FETCH_INSTANT_COUNTERS_APP_CFM, out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static class CollectReq extends UnlinkedSignal {
        int froId;
        int[] counterIds;

        CollectReq() {
            super(COLLECT_INSTANT_COUNTERS_REQ);
        }

        protected void initReceive() {
            try {
                froId = getSignalInputStream().readS32();
                counterIds = new int[getSignalInputStream().readS32()];
                for (int i = 0; i < counterIds.length; i++) {
                    counterIds[i] = getSignalInputStream().readS32();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static class FetchInstantReq extends UnlinkedSignal {
        int froId;

        FetchInstantReq() {
            super(FETCH_INSTANT_COUNTERS_APP_REQ);
        }

        protected void initReceive() {
            try {
                froId = getSignalInputStream().readS32();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A scanner's counters are counted from its activation: nothing to keep in the stand-in. */
    static class ActivateInd extends UnlinkedSignal {
        ActivateInd() {
            super(ACTIVATE_COUNTER_SCANNER_IND);
        }
    }

    static class DeactivateInd extends UnlinkedSignal {
        DeactivateInd() {
            super(DEACTIVATE_COUNTER_SCANNER_IND);
        }
    }

    static class ScanReq extends UnlinkedSignal {
        ScanReq() {
            super(SCAN_REQ);
        }
    }

    static class FetchReq extends UnlinkedSignal {
        int scannerId;

        FetchReq() {
            super(FETCH_SCANNER_DATA_REQ);
        }

        protected void initReceive() {
            try {
                scannerId = getSignalInputStream().readS32();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
