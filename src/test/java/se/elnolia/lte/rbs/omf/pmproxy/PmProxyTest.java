/*
 * Exercises PmProxy from outside: a listener is registered and a send is tried before start, then
 * the test waits for the proxy's service process to appear by name. It connects to that process as
 * a client and sends a scan confirmation, which must arrive in the listener's queue.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import enea.ose.system.OseProcess;
import resourcelayer.ResourceLayer;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * The PM signal link: no signal goes out before a client connects; a connecting client is
 * confirmed, and its signals reach the listener registered for their name.
 */
class PmProxyTest {

    @Test
    void clientConnectsAndItsSignalsReachTheRegisteredListener() throws Exception {
        ResourceLayer.start();
        // Capacity 1 is enough because only one signal is expected; a second add on the full queue
        // would throw.
        final BlockingQueue<AbstractPmInSignal> received = new ArrayBlockingQueue<AbstractPmInSignal>(1);
        final PmProxy proxy = new PmProxy();
        proxy.register(received::add, new String[] { "OmfPmScanCfm" });
        // The proxy is neither started nor connected, so the send must fail.
        assertThrows(PmNoClientConnectedException.class, () -> proxy.sendSignal(new ConnToServerCfm()));
        proxy.start();

        OseProcess server = null;
        // The service name is registered by start, possibly later; this polls up to 100 times at
        // 50 ms, about 5 s.
        for (int i = 0; i < 100 && server == null; i++) {
            server = OseNameServer.lookupNoCache("OMF_PM_SERVICE_NAME");
            Thread.sleep(50);
        }
        assertNotNull(server);
        // The service exists, but no ConnToServerReq has arrived yet.
        assertFalse(proxy.isClientConnected());

        SignalHelper.send(server, new ConnToServerReq());
        assertNotNull(SignalHelper.receive(ConnToServerCfm.class, 5000));
        assertTrue(proxy.isClientConnected());

        final OmfPmScanCfm scanCfm = new OmfPmScanCfm();
        SignalHelper.send(server, scanCfm);
        // The listener gets an instance of the class registered for that name.
        assertSame(OmfPmScanCfm.class, received.poll(5, TimeUnit.SECONDS).getClass());
    }
}
