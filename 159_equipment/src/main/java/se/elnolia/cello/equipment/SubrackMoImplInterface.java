package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Subrack MO as SubrackMoImpl implements it: the FRO id that its slots are created under.
 */
public interface SubrackMoImplInterface extends SubrackMoInternal {

    Integer getResourceId(Coordinator context) throws MoAccessException;
}
