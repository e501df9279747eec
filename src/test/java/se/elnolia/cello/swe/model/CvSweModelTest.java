/*
 * Builds a node in this JVM with one ConfigurationVersion MO whose getters return fixed CV data,
 * then checks how CvSweModel turns that data into the CV table. startNode must run first. It
 * starts the configuration service fixture and creates the MO under the MIB root. It then points
 * CSFacade and the GUI framework at the ORB's naming root and writes a minimal MOM file for the
 * node services to parse. The test reads the rows, header, rollback position and delete and
 * restore rules from the model's CvMoModel.
 */
package se.elnolia.cello.swe.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.emt.nodeservices.NodeServicesImpl;
import se.elnolia.cello.mimparser.MimParser;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.neal.NodeFactory;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.gui.EmasFramework;
import se.elnolia.cello.support.proxy.CSFacade;
import se.elnolia.cello.swe.model.momodel.CvMoModel;
import se.elnolia.cello.swe.service.Configuration;
import se.elnolia.cello.swe.service.ConfigurationFactory;
import se.elnolia.cello.swe.service.SweToolServiceFactory;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The CV view's job: the stored configuration versions of the node's ConfigurationVersion MO
 * (read through the configuration service in this JVM; run with -Djava.library.path pointing at
 * libcellodb.so) become the rows of the CV table, with their use and rollback list position; a CV
 * in use may not be deleted.
 */
class CvSweModelTest {

    /** A ConfigurationVersion MO with two stored CVs. */
    public static class CvMo extends ManagedObjectBase {
        /**
         * Passes the fixed type ConfigurationVersion and id CvTest to the base class; startNode
         * calls it with the MIB root and a null coordinator.
         */
        public CvMo(ManagedObject parent, Coordinator coordinator) throws MoNameAlreadyTakenException {
            super(parent, "ConfigurationVersion", "CvTest", coordinator);
        }

        /**
         * CV_A is returned as loaded, startable and executing alike, which gives its row the usage
         * text Startable, Executing, Loaded.
         */
        public String getCurrentLoadedConfigurationVersion(Coordinator coordinator) {
            return "CV_A";
        }

        public String getStartableConfigurationVersion(Coordinator coordinator) {
            return "CV_A";
        }

        public String getExecutingCv(Coordinator coordinator) {
            return "CV_A";
        }

        /**
         * CV_B alone is on the rollback list, so its row shows 1 in the rollback column and CV_A's
         * shows an empty string.
         */
        public String[] getRollbackList(Coordinator coordinator) {
            return new String[] { "CV_B" };
        }

        /**
         * The field names double as column names. The expected header puts the computed CV Usage
         * and Rollback List columns after name, and Date before type, so the model does not keep
         * the struct's order.
         */
        public Struct[] getStoredConfigurationVersions(Coordinator coordinator) {
            String[] names = { "name", "type", "date", "operatorName", "upgradePackageId" };
            return new Struct[] { new StructImpl(names, new Object[] { "CV_A", "standard", "2026-12-01", "op", "UP1" }),
                    new StructImpl(names, new Object[] { "CV_B", "downloaded", "2026-12-02", "op", "UP1" }) };
        }
    }

    /**
     * Minimal MOM that declares only the ConfigurationVersion class with a string executingCv
     * attribute; MimParser reads it for the node services.
     */
    private static final String MOM = "<?xml version=\"1.0\"?>\n<mim name=\"CvTest\" version=\"1\" release=\"0\">\n"
            + "<class name=\"ConfigurationVersion\"><attribute name=\"executingCv\" type=\"string\"/></class>\n</mim>\n";

    /**
     * Temporary MOM file, written once in startNode and deleted when the JVM exits.
     */
    private static File mom;

    /**
     * Local distinguished name of the MO made in startNode; CvSweModel is given it to pick which
     * MO to show.
     */
    private static String ldn;

    @BeforeAll
    static void startNode() throws Exception {
        ConfigurationServiceFixture.start();
        // The MO must exist before the model reads it; its LDN comes from the parent, type and id
        // passed to the constructor.
        ldn = new CvMo(MibMgr.instance().getMib().getRootMo(), null).getLocalDistinguishedName();
        CSFacade.init(CelloOrb.instance().getRootNamingContext());
        EmasFramework.setNamingServiceRoot(CelloOrb.instance().getRootNamingContext());
        mom = File.createTempFile("mom", ".xml");
        mom.deleteOnExit();
        Files.write(mom.toPath(), MOM.getBytes("UTF-8"));
    }

    @Test
    void theStoredCvsBecomeRowsOfTheCvTable() throws Exception {
        Configuration configuration = ConfigurationFactory.createConfiguration("localhost", new Properties());
        CvSweModel model = new CvSweModel(ldn, SweToolServiceFactory.createToolServices(null, null, configuration,
                new NodeServicesImpl(NodeFactory.getNode(), MimParser.parse(mom.getPath()))), configuration);
        CvMoModel cvs = model.getMoModel();

        List<List<String>> rows = cvs.getTableData();
        assertEquals(Arrays.asList("name", "CV Usage", "Rollback List", "Date", "type", "operatorName",
                "upgradePackageId"), Arrays.asList(cvs.getTableHeader()));
        assertEquals(Arrays.asList("CV_A", "Startable, Executing, Loaded", "", "2026-12-01", "standard", "op", "UP1"),
                rows.get(0));
        assertEquals("CV_B", rows.get(1).get(0));
        assertEquals("1", rows.get(1).get(cvs.getRbHeaderPosition()));
        // Neither CV may be deleted, while CV_B, which is not in use, can be restored.
        assertFalse(cvs.canDelete("CV_A"));
        assertFalse(cvs.canDelete("CV_B"));
        assertTrue(cvs.isRestorable("CV_B"));
    }
}
