/*
 * Creating an area validates the create attributes, registers each as a persistent MoData
 * attribute and joins the create transaction, while recovery takes stored MoData as it is. Area
 * ranges are stored as one space-separated string per slot and turned back into structs on each
 * read. OspfInterfaceMoImpl adds and removes itself in the reservation sequence through reserve
 * and release, and delete consults that sequence. Every change to reservations or ranges is
 * reported through avc with the value as read back.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.EnumOspfMetricType;
import se.elnolia.cello.ipoam.mom.OspfArea;
import se.elnolia.cello.ipoam.mom.StructOspfAreaRange;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The OspfArea MO, an area of the OSPF router (its parent). Its settings, areaId (given at
 * create) and its three area range slots are kept in MoData; the OspfInterfaces of the area
 * reserve it, and a reserved area cannot be deleted. The area's LSA database is the OSPF FRO's,
 * whose requests no caller shows: it holds no LSA here (checksum 0) and the SPF run counter reads
 * as not available.
 */
public class OspfAreaMoImpl extends MoDataMoBase implements OspfArea, Reservable {

    /**
     * Stamped on the MoData of a newly created area; the recovery constructor does not set it.
     */
    private static final int MO_DATA_REVISION = 1000;
    /**
     * Maps slot index 0..2 to its attribute name; its length is the bound checkIndex enforces.
     */
    private static final String[] RANGES = {RANGE0, RANGE1, RANGE2};

