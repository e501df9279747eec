/*
 * Builds the request that asks for a global title FRO to be created, carrying transaction and
 * parent FRO ids plus the global title fields. initSend writes the fields in a fixed order that
 * the receiving process must match: seven 32-bit values, then the address entries as an 8-bit
 * array, then the encoding scheme as a final 32-bit value.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpMgmt_GlobalTitle_CreateFroReq extends UnlinkedSignal {

	private static final int SIGNO = 525321;
	public long transactionId;
	public long sccpScrcFroId;
	public long sccpEntitySetFroId;
	public long indicator;
	public long natureOfAddress;
	public long numberingPlan;
	public long translationType;
	/**
	 * Holds 38 zero entries by default, the same count the get response reads. The full
	 * constructor replaces this array with the caller's array, and initSend writes whichever array
	 * is held.
	 */
	public int[] addressInformation = new int[38];
	public long encodingScheme;
	
	public SccSccpMgmt_GlobalTitle_CreateFroReq() {
		super(SIGNO);
	}
	public int getSignalNumber() {
		return SIGNO;
	}
	
	public SccSccpMgmt_GlobalTitle_CreateFroReq(long transactionId, long sccpScrcFroId, long sccpEntitySetFroId, long indicator, long natureOfAddress, long numberingPlan, long translationType, int[] addressInformation, long encodingScheme) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.sccpScrcFroId = sccpScrcFroId;
		this.sccpEntitySetFroId = sccpEntitySetFroId;
		this.indicator = indicator;
		this.natureOfAddress = natureOfAddress;
		this.numberingPlan = numberingPlan;
		this.translationType = translationType;
		this.addressInformation = addressInformation;
		this.encodingScheme = encodingScheme;
	}
	
	public void initReceive() {}
		
	public void initSend() {
		SignalOutputStream out = getSignalOutputStream();
		try{
		out.writeU32(transactionId);
		out.writeU32(sccpScrcFroId);
		out.writeU32(sccpEntitySetFroId);
		out.writeU32(indicator);
		out.writeU32(natureOfAddress);
		out.writeU32(numberingPlan);
		out.writeU32(translationType);
		out.writeU8Array(addressInformation);
		out.writeU32(encodingScheme);
		out.flush();
		} catch (IOException e) {
   	  		// Stream errors are only traced, so the caller of initSend is never told that a write
   	  		// failed.
   	  		MessageLog.traceError(this.getClass(), "Failed signal stream handling", e);
   	  	}
	}
}
