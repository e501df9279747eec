/*
 * Stand-in for the node's C++ resource layer, on the in-JVM OSE replacement (enea.ose.system):
 * the OSE name server ose_ns, the PIU information service CelloPiuInfoService, the SW install
 * service OSA_SWINSTALL_SERVICE_NAME (see SwInstallService), the CV management service
 * OSA_CV_SERVICE_NAME (see CvMgmtService), the upgrade interface service OSA_UPI_SERVICE_NAME
 * (see UpiService), the web server service OSA_HTTPS_SERVICE_NAME (see HttpsService), the SPU
 * program services SppSpuPgmResource and SppPgmResource (see SppProgramService), the RPU service Osa_RpuFro_proc (see RpuService) and the FRO
 * services listed in resourcelayer/fros.txt, each a process that registers its name in the
 * name server and answers the requests of the node's FRO proxies: the hand-written proxies'
 * services as fros.txt describes them (see FroService), the generic MAO-FRO ones by that
 * protocol (see MaoFroService; TimeSetting's, TimeSettingService; Security's and IpSec's,
 * SecurityService), with the platform's own FROs
 * and list actions fros.txt names. The node's
 * start calls start() before anything hunts ose_ns (and before the node database is opened: a
 * node restarted on a CV starts with that CV's database, see CvMgmtService); faults, fault ceased
 * and other indications are sent on request through sendIndication. The node's restarts are
 * carried out by NodeRestart. It starts the node's SSH server (SftpServer) and writes its
 * availability log (AvailabilityLog). The node's transaction service tells it when a transaction ends
 * (commit, rollback), as it tells the node database: a FRO service keeps what requests under a
 * transaction's id changed until then, and puts it back when the transaction rolls back
 * (RawService.changing); a request outside a transaction (id 0) changes at once.
 */
package resourcelayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.support.sigutil.signals.NsAddServiceReq;

public final class ResourceLayer {

    private static ResourceLayer instance = null;

    private final NameServer nameServer = new NameServer();
    private final Map<Long, Object> systemParameters = new HashMap<Long, Object>();
    private final Map<String, FroService> services = new LinkedHashMap<String, FroService>();
    private final Map<String, MaoFroService> maoFroServices = new LinkedHashMap<String, MaoFroService>();
    private CvMgmtService cvService;

    private ResourceLayer() {
    }

    /** Starts the name server, the PIU information service and the FRO services once. */
    public static synchronized ResourceLayer start() throws IOException {
        if (instance == null) {
            ResourceLayer r = new ResourceLayer();
            r.cvService = new CvMgmtService();
            r.nameServer.start();
            r.register(new PiuInfoService(r.systemParameters));
            r.register(new SwInstallService());
            r.register(r.cvService);
            UpiService upi = new UpiService(r.nameServer);
            r.register(upi);
            r.register(new HttpsService());
            InputStream in = ResourceLayer.class.getResourceAsStream("/resourcelayer/fros.txt");
            if (in == null) {
                throw new IOException("resourcelayer/fros.txt not on the class path");
            }
            try {
                r.read(new BufferedReader(new InputStreamReader(in, "UTF-8")));
            } finally {
                in.close();
            }
            for (FroService s : r.services.values()) {
                r.register(s);
            }
            for (MaoFroService s : r.maoFroServices.values()) {
                r.register(s);
            }
            r.register(new SppProgramService("SppSpuPgmResource", r.services.get("SPP_SPU_SERVICE"), upi));
            r.register(new SppProgramService("SppPgmResource", r.services.get("SPP_SPM_SERVICE"), upi));
            r.register(new RpuService(r.services.get("Osa_SlotFroFact_proc")));
            instance = r;
            SftpServer.start();
            String[] start = System.getenv().getOrDefault(AvailabilityLog.RESTART, "NodeStart;the node starts").split(";", 2);
            AvailabilityLog.write(start[0], start[1]);
        }
        return instance;
    }

    private void register(StandInProcess p) {
        p.start();
        nameServer.port.post(new NsAddServiceReq(p.port.getName()), p.port);
    }

