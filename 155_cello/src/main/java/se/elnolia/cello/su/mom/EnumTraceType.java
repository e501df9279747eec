/*
 * Trace type codes 0 to 4, numbered in alphabetical order of name rather than severity.
 */
package se.elnolia.cello.su.mom;

public interface EnumTraceType {

    // region enumer members
    public static final int DEBUG = 0;
    public static final int ERROR = 1;
    public static final int INFO = 2;
    public static final int LOG = 3;
    public static final int WARNING = 4;

    // end region
}
