package se.elnolia.cello.em.fm.availability.model.impl;

import java.util.Arrays;
import java.util.List;

/**
 * One record of the node's availability log. A record is a LogRecord element (attribute number)
 * whose RecordContent text holds ';'-separated fields:
 * time;event type;reason;board;service;further information...
 * e.g. "2026-12-15 03:00:00;PlugInUnitEvent;ShutDownCommand;1:1:3;OUT;restart rank cold". The
 * event type is one of EVENT_TYPES, or empty for a record that is no event; service is IN, OUT or
 * PART.
 */
public class LogToolAttributeRecord {

    /** The event types of the log; the table's Type column shows the name before "Event". */
    public static final String[] EVENT_TYPES = {"NodeEvent", "PlugInUnitEvent", "ProgramEvent"};

    /** The table's columns. */
    public static final String[] COLUMNS = {"LogRecord", "Time", "Type", "Reason", "Board", "Service"};

    private static final String EVENT = "Event";

    private final String[] values = new String[COLUMNS.length];

    private final String details;

    public LogToolAttributeRecord(String number, String recordContent) {
        List<String> fields = Arrays.asList(recordContent.trim().split(";", -1));
        values[0] = number;
        for (int i = 1; i < COLUMNS.length; i++) {
            values[i] = i - 1 < fields.size() ? fields.get(i - 1).trim() : "";
        }
        if (values[2].endsWith(EVENT)) {
            values[2] = values[2].substring(0, values[2].length() - EVENT.length());
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < COLUMNS.length; i++) {
            text.append(COLUMNS[i]).append(": ").append(values[i]).append('\n');
        }
        for (int i = COLUMNS.length - 1; i < fields.size(); i++) {
            text.append(fields.get(i).trim()).append('\n');
        }
        details = text.toString();
    }

    public String getValue(int column) {
        return values[column];
    }

    public String getDetails() {
        return details;
    }
}
