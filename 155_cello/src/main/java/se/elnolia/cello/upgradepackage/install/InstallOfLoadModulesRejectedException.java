package se.elnolia.cello.upgradepackage.install;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

/**
 * The class is an exception class for when an install of load modules is rejected.
 *
 *
 * @see UpgradePackageException
 */
public class InstallOfLoadModulesRejectedException extends UpgradePackageException
{
    /** Retrieve value in toString method */
    private String myMessage = "";


    /**
     * Constructor that directs calls to the superclass and stores the <code>aMessage</code> in a private variable for access in the toString method.
     *
     * @param aName The alias name passed to the superclass.
     * @param aMessage Message fragment that is to be inserted into the message template.
     */
    public InstallOfLoadModulesRejectedException(String aName, String aMessage)
    {
	super(aName);
	addVariableValue("msg",aMessage);
	myMessage = aMessage;
    }

    /**
     * Constructor that uses the default alias name "InstallOfLoadModulesRejected".
     *
     * @param aMessage Message fragment that is to be inserted into the message template.
     */
    public InstallOfLoadModulesRejectedException(String aMessage)
    {
	// This uses the default alias. The two-argument constructor lets subclasses pass their own
	// alias with the same message handling.
	super("InstallOfLoadModulesRejected");
	addVariableValue("msg",aMessage);
	myMessage = aMessage;
    }

    /**
     * Returns the message that was inserted into the message template.
     *
     * @return the message that was inserted into the message template.
     */
    public String toString()
    {
	// Only the message fragment is returned, not the alias or the filled template. A null message
	// therefore makes toString return null, even though the field starts as an empty string.
	return myMessage;
    }
}
