package se.elnolia.cello.spu;

import java.util.ListResourceBundle;

/**
 * Resource bundle of the Spm FRO (SppSpmMgmntProxy and SpmMoFactory's indication handler): the FRO
 * service, its protocol versions and FRO type.
 */
public class spp_spm_fro extends ListResourceBundle {

	static final Object[][] CONTENTS = {
			{"serviceName" , "SPP_SPM_SERVICE" },
			{"pvFirstWanted" , "R1A" },
			{"pvSecondWanted" , "R1A" },
			{"pvThirdWanted" , "R1A" },
			{"froType" , "C08" }
	};

	public Object[][] getContents() { return CONTENTS;}
}
