/*
 * Request to create a policing criteria FRO, carrying a transaction id, the SCRC FRO id,
 * originating and destination SCCP point fields, and global title fields. initSend writes every
 * int as a 32-bit value in declaration order. The address entries go out as an 8-bit array between
 * the translation type and the encoding scheme. The receiving process must expect this exact
 * layout.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpMgmt_PolicingCriteria_CreateFroReq extends UnlinkedSignal {
	
	private static int SIGNO = 525440;
	private int transactionId;
	private int sccpScrcFroId;
	private int origSccpSpFroId;
	private int origSccpSsn;
	private int origMtp3bSpc;
	private int destSccpSpFroId;
	private int destSccpSsn;
	private int destMtp3bSpc;
	private int gtIndicator;
	private int natureOfAddress;
	private int numberingPlan;
	private int translationType;
	/**
	 * Holds 38 zero entries by default. The full constructor replaces this array with the caller's
	 * array, and initSend writes whichever array is held.
	 */
	private int[] addressInformation = new int[38];
	private int encodingScheme;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * Leaves all int fields at zero and the address array at its 38 zero entries.
	 */
	public SccSccpMgmt_PolicingCriteria_CreateFroReq() {
		super(SIGNO);
	}
	
	public SccSccpMgmt_PolicingCriteria_CreateFroReq(int transactionId,
			int sccpScrcFroId, int origSccpSpFroId, int origSccpSsn,
			int origMtp3bSpc, int destSccpSpFroId, int destSccpSsn,
			int destMtp3bSpc, int gtIndicator, int natureOfAddress,
			int numberingPlan, int translationType, int[] addressInformation,
			int encodingScheme) {
		super(SIGNO);
		
		this.transactionId = transactionId;
		this.sccpScrcFroId = sccpScrcFroId;
		this.origSccpSpFroId = origSccpSpFroId;
		this.origSccpSsn = origSccpSsn;
		this.origMtp3bSpc = origMtp3bSpc;
		this.destSccpSpFroId = destSccpSpFroId;
		this.destSccpSsn = destSccpSsn;
		this.destMtp3bSpc = destMtp3bSpc;
		this.gtIndicator = gtIndicator;
		this.natureOfAddress = natureOfAddress;
		this.numberingPlan = numberingPlan;
		this.translationType = translationType;
		this.addressInformation = addressInformation;
		this.encodingScheme = encodingScheme;
	}
	
	@Override
	public void initReceive() {
	}

	@Override
	public void initSend() {
		SignalOutputStream out = getSignalOutputStream();
		
		try {
			out.writeU32(transactionId);
			out.writeU32(sccpScrcFroId);
			out.writeU32(origSccpSpFroId);
			out.writeU32(origSccpSsn);
			out.writeU32(origMtp3bSpc);
			
			// The destination fields follow the originating ones and mirror their order: FRO id,
			// SSN, then SPC.
			out.writeU32(destSccpSpFroId);
			out.writeU32(destSccpSsn);
			out.writeU32(destMtp3bSpc);
			out.writeU32(gtIndicator);
			out.writeU32(natureOfAddress);
			out.writeU32(numberingPlan);
			out.writeU32(translationType);
			out.writeU8Array(addressInformation);
			out.writeU32(encodingScheme);
			
			out.flush();
		} catch (IOException e) {
			// Errors are only traced and are not rethrown.
			MessageLog.traceError(this.getClass(), "Send failed for SccSccpMgmt_PolicingCriteria_CreateFroReq", e);
		}
	}

}
