/*
 * Creates the Aal2Sp under TransportNetwork=1 with an a2ea, reads it back and notes its FRO id,
 * then tries a second Aal2Sp before deleting the first and asking the proxy for the old FRO. Every
 * step opens its own transaction; only create and delete are committed, and the read and the
 * refused create are rolled back. The FRO id has to be taken while the MO still stands, because
 * the last check reads that FRO after the delete.
 */
package se.elnolia.cello.atm.aal2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.atm.aal2.fropxy.Aal2SpProxy;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The one Aal2Sp under TransportNetwork=1 keeps its A2EA in its FRO (the resource layer
 * stand-in), refuses a second Aal2Sp and takes its FRO with it when it is deleted (run with
 * -Djava.library.path pointing at libcellodb.so).
 */
class Aal2SpTest {

    private static ManagedObject transportNetwork;

    @BeforeAll
    static void startTheNode() throws Exception {
        EquipmentNode.start();
        Aal2SpProxy.instance().subscribeService();
        transportNetwork = MoRepository.instance().lookup("ManagedElement=1,TransportNetwork=1");
    }

    private static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    @Test
    void a2eaLivesInTheFroAndOnlyOneAal2SpExists() throws Exception {
        AttrList attributes = new AttrList();
        // The same attribute list is reused for the second create, so that create differs only in
        // its identity "2".
        attributes.addElement("a2ea", "4670001234");
        Control tx = begin();
        Aal2SpMoImpl sp = (Aal2SpMoImpl) Aal2SpMoImpl.create(transportNetwork, attributes, "1", null,
                tx.getCoordinator());
        tx.getTerminator().commit();

        Control read = begin();
        assertEquals("4670001234", sp.getA2ea(read.getCoordinator()));
        // Kept past the delete, when the MO can no longer supply it.
        int froId = sp.getAal2SpFroId(read.getCoordinator());
        read.getTerminator().rollback();

        Control second = begin();
        // Different identity, same parent: the refusal comes from the limit on Aal2Sp MOs, not
        // from a name clash.
        assertThrows(MaxNumberExceededException.class, () -> Aal2SpMoImpl.create(transportNetwork,
                attributes, "2", null, second.getCoordinator()));
        // Nothing was created, so rollback just closes the transaction.
        second.getTerminator().rollback();

        Control delete = begin();
        sp.delete(delete.getCoordinator());
        delete.getTerminator().commit();
        assertNull(MoRepository.instance().lookup("ManagedElement=1,TransportNetwork=1,Aal2Sp=1"));
        // ANS_A2SPMI_NOT_OK for the old FRO id shows that the delete removed the FRO too.
        assertEquals(Aal2SpProxy.ANS_A2SPMI_NOT_OK, Aal2SpProxy.instance().sendGetAttrReq(1, froId).getResult());
    }
}
