package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * Abstract class for all different kinds of information which are 
 * related to the upgrade progress and are sent inside the formatted progress string.
 */
public abstract class UpgradeProgressInformation extends SystemUpgradeEvent
{
	
	public UpgradeProgressInformation(Object aSource, ValueAVC_Property anAVC_Property)
	{
		super(aSource, anAVC_Property);
	}
	
		
	/**
	 * A source alone defaults the property to ValueAndAVC.
	 */
	public UpgradeProgressInformation(Object aSource)
	{
		super(aSource, ValueAVC_Property.ValueAndAVC);
	}
	
	
	/**
	 * Only delegates; subclasses append their own fields to this text, or leave it out.
	 */
	public String toString() {
		 return super.toString();
	 }
}
