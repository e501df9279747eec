/*
 * Prepares one node for all tests: a MOM file, committed Plain MOs, an upgrade package under
 * SwManagement, a jar with one view file, and a web server that publishes a view list naming that
 * jar. Views are started through ViewServicesI and arrive in the shared queue that ShownViews
 * fills; each test takes the next one with a timed poll. Swing state is read only through
 * invokeAndWait. Rows and selections appear over time, so checks loop against a 30-second
 * deadline. The SWE test starts a second web server on the shipped content and builds its own tool
 * and view services around a recording launcher.
 */
package se.elnolia.cello.nex.viewservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.NodeFixture;
import se.elnolia.cello.emt.nodeservices.NodeServicesFactory;
import se.elnolia.cello.emt.nodeservices.NodeServicesImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.PlainMo;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.neal.NodeConfig;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.Transaction;
import se.elnolia.cello.nex.ParameterHandler;
import se.elnolia.cello.nex.UI;
import se.elnolia.cello.nex.gui.view.GuiView;
import se.elnolia.cello.nex.toolservices.ToolServices;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.Launcher;
import se.elnolia.security.launcher.LauncherInterface;
import webserver.NodeWebServer;

/**
 * NEX's views against a node served in this JVM (run with -Djava.library.path pointing at
 * libcellodb.so): a view file of the node's view list is resolved against the node's MOs, the
 * containment view shows an MO named by its LDN and deletes it, and the SWE view of the node's
 * web content starts the tools that NEX's published configuration names.
 */
class ViewServicesTest {

    /**
     * Plain MOs passing userLabel == 'outer' head the view. Each gets a Held folder whose
     * containment follows userLabel as a reference, plus a ManagedElement parent; userLabel is the
     * one table column.
     */
    private static final String PLAIN_VIEW = "<view expandLevel=\"4\">"
        + "<description>Plain MOs with what they hold.</description>"
        + "<moAttributeTable><tableAttribute>userLabel</tableAttribute></moAttributeTable>"
        + "<MO><filter MoClass=\"Plain\" scope=\"1\"><condition>userLabel == 'outer'</condition></filter>"
        + "<MoFolder folderName=\"Held\"><containment><reference referencingAttribute=\"userLabel\"/></containment></MoFolder><parent MoClass=\"ManagedElement\"/></MO></view>";

    /** An upgrade package as the SWE view's UP table reads it: its state and product data. */
    public static class UpMo extends ManagedObjectBase {
        /**
         * The name is fixed to UpgradePackage=UP1, which is the LDN the SWE test expects its
         * started tool to receive.
         */
        public UpMo(ManagedObject parent) throws MoNameAlreadyTakenException {
            super(parent, "UpgradePackage", "UP1", null);
        }

        public int getState(Coordinator coordinator) {
            // A fixed state value for the UP table to show.
            return 2;
        }

        public Struct getAdministrativeData(Coordinator coordinator) {
            // Field names and values are paired by position.
            return new StructImpl(new String[] { "productNumber", "productRevision", "productName" },
                new Object[] { "CXP1", "R1A", "Up" });
        }
    }

    private static ViewServicesI viewServices;
    private static CmService cm;
    private static File node;
    private static File mom;
    /**
     * Port of the first web server; the SWE test also uses it in HOST.
     */
    private static int port;
    /**
     * ShownViews fills this queue and the tests drain it with poll; it is shared, so each poll
     * takes whatever view was shown next.
     */
    private static final BlockingQueue<GuiView> shown = new LinkedBlockingQueue<GuiView>();

