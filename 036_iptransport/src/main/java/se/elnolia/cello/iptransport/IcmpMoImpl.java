/*
 * Models the Icmp MO, which holds the node's ICMP statistics. Only icmpStatsIpVersion is set at
 * creation and stored in the FRO; every other getter reads one pm counter through getPmAttribute.
 * create checks the parent, the sibling count, the user label and the version before the private
 * constructor lets GenericFroMo make the FRO, while recovery rebuilds the MO from stored data
 * without a new FRO. The version has no setter, so it keeps the value given at creation, which is
 * IPV4 if none was given.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.EnumIcmpStatsIpVersion;
import se.elnolia.cello.iptransport.mom.Icmp;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The ICMP counters of the node (one Icmp under IpSystem); icmpStatsIpVersion, given at creation,
 * lives in its FRO (ipi_icmp_mi), the counters come through PM.
 */
public class IcmpMoImpl extends GenericFroMo implements Icmp {
    /**
     * Written into the MO's data at creation and checked by the recovery helper when the MO is
     * rebuilt.
     */
    private static final int MO_DATA_REVISION_LATEST = 1000;
    /**
     * Empty: an Icmp names no reference attributes, so nothing is reserved or released for it.
     */
    private static final String[] REFERENCES = {  };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // Only an IpSystem may be the parent, and the transaction and id are checked before it.
        checkCreate(parent, new String[] { "IpSystem" }, TYPE_NAME, moId, coordinator);
        // A sibling check with limit 1, made before any attribute is read.
        MoAttributeValidator.checkNoOfSiblings(parent, TYPE_NAME, 1);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        // Must match REFERENCES in length, since the base constructor indexes both arrays
        // together.
        ManagedObject[] references = {
        };
        ArrayList params = new ArrayList();
        // Only IPV4 and IPV6 are accepted, and IPV4 is used when the version is absent.
        // IcmpMoFactory.autoCreateMo passes IPV6 here.
        params.add(new SignedIntParameter(ICMP_STATS_IP_VERSION,
                MoAttributeValidator.checkAndGetEnumAttribute(ICMP_STATS_IP_VERSION, attrList,
                false, EnumIcmpStatsIpVersion.IPV4, new int[] { EnumIcmpStatsIpVersion.IPV4,
                        EnumIcmpStatsIpVersion.IPV6 }, TYPE_NAME)));
        // Runs before the constructor, so a rejected attribute leaves no FRO behind.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        // The constructor creates the FRO with params and registers the MO's data in the
        // coordinator's transaction.
        return new IcmpMoImpl(parent, moId, userLabel, references, params, coordinator,
                genericInstance,
                handler);
    }

    /**
     * Private, so every new Icmp goes through the checks in create.
     */
    private IcmpMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public IcmpMoImpl(MoData data, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        // The base constructor asserts the stored revision and attributes, then registers for
        // indications with the stored froId.
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
    }

    /**
     * Each counter is read by name through getPmAttribute, inherited through GenericFroMo; none of
     * them is a FRO parameter of this MO.
     */
    public int getPmIcmpStatsInErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_ERRORS, coordinator);
    }

    public int getPmIcmpStatsInMsgs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_MSGS, coordinator);
    }

    public int getPmIcmpStatsOutMsgs(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_MSGS, coordinator);
    }

    public int getPmIcmpStatsOutErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_ERRORS, coordinator);
    }

    /**
     * The In and Out counters come in pairs, one getter per direction, and each is read by its own
     * call.
     */
    public int getPmIcmpStatsInPktsDestUnreach(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_PKTS_DEST_UNREACH, coordinator);
    }

    public int getPmIcmpStatsOutPktsDestUnreach(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_PKTS_DEST_UNREACH, coordinator);
    }

    public int getPmIcmpStatsInPktsTimeExcds(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_PKTS_TIME_EXCDS, coordinator);
    }

    public int getPmIcmpStatsOutPktsTimeExcds(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_PKTS_TIME_EXCDS, coordinator);
    }

    public int getPmIcmpStatsInPktsParmProb(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_PKTS_PARM_PROB, coordinator);
    }

    public int getPmIcmpStatsOutPktsParmProb(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_PKTS_PARM_PROB, coordinator);
    }

    public int getPmIcmpStatsInPktsTooBig(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_PKTS_TOO_BIG, coordinator);
    }

    public int getPmIcmpStatsOutPktsTooBig(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_PKTS_TOO_BIG, coordinator);
    }

    /**
     * Like every counter getter here, this takes no local data lock; any transaction handling is
     * left to getPmAttribute.
     */
    public int getPmIcmpStatsInPktsEchos(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_PKTS_ECHOS, coordinator);
    }

    public int getPmIcmpStatsOutPktsEchos(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_PKTS_ECHOS, coordinator);
    }

    public int getPmIcmpStatsInPktsEchoRep(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_PKTS_ECHO_REP, coordinator);
    }

    public int getPmIcmpStatsOutPktsEchoRep(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_PKTS_ECHO_REP, coordinator);
    }

    public int getPmIcmpStatsInPktsRoutSol(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_PKTS_ROUT_SOL, coordinator);
    }

    public int getPmIcmpStatsOutPktsRoutSol(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_PKTS_ROUT_SOL, coordinator);
    }

    public int getPmIcmpStatsInPktsRoutAdv(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_PKTS_ROUT_ADV, coordinator);
    }

    public int getPmIcmpStatsOutPktsRoutAdv(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_PKTS_ROUT_ADV, coordinator);
    }

    /**
     * As with the other pairs, a new counter needs its own getter and constant; nothing here
     * enumerates them.
     */
    public int getPmIcmpStatsInPktsNeighSol(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_PKTS_NEIGH_SOL, coordinator);
    }

    public int getPmIcmpStatsOutPktsNeighSol(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_PKTS_NEIGH_SOL, coordinator);
    }

    public int getPmIcmpStatsInPktsNeighAdv(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_PKTS_NEIGH_ADV, coordinator);
    }

    public int getPmIcmpStatsOutPktsNeighAdv(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_PKTS_NEIGH_ADV, coordinator);
    }

    public int getPmIcmpStatsInPktsRedir(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_IN_PKTS_REDIR, coordinator);
    }

    public int getPmIcmpStatsOutPktsRedir(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_ICMP_STATS_OUT_PKTS_REDIR, coordinator);
    }

    /**
     * IPV4, the same default that create uses, is returned if the FRO holds no version.
     */
    public int getIcmpStatsIpVersion(Coordinator coordinator) throws MoAccessException {
        return getFroInt(ICMP_STATS_IP_VERSION, EnumIcmpStatsIpVersion.IPV4, coordinator);
    }
}
