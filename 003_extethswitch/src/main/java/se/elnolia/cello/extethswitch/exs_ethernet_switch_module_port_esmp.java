/*
 * Resource bundle pairing a service name, three pv entries, a froType and the port attribute names
 * with string values, served by key through ListResourceBundle from the static CONTENTS table.
 */
package se.elnolia.cello.extethswitch;

import java.util.ListResourceBundle;

public class exs_ethernet_switch_module_port_esmp extends ListResourceBundle {
    /**
     * Kept as package-visible constants so other classes in the package can use the same esmFroId
     * and piuFroId key strings that the table below uses.
     */
    static final String ESM_FRO_ID = "esmFroId";
    static final String PIU_FRO_ID = "piuFroId";
	static final Object[][] CONTENTS =
                {
			{"serviceName", "EXS_ESMPMI_SERVICE_NAME"},
			{"pvFirstWanted", "R4A"},
			{"pvSecondWanted", "R4A"},
			{"pvThirdWanted", "R4A"},
			{"froType", "D05"},
                        {"administrativeState", "1"},
			{"operationalState", "2"},
			{"availabilityStatus", "3"},
			{"actualSpeedDuplex", "21"},
			{"operatingMode", "23"},
			{"autoNegotiation", "24"},
			{"configuredSpeedDuplex", "25"},
			{"pbitQueueMap", "26"},
			{"pbitQueuePair", "27"},
			{"pbit", "28"},
			{"queue", "29"},
                        {"portNo", "30"},
			{"untaggedIngressPriority", "31"},
			{"vlanRefMembership", "32"},
                        {"vlanRefInformationPair", "33"},
                        {"egressUntag", "34"},
                        {"vlanRef", "35"},
                        {ESM_FRO_ID, "36"},
                        {PIU_FRO_ID, "37"},
                        {"externalPort", "38"},
                        {"untaggedIngressVlanRef", "39"},
                        {"lagRef", "40"},
                        {"trafficState", "41"},
                        {"remoteFaultIndication", "42"}
                };

        /**
         * Returns the static table itself rather than a copy; ListResourceBundle reads it when it
         * builds its key lookup.
         */
        public Object[][] getContents() {
            return CONTENTS;
        }
}
