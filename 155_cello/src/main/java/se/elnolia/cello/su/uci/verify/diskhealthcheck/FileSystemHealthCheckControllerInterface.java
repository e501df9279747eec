package se.elnolia.cello.su.uci.verify.diskhealthcheck;

/**
 * What the Managed Element MO handler calls back on the controller of a disk health check.
 */
public interface FileSystemHealthCheckControllerInterface {

    /** Called when the Managed Element MA does not support the file system health check. */
    void diskCheckOfFileSystemNotSupported();
}
