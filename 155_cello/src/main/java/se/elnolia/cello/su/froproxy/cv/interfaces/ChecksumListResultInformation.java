package se.elnolia.cello.su.froproxy.cv.interfaces;

/**
 * One response to a request to check the checksums of the files of a checksum list: the result
 * for one file (type 0) or the end of the execution (type 1).
 */
public class ChecksumListResultInformation {

    public boolean checksumOK = false;

    public String errorInformation = null;

    public String loadModuleID = null;

    public String loadModulePath = null;

    public String piuLinkHandlerName = null;

    public int typeOfResponse = -1;

    public ChecksumListResultInformation(final boolean aChecksumOK, final String anErrorInformation,
            final String aLoadModuleID, final String aLoadModulePath, final String aPiuLinkHandlerName,
            final int aTypeOfResponse) {
        checksumOK = aChecksumOK;
        errorInformation = anErrorInformation;
        loadModuleID = aLoadModuleID;
        loadModulePath = aLoadModulePath;
        piuLinkHandlerName = aPiuLinkHandlerName;
        typeOfResponse = aTypeOfResponse;
    }

    public String toString() {
        return new StringBuffer().append("\n\tchecksumOK: ").append(checksumOK).append("\n\terrorInformation: ")
                .append(errorInformation).append("\n\tloadModuleID: ").append(loadModuleID)
                .append("\n\tloadModulePath: ").append(loadModulePath).append("\n\tpiuLinkHandlerName: ")
                .append(piuLinkHandlerName).append("\n\ttypeOfResponse: ").append(typeOfResponse).toString();
    }
}
