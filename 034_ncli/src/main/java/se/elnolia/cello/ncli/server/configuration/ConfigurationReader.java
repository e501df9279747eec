package se.elnolia.cello.ncli.server.configuration;

import java.io.File;
import java.net.URL;

/**
 * The NCLI server's settings: the number of sessions allowed at once, and the MOM XML file
 * that MOM aware commands read (MOM awareness is on when that file exists). The MOM is the one
 * the node's web server publishes: the file under the web root (setting cello.web.root), else
 * the web content shipped with the code.
 */
public class ConfigurationReader {

    private static final int DEFAULT_MAX_NR_OF_SESSIONS = 2;

    private static final String MOM_FILE_PATH = "/cello/oe/xml/RbsNode.xml";

    private static final long REQUIRED_FREE_MEMORY = 4L * 1024 * 1024;

    public int getMaxNrOfSessions() {
        return DEFAULT_MAX_NR_OF_SESSIONS;
    }

    public String getMomFilePath() {
        File file = new File(System.getProperty("cello.web.root", "web"), MOM_FILE_PATH);
        return file.isFile() || shippedMom() == null ? file.getPath() : shippedMom().toString();
    }

    private URL shippedMom() {
        return ConfigurationReader.class.getResource("/webroot" + MOM_FILE_PATH);
    }

    public long getRequiredFreeMemory() {
        return REQUIRED_FREE_MEMORY;
    }

    public boolean isMomAware() {
        return new File(getMomFilePath()).isFile() || shippedMom() != null;
    }
}
