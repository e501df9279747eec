/*
 * Manages one switch module as a managed object. Its persistent attributes live in an MoData, and
 * each of its two switch planes is backed by a FRO of the SPAS switch module service, reached
 * through one shared proxy. The static create validates the transaction and the attribute list.
 * The private constructor then registers the attributes, creates the plane A FRO and then the
 * plane B FRO, registers both for notifications and takes write access. The recovery constructor
 * rebuilds the same fields from stored data and only re-registers notifications. Administrative
 * states are read from stored attributes, while every other state getter sends a fresh GetAttr
 * request.
 */
package se.elnolia.cello.internaltransport;

import enea.ose.system.Signal;

import se.elnolia.cello.equipment.SwitchModuleBuildIF;
import se.elnolia.cello.internaltransport.fropxy.SpasSwitchModuleFroCreateFroRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasSwitchModuleFroDeleteFroRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasSwitchModuleFroGetAttrRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasSwitchModuleFroProxy;
import se.elnolia.cello.internaltransport.mom.EnumActiveSwitchPlane;
import se.elnolia.cello.internaltransport.mom.SwitchFabric;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AvailConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * SwitchModule under the SwitchFabric: the switch of one subrack, with its switch planes A and
 * B. Each plane is a FRO of the SPAS switch module service, created and deleted with the MO and
 * known to SPAS by switch module number and plane; the operational states, availability, active
 * plane and the second switch module number are read from the plane FROs on each call. The
 * administrative states are kept here. A Subrack refers to its switch module and an
 * InternalLinkGroup to the two modules it joins; both reserve it, and a reserved module cannot be
 * deleted.
 */
public class SwitchModuleMoImpl extends ManagedObjectBase implements SwitchModuleMo, SwitchModuleBuildIF {

    /**
     * Holds every persistent attribute below; each accessor takes read or write access on it for
     * the coordinator before touching an attribute.
     */
    private MoData data;

    private StringAttribute userLabel;
    private IntegerAttribute switchModuleNumber;
    private IntegerAttribute administrativeState;
    private IntegerAttribute administrativeStateSwitchPlaneA;
    private IntegerAttribute administrativeStateSwitchPlaneB;
    /**
     * Not final because reserve and release replace it with the sequence ReservableImpl returns.
     */
    private SequenceAttribute reservedBy;
    /**
     * FRO ids as returned by the SPAS create responses; they are used only to register and
     * deregister notifications, while SPAS requests name a plane by switch module number and
     * plane.
     */
    private IntegerAttribute froIdPlaneA;
    private IntegerAttribute froIdPlaneB;

    /**
     * Names under which the FRO ids are stored and looked up again by the recovery constructor, so
     * both sides depend on these exact strings.
     */
    private static final String FRO_ID_PLANE_A = "spasResourceIdPlaneA";
    private static final String FRO_ID_PLANE_B = "spasResourceIdPlaneB";

    /**
     * What a new plane FRO is told of the other switch module, its reliable port group and its
     * SPAS port: none yet, 0 as the Subrack's null switch module number.
     */
    private static final int NONE = 0;

    /**
     * LOCKED and UNLOCKED bound the accepted administrative state range, 0 to 1, in create and
     * setState; ENABLED and DISABLED are what getOperationalState compares against and returns.
     */
    private static final int LOCKED = 0;
    private static final int UNLOCKED = 1;
    private static final int ENABLED = 1;
    private static final int DISABLED = 0;

    /**
     * Written into new data by the create constructor and asserted by the recovery constructor;
     * both use this one constant.
     */
    private static final int MO_DATA_REVISION_LATEST = 3000;

    /**
     * One proxy instance shared by every switch module, including the static FRO helpers.
     */
    private static SpasSwitchModuleFroProxy proxy = SpasSwitchModuleFroProxy.instance();

