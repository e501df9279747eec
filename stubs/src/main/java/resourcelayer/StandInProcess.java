/*
 * Part of the stand-in for the node's C++ resource layer (see ResourceLayer): a named process on
 * the in-JVM OSE replacement whose thread takes every signal posted to it and hands it to handle.
 * Signals of the registered classes arrive as those classes, all others as UnregisteredSignal
 * with their bytes.
 */
package resourcelayer;

import enea.ose.system.InSignal;
import enea.ose.system.SignalPort;
import enea.ose.system.SignalRegistry;
import enea.ose.system.SignalSelect;

abstract class StandInProcess implements Runnable {

    final SignalPort port;
    private final SignalRegistry registry = new SignalRegistry();

    StandInProcess(String name, Class[] signalClasses) {
        port = new SignalPort(name);
        for (int i = 0; i < signalClasses.length; i++) {
            registry.add(signalClasses[i]);
        }
    }

    void start() {
        Thread t = new Thread(this, "resourcelayer " + port.getName());
        t.setDaemon(true);
        t.start();
    }

    public void run() {
        while (port.isAlive()) {
            InSignal sig = port.receive(registry, SignalSelect.ANY_SIGNAL);
            if (sig != null) {
                try {
                    handle(sig);
                } catch (RuntimeException e) {
                    System.err.println(port.getName() + ": " + sig + " failed: " + e);
                }
            }
        }
    }

    abstract void handle(InSignal sig);
}
