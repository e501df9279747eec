package se.elnolia.cello.upgradepackage.lmsupervisor;

/**
 * The supervision of the LoadModule MOs.
 */
public interface LoadModuleMoSupervisorInterface
{
}
