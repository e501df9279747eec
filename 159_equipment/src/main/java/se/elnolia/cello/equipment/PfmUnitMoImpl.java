package se.elnolia.cello.equipment;

import enea.ose.system.InSignal;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PfmUnit MO: a power and fan module of a subrack, which the subrack creates on the PFM FRO
 * that the resource layer made itself (osa_pfmmi). userLabel, position, piuType, the active
 * SwAllocation and the SCX slot it is connected to (which it reserves) are kept here; the states
 * and the operational product data live in the FRO. Its PnP parameter changes mark the
 * equipment's hardware as changed.
 */
public class PfmUnitMoImpl extends EquipmentMoBase implements PfmUnitMo, GenericUpgradeablePlugInUnit {

    private static final int MO_DATA_REVISION_LATEST = 9000;

    private static final String[] PRODUCT_DATA_TAGS = { "productName", "productNumber", "productRevision",
            "serialNumber", "productionDate" };

    /**
     * Creates the PfmUnit with this id under the subrack on the PFM FRO froId; a scxSlot above 0
     * is the number of the subrack's slot it is connected to.
     */
    static PfmUnitMoImpl create(ManagedObject parent, int subrackNumber, int position, int froId, int scxSlot,
            String id, Coordinator coordinator, FroProxy proxy, MaoFroIndicationHandler handler)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(parent, "Subrack");
        ManagedObject slot = scxSlot > 0 ? findSlot(parent, scxSlot) : null;
        PfmUnitMoImpl unit = new PfmUnitMoImpl(parent, id, new Attribute[] {
                new IntegerAttribute("froId", false, froId), new StringAttribute(USER_LABEL, true, USER_LABEL_DEFAULT),
                new StringAttribute(POSITION, false, String.valueOf(position)),
                new ReferenceAttribute(PIU_TYPE, true), new ReferenceAttribute(ACTIVE_SW_ALLOCATION, true),
                new ReferenceAttribute(CONNECTED_TO_SCX, false, slot) }, proxy, handler, coordinator);
        if (slot != null) {
            ((Reservable) slot).reserve(unit, coordinator);
        }
        PfmPnpProxy.instance().registerForPnpNotification(coordinator, unit, froId);
        MessageLog.trace(5, PfmUnitMoImpl.class, "PfmUnit " + id + " of subrack " + subrackNumber + " on FRO " + froId);
        return unit;
    }

    private static ManagedObject findSlot(ManagedObject subrack, int slotNumber) {
        MoIterator children = subrack.getChildren();
        while (children != null && children.hasMoreElements()) {
            ManagedObject mo = children.nextMo();
            if (mo instanceof SlotMoImpl && mo.getNamingAttributeValue().equals(String.valueOf(slotNumber))) {
                return mo;
            }
        }
        return null;
    }

    private PfmUnitMoImpl(ManagedObject parent, String id, Attribute[] attributes, FroProxy proxy,
            MaoFroIndicationHandler handler, Coordinator coordinator) throws MoAccessException {
        super(parent, TYPE_NAME, id, coordinator, attributes, null, proxy, handler, MO_DATA_REVISION_LATEST);
    }

    PfmUnitMoImpl(MoData data, FroProxy proxy, MaoFroIndicationHandler handler) throws MoNameAlreadyTakenException {
        super(data, proxy, handler, MO_DATA_REVISION_LATEST, new String[] { "froId", USER_LABEL, POSITION, PIU_TYPE,
                ACTIVE_SW_ALLOCATION, CONNECTED_TO_SCX });
        PfmPnpProxy.instance().registerForPnpNotification(null, this,
                ((IntegerAttribute) data.getAttribute("froId")).getValue(null));
    }

    /**
     * The subrack owns its PfmUnits: an operator deletes none.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        throw new UndeletableMoException(this);
    }

    /**
     * Deletes the PfmUnit with its subrack, releasing its slot; the PFM FRO stays.
     */
    void deleteMo(Coordinator coordinator) throws MoAccessException {
        ManagedObject slot = getConnectedToScx(coordinator);
        PfmPnpProxy.instance().deregisterForPnpNotifications(coordinator, getFroId(coordinator));
        deleteMoOnly(coordinator);
        if (slot != null) {
            ((Reservable) slot).release(this, coordinator);
        }
    }

    /**
     * A PnP parameter change of the unit marks the equipment's hardware as changed.
     */
    void signalReceived(InSignal signal) {
        try {
            EquipmentMoImpl.instance().actionTriggerLastHwPiChange(null);
        } catch (MoAccessException e) {
            MessageLog.traceError(getClass(), "Failed to TriggerLastHwPiChange", e);
        }
    }

    public String getType() {
        return TYPE_NAME;
    }

    public String getUserLabel(Coordinator trans) throws MoAccessException {
        return string(USER_LABEL, trans);
    }

    public void setUserLabel(String value, Coordinator trans) throws MoAccessException {
        setString(USER_LABEL, value, USER_LABEL_MAX_LENGTH, trans);
    }

    public ManagedObject getActiveSwAllocation(Coordinator trans) throws MoAccessException {
        return reference(ACTIVE_SW_ALLOCATION, trans);
    }

    /** The SwAllocation that the upgrade sees: the active one. */
    public ManagedObject getSwAllocation(Coordinator trans) throws MoAccessException {
        return getActiveSwAllocation(trans);
    }

    public int getResourceId(Coordinator trans) throws MoAccessException {
        return getFroId(trans);
    }

    /** No file states what the unit does to prepare a program reconfiguration. */
    public void actionReconfigureProgramPrepare(Coordinator trans) throws MoAccessException {
    }

    /** No file states which programs count as disabled. */
    public void actionRemoveDisabledPrograms(Coordinator trans) throws MoAccessException {
    }

    public int getAdministrativeState(Coordinator trans) throws MoAccessException {
        return froInteger(ADMINISTRATIVE_STATE, trans);
    }

    public void setAdministrativeState(int value, Coordinator trans) throws MoAccessException {
        MoAttributeValidator.checkEnumAttribute(ADMINISTRATIVE_STATE, value, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        setFroInteger(ADMINISTRATIVE_STATE, value, trans);
    }

    public ManagedObject getConnectedToScx(Coordinator trans) throws MoAccessException {
        return reference(CONNECTED_TO_SCX, trans);
    }

    public int getMaintenanceIndicator(Coordinator trans) throws MoAccessException {
        return froInteger(MAINTENANCE_INDICATOR, trans);
    }

    public Struct getOperationalProductData(Coordinator trans) throws MoAccessException {
        return froProductData(PRODUCT_DATA_TAGS, trans);
    }

    public int getOperationalState(Coordinator trans) throws MoAccessException {
        return froInteger(OPERATIONAL_STATE, trans);
    }

    public ManagedObject getPiuType(Coordinator trans) throws MoAccessException {
        return reference(PIU_TYPE, trans);
    }

    public void setPiuType(ManagedObject value, Coordinator trans) throws MoAccessException {
        setReference(PIU_TYPE, value, trans);
    }

    public String getPosition(Coordinator trans) throws MoAccessException {
        return string(POSITION, trans);
    }
}
