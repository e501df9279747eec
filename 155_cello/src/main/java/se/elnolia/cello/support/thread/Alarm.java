/*
 * Each start cancels any pending expiry and schedules one new task on a daemon timer thread shared
 * by every Alarm. Stop cancels the pending task. expire fires listeners only if the running task
 * is still the current one, so a stopped or restarted alarm never reports a stale expiry. The mode
 * value becomes the event id.
 */
package se.elnolia.cello.support.thread;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A timer that sends the action command "expired" to its listeners when its delay has passed.
 * start() starts the delay again if the alarm is already running.
 */
public class Alarm {

    public static final int ONE_SHOT = 0;

    /**
     * Listeners run on this single timer thread, so a slow listener delays other alarms' expiries.
     */
    private static final Timer TIMER = new Timer("Alarm", true);

    private final long delay;

    private final int mode;

    private ActionListener listeners;

    private TimerTask task;

    public Alarm(long delay, int mode) {
        this.delay = delay;
        this.mode = mode;
    }

    public synchronized void addActionListener(ActionListener listener) {
        listeners = AWTEventMulticaster.add(listeners, listener);
    }

    public synchronized void start() {
        stop();
        task = new TimerTask() {
            public void run() {
                expire(this);
            }
        };
        TIMER.schedule(task, delay);
    }

    public synchronized void stop() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private void expire(TimerTask expired) {
        ActionListener toNotify;
        synchronized (this) {
            // A task replaced by start or cancelled by stop may already be running; the identity
            // check drops its expiry.
            if (task != expired) {
                return;
            }
            task = null;
            toNotify = listeners;
        }
        if (toNotify != null) {
            // Called outside the lock, so a listener can call start or stop on this alarm.
            toNotify.actionPerformed(new ActionEvent(this, mode, "expired"));
        }
    }
}
