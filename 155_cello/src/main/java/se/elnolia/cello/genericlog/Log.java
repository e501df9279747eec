/*
 * Keeps one log's records both in memory and in its XML file. The constructor loads the records of
 * an existing file, or writes an empty log if there is none. Each successful writeRecord appends
 * to the in-memory list and then rewrites the whole file. The size limit is checked against the
 * character count of the record texts, and a full log either drops its oldest records or refuses
 * the new one, depending on the full action. After deleteLog, writeRecord fails with LOG_DELETED.
 */
package se.elnolia.cello.genericlog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * One generic log, kept in an XML file from its creation on. Each record stands as
 * <LogRecord number="n">, an optional <TimeStamp>, and its content on its own lines between
 * <RecordContent> and </RecordContent>. The size limits the characters of all records.
 */
public class Log {

    public static final int ADD_NO_TIME_STAMP = 0;

    public static final int ADD_TIME_STAMP = 1;

    private final String name;

    private final int size;

    private final File file;

    private final int fullAction;

    private final String additionalInfo;

    /**
     * The records in file order, each as its full XML text.
     */
    private Vector records = new Vector();

    /**
     * Sum of the lengths of the strings in records, checked against size.
     */
    private int usedSize = 0;

    /**
     * Number of the newest record; the next record gets this plus one, so numbering continues
     * across runs and past dropped records.
     */
    private int lastRecordNumber = 0;

    private boolean deleted = false;

    Log(String name, int size, File file, int fullAction, String additionalInfo)
            throws LogInternalErrorException {
        this.name = name;
        this.size = size;
        this.file = file;
        this.fullAction = fullAction;
        // A null additional info is stored as an empty string so that store can escape it.
        this.additionalInfo = additionalInfo == null ? "" : additionalInfo;
        if (file.exists()) {
            readRecords();
        } else {
            store();
        }
    }

    public synchronized void writeRecord(int timeStampMode, String content)
            throws LogFullException, LogInternalErrorException {
        if (deleted) {
            throw new LogInternalErrorException("Log " + name + " is deleted",
                    LogInternalErrorException.LOG_DELETED);
        }
        StringBuffer record = new StringBuffer("<LogRecord number=\"");
        record.append(lastRecordNumber + 1).append("\">\n");
        if (timeStampMode == ADD_TIME_STAMP) {
            record.append("<TimeStamp>")
                    .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                    .append("</TimeStamp>\n");
        }
        record.append("<RecordContent>\n").append(escape(content))
                .append("\n</RecordContent>\n</LogRecord>\n");
        // Example: size 1000, usedSize 900 and a new record of 150 characters: the oldest records
        // are removed until at most 850 characters remain in use. HALTED refuses the record
        // instead. A record longer than size is refused even by WRAPPED or PUSHED, after the loop
        // has removed every older record from the list.
        while (usedSize + record.length() > size) {
            if (fullAction == LogMgr.HALTED || records.isEmpty()) {
                throw new LogFullException("Log " + name + " is full");
            }
            usedSize -= ((String) records.remove(0)).length();
        }
        records.addElement(record.toString());
        usedSize += record.length();
        // The number advances only once the record is accepted, so a refused record leaves no gap
        // in the numbering.
        lastRecordNumber++;
        store();
    }

    public synchronized void deleteLog() throws LogInternalErrorException {
        // The log is removed from LogMgr first, so the name can be created again while this object
        // stays flagged as deleted.
        LogMgr.instance().removeLog(name);
        deleted = true;
        records.clear();
        if (file.exists() && !file.delete()) {
            throw new LogInternalErrorException("Cannot delete " + file,
                    LogInternalErrorException.FILE_ERROR);
        }
    }

    /**
     * Rewrites the whole file from the header and the stored record texts; the writer is closed
     * even when a write fails.
     */
    private void store() throws LogInternalErrorException {
        try {
            OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Log name=\"" + escape(name)
                        + "\" additionalInfo=\"" + escape(additionalInfo) + "\">\n");
                for (int i = 0; i < records.size(); i++) {
                    out.write((String) records.elementAt(i));
                }
                out.write("</Log>\n");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new LogInternalErrorException("Cannot write " + file + ": " + e,
                    LogInternalErrorException.FILE_ERROR);
        }
    }

    private void readRecords() throws LogInternalErrorException {
        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try {
                StringBuffer record = null;
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    // 19 is the length of the prefix <LogRecord number=", so the substring is the
                    // number up to the closing quote. The last record read sets lastRecordNumber.
                    if (line.startsWith("<LogRecord number=\"")) {
                        record = new StringBuffer();
                        lastRecordNumber = Integer.parseInt(line.substring(19, line.indexOf('"', 19)));
                    }
                    // Lines outside a record, such as the header and </Log>, are skipped. A
                    // content line cannot match these markers, because escape turns each '<' into
                    // &lt;.
                    if (record != null) {
                        record.append(line).append('\n');
                        if (line.equals("</LogRecord>")) {
                            records.addElement(record.toString());
                            usedSize += record.length();
                            record = null;
                        }
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new LogInternalErrorException("Cannot read " + file + ": " + e,
                    LogInternalErrorException.FILE_ERROR);
        } catch (NumberFormatException e) {
            throw new LogInternalErrorException("Bad record number in " + file,
                    LogInternalErrorException.FILE_ERROR);
        }
    }

    /**
     * Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Apostrophes and line breaks are left
     * unchanged.
     */
    private static String escape(String text) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&':
                result.append("&amp;");
                break;
            case '<':
                result.append("&lt;");
                break;
            case '>':
                result.append("&gt;");
                break;
            case '"':
                result.append("&quot;");
                break;
            default:
                result.append(c);
            }
        }
        return result.toString();
    }
}
