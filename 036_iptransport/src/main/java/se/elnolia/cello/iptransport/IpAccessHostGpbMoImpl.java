/*
 * Creates and serves the IpAccessHostGpb managed object under an IpSystem. create validates the
 * attribute list, builds the FRO parameters and the reference array, and hands both to
 * IpAccessHostMoBase, which GenericFroMo backs; the stored-data constructor rebuilds the same
 * object. After that, getters and setters either read references kept on the MO or forward to FRO
 * attributes. The interface-1 actions pass this host's own attribute names to the shared
 * addInterface and removeInterface in the base class.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An IP host on a general processor unit (IpAccessHostGpb under IpSystem): the unit, the two
 * interfaces and their IpAccessAutoConfigs are kept and reserved here, the rest lives in its FRO
 * (ipadm_gpbhostmi), as IpAccessHostMoBase and GenericFroMo keep them.
 */
public class IpAccessHostGpbMoImpl extends IpAccessHostMoBase implements IpAccessHostGpbMo {
    /**
     * Data revision that both constructors give to the base class, so a newly created object and
     * one rebuilt from stored data carry the same revision.
     */
    private static final int MO_DATA_REVISION_LATEST = 1000;
    /**
     * Reference names in slot order. The references array built in create must line up with this
     * array: slot 0 is the GeneralProcessorUnit, and the autoConfig identities and interfaces stay
     * empty until an add action fills them.
     */
    private static final String[] REFERENCES = { GENERAL_PROCESSOR_UNIT_ID, AUTO_CONFIG_IDENTITY,
            AUTO_CONFIG_IDENTITY2, INTERFACE1, INTERFACE2 };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // The parent must be an IpSystem, and the id is checked for this type before any attribute
        // is read.
        checkCreate(parent, new String[] { "IpSystem" }, TYPE_NAME, moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        // Only the processor unit is mandatory at creation (the true flag). The other four slots
        // stay null because interfaces and autoConfig identities are added later by the actions.
        ManagedObject[] references = {
            MoAttributeValidator.checkAndGetReferenceAttribute(GENERAL_PROCESSOR_UNIT_ID,
                    attrList, true, TYPE_NAME),
            null,
            null,
            null,
            null,
        };
        // Each parameter is validated and defaulted when absent. administrativeState defaults to
        // LOCKED, and the TTL and reassembly timeout are checked against their MIN and MAX
        // constants.
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter(ADMINISTRATIVE_STATE,
                MoAttributeValidator.checkAndGetEnumAttribute(ADMINISTRATIVE_STATE, attrList,
                false, EnumAdmState.LOCKED, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME)));
        params.add(new StringParameter(IP_ADDRESS1,
                MoAttributeValidator.checkAndGetStringAttribute(IP_ADDRESS1, attrList, false,
                IP_ADDRESS1_DEFAULT, TYPE_NAME)));
        params.add(new StringParameter(IP_ADDRESS2,
                MoAttributeValidator.checkAndGetStringAttribute(IP_ADDRESS2, attrList, false,
                IP_ADDRESS2_DEFAULT, TYPE_NAME)));
        params.add(new SignedIntParameter(IP_DEFAULT_TTL,
                MoAttributeValidator.checkAndGetIntegerAttribute(IP_DEFAULT_TTL, attrList, false,
                IP_DEFAULT_TTL_DEFAULT, IP_DEFAULT_TTL_MIN, IP_DEFAULT_TTL_MAX, TYPE_NAME)));
        params.add(new SignedIntParameter(REASSEMBLY_TIMEOUT,
                MoAttributeValidator.checkAndGetIntegerAttribute(REASSEMBLY_TIMEOUT, attrList,
                false, REASSEMBLY_TIMEOUT_DEFAULT, REASSEMBLY_TIMEOUT_MIN, REASSEMBLY_TIMEOUT_MAX,
                TYPE_NAME)));
        // Host cardinality under the parent is checked only after every attribute has passed.
        // checkOtherAttributes runs last, once each known attribute has been read from attrList.
        IpValidator.checkCombinedHostCardinality(parent, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new IpAccessHostGpbMoImpl(parent, moId, userLabel, references, params, coordinator,
                genericInstance,
                handler);
    }

    private IpAccessHostGpbMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler, null);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public IpAccessHostGpbMoImpl(MoData data, FroProxy genericInstance,
            MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler, null);
    }

    /**
     * Gives a single reserver: null when the reservers array is empty, otherwise its first
     * element, so any further reservers are not shown.
     */
    public ManagedObject getReservedBy(Coordinator coordinator) throws MoAccessException {
        ManagedObject[] reservers = reservers(coordinator);
        return reservers.length == 0 ? null : reservers[0];
    }

    public ManagedObject getGeneralProcessorUnitId(Coordinator coordinator)
            throws MoAccessException {
        return getReference(GENERAL_PROCESSOR_UNIT_ID, coordinator);
    }

    public String getIpAddress1(Coordinator coordinator) throws MoAccessException {
        return getFroString(IP_ADDRESS1, IP_ADDRESS1_DEFAULT, coordinator);
    }

    public void setIpAddress1(String value, Coordinator coordinator) throws MoAccessException {
        setFroValue(IP_ADDRESS1, value, coordinator);
    }

    public ManagedObject getInterface1(Coordinator coordinator) throws MoAccessException {
        return getReference(INTERFACE1, coordinator);
    }

    /**
     * The GeneralProcessorUnit the host runs on now: the one the FRO names (activeLocation),
             else its own.
     */
    public ManagedObject getActiveGpuId(Coordinator coordinator) throws MoAccessException {
        // An activeLocation of 0 is taken as no active unit and skips the conversion. A non-zero
        // FRO id for which the converter returns null also falls back to the configured unit.
        int froId = getFroInt("activeLocation", 0, coordinator);
        ManagedObject active = froId == 0 ? null
                : MaoFroTypeConverter.froId2MaoInstance("GeneralProcessorUnit", froId, coordinator);
        return active == null ? getGeneralProcessorUnitId(coordinator) : active;
    }

    public void actionAddInterface1AutoConfigOff(ManagedObject ipInterface, String ipAddress,
            Coordinator coordinator) throws MoAccessException {
        // Interface 1 on this host pairs interface1 with ipAddress1 and autoConfigIdentity.
        // Passing a null identity selects the fixed-address path in addInterface.
        addInterface("interface1", ipInterface, IP_ADDRESS1, ipAddress, AUTO_CONFIG_IDENTITY,
                null, coordinator);
    }

    public void actionAddInterface1AutoConfigOn(ManagedObject ipInterface,
            ManagedObject autoConfigIdentity, Coordinator coordinator) throws MoAccessException {
        // The address is null here because it then comes from the autoConfig range, and
        // addInterface does not read it on this path.
        addInterface("interface1", ipInterface, IP_ADDRESS1, null, AUTO_CONFIG_IDENTITY,
                autoConfigIdentity, coordinator);
    }

    public void actionRemoveInterface1(Coordinator coordinator) throws MoAccessException {
        removeInterface("interface1", IP_ADDRESS1, AUTO_CONFIG_IDENTITY, coordinator);
    }

    public void actionRemoveInterface2(Coordinator coordinator) throws MoAccessException {
        // Removes the slot that the base class's actionAddInterface2 methods fill, and clears
        // autoConfigIdentity2 with it.
        removeInterface(INTERFACE2, IP_ADDRESS2, AUTO_CONFIG_IDENTITY2, coordinator);
    }
}
