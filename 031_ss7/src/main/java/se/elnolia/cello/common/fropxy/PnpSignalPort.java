package se.elnolia.cello.common.fropxy;

import enea.ose.system.InSignal;

import se.elnolia.cello.support.sigutil.SignalObserver;

/**
 * Queue of the plug-and-play signals; they are handed one at a time, in the order queued, to the
 * observers added for their class.
 */
public interface PnpSignalPort {

    void addInternalSignalObserver(SignalObserver so, Class signalClass);

    void addSignalToQueue(InSignal signal);

    /** True when no signal is queued or being handled. */
    boolean isIdle();
}
