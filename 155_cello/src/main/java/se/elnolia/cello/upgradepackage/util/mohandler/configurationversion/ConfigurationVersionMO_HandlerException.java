/*
 * Passes only the caller's message to MO_HandlerException, so catch blocks written for that base
 * type also receive it.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.configurationversion;

import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;

/**
 * An access to the ConfigurationVersion MO failed.
 */
public class ConfigurationVersionMO_HandlerException extends MO_HandlerException
{
    public ConfigurationVersionMO_HandlerException(String aMessage)
    {
	super(aMessage);
    }
}
