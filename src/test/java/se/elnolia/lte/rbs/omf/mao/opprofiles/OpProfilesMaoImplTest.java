package se.elnolia.lte.rbs.omf.mao.opprofiles;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Control;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * A profile activated on a node without the SystemConstants MO: its content change fails and is
 * undone, and the cells that it locked are unlocked again.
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

        tx = LteMos.begin();
        profiles.action("activateProfile", new Object[] { "20MHz_Perf_FDD" }, tx.getCoordinator());
        tx.getTerminator().commit();
        assertEquals(Integer.valueOf(10), cell.getAttribute("commonSrPeriodicity", null));
        assertEquals(Integer.valueOf(1), cell.getAttribute("administrativeState", null));
    }
}
