/*
 * Resource bundle mapping attribute names to numeric id strings for an FRO, plus the service name,
 * froType and three pv entries. The shared keys are exposed as constants so callers look them up
 * with the same strings.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ListResourceBundle;

public class scc_m3uaLocalAs_mi extends ListResourceBundle {

	protected static final String MTP3BSP_STANDARD = "mtp3bSpStandard";

	protected static final String MTP3BSP_FROID = "mtp3bSpFroId";

	protected static final String M3UA_REMOTE_SP_REF = "m3uaRemoteSpRef";

	protected static final String M3UA_FROID = "m3uaFroId";

	/**
	 * These four operation codes, 0 to 3, are not entries in CONTENTS.
	 */
	protected static final int ACTIVATE_REMOTE_SP = 0;

	protected static final int ADD_REMOTE_SP = 1;

	protected static final int INACTIVATE_REMOTE_SP = 2;

	protected static final int REMOVE_REMOTE_SP = 3;

	/**
	 * getContents returns this array itself, so each lookup of the bundle reads the same entries.
	 */
	static final Object[][] CONTENTS = {
	    { "serviceName", "SCC_M3UA_LOCAL_AS_SERVICE_NAME" },
	    { "pvFirstWanted", "R1A" },
	    { "pvSecondWanted", "R1A" },
	   { "pvThirdWanted", "R1A" },
	    { "froType", "802" },
	    { "administrativeState", "1" },
	    { "operationalState", "2" },
	    { "availabilityStatus", "3" },
	    { "inactivatedRemoteSpRefs", "100" },
	    { "m3uaRemoteSpRefs", "101" },
	    { M3UA_REMOTE_SP_REF, "102" },
	    { "routingContext", "104" },
	    { MTP3BSP_STANDARD, "105" },
	    { MTP3BSP_FROID, "106" },
	    { "mtp3bSpRef", "107" },
	    { "trafficModeType", "108" },
	    { M3UA_FROID, "109" },
	};

	public Object[][] getContents() {
		return CONTENTS;
	}
}
