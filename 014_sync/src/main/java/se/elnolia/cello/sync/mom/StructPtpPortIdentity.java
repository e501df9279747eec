package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Defines the struct format for PacketFrequencySyncRef.ptpOwnPortIdentity
 * attribute
 */
public abstract class StructPtpPortIdentity {
    // Struct element names
    public static final String CLOCK_IDENTITY = "clockIdentity";

    public static final String PTP_PORT_NUMBER = "ptpPortNumber";

    /**
     * The order must match the values array in createStruct: clockIdentity first, then
     * ptpPortNumber.
     */
    public static String[] ELEMENT_NAMES = new String[] { CLOCK_IDENTITY, PTP_PORT_NUMBER };

    /**
     * Factory method for creating struct instances of type
     * StructPtpPortIdentity
     * 
     * @return Newly constructed struct instance.
     */
    public static Struct createStruct(String clockIdentity, int ptpPortNumber) {
        // ptpPortNumber is boxed so it can sit in the Object array beside the string.
        Object[] values = new Object[] { clockIdentity, new Integer(ptpPortNumber) };
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
