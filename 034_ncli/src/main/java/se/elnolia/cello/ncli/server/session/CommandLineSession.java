package se.elnolia.cello.ncli.server.session;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Arrays;
import java.util.StringTokenizer;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.ncli.server.logging.Log;

/**
 * One NCLI connection: reads command lines from the socket and writes each answer back,
 * until the client quits, the connection closes or the session is stopped.
 * "get LDN" lists the children of the MO, "get LDN attr ..." prints the named attributes.
 */
public class CommandLineSession implements Runnable {

    private static final String PROMPT = "> ";

    private final SessionEventListener listener;
    private final Socket socket;
    private PrintWriter out;
    private volatile boolean stopped = false;

    public CommandLineSession(SessionEventListener listener, Socket socket) {
        this.listener = listener;
        this.socket = socket;
    }

    public void run() {
        try {
            out = new PrintWriter(socket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            if (listener instanceof SessionManager) {
                SessionManager manager = (SessionManager) listener;
                if (!manager.isServiceAvailable() || !manager.validateNumberOfSessions()) {
                    stop("No more sessions are allowed.");
                    return;
                }
            }
            out.print(PROMPT);
            out.flush();
            String line;
            while (!stopped && (line = in.readLine()) != null) {
                line = line.trim();
                if (line.equals("exit") || line.equals("quit")) {
                    break;
                }
                if (line.length() > 0) {
                    out.println(execute(line));
                }
                out.print(PROMPT);
                out.flush();
            }
        } catch (IOException e) {
            Log.trace(CommandLineSession.class, e.getMessage());
        }
        stop(null);
    }

    static final String COMPLETED = "Command completed.";

    static String execute(String commandLine) {
        StringTokenizer tokens = new StringTokenizer(commandLine);
        String command = tokens.nextToken();
        if (!command.equalsIgnoreCase("get") || !tokens.hasMoreTokens()) {
            return "Command not accepted: " + commandLine;
        }
        String ldn = tokens.nextToken();
        ManagedObject mo = MoRepository.instance().lookup(ldn);
        if (mo == null) {
            return "The MO \"" + ldn + "\" does not exist.";
        }
        StringBuffer result = new StringBuffer("MO " + mo.getLocalDistinguishedName() + "\n");
        try {
            if (tokens.hasMoreTokens()) {
                result.append("Attributes:\n");
                while (tokens.hasMoreTokens()) {
                    String name = tokens.nextToken();
                    Object value = mo.getAttribute(name, null);
                    String text = value instanceof Object[] ? Arrays.deepToString((Object[]) value) : String.valueOf(value);
                    result.append("  ").append(name).append(" = ").append(text).append('\n');
                }
            } else {
                result.append("Children:\n");
                for (MoIterator children = mo.getChildren(); children.hasMoreElements();) {
                    result.append("  ").append(children.nextMo().getRelativeDistinguishedName()).append('\n');
                }
            }
        } catch (Exception e) {
            return "Command not accepted: " + e.getMessage();
        }
        return result.append(COMPLETED).toString();
    }

    /**
     * Ends the session, first sending the notification message if there is one.
     */
    public void stop(String notificationMessage) {
        if (stopped) {
            return;
        }
        stopped = true;
        if (notificationMessage != null && out != null) {
            out.println(notificationMessage);
        }
        try {
            socket.close();
        } catch (IOException e) {
            Log.trace(CommandLineSession.class, e.getMessage());
        }
        listener.onSessionStop(this);
    }
}
