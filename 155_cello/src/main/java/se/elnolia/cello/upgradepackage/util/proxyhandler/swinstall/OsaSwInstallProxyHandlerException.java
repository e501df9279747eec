/*
 * Error of the SW install proxy handler. It stores its message as variable "msg" under the
 * "OsaSwInstallProxyHandler" key, and toString returns that message when it is set.
 */
package se.elnolia.cello.upgradepackage.util.proxyhandler.swinstall;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class OsaSwInstallProxyHandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public OsaSwInstallProxyHandlerException(String aMessage)
    {
	super("OsaSwInstallProxyHandler");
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
