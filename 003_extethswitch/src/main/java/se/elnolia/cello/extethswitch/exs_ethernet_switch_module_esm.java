/*
 * Resource bundle pairing a service name, three pv entries, a froType and the attribute names of
 * this module, from operationalState to linkAggLinkSelection, with string values looked up by key.
 */
package se.elnolia.cello.extethswitch;

import java.util.ListResourceBundle;

public class exs_ethernet_switch_module_esm extends ListResourceBundle {
	static final Object[][] CONTENTS =
                {
			{"serviceName", "EXS_ESMMI_SERVICE_NAME"},
			{"pvFirstWanted", "R2A"},
			{"pvSecondWanted", "R2A"},
			{"pvThirdWanted", "R2A"},
			{"froType", "D04"},
			{"operationalState", "2"},
			{"availabilityStatus", "3"},
			{"piuFroId", "21"},
			{"macAddress", "22"},
			{"backPlanePortState", "23"},
                        {"linkAggLinkSelection", "24"}
                };

        public Object[][] getContents() {
            return CONTENTS;
        }
}
