/*
 * SystemUpgradeEvent that carries a single flag telling whether a DELETEUP is in progress. It is
 * created with ValueAVC_Property.ValueAndAVC.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * 
 * Container for DELETEUP execution 
 * 
 *
 */
public class DeleteUP_Information extends SystemUpgradeEvent implements UpgradePackageProperty {

	private boolean myIsDeleteUP_InProgress = false; 

	
	
	/**
	 * @param aSource
	 * @param aIsDeleteUP_InProgress
	 */
	public DeleteUP_Information(final Object aSource, final boolean aIsDeleteUP_InProgress) {
		// Uses ValueAndAVC, unlike the count and step containers, which use OnlyValue.
		super(aSource, ValueAVC_Property.ValueAndAVC);
		myIsDeleteUP_InProgress = aIsDeleteUP_InProgress;
	}
		
	
	/**
	 * @return Returns the myIsDeleteUP_InProgress.
	 */
	public boolean isDeleteUP_InProgress() {
		return myIsDeleteUP_InProgress;
	}
	

	/**
	 * Prints only the flag and leaves out super.toString(), unlike the other containers here.
	 */
	public String toString() {
		return new StringBuffer()
		.append("\n\tmyIsDeleteUP_InProgress: ")
		.append(myIsDeleteUP_InProgress)		
		.toString();
	}

}
