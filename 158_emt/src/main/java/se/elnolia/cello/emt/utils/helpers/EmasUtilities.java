/*
 * Detects a Windows host by checking whether the JVM's file.separator system property is a single
 * backslash.
 */
package se.elnolia.cello.emt.utils.helpers;

public class EmasUtilities {
    private static final String WINDOWS_SEPARATOR = "\\";

    private static final String FILE_SEPARATOR = "file.separator";

    public static boolean runningOnWindows() {
        String fileSeparator = System.getProperty(FILE_SEPARATOR);
        // If the property is unset, getProperty returns null and equals() yields false instead of
        // throwing.
        return WINDOWS_SEPARATOR.equals(fileSeparator);
    }
}
