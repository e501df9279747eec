package se.elnolia.cello.ncli.server.session;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.StringTokenizer;

import se.elnolia.cello.ncli.server.command.handlers.CommandResultListener;
import se.elnolia.cello.ncli.server.command.implementors.GetCommand;
import se.elnolia.cello.ncli.server.command.implementors.GetCommandMomAware;
import se.elnolia.cello.ncli.server.command.result.Printout;
import se.elnolia.cello.ncli.server.command.result.PrintoutFactory;
import se.elnolia.cello.ncli.server.cs.NodeServices;
import se.elnolia.cello.ncli.server.exceptions.NcliException;
import se.elnolia.cello.ncli.server.logging.Log;
import se.elnolia.cello.ncli.server.services.NCLIServices;

/**
 * One NCLI connection: reads command lines from the socket, hands each to its command and
 * writes what the command sends back, until the client quits, the connection closes or the
 * session is stopped. "get [LDN] [attr ...]" runs the GET command (MOM aware when the server
 * has the MOM model).
 */
public class CommandLineSession implements Runnable, CommandResultListener {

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
            NodeServices services = NCLIServices.createNodeServices();
            out.print(PROMPT);
            out.flush();
            String line;
            while (!stopped && (line = in.readLine()) != null) {
                line = line.trim();
                if (line.equals("exit") || line.equals("quit")) {
                    break;
                }
                if (line.length() > 0) {
                    execute(line, services, this);
                }
                out.print(PROMPT);
                out.flush();
            }
        } catch (IOException e) {
            Log.trace(CommandLineSession.class, e.getMessage());
        } catch (NcliException e) {
            Log.info(CommandLineSession.class, "No node services for the session", e);
            stop(e.getMessage());
        }
        stop(null);
    }

    /**
     * Writes what a command sends to the client.
     */
    public void commandResult(String result) {
        out.print(result);
        out.flush();
    }

    static final String COMPLETED = "Command completed.\n";

    /**
     * Hands the command line to its command, which sends its printout to the listener. A line
     * that names no command is not accepted.
     */
    static void execute(String commandLine, NodeServices services, CommandResultListener resultListener) {
        StringTokenizer tokens = new StringTokenizer(commandLine);
        String command = tokens.nextToken();
        if (!command.equalsIgnoreCase("get")) {
            Printout printout = PrintoutFactory.createPrintout(false, command);
            printout.addNotAcceptedString();
            resultListener.commandResult(printout.getPrintoutBuf());
            return;
        }
        GetCommand get = services.getMimModel() == null ? new GetCommand(resultListener, services)
                : new GetCommandMomAware(resultListener, services);
        if (tokens.hasMoreTokens()) {
            get.setLdn(tokens.nextToken());
        }
        ArrayList attributes = new ArrayList();
        while (tokens.hasMoreTokens()) {
            attributes.add(tokens.nextToken());
        }
        get.setAttributeSeq(attributes);
        get.execute();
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
