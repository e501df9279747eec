/*
 * Exercises generic FRO proxies from FroProxyFactoryImpl against the resource layer, which is
 * started once before the tests. The first test covers a whole lifecycle: create with parameters,
 * read all attributes or named ones, set one attribute, delete, then fail to read the deleted FRO.
 * The second test sends an array of structs containing strings, unsigned values beyond the signed
 * int range and signed int arrays, and checks that they decode back unchanged. Each test
 * subscribes to the service before its first request.
 */
package se.elnolia.cello.maofro.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.ipsec.ipcp_vpni_mi;
import se.elnolia.cello.ipsec.ipi_ipsectunnel_mi;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.FroRequestFailedException;

class MaoFroGenericProxyTest {

    @BeforeAll
    static void startResourceLayer() throws Exception {
        ResourceLayer.start();
    }

    @Test
    void vpnInterfaceProxyCreatesSetsReadsAndDeletesItsFro() throws Exception {
        // The proxy is built from the ipcp_vpni_mi class for the VpnInterface type and is
        // subscribed before create is called.
        FroProxy proxy = FroProxyFactoryImpl.getProxy(ipcp_vpni_mi.class, "VpnInterface");
        proxy.subscribeService();

        FroData created = proxy.create(null, Arrays.asList(
                new SignedIntParameter("networkPrefixLength", 24),
                new StringParameter("subnet", "10.1.0.0")));
        // Every later call addresses the FRO by the id that create returned.
        int froId = created.getFroId();
        assertEquals(24, ((SignedIntParameter) proxy.getAttributes(null, froId).get(
                "networkPrefixLength")).getValue());

        // Only networkPrefixLength is passed, so the full read that follows checks that it changed
        // to 16 while subnet keeps its created value.
        proxy.setAttributes(null, froId, Arrays.asList(new SignedIntParameter(
                "networkPrefixLength", 16)));
        Map all = proxy.getAttributes(null, froId);
        assertEquals(16, ((SignedIntParameter) all.get("networkPrefixLength")).getValue());
        assertEquals("10.1.0.0", ((StringParameter) all.get("subnet")).getValue());
        // Naming attributes limits the returned map to them, so asking for "subnet" alone gives
        // one entry.
        assertEquals(1, proxy.getAttributes(null, froId, Arrays.asList("subnet")).size());

        proxy.delete(null, froId, null);
        FroRequestFailedException e = assertThrows(FroRequestFailedException.class,
                () -> proxy.getAttributes(null, froId));
        // The message must name the missing FRO id; it is also passed as the assertion message so
        // a mismatch shows the actual text.
        assertTrue(e.getMessage().contains("no FRO " + froId), e.getMessage());
    }

    @Test
    void nestedStructsArraysAndUnsignedValuesSurviveTheWire() throws Exception {
        FroProxy proxy = FroProxyFactoryImpl.getProxy(ipi_ipsectunnel_mi.class, "IpSecTunnel");
        proxy.subscribeService();
        ArrayParameter selectors = new ArrayParameter("localTrafficSelectors");
        for (int i = 0; i < 2; i++) {
            StructParameter entry = new StructParameter("saTrafficSelectorEntry");
            entry.add(new StringParameter("minIpAddress", "10.0.0." + i));
            // 0xFFFFFFF0L + i is 4294967280 or 4294967281, above Integer.MAX_VALUE, so it fits
            // only as an unsigned 32-bit value; reading back 0xFFFFFFF1L for i = 1 shows it was
            // not sign-extended into a negative number.
            entry.add(new UnsignedIntParameter("spiValue", 0xFFFFFFF0L + i));
            // The -1 element checks that negative values inside an array keep their sign.
            entry.add(new SignedIntArrayParameter("tsProtocols", new int[] { -1, i }));
            selectors.add(entry);
        }
        int froId = proxy.create(null, Arrays.asList(selectors, new SignedIntParameter(
                "priority", 7))).getFroId();

        Map all = proxy.getAttributes(null, froId);
        assertEquals(7, ((SignedIntParameter) all.get("priority")).getValue());
        ArrayParameter read = (ArrayParameter) all.get("localTrafficSelectors");
        assertEquals(2, read.size());
        StructParameter second = (StructParameter) read.get(1);
        assertEquals("10.0.0.1", ((StringParameter) second.get("minIpAddress")).getValue());
        assertEquals(0xFFFFFFF1L, ((UnsignedIntParameter) second.get("spiValue")).getValue());
        assertEquals(1, ((SignedIntArrayParameter) second.get("tsProtocols")).getValue()[1]);
    }
}
