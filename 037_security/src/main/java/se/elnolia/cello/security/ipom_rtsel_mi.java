package se.elnolia.cello.security;

import java.util.ListResourceBundle;

/**
 * Resource bundle of the RealTimeSecLog MO: the FRO service, its protocol versions, FRO type and
 * the tags of the MO's parameters. Struct element tags are named element name + "_" + member.
 */
public class ipom_rtsel_mi extends ListResourceBundle {

	static final Object[][] CONTENTS = {
			{"serviceName" , "IPOM_RTSEL_MI_SERVICE" },
			{"pvFirstWanted" , "R1A" },
			{"pvSecondWanted" , "R1A" },
			{"pvThirdWanted" , "R1A" },
			{"froType" , "C06" },
		{"extServerListConfig" , "30" },
		{"extServerListConfigElement" , "31" },
		{"extServerListConfigElement_serverName" , "32" },
		{"extServerListConfigElement_extServerAddress" , "33" }
	};

	/**
	 * Action codes of the MO's @operation tags.
	 */
	public static final int
		IPOM_RTSEL_MI_ACTION_ADD_EXTERNAL_SERVER		=101,
		IPOM_RTSEL_MI_ACTION_DELETE_EXTERNAL_SERVER		=102;

	public Object[][] getContents() { return CONTENTS;}
}
