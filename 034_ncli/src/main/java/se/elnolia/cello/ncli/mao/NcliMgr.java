/*
 * Hooks the Ncli managed object into the MO framework lifecycle. init registers the factory and
 * creates the singleton MO. start then registers its persistent data and starts the controllable
 * server, so init must run first.
 */
package se.elnolia.cello.ncli.mao;

import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.ncli.server.logging.Log;
import se.elnolia.cello.ncli.server.services.NCLIServices;

public class NcliMgr implements Mopplet {

    public void init() {
        Log.trace(NcliMgr.class, "init(), set NCLI configuration");
        NcliMoFactory.instance().registerFactory();
        NcliMoImpl.instance();
    }

    public void start() {
        NcliMoImpl.instance().registerData();
        Log.trace(NcliMgr.class, "start(), start NCLIServer");
        NCLIServices.getControllableServer().start();
    }

}
