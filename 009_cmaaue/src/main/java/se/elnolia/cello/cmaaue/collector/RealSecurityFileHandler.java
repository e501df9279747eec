/*
 * Reads and rewrites the properties file SECURITY_FILE. getFileContents loads it and treats a
 * missing file as empty. updateFile first makes sure SECURITY_DIR exists, then overwrites the
 * whole file with the given properties under the HEADER comment. Failures on open, read, write or
 * close are wrapped in AueException.
 */
package se.elnolia.cello.cmaaue.collector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import se.elnolia.cello.aueframework.common.AueException;

public class RealSecurityFileHandler implements SecurityFileHandler {
    public static final String SECURITY_DIR = "/c/security";
    public static final String SECURITY_FILE = "/c/security/security.cfg";
    public static final String HEADER = "\n# Security config file\n#\n# Syntax <Property> <value>\n#";

    @Override
    public Properties getFileContents() throws AueException {
        Properties result = new Properties();
        FileInputStream stream = null;
        try {
            // A missing file fails here before stream is set, so the finally block has nothing to
            // close and the caller gets an empty Properties.
            stream = new FileInputStream(SECURITY_FILE);
            result.load(stream);
        } catch (FileNotFoundException e1) {
            // ignore and return an empty Properties object
            return result;
        } catch (IOException e) {
            throw new AueException("Unable to read from " + SECURITY_FILE, e);
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                throw new AueException("Unable to close " + SECURITY_FILE, e);
            }
        }
        return result;
    }

    @Override
    public void updateFile(Properties props) throws AueException {
        FileOutputStream stream = null;
        makeSureDirExists();
        try {
            // The false flag truncates the file, so any key not present in props is lost from it.
            stream = new FileOutputStream(SECURITY_FILE, false);
            props.store(stream, HEADER);
        } catch (IOException e) {
            throw new AueException("Unable to write to " + SECURITY_FILE, e);
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                throw new AueException("Unable to close " + SECURITY_FILE, e);
            }
        }
    }

    private void makeSureDirExists() throws AueException {
        File dir = new File(SECURITY_DIR);
        if (!dir.exists()) {
            try {
                // mkdir creates only the last path element, so the parent of SECURITY_DIR must
                // already exist; a false return covers that case and any other refusal.
                if (!dir.mkdir()) {
                    throw new AueException("Unable to create directory "
                                    + SECURITY_DIR
                                    + " -- mkdir() returned false.");
                }
            } catch (SecurityException se) {
                throw new AueException("Not allowed to create directory "
                                + SECURITY_DIR, se);
            }
        }
    }
}
