/*
 * Event that passes a sequence label as its only value, created with the OnlyValue property.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * This class provides the sequence label. 
 * 
 */
public class SequenceLabel extends SystemUpgradeEvent implements UpgradePackageProperty {
	
	private String mySequenceLabel = null;

	public SequenceLabel(Object source, String sequenceLabel) {
		super(source, ValueAVC_Property.OnlyValue);
		
		mySequenceLabel = sequenceLabel;
	}

	/**
	 * Returns the sequence label.
	 * @return Returns the sequence label.
	 */
	public String getValue() {
		// Returns the label exactly as passed to the constructor, possibly null. toString prints
		// the same field after the superclass text.
		return mySequenceLabel;
	}
	
	public String toString() {
		return new StringBuffer().append(super.toString())
		.append("\n\tmySequenceLabel: ").append(mySequenceLabel)
		.toString();
	}
}
