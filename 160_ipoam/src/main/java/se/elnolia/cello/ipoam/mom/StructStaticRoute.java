package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Here redistribute comes before routeMetric. actionAddStaticRoute takes metric before
 * redistribute.
 */
public abstract class StructStaticRoute
{
    /**
     * The attribute indexOfStaticRoute.
     */
    public static final String INDEX_OF_STATIC_ROUTE = "indexOfStaticRoute";

    /**
     * The attribute ipAddress.
     */
    public static final String IP_ADDRESS = "ipAddress";

    /**
     * The attribute networkMask.
     */
    public static final String NETWORK_MASK = "networkMask";

    /**
     * The attribute nextHopIpAddr.
     */
    public static final String NEXT_HOP_IP_ADDR = "nextHopIpAddr";

    /**
     * The attribute redistribute.
     */
    public static final String REDISTRIBUTE = "redistribute";

    /**
     * The attribute routeMetric.
     */
    public static final String ROUTE_METRIC = "routeMetric";

    /**
     * List of struct element names.
     */
    public static String[] ELEMENT_NAMES = {
        INDEX_OF_STATIC_ROUTE ,
        IP_ADDRESS ,
        NETWORK_MASK ,
        NEXT_HOP_IP_ADDR ,
        REDISTRIBUTE ,
        ROUTE_METRIC ,
    };

    /**
     * Creates instance of the struct using the given element values,
     * in the order of ELEMENT_NAMES.
     *
     * @return The struct.
     */
    public static Struct createStruct(int indexOfStaticRoute,String ipAddress,String networkMask,String nextHopIpAddr,boolean redistribute,int routeMetric)
    {
      // The index, metric and flag are boxed. The order must follow ELEMENT_NAMES exactly, because
      // the two arrays are paired by position.
      Object[] values = new Object[] { 
            new Integer(indexOfStaticRoute),
            ipAddress,
            networkMask,
            nextHopIpAddr,
            new Boolean(redistribute),
            new Integer(routeMetric),
        };

        // Six names pair with six values. Adding an element means editing both lists at the same
        // index.
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
