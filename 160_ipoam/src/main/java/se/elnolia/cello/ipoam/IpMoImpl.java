/*
 * Implements the Ip MO. The constructor validates userLabel and the two node interface names,
 * creates the Ip FRO through OsaIpFroMgmntProxy with five default stack settings, registers for
 * the FRO's notifications and stores every setting in MoData; the recovery constructor only
 * re-registers. Getters of stored settings read MoData, while state, link count and pm counters
 * send a Get request on each call through fro(). Setters of the five settings passed at FRO
 * creation first update MoData and then resend all five through setFro. The link actions ask the
 * FRO directly, and delete removes the FRO before the MO.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.fropxy.IpomIpFroChangeLinkStateCfm;
import se.elnolia.cello.ipoam.fropxy.OsaIpFroCreateRsp;
import se.elnolia.cello.ipoam.fropxy.OsaIpFroGetRsp;
import se.elnolia.cello.ipoam.fropxy.OsaIpFroMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaIpFroSetRsp;
import se.elnolia.cello.ipoam.mom.EnumWorkingMode;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Ip MO (one under its parent). Its settings are kept in MoData; the values the IP stack
 * owns (workingMode's result, state, links, pm counters) are read from the Ip FRO
 * (OsaIpFroMgmntProxy, tags as OsaIpFroGetRsp reads them). nodeIpAddress / nodeIpv6Address are
 * the first addresses of the child link whose interfaceName is nodeInterfaceName /
 * nodeIpv6InterfaceName.
 */
public class IpMoImpl extends MoDataMoBase implements IpMo {

