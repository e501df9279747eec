package se.elnolia.cello.upgradepackage.install;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/**
 * The class is an exception class for when an install request is rejected
 * because a load module file could not be retrieved.
 *
 * @see InstallOfLoadModulesRejectedException
 */
public class InstallRejectedGetLoadModuleFileException extends InstallOfLoadModulesRejectedException
{
    /** Product number and revision of load module*/
    private ProductNumberAndRevision productNumberAndRevisionOfLoadModule = null;

    /** Hold error information such as error code and its description. */
    private String errorInfo = "No info available";


    /**
     * Constructor that directs calls to the superclass and stores the <code>aMessage</code> in a private variable for access in the toString method.
     *
     * @param aMessage Message fragment that is to be inserted into the message template.
     */
    public InstallRejectedGetLoadModuleFileException(String aMessage, String anErrorInfo)
    {
	// No load module is recorded here, so it stays null until setFailedToInstallLoadModule is
	// called, and toString prints "null" for it.
	super("InstallRejectedGetLoadModuleFile", aMessage);
	// The "No info available" default is always overwritten by the argument, even when the
	// argument is null.
	errorInfo = anErrorInfo;
    }

    /**
     * Constructor that directs calls to the corresponding superclass method and
     * stores the specified <code>aMessage</code> in a private variable for
     * access in the toString method.
     *
     * @param aMessage Message fragment that is to be inserted into the message
     *            template.
     * @param anErrorInfo error information such as error code and its
     *            description.
     * @param aProductNumberAndRevision holds product number and revision of load
     *            module.
     */
    public InstallRejectedGetLoadModuleFileException(String aMessage, String anErrorInfo, ProductNumberAndRevision aProductNumberAndRevision)
    {
	super("InstallRejectedGetLoadModuleFile", aMessage);
	errorInfo = anErrorInfo;
	productNumberAndRevisionOfLoadModule = aProductNumberAndRevision;
    }


    public String getErrorInfo()
    {
	return errorInfo;
    }

    /**
     * returns which LM failed to be installed plus its info
     *
     * @return the Failed loadmodule with its info
     */
    public ProductNumberAndRevision getFailedToInstallLoadModule()
    {
	return productNumberAndRevisionOfLoadModule;
    }


    /**
     * Sets the load module that failed to be installed.
     *
     * @param aProductNumberAndRevision ProductNumberAndRevision
     */
    public void setFailedToInstallLoadModule(ProductNumberAndRevision aProductNumberAndRevision)
    {
	// This lets code that catches the exception attach the failing load module after it was
	// created with the two-argument constructor.
	productNumberAndRevisionOfLoadModule = aProductNumberAndRevision;
    }


    public String toString()
    {
	// The parent's message is extended with the load module and the error info, each on its own
	// tab-indented line.
	return super.toString() + "\n\t" +
		"product number and revision of load module: " + getFailedToInstallLoadModule() + "\n\t" +
		"error info: " + getErrorInfo();
    }
}
