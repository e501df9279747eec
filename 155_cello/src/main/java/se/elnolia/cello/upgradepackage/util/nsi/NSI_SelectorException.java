package se.elnolia.cello.upgradepackage.util.nsi;

/**
 * The node type specific piu type list could not be selected.
 */
public class NSI_SelectorException extends NSI_AdapterException
{
    public NSI_SelectorException(String aMessage)
    {
	super(aMessage);
    }
}
