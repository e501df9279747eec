package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values for Synchronization.degradationIsFault
 * attribute
 * 
 * Determines whether degradation is seen as an alarmable fault.
 */
public interface EnumFaultCriteria {
    /**
     * Codes for Synchronization.get/setDegradationIsFault; 1 raises alarms on degradation.
     */
    public static final int DEGR_NOT_FAULT = 0;

    public static final int DEGR_IS_FAULT = 1;

}
