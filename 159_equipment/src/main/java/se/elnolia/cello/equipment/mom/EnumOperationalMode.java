package se.elnolia.cello.equipment.mom;

/**
 * Only 0 and 1 are defined. A zero-initialised int field reads as PASSIVE.
 */
public interface EnumOperationalMode {

    /** Passive mode. */
    public static final int PASSIVE = 0;

    /** Active mode. */
    public static final int ACTIVE = 1;

}
