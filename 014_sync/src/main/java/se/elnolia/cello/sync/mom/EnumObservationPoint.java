package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values for GpsSyncRef.observationPoint attribute
 * 
 * This enumeration defines GPS initialization states.
 */
public interface EnumObservationPoint {
    /**
     * Codes from GpsSyncRef.getObservationPoint; EnumObservationPointCheck.VALUES_ARRAY lists them
     * again.
     */
    public static final int SURVEY = 0;

    public static final int POSITION_HOLD = 1;

}
