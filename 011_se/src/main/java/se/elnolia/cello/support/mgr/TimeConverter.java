package se.elnolia.cello.support.mgr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.omg.TimeBase.UtcT;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * Turns UtcT values and date strings into ISO 8601 style text: client local time with a "+hh:mm"
 * offset, or UTC with a trailing "Z". The two public flags choose which. All offsets are in
 * milliseconds. The formatters are instance state and SimpleDateFormat is not thread-safe, so use
 * one instance from one thread at a time.
 */
public class TimeConverter {

    private SimpleDateFormat utc_formatter,  utc_formatterWithMilliseconds, clientTime_formatter;
    /**
     * A fixed zero-offset zone with no DST, so every formatter set to it prints plain UTC.
     */
    private TimeZone utc_TimeZone = TimeZone.getTimeZone("GMT+00:00");
    private Locale local_US = new Locale("en","US");

    /** These are the parsing formats */
    SimpleDateFormat[] formatterType = { 
        new SimpleDateFormat("yyyy.MM.dd 'at' HH:mm:ss z", local_US), 
        new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa", local_US),
        new SimpleDateFormat("'Date:' yyyy-MM-dd, 'Time:'HH:mm:ss.SSS", local_US),
        new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", local_US),
        new SimpleDateFormat("yy'W'ww", local_US),
        new SimpleDateFormat("yyyyMMdd", local_US),
        new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", local_US),
        new SimpleDateFormat(" EEE MMM dd HH:mm:ss yyyy", local_US),
        new SimpleDateFormat("yyyy.MM.dd 'at' HH:mm:ss", local_US)
    };

    /* Milliseconds between the UtcT epoch (1582-10-15) and the Java epoch (1970-01-01). */
    public final long gregorianCutover = 12219292800000L; 


    /**
     * Local time is the default. convertToUTC_time is read only when convertToClientLocalTime is
     * false.
     */
    public TimeConverter(){
        clientTime_formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc_formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc_formatterWithMilliseconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        utc_formatter.setTimeZone(utc_TimeZone);
        utc_formatterWithMilliseconds.setTimeZone(utc_TimeZone);

        convertToClientLocalTime = true;
        convertToUTC_time = false;

        // Input with no zone is read as UTC. Lenient parsing rolls out-of-range fields over
        // instead of failing, e.g. month 13 becomes January of the next year.
        for (int i=0 ; i < formatterType.length; i++){
            formatterType[i].setTimeZone(utc_TimeZone);
            formatterType[i].setLenient(true);
        }

    }

    /**
     * This method convert a UtcT time to a String 
     *  with the current date (using iso 8601 format with the local time and time zone)
     * */

    public String formatTime(UtcT UtcTTime) {
        // Stays null, and is returned as null, when both flags are false.
        String timeString = null;
        // Calculates the time in milliseconds from the 100 ns units of time - inacclo
        long timeServerTime = (( UtcTTime.time - UtcTTime.inacclo ) / 10000 );
        // Moves from the UtcT epoch to the Java epoch. Example: time 122192928000000000 with
        // inacclo 0 gives 12219292800000 ms, so Date(0), 1970-01-01 00:00:00 UTC.
        Date utcDate = new Date( timeServerTime - gregorianCutover );
        String _UTC_DateString = utc_formatter.format(utcDate);

        if (convertToClientLocalTime)
        {
            // The offset is looked up with the UTC date and time read as local wall-clock time.
            Integer localOffset = getLocalOffset(_UTC_DateString);
            // Adding the offset and formatting in UTC gives the local wall-clock digits. An offset
            // of 3600000 turns 12:00:00 into 13:00:00, then "+01:00" is appended.
            Date localClientDate = new Date( timeServerTime - gregorianCutover
                    + localOffset.intValue());
            String clientTime_DateString =
                    utc_formatter.format(localClientDate);
            timeString = formatTimeToISO(clientTime_DateString,localOffset,true);
        }
        else if (convertToUTC_time)
        {
            // A null offset is allowed here, because formatTimeToISO does not read it when the
            // flag is false.
            Integer localOffset = null;
            timeString = formatTimeToISO(_UTC_DateString,localOffset,false);
        }
        return timeString;
    }

