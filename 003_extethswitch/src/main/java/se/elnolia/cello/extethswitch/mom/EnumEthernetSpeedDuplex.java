/*
 * Six speed/duplex codes, 1 to 6, alternating half then full duplex for 10, 100 and 1000 Mb, so
 * every odd code is half duplex.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumEthernetSpeedDuplex {

    public final static int ETH_10_MB_HALF = 1;
    public final static int ETH_10_MB_FULL = 2;
    public final static int ETH_100_MB_HALF = 3;
    public final static int ETH_100_MB_FULL = 4;
    public final static int ETH_1000_MB_HALF = 5;
    public final static int ETH_1000_MB_FULL = 6;
}
