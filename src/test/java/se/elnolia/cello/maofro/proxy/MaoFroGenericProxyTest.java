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
import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.FroRequestFailedException;

class MaoFroGenericProxyTest {

    static GenericFro fro;

    @BeforeAll
    static void startResourceLayer() throws Exception {
        ResourceLayer.start();
        fro = new GenericFro("IPCP_VPNIMI_SERVICE_NAME");
    }

    @Test
    void vpnInterfaceProxyCreatesSetsReadsAndDeletesItsFro() throws Exception {
        FroProxy proxy = FroProxyFactoryImpl.getProxy(ipcp_vpni_mi.class, "VpnInterface");
        proxy.subscribeService();

        FroData created = proxy.create(null, Arrays.asList(
                new SignedIntParameter("networkPrefixLength", 24),
                new StringParameter("subnet", "10.1.0.0")));
        int froId = created.getFroId();
        assertEquals(Integer.valueOf(24).intValue(), ((SignedIntParameter) fro.fros
                .get(Integer.valueOf(froId)).get("22")).getValue());

        proxy.setAttributes(null, froId, Arrays.asList(new SignedIntParameter(
                "networkPrefixLength", 16)));
        Map all = proxy.getAttributes(null, froId);
        assertEquals(16, ((SignedIntParameter) all.get("networkPrefixLength")).getValue());
        assertEquals("10.1.0.0", ((StringParameter) all.get("subnet")).getValue());
        assertEquals(1, proxy.getAttributes(null, froId, Arrays.asList("subnet")).size());

        proxy.delete(null, froId, null);
        FroRequestFailedException e = assertThrows(FroRequestFailedException.class,
                () -> proxy.getAttributes(null, froId));
        assertTrue(e.getMessage().contains("no FRO " + froId), e.getMessage());
    }
}
