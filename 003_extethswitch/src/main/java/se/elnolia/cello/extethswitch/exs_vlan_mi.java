/*
 * Resource bundle pairing a service name, three pv entries, a froType and the vid and vlanType
 * attribute names with string values, looked up by key.
 */
package se.elnolia.cello.extethswitch;

import java.util.ListResourceBundle;

public class exs_vlan_mi extends ListResourceBundle {
	static final Object[][] CONTENTS =
                {
			{"serviceName", "EXS_VLANMI_SERVICE_NAME"},
			{"pvFirstWanted", "R1A"},
			{"pvSecondWanted", "R1A"},
			{"pvThirdWanted", "R1A"},
			{"froType", "D06"},
                        {"vid", "101"},
			{"vlanType", "111"}
        };

        public Object[][] getContents() {
            return CONTENTS;
        }
}
