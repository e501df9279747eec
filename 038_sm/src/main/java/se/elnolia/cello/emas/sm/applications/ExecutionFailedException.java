package se.elnolia.cello.emas.sm.applications;

/**
 * Reported when the node signals that an upgrade package install or
 * upgrade execution failed.
 */
public class ExecutionFailedException extends Exception
{
}
