/*
 * Runs the MO tools against a node started once through NodeFixture, with a MOM written into its
 * directory. The MOM defines a Plain class under ManagedElement with a mandatory string userLabel,
 * a read-only long prio in group Scheduling, and an action raise from a long step to a long. All
 * tests share the node, and MOs stay between tests, so each test creates its own Plain MO with an
 * id of its own. Property tests drive a controller from propertiesOf and wait up to 30 seconds on
 * blocking queues for its asynchronous answers.
 */
package se.elnolia.cello.emt.motools.common.momodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.NodeFixture;
import se.elnolia.cello.emt.moproperties.MoPropConfiguration;
import se.elnolia.cello.emt.moproperties.controller.MoPropertiesController;
import se.elnolia.cello.emt.moproperties.controller.MoPropertiesControllerImpl;
import se.elnolia.cello.emt.moproperties.model.MoPropertiesModel;
import se.elnolia.cello.emt.moproperties.model.MoPropertiesModelImpl;
import se.elnolia.cello.emt.moproperties.view.MoPropertiesView;
import se.elnolia.cello.emt.moproperties.view.gui.AttributeGroupGUI;
import se.elnolia.cello.emt.motools.common.config.impl.CommonConfiguration;
import se.elnolia.cello.emt.motools.common.gui.components.GUI_Container;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValue;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServicesFactory;
import se.elnolia.cello.emt.mosearch.model.MoSearchModel;
import se.elnolia.cello.emt.mosearch.view.gui.MoSearchController;
import se.elnolia.cello.emt.mosearch.view.gui.MoSearchGUI;
import se.elnolia.cello.emt.mosearch.view.gui.SearchResultTableModel;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.nodeservices.NodeServicesFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.PlainMo;
import se.elnolia.cello.neal.NodeConfig;
import se.elnolia.cello.neal.cm.Mo;

/**
 * The MO tools' jobs on the node (served in this JVM; run with -Djava.library.path pointing at
 * libcellodb.so) and its MOM: add an MO from a class template, show, set and act on an MO's
 * properties, and search the MOs of a class.
 */
class MoToolsTest {

    /**
     * Services for the node at localhost with the test MOM, shared by every test and helper.
     */
    private static NodeServices nodeServices;

    @BeforeAll
    static void startNode() throws Exception {
        File node = NodeFixture.start();
        // Plain MOs are built by PlainMo's factory, registered under the class name the MOM
        // declares.
        MoFactoryMgr.instance().register(new PlainMo.Factory(), "Plain");

        File mom = new File(node, "mom.xml");
        // The MOM is written as UTF-8 before the node services load it from that path.
        Files.write(mom.toPath(), ("<mim name=\"T\" version=\"1\" release=\"0\">"
            + "<class name=\"ManagedElement\"/><class name=\"Plain\">"
            + "<attribute name=\"userLabel\" type=\"string\" mandatory=\"true\"/>"
            + "<attribute name=\"prio\" type=\"long\" readOnly=\"true\" group=\"Scheduling\"/>"
            + "<action name=\"raise\"><parameter name=\"step\" type=\"long\"/><returnType type=\"long\"/></action></class>"
            + "<containment parent=\"ManagedElement\" child=\"Plain\"/></mim>").getBytes("UTF-8"));
        nodeServices = NodeServicesFactory.createNodeServices(new NodeConfig("localhost"), mom.getPath());
    }

    @Test
    void anMosPropertiesAreReadSetAndActedOn() throws Exception {
        // Plain=1 with userLabel "first".
        new StartMoImpl(nodeServices, "ManagedElement=1").createChild(labelled("first"), "1");
        MoPropertiesControllerImpl controller = propertiesOf("ManagedElement=1,Plain=1");
        MoPropertiesModel model = controller.getModel();
        // Only prio names a group, so Scheduling is the only group name.
        assertEquals(Arrays.asList("Scheduling"), model.getMoModel().getAttributeGroupNames());

        BlockingQueue<List<AttributeModel>> read = new LinkedBlockingQueue<List<AttributeModel>>();
        // The models arrive through the callback on another thread. poll waits up to 30 seconds
        // and returns null on timeout, which then makes the next line throw. With a null group,
        // entry 0 holds userLabel, read as "first".
        controller.getAttributeModelsAsynchronous(null, read::add);
        List<AttributeModel> ordinary = read.poll(30, TimeUnit.SECONDS);
        assertEquals("first", ordinary.get(0).getTypeValue().getValueAsString());
        // Setting the local model does not reach the node; the push sends it, and the node's CM
        // service is then read directly to confirm "second".
        ordinary.get(0).getTypeValue().setValue("second");
        BlockingQueue<Boolean> pushed = new LinkedBlockingQueue<Boolean>();
        controller.pushUpdatedAttributeModelValuesToNodeAsynchronous(pushed::add);
        assertTrue(pushed.poll(30, TimeUnit.SECONDS));
        assertEquals("second", nodeServices.getNode().getCmService().getMo("ManagedElement=1,Plain=1")
            .getAttribute("userLabel", null).getStringValue());

        // raise is the class's only action, hence index 0; its step parameter is set to 4 as text.
        ActionModel raise = model.getMoModel().getActionModels().get(0);
        raise.getParameterModelAt(0).getTypeValue().setValue("4");
        BlockingQueue<TypeValue> result = new LinkedBlockingQueue<TypeValue>();
        // The callback receives the action, the returned value and a success flag; only the value
        // is queued, and it must read "4".
        controller.executeActionAsynchronous(raise, (action, value, succeeded) -> result.add(value));
        assertEquals("4", result.poll(30, TimeUnit.SECONDS).getValueAsString());
    }

