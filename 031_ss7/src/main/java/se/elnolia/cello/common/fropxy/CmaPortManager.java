package se.elnolia.cello.common.fropxy;

import enea.ose.system.OseProcess;

import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalObserver;
import se.elnolia.cello.support.sigutil.SignalPort;

/**
 * Gives the FRO proxies the port for the indications of their FROs, which is the node's Java
 * signal port of PortManager.
 */
public class CmaPortManager implements CmaSignalPort {

    private static CmaPortManager instance = null;

    private final SignalPort port;

    CmaPortManager(SignalPort port) {
        this.port = port;
    }

    public static synchronized CmaSignalPort instance() {
        if (instance == null) {
            instance = new CmaPortManager(PortManager.instance());
        }
        return instance;
    }

    public void addSignalObserver(SignalObserver so, Class signalClass) {
        port.addSignalObserver(so, signalClass);
    }

    public void removeSignalObserver(SignalObserver so, Class signalClass) {
        port.removeSignalObserver(so, signalClass);
    }

    public OseProcess getOseProcess() {
        return port.getOseProcess();
    }
}
