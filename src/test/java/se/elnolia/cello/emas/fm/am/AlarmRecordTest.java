/*
 * Tests the alarm list against a node started inside the test JVM. A one-time setup starts the
 * configuration service, creates a Subrack MO, registers alarm definition 199, starts the alarm
 * and notification services, and resolves the Alarm IRP into a shared static. Each alarm test
 * raises alarm 199 on that Subrack under the service name "alarmlist". It then finds the alarm in
 * the IRP's list by the MO's distinguished name and checks the AlarmRecord built from it. Every
 * alarm of that service is ceased in a finally block. One test needs no node: it checks how the
 * list's table sorts rows.
 */
package se.elnolia.cello.emas.fm.am;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mellatro.AlarmIRPSystem.AlarmInformationIteratorHolder;
import org.mellatro.AlarmIRPSystem._AlarmIRPOperations;
import org.mellatro.AlarmIRPSystem._AlarmIRPOperationsHelper;
import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.emas.fm.common.AlarmSortedTable;
import se.elnolia.cello.emas.fm.common.AlarmSortedTableModel;
import se.elnolia.cello.emas.fm.common.EventType;
import se.elnolia.cello.emas.fm.common.RowDataInterface;
import se.elnolia.cello.emas.fm.common.Severity;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.faultmanagement.AlarmService;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.notification.NotificationIRPImpl;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.gui.EmasFramework;

/**
 * The alarm list's job: the node's active alarms, read from its Alarm IRP (served in this JVM; run
 * with -Djava.library.path pointing at libcellodb.so) as the alarm list's service facade reads
 * them, become the list's rows; an acknowledged alarm replaces its unacknowledged row.
 */
class AlarmRecordTest {

    /**
     * The Subrack MO that every alarm is raised on. findOnNode and the details test tell this
     * test's alarms apart from any others in the node-wide list by its full distinguished name.
     */
    private static ManagedObject board;

    /**
     * Resolved once in startNode and shared by all tests, so startNode must have run before any
     * IRP call.
     */
    private static _AlarmIRPOperations alarmIrp;

    @BeforeAll
    static void startNode() throws Exception {
        // Log files go to a fresh temporary directory. The generic log is told of it through a
        // system property set before any service is started.
        File logs = Files.createTempDirectory("logfiles").toFile();
        logs.deleteOnExit();
        System.setProperty("se.elnolia.cello.genericlog.dir", logs.getPath());
        ConfigurationServiceFixture.start();
        // Subrack named AlarmListTest under the root MO of the MIB that MibMgr holds, with no
        // coordinator.
        board = new ManagedObjectBase(MibMgr.instance().getMib().getRootMo(), "Subrack", "AlarmListTest", null) {
        };
        // Registers alarm number 199 with the values the raise test reads back, among them
        // specific problem "Power Failure" and probable cause "318".
        AlarmManager.getDefinitionRepository().registerAlarmDef(199, "Power Failure", "x5", "318", "2");
        ResourceLayer.start();
        AlarmService.init();
        NotificationIRPImpl.init();
        // The ORB's root naming context becomes EmasFramework's naming root. The Alarm IRP is then
        // resolved from it under one name component, ALARM_IRP_VERSION_1_1 with an empty kind, and
        // narrowed to its operations interface.
        EmasFramework.setNamingServiceRoot(CelloOrb.instance().getRootNamingContext());
        alarmIrp = _AlarmIRPOperationsHelper.narrow(EmasFramework.getNamingServiceRoot()
                .resolve(new NameComponent[] { new NameComponent("ALARM_IRP_VERSION_1_1", "") }));
    }

    /**
     * The ids "10" and "9" are added in that order. Compared as text, "10" would come first, so
     * the order 9 then 10 shows that the ids are compared as numbers.
     */
    @Test
    void theListSortsAlarmIdsByNumberAlsoWhenItsColumnsComeFromItsSettings() {
        // The columns as the list's controller takes them from ALARMLIST_COLUMNS: split at commas
        // and trimmed.
        List<String> columns = new ArrayList<>();
        // The split yields "ALARM_ID" and " SEVERITY"; without the trim the second column name
        // would keep its leading space.
        for (String column : "ALARM_ID, SEVERITY".split(",")) {
            columns.add(column.trim());
        }
        AlarmSortedTableModel alarms = new AlarmSortedTableModel();
        alarms.setColumnIdentifiers(columns);
        AlarmSortedTable table = new AlarmSortedTable();
        table.setModel(alarms);
        // Each new alarm sorts the list again by its first column.
        for (String id : new String[] { "10", "9" }) {
            // Each row answers "ALARM_ID" with its id and any other column with "Major"; its
            // details are just the id, whatever the bundle.
            alarms.addRow(new RowDataInterface() {
                public Object getValueAt(String colName) {
                    return colName.equals("ALARM_ID") ? id : "Major";
                }

                public String getAdditionalInfo(ResourceBundle bundle) {
                    return id;
                }
            });
        }
        // Column 0 is ALARM_ID, the first identifier set on the model.
        assertEquals("9", table.getValueAt(0, 0));
        assertEquals("10", table.getValueAt(1, 0));
    }

