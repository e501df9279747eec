/*
 * Inbound signal that the base class fills by calling initReceive. That method reads a 32-bit
 * scanner id followed by an eight-byte trace reference, and the getters expose those values
 * afterwards. toString renders the reference as sixteen hex digits.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.support.debug.trace.LogHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class OmfPmActivateUeTraceScannerInd extends AbstractPmInSignal {

	private static final Class THIS_CLASS = OmfPmActivateUeTraceScannerInd.class;
	private static final int SIGNAL_NUMBER = 23232530;
	private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

	/**
	 * Scanner id
	 */
	private int scannerId;

	/**
	 * Trace ref
	 */
	private byte[] traceRef;

	/**
	 * Returns id for this scanner.
	 * 
	 * @return ScannerId
	 */
	public int getScannerId() {
		return scannerId;
	}

	/**
	 * 
	 * @return trace ref
	 */
	public byte[] getTraceRef() {
		return traceRef;
	}

	public OmfPmActivateUeTraceScannerInd() {
		super("OmfPmActivateUeTraceScannerInd", SIGNAL_NUMBER);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.lte.rbs.omf.pmproxy.AbstractPmInSignal#initReceive(enea.ose.io.SignalInputStream)
	 */
	@Override
	protected boolean initReceive(final SignalInputStream inputStream) throws IOException {
		// These reads must match the sender's layout: scanner id first, then exactly eight signed
		// bytes. Until this runs, the getters return 0 and null.
		scannerId = inputStream.readS32();
		traceRef = inputStream.readS8Array(8);

		if (LogHelper.traceParamEnabled(THIS_CLASS)) {
			logger.traceParam(THIS_CLASS, "Parameters for signal OmfPmActivateUeTraceScannerInd: " + toString());
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer(80);
		buffer.append("SignalNo = ").append(SIGNAL_NUMBER);
		buffer.append(" ScannerId = ").append(scannerId);

		final char[] hex = "0123456789ABCDEF".toCharArray();
		final char[] buf = new char[16];
		for (int i = 0; i < traceRef.length; i++) {
			// Masking undoes sign extension so the index stays within 0 to 15. For example, a byte
			// of -1 gives a high nibble of 15 and a low nibble of 15, written as "FF".
			buf[2 * i] = hex[(traceRef[i] & 0xF0) >>> 4];
			buf[2 * i + 1] = hex[traceRef[i] & 0x0F];
		}

		buffer.append(" TraceRef = ").append(buf);

		return buffer.toString();
	}
}
