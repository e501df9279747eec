package se.elnolia.cello.ncli.server.session;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import se.elnolia.cello.ncli.server.exceptions.NcliException;
import se.elnolia.cello.ncli.server.logging.Log;

/**
 * Runs the command lines of a file, as the command-line session runs typed ones. A command
 * that is not accepted ends the run with an NcliException.
 */
public class CommandFileExecutor {

    public void executeCommandFileAsAction(String fileName) throws NcliException, FileNotFoundException {
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String answer = CommandLineSession.execute(line);
                Log.trace(CommandFileExecutor.class, answer);
                if (!answer.endsWith(CommandLineSession.COMPLETED)) {
                    throw new NcliException(answer);
                }
            }
        } catch (IOException e) {
            throw new NcliException(e);
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                Log.trace(CommandFileExecutor.class, e.getMessage());
            }
        }
    }
}
