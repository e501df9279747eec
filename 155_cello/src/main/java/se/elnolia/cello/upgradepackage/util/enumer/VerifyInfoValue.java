package se.elnolia.cello.upgradepackage.util.enumer;

/**
 * The info values of the action result of a verify action.
 */
public class VerifyInfoValue extends ActionResultDataInfoValue
{
    public static final VerifyInfoValue Unspecified = new VerifyInfoValue(1);
    public static final VerifyInfoValue FaultyPIU = new VerifyInfoValue(7);
    public static final VerifyInfoValue NonSupportedPIU = new VerifyInfoValue(6);
    public static final VerifyInfoValue LoadModuleChecksumVerificationFailed = new VerifyInfoValue(2);
    public static final VerifyInfoValue MaximumNumberOfCVsWillBeExceeded = new VerifyInfoValue(4);
    public static final VerifyInfoValue NotEnoughAvailableDiskSpace = new VerifyInfoValue(3);
    public static final VerifyInfoValue UpgradeFromCurrentUpgradePackageNotAllowed = new VerifyInfoValue(5);
    public static final VerifyInfoValue LM_FilesNotInstalled = new VerifyInfoValue(18);
    public static final VerifyInfoValue NotSupportedSubrackType = new VerifyInfoValue(19);
    public static final VerifyInfoValue SlotsNotConnectedToSWA = new VerifyInfoValue(20);
    public static final VerifyInfoValue SWA_ConnectionsNotAllowed = new VerifyInfoValue(21);
    public static final VerifyInfoValue PiuTypeLoadlistInconsistent = new VerifyInfoValue(23);
    public static final VerifyInfoValue PiuTypeNotUnique = new VerifyInfoValue(22);
    public static final VerifyInfoValue ProgramInstancesInconsistent = new VerifyInfoValue(24);
    public static final VerifyInfoValue HeapSizeInconsistent = new VerifyInfoValue(25);
    public static final VerifyInfoValue PoolSizeInconsistent = new VerifyInfoValue(26);
    public static final VerifyInfoValue LoaderDataInconsistent = new VerifyInfoValue(27);
    public static final VerifyInfoValue DeviceLoaderInformationInconsistent = new VerifyInfoValue(28);
    public static final VerifyInfoValue LoaderTypeNotAllowedForParentMO = new VerifyInfoValue(29);

    protected VerifyInfoValue(int aValue)
    {
	super(aValue);
    }
}
