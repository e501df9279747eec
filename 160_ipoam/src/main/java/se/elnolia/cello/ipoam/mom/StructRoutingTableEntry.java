package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Only name constants are declared here. No lengths, ranges or defaults are given for any element.
 */
public abstract class StructRoutingTableEntry
{
    /**
     * The attribute destinationIpAddr.
     */
    public static final String DESTINATION_IP_ADDR = "destinationIpAddr";

    /**
     * The attribute destinationNetworkMask.
     */
    public static final String DESTINATION_NETWORK_MASK = "destinationNetworkMask";

    /**
     * The attribute nextHopIpAddr.
     */
    public static final String NEXT_HOP_IP_ADDR = "nextHopIpAddr";

    /**
     * The attribute routeMetric.
     */
    public static final String ROUTE_METRIC = "routeMetric";

    /**
     * The attribute routeType.
     */
    public static final String ROUTE_TYPE = "routeType";

    /**
     * The attribute interfaceName.
     */
    public static final String INTERFACE_NAME = "interfaceName";

    /**
     * The attribute redistribute.
     */
    public static final String REDISTRIBUTE = "redistribute";

    /**
     * The attribute active.
     */
    public static final String ACTIVE = "active";

    /**
     * List of struct element names.
     */
    public static String[] ELEMENT_NAMES = {
        DESTINATION_IP_ADDR ,
        DESTINATION_NETWORK_MASK ,
        NEXT_HOP_IP_ADDR ,
        ROUTE_METRIC ,
        ROUTE_TYPE ,
        INTERFACE_NAME ,
        REDISTRIBUTE ,
        ACTIVE ,
    };

    /**
     * Creates instance of the struct using the given element values,
     * in the order of ELEMENT_NAMES.
     *
     * @return The struct.
     */
    public static Struct createStruct(String destinationIpAddr,String destinationNetworkMask,String nextHopIpAddr,int routeMetric,int routeType,String interfaceName,boolean redistribute,boolean active)
    {
      // routeMetric and routeType are adjacent int parameters, so swapping them compiles silently
      // and stores each under the other's name. Keep this order equal to ELEMENT_NAMES.
      Object[] values = new Object[] { 
            destinationIpAddr,
            destinationNetworkMask,
            nextHopIpAddr,
            new Integer(routeMetric),
            new Integer(routeType),
            interfaceName,
            new Boolean(redistribute),
            new Boolean(active),
        };

        // The eight values pair with the eight names, index for index.
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
