/*
 * Implements the PiuDevice MO under a PlugInUnit. Only userLabel is stored in the MO data;
 * deviceId, administrativeState and the status attributes are read and written through the
 * device's FRO using the EquipmentMoBase helpers. create validates the operator's attributes and
 * turns them into FRO parameters that name the board's FRO, and the recovery constructor rebuilds
 * the MO from stored data. The manual restart action is forwarded to the FRO with its three
 * arguments.
 */
package se.elnolia.cello.equipment;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PiuDevice MO, a device on a board (PlugInUnit). userLabel is kept here; deviceId and the
 * states live in the device's FRO (piu_Device), created on the board's FRO.
 */
public class PiuDeviceMoImpl extends EquipmentMoBase implements PiuDeviceMo {

    /**
     * Handed to EquipmentMoBase by both the creating and the recovering constructor.
     */
    private static final int MO_DATA_REVISION_LATEST = 9000;
    /**
     * The action code that froAction sends for actionManualRestart.
     */
    private static final int ACTION_MANUAL_RESTART = 1;

    static ManagedObject create(ManagedObject parent, AttrList attrList, String moId, ManagedObject relatedMo,
            FroProxy proxy, MaoFroIndicationHandler handler, Coordinator coordinator) throws MoAccessException {
        // All checks run before anything is built, so a rejected attribute leaves no MO or FRO
        // behind.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(parent, "PlugInUnit");
        // userLabel and administrativeState are given their defaults here, USER_LABEL_DEFAULT and
        // UNLOCKED, and deviceId is range-checked between DEVICE_ID_MIN and DEVICE_ID_MAX.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        int deviceId = MoAttributeValidator.checkAndGetIntegerAttribute(DEVICE_ID, attrList, true, 0, DEVICE_ID_MIN,
                DEVICE_ID_MAX, TYPE_NAME);
        int admState = MoAttributeValidator.checkAndGetEnumAttribute(ADMINISTRATIVE_STATE, attrList, false,
                EnumAdmState.UNLOCKED, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        ArrayList params = new ArrayList();
        // The cast relies on checkParent having accepted only a PlugInUnit. The board's resource
        // id names the FRO on which the device FRO is created.
        params.add(new SignedIntParameter("piuFroId", ((PlugInUnitMaoi) parent).getResourceId(coordinator)));
        params.add(new SignedIntParameter(DEVICE_ID, deviceId));
        params.add(new SignedIntParameter(ADMINISTRATIVE_STATE, admState));
        // Only userLabel goes into the MO data; the three parameters go to the FRO.
        return new PiuDeviceMoImpl(parent, moId, userLabel, params, proxy, handler, coordinator);
    }

    private PiuDeviceMoImpl(ManagedObject parent, String moId, String userLabel, ArrayList params, FroProxy proxy,
            MaoFroIndicationHandler handler, Coordinator coordinator) throws MoAccessException {
        super(parent, TYPE_NAME, moId, coordinator, new Attribute[] { new StringAttribute(USER_LABEL, true,
                userLabel) }, params, proxy, handler, MO_DATA_REVISION_LATEST);
    }

    PiuDeviceMoImpl(MoData data, FroProxy proxy, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        // Only userLabel is asserted in recovered data, because the other attributes are held by
        // the FRO.
        super(data, proxy, handler, MO_DATA_REVISION_LATEST, new String[] { USER_LABEL });
    }

    public String getType() {
        return TYPE_NAME;
    }

    public int getAdministrativeState(Coordinator trans) throws MoAccessException {
        return froInteger(ADMINISTRATIVE_STATE, trans);
    }

    public void setAdministrativeState(int value, Coordinator trans) throws MoAccessException {
        MoAttributeValidator.checkEnumAttribute(ADMINISTRATIVE_STATE, value, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        // The value is validated before the FRO is touched, so an out-of-range state never reaches
        // it.
        setFroInteger(ADMINISTRATIVE_STATE, value, trans);
    }

    public int getAvailabilityStatus(Coordinator trans) throws MoAccessException {
        return froInteger(AVAILABILITY_STATUS, trans);
    }

    public int getOperationalState(Coordinator trans) throws MoAccessException {
        return froInteger(OPERATIONAL_STATE, trans);
    }

    public String getUserLabel(Coordinator trans) throws MoAccessException {
        return string(USER_LABEL, trans);
    }

    public void setUserLabel(String value, Coordinator trans) throws MoAccessException {
        setString(USER_LABEL, value, USER_LABEL_MAX_LENGTH, trans);
    }

    /**
     * deviceId is fixed at creation; it has no setter and is always read back from the FRO.
     */
    public int getDeviceId(Coordinator trans) throws MoAccessException {
        return froInteger(DEVICE_ID, trans);
    }

    public void actionManualRestart(int force, int level, String reason, Coordinator trans) throws MoAccessException {
        // The parameters go to the FRO in the order force, level, reason, each under its own name.
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter("force", force));
        params.add(new SignedIntParameter("level", level));
        params.add(new StringParameter("reason", reason));
        froAction(ACTION_MANUAL_RESTART, params, trans);
    }
}
