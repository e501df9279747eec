package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 *              A list of interfaces configured to run the OSPF routing protocol. 
 *      
 */
public interface OspfInterface
{
    /**
     * The type name of managed object OspfInterface.
     */
    public static final String TYPE_NAME = "OspfInterface";

    /**
     * The name of attribute OspfInterfaceId.
     */
    public static final String OSPF_INTERFACE_ID = "OspfInterfaceId";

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
     * The userLabel accessors follow the package-wide 0 to 128 character bound.
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    /**
     * That bound is not checked by this declaration.
     */
    public void setUserLabel(String userLabel,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute ospfAreaRelated.
     */
    public static final String OSPF_AREA_RELATED = "ospfAreaRelated";
    /**
     * ospfAreaRelated is a reference returned as a ManagedObject.
     */
    public ManagedObject getOspfAreaRelated(Coordinator coordinator) throws MoAccessException;
    /**
     * It is set by passing the ManagedObject itself, not a name or id.
     */
    public void setOspfAreaRelated(ManagedObject ospfAreaRelated,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute lsaTransmissionInterval.
     */
    public static final String LSA_TRANSMISSION_INTERVAL = "lsaTransmissionInterval";

    /**
     * The default value of attribute lsaTransmissionInterval.
     */
    public static final int LSA_TRANSMISSION_INTERVAL_DEFAULT = 5;
    /**
     * LSA_TRANSMISSION_INTERVAL_DEFAULT is 5.
     */
    public int getLsaTransmissionInterval(Coordinator coordinator) throws MoAccessException;
    /**
     * No range constant is declared, so any int is passed through.
     */
    public void setLsaTransmissionInterval(int lsaTransmissionInterval,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute helloInterval.
     */
    public static final String HELLO_INTERVAL = "helloInterval";

    /**
     * The default value of attribute helloInterval.
     */
    public static final int HELLO_INTERVAL_DEFAULT = 10;
    /**
     * HELLO_INTERVAL_DEFAULT is 10.
     */
    public int getHelloInterval(Coordinator coordinator) throws MoAccessException;
    /**
     * helloInterval is set separately from routerDeadInterval.
     */
    public void setHelloInterval(int helloInterval,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute routerDeadInterval.
     */
    public static final String ROUTER_DEAD_INTERVAL = "routerDeadInterval";

    /**
     * The default value of attribute routerDeadInterval.
     */
    public static final int ROUTER_DEAD_INTERVAL_DEFAULT = 40;
    /**
     * ROUTER_DEAD_INTERVAL_DEFAULT is 40, which is four times the hello default (4 × 10 = 40).
     * Changing one default alters that ratio.
     */
    public int getRouterDeadInterval(Coordinator coordinator) throws MoAccessException;
    /**
     * routerDeadInterval is written on its own. Nothing here checks it against helloInterval.
     */
    public void setRouterDeadInterval(int routerDeadInterval,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute interfaceTransitDelay.
     */
    public static final String INTERFACE_TRANSIT_DELAY = "interfaceTransitDelay";

    /**
     * The default value of attribute interfaceTransitDelay.
     */
    public static final int INTERFACE_TRANSIT_DELAY_DEFAULT = 1;
    /**
     * INTERFACE_TRANSIT_DELAY_DEFAULT is 1.
     */
    public int getInterfaceTransitDelay(Coordinator coordinator) throws MoAccessException;
    /**
     * No range is declared for interfaceTransitDelay.
     */
    public void setInterfaceTransitDelay(int interfaceTransitDelay,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute interfacePriority.
     */
    public static final String INTERFACE_PRIORITY = "interfacePriority";

    /**
     * The min value of attribute interfacePriority.
     */
    public static final int INTERFACE_PRIORITY_MIN = 0;

    /**
     * The max value of attribute interfacePriority.
     */
    public static final int INTERFACE_PRIORITY_MAX = 255;

    /**
     * The default value of attribute interfacePriority.
     */
    public static final int INTERFACE_PRIORITY_DEFAULT = 1;
    /**
     * interfacePriority runs from INTERFACE_PRIORITY_MIN to INTERFACE_PRIORITY_MAX (0 to 255),
     * with a default of 1.
     */
    public int getInterfacePriority(Coordinator coordinator) throws MoAccessException;
    /**
     * The 0 to 255 range is declared as constants but is not enforced by this signature.
     */
    public void setInterfacePriority(int interfacePriority,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute relatedLink.
     */
    public static final String RELATED_LINK = "relatedLink";
    /**
     * relatedLink is a read-only ManagedObject reference.
     */
    public ManagedObject getRelatedLink(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute pmNoOfOspfIfEvents.
     */
    public static final String PM_NO_OF_OSPF_IF_EVENTS = "pmNoOfOspfIfEvents";
    /**
     * The interface event counter is an int and read-only.
     */
    public int getPmNoOfOspfIfEvents(Coordinator coordinator) throws MoAccessException;

}
