package se.elnolia.cello.emas.sm.applications;

/**
 * Reported when the node signals that an upgrade package verification
 * failed.
 */
public class VerificationActionException extends Exception
{
}
