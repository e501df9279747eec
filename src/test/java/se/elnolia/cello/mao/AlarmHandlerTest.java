package se.elnolia.cello.mao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import enea.ose.system.SignalPort;
import enea.ose.system.SignalRegistry;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.common.fropxy.FroFaultInd;
import se.elnolia.cello.faultmanagement.Alarm;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.ipsec.ipcp_vpni_mi;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;

class AlarmHandlerTest {

    private static final int ALARM = 9001;

    private static final int VPN_INTERFACE_FRO_TYPE = 0xA0B;

    private static final int SYNC_FAULT_IND = 643597;

    /** A hand-written proxy's fault indication: FRO id, specific problem. */
    static class SyncFaultInd extends FroFaultInd {
        SyncFaultInd() {
            super(SYNC_FAULT_IND);
        }
    }

    /** The bytes of a signal, as the resource layer sends them. */
    static class Raw extends UnlinkedSignal {
        private final int[] words;

        Raw(int sigNo, int[] words) {
            super(sigNo);
            this.words = words;
        }

        protected void initSend() {
            try {
                for (int i = 0; i < words.length; i++) {
                    getSignalOutputStream().writeU32(words[i]);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static ManagedObject root;

    private static Alarm awaitAlarm(ManagedObject mo, boolean active) throws Exception {
        Alarm alarm = AlarmManager.getReporter().getActiveAlarm(ALARM, mo);
        for (int i = 0; i < 100 && (alarm != null) != active; i++) {
            Thread.sleep(50);
            alarm = AlarmManager.getReporter().getActiveAlarm(ALARM, mo);
        }
        return alarm;
    }

    @BeforeAll
    static void mib() throws Exception {
        if (MibMgr.instance().getMib() == null) {
            root = new ManagedObjectBase("ManagedElement=1") {
            };
            MibMgr.instance().registerMib(new Mib() {
                public ManagedObject getRootMo() {
                    return root;
                }

                public String getMibPrefix() {
                    return "SubNetwork=1";
                }
            });
        }
        root = MibMgr.instance().getMib().getRootMo();
        AlarmManager.getDefinitionRepository().registerAlarmDef(ALARM, "VPN link fault",
                "equipmentAlarm", "linkFailure", "MAJOR");
    }

    @Test
    void faultIndicationRaisesTheMappedAlarmOfTheMoAndFaultCeasedCeasesIt() throws Exception {
        ResourceLayer resourceLayer = ResourceLayer.start();
        AlarmHandler.registerGenericAlarmMapping(ALARM, 5, VPN_INTERFACE_FRO_TYPE);
        FroProxy proxy = FroProxyFactoryImpl.getProxy(ipcp_vpni_mi.class, "VpnInterface");
        proxy.subscribeService();
        int froId = proxy.create(null, Arrays.asList(new SignedIntParameter(
                "networkPrefixLength", 24))).getFroId();
        CelloMao mo = new CelloMao(root, "VpnInterface", "alarmTest", null) {
        };
        MaoFroIndicationHandlerFactoryImpl.instance().create(ipcp_vpni_mi.class)
                .registerForNotifications(null, mo, froId);

        resourceLayer.sendMaoFroIndication("IPCP_VPNIMI_SERVICE_NAME", 0xB0070,
                VPN_INTERFACE_FRO_TYPE, froId, new int[] { 5, 0 }, Collections
                        .<Integer, Integer>emptyMap());
        Alarm alarm = awaitAlarm(mo, true);
        assertNotNull(alarm);
        assertEquals(mo.getFullDistinguishedName(), alarm.getManagedObjectInstance());

        resourceLayer.sendMaoFroIndication("IPCP_VPNIMI_SERVICE_NAME", 0xB0071,
                VPN_INTERFACE_FRO_TYPE, froId, new int[] { 5 }, Collections
                        .<Integer, Integer>emptyMap());
        assertNull(awaitAlarm(mo, false));
    }

    @Test
    void handWrittenProxysFaultRaisesOnlyForTheMoTypeItIsMappedTo() throws Exception {
        AlarmHandler.registerAlarmMapping(ALARM, 3, SYNC_FAULT_IND, SYNC_FAULT_IND + 1,
                "Synchronization");
        ManagedObjectBase sync = new ManagedObjectBase(root, "Synchronization", "alarmTest", null) {
        };
        ManagedObjectBase timingUnit = new ManagedObjectBase(root, "TimingUnit", "alarmTest", null) {
        };
        SignalPort proxyPort = new SignalPort("syncProxy");
        SignalRegistry registry = new SignalRegistry();
        registry.add(SyncFaultInd.class);
        proxyPort.post(new Raw(SYNC_FAULT_IND, new int[] { 7, 3 }), proxyPort);
        SyncFaultInd fault = (SyncFaultInd) proxyPort.receive(registry, 5000);

        AlarmHandler.addNonGenericAlarm(fault, "NssSyncProxy", timingUnit);
        AlarmHandler.addNonGenericAlarm(fault, "NssSyncProxy", sync);
        assertNull(AlarmManager.getReporter().getActiveAlarm(ALARM, timingUnit));
        assertNotNull(AlarmManager.getReporter().getActiveAlarm(ALARM, sync));
        AlarmHandler.clearNonGenericAlarm(3, SYNC_FAULT_IND + 1, sync);
        assertNull(AlarmManager.getReporter().getActiveAlarm(ALARM, sync));
    }
}
