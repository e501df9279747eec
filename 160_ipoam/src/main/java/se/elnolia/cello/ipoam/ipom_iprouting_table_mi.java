package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipom_iprouting_table_mi FRO: the tags of the IpRoutingTable
 * parameters (the static routes given to the IP stack, and the routing table it reports).
 */
public class ipom_iprouting_table_mi extends ListResourceBundle {

    static final Object[][] CONTENTS = {
            { "serviceName",            "IPOM_IPROUTING_TABLE_MI_SERVICE_NAME" },
            { "pvFirstWanted",          "R1A" },
            { "pvSecondWanted",         "R1A" },
            { "pvThirdWanted",          "R1A" },
            { "froType",                "B04" },
            { "staticRoutes",           "20" },
            { "staticRoute",            "21" },
            { "indexOfStaticRoute",     "22" },
            { "ipAddress",              "23" },
            { "networkMask",            "24" },
            { "nextHopIpAddr",          "25" },
            { "redistribute",           "26" },
            { "routeMetric",            "27" },
            { "routingTable",           "28" },
            { "routingTableEntry",      "29" },
            { "destinationIpAddr",      "30" },
            { "destinationNetworkMask", "31" },
            { "routeType",              "32" },
            { "interfaceName",          "33" },
            { "active",                 "34" }
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
