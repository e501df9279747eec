/*
 * Supplies the current Calendar through a replaceable singleton, so PmROPTimer.getROPTime reads
 * "now" from whatever instance setCalenderWrapper last installed.
 */
package se.elnolia.lte.rbs.omf.pmapplication;

import java.util.Calendar;

public class CalendarWrapper {
    private static CalendarWrapper instance = new CalendarWrapper();

    public static CalendarWrapper getInstance() {
        return instance;
    }

    public static void setCalenderWrapper(CalendarWrapper calenderWrapper) {
        instance = calenderWrapper;
    }

    public Calendar getCalendar() {
        return Calendar.getInstance();
    }

}
