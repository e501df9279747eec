package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 *              This MO represents an OSPF router (a router running OSPF routing protocol). 
 *      
 */
public interface Ospf
{
    /**
     * The type name of managed object Ospf.
     */
    public static final String TYPE_NAME = "Ospf";

    /**
     * The name of attribute OspfId.
     */
    public static final String OSPF_ID = "OspfId";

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
     * The userLabel accessors match the 0 to 128 character bound given by the constants above.
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    /**
     * The declared length bound is not checked here.
     */
    public void setUserLabel(String userLabel,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute ospfRouterId.
     */
    public static final String OSPF_ROUTER_ID = "ospfRouterId";
    /**
     * ospfRouterId is a plain String. No length, format or default constant is declared for it.
     */
    public String getOspfRouterId(Coordinator coordinator) throws MoAccessException;
    /**
     * The setter takes any String. This interface places no bound on the value.
     */
    public void setOspfRouterId(String ospfRouterId,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute ospfASBdrRtrStatus.
     */
    public static final String OSPF_ASBDR_RTR_STATUS = "ospfASBdrRtrStatus";

    /**
     * The default value of attribute ospfASBdrRtrStatus.
     */
    public static final boolean OSPF_ASBDR_RTR_STATUS_DEFAULT = false;
    /**
     * The constant spells ASBDR while the accessors spell ASBdr. Both refer to the attribute
     * string ospfASBdrRtrStatus.
     */
    public boolean getOspfASBdrRtrStatus(Coordinator coordinator) throws MoAccessException;
    /**
     * OSPF_ASBDR_RTR_STATUS_DEFAULT is false.
     */
    public void setOspfASBdrRtrStatus(boolean ospfASBdrRtrStatus,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute operationalState.
     */
    public static final String OPERATIONAL_STATE = "operationalState";
    /**
     * operationalState is read-only and returned as an int.
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute availabilityStatus.
     */
    public static final String AVAILABILITY_STATUS = "availabilityStatus";
    /**
     * availabilityStatus is read-only and returned as an int.
     */
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute administrativeState.
     */
    public static final String ADMINISTRATIVE_STATE = "administrativeState";
    /**
     * administrativeState can be written, unlike operationalState and availabilityStatus.
     */
    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException;
    /**
     * No range constant is declared for administrativeState, so this declaration accepts any int.
     */
    public void setAdministrativeState(int administrativeState,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute ospfAreaBdrRtrStatus.
     */
    public static final String OSPF_AREA_BDR_RTR_STATUS = "ospfAreaBdrRtrStatus";
    /**
     * ospfAreaBdrRtrStatus is read-only, unlike ospfASBdrRtrStatus, which has a setter.
     */
    public boolean getOspfAreaBdrRtrStatus(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute ipMo.
     */
    public static final String IP_MO = "ipMo";
    /**
     * ipMo is a read-only reference, returned as a ManagedObject.
     */
    public ManagedObject getIpMo(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute pmNoOfOspfOriginateNewLsas.
     */
    public static final String PM_NO_OF_OSPF_ORIGINATE_NEW_LSAS = "pmNoOfOspfOriginateNewLsas";
    /**
     * The LSA counters are int. A count above 2147483647 cannot be returned.
     */
    public int getPmNoOfOspfOriginateNewLsas(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute pmNoOfOspfRxNewLsas.
     */
    public static final String PM_NO_OF_OSPF_RX_NEW_LSAS = "pmNoOfOspfRxNewLsas";
    /**
     * This is read-only, and int like the other PM counter.
     */
    public int getPmNoOfOspfRxNewLsas(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute recoverTopoDb.
     */
    public static final String RECOVER_TOPO_DB = "recoverTopoDb";

    /**
     * The default value of attribute recoverTopoDb.
     */
    public static final boolean RECOVER_TOPO_DB_DEFAULT = true;
    /**
     * RECOVER_TOPO_DB_DEFAULT is true.
     */
    public boolean getRecoverTopoDb(Coordinator coordinator) throws MoAccessException;
    /**
     * Writing false moves recoverTopoDb away from its declared default of true.
     */
    public void setRecoverTopoDb(boolean recoverTopoDb,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute topoDbStoreInterv.
     */
    public static final String TOPO_DB_STORE_INTERV = "topoDbStoreInterv";

    /**
     * The default value of attribute topoDbStoreInterv.
     */
    public static final int TOPO_DB_STORE_INTERV_DEFAULT = 60;
    /**
     * TOPO_DB_STORE_INTERV_DEFAULT is 60. This interface does not state the unit.
     */
    public int getTopoDbStoreInterv(Coordinator coordinator) throws MoAccessException;
    /**
     * No min or max constant is declared, so any int reaches the implementation.
     */
    public void setTopoDbStoreInterv(int topoDbStoreInterv,Coordinator coordinator) throws MoAccessException;

}
