package se.elnolia.cello.atm.aal2.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Request to replace the route list and priorities of a routing case FRO. The wire order is
 * transaction ID, FRO id, then both arrays as signed 32-bit values.
 */
public class AnsA2RcMiChangeDataRcFroReq extends UnlinkedSignal {

	private static final int SIGNO = 329318;

	private int transactionId;

	private int rcFroId;

	private int listofAPfROs[];

	private int prioToAPfROs[];

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public AnsA2RcMiChangeDataRcFroReq(int transactionId, int rcFroId,
			int[] listofAPfROs, int[] prioToAPfROs) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.rcFroId = rcFroId;
		this.listofAPfROs = listofAPfROs;
		this.prioToAPfROs = prioToAPfROs;
	}

	@Override
	public void initReceive() {
	}

	@Override
	public void initSend() {
		SignalOutputStream sos = getSignalOutputStream();
		try {
			sos.writeU32(transactionId);
			sos.writeU32(rcFroId);
			sos.writeS32Array(listofAPfROs);
			sos.writeS32Array(prioToAPfROs);
			sos.flush();
		} catch (IOException ioe) {
			MessageLog.traceError(this.getClass(),
					"Not able to write signal to stream", ioe);
		}
	}

}
