package se.elnolia.cello.equipment;

import java.util.ListResourceBundle;

/**
 * Resource bundle holding the FRO data of a PiuDevice (a device on a board): the generic MAO-FRO service, FRO type and attribute tags.
 */
public class piu_Device extends ListResourceBundle {

	static final Object CONTENTS[][];
	static {
		CONTENTS = (new Object[][] { { "serviceName", "OSA_PIUDEVICEMI_SERVICE_NAME" },
				{ "pvFirstWanted", "R1A" },
				{ "pvSecondWanted", "R1A" },
				{ "pvThirdWanted", "R1A" },
				{ "froType", "615" },
				{ "administrativeState", "1" },
				{ "operationalState", "2" },
				{ "pvAttribute", "8" },
				{ "errorText", "9" },
				{ "availabilityStatus", "3" },
				{ "deviceId", "100" },
				{ "piuFroId", "101" },
				{ "force", "102" },
				{ "level", "103" },
				{ "reason", "104" } });
	}

	public Object[][] getContents() {
		return CONTENTS.clone();
	}
}
