/*
 * Stand-in for the OSE Java interface (enea.ose.system.SignalPort): a named mailbox process of the
 * in-JVM OSE replacement that any thread may receive from, found by hunting its name.
 */
package enea.ose.system;

public class SignalPort extends OseProcess {

    public SignalPort(String name) {
        super(name);
    }

    /** Waits at most timeout ms (0 polls, negative waits for ever) for a registered signal. */
    public InSignal receive(SignalRegistry registry, int timeout) {
        return receive(registry, timeout, null);
    }

    public InSignal receive(SignalRegistry registry, int timeout, SignalSelect select) {
        return super.receive(registry, timeout, select);
    }

    public InSignal receive(SignalRegistry registry, SignalSelect select) {
        return receive(registry, -1, select);
    }

    /** Ends the port: its queue is dropped and attached processes get their AttachSignal. */
    public void dispose() {
        kill();
    }
}
