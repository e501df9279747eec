package se.elnolia.cello.configirpimpl;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

import ConfigExtended.ConfigurationExtended;
import ConfigExtended.ConfigurationExtendedHelper;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.PlainMo;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Test helper: the node's configuration service, started once per JVM on the node's ORB in a
 * simulated node (working directory and database in a temporary folder), and a manager's ORB on
 * localhost that reaches it through the root naming context. A Mib whose root is a PlainMo is
 * registered unless one is there.
 */
public class ConfigurationServiceFixture {

    private static ORB clientOrb;

    private static ConfigurationExtended configurationService;

    public static synchronized ConfigurationExtended start() throws Exception {
        if (configurationService == null) {
            File node = Files.createTempDirectory("node").toFile();
            node.deleteOnExit();
            new File(node, "cello.db").deleteOnExit();
            new File(node, "cssubscr_r2.dat").deleteOnExit();
            // The node database of the JVM stays the one that the MOs already in it were stored in.
            if (System.getProperty("cello.db.file") == null) {
                System.setProperty("cello.db.file", new File(node, "cello.db").getPath());
            }
            if (System.getProperty("se.elnolia.cello.genericlog.dir") == null) {
                System.setProperty("se.elnolia.cello.genericlog.dir", node.getPath());
            }
            System.setProperty("se.elnolia.security.corba.is_server", "true");
            // Simulated node: the subscriptions are stored in the working directory.
            System.setProperty("SIM", "true");
            System.setProperty("user.dir", node.getPath());
            if (MibMgr.instance().getMib() == null) {
                Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
                final ManagedObject root = new PlainMo(null, "ManagedElement", "ConfigurationService", "", 0,
                        tx.getCoordinator());
                tx.getTerminator().commit();
                MibMgr.instance().registerMib(new Mib() {
                    public ManagedObject getRootMo() {
                        return root;
                    }

                    public String getMibPrefix() {
                        return "SubNetwork=1";
                    }
                });
            }
            ConfigurationExtendedImpl.start();

            Properties properties = new Properties();
            properties.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
            properties.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
            clientOrb = ORB.init((String[]) null, properties);
            NamingContext naming = NamingContextHelper.narrow(clientOrb.string_to_object(
                    CelloOrb.instance().object_to_string(CelloOrb.instance().getRootNamingContext())));
            configurationService = ConfigurationExtendedHelper.narrow(naming.resolve(
                    new NameComponent[] { new NameComponent(ConfigurationExtendedImpl.SERVICE_NAME, "") }));
        }
        return configurationService;
    }

    /** The manager's ORB. */
    public static ORB clientOrb() {
        return clientOrb;
    }
}
