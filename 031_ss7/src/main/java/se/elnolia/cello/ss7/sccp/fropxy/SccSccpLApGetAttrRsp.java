/*
 * Incoming reply to the access-point attribute query. An instance starts empty, initReceive fills
 * the public fields from the signal buffer, and the getters then return them.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpLApGetAttrRsp extends UnlinkedSignal {
    

    private static final int SIGNO = 0x00080498;
    /**
     * These parameters should be clear from the interface specification
     */
    public int result;
    public int froId;
    public int opState;
    public int availStatus;
    public int ssN;
    public int maxConn;
    public int useS1;
    public int enablePoolProxyExtension;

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

    public int getOpState() {
        return opState;
    }

    public int getAvailStatus() {
        return availStatus;
    }
    
    public int getSsN() {
        return ssN;
    }

    public int getMaxConn() {
        return maxConn;
    }

    public int getUseS1() {
        return useS1;
    }

    public int getEnablePoolProxyExtension() {
        return enablePoolProxyExtension;
    }
    
    public SccSccpLApGetAttrRsp() {
        super(SIGNO);
    }
    
    @Override
    public void initSend() {
    }

     @Override
    public void initReceive() {
        SignalInputStream sig = getSignalInputStream();
        try {
        // Parsing is positional: a 16-bit result, a 32-bit id, a 16-bit operational state, then
        // 32-bit availability, subsystem number and max connections, then two bytes. Casting the
        // unsigned 32-bit reads to int makes values above 2147483647 negative.
        result = sig.readU16();
        froId = (int) sig.readU32();
        opState = sig.readU16();
        availStatus = (int) sig.readU32();
        ssN = (int) sig.readU32();
        maxConn = (int) sig.readU32();
        useS1 = sig.readU8();
        enablePoolProxyExtension = sig.readU8();
        } catch (IOException ioe) {
            // On a read error, fields not yet read keep their default of 0, and the failure is
            // only traced.
            MessageLog.traceError(this.getClass(), "Get attribute Read response failed");
        }
    }
}
