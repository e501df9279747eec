/*
 * Contract every trace output back end implements. TraceOutputHandler holds one writer at a time,
 * calls shutDownOut before swapping it on a mode change, and routes writes, flushes, clears and
 * file name and size updates through it.
 */
package se.elnolia.cello.upgradepackage.trace;

import se.elnolia.cello.configurationversion.main.exception.LogFileNotInUseException;

/**
 * An output writer.
 *
 */
public interface TraceWriterInterface {
    
    public void clearOut() throws LogFileNotInUseException;

    public void shutDownOut();

    public void flushOut();

    public void updateFileName(String aNewFileName);

    public void updateFileSize(int aNewFileSize);

    public void writeToOut(String aSlogan,
            String aHeaderString,
            Class aClass,  
            String aClazz,
            String aMethod,
            String aText,
            Throwable aThrow);    
}
