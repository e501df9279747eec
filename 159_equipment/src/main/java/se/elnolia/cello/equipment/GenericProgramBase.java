package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.suaccess.ProgramMoSU_Access;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A Program MO (a program loaded on a plug-in unit), as the SW upgrade sees it.
 */
public interface GenericProgramBase extends ProgramMo, ProgramMoSU_Access {

    /** Marks whether the program stays over an upgrade. */
    void setIsUpgradePersistent(boolean anIsUpgradePersistent, Coordinator aCoordinator) throws MoAccessException;
}
