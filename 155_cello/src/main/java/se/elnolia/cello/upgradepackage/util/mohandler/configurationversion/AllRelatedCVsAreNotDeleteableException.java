package se.elnolia.cello.upgradepackage.util.mohandler.configurationversion;

/**
 * At least one of the configuration versions related to an upgrade package may not be deleted.
 */
public class AllRelatedCVsAreNotDeleteableException extends ConfigurationVersionMO_HandlerException
{
    public AllRelatedCVsAreNotDeleteableException(String aMessage)
    {
	super(aMessage);
    }
}
