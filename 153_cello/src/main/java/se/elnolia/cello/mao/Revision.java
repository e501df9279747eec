package se.elnolia.cello.mao;

/**
 * A revision such as R2A or R12B: ordered by its number, then by its letters.
 */
public class Revision implements Comparable {

    private int number;

    private String letters;

    /**
     * A revision without number counts as number 0.
     */
    public Revision(String revision) {
        int i = revision.startsWith("R") ? 1 : 0;
        int start = i;
        while (i < revision.length() && Character.isDigit(revision.charAt(i))) {
            i++;
        }
        number = i > start ? Integer.parseInt(revision.substring(start, i)) : 0;
        letters = revision.substring(i);
    }

    /**
     * Compares with another Revision or a revision string.
     */
    public int compareTo(Object other) {
        Revision revision = other instanceof Revision ? (Revision) other
                : new Revision(String.valueOf(other));
        if (number != revision.number) {
            return number < revision.number ? -1 : 1;
        }
        if (letters.length() != revision.letters.length()) {
            return letters.length() < revision.letters.length() ? -1 : 1;
        }
        return letters.compareTo(revision.letters);
    }

    public String toString() {
        return "R" + number + letters;
    }
}
