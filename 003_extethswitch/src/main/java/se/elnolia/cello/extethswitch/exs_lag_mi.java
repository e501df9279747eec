/*
 * Resource bundle pairing a service name, three pv entries, a froType and the lag attribute names,
 * from parentFroType to requiredNumberOfLinks, with string values looked up by key.
 */
package se.elnolia.cello.extethswitch;

import java.util.ListResourceBundle;

public class exs_lag_mi extends ListResourceBundle {
	static final Object[][] CONTENTS =
                {
			{"serviceName", "EXS_LAGMI_SERVICE_NAME"},
			{"pvFirstWanted", "R2A"},
			{"pvSecondWanted", "R2A"},
			{"pvThirdWanted", "R2A"},
			{"froType", "D07"},
                        {"parentFroType", "21"},
			{"parentFroId", "22"},
			{"lacpMode", "23"},
			{"aggregatedPortSpeed", "24"},
			{"masterPort", "25"},
			{"requiredNumberOfLinks", "26"}
                };

        public Object[][] getContents() {
            return CONTENTS;
        }
}
