package se.elnolia.lte.rbs.omf.common.proxy;

/**
 * The Interface SignalConverter.
 * 
 */

public interface SignalConverter
{

    /**
     * Adds a signal handler associated with the specified signal object
     * (implementation of an input or output signal).
     * 
     * @param signalObject
     *            the SignalObject responding to signals
     * @param signalHandler
     *            the SignalHandler that should be associated with the specified SignalObject
     */
    void addSignalHandler(SignalObject signalObject, SignalHandler signalHandler);

    /**
     * Removes the specified signal handler.
     * 
     * @param signalHandler
     *            the SignalHandler that should be removed from the service class
     * @param signalObject
     *            the associated signal object
     */
    void removeSignalHandler(SignalObject signalObject, SignalHandler signalHandler);

}
