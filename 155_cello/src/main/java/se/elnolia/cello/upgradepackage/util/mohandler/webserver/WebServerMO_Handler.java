/*
 * Gives the upgrade logic the node's WebServer MO, the SwAllocation that MO reserves, and a way to
 * send the web server paths to the OsaHttpsProxy service. The MO is fetched again from the
 * singleton factory registered as "WebServer" on each call. Failures reach callers as
 * IllegalStateException, not as checked exceptions.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.webserver;

import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.managedelement.fropxy.OsaHttpsProxy;
import se.elnolia.cello.managedelement.suaccess.WebServerMoSU_Access;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;

/**
 * The WebServer MO of the node as the upgrade reads it: the MO and the SwAllocation that reserves
 * it, and the web server's paths, which go to the web server service (OsaHttpsProxy), each path
 * ended by a 0 byte.
 */
public class WebServerMO_Handler implements WebServerMO_HandlerInterface
{
    /**
     * Static, so all instances share it; each setWebServerPaths request takes the next id: 1, 2,
     * and so on.
     */
    private static long lastTranId = 0;

    public WebServerMO_Handler(MO_HandlerFactoryInterface aFactory)
    {
    }

    public WebServerMoSU_Access getWebserverMO()
    {
        return (WebServerMoSU_Access) ((SingletonMoFactory) MoFactoryMgr.instance().lookup("WebServer")).getMo();
    }

    public SwAllocationMoSU_Access getReferencedSwAllocationMo()
    {
        try {
            return (SwAllocationMoSU_Access) getWebserverMO().getReservedSwAllocationMo(null);
        } catch (MoAccessException e) {
            throw new IllegalStateException("The SwAllocation of the WebServer MO could not be read: " + e);
        }
    }

    public void setWebServerPaths(Collection aWebServerPaths)
    {
        StringBuffer thePaths = new StringBuffer();
        for (Iterator theIterator = aWebServerPaths.iterator(); theIterator.hasNext(); )
        {
            // Example: the paths "a" and "b" give "a\0b\0", so each path ends with a 0 byte. An
            // empty collection sends an empty byte array.
            thePaths.append(theIterator.next()).append('\0');
        }
        // getBytes encodes the paths with the platform's default charset. Any result other than
        // OSA_HTTPS_OK is raised as an error.
        int theResult = OsaHttpsProxy.instance().sendOsaHttpsSetWebPathsReq(++lastTranId, thePaths.toString().getBytes());
        if (theResult != OsaHttpsProxy.OSA_HTTPS_OK)
        {
            throw new IllegalStateException("The web server refused the paths " + aWebServerPaths + ": result " + theResult);
        }
    }
}
