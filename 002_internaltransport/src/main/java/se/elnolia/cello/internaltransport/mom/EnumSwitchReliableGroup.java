/*
 * Integer codes 1 to 3 for physical link status: working, protecting, or undefined.
 */
package se.elnolia.cello.internaltransport.mom;

public interface EnumSwitchReliableGroup {
    public static final int PHYSICAL_LINK_STATUS_WORKING = 1;
    public static final int PHYSICAL_LINK_STATUS_PROTECTING = 2;
    public static final int PHYSICAL_LINK_STATUS_UNDEFINED = 3;
}
