/*
 * NotificationCommunicator delivers CORBA structured events to one subscriber's
 * SequencePushConsumer on its own thread, buffering them in a queue bounded at MAX_QUEUE_SIZE.
 * Callers enqueue events, and the thread launched by start dequeues each one and pushes it,
 * retrying transient CORBA failures. An optional Watchdog thread, started in the constructor when
 * a timeout is given, detaches the subscription unless restartTimer is called within each timeout
 * period. A full queue, a permanent push failure, exhausted retries or a watchdog expiry all lead
 * to removeSubscription. stopSubscription sets the shared deleted flag, closes the queue and kills
 * the watchdog, which ends both threads.
 */
package se.elnolia.cello.notification;

import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.mellatro.NotificationIRPSystem.DetachException;
import org.mellatro.NotificationIRPSystem.InvalidParameter;

import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Purpose: The purpose of the class is to notify specific subscribers,
 * a queue is kept for excess notifications.
 * 
 * Visibility: This class is package private and not part of the external API
 * 
 * External API: none
 * 
 * See Also: -
 */
class NotificationCommunicator implements Runnable {
    private static final int MAX_QUEUE_SIZE = 50;


    private static final int TOTAL_TIME_TO_RETRY = 5 * 60; // 5 minutes in seconds
    private static final int TIME_INTERVAL_BETWEEN_TRIES = 10000; // 10 seconds
    /**
     * 300 s * 1000 / 10000 ms gives 30 retries, that is, about five minutes of retrying at
     * 10-second spacing.
     */
    private static final int MAX_NUMBER_OF_RETRIES = 
	TOTAL_TIME_TO_RETRY * 1000 / TIME_INTERVAL_BETWEEN_TRIES;
    /**
     * Converts the timeout from minutes to milliseconds. A 30-minute timeout becomes 1,800,000 ms;
     * the int result fits only for periods up to 35791 minutes.
     */
    private static final int CONVERT_TO_MILLISECONDS = 1000 * 60;

    private BlockingQueue myQueue = new BlockingQueue(MAX_QUEUE_SIZE);

    private SequencePushConsumer myConsumer;

    private Watchdog myWatchdog;

    private long mySubscriptionId;

    private boolean deleted;

    private Thread thread;

    /**
     * 
     * @param aConsumer The consumer object
     * @param aSubscriptionId The subscription Id.
     * @param aTimeoutPeriod The minutes that the ATM will 
     * wait for a response from the subscriber between keep-alive messages.
     */
    NotificationCommunicator(SequencePushConsumer aConsumer, long aSubscriptionId,
            int aTimeoutPeriod) {

        mySubscriptionId = aSubscriptionId;
        // With 0 or a negative period there is no watchdog, so restartTimer and stopSubscription
        // skip it.
        if (aTimeoutPeriod > 0) {
            myWatchdog = new Watchdog(this, aTimeoutPeriod);
            new Thread(myWatchdog, "FM_SubWatch_" + mySubscriptionId).start();
        }
        myConsumer = aConsumer;
    }

    void start() {
        thread = new Thread(this, "FM_NotComm_" + mySubscriptionId);
        thread.start();
    }

    public void run() {
        try {
            // A ClosedException or failure does not end the loop by itself; only deleted being set
            // by stopSubscription does.
            while (!deleted) {
                try {
                    // The queue being full here means delivery has fallen MAX_QUEUE_SIZE events
                    // behind, so the subscription is detached rather than drained.
                    if (!myQueue.isFull()) {
                        Object element;
                        {
                            // Blocks until an event arrives; once stopSubscription closes the
                            // queue, this throws ClosedException instead.
                            element = myQueue.dequeue();
                        }

                        if (element instanceof StructuredEvent) {
                            StructuredEvent[] eventsToSend = { (StructuredEvent) element };
                            notifySubscriber(eventsToSend);
                        }else{
                            MessageLog.traceError(getClass(),"Dequeued a non StructuredEvent: " + element,null);
                        }
                    }else{
                        removeSubscription();
                        MessageLog.info(getClass(), "Subscription " + mySubscriptionId + " removed due to full queue");
                    }// end else
                } catch (BlockingQueue.ClosedException e1) {
                    // The queue can be closed if the subscription removes the event communicator.
                    MessageLog.trace(5, getClass(), "Subscription " + 
                            mySubscriptionId + " removed");
                } catch (RuntimeException e) { 
                    removeSubscription();
                    MessageLog.traceError(getClass(), "run: ", e);
                } catch (Error t) {
                    removeSubscription();
                    MessageLog.traceError(getClass(), "run: ", t);
                }

            }// end while
        } finally {
            // myConsumer is no longer needed
            myConsumer._release();
        }
    }

