/*
 * Resource bundle pairing a service name, three pv entries that are not all equal, a froType and
 * the bridge and stp attribute names with string values, served by key through ListResourceBundle.
 */
package se.elnolia.cello.extethswitch;

import java.util.ListResourceBundle;

public class exs_sstpmi extends ListResourceBundle {
	static final Object[][] CONTENTS =
                {
			{"serviceName", "EXS_SSTPMI_SERVICE_NAME"},
			{"pvFirstWanted", "R3A"},
			{"pvSecondWanted", "R2A"},
			{"pvThirdWanted", "R2A"},
			{"froType", "D02"},
                        {"administrativeState", "1"},
			{"bridgeForwardDelay", "100"},
			{"bridgeHelloTime", "101"},
			{"bridgeId", "102"},
			{"bridgeMaxAge", "103"},
			{"bridgePriority", "104"},
			{"mode", "105"},
			{"rootBridgeId", "106"},
			{"rootPortNumber", "107"},
			{"topologyChangeTime", "108"},
			{"ethernetSwitchFroId", "109"},
			{"piuFroId", "110"},
                        {"transmitHoldCount", "111"},
                        {"stpMaxAge", "112"},
                        {"stpHelloTime", "113"},
                        {"stpForwardDelay", "114"}
                };

        /**
         * Returns the static table itself rather than a copy; ListResourceBundle reads it when it
         * builds its key lookup.
         */
        public Object[][] getContents() {
            return CONTENTS;
        }
}
