package se.elnolia.lte.rbs.omf.mao.ratfreqprio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * A RATFreqPrio is made with its priority lists empty, each as the configuration service hands an
 * empty sequence on (an Object[], its element type unknown).
 */
class RATFreqPrioMaoImplTest {

    @Test
    void emptyPriorityListsAreTakenAsStructSequences() throws Exception {
        LteMos.startOmf();
        final String[] lists = { "freqPrioListEUTRA", "freqPrioListUTRA", "freqGroupPrioListGERAN",
                "bandClassPrioListCDMA2000", "bandClassPrioListCDMA1xRtt" };
        final Object[] empty = new Object[lists.length];
        for (int i = 0; i < empty.length; i++) {
            empty[i] = new Object[0];
        }
        final ManagedObject prio = LteMos.create("RATFreqPrio", "ManagedElement=1,ENodeBFunction=1", "5", lists, empty);
        assertEquals(0, ((Struct[]) prio.getAttribute("bandClassPrioListCDMA2000", null)).length);
    }
}
