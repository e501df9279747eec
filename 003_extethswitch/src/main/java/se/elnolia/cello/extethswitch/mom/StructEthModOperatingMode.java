/*
 * Builds the two-element operating-mode Struct of autoNegotiation and configuredSpeedDuplex, and
 * publishes the element names and default values in matching order.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructEthModOperatingMode {

    public static final String AUTO_NEGOTIATION = "autoNegotiation";

    public static final boolean AUTO_NEGOTIATION_DEFAULT = false;

    public static final String CONFIGURED_SPEED_DUPLEX = "configuredSpeedDuplex";

    public static String[] ELEMENT_NAMES = { AUTO_NEGOTIATION, CONFIGURED_SPEED_DUPLEX };
    /**
     * The defaults line up by index with ELEMENT_NAMES: autoNegotiation is false and
     * configuredSpeedDuplex is the ETH_10_GB_FULL constant of EnumEthModSpeedDuplex.
     */
    public static Object[] ELEMENT_DEFAULTVALUES = { Boolean.valueOf(AUTO_NEGOTIATION_DEFAULT),
            new Integer(EnumEthModSpeedDuplex.ETH_10_GB_FULL) };

    public static Struct createStruct(boolean autoNegotiation, int configuredSpeedDuplex) {

        // The values must stay in the same order as ELEMENT_NAMES.
        Object[] values = { new Boolean(autoNegotiation), new Integer(configuredSpeedDuplex) };

        return new StructImpl(ELEMENT_NAMES, values);
    }
}
