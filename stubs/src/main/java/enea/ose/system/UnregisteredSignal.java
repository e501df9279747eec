/*
 * Stand-in for the OSE Java interface (enea.ose.system.UnregisteredSignal): what a receive with
 * SignalSelect.ANY_SIGNAL gives for a queued signal whose number no class in the registry claims.
 * Its signal input stream holds the signal's bytes as they were sent.
 */
package enea.ose.system;

public class UnregisteredSignal extends UnlinkedSignal {

    public UnregisteredSignal() {
        super(0);
    }

    UnregisteredSignal(int sigNo) {
        super(sigNo);
    }
}
