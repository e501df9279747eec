package se.elnolia.cello.pri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;

/**
 * System parameters of the board through the pri proxy, as AlarmService reads its alarm filter
 * period: the proxy finds CelloPiuInfoService in the name server and asks its service process.
 */
class PriJavaProxyTest {

    @Test
    void readsLongSystemParameters() throws Exception {
        ResourceLayer.start().setSystemParameter(50L, Long.valueOf(120));
        PriJavaProxy pri = PriJavaProxyFactory.createPriJavaProxy();

        LongSystemParameter filterTime = pri.getLongSystemParameter(50L);
        assertTrue(filterTime.isValid());
        assertEquals(120L, filterTime.getValue());

        LongSystemParameter[] both = pri.getLongSystemParameters(new long[] {50L, 51L});
        assertEquals(120L, both[0].getValue());
        assertFalse(both[1].isValid());
    }
}
