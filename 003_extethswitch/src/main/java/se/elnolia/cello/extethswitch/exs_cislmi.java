/*
 * Resource bundle whose table pairs a service name, three pv entries, a froType and several
 * attribute names with string values, looked up by key through ListResourceBundle.
 */
package se.elnolia.cello.extethswitch;

import java.util.ListResourceBundle;

public class exs_cislmi extends ListResourceBundle {
    static final Object[][] CONTENTS =
	{
		{"serviceName", "EXS_CISLMI_SERVICE_NAME"},
		{"pvFirstWanted", "R1A"},
		{"pvSecondWanted", "R1A"},
		{"pvThirdWanted", "R1A"},
		{"froType", "D0A"},
		{"administrativeState", "1"},
		{"operationalState", "2"},
		{"availabilityStatus", "3"},
		{"controlSwitchPort1Ref", "21"},
		{"controlSwitchPort2Ref", "22"}
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
