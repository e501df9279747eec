/*
 * Checks, in an OMF started once for the class, what the changeFrequency action does to cell
 * relations. For an external cell, the action repoints the cell to a new EUtranFrequency. For an
 * own cell, it changes the cell's earfcn. In both cases the relations that refer to the changed
 * cell are deleted under their old EUtranFreqRelation and re-created under one for the new
 * frequency. That EUtranFrequency is created by the action itself, since the tests only look it
 * up.
 */
package se.elnolia.lte.rbs.omf.mao.rnh.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * Cells, external cells and their relations created through the OMF application's factories, and
 * the changeFrequency action of an external EUTRAN cell.
 */
class ChangeFrequencyTest {

    /**
     * Own cell 7, whose relations the first test follows.
     */
    private static final String CELL = "ManagedElement=1,ENodeBFunction=1,EUtranCellTDD=7";

    @BeforeAll
    static void startOmf() throws Exception {
        LteMos.startOmf();
    }

    @Test
    void changeFrequencyOfAnExternalCellMovesTheCellRelationsToTheNewFrequency() throws Exception {
        // Frequency 100 is made first, since both the own cell and the external cell refer to it.
        final ManagedObject f100 = LteMos.frequency(100);
        LteMos.createCell("7", f100);
        // Creating a cell also creates its UeMeasControl subtree, down to ReportConfigSearch=1.
        assertNotNull(MoRepository.instance().lookup(CELL + ",UeMeasControl=1,ReportConfigSearch=1"));
        final ManagedObject enb = LteMos.create("ExternalENodeBFunction", LteMos.NETWORK, "2",
                new String[] { "eNBId", "eNodeBPlmnId" },
                new Object[] { Integer.valueOf(2), LteMos.struct(new String[] { "mcc", "mnc", "mncLength" }, 2) });
        // The external cell sits under ExternalENodeBFunction=2 and starts on frequency 100.
        final ManagedObject external = LteMos.create("ExternalEUtranCellTDD", enb.getLocalDistinguishedName(), "3",
                new String[] { "eutranFrequencyRef" }, new Object[] { f100 });
        // Returns the cell relation from cell 7 to the external cell, under a frequency relation
        // on 100.
        final ManagedObject relation = LteMos.relations(CELL, f100, external);
        assertEquals(AttributeUtilities.CREATED_BY_EUTRAN_OPERATOR, relation.getAttribute("createdBy", null));
        assertEquals(AttributeUtilities.LAST_MODIFICATION_EUTRAN_NOT_MODIFIED,
                relation.getAttribute("lastModification", null));

        // An operator edit of any attribute, here userLabel, moves lastModification from not
        // modified to operator modification.
        Control tx = LteMos.begin();
        relation.setAttribute("userLabel", "m", tx.getCoordinator());
        tx.getTerminator().commit();
        assertEquals(AttributeUtilities.LAST_MODIFICATION_EUTRAN_OPERATOR_MODIFICATION,
                relation.getAttribute("lastModification", null));

        tx = LteMos.begin();
        // After the commit, EUtranFrequency=200 exists with arfcn 200 and the external cell refers
        // to it.
        external.action("changeFrequency", new Object[] { Integer.valueOf(200) }, tx.getCoordinator());
        tx.getTerminator().commit();

        final ManagedObject f200 = MoRepository.instance().lookup(LteMos.NETWORK + ",EUtranFrequency=200");
        assertEquals(Integer.valueOf(200), f200.getAttribute("arfcnValueEUtranDl", null));
        assertEquals(f200, external.getAttribute("eutranFrequencyRef", null));
        // The change also puts subframeAssignment at -1.
        assertEquals(Integer.valueOf(-1), external.getAttribute("subframeAssignment", null));
        assertNull(MoRepository.instance().lookup(relation.getLocalDistinguishedName()));
        // The re-created relation sits under EUtranFreqRelation=200 and still points at the
        // external cell, and the userLabel set above is carried over.
        final ManagedObject moved = MoRepository.instance().lookup(CELL + ",EUtranFreqRelation=200,EUtranCellRelation=9");
        assertNotNull(moved);
        assertEquals(external, moved.getAttribute("neighborCellRef", null));
        assertEquals("m", moved.getAttribute("userLabel", null));
        assertEquals(f200, moved.getParent().getAttribute("eutranFrequencyRef", null));
    }

    @Test
    void changeFrequencyOfACellMovesTheCellRelationsOfItsNeighbours() throws Exception {
        final ManagedObject f300 = LteMos.frequency(300);
        final ManagedObject cell = LteMos.createCell("8", f300);
        // Cell 9 on frequency 500 is the neighbour; its relation to cell 8 lies on frequency 300.
        LteMos.createCell("9", LteMos.frequency(500));
        final ManagedObject relation = LteMos.relations("ManagedElement=1,ENodeBFunction=1,EUtranCellTDD=9", f300,
                cell);

        final Control tx = LteMos.begin();
        // On an own cell, the action changes earfcn itself, from 300 to 400.
        cell.action("changeFrequency", new Object[] { Integer.valueOf(400) }, tx.getCoordinator());
        tx.getTerminator().commit();

        assertEquals(Integer.valueOf(400), cell.getAttribute("earfcn", null));
        final ManagedObject f400 = MoRepository.instance().lookup(LteMos.NETWORK + ",EUtranFrequency=400");
        assertEquals(Integer.valueOf(400), f400.getAttribute("arfcnValueEUtranDl", null));
        assertNull(MoRepository.instance().lookup(relation.getLocalDistinguishedName()));
        // The neighbour's relation to cell 8 reappears under EUtranFreqRelation=400 of cell 9, and
        // that parent refers to the new frequency 400.
        final ManagedObject moved = MoRepository.instance().lookup(
                "ManagedElement=1,ENodeBFunction=1,EUtranCellTDD=9,EUtranFreqRelation=400,EUtranCellRelation=9");
        assertEquals(cell, moved.getAttribute("neighborCellRef", null));
        assertEquals(f400, moved.getParent().getAttribute("eutranFrequencyRef", null));
    }
}
