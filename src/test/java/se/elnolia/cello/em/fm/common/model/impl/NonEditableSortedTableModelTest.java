/*
 * Exercises NonEditableSortedTableModel for two tool types: an alarm list built from records made
 * in code, and an alarm log built by LogFileParser from XML records. Rows are RecordContent maps
 * keyed by LogPart, and columns read their values out of them. Perceived severity is in column 0
 * for both types.
 */
package se.elnolia.cello.em.fm.common.model.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;

import org.w3c.dom.NodeList;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.em.fm.common.utils.impl.LogPart;

/**
 * The rows of the alarm list, alarm log and event log tools. The alarm list's rows: the alarm-type filter hides rows without dropping them, and a row is
 * removed by its place among all rows.
 */
class NonEditableSortedTableModelTest {

    /**
     * A minimal alarm holding only the fields that the filter and the first column need.
     */
    private static RecordContent alarm(String id, EventType type, Severity severity) {
        RecordContent record = new RecordContent();
        record.put(LogPart.ALARM_ID, id);
        record.put(LogPart.EVENT_TYPE, type);
        record.put(LogPart.PERCEIVED_SEVERITY, severity);
        return record;
    }

    @Test
    void filterHidesAlarmsOfUncheckedTypes() {
        NonEditableSortedTableModel model = new NonEditableSortedTableModel(FmType.ALARM_LIST);
        RecordContent equipment = alarm("1", EventType.EQUIPMENT_ALARM, Severity.MAJOR);
        RecordContent communications = alarm("2", EventType.COMMUNICATIONS_ALARM, Severity.CRITICAL);
        // Rows may be added with or without an update; the second added row is read back as row 1,
        // so insertion order holds.
        model.addRowNoUpdate(equipment);
        model.addRow(communications);
        assertEquals(LogPart.PERCEIVED_SEVERITY.COLUMN_TITLE, model.getColumnName(0));
        assertEquals(Severity.CRITICAL, model.getValueAt(1, 0));

        // With only communications alarms checked, one row shows out of two held, and visible row
        // 0 is the communications record.
        model.setFilter(EnumSet.of(EventType.COMMUNICATIONS_ALARM));
        assertEquals(1, model.getRowCount());
        assertEquals(2, model.getNonFilteredRowCount());
        assertSame(communications, model.getRow(0));

        // Visible row 0 is the communications alarm, yet it survives. After all types are restored
        // only one row is left, so the removed row is the equipment alarm, first among all rows.
        model.removeRow(0);
        assertEquals(1, model.getRowCount());
        assertSame(communications, model.getVisibleData().get(0));
        model.setFilter(EnumSet.allOf(EventType.class));
        assertEquals(1, model.getRowCount());
    }

    @Test
    void alarmLogRecordsBecomeRows() throws Exception {
        // The first record has the full field set; the second stops after four fields and is
        // expected to parse as not ok.
        String log = "<AlarmLog><LogRecord number=\"1\"><RecordContent>DN;x5;;Subrack;ManagedElement=1,Subrack=1;17;"
                + "138000000000000000;SubNetwork=1;318;2;Power Failure;0;feed A lost;5;;0;1;0;</RecordContent></LogRecord>"
                + "<LogRecord number=\"2\"><RecordContent>DN;x5;;Subrack</RecordContent></LogRecord></AlarmLog>";
        LogFileParser parser = new LogFileParser();
        NodeList records = parser.getNodeList(new ByteArrayInputStream(log.getBytes(StandardCharsets.UTF_8)),
                "RecordContent");
        NonEditableSortedTableModel model = new NonEditableSortedTableModel(FmType.ALARM_LOG);
        for (int i = 0; i < records.getLength(); i++) {
            RecordContent record = parser.parse(records.item(i), FmType.ALARM_LOG);
            // Records that are not ok are skipped, which is why the short second record gives no
            // row.
            if (record.isOk()) {
                model.addRowNoUpdate(record);
            }
        }
        assertEquals(1, model.getRowCount());
        assertEquals(Severity.CRITICAL, model.getValueAt(0, 0));
        assertEquals("Power Failure", model.getValueAt(0, 1));
        assertEquals("ManagedElement=1,Subrack=1", model.getValueAt(0, 2));
        // The last column is expected to show the field that follows the additional text.
        assertEquals("5", model.getValueAt(0, model.getColumnCount() - 1));
    }
}
