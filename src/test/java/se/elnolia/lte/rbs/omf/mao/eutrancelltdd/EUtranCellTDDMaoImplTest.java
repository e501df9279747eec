package se.elnolia.lte.rbs.omf.mao.eutrancelltdd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.lte.rbs.omf.common.exception.AlreadyStartedException;
import se.elnolia.lte.rbs.omf.common.exception.AlreadyStoppedException;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * A cell created by the operator: the node adds its measurement tree, and a second cell on the same
 * frequency and physical cell identity is refused without leaving anything behind; its air interface
 * load generator starts and stops once.
 */
class EUtranCellTDDMaoImplTest {

    @Test
    void secondCellWithTheSamePhysicalIdentityOnTheFrequencyIsRefused() throws Exception {
        LteMos.startOmf();
        final ManagedObject f800 = LteMos.frequency(800);
        LteMos.createCell("21", f800);
        assertNotNull(MoRepository.instance().lookup(
                "ManagedElement=1,ENodeBFunction=1,EUtranCellTDD=21,UeMeasControl=1,ReportConfigA5=1,ReportConfigA5Anr=1"));

        final TransactionRolledBackException refused = assertThrows(TransactionRolledBackException.class,
                () -> LteMos.createCell("22", f800));
        assertTrue(refused.getMessage().contains("must be unique"), refused.getMessage());
        assertNull(MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1,EUtranCellTDD=22"));
        assertNull(MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1,EUtranCellTDD=22,UeMeasControl=1"));
    }

    @Test
    void ailgStartsWhileStoppedAndStopsWhileStarted() throws Exception {
        LteMos.startOmf();
        final ManagedObject cell = LteMos.createCell("23", LteMos.frequency(1300));
        final Control tx = LteMos.begin();
        cell.setAttribute("ailgRef", LteMos.create("AirIfLoadProfile", "ManagedElement=1,ENodeBFunction=1", "23",
                new String[] { "ailgHighPrio" }, new Object[] { 0 }), tx.getCoordinator());
        tx.getTerminator().commit();
        assertEquals(Boolean.FALSE, cell.getAttribute("ailgActive", null));

        cell.action("startAilg", new Object[0], null);
        assertEquals(Boolean.TRUE, cell.getAttribute("ailgActive", null));
        assertThrows(AlreadyStartedException.class, () -> cell.action("startAilg", new Object[0], null));
        cell.action("stopAilg", new Object[0], null);
        assertEquals(Boolean.FALSE, cell.getAttribute("ailgActive", null));
        assertThrows(AlreadyStoppedException.class, () -> cell.action("stopAilg", new Object[0], null));
    }
}
