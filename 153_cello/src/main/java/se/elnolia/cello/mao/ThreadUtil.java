package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Looks at the threads of the node's JVM.
 */
public class ThreadUtil {

    /**
     * The names of all live threads, in a new collection the caller may change.
     */
    public static Collection<String> getAllThreadNames() {
        Collection<String> names = new ArrayList<String>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            names.add(thread.getName());
        }
        return names;
    }
}
