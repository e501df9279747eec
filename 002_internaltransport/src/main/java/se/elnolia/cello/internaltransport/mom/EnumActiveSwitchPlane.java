/*
 * Integer codes 0 to 3 naming the active switch plane: A, B, both, or unknown.
 */
package se.elnolia.cello.internaltransport.mom;

public interface EnumActiveSwitchPlane {
    public static final int SWITCH_PLANE_A = 0;
    public static final int SWITCH_PLANE_B = 1;
    public static final int SWITCH_PLANE_BOTH = 2;
    public static final int SWITCH_PLANE_UNKNOWN = 3;
}
