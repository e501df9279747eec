/*
 * Outgoing create request for an SCRC object. The constructor stores a transaction id and an SCCP
 * SP object id, and initSend writes them as two U32 values in that order when the signal is sent.
 * initReceive is empty because this signal is only sent.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpScrcCreateFroReq extends UnlinkedSignal 
{
	private static final int SIGNO = 525315;
	
	private int transactionId;
    private int sccpSpFroid;
    
    public int getSignalNumber()
    {
        return SIGNO;
    }
    
    public SccSccpScrcCreateFroReq(int trId, int sccpSpFroId)
	{
		super(SIGNO);
		this.transactionId = trId;		
		this.sccpSpFroid = sccpSpFroId;
	}
    
	public void initReceive()
    {
    	//send signal only
    }
    
	public void initSend()
	{
		SignalOutputStream sos = getSignalOutputStream();
		try
		{
			sos.writeU32(transactionId);
			sos.writeU32(sccpSpFroid);
		    sos.flush();
		}
		catch (IOException e)
		{
			MessageLog.traceError(this.getClass(), "Create Send request failed", e);
		}
	}
}
