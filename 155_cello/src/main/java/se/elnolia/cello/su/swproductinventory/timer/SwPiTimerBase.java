package se.elnolia.cello.su.swproductinventory.timer;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.time.Timer;
import se.elnolia.cello.upgradepackage.util.time.TimerListener;

/**
 * Timer handling.
 */

public abstract class SwPiTimerBase implements TimerListener {

    /**
     * The timer
     */

    private Timer myTimer = null;

    /**
     * Constructor.
     *
     * @param aDurationTime - duration time for timer to be set
     */

    public SwPiTimerBase(final int aDurationTime) {

        myTimer = new Timer(aDurationTime);

    } //constructor

    /**
     * Start timer.
     */

    public void startTimer() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "startTimer()");
        }

        // The listener is only registered here, so timerAction cannot be delivered before
        // startTimer has been called.
        myTimer.addListener(this);
        myTimer.startTimer();

    } //startTimer()

    /**
     * Stop timer.
     */

    public void stopTimer() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "stopTimer()");
        }

        // The null check makes a second stopTimer call a no-op. After a stop the timer reference
        // is dropped, so startTimer and updateTimerDuration must not be called on this instance
        // again.
        if (myTimer != null) {
            myTimer.stopTimer();
            myTimer.removeListener(this);
            myTimer = null;
        }

    } //stopTimer()

    /**
     * Update the duration time of the timer.
     *
     * @param aNewDurationTime - The new duration time
     */

    public void updateTimerDuration(final int aNewDurationTime) {
        myTimer.updateDurationTime(aNewDurationTime);
    }

} //class
