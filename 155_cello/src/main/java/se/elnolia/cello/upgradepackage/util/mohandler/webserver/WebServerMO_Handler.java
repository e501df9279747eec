package se.elnolia.cello.upgradepackage.util.mohandler.webserver;

import java.util.Collection;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.managedelement.suaccess.WebServerMoSU_Access;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;

/**
 * The WebServer MO of the node as the upgrade reads it: the MO and the SwAllocation that reserves
 * it. The WebServer MO keeps no load module paths, so setWebServerPaths is not written.
 */
public class WebServerMO_Handler implements WebServerMO_HandlerInterface
{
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
        throw new UnsupportedOperationException("setWebServerPaths");
    }
}