    private void read(BufferedReader r) throws IOException {
        FroService service = null;
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] w = line.split("\\s+");
            if (w[0].equals("maofro")) {
                maoFroServices.put(w[1], w.length > 2 && w[2].equals("SctpService") ? new SctpService(w[1])
                    : w.length > 2 && w[2].equals("TimeSettingService") ? new TimeSettingService()
                    : w.length > 2 && w[2].equals("IpRoutingService") ? new IpRoutingService(w[1])
                    : w.length > 2 && w[2].equals("SecurityService") ? new SecurityService(w[1])
                    : new MaoFroService(w[1]));
                continue;
            }
            if (w[0].equals("acts")) {
                maoFroServices.get(w[1]).pings(Integer.parseInt(w[2], 16), Integer.parseInt(w[3]),
                        Integer.parseInt(w[5]), Integer.parseInt(w[6]));
                continue;
            }
            if (w[0].equals("owns")) {
                maoFroServices.get(w[1]).owns(Integer.parseInt(w[2], 16), w, 3);
                continue;
            }
            if (w[0].equals("fro")) {
                maoFroServices.get(w[1]).hold(ResourceBundle.getBundle(w[2]), Integer.parseInt(w[3]), Arrays.copyOfRange(w, 4, w.length));
                continue;
            }
            if (w[0].equals("list")) {
                int at = Arrays.asList(w).indexOf("at");
                maoFroServices.get(w[1]).listAction(ResourceBundle.getBundle(w[2]), Integer.parseInt(w[3]), w[4].equals("add"), w[5],
                    w.length > 6 && at != 6 ? w[6] : null, at > 0 ? w[at + 1] : null);
                continue;
            }
            if (w[0].equals("service")) {
                // A service named again takes the requests that follow too.
                long ok = Long.decode(w[2].substring(3)).longValue();
                long notOk = Long.decode(w[3].substring(6)).longValue();
                String rules = w.length > 4 ? w[4] : "";
                service = services.containsKey(w[1]) ? services.get(w[1])
                    : rules.equals("SyncService") ? new SyncService(w[1], ok, notOk, nameServer)
                    : rules.equals("Mtp3bService") ? new Mtp3bService(w[1], ok, notOk, nameServer)
                    : rules.equals("NtpService") ? new NtpService(w[1], ok, notOk, nameServer)
                    : rules.equals("PiuService") ? new PiuService(w[1], ok, notOk, nameServer)
                    : rules.equals("SlotService") ? new SlotService(w[1], ok, notOk, nameServer)
                    : new FroService(w[1], ok, notOk, nameServer);
                services.put(w[1], service);
                continue;
            }
            FroService.Spec spec = new FroService.Spec();
            spec.kind = w[1];
            boolean response = false;
            for (int i = 2; i < w.length; i++) {
                if (w[i].equals("then")) {
                    spec.thenSigNo = Integer.decode(w[++i]).intValue();
                } else if (w[i].equals("->")) {
                    response = true;
                    spec.responseSigNo = Integer.decode(w[++i]).intValue();
                } else {
                    (response ? spec.responseFields : spec.fields).add(new Field(w[i]));
                }
            }
            service.specs.put(Integer.decode(w[0]), spec);
        }
    }

    /**
     * Marks this process as the node's own (NodeStart.main), which the platform ends and starts
     * again when the node orders a restart, on the same CORBA port.
     */
    public static void restartsThisProcess() {
        NodeRestart.restartsThisProcess = true;
        NodeRestart.keepOrbPort();
    }

    static CvMgmtService cvService() {
        return instance.cvService;
    }

    /** The hand-written FRO service of that name. */
    static FroService service(String name) {
        return instance.services.get(name);
    }

    /** The generic MAO-FRO service of that name, or null. */
    static MaoFroService maoFroService(String name) {
        return instance == null ? null : instance.maoFroServices.get(name);
    }

    /** The transaction commits: the FRO services forget what its requests changed. */
    public static void commit(int transactionId) {
        end(transactionId, false);
    }

    /** The transaction rolls back: the FRO services put back what its requests changed. */
    public static void rollback(int transactionId) {
        end(transactionId, true);
    }

    private static void end(int transactionId, boolean rollback) {
        ResourceLayer r = instance;
        if (r != null) {
            for (RawService s : r.services.values()) {
                s.end(transactionId, rollback);
            }
            for (RawService s : r.maoFroServices.values()) {
                s.end(transactionId, rollback);
            }
        }
    }

    /** Sets a system parameter of the board: a Long or a String. */
    public void setSystemParameter(long id, Object value) {
        synchronized (systemParameters) {
            systemParameters.put(Long.valueOf(id), value);
        }
    }

    /**
     * Makes the FRO service send the indication sigNo of the FRO froId; values (Long, long[] or
     * String by field name) fill its fields, the FRO's parameters the others.
     */
    public void sendIndication(String service, int sigNo, int froId, Map<String, Object> values) {
        FroService s = services.get(service);
        if (s == null) {
            throw new IllegalArgumentException("No FRO service " + service);
        }
        s.indicate(sigNo, froId, values);
    }

    /**
     * Makes the generic MAO-FRO service send the indication sigNo (fault 0xB0070, fault ceased
     * 0xB0071, parameter changed 0xB0074, ...) of the FRO: words are the fields after FRO id and
     * FRO type (a fault's specific problem and secondary flag), signedIntTags the parameters it
     * carries by tag; a parameter changed indication also stores them as the FRO's.
     */
    public void sendMaoFroIndication(String service, int sigNo, int froType, int froId,
            int[] words, Map<Integer, Integer> signedIntTags) {
        MaoFroService s = maoFroServices.get(service);
        if (s == null) {
            throw new IllegalArgumentException("No MAO-FRO service " + service);
        }
        s.indicate(sigNo, froType, froId, words, signedIntTags);
    }
}
