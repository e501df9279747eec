package se.elnolia.cello.ncli.server.configuration;

/**
 * The NCLI server's settings: the number of sessions allowed at once, and the MOM XML file
 * that MOM aware commands read (MOM awareness is on when that file exists).
 */
public class ConfigurationReader {

    private static final int DEFAULT_MAX_NR_OF_SESSIONS = 2;

    private static final String DEFAULT_MOM_FILE_PATH = "/c/public_html/cello/mom.xml";

    private static final long REQUIRED_FREE_MEMORY = 4L * 1024 * 1024;

    public int getMaxNrOfSessions() {
        return DEFAULT_MAX_NR_OF_SESSIONS;
    }

    public String getMomFilePath() {
        return DEFAULT_MOM_FILE_PATH;
    }

    public long getRequiredFreeMemory() {
        return REQUIRED_FREE_MEMORY;
    }

    public boolean isMomAware() {
        return new java.io.File(getMomFilePath()).isFile();
    }
}
