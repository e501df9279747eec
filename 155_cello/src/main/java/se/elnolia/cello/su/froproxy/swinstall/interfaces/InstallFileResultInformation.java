/*
 * Holds one integer result code, which starts at -1 until the constructor overwrites it, and
 * prints it after a newline and tab in toString.
 */
package se.elnolia.cello.su.froproxy.swinstall.interfaces;

public class InstallFileResultInformation {

    public int result = -1;

    public InstallFileResultInformation(final int value) {
        result = value;
    }

    public String toString() {

        return new StringBuffer().append("\n\tresult: ").append(result)
                .toString();
    }
}
