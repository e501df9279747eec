package se.elnolia.cello.su.froproxy.swinstall.interfaces;

/**
 * The result of a request to remove an installed file.
 */
public class InstallRemoveResultInformation {

    public int result = -1;

    public InstallRemoveResultInformation(final int value) {
        result = value;
    }

    public String toString() {
        return new StringBuffer().append("\n\tresult: ").append(result).toString();
    }
}
