/*
 * Ties each Fan MO to an XP FRO on its subrack's FRO. create checks the attributes, asks
 * OsaXpMgmntProxy to make the FRO, stores the returned FRO id as resourceId and then pushes the
 * alarm limits to it. Each later read of a state, address, limit, LED or product field sends a
 * fresh get-attributes request keyed by that id, and writes of the administrative state or the
 * limits go to the FRO instead of being stored. Both constructors register the MO with the proxy
 * for the FRO's notifications, and delete removes the FRO before deregistering and dropping the
 * MO. Replies from the create, delete, set and get-attributes requests pass through checkResult,
 * which turns a missing reply or a non-OK result code into an exception.
 */
package se.elnolia.cello.equipment;

import enea.ose.system.Signal;

import se.elnolia.cello.equipment.fropxy.OsaXpCreateCfm;
import se.elnolia.cello.equipment.fropxy.OsaXpDeleteCfm;
import se.elnolia.cello.equipment.fropxy.OsaXpGetAttributesRsp;
import se.elnolia.cello.equipment.fropxy.OsaXpMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaXpSetAdmStateCfm;
import se.elnolia.cello.equipment.fropxy.OsaXpSetAttributesCfm;
import se.elnolia.cello.equipment.suaccess.FanMoSU_Access;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Fan MO: a fan of a subrack, an auxiliary processor (XP) FRO on the subrack's FRO, reached
 * through OsaXpMgmntProxy. userLabel, piuType, the active SwAllocation, the SCU slots it is
 * connected to and the XP FRO's id are kept here; the states, address, number, position, LED,
 * alarm limits and product data live in the FRO. The XP's alarm indications raise the Fan
 * contact fault on the MO.
 */
public class FanMoImpl extends EquipmentMoBase implements FanMo, FanMoSU_Access {

    /**
     * Data revision handed to both constructors, for new and recovered MO data alike.
     */
    private static final int MO_DATA_REVISION_LATEST = 9000;
    /**
     * Name of the stored attribute that holds the XP FRO id, which addresses every proxy request.
     */
    private static final String RESOURCE_ID = "resourceId";
    /**
     * Reported by getSupportedVersions.
     */
    private static final String[] SUPPORTED_VERSIONS = { "SU_1" };

    /**
     * One proxy shared by all Fan MOs; it sends the XP requests, and each Fan registers with it
     * for its FRO's notifications.
     */
    private static final OsaXpMgmntProxy roProxy = OsaXpMgmntProxy.instance();

    static ManagedObject create(ManagedObject parent, AttrList attrList, String moId, Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        // The parent must be a Subrack, because the XP FRO is created on the subrack's FRO id.
        MoAttributeValidator.checkParent(parent, "Subrack");
        // Each omitted optional attribute takes its default. The temperature limits are range
        // checked here but reach the FRO only after the MO exists.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        int admState = MoAttributeValidator.checkAndGetEnumAttribute(ADMINISTRATIVE_STATE, attrList, false,
                EnumAdmState.UNLOCKED, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        int hdlcAddress = MoAttributeValidator.checkAndGetIntegerAttribute(HDLC_ADDRESS, attrList, false,
                HDLC_ADDRESS_DEFAULT, HDLC_ADDRESS_MIN, HDLC_ADDRESS_MAX, TYPE_NAME);
        int critical = MoAttributeValidator.checkAndGetIntegerAttribute(CRITICAL_AIR_TEMP_ALARM_LIMIT, attrList,
                false, CRITICAL_AIR_TEMP_ALARM_LIMIT_DEFAULT, CRITICAL_AIR_TEMP_ALARM_LIMIT_MIN,
                CRITICAL_AIR_TEMP_ALARM_LIMIT_MAX, TYPE_NAME);
        int high = MoAttributeValidator.checkAndGetIntegerAttribute(HIGH_AIR_TEMP_ALARM_LIMIT, attrList, false,
                HIGH_AIR_TEMP_ALARM_LIMIT_DEFAULT, HIGH_AIR_TEMP_ALARM_LIMIT_MIN, HIGH_AIR_TEMP_ALARM_LIMIT_MAX,
                TYPE_NAME);
        ManagedObject piuType = MoAttributeValidator.checkAndGetReferenceAttribute2(PIU_TYPE, attrList, false,
                new String[] { "PiuType" }, TYPE_NAME);
        // Rejects any attribute not read above, before anything is sent to the FRO.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        // The subrack's resource id comes back as an object, so intValue unboxes it for the
        // request.
        int subrackFroId = ((SubrackMoImpl) parent).getResourceId(coordinator).intValue();
        OsaXpCreateCfm cfm = roProxy.sendOsaXpCreateReq(coordinator.getTransactionID(), subrackFroId, hdlcAddress,
                admState);
        // A null reply throws inside checkResult before cfm.getFroId is reached below, so the 0
        // passed for that case is never compared.
        checkResult(cfm, cfm == null ? 0 : cfm.getResult(), "XP FRO create");
        // resourceId takes the FRO id just returned. activeSwAllocation starts with no reference,
        // and connectedToScu starts with no members.
        FanMoImpl fan = new FanMoImpl(parent, moId, new Attribute[] { new IntegerAttribute(RESOURCE_ID, false,
                cfm.getFroId()), new StringAttribute(USER_LABEL, true, userLabel),
                new ReferenceAttribute(PIU_TYPE, true, piuType), new ReferenceAttribute(ACTIVE_SW_ALLOCATION, true),
                new SequenceAttribute(CONNECTED_TO_SCU, false) }, coordinator);
        // Runs after construction because setAlarmLimits reads resourceId and takes write access
        // on the MO's data. Both limits, defaults included, go to the FRO in one request.
        fan.setAlarmLimits(critical, high, coordinator);
        return fan;
    }

