/*
 * Drives an Aal2QosCodePointProfile MO through create, read, a refused reserve and delete, and
 * checks the MO against what the FRO proxy reports. Each step runs in its own transaction from the
 * node's transaction factory. Create and delete are committed, while the read-and-reserve
 * transaction is rolled back so it leaves the profile unchanged. The static setup starts the node,
 * subscribes the proxy and looks up the parent before any MO is made.
 */
package se.elnolia.cello.atm.aal2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.atm.aal2.fropxy.AnsAal2QosCppMiProxy;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * An Aal2QosCodePointProfile under TransportNetwork=1 keeps its code points in its FRO (the
 * resource layer stand-in), may be reserved only by Aal2Ap MOs and takes its FRO with it when it
 * is deleted (run with -Djava.library.path pointing at libcellodb.so).
 */
class Aal2QosCodePointProfileTest {

    /**
     * Parent of the profile, looked up once in startTheNode; it also serves as the MO that is no
     * Aal2Ap when reserve is tried.
     */
    private static ManagedObject transportNetwork;

    @BeforeAll
    static void startTheNode() throws Exception {
        EquipmentNode.start();
        // The proxy must have subscribed its service before the direct sendGetAttrReq calls below
        // can reach the FRO.
        AnsAal2QosCppMiProxy.instance().subscribeService();
        transportNetwork = MoRepository.instance().lookup("ManagedElement=1,TransportNetwork=1");
    }

    /**
     * Opens a fresh transaction; callers pass its coordinator to the MO calls and end it through
     * its terminator with commit or rollback.
     */
    private static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    @Test
    void codePointsLiveInTheFroAndOnlyAal2ApMayReserve() throws Exception {
        AttrList attributes = new AttrList();
        // Four code points A to D carrying 10, 20, 30 and 40, so C reads back as 30 and index 3 of
        // the FRO's array holds D's 40.
        attributes.addElement("qualityOfServiceCodePointA", Integer.valueOf(10));
        attributes.addElement("qualityOfServiceCodePointB", Integer.valueOf(20));
        attributes.addElement("qualityOfServiceCodePointC", Integer.valueOf(30));
        attributes.addElement("qualityOfServiceCodePointD", Integer.valueOf(40));
        Control tx = begin();
        // Identity "1" becomes the last RDN of the DN that is looked up after the commit.
        Aal2QosCodePointProfileMoImpl profile = (Aal2QosCodePointProfileMoImpl) Aal2QosCodePointProfileMoImpl
                .create(transportNetwork, attributes, "1", null, tx.getCoordinator());
        // Committed before the lookup, which expects the repository to return this very object.
        tx.getTerminator().commit();
        String dn = "ManagedElement=1,TransportNetwork=1,Aal2QosCodePointProfile=1";
        assertSame(profile, MoRepository.instance().lookup(dn));

        Control read = begin();
        assertEquals(30, profile.getQualityOfServiceCodePointC(read.getCoordinator()));
        // The FRO id is read through the MO, so the proxy can then be asked directly and the two
        // views compared.
        int froId = profile.getFroId(read.getCoordinator());
        // getQosCodePointProfile lists the code points in order A to D, so element 3 is D's value
        // of 40.
        assertEquals(40, AnsAal2QosCppMiProxy.instance().sendGetAttrReq(1, froId).getQosCodePointProfile()[3]);
        // a TransportNetwork is no Aal2Ap
        assertThrows(MoNotPossibleToReserveException.class, () -> profile.reserve(transportNetwork, read.getCoordinator()));
        // Rolled back, so the refused reserve leaves nothing behind for the delete that follows.
        read.getTerminator().rollback();

        Control delete = begin();
        profile.delete(delete.getCoordinator());
        delete.getTerminator().commit();
        assertNull(MoRepository.instance().lookup(dn));
        // The FRO id was kept from the read step; after the committed delete, the proxy answers
        // result 2 for it, which the test takes as the FRO having gone with the MO.
        assertEquals(2, AnsAal2QosCppMiProxy.instance().sendGetAttrReq(1, froId).getResult());
    }
}
