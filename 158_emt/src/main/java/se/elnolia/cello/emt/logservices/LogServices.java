package se.elnolia.cello.emt.logservices;

/**
 * The EM trace log tool as a service of the other tools, started by the launcher.
 */
public interface LogServices {
}
