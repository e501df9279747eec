package se.elnolia.lte.rbs.omf.common.proxy;

/**
 * Interface for a class that handles signals of classes extending the
 * abstract AbstractSignalObject.
 * 
 */
public interface SignalHandler {

    /**
     * Handles the input signal and returns the output signal.
     * 
     * @param inputSignal
     *                the SignalObject to be read
     * @return the output signal
     */
    SignalObject request(SignalObject inputSignal);

    /**
     * This method should return the name of the Signal handler.
     * 
     * @return the string
     */
    String toString();

}
