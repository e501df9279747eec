package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;

/**
 * The Java signal port of the node, registered in the OSE name server as
 * CelloJavaSignalPort. The first call to instance starts its listener thread.
 */
public class PortManager implements SignalPort {

    private static PortManager instance = null;

    private ObserverList oList = new ObserverList();
    private PortListener listener = new PortListener(oList);

    private PortManager() {
        Thread t = new Thread(listener, "Osa_PortListener_thread");
        t.setDaemon(true);
        t.start();
    }

    public static synchronized SignalPort instance() {
        if (instance == null) {
            instance = new PortManager();
        }
        return instance;
    }

    public void addSignalObserver(SignalObserver so, Class signalClass) {
        oList.add(so, signalClass);
        listener.update();
    }

    public void removeSignalObserver(SignalObserver so, Class signalClass) {
        oList.remove(so, signalClass);
        listener.update();
    }

    public OseProcess getOseProcess() {
        return listener.getOseProcess();
    }
}
