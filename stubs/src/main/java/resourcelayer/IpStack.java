/*
 * Part of the stand-in for the node's C++ resource layer (see ResourceLayer): the node's IP stack
 * as the IP system FRO and the IP FRO use it (the kinds ping, trace and linkstate of fros.txt).
 * A ping or a traceroute runs on this machine (InetAddress.isReachable) to the host that its
 * arguments end with: -c COUNT pings (default 4), -m MAXHOPS hops (default 30), each answer
 * awaited -W SECONDS (default 1); its printout is the answer, and arguments that name no host
 * this machine resolves are refused. A link's state change is kept as the operational state of the
 * link FRO (EthernetLink, IpHostLink, IpAtmLink) of that interface name (1 enabled, 0 disabled),
 * and refused when none has it. The links' interface names, states, metrics and IPv4 addresses are
 * what the routing table is made of (links, IpRoutingService).
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

final class IpStack {

    /** The link FRO services and the bundles of their tags. */
    private static final String[][] LINKS = {
        { "IPOM_ETHLINK_MI_SERVICE_NAME", "se.elnolia.cello.ipoam.ipom_ethlink_mi" },
        { "IPOM_IPHOSTLINKMI_SERVICE_NAME", "se.elnolia.cello.ipoam.ipom_iphostlinkmi" },
        { "IPOM_IPATMLINK_MI_SERVICE_NAME", "se.elnolia.cello.ipoam.ipom_ipatmlink_mi" } };

    /** A link as the routing table sees it: its addresses are {address, mask} pairs. */
    static final class Link {
        String interfaceName;
        boolean enabled;
        int metric;
        final List<String[]> addresses = new ArrayList<String[]>();
    }

    private IpStack() {
    }

    static boolean runs(String kind) {
        return kind.equals("ping") || kind.equals("trace") || kind.equals("linkstate");
    }

    /** Runs the request in values and puts its result and printout there. */
    static void run(String kind, Map<String, Object> values, long ok, long notOk) {
        if (kind.equals("linkstate")) {
            boolean known = false;
            try {
                for (String[] link : LINKS) {
                    MaoFroService s = ResourceLayer.maoFroService(link[0]);
                    ResourceBundle tags = ResourceBundle.getBundle(link[1]);
                    known |= s != null && s.setWhere(tag(tags, "interfaceName"), ((String) values.get("alias")).trim(),
                            tag(tags, "operationalState"), ((Long) values.get("state")).intValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            values.put("result", Long.valueOf(known ? ok : notOk));
            return;
        }
        String[] args = ((String) values.get("payload")).trim().split("\\s+");
        StringBuilder printout = new StringBuilder();
        try {
            if (args[args.length - 1].isEmpty() || args[args.length - 1].startsWith("-")
                    || args.length > 1 && args[args.length - 2].startsWith("-")) {
                throw new IOException("no host in '" + values.get("payload") + "'");
            }
            InetAddress host = InetAddress.getByName(args[args.length - 1]);
            int timeout = 1000 * option(args, "-W", 1);
            if (kind.equals("ping")) {
                ping(host, option(args, "-c", 4), timeout, printout);
            } else {
                trace(host, option(args, "-m", 30), timeout, printout);
            }
            values.put("result", Long.valueOf(ok));
        } catch (IOException | RuntimeException e) {
            printout.append(kind).append(": ").append(e.getMessage()).append('\n');
            values.put("result", Long.valueOf(notOk));
        }
        values.put("printout", printout.toString());
    }

    private static int tag(ResourceBundle tags, String name) {
        return Integer.parseInt(tags.getString(name));
    }

    /** The link FROs with an interface name. */
    static List<Link> links() throws IOException {
        List<Link> links = new ArrayList<Link>();
        for (String[] service : LINKS) {
            MaoFroService s = ResourceLayer.maoFroService(service[0]);
            ResourceBundle tags = ResourceBundle.getBundle(service[1]);
            for (TreeMap<Integer, MaoFroService.Tlv> params : s == null ? new ArrayList<TreeMap<Integer, MaoFroService.Tlv>>()
                    : s.parameters()) {
                Link link = new Link();
                MaoFroService.Tlv name = params.get(Integer.valueOf(tag(tags, "interfaceName")));
                link.interfaceName = name == null ? "" : (String) MaoFroService.value(name);
                MaoFroService.Tlv state = params.get(Integer.valueOf(tag(tags, "operationalState")));
                link.enabled = state != null && ((Long) MaoFroService.value(state)).intValue() == 1;
                MaoFroService.Tlv metric = tags.containsKey("metric") ? params.get(Integer.valueOf(tag(tags, "metric"))) : null;
                link.metric = metric == null ? 0 : ((Long) MaoFroService.value(metric)).intValue();
                addresses(params.values(), tags, link);
                if (link.interfaceName.length() > 0) {
                    links.add(link);
                }
            }
        }
        return links;
    }

    /**
     * Adds the addresses among the tagged values, and in the structs and arrays they hold: an
     * ipAddress with its prefixLength or subnetMask beside it.
     */
    private static void addresses(Collection<MaoFroService.Tlv> group, ResourceBundle tags, Link link) throws IOException {
        Map<Integer, MaoFroService.Tlv> byTag = new TreeMap<Integer, MaoFroService.Tlv>();
        for (MaoFroService.Tlv t : group) {
            SignalInputStream in = new SignalInputStream(t.bytes);
            int tag = (int) in.readU32();
            long type = in.readU32();
            if (type == MaoFroService.TYPE_STRUCT || type == MaoFroService.TYPE_ARRAY) {
                addresses(MaoFroService.elements(t), tags, link);
            }
            byTag.put(Integer.valueOf(tag), t);
        }
        MaoFroService.Tlv address = byTag.get(Integer.valueOf(tag(tags, "ipAddress")));
        MaoFroService.Tlv prefix = tags.containsKey("prefixLength") ? byTag.get(Integer.valueOf(tag(tags, "prefixLength"))) : null;
        MaoFroService.Tlv mask = tags.containsKey("subnetMask") ? byTag.get(Integer.valueOf(tag(tags, "subnetMask"))) : null;
        if (address != null && ((String) MaoFroService.value(address)).trim().length() > 0 && (prefix != null || mask != null)) {
            link.addresses.add(new String[] { ((String) MaoFroService.value(address)).trim(), mask != null
                    ? ((String) MaoFroService.value(mask)).trim() : dotted(prefixMask(((Long) MaoFroService.value(prefix)).intValue())) });
        }
    }

    static long prefixMask(int prefixLength) {
        return prefixLength <= 0 ? 0 : 0xFFFFFFFFL << (32 - Math.min(prefixLength, 32)) & 0xFFFFFFFFL;
    }

    static long address(String dotted) {
        long a = 0;
        for (String part : dotted.split("\\.")) {
            a = a << 8 | Integer.parseInt(part);
        }
        return a;
    }

    static String dotted(long address) {
        return (address >> 24 & 255) + "." + (address >> 16 & 255) + "." + (address >> 8 & 255) + "." + (address & 255);
    }

    private static int option(String[] args, String name, int defaultValue) {
        for (int i = 0; i < args.length - 2; i++) {
            if (args[i].equals(name)) {
                return Integer.parseInt(args[i + 1]);
            }
        }
        return defaultValue;
    }

    private static void ping(InetAddress host, int count, int timeout, StringBuilder out) throws IOException {
        out.append("PING ").append(host.getHostName()).append(" (").append(host.getHostAddress()).append(")\n");
        int received = 0;
        for (int seq = 0; seq < count; seq++) {
            long start = System.nanoTime();
            if (host.isReachable(timeout)) {
                received++;
                out.append("reply from ").append(host.getHostAddress()).append(": seq=").append(seq)
                        .append(" time=").append((System.nanoTime() - start) / 1000000).append(" ms\n");
            } else {
                out.append("no reply from ").append(host.getHostAddress()).append(": seq=").append(seq).append('\n');
            }
        }
        out.append("--- ").append(host.getHostName()).append(" ping statistics ---\n").append(count)
                .append(" packets transmitted, ").append(received).append(" received, ")
                .append(count == 0 ? 0 : 100 * (count - received) / count).append("% packet loss\n");
    }

    private static void trace(InetAddress host, int maxHops, int timeout, StringBuilder out) throws IOException {
        out.append("traceroute to ").append(host.getHostName()).append(" (").append(host.getHostAddress())
                .append("), ").append(maxHops).append(" hops max\n");
        for (int ttl = 1; ttl <= maxHops; ttl++) {
            long start = System.nanoTime();
            if (host.isReachable(null, ttl, timeout)) {
                out.append(ttl).append("  ").append(host.getHostAddress()).append("  ")
                        .append((System.nanoTime() - start) / 1000000).append(" ms\n");
                return;
            }
            out.append(ttl).append("  *\n");
        }
    }
}
