package se.elnolia.cello.common.fropxy;

import enea.ose.system.UnlinkedSignal;

/**
 * An MO that takes the indications of its FRO other than faults.
 */
public interface MoEventable {

    void eventRaised(UnlinkedSignal signal, String moName);
}
