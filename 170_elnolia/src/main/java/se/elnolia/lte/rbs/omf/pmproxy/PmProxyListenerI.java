package se.elnolia.lte.rbs.omf.pmproxy;

/**
 * Receives the PM signals that it registered for by name with the PmProxyI.
 */
public interface PmProxyListenerI {

  void receiveSignal(AbstractPmInSignal signal) throws PmUnsupportedSignalException;
}
