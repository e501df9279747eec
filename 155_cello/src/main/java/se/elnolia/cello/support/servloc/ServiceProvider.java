package se.elnolia.cello.support.servloc;

/**
 * Hands out the services that are registered under a type.
 */
public interface ServiceProvider {

    /**
     * @return the first service registered under type, or null if there is none
     */
    Object getService(Class type);
}
