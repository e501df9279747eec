/*
 * Implements the M3uAssociation managed object, which lives under one of four signalling-point
 * parents and binds a signalling route set to an SCTP endpoint. The static create method validates
 * the attribute list and the referenced objects. The private constructor then reserves the Sctp
 * and Mtp3bSrs objects, asks the FRO proxy to create the matching FRO, and persists the returned
 * FRO id in MoData. The MoData constructor rebuilds the same state after a restart. Only
 * userLabel, the two references, reservedBy and the FRO id are kept locally under transaction
 * control. All other configuration and every PM counter is fetched from the FRO proxy on each
 * getter call. Delete undoes this in reverse: it releases the references, removes the FRO, then
 * removes the local data.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.iptransport.IpAccessHostGpbMo;
import se.elnolia.cello.iptransport.IpAccessSctpMo;
import se.elnolia.cello.iptransport.M3uAssociationBuildIF2;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalMoTypeException;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.sctp.M3uAssociationBuildIF;
import se.elnolia.cello.sctp.SctpMo;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SA_AutoActivateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SA_AutoDownFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SA_CreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SA_DeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SA_GetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SA_GetPmCountersFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSaProxy;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Plays both sides of reservation: other objects reserve this one through reserve and release,
 * while this object itself reserves its Sctp and Mtp3bSrs references for as long as it exists.
 */
