package se.elnolia.lte.rbs.omf.common;

/**
 * This class contains methods for handling exceptions
 */
public class ExceptionHelper extends se.elnolia.crbs.common.ExceptionHelper {

    /** Constant avoiding PMD warnings, empty Strings. */
    public static final String AVOID_PMD = "";

    /** Constant. */
    private static final String MATCH_ERROR_TEXT = ", Error text: ";

    /** Constant. */
    private static final String MATCH_RESULT_TEXT = "result\" = \"";

    /**
     * This class cannot be instantiated.
     */
    private ExceptionHelper() {
    }

    /**
     * Retrieves the Error String from an Exception message for those that contains <code>", Error text: "</code>
     * <p>
     * Format: concept_44e[142]: Requested action could not be performed on LDN.,
     * ldn="ManagedElement=1,BtsEquipment=1,Tri[0]", moType="org.3gpp.si.btsEquipment.Tri", result = "Error text: I2168
     * unbarDeadSecondaryCell: no suitable cell found/try /lib/ra_api/Object_Distributor.c 6232 0 6090", result = "1442339
     *
     * @param errorMsg
     *            the error message to be formatted.
     * @return Error String
     */
    public static String getErrorString(String errorMsg) {

        String data = "";

        // The result starts right after ", Error text: " and ends 4 characters, the length of `",
        // "`, before the `result" = "` marker. Both markers must appear, in that order, or
        // substring may throw.
        data = errorMsg.substring(errorMsg.indexOf(MATCH_ERROR_TEXT) + MATCH_ERROR_TEXT.length(), errorMsg.indexOf(MATCH_RESULT_TEXT)
                - "\", \"".length());

        return data;
    }

}
