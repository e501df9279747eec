package se.elnolia.cello.support.sigutil;

import enea.ose.system.InSignal;

/**
 * Receives the signals of the classes it was added for on a signal port. Calls come from the
 * port's message receiver thread, one signal at a time.
 */
public interface SignalObserver {

    void signalReceived(InSignal sig);
}
