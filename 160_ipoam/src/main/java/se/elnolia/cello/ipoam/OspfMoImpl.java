/*
 * Creating the router validates its settings, registers them in MoData and joins the create
 * transaction, while recovery takes stored MoData as it is. The operational and availability
 * states are not stored but derived on each read, from the administrative state and from the Ip MO
 * that getIpMo finds in the tree. Likewise, the area border status is recounted from the children
 * on every call.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.EnumWorkingMode;
import se.elnolia.cello.ipoam.mom.Ospf;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAvailabilityStatus;
import se.elnolia.cello.mom.commondefinitions.EnumOperState;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Ospf MO, the node's OSPF router. Its settings are kept in MoData. ipMo is the Ip MO it
 * routes for (its parent, or the parent's Ip child); the router works (operationalState enabled)
 * when it is unlocked and that Ip is in router mode, else it is disabled, for want of the Ip's
 * router mode when unlocked (GeneratedAlarmDefinitions' "OSPF - Working Mode Disabled"). It is an
 * area border router when it has more than one OspfArea. The LSA counters are counted by the
 * OSPF FRO, whose requests no caller shows: they read as not available.
 */
public class OspfMoImpl extends MoDataMoBase implements Ospf {

    /**
     * Stamped on the MoData of a newly created router; the recovery constructor does not set it.
     */
    private static final int MO_DATA_REVISION = 1000;

    OspfMoImpl(ManagedObject parent, AttrList attrs, String nameValue, Coordinator coord)
            throws MoAccessException {
        super(parent, TYPE_NAME, nameValue, coord);
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrs, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // The router id defaults to the empty string, and its setter passes Integer.MAX_VALUE as
        // the length bound, so its length is not limited.
        String routerId = MoAttributeValidator.checkAndGetStringAttribute(OSPF_ROUTER_ID, attrs, false, "", TYPE_NAME);
        boolean asBdr = MoAttributeValidator.checkAndGetBooleanAttribute(OSPF_ASBDR_RTR_STATUS, attrs, false,
                OSPF_ASBDR_RTR_STATUS_DEFAULT, TYPE_NAME);
        // The administrative state is limited to LOCKED..SHUTTING_DOWN and defaults to LOCKED, so
        // a new router starts disabled with no status until unlocked.
        int admState = MoAttributeValidator.checkAndGetIntegerAttribute(ADMINISTRATIVE_STATE, attrs, false,
                EnumAdmState.LOCKED, EnumAdmState.LOCKED, EnumAdmState.SHUTTING_DOWN, TYPE_NAME);
        boolean recover = MoAttributeValidator.checkAndGetBooleanAttribute(RECOVER_TOPO_DB, attrs, false,
                RECOVER_TOPO_DB_DEFAULT, TYPE_NAME);
        int interval = MoAttributeValidator.checkAndGetIntegerAttribute(TOPO_DB_STORE_INTERV, attrs, false,
                TOPO_DB_STORE_INTERV_DEFAULT, Integer.MIN_VALUE, Integer.MAX_VALUE, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE_NAME);
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new StringAttribute(OSPF_ROUTER_ID, true, routerId));
        data.registerPersistentAttr(new BooleanAttribute(OSPF_ASBDR_RTR_STATUS, true, asBdr));
        data.registerPersistentAttr(new IntegerAttribute(ADMINISTRATIVE_STATE, true, admState));
        data.registerPersistentAttr(new BooleanAttribute(RECOVER_TOPO_DB, true, recover));
        data.registerPersistentAttr(new IntegerAttribute(TOPO_DB_STORE_INTERV, true, interval));
        data.setRevision(MO_DATA_REVISION);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    OspfMoImpl(MoData moData) throws MoNameAlreadyTakenException {
        super(moData);
    }

