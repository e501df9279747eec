package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.main.event.state.StateEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * @see StateEvent
 * @see UpgradePackageProperty
 * 
 * 
 * 	This information carries the new size of the LoadModule list in the 'identifier'.  
 * 
 */
public class UpLoadModuleListChangeInformation
	extends StateEvent
	implements UpgradePackageProperty {		
	
	/**
	 * Constructor 
	 * 
	 */
	public UpLoadModuleListChangeInformation( Object aSource, int aNewLoadModuleListSize) {
		// The new size is carried in the inherited identifier field, with an empty string as the
		// text value. getNewLoadModuleListSize reads it back from there.
		super( aSource, aNewLoadModuleListSize, "", ValueAVC_Property.ValueAndAVC);
	}
	
	/**
	 * 	Get the new LoadModule list size
	 * 
	 * 
	 * @return int
	 */
	public int getNewLoadModuleListSize() {
		return identifier;
	}
}
