package se.elnolia.cello.upgradepackage.util.mohandler.rpu;

/**
 * Access of the upgrade logic to the ReliableProgramUniter MOs.
 */
public interface RPU_MO_HandlerInterface
{
    void deleteNotUsedRPUs();
}
