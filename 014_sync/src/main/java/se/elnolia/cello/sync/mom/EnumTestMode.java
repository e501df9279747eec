package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values for Synchronization.testMode attribute
 * 
 * Forces the system to lock to a specified network reference (test mode).
 */
public interface EnumTestMode {
    /**
     * Codes for Synchronization.get/setTestMode; only 1 forces locking to a reference.
     */
    public static final int DISABLED = 0;

    public static final int ALWAYS_LOCK_TO_REF = 1;

}
