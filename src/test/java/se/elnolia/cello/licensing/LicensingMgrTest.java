/*
 * Boots a node in this JVM (a temporary database, simulation properties, the resource layer and a
 * MIB rooted at the ManagedElement singleton), then initialises and starts ManagedElementMgr ahead
 * of LicensingMgr so that the Licensing MO can be found under SystemFunctions=1. The single test
 * commits a user label in one transaction and reads it back in a second, in which every
 * licence-server action is expected to fail with FroRequestFailedException.
 */
package se.elnolia.cello.licensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.licensing.mom.Licensing;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * LicensingMgr started after ManagedElementMgr, as the node starts its mopplets, against the
 * resource layer stand-in, whose licence server refuses every request (run with
 * -Djava.library.path pointing at libcellodb.so).
 */
class LicensingMgrTest {

    private static Licensing licensing;

    @BeforeAll
    static void startTheMopplets() throws Exception {
        // createTempFile only reserves a unique name; deleting the file means the path is handed
        // on with no file behind it, and the JVM removes whatever ends up there on exit.
        File db = Files.createTempFile("licensing", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        System.setProperty("SIM", "true");
        System.setProperty("se.elnolia.cello.support.corba.javasim", Files.createTempDirectory("javasim").toString());
        ResourceLayer.start();
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return ManagedElementMoImpl.instance();
            }

            public String getMibPrefix() {
                return "";
            }
        });
        ManagedElementMgr me = new ManagedElementMgr();
        LicensingMgr mgr = new LicensingMgr();
        me.init();
        // Both managers are initialised before either is started; ManagedElementMgr leads each
        // phase because the Licensing MO's LDN sits under ManagedElement=1.
        mgr.init();
        me.start();
        mgr.start();
        licensing = (Licensing) MoRepository.instance().lookup("ManagedElement=1,SystemFunctions=1,Licensing=1");
    }

    @Test
    void theLicensingMoStoresItsUserLabelAndTheLicenceServerRefusesAKeyFile() throws Exception {
        Control set = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        // The label is committed before the read transaction is opened, so the read below sees the
        // committed value.
        licensing.setUserLabel("site licences", set.getCoordinator());
        set.getTerminator().commit();

        Control read = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        Coordinator c = read.getCoordinator();
        try {
            assertEquals("site licences", licensing.getUserLabel(c));
            // The key file update goes to the licence server, which refuses it; the refusal's
            // variables name the action that was refused.
            FroRequestFailedException refused = assertThrows(FroRequestFailedException.class,
                    () -> licensing.actionUpdateLicenseKeyFile("user", "secret", "127.0.0.1", "/lkf.xml",
                            c));
            assertTrue(refused.getVariablesAsString().contains("updateLicenseKeyFile"));
            // Since no key file was accepted, the licence file URL reads as empty.
            assertEquals("", licensing.getLicenseFileUrl(c));
            assertThrows(FroRequestFailedException.class, () -> licensing.actionSetEmergencyState(c));
            assertThrows(FroRequestFailedException.class, () -> licensing.getEmergencyStateInfo(c));
        } finally {
            // The read transaction changes nothing, so it is rolled back whatever the assertions
            // do.
            read.getTerminator().rollback();
        }
    }
}
