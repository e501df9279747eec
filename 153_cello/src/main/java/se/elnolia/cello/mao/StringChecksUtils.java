package se.elnolia.cello.mao;

/**
 * Checks strings against simple formats, where 'd' stands for a digit and any other character for
 * itself; "[x]" marks an optional character.
 */
public class StringChecksUtils {

    /**
     * True if the value has the format's length and each character fits, e.g. "2026-12-15" fits
     * "dddd-dd-dd".
     */
    public static boolean validateFormat(String value, String format) {
        if (value.length() != format.length()) {
            return false;
        }
        for (int i = 0; i < format.length(); i++) {
            char f = format.charAt(i);
            char c = value.charAt(i);
            if (f == 'd' ? !Character.isDigit(c) : f != c) {
                return false;
            }
        }
        return true;
    }

    /**
     * As validateFormat, where each "[x]" of the format may be left out of the value, e.g. both
     * "-01:30" and "01:30" fit "[-]dd:dd".
     */
    public static boolean validateFormatWithOptionalChars(String value, String format) {
        int open = format.indexOf('[');
        if (open < 0) {
            return validateFormat(value, format);
        }
        int close = format.indexOf(']', open);
        String rest = format.substring(close + 1);
        return validateFormatWithOptionalChars(value, format.substring(0, open)
                + format.substring(open + 1, close) + rest)
                || validateFormatWithOptionalChars(value, format.substring(0, open) + rest);
    }
}
