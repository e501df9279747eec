package se.elnolia.cello.nex.viewservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.NodeFixture;
import se.elnolia.cello.emt.nodeservices.NodeServicesFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.PlainMo;
import se.elnolia.cello.neal.NodeConfig;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.Transaction;
import se.elnolia.cello.nex.ParameterHandler;
import se.elnolia.cello.nex.UI;
import se.elnolia.cello.nex.gui.view.GuiView;
import se.elnolia.cello.nex.toolservices.ToolServices;
import se.elnolia.security.launcher.Launcher;
import webserver.NodeWebServer;

/**
 * NEX's views against a node served in this JVM (run with -Djava.library.path pointing at
 * libcellodb.so): a view file of the node's view list is resolved against the node's MOs, and the
 * containment view shows an MO named by its LDN and deletes it.
 */
class ViewServicesTest {

    private static final String PLAIN_VIEW = "<view expandLevel=\"4\">"
        + "<description>Plain MOs with what they hold.</description>"
        + "<moAttributeTable><tableAttribute>userLabel</tableAttribute></moAttributeTable>"
        + "<MO><filter MoClass=\"Plain\" scope=\"1\"><condition>userLabel == 'outer'</condition></filter>"
        + "<MoFolder folderName=\"Held\"><containment><reference referencingAttribute=\"userLabel\"/></containment></MoFolder><parent MoClass=\"ManagedElement\"/></MO></view>";

    private static ViewServicesI viewServices;
    private static CmService cm;
    private static final BlockingQueue<GuiView> shown = new LinkedBlockingQueue<GuiView>();

