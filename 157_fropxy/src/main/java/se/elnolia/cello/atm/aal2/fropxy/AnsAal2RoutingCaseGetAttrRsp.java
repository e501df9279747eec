/*
 * Response signal for a routing case attribute query. initReceive decodes the payload into fields,
 * and the getters return them; before initReceive runs, the arrays are null.
 */
package se.elnolia.cello.atm.aal2.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class AnsAal2RoutingCaseGetAttrRsp extends UnlinkedSignal {

	/**
	 * Defaults to 2, the same value as AnsAal2RoutingCaseProxy.ANS_A2RCMI_NOT_OK, so a response
	 * whose stream fails before the result is read reports failure.
	 */
	private int result = 2;

	private int[] numberDirection;

	private int[] listofAPfROs;

	private int prioToAPfROs[];

	private int rcFroId;

	public final static int SIGNO = 329317;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public AnsAal2RoutingCaseGetAttrRsp() {
		super(SIGNO);
	}

	/**
	 * 
	 * Get the result code.
	 * 
	 * @return result value: ANS_A2RCMI_OK or ANS_A2RCMI_NOT_OK
	 */
	public int getResult() {
		return result;
	}

	public int[] getNumberDirection() {
		return numberDirection;
	}

	public int[] getListOfApFro() {
		return listofAPfROs;
	}

	public int[] getPrioToApFro() {
		return prioToAPfROs;
	}

	@Override
	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();

		// Fixed layout: U32 FRO id, U16 result, U16 padding, 39 number direction bytes, then two
		// 5-entry S32 lists. On a read error, every field after the failing read keeps its earlier
		// value.
		try {
			rcFroId = (int) sis.readU32();

			result = sis.readU16();

			sis.readU16(); // padding

			numberDirection = sis.readU8Array(39);

			listofAPfROs = sis.readS32Array(5);

			prioToAPfROs = sis.readS32Array(5);

		} catch (IOException ioe) {
			MessageLog.traceError(this.getClass(),
					"Not able to read signal from stream", ioe);
		}

	}

	@Override
	public void initSend() {
	}

}
