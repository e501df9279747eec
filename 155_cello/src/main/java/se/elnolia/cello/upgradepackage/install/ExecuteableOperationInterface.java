package se.elnolia.cello.upgradepackage.install;

/**
 * An operation of an install, verify or update sequence.
 */
public interface ExecuteableOperationInterface
{
    void execute() throws ExecuteableOperationException;
}
