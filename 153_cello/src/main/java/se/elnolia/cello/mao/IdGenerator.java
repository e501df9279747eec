package se.elnolia.cello.mao;

/**
 * Gives MO identities that are unique while the node runs: the time of the first call, then
 * counted up.
 */
public class IdGenerator {

    private static long next = 0;

    public static synchronized String getNext() {
        next = Math.max(next + 1, System.currentTimeMillis());
        return String.valueOf(next);
    }
}
