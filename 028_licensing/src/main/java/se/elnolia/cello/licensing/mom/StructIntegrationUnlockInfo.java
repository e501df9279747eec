/*
 * Builds a generic Struct with three elements, state, remainingTime and expiryTime, by pairing
 * ELEMENT_NAMES with the given values by position.
 */
package se.elnolia.cello.licensing.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIntegrationUnlockInfo
{
    public static final String STATE = "state";

    public static final String REMAINING_TIME = "remainingTime";

    public static final int REMAINING_TIME_DEFAULT = 0;

    public static final String EXPIRY_TIME = "expiryTime";

    public static final String EXPIRY_TIME_DEFAULT = "";

    /**
     * The position of each name must match the position of its value in createStruct.
     */
    public static String[] ELEMENT_NAMES = { STATE, REMAINING_TIME, EXPIRY_TIME };

    public static Struct createStruct(int state,
                                      int remainingTime,
                                      String expiryTime)
    {
        // The values are boxed into an Object array; for example, (0, 120, "") yields state=0,
        // remainingTime=120, expiryTime="".
        Object[] os = new Object[] { new Integer(state),
                new Integer(remainingTime), expiryTime };
        StructImpl st = new StructImpl(ELEMENT_NAMES, os);
        return st;
    }
}
