package se.elnolia.cello.su.mom;

/**
 * These are plain int constants, not a Java enum, so nothing here rejects values outside 0 to 2.
 */
public interface EnumCVAutoConfigurationInformation {

    // region enumer members
    public static final int OFF = 0;
    public static final int ON = 1;
    public static final int AS_CONFIGURED = 2;

    // end region
}