    /**
     * This method calculates the current clients local time 
     */
    public String getCurrentTime(){
        String timeString = null;
        if (convertToClientLocalTime) {
            long time = System.currentTimeMillis();
            Date date = new Date(time);
            String dateString = clientTime_formatter.format(date);
            Integer localOffset =
                    new Integer(Calendar.getInstance().get(Calendar.ZONE_OFFSET) +
                    Calendar.getInstance().get(Calendar.DST_OFFSET));
            timeString = formatTimeToISO(dateString,localOffset,true);

        } else if (convertToUTC_time) {
            // Uses the node's clock, not the client's. The result is null if the node cannot be
            // read.
            timeString = get_current_node_UTC_time();

        }        
        return timeString;
    }

    /**
     * This methods get the UTC nodetime from ManagedElementData=1,nodeUTCTime attribute
     */
    public String get_current_node_UTC_time(){
        String timeString = null;
        try {
            MOProxy myElementDataMO;
            myElementDataMO = new MOProxy("ManagedElement=1,ManagedElementData=1");
            // if there is a Java exception we cannot give a valid time
            Long aLong = (Long) myElementDataMO.getAttribute("nodeUTCTime");
            // The attribute value goes straight into Date, so it is taken as milliseconds since
            // 1970.
            Date date = new Date(aLong.longValue());
            String dateString = utc_formatter.format(date);
            Integer localOffset = null;
            timeString = formatTimeToISO(dateString,localOffset,false);
        }
        catch (Exception e)
        {
          // Failure is only logged, and the caller gets null.
          Log.logNotify("Unable to fetch time from the node. " + e.getMessage());
      }
      return timeString;
      
        
    }

    /**
     * This method formats a string into a valid date. Returns the actual
     * parameter if not possible to format 
     */
    public String formatTime(String dateString)
    {
        String timeString = null;
        String _UTC_DateString = null;
        String clientTime_DateString = null;
        Date parsedDate = null;
        boolean formatSuccessfull = false;
        boolean dateWithoutTime = false, dateContainsMilliseconds = false;

        // Null or blank input comes back unchanged.
        if (dateString == null || dateString.trim().equals(""))
            return dateString;

        try {

            // Parsing the date with all the formats we have
            for (int i =0 ; i < formatterType.length; i++){
                try{
                    // Only the first format that parses is kept, so the order of formatterType
                    // decides ties. parse(String) may stop before the end of the text, so a
                    // matching prefix is enough.
                    if (formatSuccessfull == false && !formatSuccessfull){
                        parsedDate = formatterType[i].parse(dateString);
                        formatSuccessfull = true;

                        // These indices depend on the array order. 4 and 5 carry no time of day,
                        // and 2 is the only format with milliseconds.
                        if (i == 4 || i== 5){
                            dateWithoutTime = true;
                        }
                        else if (i == 2){
                            dateContainsMilliseconds = true; 
                        }
                    }
                }
                catch (ParseException e){
                }
            }
            // Sends unparseable input to the catch below, which returns the input itself.
            if (!formatSuccessfull) throw new Exception();

            // re-formatting the date to UTC
            if (dateContainsMilliseconds)
                _UTC_DateString = utc_formatterWithMilliseconds.format(parsedDate);
            else
                _UTC_DateString = utc_formatter.format(parsedDate);

            if (convertToClientLocalTime)
            {
                // The time of the standard format as milliseconds
                long _UTC_DateInMilliseconds = parsedDate.getTime();
                Integer localOffset = getLocalOffset(_UTC_DateString);

                // The client local time
                Date localClientDate = new Date(_UTC_DateInMilliseconds +
                        localOffset.intValue());               
                if (dateContainsMilliseconds)
                    clientTime_DateString = utc_formatterWithMilliseconds.format(localClientDate);
                else
                    clientTime_DateString = utc_formatter.format(localClientDate);

                timeString = formatTimeToISO(clientTime_DateString,localOffset,true);
            }

            else if (convertToUTC_time)
            {
                Integer localOffset = null;
                timeString = formatTimeToISO(_UTC_DateString,localOffset,false);
            }

            // Keeps only the "yyyy-MM-dd" part and drops the time and offset.
            if (dateWithoutTime)
                timeString = timeString.substring(0, 10);


        } catch (Exception e) {
            Log.logWarning("Not possible to parse the string date:"+dateString);
            // In local mode the raw text is marked "UTC Time: ". Otherwise it is returned as
            // given.
            if(convertToClientLocalTime)
                timeString = "UTC Time: " + dateString;
            else
                timeString = dateString;
        } // catch
        return timeString;
    }


