/*
 * Incoming reply carrying the message and octet counters for an accounting criterion. initReceive
 * parses it, and setPmCountersUnavailable lets a caller overwrite both counters afterwards.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpMgmt_AccountCriteria_GetPmCountersFroRsp extends UnlinkedSignal {
	private short result;
	private int froId;
	private int pmNoOfMsg;
	private int pmNoOfOcts;
	
	public int getSignalNumber(){
		return SIGNO;
	}
	
	public SccSccpMgmt_AccountCriteria_GetPmCountersFroRsp(){
			super(SIGNO);		
	}
	
	public short getResult(){
		return this.result;
	}
	public int getFroId(){
		return this.froId;
	}
	public int getPmNoOfMsg(){
		return this.pmNoOfMsg;
	}
	public int getPmNoOfOcts(){
		return this.pmNoOfOcts;
	}
	
	@Override
	public void initReceive() {

		SignalInputStream in = getSignalInputStream();
	    try{	    			    						    
		// The layout is a 16-bit result followed by three 32-bit values. A result of 0xFFFF
		// becomes -1 after the cast to short, and counters above 2147483647 become negative after
		// the cast to int.
		this.result	= 	(short)in.readU16()	;
		this.froId	= 	(int)in.readU32()	;
		this.pmNoOfMsg	= 	(int)in.readU32()	;
		this.pmNoOfOcts	= 	(int)in.readU32()	;
	    } catch (IOException ioe){
	    	MessageLog.traceError(this.getClass(), "Receive failed for SccSccpMgmt_AccountCriteria_GetPmCountersFroRsp", ioe);
	    }
	}
	
	// Marks both counters as unavailable (-1)
	public void setPmCountersUnavailable(){
		this.pmNoOfMsg = -1;
		this.pmNoOfOcts = -1;
	}

	@Override
	public void initSend() {
	}
	
	private static int SIGNO = 0x00080495;
}
