/*
 * Resource bundle pairing a service name, three pv entries, a froType and the link aggregation and
 * l2gp attribute names with string values, looked up by key through ListResourceBundle.
 */
package se.elnolia.cello.extethswitch;

import java.util.ListResourceBundle;

public class exs_ethernet_switching_adm_mi extends ListResourceBundle {
	static final Object[][] CONTENTS =
                {
			{"serviceName", "EXS_ESADMI_SERVICE_NAME"},
			{"pvFirstWanted", "R2A"},
			{"pvSecondWanted", "R2A"},
			{"pvThirdWanted", "R2A"},
			{"froType", "D08"},
                        {"featureStateLinkAgg", "21"},
			{"licenseStateLinkAgg", "22"},
			{"featureStateL2gp", "23"},
			{"licenseStateL2gp", "24"},
			{"l2gpRapidFailover", "25"},
			{"l2gpPathCost", "26"}
                };

        public Object[][] getContents() {
            return CONTENTS;
        }
}
