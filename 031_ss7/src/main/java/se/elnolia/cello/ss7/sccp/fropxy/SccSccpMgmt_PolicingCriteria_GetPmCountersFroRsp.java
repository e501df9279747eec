package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response to the PM counter request. The fields are filled only by initReceive, from the result,
 * froId and reject-message counter in that order.
 */
public class SccSccpMgmt_PolicingCriteria_GetPmCountersFroRsp extends UnlinkedSignal {
    
    
    /**
     * Msg identity declaration Rsp
     */
    private static int SIGNO =  525459;

    private short result;
    private int froId;
    private int pmNoOfRejectMsg;

    /* (non-Javadoc)
     * @see enea.ose.system.Signal#getSignalNumber()
     */
    public int getSignalNumber() {
        return SIGNO;
    }

    /**
     * Constructor.
     */
    public SccSccpMgmt_PolicingCriteria_GetPmCountersFroRsp() {
        super(SIGNO);
    }
   
    public short getResult() {
        return result; 
    }
    
    public int getFroId() { 
        return froId; 
    }
    
    public int getPmNoOfRejectMsg() {
        return pmNoOfRejectMsg;
    }
    

    /* (non-Javadoc)
     * @see se.elnolia.cello.signalbase.ReceivableSignal#initReceive()
     */
    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            /* the result is read as an unsigned 16-bit value */
            this.result = (short) in.readU16();   
            // Both 32-bit fields are read unsigned and cast to int, so a value of 2^31 or more
            // comes back negative.
            this.froId = (int) in.readU32();
            this.pmNoOfRejectMsg = (int) in.readU32();
        } catch (IOException ioe) {
        	// A read failure is only logged. Fields not yet read keep their previous value, which
        	// is 0 on a fresh signal.
        	MessageLog.traceError(this.getClass(),"Receive failed for SccSccpMgmt_PolicingCriteria_GetPmCountersFroRsp",ioe);
        }
    }


    /* (non-Javadoc)
     * @see se.elnolia.cello.signalbase.SendableSignal#initSend()
     */
    public void initSend() { }
    
    /**
     * Sets pm counter to missing or default value
     */
    public void setPmCountersUnavailable() {
        /* set value -1 to indicate pm counter value is no longer available */
        pmNoOfRejectMsg = -1;
    }
}