    @BeforeAll
    static void startNode() throws Exception {
        node = NodeFixture.start();
        // The node directory also becomes user.home, so anything kept under the home directory
        // lands beside the node.
        System.setProperty("user.home", node.getPath());
        // Registers the factory for class Plain before any Plain MO is created through the
        // configuration service.
        MoFactoryMgr.instance().register(new PlainMo.Factory(), "Plain");

        mom = new File(node, "mom.xml");
        Files.write(mom.toPath(), ("<mim name=\"T\" version=\"1\" release=\"0\"><class name=\"ManagedElement\"/>"
            + "<class name=\"Plain\"><attribute name=\"userLabel\" type=\"string\"/></class>"
            + "<class name=\"SwManagement\"/><class name=\"UpgradePackage\"><attribute name=\"state\" type=\"long\"/></class>"
            + "<containment parent=\"ManagedElement\" child=\"Plain\"/></mim>").getBytes("UTF-8"));
        // The empty braces make an anonymous subclass; it is SwManagement=1 under the MIB root,
        // and UpMo hangs from it.
        new UpMo(new ManagedObjectBase(MibMgr.instance().getMib().getRootMo(), "SwManagement", "1", null) {
        });
        ToolServices toolServices = new ToolServices(null, "localhost", new Launcher(), new ParameterHandler(new Properties()));
        // The node services read the MOM written above.
        toolServices.setNodeServices(NodeServicesFactory.createNodeServices(new NodeConfig("localhost"), mom.getPath()));
        cm = toolServices.getNodeServices().getNode().getCmService();
        Transaction tx = cm.createTransaction();
        // Creates Plain=1, 2 and 4 under the root, labelled outer, other and spare. All four MOs
        // share one transaction, committed below before any view reads them.
        Mo outer = cm.getRootMo().createChild("1", "Plain", labelled("outer"), tx);
        cm.getRootMo().createChild("2", "Plain", labelled("other"), tx);
        cm.getRootMo().createChild("4", "Plain", labelled("spare"), tx);
        // The inner MO's label names another MO: the view follows it as a reference.
        outer.createChild("3", "Plain", labelled("ManagedElement=1,Plain=2"), tx);
        tx.commit();

        // The node's view list names a load module: a jar of view files on its web server.
        File web = new File(node, "web");
        new File(web, "cello/views").mkdirs();
        // The jar's folder and file name must match the loadmodule path in the view list published
        // below.
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(web, "cello/views/CXA1_R1A.jar")))) {
            jar.putNextEntry(new JarEntry("PlainView.xml"));
            jar.write(PLAIN_VIEW.getBytes("UTF-8"));
        }
        // Opening a server socket on port 0 lets the system choose a free port; closing it frees
        // the number for the web server.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The web server started next takes its root and port from these two properties.
        System.setProperty("cello.web.root", web.getPath());
        System.setProperty("cello.web.port", String.valueOf(port));
        NodeWebServer.startFromSettings().publish("/cello/emas/viewlist.xml", "<viewlist><loadmodule path=\"/cello/views/CXA1_R1A.jar\"/></viewlist>");
        URL webRoot = new URL("http://localhost:" + port);
        // The configuration points at the first server's root and at its published view list.
        viewServices = ViewServicesFactory.createViewServices(toolServices,
            new ParameterHandler(new Properties(), webRoot, new URL(webRoot, "/cello/emas/viewlist.xml")));
        // Both services get a ShownViews, so a view shown by either one reaches the queue.
        viewServices.setUI(new ShownViews());
        toolServices.setUI(new ShownViews());
    }

    @Test
    void aViewFileOfTheNodeIsResolvedAgainstItsMos() throws Exception {
        // The view list, jar and view file have all been read: PlainView is offered for class
        // Plain with its description.
        assertEquals(Arrays.asList("PlainView"), viewServices.getViewInfo().getViewsForMoClass("Plain"));
        assertEquals("Plain MOs with what they hold.", viewServices.getViewInfo().getDescription("PlainView"));

        viewServices.startView("PlainView", "");
        // Waits up to 30 seconds; null means no view was shown.
        GuiView view = shown.poll(30, TimeUnit.SECONDS);
        assertNotNull(view);
        // The filter's condition leaves Plain=2 out of the top; the inner MO's reference shows it.
        // The rows come in one by one: the whole table is awaited.
        String table = "MO Tree\tLDN\tuserLabel\t\nPlain=1\tManagedElement=1,Plain=1\touter\t\n"
            + "Held\tManagedElement=1,Plain=1\tnull\t\nPlain=3\tManagedElement=1,Plain=1,Plain=3\tManagedElement=1,Plain=2\t\n"
            + "Plain=2\tManagedElement=1,Plain=2\tother\t\nManagedElement=1\tManagedElement=1\tnull\t\n";
        // Each row holds the tree label, the LDN and userLabel, each followed by a tab. awaitRows
        // returns the whole export once it contains the full expected text, and the equality then
        // rules out extra rows.
        assertEquals(table, awaitRows(view, table));
    }

    @Test
    void theContainmentViewShowsAnMoByItsLdnAndDeletesIt() throws Exception {
        // Plain=4 is deleted here, so no other test may rely on it.
        String ldn = "ManagedElement=1,Plain=4";
        // LDNs without a view name, as another tool hands them to NEX, open in the containment view.
        viewServices.startView(null, ldn);
        final GuiView view = shown.poll(30, TimeUnit.SECONDS);
        assertNotNull(view);
        // Waits for Plain=4's row before waiting for its selection.
        awaitRows(view, "Plain=4\t" + ldn + "\t");
        // Polls the selected LDNs on the EDT until they equal this LDN, for up to 30 seconds;
        // deleteSelectedMOs acts on the selection, so it must wait for it.
        for (long end = System.currentTimeMillis() + 30000; !ldn.equals(onEdt(view)) && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
        }
        view.deleteSelectedMOs();
        // The MO is already gone from the node when deleteSelectedMOs returns.
        assertFalse(cm.getMo(ldn).exists());
        // The view's rows can lag behind the node, so the export is polled until the LDN drops
        // out.
        for (long end = System.currentTimeMillis() + 30000; onEdtExport(view).contains(ldn)
            && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
        }
        // The export doubles as the failure message, showing what was still listed.
        assertFalse(onEdtExport(view).contains(ldn), onEdtExport(view));
    }

    @Test
    void theSweViewOfTheNodesWebContentStartsItsToolOnTheSelectedUp() throws Exception {
        // The node's web content as shipped, with no view list of the node's own.
        System.setProperty("cello.web.root", new File(node, "shipped").getPath());
        int shippedPort;
        try (ServerSocket free = new ServerSocket(0)) {
            shippedPort = free.getLocalPort();
        }
        System.setProperty("cello.web.port", String.valueOf(shippedPort));
        // Nothing is published on this server, so the view list and tool configuration come from
        // the shipped files.
        NodeWebServer.startFromSettings();
        URL shipped = new URL("http://localhost:" + shippedPort);
        Properties nex = new Properties();
        // nexcfg.xml is read as a Java properties file in XML form.
        try (InputStream in = new URL(shipped, "/cello/emas/nexcfg.xml").openStream()) {
            nex.loadFromXML(in);
        }
        // These two entries replace the shipped values: HOST gets the first server's port.
        nex.setProperty("HOST", "localhost:" + port);
        nex.setProperty("NODESERVICES_CONFIG", "nodeservices.properties");
        // The launcher's thread writes this list and the test thread reads it, so a thread-safe
        // list is used.
        final List<String> started = new CopyOnWriteArrayList<String>();
        final LaunchedNodeServices nodeServices = new LaunchedNodeServices();
        // The host's part: the node services for the tools that ask, a record of the tools started.
        Launcher launcher = new Launcher() {
            // Every resource request gets the same node services, whatever configuration file is
            // named.
            public Launchable runResource(String configFile, String host, Properties properties, Launchable parent) {
                return nodeServices;
            }

            public Launchable runApplication(String configFile, String host, Properties properties, Launchable parent) {
                // Records the tool's configuration file and its LDNs property, then returns no
                // Launchable.
                started.add(configFile + " " + properties.getProperty("LDNs"));
                return null;
            }
        };
        // The view list is read from the shipped server at VIEWLIST_XML_FILE.
        ParameterHandler configuration = new ParameterHandler(nex, shipped, new URL(shipped, ParameterHandler.VIEWLIST_XML_FILE));
        ToolServices tools = new ToolServices(null, "localhost:" + port, launcher, configuration);
        tools.setNodeServices(nodeServices);
        tools.setUI(new ShownViews());
        ViewServicesI views = ViewServicesFactory.createViewServices(tools, configuration);
        views.setUI(new ShownViews());
        // The shipped view list offers SWE for SwManagement and Licensing for class Licensing.
        assertEquals(Arrays.asList("SWE"), views.getViewInfo().getViewsForMoClass("SwManagement"));
        assertEquals(Arrays.asList("Licensing"), views.getViewInfo().getViewsForMoClass("Licensing"));

        views.startView("SWE", "");
        GuiView view = shown.poll(30, TimeUnit.SECONDS);
        assertNotNull(view);
        // all searches parent first, so get(0) is the outermost tabbed pane. The tab title
        // includes its padding spaces.
        final JTabbedPane tabs = all(view.getViewPanel(), JTabbedPane.class).get(0);
        final Container up = (Container) tabs.getComponentAt(tabs.indexOfTab("   UP   "));
        final List<String> names = new ArrayList<String>();
        // Selection and clicks run in one EDT task, so row 0, the only UP, is selected before UP
        // Properties is clicked.
        SwingUtilities.invokeAndWait(() -> {
            all(up, JTable.class).get(0).setRowSelectionInterval(0, 0);
            for (JButton button : all(up, JButton.class)) {
                // Buttons with empty text are left out of the names.
                if (button.getText().length() > 0) {
                    names.add(button.getText());
                }
                if (button.getText().equals("UP Properties")) {
                    // The click comes in the middle of the loop; buttons after it are still
                    // collected.
                    button.doClick();
                }
            }
        });
        // The labelled buttons of the UP tab, in component order.
        assertEquals(Arrays.asList("NEX", "Mo Properties", "Mo Search", "UP Properties"), names);
        // Exactly one tool was started: the UP configuration, with the selected UP's LDN under
        // SwManagement=1.
        assertEquals(Arrays.asList("/cello/emas/upcfg.xml ManagedElement=1,SwManagement=1,UpgradePackage=UP1"), started);
    }

    /** The node services of the node in this JVM, as the launcher runs them for a tool. */
    private static class LaunchedNodeServices extends NodeServicesImpl implements Launchable {
        LaunchedNodeServices() {
            // Reads the MOM written by startNode, so it must be constructed after mom is assigned.
            super(new NodeConfig("localhost"), mom.getPath());
        }

        /**
         * Launcher lifecycle calls do nothing, and reconnect always reports success.
         */
        public void run(String host, Properties properties, LauncherInterface launcher, Launchable parent) {
        }

        public void exit() {
        }

        public boolean reconnect(String host, Properties properties) {
            return true;
        }
    }

    /**
     * Walks the tree depth first, adding a component before its children.
     */
    private static <T> List<T> all(Component component, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(component)) {
            found.add(type.cast(component));
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    /**
     * A lambda cannot assign a local, so a one-element array carries the selection out of the EDT
     * task.
     */
    private static String onEdt(final GuiView view) throws Exception {
        final String[] selected = new String[1];
        SwingUtilities.invokeAndWait(() -> selected[0] = view.getSelectedLDNs());
        return selected[0];
    }

    /**
     * Returns the whole export, not only the row, once it contains row. After 30 seconds it fails
     * with the latest export in the message.
     */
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

    /**
     * Reads the export on the EDT through invokeAndWait, as every Swing read in these tests does.
     */
    private static String onEdtExport(final GuiView view) throws Exception {
        final String[] rows = new String[1];
        SwingUtilities.invokeAndWait(() -> rows[0] = view.getExportString());
        return rows[0];
    }

    /**
     * Builds one userLabel pair with the node's factory; it uses cm, so it works only after
     * startNode assigns it.
     */
    private static NameValue[] labelled(String label) {
        return new NameValue[] { cm.getNameValueFactory().create("userLabel", label) };
    }

    /** The window's part: keeps the views the view services show. */
    private static class ShownViews implements UI {
        /**
         * Asks for the view panel before queueing the view, so the panel is requested on the
         * showing thread rather than the test's.
         */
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

        /**
         * Messages go to standard error so problems in the views appear in the test output.
         */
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
