/*
 * Pairs an IP address string with an integer mask, boxed as Integer, in a two-field Struct keyed
 * by ELEMENT_NAMES.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructTsIpAddressRange 
{
    public static final String IP_ADDRESS = "ipAddress";
    public static final String MASK = "mask";

    public static String[] ELEMENT_NAMES = {

            IP_ADDRESS,
            MASK,

            };

    /**
     * No range is checked on mask; any int is stored.
     */
    public static Struct createStruct(String ipAddress, int mask)
    {
        Object[] vals = new Object[2];
        vals[0] = ipAddress;
        vals[1] = new Integer(mask);

        return new StructImpl(ELEMENT_NAMES, vals);
    }
}
