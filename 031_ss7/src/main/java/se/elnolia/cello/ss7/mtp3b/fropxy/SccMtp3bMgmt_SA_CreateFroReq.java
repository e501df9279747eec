/*
 * A signal that is only sent: the full constructor captures every value, and initSend writes them
 * to the signal output stream in a fixed order. Every int field is written as a 32-bit word. The
 * two address arrays are written byte by byte between remotePortNumber and sctpHostFroId, with no
 * length prefix or padding. initReceive does nothing.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp3bMgmt_SA_CreateFroReq extends UnlinkedSignal {

	private static int SIGNO = 0x8060D;
	private int transactionId;
	private int mtp3bSpFroId;
	private int mtp3bSrsFroId;
	private int localPortNumber;
	private int remotePortNumber;
	private byte[] remoteIpAddress_1;
	private byte[] remoteIpAddress_2;
	private int sctpHostFroId;
	private int autoStartAssoc;
	private int localIpMask;
	private int dscp;
	private int role;
	private int aspMessagingMode;
	private int congestionAlarmThreshold;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public SccMtp3bMgmt_SA_CreateFroReq() {
		super(SIGNO);
	}

	public SccMtp3bMgmt_SA_CreateFroReq(int transactionId, int mtp3bSpFroId,
			int mtp3bSrsFroId, int localPortNumber, int remotePortNumber,
			byte[] remoteIpAddress1, byte[] remoteIpAddress2,
			int sctpHostFroId, int autoStartAssoc, int localIpMask, int dscp,
			int role, int aspMessagingMode, int congestionAlarmThreshold) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.mtp3bSpFroId = mtp3bSpFroId;
		this.mtp3bSrsFroId = mtp3bSrsFroId;
		this.localPortNumber = localPortNumber;
		this.remotePortNumber = remotePortNumber;
		// The caller's arrays are copied element by element, so later changes to them do not alter
		// this request; a null array throws NullPointerException here.
		this.remoteIpAddress_1 = new byte[remoteIpAddress1.length];
		for (int i = 0; i < remoteIpAddress1.length; i++)
			this.remoteIpAddress_1[i] = remoteIpAddress1[i];
		this.remoteIpAddress_2 = new byte[remoteIpAddress2.length];
		for (int i = 0; i < remoteIpAddress2.length; i++)
			this.remoteIpAddress_2[i] = remoteIpAddress2[i];
		this.sctpHostFroId = sctpHostFroId;
		this.autoStartAssoc = autoStartAssoc;
		this.localIpMask = localIpMask;
		this.dscp = dscp;
		this.role = role;
		this.aspMessagingMode = aspMessagingMode;
		this.congestionAlarmThreshold = congestionAlarmThreshold;
	}

	@Override
	public void initReceive() {
		// No implementation as this signal is only sent
	}

	@Override
	public void initSend() {
		final SignalOutputStream out = getSignalOutputStream();
		try {
			out.writeU32(transactionId);
			out.writeU32(mtp3bSpFroId);
			out.writeU32(mtp3bSrsFroId);
			out.writeU32(localPortNumber);
			out.writeU32(remotePortNumber);
			// Each address takes exactly as many bytes as its array holds, so the encoded size and
			// the position of sctpHostFroId follow from the lengths passed in; for example, 4-byte
			// arrays put sctpHostFroId at byte 28.
			for (int i = 0; i < remoteIpAddress_1.length; i++)
				out.writeU8(remoteIpAddress_1[i]);
			for (int i = 0; i < remoteIpAddress_2.length; i++)
				out.writeU8(remoteIpAddress_2[i]);
			out.writeU32(sctpHostFroId);
			out.writeU32(autoStartAssoc);
			out.writeU32(localIpMask);
			out.writeU32(dscp);
			out.writeU32(role);
			out.writeU32(aspMessagingMode);
			out.writeU32(congestionAlarmThreshold);

			// The flush comes last, after all fields have been written.
			out.flush();
		} catch (IOException e) {
			// A write failure is only traced and not rethrown, so the caller of initSend is not
			// told.
			MessageLog.traceError(getClass(),
					"Send failed for SccMtp3bMgmt_SA_CreateFroReq", e);
		}
	}

}
