package se.elnolia.cello.upgradepackage.verify;

/**
 * The outcome of the check of the core MPs' FTC (fault tolerant core) state: which upgrade
 * scenario the state allows (-1, 1, 2 or 3 are reported to the operator).
 */
public class CoreMPsFTC_StatusInformation {

	public int possibleUpgradeScenario;

	public CoreMPsFTC_StatusInformation(int aPossibleUpgradeScenario) {
		possibleUpgradeScenario = aPossibleUpgradeScenario;
	}

	public String translateToString(int aPossibleUpgradeScenario) {
		return "Core MPs FTC state, possible upgrade scenario: " + aPossibleUpgradeScenario;
	}

	public String toString() {
		return "CoreMPsFTC_StatusInformation: possibleUpgradeScenario: " + possibleUpgradeScenario;
	}
}
