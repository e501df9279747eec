/*
 * Base error of the NSI adapter. It stores its message as variable "msg" under the "NSI_Adapter"
 * key, and toString returns that message.
 */
package se.elnolia.cello.upgradepackage.util.nsi;

import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapterException;

public class NSI_AdapterException extends HW_SensitiveAdapterException
{
    private String myMessage = null;

    public NSI_AdapterException(String aMessage)
    {
	super("NSI_Adapter");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
