/*
 * Represents an MTP3b SLS managed object whose user label, Srs reference, reservation list and
 * remote FRO id are kept as persistent attributes in a MoData, while its states and its cLinkAnsi
 * flag are read from or written to a remote FRO through a shared proxy. Creation goes through the
 * static create method, which validates the parent and the initial attributes. The private
 * constructor then builds the attributes, reserves the referenced Srs, asks the parent SP for its
 * FRO id and sends a create request whose returned id is stored. The public MoData constructor
 * rebuilds the object during recovery. Deletion reverses creation in order: it releases the Srs,
 * deletes the FRO, then removes the tree node and its MoData.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalMoTypeException;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrNotSettableException;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SLS_CreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SLS_DeactivateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SLS_DeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SLS_EmergencyActivateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SLS_GetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SLS_NormalActivateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SLS_SetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSlsProxy;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp3bSlsMoImpl extends ManagedObjectBase implements Mtp3bSlsMo, FroInfo, Reservable {

    /**
     * One proxy is shared by every instance; each remote request passes the FRO id stored in that
     * instance's mtp3bSlsFroId.
     */
    private static SccMtp3bSlsProxy mtp3bSlsProxy = SccMtp3bSlsProxy.instance();
    /**
     * Persistent and settable; its value is length-checked both at create time and in
     * setUserLabel.
     */
    private StringAttribute userLabel;
    /**
     * Not settable after creation; it always points to an Srs under the same parent SP, as
     * checkAndGetMtp3bSrsId enforces.
     */
    private ReferenceAttribute mtp3bSrsId;
    /**
     * Holds the id returned by the remote create request; every later get, set, action and delete
     * request is addressed with it.
     */
    private IntegerAttribute mtp3bSlsFroId;
    /**
     * A sequence of references to the objects that currently reserve this one; delete refuses
     * while it is non-empty.
     */
    private SequenceAttribute reservedBy;
    /**
     * Owns all persistent attributes of this object; it is registered in the constructor and
     * deleted together with the tree node.
     */
    private MoData data;

    private static final int MO_DATA_REVISION_31 = 3000;

    // IMPORTANT NOTE: Change this when MO Data is updated
    private static final int MO_DATA_REVISION_LATEST = 3000;

    /**
     * checkSl throws once the number of existing non-ANSI children reaches this limit, so a set
     * holds at most 16 of them.
     */
    private static final int MAX_NUMBER_OF_SL = 16;
    /**
     * The separate limit applied to children of type Mtp3bSlAnsi, counted apart from all other
     * child types.
     */
    private static final int MAX_NUMBER_OF_SL_ANSI = 256;

    /**
     * Only instances of this class are accepted as the mtp3bSrsId reference.
     */
    private static final String[] srsClassNames = { "se.elnolia.cello.ss7.mtp3b.Mtp3bSrsMoImpl" };
    /**
     * The class list passed to ReservableImpl on every reserve and release call.
     */
    private static final String[] reservedClasses = { "se.elnolia.cello.ss7.mtp3b.Mtp3bSrMoImpl" };

    /**
     * Static and synchronized, so creations of this type run one at a time across all instances;
     * validation happens here before any object or MoData exists.
     */
    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList initialAttributes, String identity,
            ManagedObject creatingMo, Coordinator coordinator)
            throws MoAccessException {
        // The transaction check comes first, so nothing below is validated without a coordinator
        // transaction.
        MoAttributeValidator.checkTransaction(coordinator);

        checkParent(parent);
        MoAttributeValidator.checkIdentity("Mtp3bSls", identity);
        // The Srs reference is mandatory and must share the parent; see checkAndGetMtp3bSrsId.
        ManagedObject mtp3bSrsId = checkAndGetMtp3bSrsId(parent, initialAttributes);
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", initialAttributes, false, "",
                "Mtp3bSls", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        // Optional and defaults to false; whether it is allowed for this parent is checked only
        // later, in the constructor.
        boolean cLinkAnsi = MoAttributeValidator.checkAndGetBooleanAttribute("cLinkAnsi", initialAttributes, false,
                false, "Mtp3bSls");

        MoAttributeValidator.checkOtherAttributes(initialAttributes, "Mtp3bSls");

        return new Mtp3bSlsMoImpl(parent, mtp3bSrsId, userLabel, cLinkAnsi,
                identity, coordinator);
    }

    private Mtp3bSlsMoImpl(ManagedObject parent, ManagedObject mtp3bSrsId,
            String userLabel, boolean cLinkAnsi, String identity,
            Coordinator coordinator) throws MoAccessException {
        super(parent, "Mtp3bSls", identity, coordinator);

        // The MoData is created after the base constructor, so the local distinguished name and
        // the type are already available.
        data = new MoData(getLocalDistinguishedName(), getType(), true,
                coordinator);

        this.userLabel = new StringAttribute("userLabel", true,
                userLabel);
        data.registerPersistentAttr(this.userLabel);

        // cLinkAnsi is only allowed under an ANSI SP. By this point the base object and the MoData
        // both exist, so both are deleted before throwing; the Srs has not been reserved yet, so
        // nothing needs releasing.
        if (cLinkAnsi && !(parent instanceof Mtp3bSpAnsiMoImpl)) {
            super.delete(coordinator);
            data.delete(coordinator);
            throw new AttrNotSettableException("cLinkAnsi",
                    "Mtp3bSls");
        }

        this.mtp3bSrsId = new ReferenceAttribute("mtp3bSrsId", false);
        this.mtp3bSrsId.setValue(mtp3bSrsId);
        data.registerPersistentAttr(this.mtp3bSrsId);

        reservedBy = new SequenceAttribute("reservedBy", true);
        data.registerPersistentAttr(reservedBy);

        // The parent, one of the four SP types, checks whether it may accept another SLS before
        // the Srs is reserved and the remote FRO is created.
        if (parent instanceof Mtp3bSpItuMoImpl) {
            (((Mtp3bSpItuMoImpl) parent)).checkSls(coordinator);
        } else if (parent instanceof Mtp3bSpTtcMoImpl) {
            (((Mtp3bSpTtcMoImpl) parent)).checkSls(coordinator);
        } else if (parent instanceof Mtp3bSpAnsiMoImpl) {
            (((Mtp3bSpAnsiMoImpl) parent)).checkSls(coordinator);
        } else if (parent instanceof Mtp3bSpChinaMoImpl) {
            (((Mtp3bSpChinaMoImpl) parent)).checkSls(coordinator);
        }

        ((Mtp3bSrsMoImpl) mtp3bSrsId).reserve(this, coordinator);
        // The Srs FRO id and the parent FRO id both go into the create request, so the remote FRO
        // is linked to both.
        int mtp3bSrsFroId = ((FroInfo) mtp3bSrsId).getFroId(coordinator);
        // It stays 0 only if the parent matches none of the four SP types, which checkParent rules
        // out on the create path.
        int fro_id = 0;

        if (parent instanceof Mtp3bSpItuMoImpl) {
            fro_id = ((Mtp3bSpItuMoImpl) parent).getFroId(coordinator);
        } else if (parent instanceof Mtp3bSpTtcMoImpl) {
            fro_id = ((Mtp3bSpTtcMoImpl) parent).getFroId(coordinator);
        } else if (parent instanceof Mtp3bSpAnsiMoImpl) {
            fro_id = ((Mtp3bSpAnsiMoImpl) parent).getFroId(coordinator);
        } else if (parent instanceof Mtp3bSpChinaMoImpl) {
            fro_id = ((Mtp3bSpChinaMoImpl) parent).getFroId(coordinator);
        }
        // On failure createMtp3bSlsFro has already released the Srs and removed this object, so
        // the exception simply propagates from here.
        int froId = createMtp3bSlsFro(coordinator, fro_id, mtp3bSrsFroId,
                cLinkAnsiToInt(cLinkAnsi));
        mtp3bSlsFroId = new IntegerAttribute("mtp3bSlsFroId", false,
                froId);
        data.registerPersistentAttr(mtp3bSlsFroId);
        // The revision is set only after all four attributes are registered, matching what the
        // recovery constructor asserts.
        data.setRevision(MO_DATA_REVISION_LATEST);

        // Write access is declared only after the remote FRO exists, at the end of construction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Recovery path: no remote request is sent, and the FRO id and Srs reference are taken from
     * the stored data as they are.
     */
    public Mtp3bSlsMoImpl(MoData moData) throws MoNameAlreadyTakenException {
        super(moData.getLocalDistinguishedName());
        data = moData;
        MoDataRecoveryHelper moHelper = new MoDataRecoveryHelper(data, this);
        // Each assertion runs before the casts below, so missing attributes or a wrong revision
        // are reported by the helper and not as a cast or null failure.
        moHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        moHelper.assertAttribute("userLabel");
        moHelper.assertAttribute("mtp3bSrsId");
        moHelper.assertAttribute("reservedBy");
        moHelper.assertAttribute("mtp3bSlsFroId");

        userLabel = (StringAttribute) moData.getAttribute("userLabel");
        mtp3bSrsId = (ReferenceAttribute) moData
                .getAttribute("mtp3bSrsId");
        reservedBy = (SequenceAttribute) moData
                .getAttribute("reservedBy");
        mtp3bSlsFroId = (IntegerAttribute) moData
                .getAttribute("mtp3bSlsFroId");
    }

    /**
     * Order matters: the reservation check comes before any change, the Srs is released and the
     * remote FRO deleted, and only then are the tree node and MoData removed.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // An object still referenced by a reserver cannot be deleted; the reserver has to release
        // it first.
        if (!reservedBy.isEmpty()) {
            throw new MoReservedNotDeletableException("Mtp3bSls");
        }
        ((Mtp3bSrsMoImpl) mtp3bSrsId.getValue(coordinator)).release(this,
                coordinator);
        deleteMtp3bSlsFro(coordinator);

        super.delete(coordinator);

        data.delete(coordinator);
    }

    @Override
    public void reserve(ManagedObject creatingMo, Coordinator coordinator)
            throws MoAccessException {
        // ReservableImpl returns the updated sequence, so the field is reassigned instead of
        // changed in place.
        reservedBy = ReservableImpl.reserve(creatingMo, coordinator, "Mtp3bSls",
                data, reservedBy, reservedClasses);
    }

    @Override
    public void release(ManagedObject deletingMo, Coordinator coordinator)
            throws MoAccessException {
        // Mirror of reserve; the same class list and MoData are passed so the stored reservation
        // list stays consistent.
        reservedBy = ReservableImpl.release(deletingMo, coordinator, "Mtp3bSls",
                data, reservedBy, reservedClasses);
    }

    public String getUserLabel(Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return userLabel.getValue(coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator)
            throws MoAccessException {
        // The new label is validated before write access is taken, so an invalid value is rejected
        // without touching the MoData.
        MoAttributeValidator.checkStringWithLength(userLabel, "userLabel", "Mtp3bSls", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        this.userLabel.setValue(userLabel);
    }

    /**
     * Called before a child link is added. It counts existing Mtp3bSlAnsi children and all other
     * children separately. For example, with 16 non-ANSI children count reaches 16, and 16 >= 16
     * throws, so a 17th is refused.
     */
    public void checkSl(Coordinator coordinator)
            throws MaxNumberExceededException {
        MoIterator moIter = this.getChildren();
        MoIterator moIterCheck = null;
        int count = 0;
        int countAnsi = 0;
        while (moIter.hasMoreElements()) {
            moIterCheck = moIter;
            String moType = moIterCheck.nextMo().getType();
            if (moType.equals("Mtp3bSlAnsi")) {
                countAnsi = countAnsi + 1;
            } else {
                count = count + 1;
            }
        }
        // The ANSI count is checked first, so when both limits are exceeded the ANSI message is
        // the one reported.
        if (countAnsi >= MAX_NUMBER_OF_SL_ANSI) { // 256
            throw new MaxNumberExceededException(
                    "To many Children Mtp3bSlAnsi", "Mtp3bSls");
        }
        if (count >= MAX_NUMBER_OF_SL) { // 16
            throw new MaxNumberExceededException("To many Children", "Mtp3bSls");
        }
    }

    /**
     * Converts the stored reference sequence into the referenced objects in the same order; an
     * empty sequence gives an empty array.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Attribute[] reservedByAttrs = reservedBy.getValue(coordinator);
        ManagedObject[] reservedByMos = new ManagedObject[reservedBy.size()];
        for (int i = 0; i < reservedBy.size(); i++) {
            reservedByMos[i] = ((ReferenceAttribute) reservedByAttrs[i])
                    .getValue(coordinator);
        }
        return reservedByMos;
    }

    public int getMtp3bSlsFroId(Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return mtp3bSlsFroId.getValue(coordinator);
    }

    public ManagedObject getMtp3bSrsId(Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return mtp3bSrsId.getValue(coordinator);
    }

    /**
     * Fetched from the remote FRO on each call; the integer flag is mapped to true for any nonzero
     * value.
     */
    public boolean getPeriodicLinkTestFlag(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SLS_GetFroRsp mtp3bSlsAttr = getMtp3bSlsAttributes(coordinator);
        return mtp3bSlsAttr.getPeriodicLinkTestFlag() != 0;
    }

    /**
     * The value is not stored locally; it is read back from the remote FRO, where create and
     * setCLinkAnsi encode it as 1 or 0.
     */
    public boolean getCLinkAnsi(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SLS_GetFroRsp mtp3bSlsAttr = getMtp3bSlsAttributes(coordinator);
        return mtp3bSlsAttr.getCLinkAnsi() != 0;
    }

    public void setCLinkAnsi(boolean ansi, Coordinator coordinator)
            throws MoAccessException {
        // Boxes the value and delegates, so both overloads share the parent check and the
        // notification.
        setCLinkAnsi(Boolean.valueOf(ansi), coordinator);
    }

    public void setCLinkAnsi(Boolean ansi, Coordinator coordinator)
            throws MoAccessException {
        // Same rule as at creation: true is refused unless the parent is an ANSI SP, and false is
        // always passed on.
        if (ansi && !(getParent() instanceof Mtp3bSpAnsiMoImpl)) {
            throw new AttrNotSettableException("cLinkAnsi",
                    "Mtp3bSls");
        }

        // The remote set runs before the notification, so an attribute value change is pushed only
        // after the FRO has accepted the value.
        setMtp3bSlsAttributes(ansi, coordinator);

        String[] attributeNames = { "cLinkAnsi" };
        Object[] values = { ansi };
        NotificationSender.instance().pushAVC(this, attributeNames, values,
                coordinator);
    }

    /**
     * The actions below share one pattern: they require a transaction, take write access, send the
     * request to the stored FRO id, and turn a null reply into FroNotAccessibleException and a
     * nonzero result into FroRequestFailedException carrying the proxy's result message.
     */
    public void actionDeactivateLinkSet(Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SLS_DeactivateFroRsp rsp = mtp3bSlsProxy
                .sendDeactivateFroReq(coordinator.getTransactionID(),
                        mtp3bSlsFroId.getValue(coordinator),
                        "SCC_MTP3B_MGMT_SERVICE");
        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSls", "Mtp3bSls");
        } else if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSls", "Mtp3bSls",
                    "ActionReq: " + mtp3bSlsProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * Normal activation; it is handled exactly like deactivation, apart from the request sent.
     */
    public void actionActivateLinkSet(Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SLS_NormalActivateFroRsp rsp = mtp3bSlsProxy
                .sendNormalActivateFroReq(coordinator.getTransactionID(),
                        mtp3bSlsFroId.getValue(coordinator),
                        "SCC_MTP3B_MGMT_SERVICE");
        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSls", "Mtp3bSls");
        } else if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSls", "Mtp3bSls",
                    "ActionReq: " + mtp3bSlsProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * Emergency activation; it follows the same reply handling as the other two actions.
     */
    public void actionEmergencyActivateLinkSet(Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SLS_EmergencyActivateFroRsp rsp = mtp3bSlsProxy
                .sendEmergencyActivateFroReq(coordinator.getTransactionID(),
                        mtp3bSlsFroId.getValue(coordinator),
                        "SCC_MTP3B_MGMT_SERVICE");
        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSls", "Mtp3bSls");
        } else if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSls", "Mtp3bSls",
                    "ActionReq: " + mtp3bSlsProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    public String getType() {
        return "Mtp3bSls";
    }

    /**
     * Each state getter sends its own remote get, so two getters called in a row may reflect
     * different remote states.
     */
    public int getOperationalState(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SLS_GetFroRsp mtp3bSlsAttr = getMtp3bSlsAttributes(coordinator);
        return mtp3bSlsAttr.getOperationalState();
    }

    public int getUsageState(Coordinator coordinator) throws MoAccessException {
        SccMtp3bMgmt_SLS_GetFroRsp mtp3bSlsAttr = getMtp3bSlsAttributes(coordinator);
        return mtp3bSlsAttr.getUsageState();
    }

    public int getAvailabilityStatus(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SLS_GetFroRsp mtp3bSlsAttr = getMtp3bSlsAttributes(coordinator);
        return mtp3bSlsAttr.getAvailabilityState();
    }

    /**
     * The FroInfo view of the stored FRO id; it returns the same value as getMtp3bSlsFroId.
     */
    @Override
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return mtp3bSlsFroId.getValue(coordinator);
    }

    // ==== PRIVATE METHODS =====
    private void deleteMtp3bSlsFro(Coordinator coordinator)
            throws MoAccessException {
        // Called from delete after write access was already taken; the repeated call keeps the
        // helper usable on its own.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SLS_DeleteFroRsp rsp = mtp3bSlsProxy.sendDeleteFroReq(
                coordinator.getTransactionID(), mtp3bSlsFroId.getValue(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");
        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSls", "Mtp3bSls");
        } else if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSls", "Mtp3bSls",
                    "DeleteFroReq: " + mtp3bSlsProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * Used only from the constructor. On a null reply or a nonzero result it releases the SRS and
     * deletes the half-built MO from the tree and its MoData, then throws. The caller does not
     * clean up again.
     * On success it returns the FRO id assigned by the remote side.
     */
    private int createMtp3bSlsFro(Coordinator coordinator, int parent_fro_id,
                                  int mtp3bSrsFroId, int cLinkAnsi)
            throws MoAccessException {
        SccMtp3bMgmt_SLS_CreateFroRsp rsp = mtp3bSlsProxy.sendCreateFroReq(
                coordinator.getTransactionID(), parent_fro_id, mtp3bSrsFroId,
                cLinkAnsi, "SCC_MTP3B_MGMT_SERVICE");
        if (rsp == null) {
            ((Mtp3bSrsMoImpl) mtp3bSrsId.getValue(coordinator)).release(this,
                    coordinator);
            super.delete(coordinator);
            data.delete(coordinator);
            throw new FroNotAccessibleException("Mtp3bSls", "Mtp3bSls");
        } else if (rsp.getResult() != 0) {
            ((Mtp3bSrsMoImpl) mtp3bSrsId.getValue(coordinator)).release(this,
                    coordinator);
            super.delete(coordinator);
            data.delete(coordinator);
            throw new FroRequestFailedException("Mtp3bSls", "Mtp3bSls",
                    "CreateFroReq: " + mtp3bSlsProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }

        // The caller stores this id in mtp3bSlsFroId, and all later remote requests use it.
        return rsp.getFroId();
    }

    /**
     * Shared by all remote reads; a failed reply is turned into an exception, so callers only see
     * a response with result 0.
     */
    private SccMtp3bMgmt_SLS_GetFroRsp getMtp3bSlsAttributes(
            Coordinator coordinator) throws FroNotAccessibleException,
            FroRequestFailedException, TransactionRequiredException,
            MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // The transaction id is obtained through MoAttributeValidator here, while the write paths
        // read it directly from the coordinator.
        SccMtp3bMgmt_SLS_GetFroRsp mtp3bSlsAttr = mtp3bSlsProxy.sendGetFroReq(
                MoAttributeValidator.getTransactionId(coordinator),
                mtp3bSlsFroId.getValue(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");
        if (mtp3bSlsAttr == null) {
            throw new FroNotAccessibleException("Mtp3bSls", "Mtp3bSls");
        } else if (mtp3bSlsAttr.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSls", "Mtp3bSls",
                    "GetAttrReq: "
                            + mtp3bSlsProxy.getResultMsg(mtp3bSlsAttr.getResult()),
                    mtp3bSlsAttr.getResult());
        }

        return mtp3bSlsAttr;
    }

    //==== PRIVATE STATIC HELPER METHODS =====
    private static void checkParent(ManagedObject parent)
            throws IllegalParentException {
        // The parent must be one of the four SP variants; the constructor's instanceof chains rely
        // on this to find checkSls and getFroId.
        if (!(parent instanceof Mtp3bSpItuMoImpl) &&
                !(parent instanceof Mtp3bSpTtcMoImpl) &&
                !(parent instanceof Mtp3bSpAnsiMoImpl) &&
                !(parent instanceof Mtp3bSpChinaMoImpl)) {
            throw new IllegalParentException("Mtp3bSls");
        }
    }

    private static ManagedObject checkAndGetMtp3bSrsId(ManagedObject parent,
            AttrList initialAttributes) throws MoAccessException {
        // The true argument makes the reference mandatory, and srsClassNames restricts it to the
        // Srs implementation class.
        ManagedObject mtp3bSrsId = MoAttributeValidator
                .checkAndGetReferenceAttribute("mtp3bSrsId",
                        initialAttributes, true, srsClassNames, "Mtp3bSls");
        // Identity comparison: the Srs must be a direct child of the very parent under which this
        // SLS is created.
        if (mtp3bSrsId.getParent() != parent) {
            throw new IllegalMoTypeException(
                    "The mtp3bSrsId must refer to an SRS under the same SP",
                    "Mtp3bSls");
        }
        return mtp3bSrsId;
    }

    /**
     * The proxy takes the flag as an integer; the getters turn it back into a boolean with != 0.
     */
    private static int cLinkAnsiToInt(boolean ansi) {
        return ansi ? 1 : 0;
    }

    /**
     * Sends only the cLinkAnsi value to the remote FRO; other remote attributes are not part of
     * this request.
     */
    private void setMtp3bSlsAttributes(boolean ansi, Coordinator coordinator)
            throws FroNotAccessibleException, FroRequestFailedException,
            TransactionRequiredException, MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SLS_SetFroRsp rsp = mtp3bSlsProxy.sendSetFroReq(
                coordinator.getTransactionID(),
                mtp3bSlsFroId.getValue(coordinator),
                cLinkAnsiToInt(ansi),
                "SCC_MTP3B_MGMT_SERVICE");
        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSls", "Mtp3bSls");
        } else if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSls", "Mtp3bSls",
                    "SetAttrReq: "
                            + mtp3bSlsProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }

    }

}
