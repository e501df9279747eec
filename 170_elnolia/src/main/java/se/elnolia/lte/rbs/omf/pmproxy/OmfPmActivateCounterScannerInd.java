/*
 * Outbound signal that sends a counter scanner's counter ids. Four header values come first: the
 * scanner id, the end-of-data value and the two counts. Each is written as a signed 32-bit integer
 * in that order, followed by the id array. All five values are set at construction and never
 * change.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;

import se.elnolia.cello.support.debug.trace.LogHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class OmfPmActivateCounterScannerInd extends AbstractPmOutSignal {

	private static final Class THIS_CLASS = OmfPmActivateCounterScannerInd.class;
	private static final int SIGNAL_NUMBER = 23232516;
	private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

	public static final int MAX_NO_OF_COUNTERS = 15750;

	final private int scannerId;
	final private int endOfData;
	final private int noOfCounters;
	final private int noOfCountersInSignal;
	final private int[] counterIds;

	public OmfPmActivateCounterScannerInd(final int scannerId, final int endOfData, final int noOfCounters,
			final int noOfCountersInSignal, final int[] counterIds) {
		super("OmfPmActivateCounterScannerInd", SIGNAL_NUMBER);
		this.scannerId = scannerId;
		this.endOfData = endOfData;
		this.noOfCounters = noOfCounters;
		this.noOfCountersInSignal = noOfCountersInSignal;
		this.counterIds = counterIds;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.lte.rbs.omf.pmproxy.AbstractPmOutSignal#initSend(enea.ose.io.SignalOutputStream)
	 */
	@Override
	public void initSend(final SignalOutputStream out) throws IOException {
		if (LogHelper.traceParamEnabled(THIS_CLASS)) {
			logger.traceParam(THIS_CLASS, "Parameters for signal OmfPmActivateCounterScannerInd: " + toString());
		}

		out.writeS32(scannerId);
		out.writeS32(endOfData);
		out.writeS32(noOfCounters);
		out.writeS32(noOfCountersInSignal);
		// A null array leaves the signal with only the four header values. Otherwise the whole
		// array is written regardless of noOfCountersInSignal, which is sent only as a header
		// value.
		if (counterIds != null) {
			out.writeS32Array(counterIds);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer(100);
		buffer.append("SignalNo = ").append(SIGNAL_NUMBER);
		buffer.append(" ScannerId = ").append(scannerId);
		buffer.append(" EndOfData = ").append(endOfData);
		buffer.append(" NoOfCounters = ").append(noOfCounters);
		buffer.append(" NoOfCountersInSignal = ").append(noOfCountersInSignal);
		buffer.append(" CounterIds = {");
		// Lists exactly noOfCountersInSignal ids, not the array length. For example, a count of 3
		// over {7, 8, 9, 10} prints "{7, 8, 9}", while initSend still writes all four.
		for (int i = 0; i < noOfCountersInSignal; i++) {
			buffer.append(counterIds[i]);
			if (i < noOfCountersInSignal - 1) {
				buffer.append(", ");
			}
		}
		buffer.append('}');

		return buffer.toString();
	}
}
