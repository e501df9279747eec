/*
 * Routes the system upgrade trace calls of MOs to a facade found by reflection on first use. The
 * lookup runs once, under the class lock, and its result is cached in a static field. If it fails,
 * the field stays null and every call falls back to MessageLog. In that case debug goes at level
 * 9, info, log1 and warning at level 5, and errors through traceError.
 */
package se.elnolia.cello.mao;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * The system upgrade trace for the MOs that take part in an upgrade. Calls go to the upgrade
 * package's trace facade, loaded by name the first time; where that is not in the node, they go
 * to the message log.
 */
public class UpgradeTrace {

    private static final String FACADE_CLASS =
            "se.elnolia.cello.upgradepackage.trace.SystemUpgradeTraceFacade";

    private static UpgradeTraceAccess access = null;

    private static boolean looked = false;

    /**
     * Synchronized, so concurrent first calls look the facade up only once.
     */
    private static synchronized UpgradeTraceAccess access() {
        if (!looked) {
            // The flag is set before the attempt, so a failed lookup is never retried and later
            // calls go straight to the fallback.
            looked = true;
            try {
                // Calls the facade class's static instance() with a null receiver. Any failure is
                // caught by the Throwable catch, including a missing class or a result that is not
                // an UpgradeTraceAccess, which raises ClassCastException.
                access = (UpgradeTraceAccess) Class.forName(FACADE_CLASS).getMethod("instance")
                        .invoke(null);
            } catch (Throwable t) {
                MessageLog.trace(5, UpgradeTrace.class, "Upgrade trace not available: " + t);
            }
        }
        return access;
    }

    public static void debug(Class source, int recursionDepth, String methodSignature) {
        if (access() != null) {
            // access() has already run the lookup, and the field is written only once, so this
            // reads the same object.
            access.debug(source, recursionDepth, methodSignature);
        } else {
            // The fallback drops recursionDepth and keeps only the signature.
            MessageLog.trace(9, source, methodSignature);
        }
    }

    public static void debug(Class source, int recursionDepth, String methodSignature,
            String message) {
        if (access() != null) {
            access.debug(source, recursionDepth, methodSignature, message);
        } else {
            MessageLog.trace(9, source, methodSignature + ": " + message);
        }
    }

    public static void error(Class source, String methodSignature, String message) {
        if (access() != null) {
            access.error(source, methodSignature, message);
        } else {
            MessageLog.traceError(source, methodSignature + ": " + message);
        }
    }

    public static void error(Class source, String methodSignature, String message,
            Throwable throwable) {
        if (access() != null) {
            access.error(source, methodSignature, message, throwable);
        } else {
            MessageLog.traceError(source, methodSignature + ": " + message, throwable);
        }
    }

    public static void info(Class source, String methodSignature, String message) {
        if (access() != null) {
            access.info(source, methodSignature, message);
        } else {
            MessageLog.trace(5, source, methodSignature + ": " + message);
        }
    }

    public static void log1(Class source, String methodSignature, String message) {
        if (access() != null) {
            access.log1(source, methodSignature, message);
        } else {
            MessageLog.trace(5, source, methodSignature + ": " + message);
        }
    }

    public static void warning(Class source, String methodSignature, String message) {
        if (access() != null) {
            access.warning(source, methodSignature, message);
        } else {
            MessageLog.trace(5, source, methodSignature + ": " + message);
        }
    }

    public static void flushToTraceFile() {
        if (access() != null) {
            // Without a facade there is nothing to flush, so no fallback is needed.
            access.flushToTraceFile();
        }
    }
}
