package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;

/**
 * A new value of the stepLabel attribute of the UpgradePackage MO.
 */
public class StepLabel implements UpgradePackageProperty
{
    private String myStepLabel = null;

    public StepLabel(String aStepLabel)
    {
	myStepLabel = aStepLabel;
    }

    public String getValue()
    {
	return myStepLabel;
    }

    public String toString()
    {
	return "\n\tmyStepLabel: " + myStepLabel;
    }
}
