/*
 * Implements one IpAtmLink MO whose data lives partly in MoData and partly in an FRO reached
 * through the shared FroProxy. The first constructor validates every attribute, reserves the
 * referenced Aal5TpVccTp and creates the FRO with the link settings plus the termination's
 * connection end point FRO id, then stores the returned froId. The second constructor rebuilds the
 * MO from MoData alone. Each getter backed by the FRO fetches the FRO's whole attribute map
 * through fro(), and each such setter goes through setFro, which range-checks, writes one
 * parameter and reports the change. delete undoes the FRO creation and the reservation.
 */
package se.elnolia.cello.ipoam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.atm.terminations.Aal5TpVccTpMo;
import se.elnolia.cello.ipoam.mom.IpAtmLink;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IllegalMoTypeException;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The IpAtmLink MO: an IP interface over the AAL5 termination it refers to (aal5TpVccTpId, given
 * at create and reserved by it). userLabel, the FRO id and the reference are kept in MoData; the
 * link's settings, its address (actionAssignIpAddress), interfaceName and state are kept in its
 * FRO (ipom_ipatmlink_mi), made on the AAL5 connection end point's FRO id. Nothing reserves an
 * IpAtmLink, and no PM proxy counts for it: its counters read as not available.
 */
public class IpAtmLinkMoImpl extends MoDataMoBase implements IpAtmLink {

    private static final int MO_DATA_REVISION = 1000;
    private static final String FRO_ID = "froId";
    private static final int ADDRESS_LENGTH = 16;

    private final FroProxy proxy;

