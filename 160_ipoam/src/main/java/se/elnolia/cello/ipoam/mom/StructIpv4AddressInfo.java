package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Both address strings are bounded to 0 to 47 characters. prefixLength is bounded to 0 to 32.
 */
public abstract class StructIpv4AddressInfo
{
    /**
     * The attribute broadcastAddress.
     */
    public static final String BROADCAST_ADDRESS = "broadcastAddress";

    /**
     * The max length of attribute broadcastAddress.
     */
    public static final int BROADCAST_ADDRESS_MAX_LENGTH = 47;

    /**
     * The min length of attribute broadcastAddress.
     */
    public static final int BROADCAST_ADDRESS_MIN_LENGTH = 0;

    /**
     * The default value of attribute broadcastAddress.
     */
    public static final String BROADCAST_ADDRESS_DEFAULT = "";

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
     * The default value of attribute ipAddress.
     */
    public static final String IP_ADDRESS_DEFAULT = "";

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
    public static final int PREFIX_LENGTH_MAX = 32;

    /**
     * List of struct element names.
     */
    public static String[] ELEMENT_NAMES = {
        BROADCAST_ADDRESS ,
        IP_ADDRESS ,
        PREFIX_LENGTH ,
    };

    /**
     * Creates instance of the struct using the given element values,
     * in the order of ELEMENT_NAMES.
     *
     * @return The struct.
     */
    public static Struct createStruct(String broadcastAddress,String ipAddress,int prefixLength)
    {
      // prefixLength is boxed because Object[] holds only references. No check against 0 to 32
      // happens here, so 33 would be stored as given.
      Object[] values = new Object[] { 
            broadcastAddress,
            ipAddress,
            new Integer(prefixLength),
        };

        // The three values pair with broadcastAddress, ipAddress and prefixLength, in that order.
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
