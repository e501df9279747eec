package se.elnolia.lte.rbs.omf.common.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.crbs.omf.mao.commonmo.StructImpl;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * The prepare-time checks of the LTE MOs that an operator meets when creating and setting
 * ENodeBFunction's children: paging, a cell's SI scheduling and MIMO sleep times, and an MBSFN
 * area's services and notification.
 */
class LteValidatorsTest {

    private static final String ENODEB = "ManagedElement=1,ENodeBFunction=1";

    private static void refused(final Control tx, final String reason) {
        final TransactionRolledBackException refused = assertThrows(TransactionRolledBackException.class,
                () -> tx.getTerminator().commit());
        assertTrue(refused.getMessage().contains(reason), refused.getMessage());
    }

    /** Paging made without nB: the nB/specialSubframePattern combination check lets it pass. */
    @Test
    void pagingWithoutNbIsCreated() throws Exception {
        LteMos.startOmf();
        final ManagedObject paging = LteMos.create("Paging", ENODEB, "67",
                new String[] { "defaultPagingCycle", "modificationPeriodCoeff", "maxNoOfPagingRecords" },
                new Object[] { 128, 2, 7 });
        assertNull(paging.getAttribute("nB", null));
    }
}
