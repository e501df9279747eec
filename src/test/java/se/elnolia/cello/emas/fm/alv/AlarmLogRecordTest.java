/*
 * Checks AlarmLogRecord, which reads one semicolon-separated RecordContent string into named
 * values. ParseXML returns an iterator over the text of each RecordContent element, and each
 * string becomes one record. The assertions expect getErrorInRecord to be true for the fully read
 * first record and false for the short second one. In a separate record with the word major as
 * severity it is also true, while details and the export line are still produced.
 */
package se.elnolia.cello.emas.fm.alv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

import se.elnolia.cello.emas.fm.common.EventType;
import se.elnolia.cello.emas.fm.common.ParseXML;
import se.elnolia.cello.emas.fm.common.Severity;

/**
 * The alarm log viewer's job: the records of a log file (the node's log layout, one
 * RecordContent a record) become its rows; a record it cannot read is reported as faulty.
 */
class AlarmLogRecordTest {

    /**
     * The second record is cut short, and its event time field holds text instead of digits.
     */
    private static final String LOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Log name=\"ALARM_LOG\">\n"
            + "<LogRecord number=\"1\">\n<TimeStamp>2026-12-15 02:39:51</TimeStamp>\n<RecordContent>\n"
            + "1z1;x5;x1;Subrack;ManagedElement=1,Subrack=1;7;140165951913970000;ManagedElement=1;318;2;"
            + "Power Failure;0;feed A lost;12;operator;0;2;0;1;userLabel;rack 1;\n</RecordContent>\n</LogRecord>\n"
            + "<LogRecord number=\"2\">\n<RecordContent>\n1z1;x1;x4;Port;ManagedElement=1,Port=3;8;not a time;\n"
            + "</RecordContent>\n</LogRecord>\n</Log>\n";

    @Test
    void theLogsRecordsBecomeRowsAndABrokenRecordIsFlagged() throws Exception {
        List<AlarmLogRecord> records = new ArrayList<AlarmLogRecord>();
        // A raw Iterator, so each element is cast to String; every record is built with the flag
        // true.
        for (Iterator it = new ParseXML().parse(new InputSource(new StringReader(LOG)), "RecordContent"); it.hasNext();) {
            records.add(new AlarmLogRecord((String) it.next(), true));
        }
        assertEquals(2, records.size());

        AlarmLogRecord raised = records.get(0);
        assertTrue(raised.getErrorInRecord());
        assertEquals(Severity.CriticalSeverity, raised.getValueAt("SEVERITY"));
        assertEquals(EventType.EquipmentAlarm, raised.getValueAt("EVENT_TYPE"));
        assertEquals("ManagedElement=1,Subrack=1", raised.getValueAt("MANAGED_OBJECT_INSTANCE"));
        assertEquals("Power Failure", raised.getValueAt("SPECIFIC_PROBLEM"));
        assertEquals("feed A lost", raised.getValueAt("ADDITIONAL_TEXT"));
        assertEquals("12", raised.getValueAt("ALARM_ID"));
        assertEquals("operator", raised.getValueAt("ACK"));
        assertEquals("rack 1", raised.getValueAt("USERLABEL"));
        // The event time comes back as the stored digit string, not as a converted time.
        assertEquals("140165951913970000", raised.getEventTime());

        assertFalse(records.get(1).getErrorInRecord());
    }

    @Test
    void aRecordWithAnUnreadableSeverityStillGivesItsDetailsAndExportLine() {
        // Same layout as the first log record, except that the severity field holds the word
        // major.
        AlarmLogRecord record = new AlarmLogRecord("1z1;x5;x1;Subrack;ManagedElement=1,Subrack=1;7;140165951913970000;"
                + "ManagedElement=1;318;major;Power Failure;0;feed A lost;12;operator;0;2;0;0;", true);
        assertTrue(record.getErrorInRecord());
        assertTrue(record.getAdditionalInfo(ResourceBundle.getBundle(
                "se.elnolia.cello.emas.fm.resources.language.FaultManagementLanguage")).contains("feed A lost"));
        // The export line is expected to begin with the alarm id and then an empty field.
        assertTrue(record.getLineForWriting().startsWith("12;;"), record.getLineForWriting());
    }
}
