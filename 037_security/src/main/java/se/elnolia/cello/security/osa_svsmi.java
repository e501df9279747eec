package se.elnolia.cello.security;

import java.util.ListResourceBundle;

/**
 * Resource bundle of the security service whose proxy SecurityMgr only subscribes (no MO of its
 * own): the FRO service, its protocol versions and FRO type.
 */
public class osa_svsmi extends ListResourceBundle {

	static final Object[][] CONTENTS = {
			{"serviceName" , "OSA_SVSMI_SERVICE" },
			{"pvFirstWanted" , "R1A" },
			{"pvSecondWanted" , "R1A" },
			{"pvThirdWanted" , "R1A" },
			{"froType" , "C07" }
	};

	public Object[][] getContents() { return CONTENTS;}
}
