package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * @see SystemUpgradeEvent
 * @see UpgradePackageProperty
 * 
 * 
 *  TotalNumberOfStepsInSequence, this AVC value will be stored.
 *  
 */
public class TotalNumberOfStepsInSequence 
	extends SystemUpgradeEvent 
	implements UpgradePackageProperty {

	/**
	 * The constructor always replaces -1, so getValue returns whatever count the caller supplied,
	 * zero or negative included.
	 */
	private int myTotalNumberOfStepsInSequence = -1;

	/**
	 * Constructor
	 * 
	 * 
	 * @param aSource 
	 * @param aTotalNumberOfStepsInSequence
	 */
	public TotalNumberOfStepsInSequence( Object aSource, int aTotalNumberOfStepsInSequence) {
		// Passes OnlyValue to the superclass, whereas UpLoadModuleListChangeInformation passes
		// ValueAndAVC.
		super( aSource, ValueAVC_Property.OnlyValue);

		myTotalNumberOfStepsInSequence = aTotalNumberOfStepsInSequence;
	}

	/**
	 * Returns the total number of steps in the sequence.
	 */
	public int getValue() {
		return myTotalNumberOfStepsInSequence;
	}
	
	/**
	 * @see Object#toString()
	 */
	public String toString() {

		StringBuffer finalResult = new StringBuffer();

		finalResult.append(super.toString());

		finalResult.append("\n\tmyTotalNumberOfStepsInSequence: ");
		finalResult.append(myTotalNumberOfStepsInSequence);

		return finalResult.toString();
	}

}
