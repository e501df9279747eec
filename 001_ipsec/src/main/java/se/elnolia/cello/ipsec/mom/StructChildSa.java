/*
 * Builds child SA structs. createStruct boxes the three int codes and places all six values in a
 * StructImpl, pairing each one with ELEMENT_NAMES by position.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructChildSa {

    public static final String ENCRYPTION_ALGORITHM = "encryptionAlgorithm";
    public static final String LOCAL_TRAFFIC_SELECTORS = "localTrafficSelectors";
    public static final String DIRECTION = "direction";
    public static final String REMOTE_TRAFFIC_SELECTORS = "remoteTrafficSelectors";
    public static final String INTEGRITY_ALGORITHM = "integrityAlgorithm";
    public static final String SPI_VALUE = "spiValue";

    /**
     * This order must match the values array in createStruct, since elements pair by index. The
     * names here are literals, so renaming an element means editing both this array and its
     * constant.
     */
    public static String[] ELEMENT_NAMES = new String[]{"encryptionAlgorithm",
        "localTrafficSelectors", "direction", "remoteTrafficSelectors", "integrityAlgorithm",
        "spiValue"};

    public static Struct createStruct(int encryptionAlgorithm,  String localTrafficSelectors, int direction,
                                      String remoteTrafficSelectors, int integrityAlgorithm, String spiValue) {

        // The int codes are boxed as Integer, while both selectors and spiValue go in as given,
        // with no check.
        Object[] values  = new Object[]{new Integer(encryptionAlgorithm), localTrafficSelectors, new Integer(direction),remoteTrafficSelectors, new Integer(integrityAlgorithm), spiValue };
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
