/*
 * Gives FroFaultCeasedInd the synchronization FRO's fault-ceased signal number and adds no fields
 * or methods of its own.
 */
package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Fault-ceased indication of the synchronization FRO.
 */
public class NssSynchFaultCeasedInd extends FroFaultCeasedInd {

    public static final int SIGNO = 643598;

    public NssSynchFaultCeasedInd() {
        super(SIGNO);
    }
}
