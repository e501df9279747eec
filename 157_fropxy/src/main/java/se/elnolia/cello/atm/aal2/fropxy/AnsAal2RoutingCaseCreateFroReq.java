/*
 * Request signal that asks the server to create a routing case from a transaction id, a list of AP
 * FROs, a priority list and a number direction string. The constructor only stores the values; the
 * payload is built in initSend.
 */
package se.elnolia.cello.atm.aal2.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class AnsAal2RoutingCaseCreateFroReq extends UnlinkedSignal {

	private int transactionId;

	private int listofAPfROs[];

	private int prioToAPfROs[];

	private String numberDirection;

	private static final int SIGNO = 329312;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public AnsAal2RoutingCaseCreateFroReq(int transactionId,
			int[] listofAPfROs, int[] prioToAPfROs, String numberDirection) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.listofAPfROs = listofAPfROs;
		this.prioToAPfROs = prioToAPfROs;
		this.numberDirection = numberDirection;
	}

	@Override
	public void initReceive() {
	}

	@Override
	public void initSend() {
		SignalOutputStream sos = getSignalOutputStream();
		// The 39-entry buffer holds the string one character per entry plus a terminating 0, so
		// numberDirection must have at most 38 characters. For example, "12" is sent as 49, 50, 0
		// followed by 36 zeros, because unused entries keep their default 0.
		int stringToInt[] = new int[39];
		int i;
		for (i = 0; i < numberDirection.length(); i++) {
			/* converting to Unsigned int from char string */
			stringToInt[i] = numberDirection.charAt(i);
		}
		/* Null terminating the string by appending 0 at the end */
		stringToInt[i] = 0;
		// The write order fixes the wire layout the server decodes. An IOException is only logged
		// and not rethrown, so the signal may be left partly written.
		try {
			sos.writeU32(transactionId);
			sos.writeS32Array(listofAPfROs);

			sos.writeS32Array(prioToAPfROs);

			sos.writeU8Array(stringToInt);
			sos.flush();
		} catch (IOException ioe) {
			MessageLog.traceError(this.getClass(),
					"Not able to write signal to stream", ioe);
		}
	}

}
