/*
 * Carries a transaction id and an FRO id as an outgoing signal. The proxy builds it with the
 * two-argument constructor, and initSend writes both values as unsigned 32-bit fields. The
 * no-argument constructor leaves both values at zero, and initReceive reads nothing.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpMgmt_PolicingCriteria_SetFroReq extends UnlinkedSignal {
	
	/**
	 * Msg identity declaration Req
	 */
	private static int SIGNO =  525421;
	private int transactionId;
	private int froId;
	
	/**
	 * @return the signal number associated with the signal 
	 */
	public int getSignalNumber() {
		return SIGNO;  
	}
	
	/**
	 * Constructor.
	 */
	public SccSccpMgmt_PolicingCriteria_SetFroReq() {
		super(SIGNO);
	}

	public int getTransactionId() {
		return transactionId;
	}
	
	public int getFroId() {
		return froId;
	}


	/**
	 * Constructor.
	 * 
	 * @param transactionId
	 * @param froId
	 */
	public SccSccpMgmt_PolicingCriteria_SetFroReq(int transactionId, int froId)
	{
		super(SIGNO);
		this.transactionId = transactionId;
		this.froId = froId;
	}	  

	/* (non-Javadoc)
	 * @see se.elnolia.cello.signalbase.ReceivableSignal#initReceive()
	 */
	public void initReceive() {
	}
	
    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            // The transaction id is written before the FRO id; swapping these two writes changes
            // the layout the receiving side gets.
            out.writeU32(this.transactionId);
            out.writeU32(this.froId);
            out.flush();
        } catch (IOException ioe) {
            // A write failure is only logged and not rethrown, so the signal may still be sent
            // with incomplete content.
            MessageLog.traceError(this.getClass(),"Send failed for SccSccpMgmt_PolicingCriteria_SetFroReq",ioe);
        }
    }
		  
}