public class M3uAssociationMoImpl extends ManagedObjectBase implements
        M3uAssociationMo, FroInfo, M3uAssociationBuildIF, M3uAssociationBuildIF2,
        Reservable {

    // Attribute fields and service access points
    private MoData data;

    /**
     * Persisted label, read and written under the MoData transaction; its length bounds are
     * checked in both create and setUserLabel.
     */
    private StringAttribute userLabel;
    /**
     * Persisted list of the objects that currently hold a reservation on this one; delete refuses
     * to run while it is non-empty.
     */
    private SequenceAttribute reservedBy;
    /**
     * Persisted reference to the SctpMo this association was created on; it is reserved in the
     * constructor and released in delete.
     */
    private ReferenceAttribute sctpId;
    /**
     * Persisted reference to the Mtp3bSrs, which checkAndGetMtp3bSrsId requires to share this
     * object's parent; it is reserved in the constructor and released in delete.
     */
    private ReferenceAttribute mtp3bSrsId;

    // FRO Related info
    private IntegerAttribute m3uAssociationFroId;

    /**
     * Shared by all instances for the getResultMsg calls that format error text; request sending
     * goes through SccMtp3bSaProxy.instance() directly.
     */
    private static SccMtp3bSaProxy saProxy = null;
    /**
     * Written into MoData at creation and asserted on restore, so a persisted record with any
     * other revision is rejected by MoDataRecoveryHelper.
     */
    private static final int MO_DATA_REVISION_4_2 = 4200;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_4_2;

    // Constants
    private static final String ASP_MESSAGING_MODE = "aspMessagingMode";

    /**
     * Allowed localIpMask values, 1 to 3, where MULTI_HOMED is the default. Choosing 2 or 3
     * triggers the second-address checks in checkLocalIpMask, while 1 skips them.
     */
    private static final int SINGLE_HOMED_1 = 1;
    private static final int SINGLE_HOMED_2 = 2;
    private static final int MULTI_HOMED = 3;

    /**
     * Bounds used by create for dscp; a value of 64 or higher, or below 0, is rejected before any
     * FRO request is sent.
     */
    private static final int DSCP_MIN = 0;
    private static final int DSCP_MAX = 63;
    private static final int DSCP_DEFAULT = 0;

    /**
     * aspMessagingMode is validated with the literal range 0 to 1 and defaults to ON when the
     * attribute is absent.
     */
    private static final int ASP_MESSAGING_MODE_ON = 1;
    private static final int ASP_MESSAGING_MODE_OFF = 0;

    /**
     * role is validated with the literal range 0 to 1 and defaults to client; a client may not use
     * remote port 0.
     */
    private static final int ROLE_CLIENT = 0;
    private static final int ROLE_SERVER = 1;

    /**
     * The local port must be at least 1, unlike the remote port whose minimum is 0, because only
     * the remote side may be left open when acting as server.
     */
    private static final int LOCAL_PORT_NUMBER_MIN = 1;
    private static final int LOCAL_PORT_NUMBER_MAX = 65535;
    private static final int LOCAL_PORT_NUMBER_DEFAULT = 2905;
    private static final int REMOTE_PORT_NUMBER_MIN = 0;
    private static final int REMOTE_PORT_NUMBER_MAX = 65535;
    private static final int REMOTE_PORT_NUMBER_DEFAULT = 2905;
    /**
     * An empty remoteIpAddress2 means no second remote address: create skips its format check and
     * sends the empty string to the FRO.
     */
    private static final String REMOTE_IP_ADDRESS2_DEFAULT = "";

    /**
     * Single-element type filters passed to checkAndGetReferenceAttribute, so each reference
     * attribute must point at an instance of the listed interface.
     */
    private static final Class[] mtp3bSrsClassNames = {Mtp3bSrsMo.class};
    private static final Class[] sctpClassNames = {SctpMo.class};

    /**
     * Handed unchanged to ReservableImpl on every reserve and release call on this object.
     */
    private static final String[] reservedClasses = {
            "se.elnolia.cello.ss7.mtp3b.Mtp3bSrMoImpl"};

    static {
        // Fetched once when the class loads, so getResultMsg can be used without repeated
        // instance() lookups.
        saProxy = SccMtp3bSaProxy.instance();
    }

    /**
     * 
     * @param parent
     * @param list
     * @param name
     * @param referedObj
     * @param coordinator
     * @param context
     * @throws MoAccessException
     * @return
     */
    public synchronized static ManagedObject create(ManagedObject parent,
            AttrList list, String name, ManagedObject referedObj,
            Coordinator coordinator, InitialMaoContext context)
            throws MoAccessException {
        // Identity and transaction checks run first, so a bad name or a missing transaction fails
        // before any referenced object is touched.
        MoAttributeValidator.checkIdentity("M3uAssociation", name);
        MoAttributeValidator.checkTransaction(coordinator);

        // checkParent must run before the instanceof chain below, because it is what rejects a
        // parent that is not one of the four signalling-point types.
        checkParent(parent);

        // Each signalling-point implementation gets its own checkM3u call inside the same
        // transaction, so the parent can veto adding an association before any attribute is read.
        if (parent instanceof Mtp3bSpItuMoImpl) {
            Mtp3bSpItuMoImpl ituSpMoImpl = (Mtp3bSpItuMoImpl) parent;
            ituSpMoImpl.checkM3u(coordinator);

        } else if (parent instanceof Mtp3bSpTtcMoImpl) {
            Mtp3bSpTtcMoImpl ttcSpMoImpl = (Mtp3bSpTtcMoImpl) parent;
            ttcSpMoImpl.checkM3u(coordinator);

        } else if (parent instanceof Mtp3bSpAnsiMoImpl) {
            Mtp3bSpAnsiMoImpl ansiSpMoImpl = (Mtp3bSpAnsiMoImpl) parent;
            ansiSpMoImpl.checkM3u(coordinator);

        } else if (parent instanceof Mtp3bSpChinaMoImpl) {
            Mtp3bSpChinaMoImpl chinaSpMoImpl = (Mtp3bSpChinaMoImpl) parent;
            chinaSpMoImpl.checkM3u(coordinator);
        }

        // userLabel is optional and defaults to an empty string, subject to the same length limits
        // that setUserLabel enforces.
        final String userLabel = MoAttributeValidator
                .checkAndGetStringAttributeWithLength("userLabel", list, false,
                        "", "M3uAssociation", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        // Mandatory reference; the helper also requires that the referenced SRS has this same
        // parent.
        final ManagedObject mtp3bSrsId = checkAndGetMtp3bSrsId(parent, list);

        // Mandatory reference, which must be an SctpMo because of sctpClassNames; the cast to
        // SctpMo in checkLocalIpMask relies on this.
        final ManagedObject sctpId = MoAttributeValidator
                .checkAndGetReferenceAttribute("sctpId", list, true,
                        sctpClassNames, "M3uAssociation");

        // Ensures the Sctp object has a usable IP host configuration before the association is
        // built on it.
        checkSctpAttribute(sctpId, coordinator);

        // Optional boolean that defaults to true; the constructor converts it to an int with
        // boolean2int for the create request.
        final boolean autoStartAssociation = MoAttributeValidator
                .checkAndGetBooleanAttribute("autoStartAssociation", list,
                        false, true, "M3uAssociation");

        // Range 0 to 65535 with default 2905. A value of 0 is only legal for a server, which is
        // checked further down once role is known.
        final int remotePortNumber = MoAttributeValidator
                .checkAndGetIntegerAttribute("remotePortNumber", list, false,
                        REMOTE_PORT_NUMBER_DEFAULT, REMOTE_PORT_NUMBER_MIN,
                        REMOTE_PORT_NUMBER_MAX, "M3uAssociation");

        // The default is 50 and the allowed range is 0 to 750. setCongestionAlarmThreshold checks
        // the same bounds.
        final int congestionAlarmThreshold = MoAttributeValidator
                .checkAndGetIntegerAttribute("congestionAlarmThreshold", list,
                        false, CONGESTION_ALARM_THRESHOLD_DEFAULT, CONGESTION_ALARM_THRESHOLD_MIN,
                        CONGESTION_ALARM_THRESHOLD_MAX, "M3uAssociation");

        // Range 1 to 65535 with default 2905; it is stored only in the FRO, and getLocalPortNumber
        // reads it back from there.
        final int localPortNumber = MoAttributeValidator
                .checkAndGetIntegerAttribute("localPortNumber", list, false,
                        LOCAL_PORT_NUMBER_DEFAULT, LOCAL_PORT_NUMBER_MIN,
                        LOCAL_PORT_NUMBER_MAX, "M3uAssociation");

        // Absent means ON (1); any value outside 0 to 1 raises a range error from the validator.
        final int aspMessagingMode = MoAttributeValidator
                .checkAndGetIntegerAttribute(ASP_MESSAGING_MODE, list, false,
                        ASP_MESSAGING_MODE_ON, 0, 1, "M3uAssociation");

        // Read before the remote-port rule below, which depends on it; absent means ROLE_CLIENT.
        final int role = MoAttributeValidator.checkAndGetIntegerAttribute(
                "role", list, false, ROLE_CLIENT, 0, 1, "M3uAssociation");

        // Mandatory; the empty default only matters to the validator, since the value must then
        // pass the IpAddress format check.
        final String remoteIpAddress1 = MoAttributeValidator
                .checkAndGetStringAttribute("remoteIpAddress1", list, true, "",
                        "M3uAssociation");

        // Optional and defaulting to "", which the next checks treat as not configured.
        final String remoteIpAddress2 = MoAttributeValidator
                .checkAndGetStringAttribute("remoteIpAddress2", list, false,
                        REMOTE_IP_ADDRESS2_DEFAULT, "M3uAssociation");

        // Optional, with default 0 and the allowed range 0 to 63.
        final int dscp = MoAttributeValidator.checkAndGetIntegerAttribute(
                "dscp", list, false, DSCP_DEFAULT, DSCP_MIN, DSCP_MAX,
                "M3uAssociation");

        // Validates the address formats
        new IpAddress(remoteIpAddress1).toLong();

        // The second address is format-checked only when given, because the empty default is not a
        // parseable address.
        if (!remoteIpAddress2.equals("")) {
            new IpAddress(remoteIpAddress2).toLong();
        }

        if (remoteIpAddress1.equals(remoteIpAddress2)) {
            throw new ValueOutOfRangeException("M3uAssociation",
                    "RemoteIpAddress1 and RemoteIpAddress2 can not be the same");
        }

        // Worked cases: role 0 (client) with remotePortNumber 0 throws; role 1 (server) with port
        // 0 is accepted; role 0 with port 2905 is accepted.
        if (role == ROLE_CLIENT && remotePortNumber == 0) {
            throw new ValueOutOfRangeException(
                    "M3uAssociation",
                    "RemotePortNumber may only be set to 0 when configured as a server");
        }

        // Read last among the typed attributes because checkLocalIpMask needs both this value and
        // the already-validated Sctp reference.
        final int localIpMask = MoAttributeValidator
                .checkAndGetIntegerAttribute("localIpMask", list, false,
                        MULTI_HOMED, SINGLE_HOMED_1, MULTI_HOMED,
                        "M3uAssociation");

        // The cast is backed by the sctpClassNames filter used when sctpId was read.
        checkLocalIpMask((SctpMo) sctpId, localIpMask, coordinator);

        // Runs after every known attribute has been taken from the list.
        MoAttributeValidator.checkOtherAttributes(list, "M3uAssociation");

        // Everything passed here has already been validated, so the constructor only reserves,
        // talks to the FRO and persists.
        return new M3uAssociationMoImpl(parent, name, userLabel, mtp3bSrsId,
                sctpId, autoStartAssociation, remotePortNumber,
                remoteIpAddress1, remoteIpAddress2, localIpMask, dscp,
                aspMessagingMode, congestionAlarmThreshold, localPortNumber,
                role, coordinator, context);

    }

    /**
     * 
     * @param parent
     * @param name
     * @param userLabel
     * @param coordinator
     * @param context
     * @throws MoAccessException
     */
    private M3uAssociationMoImpl(ManagedObject parent, String name,
            String userLabel, ManagedObject mtp3bSrsId, ManagedObject sctpId,
            boolean autoActivate, int remotePort, String remoteIpAddress1,
            String remoteIpAddress2, int localIpMask, int dscp,
            int aspMessagingMode, int congestionAlarmThreshold,
            int localPortNumber, int role, Coordinator coordinator,
            InitialMaoContext context) throws MoAccessException {
        // Creates the ManagedObjectBase
        super(parent, "M3uAssociation", name, coordinator, context);

        // Create MoData and define the attributes
        data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

        // Registered as persistent, so it is saved in MoData and restored by the MoData
        // constructor through getAttribute("userLabel").
        this.userLabel = new StringAttribute("userLabel", true, userLabel);
        data.registerPersistentAttr(this.userLabel);

        // Starts empty on creation; entries are added and removed only through reserve and
        // release.
        this.reservedBy = new SequenceAttribute("reservedBy", false);
        data.registerPersistentAttr(this.reservedBy);

        // The two references are stored before the reservations below, and the restore constructor
        // reads them back by the same names.
        this.mtp3bSrsId = new ReferenceAttribute("mtp3bSrsId", false, mtp3bSrsId);
        data.registerPersistentAttr(this.mtp3bSrsId);

        this.sctpId = new ReferenceAttribute("sctpId", false, sctpId);
        data.registerPersistentAttr(this.sctpId);

        // FRO ids default to 0 when a reference is null. Here create has made both references
        // mandatory, so the null branches only matter if the constructor is reached another way.
        int sctpFroId = 0;
        if (sctpId != null) {
            ((Reservable)sctpId).reserve(this, coordinator);
            // The referenced object is reserved first and its FRO id read second; the id is what
            // the create request carries instead of the object.
            sctpFroId = ((SctpMo)sctpId).getFroId(coordinator);
        }

        int mtp3bSrsFroId = 0;
        if (mtp3bSrsId != null) {
            ((Mtp3bSrsMoInternal) mtp3bSrsId).reserve(
                    this, coordinator);
            // Same pattern as for Sctp: reserve this object's claim on the SRS, then take its FRO
            // id for the request.
            mtp3bSrsFroId = ((Mtp3bSrsMoInternal)mtp3bSrsId).getFroId(coordinator);
        }

        // Stays 0 if the parent is not one of the four implementation classes tested below;
        // otherwise it holds the parent's FRO id for the create request.
        int parentFroId = 0;

        if (parent instanceof Mtp3bSpItuMoImpl) {
            parentFroId = ((Mtp3bSpItuMoImpl) parent).getFroId(coordinator);

        } else if (parent instanceof Mtp3bSpTtcMoImpl) {
            parentFroId = ((Mtp3bSpTtcMoImpl) parent).getFroId(coordinator);

        } else if (parent instanceof Mtp3bSpAnsiMoImpl) {
            parentFroId = ((Mtp3bSpAnsiMoImpl) parent).getFroId(coordinator);

        } else if (parent instanceof Mtp3bSpChinaMoImpl) {
            parentFroId = ((Mtp3bSpChinaMoImpl) parent).getFroId(coordinator);
        }

        // Sends every configuration value to the FRO. Only the returned FRO id is kept locally,
        // which is why the getters later read these values back from the proxy. Both address
        // strings are converted to byte arrays with the fixed length 40 given here.
        final SccMtp3bMgmt_SA_CreateFroRsp rsp = SccMtp3bSaProxy.instance()
                .sendSccMtp3bMgmt_SA_CreateFroReq(
                        coordinator.getTransactionID(), parentFroId,
                        mtp3bSrsFroId, localPortNumber, remotePort,
                        MaoFroTypeConverter.string2byteArray(remoteIpAddress1,
                                40),
                        MaoFroTypeConverter.string2byteArray(remoteIpAddress2,
                                40),
                        sctpFroId,
                        MaoFroTypeConverter.boolean2int(autoActivate),
                        localIpMask, dscp, role, aspMessagingMode,
                        congestionAlarmThreshold);

        // A null response means the proxy could not be reached, which is reported separately from
        // a request the FRO answered with an error.
        if (rsp == null) {
            throw new FroNotAccessibleException("M3uAssociation",
                    "createFroReq");
        }

        // Any non-zero result is a failure. The error text is built from getResultMsg and the raw
        // result code is also passed along.
        if (rsp.getResult() != 0) {
            throw new FroRequestFailedException(
                    "M3uAssociation",
                    "M3UAssociation",
                    "CreateFroReq: " + saProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }

        // The FRO id is the key for every later get, set, action, PM and delete request on this
        // association.
        final int froId = rsp.getFroId();

        // Create the FroId attribute
        m3uAssociationFroId = new IntegerAttribute("M3uAssociationId", false,
                froId);
        data.registerPersistentAttr(m3uAssociationFroId);
        // Stamps the current revision so the restore constructor's assertMoDataRevision accepts
        // this record.
        data.setRevision(MO_DATA_REVISION_LATEST);

        // Write access is taken only after the FRO exists, so a failed create request throws
        // before the new MoData joins the transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // Notifications are keyed on the FRO id just stored, so registration must follow the
        // successful create response.
        SccMtp3bSaProxy.instance().registerForNotifications(coordinator, this,
                m3uAssociationFroId.getValue(coordinator));
    }

    /**
     * Restores the MO from its persisted MoData and registers it for
     * notifications. It throws MoNameAlreadyTakenException because it is a
     * result of the super constructor.
     * 
     * @param data
     * @throws MoNameAlreadyTakenException
     */
    public M3uAssociationMoImpl(MoData data)
            throws MoNameAlreadyTakenException {
        // Only the name is known at this point; all other state comes from the persisted MoData.
        super(data.getLocalDistinguishedName());
        this.data = data;

        MoDataRecoveryHelper sanityChecker = new MoDataRecoveryHelper(this.data,
                this);
        // Checks the revision before any attribute is read, so a record written with a different
        // revision fails early.
        sanityChecker.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        // Each attribute is asserted before the unchecked casts below, which would otherwise fail
        // on a missing entry.
        sanityChecker.assertAttribute("userLabel");
        sanityChecker.assertAttribute("sctpId");
        sanityChecker.assertAttribute("reservedBy");
        sanityChecker.assertAttribute("mtp3bSrsId");
        sanityChecker.assertAttribute("M3uAssociationId");

        this.userLabel = (StringAttribute) data.getAttribute("userLabel");
        this.sctpId = (ReferenceAttribute) data.getAttribute("sctpId");
        this.reservedBy = (SequenceAttribute) data.getAttribute("reservedBy");
        this.mtp3bSrsId = (ReferenceAttribute) data.getAttribute("mtp3bSrsId");
        this.m3uAssociationFroId = (IntegerAttribute) data
                .getAttribute("M3uAssociationId");

        // No transaction exists during restore, so null is passed as the coordinator both for
        // reading the FRO id and for the notification registration.
        SccMtp3bSaProxy.instance().registerForNotifications(null, this,
                m3uAssociationFroId.getValue(null));
    }

    /**
     * Ordering matters: check reservations, release the references, deregister notifications,
     * delete the FRO, and only then delete the managed object and its MoData.
     */
    public void delete(final Coordinator coordinator) throws MoAccessException {
        // Write access is taken first so the reservedBy check and the releases below see this
        // transaction's view.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // An object still reserved by another, for example an Mtp3bSr, cannot be deleted; nothing
        // has been released at this point, so the throw leaves all state as it was.
        if (!reservedBy.isEmpty()) {
            throw new MoReservedNotDeletableException("M3uAssociation");
        }

        // Each reference is released only if it is Reservable, so a null reference is skipped
        // without error.
        final ManagedObject sctp = getSctpId(coordinator);
        if (sctp instanceof Reservable) {
            ((Reservable) sctp).release(this, coordinator);
        }
        // Guarded by instanceof Reservable, but the release call goes through the Mtp3bSrsMoImpl
        // type.
        final ManagedObject mtp3bSrs = getMtp3bSrsId(coordinator);
        if (mtp3bSrs instanceof Reservable) {
            ((Mtp3bSrsMoImpl) mtp3bSrs).release(this, coordinator);
        }

        // Deregistration happens before the delete request, so no notification for this FRO id
        // reaches this object once the FRO is being removed.
        SccMtp3bSaProxy.instance().deregisterForNotifications(coordinator,
                m3uAssociationFroId.getValue(coordinator));

        // Uses the persisted FRO id; a null or non-zero response throws before any local data is
        // removed.
        final SccMtp3bMgmt_SA_DeleteFroRsp rsp = SccMtp3bSaProxy.instance()
                .sendSccMtp3bMgmt_SA_DeleteFroReq(
                        coordinator.getTransactionID(),
                        m3uAssociationFroId.getValue(coordinator));

        if (rsp == null) {
            throw new FroNotAccessibleException("M3uAssociation",
                    "deleteFroReqFailed");

        }
        if (rsp.getResult() != 0) {
            throw new FroRequestFailedException(
                    "M3uAssociation",
                    "M3uAssociation",
                    "DeleteFroReq: " + saProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }

        // The managed object and its MoData are deleted only after the FRO delete succeeded, so
        // the local and FRO sides stay paired.
        super.delete(coordinator);
        data.delete(coordinator);
    }

    /**
     * 
     * @param coordinator
     * @throws MoAccessException
     * @return
     */
    public String getUserLabel(final Coordinator coordinator)
            throws MoAccessException {
        // Served from MoData under read access, not from the FRO, because userLabel is a
        // local-only attribute.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return this.userLabel.getValue(coordinator);
    }

    /**
     * 
     * @param value
     * @param coordinator
     * @throws MoAccessException
     */
    public void setUserLabel(final String value, final Coordinator coordinator)
            throws MoAccessException {

        // Validation comes before write access, so an out-of-range label fails without joining the
        // transaction.
        MoAttributeValidator.checkStringWithLength(value, "userLabel",
                "M3uAssociation", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        this.userLabel.setValue(value);
    }

    /**
     * 
     * @param object
     * @param coordinator
     * @throws MoAccessException
     */
    public void reserve(ManagedObject object, Coordinator coordinator)
            throws MoAccessException {

        // ReservableImpl returns the updated sequence, which replaces the field. Passing this.data
        // lets it take part in the same transaction.
        this.reservedBy = ReservableImpl
                .reserve(object, coordinator, "M3uAssociation", this.data,
                        this.reservedBy, reservedClasses);
    }

    /**
     * 
     * @param administrator
     * @param coordinator
     * @throws InvalidReferenceException
     * @throws MoAccessException
     */
    public void release(ManagedObject administrator, Coordinator coordinator)
            throws InvalidReferenceException, MoAccessException {
        // Mirror of reserve: the field is replaced with whatever sequence ReservableImpl returns.
        this.reservedBy = ReservableImpl.release(administrator, coordinator,
                "M3uAssociation", this.data, this.reservedBy, reservedClasses);
    }

    /**
     * 
     * @param coordinator
     * @throws MoAccessException
     * @return
     */
    public int getFroId(final Coordinator coordinator) throws MoAccessException {
        // Read under transaction control because the FRO id lives in MoData;
        // setCongestionAlarmThreshold uses this to find the FRO.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return m3uAssociationFroId.getValue(coordinator);
    }

    /**
     * 
     * @param coordinator
     * @throws MoAccessException
     * @return
     */
    public ManagedObject[] getReservedBy(final Coordinator coordinator)
            throws MoAccessException {
        // The result is built by retrieveRefArrayFromSequence from the current reservedBy
        // sequence.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        ManagedObject[] returnObj = new ManagedObject[this.reservedBy.size()];
        return ReservableImpl.retrieveRefArrayFromSequence(this.reservedBy,
                coordinator);
    }

    /**
     * Each proxy-backed getter issues its own GetFro request, so reading several attributes costs
     * one round trip each, and the values may come from different moments.
     */
    public int getOperationalState(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return fropRsp.getOperationalState();
    }

    /**
     * Local reference read under transaction control, unlike the proxy-backed getters; delete
     * relies on it to find the object to release.
     */
    public ManagedObject getMtp3bSrsId(Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return mtp3bSrsId.getValue(coordinator);
    }

    public ManagedObject getSctpId(final Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return sctpId.getValue(coordinator);
    }

    /**
     * Association state is never stored locally; it always reflects the FRO's answer at call time.
     */
    public int getAssociationState(Coordinator coordinator)
            throws MoAccessException {

        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return fropRsp.getAssociationState();
    }

    /**
     * The FRO holds this flag as an int, which int2boolean converts back, matching the boolean2int
     * used in the create request.
     */
    public boolean getAutoStartAssociation(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return MaoFroTypeConverter.int2boolean(fropRsp.getAutoStartAssoc());
    }

    /**
     * Returns the value held by the FRO, which starts as the port validated in create.
     */
    public int getRemotePortNumber(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return fropRsp.getRemotePortNumber();
    }

    public int getCongestionAlarmThreshold(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return fropRsp.getCongestionAlarmThreshold();
    }

    /**
     * Bounds are checked locally first, so an out-of-range value is rejected before any request is
     * sent.
     */
    public void setCongestionAlarmThreshold(int congestionAlarmThreshold,
            Coordinator coordinator) throws MoAccessException {

        MoAttributeValidator.checkIntegerAttribute("congestionAlarmThreshold",
                congestionAlarmThreshold, CONGESTION_ALARM_THRESHOLD_MIN,
                CONGESTION_ALARM_THRESHOLD_MAX, "M3uAssociation");

        // getFroId supplies the FRO id and opens read access on the MoData for this transaction
        // before the set request goes out.
        SccMtp3bSaProxy.instance().sendSccMtp3bMgmt_SA_SetFroReq(coordinator,
                getFroId(coordinator), congestionAlarmThreshold);
    }

    /**
     * The FRO stores the address as bytes; byteArray2String converts it back for the caller.
     */
    public String getRemoteIpAddress1(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return MaoFroTypeConverter.byteArray2String(fropRsp
                .getRemoteIpAddress_1());
    }

    /**
     * Comes from the FRO's second address field, which create filled from the optional
     * remoteIpAddress2.
     */
    public String getRemoteIpAddress2(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return MaoFroTypeConverter.byteArray2String(fropRsp
                .getRemoteIpAddress_2());
    }

    /**
     * Returns the value the FRO holds, which create limited to 1 to 3.
     */
    public int getLocalIpMask(Coordinator coordinator) throws MoAccessException {
        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return fropRsp.getLocalIpMask();
    }

    public int getDscp(Coordinator coordinator) throws MoAccessException {
        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return fropRsp.getDscp();
    }

    public int getAspMessagingMode(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return fropRsp.getAspMessagingMode();
    }

    public int getLocalPortNumber(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return fropRsp.getLocalPortNumber();
    }

    public int getRole(Coordinator coordinator) throws MoAccessException {
        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return fropRsp.getRole();
    }

    /**
     * The FRO reports an SCTP association FRO id, which froId2MaoInstance maps to the matching
     * SctpAssociation managed object.
     */
    public ManagedObject getSctpAssociationRef(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetFroRsp fropRsp = getAttributesFromFroProxy(coordinator);
        return MaoFroTypeConverter.froId2MaoInstance(
                "SctpAssociation", fropRsp.getSctpAssocFroId(),
                coordinator);
    }

    /**
     * PM getters use a separate counters request that does not touch the MoData transaction. When
     * the FRO reports counters unavailable, the returned values come from a response marked with
     * setPmCountersUnavailable rather than from an exception.
     */
    public int getPmNoOfCommunicationLost(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfCommunicationLost();
    }

    public int getPmNoOfCongestions(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfCongestions();
    }

    public int getPmNoOfDataMsgSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfDataMsgSent();
    }

    public int getPmNoOfDunaRec(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfDunaRec();
    }

    public int getPmNoOfDavaRec(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfDavaRec();
    }

    public int getPmNoOfSconRec(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfSconRec();
    }

    public int getPmNoOfDupuRec(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfDupuRec();
    }

    public int getPmNoOfDunaSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfDunaSent();
    }

    public int getPmNoOfDavaSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfDavaSent();
    }

    public int getPmNoOfSconSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfSconSent();
    }

    public int getPmNoOfDupuSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfDupuSent();
    }

    public int getPmNoOfDataMsgRec(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfDataMsgRec();
    }

    public int getPmNoOfM3uaDataMsgDiscarded(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfM3uaDataMsgDiscarded();
    }

    public int getPmNoOfDaudMsgSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfDaudMsgSent();
    }

    public int getPmNoOfDaudMsgRec(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfDaudMsgRec();
    }

    public int getPmNoOfAspupSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspupSent();
    }

    public int getPmNoOfAspupReceived(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspupReceived();
    }

    public int getPmNoOfAspdnSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspdnSent();
    }

    public int getPmNoOfAspdnReceived(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspdnReceived();
    }

    public int getPmNoOfAspacSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspacSent();
    }

    public int getPmNoOfAspacReceived(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspacReceived();
    }

    public int getPmNoOfAspiaSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspiaSent();
    }

    public int getPmNoOfAspiaReceived(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspiaReceived();
    }

    public int getPmNoOfAspupAckSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspupAckSent();
    }

    public int getPmNoOfAspupAckReceived(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspupAckReceived();
    }

    public int getPmNoOfAspdnAckSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspdnAckSent();
    }

    public int getPmNoOfAspdnAckReceived(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspdnAckReceived();
    }

    public int getPmNoOfAspacAckSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspacAckSent();
    }

    public int getPmNoOfAspacAckReceived(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspacAckReceived();
    }

    public int getPmNoOfAspiaAckSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspiaAckSent();
    }

    public int getPmNoOfAspiaAckReceived(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfAspiaAckReceived();
    }

    public int getPmNoOfErrorMsgSent(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfErrorMsgSent();
    }

    public int getPmNoOfErrorMsgRec(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfErrorMsgRec();
    }

    public int getPmNoOfNotifyMsgRec(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfNotifyMsgRec();
    }

    public int getPmNoOfSentUserData(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfSentUserData();
    }

    public int getPmNoOfRecUserData(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SA_GetPmCountersFroRsp fropRsp = getPmAttributesFromFroProxy(coordinator);
        return fropRsp.getPmNoOfRecUserData();
    }

    /**
     * A transaction is mandatory here, checked before write access is taken.
     */
    public void actionSetAutoActivate(final Coordinator coordinator)
            throws MoAccessException {

        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // The result is discarded; the call is made so that an unreachable FRO or a failed get
        // throws before the action request is sent.
        getAttributesFromFroProxy(coordinator);

        // Addressed by the persisted FRO id; a null response and a non-zero result are reported as
        // different exceptions.
        SccMtp3bMgmt_SA_AutoActivateFroRsp rsp = SccMtp3bSaProxy.instance()
                .sendSccMtp3bMgmt_SA_AutoActivateFroReq(
                        coordinator.getTransactionID(),
                        m3uAssociationFroId.getValue(coordinator));

        if (rsp == null) {
            throw new FroNotAccessibleException("M3uAssociation",
                    "actionSetAutoActivateFailed");

        }
        if (rsp.getResult() != 0) {
            throw new FroRequestFailedException(
                    "M3uAssociation",
                    "M3uAssociation",
                    "ActionReq: " + saProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());

        }
    }

    /**
     * Same sequence as actionSetAutoActivate: check the transaction, take write access, probe the
     * FRO, then send the action.
     */
    public void actionSetAutoDown(final Coordinator coordinator)
            throws MoAccessException {

        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Probes the FRO through a get request and ignores the result, so failures surface before
        // the action request goes out.
        getAttributesFromFroProxy(coordinator);

        SccMtp3bMgmt_SA_AutoDownFroRsp rsp = SccMtp3bSaProxy.instance()
                .sendSccMtp3bMgmt_SA_AutoDownFroReq(
                        coordinator.getTransactionID(),
                        m3uAssociationFroId.getValue(coordinator));

        if (rsp == null) {
            throw new FroNotAccessibleException("M3uAssociation",
                    "actionSetAutoDownFailed");
        }
        if (rsp.getResult() != 0) {
            throw new FroRequestFailedException(
                    "M3uAssociation",
                    "M3uAssociation",
                    "ActionReq: " + saProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * The same type string is passed to super in the constructor and to MoData, and it names the
     * MO in every exception.
     */
    public String getType() {
        return "M3uAssociation";
    }

    /**
     * 
     * @param parent
     * @throws MoAccessException
     */
    static void checkParent(ManagedObject parent)
            throws MoAccessException {
        // Tests the four interfaces, while create and the constructor branch on the implementation
        // classes. A parent that passes here but is none of those classes gets no checkM3u call
        // and a parent FRO id of 0.
        if (!(parent instanceof Mtp3bSpItuMo)
                && !(parent instanceof Mtp3bSpTtcMo)
                && !(parent instanceof Mtp3bSpAnsiMo)
                && !(parent instanceof Mtp3bSpChinaMo)) {
            throw new IllegalParentException("M3uAssociation");
        }
    }

    /**
     * 
     * @param coordinator
     * @return SccMtp3bMgmt_SA_GetFroRsp
     * @throws MoAccessException
     */
    private SccMtp3bMgmt_SA_GetFroRsp getAttributesFromFroProxy(
            Coordinator coordinator) throws MoAccessException {

        // Read access is taken before the FRO id is read from MoData; with a null coordinator, as
        // during restore, it is still called with null.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        // A null coordinator is sent as transaction id 0, so reads outside a transaction still
        // reach the proxy.
        int transactionId = 0;
        if (coordinator != null) {
            transactionId = coordinator.getTransactionID();
        }

        final SccMtp3bMgmt_SA_GetFroRsp rsp = SccMtp3bSaProxy.instance()
                .sendSccMtp3bMgmt_SA_GetFroReq(transactionId,
                        m3uAssociationFroId.getValue(coordinator));

        // A null response becomes FroNotAccessibleException; any non-zero result becomes
        // FroRequestFailedException carrying the code.
        if (rsp == null) {
            throw new FroNotAccessibleException("M3uAssociation",
                    "getAttributesFromFroProxy");

        } else if (rsp.getResult() != 0) {
            throw new FroRequestFailedException(
                    "M3uAssociation",
                    "M3uAssociation",
                    "GetAttrReq: " + saProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }

        return rsp;
    }

    /**
     * 
     * @param coordinator
     * @return SccMtp3bMgmt_SA_GetPmCountersFroRsp
     * @throws MoAccessException
     */
    private SccMtp3bMgmt_SA_GetPmCountersFroRsp getPmAttributesFromFroProxy(
            Coordinator coordinator) throws MoAccessException {
        // No handleTransaction call and no transaction id are used here; the counters request
        // carries only the FRO id.
        final SccMtp3bMgmt_SA_GetPmCountersFroRsp rsp = SccMtp3bSaProxy
                .instance().sendSccMtp3bMgmt_SA_GetPmCountersFroReq(
                        m3uAssociationFroId.getValue(coordinator));

        if (rsp == null) {
            // The counters-unavailable code is checked before the general non-zero test, so it
            // returns a response instead of throwing.
            throw new FroNotAccessibleException("M3uAssociation",
                    "M3uAssociationFro");
        } else if (rsp.getResult() == SccMtp3bSaProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
            // Counters not available; mark them instead of failing
            rsp.setPmCountersUnavailable();

        } else if (rsp.getResult() != 0) {
            throw new FroRequestFailedException(
                    "M3uAssociation",
                    "M3uAssociation",
                    "GetAttrReq: " + saProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }

        return rsp;

    }

    /**
     * Called from create before the object exists, which is why it is static and takes the
     * intended parent explicitly.
     */
    private static ManagedObject checkAndGetMtp3bSrsId(ManagedObject parent,
            AttrList list) throws MoAccessException {
        ManagedObject mtp3bSrsId = MoAttributeValidator
                .checkAndGetReferenceAttribute("mtp3bSrsId", list, true,
                        mtp3bSrsClassNames, "M3uAssociation");

        // Reference comparison: the SRS must be a child of exactly the parent object passed to
        // create. A matching SRS under a different signalling point is refused.
        if (mtp3bSrsId.getParent() != parent) {
            throw new IllegalMoTypeException(
                    "The mtp3bSrsId must refer to an SRS under the same SP",
                    "M3uAssociation");
        }
        return mtp3bSrsId;
    }

    /**
     * Only localIpMask 2 or 3 triggers checks. For example, mask 1 returns at once, while mask 3
     * on an Sctp whose host has no second address throws.
     */
    private static void checkLocalIpMask(SctpMo sctpId, int localIpMask,
            Coordinator coordinator) throws MoAccessException {
        // A second local address is needed unless single homed on the first
        if (localIpMask == SINGLE_HOMED_2 || localIpMask == MULTI_HOMED) {

            // Both lookups may return null, and each check below runs only for the reference that
            // is present.
            IpAccessHostGpbMo ipAccessHostGpb = (IpAccessHostGpbMo) sctpId
                    .getIpAccessHostGpbId(coordinator);
            IpAccessSctpMo ipAccessSctp = (IpAccessSctpMo) sctpId
                    .getIpAccessSctpRef(coordinator);
            String ipAdress2 = "0.0.0.0";

            if (ipAccessHostGpb != null
                    && ipAccessHostGpb.getAttribute("ipAddress2", coordinator).equals(
                            ipAdress2)
                    && ipAccessHostGpb.getAttribute("autoConfigIdentity2", coordinator) == null) {
                throw new ValueOutOfRangeException(
                        "localIpMask ipAdress2 is not set in IpAccessHostGpb",
                        "M3uAssociation");
            }
            // For the IpAccessSctp path, a missing second host reference is enough to reject a
            // mask of 2 or 3.
            if (ipAccessSctp != null && ipAccessSctp.getIpAccessHostEtRef2(coordinator) == null) {
                throw new ValueOutOfRangeException(
                        "localIpMask ipAccessHostEtRef2 is not set in IpAccessSctp",
                        "M3uAssociation");
            }
        }
    }

    /**
     * Used by create before any reservation, with sctpId already known to be an SctpMo.
     */
    private static void checkSctpAttribute(ManagedObject sctpId,
            Coordinator coordinator) throws MoAccessException {
        final ManagedObject ipAccessHostGpbId = ((SctpMo) sctpId)
                .getIpAccessHostGpbId(coordinator);
        final ManagedObject ipAccessSctpRef = ((SctpMo) sctpId)
                .getIpAccessSctpRef(coordinator);

        // Rules apply only when no IpAccessHostGpb is referenced: there must then be an
        // IpAccessSctp, and it must have portDistribution off. When a GPB host is set, the
        // IpAccessSctp reference is not examined here.
        if (ipAccessHostGpbId == null) {
            if (ipAccessSctpRef == null) {
                throw new ConfigurationMismatchException(
                        "Either ipAccessHostGpbId or ipAccessSctpRef in SctpMo should contain a value",
                        "M3uAssociation");
            } else if (((IpAccessSctpMo) ipAccessSctpRef)
                    .getPortDistribution(coordinator)) {
                throw new ConfigurationMismatchException(
                        "IpAccessSctp referred to by Sctp must have portDistribution disabled",
                        "M3uAssociation");
            }
        }
    }
}
