package se.elnolia.lte.rbs.omf.common;

/**
 * Extends LdnHelper in CRBS Common.
 * <p>
 * Contains methods to handle LDNs.
 */
public class LdnHelper extends se.elnolia.crbs.common.LdnHelper {

    /** Constant avoiding PMD warnings, empty Strings. */
    public static final String AVOID_PMD = "";

    /**
     * This class cannot be instantiated.
     */
    private LdnHelper() {
    }

}
