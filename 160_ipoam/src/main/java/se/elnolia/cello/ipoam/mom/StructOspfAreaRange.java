package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * ipAddress and subnetMask carry no length or default constants.
 */
public abstract class StructOspfAreaRange
{
    /**
     * The attribute ipAddress.
     */
    public static final String IP_ADDRESS = "ipAddress";

    /**
     * The attribute subnetMask.
     */
    public static final String SUBNET_MASK = "subnetMask";

    /**
     * The attribute advertise.
     */
    public static final String ADVERTISE = "advertise";

    /**
     * List of struct element names.
     */
    public static String[] ELEMENT_NAMES = {
        IP_ADDRESS ,
        SUBNET_MASK ,
        ADVERTISE ,
    };

    /**
     * Creates instance of the struct using the given element values,
     * in the order of ELEMENT_NAMES.
     *
     * @return The struct.
     */
    public static Struct createStruct(String ipAddress,String subnetMask,boolean advertise)
    {
      // advertise is boxed to Boolean. The order must match ELEMENT_NAMES.
      Object[] values = new Object[] { 
            ipAddress,
            subnetMask,
            new Boolean(advertise),
        };

        // The three values pair with ipAddress, subnetMask and advertise.
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
