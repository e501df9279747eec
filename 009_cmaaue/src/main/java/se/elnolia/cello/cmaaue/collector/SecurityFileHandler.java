/*
 * Reads the security properties as a whole and writes a complete set back, with each call
 * reporting failure as AueException.
 */
package se.elnolia.cello.cmaaue.collector;

import java.util.Properties;

import se.elnolia.cello.aueframework.common.AueException;

public interface SecurityFileHandler {
    public Properties getFileContents() throws AueException;
    public void updateFile(Properties properties) throws AueException;
}
