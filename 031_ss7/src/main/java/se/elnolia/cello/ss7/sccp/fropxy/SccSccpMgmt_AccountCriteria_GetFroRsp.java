/*
 * Incoming reply describing one accounting criterion. It is filled by initReceive from the signal
 * buffer, or built directly with the values constructor, and then read through the getters.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpMgmt_AccountCriteria_GetFroRsp extends UnlinkedSignal {
	private short result;
	private int froId;
	private byte type;
	private int sSN;
	private byte countType;
	
	public int getSignalNumber(){
		return SIGNO;
	}
	
	public SccSccpMgmt_AccountCriteria_GetFroRsp(){
			super(SIGNO);		
	}
	
	public short getResult(){
		return this.result;
	}
	public int getFroId(){
		return this.froId;
	}
	public int getType(){
		return this.type;
	}
	public int getSSN(){
		return this.sSN;
	}
	public byte getCountType(){
		return this.countType;
	}
	
	public SccSccpMgmt_AccountCriteria_GetFroRsp(	short result	, 
							int  froId	,
							byte  type	,
							int  sSN	,
							byte  countType	){
		super(SIGNO);
		this.result	=	result	;
		this.froId	=	froId	;
		this.type	=	type	;
		this.sSN	=	sSN	;
		this.countType	=	countType	;
	}

	@Override
	public void initReceive() {

		SignalInputStream in = getSignalInputStream();
	    try{	    	
		// Fields are read by position: a 16-bit result, a 32-bit id, an 8-bit type, a 32-bit
		// subsystem number and an 8-bit count type. Narrowing to short and byte turns large
		// unsigned values negative; for example, a type byte of 200 is stored as -56 and getType
		// returns -56.
		this.result	= 	(short)in.readU16()	;
		this.froId	= 	(int)in.readU32()	;
		this.type	= 	(byte)in.readU8()	;
		this.sSN	= 	(int)in.readU32()	;
		this.countType	= 	(byte)in.readU8()	;
	    } catch (IOException ioe){
	    	MessageLog.traceError(this.getClass(), "Receive failed for SccSccpMgmt_AccountCriteria_GetFroRsp", ioe);
	    }

	}

	@Override
	public void initSend() {
		
	}
	
	private static int SIGNO = 0x0008048B;
}
