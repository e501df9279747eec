package se.elnolia.cello.upgradepackage.main.exception;

/**
 * The action is not allowed because another action holds the busy mark.
 */
public class BusyMarkException extends ActionNotAllowedException
{
    public BusyMarkException(String aMessage)
    {
	super(aMessage);
    }
}
