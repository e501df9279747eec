package se.elnolia.crbs.common;

/**
 * String helpers shared by the CRBS applications.
 */
public class StringHelper {

    protected StringHelper() {
    }

    /**
     * Example: abc gives "abc".
     */
    public static String doubleQuote(final String text) {
        return "\"" + text + "\"";
    }

    /**
     * Replaces every occurrence of oldString in text with newString.
     */
    public static String replaceInString(final String text, final String oldString, final String newString) {
        return text.replace(oldString, newString);
    }
}
