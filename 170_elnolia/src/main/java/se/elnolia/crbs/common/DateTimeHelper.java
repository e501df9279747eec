package se.elnolia.crbs.common;

import java.text.DateFormat;
import java.util.Date;

/**
 * Date and time helpers shared by the CRBS applications.
 */
public class DateTimeHelper {

    protected DateTimeHelper() {
    }

    /**
     * Formats milliseconds since January 1, 1970, 00:00:00 GMT with the given format.
     */
    public static String dateToString(final long dateTime, final DateFormat format) {
        return format.format(new Date(dateTime));
    }
}
