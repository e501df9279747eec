package se.elnolia.lte.rbs.omf.common;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.FutureTask;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Helper class to execute external commands
 */
public class ExternalCommandHelper {

    /**
     * Also used as the logger name below.
     */
    private static final Class THIS_CLASS = ExternalCommandHelper.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private ExternalCommandHelper() {

    }

    /**
     * Run an external command
     *
     * @param command
     *            the external command line to be executed
     * @return the output of the command
     */
    public static CommandOutput runCommand(String command) {

        logger.traceEnter(THIS_CLASS, "runCommand(" + command + ")");
        StringBuffer stdout = new StringBuffer();
        StringBuffer stderr = new StringBuffer();

        try {

            // exec(String) splits the command on whitespace only, so quotes do not group an
            // argument.
            Process p = Runtime.getRuntime().exec(command);

            // All three streams are closed when the run ends, also after a failure.
            try (InputStream out = p.getInputStream(); InputStream err = p.getErrorStream();
                    OutputStream in = p.getOutputStream()) {
                // Stderr is read on its own thread while stdout is read here, so neither pipe can
                // fill up and block the command. Each is decoded only when read whole.
                FutureTask<byte[]> errReader = new FutureTask<byte[]>(err::readAllBytes);
                new Thread(errReader).start();
                stdout.append(new String(out.readAllBytes()));
                stderr.append(new String(errReader.get()));
                // Wait only after draining the output so a full pipe cannot block the process
                p.waitFor();
            }
        } catch (Exception e) {
            // Every failure, including a command that cannot be started, ends up as text in
            // stdErr. runCommand never throws a checked exception, and the exit code is not kept.
            stderr.append(ExceptionHelper.convertToString(e));
        }
        logger.traceReturn(THIS_CLASS, "runCommand(" + command + ")");
        return new CommandOutput(command, stdout, stderr);
    }

    /**
     * Immutable snapshot of one run; the buffers are turned into Strings at construction.
     */
    public static class CommandOutput {

        public final String command;
        public final String stdOut;
        public final String stdErr;

        public CommandOutput(String command, StringBuffer stdOut, StringBuffer stdErr) {
            this.command = command;
            this.stdOut = stdOut.toString();
            this.stdErr = stdErr.toString();
        }
    }

}
