package se.elnolia.cello.support.gui.guilib.comp;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A class with some date formatting utilities
 */
public class DateHelper
{

	// Constants used in time zone calculations
	private static final int MS_IN_SECOND = 1000;
	/**
	 * 60,000 and 3,600,000 milliseconds.
	 */
	private static final int MS_IN_MINUTE = MS_IN_SECOND * 60;
	private static final int MS_IN_HOUR = MS_IN_MINUTE * 60;

	private static final String DATE_FORMAT_STRING = "yyyy-MM-dd";
	private static final String TIME_FORMAT_STRING = "HH:mm:ss";

	/**
	 * Format a date object to a string. Returns a ISO8601 string with time zone
	 *
	 * @param inDate The date to format
	 * @return A ISO string
	 */
	public static String formatDate (Date inDate)
	{
		// The result has the form yyyy-MM-dd HH:mm:ss+hh:mm, in the default time zone.
		String result;

		// Date part
		result = formatCalendarDate(inDate);

		// Time part, including timezone
		result += (" " + formatTime(inDate));

		return result;
	}

	/**
	 * Prints the present date according to ISO-8601 standard without time
	 * and time zone.
	 *
	 * @param inDate The date to print
	 * @return The date part as an ISO8601 comliant string
	 */
	public static String formatCalendarDate(Date inDate)
	{
		return DATE_FORMAT.format(inDate);
	}

	/**
	 * Prints the time according to ISO-8601 standard with time zone but without date.
	 *
	 * @param inTime The time to format
	 * @return The time part as an ISO8601 compliant string
	 */
	public static String formatTime(Date inTime)
	{
		String result = TIME_FORMAT.format(inTime);

		// Time zone part
		int timezone = getTimeZone(inTime);
		// An offset of zero is written with a plus sign.
		String tzSign = (timezone < 0) ? "-":"+";

		// Take absolute value
		timezone = Math.abs(timezone);
		// Split after taking the absolute value so the remainder is never negative. An offset of
		// -330 minutes gives -05:30.
		int tzHours = timezone / 60;
		int tzMinutes = timezone % 60;

		// Give time zone as difference to GMT:
		// two digits for hours and two for minutes.
    	result += tzSign + (tzHours<10?"0":"") + tzHours + ":" + (tzMinutes<10?"0":"") + tzMinutes;

       	return result;
    }

    /**
     * Reads a date Date object from the string. Must be in ISO8601 format: "yyyy-MM-dd" or
     * the local date format.
     *
     * @param inDateStr the string to parse
     * @return a Date object representing the specified date
     * @exception ParseException Thrown if the string could not be parsed using either the
     *  ISO8601 or the default local date format
     */
    public static Date parseDate (String inDateStr)  throws ParseException
    {
    	Date date = null;

    	// ISO is tried first. Only if it fails is the default-locale format used, and that
    	// format's ParseException reaches the caller. Both accept a matching leading part and
    	// ignore any text after it.
    	try
    	{
    		// Try parsing on ISO 8601 date format
    		date = DATE_FORMAT.parse(inDateStr);
    	}
    	catch (ParseException e)
    	{
    		// Not a valid ISO 8601 date, try the default instead
    		date = DateFormat.getDateInstance().parse(inDateStr);
    	}

    	return date;
    }

    /**
     * Extracts the date part from a date. The time is set to 00:00:00.000.
     *
     * @param inFullDate The date to get the date part from
     * @return A date with the date part of the input and without the time part
     */
    public static Date getDatePart (Date inFullDate)
    {
    	// Copy the input date and use a calendar for modification
    	Date originalDate = new Date(inFullDate.getTime());
   		// Midnight is taken in the default time zone.
   		Calendar calendar = Calendar.getInstance();
    	calendar.setTime(originalDate);

    	// Set time part to 00:00:00.000
    	calendar.set(Calendar.HOUR_OF_DAY, 0);
    	calendar.set(Calendar.MINUTE, 0);
    	calendar.set(Calendar.SECOND, 0);
    	calendar.set(Calendar.MILLISECOND, 0);
    	return calendar.getTime();
	}

    /**
     * Returns the time zone diff in minute compared to GMT of the date.
     *
     * @param inDate The date object
     * @return The time zone diff
     */
    public static int getTimeZone (Date inDate)
    {
    	int timeZoneOffset = 0;

    	// Get calendar
    	Calendar calendar = Calendar.getInstance();
    	// The offset is requested with the local day and the milliseconds into it, so daylight
    	// saving at that moment is included. A time of 13:45 gives 49,500,000.
    	calendar.setTime(inDate);

    	// Milliseconds since start of day
    	int milliseconds = calendar.get(Calendar.HOUR_OF_DAY) * MS_IN_HOUR +
    					   calendar.get(Calendar.MINUTE) * MS_IN_MINUTE +
    					   calendar.get(Calendar.SECOND) * MS_IN_SECOND +
    					   calendar.get(Calendar.MILLISECOND);

    	// Calculate the local time zone offset
    	timeZoneOffset = TimeZone.getDefault().getOffset(calendar.get(Calendar.ERA),
    													 calendar.get(Calendar.YEAR),
    													 calendar.get(Calendar.MONTH),
    													 calendar.get(Calendar.DATE),
    													 calendar.get(Calendar.DAY_OF_WEEK),
    													 milliseconds);

    	// Format to minute in timezone
    	timeZoneOffset /= MS_IN_MINUTE;

    	// Minutes east of GMT, negative to the west, truncated toward zero: 3,600,000 ms becomes
    	// 60.
    	return timeZoneOffset;
    }

    /**
     * The format used to format date parts to ISO8601 date
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT_STRING);

    /**
     * The format used to format the time part to ISO8601 time
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(TIME_FORMAT_STRING);

}
