package se.elnolia.cello.em.fm.common.model.impl;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.em.fm.common.utils.impl.LogPart;

/**
 * The rows (RecordContent) of an FM tool's table, read-only. The columns are the record parts
 * that the tool kind shows, the severity first where there is one. The rows whose event type the
 * filter leaves out are kept but not shown; the table sorts what is shown.
 */
public class NonEditableSortedTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final LogPart[] columns;

    private final List<RecordContent> rows = new ArrayList<RecordContent>();

    private final List<RecordContent> visible = new ArrayList<RecordContent>();

    // null: every row is shown
    private EnumSet<EventType> filter;

    public NonEditableSortedTableModel(FmType type) {
        switch (type) {
        case EVENT:
            columns = new LogPart[] {LogPart.EVENT_TIME, LogPart.EVENT_TYPE, LogPart.MANAGED_OBJECT_INSTANCE,
                    LogPart.SPECIFIC_EVENT, LogPart.ADDITIONAL_TEXT, LogPart.NOTIFICATION_ID};
            break;
        case ALARM_LOG:
            columns = new LogPart[] {LogPart.PERCEIVED_SEVERITY, LogPart.SPECIFIC_PROBLEM,
                    LogPart.MANAGED_OBJECT_INSTANCE, LogPart.EVENT_TIME, LogPart.EVENT_TYPE,
                    LogPart.PROBABLE_CAUSE, LogPart.ADDITIONAL_TEXT, LogPart.ACKNOWLEDGEMENT_STATE,
                    LogPart.ACKNOWLEDGEMENT_USER, LogPart.ALARM_ID};
            break;
        default:
            columns = new LogPart[] {LogPart.PERCEIVED_SEVERITY, LogPart.SPECIFIC_PROBLEM,
                    LogPart.MANAGED_OBJECT_INSTANCE, LogPart.EVENT_TIME, LogPart.EVENT_TYPE,
                    LogPart.PROBABLE_CAUSE, LogPart.ADDITIONAL_TEXT, LogPart.ALARM_ID};
        }
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int column) {
        return columns[column].COLUMN_TITLE;
    }

    @Override
    public synchronized int getRowCount() {
        return visible.size();
    }

    @Override
    public synchronized Object getValueAt(int row, int column) {
        return visible.get(row).get(columns[column]);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return LogPart.NOTIFICATION_ID == columns[column] ? Integer.class : Object.class;
    }

    /**
     * @return the shown row, null for no row (-1)
     */
    public synchronized RecordContent getRow(int row) {
        return row < 0 ? null : visible.get(row);
    }

    public synchronized List<RecordContent> getVisibleData() {
        return new ArrayList<RecordContent>(visible);
    }

    public synchronized int getNonFilteredRowCount() {
        return rows.size();
    }

    public synchronized RecordContent getNonFilteredRow(int row) {
        return rows.get(row);
    }

    public void addRow(RecordContent record) {
        addRowNoUpdate(record);
        fireTableDataChanged();
    }

    public synchronized void addRowNoUpdate(RecordContent record) {
        rows.add(record);
        if (shown(record)) {
            visible.add(record);
        }
    }

    /**
     * Removes a row given by its place among all rows (getNonFilteredRow).
     */
    public void removeRow(int row) {
        synchronized (this) {
            visible.remove(rows.remove(row));
        }
        fireTableDataChanged();
    }

    public void removeAllRows() {
        synchronized (this) {
            rows.clear();
            visible.clear();
        }
        fireTableDataChanged();
    }

    /**
     * Shows only the rows of the given event types.
     */
    public void setFilter(EnumSet<EventType> eventTypes) {
        synchronized (this) {
            filter = eventTypes;
            visible.clear();
            for (RecordContent record : rows) {
                if (shown(record)) {
                    visible.add(record);
                }
            }
        }
        fireTableDataChanged();
    }

    private boolean shown(RecordContent record) {
        return filter == null || filter.contains(record.get(LogPart.EVENT_TYPE));
    }
}
