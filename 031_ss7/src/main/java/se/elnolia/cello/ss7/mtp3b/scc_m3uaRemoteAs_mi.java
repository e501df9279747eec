/*
 * Resource bundle mapping attribute names to numeric id strings for an FRO with froType 804. The
 * key constants used inside CONTENTS are exposed so callers look them up with identical strings.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ListResourceBundle;

public class scc_m3uaRemoteAs_mi extends ListResourceBundle {

	protected static final String MTP3BSP_STANDARD = "mtp3bSpStandard";

	protected static final String MTP3BSP_FROID = "mtp3bSpFroId";

	protected static final String M3UA_REMOTE_SP_REF = "m3uaRemoteSpRef";

	protected static final String M3UA_FROID = "m3uaFroId";

	static final Object[][] CONTENTS = { 
		{ "serviceName", "SCC_M3UA_REMOTE_AS_SERVICE_NAME" },
		{ "pvFirstWanted", "R1A" },
		{ "pvSecondWanted", "R1A" },
		{ "pvThirdWanted", "R1A" },
		{ "froType", "804" },
		{ "asState", "100" },
		{ "m3uaLocalAsRef", "101" },
		{ "m3uaRemoteSpRefs", "102" },
		{ M3UA_REMOTE_SP_REF, "103" },
		{ "minNoOfRemoteSp", "104" },
		{ MTP3BSP_STANDARD, "105" },
		{ MTP3BSP_FROID, "106" },
		{ "mtp3bSpRef", "107" },
		{ "routingContext", "108" },
		{ "trafficModeType", "109" },
		{ M3UA_FROID, "110" },
	};

	public Object[][] getContents() {
		return CONTENTS;
	}
}
