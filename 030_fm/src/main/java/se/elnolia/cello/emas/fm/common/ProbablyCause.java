/*
 * Wraps a Short probable cause so that alarms sort, compare and print by that number: for example,
 * code 3 sorts before code 12, and code 12 is shown as "12".
 */
package se.elnolia.cello.emas.fm.common;

/**
 * The probable cause code of an alarm, ordered and shown by its number.
 */
public class ProbablyCause implements Comparable {

    /**
     * This must not be null, because compareTo, equals, hashCode and toString all call methods on
     * it.
     */
    private Short myProbableCause;

    public ProbablyCause(final Short probableCause) {
        myProbableCause = probableCause;
    }

    public int compareTo(final Object obj) {
        return myProbableCause.compareTo(((ProbablyCause) obj).myProbableCause);
    }

    public boolean equals(final Object obj) {
        return obj instanceof ProbablyCause && myProbableCause.equals(((ProbablyCause) obj).myProbableCause);
    }

    public int hashCode() {
        return myProbableCause.hashCode();
    }

    public String toString() {
        return myProbableCause.toString();
    }
}
