/*
 * Creates an Aal2RoutingCase MO from a number direction alone, reads it back, tries its
 * route-adding action with a bad priority and deletes it. A second test shows a route list naming
 * a non-Aal2Ap being refused at create time. Each step runs in its own transaction: create and
 * delete are committed, while the read-and-action step and the failed create are rolled back. The
 * static setup starts the node, subscribes the routing case proxy and looks up the parent
 * TransportNetwork before either test runs.
 */
package se.elnolia.cello.atm.aal2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.atm.aal2.fropxy.AnsAal2RoutingCaseProxy;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * An Aal2RoutingCase under TransportNetwork=1 keeps its number direction in its FRO (the resource
 * layer stand-in), refuses a route priority outside 1-5 and is deleted with its FRO (run with
 * -Djava.library.path pointing at libcellodb.so).
 */
class Aal2RoutingCaseTest {

    /**
     * Parent of every routing case here, and also the MO that is no Aal2Ap when a route is tried.
     */
    private static ManagedObject transportNetwork;

    @BeforeAll
    static void startTheNode() throws Exception {
        EquipmentNode.start();
        AnsAal2RoutingCaseProxy.instance().subscribeService();
        transportNetwork = MoRepository.instance().lookup("ManagedElement=1,TransportNetwork=1");
    }

    private static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    @Test
    void numberDirectionLivesInTheFroAndPrioritiesAreChecked() throws Exception {
        AttrList attributes = new AttrList();
        // Only the number direction is given, so the route list starts empty, as the length check
        // of 0 confirms.
        attributes.addElement("numberDirection", "4670A");
        Control tx = begin();
        // Identity "1" gives the DN Aal2RoutingCase=1 that is looked up after the delete.
        Aal2RoutingCaseMoImpl rc = (Aal2RoutingCaseMoImpl) Aal2RoutingCaseMoImpl.create(
                transportNetwork, attributes, "1", null, tx.getCoordinator());
        tx.getTerminator().commit();

        Control action = begin();
        assertEquals("4670A", rc.getNumberDirection(action.getCoordinator()));
        assertEquals(0, rc.getRouteList(action.getCoordinator()).length);
        // Priority 6 is one above the allowed 1-5; transportNetwork is no Aal2Ap either, yet the
        // error that surfaces is InvalidPriorityException.
        assertThrows(InvalidPriorityException.class,
                () -> rc.actionAddAal2ApToRc(6, transportNetwork, action.getCoordinator()));
        // Rolled back, so the refused action leaves the routing case as created.
        action.getTerminator().rollback();

        Control delete = begin();
        rc.delete(delete.getCoordinator());
        delete.getTerminator().commit();
        // A null lookup after the commit shows the MO left the repository.
        assertNull(MoRepository.instance().lookup("ManagedElement=1,TransportNetwork=1,Aal2RoutingCase=1"));
    }

    @Test
    void aRouteThatIsNoAal2ApIsRefusedAsAWrongAttributeType() throws Exception {
        AttrList attributes = new AttrList();
        attributes.addElement("numberDirection", "4671");
        // routeList and routePriorityList run in parallel: one route with priority 1. The priority
        // is valid, so the refusal can only come from the route being a TransportNetwork.
        attributes.addElement("routeList", new ManagedObject[] { transportNetwork });
        attributes.addElement("routePriorityList", new int[] { 1 });
        Control tx = begin();
        // Identity "2" keeps this MO apart from Aal2RoutingCase=1 of the other test.
        assertThrows(WrongAttributeTypeException.class, () -> Aal2RoutingCaseMoImpl.create(
                transportNetwork, attributes, "2", null, tx.getCoordinator()));
        // The create failed, so the transaction is only rolled back.
        tx.getTerminator().rollback();
    }
}
