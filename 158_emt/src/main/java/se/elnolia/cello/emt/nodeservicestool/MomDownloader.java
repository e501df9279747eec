package se.elnolia.cello.emt.nodeservicestool;

/**
 * Brings the node's MOM (and its DTD) to a local cache, one directory per MOM version.
 */
public interface MomDownloader {

    /**
     * Downloads the MOM unless it is cached already, and gives the path of the local copy.
     */
    String getMomLocalFilePath();

    /**
     * Removes the cached copy of the node's MOM, so the next start downloads it again.
     */
    void removeCachedMomFile();
}
