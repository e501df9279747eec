/*
 * Integer codes for duplex mode: 0 is half duplex, 1 is full duplex.
 */
package se.elnolia.cello.equipment.mom;

public interface EnumMauDuplexMode {

    public static final int HALF_DUPLEX = 0;

    public static final int FULL_DUPLEX = 1;

}