    @BeforeAll
    static void startNode() throws Exception {
        File node = NodeFixture.start();
        System.setProperty("user.home", node.getPath());
        MoFactoryMgr.instance().register(new PlainMo.Factory(), "Plain");

        File mom = new File(node, "mom.xml");
        Files.write(mom.toPath(), ("<mim name=\"T\" version=\"1\" release=\"0\"><class name=\"ManagedElement\"/>"
            + "<class name=\"Plain\"><attribute name=\"userLabel\" type=\"string\"/></class>"
            + "<containment parent=\"ManagedElement\" child=\"Plain\"/></mim>").getBytes("UTF-8"));
        ToolServices toolServices = new ToolServices(null, "localhost", new Launcher(), new ParameterHandler(new Properties()));
        toolServices.setNodeServices(NodeServicesFactory.createNodeServices(new NodeConfig("localhost"), mom.getPath()));
        cm = toolServices.getNodeServices().getNode().getCmService();
        Transaction tx = cm.createTransaction();
        Mo outer = cm.getRootMo().createChild("1", "Plain", labelled("outer"), tx);
        cm.getRootMo().createChild("2", "Plain", labelled("other"), tx);
        cm.getRootMo().createChild("4", "Plain", labelled("spare"), tx);
        // The inner MO's label names another MO: the view follows it as a reference.
        outer.createChild("3", "Plain", labelled("ManagedElement=1,Plain=2"), tx);
        tx.commit();

        // The node's view list names a load module: a jar of view files on its web server.
        File web = new File(node, "web");
        new File(web, "cello/views").mkdirs();
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(web, "cello/views/CXA1_R1A.jar")))) {
            jar.putNextEntry(new JarEntry("PlainView.xml"));
            jar.write(PLAIN_VIEW.getBytes("UTF-8"));
        }
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("cello.web.root", web.getPath());
        System.setProperty("cello.web.port", String.valueOf(port));
        NodeWebServer.startFromSettings().publish("/cello/emas/viewlist.xml", "<viewlist><loadmodule path=\"/cello/views/CXA1_R1A.jar\"/></viewlist>");
        URL webRoot = new URL("http://localhost:" + port);
        viewServices = ViewServicesFactory.createViewServices(toolServices,
            new ParameterHandler(new Properties(), webRoot, new URL(webRoot, "/cello/emas/viewlist.xml")));
        viewServices.setUI(new ShownViews());
        toolServices.setUI(new ShownViews());
    }

    @Test
    void aViewFileOfTheNodeIsResolvedAgainstItsMos() throws Exception {
        assertEquals(Arrays.asList("PlainView"), viewServices.getViewInfo().getViewsForMoClass("Plain"));
        assertEquals("Plain MOs with what they hold.", viewServices.getViewInfo().getDescription("PlainView"));

        viewServices.startView("PlainView", "");
        GuiView view = shown.poll(30, TimeUnit.SECONDS);
        assertNotNull(view);
        // The filter's condition leaves Plain=2 out of the top; the inner MO's reference shows it.
        // The rows come in one by one: the whole table is awaited.
        String table = "MO Tree\tLDN\tuserLabel\t\nPlain=1\tManagedElement=1,Plain=1\touter\t\n"
            + "Held\tManagedElement=1,Plain=1\tnull\t\nPlain=3\tManagedElement=1,Plain=1,Plain=3\tManagedElement=1,Plain=2\t\n"
            + "Plain=2\tManagedElement=1,Plain=2\tother\t\nManagedElement=1\tManagedElement=1\tnull\t\n";
        assertEquals(table, awaitRows(view, table));
    }

    @Test
    void theContainmentViewShowsAnMoByItsLdnAndDeletesIt() throws Exception {
        String ldn = "ManagedElement=1,Plain=4";
        viewServices.startView(ViewServices.CONTAINMENT_VIEW, ldn);
        final GuiView view = shown.poll(30, TimeUnit.SECONDS);
        assertNotNull(view);
        awaitRows(view, "Plain=4\t" + ldn + "\t");
        for (long end = System.currentTimeMillis() + 30000; !ldn.equals(onEdt(view)) && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
        }
        view.deleteSelectedMOs();
        assertFalse(cm.getMo(ldn).exists());
        for (long end = System.currentTimeMillis() + 30000; onEdtExport(view).contains(ldn)
            && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
        }
        assertFalse(onEdtExport(view).contains(ldn), onEdtExport(view));
    }

    private static String onEdt(final GuiView view) throws Exception {
        final String[] selected = new String[1];
        SwingUtilities.invokeAndWait(() -> selected[0] = view.getSelectedLDNs());
        return selected[0];
    }

    private static String awaitRows(GuiView view, String row) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end;) {
            String rows = onEdtExport(view);
            if (rows.contains(row)) {
                return rows;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no row " + row + " in\n" + onEdtExport(view));
    }

    private static String onEdtExport(final GuiView view) throws Exception {
        final String[] rows = new String[1];
        SwingUtilities.invokeAndWait(() -> rows[0] = view.getExportString());
        return rows[0];
    }

    private static NameValue[] labelled(String label) {
        return new NameValue[] { cm.getNameValueFactory().create("userLabel", label) };
    }

    /** The window's part: keeps the views the view services show. */
    private static class ShownViews implements UI {
        public void showView(GuiView view) {
            view.getViewPanel();
            shown.add(view);
        }

        public JFrame getFrame() {
            return null;
        }

        public String getHostName() {
            return "localhost";
        }

        public String getToolTitle() {
            return "NEX";
        }

        public boolean showTreeNodePrefix() {
            return true;
        }

        public void viewIsListening(boolean available) {
        }

        public void setMessage(String mainMessage, String specificMessage, boolean isSevere) {
            System.err.println(mainMessage + " " + specificMessage);
        }

        public void setMessage(String mainMessage, Exception exception, boolean isSevere) {
            System.err.println(mainMessage + " " + exception);
        }

        public void setMessage(String mainMessage, String specificMessage, Exception exception, boolean isSevere) {
            System.err.println(mainMessage + " " + specificMessage + " " + exception);
        }

        public void setStatusMessage(String message) {
        }
    }
}
