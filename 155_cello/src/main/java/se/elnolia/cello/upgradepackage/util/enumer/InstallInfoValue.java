package se.elnolia.cello.upgradepackage.util.enumer;

/**
 * The info values of the action result of an install action.
 */
public class InstallInfoValue extends ActionResultDataInfoValue
{
    public static final InstallInfoValue Unspecified = new InstallInfoValue(1);
    public static final InstallInfoValue ActionNotAllowed = new InstallInfoValue(9);
    public static final InstallInfoValue UCF_ValidationError = new InstallInfoValue(36);
    public static final InstallInfoValue InitUP_Error = new InstallInfoValue(37);
    public static final InstallInfoValue LACK_OF_DISK_SPACE_ON_C_DISK = new InstallInfoValue(40);
    public static final InstallInfoValue NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND = new InstallInfoValue(41);
    public static final InstallInfoValue NODE_DISK_ERROR_DETECTED_AT_DISK_HEALTH_CHECK = new InstallInfoValue(42);
    public static final InstallInfoValue CreationOfCV_Failed = new InstallInfoValue(8);
    public static final InstallInfoValue FTP_ServerIP_AddressError = new InstallInfoValue(13);
    public static final InstallInfoValue FTP_ServerNotAccessible = new InstallInfoValue(11);
    public static final InstallInfoValue InsufficientDiskSpaceForLoadModules = new InstallInfoValue(12);
    public static final InstallInfoValue InstallationManuallyCancelled = new InstallInfoValue(10);
    public static final InstallInfoValue MaxNoOfCVsWillBeExceeded = new InstallInfoValue(4);
    public static final InstallInfoValue NotEnoughWithDiskSpaceForCVs = new InstallInfoValue(3);
    public static final InstallInfoValue DeltaInstallMergeError = new InstallInfoValue(14);

    protected InstallInfoValue(int aValue)
    {
	super(aValue);
    }
}
