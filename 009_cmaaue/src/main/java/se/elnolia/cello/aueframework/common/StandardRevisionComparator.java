package se.elnolia.cello.aueframework.common;

import java.util.Comparator;

/**
 * Orders revisions (R-states) such as R9A, R50, R50CE, R60ZZ: by the number after the R, then by
 * the letters that follow, a shorter letter part first.
 */
public class StandardRevisionComparator implements Comparator<String> {

    public int compare(String first, String second) {
        int result = Integer.compare(number(first), number(second));
        if (result == 0) {
            String firstLetters = letters(first);
            String secondLetters = letters(second);
            result = firstLetters.length() != secondLetters.length()
                    ? Integer.compare(firstLetters.length(), secondLetters.length())
                    : firstLetters.compareTo(secondLetters);
        }
        return result;
    }

    private static int end(String revision) {
        int i = 1;
        while (i < revision.length() && Character.isDigit(revision.charAt(i))) {
            i++;
        }
        return i;
    }

    private static int number(String revision) {
        return end(revision) > 1 ? Integer.parseInt(revision.substring(1, end(revision))) : 0;
    }

    private static String letters(String revision) {
        return revision.substring(end(revision));
    }
}
