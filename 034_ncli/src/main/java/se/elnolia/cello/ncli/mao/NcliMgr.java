package se.elnolia.cello.ncli.mao;

import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.ncli.server.logging.Log;
import se.elnolia.cello.ncli.server.services.NCLIServices;

public class NcliMgr implements Mopplet {

    static Class ncliMgrClass;

    public void init() {
        // The Class object is looked up on first use and cached in ncliMgrClass.
        Log.trace(ncliMgrClass == null ? (ncliMgrClass = loadClass("se.elnolia.cello.ncli.mao.NcliMgr")) : ncliMgrClass, "init(), set NCLI configuration");
        // The factory is registered before the singleton MO is created.
        NcliMoFactory.instance().registerFactory();
        NcliMoImpl.instance();
    }

    public void start() {
        // The persistent data is registered before the server is started.
        NcliMoImpl.instance().registerData();
        Log.trace(ncliMgrClass == null ? (ncliMgrClass = loadClass("se.elnolia.cello.ncli.mao.NcliMgr")) : ncliMgrClass, "start(), start NCLIServer");
        NCLIServices.getControllableServer().start();
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so callers need no try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
