/*
 * Collects the case ID strings supported for five kinds of operation: reboot node upgrade,
 * upgrade, update, install and verify. Each add method appends one ID to its own Vector, which
 * keeps insertion order and any duplicates, and the matching getter hands out that same Vector. A
 * kind counts as supported once its Vector holds at least one element, even if that element is
 * null.
 */
package se.elnolia.cello.upgradepackage.proxy.upgradewindow;

import java.util.Collection;
import java.util.Vector;

public class UpgradeCasesInformation {

	private Vector rebootNodeUpgradeCasesSupported = new Vector();
	private Vector upgradeCasesSupported = new Vector();
	private Vector updateCasesSupported = new Vector();
	private Vector installCasesSupported = new Vector();
	private Vector verifyCasesSupported = new Vector();


	public void addRebootNodeCaseSupported(String caseID) {
		this.rebootNodeUpgradeCasesSupported.add(caseID);
	}

	public void addUpgradeCaseSupported(String caseID) {
		this.upgradeCasesSupported.add(caseID);
	}

	public void addUpdateCaseSupported(String caseID) {
		this.updateCasesSupported.add(caseID);
	}

	public void addInstallCaseSupported(String caseID) {
		this.installCasesSupported.add(caseID);
	}

	public void addVerifyCaseSupported(String caseID) {
		this.verifyCasesSupported.add(caseID);
	}


	/**
	 * Returns the live field rather than a copy, so a caller that adds to or clears the result
	 * changes what this object reports, including the supported answers.
	 */
	public Collection getCaseIDs_ForRebootNodeUpgrade() {
		return this.rebootNodeUpgradeCasesSupported;
	}

	public Collection getCaseIDs_ForUpgrade() {
		return this.upgradeCasesSupported;
	}

	public Collection getCaseIDs_ForUpdate() {
		return this.updateCasesSupported;
	}

	public Collection getCaseIDs_ForInstall() {
		return this.installCasesSupported;
	}

	public Collection getCaseIDs_ForVerify() {
		return this.verifyCasesSupported;
	}


	/**
	 * There is no removal method here, so once this is true it stays true unless a caller empties
	 * the Vector obtained from a getter.
	 */
	public boolean isRebootNodeUpgradeSupported() {
		if (!rebootNodeUpgradeCasesSupported.isEmpty()) {
			return true;
		} else { 
			return false;
		}
	}

	public boolean isUpdateSupported() {
                if (!updateCasesSupported.isEmpty()) {
			return true;
		} else {
			return false;
		}
        }
	
	public boolean isUpgradeSupported() {
		if (!upgradeCasesSupported.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isInstallSupported() {
		if (!installCasesSupported.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isVerifySupported() {
		if (!verifyCasesSupported.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}


	public String toString() {
		return new StringBuffer().append( "\n\trebootNodeUpgradeCasesSupported: ").append(this.rebootNodeUpgradeCasesSupported)
			.append(  "\n\tupgradeCasesSupported: ").append(this.upgradeCasesSupported)
			.append(  "\n\tupdateCasesSupported: ").append(this.updateCasesSupported)
			.append(  "\n\tinstallCasesSupported: ").append(this.installCasesSupported)
			.append(  "\n\tverifyCasesSupported: ").append(this.verifyCasesSupported)
			.toString();
	}
}
