/*
 * Implements the AppUnit MO, whose configuration is split between persistent MoData and a FRO.
 * create validates the operator's attributes, creates the FRO from the slot's resource id and the
 * administrative state, stores userLabel and the slot reference, and then reserves the slot for
 * the new unit. delete releases that reservation before the base class removes the FRO and the MO.
 * The state and product data getters ask the FRO on each call, while userLabel and connectedToScx
 * come from MoData.
 */
package se.elnolia.cello.equipment;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The AppUnit MO: an application unit of a subrack, connected to the board of one slot, which it
 * reserves. userLabel and the slot are kept here; the states and the operational product data
 * live in the unit's FRO (osa_app_mi), created on the slot FRO.
 */
public class AppUnitMoImpl extends EquipmentMoBase implements AppUnitMo {

    /**
     * Written into new MoData and checked against recovered MoData by the base constructors.
     */
    private static final int MO_DATA_REVISION_LATEST = 9000;

    /**
     * FRO attribute names read in this order and mapped one to one onto
     * EquipmentMoBase.PRODUCT_DATA_NAMES by index, so the order matters and there must be at least
     * five.
     */
    private static final String[] PRODUCT_DATA_TAGS = { "productName", "productNumber", "productRevision",
            "serialNumber", "productionDate" };

    static ManagedObject create(ManagedObject parent, AttrList attrList, String moId, FroProxy proxy,
            MaoFroIndicationHandler handler, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(parent, "Subrack");
        // userLabel is optional; without it USER_LABEL_DEFAULT is used. Its length is checked
        // against both limits.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        ManagedObject slot = MoAttributeValidator.checkAndGetReferenceAttribute2(CONNECTED_TO_SCX, attrList, true,
                new String[] { "Slot" }, TYPE_NAME);
        // Without an administrativeState attribute the unit starts UNLOCKED.
        int admState = MoAttributeValidator.checkAndGetEnumAttribute(ADMINISTRATIVE_STATE, attrList, false,
                EnumAdmState.UNLOCKED, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        ArrayList params = new ArrayList();
        // The FRO is created on the slot's FRO, so the slot's id travels as slotFroId. The cast
        // relies on connectedToScx having been checked to refer to a Slot.
        params.add(new SignedIntParameter("slotFroId", ((SlotMoImpl) slot).getResourceId(coordinator)));
        // The administrative state is not put in MoData; it goes only to the FRO, which is why
        // getAdministrativeState reads the FRO.
        params.add(new SignedIntParameter(ADMINISTRATIVE_STATE, admState));
        // The unit, and with it its FRO, is constructed before the slot is reserved, since the
        // reserver must already exist to be recorded.
        AppUnitMoImpl unit = new AppUnitMoImpl(parent, moId, new Attribute[] {
                new StringAttribute(USER_LABEL, true, userLabel),
                new ReferenceAttribute(CONNECTED_TO_SCX, false, slot) }, params, proxy, handler, coordinator);
        ((Reservable) slot).reserve(unit, coordinator);
        return unit;
    }

    private AppUnitMoImpl(ManagedObject parent, String moId, Attribute[] attributes, ArrayList params,
            FroProxy proxy, MaoFroIndicationHandler handler, Coordinator coordinator) throws MoAccessException {
        super(parent, TYPE_NAME, moId, coordinator, attributes, params, proxy, handler, MO_DATA_REVISION_LATEST);
    }

    AppUnitMoImpl(MoData data, FroProxy proxy, MaoFroIndicationHandler handler) throws MoNameAlreadyTakenException {
        // Recovery requires both stored attributes; the base also requires reservedBy and, when
        // the proxy is not null, froId.
        super(data, proxy, handler, MO_DATA_REVISION_LATEST, new String[] { USER_LABEL, CONNECTED_TO_SCX });
    }

    /**
     * The unit releases its slot when it goes.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        ((Reservable) getConnectedToScx(coordinator)).release(this, coordinator);
        // Runs after the slot is released. The base then refuses if this unit is itself reserved;
        // otherwise it deletes the FRO and then the MO.
        super.delete(coordinator);
    }

    public String getType() {
        return TYPE_NAME;
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return string(USER_LABEL, coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        setString(USER_LABEL, userLabel, USER_LABEL_MAX_LENGTH, coordinator);
    }

    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
        // Read from the FRO on each call; gives 0 if the FRO returns no signed integer of that
        // name.
        return froInteger(ADMINISTRATIVE_STATE, coordinator);
    }

    public void setAdministrativeState(int administrativeState, Coordinator coordinator) throws MoAccessException {
        // Validated here before anything is sent, since setFroInteger passes the value on to the
        // FRO unchecked.
        MoAttributeValidator.checkEnumAttribute(ADMINISTRATIVE_STATE, administrativeState,
                EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        setFroInteger(ADMINISTRATIVE_STATE, administrativeState, coordinator);
    }

    public ManagedObject getConnectedToScx(Coordinator coordinator) throws MoAccessException {
        return reference(CONNECTED_TO_SCX, coordinator);
    }

    public int getMaintenanceIndicator(Coordinator coordinator) throws MoAccessException {
        return froInteger(MAINTENANCE_INDICATOR, coordinator);
    }

    public Struct getOperationalProductData(Coordinator coordinator) throws MoAccessException {
        // The five FRO strings become the product data struct; any missing one reads as an empty
        // string.
        return froProductData(PRODUCT_DATA_TAGS, coordinator);
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return froInteger(OPERATIONAL_STATE, coordinator);
    }
}
