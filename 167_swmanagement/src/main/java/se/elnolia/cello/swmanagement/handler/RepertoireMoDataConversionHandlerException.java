package se.elnolia.cello.swmanagement.handler;

/**
 * The stored load module references of a Repertoire MO could not be converted; its reason tag
 * says why, for the recovery's log.
 */
public class RepertoireMoDataConversionHandlerException extends Exception {

    private final String myReasonTag;

    public RepertoireMoDataConversionHandlerException(String aReasonTag) {
        super(aReasonTag);
        myReasonTag = aReasonTag;
    }

    public String getReasonTag() {
        return myReasonTag;
    }
}
