/*
 * Reports a failure in handling the ActiveOtherLMs MO, as an UpgradePackageException under the key
 * ActiveOtherLMsMO with the message as variable msg.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.activeotherlms;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ActiveOtherLMsMO_Exception extends UpgradePackageException
{
    private String myMessage = null;

    public ActiveOtherLMsMO_Exception(String aMessage)
    {
	super("ActiveOtherLMsMO");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	// A given message is returned bare; a null message falls back to the parent's text.
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
