package se.elnolia.cello.pms.generic;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Wall-clock helpers. Every accessor reads a fresh Calendar, so nothing is carried between calls.
 */
public class Time {

    long lastCurrentTimeMillis;

    Calendar cachedCalendar;

    /**
     * All string helpers cut this 14-character pattern: characters 0-8 are yyyyMMdd, 6-8 are dd,
     * and 8-12 are HHmm.
     */
    private static SimpleDateFormat yyyyMMddHHmmssFormatter = new SimpleDateFormat("yyyyMMddHHmmss");

    private static Time instance;

    /**
     * Time instance
     * 
     */
    public static synchronized Time instance() {

        // Created lazily under the class lock, so only one instance is ever made.
        if (instance == null)
            instance = new Time();
        return instance;
    }

    private Time() {
    }

    /**
     * Returns the day of month
     * 
     * @return the day of month
     */
    public synchronized int currentDayOfMonth() {
        return Integer.parseInt(yyyyMMddHHmmssFormatter.format(getDate()).substring(6, 8));
    }

    /**
     * Returns the HHmm time stamp for date.
     * 
     * @param date the date to convert
     * @return a String containing the date's HHmm 24-hour time stamp
     */
    public synchronized String HHmmTime(Date date) {
        return yyyyMMddHHmmssFormatter.format(date).substring(8, 12);
    }

    /**
     * Returns the HHmm time stamp for the current time. This is the same as <code>HHmmTime(getDate())</code>.
     * 
     * @return a String containing the date's HHmm 24-hour time stamp
     */
    public String HHmmTime() {
        return HHmmTime(getDate());
    }

    /**
     * Returns the formatted time stamp for date.
     * 
     * @param date the date to convert
     * @return a String containing the date's yyyyMMdd time stamp
     */
    public synchronized String yyyyMMddTime(Date date) {
        return yyyyMMddHHmmssFormatter.format(date).substring(0, 8);
    }

    /**
     * Returns the formatted time stamp for the current time. This is the same as <code>yyyyMMddTime(getDate())</code>.
     * 
     * @return a String containing the date's yyyyMMdd time stamp
     */
    public String yyyyMMddTime() {
        return yyyyMMddTime(getDate());
    }

    /**
     * Returns a string containing the complete time stamp (including date) in the format yyyyMMddHHmmss for date.
     * 
     * @param date the date to convert
     * @return a String containing the date's yyyyMMddHHmmss time stamp
     */
    public synchronized String yyyyMMddHHmmssTime(Date date) {
        return yyyyMMddHHmmssFormatter.format(date);
    }

    /**
     * Returns a string containing the complete time stamp (including date) in the format yyyyMMddHHmmss for the current time. This is the same as <code>yyyyMMddHHmmssTime(getDate())</code>.
     * 
     * @return a String containing the current time's yyyyMMddHHmmss time stamp
     */
    public String yyyyMMddHHmmssTime() {
        return yyyyMMddHHmmssTime(getDate());
    }

    /**
     * Returns the current date and time as a Date
     * 
     * @return a Date set to the current date and time
     * @see java.util.Date
     */
    public Date getDate() {
        return getCalendar().getTime();
    }

    /**
     * Returns the current calendar.
     * 
     * @return the current Calendar with correct date and time
     * @see java.util.Calendar
     */
    public Calendar getCalendar() {
        // Calendar.getInstance uses the default time zone and locale, so every time stamp here
        // follows them.
        return Calendar.getInstance();
    }

    /**
     * delay_base is an exponent: delay 500 with delay_base 3 sleeps 4000 ms. maxOverlap is an
     * absolute time in epoch milliseconds. The sleep is refused with TimeOutException if it would
     * end after that time.
     */
    void sleep(int delay, int delay_base, long maxOverlap) throws TimeOutException {
        long interval = (long) (delay * Math.pow(2, delay_base));
        if (interval + System.currentTimeMillis() > maxOverlap)
            throw new TimeOutException();
        // An interrupt ends the sleep early without an error.
        try {
            Thread.sleep(interval);
        } catch (java.lang.InterruptedException e) {
        }
    }
}
