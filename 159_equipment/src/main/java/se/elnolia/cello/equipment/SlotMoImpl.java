/*
 * Represents one slot of a subrack as a managed object backed by a slot FRO, which it reaches
 * through a static OsaSlotMgmntProxy. Creation inside a transaction asks the proxy to create the
 * FRO and stores the returned FRO id and the other attributes in a persistent MoData. It then
 * registers for FRO notifications, hardware inventory changes and as a SlotBuildIF service;
 * recovery rebuilds the same attributes from stored MoData, and deleteTheSlot undoes the
 * registrations. Product data getters query the FRO on every call rather than keeping copies.
 * Reservations are held in the reservedBy sequence, and a reservation by a software allocation or
 * a call to actionUpdateConfiguration registers a transaction resource whose commit starts auto
 * configuration on its own thread. FRO notifications reach eventRaised, which passes product data
 * to the AutoCreateMosAccess service and re-queues failed attempts up to a limit.
 */
package se.elnolia.cello.equipment;

import enea.ose.system.Signal;
import enea.ose.system.UnlinkedSignal;

import java.util.ArrayList;

import se.elnolia.cello.equipment.fropxy.CmaSlotNotifyInd;
import se.elnolia.cello.equipment.fropxy.OsaSlotCreateCfm;
import se.elnolia.cello.equipment.fropxy.OsaSlotDeleteCfm;
import se.elnolia.cello.equipment.fropxy.OsaSlotGetApnRsp;
import se.elnolia.cello.equipment.fropxy.OsaSlotGetAttributesRsp;
import se.elnolia.cello.equipment.fropxy.OsaSlotMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaSlotNotifyInd;
import se.elnolia.cello.equipment.intma.AutoCreateMosAccess;
import se.elnolia.cello.equipment.mom.EnumSlotState;
import se.elnolia.cello.equipment.mom.Slot;
import se.elnolia.cello.equipment.suaccess.SubrackMoSU_Access;
import se.elnolia.cello.faultmanagement.AdditionalInfo;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.managedelement.SlotBuildIF;
import se.elnolia.cello.mao.ConvertWeekOfYearToDate;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.productinventory.ProductRepository;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;
import se.elnolia.cello.util.library.Lib;

/**
 * Every attribute accessor first calls data.handleTransaction with read or write access before
 * touching an attribute, so the MoData joins the caller's transaction. A coordinator may be null
 * for calls made from notification and auto configuration threads.
 */
public class SlotMoImpl extends ManagedObjectBase implements SlotMoImplInterface, SlotBuildIF {

    /**
     * Set to 0 at creation and at recovery; getSlotState does not read it and asks the FRO
     * instead.
     */
    private int slotState = 0;
    private IntegerAttribute resourceId;
    private StringAttribute userLabel;
    private IntegerAttribute upgradeGroupId;
    private StringAttribute upgradeGroupTypeName;
    private SequenceAttribute reservedBy;
    private ReferenceAttribute activeSwAllocation;
    /**
     * Persistent store for all attribute objects below; created in the creating constructor or
     * supplied by recovery, and deleted in deleteTheSlot.
     */
    private MoData data;
    /**
     * previousSerialNo and serialNo are kept in memory only, are not registered in data, and are
     * updated by savePreviousSerialNumber on each accepted product notification.
     */
    private String previousSerialNo = "";
    private String serialNo = "";

    /**
     * Attempt count given to a fresh notification; dispatchProductData rethrows once the count
     * reaches 3, so counting from 1 allows three tries.
     */
    private static final int FIRST_ATTEPMT = 1;

    private static OsaSlotMgmntProxy roProxy; // This is fRo

    /**
     * One alarm object per slot, raised and cleared through raiseAutoConfigurationAlarm and
     * clearAutoConfigurationAlarm.
     */
    private AutoConfigurationAlarm anAutoConfigurationAlarm = new AutoConfigurationAlarm();

    /**
     * Transaction in which a ResourceAutoConfigSlot is already registered, or null when none is
     * pending; registerResource sets it, and the resource's commit or rollback clears it.
     */
    private Coordinator coordinator = null;

    // upgrade
    private static final String RESOURCE_ID = "resourceId";

    public static final String UPGRADE_GROUP_ID = "upgradeGroupId";

    public static final String UPGRADE_GROUP_TYPE_NAME = "upgradeGroupTypeName";

    private static final String[] SUPPORTED_VERSIONS = { "SU_1" };

    static {
        roProxy = OsaSlotMgmntProxy.instance();
    }

    private static final int MO_REVISION = 1;

    private static final int MO_DATA_REVISION_31 = 3000;

    private static final int MO_DATA_REVISION_32 = 3001;

    private static final int MO_DATA_REVISION_7 = 7000;

    private static final int MO_DATA_REVISION_9 = 9000;

    /**
     * Written into new MoData by initData and demanded of recovered MoData by the recovery
     * constructor, so both paths agree on one layout.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;

    // Constructor
    /**
     * A slot is successfully created if the FRO can be created.
     * 
     * @param slotNumber
     * @return A slot MO
     * @throws MoAccessException
     */
    static SlotMoImpl create(int slotNumber, ManagedObject parent, Coordinator coordinator, InitialMaoContext context) throws MoAccessException {
        // Factory used instead of the private constructor so that the transaction and the parent
        // type are checked before any FRO request is sent. The slot id is the decimal text of
        // slotNumber, for example slot 5 gives id "5".
        UpgradeTrace.debug(
                SlotMoImpl.class,
                70, "create(int slotNumber, ManagedObject parent, Coordinator c)", new StringBuffer().append("slotNumber: ")
                        .append(slotNumber).append("\n\tparent: ").append(parent).append("\n\tc: ").append(Lib.toString(coordinator))
                        .toString());
        // Fails before construction if no usable transaction is given, since the constructor calls
        // coordinator.getTransactionID().
        MoAttributeValidator.checkTransaction(coordinator);
        // Guarantees the parent is a Subrack, which the constructor relies on when it casts the
        // parent to SubrackMoImpl.
        MoAttributeValidator.checkParent(parent, "Subrack");

        // slotUserLabe should be empty at creation
        final String usLabel = "";
        final String slotId = new StringBuffer().append(slotNumber).append("").toString();
        return new SlotMoImpl(slotId, parent, slotNumber, usLabel, coordinator, context);
    }

