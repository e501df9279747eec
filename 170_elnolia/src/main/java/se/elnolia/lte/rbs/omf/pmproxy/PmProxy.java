/*
 * Runs a daemon thread that registers the PM service name with OSE and then loops forever,
 * receiving the signals of IN_SIGNALS. ConnToServerReq goes to connect, which records the sender
 * as the client. Other PM in-signals go to dispatch, which copies the listener list under the
 * object lock and calls the listeners outside it. client, thisProcess, connected, received and the
 * listener map are shared between that thread and callers, and each is touched only under the
 * lock. sendSignal copies the endpoints under the lock and sends outside it.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.SignalRegistry;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.proxy.OseSenderReceiver;
import se.elnolia.lte.rbs.omf.common.proxy.OseSenderReceiverFactory;
import se.elnolia.lte.rbs.omf.common.proxy.SignalException;

/**
 * Serves the PM signals under an OSE service name. A client connects with ConnToServerReq: signals
 * are sent to it from then on, every listener registered for ConnToServerReq gets it (while
 * isClientConnected still tells whether a client was connected before), then the connection counts
 * as made and is confirmed with ConnToServerCfm. Other received signals go to the listeners
 * registered for their name.
 */
public class PmProxy implements PmProxyI, Runnable {

  private static final Class THIS_CLASS = PmProxy.class;
  private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

  private static final String PM_SERVICE_NAME = "OMF_PM_SERVICE_NAME";

  /**
   * The signal classes added to the registry in the constructor, which receiveSignal is given so
   * that it can recognise them.
   */
  private static final Class[] IN_SIGNALS = { ConnToServerReq.class, OmfPmScanCfm.class,
      OmfPmFetchScannerDataCfm.class, OmfPmCollectInstantCountersCfm.class, OmfPmCollectInstantCountersRej.class,
      OmfPmFetchInstantCountersAppCfm.class, OmfPmActivateUeTraceScannerInd.class,
      OmfPmDeactivateUeTraceScannerInd.class };

  /**
   * Maps a signal name to the list of its listeners. A listener registered twice for a name sits
   * in the list twice and is called twice.
   */
  private final Map listeners = new HashMap();
  private final SignalRegistry signalRegistry = new SignalRegistry();
  private final OseSenderReceiver oseSenderReceiver = OseSenderReceiverFactory.getInstance().getOseSenderReceiver();

  private OseProcess thisProcess;
  private OseProcess client;
  private boolean connected = false;
  private long received;

  public PmProxy() {
    for (int i = 0; i < IN_SIGNALS.length; i++) {
      signalRegistry.add(IN_SIGNALS[i]);
    }
  }

  public synchronized void register(final PmProxyListenerI listener, final String[] signalNames) {
    for (int i = 0; i < signalNames.length; i++) {
      List named = (List) listeners.get(signalNames[i]);
      if (named == null) {
        named = new ArrayList();
        listeners.put(signalNames[i], named);
      }
      named.add(listener);
    }
  }

  public synchronized boolean isClientConnected() {
    return connected;
  }

  /**
   * The endpoints are copied under the lock and the send happens outside it, so a slow OSE send
   * never blocks register or dispatch.
   */
  public void sendSignal(final AbstractPmOutSignal signal) throws PmNoClientConnectedException {
    final OseProcess receiver;
    final OseProcess sender;
    synchronized (this) {
      receiver = client;
      sender = thisProcess;
    }
    // Until the first ConnToServerReq the client is null, and callers get
    // PmNoClientConnectedException. A send that fails later is only logged.
    if (receiver == null) {
      throw new PmNoClientConnectedException();
    }
    try {
      oseSenderReceiver.sendSignal(sender, receiver, signal);
    } catch (final SignalException e) {
      logger.traceError(THIS_CLASS, "Failed to send signal " + signal.signalName + ": " + e.getMessage());
    }
  }

  public void start() {
    final Thread thread = new Thread(this, "PmProxy");
    // As a daemon, the thread does not keep the JVM running on its own.
    thread.setDaemon(true);
    thread.start();
  }

  public void run() {
    synchronized (this) {
      // Taken on the receiving thread, the same one that registers the service and receives the
      // signals.
      thisProcess = oseSenderReceiver.getThisProcess();
    }
    oseSenderReceiver.addServiceToOseNameServer(PM_SERVICE_NAME);
    while (true) {
      // Waits at most 5000 for a signal. On a timeout or a signal of another class, neither branch
      // matches and the loop simply waits again.
      final InSignal signal = oseSenderReceiver.receiveSignal(signalRegistry, 5000);
      if (signal instanceof ConnToServerReq) {
        connect(oseSenderReceiver.getSender(signal), (AbstractPmInSignal) signal);
      } else if (signal instanceof AbstractPmInSignal) {
        dispatch((AbstractPmInSignal) signal);
      }
    }
  }

  private void connect(final OseProcess sender, final AbstractPmInSignal connToServerReq) {
    synchronized (this) {
      // The client is set before the listeners are called, so a listener handling ConnToServerReq
      // can already send to it.
      client = sender;
    }
    dispatch(connToServerReq);
    synchronized (this) {
      connected = true;
    }
    logger.traceGeneral(THIS_CLASS, "PM client connected");
    try {
      // The confirmation goes out only after every listener has handled the request and connected
      // is true.
      sendSignal(new ConnToServerCfm());
    } catch (final PmNoClientConnectedException e) {
      logger.traceAbnormal(THIS_CLASS, "PM client lost while confirming the connection");
    }
  }

  private void dispatch(final AbstractPmInSignal signal) {
    final Object[] named;
    synchronized (this) {
      final List list = (List) listeners.get(signal.signalName);
      // Copying the list lets listeners register during a callback and keeps the lock free while
      // they run. received counts every dispatched signal, including those with no listener.
      named = list == null ? new Object[0] : list.toArray();
      received++;
    }
    if (named.length == 0) {
      logger.traceAbnormal(THIS_CLASS, "No listener for signal " + signal.signalName);
      return;
    }
    // A PmUnsupportedSignalException is logged and the next listener still gets the signal; any
    // other exception leaves dispatch.
    for (int i = 0; i < named.length; i++) {
      try {
        ((PmProxyListenerI) named[i]).receiveSignal(signal);
      } catch (final PmUnsupportedSignalException e) {
        logger.traceAbnormal(THIS_CLASS, "Listener did not accept signal " + signal.signalName);
      }
    }
  }

  public void printTroubleShootingInfo(final boolean atInfoLevel) {
    final String info;
    synchronized (this) {
      info = "PmProxy: client " + (connected ? "connected" : "not connected") + ", signals received: " + received;
    }
    if (atInfoLevel) {
      logger.info(THIS_CLASS, info);
    } else {
      logger.traceDebug(THIS_CLASS, info);
    }
  }
}
