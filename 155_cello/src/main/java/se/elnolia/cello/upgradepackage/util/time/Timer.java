package se.elnolia.cello.upgradepackage.util.time;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Will notify its listeners when a certain time has elapsed.
 */
public class Timer implements Runnable{

	
	/** Duration time in milliseconds. */
	private long myDuration = 0;
	
	private long myTimeToSleep = 0;
	
	/** List of listeners which should be informed after a certain amount of time */
	private Vector myListeners = null;

	/** A flag used to indicate if this thread shall continue to sleep */
	private boolean myContinueSleeping = false;
	
	/**
	 * Polling period in ms. The remaining time is checked only this often.
	 */
	private int myAccuracy = 1000;
	
	private Thread myThread = null;
	
public Timer(int aDuration)
{
	this((long)aDuration);
	if(Trace.valid(getClass(),20) )
	Trace.debug(getClass(), 20, "Timer(int aDuration)",
						   "\n\taDuration: " + aDuration);
}
	
public Timer(long aDuration)
{
	if(Trace.valid(getClass(),20) )
	Trace.debug(getClass(), 20, "Timer(long aDuration)",
						   "\n\taDuration: " + aDuration);
	
	myDuration = aDuration;
	myListeners = new Vector();
}

public void addListener(TimerListener aListener)
{
	if(Trace.valid(getClass(),20) )
	Trace.debug(getClass(), 20, "addListener(TimerListener aListener)",
						   "\n\taListener: " + aListener);
	
	myListeners.addElement(aListener);
}

public void removeListener(TimerListener aListener)
{
	if(Trace.valid(getClass(),20) )
	Trace.debug(getClass(), 20, "removeListener(TimerListener aListener)",
						   "\n\taListener: " + aListener);
	
	myListeners.removeElement(aListener);
}

/**
 * Runs on the thread started by startTimer. Listeners are notified once when the loop ends,
 * whether the time ran out or stopTimer was called.
 */
public void run() {
	
	if(Trace.valid(getClass(),20) )
	Trace.debug(getClass(), 20, "run ()");
	
	updateDurationTime (myDuration);
	
	if(Trace.valid(getClass(),22) )
	Trace.debug(getClass(), 22, "run ()", 
		    "Starting a time supervision on " + 
		     myTimeToSleep +
		       "ms." + 
		     "\n\tmyContinueSleeping: " + myContinueSleeping);

    // The body runs at least once, so a duration of zero or less still fires after one polling
    // period. The duration is rounded up to whole periods: 2500 ms leaves 1500, then 500, then
    // -500, and fires after about 3000 ms.
    while (myContinueSleeping)
    {
       try
       {
          Thread.sleep (myAccuracy);
       }
       catch (Throwable anException)
       {
               // A failed sleep is only traced. The countdown still advances below.
               Trace.error(getClass(), "run ()", 
                          "Throwable caught when trying to sleep." + 
       	                  "\n\tmyDuration: " +
       	                   myDuration + 
       	                    "\n\tmyContinueSleeping: " + 
       	                     myContinueSleeping +
       	                      "\n\tmyTimeToSleep: " +
       	                       myTimeToSleep,
       						 anException);
       }

       // Calling updateDurationTime while running replaces the remaining time, which lengthens or
       // shortens the countdown.
       updateDurationTime (myTimeToSleep - myAccuracy);
       if(myTimeToSleep <= 0)
       {
    	   setContinueSleeping(false);
    	   // myThread is cleared when the time runs out, and also after the loop when stopped.
    	   // startTimer starts a new thread only while it is null.
    	   myThread = null;
       }
    }

    myThread = null;
    notifyListeners ();
	if(Trace.valid(getClass(),22) )
	Trace.debug(getClass(), 22, "run ()", "Thread for supervision of SU Events is stopped.");
	
	}

public synchronized void updateDurationTime(long aDuration)
{
	myTimeToSleep = aDuration;
}
	
/**
 * A call while a timer thread exists does nothing.
 */
public void startTimer() {
	
	if(Trace.valid(getClass(),20) )
	Trace.debug(getClass(), 20, "startTimer ()");
	
    if(myThread == null)
    {
        setContinueSleeping(true);
        myThread = new Thread(this,"SU_EventSupervisionTimer");
        myThread.start();
    }
}

/**
 * Takes effect after the current sleep, at most one polling period later, and listeners are still
 * notified.
 */
public synchronized void stopTimer ()
{
	
	if(Trace.valid(getClass(),20) )
	Trace.debug(getClass(), 20, "stopTimer ()");
	
    //if myContinueSleeping is true then stop the timer loop otherwise nothing.
    if (myContinueSleeping)
    {
    	setContinueSleeping(false);
    }
}

private void notifyListeners ()
{
	
	if(Trace.valid(getClass(),20) )
	Trace.debug(getClass(), 20, "notifyListeners ()");
	
	TimerEvent e= new TimerEvent(this);
	
	// Listeners are called from a copy, so a listener may add or remove listeners during
	// timerAction without changing this round.
	Vector v = (Vector)myListeners.clone();

	for(int n=0; n < v.size(); n++)
	{
		((TimerListener)v.elementAt(n)).timerAction(e);
	}
}

private synchronized void setContinueSleeping(boolean aContinueSleeping)
{
	
	if(Trace.valid(getClass(),20) )
	Trace.debug(getClass(), 20, "setContinueSleeping(boolean aContinueSleeping)",
						   "\n\taContinueSleeping: " + aContinueSleeping);
	
	myContinueSleeping = aContinueSleeping;
}

} // End - class Timer