    private FanMoImpl(ManagedObject parent, String moId, Attribute[] attributes, Coordinator coordinator)
            throws MoAccessException {
        super(parent, TYPE_NAME, moId, coordinator, attributes, null, null, null, MO_DATA_REVISION_LATEST);
        // Registers with the FRO id just stored, so the XP's indications reach this MO from
        // creation on.
        roProxy.registerForNotifications(coordinator, this, integer(RESOURCE_ID, coordinator));
    }

    FanMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data, null, null, MO_DATA_REVISION_LATEST, new String[] { RESOURCE_ID, USER_LABEL, PIU_TYPE,
                ACTIVE_SW_ALLOCATION, CONNECTED_TO_SCU });
        // During recovery there is no transaction, so null goes both to the registration and to
        // getValue, and the FRO id is read straight from the stored data.
        roProxy.registerForNotifications(null, this, ((IntegerAttribute) data.getAttribute(RESOURCE_ID)).getValue(null));
    }

    /**
     * The XP FRO goes first, then the MO and its data.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // Read before the delete request, since the id is needed both for the request and for
        // deregistering.
        int froId = integer(RESOURCE_ID, coordinator);
        OsaXpDeleteCfm cfm = roProxy.sendOsaXpDeleteReq(coordinator.getTransactionID(), froId);
        // If the FRO delete fails, this throws and leaves the MO, its data and its notification
        // registration in place.
        checkResult(cfm, cfm == null ? 0 : cfm.getResult(), "XP FRO delete");
        roProxy.deregisterForNotifications(coordinator, froId);
        super.delete(coordinator);
    }

    public String getType() {
        return TYPE_NAME;
    }

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    public ManagedObject getActiveSwAllocation(Coordinator coordinator) throws MoAccessException {
        return reference(ACTIVE_SW_ALLOCATION, coordinator);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return string(USER_LABEL, coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        setString(USER_LABEL, userLabel, USER_LABEL_MAX_LENGTH, coordinator);
    }

    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
        // Not stored in the MO: each call makes a full get-attributes request to the FRO and picks
        // one field.
        return getXpAttributes(coordinator).getAdministrativeState();
    }

    public void setAdministrativeState(int administrativeState, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkEnumAttribute(ADMINISTRATIVE_STATE, administrativeState,
                EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        // Joins the transaction with write access before the request. The new state is held only
        // by the FRO, which getAdministrativeState reads it back from.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        OsaXpSetAdmStateCfm cfm = roProxy.sendOsaXpSetAdmStateReq(coordinator.getTransactionID(),
                integer(RESOURCE_ID, coordinator), administrativeState);
        checkResult(cfm, cfm == null ? 0 : cfm.getResult(), "XP FRO set administrativeState");
    }

    public ManagedObject[] getConnectedToScu(Coordinator coordinator) throws MoAccessException {
        return references(CONNECTED_TO_SCU, coordinator);
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return getXpAttributes(coordinator).getOperationalState();
    }

    public ManagedObject getPiuType(Coordinator coordinator) throws MoAccessException {
        return reference(PIU_TYPE, coordinator);
    }

    public void setPiuType(ManagedObject piuType, Coordinator coordinator) throws MoAccessException {
        setReference(PIU_TYPE, piuType, coordinator);
    }

    public int getHdlcAddress(Coordinator coordinator) throws MoAccessException {
        return getXpAttributes(coordinator).getHdlcAddress();
    }

    public Struct getOperationalProductData(Coordinator coordinator) throws MoAccessException {
        OsaXpGetAttributesRsp rsp = getXpAttributes(coordinator);
        // One request serves all five fields. The values are positional, so their order has to
        // match PRODUCT_DATA_NAMES.
        return new StructImpl(PRODUCT_DATA_NAMES, new Object[] { rsp.getProductName(), rsp.getProductNumber(),
                rsp.getProductRevision(), rsp.getSerialNumber(), rsp.getProductionDate() });
    }

    public int getCriticalAirTempAlarmLimit(Coordinator coordinator) throws MoAccessException {
        return getXpAttributes(coordinator).getCriticalAirTempAlarmLimit();
    }

    public void setCriticalAirTempAlarmLimit(int value, Coordinator coordinator) throws MoAccessException {
        // The FRO takes both limits at once, so the current high limit is first read back from the
        // FRO and then resent unchanged. For example, setting critical to 60 while the FRO holds a
        // high limit of 50 sends (60, 50).
        setAlarmLimits(value, getHighAirTempAlarmLimit(coordinator), coordinator);
    }

    public int getHighAirTempAlarmLimit(Coordinator coordinator) throws MoAccessException {
        return getXpAttributes(coordinator).getHighAirTempAlarmLimit();
    }

    public void setHighAirTempAlarmLimit(int value, Coordinator coordinator) throws MoAccessException {
        // The same pattern as the critical setter: the current critical limit is fetched and sent
        // together with the new high limit.
        setAlarmLimits(getCriticalAirTempAlarmLimit(coordinator), value, coordinator);
    }

    public int getYellowLed(Coordinator coordinator) throws MoAccessException {
        return getXpAttributes(coordinator).getYellowLed();
    }

    public boolean getAlarmLimitsSupported(Coordinator coordinator) throws MoAccessException {
        // The FRO gives an integer flag, and any non-zero value counts as supported.
        return getXpAttributes(coordinator).getAlarmLimitsSupported() != 0;
    }

    public int getFanNumber(Coordinator coordinator) throws MoAccessException {
        return getXpAttributes(coordinator).getFanNumber();
    }

    public String getFanPosition(Coordinator coordinator) throws MoAccessException {
        return getXpAttributes(coordinator).getFanPosition();
    }

    public void actionRestartFan(int cause, Coordinator coordinator) throws MoAccessException {
        // Only read access is taken, and the restart request carries no transaction id; only its
        // boolean result is checked.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // A false from the proxy is reported as an unreachable FRO, not as a failed request.
        if (!roProxy.sendOsaXpRestartReq(integer(RESOURCE_ID, coordinator), cause)) {
            throw new FroNotAccessibleException(TYPE_NAME, "Fan fRo is not accessible.");
        }
    }

    /**
     * Both limits are range checked before write access is taken, so an out-of-range value fails
     * without touching the transaction or the FRO.
     */
    private void setAlarmLimits(int critical, int high, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkIntegerAttribute(CRITICAL_AIR_TEMP_ALARM_LIMIT, critical,
                CRITICAL_AIR_TEMP_ALARM_LIMIT_MIN, CRITICAL_AIR_TEMP_ALARM_LIMIT_MAX, TYPE_NAME);
        MoAttributeValidator.checkIntegerAttribute(HIGH_AIR_TEMP_ALARM_LIMIT, high, HIGH_AIR_TEMP_ALARM_LIMIT_MIN,
                HIGH_AIR_TEMP_ALARM_LIMIT_MAX, TYPE_NAME);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        OsaXpSetAttributesCfm cfm = roProxy.sendOsaXpSetAttributesReq(coordinator.getTransactionID(),
                integer(RESOURCE_ID, coordinator), critical, high);
        checkResult(cfm, cfm == null ? 0 : cfm.getResult(), "XP FRO set attributes");
    }

    private OsaXpGetAttributesRsp getXpAttributes(Coordinator coordinator) throws MoAccessException {
        // The transaction id comes from MoAttributeValidator.getTransactionId rather than from the
        // coordinator directly, and no access is taken on the MO's data.
        OsaXpGetAttributesRsp rsp = roProxy.sendOsaXpGetAttributesReq(MoAttributeValidator.getTransactionId(coordinator),
                integer(RESOURCE_ID, coordinator));
        checkResult(rsp, rsp == null ? 0 : rsp.getResult(), "XP FRO get attributes");
        return rsp;
    }

    /**
     * A missing reply means the FRO could not be reached. Any code other than XP_RSP_OK becomes a
     * FroRequestFailedException that carries the request's name, the proxy's text for the code and
     * the code itself.
     */
    private static void checkResult(Signal response, int result, String request) throws MoAccessException {
        if (response == null) {
            throw new FroNotAccessibleException(TYPE_NAME, "Fan fRo is not accessible.");
        }
        if (result != OsaXpMgmntProxy.XP_RSP_OK) {
            throw new FroRequestFailedException(TYPE_NAME, request, roProxy.getResultMsg(result), result);
        }
    }
}
