/*
 * Tests how the node services fetch a node's MOM, read it into a model, and reach the node, all
 * against servers run in this JVM. startNode starts a node fixture, then a web server on a free
 * port that publishes a small MOM and an empty DTD, and builds one Configuration pointing at that
 * server. The first two tests share that configuration and the system properties set in startNode.
 * The last test runs a tool with no properties and checks that its getters fail instead of
 * blocking.
 */
package se.elnolia.cello.emt.nodeservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Iterator;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.NodeFixture;
import se.elnolia.cello.emt.nodeservicestool.Configuration;
import se.elnolia.cello.emt.nodeservicestool.ConfigurationFactory;
import se.elnolia.cello.emt.nodeservicestool.MomDownloaderFactory;
import se.elnolia.cello.emt.nodeservicestool.NodeServicesToolImpl;
import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.mimparser.MomEnumMember;
import se.elnolia.cello.mimparser.MomEnumRef;
import se.elnolia.cello.neal.Node;
import se.elnolia.security.launcher.Launcher;
import webserver.NodeWebServer;

/**
 * The node services' job for the tools: the node's MOM is fetched from its web server to the local
 * cache and read into the model, and the node is reached through its configuration service (served
 * in this JVM; run with -Djava.library.path pointing at libcellodb.so).
 */
class NodeServicesTest {

    /**
     * Name, version 2 and release 7 decide the cache directory checked below. The containment to
     * Cabinet names a class that the MOM never defines, so it should produce a warning.
     */
    private static final String MOM = "<?xml version=\"1.0\"?>\n"
        + "<mim name=\"TEST_NODE_MODEL\" version=\"2\" release=\"7\">\n"
        + "  <class name=\"ManagedElement\"><description>The node.</description></class>\n"
        + "  <class name=\"Fan\">\n"
        + "    <attribute name=\"operationalState\" type=\"enumRef\" enum=\"OperState\" readOnly=\"true\"/>\n"
        + "    <attribute name=\"speed\" type=\"long\" mandatory=\"true\"><range min=\"0\" max=\"100\"/></attribute>\n"
        + "  </class>\n"
        + "  <enum name=\"OperState\"><enumMember name=\"DISABLED\" value=\"0\"/><enumMember name=\"ENABLED\" value=\"1\"/></enum>\n"
        + "  <containment parent=\"ManagedElement\" child=\"Fan\"/>\n"
        + "  <containment parent=\"ManagedElement\" child=\"Cabinet\"/>\n"
        + "</mim>\n";

    /**
     * Set once by startNode and used by the first two tests.
     */
    private static Configuration configuration;

    @BeforeAll
    static void startNode() throws Exception {
        // The returned directory holds both the launcher cache and the web root.
        File node = NodeFixture.start();
        // The launcher cache property points under the node directory, so the downloaded MOM lands
        // there.
        System.setProperty("se.elnolia.security.launcher.cachedirname", new File(node, "cache").getPath());

        int port;
        // Port 0 lets the OS choose a free port; the socket is closed again so the web server can
        // bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("cello.web.root", new File(node, "web").getPath());
        System.setProperty("cello.web.port", String.valueOf(port));
        // Started only after its root and port properties are set.
        NodeWebServer web = NodeWebServer.startFromSettings();
        // These paths match XML_FILE and DTD_FILE in the properties below.
        web.publish("/cello/oe/xml/node_mom.xml", MOM);
        web.publish("/cello/oe/xml/mom.dtd", "");

        Properties properties = new Properties();
        properties.setProperty("XML_FILE", "/cello/oe/xml/node_mom.xml");
        properties.setProperty("DTD_FILE", "/cello/oe/xml/mom.dtd");
        // The address names the local web server on the chosen port.
        configuration = ConfigurationFactory.createConfiguration("localhost:" + port, properties, null, null);
    }

    @Test
    void theNodesMomIsCachedAndReadIntoTheModel() {
        // The expected path ends with MOM/TEST_NODE_MODEL.2.7/node_mom.xml: the mim name, version
        // and release, then the file name from XML_FILE. The second argument is the message shown
        // on failure.
        String momPath = MomDownloaderFactory.createMomDownloader(configuration, new Launcher()).getMomLocalFilePath();
        assertTrue(momPath.endsWith(new File("MOM", "TEST_NODE_MODEL.2.7").getPath() + File.separator + "node_mom.xml"),
            momPath);

        // No node configuration is given here; only the cached MOM path is used to build the
        // model.
        MimModel model = NodeServicesFactory.createNodeServices(null, momPath).getMimModel();
        MomClass fan = model.getClass("Fan");
        MomAttribute state = fan.getAttribute("operationalState");
        assertEquals(Integer.valueOf(1), memberValue((MomEnumRef) state.getType(), "ENABLED"));
        assertTrue(fan.getAttribute("speed").isMandatory());
        assertFalse(state.isMandatory());
        // Only Fan is a child, because the Cabinet containment was not added.
        Iterator<MomClass> children = model.getClass("ManagedElement").getContainmentChildren();
        assertEquals("Fan", children.next().getName());
        assertFalse(children.hasNext());
        // The containment that names an undefined class is reported, not added.
        assertTrue(model.hasWarnings());
        assertTrue(model.getWarningList().next().contains("Cabinet"));
    }

    @Test
    void theNodeIsReachedThroughItsConfigurationService() {
        // "dummy" is passed as the MOM path because only the node is used.
        Node node = NodeServicesFactory.createNodeServices(configuration.getNodeConfig(), "dummy").getNode();
        assertTrue(node instanceof EmNodeImpl);
        assertTrue(node.getCmService().getMo("ManagedElement=1").exists());
    }

    /**
     * Searches the enum's members linearly by name and returns the first match's value, or null if
     * no member has that name.
     */
    private static Integer memberValue(MomEnumRef aRef, String aName) {
        for (Iterator<MomEnumMember> it = aRef.getEnum().getMembers(); it.hasNext();) {
            MomEnumMember member = it.next();
            if (member.getName().equals(aName)) {
                return member.getValue();
            }
        }
        return null;
    }

    /** A run that fails before its init threads start still answers the tools waiting for the model and the node. */
    @Test
    void aFailedRunReleasesTheCallersOfTheModelAndTheNode() {
        NodeServicesToolImpl tool = new NodeServicesToolImpl();
        // Without properties the configuration is refused, and run keeps that failure.
        tool.run("localhost:1", null, new Launcher(), null);
        // The preemptive ten-second limit makes a getter that blocks fail the test instead of
        // hanging it.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
            assertThrows(RuntimeException.class, tool::getMimModel);
            assertThrows(RuntimeException.class, tool::getNode);
        });
    }
}
