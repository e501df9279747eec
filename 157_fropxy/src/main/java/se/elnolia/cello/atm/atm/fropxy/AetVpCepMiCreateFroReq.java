/*
 * Encodes VpCep FRO create request 329600 as six unsigned 32-bit words: transaction ID, VplTp FRO
 * id, alarm report, continuity check, counter mode and nominal PM block size.
 */
package se.elnolia.cello.atm.atm.fropxy;

import java.io.IOException;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Creates a VpCep FRO under the VplTp FRO given by its id.
 */
public class AetVpCepMiCreateFroReq extends UnlinkedSignal {
	private static final int SIGNO = 329600;

	private final int[] values;

	public AetVpCepMiCreateFroReq(int transactionId, int vplTpFroId, int alarmReport,
			int continuityCheck, int counterMode, int nomPmBlkSize) {
		super(SIGNO);
		// Packing the arguments into one array fixes the wire order to the constructor's order;
		// initSend writes all six words back to back.
		values = new int[] { transactionId, vplTpFroId, alarmReport, continuityCheck,
				counterMode, nomPmBlkSize };
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	@Override
	public void initReceive() {
	}

	@Override
	public void initSend() {
		SignalOutputStream sos = getSignalOutputStream();
		try {
			for (int i = 0; i < values.length; i++) {
				sos.writeU32(values[i]);
			}
			sos.flush();
		} catch (IOException ioe) {
			// An IOException is only logged, not rethrown, so the caller is not told that the
			// write failed.
			MessageLog.traceError(this.getClass(), "Not able to write signal to stream", ioe);
		}
	}
}
