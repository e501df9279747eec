/*
 * Speed/duplex codes: 0 for no link, then 1, 2 and 3 for 1, 10 and 40 Gb full.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumActualEthModSpeedDuplex {

    public final static int NO_LINK = 0;
    public final static int ETH_1_GB_FULL = 1;
    public final static int ETH_10_GB_FULL = 2;
    public final static int ETH_40_GB_FULL = 3;
}
