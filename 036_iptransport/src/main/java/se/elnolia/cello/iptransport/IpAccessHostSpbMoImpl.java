/*
 * Creates and serves the IpAccessHostSpb managed object under an IpSystem, the Spm-based
 * counterpart of the GPB host. create validates the attributes and builds the FRO parameters and
 * reference array. Both constructors hand these to IpAccessHostMoBase and then register the object
 * in the ServiceLocatorFacade repository under IpAccessHostSpbMo; delete removes that
 * registration. Interface 1 is the ipInterface slot paired with ipAddress, and the interface
 * actions delegate to the shared addInterface and removeInterface.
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
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An IP host on a special purpose processor (IpAccessHostSpb under IpSystem): the Spm, the two
 * interfaces and their IpAccessAutoConfigs are kept and reserved here, the rest lives in its FRO
 * (ipadm_spbhostmi), as IpAccessHostMoBase and GenericFroMo keep them. Its Spm finds it as a
 * service of type IpAccessHostSpbMo.
 */
public class IpAccessHostSpbMoImpl extends IpAccessHostMoBase implements IpAccessHostSpbMo {
    /**
     * Revision that both constructors give to the base class.
     */
    private static final int MO_DATA_REVISION_LATEST = 1000;
    /**
     * Reference names in slot order. In create only slot 1, the Spm, is filled, so the array built
     * there must follow this order.
     */
    private static final String[] REFERENCES = { AUTO_CONFIG_IDENTITY, SPM_ID,
            AUTO_CONFIG_IDENTITY2, INTERFACE2, IP_INTERFACE };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, InitialMaoContext context,
                    FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // The parent must be an IpSystem; this is checked before any attribute is read.
        checkCreate(parent, new String[] { "IpSystem" }, TYPE_NAME, moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        // spmId is mandatory. The two autoConfig identities, interface2 and ipInterface start
        // empty and are filled by the add actions.
        ManagedObject[] references = {
            null,
            MoAttributeValidator.checkAndGetReferenceAttribute(SPM_ID, attrList, true, TYPE_NAME),
            null,
            null,
            null,
        };
        // Attributes are validated and defaulted one by one. administrativeState defaults to
        // LOCKED, and the TTL and reassembly timeout are checked against their MIN and MAX
        // constants.
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter(ADMINISTRATIVE_STATE,
                MoAttributeValidator.checkAndGetEnumAttribute(ADMINISTRATIVE_STATE, attrList,
                false, EnumAdmState.LOCKED, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME)));
        params.add(new StringParameter(IP_ADDRESS,
                MoAttributeValidator.checkAndGetStringAttribute(IP_ADDRESS, attrList, false,
                IP_ADDRESS_DEFAULT, TYPE_NAME)));
        params.add(new SignedIntParameter(IP_DEFAULT_TTL,
                MoAttributeValidator.checkAndGetIntegerAttribute(IP_DEFAULT_TTL, attrList, false,
                IP_DEFAULT_TTL_DEFAULT, IP_DEFAULT_TTL_MIN, IP_DEFAULT_TTL_MAX, TYPE_NAME)));
        params.add(new StringParameter(IP_ADDRESS2,
                MoAttributeValidator.checkAndGetStringAttribute(IP_ADDRESS2, attrList, false,
                IP_ADDRESS2_DEFAULT, TYPE_NAME)));
        params.add(new SignedIntParameter(REASSEMBLY_TIMEOUT,
                MoAttributeValidator.checkAndGetIntegerAttribute(REASSEMBLY_TIMEOUT, attrList,
                false, REASSEMBLY_TIMEOUT_DEFAULT, REASSEMBLY_TIMEOUT_MIN, REASSEMBLY_TIMEOUT_MAX,
                TYPE_NAME)));
        // Cardinality against the other hosts under the parent is checked only after the
        // attributes pass, and checkOtherAttributes runs last.
        IpValidator.checkCombinedHostCardinality(parent, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new IpAccessHostSpbMoImpl(parent, moId, userLabel, references, params, coordinator,
                genericInstance,
                handler, context);
    }

