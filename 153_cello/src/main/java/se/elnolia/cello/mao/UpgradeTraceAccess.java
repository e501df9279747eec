/*
 * The interface has debug, error, info, log1, log2 and warning methods. Each has a variant with a
 * trailing flush flag. UpgradeTrace uses only the variants without the flag, plus
 * flushToTraceFile. It never calls log2.
 */
package se.elnolia.cello.mao;

/**
 * The system upgrade trace, as {@link UpgradeTrace} hands trace calls on to it. A flush argument of
 * true writes the trace file at once.
 */
public interface UpgradeTraceAccess {

    /**
     * The recursion depth is passed on unchanged from UpgradeTrace.debug.
     */
    void debug(Class source, int recursionDepth, String methodSignature);

    void debug(Class source, int recursionDepth, String methodSignature, boolean flush);

    void debug(Class source, int recursionDepth, String methodSignature, String message);

    void debug(Class source, int recursionDepth, String methodSignature, String message,
            boolean flush);

    void error(Class source, String methodSignature, String message);

    void error(Class source, String methodSignature, String message, boolean flush);

    /**
     * The Throwable overload is the one UpgradeTrace.error uses when a cause is given.
     */
    void error(Class source, String methodSignature, String message, Throwable throwable);

    void error(Class source, String methodSignature, String message, Throwable throwable,
            boolean flush);

    void info(Class source, String methodSignature, String message);

    void info(Class source, String methodSignature, String message, boolean flush);

    void log1(Class source, String methodSignature, String message);

    void log1(Class source, String methodSignature, String message, boolean flush);

    void log2(Class source, String methodSignature, String message);

    void log2(Class source, String methodSignature, String message, boolean flush);

    void warning(Class source, String methodSignature, String message);

    void warning(Class source, String methodSignature, String message, boolean flush);

    /**
     * UpgradeTrace calls this only when the facade was found.
     */
    void flushToTraceFile();
}
