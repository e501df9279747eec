/*
 * Gives the results of an install action a fixed set of typed info values, each built once when
 * the class loads from an EnumInformation code. The constants are the only instances this class
 * makes itself; the protected constructor leaves further values to subclasses and to this package.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.mom.commondefinitions.EnumInformation;

/**
 * The info values of the action result of an install action.
 */
public class InstallInfoValue extends ActionResultDataInfoValue
{
    public static final InstallInfoValue Unspecified = new InstallInfoValue(EnumInformation.UNSPECIFIED);
    public static final InstallInfoValue ActionNotAllowed = new InstallInfoValue(EnumInformation.ACTION_NOT_ALLOWED);
    public static final InstallInfoValue UCF_ValidationError = new InstallInfoValue(EnumInformation.UCF_VALIDATION_ERROR);
    public static final InstallInfoValue InitUP_Error = new InstallInfoValue(EnumInformation.INIT_UP_ERROR);
    public static final InstallInfoValue LACK_OF_DISK_SPACE_ON_C_DISK = new InstallInfoValue(EnumInformation.LACK_OF_DISK_SPACE_ON_C_DISK);
    /**
     * The Java name differs from its code: it wraps
     * NO_NODE_TYPE_LIST_FOUND_THAT_MATCHES_USED_PIUS, so search for that code when tracing where
     * it is set.
     */
    public static final InstallInfoValue NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND = new InstallInfoValue(EnumInformation.NO_NODE_TYPE_LIST_FOUND_THAT_MATCHES_USED_PIUS);
    /**
     * Wraps DISK_HEALTH_CHECK_FAILURE under a name that says the disk error was found by the
     * health check.
     */
    public static final InstallInfoValue NODE_DISK_ERROR_DETECTED_AT_DISK_HEALTH_CHECK = new InstallInfoValue(EnumInformation.DISK_HEALTH_CHECK_FAILURE);
    public static final InstallInfoValue CreationOfCV_Failed = new InstallInfoValue(EnumInformation.CREATION_OF_CV_FAILED);
    public static final InstallInfoValue FTP_ServerIP_AddressError = new InstallInfoValue(EnumInformation.FTP_SERVER_IP_ADDR_ERROR);
    public static final InstallInfoValue FTP_ServerNotAccessible = new InstallInfoValue(EnumInformation.FTP_SERVER_NOT_ACCESSIBLE);
    public static final InstallInfoValue InsufficientDiskSpaceForLoadModules = new InstallInfoValue(EnumInformation.INSUF_DISK_FOR_LMS);
    public static final InstallInfoValue InstallationManuallyCancelled = new InstallInfoValue(EnumInformation.INST_MANUALLY_CANCELLED);
    /**
     * This and the next constant use the same codes as VerifyInfoValue's
     * MaximumNumberOfCVsWillBeExceeded and NotEnoughAvailableDiskSpace, yet they are different
     * objects, so a reference check tells an install result from a verify result.
     */
    public static final InstallInfoValue MaxNoOfCVsWillBeExceeded = new InstallInfoValue(EnumInformation.MAX_NO_CV_WILL_BE_EXCEEDED);
    public static final InstallInfoValue NotEnoughWithDiskSpaceForCVs = new InstallInfoValue(EnumInformation.NOT_ENOUGH_AVAIL_DISK_SPACE);
    public static final InstallInfoValue DeltaInstallMergeError = new InstallInfoValue(EnumInformation.DELTA_INSTALL_MERGE_ERROR);

    /**
     * Protected, so code outside this package can add values only through a subclass.
     */
    protected InstallInfoValue(int aValue)
    {
	super(aValue);
    }
}
