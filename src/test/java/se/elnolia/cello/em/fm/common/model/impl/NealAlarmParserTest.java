/*
 * Starts an in-process node and prepares it in this order: a managed object under the MIB root, an
 * alarm definition, then AlarmService and NotificationIRPImpl. The test raises an alarm on that
 * object through the reporter. It then finds the alarm in the node's alarm list through
 * NodeFactory and checks that NealAlarmParser turns it into a RecordContent with the expected
 * fields.
 */
package se.elnolia.cello.em.fm.common.model.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.NodeFixture;
import se.elnolia.cello.em.fm.common.utils.impl.LogPart;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.faultmanagement.AlarmService;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.neal.NodeFactory;
import se.elnolia.cello.neal.fm.Alarm;
import se.elnolia.cello.notification.NotificationIRPImpl;

/**
 * The alarm list tool's job: the node's active alarms, read through the tools' node access from
 * the node's Alarm IRP (served in this JVM; run with -Djava.library.path pointing at
 * libcellodb.so), become alarm list records.
 */
class NealAlarmParserTest {

    /**
     * Shared between setup and the test; its distinguished name is how the test picks its own
     * alarm out of the node's list.
     */
    private static ManagedObject board;

    @BeforeAll
    static void startNode() throws Exception {
        NodeFixture.start();
        // An anonymous subclass of ManagedObjectBase of class Subrack named NealTest; the class
        // name is what the record's managed object class must show.
        board = new ManagedObjectBase(MibMgr.instance().getMib().getRootMo(), "Subrack", "NealTest", null) {
        };
        // The assertions expect the record's specific problem and probable cause to come from this
        // definition, registered as 198.
        AlarmManager.getDefinitionRepository().registerAlarmDef(198, "Fan Failure", "x5", "317", "3");
        AlarmService.init();
        NotificationIRPImpl.init();
    }

    @Test
    void theNodesActiveAlarmBecomesAnAlarmListRecord() throws Exception {
        // Raised under the service name neal, which the finally block uses to cease it, so a
        // failed assertion still leaves no active alarm.
        AlarmManager.getReporter().raiseAlarm(198, board, "", "fan 2 stopped", null, null, false, "neal");
        try {
            Alarm found = null;
            // Every alarm is scanned; if several are on the board, the last one wins.
            for (Alarm alarm : NodeFactory.getNode().getFmService().getAlarmList()) {
                if (board.getFullDistinguishedName().equals(alarm.getManagedObjectInstance())) {
                    found = alarm;
                }
            }
            assertNotNull(found, "the raised alarm is not in the node's alarm list");

            RecordContent record = new NealAlarmParser().parse(found);
            assertTrue(record.isOk());
            assertEquals("Subrack", record.get(LogPart.MANAGED_OBJECT_CLASS));
            assertEquals("Fan Failure", record.get(LogPart.SPECIFIC_PROBLEM));
            assertEquals("fan 2 stopped", record.get(LogPart.ADDITIONAL_TEXT));
            assertEquals(EventType.EQUIPMENT_ALARM, record.get(LogPart.EVENT_TYPE));
            assertEquals(Severity.MAJOR, record.get(LogPart.PERCEIVED_SEVERITY));
            assertEquals("317", record.get(LogPart.PROBABLE_CAUSE));
            // The alarm id must come through as the node reported it.
            assertEquals(found.getAlarmId(), record.get(LogPart.ALARM_ID));
        } finally {
            AlarmManager.getReporter().ceaseAlarmsForService("neal");
        }
    }
}
