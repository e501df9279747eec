/*
 * Outgoing entity-set create request signal: the constructor stores route, sharing and SCCP
 * address fields, and initSend() serializes them in a fixed order onto the signal output stream.
 * The write order and field widths form the wire layout the receiver decodes, so fields must not
 * be reordered or resized. initReceive() is empty because this signal is only sent.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpMgmt_EntitySet_CreateFroReq extends UnlinkedSignal {

	private static final int SIGNO = 525319;

	public SccSccpMgmt_EntitySet_CreateFroReq() {
		super(SIGNO);
	}

	public SccSccpMgmt_EntitySet_CreateFroReq(
					long transactionId,
					long sccpScrcFroId,
					long routeType,
					long routeFroId1,
					long routeFroId2,
					long sharingMode,
					int isValid,
					long subSystemNumber,
					long indicator,
					long natureOfAddress,
					long numberingPlan,
					long translationType,
					int[] addressInformation,
					long encodingScheme) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.sccpScrcFroId = sccpScrcFroId;
		this.routeType = routeType;
		this.routeFroId1 = routeFroId1;
		this.routeFroId2 = routeFroId2;
		this.sharingMode = sharingMode;
		this.isValid = isValid;
		this.subSystemNumber = subSystemNumber;
		this.indicator = indicator;
		this.natureOfAddress = natureOfAddress;
		this.numberingPlan = numberingPlan;
		this.translationType = (translationType);
		this.addressInformation = addressInformation;
		this.encodingScheme = encodingScheme;
	}

	public long transactionId;
	public long sccpScrcFroId;
	public long routeType;
	public long routeFroId1;
	public long routeFroId2;
	public long sharingMode;
	public int isValid;
	public long subSystemNumber;
	public long indicator;
	public long natureOfAddress;
	public long numberingPlan;
	public long translationType;
	/**
	 * Defaults to 38 entries, the same count the get reply reads back; the full-argument
	 * constructor replaces it with the caller's array.
	 */
	public int[] addressInformation = new int[38];
	public long encodingScheme;

	public int getSignalNumber() {
		return SIGNO;
	}

	public void initReceive() {
	}

	public void initSend() {

		SignalOutputStream sos = getSignalOutputStream();

		try {
			sos.writeU32(transactionId);
			sos.writeU32(sccpScrcFroId);
			sos.writeU32(routeType);
			sos.writeU32(routeFroId1);
			sos.writeU32(routeFroId2);
			sos.writeU32(sharingMode);
			// isValid is the only scalar written as a single byte; every other scalar, held as
			// long, goes out as U32.
			sos.writeU8(isValid);
			sos.writeU32(subSystemNumber);
			sos.writeU32(indicator);
			sos.writeU32(natureOfAddress);
			sos.writeU32(numberingPlan);
			sos.writeU32(translationType);
			// The address entries are sent as unsigned bytes, so each int entry should hold a
			// value from 0 to 255.
			sos.writeU8Array(addressInformation);
			sos.writeU32(encodingScheme);
			sos.flush();

		} catch (IOException ioe) {
			// Stream errors are only logged; initSend() does not rethrow, so the caller gets no
			// signal that the payload may be incomplete.
			MessageLog.traceError(this.getClass(), "Failed signal stream handling", ioe);
		}
	}
}
