package se.elnolia.cello.mao;

import java.util.Calendar;
import java.util.GregorianCalendar;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Converts a 2-digit year and week into the date of that week's Monday as "yyyymmdd". Weeks start
 * on Monday, and week 1 is the first with at least 4 days in the year.
 */
public class ConvertWeekOfYearToDate {
	/**
	 * The minimum number of days in a week that must be in the first
	 * week in a year in order for this week to be considered a week of
	 * the year.
	 */

	private final static int NUM_DAYS_FIRST_WEEK = 4;

	public static String WeekOfYearToDate(String sdate) {

		// the input holds a 2 digit year followed by a 2 digit week,
		// either as 4 chars 'yyww' or as 5 chars with one char between
		// year and week.
		// need to separate year and week numbers and set to calendar
		// then get month and day from calendar

		if ((sdate.length() != 5) && (sdate.length() != 4))
			return "00000000";

		// Uses the default time zone and a lenient calendar.
		GregorianCalendar myCal =
			new GregorianCalendar(); // Creates a calendar
		myCal.clear(); // clear all parameters first
		myCal
			.setFirstDayOfWeek(Calendar.MONDAY); // set week to start
		// on
		// Monday
		myCal.setMinimalDaysInFirstWeek(
			NUM_DAYS_FIRST_WEEK); // week with at least
		// this number of days belongs
		// to this year
		// month is 0 based
		try {

			// if year < 70 year = 20yy else year = 19yy
			int year = 0, week = 0;
			// Years 70 to 99 map to 19yy, and 00 to 69 map to 20yy.
			if (Integer
				.parseInt(sdate.substring(0, 2)) >= 70)
				year = Integer.parseInt(
						"19" + sdate.substring(0, 2));
			else
				year = Integer.parseInt(
						"20" + sdate.substring(0, 2));

			myCal.set(Calendar.YEAR, year);
			if (sdate.length() == 5) {
				// In the 5-char form the third char is skipped, e.g. "09-15" gives week 15.
				week = Integer.parseInt(sdate.substring(3, 5));
			} else if (sdate.length() == 4) {
				week = Integer.parseInt(sdate.substring(2, 4));
			}

			// Example: "0915" gives 2009, week 15, and returns "20090406". The year is read back
			// from the calendar, so week 1 of 2009 yields "20081229".
			myCal.set(Calendar.WEEK_OF_YEAR, week);
			myCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		} catch (NumberFormatException e) {
			// On a parse failure the error is logged and "00000000" is returned, as for a
			// wrong length.
			MessageLog.traceError(
				ConvertWeekOfYearToDate.class,
				"Wrong format on retreived date: "
					+ sdate,
				e);
			return "00000000";
		}
		int month = myCal.get(Calendar.MONTH) + 1;
		int date = myCal.get(Calendar.DATE);

		String yr = Integer.toString(myCal.get(Calendar.YEAR));
		String mon = Integer.toString(month);
		String day = Integer.toString(date);

		// Month and day are zero-padded to keep the result at 8 chars.
		if (month < 10)
			mon = "0" + mon;
		if (date < 10)
			day = "0" + day;
		return yr + mon + day;
	}

}
