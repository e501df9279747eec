/*
 * Checks that a fault indication received as a signal raises the mapped alarm on a managed object
 * of the mapped type but not on one of another type, and that clearing it removes the active
 * alarm. The @BeforeAll method makes sure a MIB with a root MO is registered and adds the alarm
 * definition. The test then registers the mapping, builds the signal from raw words, posts it to
 * its own port and decodes it through a SignalRegistry into a SyncFaultInd before passing it to
 * AlarmHandler for two MOs.
 */
package se.elnolia.cello.mao;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import enea.ose.system.SignalPort;
import enea.ose.system.SignalRegistry;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.common.fropxy.FroFaultInd;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;

class AlarmHandlerTest {

    /**
     * Alarm number shared by the definition repository, the mapping and the reporter lookups, so
     * all of them refer to the same registered definition.
     */
    private static final int ALARM = 9001;

    /**
     * Serves both as the signal number of the fault indication and as the third mapping argument;
     * the clear call passes SYNC_FAULT_IND + 1, the fourth mapping argument.
     */
    private static final int SYNC_FAULT_IND = 643597;

    /** A hand-written proxy's fault indication: FRO id, specific problem. */
    static class SyncFaultInd extends FroFaultInd {
        SyncFaultInd() {
            super(SYNC_FAULT_IND);
        }
    }

    /** The bytes of a signal, as the resource layer sends them. */
    static class Raw extends UnlinkedSignal {
        /**
         * Payload written as unsigned 32-bit values in array order when the signal is sent. In the
         * test, {7, 3} follows the SyncFaultInd layout, so 7 is the FRO id and 3 the specific
         * problem, the same 3 given to the mapping and to the clear call.
         */
        private final int[] words;

        Raw(int sigNo, int[] words) {
            super(sigNo);
            this.words = words;
        }

        /**
         * initSend declares no checked exception, so a write failure is rethrown unchecked and
         * fails the test instead of sending a short signal.
         */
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

    @BeforeAll
    static void mib() throws Exception {
        // MibMgr is a process-wide singleton, so a MIB is registered only if none exists yet; the
        // next statement reads the root from the registered MIB either way.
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
        // The port is both sender and target, so the test receives its own signal. Registering
        // SyncFaultInd in the registry is what lets receive return that class for this signal
        // number, which the cast needs.
        proxyPort.post(new Raw(SYNC_FAULT_IND, new int[] { 7, 3 }), proxyPort);
        SyncFaultInd fault = (SyncFaultInd) proxyPort.receive(registry, 5000);

        // The TimingUnit MO is offered the same fault first; the mapping names only
        // "Synchronization", so only the second MO should get an active alarm.
        AlarmHandler.addNonGenericAlarm(fault, "NssSyncProxy", timingUnit);
        AlarmHandler.addNonGenericAlarm(fault, "NssSyncProxy", sync);
        assertNull(AlarmManager.getReporter().getActiveAlarm(ALARM, timingUnit));
        assertNotNull(AlarmManager.getReporter().getActiveAlarm(ALARM, sync));
        // Clears with the specific problem and the fourth mapping argument, the same pair given
        // when the mapping was registered.
        AlarmHandler.clearNonGenericAlarm(3, SYNC_FAULT_IND + 1, sync);
        assertNull(AlarmManager.getReporter().getActiveAlarm(ALARM, sync));
    }
}
