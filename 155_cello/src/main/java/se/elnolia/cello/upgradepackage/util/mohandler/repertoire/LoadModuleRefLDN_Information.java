package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

/**
 * A LoadModule MO referred to from a repertoire: its local distinguished name and its tag.
 */
public class LoadModuleRefLDN_Information {

	private final String myLDN;
	private final String myTag;

	public LoadModuleRefLDN_Information(String aLDN, String aTag) {
		myLDN = aLDN;
		myTag = aTag;
	}

	public String getLDN() {
		return myLDN;
	}

	public String getTag() {
		return myTag;
	}

	public String toString() {
		return "\n\tmyLDN: " + myLDN + "\n\tmyTag: " + myTag;
	}
}
