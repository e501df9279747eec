/*
 * Runs every line of a file that is neither blank nor starting with "#" through
 * CommandLineSession.execute, using one NodeServices for the whole file. Each printout is
 * collected in a buffer and logged at trace level, and the first printout that does not end with
 * the completion text stops the run, becoming the exception's message.
 */
package se.elnolia.cello.ncli.server.session;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import se.elnolia.cello.ncli.server.cs.NodeServices;
import se.elnolia.cello.ncli.server.exceptions.NcliException;
import se.elnolia.cello.ncli.server.logging.Log;
import se.elnolia.cello.ncli.server.services.NCLIServices;

/**
 * Runs the command lines of a file, as the command-line session runs typed ones. A command
 * that does not complete ends the run with an NcliException.
 */
public class CommandFileExecutor {

    public void executeCommandFileAsAction(String fileName) throws NcliException, FileNotFoundException {
        // Opened before the try, so a missing file throws FileNotFoundException straight to the
        // caller and there is nothing to close.
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        try {
            NodeServices services = NCLIServices.createNodeServices();
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                StringBuffer answer = new StringBuffer();
                // The buffer's append serves as the result listener, so the printout is gathered
                // here instead of being written to a socket.
                CommandLineSession.execute(line, services, answer::append);
                Log.trace(CommandFileExecutor.class, answer.toString());
                // Lines after a failing one are never executed.
                if (!answer.toString().endsWith(CommandLineSession.COMPLETED)) {
                    throw new NcliException(answer.toString().trim());
                }
            }
        } catch (IOException e) {
            throw new NcliException(e);
        } finally {
            try {
                // A close error is only logged, so it cannot replace an exception already on its
                // way out.
                reader.close();
            } catch (IOException e) {
                Log.trace(CommandFileExecutor.class, e.getMessage());
            }
        }
    }
}
