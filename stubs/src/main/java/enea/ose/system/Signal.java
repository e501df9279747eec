/*
 * Stand-in for the OSE Java interface (enea.ose.system.Signal): an in-JVM replacement of the
 * node's operating system. Base of every signal; carries the signal number and the sender.
 */
package enea.ose.system;

public abstract class Signal {

    protected int sigNo;
    OseProcess sender;

    protected Signal(int sigNo) {
        this.sigNo = sigNo;
    }

    /** The number the signal is sent and selected by. */
    public int getSignalNumber() {
        return sigNo;
    }

    public int getSigNo() {
        return sigNo;
    }

    /** The process that posted the signal, set when it is received. */
    public OseProcess getSender() {
        return sender;
    }

    public String toString() {
        return getClass().getName() + "[sigNo=0x" + Integer.toHexString(sigNo) + "]";
    }
}
