/*
 * Supplies, as a ListResourceBundle, the FRO service name, three wanted protocol versions, the FRO
 * type and the numeric tag of each EthernetSwitchPort parameter, keyed by parameter name. Every
 * value, tags included, is a String.
 */
package se.elnolia.cello.extethswitch;

import java.util.ListResourceBundle;

/**
 * Same layout as the other bundles: the FRO service of the EthernetSwitchPort MO and the tags of
 * the parameters EthernetSwitchPortMoImpl sends and reads.
 */
public class exs_ethernet_switch_port_exph extends ListResourceBundle {
	/**
	 * Tags 1 to 3 carry the state attributes and tags 21 to 46 the port's own parameters, each tag
	 * used once. The pbit, queue, egressUntag and vid tags differ from those in the EthernetSwitch
	 * bundle, so a tag only has meaning within its own bundle.
	 */
	static final Object[][] CONTENTS =
                {
			{"serviceName", "EXS_EXPHMI_SERVICE_NAME"},
			{"pvFirstWanted", "R1A"},
			{"pvSecondWanted", "R1A"},
			{"pvThirdWanted", "R1A"},
			{"froType", "D01"},
			{"administrativeState", "1"},
			{"operationalState", "2"},
			{"availabilityStatus", "3"},
			{"actualSpeedDuplex", "21"},
			{"operatingMode", "22"},
			{"autoNegotiation", "23"},
			{"configuredSpeedDuplex", "24"},
			{"pbitQueueMap", "25"},
			{"pbitQueuePair", "26"},
			{"pbit", "27"},
			{"queue", "28"},
			{"portNo", "29"},
			{"untaggedIngressPriority", "30"},
			{"untaggedIngressVid", "31"},
			{"vlanMembership", "32"},
			{"vidInformationPair", "33"},
			{"egressUntag", "34"},
			{"vid", "35"},
			{"exhFroId", "36"},
			{"piuFroId", "37"},
			{"lagRef", "38"},
			{"systemPort", "39"},
			{"trafficState", "40"},
			{"ingressPeakBitrate", "41"},
			{"sfpPort", "42"},
			{"sfpInformation", "43"},
			{"sfpProductNumber", "44"},
			{"sfpState", "45"},
			{"sfpType", "46"}
                };

        /**
         * Returns the shared static array itself.
         */
        public Object[][] getContents() {
            return CONTENTS;
        }
}
