/*
 * A signal that is only received: initReceive decodes its fields from the signal input stream, and
 * the getters expose them. The layout is a 16-bit result, then 32-bit froId and port numbers, then
 * two fixed 40-byte address blocks, then the remaining 32-bit fields, with a 16-bit
 * operationalState between autoStartAssoc and associationState. The address getters return the
 * internal arrays, not copies, and those arrays stay null until initReceive runs. initSend does
 * nothing.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp3bMgmt_SA_GetFroRsp extends UnlinkedSignal {

	private static int SIGNO = 0x8062E;
	private short result;
	private int froId;
	private int localPortNumber;
	private int remotePortNumber;
	private byte[] remoteIpAddress_1;
	private byte[] remoteIpAddress_2;
	private int autoStartAssoc;
	private short operationalState;
	private int associationState;
	private int localIpMask;
	private int dscp;
	private int role;
	private int aspMessagingMode;
	private int congestionAlarmThreshold;
	private int sctpAssocFroId;
	/**
	 * Each address block is always 40 bytes on the wire, whatever it holds, so every later field
	 * sits at a fixed offset.
	 */
	private final static int IP_ADDRESS_SIZE = 40;

	/**
	 * Returns the unique signal number assigned to this signal
	 */
	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * Constructor for SccMtp3bMgmt_SA_GetFroRsp
	 */
	public SccMtp3bMgmt_SA_GetFroRsp() {
		super(SIGNO);
	}

	public short getResult() {
		return result;
	}

	public int getFroId() {
		return froId;
	}

	public int getRemotePortNumber() {
		return remotePortNumber;
	}

	public int getLocalPortNumber() {
		return localPortNumber;
	}

	public byte[] getRemoteIpAddress_1() {
		return remoteIpAddress_1;
	}

	public byte[] getRemoteIpAddress_2() {
		return remoteIpAddress_2;
	}

	public int getAutoStartAssoc() {
		return autoStartAssoc;
	}

	public short getOperationalState() {
		return operationalState;
	}

	public int getAssociationState() {
		return associationState;
	}

	public int getLocalIpMask() {
		return localIpMask;
	}

	public int getDscp() {
		return dscp;
	}

	public int getRole() {
		return role;
	}

	public int getAspMessagingMode() {
		return aspMessagingMode;
	}

	public int getCongestionAlarmThreshold() {
		return congestionAlarmThreshold;
	}

	public int getSctpAssocFroId() {
		return sctpAssocFroId;
	}

	@Override
	public void initReceive() {

		final SignalInputStream in = getSignalInputStream();
		try {
			// Casting the 16-bit value to short turns values above 32767 negative, so 0xFFFF reads
			// as -1.
			result = (short) in.readU16();
			froId = (int) in.readU32();
			localPortNumber = (int) in.readU32();
			remotePortNumber = (int) in.readU32();
			// Fresh arrays are made on each receive, so arrays returned by earlier getter calls
			// are not overwritten.
			remoteIpAddress_1 = new byte[IP_ADDRESS_SIZE];
			for (int i = 0; i < IP_ADDRESS_SIZE; i++)
				remoteIpAddress_1[i] = (byte) in.readU8();
			remoteIpAddress_2 = new byte[IP_ADDRESS_SIZE];
			for (int i = 0; i < IP_ADDRESS_SIZE; i++)
				remoteIpAddress_2[i] = (byte) in.readU8();
			autoStartAssoc = (int) in.readU32();
			// operationalState is 16 bits, unlike its 32-bit neighbours, so changing its read
			// width shifts every field after it.
			operationalState = (short) in.readU16();
			associationState = (int) in.readU32();
			localIpMask = (int) in.readU32();
			dscp = (int) in.readU32();
			role = (int) in.readU32();
			aspMessagingMode = (int) in.readU32();
			congestionAlarmThreshold = (int) in.readU32();
			sctpAssocFroId = (int) in.readU32();
		} catch (IOException e) {
			// A failure is only traced; if it happens inside an address block, the unread bytes of
			// that array stay zero.
			MessageLog.traceError(getClass(),
					"Receive failed for SccMtp3bMgmt_SA_GetFroRsp", e);
		}

	}

	@Override
	public void initSend() {
		// No implementation, this signal is only received.
	}

}
