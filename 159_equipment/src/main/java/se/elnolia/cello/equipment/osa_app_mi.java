package se.elnolia.cello.equipment;

import java.util.ListResourceBundle;

/**
 * Resource bundle holding the FRO data of an AppUnit (an application unit in a slot): the generic MAO-FRO service, FRO type and attribute tags.
 */
public class osa_app_mi extends ListResourceBundle {

	static final Object CONTENTS[][];
	static {
		CONTENTS = (new Object[][] { { "serviceName", "OSA_APPMI_SERVICE_NAME" },
				{ "pvFirstWanted", "R1A" },
				{ "pvSecondWanted", "R1A" },
				{ "pvThirdWanted", "R1A" },
				{ "froType", "617" },
				{ "administrativeState", "1" },
				{ "operationalState", "2" },
				{ "pvAttribute", "8" },
				{ "errorText", "9" },
				{ "maintenanceIndicator", "103" },
				{ "slotFroId", "104" },
				{ "productName", "112" },
				{ "productNumber", "113" },
				{ "productRevision", "114" },
				{ "serialNumber", "115" },
				{ "productionDate", "111" } });
	}

	public Object[][] getContents() {
		return CONTENTS.clone();
	}
}
