package se.elnolia.cello.upgradepackage.upgrade;

import se.elnolia.cello.su.froproxy.upi.interfaces.OsaUpiProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ConfirmationDeadlineTimerInformation;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * Handles the upgrade supervision time.
 */
public class UpgradeSupervisionTimerHandler extends Thread
{
  // The time is set in seconds.
  private long myUpgradeSupervisionTimer      = -1;       // The Upgrade Supervision Timer, default value is -1;

  /**
   * True until run() leaves its retry loop or skips it, including before the thread has started; read through
   * getAttemptsToSetUpgradeSupervisionTimer().
   */
  private volatile boolean myContinue         = true;     // is TRUE if the thread need to continue otherwise FALSE

  private boolean myUPI_ProxyIsUpAndRunning   = false;    // is TRUE if the UPI proxy did respond to the set message

  /**
   * Set only after the UPI proxy accepted the request and never reset to false.
   */
  private volatile boolean myIsTimerSet       = false;    // TRUE if the timer has been set. The value is updated in the method run().

  // If FRO UPI does for some reason not publish or set its published state after a defined amount of time, we
  // will not wait/try to set the Upgrade Supervision Timer any longer.
  private volatile int myWaitingTimeForOsaUpiFRO_ToPublish = 720; // 720 == 120 minutes, i.e. 2 hours

  /** Constructor. */
  public UpgradeSupervisionTimerHandler( String anUpgradeSupervisionTimerValue )
  {
    if ( Trace.valid( this.getClass(), 20 ) )
      Trace.debug( this.getClass(), 20, "UpgradeSupervisionTimerHandler ( String anUpgradeSupervisionTimer )", 
          "anUpgradeSupervisionTimer: " + anUpgradeSupervisionTimerValue );

    

    // The value must be stored before start(), because run() reads it on the new thread. The
    // constructor starts the thread itself, so callers must not call start() again.
    myUpgradeSupervisionTimer = defineUpgradeSupervisionTimer (anUpgradeSupervisionTimerValue);
    start();
  } // UpgradeSupervisionTimerHandler



  /**
   * Converts the UCF value to seconds. Null or unparsable text gives the default 1440; negative
   * text such as "-5" is returned unchanged and makes run() skip the timer.
   */
  private long defineUpgradeSupervisionTimer (final String aConfirmTimer)
  {
    if ( Trace.valid( this.getClass(), 20 ) )
      Trace.debug( this.getClass(), 20, "defineUpgradeSupervisionTimer ( String aConfirmTimer )",
          "aConfirmTimer: " + aConfirmTimer );

    long timerValue;

    try
    {
      if (aConfirmTimer == null)
        // No value is defined in the UCF, lets use the default value.
        return 1440L;

      timerValue = Long.parseLong(aConfirmTimer);
    }
    catch (NumberFormatException nfe)
    {
      String timerValue_Str = aConfirmTimer;
      timerValue = 1440L;

      Trace.error(this.getClass(),
          "defineUpgradeSupervisionTimer ( String aConfirmTimer )",
          "Wrong Number Format, Confirm WatchdogTimOut " + timerValue_Str + ", using default " +
          timerValue, nfe);
    }
    catch (Exception e)
    {
      String timerValue_Str = aConfirmTimer;
      timerValue = 1440L;

      Trace.error(this.getClass(),
          "defineUpgradeSupervisionTimer ( String aConfirmTimer )",
          "Exception caught while attempting to convert the defined confirm timer in UCF, "
          + "Confirm WatchdogTimOut " + timerValue_Str + ", using default " + timerValue, e);
    }

    return timerValue;
  }



  /** Returns the state for the attempts to set the upgrade supervision timer.
    * @return  True if the attempts have not yet been interrupted, False otherwise. */
  public boolean getAttemptsToSetUpgradeSupervisionTimer()
  {
    if ( Trace.valid( this.getClass(), 20 ) )
      Trace.debug( this.getClass(), 20, "getAttemptsToSetUpgradeSupervisionTimer ()");

    return myContinue;
  } // getAttemptsToSetUpgradeSupervisionTimer



  /** Stops further attempts to set the upgrade supervision timer. */
  public void stopAttempts()
  {
    if ( Trace.valid( this.getClass(), 20 ) )
      Trace.debug( this.getClass(), 20, "stop ()" );

    // Cuts the retry limit to zero so the loop in run() exits at its next bound check; a call or
    // sleep already in progress is not interrupted.
    myWaitingTimeForOsaUpiFRO_ToPublish = 0;
  } // stop



