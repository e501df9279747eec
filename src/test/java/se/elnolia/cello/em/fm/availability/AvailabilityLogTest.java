/*
 * Checks the availability log tool end to end. An XML log kept in a string is loaded, as UTF-8
 * bytes, into the LogTableModel the factory makes for the availability type. That model is then
 * wrapped in a SortFilterModel, and Filterator objects select its rows by column value and by
 * regular expression. The view assertions rely on the rows keeping the order of the log's records,
 * with column 0 holding the record number.
 */
package se.elnolia.cello.em.fm.availability;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.em.fm.availability.view.impl.Filterator;
import se.elnolia.cello.em.fm.availability.view.impl.SortFilterModel;
import se.elnolia.cello.em.fm.common.factory.impl.LogToolModelFactory;
import se.elnolia.cello.em.fm.common.model.ifc.LogTableModel;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;

/**
 * The availability log tool: the log file becomes table rows, which the view's filter and sort
 * show.
 */
class AvailabilityLogTest {

    /**
     * The records hold semicolon-separated fields. The second fills the fifth and sixth fields,
     * and the third leaves the event fields empty and has only text. The assertions expect the
     * Type column to show the event name without its Event suffix, so NodeEvent shows as Node.
     */
    private static final String LOG = "<?xml version=\"1.0\"?><AvailabilityLog>"
            + "<LogRecord number=\"1\"><RecordContent>2026-12-15 03:00:00;NodeEvent;ShutDownCommand;;OUT;"
            + "restart rank cold</RecordContent></LogRecord>"
            + "<LogRecord number=\"2\"><RecordContent>2026-12-15 03:01:00;PlugInUnitEvent;Fault;1:1:3;PART"
            + "</RecordContent></LogRecord>"
            + "<LogRecord number=\"3\"><RecordContent>2026-12-15 03:02:00;;;;;log started</RecordContent>"
            + "</LogRecord></AvailabilityLog>";

    /**
     * Each test parses its own model, so one test's filtering cannot reach another.
     */
    private static LogTableModel read() throws Exception {
        LogTableModel model = LogToolModelFactory.INSTANCE.createLogToolModel(FmType.AVAILABILITY);
        model.setInputStreamToModel(new ByteArrayInputStream(LOG.getBytes(StandardCharsets.UTF_8)));
        return model;
    }

    @Test
    void logFileBecomesRows() throws Exception {
        LogTableModel model = read();
        assertEquals(3, model.getRowCount());
        assertEquals("Type", model.getColumnName(2));
        assertEquals("Node", model.getValueAt(0, 2));
        assertEquals("1:1:3", model.getValueAt(1, 4));
        assertEquals("PART", model.getValueAt(1, 5));
        assertTrue(model.getDetails(0).contains("restart rank cold"), model.getDetails(0));
    }

    @Test
    void filterKeepsCheckedTypesAndMatchingText() throws Exception {
        // Two filters on the same column both apply as alternatives: PlugInUnit keeps record 2 and
        // the empty value keeps record 3. Shown row 1 is model row 2, and of model rows 0 and 2
        // only row 2 is shown, at shown index 1.
        SortFilterModel shown = new SortFilterModel(read());

        Filterator types = new Filterator();
        types.addColumnFilter("Type", new String[] {"PlugInUnit"});
        types.addColumnFilter("Type", new String[] {""});
        shown.filter(types);
        assertEquals(2, shown.getRowCount());
        assertEquals("2", shown.getValueAt(0, 0));
        assertArrayEquals(new int[] {2}, shown.getRealIndexes(new int[] {1}));
        assertArrayEquals(new Integer[] {1}, shown.getFakedIndexes(new int[] {0, 2}));
        assertTrue(shown.getDetails(1).contains("log started"));

        // A new Filterator replaces the type filter rather than adding to it. The regex matches
        // ShutDownCommand in record 1, which the type filter had hidden, so only that record
        // shows.
        Filterator text = new Filterator();
        text.setRegText("Shut.*Command");
        shown.filter(text);
        assertEquals(1, shown.getRowCount());
        assertEquals("1", shown.getValueAt(0, 0));
    }
}