    OspfAreaMoImpl(ManagedObject parent, AttrList attrs, String nameValue, Coordinator coord)
            throws MoAccessException {
        super(parent, TYPE_NAME, nameValue, coord);
        // Each validator call checks one create attribute and falls back to the given default when
        // the caller gave none.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrs, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        String areaId = MoAttributeValidator.checkAndGetStringAttribute(AREA_ID, attrs, false, "0.0.0.0", TYPE_NAME);
        boolean stub = MoAttributeValidator.checkAndGetBooleanAttribute(STUB_AREA, attrs, false, STUB_AREA_DEFAULT, TYPE_NAME);
        boolean importLsa = MoAttributeValidator.checkAndGetBooleanAttribute(IMPORT_EXTERNAL_LSA, attrs, false,
                IMPORT_EXTERNAL_LSA_DEFAULT, TYPE_NAME);
        boolean summary = MoAttributeValidator.checkAndGetBooleanAttribute(SEND_AREA_SUMMARY, attrs, false,
                SEND_AREA_SUMMARY_DEFAULT, TYPE_NAME);
        int metric = MoAttributeValidator.checkAndGetIntegerAttribute(STUB_AREA_METRIC, attrs, false,
                STUB_AREA_METRIC_DEFAULT, Integer.MIN_VALUE, Integer.MAX_VALUE, TYPE_NAME);
        // The metric type is limited to COMPARABLE_COST..NON_COMPARABLE and defaults to
        // COMPARABLE_COST.
        int metricType = MoAttributeValidator.checkAndGetIntegerAttribute(STUB_AREA_METRIC_TYPE, attrs, false,
                EnumOspfMetricType.COMPARABLE_COST, EnumOspfMetricType.COMPARABLE_COST,
                EnumOspfMetricType.NON_COMPARABLE, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE_NAME);
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new StringAttribute(AREA_ID, false, areaId));
        data.registerPersistentAttr(new BooleanAttribute(STUB_AREA, true, stub));
        data.registerPersistentAttr(new BooleanAttribute(IMPORT_EXTERNAL_LSA, true, importLsa));
        data.registerPersistentAttr(new BooleanAttribute(SEND_AREA_SUMMARY, true, summary));
        data.registerPersistentAttr(new IntegerAttribute(STUB_AREA_METRIC, true, metric));
        data.registerPersistentAttr(new IntegerAttribute(STUB_AREA_METRIC_TYPE, true, metricType));
        // All three slots start as the empty string, which range() reads back as null, meaning no
        // range.
        for (int i = 0; i < RANGES.length; i++) {
            data.registerPersistentAttr(new StringAttribute(RANGES[i], true, ""));
        }
        // The reservation sequence starts empty, so a freshly created area can be deleted at once.
        data.registerPersistentAttr(new SequenceAttribute(RESERVED_BY, false));
        data.setRevision(MO_DATA_REVISION);
        // Joined to the create transaction only after every attribute is registered, so the whole
        // set is written together.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    OspfAreaMoImpl(MoData moData) throws MoNameAlreadyTakenException {
        super(moData);
    }

    /**
     * Refuses while any OspfInterface still reserves the area, naming the first reserver;
     * OspfInterfaceMoImpl.delete releases its area first, so deleting the interfaces before the
     * area succeeds.
     */
    public void delete(Coordinator c) throws MoAccessException {
        if (getReservedBy(c).length > 0) {
            throw new MoReservedNotDeletableException(this, getReservedBy(c)[0]);
        }
        super.delete(c);
    }

    /**
     * The sequence is updated first, then the whole new reserver list is reported, not just the
     * added one.
     */
    public void reserve(ManagedObject reserver, Coordinator c) throws MoAccessException {
        ReservableImpl.reserve(reserver, c, data, RESERVED_BY);
        avc(RESERVED_BY, getReservedBy(c), c);
    }

    public void release(ManagedObject reserver, Coordinator c) throws MoAccessException {
        ReservableImpl.release(reserver, c, data, RESERVED_BY);
        avc(RESERVED_BY, getReservedBy(c), c);
    }

    public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException {
        return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) attr(RESERVED_BY, false, c), c);
    }

    public String getUserLabel(Coordinator c) throws MoAccessException { return getString(USER_LABEL, c); }
    public void setUserLabel(String v, Coordinator c) throws MoAccessException { setString(USER_LABEL, v, USER_LABEL_MAX_LENGTH, c); }
    public boolean getStubArea(Coordinator c) throws MoAccessException { return getBool(STUB_AREA, c); }
    public void setStubArea(boolean v, Coordinator c) throws MoAccessException { setBool(STUB_AREA, v, c); }
    public boolean getImportExternalLsa(Coordinator c) throws MoAccessException { return getBool(IMPORT_EXTERNAL_LSA, c); }
    public void setImportExternalLsa(boolean v, Coordinator c) throws MoAccessException { setBool(IMPORT_EXTERNAL_LSA, v, c); }
    public boolean getSendAreaSummary(Coordinator c) throws MoAccessException { return getBool(SEND_AREA_SUMMARY, c); }
    public void setSendAreaSummary(boolean v, Coordinator c) throws MoAccessException { setBool(SEND_AREA_SUMMARY, v, c); }
    public int getStubAreaMetric(Coordinator c) throws MoAccessException { return getInt(STUB_AREA_METRIC, c); }
    public void setStubAreaMetric(int v, Coordinator c) throws MoAccessException { setInt(STUB_AREA_METRIC, v, Integer.MIN_VALUE, Integer.MAX_VALUE, c); }
    public int getStubAreaMetricType(Coordinator c) throws MoAccessException { return getInt(STUB_AREA_METRIC_TYPE, c); }
    public void setStubAreaMetricType(int v, Coordinator c) throws MoAccessException { setInt(STUB_AREA_METRIC_TYPE, v, EnumOspfMetricType.COMPARABLE_COST, EnumOspfMetricType.NON_COMPARABLE, c); }
    public String getAreaId(Coordinator c) throws MoAccessException { return getString(AREA_ID, c); }
    public int getAreaLsaChecksum(Coordinator c) throws MoAccessException { return 0; }
    public int getPmNoOfOspfSpfRuns(Coordinator c) throws MoAccessException { return CelloMao.PM_COUNTER_NOT_AVAILABLE; }
    public Struct getRange0(Coordinator c) throws MoAccessException { return range(0, c); }
    public Struct getRange1(Coordinator c) throws MoAccessException { return range(1, c); }
    public Struct getRange2(Coordinator c) throws MoAccessException { return range(2, c); }

    /** The range in slot index ("ipAddress subnetMask advertise" in MoData), null if empty. */
    private Struct range(int index, Coordinator c) throws MoAccessException {
        String s = getString(RANGES[index], c);
        if (s.length() == 0) {
            return null;
        }
        String[] v = s.split(" ");
        return StructOspfAreaRange.createStruct(v[0], v[1], Boolean.parseBoolean(v[2]));
    }

    /** Puts the range (IPv4 address, contiguous mask) in slot index 0..2. */
    public void actionAddAreaRange(Struct range, int index, Coordinator c) throws MoAccessException {
        // The index, address and mask are all checked before anything is written, so a rejected
        // call leaves the slot as it was.
        checkIndex(index);
        String ipAddress = (String) range.getValue(StructOspfAreaRange.IP_ADDRESS);
        String mask = (String) range.getValue(StructOspfAreaRange.SUBNET_MASK);
        if (!Ipv4AddressValidation.isValidIpv4Address(ipAddress)) {
            throw new ValueOutOfRangeException(RANGES[index], TYPE_NAME);
        }
        NetworkMask.calculateIpV4Prefix(mask);
        ((StringAttribute) attr(RANGES[index], true, c)).setValue(ipAddress + " " + mask + " "
                + range.getValue(StructOspfAreaRange.ADVERTISE));
        // Reports the struct as parsed back from the stored string, so observers see exactly what
        // later reads return.
        avc(RANGES[index], range(index, c), c);
    }

    /**
     * Clearing sets the slot to "" so range() returns null; clearing an already empty slot still
     * reports null.
     */
    public void actionDeleteAreaRange(int ospfAreaIndex, Coordinator c) throws MoAccessException {
        checkIndex(ospfAreaIndex);
        ((StringAttribute) attr(RANGES[ospfAreaIndex], true, c)).setValue("");
        avc(RANGES[ospfAreaIndex], null, c);
    }

    /**
     * Only 0, 1 and 2 pass; e.g. 3 or -1 raises ValueOutOfRangeException naming "index".
     */
    private static void checkIndex(int index) throws ValueOutOfRangeException {
        if (index < 0 || index >= RANGES.length) {
            throw new ValueOutOfRangeException("index", TYPE_NAME);
        }
    }
}
