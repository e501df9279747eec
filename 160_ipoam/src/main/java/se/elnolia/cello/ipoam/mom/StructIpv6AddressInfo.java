package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Unlike the IPv4 struct, ipAddress has no default constant here. prefixLength may reach 128
 * instead of 32.
 */
public abstract class StructIpv6AddressInfo
{
    /**
     * The attribute ipAddress.
     */
    public static final String IP_ADDRESS = "ipAddress";

    /**
     * The max length of attribute ipAddress.
     */
    public static final int IP_ADDRESS_MAX_LENGTH = 47;

    /**
     * The min length of attribute ipAddress.
     */
    public static final int IP_ADDRESS_MIN_LENGTH = 0;

    /**
     * The attribute prefixLength.
     */
    public static final String PREFIX_LENGTH = "prefixLength";

    /**
     * The min value of attribute prefixLength.
     */
    public static final int PREFIX_LENGTH_MIN = 0;

    /**
     * The max value of attribute prefixLength.
     */
    public static final int PREFIX_LENGTH_MAX = 128;

    /**
     * List of struct element names.
     */
    public static String[] ELEMENT_NAMES = {
        IP_ADDRESS ,
        PREFIX_LENGTH ,
    };

    /**
     * Creates instance of the struct using the given element values,
     * in the order of ELEMENT_NAMES.
     *
     * @return The struct.
     */
    public static Struct createStruct(String ipAddress,int prefixLength)
    {
      // prefixLength is boxed with no check against 0 to 128, so out-of-range values pass through
      // unchanged.
      Object[] values = new Object[] { 
            ipAddress,
            new Integer(prefixLength),
        };

        // The two values pair with ipAddress and prefixLength, in that order.
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
