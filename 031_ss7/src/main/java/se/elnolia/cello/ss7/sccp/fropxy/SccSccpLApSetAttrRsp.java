/*
 * Incoming reply to the set-attribute request. initReceive fills it on receipt, and the caller
 * reads it through the public fields or the getters.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpLApSetAttrRsp extends UnlinkedSignal {
    

    private static final int SIGNO = 0x00080466;
    /**
     * These parameters should be clear from the interface specification
     */
    public int result;
    public int froId;

    /**
     * 
     * @return - the result of the SCM operation
     */
    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public SccSccpLApSetAttrRsp() {
        super(SIGNO);
    }
    
    @Override
    public void initSend() {
        
    }

     @Override
    public void initReceive() {
        SignalInputStream sig = getSignalInputStream();
        try {
        // The layout is a 16-bit result followed by a 32-bit id. On a read error the unread field
        // stays 0, and the failure is only traced.
        result = sig.readU16();
        froId = (int) sig.readU32();
        } catch (IOException ioe) {
            MessageLog.traceError(this.getClass(), "Get attribute Read response failed");
            
        }
    }
}
