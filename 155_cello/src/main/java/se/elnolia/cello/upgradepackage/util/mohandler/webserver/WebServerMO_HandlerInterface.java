/*
 * Declares what the upgrade logic can do with the WebServer MO: read the MO and its reserved
 * SwAllocation, and set the web server paths.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.webserver;

import java.util.Collection;

import se.elnolia.cello.managedelement.suaccess.WebServerMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;

/**
 * Access of the upgrade logic to the WebServer MO.
 */
public interface WebServerMO_HandlerInterface
{
    WebServerMoSU_Access getWebserverMO();

    SwAllocationMoSU_Access getReferencedSwAllocationMo();

    void setWebServerPaths(Collection aWebServerPaths);
}
