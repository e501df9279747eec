package se.elnolia.cello.support.mgr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.PlainMo;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.gui.AbstractViewElement;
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
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        ManagedObject root = MibMgr.instance().getMib().getRootMo();
        ManagedObject functions = new PlainMo(root, "SystemFunctions", "1", "", 0, tx.getCoordinator());
        new PlainMo(functions, "PmService", "1", "", 0, tx.getCoordinator());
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
        assertEquals(List.of("PmService"), names(children[0].getChildren()));
    }
}
