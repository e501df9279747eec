/*
 * Stand-in for the OSE Java interface (enea.ose.system.ThisProcess): the process of the calling
 * thread in the in-JVM OSE replacement. Each thread gets its own process and queue on first use.
 */
package enea.ose.system;

public final class ThisProcess {

    private static final ThreadLocal<OseProcess> CURRENT = new ThreadLocal<OseProcess>() {
        protected OseProcess initialValue() {
            return new OseProcess(Thread.currentThread().getName());
        }
    };

    private ThisProcess() {
    }

    public static OseProcess getThisProcess() {
        return CURRENT.get();
    }

    /** Waits at most timeout ms (0 polls, negative waits for ever) for a registered signal. */
    public static InSignal receive(SignalRegistry registry, int timeout) {
        return getThisProcess().receive(registry, timeout, null);
    }

    public static InSignal receive(SignalRegistry registry, int timeout, SignalSelect select) {
        return getThisProcess().receive(registry, timeout, select);
    }

    public static InSignal receive(SignalRegistry registry, SignalSelect select) {
        return getThisProcess().receive(registry, -1, select);
    }
}
