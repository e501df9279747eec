package se.elnolia.cello.upgradepackage.install;

/**
 * A step of a sequence with its label. A step without a label is not defined in the sequence of the
 * Upgrade Control File but implied by it.
 */
public class ExecuteableStepOperation implements ExecuteableStepOperationInterface
{
    private String myStepLabel = null;
    private ExecuteableOperationInterface myOperation = null;

    public ExecuteableStepOperation(String aStepLabel, ExecuteableOperationInterface anOperation)
    {
	myStepLabel = aStepLabel;
	myOperation = anOperation;
    }

    public void executeOp() throws ExecuteableOperationException
    {
	myOperation.execute();
    }

    public String getStepLabel()
    {
	return myStepLabel;
    }

    public boolean isImplicitStep()
    {
	return myStepLabel == null || myStepLabel.length() == 0;
    }

    public String toString()
    {
	return "\n\tmyStepLabel: " + myStepLabel + "\n\tmyOperation: " + myOperation;
    }
}
