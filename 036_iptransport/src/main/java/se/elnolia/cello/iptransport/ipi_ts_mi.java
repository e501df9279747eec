/*
 * Name-to-string table for the IPI_TSMI service, served through ListResourceBundle. It holds five
 * identity entries, with "E06" giving 3590 in base 16, then attribute numbers 100 to 108 as
 * decimal strings.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipi_ts_mi extends ListResourceBundle {

	static final Object[][] CONTENTS = {
			{ "serviceName", "IPI_TSMI_SERVICE_NAME" },
			{ "pvFirstWanted", "R2A" }, { "pvSecondWanted", "R2A" },
			{ "pvThirdWanted", "R2A" },
			{ "froType", "E06" },

			{ "numberOfQueues", "100" }, { "egressCir", "101" },
			{ "egressCbs", "102" }, { "wpStartQueue", "103" },
			{ "dscpMapArray", "104" }, { "dscpMapStruct", "105" },
			{ "dscp", "106" }, { "queue", "107" }, { "egressCirLow", "108" } };

	/**
	 * Method returns the content of the CONTENTS array.<br>
	 * 
	 * @return Object[][] CONTENTS
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}
}
