/*
 * Outgoing signal asking the management process to create an accounting criterion for an SCRC
 * instance. The constructor stores nine values, and initSend writes them in a fixed order when the
 * signal is sent.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpMgmt_AccountCriteria_CreateFroReq  extends UnlinkedSignal {
	private int transactionId;
	private int sccpScrcFroId;
	private int gtType;
	private int gtFroId;
	private int spcType;
	private int spcFroId;
	private int type;
	private int sSN;
	private int countType;
	
	public int getSignalNumber(){
		return SIGNO;
	}
	
	/**
	 * The no-argument constructor leaves every field at 0, so initSend would then send a payload
	 * of zeros.
	 */
	public SccSccpMgmt_AccountCriteria_CreateFroReq(){
			super(SIGNO);		
	}
	
	public SccSccpMgmt_AccountCriteria_CreateFroReq(	
			int  transactionId	,
			int  sccpScrcFroId	,
			int  gtType	,
			int  gtFroId	,
			int  spcType	,
			int  spcFroId	,
			int  type	,
			int  sSN	,
			int  countType	){
		super(SIGNO);
		this.transactionId	=	transactionId	;
		this.sccpScrcFroId	=	sccpScrcFroId	;
		this.gtType	=	gtType	;
		this.gtFroId	=	gtFroId	;
		this.spcType	=	spcType	;
		this.spcFroId	=	spcFroId	;
		this.type	=	type	;
		this.sSN	=	sSN	;
		this.countType	=	countType	;
	}

	@Override
	public void initReceive() {
		// Does nothing for send messages.
		
	}

	@Override
	public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        
        try{
	    // The layout interleaves widths: 32-bit transaction and SCRC ids; then, for the GT part
	    // and then the SPC part, an 8-bit type followed by a 32-bit id; then an 8-bit type, a
	    // 32-bit subsystem number and an 8-bit count type.
	    out.writeU32(    this.transactionId);
	    out.writeU32(    this.sccpScrcFroId);
	    out.writeU8(this.gtType);
	    out.writeU32(    this.gtFroId);
	    out.writeU8(this.spcType);
	    out.writeU32(    this.spcFroId);
	    out.writeU8(this.type);
	    out.writeU32(    this.sSN);
	    out.writeU8(this.countType);
        out.flush(); 
        } catch (IOException ioe){
        	MessageLog.traceError(this.getClass(),"Send failed for SccSccpMgmt_AccountCriteria_CreateFroReq", ioe);
        }
	}
	
	/**
	 * Although declared last, this static field is initialised during class initialisation, before
	 * any constructor runs, so super(SIGNO) receives this value.
	 */
	private static int SIGNO 		= 0x00080486;
}
