package se.elnolia.cello.upgradepackage.upgrade.step.replaceconfigsupportmos;

import org.xml.sax.SAXException;

/**
 * The replacement of the configuration support MOs failed. It is the SAXException that the
 * operation, as an ExecutableOp, reports to the upgrade coordinator.
 */
public class ReplaceConfigSupportMOsOpException extends SAXException
{
    public ReplaceConfigSupportMOsOpException(String aMessage)
    {
	super(aMessage);
    }
}
