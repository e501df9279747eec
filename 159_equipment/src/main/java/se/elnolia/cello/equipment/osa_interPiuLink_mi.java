package se.elnolia.cello.equipment;

import java.util.ListResourceBundle;

/**
 * Resource bundle holding the FRO data of an InterPiuLink (a link between the boards of two slots): the generic MAO-FRO service, FRO type and attribute tags.
 */
public class osa_interPiuLink_mi extends ListResourceBundle {

	static final Object CONTENTS[][];
	static {
		CONTENTS = (new Object[][] { { "serviceName", "OSA_INTERPIULINKMI_SERVICE_NAME" },
				{ "pvFirstWanted", "R1A" },
				{ "pvSecondWanted", "R1A" },
				{ "pvThirdWanted", "R1A" },
				{ "froType", "616" },
				{ "administrativeState", "1" },
				{ "operationalState", "2" },
				{ "pvAttribute", "8" },
				{ "errorText", "9" },
				{ "availabilityStatus", "3" },
				{ "primarySlotFroId", "100" },
				{ "secondarySlotFroId", "101" } });
	}

	public Object[][] getContents() {
		return CONTENTS.clone();
	}
}
