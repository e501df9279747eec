package se.elnolia.lte.rbs.omf.common;

import java.util.Arrays;

/**
 * Extends StringHelper in CRBS common.
 * <p>
 * Contains methods to handle Strings.
 */
public class StringHelper extends se.elnolia.crbs.common.StringHelper {

    private static final char INDENT_CHAR = ' ';

    /** Constant avoiding PMD warnings, empty Strings. */
    public static final String AVOID_PMD = "";

    /**
     * This class cannot be instantiated.
     */
    private StringHelper() {
    }

    /**
     * Indent a string by adding spaces before the string if specified number of times.
     *
     * @param s
     *            The string to indent
     * @param indent
     *            The number of times to indent
     * @return The indented string
     */
    public static String indentString(String s, int indent) {
        return new StringBuffer().append(createIndentString(indent)).append(s).toString();
    }

    /**
     * Creates a string of length indent * 2 in spaces.
     *
     * @param indent
     *            The number of times to indent
     * @return A string of indent * 2 spaces
     */
    public static String createIndentString(int indent) {
        // Two spaces per level: indent 3 gives 6 spaces. A negative indent makes the array
        // allocation throw.
        return createFilledString(INDENT_CHAR, indent * 2);

    }

    /**
     * Creates a string of incoming length of the parameter fillChar.
     *
     * @param fillChar
     *            the char to fill the string with
     * @param length
     *            the length of the created string
     * @return String of length fillChar
     */
    public static String createFilledString(char fillChar, int length) {
        byte[] fill = new byte[length];
        // The char is cut to its low 8 bits and decoded with the platform charset, so fill
        // characters beyond ASCII may not come out as given.
        Arrays.fill(fill, (byte) fillChar);
        return new String(fill);
    }

    /**
     * Replace one string with another in a string buffer.
     *
     * @param s
     *            StringBuffer
     * @param oldString
     *            String to replace
     * @param newString
     *            New string, replace old
     */
    public static void replaceInStringBuffer(StringBuffer s, String oldString, String newString) {
        int pos = s.indexOf(oldString);
        while (pos != -1) {
            s.replace(pos, pos + oldString.length(), newString);
            // Searching resumes after the inserted text, so a newString that contains oldString is
            // not replaced again: "a" to "aa" in "ab" gives "aab".
            pos = s.indexOf(oldString, pos + newString.length());
        }
    }

    /**
     * Removes all instances of a String from a StringBuffer.
     *
     * @param s
     *            The StringBuffer from which occurences of the String will be removed
     * @param removedString
     *            The String that will be removed
     */
    public static void removeString(StringBuffer s, String removedString) {
        int pos = s.indexOf(removedString);
        while (pos != -1) {
            for (int i = 0; i < removedString.length(); i++) {
                s.deleteCharAt(pos);
            }
            // Searching restarts from the start, so text joined by a removal is removed too:
            // removing "ab" from "aabb" gives "ab", then "".
            pos = s.indexOf(removedString);
        }
    }

}
