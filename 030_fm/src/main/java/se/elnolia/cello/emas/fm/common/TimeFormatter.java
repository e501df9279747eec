package se.elnolia.cello.emas.fm.common;

import org.omg.TimeBase.UtcT;

import se.elnolia.cello.support.mgr.TimeConverter;

/**
 * Formats a raw event time (the UtcT time number, as text) for display.
 */
public class TimeFormatter {

    /**
     * @param rawTime the UtcT time number
     * @return the formatted time, or the raw text when it is no number
     */
    public static String setTimeFormat(Object rawTime) {
        try {
            UtcT utcT = new UtcT(Long.parseLong(rawTime.toString().trim()), 0, (short) 0, (short) 0);
            return new TimeConverter().formatTime(utcT);
        } catch (NumberFormatException e) {
            return rawTime.toString();
        }
    }
}
