/*
 * Pairs a support flag with the case ID it refers to; both fields are public and mutable, and
 * caseID may stay null.
 */
package se.elnolia.cello.upgradepackage.proxy.upgradewindow;

public class UpgradeSupportedInformation {

	public boolean isSupported = false;
	public String caseID = null;


	public UpgradeSupportedInformation( boolean isSupported, String caseID ) {
		this.isSupported = isSupported;
		this.caseID = caseID;
	}


	public String toString() {
		return new StringBuffer().append( "\n\tisSupported: ").append(this.isSupported)
			.append( "\n\tcaseID: ").append(this.caseID).toString();
	}
}
