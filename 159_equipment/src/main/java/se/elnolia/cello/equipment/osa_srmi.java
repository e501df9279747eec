package se.elnolia.cello.equipment;

import java.util.ListResourceBundle;

/**
 * Resource bundle holding the FRO data for a Subrack. The values included in the FROs must correspond
 * with the values that Subrack MO is expecting.
 */

public class osa_srmi extends ListResourceBundle {

	/**
	 * This class is loaded by its full name through SubrackMoFactory.classForName, so renaming or
	 * moving it breaks that lookup.
	 */
	static final Object CONTENTS[][];
	static {
		CONTENTS = (new Object[][] { { "serviceName", "CelloSubrack" }, { "pvFirstWanted", "R3A" },
				{ "pvSecondWanted", "R2A" }, { "pvThirdWanted", "R2A" }, { "froType", "602" } });
	}

	public Object[][] getContents() {
		return CONTENTS.clone();
	}

}
