/*
 * Part of the stand-in for the node's C++ resource layer (see ResourceLayer): the node's IP stack
 * as the IP system FRO and the IP FRO use it (the kinds ping, trace and linkstate of fros.txt).
 * A ping or a traceroute runs on this machine (InetAddress.isReachable) to the host that its
 * arguments end with: -c COUNT pings (default 4), -m MAXHOPS hops (default 30), each answer
 * awaited -W SECONDS (default 1); its printout is the answer, and arguments that name no host
 * this machine resolves are refused. A link's state may be changed when a link FRO (EthernetLink,
 * IpHostLink) has that interface name.
 */
package resourcelayer;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;

final class IpStack {

    private static final String[] LINK_SERVICES = { "IPOM_ETHLINK_MI_SERVICE_NAME", "IPOM_IPHOSTLINKMI_SERVICE_NAME" };

    private IpStack() {
    }

    static boolean runs(String kind) {
        return kind.equals("ping") || kind.equals("trace") || kind.equals("linkstate");
    }

    /** Runs the request in values and puts its result and printout there. */
    static void run(String kind, Map<String, Object> values, long ok, long notOk) {
        if (kind.equals("linkstate")) {
            boolean known = false;
            for (int i = 0; i < LINK_SERVICES.length; i++) {
                known |= ResourceLayer.holds(LINK_SERVICES[i], (String) values.get("alias"));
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
