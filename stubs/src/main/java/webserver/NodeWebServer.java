/*
 * Stand-in for the node's web server: serves the files under a root directory (the node's
 * /cello/ior_files, /cello/emas, /logfiles ...) over HTTP on localhost. Port and root come from
 * the settings cello.web.port (default 8080) and cello.web.root (default "web"). Paths under
 * /logfiles are the node's generic logs, in the directory of the setting
 * se.elnolia.cello.genericlog.dir (default /c/logfiles); the alarm and event logs are published
 * as /logfiles/alarm_log.xml and /logfiles/event_log.xml. A path that is no file there is looked
 * up under the directories among the web paths the node set (see resourcelayer.HttpsService), then
 * among the node's web content shipped with the code (class-path resources under webroot/).
 */
package webserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

public class NodeWebServer {

    private final HttpServer server;
    private final File root;
    private final File logRoot;
    private static volatile List<?> contentPaths = List.of();

    /** Paths of the node's logs that are published under another name: path, file under logRoot. */
    private static final String[][] LOG_NAMES = { { "/logfiles/alarm_log.xml", "alarm_event/ALARM_LOG.xml" },
            { "/logfiles/event_log.xml", "alarm_event/EVENT_LOG.xml" } };

    public NodeWebServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        logRoot = new File(System.getProperty("se.elnolia.cello.genericlog.dir", "/c/logfiles")).getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File dir = this.root;
            if (path.startsWith("/logfiles/")) {
                dir = logRoot;
                String logPath = path.substring("/logfiles".length());
                for (String[] name : LOG_NAMES) {
                    if (name[0].equals(path)) {
                        logPath = "/" + name[1];
                    }
                }
                path = logPath;
            }
            File file = new File(dir, path).getCanonicalFile();
            boolean found = file.isFile() && file.getPath().startsWith(dir.getPath());
            for (Object content : !found && dir == this.root ? contentPaths : List.of()) {
                File contentDir = new File((String) content).getCanonicalFile();
                File contentFile = new File(contentDir, path).getCanonicalFile();
                if (contentFile.isFile() && contentFile.getPath().startsWith(contentDir.getPath())) {
                    file = contentFile;
                    found = true;
                    break;
                }
            }
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            InputStream shipped = found ? null : NodeWebServer.class.getResourceAsStream("/webroot" + path);
            if (shipped != null) {
                found = true;
                body = shipped.readAllBytes();
                shipped.close();
            }
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** The web paths the node set: files under those that are directories are served too. */
    public static void setContentPaths(List<?> paths) {
        contentPaths = paths;
    }

    /** Starts the stand-in from the settings cello.web.port and cello.web.root. */
    public static NodeWebServer startFromSettings() throws IOException {
        NodeWebServer web = new NodeWebServer(new File(System.getProperty("cello.web.root", "web")),
                Integer.getInteger("cello.web.port", 8080).intValue());
        web.server.start();
        return web;
    }

    /** Writes a file under the web root, e.g. "/cello/ior_files/nameroot.ior". */
    public void publish(String path, String content) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes("ISO-8859-1"));
    }
}
