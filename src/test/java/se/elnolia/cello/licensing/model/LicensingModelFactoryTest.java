/*
 * Starts the configuration service in this JVM, registers a factory for LicenseTest MOs and writes
 * a small MOM that names that class's attributes. The licensing model factory uses the MOM to find
 * license attributes by class and reads their values from the node. The first test creates one
 * LicenseTest MO through MOProxy and checks the Features row built from it. The second drives
 * OpenPropsListener with a launcher that only records the properties it is handed.
 */
package se.elnolia.cello.licensing.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.emt.nodeservices.NodeServicesImpl;
import se.elnolia.cello.licensing.view.OpenPropsListener;
import se.elnolia.cello.mimparser.MimParser;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.neal.NodeFactory;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.gui.EmasFramework;
import se.elnolia.cello.support.proxy.CSFacade;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Transaction;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.Launcher;

/**
 * The licensing tool's job: the feature licenses that the node's MOs hold (classes and attributes
 * found in the node's MOM, values read through the configuration service in this JVM; run with
 * -Djava.library.path pointing at libcellodb.so) become the rows of the Features table, with
 * enumeration values shown by name.
 */
class LicensingModelFactoryTest {

    /** An MO with the license attributes of the feature "Compression". */
    public static class LicenseMo extends ManagedObjectBase {
        /**
         * The state and key attributes share the suffix Compression; the Features row asserted
         * below carries that suffix as its feature name.
         */
        private int featureStateCompression;
        private String keyIdCompression = "";
        private int licenseCapacityChannels;

        public LicenseMo(ManagedObject parent, String identity, Coordinator coordinator)
                throws MoNameAlreadyTakenException {
            super(parent, "LicenseTest", identity, coordinator);
        }

        /**
         * Every getter and setter ignores its Coordinator, so a value changes as soon as the
         * setter is called, not at commit.
         */
        public int getFeatureStateCompression(Coordinator coordinator) {
            return featureStateCompression;
        }

        public void setFeatureStateCompression(int value, Coordinator coordinator) {
            featureStateCompression = value;
        }

        public String getKeyIdCompression(Coordinator coordinator) {
            return keyIdCompression;
        }

        public void setKeyIdCompression(String value, Coordinator coordinator) {
            keyIdCompression = value;
        }

        public int getLicenseCapacityChannels(Coordinator coordinator) {
            return licenseCapacityChannels;
        }

        public void setLicenseCapacityChannels(int value, Coordinator coordinator) {
            licenseCapacityChannels = value;
        }
    }

    /**
     * The MOM declares the same three attributes as LicenseMo. featureStateCompression is an
     * enumRef to FeatureState, so the table shows the member name rather than the int: a stored 1
     * appears as ACTIVATED.
     */
    private static final String MOM = "<?xml version=\"1.0\"?>\n<mim name=\"LicenseTest\" version=\"1\" release=\"0\">\n"
            + "<enum name=\"FeatureState\"><enumMember name=\"DEACTIVATED\" value=\"0\"/>"
            + "<enumMember name=\"ACTIVATED\" value=\"1\"/></enum>\n"
            + "<class name=\"LicenseTest\">\n"
            + "<attribute name=\"featureStateCompression\" type=\"enumRef\" enum=\"FeatureState\"/>\n"
            + "<attribute name=\"keyIdCompression\" type=\"string\"/>\n"
            + "<attribute name=\"licenseCapacityChannels\" type=\"long\"/>\n"
            + "</class>\n</mim>\n";

    private static File mom;

