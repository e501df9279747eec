package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Subrack MO as the MOs on its boards see it (SubrackMoImpl): its switch module number and
 * whether it is the node's main subrack.
 */
public interface SubrackMoInternal extends SubrackMo {

    int getSwitchModuleNumber(Coordinator context) throws MoAccessException;

    boolean isMainSubrack(Coordinator context) throws MoAccessException;
}