    // Only called from this thread, no need to synchronize
    void notifySubscriber(StructuredEvent[] events) {
        boolean keepTrying = true;
        int numberOfRetries = 0;
        // Each pass either pushes, gives up, or sleeps before a retry. The loop also ends when the
        // queue fills (the run loop then detaches) or when the subscription is stopped.
        while (keepTrying && !deleted) {
            if (myQueue.isFull()) {
                keepTrying = false;
            } else {
                try {
                    myConsumer.push_structured_events(events);
                    keepTrying = false;
                } catch (org.omg.CORBA.NO_PERMISSION e) {
                    removeSubscription();
                    keepTrying = false;
                    MessageLog.info(getClass(),"Notification could not be sent - subscription " +
                            mySubscriptionId + " is removed: " + e);
                } catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {
                    removeSubscription();
                    keepTrying = false;
                    MessageLog.info(getClass(),"Notification could not be sent - subscription " +
                            mySubscriptionId + " is removed: " + e);
                } catch (org.omg.CosEventComm.Disconnected e) {
                    removeSubscription();
                    keepTrying = false;
                    MessageLog.info(getClass(),"Notification could not be sent - subscription " +
                            mySubscriptionId + " is removed: " + e);
                } catch (org.omg.CORBA.SystemException e) {
                    // Any other system exception is retried up to MAX_NUMBER_OF_RETRIES times, 10
                    // seconds apart, before the subscriber is considered lost.
                    if (numberOfRetries < MAX_NUMBER_OF_RETRIES) {
                        numberOfRetries++;
                        try {
                            Thread.sleep(TIME_INTERVAL_BETWEEN_TRIES);
                        } catch (InterruptedException e1) {
                            // the interruption is not used
                        }
                    } else {
                        removeSubscription();
                        keepTrying = false;
                        MessageLog.info(getClass(), "Subscription " + mySubscriptionId + " removed due to lost contact to the subscriber");
                    }
                }
            }//end else
        }//end while
    }

    private void removeSubscription() {
        try {
            // Detach failures are only logged; the subscription id is passed as its decimal
            // string.
            NotificationIRPImpl.instance().detach(myConsumer, new Long(mySubscriptionId).toString());
        } catch (DetachException e) {
            MessageLog.traceError(getClass(),"Could not perform detach!", e);
        } catch (InvalidParameter e) {
            MessageLog.traceError(getClass(),"Could not perform detach!", e);
        }
    }

    void enqueue(StructuredEvent aEvent) {
        try {
            // enqueue returns false when MAX_QUEUE_SIZE events are waiting; the subscription is
            // then both detached and stopped.
            if (!myQueue.enqueue(aEvent)) {
                MessageLog.info(getClass()," not possible to add alarm to the queue, removing subscription");
                removeSubscription();
                stopSubscription();
            }
        } catch (BlockingQueue.ClosedException e) {
            // the queue is closed, not possible to store any more alarms anyways
        }
    }

    /**
     * Called on keep-alive traffic to push the watchdog's deadline back by one full timeout.
     */
    void restartTimer() {
        if (myWatchdog != null) {
            myWatchdog.restartTimer();
        }
    }

    void stopSubscription() {
        deleted = true;
        // Closing the queue wakes a delivery thread blocked in dequeue, so it can see deleted and
        // leave run.
        myQueue.close(); 
        if (myWatchdog != null) {
            myWatchdog.kill();
        }
    }

    private static class Watchdog implements Runnable {

        private NotificationCommunicator myNotCom;

        private int timeout; // Milliseconds

        private boolean clearedByActor;

        Watchdog(NotificationCommunicator aNotificationCommunicator, int timeoutPeriod) {

            myNotCom = aNotificationCommunicator;
            timeout = timeoutPeriod * CONVERT_TO_MILLISECONDS;
            clearedByActor = false;
        }

        public void run() {
            try {
                boolean deleted = false;
                while (!deleted) {
                    synchronized (this) {
                        // The flag is cleared before every wait, so only a restartTimer during
                        // this wait keeps the subscription alive.
                        clearedByActor = false;
                        try {
                            wait(timeout);
                        } catch (InterruptedException e) {
                            Assert.cppAssert(false,
                                    "Watchdog unexpected exception :" + e);
                        }
                    }

                    // The wait ended without restartTimer, either because the timeout ran out or
                    // because kill cleared the flag. Either way the subscription is detached once
                    // and the loop ends.
                    if (!clearedByActor) {
                        // Restart of timer has not been called before expiration of timeout.
                        myNotCom.removeSubscription();
                        myNotCom = null;
                        deleted = true;
                    }

                }
            } catch (RuntimeException e) { 
                MessageLog.traceError(getClass(), "run: ", e);
            } catch (Error t) {
                MessageLog.traceError(getClass(), "run: ", t);
            }
        }

        synchronized void restartTimer() {
            clearedByActor = true;
            notifyAll();
        }

        synchronized void kill() {
            // Leaving the flag false makes the woken watchdog take the expiry path above and
            // finish its thread.
            clearedByActor = false;
            notifyAll();
            MessageLog.trace(5, getClass(), "Subscription removed, "
                    + "killing FM_SubscriptionWatchdogThread");
        }
    }
}
