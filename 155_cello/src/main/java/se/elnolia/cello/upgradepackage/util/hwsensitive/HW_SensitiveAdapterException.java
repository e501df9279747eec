/*
 * Upgrade exception whose toString returns the bare message given to the constructor. It falls
 * back to the inherited toString only when that message is null.
 */
package se.elnolia.cello.upgradepackage.util.hwsensitive;

import se.elnolia.cello.upgradepackage.main.exception.UpgradeException;

public class HW_SensitiveAdapterException extends UpgradeException
{
	//	Attribute
	private String 
		myMessage = null;
	
	//	Constructor
	public HW_SensitiveAdapterException (String aMessage)
	{
		super(aMessage);
		
		myMessage = aMessage;
	}
	
	
	public String toString ()
	{
		if (myMessage != null)
		{
			return myMessage;
		}
		else
		{
			return super.toString();
		}
	}
}
