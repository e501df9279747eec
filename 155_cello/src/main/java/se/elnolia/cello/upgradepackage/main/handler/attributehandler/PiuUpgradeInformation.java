package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

/**
 * The upgrade information of an upgradeable PIU: whether it must be restarted, whether it has been,
 * and whether any program is present on it in the version upgraded to.
 */
public class PiuUpgradeInformation
{
    public boolean isRestartRequired = false;
    public boolean isRestartExecuted = false;
    public boolean isAnyProgramPresentInToVersion = false;

    public PiuUpgradeInformation(boolean anIsRestartRequired, boolean anIsRestartExecuted, boolean anIsAnyProgramPresentInToVersion)
    {
	isRestartRequired = anIsRestartRequired;
	isRestartExecuted = anIsRestartExecuted;
	isAnyProgramPresentInToVersion = anIsAnyProgramPresentInToVersion;
    }

    public String toString()
    {
	return "\n\tisRestartRequired: " + isRestartRequired + "\n\tisRestartExecuted: " + isRestartExecuted
	    + "\n\tisAnyProgramPresentInToVersion: " + isAnyProgramPresentInToVersion;
    }
}
