package se.elnolia.cello.moframework;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one copy of each string read back from the database, so that the many MOs that hold the
 * same attribute names and values share it.
 */
public class StringRepository {
    private static StringRepository theOneAndOnly;

    private final Map strings = new HashMap();

    public static synchronized StringRepository instance() {
        if (theOneAndOnly == null) {
            theOneAndOnly = new StringRepository();
        }
        return theOneAndOnly;
    }

    private StringRepository() {
    }

    /**
     * @return the kept copy of an equal string, or null for null.
     */
    public static String fixString(String string) {
        if (string == null) {
            return null;
        }
        StringRepository repository = instance();
        synchronized (repository) {
            String kept = (String) repository.strings.get(string);
            if (kept == null) {
                repository.strings.put(string, string);
                kept = string;
            }
            return kept;
        }
    }
}
