package se.elnolia.cello.support.servloc;

/**
 * Gives every part of the node the one service repository.
 */
public class ServiceLocatorFacade {

    private static final ServiceRepository repository = new ServiceRepositoryImpl();

    private ServiceLocatorFacade() {
    }

    public static ServiceRepository getRepository() {
        return repository;
    }
}
