package se.elnolia.cello.equipment;

import java.util.ListResourceBundle;

/**
 * Resource bundle holding the FRO data for a Subrack. The values included in the FROs must correspond
 * with the values that Subrack MO is expecting.
 */

public class osa_srmi extends ListResourceBundle {

	/**
	 * Read as a resource bundle under this class's full name, which EquipMgr and SubrackMoFactory
	 * hand on as osa_srmi.class.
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
