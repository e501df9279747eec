package se.elnolia.cello.su.mom;

/**
 * There are three levels, with ENABLED_WITH_LIMITATIONS at 1 between DISABLED and FULLY_ENABLED.
 */
public interface EnumSendLogs {

    // region enumer members
    public static final int DISABLED = 0;
    public static final int ENABLED_WITH_LIMITATIONS = 1;
    public static final int FULLY_ENABLED = 2;
    // end region
}
