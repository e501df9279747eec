package se.elnolia.cello.upgradepackage.install;

/**
 * The installation of the load module files was not finished in time.
 */
public class InstallOfLoadModulesTimeOutException extends InstallOfLoadModulesRejectedException
{
    public InstallOfLoadModulesTimeOutException(String aMessage)
    {
	super("InstallOfLoadModulesTimeOut", aMessage);
    }
}
