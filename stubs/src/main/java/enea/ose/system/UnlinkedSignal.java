/*
 * Stand-in for the OSE Java interface (enea.ose.system.UnlinkedSignal): a signal whose contents
 * travel as bytes. The in-JVM OSE replacement calls initSend() when it is posted, which writes the
 * fields to the output stream, and initReceive() on a new instance of the registered class when it
 * is received, which reads them back, so sender and receiver only share the signal number and the
 * byte layout, as between Java and a C++ process.
 */
package enea.ose.system;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

public abstract class UnlinkedSignal extends InSignal {

    private SignalInputStream in;
    private SignalOutputStream out;

    protected UnlinkedSignal(int sigNo) {
        super(sigNo);
    }

    /** Writes the fields to getSignalOutputStream(); called when the signal is posted. */
    protected void initSend() {
    }

    /** Reads the fields from getSignalInputStream(); called when the signal is received. */
    protected void initReceive() {
    }

    public SignalOutputStream getSignalOutputStream() {
        return out;
    }

    public SignalInputStream getSignalInputStream() {
        return in;
    }

    byte[] toBytes() {
        out = new SignalOutputStream();
        initSend();
        byte[] b = out.toByteArray();
        out = null;
        return b;
    }

    void fromBytes(byte[] data) {
        in = new SignalInputStream(data);
        initReceive();
    }
}
