package se.elnolia.cello.ss7.mtp3b;

import java.util.ListResourceBundle;

/**
 * Looked up by key, so entry order does not matter; asking getObject for a key not listed here
 * throws MissingResourceException.
 */
public class scc_m3uaRkGrouping_mi extends ListResourceBundle {

	/**
	 * An identifier which uniquely identifies the m3uaRk FRO which
	 * belongs to this m3uaRkGrouping FRO.
	 */
	protected static final String M3UA_RK_FROID = "m3uaRkFroId";

	static final Object[][] CONTENTS = {
			{ "serviceName", "SCC_M3UA_RK_GROUPING_SERVICE_NAME" },
			{ "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
			{ "pvThirdWanted", "R1A" },

			{ "froType", "805" },

			{ "dpc", "100" }, { "opc", "101" }, { "serviceInd", "102" },

			{ M3UA_RK_FROID, "103" }, };

	public Object[][] getContents() {
		return CONTENTS;
	}
}
