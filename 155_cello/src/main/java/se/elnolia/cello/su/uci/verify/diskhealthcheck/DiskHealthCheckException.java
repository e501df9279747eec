package se.elnolia.cello.su.uci.verify.diskhealthcheck;

/**
 * The disk health check failed.
 */
public class DiskHealthCheckException extends Exception {

    public DiskHealthCheckException(String aMessage) {
        super(aMessage);
    }
}
