/*
 * Exercises the two ways a parameter change request reaches a cell relation, through the
 * addOrModify action of ParameterChangeRequests=1. Each test first builds two cells on separate
 * frequencies and a relation between them with relation(). In the closed loop, which is the
 * default, the request is applied at once. When ENodeBFunction's zzzTemporary10 is 2, the request
 * is only listed, and it is applied once an approve action names its seqNo.
 */
package se.elnolia.lte.rbs.omf.mao.parameterchangerequests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Control;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * Parameter change requests of the closed and the open loop, made through the actions of the
 * ParameterChangeRequests MO.
 */
class ParameterChangeRequestsMaoImplTest {

    @Test
    void closedLoopRequestSetsTheOffsetsOfTheRelationAndItsCause() throws Exception {
        // Cells 11 and 12, on frequencies 600 and 700.
        final ManagedObject relation = relation(11, 600);
        addOrModify(relation, "4");

        // Requesting 4 for cellIndividualOffsetEUtran sets it to 4 and sets qOffsetCellEUtran to
        // its negative, -4, with lastModification 7 as the cause.
        assertEquals(Integer.valueOf(4), relation.getAttribute("cellIndividualOffsetEUtran", null));
        assertEquals(Integer.valueOf(-4), relation.getAttribute("qOffsetCellEUtran", null));
        assertEquals(Integer.valueOf(7), relation.getAttribute("lastModification", null));
    }

    @Test
    void openLoopRequestOnANewRelationIsListedUntilItsApprovalSetsTheOffset() throws Exception {
        final ManagedObject relation = relation(13, 1100);
        final ManagedObject enodeb = MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1");
        Control tx = LteMos.begin();
        // Value 2 turns requests into open-loop ones. The finally block puts back 0, so that
        // requests made later in the same JVM are applied at once again.
        enodeb.setAttribute("zzzTemporary10", Integer.valueOf(2), tx.getCoordinator());
        tx.getTerminator().commit();
        try {
            addOrModify(relation, "3");
            final Struct[] listed = (Struct[]) requests().getAttribute("parameterChangeRequestList", null);
            // The single request gives two listed entries, and nothing is applied yet, so the
            // offset stays 0.
            assertEquals(2, listed.length);
            assertEquals(Integer.valueOf(0), relation.getAttribute("cellIndividualOffsetEUtran", null));

            // Approval takes an int array of seqNo values, here only the seqNo of the first entry,
            // and applies the requested 3.
            final int seqNo = ((Integer) listed[0].getValue("seqNo")).intValue();
            tx = LteMos.begin();
            requests().action("approve", new Object[] { new int[] { seqNo } }, tx.getCoordinator());
            tx.getTerminator().commit();
            assertEquals(Integer.valueOf(3), relation.getAttribute("cellIndividualOffsetEUtran", null));
        } finally {
            tx = LteMos.begin();
            enodeb.setAttribute("zzzTemporary10", Integer.valueOf(0), tx.getCoordinator());
            tx.getTerminator().commit();
        }
    }

    /** A relation of a new cell, on the frequency earfcn + 100, to a new cell (id) on the frequency earfcn. */
    private static ManagedObject relation(final int id, final int earfcn) throws Exception {
        // Started at each call, so each test has an OMF whatever order they run in.
        LteMos.startOmf();
        final ManagedObject frequency = LteMos.frequency(earfcn);
        final ManagedObject cell = LteMos.createCell(String.valueOf(id), frequency);
        // The relation belongs to the second cell (id + 1), lies on the first cell's frequency and
        // points at the first cell. For id 11 and earfcn 600, that is EUtranCellTDD=12 relating on
        // 600 to cell 11.
        LteMos.createCell(String.valueOf(id + 1), LteMos.frequency(earfcn + 100));
        return LteMos.relations("ManagedElement=1,ENodeBFunction=1,EUtranCellTDD=" + (id + 1), frequency, cell);
    }

    private static void addOrModify(final ManagedObject relation, final String requestedValue) throws Exception {
        final Control tx = LteMos.begin();
        // Arguments in order: the relation, the attribute name, its current value "0", the
        // requested value, the integer 1 and "mro". The commit makes the request take effect.
        requests().action("addOrModify", new Object[] { relation, "cellIndividualOffsetEUtran", "0", requestedValue,
                Integer.valueOf(1), "mro" }, tx.getCoordinator());
        tx.getTerminator().commit();
    }

    private static ManagedObject requests() throws Exception {
        final String enodeb = "ManagedElement=1,ENodeBFunction=1";
        final ManagedObject requests = MoRepository.instance().lookup(enodeb + ",ParameterChangeRequests=1");
        // Reused when it exists, so that a second call does not try to create
        // ParameterChangeRequests=1 again.
        return requests != null ? requests
                : LteMos.create("ParameterChangeRequests", enodeb, "1", new String[0], new Object[0]);
    }
}
