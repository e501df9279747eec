/*
 * Numbers the invoked actions 0 to 7 in the same order as the int-returning actions declared on
 * ConfigurationVersion, from confirm restore through deactivate robust reconfiguration.
 */
package se.elnolia.cello.su.mom;

/**
 * Holds only constants, so each code's position is its only link to those action methods.
 */
public interface EnumCVInvokedAction {

    // region enumer members
    public static final int CONFIRM_RESTORE = 0;
    public static final int FORCED_RESTORE = 1;
    public static final int GET_FROM_FTP_SERVER = 2;
    public static final int PUT_TO_FTP_SERVER = 3;
    public static final int RESTORE = 4;
    public static final int VERIFY_RESTORE = 5;
    public static final int ACTIVATE_ROBUST_RECONFIGURATION = 6;
    public static final int DEACTIVATE_ROBUST_RECONFIGURATION = 7;

    // end region
}
