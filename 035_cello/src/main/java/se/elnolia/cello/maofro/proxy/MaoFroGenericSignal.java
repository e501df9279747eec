package se.elnolia.cello.maofro.proxy;

import enea.ose.system.UnlinkedSignal;

/**
 * Base of the generic MAO-FRO signals. Their payload travels as bytes; parameters are written by
 * {@link MaoFroGenericSignalWriter} and read by {@link MaoFroGenericSignalReader}.
 */
public abstract class MaoFroGenericSignal extends UnlinkedSignal {

    protected MaoFroGenericSignal(int signalCode) {
        super(signalCode);
    }
}
