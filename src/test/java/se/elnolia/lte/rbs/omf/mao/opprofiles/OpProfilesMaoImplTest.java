package se.elnolia.lte.rbs.omf.mao.opprofiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * A profile activated on a node without the SystemConstants MO: its content change fails and is
 * undone, the action fails, and the cells that it locked are unlocked again although the
 * operator's transaction is rolled back.
 */
class OpProfilesMaoImplTest {

    @Test
    void activateProfileWithoutSystemConstantsLeavesTheCellsAsTheyWere() throws Exception {
        LteMos.startOmf();
        LteMos.frequency(500);
        final ManagedObject cell = LteMos.createCell("EUtranCellFDD", "51",
                new String[] { "earfcndl", "earfcnul", "dlChannelBandwidth", "commonSrPeriodicity" },
                new Object[] { 500, 18500, 5000, 10 });
        final ManagedObject profiles = LteMos.create("OpProfiles", "ManagedElement=1,ENodeBFunction=1", "1",
                new String[0], new Object[0]);
        Control tx = LteMos.begin();
        cell.setAttribute("administrativeState", Integer.valueOf(1), tx.getCoordinator());
        tx.getTerminator().commit();

        final Control operator = LteMos.begin();
        assertThrows(MoNotFoundException.class, () -> profiles.action("activateProfile",
                new Object[] { "20MHz_Perf_FDD" }, operator.getCoordinator()));
        operator.getTerminator().rollback();
        assertEquals(Integer.valueOf(10), cell.getAttribute("commonSrPeriodicity", null));
        assertEquals(Integer.valueOf(1), cell.getAttribute("administrativeState", null));
    }
}
