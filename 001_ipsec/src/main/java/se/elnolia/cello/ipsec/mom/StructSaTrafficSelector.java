/*
 * Builds a five-field Struct for an SA traffic selector: a boxed protocol number, two address
 * strings and two boxed port numbers, each at the index of its name in ELEMENT_NAMES.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructSaTrafficSelector 
{
    public static final String PROTOCOL = "protocol";
    public static final String MAX_IP_ADDRESS = "maxIpAddress";
    public static final String MIN_IP_ADDRESS = "minIpAddress";
    public static final String MAX_PORT_NUMBER = "maxPortNumber";
    public static final String MIN_PORT_NUMBER = "minPortNumber";

    public static String[] ELEMENT_NAMES = {
            PROTOCOL,
            MAX_IP_ADDRESS,
            MIN_IP_ADDRESS,
            MAX_PORT_NUMBER,
            MIN_PORT_NUMBER,
            };

    /**
     * Upper bounds precede lower ones for both addresses and ports; createStruct(6, a, b, 80, 1)
     * stores maxPortNumber=80 and minPortNumber=1, and nothing checks that max is at least min.
     */
    public static Struct createStruct(int protocol, String maxIpAddress, String minIpAddress, int maxPortNumber, int minPortNumber)
    {
        Object[] vals = new Object[5];
        vals[0] = new Integer(protocol);
        vals[1] = maxIpAddress;
        vals[2] = minIpAddress;
        vals[3] = new Integer(maxPortNumber);
        vals[4] = new Integer(minPortNumber);

        return new StructImpl(ELEMENT_NAMES, vals);
    }
}
