/*
 * Checks that an IpAccessAutoConfig range is stored in and read back from its FRO, and that a
 * reversed range is refused. The one-time setup starts the resource layer on a fresh database file
 * and registers a MIB rooted at ManagedElement. It then brings up ManagedElement and IpSystem,
 * registers the IpAccessAutoConfig factory and subscribes the proxy between start and finish. The
 * create helper runs each creation in its own transaction, committing on success and rolling back
 * on MoAccessException.
 */
package se.elnolia.cello.iptransport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiProxy;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The address range of IpAccessAutoConfig, registered and its proxy subscribed as IpTransportMgr
 * does it, lives in its FRO, reached by IpacAcMiProxy's own signals (run with
 * -Djava.library.path pointing at libcellodb.so).
 */
class IpAccessAutoConfigTest {

    @BeforeAll
    static void registerTheFactory() throws Exception {
        // Only a unique path is wanted: the empty file is deleted at once, so the database starts
        // from nothing, and the path is marked for removal when the JVM exits.
        File db = Files.createTempFile("autoconfig", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        // Both properties are set before ResourceLayer.start() is called, so they are already in
        // place when it runs.
        System.setProperty("cello.db.file", db.getPath());
        System.setProperty("SIM", "true");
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
        me.init();
        IpSystemMoImpl.instance();
        // The factory is registered after init and before start, and the proxy is subscribed after
        // start and before finish, in the same order the javadoc says IpTransportMgr uses.
        IpAccessAutoConfigMoFactory.instance().registerFactory();
        me.start();
        IpacAcMiProxy.instance(ipac_acmi.class, "IpAccessAutoConfig").subscribeService();
        me.finish();
    }

    /**
     * Creates IpAccessAutoConfig=id under ManagedElement=1,IpSystem=1 with only the two address
     * bounds set. A MoAccessException rolls the transaction back and is rethrown, so a refused
     * create leaves no open transaction behind for the next call.
     */
    private static IpAccessAutoConfigMo create(String id, String min, String max) throws Exception {
        AttrListImpl attributes = new AttrListImpl(2);
        attributes.addElement("minIpAddress", min);
        attributes.addElement("maxIpAddress", max);
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        try {
            ManagedObject mo = MoFactoryMgr.instance().lookup("IpAccessAutoConfig").createMo(
                    MoRepository.instance().lookup("ManagedElement=1,IpSystem=1"), attributes, id,
                    null, tx.getCoordinator());
            tx.getTerminator().commit();
            return (IpAccessAutoConfigMo) mo;
        } catch (MoAccessException e) {
            tx.getTerminator().rollback();
            throw e;
        }
    }

    @Test
    void theRangeLivesInItsFro() throws Exception {
        IpAccessAutoConfigMo range = create("1", "10.1.1.250", "10.1.2.9");
        assertEquals("10.1.1.250", range.getMinIpAddress(null));
        assertEquals("10.1.2.9", range.getMaxIpAddress(null));
        assertEquals(16, range.getTotalNrOfAddresses(null));
        assertEquals(16, range.getNrOfUnusedAdresses(null));

        // Min and max are swapped here, and a distinct id is used so that the only reason to
        // refuse is the reversed range.
        assertThrows(MoAccessException.class, () -> create("2", "10.1.2.9", "10.1.1.250"));
    }
}
