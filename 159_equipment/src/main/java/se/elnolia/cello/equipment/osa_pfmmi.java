/*
 * Supplies the key/value table of an FRO resource bundle through ListResourceBundle, plus
 * constants naming some of its keys so callers need not retype the strings.
 */
package se.elnolia.cello.equipment;

import java.util.ListResourceBundle;

/**
 * Resource bundle holding the FRO data. The values included in the FROs must correspond
 * with the values that the MO is expecting.
 */

public class osa_pfmmi extends ListResourceBundle {

	public static final String SUBRACKNUMBER = "subrackNumber";

	/**
	 * These int codes, unlike the String constants here, do not appear as keys in CONTENTS.
	 */
	public static final int SENDOPDATA = 1;

	public static final int CONFIGCOMPLETE = 2;

	public static final String ADMINISTRATIVE_PRODUCT_DATA = "administrativeProductData";

	public static final String ADMIN_PROD_NAME = "administrativeProductName";

	public static final String ADMIN_PROD_NUMBER = "administrativeProductNumber";

	public static final String ADMIN_PROD_REVISION = "administrativeProductRevision";

	static final Object CONTENTS[][];
	static {
		// Every value is stored as a String, even the numeric-looking ones, so getString works for
		// each key.
		CONTENTS = (new Object[][] { { "serviceName", "OSA_PFMMI_SERVICE_NAME" }, { "pvFirstWanted", "R1A" },
				{ "pvSecondWanted", "R1A" }, { "pvThirdWanted", "R1A" }, { "froType", "614" },
				{ "administrativeState", "1" }, { "operationalState", "2" }, { "errorText", "9" },
				{ "pvAttribute", "8" }, { "connectedToScx", "102" }, { "position", "100" },
				{ "maintenanceIndicator", "103" }, { "operationalProductData", "110" }, { "productionDate", "111" },
				{ "productName", "112" }, { "productNumber", "113" }, { "productRevision", "114" },
				{ "serialNumber", "115" }, { "administrativeProductData", "120" },
				{ "administrativeProductName", "121" }, { "administrativeProductNumber", "122" },
				{ "administrativeProductRevision", "123" }, { "subrackNumber", "101" } });
	}

	/**
	 * Returns a shallow copy, so callers may replace rows without affecting CONTENTS, but the
	 * inner pairs are shared.
	 */
	public Object[][] getContents() {
		return CONTENTS.clone();
	}

}
