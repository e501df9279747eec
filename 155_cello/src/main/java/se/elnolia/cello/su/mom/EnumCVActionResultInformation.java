/*
 * Names the detail codes for a configuration version action result as contiguous int constants
 * from 0 to 30, with no gaps or duplicates, so each code maps to exactly one name.
 */
package se.elnolia.cello.su.mom;

/**
 * Holds only constants, so implementing it merely brings these names into scope.
 */
public interface EnumCVActionResultInformation {

    // region enumer members
    public static final int CORE_CENTRAL_MP_POSITION_NOT_MATCHING = 0;
    public static final int CV_BACKUP_NOT_FOUND = 1;
    public static final int CV_IS_DAMAGED = 2;
    public static final int CV_IS_INCOMPLETE = 3;
    public static final int CV_IS_INVALID_FOR_BACKUP = 4;
    public static final int CV_NAME_ALREADY_EXISTS = 5;
    public static final int CV_IS_NOT_FOUND = 6;
    public static final int FORMAT_OF_IP_ADDRESS_IS_FAULTY = 7;
    public static final int FTP_ACCESS_OR_TRANSFER_FAILED = 8;
    public static final int FTP_SERVER_IS_NOT_ACCESSIBLE = 9;
    public static final int HARDWARE_IS_INCOMPATIBLE = 10;
    public static final int HARDWARE_SOFTWARE_IS_INCOMPATIBLE = 11;
    /**
     * INSUFFICIENT_DISKSPACE_ON_NODE (12) and INSUFFICIENT_DISKSPACE_ON_FTP (21) are separate
     * codes, so callers can tell which side ran out of space.
     */
    public static final int INSUFFICIENT_DISKSPACE_ON_NODE = 12;
    public static final int MAX_NUMBER_OF_CVS_WILL_BE_EXCEEDED = 13;
    public static final int NETWORK_CONFIGURATION_MISMATCH_FOR_IP_ATM = 14;
    public static final int UNKNOWN_NODE_IDENTITY = 15;
    public static final int UNSPECIFIED = 16;
    public static final int UPGRADE_PACKAGE_IS_CORRUPTED = 17;
    public static final int UPGRADE_PACKAGE_IS_MISSING = 18;
    public static final int ILLEGAL_VALUE_RECEIVED_IN_INPUT_PARAMETER = 19;
    public static final int CV_BACKUP_NAME = 20;
    public static final int INSUFFICIENT_DISKSPACE_ON_FTP = 21;
    public static final int CV_IS_INVALID_FOR_RESTORE = 22;
    public static final int CV_IS_NOT_CONNECTED_TO_AN_UPGRADE_PACKAGE = 23;
    public static final int RESTORE_MANUALLY_CANCELLED = 24;
    /**
     * These four codes come in allowed and not-allowed pairs: 25 and 26 for restore, 27 and 28 for
     * forced restore.
     */
    public static final int ACTION_RESTORE_IS_ALLOWED = 25;
    public static final int ACTION_RESTORE_IS_NOT_ALLOWED = 26;
    public static final int ACTION_FORCED_RESTORE_IS_ALLOWED = 27;
    public static final int ACTION_FORCED_RESTORE_IS_NOT_ALLOWED = 28;
    /**
     * PARTLY_MATCHING (29) is the partial case of the NOT_MATCHING code 0, added at the end
     * instead of next to it, so the values do not follow any grouping.
     */
    public static final int CORE_CENTRAL_MP_POSITION_PARTLY_MATCHING = 29;
    /**
     * Code 30 covers a plain IP network configuration mismatch, kept apart from code 14, which
     * covers the IP_ATM mismatch.
     */
    public static final int NETWORK_CONFIGURATION_MISMATCH_FOR_IP = 30;

    // end region
}