    IpAtmLinkMoImpl(ManagedObject parent, AttrList attrs, String nameValue, FroProxy proxy, Coordinator coord)
            throws MoAccessException {
        super(parent, TYPE_NAME, nameValue, coord);
        this.proxy = proxy;
        // All attributes are read and checked before anything outside this object is touched.
        // Optional ones fall back to their defaults, and a missing or out-of-range value throws
        // here.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrs, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        Object aal5 = MoAttributeValidator.checkAndGetMandatoryAttribute(AAL5_TP_VCC_TP_ID, attrs, TYPE_NAME,
                ManagedObject.class);
        // The reference must be an Aal5TpVccTp, because its connection end point FRO id is needed
        // below and it is reserved and later released through that type.
        if (!(aal5 instanceof Aal5TpVccTpMo)) {
            throw new IllegalMoTypeException("aal5TpVccTpId must be an Aal5TpVccTp", TYPE_NAME);
        }
        List params = new ArrayList();
        params.add(new SignedIntParameter(MTU_SIZE, MoAttributeValidator.checkAndGetIntegerAttribute(MTU_SIZE, attrs,
                false, MTU_SIZE_DEFAULT, MTU_SIZE_MIN, MTU_SIZE_MAX, TYPE_NAME)));
        params.add(new SignedIntParameter(METRIC, MoAttributeValidator.checkAndGetIntegerAttribute(METRIC, attrs,
                false, METRIC_DEFAULT, METRIC_MIN, METRIC_MAX, TYPE_NAME)));
        params.add(new SignedIntParameter(MONITOR, MoAttributeValidator.checkAndGetBooleanAttribute(MONITOR, attrs,
                false, MONITOR_DEFAULT, TYPE_NAME)));
        params.add(new SignedIntParameter(MONITOR_INTERVAL, MoAttributeValidator.checkAndGetIntegerAttribute(
                MONITOR_INTERVAL, attrs, false, MONITOR_INTERVAL_DEFAULT, MONITOR_INTERVAL_MIN, MONITOR_INTERVAL_MAX, TYPE_NAME)));
        params.add(new SignedIntParameter(MONITOR_RETRIES, MoAttributeValidator.checkAndGetIntegerAttribute(
                MONITOR_RETRIES, attrs, false, MONITOR_RETRIES_DEFAULT, MONITOR_RETRIES_MIN, MONITOR_RETRIES_MAX, TYPE_NAME)));
        // Rejects any attribute beyond those read above. It runs before the reservation and the
        // FRO creation, so an unknown attribute leaves both undone.
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE_NAME);
        Aal5TpVccTpMo aal5TpVccTp = (Aal5TpVccTpMo) aal5;
        // The FRO is made on the connection end point's FRO id, which is appended after the five
        // link settings.
        params.add(new SignedIntParameter("aal5CepFroId", aal5TpVccTp.getAal5CepFroId(coord)));
        aal5TpVccTp.reserve(this, coord);
        // The froId from the create answer is the only handle to the FRO. It is stored below, and
        // every later get, set and delete uses it.
        int froId = proxy.create(coord, params).getFroId();
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new IntegerAttribute(FRO_ID, false, froId));
        data.registerPersistentAttr(new ReferenceAttribute(AAL5_TP_VCC_TP_ID, false, aal5TpVccTp));
        data.setRevision(MO_DATA_REVISION);
        // Write access on the MO data is taken in the creating transaction only after all
        // persistent attributes are registered.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    /**
     * Recovery path: the FRO and the reservation already exist, so only the MoData and the proxy
     * are taken and no FRO request is sent.
     */
    IpAtmLinkMoImpl(MoData moData, FroProxy proxy) throws MoNameAlreadyTakenException {
        super(moData);
        this.proxy = proxy;
    }

    /**
     * Deletes the FRO by its stored froId and then releases the AAL5 termination reserved at
     * create. Both values are read from this MO's data, so both steps come before super.delete.
     */
    public void delete(Coordinator c) throws MoAccessException {
        proxy.delete(c, getInt(FRO_ID, c), null);
        ((Aal5TpVccTpMo) getAal5TpVccTpId(c)).release(this, c);
        super.delete(c);
    }

    /** The FRO's parameter, "" or 0 where the FRO gives none. */
    private Object fro(String name, Coordinator c) throws MoAccessException {
        // Each call asks the FRO for all of its attributes and picks one by name, so two getter
        // calls mean two FRO requests.
        Map params = proxy.getAttributes(c, getInt(FRO_ID, c));
        Parameter p = (Parameter) params.get(name);
        if (p instanceof StringParameter) {
            return ((StringParameter) p).getValue().trim();
        }
        // An absent parameter reads as 0, so a getter whose name the FRO does not return gives 0
        // instead of failing.
        return Integer.valueOf(p == null ? 0 : ((SignedIntParameter) p).getValue());
    }

    private String froString(String name, Coordinator c) throws MoAccessException {
        Object v = fro(name, c);
        // A non-string or absent value reads as the empty string.
        return v instanceof String ? (String) v : "";
    }

    private int froInt(String name, Coordinator c) throws MoAccessException {
        return ((Integer) fro(name, c)).intValue();
    }

    private void setFro(String name, int value, int min, int max, Coordinator c) throws MoAccessException {
        // The range is checked before the FRO is contacted, so an out-of-range value changes
        // nothing. Example: setMonitor(true) passes 1 with range 0..1, the FRO receives 1, and the
        // notification carries Boolean.TRUE because MONITOR is reported as a boolean.
        if (value < min || value > max) {
            throw new ValueOutOfRangeException(name, TYPE_NAME);
        }
        List params = new ArrayList();
        params.add(new SignedIntParameter(name, value));
        proxy.setAttributes(c, getInt(FRO_ID, c), params);
        avc(name, name.equals(MONITOR) ? (Object) Boolean.valueOf(value != 0) : Integer.valueOf(value), c);
    }

    public String getUserLabel(Coordinator c) throws MoAccessException { return getString(USER_LABEL, c); }
    public void setUserLabel(String v, Coordinator c) throws MoAccessException { setString(USER_LABEL, v, USER_LABEL_MAX_LENGTH, c); }
    public ManagedObject getAal5TpVccTpId(Coordinator c) throws MoAccessException {
        return ((ReferenceAttribute) attr(AAL5_TP_VCC_TP_ID, false, c)).getValue(c);
    }
    public ManagedObject getReservedBy(Coordinator c) throws MoAccessException { return null; }
    public int getOperationalState(Coordinator c) throws MoAccessException { return froInt(OPERATIONAL_STATE, c); }
    public int getAvailabilityStatus(Coordinator c) throws MoAccessException { return froInt(AVAILABILITY_STATUS, c); }
    public String getInterfaceName(Coordinator c) throws MoAccessException { return froString(INTERFACE_NAME, c); }
    public String getIpAddress(Coordinator c) throws MoAccessException { return froString(IP_ADDRESS, c); }
    public String getSubnetMask(Coordinator c) throws MoAccessException { return froString(SUBNET_MASK, c); }
    public int getMtuSize(Coordinator c) throws MoAccessException { return froInt(MTU_SIZE, c); }
    public void setMtuSize(int v, Coordinator c) throws MoAccessException { setFro(MTU_SIZE, v, MTU_SIZE_MIN, MTU_SIZE_MAX, c); }
    public int getMetric(Coordinator c) throws MoAccessException { return froInt(METRIC, c); }
    public void setMetric(int v, Coordinator c) throws MoAccessException { setFro(METRIC, v, METRIC_MIN, METRIC_MAX, c); }
    public boolean getMonitor(Coordinator c) throws MoAccessException { return froInt(MONITOR, c) != 0; }
    public void setMonitor(boolean v, Coordinator c) throws MoAccessException { setFro(MONITOR, v ? 1 : 0, 0, 1, c); }
    public int getMonitorInterval(Coordinator c) throws MoAccessException { return froInt(MONITOR_INTERVAL, c); }
    public void setMonitorInterval(int v, Coordinator c) throws MoAccessException { setFro(MONITOR_INTERVAL, v, MONITOR_INTERVAL_MIN, MONITOR_INTERVAL_MAX, c); }
    public int getMonitorRetries(Coordinator c) throws MoAccessException { return froInt(MONITOR_RETRIES, c); }
    public void setMonitorRetries(int v, Coordinator c) throws MoAccessException { setFro(MONITOR_RETRIES, v, MONITOR_RETRIES_MIN, MONITOR_RETRIES_MAX, c); }
    /**
     * Each pm counter returns CelloMao.PM_COUNTER_NOT_AVAILABLE without asking the FRO.
     */
    public int getPmNoOfIfInUcastPkts(Coordinator c) throws MoAccessException { return CelloMao.PM_COUNTER_NOT_AVAILABLE; }
    public int getPmNoOfIfInNUcastPkts(Coordinator c) throws MoAccessException { return CelloMao.PM_COUNTER_NOT_AVAILABLE; }
    public int getPmNoOfIfOutUcastPkts(Coordinator c) throws MoAccessException { return CelloMao.PM_COUNTER_NOT_AVAILABLE; }
    public int getPmNoOfIfOutNUcastPkts(Coordinator c) throws MoAccessException { return CelloMao.PM_COUNTER_NOT_AVAILABLE; }
    public int getPmNoOfIfInErrors(Coordinator c) throws MoAccessException { return CelloMao.PM_COUNTER_NOT_AVAILABLE; }
    public int getPmNoOfIfInDiscards(Coordinator c) throws MoAccessException { return CelloMao.PM_COUNTER_NOT_AVAILABLE; }
    public int getPmNoOfIfOutDiscards(Coordinator c) throws MoAccessException { return CelloMao.PM_COUNTER_NOT_AVAILABLE; }

    /** Gives the link the IPv4 address and the (contiguous) subnet mask. */
    public void actionAssignIpAddress(String ipAddress, String subnet, Coordinator c) throws MoAccessException {
        // The address is checked first, so a bad address throws before the mask is looked at.
        if (!Ipv4AddressValidation.isValidIpv4Address(ipAddress)) {
            throw new ValueOutOfRangeException(IP_ADDRESS, TYPE_NAME);
        }
        // The prefix length computed here is discarded. The call counts only for the check it
        // makes on the mask, which runs before any write.
        NetworkMask.calculateIpV4Prefix(subnet);
        // Write access is taken before the FRO is changed.
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        List params = new ArrayList();
        // The address and the mask go to the FRO together in one set request.
        params.add(new StringParameter(IP_ADDRESS, ipAddress, ADDRESS_LENGTH));
        params.add(new StringParameter(SUBNET_MASK, subnet, ADDRESS_LENGTH));
        proxy.setAttributes(c, getInt(FRO_ID, c), params);
        // One notification carries both attribute changes, with the values as given rather than as
        // read back from the FRO.
        NotificationSender.instance().pushAVC(this, new String[] {IP_ADDRESS, SUBNET_MASK},
                new Object[] {ipAddress, subnet}, c);
    }
}
