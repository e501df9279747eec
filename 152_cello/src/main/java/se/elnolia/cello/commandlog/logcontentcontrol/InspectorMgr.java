/*
 * Every caller gets the same InspectorRepository, built at class load; the private constructor
 * blocks instances.
 */
package se.elnolia.cello.commandlog.logcontentcontrol;

/**
 * Holds the node's one InspectorRepository.
 */
public class InspectorMgr {
    private static final InspectorRepository repository = new InspectorRepository();

    private InspectorMgr() {
    }

    public static InspectorRepository getInspectorRepository() {
        return repository;
    }
}
