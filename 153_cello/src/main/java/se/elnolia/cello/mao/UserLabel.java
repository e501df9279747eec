package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An MO with the userLabel attribute.
 */
public interface UserLabel {

    String getUserLabel(Coordinator coordinator) throws MoAccessException;
}
