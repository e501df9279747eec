/*
 * Codes 1 to 3 for 1, 10 and 40 Gb full, with VALUES_ARRAY listing all three; unlike the
 * actual-speed codes, there is no 0.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumEthModSpeedDuplex {

    public final static int ETH_1_GB_FULL = 1;
    public final static int ETH_10_GB_FULL = 2;
    public final static int ETH_40_GB_FULL = 3;
    public final static int[] VALUES_ARRAY = { ETH_1_GB_FULL, ETH_10_GB_FULL, ETH_40_GB_FULL };
}