    /**
     * This method formats a date string to ISO 8601.
     * boolean formatWithClientTime indicates if the datetime should be appended with a zoneoffset or a Z;
     * if true, the zoneoffset will be appended.
     */
    private String formatTimeToISO (String dateString, 
            Integer localOffset,
            boolean formatWithClientTime){

        // localOffset must be non-null when formatWithClientTime is true.
        String offsetString,sign = null;

        // Does the format include with a valid zoneoffset
        if(formatWithClientTime)
        {
            // create the ISO date time format
            sign = "+";
            if ( localOffset.intValue() < 0){
                sign = "-";
            }
            
        // This part will build the offset
            long hourOffset = Math.abs(localOffset.intValue()) / 1000 / 60 / 60 ;
            // Pads single-digit hours to two digits.
            if (Math.abs(localOffset.intValue()) <  10*60*60*1000){
                 offsetString = "0"+Math.abs(localOffset.intValue())/1000/60/60;
            }
            else
                 offsetString = ""+Math.abs(localOffset.intValue())/1000/60/60;
            
            // Minutes left over after whole hours. Example: -19800000 ms gives hourOffset 5,
            // minoffset 30, so "-05:30".
            long minoffset = (Math.abs(localOffset.intValue()) - hourOffset * 60 * 60 * 1000) / 1000 / 60;
            
            if (minoffset == 0){
                offsetString = offsetString + ":00";
            }
            else
                offsetString = offsetString + ":" + minoffset;
        } else{
            // this indicates UTC time so this should be appended with a Z
            sign = "Z";
            offsetString = "";
        }
            
        // In UTC mode the result is the date string plus "Z" and no offset.
        return dateString + sign + offsetString;
    }

    /** Get the client Zone Offset */
    private Integer getLocalOffset(String utc_date)
    {
        // Expects "yyyy-MM-dd HH:mm:ss" at fixed positions, and anything after index 19 is
        // ignored. Shorter or non-numeric text throws.
        int year = Integer.parseInt(utc_date.substring(0, 4));
        int month = Integer.parseInt(utc_date.substring(5, 7));
        month--; //calender opertaor is 0-11 range
        int day = Integer.parseInt(utc_date.substring(8, 10));
        int hours= Integer.parseInt(utc_date.substring(11, 13));
        int minutes = Integer.parseInt(utc_date.substring(14, 16));
        int seconds = Integer.parseInt(utc_date.substring(17, 19));

        // The calendar uses the default zone, so the result is the client's standard offset plus
        // DST at that wall time.
        GregorianCalendar gregorianCalendar =
                new GregorianCalendar(year, month, day, hours, minutes, seconds);
        int zone_offset = gregorianCalendar.get(Calendar.ZONE_OFFSET);
        int dst_offset= gregorianCalendar.get(Calendar.DST_OFFSET);
        Integer total_offset = new Integer(zone_offset + dst_offset);

        return total_offset;
    }
    /**
     * When both flags are true, local time wins everywhere.
     */
    public boolean convertToClientLocalTime;
    public boolean convertToUTC_time;

}
