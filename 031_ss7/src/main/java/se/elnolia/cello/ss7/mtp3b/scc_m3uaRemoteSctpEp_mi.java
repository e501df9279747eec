/*
 * Resource bundle mapping remote SCTP endpoint attribute names to numeric id strings, with froType
 * 808 and the m3uaFroId key as a constant.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ListResourceBundle;

public class scc_m3uaRemoteSctpEp_mi extends ListResourceBundle {

	protected static final String M3UA_FROID = "m3uaFroId";

	static final Object[][] CONTENTS = { 
		{ "serviceName", "SCC_M3UA_REMOTE_SCTP_EP_SERVICE_NAME" },
		{ "pvFirstWanted", "R1A" },
		{ "pvSecondWanted", "R1A" },
		{ "pvThirdWanted", "R1A" },
		{ "froType", "808" },
		{ "remoteIpAddress1", "100" },
		{ "remoteIpAddress2", "101" },
		{ "remotePortNumber", "102" },
		{ M3UA_FROID, "103" },			
	};

	public Object[][] getContents() {
		return CONTENTS;
	}
}
