/*
 * Stand-in for the node's one synchronization FRO of the C++ resource layer (see ResourceLayer),
 * which 168's NssSyncProxy talks to; its signals are described in fros.txt. No request creates the
 * FRO: it is FRO 1 (SynchronizationMoImpl's NSS_SYNCHRONIZATION_FRO_ID) and keeps, as FroService
 * keeps a FRO's parameters, the values set and the table of registered sync references (FRO class,
 * FRO id, priority, activity, status; 8 rows). A register request adds a row (result 2 when the
 * reference is registered already, 6 when all rows are taken), a change request sets its
 * priority, a deregister request empties it and a check (the loss of tracking reset) only finds it
 * (result 4 when the reference has no row); the result codes are NssSyncProxy's. A registered
 * reference is present and inactive (activity 1) with status 0: no reference signal reaches the
 * stand-in.
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;
import enea.ose.system.InSignal;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class SyncService extends FroService {

    private static final Integer FRO_ID = Integer.valueOf(1);
    private static final int ROWS = 8;
    private static final long PRESENT_AND_INACTIVE = 1;
    private static final long ALREADY_REGISTERED = 2;
    private static final long INVALID_SYNCREF_FROID = 4;
    private static final long ALREADY_MAX_NO_OF_REFERENCES = 6;
    private static final String[] TABLE = {"syncRefActivity", "froClassNumbers", "froIds", "syncRefPriority",
            "syncRefStatus"};

    SyncService(String name, long ok, long notOk, NameServer nameServer) {
        super(name, ok, notOk, nameServer);
    }

    void handleRequest(InSignal sig, SignalInputStream in) throws IOException {
        Spec spec = specs.get(Integer.valueOf(sig.getSigNo()));
        if (spec == null || spec.kind.equals("subscribe") || spec.kind.equals("indication")) {
            super.handleRequest(sig, in);
            return;
        }
        Map<String, Object> request = read(spec, in);
        Map<String, Object> values;
        synchronized (this) {
            Map<String, Object> fro = fros.get(FRO_ID);
            if (fro == null) {
                fro = new HashMap<String, Object>();
                for (String column : TABLE) {
                    fro.put(column, new long[ROWS]);
                }
                fros.put(FRO_ID, fro);
            }
            if (!spec.kind.equals("get") && !spec.kind.equals("check")) {
                changing(request, FRO_ID.intValue());
            }
            long result = apply(spec.kind, fro, request);
            if (result == ok && !spec.kind.equals("get") && !spec.kind.equals("check")) {
                save();
            }
            values = new HashMap<String, Object>(request);
            values.putAll(fro);
            values.put("result", Long.valueOf(result));
        }
        values.put("froId", Long.valueOf(FRO_ID.longValue()));
        respond(sig, spec, values, request);
    }

    private long apply(String kind, Map<String, Object> fro, Map<String, Object> request) {
        if (kind.equals("set")) {
            fro.putAll(parameters(request));
            return ok;
        }
        if (kind.equals("get")) {
            return ok;
        }
        long[] activity = (long[]) fro.get("syncRefActivity");
        long[] classes = (long[]) fro.get("froClassNumbers");
        long[] ids = (long[]) fro.get("froIds");
        long[] priorities = (long[]) fro.get("syncRefPriority");
        int row = -1;
        int free = -1;
        for (int i = 0; i < ROWS; i++) {
            if (activity[i] == 0) {
                free = free < 0 ? i : free;
            } else if (classes[i] == (Long) request.get("froClass") && ids[i] == (Long) request.get("resourceId")) {
                row = i;
            }
        }
        if (kind.equals("register")) {
            if (row >= 0) {
                return ALREADY_REGISTERED;
            }
            if (free < 0) {
                return ALREADY_MAX_NO_OF_REFERENCES;
            }
            activity[free] = PRESENT_AND_INACTIVE;
            classes[free] = (Long) request.get("froClass");
            ids[free] = (Long) request.get("resourceId");
            priorities[free] = (Long) request.get("priority");
            return ok;
        }
        if (row < 0) {
            return INVALID_SYNCREF_FROID;
        }
        if (kind.equals("change")) {
            priorities[row] = (Long) request.get("priority");
        } else if (kind.equals("deregister")) {
            for (String column : TABLE) {
                ((long[]) fro.get(column))[row] = 0;
            }
        }
        return ok;
    }
}
