package se.elnolia.cello.su.froproxy.swinstall.interfaces;

/**
 * The result of a check that the disk space is sufficient for the files of a load list.
 */
public class InstallDiskSpaceCheckResultInformation {

    public int result = -1;

    public String errorInformation = null;

    public InstallDiskSpaceCheckResultInformation(final int aResult, final String anErrorInformation) {
        result = aResult;
        errorInformation = anErrorInformation;
    }

    public String toString() {
        return new StringBuffer().append("\n\tresult: ").append(result).append("\n\terrorInformation: ")
                .append(errorInformation).toString();
    }
}
