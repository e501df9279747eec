/*
 * Exercises an ActionCollectorHandler that runs actions keyed by trigger name, each trigger in its
 * own committed transaction, and inspects what lands in stored MO data and in the node database's
 * converter table. The static setup points the node database at a fresh temporary file. When no
 * Mib is registered, it registers one whose root MO is a dynamic proxy answering only its
 * distinguished name and type. The tests share the root's LDN to pick DataCollector=CMA entries
 * out of all recovered MO data. A third test checks the revision rule of UpdateSecurityFileAction
 * on its own.
 */
package se.elnolia.cello.cmaaue.collector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.aueframework.collector.ActionCollectorHandler;
import se.elnolia.cello.aueframework.collector.DataCollectorMoDataWriter2;
import se.elnolia.cello.aueframework.collector.WriteableCollectorContext;
import se.elnolia.cello.aueframework.collector.actions.CreateCollectorMo;
import se.elnolia.cello.aueframework.common.StringDatabase;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.TriggerCentral;

/**
 * The CMA collector's actions on upgrade triggers (START, CONVERT), as its mopplet adds them (run with
 * -Djava.library.path pointing at libcellodb.so): collected data lands in the stored
 * DataCollector=CMA MO data and in the node database's tables.
 */
class CmaCollectorActionsTest {

    /**
     * LDN of the Mib's root, the parent part of the DataCollector=CMA name searched for in
     * collectors.
     */
    private static String root;

    @BeforeAll
    static void start() throws Exception {
        // createTempFile is used only for a unique name. Deleting the file at once lets the
        // database be created fresh at that path, and deleteOnExit removes it when the JVM ends.
        File db = Files.createTempFile("cma", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        // Set before the database is first used, so collected data goes to this file.
        System.setProperty("cello.db.file", db.getPath());
        // Another test class in the same JVM may already have registered a Mib; that one is kept.
        if (MibMgr.instance().getMib() == null) {
            // Any method whose name ends in DistinguishedName returns ManagedElement=1 and getType
            // returns ManagedElement; every other call returns null, so the root MO offers nothing
            // else.
            final ManagedObject me = (ManagedObject) java.lang.reflect.Proxy.newProxyInstance(
                ManagedObject.class.getClassLoader(), new Class[] {ManagedObject.class},
                (p, m, a) -> m.getName().endsWith("DistinguishedName") ? "ManagedElement=1"
                    : m.getName().equals("getType") ? "ManagedElement" : null);
            MibMgr.instance().registerMib(new Mib() {
                public ManagedObject getRootMo() {
                    return me;
                }

                public String getMibPrefix() {
                    return "SubNetwork=1";
                }
            });
        }
        // Read after registration, so it holds the root of whichever Mib is in place.
        root = MibMgr.instance().getMib().getRootMo().getLocalDistinguishedName();
    }

    /**
     * Runs the actions registered for the trigger with a context that writes through a
     * DataCollectorMoDataWriter2 for CMA, set in the anonymous subclass's initializer, then
     * commits.
     */
    private static void trigger(ActionCollectorHandler handler, String trigger) throws Exception {
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        handler.handle(trigger, new WriteableCollectorContext() {
            {
                setDataWriter(new DataCollectorMoDataWriter2("CMA"));
            }
        }, tx.getCoordinator());
        tx.getTerminator().commit();
    }

    /**
     * Keeps each recovered MoData whose LDN equals root plus ",DataCollector=CMA"; a size above 1
     * would mean duplicate collectors.
     */
    private static List<MoData> collectors() {
        List<MoData> found = new ArrayList<MoData>();
        for (Object data : MoRecoveryHandler.instance().retrieveAllMoData()) {
            if (((MoData) data).getLocalDistinguishedName().equals(root + ",DataCollector=CMA")) {
                found.add((MoData) data);
            }
        }
        return found;
    }

    @Test
    void triggersRunTheirOwnActionsAndStoreTheCollectedData() throws Exception {
        // The handler's constructor takes a function of the coordinator, here one that always
        // returns R60ZZ.
        ActionCollectorHandler handler = new ActionCollectorHandler(coord -> "R60ZZ");
        // START runs delete, create and save in this order; deleting old collector MOs first is
        // what the size check of 1 after two STARTs relies on.
        handler.add(new DeleteCollectorMOsAction("CMA"), "START");
        handler.add(new CreateCollectorMo("CMA"), "START");
        handler.add(new SavePmServiceDataAction(), "START");
        handler.add(new GenerateSuAueTable(), "CONVERT");

        trigger(handler, "START");
        // A second START must replace the collector, not add one.
        trigger(handler, "START");

        List<MoData> stored = collectors();
        assertEquals(1, stored.size());
        // The saved PM service data leaves two entries in pmAttributes.
        assertEquals(2, ((SequenceAttribute) stored.get(0).getAttribute("pmAttributes")).size());
        // No CONVERT action has run yet, so the converter table has no keys.
        assertFalse(new StringDatabase().getTable(GenerateSuAueTable.SU_CONVERTER_TABLE_NAME).getAllPrimaryKeys().length > 0);

        trigger(handler, "CONVERT");
        // After CONVERT, row 1 of the converter table holds the expected entry.
        assertEquals("UpgradePackage;6100",
            new StringDatabase().getTable(GenerateSuAueTable.SU_CONVERTER_TABLE_NAME).readRow(1, null));
    }

    @Test
    void theMoppletCollectsOnTheStartTriggerThatTheTriggerCentralIssues() {
        // init registers the mopplet's own actions; the trigger issued through TriggerCentral then
        // runs them and leaves one stored collector.
        new CmaDataCollectorMopplet().init();

        assertTrue(TriggerCentral.instance().issueTrigger(CmaDataCollectorMopplet.START_TRIGGER, 60, 0));
        assertEquals(1, collectors().size());
    }

    @Test
    void securityFileIsUpdatedOnlyFromRevisionsBeforeR50AndTheListedR50Ones() {
        UpdateSecurityFileAction action = new UpdateSecurityFileAction();
        // Cases at the R50 boundary: R49Z and the one-digit R9A count as before R50 and R50CE01 as
        // a listed R50 revision, while plain R50, R50AA and R60ZZ are not affected.
        assertTrue(action.isAffectedRevision("R49Z"));
        assertTrue(action.isAffectedRevision("R9A"));
        assertTrue(action.isAffectedRevision("R50CE01"));
        assertFalse(action.isAffectedRevision("R50"));
        assertFalse(action.isAffectedRevision("R50AA"));
        assertFalse(action.isAffectedRevision("R60ZZ"));
    }
}
