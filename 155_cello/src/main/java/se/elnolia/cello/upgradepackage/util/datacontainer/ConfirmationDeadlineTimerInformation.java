/*
 * Progress information that carries one confirmation deadline value alongside the source passed to
 * UpgradeProgressInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * 
 * SU Container for Confirmation Timeout information  
 * 
 *
 */
public class ConfirmationDeadlineTimerInformation extends UpgradeProgressInformation {

	/**
	 * The -1 default is always replaced in the constructor; the unit is whatever the caller
	 * supplies.
	 */
	private long myConfirmationDeadline = -1;
	
	public ConfirmationDeadlineTimerInformation(final Object aSource, final long aConfirmationDeadline) {
		super(aSource);
		myConfirmationDeadline = aConfirmationDeadline;		
	}
	
	/**
	 * @return Returns the myConfirmationDeadline.
	 */
	public long getConfirmationDeadline() {
		return myConfirmationDeadline;
	}
	
	/**
	 * Appends the deadline after the superclass text.
	 */
	public String toString() {
		return new StringBuffer().append(super.toString())		
			.append("\n\tmyConfirmationDeadline: ")
			.append(myConfirmationDeadline)			
			.toString();
	}
}
