package se.elnolia.cello.upgradepackage.install;

/**
 * One step of a sequence: the operation to execute and the label of the step.
 */
public interface ExecuteableStepOperationInterface
{
    void executeOp() throws ExecuteableOperationException;

    String getStepLabel();

    boolean isImplicitStep();
}
