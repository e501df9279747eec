/*
 * A signal that is only received, carrying a result, a froId, a serviceInd, two state values and
 * an m3uaLocalAsFroId. initReceive fills the public fields from the signal input stream in wire
 * order. The full constructor sets the same fields directly, in a different order. initSend does
 * nothing.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp3bMgmt_AP_GetFroRsp extends UnlinkedSignal {

	private static final int SIGNO = 0x8062C;
	public int result;
	public int froId;
	public long serviceInd;
	public int m3uaLocalAsFroId;
	public int operationalState;
	public long availabilityStatus;

	public SccMtp3bMgmt_AP_GetFroRsp() {
		super(SIGNO);
	}

	public SccMtp3bMgmt_AP_GetFroRsp(int result, int froId, long serviceInd,
			int m3uaLocalAsFroId, int operationalState,
			long availabilityStatus) {
		super(SIGNO);
		this.result = result;
		this.froId = froId;
		this.serviceInd = serviceInd;
		this.m3uaLocalAsFroId = m3uaLocalAsFroId;
		this.operationalState = operationalState;
		this.availabilityStatus = availabilityStatus;
	}

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public long getServiceInd() {
		return serviceInd;
	}

	public long getAvailabilityStatus() {
		return availabilityStatus;
	}

	public int getOperationalState() {
		return operationalState;
	}

	@Override
	public void initReceive() {
		final SignalInputStream in = getSignalInputStream();
		try {
			// This read order is the wire layout: 16-bit result, 32-bit froId and serviceInd,
			// 16-bit operationalState and availabilityStatus, then 32-bit m3uaLocalAsFroId; it is
			// not the constructor's parameter order.
			result = in.readU16();
			// readU32 yields a long, and the int cast keeps the low 32 bits, so 0x80000000 becomes
			// -2147483648.
			froId = (int) in.readU32();
			serviceInd = in.readU32();
			operationalState = in.readU16();
			availabilityStatus = in.readU16();
			m3uaLocalAsFroId = (int) in.readU32();
		} catch (IOException e) {
			// A failed read is only traced: fields read before the failure keep their new values,
			// and later ones keep their previous values.
			MessageLog.traceError(getClass(), "Get Read response failed", e);
		}
	}

	@Override
	public void initSend() {
		// No implementation, this signal is only received.
	}

}
