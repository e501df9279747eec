/*
 * Stand-in for the SCTP service of the node's C++ resource layer (see ResourceLayer), a generic
 * MAO-FRO service (MaoFroService) that keeps the SCTP hosts (Sctp FROs, type 0xC01) and their
 * associations (SctpAssociation FROs, type 0xC02) as the node creates them; tags and FRO types are
 * 016's sctp_mi and sctp_association_mi. When an SCTP user sets up an association on a host
 * (Mtp3bService, for an M3UA association), the host raises its association set up event (1) with
 * the association's addresses and ports: its own local addresses, the user's local port and remote
 * addresses and port. The association FRO the node then creates is given what the SCTP layer
 * knows of it: its primary addresses (the first of each side), its creation time, its client (the
 * M3uAssociation) and no profile, lost communication never and operational state disabled, as no
 * SCTP peer answers here; the user learns its FRO id. A released association raises its delete
 * event (2).
 */
package resourcelayer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class SctpService extends MaoFroService {

    private static final int HOST = 0xC01;
    private static final int ASSOCIATION = 0xC02;
    private static final int EVENT_IND = 0xB0072;
    private static final int SET_UP = 1;
    private static final int DELETED = 2;
    private static final int OPERATIONAL_STATE = 2;
    private static final int LOCAL_IP_ADDRESS1 = 101;
    private static final int LOCAL_IP_ADDRESS2 = 102;
    private static final int SCTP_FRO_ID = 105;
    private static final int LOCAL_PORT_NUMBER = 106;
    private static final int REMOTE_IP_ADDRESS1 = 107;
    private static final int REMOTE_IP_ADDRESS2 = 108;
    private static final int REMOTE_PORT_NUMBER = 109;
    private static final int LOCAL_PRIMARY_IP_ADDRESS = 110;
    private static final int REMOTE_PRIMARY_IP_ADDRESS = 111;
    private static final int CREATION_TIME_STAMP = 112;
    private static final int LAST_COMM_LOST_TIME_STAMP = 113;
    private static final int LAST_COMM_LOST_REASON = 114;
    private static final int LAST_COMM_LOST_ORIGIN = 115;
    private static final int CLIENT_FRO_ID = 116;
    private static final int CLIENT_TYPE = 117;
    private static final int SCTP_PROFILE_FRO_ID = 118;
    private static final int[] KEY = {SCTP_FRO_ID, LOCAL_PORT_NUMBER, REMOTE_IP_ADDRESS1, REMOTE_PORT_NUMBER};

    private static SctpService instance;

    /** The associations set up and not yet created, by their key tags: the user's FRO id. */
    private final Map<List<String>, Integer> pending = new HashMap<List<String>, Integer>();

    SctpService(String name) {
        super(name);
        instance = this;
    }

    static SctpService instance() {
        return instance;
    }

    /** Sets up the association of the M3UA association user, whose parameters sa are, on its host. */
    void setUp(int user, Map<String, Object> sa) {
        int host = ((Long) sa.get("sctpHostFroId")).intValue();
        TreeMap<Integer, Tlv> event = new TreeMap<Integer, Tlv>();
        synchronized (this) {
            Map<Integer, TreeMap<Integer, Tlv>> hosts = fros.get(Integer.valueOf(HOST));
            TreeMap<Integer, Tlv> params = hosts == null ? null : hosts.get(Integer.valueOf(host));
            if (params == null) {
                return;
            }
            event.put(LOCAL_IP_ADDRESS1, params.get(LOCAL_IP_ADDRESS1));
            event.put(LOCAL_IP_ADDRESS2, params.get(LOCAL_IP_ADDRESS2));
            event.put(SCTP_FRO_ID, tlv(SCTP_FRO_ID, TYPE_UNSIGNED_INT, Integer.valueOf(host)));
            event.put(LOCAL_PORT_NUMBER, tlv(LOCAL_PORT_NUMBER, TYPE_UNSIGNED_INT, sa.get("localPortNumber")));
            event.put(REMOTE_IP_ADDRESS1, tlv(REMOTE_IP_ADDRESS1, TYPE_STRING, text((long[]) sa.get("remoteIpAddress1"))));
            event.put(REMOTE_IP_ADDRESS2, tlv(REMOTE_IP_ADDRESS2, TYPE_STRING, text((long[]) sa.get("remoteIpAddress2"))));
            event.put(REMOTE_PORT_NUMBER, tlv(REMOTE_PORT_NUMBER, TYPE_UNSIGNED_INT, sa.get("remotePortNumber")));
            pending.put(key(event), Integer.valueOf(user));
        }
        indicate(EVENT_IND, HOST, host, new int[] {SET_UP}, event);
    }

    /** Releases the association: its FRO raises its delete event. */
    void release(int association) {
        indicate(EVENT_IND, ASSOCIATION, association, new int[] {DELETED}, new TreeMap<Integer, Tlv>());
    }

    void created(int froType, int froId, TreeMap<Integer, Tlv> params) {
        Integer user = froType == ASSOCIATION ? pending.remove(key(params)) : null;
        if (user == null) {
            return;
        }
        params.put(LOCAL_PRIMARY_IP_ADDRESS, retag(params.get(LOCAL_IP_ADDRESS1), LOCAL_PRIMARY_IP_ADDRESS));
        params.put(REMOTE_PRIMARY_IP_ADDRESS, retag(params.get(REMOTE_IP_ADDRESS1), REMOTE_PRIMARY_IP_ADDRESS));
        params.put(CREATION_TIME_STAMP, tlv(CREATION_TIME_STAMP, TYPE_STRING,
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date())));
        params.put(LAST_COMM_LOST_TIME_STAMP, tlv(LAST_COMM_LOST_TIME_STAMP, TYPE_STRING, ""));
        params.put(LAST_COMM_LOST_REASON, tlv(LAST_COMM_LOST_REASON, TYPE_UNSIGNED_INT, Integer.valueOf(0)));
        params.put(LAST_COMM_LOST_ORIGIN, tlv(LAST_COMM_LOST_ORIGIN, TYPE_UNSIGNED_INT, Integer.valueOf(0)));
        params.put(OPERATIONAL_STATE, tlv(OPERATIONAL_STATE, TYPE_UNSIGNED_INT, Integer.valueOf(0)));
        params.put(CLIENT_FRO_ID, tlv(CLIENT_FRO_ID, TYPE_UNSIGNED_INT, user));
        params.put(CLIENT_TYPE, tlv(CLIENT_TYPE, TYPE_STRING, "M3uAssociation"));
        params.put(SCTP_PROFILE_FRO_ID, tlv(SCTP_PROFILE_FRO_ID, TYPE_UNSIGNED_INT, Integer.valueOf(0)));
        ((Mtp3bService) ResourceLayer.service("SCC_MTP3B_MGMT_SERVICE")).set(user.intValue(), "sctpAssocFroId",
                Long.valueOf(froId));
    }

    private static List<String> key(Map<Integer, Tlv> params) {
        String[] key = new String[KEY.length];
        for (int i = 0; i < KEY.length; i++) {
            Tlv t = params.get(Integer.valueOf(KEY[i]));
            key[i] = t == null ? null : Arrays.toString(t.bytes);
        }
        return Arrays.asList(key);
    }

    /** The value under another tag: the tag is the first word of its bytes. */
    private static Tlv retag(Tlv t, int tag) {
        Tlv copy = new Tlv();
        copy.bytes = t.bytes.clone();
        copy.bytes[0] = (byte) (tag >>> 24);
        copy.bytes[1] = (byte) (tag >>> 16);
        copy.bytes[2] = (byte) (tag >>> 8);
        copy.bytes[3] = (byte) tag;
        copy.count = 1;
        return copy;
    }

    /** The characters of a zero-ended byte field. */
    private static String text(long[] field) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < field.length && field[i] != 0; i++) {
            b.append((char) field[i]);
        }
        return b.toString();
    }
}
