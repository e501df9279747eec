package se.elnolia.cello.upgradepackage.util.string;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Every method is static except the two isUnique overloads, which need an instance of this class.
 */
public class StringHandler {

    private static final String EMPTY_STRING = "";

    private static final String WHITE_SPACE = " ";

    /**
     * 
     * 
     * This method returns true if the collection contains the given string, ignoring case.
     * 
     * @param aStrings The collection of string.
     * @param aString The string to match with the strings in the aStrings.
     * @return returns true if a matching string is found else false.
     */
    public static boolean isContainingStringIgnoringCase(Collection aStrings, String aString) {

        // Check log level and if we will log
        if (Trace.valid(StringHandler.class, 20)) {

            Trace.debug(StringHandler.class, 20, "isContainingStringIgnoringCase(Collection aStrings, String aString)", "aStrings: " + aStrings + "\n" + "\taString: " + aString);
        }

        // A null collection throws NullPointerException here. Each element is cast to String, so a
        // non-String element throws ClassCastException, and a null element throws
        // NullPointerException at equalsIgnoreCase. A null aString never matches, and an empty
        // collection gives false.
        Iterator iterator = aStrings.iterator();
        String string;
        while (iterator.hasNext()) {

            string = (String) iterator.next();

            if (string.equalsIgnoreCase(aString)) {

                return true;
            }
        }
        return false;
    }

