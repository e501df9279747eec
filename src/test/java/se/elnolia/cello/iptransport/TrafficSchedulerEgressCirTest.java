/*
 * Checks two things about a TrafficScheduler's FRO: egressCirLow can be set through the generic
 * setAttribute with an all-lower-case name, and it can be given a non-zero value only while
 * egressCir is zero. The setup is borrowed from TrafficSchedulerQueuesTest. The first transaction
 * creates TrafficManagement=1 and TrafficScheduler=1 and sets egressCirLow, then commits. The
 * second transaction tries the forbidden combination and is rolled back.
 */
package se.elnolia.cello.iptransport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.iptransport.mom.StructDscpMap;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * A TrafficScheduler's egressCir and egressCirLow set on its FRO, on the factories registered as in
 * TrafficSchedulerQueuesTest: the scheduler is the only one under TrafficManagement=1, so its
 * egressCirLow may be set.
 */
class TrafficSchedulerEgressCirTest {

    @BeforeAll
    static void registerTheFactories() throws Exception {
        // Reuses the other class's setup: a fresh database, the MIB, the three traffic-management
        // factories and their subscribed FRO proxies.
        TrafficSchedulerQueuesTest.registerTheFactories();
    }

    @Test
    void egressCirLowIsSetWhateverTheCaseOfItsNameAndOnlyWhileEgressCirIsZero() throws Exception {
        AttrListImpl attributes = new AttrListImpl(1);
        // A single dscpMap entry is enough for the scheduler to be created.
        attributes.addElement("dscpMap", new Struct[] { StructDscpMap.createStruct(0, 1) });
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        // TrafficManagement=1 is created in the same transaction as the scheduler. The scheduler
        // is then the only one under it, which the class javadoc gives as the condition for
        // setting egressCirLow.
        MoFactoryMgr.instance().lookup("TrafficManagement").createMo(MoRepository.instance().lookup(
                "ManagedElement=1,IpSystem=1"), new AttrListImpl(0), "1", null, tx.getCoordinator());
        TrafficSchedulerMoImpl scheduler = (TrafficSchedulerMoImpl) MoFactoryMgr.instance().lookup("TrafficScheduler")
                .createMo(MoRepository.instance().lookup("ManagedElement=1,IpSystem=1,TrafficManagement=1"), attributes,
                        "1", null, tx.getCoordinator());
        // The attribute name is written in lower case on purpose, so the committed read of 7 shows
        // the name was matched regardless of case.
        scheduler.setAttribute("egresscirlow", Integer.valueOf(7), tx.getCoordinator());
        tx.getTerminator().commit();
        assertEquals(7, scheduler.getEgressCirLow(null));

        Control tx2 = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        // The order matters. egressCirLow is cleared first so that egressCir can be set to 10, and
        // after that a non-zero egressCirLow of 5 must be refused with MoAccessException.
        scheduler.setEgressCirLow(0, tx2.getCoordinator());
        scheduler.setEgressCir(10, tx2.getCoordinator());
        assertThrows(MoAccessException.class, () -> scheduler.setEgressCirLow(5, tx2.getCoordinator()));
        // Rolled back, so the committed egressCirLow of 7 is left as it was.
        tx2.getTerminator().rollback();
    }
}
