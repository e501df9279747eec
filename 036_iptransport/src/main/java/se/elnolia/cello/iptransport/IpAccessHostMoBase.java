/*
 * Holds the behaviour shared by both IP access host types. Subclasses choose which reference and
 * attribute names make up each interface slot and call addInterface and removeInterface with them.
 * These methods validate the request, write the FRO attributes through genericProxyInstance, and
 * only then store or clear the references kept on the MO. Every other getter and setter forwards
 * to a named FRO attribute; range or enum checks happen here before the FRO is written, and PM
 * counters are read by name through getPmAttribute.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Collection;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.transaction.Coordinator;

/**
 * What IpAccessHostGpb and IpAccessHostSpb share: up to two IP interfaces (an IpInterface or a
 * VpnInterface) that actions add and remove, each with a fixed IP address within its subnet
 * (autoConfig off) or an address from the range of an IpAccessAutoConfig (autoConfig on). While
 * added, an interface and its IpAccessAutoConfig are reserved; the FRO gets their FRO ids.
 */
abstract class IpAccessHostMoBase extends GenericFroMo {
    /**
     * FRO attribute for the address mode, written by every add: 0 for a fixed address, 1 for an
     * address taken from an IpAccessAutoConfig.
     */
    private static final String AUTO_CONFIG = "autoConfig";
    /**
     * FRO attribute carrying the FRO id of the chosen IpAccessAutoConfig. It is sent only on the
     * autoConfig path.
     */
    private static final String AUTO_CONFIG_FRO_ID = "autoConfigFroId";
    /**
     * Address written back when an interface is removed. getIpAddress2 falls back to the same
     * value.
     */
    private static final String NO_IP_ADDRESS = "0.0.0.0";
    /**
     * ipDefaultTtl accepts 1 to 255 and is read with 64 passed as the default.
     */
    private static final int IP_DEFAULT_TTL_DEFAULT = 64;
    private static final int IP_DEFAULT_TTL_MAX = 255;
    private static final int IP_DEFAULT_TTL_MIN = 1;
    /**
     * reassemblyTimeout is in milliseconds: 1 to 120000, with 60000 as the default, which is up to
     * 120 s and 60 s by default.
     */
    private static final int REASSEMBLY_TIMEOUT_DEFAULT = 60000;
    private static final int REASSEMBLY_TIMEOUT_MAX = 120000;
    private static final int REASSEMBLY_TIMEOUT_MIN = 1;

    /**
     * Constructor for a new MO. All arguments go unchanged to GenericFroMo, and referenceNames and
     * references must match slot for slot.
     */
    protected IpAccessHostMoBase(ManagedObject parent, String type, String id, String userLabel,
            String[] referenceNames, ManagedObject[] references, Collection params,
            int revision, Coordinator coordinator, FroProxy genericProxyInstance,
            MaoFroIndicationHandler handler, InitialMaoContext context) throws MoAccessException {
        super(parent, type, id, userLabel, referenceNames, references, params, revision,
                coordinator, genericProxyInstance, handler, context);
    }

    /**
     * Constructor for an MO rebuilt from stored data, also forwarded unchanged.
     */
    protected IpAccessHostMoBase(MoData data, String[] referenceNames, int revision,
            FroProxy genericProxyInstance, MaoFroIndicationHandler handler,
            InitialMaoContext context) throws MoNameAlreadyTakenException {
        super(data, referenceNames, revision, genericProxyInstance, handler, context);
    }

    /**
     * Adds an interface: with no autoConfigIdentity the address must lie in the interface's
     * subnet, else the address comes from the IpAccessAutoConfig's range.
     */
    protected void addInterface(String interfaceName, ManagedObject ipInterface,
            String addressName, String address, String identityName,
            ManagedObject autoConfigIdentity, Coordinator coordinator) throws MoAccessException {
        // The coordinator is validated first, so nothing is read or written before the transaction
        // check passes.
        MoAttributeValidator.checkTransaction(coordinator);
        // A slot that already holds an interface is refused, so the caller must remove it first;
        // re-adding the same interface also fails.
        if (getReference(interfaceName, coordinator) != null) {
            throw new OperationNotAllowedException(interfaceName + " is already added",
                    getType());
        }
        // Only IpInterface and VpnInterfaceBuildIF objects are accepted. A null ipInterface also
        // fails here, because instanceof is false for null.
        if (!(ipInterface instanceof IpInterface || ipInterface instanceof VpnInterfaceBuildIF)) {
            throw new WrongAttributeTypeException(interfaceName, getType());
        }
        ArrayList params = new ArrayList();
        // The interface reaches the FRO by its FRO id, read through FroInfo and sent under the
        // slot's attribute name.
        params.add(new SignedIntParameter(interfaceName,
                ((FroInfo) ipInterface).getFroId(coordinator)));
        // A null autoConfigIdentity selects the fixed-address path. On that path the address must
        // be well-formed, not zero and inside the interface's subnet before it is sent with
        // autoConfig 0.
        if (autoConfigIdentity == null) {
            IpValidator.checkIpaddressFormat(address);
            IpValidator.checkForZeroIpAddress(address);
            IpValidator.validateAddressTowardsInterface(address, ipInterface, getType(),
                    coordinator);
            params.add(new StringParameter(addressName, address));
            params.add(new SignedIntParameter(AUTO_CONFIG, 0));
        } else {
            // On the autoConfig path the identity must be an IpAccessAutoConfigMo. No address is
            // sent; instead the FRO gets the identity's FRO id and autoConfig 1.
            if (!(autoConfigIdentity instanceof IpAccessAutoConfigMo)) {
                throw new WrongAttributeTypeException(identityName, getType());
            }
            params.add(new SignedIntParameter(AUTO_CONFIG_FRO_ID,
                    ((IpAccessAutoConfigMo) autoConfigIdentity).getFroId(coordinator)));
            params.add(new SignedIntParameter(AUTO_CONFIG, 1));
            // The identity reference is stored before the FRO call, while the interface reference
            // waits until after it.
            setReference(identityName, autoConfigIdentity, coordinator);
        }
        // All parameters go to the FRO in one setAttributes call on this MO's FRO id.
        genericProxyInstance.setAttributes(coordinator, getFroId(coordinator), params);
        // This runs only if setAttributes returned normally. An FRO refusal that throws therefore
        // leaves the interface slot empty, and the already-added check above still lets the caller
        // try again.
        setReference(interfaceName, ipInterface, coordinator);
    }

