package se.elnolia.lte.rbs.omf.mao.eutrancelltdd;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * A cell created by the operator: the node adds its measurement tree, and a second cell on the same
 * frequency and physical cell identity is refused without leaving anything behind.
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
}
