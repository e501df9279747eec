/*
 * Models one Fast Ethernet port MO. Only userLabel, froId and reservedBy are kept locally, through
 * GenericFroMo; administrativeState, defaultRouter and mtu are checked at creation, handed to the
 * FRO, and later read and written through getFroInt, getFroString and setFroValue. The static
 * create validates parent, identity and attributes before the private constructor runs, so no FRO
 * exists until every check has passed. Read-only values such as operational state, MAC address,
 * subnet and prefix length are fetched from the FRO on each call, with a default when it holds
 * none, and the pm counters come from getPmAttribute.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A Fast Ethernet port (FastEthernet under PlugInUnit); its attributes but userLabel live in
 * the FRO of the data handler (ipcp_fast_eth_dh), as GenericFroMo keeps them.
 */
public class FastEthernetMoImpl extends GenericFroMo implements FastEthernetMo {
    /**
     * Written into the MO's data at creation and handed to the recovery helper's revision check
     * when the MO is rebuilt from stored data.
     */
    private static final int MO_DATA_REVISION_LATEST = 1000;
    /**
     * Empty: the port names no reference attributes, so GenericFroMo registers, reserves and
     * releases none for it.
     */
    private static final String[] REFERENCES = {  };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // Only a PlugInUnit may be the parent. The transaction and the id are checked before any
        // attribute is read.
        checkCreate(parent, new String[] { "PlugInUnit" }, TYPE_NAME, moId, coordinator);
        // userLabel stays with the MO rather than the FRO, so it is taken out here and not added
        // to params.
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        // Must match REFERENCES in length and order, since the base constructor indexes both
        // arrays with the same index.
        ManagedObject[] references = {
        };
        ArrayList params = new ArrayList();
        // administrativeState becomes LOCKED when it is not given; a value outside
        // EnumAdmStateCheck.VALUES_ARRAY is rejected.
        params.add(new SignedIntParameter(ADMINISTRATIVE_STATE,
                MoAttributeValidator.checkAndGetEnumAttribute(ADMINISTRATIVE_STATE, attrList,
                false, EnumAdmState.LOCKED, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME)));
        // defaultRouter is read as a string attribute, with a default when it is not given.
        params.add(new StringParameter(DEFAULT_ROUTER,
                MoAttributeValidator.checkAndGetStringAttribute(DEFAULT_ROUTER, attrList, false,
                "", TYPE_NAME)));
        // mtu must lie between MTU_MIN and MTU_MAX, with MTU_DEFAULT used when it is absent;
        // setMtu enforces the same bounds later.
        params.add(new SignedIntParameter(MTU,
                MoAttributeValidator.checkAndGetIntegerAttribute(MTU, attrList, false,
                MTU_DEFAULT, MTU_MIN, MTU_MAX, TYPE_NAME)));
        // Runs before the constructor, so a rejected attribute fails the creation before any FRO
        // is made.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        // The constructor creates the FRO with params and registers the MO's persistent data in
        // the coordinator's transaction.
        return new FastEthernetMoImpl(parent, moId, userLabel, references, params, coordinator,
                genericInstance,
                handler);
    }

    /**
     * Private, so every new port goes through the checks in create.
     */
    private FastEthernetMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public FastEthernetMoImpl(MoData data, FroProxy genericInstance,
            MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        // The base constructor checks the stored revision and attributes and registers for
        // indications again, using the stored froId.
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
    }

    /**
     * Read from the FRO on each call; 0 is returned when the FRO holds no value for it.
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return getFroInt(OPERATIONAL_STATE, 0, coordinator);
    }

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        return getFroInt(AVAILABILITY_STATUS, 0, coordinator);
    }

    /**
     * Returns the value set at creation (LOCKED unless given) or by the last
     * setAdministrativeState; 0 only if the FRO holds none.
     */
    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
        return getFroInt(ADMINISTRATIVE_STATE, 0, coordinator);
    }

    public void setAdministrativeState(int value,
            Coordinator coordinator) throws MoAccessException {
        // Checked before setFroValue, so a rejected value reaches neither the FRO nor the
        // notification.
        MoAttributeValidator.checkEnumAttribute(ADMINISTRATIVE_STATE, value,
                EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        // Boxed as an Integer, so GenericFroMo.parameter sends it to the FRO as a signed integer
        // parameter.
        setFroValue(ADMINISTRATIVE_STATE, Integer.valueOf(value), coordinator);
    }

    /**
     * Lists the MOs holding a reservation on this port. While the list is non-empty, delete
     * refuses to remove the port.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        return reservers(coordinator);
    }

    /**
     * No setter exists, so the value comes only from the FRO; the given default is returned if the
     * FRO has no string for it.
     */
    public String getMacAddress(Coordinator coordinator) throws MoAccessException {
        return getFroString(MAC_ADDRESS, "", coordinator);
    }

    public String getSubnet(Coordinator coordinator) throws MoAccessException {
        return getFroString(SUBNET, "", coordinator);
    }

    public String getDefaultRouter(Coordinator coordinator) throws MoAccessException {
        return getFroString(DEFAULT_ROUTER, "", coordinator);
    }

    /**
     * Sent to the FRO as a StringParameter with no range check of its own, then announced to
     * listeners in an attribute value change.
     */
    public void setDefaultRouter(String value, Coordinator coordinator) throws MoAccessException {
        setFroValue(DEFAULT_ROUTER, value, coordinator);
    }

    /**
     * MTU_DEFAULT, the same default that create uses, is returned if the FRO holds no mtu.
     */
    public int getMtu(Coordinator coordinator) throws MoAccessException {
        return getFroInt(MTU, MTU_DEFAULT, coordinator);
    }

    public void setMtu(int value, Coordinator coordinator) throws MoAccessException {
        // Uses the same bounds as create; a value out of range throws before the FRO is touched or
        // any notification is sent.
        MoAttributeValidator.checkIntegerAttribute(MTU, value, MTU_MIN, MTU_MAX, TYPE_NAME);
        setFroValue(MTU, Integer.valueOf(value), coordinator);
    }

    /**
     * Returns 0 when the FRO holds no prefix length.
     */
    public int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException {
        return getFroInt(NETWORK_PREFIX_LENGTH, 0, coordinator);
    }

    /**
     * The pm counters are not FRO parameters of this MO; each is read by name through
     * getPmAttribute, inherited through GenericFroMo.
     */
    public int getPmIfInErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_ERRORS, coordinator);
    }

    public int getPmIfInUcastPkts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_UCAST_PKTS, coordinator);
    }

    public int getPmIfOutUcastPkts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_UCAST_PKTS, coordinator);
    }

    public int getPmIfInDiscards(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_DISCARDS, coordinator);
    }

    public int getPmIfInUnknownProtos(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_UNKNOWN_PROTOS, coordinator);
    }

    public int getPmIfOutErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_ERRORS, coordinator);
    }

    public int getPmIfOutDiscards(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_DISCARDS, coordinator);
    }

    public int getPmIfInMulticastPkts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_MULTICAST_PKTS, coordinator);
    }

    public int getPmIfInBroadcastPkts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_BROADCAST_PKTS, coordinator);
    }

    public int getPmIfOutMulticastPkts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_MULTICAST_PKTS, coordinator);
    }

    public int getPmIfOutBroadcastPkts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_BROADCAST_PKTS, coordinator);
    }

    /**
     * Each octet counter comes as a Lo and a Hi half, and each half is returned by its own call.
     */
    public int getPmIfInOctetsLo(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_OCTETS_LO, coordinator);
    }

    public int getPmIfOutOctetsLo(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_OCTETS_LO, coordinator);
    }

    public int getPmIfInOctetsHi(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_OCTETS_HI, coordinator);
    }

    public int getPmIfOutOctetsHi(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_OCTETS_HI, coordinator);
    }
}
