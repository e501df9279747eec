/*
 * Stand-in for the SW install service OSA_SWINSTALL_SERVICE_NAME of the node's C++ resource layer
 * (see ResourceLayer), which the software upgrade's OsaSwInstallProxy talks to: it confirms the
 * proxy's session as the other FRO services do and fetches a file from an FTP server to a path on
 * the node (OsaSwInstallFileReq3, 0x10E41 -> OsaSwInstallFileRsp, 0x10E42) through the JDK's
 * ftp: URL handler, and installs the load module files of a load list the same way
 * (OsaSwInstallListReq3, 0x10E46 -> OsaSwInstallListRsp, 0x10E47, see installList; a cancel,
 * OsaSwInstallCancelReq, 0x10E48, stops it), and answers the
 * check of the installed load module files of a checksum list against their listed sizes and MD5
 * sums (OsaSwChecksumListReq, 0x10E49 -> OsaSwChecksumListRsp, 0x10E4A, see checksumList), and
 * removes an installed file, or a directory that is empty (OsaSwInstallRemoveReq, 0x10E43 ->
 * OsaSwInstallRemoveRsp, 0x10E44). The FTP server's port is 21 unless resourcelayer.ftp.port says
 * otherwise.
 * Result codes as the proxy's callers read them: 1 fetched, 3 the server refused the connection or
 * the login, 4 no such file on the server, 5 the address is no IP address, 9 a cancel interrupted
 * the load list's install; to a remove, 1 removed,
 * 4 no such file, 3 not removed (a directory that is not empty).
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.InSignal;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicReference;

class SwInstallService extends RawService {

    static final String NAME = "OSA_SWINSTALL_SERVICE_NAME";

    static final int FILE_REQ3 = 0x10E41;
    static final int FILE_RSP = 0x10E42;
    static final int LIST_REQ3 = 0x10E46;
    static final int LIST_RSP = 0x10E47;
    static final int CHECKSUM_LIST_REQ = 0x10E49;
    static final int CHECKSUM_LIST_RSP = 0x10E4A;
    static final int REMOVE_REQ = 0x10E43;
    static final int REMOVE_RSP = 0x10E44;
    static final int CANCEL_REQ = 0x10E48;

    /** Field lengths of the request, as the proxy fills them; a path's is SIZE. */
    private static final int USER_ID_SIZE = 255;
    private static final int PASSWORD_SIZE = 20;
    private static final int IP_ADDRESS_SIZE = 256;

    static final int OK = 1;
    static final int NOT_ACCESSIBLE = 3;
    static final int FILE_NOT_FOUND = 4;
    static final int INVALID_IP_ADDRESS = 5;
    static final int LOAD_LIST_ERROR = 2;
    static final int INTERRUPTED = 9;

    /** The file that is being fetched, which a cancel closes; whether a cancel came for the load list that is installed. */
    private final AtomicReference<InputStream> download = new AtomicReference<>();
    private volatile boolean cancelled;

    SwInstallService() {
        super(NAME);
    }

    void handleRequest(InSignal sig, SignalInputStream in) throws IOException {
        if (sig.getSigNo() == FILE_REQ3) {
            String user = string(in.readS8Array(USER_ID_SIZE));
            String password = string(in.readS8Array(PASSWORD_SIZE));
            String ipAddress = string(in.readS8Array(IP_ADDRESS_SIZE));
            String srcFile = string(in);
            String destFile = string(in);
            SignalOutputStream out = new SignalOutputStream();
            out.writeU32(fetch(user, password, ipAddress, srcFile, new File(destFile)));
            sig.getSender().post(new RawSignal(FILE_RSP, out.toByteArray()), port);
        } else if (sig.getSigNo() == LIST_REQ3) {
            String user = string(in.readS8Array(USER_ID_SIZE));
            String password = string(in.readS8Array(PASSWORD_SIZE));
            String ipAddress = string(in.readS8Array(IP_ADDRESS_SIZE));
            File loadList = new File(string(in));
            cancelled = false;
            // in a thread of its own, so that a cancel reaches the service while the files are fetched
            new Thread(() -> {
                try {
                    installList(user, password, ipAddress, loadList, sig);
                } catch (IOException e) {
                    System.err.println(port.getName() + ": " + e);
                }
            }, "resourcelayer install list").start();
        } else if (sig.getSigNo() == CANCEL_REQ) {
            cancelled = true;
            InputStream fetching = download.getAndSet(null);
            if (fetching != null) {
                fetching.close();
            }
        } else if (sig.getSigNo() == CHECKSUM_LIST_REQ) {
            checksumList(new File(string(in)), sig);
        } else if (sig.getSigNo() == REMOVE_REQ) {
            File file = new File(string(in));
            SignalOutputStream out = new SignalOutputStream();
            out.writeU32(!file.exists() ? FILE_NOT_FOUND : file.delete() ? OK : NOT_ACCESSIBLE);
            sig.getSender().post(new RawSignal(REMOVE_RSP, out.toByteArray()), port);
        }
    }

    /**
     * Installs the load module files that the load list names (its LoadModule entries, each with
     * "<SFile sfile=PATH/>", "<DFile dfile=PATH/>" and "<LMid lmid=ID/>" lines): one answer of type
     * 0 a fetched file, then the final answer of type 1 with the result (1 all fetched, 2 the load
     * list cannot be read, 9 a cancel interrupted it, else the result of the file that failed).
     */
    private void installList(String user, String password, String ipAddress, File loadList, InSignal sig) throws IOException {
        int result = OK;
        String failed = "";
        try {
            String srcFile = null;
            String destFile = null;
            for (String line : Files.readAllLines(loadList.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1)) {
                String value = line.indexOf('=') < 0 ? "" : line.substring(line.indexOf('=') + 1).replaceAll("/>\\s*$", "");
                if (line.trim().startsWith("<SFile ")) {
                    srcFile = value;
                } else if (line.trim().startsWith("<DFile ")) {
                    destFile = value;
                } else if (line.trim().startsWith("<LMid ") && result == OK) {
                    if (!cancelled) {
                        result = fetch(user, password, ipAddress, srcFile, new File(destFile), download);
                    }
                    // a cancel before the fetch, or during it (it closed the file being fetched)
                    result = cancelled ? INTERRUPTED : result;
                    if (result == OK) {
                        sig.getSender().post(new RawSignal(LIST_RSP, listRsp(OK, 0, "", value, destFile)), port);
                    } else {
                        failed = srcFile;
                    }
                }
            }
        } catch (IOException e) {
            result = LOAD_LIST_ERROR;
            failed = loadList.getPath();
        }
        sig.getSender().post(new RawSignal(LIST_RSP, listRsp(result, 1, failed, "", "")), port);
    }

    /**
     * Checks the installed files of the checksum list (its LoadModule entries, each with
     * "<DFile dfile=PATH/>", "<FileSize size=N/>", "<LMid lmid=ID/>" and "<Checksum value=X/>"
     * lines): one answer of type 0 a file, then the final answer of type 1. A file that is missing,
     * whose size is not the listed one or whose MD5 sum is not the listed 32 hex digits fails; the
     * others pass.
     */
    private void checksumList(File checksumList, InSignal sig) throws IOException {
        String destFile = "";
        String size = "";
        String lmId = "";
        String checksum = "";
        try {
            for (String line : Files.readAllLines(checksumList.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1)) {
                String value = line.indexOf('=') < 0 ? "" : line.substring(line.indexOf('=') + 1).replaceAll("/>\\s*$", "");
                if (line.trim().startsWith("<DFile ")) {
                    destFile = value;
                } else if (line.trim().startsWith("<FileSize ")) {
                    size = value;
                } else if (line.trim().startsWith("<LMid ")) {
                    lmId = value;
                } else if (line.trim().startsWith("<Checksum ")) {
                    checksum = value;
                } else if (line.trim().equals("</LoadModule>")) {
                    File file = new File(destFile);
                    String sum = file.isFile() ? md5(file) : "";
                    String error = !file.isFile() ? "File not found: " + destFile
                        : !size.equals(String.valueOf(file.length())) ? "File size " + file.length() + ", listed " + size
                        : !sum.equalsIgnoreCase(checksum) ? "Checksum " + sum + ", listed " + checksum : "";
                    sig.getSender().post(new RawSignal(CHECKSUM_LIST_RSP, checksumRsp(error, lmId, destFile, 0)), port);
                }
            }
            sig.getSender().post(new RawSignal(CHECKSUM_LIST_RSP, checksumRsp("", "", "", 1)), port);
        } catch (IOException e) {
            sig.getSender().post(new RawSignal(CHECKSUM_LIST_RSP, checksumRsp("Checksum list unreadable: " + checksumList, "", checksumList.getPath(), 0)), port);
            sig.getSender().post(new RawSignal(CHECKSUM_LIST_RSP, checksumRsp("", "", "", 1)), port);
        }
    }

    /** The MD5 sum of the file, 32 hex digits. */
    private static String md5(File aFile) throws IOException {
        try {
            return String.format("%032x", new java.math.BigInteger(1,
                java.security.MessageDigest.getInstance("MD5").digest(Files.readAllBytes(aFile.toPath()))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e.toString());
        }
    }

    /** An answer to the checksum list request: OK without an error, else not OK with it; or the final answer (type 1). */
    private static byte[] checksumRsp(String errorInfo, String lmId, String lmPath, int type) throws IOException {
        SignalOutputStream out = new SignalOutputStream();
        out.writeU32(errorInfo.isEmpty() ? 1 : 0);
        write(out, errorInfo, lmId, lmPath, "");
        out.writeU32(type);
        return out.toByteArray();
    }

    private static byte[] listRsp(int result, int type, String errorInfo, String lmId, String lmPath) throws IOException {
        SignalOutputStream out = new SignalOutputStream();
        out.writeU32(result);
        out.writeU32(type);
        write(out, errorInfo, lmId, lmPath);
        return out.toByteArray();
    }

    /** Fetches srcFile from the FTP server at ipAddress to destFile; gives the result code. */
    static int fetch(String user, String password, String ipAddress, String srcFile, File destFile) {
        return fetch(user, password, ipAddress, srcFile, destFile, new AtomicReference<>());
    }

    /** The same, with the file being fetched in download while it is, for a cancel to close. */
    static int fetch(String user, String password, String ipAddress, String srcFile, File destFile,
            AtomicReference<InputStream> download) {
        if (!ipAddress.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return INVALID_IP_ADDRESS;
        }
        URL url;
        try {
            int port = Integer.getInteger("resourcelayer.ftp.port", 21).intValue();
            url = new URI("ftp", user + ":" + password, ipAddress, port,
                srcFile.startsWith("/") ? srcFile : "/" + srcFile, null, null).toURL();
        } catch (URISyntaxException e) {
            return FILE_NOT_FOUND;
        } catch (IOException e) {
            return FILE_NOT_FOUND;
        }
        try {
            InputStream in = url.openStream();
            download.set(in);
            // into a file of its own beside destFile, moved over it only when whole: a cancel or a
            // broken fetch leaves an installed file as it was
            File part = new File(destFile.getPath() + ".part");
            try {
                File dir = destFile.getAbsoluteFile().getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Files.move(part.toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                // closed here unless a cancel took it to close (two closes at once fail)
                if (download.getAndSet(null) != null) {
                    in.close();
                }
                part.delete();
            }
            return OK;
        } catch (FileNotFoundException e) {
            return FILE_NOT_FOUND;
        } catch (IOException e) {
            return NOT_ACCESSIBLE;
        }
    }
}
