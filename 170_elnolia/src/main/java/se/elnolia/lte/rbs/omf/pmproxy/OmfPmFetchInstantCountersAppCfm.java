/*
 * Receives one batch of instant counter data: an end-of-data flag, a triplet count, then that many
 * [counterId, froId, value] triplets of 32-bit ints, stored flat in counterData. The index getters
 * map triplet i to slots 3i, 3i+1 and 3i+2, and the top bit of each value slot marks a suspect
 * reading. Call the getters only after initReceive, with indices below getNoOfCounterDataTriplets.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;
import java.util.Arrays;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Used for indicating the instant counter confirmation.<br>
 */
public class OmfPmFetchInstantCountersAppCfm extends AbstractPmInSignal {
    /** The unique key of this signal. */
    private static final int SIGNAL_NUMBER = 23232529;
    private static final Class THIS_CLASS = OmfPmFetchInstantCountersAppCfm.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private boolean endOfData;
    private int counterDataLength;
    private int[] counterData;

    /**
     * Default constructor
     */
    public OmfPmFetchInstantCountersAppCfm() {
        super("OmfPmFetchInstantCountersAppCfm", SIGNAL_NUMBER);
    }

    /**
     * Getter for the froId of counter data triplet index
     * 
     * @param index
     */
    public int getFroId(int index) {
        return counterData[(index * 3) + 1];
    }

    /**
     * Getter for the inner variable endOfData
     */
    public boolean isEndOfData() {
        return endOfData;
    }

    /**
     * Getter for the inner variable counterDataLength
     */
    public int getNoOfCounterDataTriplets() {
        return counterDataLength;
    }

    /**
     * Getter for the array counterData
     * 
     * @param index
     */
    public int getCounterId(int index) {
        return counterData[index * 3];
    }

    /**
     * Clears the suspect bit, so a raw 0x80000005 returns 5, while isSuspect returns true for the
     * same triplet.
     */
    public int getCounterDataValue(int index) {
        return counterData[(index * 3) + 2] & 0x7FFF_FFFF;
    }

    public boolean isSuspect(int index) {
        return (counterData[(index * 3) + 2] & 0x8000_0000) == 0x8000_0000;
    }

    protected boolean initReceive(final SignalInputStream in) throws IOException {
        endOfData = (in.readS8() != 0);
        final int length = in.readS32();
        // The Integer.MAX_VALUE / 3 bound keeps the later length * 3 products from overflowing;
        // negative counts are rejected as well.
        if (length < 0 || length > Integer.MAX_VALUE / 3) {
            throw new IOException("Invalid counter data length: " + length);
        }
        // Starts with room for at most 1024 triplets and grows only as triplets actually arrive,
        // so a large claimed count reserves no memory up front. For length 3000, the array grows
        // to 2048 triplets at i = 1024 and to 3000 at i = 2048, always ending at exactly length *
        // 3.
        int[] data = new int[Math.min(length, 1024) * 3];
        for (int i = 0; i < length; i++) {
            if (i * 3 == data.length) {
                data = Arrays.copyOf(data, Math.min(length, i * 2) * 3);
            }
            data[i * 3] = in.readS32();
            data[(i * 3) + 1] = in.readS32();
            data[(i * 3) + 2] = in.readS32();
        }
        // Both fields are set only after every triplet has been read, so an IOException partway
        // through keeps the previous count and data together. endOfData, however, is already
        // overwritten at that point.
        counterDataLength = length;
        counterData = data;
        logger.traceParam(THIS_CLASS, "Parameters for signal OmfPmFetchInstantCountersAppCfm: "
                + this.toString());

        return true;
    }

    public String toString() {
        final StringBuffer strBuf = new StringBuffer(120);
        strBuf.append("SignalNo = ").append(SIGNAL_NUMBER);
        strBuf.append(" froId = ");
        if (counterDataLength > 0) {
            strBuf.append(getFroId(0));
        } else {
            strBuf.append("N/A");
        }
        strBuf.append(" counterDataLenght = ").append(counterDataLength);
        strBuf.append(" counterData [counterId, froId, value] = ");
        if (counterDataLength == 0) {
            strBuf.append("[").append("<noCounterData>").append("]");
        } else {
            for (int i = 0; i < counterDataLength; i++) {
                strBuf.append(" [");
                strBuf.append(counterData[i * 3]).append(",");
                strBuf.append(counterData[(i * 3) + 1]).append(",");
                // Suspect entries print "<suspect>" in place of the value. Other entries print the
                // raw slot, which equals getCounterDataValue because the top bit is clear.
                if (isSuspect(i)) {
                    strBuf.append(" <suspect> ]");
                } else {
                    strBuf.append(counterData[(i * 3) + 2]).append("]");
                }
            }
        }
        strBuf.append(" endOfData = ").append(endOfData);
        return strBuf.toString();
    }

}
