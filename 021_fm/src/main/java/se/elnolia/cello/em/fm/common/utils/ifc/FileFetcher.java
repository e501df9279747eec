package se.elnolia.cello.em.fm.common.utils.ifc;

import java.io.InputStream;

/**
 * Gets a log file for a log tool (from the node over SFTP, or a local file); progress and errors
 * go to the tool's FileFetcherListener.
 */
public interface FileFetcher {

    /**
     * @return the file's contents, null when it could not be had (the listener was told why)
     */
    InputStream getFileInputStream();

    void close();

    void canceled();
}
