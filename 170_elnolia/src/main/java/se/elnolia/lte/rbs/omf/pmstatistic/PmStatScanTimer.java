/*
 * One-shot timer that ends a scan: the constructor creates a private Timer and schedules itself to
 * run once after DELAY. On expiry it calls stopScan on the handler and then cancels itself, which
 * also stops the Timer's thread.
 */
package se.elnolia.lte.rbs.omf.pmstatistic;

import java.util.Timer;
import java.util.TimerTask;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class PmStatScanTimer extends TimerTask {

    private final static Class THIS_CLASS = PmStatScanTimer.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private final PmStatHandler pmStatHandler;
    private final Timer timer;
    /**
     * Delay in milliseconds as Timer.schedule expects, so 120000 is two minutes.
     */
    private final static long DELAY = 120000;

    public PmStatScanTimer(final PmStatHandler pmStatHandler) {
        super();
        this.pmStatHandler = pmStatHandler;
        timer = new Timer();
        timer.schedule(this, DELAY);
        logger.traceTimer(THIS_CLASS, "Scan timer started");
    }

    @Override
    public void run() {
        logger.traceTimer(Timer.class, "Scan timer expired");
        pmStatHandler.stopScan();
        cancel();
    }

    @Override
    public boolean cancel() {
        logger.traceTimer(THIS_CLASS, "Scan timer canceled");
        timer.cancel();
        return super.cancel();
    }
}
