package se.elnolia.cello.nex.toolservices;

/**
 * A tool that NEX can start: its name and the launcher configuration file that starts it.
 */
public class Tool {

    private String myName = null;
    private String myConfigFile = null;

    public String getName() {
        return myName;
    }

    public void setName(String aName) {
        myName = aName;
    }

    public String getConfigFile() {
        return myConfigFile;
    }

    public void setConfigFile(String aConfigFile) {
        myConfigFile = aConfigFile;
    }
}
