package se.elnolia.cello.ss7.mtp3b;

import java.util.ListResourceBundle;

public class scc_m3uaRk_mi extends ListResourceBundle {

	/*
	 * An identifier which uniquely identifies the m3ua FRO which
	 * belongs to this m3uaRk FRO.
	 */
	protected static final String M3UA_FROID = "m3uaFroId";

	/**
	 * M3UA_FROID holds the key text of the last entry, so code can use the constant instead of
	 * repeating the string.
	 */
	static final Object[][] CONTENTS = {
			{ "serviceName", "SCC_M3UA_RK_SERVICE_NAME" },
			{ "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
			{ "pvThirdWanted", "R1A" },

			{ "froType", "806" },

			{ "m3uaRemoteAsRef", "100" },

			{ M3UA_FROID, "103" }, };

	/**
	 * Returns the static array itself, not a copy, on every call.
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}
}
