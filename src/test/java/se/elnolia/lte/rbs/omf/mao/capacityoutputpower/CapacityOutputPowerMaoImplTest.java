package se.elnolia.lte.rbs.omf.mao.capacityoutputpower;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * A CapacityOutputPower reads its own attributes through the generic MO's getAttribute, as an
 * NCLI get of the MO does.
 */
class CapacityOutputPowerMaoImplTest {

    @Test
    void itsOwnAttributesAreRead() throws Exception {
        LteMos.startOmf();
        final ManagedObject power = LteMos.create("CapacityOutputPower", "ManagedElement=1,ENodeBFunction=1", "7",
                new String[0], new Object[0]);
        assertArrayEquals(new Object[] { "7" },
                power.getAttributes(new String[] { "CapacityOutputPowerId" }, null));
    }
}
