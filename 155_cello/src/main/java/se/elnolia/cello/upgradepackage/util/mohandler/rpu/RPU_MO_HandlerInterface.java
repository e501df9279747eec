/*
 * Declares how the upgrade reads a ReliableProgramUniter's operational mode, switches it, and
 * removes unused ones.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.rpu;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Access of the upgrade logic to the ReliableProgramUniter MOs.
 */
public interface RPU_MO_HandlerInterface
{
    /**
     * Declares no exception, because RPU_MO_Handler traces and keeps each RPU it cannot delete.
     */
    void deleteNotUsedRPUs();

    int getOperationalMode(ReliableProgramUniterMoSU_Access anRPU_Mo, Coordinator aCoordinator) throws MoAccessException;

    void switchRPU(ReliableProgramUniterMoSU_Access anRPU_Mo, Coordinator aCoordinator) throws MoAccessException;
}
