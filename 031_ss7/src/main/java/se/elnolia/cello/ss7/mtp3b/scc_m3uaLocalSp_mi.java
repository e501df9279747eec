/*
 * Resource bundle mapping attribute names to numeric id strings, with froType 807 and the
 * m3uaFroId key exposed as a constant.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ListResourceBundle;

public class scc_m3uaLocalSp_mi extends ListResourceBundle {

	protected static final String M3UA_FROID = "m3uaFroId";

	static final Object[][] CONTENTS = { 
		{ "serviceName", "SCC_M3UA_LOCAL_SP_SERVICE_NAME" },
		{ "pvFirstWanted", "R1A" },
		{ "pvSecondWanted", "R1A" },
		{ "pvThirdWanted", "R1A" },
		{ "froType", "807" },
		{ "dscp", "100" },
		{ "localPortNumber", "101" },
		{ "sctpEpHomingState", "102" },
		{ "sctpRef", "103" },
		{ "spType", "104" },
		{ M3UA_FROID, "105" },
	};

	public Object[][] getContents() {
		return CONTENTS;
	}
}