    public String getUserLabel(Coordinator c) throws MoAccessException { return getString(USER_LABEL, c); }
    public void setUserLabel(String v, Coordinator c) throws MoAccessException { setString(USER_LABEL, v, USER_LABEL_MAX_LENGTH, c); }
    public String getOspfRouterId(Coordinator c) throws MoAccessException { return getString(OSPF_ROUTER_ID, c); }
    public void setOspfRouterId(String v, Coordinator c) throws MoAccessException { setString(OSPF_ROUTER_ID, v, Integer.MAX_VALUE, c); }
    public boolean getOspfASBdrRtrStatus(Coordinator c) throws MoAccessException { return getBool(OSPF_ASBDR_RTR_STATUS, c); }
    public void setOspfASBdrRtrStatus(boolean v, Coordinator c) throws MoAccessException { setBool(OSPF_ASBDR_RTR_STATUS, v, c); }
    public int getAdministrativeState(Coordinator c) throws MoAccessException { return getInt(ADMINISTRATIVE_STATE, c); }
    public void setAdministrativeState(int v, Coordinator c) throws MoAccessException { setInt(ADMINISTRATIVE_STATE, v, EnumAdmState.LOCKED, EnumAdmState.SHUTTING_DOWN, c); }
    public boolean getRecoverTopoDb(Coordinator c) throws MoAccessException { return getBool(RECOVER_TOPO_DB, c); }
    public void setRecoverTopoDb(boolean v, Coordinator c) throws MoAccessException { setBool(RECOVER_TOPO_DB, v, c); }
    public int getTopoDbStoreInterv(Coordinator c) throws MoAccessException { return getInt(TOPO_DB_STORE_INTERV, c); }
    public void setTopoDbStoreInterv(int v, Coordinator c) throws MoAccessException { setInt(TOPO_DB_STORE_INTERV, v, Integer.MIN_VALUE, Integer.MAX_VALUE, c); }
    public int getPmNoOfOspfOriginateNewLsas(Coordinator c) throws MoAccessException { return CelloMao.PM_COUNTER_NOT_AVAILABLE; }
    public int getPmNoOfOspfRxNewLsas(Coordinator c) throws MoAccessException { return CelloMao.PM_COUNTER_NOT_AVAILABLE; }

    /**
     * Takes the parent when it is an IpMo, else the first IpMo among the parent's children, and
     * null when neither exists.
     */
    public ManagedObject getIpMo(Coordinator c) throws MoAccessException {
        ManagedObject parent = getParent();
        if (parent instanceof IpMo) {
            return parent;
        }
        for (MoIterator it = parent.getChildren(); it.hasMoreElements();) {
            ManagedObject mo = it.nextMo();
            if (mo instanceof IpMo) {
                return mo;
            }
        }
        return null;
    }

    /**
     * Example: UNLOCKED with an Ip in ROUTER_MODE gives ENABLED; LOCKED, a missing Ip or any other
     * working mode gives DISABLED. The null check on ip comes before getWorkingMode, so a missing
     * Ip never throws here.
     */
    public int getOperationalState(Coordinator c) throws MoAccessException {
        IpMo ip = (IpMo) getIpMo(c);
        return getAdministrativeState(c) == EnumAdmState.UNLOCKED && ip != null
                && ip.getWorkingMode(c) == EnumWorkingMode.ROUTER_MODE ? EnumOperState.ENABLED : EnumOperState.DISABLED;
    }

    /**
     * DEPENDENCY_FAILED only when unlocked yet disabled, i.e. the Ip is missing or not in router
     * mode; a locked router reports NO_STATUS even though it is disabled.
     */
    public int getAvailabilityStatus(Coordinator c) throws MoAccessException {
        return getAdministrativeState(c) == EnumAdmState.UNLOCKED && getOperationalState(c) == EnumOperState.DISABLED
                ? EnumAvailabilityStatus.DEPENDENCY_FAILED : EnumAvailabilityStatus.NO_STATUS;
    }

    /**
     * Only OspfAreaMoImpl children are counted, e.g. one area gives false and two or more give
     * true; other child types do not affect the result.
     */
    public boolean getOspfAreaBdrRtrStatus(Coordinator c) throws MoAccessException {
        int areas = 0;
        for (MoIterator it = getChildren(); it.hasMoreElements();) {
            if (it.nextMo() instanceof OspfAreaMoImpl) {
                areas++;
            }
        }
        return areas > 1;
    }
}
