package se.elnolia.cello.extethswitch;

import java.util.ListResourceBundle;

/**
 * Same layout as the other bundles: the FRO service of the EthernetSwitch MO and the tags of the
 * parameters EthernetSwitchMoImpl sends and reads.
 */
public class exs_ethernet_switch_exh extends ListResourceBundle {
	static final Object[][] CONTENTS =
                {
			{"serviceName", "EXS_EXHMI_SERVICE_NAME"},
			{"pvFirstWanted", "R1A"},
			{"pvSecondWanted", "R1A"},
			{"pvThirdWanted", "R1A"},
			{"froType", "D00"},
			{"operationalState", "2"},
			{"availabilityStatus", "3"},
			{"piuFroId", "21"},
			{"macAddress", "22"},
			{"linkAggLinkSelection", "23"},
			{"untaggedIngressPriority", "24"},
			{"untaggedIngressVid", "25"},
			{"enableVlan", "26"},
			{"pbitQueueMap", "27"},
			{"pbitQueuePair", "28"},
			{"pbit", "29"},
			{"queue", "30"},
			{"vlanMembership", "31"},
			{"vidInformationPair", "32"},
			{"egressUntag", "33"},
			{"vid", "34"}
                };

        public Object[][] getContents() {
            return CONTENTS;
        }
}
