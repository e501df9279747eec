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
import se.elnolia.cello.transaction.Coordinator;

/**
 * An IP host on a general processor unit (IpAccessHostGpb under IpSystem): the unit, the two
 * interfaces and their IpAccessAutoConfigs are kept and reserved here, the rest lives in its FRO
 * (ipadm_gpbhostmi), as IpAccessHostMoBase and GenericFroMo keep them.
 */
public class IpAccessHostGpbMoImpl extends IpAccessHostMoBase implements IpAccessHostGpbMo {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    private static final String[] REFERENCES = { GENERAL_PROCESSOR_UNIT_ID, AUTO_CONFIG_IDENTITY, AUTO_CONFIG_IDENTITY2, INTERFACE1, INTERFACE2 };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        checkCreate(parent, new String[] { "IpSystem" }, TYPE_NAME, moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        ManagedObject[] references = {
            MoAttributeValidator.checkAndGetReferenceAttribute(GENERAL_PROCESSOR_UNIT_ID, attrList, true, TYPE_NAME),
            null,
            null,
            null,
            null,
        };
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter(ADMINISTRATIVE_STATE, MoAttributeValidator.checkAndGetIntegerAttribute(ADMINISTRATIVE_STATE, attrList, false, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, TYPE_NAME)));
        params.add(new StringParameter(IP_ADDRESS1, MoAttributeValidator.checkAndGetStringAttribute(IP_ADDRESS1, attrList, false, IP_ADDRESS1_DEFAULT, TYPE_NAME)));
        params.add(new StringParameter(IP_ADDRESS2, MoAttributeValidator.checkAndGetStringAttribute(IP_ADDRESS2, attrList, false, IP_ADDRESS2_DEFAULT, TYPE_NAME)));
        params.add(new SignedIntParameter(IP_DEFAULT_TTL, MoAttributeValidator.checkAndGetIntegerAttribute(IP_DEFAULT_TTL, attrList, false, IP_DEFAULT_TTL_DEFAULT, IP_DEFAULT_TTL_MIN, IP_DEFAULT_TTL_MAX, TYPE_NAME)));
        params.add(new SignedIntParameter(REASSEMBLY_TIMEOUT, MoAttributeValidator.checkAndGetIntegerAttribute(REASSEMBLY_TIMEOUT, attrList, false, REASSEMBLY_TIMEOUT_DEFAULT, REASSEMBLY_TIMEOUT_MIN, REASSEMBLY_TIMEOUT_MAX, TYPE_NAME)));
        IpValidator.checkCombinedHostCardinality(parent, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new IpAccessHostGpbMoImpl(parent, moId, userLabel, references, params, coordinator, genericInstance,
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
    public IpAccessHostGpbMoImpl(MoData data, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler, null);
    }

    public ManagedObject getReservedBy(Coordinator coordinator) throws MoAccessException {
        ManagedObject[] reservers = reservers(coordinator);
        return reservers.length == 0 ? null : reservers[0];
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return getFroInt(OPERATIONAL_STATE, 0, coordinator);
    }

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        return getFroInt(AVAILABILITY_STATUS, 0, coordinator);
    }

    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
        return getFroInt(ADMINISTRATIVE_STATE, 0, coordinator);
    }

    public void setAdministrativeState(int value, Coordinator coordinator) throws MoAccessException {
        setFroValue(ADMINISTRATIVE_STATE, Integer.valueOf(value), coordinator);
    }

    public ManagedObject getGeneralProcessorUnitId(Coordinator coordinator) throws MoAccessException {
        return getReference(GENERAL_PROCESSOR_UNIT_ID, coordinator);
    }

    public int getAutoConfig(Coordinator coordinator) throws MoAccessException {
        return getFroInt(AUTO_CONFIG, 0, coordinator);
    }

    public ManagedObject getAutoConfigIdentity(Coordinator coordinator) throws MoAccessException {
        return getReference(AUTO_CONFIG_IDENTITY, coordinator);
    }

    public ManagedObject getAutoConfigIdentity2(Coordinator coordinator) throws MoAccessException {
        return getReference(AUTO_CONFIG_IDENTITY2, coordinator);
    }

    public String getIpAddress1(Coordinator coordinator) throws MoAccessException {
        return getFroString(IP_ADDRESS1, IP_ADDRESS1_DEFAULT, coordinator);
    }

    public void setIpAddress1(String value, Coordinator coordinator) throws MoAccessException {
        setFroValue(IP_ADDRESS1, value, coordinator);
    }

    public String getIpAddress2(Coordinator coordinator) throws MoAccessException {
        return getFroString(IP_ADDRESS2, IP_ADDRESS2_DEFAULT, coordinator);
    }

    public void setIpAddress2(String value, Coordinator coordinator) throws MoAccessException {
        setFroValue(IP_ADDRESS2, value, coordinator);
    }

    public int getIpDefaultTtl(Coordinator coordinator) throws MoAccessException {
        return getFroInt(IP_DEFAULT_TTL, IP_DEFAULT_TTL_DEFAULT, coordinator);
    }

    public void setIpDefaultTtl(int value, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkIntegerAttribute(IP_DEFAULT_TTL, value, IP_DEFAULT_TTL_MIN, IP_DEFAULT_TTL_MAX, TYPE_NAME);
        setFroValue(IP_DEFAULT_TTL, Integer.valueOf(value), coordinator);
    }

    /**
     * ipReasmTimeout is reassemblyTimeout in seconds; the FRO keeps the milliseconds.
     */
    public int getIpReasmTimeout(Coordinator coordinator) throws MoAccessException {
        return getReassemblyTimeout(coordinator) / 1000;
    }

    public void setIpReasmTimeout(int value, Coordinator coordinator) throws MoAccessException {
        setFroValue(IP_REASM_TIMEOUT, Integer.valueOf(value), coordinator);
    }

    public ManagedObject getInterface1(Coordinator coordinator) throws MoAccessException {
        return getReference(INTERFACE1, coordinator);
    }

    public ManagedObject getInterface2(Coordinator coordinator) throws MoAccessException {
        return getReference(INTERFACE2, coordinator);
    }

    public int getPmIpInReceives(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_IN_RECEIVES, coordinator);
    }

    public int getPmIpInHdrErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_IN_HDR_ERRORS, coordinator);
    }

    public int getPmIpInAddrErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_IN_ADDR_ERRORS, coordinator);
    }

    public int getPmIpInUnknownProtos(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_IN_UNKNOWN_PROTOS, coordinator);
    }

    public int getPmIpInDiscards(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_IN_DISCARDS, coordinator);
    }

    public int getPmIpInDelivers(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_IN_DELIVERS, coordinator);
    }

    public int getPmIpOutRequests(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_OUT_REQUESTS, coordinator);
    }

    public int getPmIpOutDiscards(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_OUT_DISCARDS, coordinator);
    }

    public int getPmIpReasmReqds(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_REASM_REQDS, coordinator);
    }

    public int getPmIpReasmOKs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_REASM_OKS, coordinator);
    }

    public int getPmIpReasmFails(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_REASM_FAILS, coordinator);
    }

    public int getPmIpFragOKs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_FRAG_OKS, coordinator);
    }

    public int getPmIpFragFails(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_FRAG_FAILS, coordinator);
    }

    public int getPmIpFragCreates(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IP_FRAG_CREATES, coordinator);
    }

    public int getPmIcmpInMsgs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_IN_MSGS, coordinator);
    }

    public int getPmIcmpInErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_IN_ERRORS, coordinator);
    }

    public int getPmIcmpInDestUnreachs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_IN_DEST_UNREACHS, coordinator);
    }

    public int getPmIcmpInTimeExcds(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_IN_TIME_EXCDS, coordinator);
    }

    public int getPmIcmpInParamProbs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_IN_PARAM_PROBS, coordinator);
    }

    public int getPmIcmpInSrcQuenchs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_IN_SRC_QUENCHS, coordinator);
    }

    public int getPmIcmpInRedirects(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_IN_REDIRECTS, coordinator);
    }

    public int getPmIcmpInEchos(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_IN_ECHOS, coordinator);
    }

    public int getPmIcmpInEchoReps(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_IN_ECHO_REPS, coordinator);
    }

    public int getPmIcmpOutMsgs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_OUT_MSGS, coordinator);
    }

    public int getPmIcmpOutErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_OUT_ERRORS, coordinator);
    }

    public int getPmIcmpOutDestUnreachs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_OUT_DEST_UNREACHS, coordinator);
    }

    public int getPmIcmpOutParmProbs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_OUT_PARM_PROBS, coordinator);
    }

    public int getPmIcmpOutEchos(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_OUT_ECHOS, coordinator);
    }

    public int getPmIcmpOutEchoReps(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_OUT_ECHO_REPS, coordinator);
    }

    public int getPmUdpInDatagrams(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_UDP_IN_DATAGRAMS, coordinator);
    }

    public int getPmUdpNoPorts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_UDP_NO_PORTS, coordinator);
    }

    public int getPmUdpInErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_UDP_IN_ERRORS, coordinator);
    }

    public int getPmUdpOutDatagrams(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_UDP_OUT_DATAGRAMS, coordinator);
    }

    /**
     * The GeneralProcessorUnit the host runs on now: the one the FRO names (activeLocation), else its own.
     */
    public ManagedObject getActiveGpuId(Coordinator coordinator) throws MoAccessException {
        int froId = getFroInt("activeLocation", 0, coordinator);
        ManagedObject active = froId == 0 ? null
                : MaoFroTypeConverter.froId2MaoInstance("GeneralProcessorUnit", froId, coordinator);
        return active == null ? getGeneralProcessorUnitId(coordinator) : active;
    }

    public int getReassemblyTimeout(Coordinator coordinator) throws MoAccessException {
        return getFroInt(REASSEMBLY_TIMEOUT, REASSEMBLY_TIMEOUT_DEFAULT, coordinator);
    }

    public void setReassemblyTimeout(int value, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkIntegerAttribute(REASSEMBLY_TIMEOUT, value, REASSEMBLY_TIMEOUT_MIN, REASSEMBLY_TIMEOUT_MAX, TYPE_NAME);
        setFroValue(REASSEMBLY_TIMEOUT, Integer.valueOf(value), coordinator);
    }

    public void actionAddInterface1AutoConfigOff(ManagedObject ipInterface, String ipAddress,
            Coordinator coordinator) throws MoAccessException {
        addInterface("interface1", ipInterface, IP_ADDRESS1, ipAddress, AUTO_CONFIG_IDENTITY, null, coordinator);
    }

    public void actionAddInterface1AutoConfigOn(ManagedObject ipInterface,
            ManagedObject autoConfigIdentity, Coordinator coordinator) throws MoAccessException {
        addInterface("interface1", ipInterface, IP_ADDRESS1, null, AUTO_CONFIG_IDENTITY, autoConfigIdentity, coordinator);
    }

    public void actionAddInterface2AutoConfigOff(ManagedObject ipInterface, String ipAddress,
            Coordinator coordinator) throws MoAccessException {
        addInterface(INTERFACE2, ipInterface, IP_ADDRESS2, ipAddress, AUTO_CONFIG_IDENTITY2, null, coordinator);
    }

    public void actionAddInterface2AutoConfigOn(ManagedObject ipInterface,
            ManagedObject autoConfigIdentity, Coordinator coordinator) throws MoAccessException {
        addInterface(INTERFACE2, ipInterface, IP_ADDRESS2, null, AUTO_CONFIG_IDENTITY2, autoConfigIdentity, coordinator);
    }

    public void actionRemoveInterface1(Coordinator coordinator) throws MoAccessException {
        removeInterface("interface1", IP_ADDRESS1, AUTO_CONFIG_IDENTITY, coordinator);
    }

    public void actionRemoveInterface2(Coordinator coordinator) throws MoAccessException {
        removeInterface(INTERFACE2, IP_ADDRESS2, AUTO_CONFIG_IDENTITY2, coordinator);
    }
}
