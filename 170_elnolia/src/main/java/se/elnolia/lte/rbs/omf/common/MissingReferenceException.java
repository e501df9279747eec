package se.elnolia.lte.rbs.omf.common;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Signals a missing reference for an MO type.
 */
public class MissingReferenceException extends MoAccessException {

    static Class classCache;

    static Class loadClass(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable x) {
            throw rethrow(x);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public MissingReferenceException(String moType, String message) {
        // The class's own fully qualified name is passed to the superclass, loaded once and cached
        // in classCache. The MO type and message are carried only as named variable values.
        super((classCache == null ? (classCache =
                loadClass("se.elnolia.lte.rbs.omf.common.MissingReferenceException")) : classCache).getName());
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
