/*
 * Stand-in for a FRO service of the node's C++ resource layer that speaks the generic MAO-FRO
 * signals (see ResourceLayer). It negotiates a session with each client, taking the first
 * protocol version the client offers, and keeps each FRO's parameters as the tagged values the
 * client sent, by FRO type and FRO id: create stores them under a new FRO id, set replaces the
 * tags it names, get returns them all, delete removes the FRO; a request for a FRO that does not
 * exist fails with the errorText "no FRO" and its id. Indications go to the clients that subscribed to the FRO type.
 * What a FRO keeps of its own (its states and what the hardware reports, see owns) is answered
 * with every get, as 0 or empty while nothing has set it; an action that pings (see pings) runs
 * on this machine. The platform's own FROs, which no request creates, are there from the start
 * (hold); an action that changes a list the FRO keeps is applied to it (listAction). The FROs are
 * kept over a node restart (RawService.store). What a create, set, delete or action under a
 * transaction's id changed is put back should that transaction roll back (RawService.changing).
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

class MaoFroService extends RawService {

    static final int INITIATE_SERVICE_REQ = 0xB0021;
    private static final int INITIATE_SERVICE_CFM = 0xB0022;
    private static final int NOTIFY_SUBSCRIBE_REQ2 = 0xB0024;
    private static final int TERMINATE_SERVICE_REQ = 0xB0025;
    private static final int CREATE_REQ = 0xB0061;
    private static final int DELETE_REQ = 0xB0063;
    static final int GET_REQ = 0xB0065;
    private static final int SET_REQ = 0xB0067;
    static final int ACTION_REQ = 0xB0077;
    static final int FAULT_IND = 0xB0070;
    static final int FAULT_CEASED_IND = 0xB0071;
    static final int PARAMETER_CHD_IND = 0xB0074;
    private static final int ATTR_PREFERRED_VERSION = 14;
    private static final int ATTR_CLIENT_ID = 16;
    static final int TYPE_SIGNED_INT = 1;
    static final int TYPE_UNSIGNED_INT = 2;
    static final int TYPE_STRING = 3;
    private static final int TYPE_SIGNED_INT_ARRAY = 4;
    static final int TYPE_STRUCT = 5;
    static final int TYPE_ARRAY = 6;
    private static final int RESULT_OK = 0;
    private static final int RESULT_FAILED = 1;
    /** The common tag of the text that tells why a request failed. */
    private static final int TAG_ERROR_TEXT = 9;

    /** A tagged value as sent: its bytes and the number of tagged values it holds. */
    static class Tlv implements java.io.Serializable {
        byte[] bytes;
        int count;
    }

    /** FRO type -> FRO id -> tag -> value, in tag order. */
    final Map<Integer, Map<Integer, TreeMap<Integer, Tlv>>> fros = new HashMap<Integer, Map<Integer, TreeMap<Integer, Tlv>>>();
    /** Subscribed clients: {FRO type, client id, receiving process}. */
    private final List<Object[]> subscribers = new ArrayList<Object[]>();
    private int nextFroId = 1;
    /** FRO type -> tag -> the value its FROs keep of their own until something sets it. */
    private final Map<Integer, TreeMap<Integer, Tlv>> owned = new HashMap<Integer, TreeMap<Integer, Tlv>>();
    /** FRO type -> tag -> the prefix of the name each FRO of the type gets at its creation. */
    private final Map<Integer, Map<Integer, String>> names = new HashMap<Integer, Map<Integer, String>>();
    /** "FRO type:action" -> the tag of the address an action pings, the tag of its printout. */
    private final Map<String, int[]> pings = new HashMap<String, int[]>();
    /** FRO type -> how many FROs of the type were created. */
    private final Map<Integer, Integer> created = new HashMap<Integer, Integer>();
    /** "FRO type/action id" -> {add (1) or remove (0), list tag, key tag or 0, index tag or 0}. */
    private final Map<String, int[]> listActions = new HashMap<String, int[]>();

    @SuppressWarnings("unchecked")
    MaoFroService(String name) {
        super(name);
        Object[] stored = (Object[]) stored();
        if (stored != null) {
            fros.putAll((Map<Integer, Map<Integer, TreeMap<Integer, Tlv>>>) stored[0]);
            nextFroId = ((Integer) stored[1]).intValue();
            created.putAll((Map<Integer, Integer>) stored[2]);
        }
    }

    /**
     * A FRO of the platform itself, there from its start: FRO type and tags from the MO's *_mi
     * bundle, parameters given as name=value (a number is a signed int, a text in quotes a string).
     * A FRO kept from before a restart stays as it was.
     */
    synchronized void hold(ResourceBundle bundle, int froId, String[] nameValues) throws IOException {
        Integer froType = Integer.valueOf(Integer.parseInt(bundle.getString("froType"), 16));
        if (!fros.containsKey(froType)) {
            fros.put(froType, new HashMap<Integer, TreeMap<Integer, Tlv>>());
        }
        if (!fros.get(froType).containsKey(Integer.valueOf(froId))) {
            TreeMap<Integer, Tlv> params = new TreeMap<Integer, Tlv>();
            for (int i = 0; i < nameValues.length; i++) {
                int eq = nameValues[i].indexOf('=');
                int tag = Integer.parseInt(bundle.getString(nameValues[i].substring(0, eq)));
                String value = nameValues[i].substring(eq + 1);
                params.put(Integer.valueOf(tag), value.startsWith("\"")
                        ? tlv(tag, TYPE_STRING, value.substring(1, value.length() - 1))
                        : tlv(tag, TYPE_SIGNED_INT, Integer.valueOf(value)));
            }
            fros.get(froType).put(Integer.valueOf(froId), params);
        }
        nextFroId = Math.max(nextFroId, froId + 1);
    }

    /**
     * Makes the action of the bundle's FRO type change the array listName the FRO keeps: add
     * appends what the action sends (the elements of a listName array, else each tagged value
     * sent), or, given indexName, puts it at the index sent (at the end when that lies beyond);
     * remove drops the elements equal to one sent, or, given keyName, the elements whose member
     * keyName equals the one sent, or, given indexName, the element at the index sent.
     */
    void listAction(ResourceBundle bundle, int actionId, boolean add, String listName, String keyName, String indexName) {
        listActions.put(Integer.parseInt(bundle.getString("froType"), 16) + "/" + actionId, new int[] { add ? 1 : 0,
            Integer.parseInt(bundle.getString(listName)), keyName == null ? 0 : Integer.parseInt(bundle.getString(keyName)),
            indexName == null ? 0 : Integer.parseInt(bundle.getString(indexName)) });
    }


    void handleRequest(InSignal sig, SignalInputStream in) throws IOException {
        switch (sig.getSigNo()) {
        case NOTIFY_SUBSCRIBE_REQ2:
            in.readU32();
            int clientId = (int) in.readU32();
            int froType = (int) in.readU32();
            synchronized (this) {
                subscribers.add(new Object[] {Integer.valueOf(froType), Integer.valueOf(clientId), sig.getSender()});
            }
            break;
        case TERMINATE_SERVICE_REQ:
            in.readU32();
            Integer client = Integer.valueOf((int) in.readU32());
            synchronized (this) {
                for (int i = subscribers.size() - 1; i >= 0; i--) {
                    if (subscribers.get(i)[1].equals(client)) {
                        subscribers.remove(i);
                    }
                }
            }
            break;
        case CREATE_REQ:
        case DELETE_REQ:
        case GET_REQ:
        case SET_REQ:
        case ACTION_REQ:
            request(sig.getSigNo(), in, sig.getSender());
            break;
        default:
            break;
        }
    }

    /**
     * Confirms the session in the first protocol version the client offers, with the client id;
     * every RawService confirms its sessions so.
     */
    static void initiate(SignalInputStream in, OseProcess client, OseProcess port, int clientId) throws IOException {
        in.readU32();
        in.readU32();
        in.readU32();
        String version = null;
        for (int n = (int) in.readU32(); n > 0; n--) {
            in.readU32();
            int type = (int) in.readU32();
            if (type == TYPE_STRING) {
                byte[] b = new byte[(int) in.readU32()];
                in.readFully(b);
                if (version == null && b.length > 0) {
                    version = new String(b, "ISO-8859-1");
                }
            } else {
                in.readS32();
            }
        }
        SignalOutputStream out = new SignalOutputStream();
        out.writeU32(2);
        out.writeU32(version == null ? 3 : 1);
        out.writeU32(2);
        byte[] v = (version == null ? "" : version).getBytes("ISO-8859-1");
        out.writeU32(ATTR_PREFERRED_VERSION);
        out.writeU32(TYPE_STRING);
        out.writeU32(v.length);
        out.write(v);
        out.writeU32(ATTR_CLIENT_ID);
        out.writeU32(TYPE_SIGNED_INT);
        out.writeS32(clientId);
        client.post(new RawSignal(INITIATE_SERVICE_CFM, out.toByteArray()), port);
    }

    private void request(int sigNo, SignalInputStream in, OseProcess client) throws IOException {
        long tx = in.readU32();
        int froId = (int) in.readU32();
        in.readU32();
        Integer froType = Integer.valueOf((int) in.readU32());
        int actionId = sigNo == ACTION_REQ ? (int) in.readU32() : 0;
        TreeMap<Integer, Tlv> sent = readTlvs(in);
        TreeMap<Integer, Tlv> params;
        String failure = null;
        synchronized (this) {
            Map<Integer, TreeMap<Integer, Tlv>> ofType = fros.get(froType);
            if (ofType == null) {
                ofType = new HashMap<Integer, TreeMap<Integer, Tlv>>();
                fros.put(froType, ofType);
            }
            if (sigNo == CREATE_REQ) {
                froId = nextFroId++;
                Integer number = created.containsKey(froType) ? created.get(froType) : Integer.valueOf(0);
                changing(tx, froType, number);
                changing(tx, Arrays.asList(froType, Integer.valueOf(froId)), null);
                created.put(froType, Integer.valueOf(number.intValue() + 1));
                if (names.containsKey(froType)) {
                    for (Map.Entry<Integer, String> name : names.get(froType).entrySet()) {
                        sent.put(name.getKey(), tlv(name.getKey().intValue(), TYPE_STRING, name.getValue() + number));
                    }
                }
                ofType.put(Integer.valueOf(froId), sent);
                created(froType.intValue(), froId, sent);
            }
            params = ofType.get(Integer.valueOf(froId));
            if (params != null && sigNo != GET_REQ) {
                changing(tx, Arrays.asList(froType, Integer.valueOf(froId)), new TreeMap<Integer, Tlv>(params));
            }
            if (params == null) {
                failure = "no FRO " + froId;
            } else if (sigNo == SET_REQ) {
                params.putAll(sent);
            } else if (sigNo == DELETE_REQ) {
                ofType.remove(Integer.valueOf(froId));
            }
            if (params != null) {
                failure = update(sigNo, froType.intValue(), actionId, params, sent);
            }
            if (params != null && sigNo != GET_REQ) {
                save();
            }
        }
        SignalOutputStream out = new SignalOutputStream();
        out.writeU32(tx);
        out.writeU32(froId);
        out.writeU32(failure != null ? RESULT_FAILED : RESULT_OK);
        if (failure != null) {
            byte[] text = failure.getBytes("ISO-8859-1");
            out.writeU32(1);
            out.writeU32(TAG_ERROR_TEXT);
            out.writeU32(TYPE_STRING);
            out.writeU32(text.length);
            out.write(text);
        } else {
            TreeMap<Integer, Tlv> answer = new TreeMap<Integer, Tlv>();
            if (sigNo == GET_REQ && owned.containsKey(froType)) {
                answer.putAll(owned.get(froType));
            }
            answer.putAll(params);
            int[] ping = pings.get(froType + ":" + actionId);
            if (sigNo == ACTION_REQ && ping != null && sent.containsKey(Integer.valueOf(ping[0]))) {
                Tlv host = sent.get(Integer.valueOf(ping[0]));
                Map<String, Object> run = new HashMap<String, Object>();
                run.put("payload", new String(host.bytes, 12, host.bytes.length - 12, "ISO-8859-1"));
                IpStack.run("ping", run, 0, 1);
                answer.clear();
                answer.put(Integer.valueOf(ping[1]), tlv(ping[1], TYPE_STRING, (String) run.get("printout")));
            }
            writeTlvs(out, sigNo == CREATE_REQ || sigNo == GET_REQ || ping != null ? answer : null);
        }
        client.post(new RawSignal(sigNo + 1, out.toByteArray()), port);
    }

    /** Stores the FROs; called with this service's lock held. */
    private void save() {
        store(new Object[] {new HashMap<Integer, Map<Integer, TreeMap<Integer, Tlv>>>(fros), Integer.valueOf(nextFroId),
            new HashMap<Integer, Integer>(created)});
    }

    /** Puts back the FROs (by FRO type and id) and the counts of FROs created (by FRO type). */
    @SuppressWarnings("unchecked")
    void restore(Map<Object, Object> changed) {
        for (Map.Entry<Object, Object> e : changed.entrySet()) {
            if (e.getKey() instanceof Integer) {
                created.put((Integer) e.getKey(), (Integer) e.getValue());
                continue;
            }
            List<Integer> fro = (List<Integer>) e.getKey();
            if (e.getValue() == null) {
                fros.get(fro.get(0)).remove(fro.get(1));
            } else {
                fros.get(fro.get(0)).put(fro.get(1), (TreeMap<Integer, Tlv>) e.getValue());
            }
        }
        save();
    }

    /**
     * Brings the FRO's parameters up to date for a request that found it, under the service's
     * lock: an action changes the list it names (listAction).
     * @return why it cannot, or null
     */
    String update(int sigNo, int froType, int actionId, TreeMap<Integer, Tlv> params, TreeMap<Integer, Tlv> sent)
            throws IOException {
        int[] list = listActions.get(froType + "/" + actionId);
        if (sigNo != ACTION_REQ || list == null) {
            return null;
        }
        Integer listTag = Integer.valueOf(list[1]);
        Tlv index = list[3] == 0 ? null : sent.remove(Integer.valueOf(list[3]));
        int at = index == null ? -1 : ((Long) value(index)).intValue();
        List<Tlv> elements = params.containsKey(listTag) ? elements(params.get(listTag)) : new ArrayList<Tlv>();
        List<Tlv> given = sent.containsKey(listTag) ? elements(sent.get(listTag)) : new ArrayList<Tlv>(sent.values());
        if (list[0] == 1) {
            elements.addAll(index == null ? elements.size() : Math.min(Math.max(at, 0), elements.size()), given);
        } else if (index != null) {
            if (at < 0 || at >= elements.size()) {
                return "no entry " + at;
            }
            elements.remove(at);
        } else {
            for (int i = elements.size() - 1; i >= 0; i--) {
                for (Tlv g : given) {
                    if (Arrays.equals(list[2] == 0 ? elements.get(i).bytes : member(elements.get(i), list[2]), g.bytes)) {
                        elements.remove(i);
                        break;
                    }
                }
            }
        }
        params.put(listTag, aggregate(list[1], TYPE_ARRAY, elements));
        return null;
    }

    /** A struct or array (type) of the tagged values given. */
    static Tlv aggregate(int tag, int type, List<Tlv> members) throws IOException {
        SignalOutputStream out = new SignalOutputStream();
        out.writeU32(tag);
        out.writeU32(type);
        out.writeU32(members.size());
        Tlv aggregate = new Tlv();
        aggregate.count = 1;
        for (Tlv m : members) {
            out.write(m.bytes);
            aggregate.count += m.count;
        }
        aggregate.bytes = out.toByteArray();
        return aggregate;
    }

    /** The elements of a struct or array. */
    static List<Tlv> elements(Tlv aggregate) throws IOException {
        SignalInputStream in = new SignalInputStream(aggregate.bytes);
        in.readU32();
        in.readU32();
        List<Tlv> elements = new ArrayList<Tlv>();
        for (int n = (int) in.readU32(); n > 0; n--) {
            SignalOutputStream copy = new SignalOutputStream();
            Tlv t = new Tlv();
            t.count = copyTlv(in, copy, (int) in.readU32());
            t.bytes = copy.toByteArray();
            elements.add(t);
        }
        return elements;
    }

    /** The bytes of the struct's member of this tag, or null. */
    private static byte[] member(Tlv struct, int tag) throws IOException {
        for (Tlv m : elements(struct)) {
            if (new SignalInputStream(m.bytes).readU32() == tag) {
                return m.bytes;
            }
        }
        return null;
    }

    /** The value of a tagged int (as unsigned) or string. */
    static Object value(Tlv t) throws IOException {
        SignalInputStream in = new SignalInputStream(t.bytes);
        in.readU32();
        if (in.readU32() != TYPE_STRING) {
            return Long.valueOf(in.readU32());
        }
        byte[] b = new byte[(int) in.readU32()];
        in.readFully(b);
        return new String(b, "ISO-8859-1");
    }

    /** Called, with this service's lock held, when the FRO froId is created with params. */
    void created(int froType, int froId, TreeMap<Integer, Tlv> params) {
    }

    /** A tagged value of the type (TYPE_SIGNED_INT, 2 unsigned or TYPE_STRING) and value. */
    static Tlv tlv(int tag, int type, Object value) {
        try {
            SignalOutputStream out = new SignalOutputStream();
            out.writeU32(tag);
            out.writeU32(type);
            if (type == TYPE_STRING) {
                byte[] b = ((String) value).getBytes("ISO-8859-1");
                out.writeU32(b.length);
                out.write(b);
            } else {
                out.writeU32(((Number) value).longValue());
            }
            Tlv t = new Tlv();
            t.bytes = out.toByteArray();
            t.count = 1;
            return t;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends an indication of the FRO to the clients subscribed to its FRO type: words are the
     * fields after FRO id and FRO type, signed int tags the parameters it carries, which a
     * parameter changed indication also stores as the FRO's.
     */
    void indicate(int sigNo, int froType, int froId, int[] words, Map<Integer, Integer> signedIntTags) {
        TreeMap<Integer, Tlv> carried = new TreeMap<Integer, Tlv>();
        for (Map.Entry<Integer, Integer> e : signedIntTags.entrySet()) {
            carried.put(e.getKey(), tlv(e.getKey().intValue(), TYPE_SIGNED_INT, e.getValue()));
        }
        indicate(sigNo, froType, froId, words, carried);
    }

    /** As above, carrying the tagged values given. */
    void indicate(int sigNo, int froType, int froId, int[] words, TreeMap<Integer, Tlv> carried) {
        List<OseProcess> receivers = new ArrayList<OseProcess>();
        try {
            synchronized (this) {
                Map<Integer, TreeMap<Integer, Tlv>> ofType = fros.get(Integer.valueOf(froType));
                TreeMap<Integer, Tlv> params = ofType == null ? null : ofType.get(Integer.valueOf(froId));
                if (params != null && sigNo == PARAMETER_CHD_IND) {
                    params.putAll(carried);
                    save();
                }
                for (Object[] s : subscribers) {
                    if (s[0].equals(Integer.valueOf(froType))) {
                        receivers.add((OseProcess) s[2]);
                    }
                }
            }
            SignalOutputStream out = new SignalOutputStream();
            out.writeU32(froId);
            out.writeU32(froType);
            for (int i = 0; i < words.length; i++) {
                out.writeU32(words[i]);
            }
            writeTlvs(out, carried);
            for (OseProcess p : receivers) {
                p.post(new RawSignal(sigNo, out.toByteArray()), port);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The action of the FRO type pings the address in the tag and answers its printout in the
     * reply tag (IpStack), as fros.txt's acts line gives them.
     */
    void pings(int froType, int action, int addressTag, int replyTag) {
        pings.put(froType + ":" + action, new int[] { addressTag, replyTag });
    }

    /**
     * Gives the FROs of the service whose string parameter nameTag is name the signed int value in
     * tag, as a request would set it; returns whether one has that name.
     */
    synchronized boolean setWhere(int nameTag, String name, int tag, int value) throws IOException {
        boolean found = false;
        for (Map<Integer, TreeMap<Integer, Tlv>> ofType : fros.values()) {
            for (TreeMap<Integer, Tlv> params : ofType.values()) {
                Tlv t = params.get(Integer.valueOf(nameTag));
                if (t != null && name.equals(value(t))) {
                    params.put(Integer.valueOf(tag), tlv(tag, TYPE_SIGNED_INT, Integer.valueOf(value)));
                    found = true;
                }
            }
        }
        if (found) {
            save();
        }
        return found;
    }

    /** The parameters of each FRO of the service, as a get answers them. */
    synchronized List<TreeMap<Integer, Tlv>> parameters() {
        List<TreeMap<Integer, Tlv>> all = new ArrayList<TreeMap<Integer, Tlv>>();
        for (Map.Entry<Integer, Map<Integer, TreeMap<Integer, Tlv>>> ofType : fros.entrySet()) {
            for (TreeMap<Integer, Tlv> params : ofType.getValue().values()) {
                TreeMap<Integer, Tlv> answer = new TreeMap<Integer, Tlv>();
                if (owned.containsKey(ofType.getKey())) {
                    answer.putAll(owned.get(ofType.getKey()));
                }
                answer.putAll(params);
                all.add(answer);
            }
        }
        return all;
    }

    /**
     * The values the FROs of the type keep of their own, as fros.txt's owns line gives them: TAG a
     * signed integer, TAG:s a string, TAG:a an integer array, TAG:[] an array, TAG:{...} a
     * struct of such members, separated by commas;
     * TAG:s=PREFIX a name given at creation, PREFIX and the FRO's number in its type (0 first).
     */
    void owns(int froType, String[] values, int from) throws IOException {
        TreeMap<Integer, Tlv> own = new TreeMap<Integer, Tlv>();
        Map<Integer, String> named = new HashMap<Integer, String>();
        for (int i = from; i < values.length; i++) {
            if (values[i].contains(":s=")) {
                named.put(Integer.valueOf(values[i].split(":")[0]), values[i].substring(values[i].indexOf('=') + 1));
                continue;
            }
            Tlv t = new Tlv();
            SignalOutputStream out = new SignalOutputStream();
            t.count = owned(values[i], new int[1], out);
            t.bytes = out.toByteArray();
            own.put(Integer.valueOf(values[i].split(":")[0]), t);
        }
        owned.put(Integer.valueOf(froType), own);
        names.put(Integer.valueOf(froType), named);
    }

    /** Writes the owned value that starts at at[0] as 0 or empty; returns its tagged values. */
    private static int owned(String spec, int[] at, SignalOutputStream out) throws IOException {
        int start = at[0];
        while (at[0] < spec.length() && Character.isDigit(spec.charAt(at[0]))) {
            at[0]++;
        }
        out.writeU32(Integer.parseInt(spec.substring(start, at[0])));
        if (!spec.startsWith(":", at[0])) {
            out.writeU32(TYPE_SIGNED_INT);
            out.writeS32(0);
            return 1;
        }
        if (spec.startsWith(":a", at[0]) || spec.startsWith(":[]", at[0])) {
            out.writeU32(spec.startsWith(":a", at[0]) ? TYPE_SIGNED_INT_ARRAY : TYPE_ARRAY);
            at[0] += spec.startsWith(":a", at[0]) ? 2 : 3;
            out.writeU32(0);
            return 1;
        }
        if (spec.startsWith(":s", at[0])) {
            at[0] += 2;
            out.writeU32(TYPE_STRING);
            out.writeU32(0);
            return 1;
        }
        SignalOutputStream members = new SignalOutputStream();
        int n = 0;
        int count = 1;
        at[0]++;
        do {
            at[0]++;
            count += owned(spec, at, members);
            n++;
        } while (spec.charAt(at[0]) == ',');
        at[0]++;
        out.writeU32(TYPE_STRUCT);
        out.writeU32(n);
        out.write(members.toByteArray());
        return count;
    }

    /** The tagged values after the count of all tagged values they hold, by top-level tag. */
    private static TreeMap<Integer, Tlv> readTlvs(SignalInputStream in) throws IOException {
        TreeMap<Integer, Tlv> tlvs = new TreeMap<Integer, Tlv>();
        long total = in.available() > 0 ? in.readU32() : 0;
        for (long read = 0; read < total;) {
            SignalOutputStream copy = new SignalOutputStream();
            int tag = (int) in.readU32();
            Tlv t = new Tlv();
            t.count = copyTlv(in, copy, tag);
            t.bytes = copy.toByteArray();
            tlvs.put(Integer.valueOf(tag), t);
            read += t.count;
        }
        return tlvs;
    }

    /** Copies one tagged value whose tag was read; returns the number of tagged values in it. */
    private static int copyTlv(SignalInputStream in, SignalOutputStream out, int tag) throws IOException {
        int type = (int) in.readU32();
        out.writeU32(tag);
        out.writeU32(type);
        if (type == TYPE_STRUCT || type == TYPE_ARRAY) {
            int n = (int) in.readU32();
            out.writeU32(n);
            int count = 1;
            for (int i = 0; i < n; i++) {
                count += copyTlv(in, out, (int) in.readU32());
            }
            return count;
        }
        int words = 1;
        if (type == TYPE_STRING) {
            int length = (int) in.readU32();
            out.writeU32(length);
            byte[] b = new byte[length];
            in.readFully(b);
            out.write(b);
            return 1;
        } else if (type == TYPE_SIGNED_INT_ARRAY) {
            words = (int) in.readU32();
            out.writeU32(words);
        }
        for (int i = 0; i < words; i++) {
            out.writeS32(in.readS32());
        }
        return 1;
    }

    private static void writeTlvs(SignalOutputStream out, Map<Integer, Tlv> tlvs) throws IOException {
        int count = 0;
        if (tlvs != null) {
            for (Tlv t : tlvs.values()) {
                count += t.count;
            }
        }
        out.writeU32(count);
        if (tlvs != null) {
            for (Tlv t : tlvs.values()) {
                out.write(t.bytes);
            }
        }
    }
}
