/*
 * Drives the 15-minute ROP cycle with a timer that fires every 7.5 minutes, starting at the next
 * quarter hour. Runs alternate between end-of-ROP runs, which start a PmStatHandler scan, and
 * mid-ROP runs, which reset the handler and control ME attributes; each action only runs when the
 * handler reports it is completed. A caller builds the task, creating the timer now or later, and
 * then calls start. When a run starts much later than scheduled, the timer and task are cancelled
 * and a fresh PmROPTimer is scheduled on a new timer. For that reason the timer, the mid-ROP flag,
 * the failure message and the not-completed counter are static, so they carry over to the
 * replacement task.
 */
package se.elnolia.lte.rbs.omf.pmapplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.pmcommon.PmMisc;
import se.elnolia.lte.rbs.omf.pmstatistic.PmStatHandler;

/**
 * Handles :
 * <ol>
 * <li>Printing of troubleshooting information in syslog.
 * <li>Starting ROP-file generation via the PmStatHandler given to the constructor.
 * </ol>
 *
 */

public class PmROPTimer extends TimerTask {
    private static final Class THIS_CLASS = PmROPTimer.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Shared by every instance; replaced by createTimer and used by start and by rescheduling in
     * run.
     */
    private static Timer timer;
    private final PmStatHandler pmStatHandler;
    private final PmMisc pmMisc;

    // Timer period in Milli Seconds: half of the 15 minute ROP, every second run is a mid ROP
    private static final long PERIOD = 15 * 60 * 1000 / 2;

    // 5 minute lag in Milli Seconds
    private static final long LAG = 5 * 60 * 1000;

    /**
     * False means the next run is an end of ROP. It is flipped after every run and corrected from
     * the scheduled time in adjustisMidROPAtScheduledExecutionTime.
     */
    private static boolean isMidROP = false;

    /**
     * Holds the text of the latest timer-creation failure. It is never cleared, so once set it is
     * logged again at every end of ROP.
     */
    private static String message = null;

    // Milli Seconds
    private static final long TIMER_RECRT_LAG = 10 * 1000;

    /**
     * Only ever increases, so after the first incomplete run every later one is logged at error
     * level.
     */
    private static int ropPeriodOccuredWhenNotCompleted = 0;

    /**
     * @param inputPmStatHandler :
     *            the PmStatHandler instance to collect statistics from.
     * @param inputPmMisc
     *            : the PmMisc instance to control ME-attributes from.
     * @param createTimerNow
     *            : true if the constructor should create the timer.
     */
    public PmROPTimer(final PmStatHandler inputPmStatHandler, final PmMisc inputPmMisc, final boolean createTimerNow) {
        logger.info(THIS_CLASS, "Creating PmROPTimer class");

        if (inputPmStatHandler == null) {
            logger.traceError(THIS_CLASS, "Constructor inputPmStatHandler is null");
        } else {
            inputPmStatHandler.addPmROPTimerTSInfo("PmROPTimer() constructor, createTimer:" + createTimerNow);
        }
        if (inputPmMisc == null) {
            logger.traceError(THIS_CLASS, "Constructor inputPmMisc is null");

        }
        this.pmStatHandler = inputPmStatHandler;
        this.pmMisc = inputPmMisc;

        // Passing false lets run reuse the timer it has just created when it schedules a
        // replacement task.
        if (createTimerNow) {
            createTimer();
        }

        logger.info(THIS_CLASS, "PmROPTimer created");
    }

    private void createTimer() {
        pmStatHandler.addPmROPTimerTSInfo("createTimer");
        try {
            if (message != null && message.length() > 0) {
                logger.info(THIS_CLASS, message);
            }
            // On a RuntimeException, the failure text goes into message and recreateTimer starts
            // retrying.
            timer = TimerWrapper.getInstance().createNewTimer();
        } catch (final RuntimeException e) {
            message = "\n" + getExceptionInfor(e) + "\n";
            logger.traceError(THIS_CLASS, message);
            recreateTimer(1);
        }
    }

    /*
     * Retries creating the timer every TIMER_RECRT_LAG ms until it succeeds.
     */
    private void recreateTimer(int count) {
        // Retries recursively, once every 10 seconds, with no limit until createNewTimer succeeds;
        // each level adds one to count.
        pmStatHandler.addPmROPTimerTSInfo("recreateTimer attempt:" + count);
        try {
            TimerWrapper.getInstance().sleep(TIMER_RECRT_LAG);
        } catch (final InterruptedException e) {
            logger.traceDebug(THIS_CLASS, "Method recreateTimer, wait got interrupted: " + e);
        }
        // Appends the attempt number to the text of the previous failure, which each new failure
        // then replaces.
        message += "Count of attempts to recreate Timer : " + count + "\n";
        try {
            timer = TimerWrapper.getInstance().createNewTimer();
        } catch (final RuntimeException e) {
            message = "\n" + getExceptionInfor(e) + "\n";
            logger.traceError(THIS_CLASS, message);
            recreateTimer(++count);
        }

    }

