package se.elnolia.lte.rbs.omf.mao.parameterchangerequests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Control;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * A parameter change request of the closed loop, made through the action of the
 * ParameterChangeRequests MO.
 */
class ParameterChangeRequestsMaoImplTest {

    @Test
    void closedLoopRequestSetsTheOffsetsOfTheRelationAndItsCause() throws Exception {
        LteMos.startOmf();
        final ManagedObject f600 = LteMos.frequency(600);
        final ManagedObject cell = LteMos.createCell("11", f600);
        LteMos.createCell("12", LteMos.frequency(700));
        final ManagedObject relation = LteMos.relations("ManagedElement=1,ENodeBFunction=1,EUtranCellTDD=12", f600,
                cell);
        final ManagedObject requests = LteMos.create("ParameterChangeRequests", "ManagedElement=1,ENodeBFunction=1",
                "1", new String[0], new Object[0]);

        final Control tx = LteMos.begin();
        requests.action("addOrModify", new Object[] { relation, "cellIndividualOffsetEUtran", "0", "4",
                Integer.valueOf(1), "mro" }, tx.getCoordinator());
        tx.getTerminator().commit();

        assertEquals(Integer.valueOf(4), relation.getAttribute("cellIndividualOffsetEUtran", null));
        assertEquals(Integer.valueOf(-4), relation.getAttribute("qOffsetCellEUtran", null));
        assertEquals(Integer.valueOf(7), relation.getAttribute("lastModification", null));
    }
}
