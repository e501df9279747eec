package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The switch module that a Subrack's switchModule attribute refers to: its number is the number
 * of the subrack's FRO.
 */
public interface SwitchModuleBuildIF {

    int getSwitchModuleNumber(Coordinator c) throws MoAccessException;
}
