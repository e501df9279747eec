/*
 * Fills the table from an availability log file. setInputStreamToModel parses the file, turns each
 * LogRecord element into a LogToolAttributeRecord and notifies listeners. Rows, columns, cell
 * values and the details text then all come from that record list and
 * LogToolAttributeRecord.COLUMNS.
 */
package se.elnolia.cello.em.fm.availability.model.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import se.elnolia.cello.em.fm.common.model.ifc.LogTableModel;
import se.elnolia.cello.em.fm.common.model.impl.LogFileParser;

/**
 * The availability log's table: one row per LogRecord of the log file (LogToolAttributeRecord).
 */
public class LogToolTableModel extends AbstractTableModel implements LogTableModel {

    private static final long serialVersionUID = 1L;

    private final List<LogToolAttributeRecord> records = new ArrayList<LogToolAttributeRecord>();

    @Override
    public void setInputStreamToModel(InputStream inputStream) throws IOException,
            ParserConfigurationException, SAXException {
        NodeList logRecords = new LogFileParser().getNodeList(inputStream, "LogRecord");
        // Cleared only after parsing has succeeded, so a parse exception leaves the previous rows
        // in place.
        records.clear();
        for (int i = 0; i < logRecords.getLength(); i++) {
            Element logRecord = (Element) logRecords.item(i);
            NodeList content = logRecord.getElementsByTagName("RecordContent");
            // Only the first RecordContent is used; a record without one gets empty content, so
            // every column except the number comes out empty.
            records.add(new LogToolAttributeRecord(logRecord.getAttribute("number"),
                    content.getLength() == 0 ? "" : content.item(0).getTextContent()));
        }
        // Tells listeners that every row may have changed, since the whole list was replaced.
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return records.size();
    }

    @Override
    public int getColumnCount() {
        return LogToolAttributeRecord.COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return LogToolAttributeRecord.COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        return records.get(row).getValue(column);
    }

    @Override
    public String getDetails(int row) {
        return records.get(row).getDetails();
    }
}
