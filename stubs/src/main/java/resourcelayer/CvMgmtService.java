/*
 * Stand-in for the configuration version (CV) management service OSA_CV_SERVICE_NAME of the node's
 * C++ resource layer (see ResourceLayer), which 155's OsaCVMgmntProxy talks to. A CV is kept as a
 * directory under the directory that resourcelayer.cv.root names (default node/cv): the data files
 * the create request names, copied in, and cv.properties (identity, type, upgrade package id,
 * operator, comment, date) and armament.properties, the node's armament (hardware) when the CV
 * was made. The node's armament is read from armament.properties in that directory: the slots of
 * core MP A and B ("coreMP.slotA", "coreMP.slotB") and the plug-in units ("piu.N" =
 * smn,slot,productNumber,revision,role[,serialNumber]), none when the file is absent; the slots of
 * SlotService hold them (board). The startable CV and the rollback list are kept in cvstate.properties;
 * the loaded CV is the one that was startable when the service started, as on a node started from
 * its startable CV, or the one the node restarted on (restartOn). A CV holds the node database as
 * it was when the CV was made, db.dat (a zip of the files beside cello.db.file whose names begin
 * with its name: the database, the resource layer's FROs, the Polyhedra database; not the node's
 * clock), unless the files it is made of bring one (a downloaded CV); a node restarted on the CV
 * starts with that database. Signals 0x10E60-0x10E6F as OsaCVMgmntProxy sends them; result codes 0 done,
 * 2 file system error, 6 no such CV, 8 a CV of that name exists, 10 too many CVs (more than the
 * setting resourcelayer.cv.max, default 20), 12 insufficient disk space.
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.InSignal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

class CvMgmtService extends RawService {

    static final String NAME = "OSA_CV_SERVICE_NAME";

    static final int CREATE_REQ = 0x10E60;
    static final int DELETE_REQ = 0x10E62;
    static final int SET_STARTABLE_REQ = 0x10E64;
    static final int LIST_REQ = 0x10E66;
    static final int COPY_FILES_REQ = 0x10E68;
    static final int ROLLBACK_LIST_REQ = 0x10E6A;
    static final int ARMAMENT_REQ = 0x10E6C;
    static final int CAPACITY_REQ = 0x10E6E;

    static final int OK = 0;
    static final int FILE_SYSTEM_ERROR = 2;
    static final int NO_SUCH_CV = 6;
    static final int CV_EXISTS = 8;
    static final int TOO_MANY_CVS = 10;
    static final int INSUFFICIENT_DISK_SPACE = 12;

    private static final String INFO = "cv.properties";
    private static final String ARMAMENT = "armament.properties";
    private static final String DATABASE = "db.dat";
    private static final String STATE = "cvstate.properties";

    /** Reset reasons of the node's restarts on the previous CV: a failed recovery, a rolled back restore. */
    private static final int RECOVERY_FAILURE = 21;
    private static final int RESTORE_ROLLED_BACK = 24;
    private static final String[] INFO_KEYS = { "identity", "upgradePackageId", "operatorName", "comment", "date" };

    private final File root = new File(System.getProperty("resourcelayer.cv.root", "node/cv"));
    private final Properties state = new Properties();
    private final String loaded;

    CvMgmtService() {
        super(NAME);
        load(new File(root, STATE), state);
        String restartedOn = (String) state.remove("restartOn");
        String reloadedOn = (String) state.remove("reloadOn");
        loaded = restartedOn != null ? restartedOn : reloadedOn != null ? reloadedOn : state.getProperty("startable", "");
        if (restartedOn != null || reloadedOn != null) {
            try {
                store(new File(root, STATE), state);
            } catch (IOException e) {
                System.err.println(NAME + ": cannot write " + STATE + ": " + e);
            }
        }
        if (restartedOn != null && loaded.length() > 0 && new File(cv(loaded), DATABASE).isFile()
                && System.getProperty("cello.db.file") != null) {
            loadDatabase(new File(cv(loaded), DATABASE));
        }
    }

    /**
     * Prepares the node's restart (NodeRestart) and returns the CV it restarts on. A node restart
     * starts on the startable CV, or on the first CV of the rollback list, which then becomes the
     * startable one, when the node orders a restart on the previous CV (reset reason 21 or 24) or
     * its rollback counter is 0. The rollback counter (the file rollback.cnt on its D disk, the
     * number in decimal; none without the file) is the number of restarts still made on the
     * startable CV: each counts it down by one, and the fall back removes it. The restarted node
     * takes that CV's database. A reload of the Java machine keeps the loaded CV and the database.
     */
    synchronized String restartOn(boolean node, int resetReason) throws IOException {
        if (!node) {
            save("reloadOn", loaded);
            return loaded;
        }
        File counter = new File(System.getProperty("cello.cv.disk.root", "") + "/d/rollback.cnt");
        int restartsLeft = counter.isFile() ? Integer.parseInt(new String(Files.readAllBytes(counter.toPath())).trim()) : -1;
        List<String> rollback = rollbackList();
        String cv = state.getProperty("startable", "");
        if (!rollback.isEmpty() && (resetReason == RECOVERY_FAILURE || resetReason == RESTORE_ROLLED_BACK || restartsLeft == 0)) {
            cv = rollback.get(0);
            save("startable", cv);
            counter.delete();
        } else if (restartsLeft > 0) {
            Files.write(counter.toPath(), String.valueOf(restartsLeft - 1).getBytes("ISO-8859-1"));
        }
        save("restartOn", cv);
        return cv;
    }

    void handleRequest(InSignal sig, SignalInputStream in) throws IOException {
        int sigNo = sig.getSigNo();
        SignalOutputStream out = new SignalOutputStream();
        switch (sigNo) {
        case CREATE_REQ: {
            String name = string(in);
            String identity = string(in);
            long type = in.readU32();
            String[] values = { identity, string(in), string(in), string(in), "" };
            List<String> paths = new ArrayList<String>();
            for (long n = in.readU32(); n > 0; n--) {
                paths.add(string(in));
            }
            out.writeU32(create(name, type, values, paths));
            break;
        }
        case DELETE_REQ:
            out.writeU32(delete(string(in)));
            break;
        case SET_STARTABLE_REQ: {
            String name = string(in);
            out.writeU32(cv(name).isDirectory() ? save("startable", name) : NO_SUCH_CV);
            break;
        }
        case COPY_FILES_REQ:
            out.writeU32(copyFiles(string(in), new File(string(in))));
            break;
        case ROLLBACK_LIST_REQ: {
            long operation = in.readU32();
            String name = string(in);
            List<String> list = rollbackList();
            list.remove(name);
            if (operation == 1) {
                if (!cv(name).isDirectory()) {
                    out.writeU32(NO_SUCH_CV);
                    break;
                }
                list.add(0, name);
            }
            out.writeU32(save("rollbackList", String.join(",", list)));
            break;
        }
        case LIST_REQ:
            list(out);
            break;
        case CAPACITY_REQ:
            out.writeU32(capacity(in.readU32()));
            break;
        case ARMAMENT_REQ: {
            String name = string(in);
            if (name.length() > 0 && !cv(name).isDirectory()) {
                out.writeU32(NO_SUCH_CV);
                break;
            }
            armament(new File(name.length() == 0 ? root : cv(name), ARMAMENT), out);
            break;
        }
        default:
            return;
        }
        sig.getSender().post(new RawSignal(sigNo + 1, out.toByteArray()), port);
    }

    private File cv(String name) {
        return new File(root, name);
    }

    private int create(String name, long type, String[] values, List<String> paths) {
        File dir = cv(name);
        if (name.length() == 0 || dir.exists()) {
            return CV_EXISTS;
        }
        try {
            Files.createDirectories(dir.toPath());
            for (String p : paths) {
                File f = new File(p);
                Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            File armament = new File(root, ARMAMENT);
            if (armament.isFile()) {
                Files.copy(armament.toPath(), new File(dir, ARMAMENT).toPath());
            }
            if (!new File(dir, DATABASE).exists()) {
                saveDatabase(new File(dir, DATABASE));
            }
            Properties info = new Properties();
            values[4] = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US).format(new Date());
            for (int i = 0; i < INFO_KEYS.length; i++) {
                info.setProperty(INFO_KEYS[i], values[i]);
            }
            info.setProperty("type", Long.toString(type));
            store(new File(dir, INFO), info);
            return OK;
        } catch (IOException e) {
            deleteTree(dir);
            return FILE_SYSTEM_ERROR;
        }
    }

    private int delete(String name) {
        File dir = cv(name);
        if (name.length() == 0 || !dir.isDirectory()) {
            return NO_SUCH_CV;
        }
        deleteTree(dir);
        List<String> list = rollbackList();
        list.remove(name);
        if (name.equals(state.getProperty("startable"))) {
            save("startable", "");
        }
        return save("rollbackList", String.join(",", list));
    }

    private int copyFiles(String name, File toDirectory) {
        File dir = cv(name);
        if (name.length() == 0 || !dir.isDirectory()) {
            return NO_SUCH_CV;
        }
        try {
            Files.createDirectories(toDirectory.toPath());
            for (File f : dir.listFiles()) {
                if (!f.getName().equals(INFO) && !f.getName().equals(ARMAMENT)) {
                    Files.copy(f.toPath(), new File(toDirectory, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return OK;
        } catch (IOException e) {
            return FILE_SYSTEM_ERROR;
        }
    }

    /**
     * Whether n more CVs fit: at most resourcelayer.cv.max CVs (default 20) are kept, and each new
     * CV needs as much disk as the largest stored one.
     */
    private int capacity(long n) {
        File[] dirs = root.listFiles(File::isDirectory);
        dirs = dirs == null ? new File[0] : dirs;
        if (dirs.length + n > Integer.getInteger("resourcelayer.cv.max", 20)) {
            return TOO_MANY_CVS;
        }
        long largest = 0;
        for (File d : dirs) {
            largest = Math.max(largest, size(d));
        }
        root.mkdirs();
        return n * largest > root.getUsableSpace() ? INSUFFICIENT_DISK_SPACE : OK;
    }

    private static long size(File f) {
        long size = f.length();
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += size(children[i]);
        }
        return size;
    }

    private void list(SignalOutputStream out) throws IOException {
        out.writeU32(OK);
        write(out, loaded);
        write(out, state.getProperty("startable", ""));
        File[] dirs = root.listFiles(File::isDirectory);
        dirs = dirs == null ? new File[0] : dirs;
        Arrays.sort(dirs, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        out.writeU32(dirs.length);
        for (File d : dirs) {
            Properties info = new Properties();
            load(new File(d, INFO), info);
            write(out, d.getName());
            write(out, info.getProperty(INFO_KEYS[0], ""));
            out.writeU32(Long.parseLong(info.getProperty("type", "0")));
            for (int i = 1; i < INFO_KEYS.length; i++) {
                write(out, info.getProperty(INFO_KEYS[i], ""));
            }
        }
        List<String> list = rollbackList();
        out.writeU32(list.size());
        for (String n : list) {
            write(out, n);
        }
    }

    private static void armament(File f, SignalOutputStream out) throws IOException {
        Properties a = new Properties();
        load(f, a);
        out.writeU32(OK);
        out.writeS32(Integer.parseInt(a.getProperty("coreMP.slotA", "-1")));
        out.writeS32(Integer.parseInt(a.getProperty("coreMP.slotB", "-1")));
        List<String[]> pius = pius(a);
        out.writeU32(pius.size());
        for (String[] p : pius) {
            out.writeU32(Long.parseLong(p[0]));
            out.writeU32(Long.parseLong(p[1]));
            for (int i = 2; i < 5; i++) {
                write(out, i < p.length ? p[i] : "");
            }
        }
    }

    /** The plug-in units of an armament, each smn, slot, productNumber, revision, role[, serialNumber]. */
    private static List<String[]> pius(Properties a) {
        List<String[]> pius = new ArrayList<String[]>();
        for (int i = 1; a.getProperty("piu." + i) != null; i++) {
            pius.add(a.getProperty("piu." + i).trim().split("\\s*,\\s*", 6));
        }
        return pius;
    }

    /** The plug-in unit of the node's armament in that slot of that switch module, or null. */
    String[] board(long smn, long slot) {
        Properties a = new Properties();
        load(new File(root, ARMAMENT), a);
        for (String[] p : pius(a)) {
            if (Long.parseLong(p[0]) == smn && Long.parseLong(p[1]) == slot) {
                return p;
            }
        }
        return null;
    }

    private List<String> rollbackList() {
        String s = state.getProperty("rollbackList", "");
        return new ArrayList<String>(s.length() == 0 ? new ArrayList<String>() : Arrays.asList(s.split(",")));
    }

    private int save(String key, String value) {
        state.setProperty(key, value);
        try {
            store(new File(root, STATE), state);
            return OK;
        } catch (IOException e) {
            return FILE_SYSTEM_ERROR;
        }
    }

    /** The node database's files: those beside cello.db.file whose names begin with its name. */
    private static List<File> databaseFiles() {
        List<File> files = new ArrayList<File>();
        String db = System.getProperty("cello.db.file");
        if (db != null) {
            File dbFile = new File(db).getAbsoluteFile();
            File[] siblings = dbFile.getParentFile().listFiles((d, n) -> n.startsWith(dbFile.getName()));
            for (int i = 0; siblings != null && i < siblings.length; i++) {
                File[] children = siblings[i].listFiles((d, n) -> !n.equals(NodeClock.STORE));
                files.addAll(children == null ? Arrays.asList(siblings[i]) : Arrays.asList(children));
            }
        }
        return files;
    }

    /** Zips the node database's files, each named "db" and what follows the database's name. */
    private static void saveDatabase(File to) throws IOException {
        List<File> files = databaseFiles();
        if (files.isEmpty()) {
            return;
        }
        String base = new File(System.getProperty("cello.db.file")).getAbsoluteFile().getParent();
        int prefix = base.length() + 1 + new File(System.getProperty("cello.db.file")).getName().length();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(to))) {
            for (File f : files) {
                zip.putNextEntry(new ZipEntry("db" + f.getPath().substring(prefix)));
                Files.copy(f.toPath(), zip);
                zip.closeEntry();
            }
        }
    }

    /** Puts the database of a CV (saveDatabase) in the place of the node's. */
    private static void loadDatabase(File from) {
        File dbFile = new File(System.getProperty("cello.db.file")).getAbsoluteFile();
        for (File f : databaseFiles()) {
            f.delete();
        }
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(from))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                File f = new File(dbFile.getPath() + e.getName().substring(2));
                f.getParentFile().mkdirs();
                Files.copy(zip, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            System.err.println(NAME + ": cannot load the node database from " + from + ": " + e);
        }
    }

    private static void load(File f, Properties p) {
        if (f.isFile()) {
            try (FileInputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (IOException e) {
                System.err.println(NAME + ": cannot read " + f);
            }
        }
    }

    private static void store(File f, Properties p) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            p.store(out, null);
        }
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteTree(children[i]);
        }
        f.delete();
    }
}