    /**
     * Synchronized on the class, so concurrent creates run one at a time. Transaction, parent type
     * and identity are checked first, and every attribute check finishes before the constructor
     * sends any request to SPAS, so a rejected attribute list creates no FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList, String localDn,
            ManagedObject predecessor, Coordinator coordinator) throws MoAccessException {

        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(parent, SwitchFabric.TYPE_NAME);
        MoAttributeValidator.checkIdentity(TYPE_NAME, localDn);

        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // The value is range-checked against SWITCH_MODULE_NUMBER_MIN and
        // SWITCH_MODULE_NUMBER_MAX; it later names both plane FROs to SPAS.
        int switchModuleNumber = MoAttributeValidator.checkAndGetIntegerAttribute(SWITCH_MODULE_NUMBER, attrList,
                true, SWITCH_MODULE_NUMBER_MIN, SWITCH_MODULE_NUMBER_MIN, SWITCH_MODULE_NUMBER_MAX, TYPE_NAME);
        // The three administrative states default to UNLOCKED and accept LOCKED through UNLOCKED,
        // so a value of 2 is rejected here.
        int administrativeState = MoAttributeValidator.checkAndGetIntegerAttribute(ADMINISTRATIVE_STATE, attrList,
                false, UNLOCKED, LOCKED, UNLOCKED, TYPE_NAME);
        int administrativeStateA = MoAttributeValidator.checkAndGetIntegerAttribute(
                ADMINISTRATIVE_STATE_SWITCH_PLANE_A, attrList, false, UNLOCKED, LOCKED, UNLOCKED, TYPE_NAME);
        int administrativeStateB = MoAttributeValidator.checkAndGetIntegerAttribute(
                ADMINISTRATIVE_STATE_SWITCH_PLANE_B, attrList, false, UNLOCKED, LOCKED, UNLOCKED, TYPE_NAME);

        // Runs after every known attribute has been read, so the remaining list is checked last.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);

        return new SwitchModuleMoImpl(parent, localDn, userLabel, switchModuleNumber, administrativeState,
                administrativeStateA, administrativeStateB, coordinator);
    }

    private SwitchModuleMoImpl(ManagedObject parent, String localDn, String userLabel, int switchModuleNumber,
            int administrativeState, int administrativeStateA, int administrativeStateB, Coordinator coordinator)
            throws MoAccessException {
        super(parent, TYPE_NAME, localDn, coordinator);

        // Keyed by the local DN and type; the recovery constructor later gets this same DN back
        // from the stored data.
        data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

        this.userLabel = new StringAttribute(USER_LABEL, true, userLabel);
        data.registerPersistentAttr(this.userLabel);
        this.switchModuleNumber = new IntegerAttribute(SWITCH_MODULE_NUMBER, false, switchModuleNumber);
        data.registerPersistentAttr(this.switchModuleNumber);
        this.administrativeState = new IntegerAttribute(ADMINISTRATIVE_STATE, true, administrativeState);
        data.registerPersistentAttr(this.administrativeState);
        this.administrativeStateSwitchPlaneA = new IntegerAttribute(ADMINISTRATIVE_STATE_SWITCH_PLANE_A, true,
                administrativeStateA);
        data.registerPersistentAttr(this.administrativeStateSwitchPlaneA);
        this.administrativeStateSwitchPlaneB = new IntegerAttribute(ADMINISTRATIVE_STATE_SWITCH_PLANE_B, true,
                administrativeStateB);
        data.registerPersistentAttr(this.administrativeStateSwitchPlaneB);
        this.reservedBy = new SequenceAttribute(RESERVED_BY, false);
        data.registerPersistentAttr(this.reservedBy);

        // Plane A's FRO is created first and its id stored. If plane B's create then fails, plane
        // A's FRO is deleted again and the original exception propagates, so SPAS is not left with
        // only one plane.
        froIdPlaneA = new IntegerAttribute(FRO_ID_PLANE_A, false,
                createPlaneFro(switchModuleNumber, EnumActiveSwitchPlane.SWITCH_PLANE_A));
        data.registerPersistentAttr(froIdPlaneA);
        int froIdB;
        try {
            froIdB = createPlaneFro(switchModuleNumber, EnumActiveSwitchPlane.SWITCH_PLANE_B);
        } catch (MoAccessException e) {
            try {
                deletePlaneFro(switchModuleNumber, EnumActiveSwitchPlane.SWITCH_PLANE_A);
            } catch (MoAccessException ignored) {
                // The create failure is the one reported.
            }
            throw e;
        }
        froIdPlaneB = new IntegerAttribute(FRO_ID_PLANE_B, false, froIdB);
        data.registerPersistentAttr(froIdPlaneB);

        // Both plane FROs report their faults to this MO.
        proxy.registerForNotifications(coordinator, this, froIdPlaneA.getValue(coordinator));
        proxy.registerForNotifications(coordinator, this, froIdPlaneB.getValue(coordinator));

        // Marks the data with the revision that the recovery constructor asserts.
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Recovers the MO from persistence; its plane FROs exist already and are only registered for
     * notifications again.
     */
    public SwitchModuleMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.data = data;

        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(data, this);
        // The revision and every attribute are asserted before the casts below, which rely on the
        // stored attributes having the types the create constructor registered.
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        recoveryHelper.assertAttribute(USER_LABEL);
        recoveryHelper.assertAttribute(SWITCH_MODULE_NUMBER);
        recoveryHelper.assertAttribute(ADMINISTRATIVE_STATE);
        recoveryHelper.assertAttribute(ADMINISTRATIVE_STATE_SWITCH_PLANE_A);
        recoveryHelper.assertAttribute(ADMINISTRATIVE_STATE_SWITCH_PLANE_B);
        recoveryHelper.assertAttribute(RESERVED_BY);
        recoveryHelper.assertAttribute(FRO_ID_PLANE_A);
        recoveryHelper.assertAttribute(FRO_ID_PLANE_B);

