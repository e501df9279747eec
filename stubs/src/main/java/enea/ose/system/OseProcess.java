/*
 * Stand-in for the OSE Java interface (enea.ose.system.OseProcess): a process of the in-JVM OSE
 * replacement. Each process has a pid, an optional name that hunts find and a queue of signals;
 * posting an UnlinkedSignal queues its bytes and number, so the receiver builds its own instance of
 * the class it registered for that number. Processes may attach to one another and get an
 * AttachSignal when the attached process ends.
 */
package enea.ose.system;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OseProcess {

    private static final Object KERNEL = new Object();
    private static final Map<Integer, OseProcess> PROCESSES = new HashMap<Integer, OseProcess>();
    /** Hunts still waiting for their process: {name, hunt signal, hunting process}. */
    private static final List<Object[]> PENDING_HUNTS = new ArrayList<Object[]>();
    /** Attach references: ref -> {attacher, attached process}. */
    private static final Map<Integer, OseProcess[]> ATTACHES = new HashMap<Integer, OseProcess[]>();
    private static int nextPid = 0x10001;
    private static int nextAttachRef = 1;

    private static final class Envelope {
        final int sigNo;
        final byte[] data;
        final Signal signal;
        final OseProcess sender;

        Envelope(int sigNo, byte[] data, Signal signal, OseProcess sender) {
            this.sigNo = sigNo;
            this.data = data;
            this.signal = signal;
            this.sender = sender;
        }
    }

    private final int pid;
    private final String name;
    private final LinkedList<Envelope> queue = new LinkedList<Envelope>();
    private volatile boolean alive = true;

    OseProcess(String name) {
        this.name = name;
        List<Object[]> found = new ArrayList<Object[]>();
        synchronized (KERNEL) {
            pid = nextPid++;
            PROCESSES.put(Integer.valueOf(pid), this);
            for (Iterator<Object[]> i = PENDING_HUNTS.iterator(); i.hasNext();) {
                Object[] h = i.next();
                if (h[0].equals(name)) {
                    found.add(h);
                    i.remove();
                }
            }
        }
        for (Object[] h : found) {
            ((OseProcess) h[2]).deliver((Signal) h[1], this);
        }
    }

    public int getPID() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public boolean isAlive() {
        return alive;
    }

    /** The live process with this name, or null. */
    public static OseProcess hunt(String name) {
        synchronized (KERNEL) {
            for (OseProcess p : PROCESSES.values()) {
                if (name.equals(p.name)) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Sends huntSignal to the calling process, with the found process as sender, as soon as a
     * process with this name exists.
     */
    public static void hunt(String name, Signal huntSignal) {
        OseProcess caller = ThisProcess.getThisProcess();
        OseProcess found;
        synchronized (KERNEL) {
            found = hunt(name);
            if (found == null) {
                PENDING_HUNTS.add(new Object[] {name, huntSignal, caller});
                return;
            }
        }
        caller.deliver(huntSignal, found);
    }

    /** The live process with this pid; IllegalArgumentException if there is none. */
    public static OseProcess getProcess(int pid) {
        synchronized (KERNEL) {
            OseProcess p = PROCESSES.get(Integer.valueOf(pid));
            if (p == null) {
                throw new IllegalArgumentException("No process with pid " + pid);
            }
            return p;
        }
    }

    public void post(Signal signal) {
        post(signal, ThisProcess.getThisProcess());
    }

    public void post(Signal signal, OseProcess sender) {
        deliver(signal, sender);
    }

    private void deliver(Signal signal, OseProcess sender) {
        Envelope e = signal instanceof UnlinkedSignal
                ? new Envelope(signal.getSignalNumber(), ((UnlinkedSignal) signal).toBytes(), null, sender)
                : new Envelope(signal.getSignalNumber(), null, signal, sender);
        synchronized (this) {
            if (!alive) {
                return;
            }
            queue.addLast(e);
            notifyAll();
        }
    }

    /**
     * The calling process is told by an AttachSignal when this process ends (at once if it has
     * ended). Returns the reference that detach takes.
     */
    public int attach() {
        OseProcess attacher = ThisProcess.getThisProcess();
        int ref;
        synchronized (KERNEL) {
            ref = nextAttachRef++;
            if (alive) {
                ATTACHES.put(Integer.valueOf(ref), new OseProcess[] {attacher, this});
                return ref;
            }
        }
        attacher.deliver(new AttachSignal(), this);
        return ref;
    }

    public static void detach(int attachRef) {
        synchronized (KERNEL) {
            ATTACHES.remove(Integer.valueOf(attachRef));
        }
    }

    /** Ends this process: it leaves the name table, its queue is dropped and attachers are told. */
    public void kill() {
        List<OseProcess> attachers = new ArrayList<OseProcess>();
        synchronized (KERNEL) {
            if (!alive) {
                return;
            }
            alive = false;
            PROCESSES.remove(Integer.valueOf(pid));
            for (Iterator<OseProcess[]> i = ATTACHES.values().iterator(); i.hasNext();) {
                OseProcess[] a = i.next();
                if (a[1] == this) {
                    attachers.add(a[0]);
                    i.remove();
                }
            }
        }
        synchronized (this) {
            queue.clear();
            notifyAll();
        }
        for (OseProcess a : attachers) {
            a.deliver(new AttachSignal(), this);
        }
    }

    InSignal receive(SignalRegistry registry, int timeout, SignalSelect select) {
        long deadline = System.currentTimeMillis() + timeout;
        Envelope e;
        Class clz;
        synchronized (this) {
            while (true) {
                e = null;
                clz = null;
                for (Iterator<Envelope> i = queue.iterator(); i.hasNext();) {
                    Envelope candidate = i.next();
                    Class c = registry.get(candidate.sigNo);
                    if (c != null || select == SignalSelect.ANY_SIGNAL) {
                        i.remove();
                        e = candidate;
                        clz = c;
                        break;
                    }
                }
                if (e != null) {
                    break;
                }
                long left = deadline - System.currentTimeMillis();
                if (timeout >= 0 && left <= 0 || !alive) {
                    return null;
                }
                try {
                    wait(timeout < 0 ? 0 : left);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
        InSignal sig;
        if (clz == null) {
            sig = new UnregisteredSignal(e.sigNo);
        } else if (e.signal instanceof InSignal) {
            sig = (InSignal) e.signal;
        } else {
            sig = SignalRegistry.newInstance(clz);
        }
        sig.sigNo = e.sigNo;
        sig.sender = e.sender;
        if (e.data != null && sig instanceof UnlinkedSignal) {
            ((UnlinkedSignal) sig).fromBytes(e.data);
        }
        return sig;
    }

    public String toString() {
        return "OseProcess[" + name + ", pid=0x" + Integer.toHexString(pid) + "]";
    }
}
