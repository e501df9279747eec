package se.elnolia.cello.indications.fropxy;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.ResourceBundle;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.extethswitch.exs_vlan_mi;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.AlarmHandler;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.managedelement.osa_timesetting_mi;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.support.sigutil.OseNameServer;

/**
 * Generic MAO-FRO indications of a FRO, sent by the resource layer to the client that subscribed
 * in its session, reach the MO registered with the MAO-FRO interface's indication handler.
 */
class MaoFroIndicationHandlerTest {

    private static final int ALARM = 9002;

    private static final int SPECIFIC_PROBLEM = 7;

    private static ResourceLayer resourceLayer;

    private static ManagedObject root;

    @BeforeAll
    static void start() throws Exception {
        resourceLayer = ResourceLayer.start();
        AlarmManager.getDefinitionRepository().registerAlarmDef(ALARM, "FRO fault",
            "equipmentAlarm", "linkFailure", "MAJOR");
        if (MibMgr.instance().getMib() == null) {
            final ManagedObject me = (ManagedObject) java.lang.reflect.Proxy.newProxyInstance(
                ManagedObject.class.getClassLoader(), new Class[] {ManagedObject.class},
                (p, m, a) -> m.getName().endsWith("DistinguishedName") ? "ManagedElement=1" : null);
            MibMgr.instance().registerMib(new Mib() {
                public ManagedObject getRootMo() {
                    return me;
                }

                public String getMibPrefix() {
                    return "SubNetwork=1";
                }
            });
        }
        root = MibMgr.instance().getMib().getRootMo();
    }

    @Test
    void faultRaisesAndFaultCeasedCeasesTheMosAlarm() throws Exception {
        CelloMao mo = new CelloMao(root, "TimeSetting", "indicated", null) {
        };
        int froId = raiseFault(osa_timesetting_mi.class, mo);

        assertTrue(await(() -> resourceLayer.sendMaoFroIndication("OSA_TIMESETTINGMI_SERVICE_NAME",
            0xB0071, froType(osa_timesetting_mi.class), froId, new int[] {SPECIFIC_PROBLEM},
            Collections.<Integer, Integer>emptyMap()),
            () -> AlarmManager.getReporter().getActiveAlarm(ALARM, mo) == null));
    }

    @Test
    void alarmsCeaseWhenTheFroServiceLeavesTheNameServer() throws Exception {
        CelloMao mo = new CelloMao(root, "Vlan", "indicated", null) {
        };
        raiseFault(exs_vlan_mi.class, mo);

        assertTrue(OseNameServer.removeService("EXS_VLANMI_SERVICE_NAME"));
        assertTrue(await(() -> { }, () -> AlarmManager.getReporter().getActiveAlarm(ALARM, mo) == null));
    }

    /**
     * Creates a FRO through the interface's generic proxy, registers the MO for its indications
     * and has the resource layer send a fault of the FRO, which must raise the alarm; returns the
     * FRO id.
     */
    private static int raiseFault(Class mi, CelloMao mo) throws Exception {
        int froType = froType(mi);
        AlarmHandler.registerGenericAlarmMapping(ALARM, SPECIFIC_PROBLEM, froType);
        se.elnolia.cello.maofro.framework.FroProxy proxy = FroProxyFactoryImpl.getProxy(mi, mo.getType());
        proxy.subscribeService();
        int froId = proxy.create(null, Collections.emptyList()).getFroId();
        MaoFroIndicationHandlerFactoryImpl.instance().create(mi).registerForNotifications(null, mo, froId);

        String service = ResourceBundle.getBundle(mi.getName()).getString("serviceName");
        assertTrue(await(() -> resourceLayer.sendMaoFroIndication(service, 0xB0070, froType, froId,
            new int[] {SPECIFIC_PROBLEM, 0}, Collections.<Integer, Integer>emptyMap()),
            () -> AlarmManager.getReporter().getActiveAlarm(ALARM, mo) != null));
        return froId;
    }

    private static int froType(Class mi) {
        return Integer.parseInt(ResourceBundle.getBundle(mi.getName()).getString("froType"), 16);
    }

    /**
     * Sends and polls for at most five seconds until the condition holds. The indication is sent
     * again while it does not: the proxy's session renegotiates when the name server's late
     * service-added notice comes, and a FRO sends its indications only to subscribed clients.
     */
    private static boolean await(Runnable send, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            send.run();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
