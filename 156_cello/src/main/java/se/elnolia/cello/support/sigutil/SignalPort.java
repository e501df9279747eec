package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;

/**
 * A signal port that hands each received signal to the observers added for its class.
 */
public interface SignalPort {

    void addSignalObserver(SignalObserver so, Class signalClass);

    void removeSignalObserver(SignalObserver so, Class signalClass);

    /** The process that signals for this port are posted to. */
    OseProcess getOseProcess();
}
