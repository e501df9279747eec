package se.elnolia.cello.upgradepackage.proxy.updatesequence;

/**
 * Super class for all update step entities
 */
public abstract class UpdateStepEntity {

	//--------------------------------------------------------------------------
	//Attributes
	//--------------------------------------------------------------------------
	public String	updateStepLabel = null;	//The label of this UpdateStep

	/**
	 * Constructor
	 * @param anUpdateStepLabel label of this step
	 */
	public UpdateStepEntity(String anUpdateStepLabel) {
		// Stored as given, null included; the field is public, so callers can change it, and
		// toString prints it.
		updateStepLabel = anUpdateStepLabel;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "\n\tupdateStepLabel: " + updateStepLabel;
	}
}