    private IpAccessHostSpbMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler,
            InitialMaoContext context) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler, context);
        // Registration happens only after super returns, so the object is registered as an
        // IpAccessHostSpbMo service only once the base constructor has finished.
        ServiceLocatorFacade.getRepository().addService(this, IpAccessHostSpbMo.class, null);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public IpAccessHostSpbMoImpl(MoData data, InitialMaoContext context, FroProxy genericInstance,
            MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler, context);
        // Rebuilt objects are registered in the same way, so a host restored from stored data is
        // found just like a newly created one.
        ServiceLocatorFacade.getRepository().addService(this, IpAccessHostSpbMo.class, null);
    }

    public ManagedObject getSpmId(Coordinator coordinator) throws MoAccessException {
        return getReference(SPM_ID, coordinator);
    }

    public String getIpAddress(Coordinator coordinator) throws MoAccessException {
        return getFroString(IP_ADDRESS, IP_ADDRESS_DEFAULT, coordinator);
    }

    public void setIpAddress(String value, Coordinator coordinator) throws MoAccessException {
        setFroValue(IP_ADDRESS, value, coordinator);
    }

    /**
     * The Spm the host runs on now: the one the FRO names (activeLocation), else its own.
     */
    public ManagedObject getActiveSpmId(Coordinator coordinator) throws MoAccessException {
        // An activeLocation of 0 means none. A non-zero id is converted to an Spm, and if the
        // converter returns null the configured spmId is used instead.
        int froId = getFroInt("activeLocation", 0, coordinator);
        ManagedObject active = froId == 0 ? null
                : MaoFroTypeConverter.froId2MaoInstance("Spm", froId, coordinator);
        return active == null ? getSpmId(coordinator) : active;
    }

    /**
     * Unlike the GPB host, this returns the whole array from reservers, not just its first
     * element.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        return reservers(coordinator);
    }

    public ManagedObject getIpInterface(Coordinator coordinator) throws MoAccessException {
        return getReference(IP_INTERFACE, coordinator);
    }

    public void actionAddInterface1AutoConfigOff(ManagedObject ipInterface, String ipAddress,
            Coordinator coordinator) throws MoAccessException {
        // Interface 1 on this host uses the ipInterface slot with ipAddress and
        // autoConfigIdentity. A null identity selects the fixed-address path.
        addInterface(IP_INTERFACE, ipInterface, IP_ADDRESS, ipAddress, AUTO_CONFIG_IDENTITY, null,
                coordinator);
    }

    public void actionAddInterface1AutoConfigOn(ManagedObject ipInterface,
            ManagedObject autoConfigIdentity, Coordinator coordinator) throws MoAccessException {
        // The address is null because it comes from the autoConfig range on this path.
        addInterface(IP_INTERFACE, ipInterface, IP_ADDRESS, null, AUTO_CONFIG_IDENTITY,
                autoConfigIdentity, coordinator);
    }

    public void actionRemoveInterface1(Coordinator coordinator) throws MoAccessException {
        removeInterface(IP_INTERFACE, IP_ADDRESS, AUTO_CONFIG_IDENTITY, coordinator);
    }

    public void actionRemoveInterface2(Coordinator coordinator) throws MoAccessException {
        // Removes the slot that the base class's interface-2 add actions fill.
        removeInterface(INTERFACE2, IP_ADDRESS2, AUTO_CONFIG_IDENTITY2, coordinator);
    }

    /**
     * Overload taking an owner, which is ignored; it delegates to the main create.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, ManagedObject owner, Coordinator coordinator, InitialMaoContext context,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        return create(parent, attrList, moId, coordinator, context, genericInstance, handler);
    }

    /**
     * A host is found by its Spm as a service of type IpAccessHostSpbMo while it exists.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // The service is removed only after super.delete returns, so if the delete throws, the
        // host stays registered as a service.
        super.delete(coordinator);
        ServiceLocatorFacade.getRepository().removeService(this, IpAccessHostSpbMo.class, null);
    }
}
