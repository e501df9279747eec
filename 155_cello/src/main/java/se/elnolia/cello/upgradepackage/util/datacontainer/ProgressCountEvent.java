package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * This class is used to pass the current number of executed steps.
 *
 */
public class ProgressCountEvent extends SystemUpgradeEvent implements UpgradePackageProperty {
	
	private int myCurrentStepNumberInSequence = -1;

	/**
	 * Passes OnlyValue to the superclass, like the other step events here, while the state events
	 * use ValueAndAVC.
	 */
	public ProgressCountEvent(Object source, int currentStepNumberInSequence) {
		super(source, ValueAVC_Property.OnlyValue);
		
		myCurrentStepNumberInSequence = currentStepNumberInSequence;
	}

	/**
	 * Returns, the current number of executed steps.
	 * @return Returns, the current number of executed steps.
	 */
	public int getValue() {
		// Returns the number given at construction unchanged; the -1 initial value is always
		// overwritten.
		return myCurrentStepNumberInSequence;
	}
	
	public String toString() {
		return new StringBuffer().append(super.toString())
		.append("\n\tmyCurrentStepNumberInSequence: ").append(myCurrentStepNumberInSequence)
		.toString();
	}
}
