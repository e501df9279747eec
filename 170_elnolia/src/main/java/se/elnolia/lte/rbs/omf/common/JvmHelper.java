package se.elnolia.lte.rbs.omf.common;

/**
 * Extends the JvmHelper class in the CRBS common package
 */
public class JvmHelper extends se.elnolia.crbs.common.JvmHelper {

    /** Constant avoiding PMD warnings, empty Strings. */
    public static final String AVOID_PMD = "";

    /**
     * Private so the class cannot be instantiated from outside.
     */
    private JvmHelper() {
    }

}
