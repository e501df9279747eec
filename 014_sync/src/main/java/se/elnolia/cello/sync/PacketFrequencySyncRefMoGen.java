/*
 * Keeps a packet frequency sync reference MO. Its attributes live in an FRO reached through
 * froProxy, except userLabel, reservedBy, froId and the access host reference. The create
 * constructor validates the attribute list, creates the FRO, then stores the four local attributes
 * in MoData and reserves the access host. Subclass hooks check the server address and PTP domain
 * and find the timing unit's FRO id. Getters of FRO attributes fetch the FRO's whole attribute map
 * on each call, and setters validate and send one parameter. Delete and the access host change
 * keep the reservation on the IpAccessHostEt in step with the stored reference.
 */
package se.elnolia.cello.sync;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.IpAccessHostEt;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PacketFrequencySyncRef MO as its FRO (sync_freq_mi) keeps it, in the shape of
 * PacketTimeSyncRefMoGen: userLabel, froId, reservedBy and the IpAccessHostEt it uses (reserved)
 * are kept here, every other attribute lives in the FRO, which is created with the FRO ids of the
 * access host and of the timing unit its board carries. The subclass checks the PTP domain and
 * the server address and finds the timing unit.
 */
public abstract class PacketFrequencySyncRefMoGen extends CelloMao implements PacketFrequencySyncRefMo,
        FroInfo, SyncReservable {

    /**
     * Name of the persistent attribute holding the FRO id that the FRO create returned; every
     * later FRO get, set and delete is addressed by this id.
     */
    protected static final String FROID = "froId";
    /**
     * Revision stamped on newly created MoData and checked by assertMoDataRevision when the MO is
     * rebuilt from stored data.
     */
    protected static final int MO_DATA_REVISION_LATEST = 9000;

    /**
     * Proxy of this MO's FRO, used for its create, attribute get and set, and delete.
     */
    protected FroProxy froProxy = null;
    /**
     * Holds the four local attributes; each read or write first joins it to the caller's
     * transaction through handleTransaction with read or write access.
     */
    protected MoData data;
    /**
     * Registered for notifications under the FRO id at create and at recovery, and deregistered
     * when the MO is deleted.
     */
    protected MaoFroIndicationHandler indHandler;

    protected PacketFrequencySyncRefMoGen(Coordinator coord, ManagedObject parent, String localDn,
            FroProxy froProxy, AttrList attrList, MaoFroIndicationHandler indHandler) throws MoAccessException {
        super(parent, TYPE_NAME, localDn, coord);
        this.froProxy = froProxy;
        this.indHandler = indHandler;
        // The access host is read first because the server address check and the timing unit
        // lookup both need it; the String array limits the reference to IpAccessHostEt MOs.
        ManagedObject accessHost = MoGenUtil.checkAndGetReferenceAttribute2(IP_ACCESS_HOST_ET_REF, attrList, true,
                new String[] { "IpAccessHostEt" }, TYPE_NAME);
        // Server address and PTP domain are mandatory and pass through the subclass checks; the
        // value those checks return, not the raw attribute, is what the FRO receives.
        String serverAddress = validateServerAddress(attrList, (String) MoAttributeValidator.checkAndGetMandatoryAttribute(
                SERVER_ADDRESS, attrList, TYPE_NAME, String.class), accessHost, coord);
        int ptpDomain = validatePtpDomain(attrList, ((Integer) MoAttributeValidator.checkAndGetMandatoryAttribute(PTP_DOMAIN,
                attrList, TYPE_NAME, Integer.class)).intValue(), coord);
        // DSCP is optional, defaulting to DSCP_DEFAULT and bounded by DSCP_MIN and DSCP_MAX;
        // administrativeState is optional and defaults to LOCKED.
        int dscp = MoAttributeValidator.checkAndGetIntegerAttribute(DSCP, attrList, false, DSCP_DEFAULT, DSCP_MIN, DSCP_MAX,
                TYPE_NAME);
        int administrativeState = MoGenUtil.checkAndGetEnumAttribute(ADMINISTRATIVE_STATE, attrList, false, EnumAdmState.LOCKED,
                EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        // The FRO create request carries the access host's FRO id rather than the MO reference,
        // plus the timing unit FRO id found from the host's IP interface, sent as freqTuFroId.
        ArrayList requestList = new ArrayList();
        requestList.add(new SignedIntParameter(IP_ACCESS_HOST_ET_REF, ((FroInfo) accessHost).getFroId(coord)));
        requestList.add(new StringParameter(SERVER_ADDRESS, serverAddress));
        requestList.add(new SignedIntParameter(PTP_DOMAIN, ptpDomain));
        requestList.add(new SignedIntParameter(DSCP, dscp));
        requestList.add(new SignedIntParameter(ADMINISTRATIVE_STATE, administrativeState));
        requestList.add(new SignedIntParameter("freqTuFroId", findTuFroID(((IpAccessHostEt) accessHost).getIpInterfaceMoRef(coord))));
        // The FRO is created before any MoData exists so its returned FRO id can be stored; if
        // create throws, no data is registered and no reservation is taken.
        int froId = froProxy.create(coord, requestList).getFroId();
        data = new MoData(getLocalDistinguishedName(), getType(), true, coord);
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new SequenceAttribute(RESERVED_BY, false));
        data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));
        // The stored host reference is what delete and setIpAccessHostEtRef later release, so the
        // reservation that follows keeps the host held for as long as this reference is stored.
        data.registerPersistentAttr(new ReferenceAttribute(IP_ACCESS_HOST_ET_REF, false, accessHost));
        ((Reservable) accessHost).reserve(this, coord);
        indHandler.registerForNotifications(coord, this, froId);
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the MO from stored data without any FRO request: it checks the revision and the
     * four attributes, then re-registers notifications under the stored FRO id, passing a null
     * coordinator because none is at hand.
     */
    public PacketFrequencySyncRefMoGen(MoData moData, FroProxy froProxy, MaoFroIndicationHandler indHandler)
            throws MoNameAlreadyTakenException {
        super(moData.getLocalDistinguishedName());
        this.froProxy = froProxy;
        this.data = moData;
        this.indHandler = indHandler;
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(data, this);
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        recoveryHelper.assertAttribute(FROID);
        recoveryHelper.assertAttribute(USER_LABEL);
        recoveryHelper.assertAttribute(RESERVED_BY);
        recoveryHelper.assertAttribute(IP_ACCESS_HOST_ET_REF);
        indHandler.registerForNotifications(null, this, ((IntegerAttribute) data.getAttribute(FROID)).getValue(null));
    }

    protected abstract int validatePtpDomain(AttrList newProps, int ptpDomain, Coordinator coordinator)
            throws MoAccessException;

    protected abstract String validateServerAddress(AttrList newProps, String serverAddress,
            ManagedObject ipAccessHost, Coordinator coordinator) throws MoAccessException;

    protected abstract int findTuFroID(ManagedObject mo) throws MoAccessException;

    /**
     * A reserved reference is not deleted; the access host is released, then the FRO, the MO and
     * its data go.
     */
    public void delete(Coordinator coord) throws MoAccessException {
        // Write access is taken before the reservation check so the check and the deletion happen
        // in the same transaction.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        // Deletion is refused while any MO still holds a reservation on this reference; only an
        // empty reservedBy array lets it go on.
        if (getReservedBy(coord).length != 0) {
            throw new MoReservedNotDeletableException(TYPE_NAME);
        }
        ((Reservable) getIpAccessHostEtRef(coord)).release(this, coord);
        froProxy.delete(coord, getFroId(coord), null);
        indHandler.deregisterForNotifications(coord, getFroId(coord));
        super.delete(coord);
        data.delete(coord);
    }

    /**
     * Reservations by other MOs are kept in the RESERVED_BY sequence, which delete checks.
     */
    public void reserve(ManagedObject mo, Coordinator coord) throws MoAccessException {
        ReservableImpl.reserve(mo, coord, data, RESERVED_BY);
    }

    public void release(ManagedObject mo, Coordinator coord) throws MoAccessException {
        ReservableImpl.release(mo, coord, data, RESERVED_BY);
    }

    /**
     * Every FRO request goes through this id, and other MOs read it through FroInfo and
     * SyncReservable.
     */
    public int getFroId(Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FROID)).getValue(coord);
    }

    /**
     * Turns the stored sequence into an array; delete treats an array of length zero as not
     * reserved.
     */
    public ManagedObject[] getReservedBy(Coordinator tx) throws MoAccessException {
        data.handleTransaction(tx, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute(RESERVED_BY), tx);
    }

    public ManagedObject getIpAccessHostEtRef(Coordinator tx) throws MoAccessException {
        data.handleTransaction(tx, MoData.READ_ACCESS);
        return ((ReferenceAttribute) data.getAttribute(IP_ACCESS_HOST_ET_REF)).getValue(tx);
    }

    /**
     * The new access host is reserved and given to the FRO, the old one released.
     */
    public void setIpAccessHostEtRef(ManagedObject ipAccessHostEtRef, Coordinator tx) throws MoAccessException {
        // The new reference passes the same IpAccessHostEt type check as at create, wrapped by
        // single into a one-attribute list.
        ManagedObject accessHost = MoGenUtil.checkAndGetReferenceAttribute2(IP_ACCESS_HOST_ET_REF,
                single(IP_ACCESS_HOST_ET_REF, ipAccessHostEtRef), true, new String[] { "IpAccessHostEt" }, TYPE_NAME);
        // The FRO is told of the new host first; if that set throws, the old reservation, the new
        // host and the stored reference are all left as they were.
        setFro(new SignedIntParameter(IP_ACCESS_HOST_ET_REF, ((FroInfo) accessHost).getFroId(tx)), tx);
        ((Reservable) getIpAccessHostEtRef(tx)).release(this, tx);
        ((Reservable) accessHost).reserve(this, tx);
        ((ReferenceAttribute) data.getAttribute(IP_ACCESS_HOST_ET_REF)).setValue(accessHost);
    }

    public String getUserLabel(Coordinator tx) throws MoAccessException {
        data.handleTransaction(tx, MoData.READ_ACCESS);
        return ((StringAttribute) data.getAttribute(USER_LABEL)).getValue(tx);
    }

    public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException {
        // The length is checked before write access is taken, so a rejected label never touches
        // the data.
        MoGenUtil.checkStringWithLength(userLabel, USER_LABEL, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH,
                TYPE_NAME);
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        ((StringAttribute) data.getAttribute(USER_LABEL)).setValue(userLabel);
    }

    public int getAdministrativeState(Coordinator tx) throws MoAccessException {
        // Read from the FRO on each call, so a missing or non-integer entry reads as 0.
        return froInt(ADMINISTRATIVE_STATE, tx);
    }

    public void setAdministrativeState(int administrativeState, Coordinator tx) throws MoAccessException {
        // The value must be one of EnumAdmStateCheck.VALUES_ARRAY before it is sent to the FRO.
        MoGenUtil.checkEnumAttribute(ADMINISTRATIVE_STATE, administrativeState, EnumAdmStateCheck.VALUES_ARRAY,
                TYPE_NAME);
        setFro(new SignedIntParameter(ADMINISTRATIVE_STATE, administrativeState), tx);
    }

    public int getOperationalState(Coordinator tx) throws MoAccessException {
        return froInt(OPERATIONAL_STATE, tx);
    }

    public int getAvailabilityStatus(Coordinator tx) throws MoAccessException {
        return froInt(AVAILABILITY_STATUS, tx);
    }

    public String getCachedIpAddress(Coordinator tx) throws MoAccessException {
        return froString(CACHED_IP_ADDRESS, tx);
    }

    public String getServerAddress(Coordinator tx) throws MoAccessException {
        return froString(SERVER_ADDRESS, tx);
    }

    public void setServerAddress(String serverAddress, Coordinator tx) throws MoAccessException {
        // The new address is validated against the currently stored access host, the same way it
        // is checked at create.
        setFro(new StringParameter(SERVER_ADDRESS, validateServerAddress(single(SERVER_ADDRESS, serverAddress),
                serverAddress, getIpAccessHostEtRef(tx), tx)), tx);
    }

    public int getPacketSyncStatus(Coordinator tx) throws MoAccessException {
        return froInt(PACKET_SYNC_STATUS, tx);
    }

    public String getPtpGrandMasterIdentity(Coordinator tx) throws MoAccessException {
        return froString(PTP_GRAND_MASTER_IDENTITY, tx);
    }

    public int getPtpQualityLevel(Coordinator tx) throws MoAccessException {
        return froInt(PTP_QUALITY_LEVEL, tx);
    }

    public Struct getPtpOwnPortIdentity(Coordinator tx) throws MoAccessException {
        // Returns null when the FRO gives no StructParameter under this name.
        return portIdentity(PTP_OWN_PORT_IDENTITY, tx);
    }

    public Struct getPtpParentPortIdentity(Coordinator tx) throws MoAccessException {
        return portIdentity(PTP_PARENT_PORT_IDENTITY, tx);
    }

    public int getDscp(Coordinator tx) throws MoAccessException {
        return froInt(DSCP, tx);
    }

    public void setDscp(int dscp, Coordinator tx) throws MoAccessException {
        // Same DSCP_MIN to DSCP_MAX range as at create, checked before the FRO is asked.
        MoGenUtil.checkIntegerAttribute(DSCP, dscp, DSCP_MIN, DSCP_MAX, TYPE_NAME);
        setFro(new SignedIntParameter(DSCP, dscp), tx);
    }

    public int getPtpDomain(Coordinator tx) throws MoAccessException {
        return froInt(PTP_DOMAIN, tx);
    }

    public void setPtpDomain(int ptpDomain, Coordinator tx) throws MoAccessException {
        // The domain is boxed into a one-attribute list so the subclass check sees the same list
        // shape it gets at create.
        setFro(new SignedIntParameter(PTP_DOMAIN, validatePtpDomain(single(PTP_DOMAIN, Integer.valueOf(ptpDomain)),
                ptpDomain, tx)), tx);
    }

    /** The one-attribute list a set validates, as a create's list. */
    private static AttrList single(String name, Object value) {
        // Sized for exactly the one attribute a setter validates.
        AttrListImpl list = new AttrListImpl(1);
        list.addElement(name, value);
        return list;
    }

    private Struct portIdentity(String name, Coordinator tx) throws MoAccessException {
        Object value = froAttributes(tx).get(name);
        return value instanceof StructParameter ? PtpPortIdentity.getStruct((StructParameter) value) : null;
    }

    private int froInt(String name, Coordinator tx) throws MoAccessException {
        Object value = froAttributes(tx).get(name);
        // Any value other than a SignedIntParameter, including an absent one, reads as 0; a map
        // with no DSCP entry makes getDscp return 0.
        return value instanceof SignedIntParameter ? ((SignedIntParameter) value).getValue() : 0;
    }

    private String froString(String name, Coordinator tx) throws MoAccessException {
        Object value = froAttributes(tx).get(name);
        // Uses any Parameter's string form, so an integer parameter also reads as text; an absent
        // name gives an empty string.
        return value instanceof Parameter ? ((Parameter) value).getValueAsString() : "";
    }

    /**
     * Each call fetches the FRO's full attribute map, so every FRO-backed getter costs one request
     * to the FRO.
     */
    private Map froAttributes(Coordinator tx) throws MoAccessException {
        data.handleTransaction(tx, MoData.READ_ACCESS);
        return froProxy.getAttributes(tx, getFroId(tx));
    }

    private void setFro(Parameter parameter, Coordinator tx) throws MoAccessException {
        // A transaction is required before anything is sent, and write access on the data ties the
        // FRO change to that transaction.
        MoGenUtil.checkTransaction(tx);
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        // The FRO set request always carries a one-element parameter list.
        ArrayList parameters = new ArrayList();
        parameters.add(parameter);
        froProxy.setAttributes(tx, getFroId(tx), parameters);
    }
}
