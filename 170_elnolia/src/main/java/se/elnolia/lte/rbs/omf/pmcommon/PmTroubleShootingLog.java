/*
 * Each entry is stamped with the time it was added, to the second. toString returns the kept
 * entries oldest first, each preceded by a space. Writes go to slot counter modulo 14, so once the
 * buffer has wrapped, the slot after the newest entry holds the oldest one.
 */
package se.elnolia.lte.rbs.omf.pmcommon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps the most recent log messages, each with a timestamp, in a fixed-size ring buffer.
 */
public class PmTroubleShootingLog {

    private static final int ARRAY_SIZE = 14;

    /** Array of LogItems */
    private final LogItem[] logItemArray = new LogItem[ARRAY_SIZE];
    private int logItemArrayCounter = 0;

    public void addLog(String message) {
        // The counter keeps growing past the array size. Only the modulo decides the slot, and the
        // raw count tells toString whether the buffer has wrapped.
        logItemArray[logItemArrayCounter % ARRAY_SIZE] = new LogItem(message);
        logItemArrayCounter++;
    }

    public String toString() {
        String returnStr = "";

        // After a wrap, slot counter%14 holds the oldest entry. For example, at a counter of 16
        // the output is slots 2 to 13 and then 0 to 1. At an exact multiple such as 28, the else
        // branch prints slots 0 to 13, which is also oldest first.
        if ((logItemArrayCounter >= ARRAY_SIZE) && ((logItemArrayCounter % ARRAY_SIZE) != 0)) {
            for (int i = logItemArrayCounter % ARRAY_SIZE; i < ARRAY_SIZE; i++) {
                returnStr += " " + logItemArray[i].toString();
            }
            for (int i = 0; i < (logItemArrayCounter % ARRAY_SIZE); i++) {
                returnStr += " " + logItemArray[i].toString();
            }
        } else {
            // Before a wrap, only filled slots are read, so null slots are never touched.
            for (int i = 0; (i < logItemArrayCounter) && (i < ARRAY_SIZE); i++) {
                returnStr += " " + logItemArray[i].toString();
            }
        }
        return returnStr;
    }

    /**
     * Create timestamp
     * @return current time formatted as yyyy/MM/dd HH:mm:ss
     */
    private String getTimeAndDate() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    private class LogItem {
        private final String time;
        private final String message;

        LogItem(String message) {
            time = getTimeAndDate();
            this.message = message;
        }

        public String toString() {
            return time + " " + message;
        }
    }
}
