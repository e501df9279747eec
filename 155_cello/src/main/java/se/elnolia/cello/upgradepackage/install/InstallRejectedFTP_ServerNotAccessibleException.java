/*
 * An install rejection exception that carries two extra details: an error info text, which keeps
 * "No info available" when the one-argument constructor is used, and the product number and
 * revision of the load module that failed, which stays null until setFailedToInstallLoadModule is
 * called. toString appends both after the superclass text.
 */
package se.elnolia.cello.upgradepackage.install;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/**
 * An install request is rejected; see InstallRejectedGetLoadModuleFileException for the error info
 * and the load module that failed.
 */
public class InstallRejectedFTP_ServerNotAccessibleException extends InstallOfLoadModulesRejectedException
{
    private String myErrorInfo = "No info available";
    private ProductNumberAndRevision myFailedToInstallLoadModule = null;

    public InstallRejectedFTP_ServerNotAccessibleException(String aMessage)
    {
	super("InstallRejectedFTP_ServerNotAccessible", aMessage);
    }

    public InstallRejectedFTP_ServerNotAccessibleException(String aMessage, String anErrorInfo)
    {
	super("InstallRejectedFTP_ServerNotAccessible", aMessage);
	// The given text replaces the default as it is, even when null, in which case toString prints
	// null for the error info.
	myErrorInfo = anErrorInfo;
    }

    public String getErrorInfo()
    {
	return myErrorInfo;
    }

    public ProductNumberAndRevision getFailedToInstallLoadModule()
    {
	return myFailedToInstallLoadModule;
    }

    public void setFailedToInstallLoadModule(ProductNumberAndRevision aProductNumberAndRevision)
    {
	myFailedToInstallLoadModule = aProductNumberAndRevision;
    }

    public String toString()
    {
	return super.toString() + "\n\tproduct number and revision of load module: " + myFailedToInstallLoadModule + "\n\terror info: " + myErrorInfo;
    }
}
