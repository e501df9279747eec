package se.elnolia.cello.emt.motools.common.momodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.configirpimpl.ConfigurationExtendedImpl;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.nodeservices.NodeServicesFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.PlainMo;
import se.elnolia.cello.neal.NodeConfig;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.gui.EmasFramework;
import se.elnolia.cello.support.proxy.CSFacade;

/**
 * The MO tools' add job: the classes that the MOM lets stand below an MO are offered as templates,
 * and an MO of one is created on the node (served in this JVM; run with -Djava.library.path
 * pointing at libcellodb.so) with the values set in its attribute models.
 */
class StartMoImplTest {

    private static NodeServices nodeServices;

    @BeforeAll
    static void startNode() throws Exception {
        File node = Files.createTempDirectory("node").toFile();
        System.setProperty("se.elnolia.cello.genericlog.dir", node.getPath());
        if (System.getProperty("cello.db.file") == null) {
            System.setProperty("cello.db.file", new File(node, "cello.db").getPath());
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
        MoFactoryMgr.instance().register(new PlainMo.Factory(), "Plain");
        ResourceLayer.start();
        ConfigurationExtendedImpl.start();
        CSFacade.init(CelloOrb.instance().getRootNamingContext());
        EmasFramework.setNamingServiceRoot(CelloOrb.instance().getRootNamingContext());

        File mom = new File(node, "mom.xml");
        Files.write(mom.toPath(), ("<mim name=\"T\" version=\"1\" release=\"0\">"
            + "<class name=\"ManagedElement\"/><class name=\"Plain\">"
            + "<attribute name=\"userLabel\" type=\"string\" mandatory=\"true\"/>"
            + "<attribute name=\"prio\" type=\"long\" readOnly=\"true\"/></class>"
            + "<containment parent=\"ManagedElement\" child=\"Plain\"/></mim>").getBytes("UTF-8"));
        nodeServices = NodeServicesFactory.createNodeServices(new NodeConfig("localhost"), mom.getPath());
    }

    @Test
    void anMoIsAddedFromItsClassTemplate() {
        StartMoImpl start = new StartMoImpl(nodeServices, "ManagedElement=1");
        List<MoTemplate> templates = start.getPossibleChildrenMOs();
        assertEquals(1, templates.size());
        MoTemplate plain = templates.get(0);
        assertEquals("Plain", plain.getName());
        AttributeModel userLabel = plain.getDefaultAttributeModels().get(0);
        userLabel.getTypeValue().setValue("added by the MO tools");

        Mo child = start.createChild(plain, "7");

        assertTrue(child.exists());
        assertEquals("added by the MO tools",
            nodeServices.getNode().getCmService().getMo("ManagedElement=1,Plain=7").getAttribute("userLabel", null)
                .getStringValue());
    }
}