    @Test
    void attributeRowsThatArriveAfterTheGroupIsShownAreLaidOut() throws Exception {
        new StartMoImpl(nodeServices, "ManagedElement=1").createChild(labelled("shown"), "5");
        MoPropertiesControllerImpl controller = propertiesOf("ManagedElement=1,Plain=5");
        List<Integer> rowsLaidOut = new ArrayList<Integer>();
        // A one-element array lets the anonymous window reach the group that is built after it.
        AttributeGroupGUI[] group = new AttributeGroupGUI[1];
        GUI_Container window = new GUI_Container() {
            public void updateNeeded() {
                rowsLaidOut.add(((Container) group[0].getComponent(1)).getComponentCount());
            }

            public void valueChanged() {
            }
        };
        group[0] = new AttributeGroupGUI(controller, true, window, null, null, false,
            controller.getModel().getToolServices(), null);

        group[0].initBuildOfAttributesArea();
        // Waits up to 300 times 100 ms, 30 seconds, for member GUIs to appear.
        for (int i = 0; i < 300 && group[0].getMemberGUIs().length == 0; i++) {
            Thread.sleep(100);
        }
        // Running an empty task on the event thread and waiting for it lets work already queued
        // there finish before the count is checked.
        SwingUtilities.invokeAndWait(() -> { });
        // userLabel's name and value
        assertEquals(Arrays.asList(2), rowsLaidOut);
    }

    @Test
    void mosOfAClassAreFoundBelowTheStartMo() {
        new StartMoImpl(nodeServices, "ManagedElement=1").createChild(labelled("searched"), "9");
        StartMoImpl start = new StartMoImpl(nodeServices, "ManagedElement=1");
        // The model gets only the start MO; both other arguments are null.
        MoSearchModel search = new MoSearchModel(null, null, start);
        MoSearchController controller = new MoSearchController(search);
        // Plain is the only class that ManagedElement may contain.
        assertEquals(Arrays.asList("Plain"), Arrays.asList(controller.getAvailableObjectTypes()));

        List<String> found = new ArrayList<String>();
        // Other tests add Plain MOs to the same node, so only the presence of Plain=9 is checked.
        for (Mo mo : search.search("Plain", "")) {
            found.add(mo.getLdn());
        }
        assertTrue(found.contains("ManagedElement=1,Plain=9"), found.toString());
    }

    @Test
    void aNewSearchLeavesNoRowOfTheLastOneSelected() {
        new StartMoImpl(nodeServices, "ManagedElement=1").createChild(labelled("listed"), "3");
        MoSearchModel search = new MoSearchModel(null, null, new StartMoImpl(nodeServices, "ManagedElement=1"));
        // Results are keyed by LDN, the form setData takes.
        Hashtable<String, Mo> found = new Hashtable<String, Mo>();
        for (Mo mo : search.search("Plain", "")) {
            found.put(mo.getLdn(), mo);
        }
        SearchResultTableModel rows = new SearchResultTableModel(search);
        rows.setData(found);
        JTable table = new JTable(rows);
        // Row 0 is selected before init; a selected row of -1 afterwards shows that init cleared
        // the selection.
        table.setRowSelectionInterval(0, 0);
        rows.init();
        assertEquals(-1, table.getSelectedRow());
    }

    @Test
    void anEmptyOrUnfinishedSearchFromLdnOffersNoClassesAndAFullOneDoes() {
        StartMoImpl start = new StartMoImpl(nodeServices, "ManagedElement=1");
        MoSearchController controller = new MoSearchController(new MoSearchModel(null, null, start));
        // Both an empty LDN and one ending in a comma must give no classes; the typed text is the
        // failure message.
        for (String typed : new String[] { "", "ManagedElement=1," }) {
            start.updateLdn(typed);
            assertEquals(0, controller.getAvailableObjectTypes().length, typed);
        }
        // The complete LDN brings Plain back through the same controller.
        start.updateLdn("ManagedElement=1");
        assertEquals(Arrays.asList("Plain"), Arrays.asList(controller.getAvailableObjectTypes()));
    }

