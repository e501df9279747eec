/*
 * Resource bundle pairing a service name, three pv entries, a froType and the per-port stp and
 * l2gp attribute names with string values, served by key through ListResourceBundle.
 */
package se.elnolia.cello.extethswitch;

import java.util.ListResourceBundle;

public class exs_switch_port_stp_mi extends ListResourceBundle {
	static final Object[][] CONTENTS =
                {
			{"serviceName", "EXS_SPSTPMI_SERVICE_NAME"},
			{"pvFirstWanted", "R3A"},
			{"pvSecondWanted", "R3A"},
			{"pvThirdWanted", "R3A"},
			{"froType", "D03"},
			{"actualPathCost", "21"},
			{"configuredPathCost", "22"},
			{"edgePortBpduGuardTimeOut", "23"},
			{"edgePortMode", "24"},
			{"manualPathCost", "25"},
			{"priority", "26"},
			{"protocolVersion", "27"},
			{"remoteBridgeId", "28"},
			{"rootPathCost", "29"},
			{"stpRole", "30"},
			{"stpState", "31"},
			{"exphFroId", "32"},
			{"piuFroId", "33"},
			{"parentFroType", "34"},
                        {"settingsUsed", "35"},
                        {"l2gpActive", "36"},
                        {"l2gpPortPriority", "37"},
                        {"l2gpPseudoRootId", "38"},
                        {"l2gpBpduReceive", "39"}
                };

        /**
         * Returns the static table itself rather than a copy; ListResourceBundle reads it when it
         * builds its key lookup.
         */
        public Object[][] getContents() {
            return CONTENTS;
        }
}
