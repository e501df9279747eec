package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * One explicit replacement read from the upgrade control file: an old name and the name that
 * replaces it (used for the repertoires).
 */
public class UpgradeReplacement {

	private final String myOldName;
	private final String myNewName;

	public UpgradeReplacement(String anOldName, String aNewName) {
		myOldName = anOldName;
		myNewName = aNewName;
	}

	public String getOldName() {
		return myOldName;
	}

	public String getNewName() {
		return myNewName;
	}

	public String toString() {
		return "UpgradeReplacement: " + myOldName + " -> " + myNewName;
	}
}
