/*
 * Builds child SA lifetime structs that hold a time and a data limit, named in order by
 * ELEMENT_NAMES.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructChildSaLifeTime {

    public static final String TIME = "time";
    /**
     * These bounds and the default equal IkePeer's IKE SA lifetime values: 60, 5000 and 1440.
     */
    public static final int TIME_MIN = 60;
    public static final int TIME_MAX = 5000;
    public static final int TIME_DEFAULT = 1440;

    public static final String DATA_LIMIT = "dataLimit";
    public static final int DATA_LIMIT_MIN = 100;
    public static final int DATA_LIMIT_MAX = 500000;
    public static final int DATA_LIMIT_DEFAULT = 50000;

    public static String[] ELEMENT_NAMES = new String[]{"time", "dataLimit"};

    public static Struct createStruct(int time, int dataLimit) {

        // createStruct does not apply the MIN and MAX bounds; a time of 30, for example, is stored
        // unchanged.
        Object[] values = new Object[]{new Integer(time), new Integer(dataLimit)};
        return new StructImpl(ELEMENT_NAMES, values);
    }

}