    @Test
    void noSearchRunsFromAStartMoThatIsGone() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "MO Search is a window");
        new StartMoImpl(nodeServices, "ManagedElement=1").createChild(labelled("kept"), "6");
        Properties properties = new Properties();
        properties.setProperty("LDNs", "ManagedElement=1");
        properties.setProperty("MOCLASS", "Plain");
        CommonConfiguration configuration = new CommonConfiguration(properties);
        StartMoImpl start = new StartMoImpl(nodeServices, "ManagedElement=1");
        MoSearchGUI[] gui = new MoSearchGUI[1];
        // The GUI is built and its filter, userLabel equal to "kept", is set on the Swing event
        // thread.
        SwingUtilities.invokeAndWait(() -> {
            gui[0] = new MoSearchGUI(new MoSearchModel(
                ToolServicesFactory.createToolServices(null, null, configuration, nodeServices, null), configuration, start));
            ((JComboBox) named(gui[0], "attrBox")).setSelectedItem("userLabel");
            ((JTextField) named(gui[0], "attrValueBox")).setText("kept");
        });
        // The search is set up; then its start MO is no longer on the node.
        start.updateLdn("ManagedElement=1,Plain=404");
        try {
            // searchForMos runs from the test thread after the start LDN has been changed to one
            // that was never created, and the result table must stay empty.
            gui[0].searchForMos();
            assertEquals(0, ((JTable) named(gui[0], "resultTable")).getRowCount());
        } finally {
            // The window is disposed on the event thread even when the check fails.
            SwingUtilities.invokeAndWait(gui[0]::dispose);
        }
    }

    /**
     * Depth-first search of the component tree for the first component with the given name, or
     * null if none has it. A matching container is returned before its children are searched.
     */
    private static Component named(Container container, String name) {
        for (Component component : container.getComponents()) {
            Component found = name.equals(component.getName()) ? component
                : component instanceof Container ? named((Container) component, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds a controller for the MO at the given LDN with empty properties and tool services over
     * the shared node. The quiet view makes any error the controller reports throw instead of
     * being shown.
     */
    private static MoPropertiesControllerImpl propertiesOf(String ldn) {
        MoPropConfiguration configuration = new MoPropConfiguration(new Properties());
        MoPropertiesControllerImpl controller = new MoPropertiesControllerImpl(new MoPropertiesModelImpl(ldn,
            ToolServicesFactory.createToolServices(null, null, configuration, nodeServices, null), configuration, null));
        controller.setView(QUIET_VIEW);
        return controller;
    }

    /**
     * Takes the Plain template, the only child class of ManagedElement=1, and sets its first
     * default attribute, userLabel, to the label.
     */
    private static MoTemplate labelled(String label) {
        MoTemplate plain = new StartMoImpl(nodeServices, "ManagedElement=1").getPossibleChildrenMOs().get(0);
        plain.getDefaultAttributeModels().get(0).getTypeValue().setValue(label);
        return plain;
    }

    /**
     * A view with no UI: each method does nothing or returns null, except showErrorMessage, which
     * throws AssertionError with the reason and exception so a reported error fails the test.
     */
    private static final MoPropertiesView QUIET_VIEW = new MoPropertiesView() {
        public void setController(MoPropertiesController controller) {
        }

        public void setModel(MoPropertiesModel model) {
        }

        public JComponent getComponent() {
            return null;
        }

        public void exit() {
        }

        public void initialize() {
        }

        public void showUI(boolean visible) {
        }

        public void startAttributeStatusProgressMonitor(String message) {
        }

        public void stopAttributeStatusProgressMonitor() {
        }

        public void showErrorMessage(String reason, Exception e) {
            throw new AssertionError(reason, e);
        }

        public void nodeConnectionLost() {
        }

        public void nodeConnectionRestored() {
        }
    };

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

    @Test
    void anMoAddedWithoutAValueIsCreatedAndOneTheNodeRefusesIsReportedWithItsReason() {
        // The mandatory userLabel is left without a value, so MO Add sends none for it, as it does
        // for a read-only naming attribute.
        MoTemplate bare = new StartMoImpl(nodeServices, "ManagedElement=1").getPossibleChildrenMOs().get(0);
        // Plain=8 is created with userLabel unset.
        assertTrue(new StartMoImpl(nodeServices, "ManagedElement=1").createChild(bare, "8").exists());
        // A second create of Plain=8 must fail. The thrown RuntimeException wraps the node's
        // error, whose message names MoNameAlreadyTaken.
        RuntimeException refused = assertThrows(RuntimeException.class,
            () -> new StartMoImpl(nodeServices, "ManagedElement=1").createChild(labelled("again"), "8"));
        assertTrue(refused.getCause().getMessage().contains("MoNameAlreadyTaken"), refused.getCause().getMessage());
    }
}
