/*
 * Creating an interface validates its settings, registers them in MoData, joins the create
 * transaction and only then links the interface to its OspfArea. Every change of that link goes
 * through setOspfAreaRelated, which releases the old area and reserves the new one, so an area
 * stays reserved exactly while an interface refers to it. delete releases the area before removing
 * the interface, which lets the area be deleted afterwards.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.OspfInterface;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IllegalMoTypeException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The OspfInterface MO: OSPF run on its parent link (relatedLink), in the OspfArea it refers to
 * (ospfAreaRelated), which it reserves. Its settings are kept in MoData; the interface event
 * counter is the OSPF FRO's, whose requests no caller shows: it reads as not available.
 */
public class OspfInterfaceMoImpl extends MoDataMoBase implements OspfInterface {

    private static final int MO_DATA_REVISION = 1000;
    /**
     * INTERVALS and INTERVAL_DEFAULTS are parallel arrays: entry i of one pairs with entry i of
     * the other, so both must keep the same order and length.
     */
    private static final String[] INTERVALS = {LSA_TRANSMISSION_INTERVAL, HELLO_INTERVAL, ROUTER_DEAD_INTERVAL,
        INTERFACE_TRANSIT_DELAY};
    private static final int[] INTERVAL_DEFAULTS = {LSA_TRANSMISSION_INTERVAL_DEFAULT, HELLO_INTERVAL_DEFAULT,
        ROUTER_DEAD_INTERVAL_DEFAULT, INTERFACE_TRANSIT_DELAY_DEFAULT};

    OspfInterfaceMoImpl(ManagedObject parent, AttrList attrs, String nameValue, Coordinator coord)
            throws MoAccessException {
        super(parent, TYPE_NAME, nameValue, coord);
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrs, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // The area reference is checked only to be a ManagedObject here and may be absent; its
        // OspfArea type is checked later in setOspfAreaRelated.
        ManagedObject area = (ManagedObject) MoAttributeValidator.checkAndGetAttributeType(OSPF_AREA_RELATED, attrs,
                ManagedObject.class, TYPE_NAME);
        int[] intervals = new int[INTERVALS.length];
        for (int i = 0; i < INTERVALS.length; i++) {
            intervals[i] = MoAttributeValidator.checkAndGetIntegerAttribute(INTERVALS[i], attrs, false,
                    INTERVAL_DEFAULTS[i], Integer.MIN_VALUE, Integer.MAX_VALUE, TYPE_NAME);
        }
        // Priority is the one interval-like setting with a bounded range,
        // INTERFACE_PRIORITY_MIN..INTERFACE_PRIORITY_MAX.
        int priority = MoAttributeValidator.checkAndGetIntegerAttribute(INTERFACE_PRIORITY, attrs, false,
                INTERFACE_PRIORITY_DEFAULT, INTERFACE_PRIORITY_MIN, INTERFACE_PRIORITY_MAX, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE_NAME);
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        // Registered empty; the reference is set only after the transaction is joined, so the
        // reservation goes through the same path as a later set.
        data.registerPersistentAttr(new ReferenceAttribute(OSPF_AREA_RELATED, true));
        for (int i = 0; i < INTERVALS.length; i++) {
            data.registerPersistentAttr(new IntegerAttribute(INTERVALS[i], true, intervals[i]));
        }
        data.registerPersistentAttr(new IntegerAttribute(INTERFACE_PRIORITY, true, priority));
        data.setRevision(MO_DATA_REVISION);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        // With no area given, the interface starts without one and reserves nothing.
        if (area != null) {
            setOspfAreaRelated(area, coord);
        }
    }

    OspfInterfaceMoImpl(MoData moData) throws MoNameAlreadyTakenException {
        super(moData);
    }

    /**
     * Releasing first keeps the area's reservation list free of an interface that no longer
     * exists.
     */
    public void delete(Coordinator c) throws MoAccessException {
        ManagedObject area = getOspfAreaRelated(c);
        if (area != null) {
            ((OspfAreaMoImpl) area).release(this, c);
        }
        super.delete(c);
    }

    public ManagedObject getOspfAreaRelated(Coordinator c) throws MoAccessException {
        return ((ReferenceAttribute) attr(OSPF_AREA_RELATED, false, c)).getValue(c);
    }

    /** Refers to the OspfArea (or to none), moving the reservation from the old area to it. */
    public void setOspfAreaRelated(ManagedObject area, Coordinator c) throws MoAccessException {
        if (area != null && !(area instanceof OspfAreaMoImpl)) {
            throw new IllegalMoTypeException("ospfAreaRelated must be an OspfArea", TYPE_NAME);
        }
        ManagedObject old = getOspfAreaRelated(c);
        if (old != null) {
            ((OspfAreaMoImpl) old).release(this, c);
        }
        if (area != null) {
            ((OspfAreaMoImpl) area).reserve(this, c);
        }
        ((ReferenceAttribute) attr(OSPF_AREA_RELATED, true, c)).setValue(area);
        avc(OSPF_AREA_RELATED, area, c);
    }

    /**
     * Not stored: the link is always the parent in the MO tree.
     */
    public ManagedObject getRelatedLink(Coordinator c) throws MoAccessException {
        return getParent();
    }

    public String getUserLabel(Coordinator c) throws MoAccessException { return getString(USER_LABEL, c); }
    public void setUserLabel(String v, Coordinator c) throws MoAccessException { setString(USER_LABEL, v, USER_LABEL_MAX_LENGTH, c); }
    public int getLsaTransmissionInterval(Coordinator c) throws MoAccessException { return getInt(LSA_TRANSMISSION_INTERVAL, c); }
    public void setLsaTransmissionInterval(int v, Coordinator c) throws MoAccessException { setInt(LSA_TRANSMISSION_INTERVAL, v, Integer.MIN_VALUE, Integer.MAX_VALUE, c); }
    public int getHelloInterval(Coordinator c) throws MoAccessException { return getInt(HELLO_INTERVAL, c); }
    public void setHelloInterval(int v, Coordinator c) throws MoAccessException { setInt(HELLO_INTERVAL, v, Integer.MIN_VALUE, Integer.MAX_VALUE, c); }
    public int getRouterDeadInterval(Coordinator c) throws MoAccessException { return getInt(ROUTER_DEAD_INTERVAL, c); }
    public void setRouterDeadInterval(int v, Coordinator c) throws MoAccessException { setInt(ROUTER_DEAD_INTERVAL, v, Integer.MIN_VALUE, Integer.MAX_VALUE, c); }
    public int getInterfaceTransitDelay(Coordinator c) throws MoAccessException { return getInt(INTERFACE_TRANSIT_DELAY, c); }
    public void setInterfaceTransitDelay(int v, Coordinator c) throws MoAccessException { setInt(INTERFACE_TRANSIT_DELAY, v, Integer.MIN_VALUE, Integer.MAX_VALUE, c); }
    public int getInterfacePriority(Coordinator c) throws MoAccessException { return getInt(INTERFACE_PRIORITY, c); }
    public void setInterfacePriority(int v, Coordinator c) throws MoAccessException { setInt(INTERFACE_PRIORITY, v, INTERFACE_PRIORITY_MIN, INTERFACE_PRIORITY_MAX, c); }
    public int getPmNoOfOspfIfEvents(Coordinator c) throws MoAccessException { return CelloMao.PM_COUNTER_NOT_AVAILABLE; }
}
