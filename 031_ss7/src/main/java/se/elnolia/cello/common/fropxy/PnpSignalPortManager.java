/*
 * Queues plug-and-play signals from any thread and hands them, one at a time in queue order, to
 * the observers registered for the signal's exact class. The handling is done on a single daemon
 * thread, which the singleton's constructor starts. The instance's monitor guards the queue, the
 * observer table and the handling flag, and run waits on that monitor until addSignalToQueue
 * notifies it.
 */
package se.elnolia.cello.common.fropxy;

import enea.ose.system.InSignal;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalObserver;

/**
 * The node's plug-and-play signal port; the first call to instance starts its handling thread.
 */
public class PnpSignalPortManager implements PnpSignalPort, Runnable {

    private static PnpSignalPortManager instance = null;

    private final Hashtable observers = new Hashtable();
    private final LinkedList queue = new LinkedList();
    /**
     * True from the moment run takes a signal off the queue until it loops back for the next one,
     * so isIdle can tell a signal being handled from an empty port.
     */
    private boolean handling = false;

    private PnpSignalPortManager() {
        Thread t = new Thread(this, "Osa_PnpSignalPort_thread");
        // As a daemon, this thread alone does not keep the JVM running.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Synchronized on the class, so two callers arriving at the same time cannot each create an
     * instance and start two handling threads.
     */
    public static synchronized PnpSignalPort instance() {
        if (instance == null) {
            instance = new PnpSignalPortManager();
        }
        return instance;
    }

    public synchronized void addInternalSignalObserver(SignalObserver so, Class signalClass) {
        Vector v = (Vector) observers.get(signalClass);
        if (v == null) {
            v = new Vector(1);
            observers.put(signalClass, v);
        }
        // An observer added twice for the same class is kept once, so it gets each signal once.
        if (!v.contains(so)) {
            v.addElement(so);
        }
    }

    public synchronized void addSignalToQueue(InSignal signal) {
        queue.addLast(signal);
        // Wakes the handling thread if it is waiting in run on an empty queue.
        notifyAll();
    }

    public synchronized boolean isIdle() {
        return queue.isEmpty() && !handling;
    }

    public void run() {
        while (true) {
            InSignal signal;
            Vector v;
            synchronized (this) {
                handling = false;
                // The loop guards against wakeups with nothing queued; an interrupt ends the
                // thread, and no later signal is handled.
                while (queue.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                signal = (InSignal) queue.removeFirst();
                handling = true;
                // Lookup is by the signal's exact runtime class, so observers of a superclass get
                // nothing. The list is copied under the lock so the observers can be called
                // outside it, where an observer may queue signals or add observers without
                // blocking or altering this loop.
                v = (Vector) observers.get(signal.getClass());
                v = v == null ? new Vector() : (Vector) v.clone();
            }
            for (int i = 0; i < v.size(); i++) {
                try {
                    ((SignalObserver) v.elementAt(i)).signalReceived(signal);
                } catch (Throwable t) {
                    // A failing observer is logged and the remaining observers still get the
                    // signal; the thread goes on with the queue.
                    MessageLog.traceError(getClass(), "A PnP signal observer failed", t);
                }
            }
        }
    }
}
