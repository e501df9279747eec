/*
 * Builds a queue and pbit pair as a Struct; the constants limit queue to 0 to 3 and pbit to 0 to
 * 7.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructPbitQueue {

    public static final String QUEUE = "queue";

    public static final int QUEUE_MIN = 0;

    public static final int QUEUE_MAX = 3;

    public static final String PBIT = "pbit";

    public static final int PBIT_MIN = 0;

    public static final int PBIT_MAX = 7;

    public static String[] ELEMENT_NAMES = { QUEUE, PBIT };

    public static Struct createStruct(int queue, int pbit) {

        // createStruct(2, 5) yields queue 2 and pbit 5, and this method does not check either
        // value against its limits.
        Object[] values = { new Integer(queue), new Integer(pbit) };

        return new StructImpl(ELEMENT_NAMES, values);
    }
}
