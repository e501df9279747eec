package se.elnolia.lte.rbs.omf.common;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Extends DateTimeHelper in CRBS Common.
 * <p>
 * Defines utilitiy methods for handling date and time.
 */
public class DateTimeHelper extends se.elnolia.crbs.common.DateTimeHelper {

    /** Constant avoiding PMD warnings, empty Strings. */
    public static final String AVOID_PMD = "";

    /**
     * This class cannot be instantiated.
     */
    private DateTimeHelper() {
    }

    /**
     * Return a formatted date from a number representing milliseconds since January 1, 1970, 00:00:00 GMT.
     * @param dateTime number representing the no of milliseconds
     * @return Formatted date String in the given pattern
     */
    public static String dateToString(long dateTime, String pattern) {
        // Defaults to Locale.US so month and day names do not depend on the platform default
        // locale.
        return dateToString(dateTime, pattern, Locale.US);
    }

    /**
     * Return a formatted date from a number representing milliseconds since January 1, 1970, 00:00:00 GMT.
     * @param dateTime number representing the no of milliseconds
     * @return Formatted date String in the given pattern
     */
    public static String dateToString(long dateTime, String pattern, Locale locale) {
        // A new SimpleDateFormat is made per call, since instances of that class must not be
        // shared between threads.
        return dateToString(dateTime, new SimpleDateFormat(pattern, locale));
    }

    /**
     * Return a Date from a String representing the date and time.
     * Input format is given by the pattern.
     * @param dateString String representing date and time"
     * @return Date, or null if the String cannot be parsed
     */
    public static Date stringToDateTime(String dateString, String pattern) {
        return stringToDateTime(dateString, pattern, Locale.US);
    }

    /**
     * Return a Date from a String representing the date and time.
     * Input format is given by the pattern.
     * @param dateString String representing date and time"
     * @return Date, or null if the String cannot be parsed
     */
    public static Date stringToDateTime(String dateString, String pattern, Locale locale) {
        SimpleDateFormat localDate = new SimpleDateFormat(pattern, locale);
        localDate.applyPattern(pattern);
        // Parsing with a ParsePosition returns null on failure instead of throwing ParseException.
        // Text after the matched date is ignored. The format is lenient by default, so
        // out-of-range fields roll over.
        return localDate.parse(dateString, new ParsePosition(0));

    }
}
