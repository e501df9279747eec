/*
 * Outgoing OSE signal carrying the arguments for creating a library access point. The constructor
 * stores six values and initSend serialises them into the signal buffer when the signal is sent.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpLApCreateFroReq  extends UnlinkedSignal {
	private static final int SIGNO = 0x00080496;	
	private int transactionId;
	private int sccpScrcFroId;
	private int ssN;
	private int maxConn;
	private int useS1;
	private int enablePoolProxyExtension;
	
	public int getSignalNumber(){
		return SIGNO;
	}

	public SccSccpLApCreateFroReq(int transactionId, int sccpScrcFroId, int ssN, int maxConn, int useS1, int enablePoolProxyExtension){
		super(SIGNO);
		this.transactionId = transactionId;
		this.sccpScrcFroId = sccpScrcFroId;
		this.ssN = ssN;
		this.maxConn = maxConn;
		this.useS1 = useS1;
		this.enablePoolProxyExtension = enablePoolProxyExtension;
	}

	@Override
	public void initReceive() {
		// Does nothing for send messages.
		
	}

	@Override
	public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        
        try{
        // The order and widths of these writes are the wire layout the receiver parses by
        // position: four 32-bit words (transaction, SCRC id, subsystem number, max connections),
        // then two single bytes. Reordering or widening any field shifts everything after it.
        out.writeU32(transactionId);
        out.writeU32(sccpScrcFroId);
        out.writeU32(ssN);
        out.writeU32(maxConn);
        out.writeU8(useS1);
        out.writeU8(enablePoolProxyExtension);
        out.flush(); 
        } catch (IOException ioe){
        	// A write failure is only traced, not rethrown, so the caller gets no exception.
        	MessageLog.traceError(this.getClass(), "Create Send request failed", ioe);       	
        }
	}

}
