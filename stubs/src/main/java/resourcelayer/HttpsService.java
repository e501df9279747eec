/*
 * Stand-in for the web server service OSA_HTTPS_SERVICE_NAME of the node's C++ resource layer (see
 * ResourceLayer), which 164's OsaHttpsProxy talks to. A set of the web paths (0x103FE: U32
 * transaction, U32 length, the paths each ended by a 0 byte) is answered (0x103FF: U32 transaction,
 * U32 result) with OSA_HTTPS_OK (0) when each path is a file or directory on the node's disk, and
 * the node's web server (NodeWebServer) then serves the files under the directories among them;
 * otherwise with OSA_HTTPS_FILE_ERROR (4) and the paths stay as they were. The paths are kept over
 * a node restart.
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.InSignal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import webserver.NodeWebServer;

class HttpsService extends RawService {

    static final int SET_WEB_PATHS_REQ = 0x103FE;
    static final int SET_WEB_PATHS_RSP = 0x103FF;

    HttpsService() {
        super("OSA_HTTPS_SERVICE_NAME");
        Object paths = stored();
        if (paths != null) {
            NodeWebServer.setContentPaths((ArrayList<?>) paths);
        }
    }

    void handleRequest(InSignal sig, SignalInputStream in) throws IOException {
        if (sig.getSigNo() != SET_WEB_PATHS_REQ) {
            return;
        }
        long tx = in.readU32();
        byte[] bytes = in.readS8Array((int) in.readU32());
        ArrayList<String> paths = new ArrayList<String>();
        long result = 0;
        for (int start = 0, end; start < bytes.length; start = end + 1) {
            for (end = start; end < bytes.length && bytes[end] != 0; end++) {
            }
            String path = string(Arrays.copyOfRange(bytes, start, end));
            paths.add(path);
            result = new File(path).exists() ? result : 4;
        }
        if (result == 0) {
            store(paths);
            NodeWebServer.setContentPaths(paths);
        }
        SignalOutputStream out = new SignalOutputStream();
        out.writeU32(tx);
        out.writeU32(result);
        sig.getSender().post(new RawSignal(SET_WEB_PATHS_RSP, out.toByteArray()), port);
    }
}
