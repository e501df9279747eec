/*
 * Stand-in for the MTP3b management service of the node's C++ resource layer (see ResourceLayer),
 * whose signals fros.txt describes: a FroService whose M3UA associations (SA FROs, the ones that
 * name an SCTP host) use the SCTP host of SctpService. An association that is started, at its
 * creation with autoStartAssoc 1 or by the auto activate request (0x80696), is set up on its host;
 * the auto down request (0x80680) and its deletion release it. Its sctpAssocFroId names the
 * SctpAssociation FRO that the node then creates for it.
 */
package resourcelayer;

import java.util.Map;

class Mtp3bService extends FroService {

    private static final int SA_AUTO_ACTIVATE_REQ = 0x80696;
    private static final int SA_AUTO_DOWN_REQ = 0x80680;

    Mtp3bService(String name, long ok, long notOk, NameServer nameServer) {
        super(name, ok, notOk, nameServer);
    }

    void handled(int sigNo, Spec spec, int froId, Map<String, Object> params) {
        if (!params.containsKey("sctpHostFroId")) {
            return;
        }
        boolean up = sigNo == SA_AUTO_ACTIVATE_REQ || spec.kind.equals("create")
                && ((Long) params.get("autoStartAssoc")).longValue() == 1;
        boolean down = sigNo == SA_AUTO_DOWN_REQ || spec.kind.equals("delete");
        if (sigNo == SA_AUTO_ACTIVATE_REQ || sigNo == SA_AUTO_DOWN_REQ) {
            set(froId, "autoStartAssoc", Long.valueOf(up ? 1 : 0));
        }
        Long association = (Long) params.get("sctpAssocFroId");
        boolean setUp = association != null && association.longValue() != 0;
        if (up && !setUp) {
            SctpService.instance().setUp(froId, params);
        } else if (down && setUp) {
            set(froId, "sctpAssocFroId", Long.valueOf(0));
            SctpService.instance().release(association.intValue());
        }
    }

    /** Sets a parameter of the FRO, if it exists. */
    synchronized void set(int froId, String name, Object value) {
        Map<String, Object> params = fros.get(Integer.valueOf(froId));
        if (params != null) {
            params.put(name, value);
            save();
        }
    }
}
