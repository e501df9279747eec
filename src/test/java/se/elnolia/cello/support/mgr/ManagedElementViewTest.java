/*
 * Checks the topology view four ways. An ElementManager model is built from the shipped view
 * properties against MOs created in the in-JVM configuration service. A TopologyModel's insert
 * event is checked when a child is replaced. Two ConnectionSupervisionController runs use fake
 * CORBA objects whose existence check answers "gone" or hangs. The supervision tests wait on
 * semaphores released from the supervisor callbacks, each with its own deadline, and quit the
 * controllers in finally so their threads stop. The service fixture and CSFacade are started
 * before anything reads MOs.
 */
package se.elnolia.cello.support.mgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.PlainMo;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.gui.AbstractViewElement;
import se.elnolia.cello.support.gui.ConnectionStatus;
import se.elnolia.cello.support.gui.ConnectionSupervisionController;
import se.elnolia.cello.support.gui.ConnectionSupervisorInterface;
import se.elnolia.cello.support.gui.PropertiesHelper;
import se.elnolia.cello.support.gui.TopologyModel;
import se.elnolia.cello.support.proxy.CSFacade;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The main window's topology view, built from the shipped view properties the way the main window
 * starts its view managers, shows the node's MOs read through the configuration service (served
 * in this JVM; run with -Djava.library.path pointing at libcellodb.so).
 */
class ManagedElementViewTest {

    /** An element of a view, as the views' element classes extend it. */
    private static class Element extends AbstractViewElement {
        /**
         * A minimal concrete view element with no attributes, actions or icon, whose detail text
         * is just its name, so the tree tests depend only on names and children.
         */
        Element(String name) {
            super(name);
        }

        public Object getAttributeValue(String attributeName) {
            return null;
        }

        public Action[] getActions() {
            return new Action[0];
        }

        public Action getAction(String actionName) {
            return null;
        }

        public ImageIcon getIcon() {
            return null;
        }

        public String getDetailText() {
            return getName();
        }
    }