    private String getExceptionInfor(RuntimeException e) {
        // Builds a timestamp line followed by the full stack trace, which becomes the shared
        // message.
        final String message = "Caught RuntimeException at " + DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime()) + ": \n";
        final StringWriter s = new StringWriter();
        final PrintWriter p = new PrintWriter(s);
        e.printStackTrace(p);

        return message + s.toString();
    }

    public void start() {
        final String startTime = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
        final Calendar firstRopTime = getROPTime();
        final String firstRopTimeText = DateFormat.getDateTimeInstance().format(firstRopTime.getTime());
        logger.traceTimer(
                THIS_CLASS,
                new StringBuffer().append("End of ROP timer started ").append(startTime).append(", first ROP will occur ").append(firstRopTimeText)
                        .toString());

        pmStatHandler.addPmROPTimerTSInfo("PmROPTimer.start() localStartTime: " + startTime + ", first ROP will occur " + firstRopTimeText);
        // Fixed-rate scheduling keeps runs anchored to the quarter-hour grid, and
        // scheduledExecutionTime in run refers to that grid.
        timer.scheduleAtFixedRate(this, firstRopTime.getTime(), PERIOD);
    }

    /**
     * Get the next time for a mid ROP or end of ROP i.e. xx:00:00, xx:15:00, xx:30:00, xx:45:00
     */
    public static Calendar getROPTime() {

        // Milliseconds are not zeroed here, which is why the scheduled-time check drops them.
        final Calendar cal = CalendarWrapper.getInstance().getCalendar();
        final int minutes = cal.get(Calendar.MINUTE);

        int minuteInROP = 0;

        // Rounds up to the next quarter hour: 10:07 gives 10:15, 10:44 gives 10:45, and 10:52
        // gives minute 0 of the next hour, that is 11:00:00.
        if (minutes >= 0 && minutes < 15) {
            minuteInROP = 15;
        } else if (minutes < 30) {
            minuteInROP = 30;
        } else if (minutes < 45) {
            minuteInROP = 45;
        } else {
            minuteInROP = 0;
            // increase hour if 45 < > 60
            cal.set(Calendar.HOUR, cal.get(Calendar.HOUR) + 1);
        }

        cal.set(Calendar.MINUTE, minuteInROP);
        cal.set(Calendar.SECOND, 0);

        return cal;
    }

    /**
     * run -- Main. To be executed when the timer expires. Implements: <BR>
     * <BR>
     * <li>Rescheduling of the timer when the system clock has been changed
     * <li>Mid ROP reset or start of the end of ROP scan
     */
    public void run() {

        pmStatHandler.addPmROPTimerTSInfo("PmROPTimer.run() isMidROP: " + isMidROP);
        final long timeNow = Calendar.getInstance().getTime().getTime();
        // How many milliseconds after its scheduled time this run actually started.
        final long timeDiff = timeNow - scheduledExecutionTime();
        logger.traceDebug(THIS_CLASS, "Time Now: " + timeNow);
        logger.traceDebug(THIS_CLASS, "Time Diff: " + timeDiff);
        // Make sure that the system has not had a clock change.
        if (TimerWrapper.getInstance().timerOutOfSyn(timeDiff, LAG)) {
            logger.traceGeneral(THIS_CLASS, "System Clock has been changed");
            // Cancels the whole timer and this task; the replacement task below carries on the
            // cycle on a new timer.
            timer.cancel();
            cancel();
            createTimer();
            final Calendar nextRopTime = getROPTime();
            final String nextRopTimeText = DateFormat.getDateTimeInstance().format(nextRopTime.getTime());
            logger.traceGeneral(THIS_CLASS, "Next ROP scheduled for " + nextRopTimeText);
            logger.info(THIS_CLASS, "Next ROP scheduled for " + nextRopTimeText);

            pmStatHandler.addPmROPTimerTSInfo(
                    "Time out of synch. Next ROP scheduled at: " + nextRopTimeText + ". Time Now: " + timeNow + ". Time diff: " + timeDiff);
            // A new task object is needed because a cancelled TimerTask cannot be scheduled again.
            timer.scheduleAtFixedRate(new PmROPTimer(pmStatHandler, pmMisc, false), nextRopTime.getTime(), PERIOD);
            // The next run at a quarter-hour boundary is treated as an end of ROP.
            isMidROP = false;
        } else {

            printIfPmStatHandlerNotCompleted();
            // Runs before the branch below, so a flag that has drifted is corrected first, based
            // on the actual scheduled time.
            adjustisMidROPAtScheduledExecutionTime();

            if (TimerWrapper.getInstance().isMidROP(isMidROP)) {

                // If the handler has not completed, the mid-ROP reset and ME-attribute control are
                // skipped for this cycle.
                if (pmStatHandler.isCompleted()) {
                    final String midRopTimeText = DateFormat.getDateTimeInstance().format(new Date(scheduledExecutionTime()));
                    logger.traceTimer(THIS_CLASS, "Mid ROP reached at " + midRopTimeText);

                    pmStatHandler.startMidRopReset();
                    pmMisc.controlMEAttributes();
                }

                // Runs whether or not the reset happened.
                printTroubeShootingInfoInMidRop();
                isMidROP = false;

            } else {
                if (message != null && message.length() > 0) {
                    logger.info(THIS_CLASS, message);
                }

                // If the handler is still busy, no new scan starts and this ROP is skipped.
                if (pmStatHandler.isCompleted()) {
                    final String ropTimeText = DateFormat.getDateTimeInstance().format(new Date(scheduledExecutionTime()));
                    logger.traceTimer(THIS_CLASS, "End of ROP reached at " + ropTimeText);

                    pmStatHandler.startScan();
                }

                // Whether or not a scan started, the next run is treated as a mid ROP.
                isMidROP = true;
            }
        }
    }

    private void printTroubeShootingInfoInMidRop() {
        pmStatHandler.printScannersDebugInfo();
        // the level of printTroubleShootingInfo is determined by that pmStatHandler is reset at MidRop or not.
        final boolean printTroubleShootingInfoAtInfoLevel = !(pmStatHandler.isCompleted());
        pmStatHandler.getProxy().printTroubleShootingInfo(printTroubleShootingInfoAtInfoLevel);
        pmStatHandler.printTroubleShootingInfo(printTroubleShootingInfoAtInfoLevel);
    }

    private void printIfPmStatHandlerNotCompleted() {
        // Logs once per run in which the handler is busy, at info level the first time and at
        // error level afterwards.
        if (!pmStatHandler.isCompleted()) {

            if (ropPeriodOccuredWhenNotCompleted > 0) {
                // Level ERROR when PmStatHandler has been not completed before at ROP or MidROP.
                logger.traceError(THIS_CLASS,
                        "PmStatHandler is not completed at ROP or MidROP. This will affect counter contents of ROP-files."
                                + ropPeriodOccuredWhenNotCompleted);
            } else {
                // Level INFO the first time PmStatHandler is not completed.
                logger.info(THIS_CLASS, "PmStatHandler is not completed at ROP or MidROP. " + ropPeriodOccuredWhenNotCompleted);
            }
            ropPeriodOccuredWhenNotCompleted++;
        }
    }

    private void adjustisMidROPAtScheduledExecutionTime() {
        final long timeNow = scheduledExecutionTime();
        // Ten hours is a whole number of quarter hours, so taking the time modulo ten hours does
        // not change whether it falls on a quarter-hour boundary.
        final long TIME_MILLI_SEC_PER_TEN_HOURS = 10 * 1000 * 60 * 60;
        final long timeNowLessMSecs = timeNow - (timeNow % 1000);
        // For example, 7,650,000 ms past a ten-hour boundary gives a remainder of 450,000 modulo
        // 900,000, so the run is a mid ROP; 7,200,000 gives 0, so it is an end of ROP.
        final long timeMaskedHour = timeNowLessMSecs % TIME_MILLI_SEC_PER_TEN_HOURS;

        final String timeNowFormatted = DateFormat.getDateTimeInstance().format(new Date(scheduledExecutionTime()));
        boolean isMidRopFromScheduledExecutionTime = true;
        if (timeMaskedHour == 0) {
            isMidRopFromScheduledExecutionTime = false;
        } else if ((timeMaskedHour % (15 * 60 * 1000)) == 0) {
            isMidRopFromScheduledExecutionTime = false;
        }
        // The error is logged only when the flag disagrees with the scheduled time, and the
        // scheduled time then wins.
        if (TimerWrapper.getInstance().isMidROP(isMidROP) != isMidRopFromScheduledExecutionTime) {
            logger.traceError(THIS_CLASS, "scheduled at " + timeNowFormatted + ", timeMaskedHour: " + timeMaskedHour + "ms, set to isMidROP: "
                    + isMidRopFromScheduledExecutionTime);
            isMidROP = isMidRopFromScheduledExecutionTime;
        }
    }
}
