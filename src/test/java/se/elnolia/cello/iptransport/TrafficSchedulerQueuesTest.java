/*
 * Registers the TrafficManagement, TrafficScheduler and TrafficManagementQueue factories, each
 * built on its own FRO proxy, and checks the queues a scheduler gets from its dscpMap. One proxy
 * is made per FRO type and handed to its factory before ManagedElementMgr starts. The proxies are
 * subscribed after start and before finish. The test creates TrafficManagement=1, then a scheduler
 * whose dscpMap has two entries, and then reads and sets the weight of one of the queues that were
 * created.
 */
package se.elnolia.cello.iptransport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.iptransport.mom.StructDscpMap;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The traffic management factories registered and subscribed as IpTransportMgr does it: a
 * TrafficScheduler under TrafficManagement=1 gets one TrafficManagementQueue for each queue its
 * dscpMap names, each with its own FRO (run with -Djava.library.path pointing at
 * libcellodb.so).
 */
class TrafficSchedulerQueuesTest {

    @BeforeAll
    static void registerTheFactories() throws Exception {
        // The empty temp file is deleted so the database starts new at this path, and the path is
        // removed when the JVM exits. The properties are set before ResourceLayer.start() is
        // called.
        File db = Files.createTempFile("iptransport", ".db").toFile();
        db.delete();
        db.deleteOnExit();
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
        // Each proxy is created from its interface class and FRO name before its factory is
        // registered. The same proxy object is subscribed later, once ManagedElementMgr has
        // started.
        FroProxy tm = FroProxyFactoryImpl.getProxy(ipi_tm_mi.class, "TrafficManagement");
        new TrafficManagementMoFactory(tm).registerFactory();
        FroProxy ts = FroProxyFactoryImpl.getProxy(ipi_ts_mi.class, "TrafficScheduler");
        new TrafficSchedulerMoFactory(ts).registerFactory();
        FroProxy tq = FroProxyFactoryImpl.getProxy(ipi_tq_mi.class, "TrafficManagementQueue");
        new TmQueueMoFactory(tq).registerFactory();
        me.start();
        // Subscription comes after me.start() and before me.finish(), the same order
        // IpAccessAutoConfigTest uses for its proxy.
        tm.subscribeService();
        ts.subscribeService();
        tq.subscribeService();
        me.finish();
    }

    /**
     * Creates one MO of the given type under the parent LDN in its own transaction. It commits on
     * success, or rolls back and rethrows on MoAccessException, so the MO is committed before the
     * caller looks it up.
     */
    private static ManagedObject create(String type, String parent, String id, AttrList attributes)
            throws Exception {
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        try {
            ManagedObject mo = MoFactoryMgr.instance().lookup(type).createMo(
                    MoRepository.instance().lookup(parent), attributes, id, null, tx.getCoordinator());
            tx.getTerminator().commit();
            return mo;
        } catch (MoAccessException e) {
            tx.getTerminator().rollback();
            throw e;
        }
    }

    @Test
    void aSchedulerGetsAQueueForEachQueueItsDscpMapNames() throws Exception {
        create("TrafficManagement", "ManagedElement=1,IpSystem=1", "1", new AttrListImpl(0));
        AttrListImpl attributes = new AttrListImpl(1);
        // Two dscpMap entries. The lookups below expect TrafficManagementQueue=2 to have been
        // created and TrafficManagementQueue=3 not to exist.
        attributes.addElement("dscpMap", new Struct[] { StructDscpMap.createStruct(0, 1),
                StructDscpMap.createStruct(46, 2) });
        create("TrafficScheduler", "ManagedElement=1,IpSystem=1,TrafficManagement=1", "1", attributes);

        String scheduler = "ManagedElement=1,IpSystem=1,TrafficManagement=1,TrafficScheduler=1";
        TmQueueMoImpl queue = (TmQueueMoImpl) MoRepository.instance().lookup(
                scheduler + ",TrafficManagementQueue=2");
        assertNotNull(queue);
        assertNull(MoRepository.instance().lookup(scheduler + ",TrafficManagementQueue=3"));
        // A queue that has just been created reads back a weight of 1.
        assertEquals(1, queue.getQueueWeight(null));

        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        // 40 is accepted, but 101 is refused with MoAccessException inside the same transaction.
        // The commit afterwards still applies 40, so a refused set does not spoil the other
        // change.
        queue.setQueueWeight(40, tx.getCoordinator());
        assertThrows(MoAccessException.class, () -> queue.setQueueWeight(101, tx.getCoordinator()));
        tx.getTerminator().commit();
        assertEquals(40, queue.getQueueWeight(null));
    }
}
