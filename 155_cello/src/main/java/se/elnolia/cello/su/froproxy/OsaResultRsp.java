package se.elnolia.cello.su.froproxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Response of a software management service (CV, SW install, UPI) that starts with its result
 * code (U32). Subclasses fix the signal number.
 */
public class OsaResultRsp extends UnlinkedSignal {

    private int result;

    public OsaResultRsp(int sigNo) {
        super(sigNo);
    }

    public int getResult() {
        return result;
    }

    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
        } catch (IOException e) {
        }
    }
}