    @BeforeAll
    static void startNode() throws Exception {
        ConfigurationServiceFixture.start();
        MoFactoryMgr.instance().register(new MoFactory() {
            public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
                    ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
                // Each attribute passed at creation is copied onto the new MO by name; recoverMo
                // returns null, so this factory rebuilds nothing from stored MoData.
                LicenseMo mo = new LicenseMo(parent, identity, coordinator);
                for (int i = 0; i < attributes.size(); i++) {
                    mo.setAttribute(attributes.getName(i), attributes.getValue(i), coordinator);
                }
                return mo;
            }

            public ManagedObject recoverMo(MoData moData) {
                return null;
            }

            public String getMoTypeName() {
                return "LicenseTest";
            }
        }, "LicenseTest");
        // The proxy facade and the GUI framework are given the ORB's root naming context before
        // any test creates MOs through MOProxy or builds node services.
        CSFacade.init(CelloOrb.instance().getRootNamingContext());
        EmasFramework.setNamingServiceRoot(CelloOrb.instance().getRootNamingContext());
        // The MOM is written to a temporary file because MimParser.parse takes a path; the file is
        // deleted when the JVM exits.
        mom = File.createTempFile("mom", ".xml");
        mom.deleteOnExit();
        Files.write(mom.toPath(), MOM.getBytes("UTF-8"));
    }

    @Test
    void theNodesFeatureLicensesBecomeRowsOfTheFeaturesTable() throws Exception {
        // The new MO goes directly under the MIB's root MO, whose LDN is read at run time rather
        // than written out.
        String root = MibMgr.instance().getMib().getRootMo().getLocalDistinguishedName();
        Transaction tx = new Transaction();
        new MOProxy(root + ",LicenseTest=1").create(new NameValue[] {
                new NameValue("featureStateCompression", Integer.valueOf(1)),
                new NameValue("keyIdCompression", "CXC 401 0001"),
                new NameValue("licenseCapacityChannels", Integer.valueOf(64)) }, tx.session);
        // The model is built only after this commit, from the node's stored state.
        tx.commit();

        // The node services combine the running node with the parsed MOM; LicenseType.FEATURE
        // selects the Features table.
        TableModel features = LicensingModelFactory.createModel(
                new NodeServicesImpl(NodeFactory.getNode(), MimParser.parse(mom.getPath())), LicenseType.FEATURE);

        // One LicenseTest MO gives one row. Column 0 holds the feature name, 1 the state by enum
        // name, 4 the key id and 5 the owning MO's LDN; columns 2 and 3 are not checked.
        assertEquals(1, features.getRowCount());
        assertEquals("Compression", features.getValueAt(0, 0));
        assertEquals("ACTIVATED", features.getValueAt(0, 1).toString());
        assertEquals("CXC 401 0001", features.getValueAt(0, 4).toString());
        assertEquals(root + ",LicenseTest=1", features.getValueAt(0, 5));
        // Without a node connection the table stays empty.
        assertEquals(0, LicensingModelFactory.createModel(null, LicenseType.FEATURE).getRowCount());
    }

    @Test
    void moPropertiesStartsOnTheSelectedRowWithTheNodeServicesThatTheViewWasStartedWith() throws Exception {
        Properties nex = new Properties();
        // SUPERSEDING_PARAMETER_LIST names NODESERVICES_CONFIG, and the test expects that key's
        // value to reach the launched application's properties unchanged.
        nex.setProperty("SUPERSEDING_PARAMETER_LIST", "NODESERVICES_CONFIG");
        nex.setProperty("NODESERVICES_CONFIG", "nodeservices.properties");
        // The launcher may be called on another thread, so a blocking queue hands the properties
        // back. If nothing arrives within ten seconds, poll returns null and the next line fails
        // with a NullPointerException.
        final BlockingQueue<Properties> started = new LinkedBlockingQueue<Properties>();
        Launcher launcher = new Launcher() {
            public Launchable runApplication(String configFile, String host, Properties properties, Launchable parent) {
                started.add(properties);
                return null;
            }
        };
        // The selection supplier yields one LDN, and the listener is fired with a null event, so
        // it has to act on the supplier alone.
        new OpenPropsListener(launcher, null, nex, () -> Arrays.asList("ManagedElement=1,IpSystem=1,IpSec=7"))
                .actionPerformed(null);

        Properties props = started.poll(10, TimeUnit.SECONDS);
        // The selected LDNs reach the launched application under the key LDNs.
        assertEquals("ManagedElement=1,IpSystem=1,IpSec=7", props.getProperty("LDNs"));
        assertEquals("nodeservices.properties", props.getProperty("NODESERVICES_CONFIG"));
    }
}
