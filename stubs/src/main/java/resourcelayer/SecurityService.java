/*
 * Stand-in for the node's C++ resource layer's security FROs (see ResourceLayer): the generic
 * MAO-FRO services (MaoFroService) of the Security MO (FRO type 0xC05, tags and actions of 010's
 * ipom_vlsmi) and of the IpSec MO (0xE02, 001's ipi_ipsecmi), which answer an action at once and
 * then carry it out as the FRO does, telling the MO what changed by parameter changed indications
 * and, for Security, by its events (INSTALL_USERDB 4, INSTALL_CERT 5, INSTALL_USERDB_FAIL 7,
 * INSTALL_CERT_FAIL 8, CRED_INSTALLED 12, with the additionalText why):
 * - an install fetches each file it names over FTP from the accounts sent (remoteHost, userID,
 *   password; the first that gives the file), as the SW install does (SwInstallService.fetch), at
 *   the startTime sent (0 at once); a trusted certificate is read with the JDK's certificate
 *   factory, its fingerprint ("ALG=XX:XX:...", MD5 or SHA-1, over the encoded certificate) checked
 *   against the one sent, and listed in installedTrustedCertificates with its serial number (hex),
 *   issuer, subject, validity (yyyyMMddHHmmss, UTC) and fingerprint (Security's with its category),
 *   replacing one of the same serial number and issuer; all of the list or none is installed. An
 *   AA database's file names become its file versions (the files give none); a profiles file is
 *   installed (state 1) with its file name as description. A failure sets the failure tag
 *   (IpSec: trustedCertInstallState 2 and trustedCertInstallErrorMsg) and raises the _FAIL event;
 * - a cancel stops the install or enrollment running or waiting (refused when none is); remove
 *   drops the certificates of that category (Security), serial number (any when empty) and issuer
 *   (refused when none is there), or the profiles file (and deactivates its profiles); activate
 *   needs an installed profiles file;
 * - setSecurityLevel3 sets the operational security level 3, its cancel puts back the requested one;
 * - an enrollment asks the enrollmentServerURL for the CA's certificate (HTTP,
 *   "operation=GetCACert") and checks it against caFingerPrint; when no server answers so, the
 *   enrollment ends in its ERROR state (Security 4, IpSec 2) with the certEnrollErrorMsg why, else
 *   it waits for the server (Security POLLING 2, IpSec ONGOING 1); confirmNewCreds needs new
 *   credentials awaiting confirmation (state 3).
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class SecurityService extends MaoFroService {

    private static final int SECURITY = 0xC05;
    private static final int IPSEC = 0xE02;
    private static final int EVENT_IND = 0xB0072;
    private static final int ADDITIONAL_TEXT = 8;
    private static final int INSTALL_USERDB = 4;
    private static final int INSTALL_CERT = 5;
    private static final int INSTALL_USERDB_FAIL = 7;
    private static final int INSTALL_CERT_FAIL = 8;
    private static final int CRED_INSTALLED = 12;

    private final Map<Integer, ResourceBundle> tags = new HashMap<Integer, ResourceBundle>();
    /** "FRO type/FRO id/kind" -> the install or enrollment running or waiting to start. */
    private final Map<String, Future<?>> running = new HashMap<String, Future<?>>();
    private final ScheduledExecutorService worker = Executors.newScheduledThreadPool(2, r -> {
        Thread t = new Thread(r, "SecurityService");
        t.setDaemon(true);
        return t;
    });

    SecurityService(String name) {
        super(name);
        tags.put(Integer.valueOf(SECURITY), ResourceBundle.getBundle("se.elnolia.cello.security.ipom_vlsmi"));
        tags.put(Integer.valueOf(IPSEC), ResourceBundle.getBundle("se.elnolia.cello.ipsec.ipi_ipsecmi"));
    }

    String update(int sigNo, int froType, int actionId, TreeMap<Integer, Tlv> params, TreeMap<Integer, Tlv> sent)
            throws IOException {
        String failure = super.update(sigNo, froType, actionId, params, sent);
        if (failure != null || sigNo != ACTION_REQ || !tags.containsKey(Integer.valueOf(froType))) {
            return failure;
        }
        int froId = 0;
        for (Map.Entry<Integer, TreeMap<Integer, Tlv>> fro : fros.get(Integer.valueOf(froType)).entrySet()) {
            froId = fro.getValue() == params ? fro.getKey().intValue() : froId;
        }
        final int fro = froId;
        boolean security = froType == SECURITY;
        int action = security ? actionId : actionId - 100;
        String key = froType + "/" + froId + "/";
        if (security && action == 3 || action == 4) {
            List<Map<Integer, Tlv>> accounts = structs(sent.get(tag(froType, "accountInfoList")));
            long delay = security ? delay(text(froType, sent, "startTime")) : 0;
            if (security && action == 3) {
                String[] files = { text(froType, sent, "authenticationFileName"), text(froType, sent, "authorizationFileName") };
                schedule(key + "aa", () -> installAADatabase(fro, files, accounts), delay);
            } else {
                List<Map<Integer, Tlv>> specs = structs(sent.get(tag(froType, "certSpecList")));
                if (!security) {
                    put(params, froType, "trustedCertInstallState", Integer.valueOf(1));
                }
                schedule(key + "cert", () -> installCertificates(froType, fro, specs, accounts), delay);
            }
        } else if (security && (action == 9 || action == 10) || !security && action == 2) {
            if (!cancel(key + (action == 9 ? "aa" : "cert"))) {
                return "No installation running";
            }
            if (!security) {
                put(params, froType, "trustedCertInstallState", Integer.valueOf(0));
            }
        } else if (security && action == 6) {
            put(params, froType, "operationalSecurityLevel", Integer.valueOf(3));
        } else if (security && action == 11) {
            put(params, froType, "operationalSecurityLevel", value(params.get(tag(froType, "requestedSecurityLevel"))));
        } else if (security && action == 12 || !security && action == 3) {
            Map<Integer, Tlv> data = members(sent.get(tag(froType, security ? "enrollmentData" : "ipSecEnrollmentData")));
            String url = text(froType, data, "enrollmentServerURL");
            String caFingerPrint = text(froType, data, "caFingerPrint");
            put(params, froType, "certEnrollState", Integer.valueOf(1));
            put(params, froType, "certEnrollErrorMsg", "");
            schedule(key + "enroll", () -> enroll(froType, fro, url, caFingerPrint), 0);
        } else if (security && action == 13 || !security && action == 1) {
            if (!cancel(key + "enroll")) {
                return "No enrollment running";
            }
            put(params, froType, "certEnrollState", Integer.valueOf(0));
        } else if (security && action == 14) {
            if (((Long) value(params.get(tag(froType, "certEnrollState")))).intValue() != 3) {
                return "No new credentials await confirmation";
            }
            put(params, froType, "certEnrollState", Integer.valueOf(0));
            schedule(key + "confirm", () -> event(fro, CRED_INSTALLED, "New credentials installed"), 0);
        } else if (security && action == 15 || !security && action == 5) {
            return removeCertificates(froType, params, sent);
        } else if (security && action == 16) {
            List<Map<Integer, Tlv>> accounts = structs(sent.get(tag(froType, "accountInfoList")));
            String file = text(froType, sent, "fileName");
            schedule(key + "profiles", () -> installProfiles(fro, file, accounts), 0);
        } else if (security && action >= 17 && action <= 19) {
            boolean installed = ((Long) value(member(params, froType, "installedUserDefProfilesInfo", "installedState"))).intValue() == 1;
            if (!installed && action != 19) {
                return "No user defined profiles file installed";
            }
            if (action == 17) {
                params.put(tag(froType, "installedUserDefProfilesInfo"), profiles(froType, "installed", "", 0));
            }
            params.put(tag(froType, "activeUserDefProfilesInfo"), profiles(froType, "active", action == 18
                    ? (String) value(member(params, froType, "installedUserDefProfilesInfo", "installedDescription")) : "", action == 18 ? 1 : 0));
        }
        return null;
    }

    /** Runs the work after delay ms under the key, for a cancel to stop. */
    private synchronized void schedule(String key, Runnable work, long delay) {
        running.put(key, worker.schedule(work, delay, TimeUnit.MILLISECONDS));
    }

    /** Stops the work under the key; whether one was running or waiting (not yet done). */
    private synchronized boolean cancel(String key) {
        Future<?> f = running.remove(key);
        return f != null && f.cancel(true);
    }

    private void installCertificates(int froType, int froId, List<Map<Integer, Tlv>> specs, List<Map<Integer, Tlv>> accounts) {
        List<Tlv> certificates = new ArrayList<Tlv>();
        List<String> installed = new ArrayList<String>();
        String why = null;
        try {
            for (Map<Integer, Tlv> spec : specs) {
                String file = text(froType, spec, "fileName");
                try {
                    X509Certificate c = (X509Certificate) CertificateFactory.getInstance("X.509")
                            .generateCertificate(new ByteArrayInputStream(fetch(froType, accounts, file)));
                    String given = text(froType, spec, "fingerprint");
                    String fingerprint = fingerprint(c, given);
                    if (!sameDigits(fingerprint, given)) {
                        throw new IOException("the fingerprint of " + file + " is " + fingerprint + ", not " + given);
                    }
                    certificates.add(certInfo(froType, spec, c, fingerprint));
                    installed.add(file);
                } catch (GeneralSecurityException e) {
                    throw new IOException(file + " is no certificate: " + e);
                }
            }
        } catch (IOException e) {
            why = "Trusted certificates not installed: " + e.getMessage();
        }
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        TreeMap<Integer, Tlv> changed = new TreeMap<Integer, Tlv>();
        try {
            if (why == null) {
                Integer list = tag(froType, "installedTrustedCertificates");
                synchronized (this) {
                    Tlv old = fros.get(Integer.valueOf(froType)).get(Integer.valueOf(froId)).get(list);
                    for (Tlv c : old == null ? new ArrayList<Tlv>() : elements(old)) {
                        boolean replaced = false;
                        for (Tlv n : certificates) {
                            replaced |= same(froType, members(c), members(n));
                        }
                        if (!replaced) {
                            certificates.add(0, c);
                        }
                    }
                }
                changed.put(list, aggregate(list.intValue(), TYPE_ARRAY, certificates));
            }
            if (froType == SECURITY) {
                put(changed, froType, "trustedCertificateInstallationFailure", Integer.valueOf(why == null ? 0 : 1));
            } else {
                put(changed, froType, "trustedCertInstallState", Integer.valueOf(why == null ? 0 : 2));
                put(changed, froType, "trustedCertInstallErrorMsg", why == null ? "" : cut(why));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        indicate(PARAMETER_CHD_IND, froType, froId, new int[0], changed);
        if (froType == SECURITY) {
            event(froId, why == null ? INSTALL_CERT : INSTALL_CERT_FAIL, why == null ? "Trusted certificates installed: " + installed : why);
        }
    }

    private void installAADatabase(int froId, String[] files, List<Map<Integer, Tlv>> accounts) {
        String why = null;
        try {
            for (String file : files) {
                fetch(SECURITY, accounts, file);
            }
        } catch (IOException e) {
            why = "Local AA database not installed: " + e.getMessage();
        }
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        TreeMap<Integer, Tlv> changed = new TreeMap<Integer, Tlv>();
        if (why == null) {
            put(changed, SECURITY, "localAuthenticationFileVersion", files[0]);
            put(changed, SECURITY, "localAuthorizationFileVersion", files[1]);
        }
        put(changed, SECURITY, "localAADatabaseInstallationFailure", Integer.valueOf(why == null ? 0 : 1));
        indicate(PARAMETER_CHD_IND, SECURITY, froId, new int[0], changed);
        event(froId, why == null ? INSTALL_USERDB : INSTALL_USERDB_FAIL, why == null ? "Local AA database installed: " + files[0] + ", " + files[1] : why);
    }

    private void installProfiles(int froId, String file, List<Map<Integer, Tlv>> accounts) {
        try {
            fetch(SECURITY, accounts, file);
        } catch (IOException e) {
            event(froId, INSTALL_USERDB_FAIL, "User defined profiles file not installed: " + e.getMessage());
            return;
        }
        TreeMap<Integer, Tlv> changed = new TreeMap<Integer, Tlv>();
        try {
            changed.put(tag(SECURITY, "installedUserDefProfilesInfo"), profiles(SECURITY, "installed", file, 1));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        indicate(PARAMETER_CHD_IND, SECURITY, froId, new int[0], changed);
        event(froId, INSTALL_USERDB, "User defined profiles file installed: " + file);
    }

    private void enroll(int froType, int froId, String url, String caFingerPrint) {
        String why;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?")
                    + "operation=GetCACert").openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                why = "The enrollment server " + url + " answered HTTP " + c.getResponseCode() + " to GetCACert";
            } else {
                X509Certificate ca = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(c.getInputStream());
                String fingerprint = fingerprint(ca, caFingerPrint);
                why = sameDigits(fingerprint, caFingerPrint) ? null
                        : "The CA certificate of " + url + " has the fingerprint " + fingerprint + ", not " + caFingerPrint;
            }
        } catch (IOException e) {
            why = "No enrollment server answers at " + url + ": " + e;
        } catch (GeneralSecurityException e) {
            why = "The enrollment server " + url + " sent no CA certificate: " + e.getMessage();
        }
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        TreeMap<Integer, Tlv> changed = new TreeMap<Integer, Tlv>();
        put(changed, froType, "certEnrollState", Integer.valueOf(froType == SECURITY ? (why == null ? 2 : 4) : (why == null ? 1 : 2)));
        put(changed, froType, "certEnrollErrorMsg", why == null ? "" : cut(why));
        indicate(PARAMETER_CHD_IND, froType, froId, new int[0], changed);
    }

    /** Drops the certificates the remove names: their category (Security), serial number (any when empty) and issuer. */
    private String removeCertificates(int froType, TreeMap<Integer, Tlv> params, TreeMap<Integer, Tlv> sent) throws IOException {
        Integer list = tag(froType, "installedTrustedCertificates");
        List<Tlv> kept = new ArrayList<Tlv>();
        Tlv old = params.get(list);
        for (Tlv c : old == null ? new ArrayList<Tlv>() : elements(old)) {
            Map<Integer, Tlv> m = members(c);
            String serial = text(froType, sent, "serialNumber");
            boolean named = (serial.length() == 0 || serial.equalsIgnoreCase(text(froType, m, "serialNumber")))
                    && text(froType, sent, "issuer").equals(text(froType, m, "issuer"))
                    && (froType != SECURITY || value(m.get(tag(froType, "category"))).equals(value(sent.get(tag(froType, "category")))));
            if (!named) {
                kept.add(c);
            }
        }
        if (old == null || kept.size() == elements(old).size()) {
            return "No such trusted certificate";
        }
        params.put(list, aggregate(list.intValue(), TYPE_ARRAY, kept));
        return null;
    }

    /** The file from the first account that gives it; IOException why none does. */
    private byte[] fetch(int froType, List<Map<Integer, Tlv>> accounts, String file) throws IOException {
        String why = "no account to fetch " + file + " from";
        File copy = Files.createTempFile("fro", ".fetched").toFile();
        try {
            for (Map<Integer, Tlv> account : accounts) {
                String host = text(froType, account, "remoteHost");
                int result = SwInstallService.fetch(text(froType, account, "userID"), text(froType, account, "password"), host, file, copy);
                if (result == SwInstallService.OK) {
                    return Files.readAllBytes(copy.toPath());
                }
                why = result == SwInstallService.FILE_NOT_FOUND ? "no file " + file + " on " + host
                    : result == SwInstallService.INVALID_IP_ADDRESS ? host + " is no IP address"
                    : host + " refused the connection or the login";
            }
            throw new IOException(why);
        } finally {
            copy.delete();
        }
    }

    /**
     * "ALG=XX:XX:..." of the encoded certificate, in the algorithm ALG that the given fingerprint
     * names before its '=': MD5 (a name starting so) or else SHA-1 (also when it names none).
     */
    private static String fingerprint(X509Certificate c, String given) throws GeneralSecurityException {
        String algorithm = given.contains("=") ? given.substring(0, given.indexOf('=')) : "SHA-1";
        StringBuilder s = new StringBuilder(algorithm).append('=');
        for (byte b : MessageDigest.getInstance(algorithm.toUpperCase().startsWith("MD5") ? "MD5" : "SHA-1").digest(c.getEncoded())) {
            s.append(s.charAt(s.length() - 1) == '=' ? "" : ":").append(String.format("%02X", Integer.valueOf(b & 0xFF)));
        }
        return s.toString();
    }

    /** Whether two fingerprints have the same digits (after their '='), in any case. */
    private static boolean sameDigits(String fingerprint, String given) {
        return fingerprint.substring(fingerprint.indexOf('=') + 1).equalsIgnoreCase(given.substring(given.indexOf('=') + 1));
    }

    private Tlv certInfo(int froType, Map<Integer, Tlv> spec, X509Certificate c, String fingerprint) throws IOException {
        SimpleDateFormat utc = utc();
        List<Tlv> m = new ArrayList<Tlv>();
        if (froType == SECURITY) {
            m.add(spec.get(tag(froType, "category")));
        } else {
            m.add(tlv(tag(froType, "subjectAltName").intValue(), TYPE_STRING, ""));
        }
        m.add(tlv(tag(froType, "serialNumber").intValue(), TYPE_STRING, c.getSerialNumber().toString(16).toUpperCase()));
        m.add(tlv(tag(froType, "issuer").intValue(), TYPE_STRING, c.getIssuerX500Principal().getName()));
        m.add(tlv(tag(froType, "subject").intValue(), TYPE_STRING, c.getSubjectX500Principal().getName()));
        m.add(tlv(tag(froType, "notValidAfter").intValue(), TYPE_STRING, utc.format(c.getNotAfter())));
        m.add(tlv(tag(froType, "notValidBefore").intValue(), TYPE_STRING, utc.format(c.getNotBefore())));
        m.add(tlv(tag(froType, "fingerprint").intValue(), TYPE_STRING, fingerprint));
        return aggregate(tag(froType, froType == SECURITY ? "certInfo" : "ipSecCertInfo").intValue(), TYPE_STRUCT, m);
    }

    private boolean same(int froType, Map<Integer, Tlv> a, Map<Integer, Tlv> b) throws IOException {
        return text(froType, a, "serialNumber").equals(text(froType, b, "serialNumber")) && text(froType, a, "issuer").equals(text(froType, b, "issuer"));
    }

    /** Security's installed (or active) profiles info: description, the time of the change, state. */
    private Tlv profiles(int froType, String which, String description, int state) throws IOException {
        List<Tlv> m = new ArrayList<Tlv>();
        m.add(tlv(tag(froType, which + "Description").intValue(), TYPE_STRING, description));
        m.add(tlv(tag(froType, which + "LatestStateChange").intValue(), TYPE_STRING, utc().format(new Date())));
        m.add(tlv(tag(froType, which + "State").intValue(), TYPE_SIGNED_INT, Integer.valueOf(state)));
        return aggregate(tag(froType, which + "UserDefProfilesInfo").intValue(), TYPE_STRUCT, m);
    }

    /** Raises the Security FRO's event with its additional text. */
    private void event(int froId, int specificEvent, String additionalText) {
        TreeMap<Integer, Tlv> carried = new TreeMap<Integer, Tlv>();
        carried.put(Integer.valueOf(ADDITIONAL_TEXT), tlv(ADDITIONAL_TEXT, TYPE_STRING, cut(additionalText)));
        indicate(EVENT_IND, SECURITY, froId, new int[] {specificEvent}, carried);
    }

    /** The ms until a startTime (yyyyMMddHHmmss, UTC; 0 now). */
    private static long delay(String startTime) {
        try {
            return startTime.equals("0") ? 0 : Math.max(0, utc().parse(startTime).getTime() - System.currentTimeMillis());
        } catch (ParseException e) {
            return 0;
        }
    }

    private static SimpleDateFormat utc() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    /** A text as the MOM's strings hold it, at most 255 characters. */
    private static String cut(String s) {
        return s.length() > 255 ? s.substring(0, 255) : s;
    }

    private Integer tag(int froType, String name) {
        return Integer.valueOf(tags.get(Integer.valueOf(froType)).getString(name));
    }

    private void put(TreeMap<Integer, Tlv> params, int froType, String name, Object value) {
        Integer t = tag(froType, name);
        params.put(t, value instanceof String ? tlv(t.intValue(), TYPE_STRING, value) : tlv(t.intValue(), TYPE_SIGNED_INT, value));
    }

    private String text(int froType, Map<Integer, Tlv> values, String name) throws IOException {
        Tlv t = values.get(tag(froType, name));
        return t == null ? "" : ((String) value(t)).trim();
    }

    /** The member of the struct parameter the FRO keeps (owned when it keeps none). */
    private Tlv member(TreeMap<Integer, Tlv> params, int froType, String struct, String name) throws IOException {
        Tlv s = params.get(tag(froType, struct));
        return s == null ? tlv(0, TYPE_SIGNED_INT, Integer.valueOf(0)) : members(s).get(tag(froType, name));
    }

    /** The members of a struct by tag. */
    private static Map<Integer, Tlv> members(Tlv struct) throws IOException {
        Map<Integer, Tlv> m = new HashMap<Integer, Tlv>();
        for (Tlv t : struct == null ? new ArrayList<Tlv>() : elements(struct)) {
            m.put(Integer.valueOf((int) new SignalInputStream(t.bytes).readU32()), t);
        }
        return m;
    }

    /** The structs of an array, each by member tag. */
    private static List<Map<Integer, Tlv>> structs(Tlv array) throws IOException {
        List<Map<Integer, Tlv>> structs = new ArrayList<Map<Integer, Tlv>>();
        for (Tlv t : array == null ? new ArrayList<Tlv>() : elements(array)) {
            structs.add(members(t));
        }
        return structs;
    }
}
