/*
 * Implements the Cbu MO, which has no FRO of its own. It passes a null proxy, null FRO parameters
 * and a null indication handler to EquipmentMoBase, so only userLabel and the reservation list
 * live in MoData. The operational state and both availability statuses are read from the parent
 * PlugInUnit on each call. create accepts only a PlugInUnit parent, which is what lets the casts
 * in those getters hold.
 */
package se.elnolia.cello.equipment;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Cbu MO: the control base unit of a board (PlugInUnit), whose exchange terminal and timing
 * unit parts share the board. userLabel is kept here; the operational state and the availability
 * of both parts are the board's.
 */
public class CbuMoImpl extends EquipmentMoBase implements CbuMo {

    private static final int MO_DATA_REVISION_LATEST = 9000;

    static ManagedObject create(ManagedObject parent, AttrList attrList, String moId, Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(parent, "PlugInUnit");
        // userLabel is optional; without it USER_LABEL_DEFAULT is stored.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new CbuMoImpl(parent, moId, userLabel, coordinator);
    }

    private CbuMoImpl(ManagedObject parent, String moId, String userLabel, Coordinator coordinator)
            throws MoAccessException {
        // With no proxy, the base creates no FRO and registers for no indications.
        super(parent, TYPE_NAME, moId, coordinator, new Attribute[] { new StringAttribute(USER_LABEL, true,
                userLabel) }, null, null, null, MO_DATA_REVISION_LATEST);
    }

    CbuMoImpl(MoData data) throws MoNameAlreadyTakenException {
        // Recovery checks only the revision, userLabel and reservedBy; with a null proxy, froId is
        // not required.
        super(data, null, null, MO_DATA_REVISION_LATEST, new String[] { USER_LABEL });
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

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return ((PlugInUnitMoImpl) getParent()).getOperationalState(coordinator);
    }

    public int getAvailabilityStatusEt(Coordinator coordinator) throws MoAccessException {
        // The exchange terminal and timing unit getters both read the same PlugInUnit availability
        // status.
        return ((PlugInUnitMoImpl) getParent()).getAvailabilityStatus(coordinator);
    }

    public int getAvailabilityStatusTu(Coordinator coordinator) throws MoAccessException {
        return ((PlugInUnitMoImpl) getParent()).getAvailabilityStatus(coordinator);
    }
}
