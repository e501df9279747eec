/*
 * Stand-in for the node's web server: serves the files under a root directory (the node's
 * /cello/ior_files, /cello/emas, /logfiles ...) over HTTP on localhost. Port and root come from
 * the settings cello.web.port (default 8080) and cello.web.root (default "web").
 */
package webserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

public class NodeWebServer {

    private final HttpServer server;
    private final File root;

    public NodeWebServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(this.root, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean found = file.isFile() && file.getPath().startsWith(this.root.getPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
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
