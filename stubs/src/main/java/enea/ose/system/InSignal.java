/*
 * Stand-in for the OSE Java interface (enea.ose.system.InSignal): a signal as it is received
 * from a process queue or signal port of the in-JVM OSE replacement.
 */
package enea.ose.system;

public abstract class InSignal extends Signal {

    protected InSignal(int sigNo) {
        super(sigNo);
    }
}
