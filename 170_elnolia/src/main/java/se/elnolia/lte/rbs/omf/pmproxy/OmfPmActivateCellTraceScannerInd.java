/*
 * Outbound signal that carries a cell trace scanner's settings. The values are fixed at
 * construction, and initSend, which the base class calls before it flushes, writes them in a fixed
 * binary layout. The hex trace id becomes at most eight bytes, and the cell, address and event
 * lists are padded with zeros to fixed slot counts. toString shortens the integer lists for
 * tracing.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;

import se.elnolia.cello.support.debug.trace.LogHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.pmevent.OmfPmEvents;

public class OmfPmActivateCellTraceScannerInd extends AbstractPmOutSignal {

	private static final Class THIS_CLASS = OmfPmActivateCellTraceScannerInd.class;
	private static final int SIGNAL_NUMBER = 23232522;
	private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

	final private String traceId;

	final private int scannerId;

	final private int ueFraction;

	final private boolean asn1;

	final private int noOfCells;

	final private int[] cells;

	final private int ipAddressLength;

	final private char[] ipAddress;

	final private int port;

	final private int outPutMode;

	final private int noOfEvents;

	final private int[] eventIds;

	public OmfPmActivateCellTraceScannerInd(final String traceId, final int scannerId, final int ueFraction,
			final int port, final int outPutMode, final boolean asn1, final int[] cellArray, final int ipAddressLength,
			final char[] ipAddress, final int[] eventIdArray) {
		super("OmfPmActivateCellTraceScannerInd", SIGNAL_NUMBER);
		this.traceId = traceId;
		this.scannerId = scannerId;
		this.ueFraction = ueFraction;
		this.port = port;
		this.outPutMode = outPutMode;
		this.asn1 = asn1;
		this.noOfCells = cellArray.length;
		this.cells = cellArray;
		this.ipAddressLength = ipAddressLength;
		this.ipAddress = ipAddress;
		this.noOfEvents = eventIdArray.length;
		this.eventIds = eventIdArray;
	}

	/**
	 * @see se.elnolia.lte.rbs.omf.pmproxy.AbstractPmOutSignal#initSend(enea.ose.io.SignalOutputStream)
	 */
	@Override
	public void initSend(final SignalOutputStream out) throws IOException {

		if (LogHelper.traceParamEnabled(THIS_CLASS)) {
			logger.traceParam(THIS_CLASS, "Parameters for signal OmfPmActivateCellTraceScannerInd: " + toString());
		}

		// The order and widths of these writes form the layout the receiver reads by position;
		// reordering a write or changing a width shifts every field after it.
		sendTraceId(out);
		out.writeS32(scannerId);
		out.writeU16(ueFraction);
		out.writeU16(port);
		out.writeU16(outPutMode);
		out.writeOSBOOLEAN(asn1);
		out.writeU32(noOfCells);
		sendCellList(out);
		out.writeU16(ipAddressLength);
		// Two zero bytes after the 16-bit length keep the layout expected before the 40-byte
		// address block.
		out.writeU16(0); // padding
		sendIpAddress(out);
		out.writeU32(noOfEvents);
		sendEventIdList(out);
		out.writeU16(0); // padding
	}

	/**
	 * Text representation of this signal content.
	 */
	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer(200);
		buffer.append("SignalNo = ").append(SIGNAL_NUMBER);
		buffer.append(" TraceId = ").append(traceId);
		buffer.append(" ScannerId = ").append(scannerId);
		buffer.append(" UeFraction = ").append(ueFraction);
		buffer.append(" Port = ").append(port);
		buffer.append(" OutPutMode = ").append(outPutMode);
		buffer.append(" ASN1 = ").append(asn1);
		buffer.append(" NoOfCells = ").append(noOfCells);
		buffer.append(" CELLs = {");
		buffer.append(convertIntegerList(cells));
		buffer.append("} IpAddressLength = ").append(ipAddressLength);
		buffer.append(" IpAddress = ").append(ipAddress);
		buffer.append(" NoOfEvents = ").append(noOfEvents);
		buffer.append(" Events = {");
		buffer.append(convertIntegerList(eventIds)).append('}');
		return buffer.toString();
	}

	/**
	 * Prints at most the first five entries and adds " ..." when more exist. For example, {1, 2,
	 * 3, 4, 5, 6, 7} gives "1, 2, 3, 4, 5 ...", exactly five entries gives no ellipsis, and an
	 * empty array gives an empty string.
	 */
	private String convertIntegerList(final int[] aList) {
		final StringBuffer strBuf = new StringBuffer(200);
		int loopLimit;

		if (aList.length < 5) {
			loopLimit = aList.length;
		} else {
			loopLimit = 5;
		}

		for (int i = 0; i < loopLimit; i++) {
			strBuf.append(aList[i]);
			if (i < loopLimit - 1)
				strBuf.append(", ");
		}

		if (aList.length > 5)
			strBuf.append(" ...");

		return strBuf.toString();
	}

	private void sendTraceId(final SignalOutputStream out) throws IOException {
		final byte bytes[] = convertTraceId(traceId);
		// A trace id that is too long throws before anything is written; the base class catches
		// and traces the IOException and skips the flush.
		if (bytes.length > 8) {
			throw new IOException("Attribute TraceId is too long! Maximum 8 Bytes allowed, actual length: "
					+ bytes.length);
		}
		// Shorter ids are placed at the start and padded with zeros: a 6-byte id fills slots 0 to
		// 5, and slots 6 and 7 stay 0.
		final byte sendBytes[] = new byte[8];
		System.arraycopy(bytes, 0, sendBytes, 0, bytes.length);
		out.writeS8Array(sendBytes);
	}

	private void sendEventIdList(final SignalOutputStream out) throws IOException {
		if (eventIds != null) {
			int i = 0;
			for (i = 0; i < eventIds.length; i++) {
				out.writeU16(eventIds[i]);
				logger.traceDebug(getClass(), "Event id: " + eventIds[i]);
			}

			// Fill the rest with 0
			for (; i < OmfPmEvents.pmEvents.length; i++) {
				out.writeU16(0);
			}
		}
	}

	private void sendIpAddress(final SignalOutputStream out) throws IOException {
		if (ipAddress != null) {
			int i = 0;
			for (i = 0; i < ipAddress.length; i++) {
				out.writeU8(ipAddress[i]);
			}

			// Append 0 to make it 40 in the signal
			for (; i < 40; i++) {
				out.writeU8(0);
			}
		}
	}

	private void sendCellList(final SignalOutputStream out) throws IOException {
		if (cells != null) {

			int i = 0;
			for (i = 0; i < cells.length; i++) {
				out.writeU32(cells[i]);
			}

			// Fill the rest with zeros up to 24 cells
			for (; i < 24; i++) {
				out.writeU32(0);
			}
		}
	}

	/**
	 * Reads the string as pairs of hex digits, one byte per pair, so "0A1B" gives {10, 27}. An odd
	 * trailing character is ignored because the byte count is length / 2.
	 */
	protected byte[] convertTraceId(final String s) {
		final char chars[] = s.toCharArray();
		final byte[] bytes = new byte[s.length() / 2];

		for (int i = 0; i < bytes.length; i++) {
			int b = Character.digit(chars[i * 2], 16) << 4 | Character.digit(chars[i * 2 + 1], 16);
			// Values above 127 are moved into the signed byte range; for example, "FF" gives 255
			// and then -1.
			if (b > 127) {
				b = b - 256;
			}
			bytes[i] = (byte) b;
		}

		return bytes;
	}
}
