package se.elnolia.cello.support.proxy;

/**
 * The node serves no IRP of the version the tool talks.
 */
public class UnsupportedIRPVersionException extends Exception {
}
