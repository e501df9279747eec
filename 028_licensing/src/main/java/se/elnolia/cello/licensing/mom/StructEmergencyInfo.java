/*
 * Builds a generic Struct with three elements, state, time and expiryTime, by pairing the names in
 * ELEMENT_NAMES with the given values by position.
 */
package se.elnolia.cello.licensing.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructEmergencyInfo
{
    public static final String STATE = "state";

    public static final String TIME = "time";

    public static final int TIME_DEFAULT = 0;

    public static final String EXPIRY_TIME = "expiryTime";

    public static final String EXPIRY_TIME_DEFAULT = "";

    /**
     * This order fixes which value in createStruct lands under which name.
     */
    public static String[] ELEMENT_NAMES = { STATE, TIME, EXPIRY_TIME };

    public static Struct createStruct(int state,
                                      int time,
                                      String expiryTime)
    {
        // The ints are boxed so they fit an Object array; for example, createStruct(1, 30, "")
        // yields state=1, time=30, expiryTime="".
        Object[] os = new Object[] { new Integer(state), new Integer(time),
                expiryTime };
        StructImpl st = new StructImpl(ELEMENT_NAMES, os);
        return st;
    }
}