    private static final int MO_DATA_REVISION = 1000;
    /**
     * Name of the persistent attribute that holds the FRO id from the create answer. Every FRO
     * request and the notification registration use it.
     */
    private static final String FRO_ID = "froId";
    /** OsaIpFroGetRsp's tags of the values read from the FRO. */
    private static final int[] GET_TAGS = {1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    private final FroProxy altAccessProxy;

    /**
     * Builds a new Ip MO, and with it a new Ip FRO, through the private constructor.
     */
    public static IpMo create(ManagedObject parentMo, AttrList attrs, String nameValue,
            ManagedObject referenceMo, FroProxy altAccessProxy, Coordinator coord)
            throws MoAccessException {
        return new IpMoImpl(parentMo, attrs, nameValue, altAccessProxy, coord);
    }

    private IpMoImpl(ManagedObject parentMo, AttrList attrs, String nameValue,
            FroProxy altAccessProxy, Coordinator coord) throws MoAccessException {
        super(parentMo, TYPE_NAME, nameValue, coord);
        this.altAccessProxy = altAccessProxy;
        // The interface names accept 0 to 255 characters, so an empty name is valid. With an empty
        // name, nodeAddress looks for a child whose interfaceName is also empty.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL,
                attrs, false, USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        String nodeInterfaceName = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                NODE_INTERFACE_NAME, attrs, false, NODE_INTERFACE_NAME_DEFAULT, TYPE_NAME, 255, 0);
        String nodeIpv6InterfaceName = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                NODE_IPV6_INTERFACE_NAME, attrs, false, NODE_IPV6_INTERFACE_NAME_DEFAULT, TYPE_NAME, 255, 0);
        // Any attribute other than the three above is rejected before the FRO is created.
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE_NAME);
        // The int array alternates tag and value for tags 14 to 18 and ends with a 0. The values
        // are the same defaults registered in MoData below, so the FRO and MoData start out equal,
        // and setFro later sends the same layout.
        OsaIpFroCreateRsp rsp = OsaIpFroMgmntProxy.instance().sendIpFroCreateReq(0, new int[] {
                14, UDP_CHECKSUM_STATE_DEFAULT, 15, DSCP_DEFAULT,
                16, CONNECTION_ATTEMPT_TIMER_DEFAULT, 17, MAX_RETRANSMISSION_ATTEMPTS_DEFAULT,
                18, ICMP_REDIRECT_DEFAULT ? 1 : 0, 0});
        data.registerPersistentAttr(new IntegerAttribute(FRO_ID, false, rsp.getFroId()));
        // Notifications are registered right after the FRO exists, using the froId from the
        // answer; recovery repeats this step.
        OsaIpFroMgmntProxy.instance().registerForNotifications(coord, this, rsp.getFroId());
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        // An empty string stands for no DNS servers, and getDnsServerAddresses turns it into an
        // empty array.
        data.registerPersistentAttr(new StringAttribute(DNS_SERVER_ADDRESSES, true, ""));
        // Working mode starts as HOST_MODE and is held only in MoData; no FRO request carries it.
        data.registerPersistentAttr(new IntegerAttribute(WORKING_MODE, true, EnumWorkingMode.HOST_MODE));
        data.registerPersistentAttr(new IntegerAttribute(RETRANS_INTERVAL, true, RETRANS_INTERVAL_DEFAULT));
        data.registerPersistentAttr(new IntegerAttribute(NO_OF_RETRANS, true, NO_OF_RETRANS_DEFAULT));
        data.registerPersistentAttr(new BooleanAttribute(IS_RECURSIVE_SEARCH, true, IS_RECURSIVE_SEARCH_DEFAULT));
        data.registerPersistentAttr(new BooleanAttribute(IS_SUB_DOMAIN_NAME, true, IS_SUB_DOMAIN_NAME_DEFAULT));
        data.registerPersistentAttr(new BooleanAttribute(IS_DEF_DOMAIN_NAME, true, IS_DEF_DOMAIN_NAME_DEFAULT));
        data.registerPersistentAttr(new StringAttribute(DEF_DOMAIN_NAME, true, DEF_DOMAIN_NAME_DEFAULT));
        data.registerPersistentAttr(new BooleanAttribute(USE_HOST_FILE, true, USE_HOST_FILE_DEFAULT));
        data.registerPersistentAttr(new IntegerAttribute(DSCP, true, DSCP_DEFAULT));
        data.registerPersistentAttr(new BooleanAttribute(ICMP_REDIRECT, true, ICMP_REDIRECT_DEFAULT));
        data.registerPersistentAttr(new IntegerAttribute(UDP_CHECKSUM_STATE, true, UDP_CHECKSUM_STATE_DEFAULT));
        data.registerPersistentAttr(new IntegerAttribute(CONNECTION_ATTEMPT_TIMER, true, CONNECTION_ATTEMPT_TIMER_DEFAULT));
        data.registerPersistentAttr(new IntegerAttribute(MAX_RETRANSMISSION_ATTEMPTS, true, MAX_RETRANSMISSION_ATTEMPTS_DEFAULT));
        data.registerPersistentAttr(new StringAttribute(NODE_INTERFACE_NAME, true, nodeInterfaceName));
        data.registerPersistentAttr(new StringAttribute(NODE_IPV6_INTERFACE_NAME, true, nodeIpv6InterfaceName));
        // Registered without an initial value, unlike every other attribute here.
        data.registerPersistentAttr(new ReferenceAttribute(IP_ACCESS_HOST_ET_REF, true));
        data.setRevision(MO_DATA_REVISION);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the MO from stored MoData without creating an FRO. It registers for notifications
     * with the stored froId and a null coordinator.
     */
    public IpMoImpl(MoData moData, FroProxy altAccessProxy) throws MoNameAlreadyTakenException {
        super(moData);
        this.altAccessProxy = altAccessProxy;
        OsaIpFroMgmntProxy.instance().registerForNotifications(null, this,
                ((IntegerAttribute) moData.getAttribute(FRO_ID)).getValue(null));
    }

    /**
     * The FRO delete request is sent before deregistering and before super.delete. Both requests
     * read the froId from this MO's data.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        OsaIpFroMgmntProxy.instance().sendIpFroDeleteReq(0, getInt(FRO_ID, coordinator));
        OsaIpFroMgmntProxy.instance().deregisterForNotifications(coordinator, getInt(FRO_ID, coordinator));
        super.delete(coordinator);
    }

    private OsaIpFroGetRsp fro(Coordinator c) throws MoAccessException {
        // Every FRO-backed getter calls this, so each read sends a new Get request for all of
        // GET_TAGS; reading the state and then the link count costs two requests.
        OsaIpFroGetRsp rsp = OsaIpFroMgmntProxy.instance().sendIpFroGetReq(0, getInt(FRO_ID, c), GET_TAGS);
        // A null answer is replaced by an empty response. FRO-backed getters then do not throw,
        // but return whatever an empty OsaIpFroGetRsp holds.
        return rsp != null ? rsp : new OsaIpFroGetRsp();
    }

    /** The first IPv4 (or IPv6) address of the child link named interfaceName, "" if none. */
    private String nodeAddress(String interfaceName, boolean ipv6, Coordinator c) throws MoAccessException {
        // Scans the children in iteration order and returns at the first NodeIpAddressCarrier
        // whose interface name matches; any later match is ignored.
        for (MoIterator it = getChildren(); it.hasMoreElements();) {
            ManagedObject child = it.nextMo();
            if (child instanceof NodeIpAddressCarrier
                    && interfaceName.equals(((NodeIpAddressCarrier) child).getInterfaceName(c))) {
                String a = ipv6 ? ((NodeIpAddressCarrier) child).getIpv6Address(c)
                        : ((NodeIpAddressCarrier) child).getIpv4Address(c);
                // A matching child with no address gives "", just as no match does.
                return a == null ? "" : a;
            }
        }
        return "";
    }

    public String[] getDnsServerAddresses(Coordinator c) throws MoAccessException {
        String s = getString(DNS_SERVER_ADDRESSES, c);
        return s.length() == 0 ? new String[0] : s.split(",");
    }
    /**
     * The array is joined with commas into the stored string, and the notification carries the
     * array as given.
     */
    public void setDnsServerAddresses(String[] a, Coordinator c) throws MoAccessException {
        ((StringAttribute) attr(DNS_SERVER_ADDRESSES, true, c)).setValue(String.join(",", a));
        avc(DNS_SERVER_ADDRESSES, a, c);
    }
    public String getUserLabel(Coordinator c) throws MoAccessException { return getString(USER_LABEL, c); }
    public void setUserLabel(String v, Coordinator c) throws MoAccessException { setString(USER_LABEL, v, USER_LABEL_MAX_LENGTH, c); }
    public int getWorkingMode(Coordinator c) throws MoAccessException { return getInt(WORKING_MODE, c); }
    /**
     * The bounds passed are HOST_MODE and ROUTER_MODE. The new mode is kept in MoData only and is
     * not sent to the FRO.
     */
    public void setWorkingMode(int v, Coordinator c) throws MoAccessException { setInt(WORKING_MODE, v, EnumWorkingMode.HOST_MODE, EnumWorkingMode.ROUTER_MODE, c); }
    public int getRetransInterval(Coordinator c) throws MoAccessException { return getInt(RETRANS_INTERVAL, c); }
    public void setRetransInterval(int v, Coordinator c) throws MoAccessException { setInt(RETRANS_INTERVAL, v, RETRANS_INTERVAL_MIN, RETRANS_INTERVAL_MAX, c); }
    public int getNoOfRetrans(Coordinator c) throws MoAccessException { return getInt(NO_OF_RETRANS, c); }
    public void setNoOfRetrans(int v, Coordinator c) throws MoAccessException { setInt(NO_OF_RETRANS, v, NO_OF_RETRANS_MIN, NO_OF_RETRANS_MAX, c); }
    public boolean getIsRecursiveSearch(Coordinator c) throws MoAccessException { return getBool(IS_RECURSIVE_SEARCH, c); }
    public void setIsRecursiveSearch(boolean v, Coordinator c) throws MoAccessException { setBool(IS_RECURSIVE_SEARCH, v, c); }
    public boolean getIsSubDomainName(Coordinator c) throws MoAccessException { return getBool(IS_SUB_DOMAIN_NAME, c); }
    public void setIsSubDomainName(boolean v, Coordinator c) throws MoAccessException { setBool(IS_SUB_DOMAIN_NAME, v, c); }
    public boolean getIsDefDomainName(Coordinator c) throws MoAccessException { return getBool(IS_DEF_DOMAIN_NAME, c); }
    public void setIsDefDomainName(boolean v, Coordinator c) throws MoAccessException { setBool(IS_DEF_DOMAIN_NAME, v, c); }
    public String getDefDomainName(Coordinator c) throws MoAccessException { return getString(DEF_DOMAIN_NAME, c); }
    public void setDefDomainName(String v, Coordinator c) throws MoAccessException { setString(DEF_DOMAIN_NAME, v, DEF_DOMAIN_NAME_MAX_LENGTH, c); }
    /**
     * State, link count, availability and the pm counters come from the FRO, with one Get request
     * per getter call.
     */
    public int getOperationalState(Coordinator c) throws MoAccessException { return fro(c).getOperationalState(); }
    public int getNumberOfLinks(Coordinator c) throws MoAccessException { return fro(c).getNumberOfLinks(); }
    public int getAvailabilityStatus(Coordinator c) throws MoAccessException { return fro(c).getAvailabilityStatus(); }
    /**
     * No reserving MO is recorded for Ip, so this returns null.
     */
    public ManagedObject getReservedBy(Coordinator c) throws MoAccessException { return null; }
    public boolean getUseHostFile(Coordinator c) throws MoAccessException { return getBool(USE_HOST_FILE, c); }
    public void setUseHostFile(boolean v, Coordinator c) throws MoAccessException { setBool(USE_HOST_FILE, v, c); }
    public int getDscp(Coordinator c) throws MoAccessException { return getInt(DSCP, c); }
    /**
     * setFro reads all five values back through the getters, so it must run after setInt has
     * stored the new dscp. The MoData change comes first, so a failing FRO set throws after MoData
     * has already changed.
     */
    public void setDscp(int v, Coordinator c) throws MoAccessException { setInt(DSCP, v, DSCP_MIN, DSCP_MAX, c); setFro(c); }
    public boolean getIcmpRedirect(Coordinator c) throws MoAccessException { return getBool(ICMP_REDIRECT, c); }
    public void setIcmpRedirect(boolean v, Coordinator c) throws MoAccessException { setBool(ICMP_REDIRECT, v, c); setFro(c); }
    public int getUdpChecksumState(Coordinator c) throws MoAccessException { return getInt(UDP_CHECKSUM_STATE, c); }
    /**
     * The UDP checksum state is limited to 0 or 1.
     */
    public void setUdpChecksumState(int v, Coordinator c) throws MoAccessException { setInt(UDP_CHECKSUM_STATE, v, 0, 1, c); setFro(c); }
    public int getConnectionAttemptTimer(Coordinator c) throws MoAccessException { return getInt(CONNECTION_ATTEMPT_TIMER, c); }
    public void setConnectionAttemptTimer(int v, Coordinator c) throws MoAccessException { setInt(CONNECTION_ATTEMPT_TIMER, v, CONNECTION_ATTEMPT_TIMER_MIN, CONNECTION_ATTEMPT_TIMER_MAX, c); setFro(c); }
    public int getMaxRetransmissionAttempts(Coordinator c) throws MoAccessException { return getInt(MAX_RETRANSMISSION_ATTEMPTS, c); }
    /**
     * Only the lower bound restricts the value here; the upper bound is Integer.MAX_VALUE.
     */
    public void setMaxRetransmissionAttempts(int v, Coordinator c) throws MoAccessException { setInt(MAX_RETRANSMISSION_ATTEMPTS, v, MAX_RETRANSMISSION_ATTEMPTS_MIN, Integer.MAX_VALUE, c); setFro(c); }
    public int getPmNoOfIpInReceives(Coordinator c) throws MoAccessException { return fro(c).getPmNoOfIpInReceives(); }
    public int getPmNoOfHdrErrors(Coordinator c) throws MoAccessException { return fro(c).getPmNoOfHdrErrors(); }
    public int getPmNoOfIpAddrErrors(Coordinator c) throws MoAccessException { return fro(c).getPmNoOfIpAddrErrors(); }
    public int getPmNoOfIpForwDatagrams(Coordinator c) throws MoAccessException { return fro(c).getPmNoOfIpForwDatagrams(); }
    public int getPmNoOfIpInDiscards(Coordinator c) throws MoAccessException { return fro(c).getPmNoOfIpInDiscards(); }
    public int getPmNoOfIpOutDiscards(Coordinator c) throws MoAccessException { return fro(c).getPmNoOfIpOutDiscards(); }
    public int getPmNoOfIpReasmReqds(Coordinator c) throws MoAccessException { return fro(c).getPmNoOfIpReasmReqds(); }
    public int getPmNoOfIpReasmOKs(Coordinator c) throws MoAccessException { return fro(c).getPmNoOfIpReasmOKs(); }
    public String getNodeInterfaceName(Coordinator c) throws MoAccessException { return getString(NODE_INTERFACE_NAME, c); }
    public void setNodeInterfaceName(String v, Coordinator c) throws MoAccessException { setString(NODE_INTERFACE_NAME, v, 255, c); }
    /**
     * Not stored: it is derived on every read from the child link named by nodeInterfaceName.
     */
    public String getNodeIpAddress(Coordinator c) throws MoAccessException { return nodeAddress(getNodeInterfaceName(c), false, c); }
    public ManagedObject getIpAccessHostEtRef(Coordinator c) throws MoAccessException {
        return ((ReferenceAttribute) attr(IP_ACCESS_HOST_ET_REF, false, c)).getValue(c);
    }
    public void setIpAccessHostEtRef(ManagedObject v, Coordinator c) throws MoAccessException {
        ((ReferenceAttribute) attr(IP_ACCESS_HOST_ET_REF, true, c)).setValue(v);
        avc(IP_ACCESS_HOST_ET_REF, v, c);
    }
    public String getNodeIpv6InterfaceName(Coordinator c) throws MoAccessException { return getString(NODE_IPV6_INTERFACE_NAME, c); }
    public void setNodeIpv6InterfaceName(String v, Coordinator c) throws MoAccessException { setString(NODE_IPV6_INTERFACE_NAME, v, 255, c); }
    public String getNodeIpv6Address(Coordinator c) throws MoAccessException { return nodeAddress(getNodeIpv6InterfaceName(c), true, c); }
    /**
     * The coordinator is not passed on; the state change goes straight to the FRO.
     */
    public void actionEnableLink(String linkName, Coordinator c) throws MoAccessException {
        changeLinkState(linkName, 1);
    }
    public void actionDisableLink(String linkName, Coordinator c) throws MoAccessException {
        changeLinkState(linkName, 0);
    }

    /**
     * The IP FRO is given the settings it got at its creation (tags 14-18) as they now stand, or
     * the set fails with its answer.
     */
    private void setFro(Coordinator c) throws MoAccessException {
        // Uses the same tag layout as at creation, filled with the current MoData values: pairs
        // for tags 14 to 18, with icmpRedirect sent as 1 or 0, then a closing 0.
        OsaIpFroSetRsp rsp = OsaIpFroMgmntProxy.instance().sendIpFroSetReq(0, getInt(FRO_ID, c), new int[] {
                14, getUdpChecksumState(c), 15, getDscp(c), 16, getConnectionAttemptTimer(c),
                17, getMaxRetransmissionAttempts(c), 18, getIcmpRedirect(c) ? 1 : 0, 0});
        // No answer means the FRO could not be reached.
        if (rsp == null) {
            throw new FroNotAccessibleException(TYPE_NAME, TYPE_NAME);
        }
        // Any result other than IP_RESULT_OK fails the set, and the message includes the proxy's
        // text for that result.
        if (rsp.getResult() != OsaIpFroMgmntProxy.IP_RESULT_OK) {
            throw new FroRequestFailedException(TYPE_NAME, TYPE_NAME, "Set: "
                    + OsaIpFroMgmntProxy.instance().getResultMsg(rsp.getResult()), rsp.getResult());
        }
    }

    /** The IP FRO enables (1) or disables (0) the link, or the action fails with its answer. */
    private void changeLinkState(String linkName, int state) throws MoAccessException {
        // The link is named by the bytes of linkName in the platform default charset. The state is
        // 1 to enable and 0 to disable.
        IpomIpFroChangeLinkStateCfm cfm = OsaIpFroMgmntProxy.instance()
                .sendIpFroChangeLinkStateReq(linkName.getBytes(), state);
        if (cfm == null) {
            throw new FroNotAccessibleException(TYPE_NAME, TYPE_NAME);
        }
        // A null confirm or any result other than IP_RESULT_OK throws, so the action returns only
        // after the FRO has confirmed the change.
        if (cfm.getResult() != OsaIpFroMgmntProxy.IP_RESULT_OK) {
            throw new FroRequestFailedException(TYPE_NAME, TYPE_NAME, "ChangeLinkState " + linkName + ": "
                    + OsaIpFroMgmntProxy.instance().getResultMsg(cfm.getResult()), cfm.getResult());
        }
    }
}
