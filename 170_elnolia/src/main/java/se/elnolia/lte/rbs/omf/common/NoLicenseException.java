/*
 * Exception for an MO type without license that passes its own class name to the superclass and
 * carries the type and message as named variable values.
 */
package se.elnolia.lte.rbs.omf.common;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Signals an MO type without license.
 */
public class NoLicenseException extends MoAccessException {

    /**
     * Filled on first construction and reused afterwards.
     */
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

    /**
     * Throws any Throwable without a checked declaration; the return type only lets callers write
     * throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public NoLicenseException(String moType, String message) {
        super((classCache == null ? (classCache =
                loadClass("se.elnolia.lte.rbs.omf.common.NoLicenseException")) : classCache).getName());
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
