package se.elnolia.cello.support.sigutil.signals;

import enea.ose.system.UnlinkedSignal;

/**
 * Returned by a hunt when the hunted process exists; its sender is that process.
 */
public class CsHuntSig extends UnlinkedSignal {

    public static final int SIGNO = 0x7f010d;

    public CsHuntSig() {
        super(SIGNO);
    }
}
