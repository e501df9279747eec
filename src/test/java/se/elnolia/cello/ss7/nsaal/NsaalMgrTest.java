/*
 * Starts the resource layer and only the managed element and NSAAL managers, once per class, with
 * a fresh database file. It registers a MIB rooted at the managed element and keeps
 * TransportNetwork=1 as the parent for every profile. Profiles are created through the factory
 * registered for NniSaalProfile, each in its own transaction, which is committed on success and
 * rolled back on failure. The test reads the data of a created profile, checks two defaults, and
 * shows that data differing only in an even maxStat is refused.
 */
package se.elnolia.cello.ss7.nsaal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * NsaalMgr as the node starts it registers the NNI SAAL factories; an NniSaalProfile is created
 * under TransportNetwork=1 in a transaction and keeps its profile data (run with
 * -Djava.library.path pointing at libcellodb.so).
 */
class NsaalMgrTest {

    private static ManagedObject transportNetwork;

    @BeforeAll
    static void startTheMopplets() throws Exception {
        // The temporary file is deleted at once, so only its path is handed to the database.
        // deleteOnExit removes whatever is written there when the JVM ends.
        File db = Files.createTempFile("nsaal", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        // These properties are set before the resource layer and the managers start.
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
        // Both managers are initialised before either starts, and the managed element manager
        // finishes last. TransportNetwork=1 is looked up only after that.
        ManagedElementMgr me = new ManagedElementMgr();
        me.init();
        NsaalMgr nsaal = NsaalMgr.instance();
        nsaal.init();
        me.start();
        nsaal.start();
        me.finish();
        transportNetwork = MoRepository.instance().lookup("ManagedElement=1,TransportNetwork=1");
    }

    /**
     * Makes one NniSaalProfile under TransportNetwork=1 with the given identity, in a transaction
     * created with 60. A failing create rolls the transaction back and rethrows, so a refused
     * profile leaves nothing behind and the caller sees the exception.
     */
    private static ManagedObject create(String identity, AttrList attributes) throws Exception {
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        try {
            ManagedObject mo = MoFactoryMgr.instance().lookup("NniSaalProfile")
                    .createMo(transportNetwork, attributes, identity, null, tx.getCoordinator());
            tx.getTerminator().commit();
            return mo;
        } catch (Exception e) {
            tx.getTerminator().rollback();
            throw e;
        }
    }

    @Test
    void profileIsCreatedWithItsDefaultsAndAProfileDataRuleIsKept() throws Exception {
        AttrList attributes = new AttrList();
        attributes.addElement("userLabel", "nni profile");
        ManagedObject profile = create("1", attributes);
        assertSame(profile, MoRepository.instance().lookup("ManagedElement=1,TransportNetwork=1,NniSaalProfile=1"));

        // The profile data is read in a transaction of its own, which is committed before the
        // values are checked.
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        Struct data = ((NniSaalProfileMoImpl) profile).getProfileData(tx.getCoordinator());
        tx.getTerminator().commit();
        // Only userLabel was given, so 67 and 250 are the values the profile took without being
        // told.
        assertEquals(Integer.valueOf(67), data.getValue("maxStat"));
        assertEquals(Integer.valueOf(250), data.getValue("initialCredit"));

        // maxStat must be odd: the same profile data with an even maxStat is refused
        Object[] values = data.getValues().clone();
        String[] names = data.getNames();
        // Only the maxStat field becomes 66, and every other field keeps the value that was read.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals("maxStat")) {
                values[i] = Integer.valueOf(66);
            }
        }
        AttrList even = new AttrList();
        even.addElement("profileData", new StructImpl(names, values));
        // Identity 2 keeps this attempt apart from profile 1. The create throws MoAccessException,
        // and the rollback leaves no NniSaalProfile=2.
        assertThrows(MoAccessException.class, () -> create("2", even));
        assertNull(MoRepository.instance().lookup("ManagedElement=1,TransportNetwork=1,NniSaalProfile=2"));
    }
}
