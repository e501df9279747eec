package se.elnolia.cello.su.froproxy.swinstall.interfaces;

/**
 * The result of a request to upload a file from the node to an FTP server.
 */
public class InstallUploadFileResultInformation {

    public int result = -1;

    public String errorInformation = null;

    public InstallUploadFileResultInformation(final int aResult, final String anErrorInformation) {
        result = aResult;
        errorInformation = anErrorInformation;
    }

    public String toString() {
        return new StringBuffer().append("\n\tresult: ").append(result).append("\n\terrorInformation: ")
                .append(errorInformation).toString();
    }
}
