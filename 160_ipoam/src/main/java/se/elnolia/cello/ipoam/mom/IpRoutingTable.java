package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 *              This MO contains IP routing information of the node.
 *      
 */
public interface IpRoutingTable
{
    /**
     * The type name of managed object IpRoutingTable.
     */
    public static final String TYPE_NAME = "IpRoutingTable";

    /**
     * The name of attribute IpRoutingTableId.
     */
    public static final String IP_ROUTING_TABLE_ID = "IpRoutingTableId";

    /**
     * The name of attribute userLabel.
     */
    public static final String USER_LABEL = "userLabel";

    /**
     * The max length of attribute userLabel.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    /**
     * The min length of attribute userLabel.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    /**
     * The default value of attribute userLabel.
     */
    public static final String USER_LABEL_DEFAULT = "";
    /**
     * The userLabel accessors follow the same pattern as the other MOs in this package.
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    /**
     * The label must stay within 0 to 128 characters. Nothing in this declaration rejects a longer
     * value.
     */
    public void setUserLabel(String userLabel,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute indexOfDeletableStaticRoutes.
     */
    public static final String INDEX_OF_DELETABLE_STATIC_ROUTES = "indexOfDeletableStaticRoutes";
    /**
     * This is a read-only list of int indices, with no setter. Callers cannot mark a static route
     * deletable through this interface.
     */
    public int[] getIndexOfDeletableStaticRoutes(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute staticRoutes.
     */
    public static final String STATIC_ROUTES = "staticRoutes";
    /**
     * Each element is a generic Struct. StructStaticRoute.createStruct builds one with
     * indexOfStaticRoute, ipAddress, networkMask, nextHopIpAddr, redistribute and routeMetric.
     */
    public Struct[] getStaticRoutes(Coordinator coordinator) throws MoAccessException;
    /**
     * The full staticRoutes array is written in one call. The add, delete and modify actions below
     * change one route at a time.
     */
    public void setStaticRoutes(Struct[] staticRoutes,Coordinator coordinator) throws MoAccessException;


    /**
     * Action actionAddStaticRoute exists.
     *
     *              This action is used to add a static route to the IP routing table.
     *      
     */
    public void actionAddStaticRoute(String address,String mask,String nextHopAddress,int metric,boolean redistribute,Coordinator coordinator) throws MoAccessException;


    /**
     * Action actionListRoutes exists.
     *
     *              This action is used to list the IP routing table.
     *      
     */
    public String actionListRoutes(Coordinator coordinator) throws MoAccessException;


    /**
     * Action actionGetRoutingTableEntry exists.
     *
     *              This action is used to to get a specified entry from the routing
     *              table.
     *      
     */
    public Struct actionGetRoutingTableEntry(int index,Coordinator coordinator) throws MoAccessException;


    /**
     * Action actionNumberOfRoutes exists.
     *
     *              This action is used to get the number of entries in the routing
     *              table.
     *      
     */
    public int actionNumberOfRoutes(Coordinator coordinator) throws MoAccessException;


    /**
     * Action actionDeleteStaticRoute exists.
     *
     *              This action is used to delete a static route from the IP routing
     *              table.
     *      
     */
    public void actionDeleteStaticRoute(Struct routingObject,Coordinator coordinator) throws MoAccessException;


    /**
     * Action actionModifyStaticRoute exists.
     *
     *              This action is used to modify a static route in the IP routing
     *              table.
     *      
     */
    public void actionModifyStaticRoute(Struct oldRoutingObject,Struct newRoutingObject,Coordinator coordinator) throws MoAccessException;


}
