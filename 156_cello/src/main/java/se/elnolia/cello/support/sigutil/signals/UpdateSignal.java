package se.elnolia.cello.support.sigutil.signals;

import enea.ose.system.UnlinkedSignal;

/**
 * Tells the signal port's receiver that the set of observed signal classes changed.
 */
public class UpdateSignal extends UnlinkedSignal {

    public static final int SIGNO = 0x7f010e;

    public UpdateSignal() {
        super(SIGNO);
    }
}
