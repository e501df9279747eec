package se.elnolia.cello.configirpimpl;

import java.io.File;
import java.nio.file.Files;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.gui.EmasFramework;
import se.elnolia.cello.support.proxy.CSFacade;

/**
 * Test helper: the node's configuration service served in this JVM (run with -Djava.library.path
 * pointing at libcellodb.so) under a plain ManagedElement=1, on the resource layer stand-in and a
 * fresh database in a temporary folder, as the NCLI and the tools reach it. Started once per JVM.
 */
public final class NodeFixture {

    private static File node = null;

    private NodeFixture() {
    }

    /** Starts the node unless it runs, and returns its folder (database, logs). */
    public static synchronized File start() throws Exception {
        if (node != null) {
            return node;
        }
        File dir = Files.createTempDirectory("node").toFile();
        System.setProperty("se.elnolia.cello.genericlog.dir", dir.getPath());
        if (System.getProperty("cello.db.file") == null) {
            System.setProperty("cello.db.file", new File(dir, "cello.db").getPath());
        }
        System.setProperty("se.elnolia.security.corba.is_server", "true");
        System.setProperty("SIM", "true");
        if (MibMgr.instance().getMib() == null) {
            final ManagedObject root = new ManagedObjectBase(null, "ManagedElement", "1", null) {
            };
            MibMgr.instance().registerMib(new Mib() {
                public ManagedObject getRootMo() {
                    return root;
                }

                public String getMibPrefix() {
                    return "SubNetwork=1";
                }
            });
        }
        ResourceLayer.start();
        ConfigurationExtendedImpl.start();
        CSFacade.init(CelloOrb.instance().getRootNamingContext());
        EmasFramework.setNamingServiceRoot(CelloOrb.instance().getRootNamingContext());
        node = dir;
        return node;
    }
}
