/*
 * Stand-in for the NTP service of the node's C++ resource layer (see ResourceLayer), which 033's
 * OsaNtpMgmntProxy talks to; fros.txt describes its signals. A FroService whose NTP servers are
 * found by their type (primary, secondary, third); a create is refused with OsaNtpMgmntProxy's
 * result codes: CELLO_NTP_ALREADY_EXISTS when a server of that type exists, CELLO_NTP_ILLEGAL_VALUE
 * when the address is no IPv4 address (four dot-separated numbers 0-255).
 */
package resourcelayer;

import enea.ose.system.InSignal;

import java.util.HashMap;
import java.util.Map;

class NtpService extends FroService {

    private static final long CELLO_NTP_ALREADY_EXISTS = 2;
    private static final long CELLO_NTP_ILLEGAL_VALUE = 6;
    private static final String BYTE = "(25[0-5]|2[0-4]\\d|1?\\d?\\d)";

    NtpService(String name, long ok, long notOk, NameServer nameServer) {
        super(name, ok, notOk, nameServer);
    }

    void handle(InSignal sig, Spec spec, Map<String, Object> request) {
        long result = spec.kind.equals("create") ? refusal(request) : ok;
        if (result == ok) {
            super.handle(sig, spec, request);
            return;
        }
        Map<String, Object> values = new HashMap<String, Object>(request);
        values.put("result", Long.valueOf(result));
        values.put("froId", Long.valueOf(-1));
        respond(sig, spec, values, request);
    }

    /** The result code of a create: ok, or why it is refused. */
    private synchronized long refusal(Map<String, Object> request) {
        StringBuilder address = new StringBuilder();
        for (long c : (long[]) request.get("ipAddress")) {
            if (c == 0) {
                break;
            }
            address.append((char) c);
        }
        if (!address.toString().matches("(" + BYTE + "\\.){3}" + BYTE)) {
            return CELLO_NTP_ILLEGAL_VALUE;
        }
        for (Map<String, Object> server : fros.values()) {
            if (server.get("type").equals(request.get("type"))) {
                return CELLO_NTP_ALREADY_EXISTS;
            }
        }
        return ok;
    }
}
