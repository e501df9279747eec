/*
 * Declares read access to ICMP statistics counters for a managed object, mostly as inbound and
 * outbound pairs for each message kind. It also declares a user label, the only writable
 * attribute, and an IP version attribute. Each String constant names the attribute read by the
 * getter with the same stem, and every method takes a Coordinator and may throw MoAccessException.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Icmp {

	public static final String TYPE_NAME = "Icmp";

	/**
	 * The inbound error counter is declared ahead of the Id and label constants, and its getter
	 * likewise comes first. The remaining counters follow the label.
	 */
	public static final String PM_ICMP_STATS_IN_ERRORS = "pmIcmpStatsInErrors";

	/**
	 * The Id attribute named here has no getter in this interface.
	 */
	public static final String ICMP_ID = "IcmpId";

	public static final String USER_LABEL = "userLabel";

	/**
	 * Label bounds match the other interface in this package: length 0 to 128 inclusive.
	 */
	public static final int USER_LABEL_MAX_LENGTH = 128;

	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	/**
	 * From here, counters run in In/Out pairs: total messages, outbound errors pairing with the
	 * inbound error counter above, and then one pair for each message kind. Adding a kind means
	 * adding two constants and two getters.
	 */
	public static final String PM_ICMP_STATS_IN_MSGS = "pmIcmpStatsInMsgs";

	public static final String PM_ICMP_STATS_OUT_MSGS = "pmIcmpStatsOutMsgs";

	public static final String PM_ICMP_STATS_OUT_ERRORS = "pmIcmpStatsOutErrors";

	public static final String PM_ICMP_STATS_IN_PKTS_DEST_UNREACH = "pmIcmpStatsInPktsDestUnreach";

	public static final String PM_ICMP_STATS_OUT_PKTS_DEST_UNREACH = "pmIcmpStatsOutPktsDestUnreach";

	public static final String PM_ICMP_STATS_IN_PKTS_TIME_EXCDS = "pmIcmpStatsInPktsTimeExcds";

	public static final String PM_ICMP_STATS_OUT_PKTS_TIME_EXCDS = "pmIcmpStatsOutPktsTimeExcds";

	public static final String PM_ICMP_STATS_IN_PKTS_PARM_PROB = "pmIcmpStatsInPktsParmProb";

	public static final String PM_ICMP_STATS_OUT_PKTS_PARM_PROB = "pmIcmpStatsOutPktsParmProb";

	public static final String PM_ICMP_STATS_IN_PKTS_TOO_BIG = "pmIcmpStatsInPktsTooBig";

	public static final String PM_ICMP_STATS_OUT_PKTS_TOO_BIG = "pmIcmpStatsOutPktsTooBig";

	public static final String PM_ICMP_STATS_IN_PKTS_ECHOS = "pmIcmpStatsInPktsEchos";

	public static final String PM_ICMP_STATS_OUT_PKTS_ECHOS = "pmIcmpStatsOutPktsEchos";

	public static final String PM_ICMP_STATS_IN_PKTS_ECHO_REP = "pmIcmpStatsInPktsEchoRep";

	public static final String PM_ICMP_STATS_OUT_PKTS_ECHO_REP = "pmIcmpStatsOutPktsEchoRep";

	public static final String PM_ICMP_STATS_IN_PKTS_ROUT_SOL = "pmIcmpStatsInPktsRoutSol";

	public static final String PM_ICMP_STATS_OUT_PKTS_ROUT_SOL = "pmIcmpStatsOutPktsRoutSol";

	public static final String PM_ICMP_STATS_IN_PKTS_ROUT_ADV = "pmIcmpStatsInPktsRoutAdv";

	public static final String PM_ICMP_STATS_OUT_PKTS_ROUT_ADV = "pmIcmpStatsOutPktsRoutAdv";

	public static final String PM_ICMP_STATS_IN_PKTS_NEIGH_SOL = "pmIcmpStatsInPktsNeighSol";

	public static final String PM_ICMP_STATS_OUT_PKTS_NEIGH_SOL = "pmIcmpStatsOutPktsNeighSol";

	public static final String PM_ICMP_STATS_IN_PKTS_NEIGH_ADV = "pmIcmpStatsInPktsNeighAdv";

	public static final String PM_ICMP_STATS_OUT_PKTS_NEIGH_ADV = "pmIcmpStatsOutPktsNeighAdv";

	public static final String PM_ICMP_STATS_IN_PKTS_REDIR = "pmIcmpStatsInPktsRedir";

	public static final String PM_ICMP_STATS_OUT_PKTS_REDIR = "pmIcmpStatsOutPktsRedir";

	/**
	 * icmpStatsIpVersion is an int attribute read alongside the counters. No constants enumerate
	 * its values.
	 */
	public static final String ICMP_STATS_IP_VERSION = "icmpStatsIpVersion";

	/**
	 * Each counter is its own call returning int, so reading a full set means one call per
	 * attribute, each passed a Coordinator.
	 */
	public int getPmIcmpStatsInErrors(Coordinator coordinator) throws MoAccessException;

	public String getUserLabel(Coordinator coordinator) throws MoAccessException;

	/**
	 * This is the only write method on this interface; the label length bounds above apply to
	 * value.
	 */
	public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsInMsgs(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutMsgs(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutErrors(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsInPktsDestUnreach(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutPktsDestUnreach(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsInPktsTimeExcds(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutPktsTimeExcds(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsInPktsParmProb(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutPktsParmProb(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsInPktsTooBig(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutPktsTooBig(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsInPktsEchos(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutPktsEchos(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsInPktsEchoRep(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutPktsEchoRep(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsInPktsRoutSol(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutPktsRoutSol(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsInPktsRoutAdv(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutPktsRoutAdv(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsInPktsNeighSol(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutPktsNeighSol(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsInPktsNeighAdv(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutPktsNeighAdv(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsInPktsRedir(Coordinator coordinator) throws MoAccessException;

	public int getPmIcmpStatsOutPktsRedir(Coordinator coordinator) throws MoAccessException;

	/**
	 * The IP version is returned as int, with no constants here defining which values are allowed.
	 */
	public int getIcmpStatsIpVersion(Coordinator coordinator) throws MoAccessException;

}
