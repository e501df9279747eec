/*
 * Stand-in for the board service Osa_PiuFroFact_proc of the node's C++ resource layer (see
 * ResourceLayer), which 159's OsaPiuMgmntProxy talks to; fros.txt describes its signals. A
 * FroService whose board is a working one: its operational state is enabled (1) while the board is
 * unlocked (administrative state 1) and disabled (0) while it is locked.
 */
package resourcelayer;

import enea.ose.system.InSignal;

import java.util.Map;

class PiuService extends FroService {

    PiuService(String name, long ok, long notOk, NameServer nameServer) {
        super(name, ok, notOk, nameServer);
    }

    void respond(InSignal sig, Spec spec, Map<String, Object> values, Map<String, Object> request) {
        values.put("operationalState", Long.valueOf(Long.valueOf(1).equals(values.get("administrativeState")) ? 1 : 0));
        super.respond(sig, spec, values, request);
    }
}
