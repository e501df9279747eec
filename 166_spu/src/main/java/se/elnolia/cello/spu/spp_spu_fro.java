package se.elnolia.cello.spu;

import java.util.ListResourceBundle;

/**
 * Resource bundle of the Spu FRO (SppSpuMgmntProxy, subscribed by SpuMgr): the FRO
 * service, its protocol versions and FRO type.
 */
public class spp_spu_fro extends ListResourceBundle {

	static final Object[][] CONTENTS = {
			{"serviceName" , "SPP_SPU_SERVICE" },
			{"pvFirstWanted" , "R1A" },
			{"pvSecondWanted" , "R1A" },
			{"pvThirdWanted" , "R1A" },
			{"froType" , "C09" }
	};

	public Object[][] getContents() { return CONTENTS;}
}
