/*
 * Resource bundle mapping attribute names to numeric id strings, with froType 809. Its three pv
 * entries are R2A, unlike the R1A in the other bundles.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ListResourceBundle;

public class scc_m3uaRemoteSp_mi extends ListResourceBundle {

	protected static final String M3UA_FROID = "m3uaFroId";

	static final Object[][] CONTENTS = { 
		{ "serviceName", "SCC_M3UA_REMOTE_SP_SERVICE_NAME" },
		{ "pvFirstWanted", "R2A" },
		{ "pvSecondWanted", "R2A" },
		{ "pvThirdWanted", "R2A" },
		{ "froType", "809" },					
		{ "administrativeState", "1" },
		{ "operationalState", "2" },
		{ "availabilityStatus", "3" },			
		{ "aspIdentifier", "100" },
		{ "exchangeMode", "101" },
		{ "localAssocRole", "102" },	
		{ "m3uaLocalSpRef", "103" },
		{ "m3uaRemoteSctpEpRef", "104" },
		{ "remoteSgName", "105" },
		{ "spType", "106" },
		{ M3UA_FROID, "107" },	
		{ "congestionAlarmThreshold", "108" },
		{ "sctpAssociationRef", "109" },
	};

	public Object[][] getContents() {
		return CONTENTS;
	}
}
