package se.elnolia.cello.common.fropxy;

import enea.ose.system.UnlinkedSignal;

/**
 * A request or indication that carries nothing but its signal number.
 */
public class FroEmptySignal extends UnlinkedSignal {

    public FroEmptySignal(int sigNo) {
        super(sigNo);
    }
}