  /** Return TRUE if the timer has been set. */
  public boolean isTimerSet()
  {
    return myIsTimerSet;
  } // isTimerSet



  /** Handles the upgrade supervision timer, i.e. if the value is not negative
    * then tries to set the timer (zero turns it off), retrying a limited number
    * of times if the UPI proxy is down for any reason. */
  public void run()
  {
    if ( Trace.valid( this.getClass(), 20 ) )
      Trace.debug( this.getClass(), 20, "run ()" );

    // Only negative values are skipped here; zero still goes to the proxy to turn the timer off.
    if( myUpgradeSupervisionTimer < 0 )
    {
      if ( Trace.valid( this.getClass(), 20 ) )
        Trace.debug( this.getClass(), 20, "run()", "The upgrade supervision timer is not set due to the timer value is illegal (" +
            myUpgradeSupervisionTimer + "' seconds)." );

      myContinue = false;
      return;
    }


    OsaUpiProxyAccess upiProxyAccess = (OsaUpiProxyAccess) ServiceLocatorFacade.getRepository().getService( OsaUpiProxyAccess.class );

    myContinue = true;
    // Each failed attempt sleeps 10 seconds, so 720 attempts wait at most about 7200 seconds (2
    // hours) plus the time spent in the calls.
    for (int attemptsToSetTheTime = 0; attemptsToSetTheTime < myWaitingTimeForOsaUpiFRO_ToPublish; attemptsToSetTheTime++) 
    {
      try
      {
        if (myUpgradeSupervisionTimer == 0)
        {
          if ( Trace.valid( this.getClass(), 20 ) )
            Trace.debug( this.getClass(), 20, "run()", "Attempts to turn off the upgrade supervision timer." );

          myUPI_ProxyIsUpAndRunning = upiProxyAccess.sendOsaUpiSetSuperTimerReq( 0L );
        }
        else
        {
          // Attempts to set the upgrade supervision timer.
          if ( Trace.valid( this.getClass(), 20 ) )
            Trace.debug( this.getClass(), 20, "run()", "Attempts to set the Upgrade Supervision Timer to " + myUpgradeSupervisionTimer +
                " seconds." );

          // Tries to set the timer i.e. sends the time value to the OSA UPI layer
          myUPI_ProxyIsUpAndRunning = upiProxyAccess.sendOsaUpiSetSuperTimerReq( myUpgradeSupervisionTimer ); // Value is in seconds
        }

        // Check if we succeded, i.e. did we get a response from the UPI proxy.
        if( myUPI_ProxyIsUpAndRunning )
        {
          Trace.log1( this.getClass(), "run()", "The upgrade supervision timer is set to "+ myUpgradeSupervisionTimer +" seconds and started." );

          // Also set when the value is zero, that is, when the timer was turned off.
          myIsTimerSet = true;

          ProgressInformationHandler.instance().firePropertyChange( NotifyingSystemUpgradePropertyName.ProgressInformation,
              new ConfirmationDeadlineTimerInformation( this, myUpgradeSupervisionTimer ) );

          break;
        }
        else
        {
          if ( Trace.valid( this.getClass(), 20 ) )
            Trace.debug( this.getClass(), 20, "run()", "Failed to set the timer (sleeps 10 seconds before trying to set the upgrade supervision timer again)." );

          TimeHandler.sleep( 10 * 1000L ); // Sleep for 10 seconds
        }
      }
      catch( Exception e )
      {
        // An exception counts as a failed attempt: same 10 second sleep, and the attempt counter
        // still advances.
        Trace.warning( this.getClass(), "run()", "Exception caught when trying to set the Upgrade Supervision Timer (ignored).\n\t" +
            "Attempts to set the upgrade supervision timer anyway (aftet 10 seconds),\n\tException data: " + e.toString() );

        TimeHandler.sleep( 10 * 1000L ); // Sleep for 10 seconds
      }
    }

    // Reached both after success and after the limit runs out; use isTimerSet() to tell them
    // apart.
    myContinue = false;

    if ( Trace.valid( this.getClass(), 20 ) )
      Trace.debug( this.getClass(), 20, "run ( )", "New THREAD handling the Upgrade Supervision Timer is going to be STOPPED." );

    Trace.flushToTraceFile();
  } // run
} // UpgradeSupervisionTimerHandler
