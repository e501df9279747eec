package se.elnolia.cello.ncli;

import java.io.File;
import java.nio.file.Files;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.configirpimpl.ConfigurationExtendedImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;

/**
 * Test helper: the node's configuration service served in this JVM on a fresh database (run
 * with -Djava.library.path pointing at libcellodb.so), as the NCLI commands reach it.
 */
public final class NcliTestNode {

    private static boolean started = false;

    private NcliTestNode() {
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        File node = Files.createTempDirectory("ncli").toFile();
        System.setProperty("cello.db.file", new File(node, "cello.db").getPath());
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
        started = true;
    }
}
