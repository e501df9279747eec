package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * The purpose of this class is to
 * support information for the 
 * event isForcedInstall
 */
public class IsForcedInstallInformation extends SystemUpgradeEvent implements UpgradePackageProperty{

	private boolean myIsForcedInstall = false;

	/**
	 * The purpose of this class is to
	 * support information for the 
	 * event isForcedInstall
	 * @param aSource identifies the source for this event
	 * @param anIsForcedInstall indicates if the install was forced or not
	 */
	public IsForcedInstallInformation(Object aSource, final boolean anIsForcedInstall){
		// Marked OnlyValue, so it is passed on as a value and not as an AVC.
		super(aSource, ValueAVC_Property.OnlyValue);
		myIsForcedInstall = anIsForcedInstall;
	}

	/**
	 * Returns exactly the flag given to the constructor; it cannot change afterwards.
	 */
	public boolean getValue(){
		return myIsForcedInstall;
	}

	/**
	 * Appends the flag after the base class dump.
	 */
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append(super.toString());
		
		buff.append("\n\tmyIsForcedInstall: ");
		buff.append(myIsForcedInstall);
		return buff.toString();
	}

}
