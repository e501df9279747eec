/*
 * Sends the managed element's user label and logical name as two signed-byte arrays, user label
 * first. The arrays are stored as given and written unchanged. toString turns them into readable
 * trace text and is only called when parameter tracing is enabled.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;

import se.elnolia.cello.support.debug.trace.LogHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Used for indicating the managed element configuration.<br>
 */
public class OmfPmConfigInd extends AbstractPmOutSignal {
	/** The unique key of this signal. */
	private static final int SIGNAL_NUMBER = 23232524;
	private static final Class THIS_CLASS = OmfPmConfigInd.class;
	private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
	private final byte[] manageElementUserLabel;
	private final byte[] manageElementLogicalName;

	/**
	 * Default constructor
	 * 
	 */
	public OmfPmConfigInd(byte[] manageElementUserLabel, byte[] manageElementLogicalName) {
		super("OmfPmConfigInd", SIGNAL_NUMBER);
		this.manageElementUserLabel = manageElementUserLabel;
		this.manageElementLogicalName = manageElementLogicalName;
	}

	public void initSend(final SignalOutputStream out) throws IOException {
		if (LogHelper.traceParamEnabled(THIS_CLASS)) {
			logger.traceParam(THIS_CLASS, "Parameters for signal OmfPmConfigInd: " + this.toString());
		}

		// Each array is written whole, including any zero bytes that toString leaves out.
		out.writeS8Array(manageElementUserLabel);
		out.writeS8Array(manageElementLogicalName);
	}

	public String toString() {

		final StringBuffer strBuf = new StringBuffer(90);
		strBuf.append("SignalNo = ").append(SIGNAL_NUMBER);
		strBuf.append("; ManageElementUserLabel = ");
		// Each byte is masked to the range 0 to 255 and appended as that char, and zero bytes are
		// skipped, so {65, 0, 66} prints "AB". A null array throws NullPointerException here.
		for (int i = 0; i < manageElementUserLabel.length; i++) {
			final char c = (char)(manageElementUserLabel[i] & 0xff);
			if (c != 0) {
				strBuf.append(c);
			}
		}
		strBuf.append("; ManageElementLogicalName = ");
		for (int i = 0; i < manageElementLogicalName.length; i++) {
			final char c = (char)(manageElementLogicalName[i] & 0xff);
			if (c != 0) {
				strBuf.append(c);
			}
		}
		return strBuf.toString();
	}

}
