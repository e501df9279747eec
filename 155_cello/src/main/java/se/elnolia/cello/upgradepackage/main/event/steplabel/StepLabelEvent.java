/*
 * Carries the label of the step being executed as a SystemUpgradeEvent, plus whether the step is
 * implicit. The three constructors chain down to the last one; the shorter forms default the
 * ValueAVC_Property to ValueAndAVC and the implicit flag to false.
 */
package se.elnolia.cello.upgradepackage.main.event.steplabel;

import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * A new value of the stepLabel attribute: the label of the step being executed.
 */
public class StepLabelEvent extends SystemUpgradeEvent
{
    /**
     * Starts empty, but the constructor overwrites it with whatever label is passed, null
     * included.
     */
    public String stepLabel = "";
    public boolean isImplicitStep = false;

    public StepLabelEvent(Object aSource, String aStepLabel)
    {
	this(aSource, aStepLabel, ValueAVC_Property.ValueAndAVC);
    }

    public StepLabelEvent(Object aSource, String aStepLabel, ValueAVC_Property aValueAVC_Property)
    {
	this(aSource, aStepLabel, aValueAVC_Property, false);
    }

    public StepLabelEvent(Object aSource, String aStepLabel, ValueAVC_Property aValueAVC_Property, boolean anIsImplicitStep)
    {
	super(aSource, aValueAVC_Property);
	stepLabel = aStepLabel;
	isImplicitStep = anIsImplicitStep;
    }

    public String toString()
    {
	return super.toString() + "\n\tstepLabel: " + stepLabel + "\n\tisImplicitStep: " + isImplicitStep;
    }
}
