package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values for GpsSyncRef.gpsRefState attribute
 * 
 * State of the gps reference.
 */
public interface EnumGpsRefState {
    /**
     * Codes returned by GpsSyncRef.getGpsRefState; 0 means HW_FAULT, and OK is 1.
     */
    public static final int HW_FAULT = 0;

    public static final int OK = 1;

    public static final int NO_TIME = 2;

    public static final int NO_MESSAGES = 3;

    public static final int UNEXPECTED_MESSAGES = 4;

    public static final int LOSS_OF_1_PPS_SIGNAL = 5;

}
