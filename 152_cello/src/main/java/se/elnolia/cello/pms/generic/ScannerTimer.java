/*
 * Keeps one shared tick per GranularityPeriod, aligned to wall-clock period boundaries. create
 * stores one instance per period in a static table. The constructor arms a one-shot Alarm for the
 * next boundary, and each expiry reaches runTask through AlarmListener, which notifies the
 * registered listeners and re-arms the alarm. The alarm path and triggerTimeout both check and set
 * taskOngoing before notifying. stop tears the timer down and drops it from the table only after
 * every listener has been removed.
 */
package se.elnolia.cello.pms.generic;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.thread.AWTEventMulticaster;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.support.thread.Alarm;

class ScannerTimer {

    static final String FIRST_TICK = "expired first time";

    static final String STOPPED = "stopped";

    /**
     * Keyed by GranularityPeriod; create adds entries and stop removes them.
     */
    private static Hashtable timers = new Hashtable();

    private GranularityPeriod granularityPeriod;

    private ActionListener observers;

    /**
     * Counted separately from the multicaster; stop and notifyObservers use this count to decide
     * whether ticking continues.
     */
    private int noOfListeners;

    /**
     * Milliseconds. runTask treats a delay at or below LOWER_LIMIT as firing just before the
     * boundary, and a delay within UPPER_LIMIT of a full period as firing just after it.
     */
    private static final int LOWER_LIMIT = 10000;
    private static final int UPPER_LIMIT = 30000;

    private Alarm timer;

    private AlarmListener alarmListener;

    private boolean taskOngoing=false;

    static synchronized ScannerTimer create(GranularityPeriod granularityPeriod)
    {
        ScannerTimer scannerTimer = (ScannerTimer) timers.get(granularityPeriod);
        if(scannerTimer==null){
            scannerTimer = new ScannerTimer(granularityPeriod);
            timers.put(granularityPeriod, scannerTimer);
        }
        return scannerTimer;
    }

    void stop()
    {
        // Another listener still uses this period, so the shared timer keeps running and stays in
        // the table.
        if (noOfListeners>0)
        {
            return;
        }
        stopTimer();
        remove(granularityPeriod);
    }

    void addActionListener(ActionListener listener) {
        // stopTimer sets timer to null, so a listener cannot join a timer that stop or
        // notifyObservers has already shut down.
        if(timer==null)
            throw new RuntimeException("Adding a listener to a stopped timer.");
        noOfListeners++;
        observers = AWTEventMulticaster.add(observers, listener);
    }

    void removeActionListener(ActionListener listener) {
        noOfListeners--;
        observers = AWTEventMulticaster.remove(observers, listener);
    }

    boolean triggerTimeout() {
        int delay = calculateDelay();
        // Passes only early in the period. For a 15-minute period the threshold is 900000 - 240000
        // = 660000, so less than 4 minutes may have passed since the boundary. For a 15-second
        // period the threshold is negative, so any delay passes.
        if(delay>granularityPeriod.inSeconds()*1000 - 240000 && !taskOngoing){
            taskOngoing=true;
            notifyObservers(delay);
            taskOngoing=false;
            return true;
        }
            return false;
    }

    private static void remove(GranularityPeriod granularityPeriod) {
        timers.remove(granularityPeriod);
    }

    private ScannerTimer(GranularityPeriod aGranularityPeriod)
    {
        granularityPeriod = aGranularityPeriod;
        alarmListener = new AlarmListener(this);
        startTimer(calculateDelay());
    }

    private void startTimer(int timeToNextTick) {
        // Cancels any earlier alarm so that only one is ever pending.
        stopTimer();
        timer = new Alarm(timeToNextTick, Alarm.ONE_SHOT);
        timer.addActionListener(alarmListener);
        timer.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    /**
     * Milliseconds to the next period boundary. At 10:07:20 with MINUTES_15: 14 - 7 = 7 minutes
     * and 60 - 20 = 40 seconds give 460000, landing on 10:15:00. At exactly 10:00:00 it gives a
     * full 900000. With SECONDS_15 at second 7 it gives 8000. Any other period is treated as
     * hourly.
     */
    private int calculateDelay()
    {
        Calendar calendar = Time.instance().getCalendar();
        int secondsDelay = 60 - calendar.get(Calendar.SECOND);
        int minutesDelay = 0;

        if(granularityPeriod.equals(GranularityPeriod.SECONDS_15))
            secondsDelay = 15 - calendar.get(Calendar.SECOND)%15;
        else if(granularityPeriod.equals(GranularityPeriod.MINUTES_5))
            minutesDelay = 4 - calendar.get(Calendar.MINUTE)%5;
        else if(granularityPeriod.equals(GranularityPeriod.MINUTES_15))
            minutesDelay = 14 - calendar.get(Calendar.MINUTE)%15;
        else
            minutesDelay = 59 - calendar.get(Calendar.MINUTE);

        return (minutesDelay*60+secondsDelay)*1000;
    }

    void runTask() {
        int delay = calculateDelay();
        // For a 15-minute period this logs when delay lies between 10000 and 870000, meaning the
        // alarm fired neither within 10 s before the boundary nor within 30 s after it; observers
        // are still notified.
        if(delay<granularityPeriod.inSeconds()*1000 - UPPER_LIMIT && delay>LOWER_LIMIT)
            MessageLog.info(this.getClass(),"Unexpected time indication which cannot be handle correctly ("+granularityPeriod.inSeconds()+"/ " +new Date()+")");
        else if(delay <= LOWER_LIMIT)
            // Too close to the period boundary: wait until it has passed
            while(delay < LOWER_LIMIT){
                try {Thread.sleep(delay);} catch (InterruptedException e) {}
                delay =calculateDelay();
        }
        notifyObservers(delay);
    }

    private void notifyObservers(int delay) {
        observers.actionPerformed(new ActionEvent(this, 0, FIRST_TICK));
        // Re-arms with the delay just computed, so the next tick lands on the next boundary; with
        // no listeners left the alarm is cancelled instead.
        if(noOfListeners>0)
            startTimer(delay);
        else
            stopTimer();
    }
    /**
     * Bridges Alarm expiry to runTask and acts only on the "expired" command; an expiry that
     * arrives while a task is running is logged and skipped.
     */
    private static class AlarmListener implements ActionListener {

        private ScannerTimer taskHandler;

        AlarmListener(ScannerTimer aTaskHandler)
        {
            taskHandler = aTaskHandler;
        }

        public void actionPerformed(ActionEvent event) {
            if(event.getActionCommand().equals("expired"))
            {
                if(!taskHandler.taskOngoing){
                    taskHandler.taskOngoing=true;
                    taskHandler.runTask();
                    taskHandler.taskOngoing=false;
                }
                else{
                    MessageLog.info(ScannerTimer.AlarmListener.class,"Alarm expired, task ongoing already.");
                }
            }
        }
    }
}
