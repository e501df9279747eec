/*
 * Event carrying the array of Java LM names removed at pre-upgrade, raised with the OnlyValue
 * property. The array is stored and returned by reference, not copied. toString prints it with
 * Arrays.toString, which shows "null" for a null array.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

import java.util.Arrays;

public class RemovedJavaLMsAtPreUpgradeInformation extends SystemUpgradeEvent
		implements UpgradePackageProperty {
	
	private String[] myRemovedJavaLMs = null;

	public RemovedJavaLMsAtPreUpgradeInformation(Object source, String[] removedJavaLMs) {
		super(source, ValueAVC_Property.OnlyValue);
		
		myRemovedJavaLMs = removedJavaLMs;
	}
	
	public String[] getRemovedJavaLMs() {
		return myRemovedJavaLMs;
	}
	
	public String toString() {
		return new StringBuffer().append(super.toString())
		.append("\n\tmyRemovedJavaLMs: ").append(Arrays.toString(myRemovedJavaLMs))
		.toString();
	}
}