        userLabel = (StringAttribute) data.getAttribute(USER_LABEL);
        switchModuleNumber = (IntegerAttribute) data.getAttribute(SWITCH_MODULE_NUMBER);
        administrativeState = (IntegerAttribute) data.getAttribute(ADMINISTRATIVE_STATE);
        administrativeStateSwitchPlaneA = (IntegerAttribute) data.getAttribute(ADMINISTRATIVE_STATE_SWITCH_PLANE_A);
        administrativeStateSwitchPlaneB = (IntegerAttribute) data.getAttribute(ADMINISTRATIVE_STATE_SWITCH_PLANE_B);
        reservedBy = (SequenceAttribute) data.getAttribute(RESERVED_BY);
        froIdPlaneA = (IntegerAttribute) data.getAttribute(FRO_ID_PLANE_A);
        froIdPlaneB = (IntegerAttribute) data.getAttribute(FRO_ID_PLANE_B);

        // Null is passed as coordinator both to read the stored ids and to register; no FRO is
        // created on recovery.
        proxy.registerForNotifications(null, this, froIdPlaneA.getValue(null));
        proxy.registerForNotifications(null, this, froIdPlaneB.getValue(null));
    }

    /**
     * Refused while a Subrack or InternalLinkGroup reserves the module; else both plane FROs are
     * deleted before the MO and its data.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // Write access is taken first, before the reservation check or any SPAS request.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // Any reserver at all blocks deletion, before any SPAS request is sent.
        if (!reservedBy.isEmpty()) {
            throw new MoReservedNotDeletableException(TYPE_NAME);
        }
        int number = switchModuleNumber.getValue(coordinator);
        // FROs are deleted by switch module number and plane, A then B. Notifications are
        // deregistered by FRO id only after both deletes succeed, and the MO and its data go last.
        deletePlaneFro(number, EnumActiveSwitchPlane.SWITCH_PLANE_A);
        deletePlaneFro(number, EnumActiveSwitchPlane.SWITCH_PLANE_B);

        proxy.deregisterForNotifications(coordinator, froIdPlaneA.getValue(coordinator));
        proxy.deregisterForNotifications(coordinator, froIdPlaneB.getValue(coordinator));

        super.delete(coordinator);
        data.delete(coordinator);
    }

    public String getType() {
        return TYPE_NAME;
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return userLabel.getValue(coordinator);
    }

    public void setUserLabel(String label, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(label, USER_LABEL, TYPE_NAME, USER_LABEL_MAX_LENGTH,
                USER_LABEL_MIN_LENGTH);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        userLabel.setValue(label);
    }

    public int getSwitchModuleNumber(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return switchModuleNumber.getValue(coordinator);
    }

    /**
     * The other switch module number as SPAS evaluated it for plane A.
     */
    public int getSecondSmnEvaluation(Coordinator coordinator) throws MoAccessException {
        // Sends one GetAttr request on each call; nothing is cached here.
        return getPlaneAttributes(EnumActiveSwitchPlane.SWITCH_PLANE_A, coordinator).getOtherSwitchModNumber();
    }

    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return administrativeState.getValue(coordinator);
    }

    public void setAdministrativeState(int state, Coordinator coordinator) throws MoAccessException {
        setState(administrativeState, state, coordinator);
    }

    public int getAdministrativeStateSwitchPlaneA(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return administrativeStateSwitchPlaneA.getValue(coordinator);
    }

    public void setAdministrativeStateSwitchPlaneA(int state, Coordinator coordinator) throws MoAccessException {
        setState(administrativeStateSwitchPlaneA, state, coordinator);
    }

    public int getAdministrativeStateSwitchPlaneB(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return administrativeStateSwitchPlaneB.getValue(coordinator);
    }

    public void setAdministrativeStateSwitchPlaneB(int state, Coordinator coordinator) throws MoAccessException {
        setState(administrativeStateSwitchPlaneB, state, coordinator);
    }

    /**
     * Enabled while either plane is enabled.
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        // Plane B is queried only when plane A is not ENABLED. A=1 returns ENABLED after one
        // request, A=0 and B=1 returns ENABLED after two, and both 0 returns DISABLED.
        return getOperationalStateSwitchPlaneA(coordinator) == ENABLED
                || getOperationalStateSwitchPlaneB(coordinator) == ENABLED ? ENABLED : DISABLED;
    }

    public int getOperationalStateSwitchPlaneA(Coordinator coordinator) throws MoAccessException {
        return getPlaneAttributes(EnumActiveSwitchPlane.SWITCH_PLANE_A, coordinator).getOpState();
    }

    public int getOperationalStateSwitchPlaneB(Coordinator coordinator) throws MoAccessException {
        return getPlaneAttributes(EnumActiveSwitchPlane.SWITCH_PLANE_B, coordinator).getOpState();
    }

    /**
     * The availability status that both planes have.
     */
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        // Both planes are always queried and their converted values are combined bit by bit, so
        // only bits set for both survive; for example 6 & 3 gives 2.
        return getAvailabilityStatusSwitchPlaneA(coordinator) & getAvailabilityStatusSwitchPlaneB(coordinator);
    }

    public int getAvailabilityStatusSwitchPlaneA(Coordinator coordinator) throws MoAccessException {
        // The raw SPAS availability value is converted by AvailConverter before it is returned.
        return AvailConverter.convert(getPlaneAttributes(EnumActiveSwitchPlane.SWITCH_PLANE_A, coordinator)
                .getAvailState());
    }

    public int getAvailabilityStatusSwitchPlaneB(Coordinator coordinator) throws MoAccessException {
        return AvailConverter.convert(getPlaneAttributes(EnumActiveSwitchPlane.SWITCH_PLANE_B, coordinator)
                .getAvailState());
    }

    public int getActiveSwitchPlane(Coordinator coordinator) throws MoAccessException {
        // Read from plane A's FRO only.
        return getPlaneAttributes(EnumActiveSwitchPlane.SWITCH_PLANE_A, coordinator).getActiveSwitchPlane();
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(reservedBy, coordinator);
    }

    public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        // The field is replaced with the returned sequence, so delete and getReservedBy read the
        // current one.
        reservedBy = ReservableImpl.reserve(reserver, coordinator, TYPE_NAME, data, reservedBy);
    }

    public void release(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        reservedBy = ReservableImpl.release(reserver, coordinator, TYPE_NAME, data, reservedBy);
    }

    /**
     * Shared by the three administrative state setters. The transaction and the range are checked
     * before write access is taken, so a rejected value such as 2 changes nothing and sends no
     * notification. Only the stored attribute is written; no request reaches the plane FROs.
     */
    private void setState(IntegerAttribute attribute, int state, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        if (state != LOCKED && state != UNLOCKED) {
            throw new ValueOutOfRangeException(attribute.getName(), TYPE_NAME);
        }
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        attribute.setValue(state);
        NotificationSender.instance().pushAVC(this, new String[] { attribute.getName() },
                new Object[] { Integer.valueOf(state) }, coordinator);
    }

    /**
     * Static because the constructor calls it before the FRO id attributes exist. It returns the
     * FRO id SPAS assigns; a missing response or any result other than SPAS_RESULT_OK throws.
     */
    private static int createPlaneFro(int number, int plane) throws MoAccessException {
        SpasSwitchModuleFroCreateFroRsp rsp = proxy.sendCreateFroReq(number, NONE, plane, NONE, NONE);
        checkSignal(rsp);
        if (rsp.getResult() != SpasSwitchModuleFroProxy.SPAS_RESULT_OK) {
            throw new FroRequestFailedException(TYPE_NAME, "SpasSwitchModule",
                    "CreateFroReq: " + proxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
        return rsp.getFroId();
    }

    /**
     * Addresses the FRO by switch module number and plane, not by FRO id, with the same failure
     * handling as createPlaneFro.
     */
    private static void deletePlaneFro(int number, int plane) throws MoAccessException {
        SpasSwitchModuleFroDeleteFroRsp rsp = proxy.sendDeleteFroReq(number, plane);
        checkSignal(rsp);
        if (rsp.getResult() != SpasSwitchModuleFroProxy.SPAS_RESULT_OK) {
            throw new FroRequestFailedException(TYPE_NAME, "SpasSwitchModule",
                    "DeleteFroReq: " + proxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
    }

    /**
     * Takes read access, then asks SPAS for one plane's current attributes by switch module number
     * and plane, so each state getter costs at least one round trip. A non-OK result throws
     * FroRequestFailedException with the result code and its message.
     */
    private SpasSwitchModuleFroGetAttrRsp getPlaneAttributes(int plane, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        SpasSwitchModuleFroGetAttrRsp rsp = proxy.sendGetAttrReq(switchModuleNumber.getValue(coordinator), plane);
        checkSignal(rsp);
        if (rsp.getResult() != SpasSwitchModuleFroProxy.SPAS_RESULT_OK) {
            throw new FroRequestFailedException(TYPE_NAME, "SpasSwitchModule",
                    "GetAttrReq: " + proxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
        return rsp;
    }

    /**
     * Used by all three request helpers: a null signal from the proxy becomes
     * FroNotAccessibleException naming this MO type and the switch module FRO type.
     */
    private static void checkSignal(Signal signal) throws FroNotAccessibleException {
        if (signal == null) {
            throw new FroNotAccessibleException(TYPE_NAME, SpasSwitchModuleFroProxy.SWITCH_MODULE_FRO_TYPE_NAME);
        }
    }
}