    /**
     * Removes an added interface; its address goes back to 0.0.0.0.
     */
    protected void removeInterface(String interfaceName, String addressName,
            String identityName, Coordinator coordinator) throws MoAccessException {
        // Same transaction check as in addInterface, done before anything else.
        MoAttributeValidator.checkTransaction(coordinator);
        // Removing an empty slot is refused rather than ignored.
        if (getReference(interfaceName, coordinator) == null) {
            throw new OperationNotAllowedException("No " + interfaceName + " is added",
                    getType());
        }
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter(interfaceName, 0));
        params.add(new StringParameter(addressName, NO_IP_ADDRESS));
        genericProxyInstance.setAttributes(coordinator, getFroId(coordinator), params);
        // References are cleared after the FRO call, the interface first and then the autoConfig
        // identity. The identity is cleared even when the interface was added with a fixed
        // address.
        setReference(interfaceName, null, coordinator);
        setReference(identityName, null, coordinator);
    }

    /**
     * Operational state, availability status and administrative state are all read from the FRO
     * with 0 passed as the default.
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return getFroInt("operationalState", 0, coordinator);
    }

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        return getFroInt("availabilityStatus", 0, coordinator);
    }

    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
        return getFroInt("administrativeState", 0, coordinator);
    }

    public void setAdministrativeState(int value,
            Coordinator coordinator) throws MoAccessException {
        // The value is checked against the administrative-state enum before the FRO sees it, so an
        // unknown value throws and nothing is written.
        MoAttributeValidator.checkEnumAttribute("administrativeState", value,
                EnumAdmStateCheck.VALUES_ARRAY, getType());
        setFroValue("administrativeState", Integer.valueOf(value), coordinator);
    }

    /**
     * addInterface writes this same FRO attribute for either interface slot.
     */
    public int getAutoConfig(Coordinator coordinator) throws MoAccessException {
        return getFroInt("autoConfig", 0, coordinator);
    }

    public ManagedObject getAutoConfigIdentity(Coordinator coordinator) throws MoAccessException {
        return getReference("autoConfigIdentity", coordinator);
    }

    public ManagedObject getAutoConfigIdentity2(Coordinator coordinator) throws MoAccessException {
        return getReference("autoConfigIdentity2", coordinator);
    }

    public String getIpAddress2(Coordinator coordinator) throws MoAccessException {
        return getFroString("ipAddress2", "0.0.0.0", coordinator);
    }

    public void setIpAddress2(String value, Coordinator coordinator) throws MoAccessException {
        setFroValue("ipAddress2", value, coordinator);
    }

    public int getIpDefaultTtl(Coordinator coordinator) throws MoAccessException {
        return getFroInt("ipDefaultTtl", IP_DEFAULT_TTL_DEFAULT, coordinator);
    }

    public void setIpDefaultTtl(int value, Coordinator coordinator) throws MoAccessException {
        // Values below 1 or above 255 throw before the FRO is written.
        MoAttributeValidator.checkIntegerAttribute("ipDefaultTtl", value, IP_DEFAULT_TTL_MIN,
                IP_DEFAULT_TTL_MAX, getType());
        setFroValue("ipDefaultTtl", Integer.valueOf(value), coordinator);
    }

    /**
     * ipReasmTimeout is reassemblyTimeout in seconds; the FRO keeps the milliseconds.
     */
    public int getIpReasmTimeout(Coordinator coordinator) throws MoAccessException {
        // Integer division truncates: 60000 ms reads as 60, and 1500 ms reads as 1.
        return getReassemblyTimeout(coordinator) / 1000;
    }

    public void setIpReasmTimeout(int value, Coordinator coordinator) throws MoAccessException {
        // Seconds are scaled to milliseconds and then checked by setReassemblyTimeout. So 60
        // stores 60000, while 0 and 121 become 0 and 121000 and are rejected.
        setReassemblyTimeout(value * 1000, coordinator);
    }

    public ManagedObject getInterface2(Coordinator coordinator) throws MoAccessException {
        return getReference("interface2", coordinator);
    }

    /**
     * Each PM counter is read from the FRO by its attribute name through getPmAttribute; the
     * counters that follow use the same pattern.
     */
    public int getPmIpInReceives(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpInReceives", coordinator);
    }

    public int getPmIpInHdrErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpInHdrErrors", coordinator);
    }

    public int getPmIpInAddrErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpInAddrErrors", coordinator);
    }

    public int getPmIpInUnknownProtos(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpInUnknownProtos", coordinator);
    }

    public int getPmIpInDiscards(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpInDiscards", coordinator);
    }

    public int getPmIpInDelivers(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpInDelivers", coordinator);
    }

    public int getPmIpOutRequests(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpOutRequests", coordinator);
    }

    public int getPmIpOutDiscards(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpOutDiscards", coordinator);
    }

    public int getPmIpReasmReqds(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpReasmReqds", coordinator);
    }

    public int getPmIpReasmOKs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpReasmOKs", coordinator);
    }

    public int getPmIpReasmFails(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpReasmFails", coordinator);
    }

    public int getPmIpFragOKs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpFragOKs", coordinator);
    }

    public int getPmIpFragFails(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpFragFails", coordinator);
    }

    public int getPmIpFragCreates(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIpFragCreates", coordinator);
    }

    public int getPmIcmpInMsgs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpInMsgs", coordinator);
    }

    public int getPmIcmpInErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpInErrors", coordinator);
    }

    public int getPmIcmpInDestUnreachs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpInDestUnreachs", coordinator);
    }

    public int getPmIcmpInTimeExcds(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpInTimeExcds", coordinator);
    }

    public int getPmIcmpInParamProbs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpInParamProbs", coordinator);
    }

    public int getPmIcmpInSrcQuenchs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpInSrcQuenchs", coordinator);
    }

    public int getPmIcmpInRedirects(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpInRedirects", coordinator);
    }

    public int getPmIcmpInEchos(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpInEchos", coordinator);
    }

    public int getPmIcmpInEchoReps(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpInEchoReps", coordinator);
    }

    public int getPmIcmpOutMsgs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpOutMsgs", coordinator);
    }

    public int getPmIcmpOutErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpOutErrors", coordinator);
    }

    public int getPmIcmpOutDestUnreachs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpOutDestUnreachs", coordinator);
    }

    public int getPmIcmpOutParmProbs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpOutParmProbs", coordinator);
    }

    public int getPmIcmpOutEchos(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpOutEchos", coordinator);
    }

    public int getPmIcmpOutEchoReps(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmIcmpOutEchoReps", coordinator);
    }

    public int getPmUdpInDatagrams(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmUdpInDatagrams", coordinator);
    }

    public int getPmUdpNoPorts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmUdpNoPorts", coordinator);
    }

    public int getPmUdpInErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmUdpInErrors", coordinator);
    }

    public int getPmUdpOutDatagrams(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute("pmUdpOutDatagrams", coordinator);
    }

    public int getReassemblyTimeout(Coordinator coordinator) throws MoAccessException {
        return getFroInt("reassemblyTimeout", REASSEMBLY_TIMEOUT_DEFAULT, coordinator);
    }

    public void setReassemblyTimeout(int value, Coordinator coordinator) throws MoAccessException {
        // This range check of 1 to 120000 ms covers both direct calls and calls from
        // setIpReasmTimeout.
        MoAttributeValidator.checkIntegerAttribute("reassemblyTimeout", value,
                REASSEMBLY_TIMEOUT_MIN, REASSEMBLY_TIMEOUT_MAX, getType());
        setFroValue("reassemblyTimeout", Integer.valueOf(value), coordinator);
    }

    public void actionAddInterface2AutoConfigOff(ManagedObject ipInterface, String ipAddress,
            Coordinator coordinator) throws MoAccessException {
        // Both host types share interface 2, so its add actions live here with the names
        // interface2, ipAddress2 and autoConfigIdentity2 fixed. Interface 1 differs: each subclass
        // picks its names.
        addInterface("interface2", ipInterface, "ipAddress2", ipAddress, "autoConfigIdentity2",
                null, coordinator);
    }

    public void actionAddInterface2AutoConfigOn(ManagedObject ipInterface,
            ManagedObject autoConfigIdentity, Coordinator coordinator) throws MoAccessException {
        // The address is null because on the autoConfig path addInterface takes no address and
        // sends the identity's FRO id instead.
        addInterface("interface2", ipInterface, "ipAddress2", null, "autoConfigIdentity2",
                autoConfigIdentity, coordinator);
    }
}
