package se.elnolia.cello.upgradepackage.install;

/**
 * The installation of the load module files was cancelled.
 */
public class InstallOfLoadModulesCancelledException extends InstallOfLoadModulesRejectedException
{
    public InstallOfLoadModulesCancelledException(String aMessage)
    {
	super("InstallOfLoadModulesCancelled", aMessage);
    }
}
