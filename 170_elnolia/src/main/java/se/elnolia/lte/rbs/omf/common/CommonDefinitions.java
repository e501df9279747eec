package se.elnolia.lte.rbs.omf.common;

/**
 * Common definitions.
 */
public class CommonDefinitions extends se.elnolia.crbs.common.CommonDefinitions {

    /** Class name of the stdio logger. */
    public static final String STD_IO_LOGGER = "se.elnolia.crbs.logging.StdioLogger";

    /** Name of the ELIB log services. */
    public static final String ELIB_LOG_SERVICES = "ELIB.LOG_SERVICES";

    /**
     * Private so the class only serves as a holder of constants.
     */
    private CommonDefinitions() {
    }

}