    /**
     * Reads the active alarm list with an empty filter and wraps each event in an AlarmRecord,
     * flag true. It returns the first record whose managed object instance equals the test
     * Subrack's full distinguished name, or null if no event names it.
     */
    private static AlarmRecord findOnNode() throws Exception {
        StructuredEvent[] events = alarmIrp.get_alarm_list("", new BooleanHolder(true),
                new AlarmInformationIteratorHolder());
        for (int i = 0; i < events.length; i++) {
            AlarmRecord record = new AlarmRecord(events[i], true);
            if (board.getFullDistinguishedName().equals(record.getManagedObjectInstance())) {
                return record;
            }
        }
        return null;
    }

    @Test
    void theNodesAlarmBecomesARowAndItsAcknowledgementReplacesIt() throws Exception {
        // Raised under service "alarmlist", the name the finally block ceases, so the alarm does
        // not stay active for later tests. "feed A lost" is expected back as ADDITIONAL_TEXT.
        AlarmManager.getReporter().raiseAlarm(199, board, "", "feed A lost", null, null, false, "alarmlist");
        try {
            AlarmRecord raised = findOnNode();
            assertNotNull(raised, "the raised alarm is not in the node's alarm list");
            assertEquals(Severity.CriticalSeverity, raised.getSeverity());
            assertEquals(EventType.EquipmentAlarm, raised.getEventType());
            assertEquals("Power Failure", raised.getSpecificProblem());
            assertEquals("feed A lost", raised.getValueAt("ADDITIONAL_TEXT"));
            assertEquals("Subrack", raised.getValueAt("MANAGED_OBJECT_CLASS"));
            assertEquals("318", raised.getValueAt("PROBABLE_CAUSE").toString());
            // A freshly raised alarm is unacknowledged.
            assertFalse(raised.checkAckAlarm());
            // The details are built with the fault management language bundle and must hold both
            // the alarm id and the specific problem. The whole text is the failure message.
            String details = raised.getAdditionalInfo(ResourceBundle.getBundle(
                    "se.elnolia.cello.emas.fm.resources.language.FaultManagementLanguage"));
            assertTrue(details.contains(raised.getAlarmId()) && details.contains("Power Failure"), details);

            // The unacknowledged record goes into a model of its own, so the later removeRow can
            // be checked against a model holding exactly one row.
            AlarmSortedTableModel unacknowledged = new AlarmSortedTableModel();
            unacknowledged.addRow(raised);
            // Acknowledged by alarm id as user "operator". The out holder is passed but not
            // examined.
            alarmIrp.acknowledge_alarms(new String[] { raised.getAlarmId() }, "operator", "",
                    new org.mellatro.AlarmIRPConstDefs.AlarmInformationIdSeqHolder());
            // A second read of the list gives a new record for the same alarm, now carrying the
            // acknowledgement.
            AlarmRecord acknowledged = findOnNode();
            assertTrue(acknowledged.checkAckAlarm());
            // The ACK column holds the name of the acknowledging user.
            assertEquals("operator", acknowledged.getValueAt("ACK"));
            // The acknowledged record is the same alarm, so it takes the unacknowledged row away.
            assertTrue(unacknowledged.removeRow(acknowledged));
            assertEquals(0, unacknowledged.getRowCount());
        } finally {
            // Runs even when an assertion fails, ceasing every alarm raised under "alarmlist".
            AlarmManager.getReporter().ceaseAlarmsForService("alarmlist");
        }
    }

    @Test
    void theDetailsShowTheAlarmsTextAsWrittenAndEachValueBesideItsName() throws Exception {
        // The text holds <, > and &, which the details must carry as HTML entities so they appear
        // as written.
        AlarmManager.getReporter().raiseAlarm(199, board, "", "level <5> & rising", null, null, false, "alarmlist");
        try {
            StructuredEvent[] events = alarmIrp.get_alarm_list("", new BooleanHolder(true),
                    new AlarmInformationIteratorHolder());
            // The loop keeps the last event whose record names the Subrack, not the first.
            StructuredEvent event = null;
            for (int i = 0; i < events.length; i++) {
                if (board.getFullDistinguishedName().equals(new AlarmRecord(events[i], true).getManagedObjectInstance())) {
                    event = events[i];
                }
            }
            // Two extra filterable properties are added: retries, a long of 3, and userLabel, the
            // string "rack 1".
            Any count = CelloOrb.instance().create_any();
            count.insert_long(3);
            Any label = CelloOrb.instance().create_any();
            label.insert_string("rack 1");
            // Arrays have a fixed length. A new one two slots longer takes the event's own
            // properties first and the two new ones in its last two slots, then replaces the
            // event's array.
            Property[] data = new Property[event.filterable_data.length + 2];
            System.arraycopy(event.filterable_data, 0, data, 0, event.filterable_data.length);
            data[data.length - 2] = new Property("retries", count);
            data[data.length - 1] = new Property("userLabel", label);
            event.filterable_data = data;

            String details = new AlarmRecord(event, true).getAdditionalInfo(ResourceBundle.getBundle(
                    "se.elnolia.cello.emas.fm.resources.language.FaultManagementLanguage"));
            assertTrue(details.contains("level &lt;5&gt; &amp; rising"), details);
            // userLabel must appear as name, colon and value, while retries must not appear at
            // all. So the details choose which extra properties to show rather than listing each
            // one.
            assertTrue(details.contains("userLabel: rack 1") && !details.contains("retries"), details);
        } finally {
            AlarmManager.getReporter().ceaseAlarmsForService("alarmlist");
        }
    }
}
