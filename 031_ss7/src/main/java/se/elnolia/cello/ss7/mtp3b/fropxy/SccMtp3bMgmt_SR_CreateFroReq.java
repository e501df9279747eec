/*
 * Carries a route create request: a transaction id, route type, priority and two related object
 * ids. initSend encodes these fields and initReceive decodes them using the same order and widths
 * (U32, U8, U8, U32, U32, 14 bytes). The two methods must stay mirror images, because changing one
 * alone breaks the round trip between sender and receiver.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp3bMgmt_SR_CreateFroReq extends UnlinkedSignal {
	private static final int SIGNO = 0x80609;

	private long transactionId;
	private int routeType;
	private int priority;
	private long mtp3bSlsSaFroId;
	private long mtp3bSrsFroId;

	/**
	 * Constructors
	 */

	public SccMtp3bMgmt_SR_CreateFroReq() {
		super(SIGNO);
	}

	/**
	 * The parameters slsSaFroId and srsFroId are stored in mtp3bSlsSaFroId and mtp3bSrsFroId, and
	 * they are written last, in that order.
	 */
	public SccMtp3bMgmt_SR_CreateFroReq(long transactionId, int routeType, int priority,
			long slsSaFroId, long srsFroId) {

		super(SIGNO);
		this.transactionId = transactionId;
		this.routeType = routeType;
		this.priority = priority;
		this.mtp3bSlsSaFroId = slsSaFroId;
		this.mtp3bSrsFroId = srsFroId;
	}

	/**
	 * Get the signal number.
	 * 
	 * @return the signal number.
	 */
	public int getSignalNumber() {
		return (SIGNO);
	}

	/**
	 * get the signal content from the signal buffer.
	 */
	public void initReceive() {
		SignalInputStream signalInputStream = getSignalInputStream();
		try {
			transactionId = signalInputStream.readU32();
			// routeType and priority each take one unsigned byte on the wire, 0 to 255, held in
			// int.
			routeType = signalInputStream.readU8();
			priority = signalInputStream.readU8();
			mtp3bSlsSaFroId = signalInputStream.readU32();
			mtp3bSrsFroId = signalInputStream.readU32();
		} catch (IOException e) {
			// The exception is logged and not rethrown; fields read before the failure keep their
			// new values and the rest keep their old ones.
			MessageLog.traceError(getClass(), "Failed signal stream handling", e);
		}
	}

	/**
	 * Set signal content to a signal buffer.
	 */
	public void initSend() {
		SignalOutputStream signalOutputStream = getSignalOutputStream();
		try {
			// The write order must match the read order in initReceive above.
			signalOutputStream.writeU32(transactionId);
			signalOutputStream.writeU8(routeType);
			signalOutputStream.writeU8(priority);
			signalOutputStream.writeU32(mtp3bSlsSaFroId);
			signalOutputStream.writeU32(mtp3bSrsFroId);
			signalOutputStream.flush();
		} catch (IOException e) {
			// The exception is logged and not rethrown, so the caller gets no signal that the
			// buffer may be incomplete.
			MessageLog.traceError(getClass(), "Failed signal stream handling", e);
		}
	}
}
