package se.elnolia.cello.atm.aal2.fropxy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;

/**
 * The routing case proxy against the resource layer stand-in on the in-JVM OSE: it finds its
 * service through the name server, then creates, reads, changes and deletes a routing case FRO.
 */
class AnsAal2RoutingCaseProxyTest {

    private static AnsAal2RoutingCaseProxy proxy;

    @BeforeAll
    static void start() throws Exception {
        ResourceLayer.start();
        proxy = AnsAal2RoutingCaseProxy.instance();
        proxy.subscribeService();
    }

    @Test
    void createReadChangeDelete() {
        AnsAal2RoutingCaseCreateFroRsp created = proxy.sendCreateFroReq(7,
            new int[] {11, 12, 0, 0, 0}, new int[] {1, 2, 0, 0, 0}, "0046");
        assertEquals(AnsAal2RoutingCaseProxy.RESULT_OK, created.getResult());
        int froId = created.getFroId();
        assertTrue(froId > 0);

        AnsAal2RoutingCaseGetAttrRsp read = proxy.sendGetAttrReq(8, froId);
        assertEquals(AnsAal2RoutingCaseProxy.ANS_A2RCMI_OK, read.getResult());
        assertArrayEquals(new int[] {11, 12, 0, 0, 0}, read.getListOfApFro());
        assertArrayEquals(new int[] {1, 2, 0, 0, 0}, read.getPrioToApFro());
        assertArrayEquals(new int[] {'0', '0', '4', '6', 0}, java.util.Arrays.copyOf(read.getNumberDirection(), 5));

        assertEquals(AnsAal2RoutingCaseProxy.RESULT_OK, proxy.sendChangeDataReq(9, froId,
            new int[] {13, 0, 0, 0, 0}, new int[] {3, 0, 0, 0, 0}).getResult());
        read = proxy.sendGetAttrReq(10, froId);
        assertArrayEquals(new int[] {13, 0, 0, 0, 0}, read.getListOfApFro());
        assertArrayEquals(new int[] {3, 0, 0, 0, 0}, read.getPrioToApFro());

        // Aal2RoutingCaseMoImpl passes the FRO id first, as the proxy puts it on the wire.
        assertEquals(AnsAal2RoutingCaseProxy.RESULT_OK, proxy.sendDeleteFroReq(froId, 11).getResult());
        assertEquals(AnsAal2RoutingCaseProxy.ANS_A2RCMI_NOT_OK, proxy.sendGetAttrReq(12, froId).getResult());
    }
}
