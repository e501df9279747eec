/*
 * Builds an operating-mode Struct with autoNegotiation and configuredSpeedDuplex elements. Unlike
 * StructEthModOperatingMode, its autoNegotiation default is true and it has no default-values
 * array.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructOperatingMode {

    public static final String AUTO_NEGOTIATION = "autoNegotiation";

    public static final boolean AUTO_NEGOTIATION_DEFAULT = true;

    public static final String CONFIGURED_SPEED_DUPLEX = "configuredSpeedDuplex";

    public static String[] ELEMENT_NAMES = { AUTO_NEGOTIATION, CONFIGURED_SPEED_DUPLEX };

    public static Struct createStruct(boolean autoNegotiation, int configuredSpeedDuplex) {

        // The values are boxed in the same order as ELEMENT_NAMES, which StructImpl receives
        // alongside them.
        Object[] values = { new Boolean(autoNegotiation), new Integer(configuredSpeedDuplex) };

        return new StructImpl(ELEMENT_NAMES, values);
    }
}