    /**
     * Registers the MO with the base class, then creates the slot FRO under the subrack's FRO and
     * sets up persistent data only if the FRO reports SLOT_RSP_OK. A missing reply throws
     * FroNotAccessibleException, and any other result throws FroRequestFailedException with the
     * proxy's message for that code.
     */
    private SlotMoImpl(String slotId, ManagedObject parent, int slotNumber, String usLabel, Coordinator coordinator, InitialMaoContext context)
            throws MoAccessException {
        super(parent, "Slot", slotId, coordinator, context);
        UpgradeTrace.debug(this.getClass(), 70,
                "SlotMoImpl(String slotId, ManagedObject parent, int slotNumber, String usLabel, Coordinator c)", new StringBuffer()
                        .append("slotId: ").append(slotId).append("\n\tparent: ").append(parent).append("\n\tslotNumber: ").append(slotNumber)
                        .append("\n\tusLabel: ").append(usLabel).append("\n\tc: ").append(Lib.toString(coordinator)).toString());
        // The FRO is created under the subrack's resource, so the subrack's resource id is read in
        // the same transaction.
        long subrackResId = ((SubrackMoImpl) parent).getResourceId(coordinator).longValue();
        // The request carries this object's hash code, the transaction id, the subrack resource id
        // and the slot number, and its confirmation returns the new FRO id.
        OsaSlotCreateCfm sig = roProxy.sendOsaSlotCreateReq(this.hashCode(), coordinator.getTransactionID(), subrackResId, slotNumber);
        checkSignal(sig);
        if (sig.getResult() != OsaSlotMgmntProxy.SLOT_RSP_OK) {
            throw new FroRequestFailedException("Slot", "slot FRO", roProxy.getResultMsg(sig.getResult()), sig.getResult());
        } else {
            // MoData is created only after the FRO exists, so a failed FRO request leaves no
            // stored attributes behind.
            this.data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, coordinator);
            int froId = sig.getFroId();
            // The FRO id from the confirmation becomes the resourceId attribute, and
            // activeSwAllocation starts as null.
            initData(slotNumber, froId, usLabel, null, coordinator);

            // registration for notifications on slot FRO
            roProxy.registerForNotifications(coordinator, this, froId);

            // Register the piu to get notification when the piu is added/removed.
            ProductRepository.instance().registerHw(this, coordinator);

            // Mark the hardware configuration as changed with this operation.
            EquipmentMoImpl.instance().actionTriggerLastHwPiChange(coordinator);

            // Register the MO as service provider
            getMaoContext().getServiceRepository().addService(this, SlotBuildIF.class, coordinator);
        }
    }

    /**
     * Rebuilds a slot from stored MoData without contacting the FRO. The revision must equal
     * MO_DATA_REVISION_LATEST and all six attributes must be present before they are cast to their
     * attribute classes; the helper's assertions run first so a mismatch is reported before any
     * cast.
     */
    SlotMoImpl(MoData recoveredData, InitialMaoContext context) throws MoNameAlreadyTakenException, TransactionRequiredException {
        super(recoveredData.getLocalDistinguishedName(), context);
        UpgradeTrace.debug(this.getClass(), 70, "SlotMoImpl(MoData recoveredData)", new StringBuffer().append(
                "recoveredData: ").append(recoveredData).toString());
        this.data = recoveredData;

        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        // Only revision 9000 is accepted here; the older revision constants are not used in this
        // recovery path.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        helper.assertAttribute(RESOURCE_ID);
        helper.assertAttribute("userLabel");
        helper.assertAttribute("reservedBy");
        helper.assertAttribute(UPGRADE_GROUP_ID);
        helper.assertAttribute(UPGRADE_GROUP_TYPE_NAME);
        helper.assertAttribute("activeSwAllocation");

        // Attribute resourceId
        this.resourceId = (IntegerAttribute) recoveredData.getAttribute(RESOURCE_ID);
        // Attribute userLabel
        this.userLabel = (StringAttribute) recoveredData.getAttribute("userLabel");
        // Attribute reservedBy
        this.reservedBy = (SequenceAttribute) recoveredData.getAttribute("reservedBy");
        // Attribute upgradeGroupId
        this.upgradeGroupId = (IntegerAttribute) recoveredData.getAttribute(UPGRADE_GROUP_ID);
        // Attribute upgradeGroupTypeName
        this.upgradeGroupTypeName = (StringAttribute) recoveredData.getAttribute(UPGRADE_GROUP_TYPE_NAME);
        // Attribute activeSwAllocation
        this.activeSwAllocation = (ReferenceAttribute) recoveredData.getAttribute("activeSwAllocation");
        this.slotState = 0;
        // The stored resourceId is the FRO id, so notifications are registered for the same FRO
        // the slot had before recovery; null is passed as the coordinator, as in the other
        // recovery registrations.
        roProxy.registerForNotifications(null, this, this.resourceId.getValue(null));

        // Register the piu to get notification when the piu is added/removed.
        ProductRepository.instance().registerHw(this);

        // Register the MO as service provider
        getMaoContext().getServiceRepository().addService(this, SlotBuildIF.class, null);
    }

    /**
     * Always throws UndeletableMoException, so a slot can only be removed through deleteTheSlot or
     * deleteMo.
     */
    public void delete(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "delete(Coordinator c)", new StringBuffer().append("c: ").append(
                Lib.toString(context)).toString());
        throw new UndeletableMoException(this);
    }

    /**
     * Removes the slot only when nothing reserves it. The FRO is deleted first; if that fails, an
     * exception is thrown before any registration is undone, leaving the MO whole. After success
     * the notification, hardware and service registrations made at creation are reversed and the
     * data and base MO are deleted.
     */
    public void deleteTheSlot(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "deleteTheSlot( Coordinator context)", new StringBuffer().append(
                "context: ").append(Lib.toString(context)).toString());
        // Write access is taken before the reservation check so the check and the deletion happen
        // in the same transaction.
        this.data.handleTransaction(context, MoData.WRITE_ACCESS);
        if (!this.reservedBy.isEmpty()) {
            // Only the first reserver is named in the exception, even if several reserve the slot.
            throw new MoReservedNotDeletableException(this, this.getReservedBy(context)[0]);
        }
        // The FRO is addressed by the stored resourceId, the id returned when it was created.
        OsaSlotDeleteCfm sig = roProxy.sendOsaSlotDeleteReq(context.getTransactionID(), this.resourceId.getValue(context));
        checkSignal(sig);
        if (sig.getResult() != OsaSlotMgmntProxy.SLOT_RSP_OK) {
            throw new FroRequestFailedException("Slot", "FRO could not be deleted", roProxy.getResultMsg(sig.getResult()), sig
                    .getResult());
        }
        roProxy.deregisterForNotifications(context, this.resourceId.getValue(context));

        // Deregister the piu to get notification when the piu is added/removed.
        ProductRepository.instance().deregisterHw(this, context);

        // Mark the hardware configuration as changed with this operation.
        EquipmentMoImpl.instance().actionTriggerLastHwPiChange(context);

        // Deregister the MO as service provider
        getMaoContext().getServiceRepository().removeService(this, SlotBuildIF.class, context);

        // The stored data is removed before the base class deletion, both in the caller's
        // transaction.
        this.data.delete(context);
        super.delete(context);
    }

    /**
     * Deletes every child first and then the slot itself; the children are expected to be
     * PlugInUnitMoImpl instances, and a reserved slot still fails in deleteTheSlot after the
     * children are gone.
     */
    public void deleteMo(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "deleteMo(Coordinator c)", new StringBuffer().append("c: ").append(
                Lib.toString(context)).toString());
        this.data.handleTransaction(context, MoData.WRITE_ACCESS);
        MoIterator iter = this.getChildren();
        if (iter != null) {
            while (iter.hasMoreElements()) {
                ((PlugInUnitMoImpl) iter.nextMo()).delete(context);
            }
        }
        this.deleteTheSlot(context);
    }

    /**
     * Constant type name, also passed to the base constructor and to MoData at creation.
     */
    public String getType() {
        return "Slot";
    }

    /**
     * The user label is empty at creation and changed only through setUserLabel.
     */
    public String getUserLabel(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getUserLabel(Coordinator context)", new StringBuffer().append("context: ")
                .append(Lib.toString(context)).toString());
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        return this.userLabel.getValue(context);
    }

    /**
     * The label is length-checked against the Slot limits before write access is taken, so an
     * invalid value does not join the transaction.
     */
    public void setUserLabel(String str, Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "setUserLabel(String str, Coordinator context)", new StringBuffer().append(
                "str: ").append(str).append("\n\tcontext: ").append(Lib.toString(context)).toString());
        MoAttributeValidator.checkStringWithLength(str, "userLabel", "Slot", Slot.USER_LABEL_MAX_LENGTH, Slot.USER_LABEL_MIN_LENGTH);
        // Write access
        this.data.handleTransaction(context, MoData.WRITE_ACCESS);
        this.userLabel.setValue(str);
    }

    /**
     * Queries the FRO on each call rather than using slotState. A getUsed() value of 2 maps to
     * USED, and any other value, for example 0 or 1, maps to FREE.
     */
    public int getSlotState(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getSlotState(Coordinator context)", new StringBuffer().append("context: ")
                .append(Lib.toString(context)).toString());
        OsaSlotGetAttributesRsp attr = this.getSlotFroAttributes(context);
        return attr.getUsed() == 2 ? EnumSlotState.USED : EnumSlotState.FREE;
    }

    /**
     * The slot number comes from the FRO, not from the slot id set at creation.
     */
    public int getSlotNumber(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getSlotNumber(Coordinator context)", new StringBuffer().append("context: ")
                .append(Lib.toString(context)).toString());
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        OsaSlotGetAttributesRsp attr = this.getSlotFroAttributes(context);
        return attr.getSlotNumber();
    }

    /**
     * Holds the allocation set through updateActiveSwAllocation; null after creation and after an
     * active allocation is released.
     */
    public ManagedObject getActiveSwAllocation(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getActiveSwAllocation(Coordinator context)", new StringBuffer().append(
                "context: ").append(Lib.toString(context)).toString());
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        return this.activeSwAllocation.getValue(context);
    }

    /*
     ** Action used for update the state of PIU in the slot.
     **
     */
    public void actionUpdateConfiguration(Coordinator context) throws MoAccessException {
        // Write access is taken first, then the PIU's auto configuration state is reset and a
        // resource is registered so that auto configuration runs again once this transaction
        // commits.
        this.data.handleTransaction(context, MoData.WRITE_ACCESS);
        UpgradeTrace.debug(this.getClass(), 70, "actionUpdateConfiguration()", new StringBuffer().append(
                "Action called for slot: ").append(this).toString());

        this.resetPiuAutoConfigState(context);

        registerResource(context);
    }

    /**
     * Resets the interrupt state of the first child PIU to 0; when the first child is not a
     * PlugInUnitMoImpl or there is none, it only traces.
     */
    private void resetPiuAutoConfigState(Coordinator context) throws MoAccessException {
        PlugInUnitMoImpl piu = getCelloPlugInUnit();
        if (piu != null) {
            piu.setInterruptState(0, context);
            UpgradeTrace.debug(this.getClass(), 72, "resetPiuAutoConfigState()", new StringBuffer().append(
                    "The configuration state is reset to initial state for PIU: ").append(piu).toString());
        } else {
            UpgradeTrace.debug(this.getClass(), 72, "resetPiuAutoConfigState()", new StringBuffer().append(
                    "No CPP PlugInUnit configured in slot: ").append(this).toString());
        }
    }

    /**
     * Looks only at the first child, since a slot holds at most one plug-in unit in this model;
     * returns null when there are no children or the first is another type.
     */
    private PlugInUnitMoImpl getCelloPlugInUnit() throws MoAccessException {
        MoIterator children = getChildren();
        PlugInUnitMoImpl piu = null;
        if (children != null && children.hasMoreElements()) {
            ManagedObject mo = children.nextMo();
            if (mo instanceof PlugInUnitMoImpl) {
                piu = (PlugInUnitMoImpl) mo;
            }
        }
        return piu;
    }

    /*
     ** Gets the swallocations for which this slot has a reservation.
     */
    public ManagedObject[] getSwAllocations(Coordinator context) throws MoAccessException {
        // Filters the reservers down to SwAllocationMarker instances in their stored order;
        // returns an empty array when none reserve the slot.
        UpgradeTrace.debug(this.getClass(), 70, "getSwAllocations(Coordinator context)", new StringBuffer().append(
                "context: ").append(Lib.toString(context)).toString());
        ArrayList result = new ArrayList();
        ManagedObject[] mos = getReservedBy(context);
        for (int i = 0; i < mos.length; i++) {
            if (mos[i] instanceof SwAllocationMarker) {
                result.add(mos[i]);
            }
        }
        return (ManagedObject[]) result.toArray(new ManagedObject[0]);
    }

    /**
     * Same result as getCalculatedSwAllocation.
     */
    public ManagedObject getSwAllocation(Coordinator context) throws MoAccessException {
        return getCalculatedSwAllocation(context);
    }

    /*
     ** Action used to get Calculated SWA.
     **
     */

    public ManagedObject getCalculatedSwAllocation(Coordinator context) throws MoAccessException {
        // Returns null unless the first child is a GenericUpgradeablePlugInUnit and at least one
        // software allocation reserves the slot. Otherwise the PIU's type and the reserving
        // allocations go to the AutoCreateMosAccess service, which picks the allocation for that
        // PIU type.
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        GenericUpgradeablePlugInUnit piu = this.getGenericUpgradeablePlugInUnit();
        ManagedObject[] swas = this.getSwAllocations(context);
        AutoCreateMosAccess autoCreateMosAccess = null;
        ManagedObject swa = null;
        if (piu != null && swas.length > 0) {
            ManagedObject piuType = piu.getPiuType(context);
            autoCreateMosAccess = (AutoCreateMosAccess) ServiceLocatorFacade.getRepository().getService(
                    AutoCreateMosAccess.class);
            swa = autoCreateMosAccess.findSwAllocationWithPiuType(piuType, swas, context);
        }
        return swa;
    }

    /**
     * Gets the asci port number
     */
    public int getAsciPortNumber(Coordinator context) throws MoAccessException {
        // The ASCI port number is fetched from the FRO on every call through getSlotFroApn.
        UpgradeTrace.debug(this.getClass(), 70, "getAsciPortNumber( Coordinator context)", new StringBuffer().append(
                "context: ").append(Lib.toString(context)).toString());
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        OsaSlotGetApnRsp attr = this.getSlotFroApn(context);
        return attr.getApn();
    }

    /**
     * Gets the fro resource id
     */
    public int getResourceId(Coordinator context) throws MoAccessException {
        // resourceId holds the FRO id returned at creation, the same value getFroId reads.
        UpgradeTrace.debug(this.getClass(), 70, "getResourceId(Coordinator context)", new StringBuffer().append("context: ")
                .append(Lib.toString(context)).toString());
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        return this.resourceId.getValue(context);
    }

    /**
     * gets the rda that reserves this object
     */
    public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException {
        // Converts the stored reference sequence into an array of managed objects.
        UpgradeTrace.debug(this.getClass(), 70, "getReservedBy(Coordinator c)", new StringBuffer().append("c: ").append(
                Lib.toString(c)).toString());
        this.data.handleTransaction(c, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(reservedBy, c);
    }

    /**
     * Starts at 0 on creation and is changed only through setUpgradeGroupId.
     */
    public int getUpgradeGroupId(Coordinator c) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getUpgradeGroupId(Coordinator c)", new StringBuffer().append("c: ").append(
                Lib.toString(c)).toString());
        this.data.handleTransaction(c, MoData.READ_ACCESS);
        return this.upgradeGroupId.getValue(c);
    }

    /**
     * No range check is applied; any int is stored.
     */
    public void setUpgradeGroupId(int value, Coordinator c) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "setUpgradeGroupId(int value, Coordinator c)", new StringBuffer().append(
                "value: ").append(value).append("\n\tc: ").append(Lib.toString(c)).toString());
        this.data.handleTransaction(c, MoData.WRITE_ACCESS);
        this.upgradeGroupId.setValue(value);
    }

    /**
     * Starts as an empty string on creation.
     */
    public String getUpgradeGroupTypeName(Coordinator c) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getUpgradeGroupTypeName(Coordinator c)", new StringBuffer().append("c: ")
                .append(Lib.toString(c)).toString());
        this.data.handleTransaction(c, MoData.READ_ACCESS);
        return this.upgradeGroupTypeName.getValue(c);
    }

    /**
     * No validation is applied before the value is stored.
     */
    public void setUpgradeGroupTypeName(String value, Coordinator c) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "setUpgradeGroupTypeName(String value, Coordinator c)", new StringBuffer()
                .append("value: ").append(value).append("\n\tc: ").append(Lib.toString(c)).toString());
        this.data.handleTransaction(c, MoData.WRITE_ACCESS);
        this.upgradeGroupTypeName.setValue(value);
    }

    /**
     * Returns a struct with five named fields, each empty unless the FRO reports the slot as USED.
     * In the USED case each field comes from its own FRO attribute request, and the product name
     * is formatted as in getProductName.
     */
    public Struct getProductData(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getProductData(Coordinator context)", new StringBuffer().append("context: ")
                .append(Lib.toString(context)).toString());
        String[] names = new String[5];
        Object[] values = new Object[5];
        names[0] = "productName";
        values[0] = "";
        names[1] = "productNumber";
        values[1] = "";
        names[2] = "productRevision";
        values[2] = "";
        names[3] = "serialNumber";
        values[3] = "";
        names[4] = "productionDate";
        values[4] = "";

        if (this.getSlotState(context) == EnumSlotState.USED) {
            values[0] = formatProductName(this.getSlotFroAttributes(context).getProductName());
            values[1] = this.getSlotFroAttributes(context).getProductNumber();
            values[2] = this.getSlotFroAttributes(context).getProductRevision();
            values[3] = this.getSlotFroAttributes(context).getSerialNumber();
            values[4] = this.getSlotFroAttributes(context).getProductDate();
        }
        return new StructImpl(names, values);
    }

    /**
     * An 8-character date from the FRO is returned as it is; a date of any other length goes
     * through ConvertWeekOfYearToDate.
     */
    public String getProductionDate(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getProductionDate(Coordinator context)", new StringBuffer().append(
                "context: ").append(Lib.toString(context)).toString());
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        String ret = "";
        ret = this.getSlotFroAttributes(context).getProductDate();
        if (ret.length() == 8) {
            return ret;
        } else {
            return ConvertWeekOfYearToDate.WeekOfYearToDate(ret);
        }
    }

    /**
     * Reads the serial number from the FRO, not from the serialNo field kept by
     * savePreviousSerialNumber.
     */
    public String getSerialNumber(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getSerialNumber(Coordinator context)", new StringBuffer().append(
                "context: ").append(Lib.toString(context)).toString());
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        return this.getSlotFroAttributes(context).getSerialNumber();

    }

    /**
     * Casts the parent to the subrack access interface; the parent was checked to be a Subrack at
     * creation.
     */
    public SubrackMoSU_Access getSubrackMo(Coordinator aCoordinator) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getSubrackMo(Coordinator aCoordinator)", new StringBuffer().append(
                "aCoordinator: ").append(Lib.toString(aCoordinator)).toString());
        return (SubrackMoSU_Access) this.getParent();
    }

    /**
     * Versions reported for upgrade handling of this MO.
     */
    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    /**
     * Returns the parent subrack's position, not the slot id.
     */
    public String getSubrackId(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getSubrackId(Coordinator context)", new StringBuffer().append("context: ")
                .append(Lib.toString(context)).toString());
        return ((SubrackMoImpl) this.getParent()).getSubrackPosition(context);
    }

    /**
     * Same as getSlotNumber, which reads the number from the FRO.
     */
    public int getSlotPosition(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getSlotPosition(Coordinator context)", new StringBuffer().append("context: ")
                .append(Lib.toString(context)).toString());
        return this.getSlotNumber(context);
    }

    /**
     * The FRO's product name is trimmed and, for DUL and DUW products, spaced by
     * formatProductName.
     */
    public String getProductName(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getProductName(Coordinator context)", new StringBuffer().append("context: ")
                .append(Lib.toString(context)).toString());
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        return formatProductName(this.getSlotFroAttributes(context).getProductName());
    }

    /*
     * Format a DUL/DUW product name fetched from slot by inserting a space
     * after the third and the fifth character.
     */
    private String formatProductName(String productName) {
        // Trims the name, then for DUL or DUW names adds a space before the characters at index 3
        // and 5. For example "DUW3001" becomes "DUW 30 01": the prefix "DUW", a space, "30", a
        // space, "01". A bare "DUL" stays "DUL", and names with other prefixes are returned
        // trimmed but otherwise unchanged.
        String name = productName.trim();
        if (name.startsWith("DUL") || name.startsWith("DUW")) {
            String formattedProductName = name.substring(0, 3);
            char[] chr = name.toCharArray();
            for (int i = 3; i < name.length(); i++) {
                if (i == 3 || i == 5) {
                    formattedProductName = formattedProductName + " ";
                }
                formattedProductName += chr[i];
            }
            return formattedProductName;
        } else {
            return name;
        }
    }

    /**
     * Product number as reported by the FRO on each call.
     */
    public String getProductNumber(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getProductNumber(Coordinator context)", new StringBuffer().append(
                "context: ").append(context).toString());
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        return this.getSlotFroAttributes(context).getProductNumber();
    }

    /**
     * The R-state is the FRO's product revision.
     */
    public String getRState(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getRState(Coordinator context)", new StringBuffer().append("context: ")
                .append(Lib.toString(context)).toString());
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        return this.getSlotFroAttributes(context).getProductRevision();
    }

    /**
     * Write access is taken before the checks, so even a rejected reservation has joined the
     * transaction. A null user is logged and rejected, only the listed user types may reserve, and
     * any other type throws InvalidReferenceException.
     */
    public void reserve(ManagedObject aUser, Coordinator context) throws InvalidReferenceException, MoAccessException {
        this.data.handleTransaction(context, MoData.WRITE_ACCESS);
        UpgradeTrace.debug(this.getClass(), 70, "reserve(ManagedObject aUser, Coordinator context)", new StringBuffer().append(
                "aUser: ").append(aUser).append("\n\tcontext: ").append(Lib.toString(context)).toString());
        if (aUser == null) {
            MessageLog.traceError(this.getClass(), "reserve: userId is null", null);
            throw new InvalidReferenceException("Slot", aUser);
        }

        if (aUser instanceof SwAllocationMarker) {
            // A software allocation reservation also registers the auto configuration resource, so
            // auto configuration runs after commit.
            this.reservedBy = ReservableImpl.reserve(aUser, context, "Slot", this.data, this.reservedBy);
            registerResource(context);
        } else if (aUser instanceof ReliableProgramUniterMarker || aUser instanceof InterPiuLinkMo) {
            this.reservedBy = ReservableImpl.reserve(aUser, context, "Slot", this.data, this.reservedBy);
        } else if (aUser instanceof PfmUnitMoImpl) {
            this.reservedBy = ReservableImpl.reserve(aUser, context, "Slot", this.data, this.reservedBy);
        } else if (aUser instanceof AppUnitMoImpl) {
            this.reservedBy = ReservableImpl.reserve(aUser, context, "Slot", this.data, this.reservedBy);
        } else {
            throw new InvalidReferenceException("Slot", aUser);
        }
    }

    /**
     * For a software allocation that actually reserves the slot, the configuration state is reset
     * before release, while the allocation is still in the sequence. The release itself applies to
     * every user type.
     */
    public void release(ManagedObject aUser, Coordinator context) throws InvalidReferenceException, MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "release( ManagedObject aUser, Coordinator context )", new StringBuffer()
                .append("aUser: ").append(aUser).append("\n\tcontext: ").append(Lib.toString(context)).toString());

        if (aUser instanceof SwAllocationMarker) {
            Object reservingUser = ReservableImpl.findReserver(aUser, context, this.data, this.reservedBy);
            if (reservingUser != null) {
                resetConfigStateIfRoleIsCleared(aUser, context);
            }
        }
        this.reservedBy = ReservableImpl.release(aUser, context, "Slot", this.data, this.reservedBy);
    }

    /**
     * Called before the allocation leaves reservedBy, so the count still includes aUser. With more
     * than one allocation, the PIU state is reset and the active allocation cleared only when
     * aUser is the active one. With one allocation, or none, both always happen.
     */
    private void resetConfigStateIfRoleIsCleared(ManagedObject aUser, Coordinator context) throws MoAccessException {
        ManagedObject[] swAllocations = getSwAllocations(context);

        UpgradeTrace.debug(this.getClass(), 72, "resetConfigStateIfRoleIsCleared(ManagedObject aUser, Coordinator context)",
                new StringBuffer().append("release SwAllocation: ").append(aUser).append(" current reservedBy sequence: ").append(
                        Lib.toString(swAllocations)).append(", current active swa: ").append(getActiveSwAllocation(context)).toString());

        if (swAllocations.length > 1) {
            ManagedObject lastActiveSwa = getActiveSwAllocation(context);
            if (lastActiveSwa != null && lastActiveSwa.equals(aUser)) {
                // The active SWA is released while other SWAs still reserve the slot
                resetPiuAutoConfigState(context);

                updateActiveSwAllocation(null, context);
            }
        } else {
            // The only SWA is being released, the reset of auto configuration
            // state will be done anyway
            resetPiuAutoConfigState(context);

            updateActiveSwAllocation(null, context);
        }
    }

    /**
     * Like getCelloPlugInUnit it checks only the first child, here for the
     * GenericUpgradeablePlugInUnit type; it returns null and traces when the first child is
     * another type.
     */
    public GenericUpgradeablePlugInUnit getGenericUpgradeablePlugInUnit() {
        GenericUpgradeablePlugInUnit genericUpgradablePIU = null;
        MoIterator children = this.getChildren();
        ManagedObject mo = null;
        if (children != null && children.hasMoreElements()) {
            mo = children.nextMo();
            if (mo instanceof GenericUpgradeablePlugInUnit) {
                genericUpgradablePIU = (GenericUpgradeablePlugInUnit) mo;
                MessageLog.trace(5, this.getClass(), "getGenericUpgradeablePlugInUnit(), genericUpgradablePIU: "
                        + genericUpgradablePIU);
                return genericUpgradablePIU;
            } else {
                MessageLog.trace(5, this.getClass(), "getGenericUpgradeablePlugInUnit(), not a genericUpgradablePIU: " + mo);
            }
        }

        return genericUpgradablePIU;
    }

    /**
     * Reads the resourceId attribute through data rather than the field; both refer to the same
     * attribute object after creation or recovery.
     */
    public int getFroId(Coordinator context) throws MoAccessException {
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        return ((IntegerAttribute) this.data.getAttribute(RESOURCE_ID)).getValue(context);
    }

    // *******************************************************************
    // PROXY FUNCTIONS FOR SLOT FRO
    // *******************************************************************
    private OsaSlotGetAttributesRsp getSlotFroAttributes(Coordinator context) throws MoAccessException {
        // Sends an attribute request to the FRO identified by resourceId. A null reply becomes
        // FroNotAccessibleException through checkSignal, and a result other than SLOT_RSP_OK
        // becomes FroRequestFailedException. The transaction id is taken through
        // MoAttributeValidator because auto configuration calls this with a null coordinator.
        UpgradeTrace.debug(this.getClass(), 70, "getSlotFroAttributes(Coordinator context)", new StringBuffer().append(
                "context: ").append(Lib.toString(context)).toString());
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        OsaSlotGetAttributesRsp sig = roProxy.sendOsaSlotGetAttributesReq(MoAttributeValidator.getTransactionId(context),
                this.resourceId.getValue(context));
        this.checkSignal(sig);
        if (sig.getResult() != OsaSlotMgmntProxy.SLOT_RSP_OK) {
            String err = roProxy.getResultMsg(sig.getResult());
            throw new FroRequestFailedException("Slot", "slot FRO", err, sig.getResult());
        }
        return sig;
    }

    /**
     * Same request pattern as getSlotFroAttributes, but for the ASCI port number; the error text
     * is prefixed with the request name.
     */
    private OsaSlotGetApnRsp getSlotFroApn(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getSlotFroAttributes(Coordinator context)", new StringBuffer().append(
                "context: ").append(Lib.toString(context)).toString());
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        OsaSlotGetApnRsp sig = roProxy.sendOsaSlotGetApnReq(MoAttributeValidator.getTransactionId(context), this.resourceId.getValue(context));
        this.checkSignal(sig);
        if (sig.getResult() != OsaSlotMgmntProxy.SLOT_RSP_OK) {
            String err = roProxy.getResultMsg(sig.getResult());
            throw new FroRequestFailedException("Slot", "slot FRO", "sendOsaSlotGetApnReq: " + err, sig.getResult());
        }
        return sig;
    }

    /**
     * A null reply signal means the FRO could not be reached; every FRO request in this class
     * passes its reply here before reading the result.
     */
    private void checkSignal(Signal sig) throws FroNotAccessibleException {
        UpgradeTrace.debug(this.getClass(), 70, "checkSignal(enea.ose.system.Signal sig)", new StringBuffer().append("sig: ")
                .append(sig).toString());
        if (sig == null) {
            throw new FroNotAccessibleException("Slot", "Slot fRo is not accessible.");
        }
    }

    /**
     * Creates each persistent attribute with its initial value and registers it with data: the FRO
     * id, the label, an empty reservation sequence, group id 0, an empty group type name and the
     * given allocation. The revision is set, and only then is write access taken, so the new data
     * enters the creating transaction with all attributes in place.
     */
    private void initData(int slNo, int resId, String usLabel, ManagedObject swAlloc, Coordinator c) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "initData(int slNo, int resId, String usLabel, ManagedObject swAlloc, Coordinator c)",
                new StringBuffer().append("slNo: ").append(slNo).append("\n\tresId: ").append(resId).append("\n\tusLabel: ").append(usLabel).append(
                        "\n\tswAlloc: ").append(swAlloc).append("\n\tc: ").append(Lib.toString(c)).toString());

        // Attribute resourceId
        this.resourceId = new IntegerAttribute(RESOURCE_ID, false);
        this.resourceId.setValue(resId);
        this.data.registerPersistentAttr(this.resourceId);

        // Attribute userLabel
        this.userLabel = new StringAttribute("userLabel", true);
        this.userLabel.setValue(usLabel);
        this.data.registerPersistentAttr(this.userLabel);

        this.slotState = 0;
        // Attribute reservedBy - no reservators
        this.reservedBy = new SequenceAttribute("reservedBy", false);
        this.data.registerPersistentAttr(this.reservedBy);

        this.upgradeGroupId = new IntegerAttribute(UPGRADE_GROUP_ID, true);
        this.upgradeGroupId.setValue(0);
        this.data.registerPersistentAttr(this.upgradeGroupId);

        this.upgradeGroupTypeName = new StringAttribute(UPGRADE_GROUP_TYPE_NAME, true);
        this.upgradeGroupTypeName.setValue("");
        this.data.registerPersistentAttr(this.upgradeGroupTypeName);

        // Attribute activeSwAllocation
        this.activeSwAllocation = new ReferenceAttribute("activeSwAllocation", true);
        this.activeSwAllocation.setValue(swAlloc);
        this.data.registerPersistentAttr(this.activeSwAllocation);

        this.data.setRevision(MO_DATA_REVISION_LATEST);
        this.data.handleTransaction(c, MoData.WRITE_ACCESS);
    }

    /**
     * The alarm is raised with this slot as its source.
     */
    public void raiseAutoConfigurationAlarm(AdditionalInfo[] info) {
        this.anAutoConfigurationAlarm.raiseAlarm(info, this);
    }

    /**
     * Clears only when an auto configuration failure alarm is active for this slot, so repeated
     * calls clear nothing once it is gone.
     */
    public void clearAutoConfigurationAlarm() {
        if (AlarmManager.getReporter().getActiveAlarm(GeneratedAlarmDefinitions.ALARM_AUTO_CONFIGURATION_FAILURE_7, this) != null) {
            this.anAutoConfigurationAlarm.clearAlarm(this);
        }
    }

    /**
     * Notification callback for the slot FRO. Every branch catches its own failures and logs them,
     * so no exception leaves this method.
     */
    public void eventRaised(UnlinkedSignal sig, String fro_dn) {
        UpgradeTrace.debug(this.getClass(), 72, "eventRaised()", new StringBuffer().append("Signal ")
                .append(sig.getClass().getName()).append(" received for slot: ").append(this).toString());
        // An OSA notification marks a hardware change and starts dispatch at attempt 1; a hardware
        // change failure is logged and dispatch still runs.
        if (sig instanceof OsaSlotNotifyInd) {
            try {
                // Mark the hardware configuration as changed with this operation.
                EquipmentMoImpl.instance().actionTriggerLastHwPiChange(null);
            } catch (MoAccessException ex) {
                MessageLog.traceError(this.getClass(), "Failed to TriggerLastHwPiChange", ex);
            }
            try {
                dispatchProductData(((OsaSlotNotifyInd) sig).getProductNumber(), ((OsaSlotNotifyInd) sig).getProductRevision(),
                        ((OsaSlotNotifyInd) sig).getSerialNumber(), FIRST_ATTEPMT);
            } catch (Throwable t) {
                UpgradeTrace.error(this.getClass(), "eventRaised()", new StringBuffer().append(
                        "Auto Configuration failed to create/update PlugInUnit in slot: ").append(this).append(" due to: ").toString(), t);
            }
        } else if (sig instanceof CmaSlotNotifyInd) {
            // A CMA notification carries its own attempt count and does not mark a hardware
            // change.
            try {
                dispatchProductData(((CmaSlotNotifyInd) sig).getProductNumber(), ((CmaSlotNotifyInd) sig).getProductRevision(),
                        ((CmaSlotNotifyInd) sig).getSerialNumber(), ((CmaSlotNotifyInd) sig).getConfigurationAttempt());
            } catch (Throwable t) {
                UpgradeTrace.error(this.getClass(), "eventRaised()", new StringBuffer().append(
                        "Auto Configuration failed to create/update PlugInUnit in slot: ").append(this).append(" due to: ").toString(), t);
            }
        } else {
            UpgradeTrace.error(this.getClass(), "eventRaised()", new StringBuffer().append("Unexpected signal: ")
                    .append(sig.getClass().getName()).toString());
        }
    }

    /**
     * This method is used to start the auto configuration of the PlugInUnit in
     * the slot. The auto configuration triggers creating the proper child MOs
     * under the PlugInUnit MO.
     * 
     */
    public synchronized void startAutoConfiguration() {
        // Runs on a thread started by a committed resource. When the FRO reports the slot as
        // anything but FREE, its current product data is queued through the proxy as a slot
        // notification with attempt 1, so configuration then follows the same path as a
        // notification. A free slot is only traced, and any failure is logged.
        try {
            if (this.getSlotState(null) != EnumSlotState.FREE) {
                // use attributes of the plug-in unit
                UpgradeTrace.debug(this.getClass(), 72, "startAutoConfiguration()", new StringBuffer().append(
                        "Auto Configuration started for slot: ").append(this).toString());
                OsaSlotGetAttributesRsp sl = getSlotFroAttributes(null);
                roProxy.addSlotNotifyIndToSignalQueue(this.getResourceId(null), sl.getProductNumber(), sl.getProductRevision(), sl.getSerialNumber(),
                        FIRST_ATTEPMT);
            } else {
                UpgradeTrace.debug(this.getClass(), 72, "startAutoConfiguration()", new StringBuffer().append(
                        "Auto Configuration started but the slotState indicates that this slot: ").append(this).append(", is free.").toString());
            }
        } catch (Throwable t) {
            UpgradeTrace.error(this.getClass(), "startAutoConfiguration()", new StringBuffer()
                            .append("Failed to initiate Auto Configuration for slot: ").append(this).toString(), t);
        }
    }

    /**
     * Data without a product number or revision is dropped. Otherwise the serial numbers are
     * updated and the AutoCreateMosAccess service creates or updates the PIU. An unreachable FRO
     * is retried by re-queueing with the attempt count plus one: from attempt 1, failures at 1 and
     * 2 queue attempts 2 and 3, and a failure at 3 is rethrown. Other exceptions propagate at
     * once.
     */
    private void dispatchProductData(String productNumber, String productRevision, String serialNumber, int configurationAttempt) throws Exception {
        if (checkProductData(productNumber, productRevision)) {
            savePreviousSerialNumber(serialNumber);
            try {
                AutoCreateMosAccess util = (AutoCreateMosAccess) ServiceLocatorFacade.getRepository().getService(
                        AutoCreateMosAccess.class);
                util.create(productNumber, productRevision, serialNumber, this);
            } catch (FroNotAccessibleException ex) {
                UpgradeTrace.debug(this.getClass(), 72, "dispatchProductData()", new StringBuffer().append("Caught exception ")
                        .append(ex).append(" at configuration of PIU in slot: ").append(this).append(". Config attempt: ").append(configurationAttempt)
                        .toString());
                if (configurationAttempt >= 3) {
                    throw ex;
                } else {
                    roProxy.addSlotNotifyIndToSignalQueue(this.getResourceId(null), productNumber, productRevision, serialNumber,
                            configurationAttempt + 1);
                }
            }
        }
    }

    /**
     * Returns false for a null or empty product number or revision, tracing the slot number each
     * time; such data never reaches the auto create service.
     */
    private boolean checkProductData(String productNumber, String productRevision) throws MoAccessException {
        if (productNumber == null || productNumber.equals("")) {
            UpgradeTrace.debug(this.getClass(), 72, "checkProductData()", new StringBuffer().append(
                    "Auto configuration started for slot: ").append(this.getSlotNumber(null)).append(
                    " with empty productNumber. The data will be discarded.").toString());
            return false;
        }
        if (productRevision == null || productRevision.equals("")) {
            UpgradeTrace.debug(this.getClass(), 72, "checkProductData()", new StringBuffer().append(
                    "Auto configuration started for slot: ").append(this.getSlotNumber(null)).append(
                    " with empty productRevision. The data will be discarded.").toString());
            return false;
        }
        return true;
    }

    /**
     * On the first accepted serial number both fields take the new value; afterwards the previous
     * one keeps the last serial. For example "A" then "B" leaves previous "A" and current "B", and
     * a repeated "B" then leaves both "B".
     */
    private void savePreviousSerialNumber(String newSerialNo) {
        if (serialNo.equals("")) {
            previousSerialNo = newSerialNo;
        } else {
            previousSerialNo = serialNo;
        }
        serialNo = newSerialNo;

    }

    /**
     * Returns an empty string until the first accepted notification.
     */
    public String getPreviousSerialNo() {
        return previousSerialNo;
    }

    /**
     * This method registers the SlotMo to the coordinator as a resource. When
     * SlotMo is registered as a resource, startAutoConfiguration method is
     * spawned on successful transaction.
     * 
     * @param context
     */
    private synchronized void registerResource(Coordinator context) {
        // Registers at most one auto configuration resource per transaction: a new one is
        // registered only when none is pending or the pending one belongs to a different
        // transaction. An inactive transaction is logged and nothing is registered, but the
        // coordinator is still stored.
        if (this.coordinator == null || !this.coordinator.isSameTransaction(context)) {
            this.coordinator = context;
            try {
                this.coordinator.registerResource(new ResourceAutoConfigSlot());
            } catch (InactiveTransactionException ex) {
                MessageLog.traceError(this.getClass(), "registerResource failed due to an exception:", ex);
            }
        }
    }

    /**
     * Updates active swa.
     * 
     * @param activeSwa
     * @param context
     * @throws MoAccessException
     */
    public void updateActiveSwAllocation(ManagedObject activeSwa, Coordinator context) throws MoAccessException {
        // Write access is taken first so the change is part of the caller's transaction; null
        // clears the active allocation.
        this.data.handleTransaction(context, MoData.WRITE_ACCESS);
        this.activeSwAllocation.setValue(activeSwa);
    }

    /**
     * The inner class to create a resource for auto configuration of the SlotMo.
     * 
     */
    private class ResourceAutoConfigSlot implements Resource, Runnable {

        /**
         * Transaction resource that triggers auto configuration after commit and clears the
         * pending coordinator on commit or rollback, so the next transaction can register again.
         */
        private static final String CMA_AUTOCONFIG_SINGLE_SLOT_SCAN_THREAD = "Cma_AutoConfig_Single_Slot_Scan_Thread";

        public ResourceAutoConfigSlot() {
        }

        /**
         * Auto configuration runs on a new named thread so that its FRO requests and MO creation
         * do not run inside the committing transaction.
         */
        public void commit() {
            // Avoid to run the thread in the transaction.
            new Thread(this, CMA_AUTOCONFIG_SINGLE_SLOT_SCAN_THREAD).start();

            // Cleared after the thread starts, so a later registerResource in any transaction
            // registers a fresh resource.
            SlotMoImpl.this.coordinator = null;
        }

        /**
         * Always votes to commit; this resource never blocks a transaction.
         */
        public boolean prepare() {
            return true;
        }

        /**
         * Clears the pending coordinator without starting auto configuration.
         */
        public void rollback() {
            SlotMoImpl.this.coordinator = null;
        }

        /**
         * Entry point of the commit thread.
         */
        public void run() {
            startAutoConfiguration();
        }
    }

}
