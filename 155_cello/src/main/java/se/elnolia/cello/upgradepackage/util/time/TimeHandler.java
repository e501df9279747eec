package se.elnolia.cello.upgradepackage.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class contains all static methods used to generate time strings for 
 * trace log files etc.
 * It also handles sleeping func.
 */
public class TimeHandler {

/** Constants used when sleep method in this class is called **/
public static final int TEN_SECONDS = 10000;
public static final long THREE_SECONDS = 3000;

/** String format to be used when creating CV formated time strings */
private static final SimpleDateFormat myCV_TimeStringFormatter = new SimpleDateFormat("yyMMdd'_'HHmm", Locale.getDefault());

/** String format to be used when creating action id:s **/
private static SimpleDateFormat myActionIdTimeStringFormatter = new SimpleDateFormat(
	                                                   "HmmssSSS", Locale.getDefault());

/** String format to be used when creating time stamps used on info placed on 
 * a DN on MO attribute Confirmation Deadline
 * Example: "2003.10.06 at 14:00:51"
 */
private static SimpleDateFormat myConfirmationDeadlineTimeStringFormatter = new SimpleDateFormat(
																	"yyyy.MM.dd 'at' HH:mm:ss");

/** String format to be used when creating time stamps used on Action Result 
 * Data info
 * */
private static SimpleDateFormat myDefaultTimeStringFormatter = new SimpleDateFormat(
    "'Date:' yyyy-MM-dd', Time:' H:mm:ss.SSS", Locale.getDefault());

/** String format to be used for SUS trace log text */
private static SimpleDateFormat myTraceLogTextTimeStringFormatter = new SimpleDateFormat(
    "'Date:'\tyyyy-MM-dd', Time:' H:mm:ss.SSS", Locale.getDefault());	


/**
 * Formats the current time of day as "HmmssSSS" and parses it as a number. For example,
 * 14:05:09.123 gives 140509123 and 9:05:09.123 gives 90509123. The largest value, 235959999, fits
 * in an int. Two calls in the same millisecond give the same id.
 */
public static synchronized Integer createActionId() {
    return new Integer(myActionIdTimeStringFormatter.format(new Date()));
}

public static synchronized String createActionResultDataTimeStamp() {
    return myDefaultTimeStringFormatter.format(new Date());
}

/**
 * Creates a time stamp used on a DN on MO objects on the attribute 
 * Confirmation Deadline
 * @return String The formatted time
 */
public static synchronized String createConfirmationDeadlineTimeStamp(int aNumberOfMinutesToDeadline) {
    // Calendar carries into the hour and day, so 23:50 plus 20 minutes gives 00:10 of the next
    // day. A negative argument gives a time in the past.
    Calendar deadline = Calendar.getInstance();
    deadline.add(Calendar.MINUTE, aNumberOfMinutesToDeadline);

    return myConfirmationDeadlineTimeStringFormatter.format(deadline.getTime());
}

public static synchronized String createTraceLogTextTimeStamp() {
    return myTraceLogTextTimeStringFormatter.format(new Date());
}

/**
 * Will let this thread sleep for a certain time according to what has been 
 * passed to this method by its calling object
 * @param aTimeToSleepInMilliseconds
 */
public static void sleep(long aTimeToSleepInMilliseconds)
{
    // No exception leaves this method. An interrupted sleep, or a negative time in normal mode, is
    // traced and the call returns early.
    try
    {
        // What properties shall we use for our job?
        Properties props = new Properties(System.getProperties());
        
        // Ask whether SU SIM is active
		String susimState = props.getProperty("SU_SIM");
        
        // Simulation is active only when the system property SU_SIM is exactly "yes". Any other
        // value, or no value, sleeps the full time.
        if (susimState != null && susimState.equals("yes"))
        {
        	// In simulation, any request up to one second, including zero or a negative value,
        	// sleeps exactly 1000 ms.
        	if (aTimeToSleepInMilliseconds <= 1000)
        	{
        		Trace.log1(TimeHandler.class, "sleep(long aTimeToSleepInMilliseconds)", "Sleeps 1 second.");
        		Thread.sleep(1000);
        	}
        	else if (aTimeToSleepInMilliseconds > 1000 &&
        		     aTimeToSleepInMilliseconds < 10000 )
        	{
        		Trace.log1(TimeHandler.class, "sleep(long aTimeToSleepInMilliseconds)", 
        				            "Sleeps 3 second and " + 
        				             (aTimeToSleepInMilliseconds/10) +
        				              " ms instead of "+ 
        				                aTimeToSleepInMilliseconds+
        				                  " ms due to SU SIM.");
        		// Example: a 5000 ms request sleeps 3000 + 500 = 3500 ms.
        		Thread.sleep(THREE_SECONDS + (aTimeToSleepInMilliseconds/10));
        	}
        	else
        	{
        		Trace.log1(TimeHandler.class, "sleep(long aTimeToSleepInMilliseconds)", 
			            "Sleeps " + 
			             (aTimeToSleepInMilliseconds/10)/1000 +
			              " seconds instead of "+ 
			                aTimeToSleepInMilliseconds+
			                  " ms due to SU SIM.");
        		
        		// Example: a 60000 ms request sleeps 6000 ms and is logged as 6 seconds.
        		Thread.sleep(aTimeToSleepInMilliseconds/10);
        	}
        }
        else
        {
        	Thread.sleep(aTimeToSleepInMilliseconds);
        }
    }
    catch (Exception exception)
    {
        Trace.error(TimeHandler.class, "sleep(long aTimeToSleepInMilliseconds)", 
        		     "Exception caught while trying to sleep for " + 
        		      aTimeToSleepInMilliseconds + 
        		       " milliseconds.", exception);
        if (exception instanceof InterruptedException) { Thread.currentThread().interrupt(); }
    }
}

/**
 * Will let this thread sleep for a certain time according to what has been 
 * passed to this method by its calling object and uses a scaling factor of 100
 * @param aTimeToSleepInMilliseconds
 */
public static void sleepShort(long aTimeToSleepInMilliseconds)
{
    try
    {
        // What properties shall we use for our job?
        Properties props = new Properties(System.getProperties());
        
        // Ask whether SU SIM is active
		String susimState = props.getProperty("SU_SIM");
        
        if (susimState != null && susimState.equals("yes"))
        {
        	// In simulation, a zero or negative request returns at once without sleeping.
        	if ((aTimeToSleepInMilliseconds > 0))
        	{       		
        		// Scales by 100, so 5000 ms becomes 50 ms. Anything below 100 ms becomes 0 and
        		// falls back to 10 ms.
        		long shortTime = aTimeToSleepInMilliseconds/100;
        		if(shortTime > 0)
        		{
            		Trace.log1(TimeHandler.class, "sleep(long aTimeToSleepInMilliseconds)",
            		    "Sleeps " + shortTime + 
            		    " ms.");
        			Thread.sleep(shortTime);
        		}
        		else
        		{
            		Trace.log1(TimeHandler.class, "sleep(long aTimeToSleepInMilliseconds)", "Sleeps 10 ms. The shortTime was calculated to 0 ms");
        			Thread.sleep(10);	
        		}
        	}

        }
        else
        {
        	Thread.sleep(aTimeToSleepInMilliseconds);
        }
    }
    catch (Exception exception)
    {
        Trace.error(TimeHandler.class, "sleep(long aTimeToSleepInMilliseconds)", 
        		     "Exception caught while trying to sleep for " + 
        		      aTimeToSleepInMilliseconds + 
        		       " milliseconds.", exception);
        if (exception instanceof InterruptedException) { Thread.currentThread().interrupt(); }
    }
}

/**
 * Creates a time stamp to be used when CV large objects gets created
 * @return String The formatted time
 */
public static synchronized String createCV_TimeStamp() {
    // The format "yyMMdd_HHmm" has minute resolution, so two calls within the same minute give the
    // same string.
    return myCV_TimeStringFormatter.format(new Date());
}

}
