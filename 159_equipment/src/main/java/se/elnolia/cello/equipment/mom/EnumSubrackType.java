package se.elnolia.cello.equipment.mom;

/**
 * Only 0 and 1 are defined. A zero-initialised int field reads as HUB.
 */
public interface EnumSubrackType {

    /**
     *  A Subrack containing a Hub
     * 
     */
    public static final int HUB = 0;

    /**
     *  A Subrack containing other equipment than a hub
     * 
     */
    public static final int DEVICE = 1;

}
