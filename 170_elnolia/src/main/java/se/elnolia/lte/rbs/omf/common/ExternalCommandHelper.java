package se.elnolia.lte.rbs.omf.common;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Helper class to execute external commands
 */
public class ExternalCommandHelper {

    /**
     * Resolved once at class initialisation and also used as the logger name below.
     */
    private static final Class THIS_CLASS = ExternalCommandHelper.classCache == null ? (ExternalCommandHelper.classCache =
            loadClass("se.elnolia.lte.rbs.omf.common.ExternalCommandHelper")) : ExternalCommandHelper.classCache;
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
        Process p = null;

        try {

            // exec(String) splits the command on whitespace only, so quotes do not group an
            // argument.
            p = Runtime.getRuntime().exec(command);

            final InputStream err = p.getErrorStream();
            final ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
            Thread errReader = new Thread() {
                public void run() {
                    try {
                        byte[] errBuffer = new byte[1024];
                        BufferedInputStream ebis = new BufferedInputStream(err);
                        int elen = ebis.read(errBuffer);
                        while (elen > 0) {
                            errBytes.write(errBuffer, 0, elen);
                            elen = ebis.read(errBuffer);
                        }
                    } catch (IOException e) {
                        // keep whatever was read before the stream ended
                    }
                }
            };
            errReader.start();

            byte[] buffer = new byte[1024];
            ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
            BufferedInputStream bis = new BufferedInputStream(p.getInputStream());
            // Stdout is read here while stderr is read at the same time on its own thread.
            int len = bis.read(buffer);
            while (len > 0) {
                outBytes.write(buffer, 0, len);
                len = bis.read(buffer);
            }
            stdout.append(outBytes.toString());
            errReader.join();
            stderr.append(errBytes.toString());
            // Wait only after draining the output so a full pipe cannot block the process
            p.waitFor();
        } catch (Exception e) {
            // Every failure, including a command that cannot be started, ends up as text in
            // stdErr. runCommand never throws a checked exception, and the exit code is not kept.
            stderr.append(ExceptionHelper.convertToString(e));
        } finally {
            if (p != null) {
                closeQuietly(p.getInputStream());
                closeQuietly(p.getErrorStream());
                closeQuietly(p.getOutputStream());
            }
        }
        logger.traceReturn(THIS_CLASS, "runCommand(" + command + ")");
        return new CommandOutput(command, stdout, stderr);
    }

    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // nothing more can be done with a stream that will not close
        }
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

    static Class classCache;

    static Class loadClass(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // A missing class becomes NoClassDefFoundError, which is thrown unchecked through
                // rethrow.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable x) {
            throw rethrow(x);
        }
    }

    /**
     * The unchecked cast lets any Throwable leave without a throws clause. The return type only
     * lets callers write "throw rethrow(x)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
