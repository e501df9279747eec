package se.elnolia.wcdma.rbs.boam.fpx.common;

import enea.ose.system.UnlinkedSignal;

/**
 * Base of the fault indications of the board FROs: the client id, the FRO id and the specific
 * problem that a subclass reads from the signal.
 */
public abstract class FaultIndImpl extends UnlinkedSignal {

    protected int clientId;
    protected int froId;
    protected int specificProblem;

    protected FaultIndImpl(int sigNo) {
        super(sigNo);
    }
}
