package se.elnolia.cello.su.swproductinventory.timer;

import se.elnolia.cello.su.swproductinventory.control.SW_ProductInventoryController;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.time.TimerEvent;

/**
 * Timer used before the last UP PI is sent; on timeout the
 * SW_ProductInventoryController is informed.
 */

public class SendLastUpPiTimer extends SwPiTimerBase {

    /**
     * Constructor
     *
     * @param aDurationTime - duration time for timer to be set
     */

    public SendLastUpPiTimer(final int aDurationTime) {
        // The duration is passed to the base class, which creates the timer. Nothing runs until
        // startTimer is called.
        super(aDurationTime);

    } //constructor

    /**
     * Timer action called (from timer) when time runs out
     */

    public void timerAction(final TimerEvent aTimerEvent) {
        // This class keeps no state of its own. Every expiry is forwarded unchanged to the
        // controller singleton, which decides what to do next.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "timerAction(TimerEvent aTimerEvent)", "aTimerEvent: " + aTimerEvent);
        }

        //Timeout occured, inform controller to do action
        SW_ProductInventoryController.instance().sendLastUpPiTimerAction(
                aTimerEvent);

    } //timerAction()

} //class
