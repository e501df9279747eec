package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipom_dhcpmi FRO: the tags of the Dhcp (relay) parameters.
 */
public class ipom_dhcpmi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",           "IPOM_DHCPMI_SERVICE_NAME" },
            { "pvFirstWanted",         "R1A" },
            { "pvSecondWanted",        "R1A" },
            { "pvThirdWanted",         "R1A" },
            { "froType",               "B03" },
            { "dhcpServerAddresses",   "20" },
            { "dhcpServerAddress",     "21" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
