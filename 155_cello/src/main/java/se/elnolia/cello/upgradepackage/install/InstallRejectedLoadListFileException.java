/*
 * Carries, besides the superclass message, an error info text and the failed load module's product
 * number and revision. The text is "No info available" unless the two-argument constructor gives
 * another. The load module remains null until setFailedToInstallLoadModule stores it. toString
 * adds both to the superclass text.
 */
package se.elnolia.cello.upgradepackage.install;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/**
 * An install request is rejected; see InstallRejectedGetLoadModuleFileException for the error info
 * and the load module that failed.
 */
public class InstallRejectedLoadListFileException extends InstallOfLoadModulesRejectedException
{
    private String myErrorInfo = "No info available";
    private ProductNumberAndRevision myFailedToInstallLoadModule = null;

    public InstallRejectedLoadListFileException(String aMessage)
    {
	super("InstallRejectedLoadListFile", aMessage);
    }

    public InstallRejectedLoadListFileException(String aMessage, String anErrorInfo)
    {
	super("InstallRejectedLoadListFile", aMessage);
	// The argument overwrites the default as given, so a null here makes getErrorInfo return null.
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
