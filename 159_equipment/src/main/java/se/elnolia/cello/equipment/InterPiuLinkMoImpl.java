/*
 * An InterPiuLink joins two Slot MOs. create reads both slot references, turns the slots' FRO ids
 * and the administrative state into FRO parameters, builds the MO with them and only then reserves
 * the two slots for the link. The states are read and written through froInteger and
 * setFroInteger, while userLabel and the slot references are kept in the MO's data. delete
 * releases both slots before the base delete runs.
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
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The InterPiuLink MO: a link between the boards of two slots, which it reserves. userLabel and
 * the two slots are kept here; the states live in the link's FRO (osa_interPiuLink_mi), created
 * on the two slot FROs.
 */
public class InterPiuLinkMoImpl extends EquipmentMoBase implements InterPiuLinkMo {

    /**
     * Data revision handed to both constructors.
     */
    private static final int MO_DATA_REVISION_LATEST = 9000;

    static ManagedObject create(ManagedObject parent, AttrList attrList, String moId, FroProxy proxy,
            MaoFroIndicationHandler handler, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        // Links hang directly under Equipment.
        MoAttributeValidator.checkParent(parent, "Equipment");
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // Only Slot MOs are accepted for either end of the link.
        ManagedObject primary = MoAttributeValidator.checkAndGetReferenceAttribute2(PRIMARY_PIU_SLOT, attrList, true,
                new String[] { "Slot" }, TYPE_NAME);
        ManagedObject secondary = MoAttributeValidator.checkAndGetReferenceAttribute2(SECONDARY_PIU_SLOT, attrList,
                true, new String[] { "Slot" }, TYPE_NAME);
        int admState = MoAttributeValidator.checkAndGetEnumAttribute(ADMINISTRATIVE_STATE, attrList, false,
                EnumAdmState.UNLOCKED, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        // The FRO parameters carry the two slots' resource ids, not the MO references, plus the
        // administrative state, under the names given here.
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter("primarySlotFroId", ((SlotMoImpl) primary).getResourceId(coordinator)));
        params.add(new SignedIntParameter("secondarySlotFroId", ((SlotMoImpl) secondary).getResourceId(coordinator)));
        params.add(new SignedIntParameter(ADMINISTRATIVE_STATE, admState));
        // The slots are reserved only after the MO is built, so a failed construction leaves no
        // reservation behind. Both slots must be Reservable for the casts below to hold.
        InterPiuLinkMoImpl link = new InterPiuLinkMoImpl(parent, moId, new Attribute[] {
                new StringAttribute(USER_LABEL, true, userLabel), new ReferenceAttribute(PRIMARY_PIU_SLOT, false,
                        primary), new ReferenceAttribute(SECONDARY_PIU_SLOT, false, secondary) }, params, proxy,
                handler, coordinator);
        ((Reservable) primary).reserve(link, coordinator);
        ((Reservable) secondary).reserve(link, coordinator);
        // By this point the link holds a reservation on each slot, which delete gives back.
        return link;
    }

    private InterPiuLinkMoImpl(ManagedObject parent, String moId, Attribute[] attributes, ArrayList params,
            FroProxy proxy, MaoFroIndicationHandler handler, Coordinator coordinator) throws MoAccessException {
        // The parameters, proxy and handler go to EquipmentMoBase together with the attributes;
        // unlike the Fan and GeneralProcessorUnit MOs, this one passes non-null FRO arguments.
        super(parent, TYPE_NAME, moId, coordinator, attributes, params, proxy, handler, MO_DATA_REVISION_LATEST);
    }

    InterPiuLinkMoImpl(MoData data, FroProxy proxy, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        // Recovery passes the same proxy and handler and names the three attributes that create
        // stores.
        super(data, proxy, handler, MO_DATA_REVISION_LATEST, new String[] { USER_LABEL, PRIMARY_PIU_SLOT,
                SECONDARY_PIU_SLOT });
    }

    /**
     * The link releases its two slots when it goes.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        ((Reservable) getPrimaryPiuSlot(coordinator)).release(this, coordinator);
        ((Reservable) getSecondaryPiuSlot(coordinator)).release(this, coordinator);
        // Runs after both releases, while the slot references are still readable. If a release
        // throws, the MO is not deleted.
        super.delete(coordinator);
    }

    public String getType() {
        return TYPE_NAME;
    }

    public int getAvailabilityStatus(Coordinator trans) throws MoAccessException {
        // Read through froInteger on each call, like the operational and administrative states.
        return froInteger(AVAILABILITY_STATUS, trans);
    }

    public int getOperationalState(Coordinator trans) throws MoAccessException {
        return froInteger(OPERATIONAL_STATE, trans);
    }

    public ManagedObject getPrimaryPiuSlot(Coordinator trans) throws MoAccessException {
        return reference(PRIMARY_PIU_SLOT, trans);
    }

    public ManagedObject getSecondaryPiuSlot(Coordinator trans) throws MoAccessException {
        return reference(SECONDARY_PIU_SLOT, trans);
    }

    public String getUserLabel(Coordinator trans) throws MoAccessException {
        return string(USER_LABEL, trans);
    }

    public void setUserLabel(String value, Coordinator trans) throws MoAccessException {
        setString(USER_LABEL, value, USER_LABEL_MAX_LENGTH, trans);
    }

    public int getAdministrativeState(Coordinator trans) throws MoAccessException {
        return froInteger(ADMINISTRATIVE_STATE, trans);
    }

    public void setAdministrativeState(int value, Coordinator trans) throws MoAccessException {
        MoAttributeValidator.checkEnumAttribute(ADMINISTRATIVE_STATE, value, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        // The value is checked against the allowed administrative states before setFroInteger
        // sends it on.
        setFroInteger(ADMINISTRATIVE_STATE, value, trans);
    }
}
