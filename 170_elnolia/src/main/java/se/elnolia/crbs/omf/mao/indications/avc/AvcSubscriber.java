package se.elnolia.crbs.omf.mao.indications.avc;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Told of the changes of the MO attributes it registered for with an AvcRegistrator.
 */
public interface AvcSubscriber {

    void reportAvc(String ldn, String attributeName, Object value, Coordinator coordinator) throws MoAccessException;

    void reportSubscriptionProblem(Coordinator coordinator) throws MoAccessException;
}
