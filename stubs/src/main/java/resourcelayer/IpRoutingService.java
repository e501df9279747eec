/*
 * Stand-in for the node's C++ resource layer's IP routing table service (see ResourceLayer): the
 * generic MAO-FRO service of the IpRoutingTable FRO (MaoFroService), which keeps the static routes
 * the node gives it and answers, with every get, the routing table the IP stack makes of them and
 * of the links (IpStack.links): for each IPv4 address of a link with an interface name, a local
 * route (EnumRouteType LOCAL) to the link's subnet, its next hop the link's own address, its
 * metric the link's, active while the link is enabled; for each static route, a network
 * management route (NETMGMT) over the link whose subnet holds its next hop, active while that link
 * is enabled, no interface and inactive when none does. Tags from the MO's bundle
 * ipom_iprouting_table_mi.
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TreeMap;

import se.elnolia.cello.mom.commondefinitions.EnumRouteType;

class IpRoutingService extends MaoFroService {

    private final ResourceBundle tags = ResourceBundle.getBundle("se.elnolia.cello.ipoam.ipom_iprouting_table_mi");

    IpRoutingService(String name) {
        super(name);
    }

    String update(int sigNo, int froType, int actionId, TreeMap<Integer, Tlv> params, TreeMap<Integer, Tlv> sent)
            throws IOException {
        String failure = super.update(sigNo, froType, actionId, params, sent);
        if (sigNo == GET_REQ) {
            params.put(tag("routingTable"), aggregate(tag("routingTable"), TYPE_ARRAY, table(params)));
        }
        return failure;
    }

    private List<Tlv> table(TreeMap<Integer, Tlv> params) throws IOException {
        List<Tlv> entries = new ArrayList<Tlv>();
        List<IpStack.Link> links = IpStack.links();
        for (IpStack.Link link : links) {
            for (String[] address : link.addresses) {
                long mask = IpStack.address(address[1]);
                entries.add(entry(IpStack.address(address[0]) & mask, mask, address[0], link.metric,
                        EnumRouteType.INET_RTPROTO_LOCAL, link.interfaceName, false, link.enabled));
            }
        }
        Tlv routes = params.get(tag("staticRoutes"));
        for (Tlv route : routes == null ? new ArrayList<Tlv>() : elements(routes)) {
            TreeMap<Integer, Tlv> members = new TreeMap<Integer, Tlv>();
            for (Tlv m : elements(route)) {
                members.put(Integer.valueOf((int) new SignalInputStream(m.bytes).readU32()), m);
            }
            String nextHop = text(members, "nextHopIpAddr");
            long mask = IpStack.address(text(members, "networkMask"));
            IpStack.Link over = null;
            for (IpStack.Link link : links) {
                for (String[] address : link.addresses) {
                    long linkMask = IpStack.address(address[1]);
                    if (over == null && (IpStack.address(address[0]) & linkMask) == (IpStack.address(nextHop) & linkMask)) {
                        over = link;
                    }
                }
            }
            entries.add(entry(IpStack.address(text(members, "ipAddress")) & mask, mask, nextHop,
                    number(members, "routeMetric"), EnumRouteType.INET_RTPROTO_NETMGMT,
                    over == null ? "" : over.interfaceName, number(members, "redistribute") != 0, over != null && over.enabled));
        }
        return entries;
    }

    private Tlv entry(long destination, long mask, String nextHop, int metric, int type, String interfaceName,
            boolean redistribute, boolean active) throws IOException {
        List<Tlv> members = new ArrayList<Tlv>();
        members.add(tlv(tag("destinationIpAddr"), TYPE_STRING, IpStack.dotted(destination)));
        members.add(tlv(tag("destinationNetworkMask"), TYPE_STRING, IpStack.dotted(mask)));
        members.add(tlv(tag("nextHopIpAddr"), TYPE_STRING, nextHop));
        members.add(tlv(tag("routeMetric"), TYPE_SIGNED_INT, Integer.valueOf(metric)));
        members.add(tlv(tag("routeType"), TYPE_SIGNED_INT, Integer.valueOf(type)));
        members.add(tlv(tag("interfaceName"), TYPE_STRING, interfaceName));
        members.add(tlv(tag("redistribute"), TYPE_SIGNED_INT, Integer.valueOf(redistribute ? 1 : 0)));
        members.add(tlv(tag("active"), TYPE_SIGNED_INT, Integer.valueOf(active ? 1 : 0)));
        return aggregate(tag("routingTableEntry"), TYPE_STRUCT, members);
    }

    private Integer tag(String name) {
        return Integer.valueOf(tags.getString(name));
    }

    private String text(TreeMap<Integer, Tlv> members, String name) throws IOException {
        return ((String) value(members.get(tag(name)))).trim();
    }

    private int number(TreeMap<Integer, Tlv> members, String name) throws IOException {
        return ((Long) value(members.get(tag(name)))).intValue();
    }
}
