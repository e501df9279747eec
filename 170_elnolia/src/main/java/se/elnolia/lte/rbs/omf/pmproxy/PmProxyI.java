package se.elnolia.lte.rbs.omf.pmproxy;

/**
 * The signal link between the PM application and its client on the node.
 */
public interface PmProxyI {

  /**
   * Hands each received signal whose name is in signalNames to the listener.
   */
  void register(PmProxyListenerI listener, String[] signalNames);

  void sendSignal(AbstractPmOutSignal signal) throws PmNoClientConnectedException;

  boolean isClientConnected();

  void start();

  void printTroubleShootingInfo(boolean atInfoLevel);
}
