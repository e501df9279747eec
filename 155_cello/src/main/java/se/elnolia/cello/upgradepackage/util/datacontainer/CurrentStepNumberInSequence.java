package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * 
 * Progress SystemUpgrade current step number in sequence Info/Event during execution 
 * 
 *
 */
public class CurrentStepNumberInSequence
		extends SystemUpgradeEvent implements UpgradePackageProperty {
	/**
	 * The Current Step Number in the Sequence
	 */
	private int myCurrentStepNumberInSequence = -1;

	
	
	/**
	 * @param source
	 * @param aCurrentStepNumberInSequence 
	 */
	public CurrentStepNumberInSequence(final Object source, final int aCurrentStepNumberInSequence) {
		// Uses ValueAVC_Property.OnlyValue, the same as CurrentProgressCount, whose structure this
		// class repeats with a step number in place of a count.
		super(source, ValueAVC_Property.OnlyValue);
		// No range check is made, so zero or negative step numbers are kept as given. The -1
		// default never survives construction.
		myCurrentStepNumberInSequence = aCurrentStepNumberInSequence;
	}
	
	
	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty#getValue()
	 */
	public int getValue() {
		return myCurrentStepNumberInSequence;
	}

	
	

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return new StringBuffer().append(super.toString()).append("\n\tmyCurrentStepNumberInSequence: ").append(myCurrentStepNumberInSequence).toString();
	}



	
}
