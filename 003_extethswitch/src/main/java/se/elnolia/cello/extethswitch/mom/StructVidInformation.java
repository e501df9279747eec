/*
 * Builds one VLAN entry Struct of egressUntag and vid, with vid limited to 0 to 4095 (default 0)
 * and egressUntag defaulting to false.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructVidInformation {

    public static final String EGRESS_UNTAG = "egressUntag";

    public static final boolean EGRESS_UNTAG_DEFAULT = false;

    public static final String VID = "vid";

    public static final int VID_MIN = 0;

    public static final int VID_MAX = 4095;

    public static final int VID_DEFAULT = 0;

    public static String[] ELEMENT_NAMES = { EGRESS_UNTAG, VID };

    public static Struct createStruct(boolean egressUntag, int vid) {

        // createStruct(true, 100) yields egressUntag true and vid 100; vid is not checked against
        // VID_MIN or VID_MAX here.
        Object[] values = { new Boolean(egressUntag), new Integer(vid) };

        return new StructImpl(ELEMENT_NAMES, values);
    }
}
