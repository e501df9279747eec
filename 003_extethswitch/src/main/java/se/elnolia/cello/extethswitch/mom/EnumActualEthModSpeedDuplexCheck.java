/*
 * Collects all four EnumActualEthModSpeedDuplex codes, 0 through 3 in ascending order, into
 * VALUES_ARRAY.
 */
package se.elnolia.cello.extethswitch.mom;

public class EnumActualEthModSpeedDuplexCheck {

    public static final int VALUES_ARRAY[] = { EnumActualEthModSpeedDuplex.NO_LINK, EnumActualEthModSpeedDuplex.ETH_1_GB_FULL,
            EnumActualEthModSpeedDuplex.ETH_10_GB_FULL, EnumActualEthModSpeedDuplex.ETH_40_GB_FULL };

}
