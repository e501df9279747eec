package se.elnolia.cello.maofro.framework;

import java.util.Collection;
import java.util.Map;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An MO's access to its FRO in the resource layer. Parameters are {@link Parameter} objects, and
 * the returned maps go from parameter name to Parameter.
 */
public interface FroProxy {

    /**
     * Subscribes to the FRO's service in the name server; the session is set up when the service
     * is there.
     */
    void subscribeService();

    FroData create(Coordinator coordinator, Collection parameters) throws MoAccessException;

    void delete(Coordinator coordinator, int froId, Collection parameters) throws MoAccessException;

    void setAttributes(Coordinator coordinator, int froId, Collection parameters)
            throws MoAccessException;

    /**
     * All parameters the FRO holds.
     */
    Map getAttributes(Coordinator coordinator, int froId) throws MoAccessException;

    /**
     * The named parameters; a null collection gives all of them.
     */
    Map getAttributes(Coordinator coordinator, int froId, Collection names)
            throws MoAccessException;

    Map actionWithCfm(Coordinator coordinator, int froId, int actionId, Collection parameters)
            throws MoAccessException;

    void actionWithoutCfm(Coordinator coordinator, int froId, int actionId, Collection parameters)
            throws MoAccessException;
}
