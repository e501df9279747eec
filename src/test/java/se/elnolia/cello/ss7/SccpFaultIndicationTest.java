/*
 * Drives one alarm round trip through the SCCP FRO proxy. The test first makes sure a MIB is
 * registered, then starts the resource layer, loads the generated alarm definitions and the
 * FRO-to-alarm mappings, and subscribes the proxy before it creates a FRO. An MO is bound to the
 * FRO id the create response returned, so indications for that id land on it. Polling then waits
 * for the alarm reporter to show alarm 101 active for that MO, and then gone. Definitions and
 * mappings are loaded before any indication is sent, and the registration uses the returned FRO id
 * rather than a fixed one.
 */
package se.elnolia.cello.ss7;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpRApCreateFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpRApProxy;

/**
 * A fault indication of a remote SCCP access point FRO reaches SccSccpRApProxy on the node's
 * signal port and raises the mapped alarm for the MO registered for the FRO; the fault ceased
 * indication ceases it.
 */
class SccpFaultIndicationTest {

    @Test
    void faultRaisesAndCeasedCeasesTheAlarm() throws Exception {
        // The generic log directory is set before anything is started, and a fresh temporary
        // directory is used on each run.
        System.setProperty("se.elnolia.cello.genericlog.dir",
            Files.createTempDirectory("logfiles").toString());
        // Another test in the same JVM may already have registered a MIB, so a minimal one with
        // only a ManagedElement root is registered only when none exists.
        if (MibMgr.instance().getMib() == null) {
            ManagedObject root = mo("ManagedElement", "ManagedElement=1");
            MibMgr.instance().registerMib(new Mib() {
                public ManagedObject getRootMo() {
                    return root;
                }

                public String getMibPrefix() {
                    return "SubNetwork=1,MeContext=node1";
                }
            });
        }
        ResourceLayer resourceLayer = ResourceLayer.start();
        GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
        FroAlarmMappings.initiate();
        SccSccpRApProxy proxy = SccSccpRApProxy.instance();
        proxy.subscribeService();

        // The four arguments go to the create request as given. The test treats a result of 0 as
        // success, and the returned FRO id keys both the notification registration and the two
        // indications below.
        SccSccpRApCreateFroRsp created = proxy.sendSccSccpRApCreateFroReq(1, 5, 8, 3);
        assertEquals(0, created.getResult());
        ManagedObject mo = mo("SccpApRemote", "ManagedElement=1,SccpSp=1,SccpScrc=1,SccpApRemote=1");
        proxy.registerForNotifications(null, mo, created.getFroId());

        resourceLayer.sendIndication("SCC_SCCP_MGMT_SERVICE", 0x8041d, created.getFroId(),
            Collections.<String, Object>singletonMap("specificProblem", Long.valueOf(33)));
        // The alarm is raised after sendIndication returns, so the check polls until alarm 101 is
        // active for this very MO.
        assertTrue(await(() -> AlarmManager.getReporter().getActiveAlarm(101, mo) != null));

        resourceLayer.sendIndication("SCC_SCCP_MGMT_SERVICE", 0x8045b, created.getFroId(),
            Collections.<String, Object>singletonMap("specificProblem", Long.valueOf(33)));
        // The second indication carries the same FRO id and specific problem, and the same alarm
        // must now clear for the same MO.
        assertTrue(await(() -> AlarmManager.getReporter().getActiveAlarm(101, mo) == null));
    }

    /** Polls for at most five seconds until the condition holds. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 100 tries of 50 ms give the five-second limit, and the loop stops as soon as the
        // condition holds. The final call decides the result, so a condition met during the last
        // sleep still counts.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** An MO of the type with the distinguished name, as the alarm service sees it. */
    private static ManagedObject mo(String type, String dn) {
        return (ManagedObject) Proxy.newProxyInstance(ManagedObject.class.getClassLoader(),
            new Class[] {ManagedObject.class}, (p, m, a) -> {
                // Only the methods the alarm service is expected to call are answered, and every
                // other method returns null. hashCode and equals go by identity, so a lookup by
                // this MO matches only this very proxy.
                switch (m.getName()) {
                case "getType": return type;
                case "getFullDistinguishedName": case "getLocalDistinguishedName": case "toString": return dn;
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == a[0];
                default: return null;
                }
            });
    }
}
