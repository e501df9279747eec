package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values for GpsSyncRef.observationPoint attribute
 * 
 * This enumeration defines GPS initialization states.
 */
public class EnumObservationPointCheck {
    /**
     * Lists every allowed observationPoint code; keep it in step with EnumObservationPoint.
     */
    public final static int[] VALUES_ARRAY = new int[] { EnumObservationPoint.SURVEY,
            EnumObservationPoint.POSITION_HOLD };
}
