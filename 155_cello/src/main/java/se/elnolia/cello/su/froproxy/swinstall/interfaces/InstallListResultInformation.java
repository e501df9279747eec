package se.elnolia.cello.su.froproxy.swinstall.interfaces;

/**
 * One response to a request to install the files of a load list: the result for one load module
 * file (type 0) or for the whole list when the execution has finished (type 1).
 */
public class InstallListResultInformation {

    public int result = -1;

    public int type = -1;

    public String errorInformation = null;

    public String loadModuleID = null;

    public String loadModulePath = null;

    public InstallListResultInformation(final int aResult, final int aType, final String anErrorInformation,
            final String aLoadModuleID, final String aLoadModulePath) {
        result = aResult;
        type = aType;
        errorInformation = anErrorInformation;
        loadModuleID = aLoadModuleID;
        loadModulePath = aLoadModulePath;
    }

    public String toString() {
        return new StringBuffer().append("\n\tresult: ").append(result).append("\n\ttype: ").append(type)
                .append("\n\terrorInformation: ").append(errorInformation).append("\n\tloadModuleID: ")
                .append(loadModuleID).append("\n\tloadModulePath: ").append(loadModulePath).toString();
    }
}
