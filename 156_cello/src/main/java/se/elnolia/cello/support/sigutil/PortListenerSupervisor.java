/*
 * Acts as a watchdog for observer calls made by MessageReceiver. The receiver calls startTimeout
 * before each observer call and stopTimeout after it. supervise then waits until a call is in
 * progress and gives it up to SUPERVISE_TIMEOUT. If the same call is still running then, the
 * receiver is marked invalid and a copy is started on the same port. All state is guarded by this
 * object's monitor, and wait and notify pass control between the two threads.
 */
package se.elnolia.cello.support.sigutil;

import enea.ose.system.InSignal;

import se.elnolia.cello.support.debug.MessageLog;

public class PortListenerSupervisor {
    MessageReceiver mr = null;
    String signalName = null;
    String soName = null;
    public final long SUPERVISE_TIMEOUT = 10*1000; //10 sec in ms
    /**
     * Static, so it is shared by every supervisor. It is raised once per startTimeout so that a
     * new call can be told apart from a long-running one.
     */
    static int callCounter = 0;

    public void supervise () {
        for(;;) {
            waitForTimeout ();
        }
    }
    private synchronized void performTimeout () {
        // Example: the counter is 5 before the wait. If the receiver starts another observer
        // meanwhile, it reads 6 afterwards and nothing is replaced. If stopTimeout ran, mr is null
        // and nothing is replaced either.
        int pastCallCounter = callCounter;
        try {
            MessageLog.trace(7, getClass(), "performTimeout()["+callCounter+"]:wait()");
            // wait releases the monitor so the receiver can enter startTimeout or stopTimeout. The
            // notify in stopTimeout ends the wait early.
            wait (SUPERVISE_TIMEOUT);
            MessageLog.trace(7, getClass(), "performTimeout(). ["+callCounter+"]:woken.");
        } catch (InterruptedException ie) {
            MessageLog.traceError(this.getClass (), "Unexpected exception", ie);
        }
        MessageLog.trace(7, getClass(), "mr="+mr+". ["+callCounter+"]");
        if ( mr != null &&
             callCounter == pastCallCounter) {
            MessageLog.info(getClass(), "The message receiver called "+soName+
                            ".signalReceived("+signalName+") and blocked for "+
                            "more than " + SUPERVISE_TIMEOUT+"ms. Create a new "+
                            "message receiver thread and let the previous thread "+
                            "complete the blocking call.");
            
            mr.setInvalid (); 
            // The old thread keeps running its blocking call. Resetting mr to null makes the next
            // waitForTimeout sleep until the new thread starts an observer call.
            mr = new MessageReceiver (mr);
            mr.start ();
            mr = null;
        }
    }

    private synchronized void waitForTimeout () {
        // Loops because wakeups, including the notify from stopTimeout, do not guarantee that a
        // call is in progress.
        while (mr == null) {
            try {
                wait ();
                MessageLog.trace(7, getClass(), "waitForTimeout()["+callCounter+"]");
            } catch (InterruptedException ie) {
                MessageLog.traceError(this.getClass (), "Unexpected exception", ie);
            }
        }
        performTimeout ();
    }
    
    synchronized void startTimeout (MessageReceiver mr_, 
                                    InSignal sig, 
                                    SignalObserver soIf) {
        mr = mr_;
        signalName = sig.getClass ().getName ();
        soName = soIf.getClass ().getName ();
        ++callCounter;
        MessageLog.trace(7, getClass(), "Started timeout ["+callCounter+"] for "+soName);
        notify ();
    }

    synchronized void stopTimeout (MessageReceiver mr_) {
        // Matching on identity stops a replaced receiver that returns late from clearing the
        // timeout of its successor.
        if ( mr == mr_ ) {
            mr = null;
            MessageLog.trace(7, getClass(), "Stopped timeout ["+callCounter+"] for "+soName);
            notify ();
        }
    }

}
