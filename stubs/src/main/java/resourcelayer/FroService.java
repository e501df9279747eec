/*
 * Stand-in for one FRO service of the node's C++ resource layer (see ResourceLayer), described in
 * fros.txt. It registers its name in the name server and answers each request by its kind:
 * create makes a FRO with a new id and keeps the request's fields as its parameters, set replaces
 * the parameters it names (those its indexMask names, when it has one), get returns them, keep
 * sets the service's own parameters (FRO 0, which no request creates) to the request's fields and
 * returns them, delete
 * removes the FRO, action only checks that the FRO exists, ping, trace and linkstate do so too
 * and have IpStack run them, restart and reload do so too and have NodeRestart carry them out
 * once answered, and subscribe makes the sender a receiver of the service's
 * indications. The FRO is found by the froId field of the request, else by the request's other fields that equal its
 * parameters. The response carries result (the ok code, or notok when the FRO is not found),
 * froId, tx and clientRef (the request's), the FRO's parameters by name, the figures of the node's
 * C disk (putDiskFigures) and the node's clock, utcMsec (NodeClock), which a request's clock
 * field sets. A request with a follow-up indication ("then" in fros.txt) is answered, then its
 * outcome sent: the check of the node's C disk (putDiskCheck). A session request
 * (MaoFroInitiateServiceReq, as PVSession sends it) is confirmed as MaoFroService does. As the
 * resource layer keeps its FROs over a node restart, they are stored after each change and read at
 * start (RawService.store). What a create, keep, set or delete under a transaction's id (tx)
 * changed is put back should that transaction roll back (RawService.changing).
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FroService extends RawService {

    /** A request or indication of fros.txt. */
    static class Spec {
        String kind;
        List<Field> fields = new ArrayList<Field>();
        int responseSigNo = -1;
        List<Field> responseFields = new ArrayList<Field>();
        int thenSigNo = -1;
    }

    final long ok;
    private final long notOk;
    final Map<Integer, Spec> specs = new HashMap<Integer, Spec>();
    final Map<Integer, Map<String, Object>> fros = new LinkedHashMap<Integer, Map<String, Object>>();
    private final List<OseProcess> subscribers = new ArrayList<OseProcess>();
    private final NameServer nameServer;
    private int nextFroId = 1;

    FroService(String name, long ok, long notOk, NameServer nameServer) {
        super(name);
        this.ok = ok;
        this.notOk = notOk;
        this.nameServer = nameServer;
        load();
    }

    void handleRequest(InSignal sig, SignalInputStream in) throws IOException {
        Spec spec = specs.get(Integer.valueOf(sig.getSigNo()));
        if (spec == null || spec.kind.equals("indication")) {
            return;
        }
        handle(sig, spec, read(spec, in));
    }

    /** Answers the request, its fields by name, as its kind says. */
    void handle(InSignal sig, Spec spec, Map<String, Object> request) {
        Map<String, Object> params = null;
        int froId = -1;
        boolean found;
        synchronized (this) {
            if (spec.kind.equals("subscribe")) {
                if (!subscribers.contains(sig.getSender())) {
                    subscribers.add(sig.getSender());
                }
            } else if (spec.kind.equals("create")) {
                froId = nextFroId++;
                changing(request, froId);
                params = parameters(request);
                fros.put(Integer.valueOf(froId), params);
            } else if (spec.kind.equals("keep")) {
                froId = 0;
                changing(request, froId);
                params = fros.computeIfAbsent(Integer.valueOf(froId), id -> new HashMap<String, Object>());
                params.putAll(parameters(request));
            } else {
                froId = find(request);
                params = fros.get(Integer.valueOf(froId));
                if (spec.kind.equals("set") || spec.kind.equals("delete")) {
                    changing(request, froId);
                }
                if (params != null && spec.kind.equals("set")) {
                    params.putAll(masked(spec, parameters(request)));
                } else if (params != null && spec.kind.equals("delete")) {
                    fros.remove(Integer.valueOf(froId));
                }
            }
            found = params != null || !request.containsKey("froId")
                    && (spec.kind.equals("action") || IpStack.runs(spec.kind) || NodeRestart.runs(spec.kind));
            if (found && !spec.kind.equals("get") && !spec.kind.equals("action")) {
                save();
            }
        }
        if (request.get("clock") instanceof long[]) {
            long[] clock = (long[]) request.get("clock");
            NodeClock.set(clock[0] << 32 | clock[1]);
        }
        Map<String, Object> values = new HashMap<String, Object>(request);
        if (params != null) {
            values.putAll(params);
        }
        values.put("result", Long.valueOf(found ? ok : notOk));
        if (found && IpStack.runs(spec.kind)) {
            IpStack.run(spec.kind, values, ok, notOk);
        }
        values.put("froId", Long.valueOf(froId));
        respond(sig, spec, values, request);
        if (found && NodeRestart.runs(spec.kind)) {
            NodeRestart.run(spec.kind, request);
        }
        if (spec.thenSigNo >= 0) {
            putDiskCheck(values);
            indicate(spec.thenSigNo, froId, values);
        }
        if (params != null) {
            handled(sig.getSigNo(), spec, froId, params);
        }
    }

    /** Called after the request sigNo on the FRO froId, with its parameters; none here. */
    void handled(int sigNo, Spec spec, int froId, Map<String, Object> params) {
    }

    /** The request's fields, by name. */
    static Map<String, Object> read(Spec spec, SignalInputStream in) throws IOException {
        Map<String, Object> request = new HashMap<String, Object>();
        for (Field f : spec.fields) {
            request.put(f.name, f.read(in));
        }
        return request;
    }

    /** Sends the response of spec, if it has one, filled from values and the request's tx. */
    void respond(InSignal sig, Spec spec, Map<String, Object> values, Map<String, Object> request) {
        if (spec.responseSigNo < 0) {
            return;
        }
        values.put("tx", request.get("tx"));
        values.remove("pad");
        putDiskFigures(values);
        long now = NodeClock.now();
        values.put("utcMsec", new long[] { now >>> 32, now & 0xFFFFFFFFL });
        sig.getSender().post(new RawSignal(spec.responseSigNo, write(spec.responseFields, values)), port);
    }

    /**
     * The outcome of the check of the node's C disk, c/ under cello.cv.disk.root: diskCheckCode 0
     * when it is there and a file can be written in it, else 1, and diskCheckMessage.
     */
    private static void putDiskCheck(Map<String, Object> values) {
        File c = new File(System.getProperty("cello.cv.disk.root", "/"), "c");
        String fault = null;
        if (!c.isDirectory()) {
            fault = "The C disk " + c + " is missing";
        } else {
            try {
                File probe = File.createTempFile("healthcheck", null, c);
                if (!probe.delete()) {
                    fault = "Cannot remove " + probe;
                }
            } catch (IOException e) {
                fault = "Cannot write on the C disk " + c + ": " + e.getMessage();
            }
        }
        values.put("diskCheckCode", Long.valueOf(fault == null ? 0 : 1));
        values.put("diskCheckMessage", fault == null ? "File system check of " + c + " passed" : fault);
    }

    /**
     * Keeps the FRO as it was before a request under a transaction (its tx) changes it, to put
     * back should the transaction roll back (RawService.changing).
     */
    void changing(Map<String, Object> request, int froId) {
        Map<String, Object> kept = fros.get(Integer.valueOf(froId));
        Map<String, Object> before = kept == null ? null : new HashMap<String, Object>(kept);
        if (before != null) {
            before.replaceAll((name, value) -> value instanceof long[] ? ((long[]) value).clone() : value);
        }
        long tx = request.get("tx") instanceof Long ? ((Long) request.get("tx")).longValue() : 0;
        changing(tx, Integer.valueOf(froId), before);
    }

    @SuppressWarnings("unchecked")
    void restore(Map<Object, Object> changed) {
        for (Map.Entry<Object, Object> e : changed.entrySet()) {
            if (e.getValue() == null) {
                fros.remove(e.getKey());
            } else {
                fros.put((Integer) e.getKey(), (Map<String, Object>) e.getValue());
            }
        }
        save();
    }

    /** Stores the FROs; called with this service's lock held. */
    void save() {
        store(new LinkedHashMap<Integer, Map<String, Object>>(fros));
    }

    @SuppressWarnings("unchecked")
    private void load() {
        Map<Integer, Map<String, Object>> stored = (Map<Integer, Map<String, Object>>) stored();
        if (stored != null) {
            fros.putAll(stored);
        }
        for (Integer id : fros.keySet()) {
            nextFroId = Math.max(nextFroId, id.intValue() + 1);
        }
    }

    /**
     * The figures of the node's C disk, the directory c/ under cello.cv.disk.root, for the fields
     * that name them: total and free size in Mb (totalSizeC, freeSpaceC) and in bytes as high and
     * low word (totalSizeCExt, freeSpaceCExt).
     */
    private static void putDiskFigures(Map<String, Object> values) {
        File c = new File(System.getProperty("cello.cv.disk.root", "/"), "c");
        long total = c.getTotalSpace();
        long free = c.getUsableSpace();
        values.put("totalSizeC", Long.valueOf(total >> 20));
        values.put("freeSpaceC", Long.valueOf(free >> 20));
        values.put("totalSizeCExt", new long[] { total >>> 32, total & 0xFFFFFFFFL });
        values.put("freeSpaceCExt", new long[] { free >>> 32, free & 0xFFFFFFFFL });
    }

    /** The request's fields that are the FRO's parameters. */
    static Map<String, Object> parameters(Map<String, Object> request) {
        Map<String, Object> p = new HashMap<String, Object>(request);
        p.remove("tx");
        p.remove("clientRef");
        p.remove("froId");
        p.remove("pad");
        return p;
    }

    /**
     * A set's parameters; one with an indexMask sets only those whose bit (1, 2, 4, ... in the
     * order of the fields after the mask) is in it.
     */
    private static Map<String, Object> masked(Spec spec, Map<String, Object> p) {
        Object mask = p.remove("indexMask");
        long bit = 0;
        for (Field f : spec.fields) {
            if (bit > 0 && (((Long) mask).longValue() & bit) == 0) {
                p.remove(f.name);
            }
            bit = bit > 0 ? bit << 1 : mask != null && f.name.equals("indexMask") ? 1 : 0;
        }
        return p;
    }

    private int find(Map<String, Object> request) {
        if (request.containsKey("froId")) {
            return (int) ((Long) request.get("froId")).longValue();
        }
        Map<String, Object> key = parameters(request);
        for (Iterator<Map.Entry<Integer, Map<String, Object>>> i = fros.entrySet().iterator(); i.hasNext();) {
            Map.Entry<Integer, Map<String, Object>> e = i.next();
            if (matches(e.getValue(), key)) {
                return e.getKey().intValue();
            }
        }
        return -1;
    }

    private static boolean matches(Map<String, Object> params, Map<String, Object> key) {
        for (Map.Entry<String, Object> k : key.entrySet()) {
            Object v = params.get(k.getKey());
            if (v instanceof long[] ? !Arrays.equals((long[]) v, (long[]) k.getValue()) : !k.getValue().equals(v)) {
                return false;
            }
        }
        return true;
    }

    private static byte[] write(List<Field> fields, Map<String, Object> values) {
        SignalOutputStream out = new SignalOutputStream();
        try {
            for (Field f : fields) {
                f.write(out, values.get(f.name));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Sends the indication to the subscribers of this service, or, when it has none, to the node's
     * Java signal port; froId and the given values fill its fields, then the FRO's parameters.
     */
    void indicate(int sigNo, int froId, Map<String, Object> given) {
        Spec spec = specs.get(Integer.valueOf(sigNo));
        if (spec == null || !spec.kind.equals("indication")) {
            throw new IllegalArgumentException("No indication 0x" + Integer.toHexString(sigNo) + " in " + port.getName());
        }
        Map<String, Object> values = new HashMap<String, Object>();
        List<OseProcess> receivers;
        synchronized (this) {
            Map<String, Object> params = fros.get(Integer.valueOf(froId));
            if (params != null) {
                values.putAll(params);
            }
            receivers = new ArrayList<OseProcess>(subscribers);
        }
        values.putAll(given);
        values.put("froId", Long.valueOf(froId));
        if (receivers.isEmpty()) {
            int pid = nameServer.pidOf("CelloJavaSignalPort");
            if (pid == 0) {
                throw new IllegalStateException("No receiver for indications of " + port.getName());
            }
            receivers.add(OseProcess.getProcess(pid));
        }
        byte[] data = write(spec.fields, values);
        for (OseProcess p : receivers) {
            p.post(new RawSignal(sigNo, data), port);
        }
    }

    /** The parameters kept for the FRO, or null when it does not exist. */
    synchronized Map<String, Object> parametersOf(int froId) {
        Map<String, Object> p = fros.get(Integer.valueOf(froId));
        return p == null ? null : new HashMap<String, Object>(p);
    }
}
