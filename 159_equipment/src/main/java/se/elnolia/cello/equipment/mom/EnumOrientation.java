package se.elnolia.cello.equipment.mom;

/**
 * Only 0 and 1 are defined. A zero-initialised int field reads as VERTICAL.
 */
public interface EnumOrientation {

    /** The subrack is at vertical orientation. */
    public static final int VERTICAL = 0;

    /** The subrack is at horizontal orientation. */
    public static final int HORIZONTAL = 1;

}
