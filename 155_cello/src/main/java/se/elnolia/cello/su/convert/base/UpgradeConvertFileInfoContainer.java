package se.elnolia.cello.su.convert.base;

/**
 * The un-convert file being read: its path is named in the parser's error messages.
 */
public class UpgradeConvertFileInfoContainer {

    private static String myUnConvertFilePath = null;

    private UpgradeConvertFileInfoContainer() {
    }

    public static synchronized String getUnConvertFilePath() {
        return myUnConvertFilePath;
    }

    public static synchronized void setUnConvertFilePath(String anUnConvertFilePath) {
        myUnConvertFilePath = anUnConvertFilePath;
    }
}