    /**
     * Collects element names in array order, so comparing with a list also checks the children's
     * order and count.
     */
    private static List<String> names(AbstractViewElement[] elements) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < elements.length; i++) {
            names.add(elements[i].getName());
        }
        return names;
    }

    @Test
    void viewShowsTheNodesMosOfTheTypesItNames() throws Exception {
        ConfigurationServiceFixture.start();
        // The three MOs are made in one transaction and committed together before CSFacade is
        // pointed at the naming service.
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        ManagedObject root = MibMgr.instance().getMib().getRootMo();
        ManagedObject functions = new PlainMo(root, "SystemFunctions", "1", "", 0, tx.getCoordinator());
        new PlainMo(functions, "PmService", "1", "", 0, tx.getCoordinator());
        // UnknownFunction is a root child of a type the view properties are not expected to list;
        // the assertions below expect it to be left out of the tree.
        new PlainMo(root, "UnknownFunction", "1", "", 0, tx.getCoordinator());
        tx.getTerminator().commit();
        CSFacade.init(CelloOrb.instance().getRootNamingContext());

        Properties view = PropertiesHelper.getProperties(
                "/se/elnolia/cello/support/gui/resources/ManagedElementView.properties");
        view.setProperty("viewprefix", "view.ManagedElement.");
        TopologyModel model = new ElementManager(view, "se.elnolia.cello.support.gui.resources").getTopologyModel();
        model.updateLocale(Locale.ENGLISH);

        AbstractViewElement node = (AbstractViewElement) model.getRoot();
        assertEquals("ManagedElement", node.getName());
        AbstractViewElement[] children = node.getChildren();
        assertEquals(List.of("SystemFunctions"), names(children));
        // Only SystemFunctions is expected under the root, and PmService shows up one level down
        // under its own parent rather than beside it.
        assertEquals(List.of("PmService"), names(children[0].getChildren()));
    }

    @Test
    void theTreeFindsAReplacingElementInThePlaceItIsToldOf() throws Exception {
        final AbstractViewElement functions = new Element("SystemFunctions");
        final AbstractViewElement service = new Element("PmService");
        final AbstractViewElement replacement = new Element("PmService");
        final TopologyModel model = new TopologyModel("ManagedElement", functions);
        // Children are added and replaced on the event dispatch thread, and invokeAndWait makes
        // the test wait until each change has been made.
        SwingUtilities.invokeAndWait(() -> functions.addChild(service));
        final List<Object> found = new ArrayList<Object>();
        model.addTreeModelListener(new TreeModelListener() {
            public void treeNodesInserted(TreeModelEvent e) {
                // The inserted index is resolved against the model at once, so the test records
                // what the tree shows at that position when it is notified.
                found.add(model.getChild(functions, e.getChildIndices()[0]));
            }

            public void treeNodesRemoved(TreeModelEvent e) {
            }

            public void treeNodesChanged(TreeModelEvent e) {
            }

            public void treeStructureChanged(TreeModelEvent e) {
            }
        });

        // As an element of the view does when its MO turns into another type (EmasViewElement).
        SwingUtilities.invokeAndWait(() -> functions.replaceChild(service, replacement));
        // Exactly one insertion is expected, and the element the model gives at its index must be
        // the replacement itself, not the old PmService that has the same name.
        assertEquals(1, found.size());
        assertSame(replacement, found.get(0), "the tree finds the replaced element");
    }

    @Test
    void theMainWindowsConnectionSupervisionWarnsOfASecondOutageAfterAReconnect() throws Exception {
        ConfigurationServiceFixture.start();
        CSFacade.init(CelloOrb.instance().getRootNamingContext());
        // The node answers no check, while a reconnect to its configuration service succeeds (after
        // the reconnect's 20 s poll).
        org.omg.CORBA.portable.ObjectImpl lostNode = new org.omg.CORBA.portable.ObjectImpl() {
            public String[] _ids() {
                return new String[0];
            }

            // Answering true to every existence check keeps the node looking lost for the whole
            // test.
            public boolean _non_existent() {
                return true;
            }
        };
        final Semaphore warnings = new Semaphore(0);
        final Semaphore restorations = new Semaphore(0);
        ConnectionSupervisionController supervision = new ConnectionSupervisionController(lostNode,
                new ConnectionSupervisorInterface() {
                    public void connectionWarning(int timeout, ConnectionStatus status) {
                        warnings.release();
                    }

                    public boolean connectionRestored(boolean reconnect) {
                        restorations.release();
                        return true;
                    }

                    public void connectionError() {
                    }
                }, 1);
        supervision.start();
        try {
            assertTrue(restorations.tryAcquire(45, TimeUnit.SECONDS), "first outage not restored");
            // Warnings from the first outage are dropped here, so the acquire below passes only on
            // a warning issued after the restoration.
            warnings.drainPermits();
            assertTrue(warnings.tryAcquire(10, TimeUnit.SECONDS), "second outage not warned of");
        } finally {
            // quit stops the supervision thread whether or not the assertions passed.
            supervision.quit();
        }
    }

    @Test
    void theMainWindowsConnectionSupervisionAbandonsACheckThatHangsForAMinuteAndNoAnsweredOne()
            throws Exception {
        ConfigurationServiceFixture.start();
        CSFacade.init(CelloOrb.instance().getRootNamingContext());
        // A frozen node never answers a check, as the ORB waits for its reply without end; a
        // running node answers each check at once.
        final Semaphore frozen = new Semaphore(0);
        org.omg.CORBA.portable.ObjectImpl frozenNode = new org.omg.CORBA.portable.ObjectImpl() {
            public String[] _ids() {
                return new String[0];
            }

            public boolean _non_existent() {
                // Each check blocks until the semaphore gets a permit; taking it and giving it
                // straight back lets every other blocked check through as well once finally
                // releases one.
                frozen.acquireUninterruptibly();
                frozen.release();
                return false;
            }
        };
        org.omg.CORBA.portable.ObjectImpl runningNode = new org.omg.CORBA.portable.ObjectImpl() {
            public String[] _ids() {
                return new String[0];
            }

            public boolean _non_existent() {
                return false;
            }
        };
        final Semaphore frozenWarnings = new Semaphore(0);
        final Semaphore runningWarnings = new Semaphore(0);
        // Both controllers run at the same time with the same settings, so the only difference
        // between them is whether the check returns.
        ConnectionSupervisionController frozenSupervision = supervision(frozenNode, frozenWarnings);
        ConnectionSupervisionController runningSupervision = supervision(runningNode, runningWarnings);
        frozenSupervision.start();
        runningSupervision.start();
        try {
            // The frozen node's warning may take up to 75 s, enough for a check hanging a minute
            // to be abandoned; the running node must then stay quiet for 5 s.
            assertTrue(frozenWarnings.tryAcquire(75, TimeUnit.SECONDS), "hung check not abandoned");
            assertFalse(runningWarnings.tryAcquire(5, TimeUnit.SECONDS), "answered check abandoned");
        } finally {
            frozenSupervision.quit();
            runningSupervision.quit();
            // Releasing the semaphore after quit lets the hung checks return so their threads can
            // end.
            frozen.release();
        }
    }

    /**
     * Builds a controller that counts warnings in the given semaphore and accepts every
     * restoration; connection errors are ignored.
     */
    private static ConnectionSupervisionController supervision(org.omg.CORBA.Object node,
            final Semaphore warnings) {
        return new ConnectionSupervisionController(node, new ConnectionSupervisorInterface() {
            public void connectionWarning(int timeout, ConnectionStatus status) {
                warnings.release();
            }

            public boolean connectionRestored(boolean reconnect) {
                return true;
            }

            public void connectionError() {
            }
        }, 1);
    }
}
