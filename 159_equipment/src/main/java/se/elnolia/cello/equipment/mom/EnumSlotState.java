package se.elnolia.cello.equipment.mom;

/**
 * Values 0 to 2. A zero-initialised int field reads as FREE.
 */
public interface EnumSlotState {

    /**
     * The slot is available for insertion of a PIU.
     * 
     */
    public static final int FREE = 0;

    /**
     * A PIU is physically inserted in the slot.
     * 
     */
    public static final int USED = 1;

    /**
     * The slot is covered by another PIU.
     * 
     */
    public static final int COVERED_BY_PIU = 2;

}
