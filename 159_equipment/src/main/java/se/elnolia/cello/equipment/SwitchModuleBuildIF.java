package se.elnolia.cello.equipment;

import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The switch module that a Subrack's switchModule attribute refers to: its number is the number
 * of the subrack's FRO, and the subrack reserves it.
 */
public interface SwitchModuleBuildIF extends Reservable {

    int getSwitchModuleNumber(Coordinator c) throws MoAccessException;
}