    /**
     * 
     * 
     * This method returns true if all string present in the collection are unique.
     * 
     * @param aStrings The collection of string.
     * @return returns true if all string are unique else false.
     */
    public boolean isUnique(Collection aStrings) {

        // Check log level and if we will log
        if (Trace.valid(StringHandler.class, 20)) {

            Trace.debug(StringHandler.class, 20, "isUnique ( Collection aStrings )", "aStrings: " + aStrings);
        }

        Iterator lIt = aStrings.iterator();

        // Duplicates are detected with equals and hashCode, so the check is case-sensitive: "a"
        // and "A" count as unique. Two null elements count as a duplicate, and an empty collection
        // gives true.
        Collection lUniqueValues = new HashSet();

        while (lIt.hasNext()) {

            // add returns false when the value is already present, so the scan stops at the first
            // duplicate.
            if (!lUniqueValues.add(lIt.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 
     * method accept an array of string s and returns true if all string present in the given array are unique else false.
     * 
     * @param aStrings The array of string.
     * @return returns true if all string are unique else false.
     */
    public boolean isUnique(String[] aStrings) {

        // Check log level and if we will log
        if (Trace.valid(StringHandler.class, 20)) {

            Trace.debug(StringHandler.class, 20, "isUnique ( String[] aStrings )", "aStrings: " + toString(aStrings));
        }

        Collection lUniqueValues = new HashSet();

        // The rules of the Collection overload apply here too. The trace above prints a null array
        // as "[ ]", but this loop throws NullPointerException for it.
        for (int i = 0; i < aStrings.length; i++) {

            if (!lUniqueValues.add(aStrings[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * 
     * 
     * This method replaces every '/./' and '/../' in the string passed to it with a single '/'.
     * 
     * @param aString The string containing '/./' and '/../' to be removed.
     * @return The string in which '/./' and '/../' are replaced by '/'.
     */
    public static String removeSingleDotsAndDoubleDots(String aString) {

        // Check log level and if we will log
        if (Trace.valid(StringHandler.class, 20)) {

            Trace.debug(StringHandler.class, 20, "removeSingleDotsAndDoubleDots(String aString)", "aString: " + aString);
        }

        if (aString == null || aString.length() == 0) {

            return aString;
        }

        int lFirstIndexOfDot = aString.indexOf("/./");
        int lFirstIndexOfDoubleDot = aString.indexOf("/../");

        // Each pass searches again from the start, so overlapping matches are removed as well:
        // "/././x" becomes "/./x" and then "/x". Every replacement shortens the string by two
        // characters, so the loop ends.
        while (lFirstIndexOfDot != -1) {

            // All three branches keep the text before the match, one '/', and the text after it.
            if (lFirstIndexOfDot == 0) {

                // The string starts with '/./', which is replaced by '/'.
                if (aString.length() == 3) {
                    aString = new StringBuffer().append("/").toString();
                } else {
                    aString = new StringBuffer().append("/").append(aString.substring(3)).toString();
                }
            } else if (lFirstIndexOfDot + 3 == aString.length()) {
                // The string ends with '/./', which is replaced by '/'.
                aString = new StringBuffer().append(aString.substring(0, lFirstIndexOfDot)).append("/").toString();
            } else {
                // The '/./' is in the middle; the parts before and after it are joined with '/'.
                aString = new StringBuffer().append(aString.substring(0, lFirstIndexOfDot)).append("/").append(aString.substring(lFirstIndexOfDot + 3)).toString();
            }

            lFirstIndexOfDot = aString.indexOf("/./");
        }

        // The string may have changed above, so look the double dot up again
        lFirstIndexOfDoubleDot = aString.indexOf("/../");

        // "/../" collapses to '/' without dropping the preceding segment: "a/b/../c" becomes
        // "a/b/c". Each pass shortens the string by three characters. A trailing "/." or "/.."
        // with no closing slash is left unchanged.
        while (lFirstIndexOfDoubleDot != -1) {

            if (lFirstIndexOfDoubleDot == 0) {

                if (aString.length() == 4) {
                    aString = new StringBuffer().append("/").toString();
                } else {
                    aString = new StringBuffer().append("/").append(aString.substring(4)).toString();
                }
            } else if (lFirstIndexOfDoubleDot + 4 == aString.length()) {

                aString = new StringBuffer().append(aString.substring(0, lFirstIndexOfDoubleDot)).append("/").toString();
            } else {

                aString = new StringBuffer().append(aString.substring(0, lFirstIndexOfDoubleDot)).append("/").append(aString.substring(lFirstIndexOfDoubleDot + 4)).toString();
            }

            lFirstIndexOfDoubleDot = aString.indexOf("/../");
        }

        return aString;
    }

    /**
     * 
     * 
     * This method will remove whitespaces in the string passed to it.
     * 
     * @param aString The string containing white spaces to be removed.
     * @return The string in which whitespaces are removed.
     */

    public static String removeWhiteSpaces(String aString) {

        if (aString == null || aString.length() == 0) {

            return aString;
        }

        String lOutputString = "";
        // Only the space character is a delimiter, so tabs and newlines stay in the result. For
        // example, "a b  c" gives "abc", and a string of only spaces gives "" rather than null.
        StringTokenizer lStringTokenizer = new StringTokenizer(aString, WHITE_SPACE);

        while (lStringTokenizer.hasMoreTokens()) {

            lOutputString = new StringBuffer().append(lOutputString).append(lStringTokenizer.nextToken()).toString();
        }

        return lOutputString;
    }

    /**
     * 
     * 
     * This method is used to truncate a string from the middle, so that the rest of the string still is readable. The method is
     * intended to be used for presentation purposes only.
     * 
     * @param aStringToTruncate
     * @param aRequestedLength
     * @return String
     */
    public static String truncateFromTheMiddle(String aStringToTruncate, int aRequestedLength) {

        // Check log level and if we will log
        if (Trace.valid(StringHandler.class, 20)) {

            Trace.debug(StringHandler.class, 20, "truncateFromTheMiddle(String aStringToTruncate, int aRequestedLength)", "aStringToTruncate: " + aStringToTruncate + "\n" + "\taRequestedLength: " + aRequestedLength);
        }

        // The input must be non-null and non-empty, and aRequestedLength must be at least 1;
        // otherwise a substring index goes out of range. For example, "abcdefghij" with 6 gives
        // "abc.ij", and with 5 gives "ab.ij".
        String lOutputString = aStringToTruncate;
        int lCharactersRemaining = 0;
        int lTraverser = 0;
        lCharactersRemaining = lOutputString.length() - aRequestedLength;
        lTraverser = lOutputString.length() / 2;

        while (lCharactersRemaining > 0) {

            if (lCharactersRemaining == 1) {

                lOutputString = new StringBuffer().append(lOutputString.substring(0, lTraverser)).append(lOutputString.substring(lTraverser + 1, lOutputString.length())).toString();
                lCharactersRemaining--;
            } else {

                // This removes lCharactersRemaining / 2 characters on each side of the middle. For
                // 10 characters and 4 to remove, it keeps "abc" and "hij".
                lOutputString = new StringBuffer().append(lOutputString.substring(0, lTraverser - lCharactersRemaining / 2)).append(lOutputString.substring(lTraverser + lCharactersRemaining / 2, lOutputString.length())).toString();
                // Subtracting both halves leaves 0 for an even count and 1 for an odd one (5 gives
                // 1), so the loop runs at most twice.
                lCharactersRemaining = lCharactersRemaining - lCharactersRemaining / 2 - lCharactersRemaining / 2;
            }
            lTraverser = lOutputString.length() / 2;
        }

        // The middle character is replaced by '.', not inserted, so a longer input ends up exactly
        // aRequestedLength characters long. A string that is already short enough still has its
        // middle character replaced: "abc" becomes "a.c".
        return new StringBuffer().append(lOutputString.substring(0, lTraverser)).append(".").append(lOutputString.substring(lTraverser + 1, lOutputString.length())).toString();
    }

    /**
     * 
     * 
     * This method compares two string ignoring white space and case and if both string are equal then it returns true else false.
     * 
     * @param aFirstString The first string to be compared.
     * @param aSecondString The second string with which aFirstString is compared.
     * @return Returns true if two string are equal ignoring white space and case else false.
     */
    public static boolean stringsAreEqualIgnoringWhiteSpaceAndCase(String aFirstString, String aSecondString) {

        // Check log level and if we will log
        if (Trace.valid(StringHandler.class, 20)) {

            Trace.debug(StringHandler.class, 20, "stringsAreEqualIgnoringWhiteSpaceAndCase(String aFirstString, String aSecondString)", "aFirstString: " + aFirstString + "\n" + "\taSecondString: " + aSecondString);
        }

        // Null strings are handled separately to avoid a null pointer exception.
        if (aFirstString == null) {
            // removeWhiteSpaces returns null only for null, so null equals only null. Null
            // compared with "" or "   " is false, while "" and "   " are equal to each other.
            return (removeWhiteSpaces(aSecondString) == null);
        } else if (aSecondString == null) {
            return (removeWhiteSpaces(aFirstString) == null);
        } else {
            return ((removeWhiteSpaces(aFirstString)).equalsIgnoreCase(removeWhiteSpaces(aSecondString)));
        }
    }

    /**
     * 
     * 
     * This method returns string representation of the given string array.
     * 
     * @param theStringArray The string array to be print.
     * @return String representation of string array.
     */
    public static String toString(String[] theStringArray) {

        try {

            // A null or empty array prints as "[ ]", and {"a", "b"} prints as "[ a, b ]". Null
            // elements appear as "null".
            String lStringsStr = "[ ";

            if (theStringArray == null) {

                return lStringsStr += "]";
            }

            for (int i = 0; i < theStringArray.length; i++) {

                if (i < theStringArray.length - 1) {

                    lStringsStr = new StringBuffer().append(lStringsStr).append(theStringArray[i]).append(", ").toString();
                } else {

                    lStringsStr = new StringBuffer().append(lStringsStr).append(theStringArray[i]).append(" ]").toString();
                }
            }

            if (theStringArray.length == 0) {

                return lStringsStr += "]";
            }

            return lStringsStr;
        } catch (Exception aException) {

            // Check log level and if we will log
            if (Trace.valid(StringHandler.class, 22)) {

                Trace.debug(StringHandler.class, 22, "stringArrayToString ( String[] theStringArray )", "Exception caught when trying to print out a string array." + aException.toString());
            }
            return new StringBuffer().append("[ exception caught: ").append(aException.toString()).toString();
        }
    }

}
