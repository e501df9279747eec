/*
 * Gives the results of a verify action a fixed set of typed info values, each built once when the
 * class loads from an EnumInformation code. The values cover faulty or unsupported hardware,
 * failed load module checks, CV limits, and the piu type, program, heap, pool and loader
 * consistency checks. The protected constructor leaves further values to subclasses and to this
 * package.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.mom.commondefinitions.EnumInformation;

/**
 * The info values of the action result of a verify action.
 */
public class VerifyInfoValue extends ActionResultDataInfoValue
{
    /**
     * A separate object from InstallInfoValue.Unspecified although both wrap
     * EnumInformation.UNSPECIFIED, so a reference comparison keeps verify and install results
     * apart.
     */
    public static final VerifyInfoValue Unspecified = new VerifyInfoValue(EnumInformation.UNSPECIFIED);
    public static final VerifyInfoValue FaultyPIU = new VerifyInfoValue(EnumInformation.FAULTY_PIU);
    public static final VerifyInfoValue NonSupportedPIU = new VerifyInfoValue(EnumInformation.NON_SUPPORTED_PIU);
    public static final VerifyInfoValue LoadModuleChecksumVerificationFailed = new VerifyInfoValue(EnumInformation.LM_CHECKSUM_VER_FAILED);
    /**
     * Shares its code with InstallInfoValue.MaxNoOfCVsWillBeExceeded; the next constant likewise
     * shares NOT_ENOUGH_AVAIL_DISK_SPACE with InstallInfoValue.NotEnoughWithDiskSpaceForCVs.
     */
    public static final VerifyInfoValue MaximumNumberOfCVsWillBeExceeded = new VerifyInfoValue(EnumInformation.MAX_NO_CV_WILL_BE_EXCEEDED);
    public static final VerifyInfoValue NotEnoughAvailableDiskSpace = new VerifyInfoValue(EnumInformation.NOT_ENOUGH_AVAIL_DISK_SPACE);
    public static final VerifyInfoValue UpgradeFromCurrentUpgradePackageNotAllowed = new VerifyInfoValue(EnumInformation.UPGRADE_FROM_CURRENT_UP_NOT_ALLOWED);
    public static final VerifyInfoValue LM_FilesNotInstalled = new VerifyInfoValue(EnumInformation.LM_FILES_NOT_INST);
    public static final VerifyInfoValue NotSupportedSubrackType = new VerifyInfoValue(EnumInformation.NOT_SUPPORTED_SUBRACK_TYPE);
    public static final VerifyInfoValue SlotsNotConnectedToSWA = new VerifyInfoValue(EnumInformation.SLOT_OF_PIU_NOT_CONNECTED_TO_SWA);
    /**
     * The Java name differs from its code: it wraps LM_TYPE_NOT_ALLOWED.
     */
    public static final VerifyInfoValue SWA_ConnectionsNotAllowed = new VerifyInfoValue(EnumInformation.LM_TYPE_NOT_ALLOWED);
    public static final VerifyInfoValue PiuTypeLoadlistInconsistent = new VerifyInfoValue(EnumInformation.PIUTYPE_LOADLIST_INCONSISTENT);
    public static final VerifyInfoValue PiuTypeNotUnique = new VerifyInfoValue(EnumInformation.PIUTYPE_NOT_UNIQUE);
    public static final VerifyInfoValue ProgramInstancesInconsistent = new VerifyInfoValue(EnumInformation.PROGRAM_INSTANCES_INCONSISTENT);
    public static final VerifyInfoValue HeapSizeInconsistent = new VerifyInfoValue(EnumInformation.HEAP_SIZE_INCONSISTENT);
    public static final VerifyInfoValue PoolSizeInconsistent = new VerifyInfoValue(EnumInformation.POOL_SIZE_INCONSISTENT);
    public static final VerifyInfoValue LoaderDataInconsistent = new VerifyInfoValue(EnumInformation.LOADER_DATA_INCONSISTENT);
    public static final VerifyInfoValue DeviceLoaderInformationInconsistent = new VerifyInfoValue(EnumInformation.DEVICE_LOADER_INFORMATION_INCONSISTENT);
    public static final VerifyInfoValue LoaderTypeNotAllowedForParentMO = new VerifyInfoValue(EnumInformation.LOADER_TYPE_NOT_ALLOWED_FOR_PARENT_MO);

    /**
     * Protected, so code outside this package can add values only through a subclass.
     */
    protected VerifyInfoValue(int aValue)
    {
	super(aValue);
    }
}
