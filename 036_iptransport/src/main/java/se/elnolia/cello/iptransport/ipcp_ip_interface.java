/*
 * Provides the ipcp_ip_interface string key-value table as a ListResourceBundle, with an moType
 * entry of "IpInterface", pm counters numbered 0 to 18, and then trafficType and userLabel.
 * getExtendedMoType maps a requested type onto the single type this table supports.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipcp_ip_interface FRO. 
 */

public class ipcp_ip_interface extends ListResourceBundle {
	
	
	/**
	 * Accepts any type that is a leading part of "IpInterface": "IpInterface" and "IpInt" both
	 * return "IpInterface", while "IpInterfaceX" fails because it is longer.
	 */
	public static String getExtendedMoType(final String type) {
		if ("IpInterface".startsWith(type)) return "IpInterface";
		// Any other type ends in an unchecked RuntimeException that names the type.
		throw new RuntimeException("Proxy ipcp_ip_interface does not support mo type="+type);
	}

    /* String values for configuring the FRO: */
    static final Object[][] CONTENTS = {
            { "serviceName",        "IPCP_IP_INTERFACE_DH_PM_SERVICE" },        // Tag that enables proper connecting MO and MI
            { "pvFirstWanted",      "R6A" },
            { "pvSecondWanted",     "R6A" },
            { "pvThirdWanted",      "R6A" },
            { "froType",            "10A02" },
            { "moType",				"IpInterface"},
            { "pmDot1qTpVlanPortInFrames",   		"0"},            
            { "pmDot1qTpVlanPortOutFrames",   		"1"},            
            { "pmIfStatsIpAddrErrors",   			"2"},            
            { "pmIfStatsIpInDiscards",   			"3"},            
            { "pmIfStatsIpInHdrErrors",   			"4"},            
            { "pmIfStatsIpInReceives",   			"5"},            
            { "pmIfStatsIpOutDiscards",   			"6"},            
            { "pmIfStatsIpOutRequests",   			"7"},            
            { "pmIfStatsIpUnknownProtos",   		"8"},            
            { "pmNoOfFailedPingsDefaultRouter0",   	"9"},            
            { "pmNoOfFailedPingsDefaultRouter1",   	"10"},            
            { "pmNoOfFailedPingsDefaultRouter2",   	"11"},            
            { "pmInPassedPolicy", 					"12"},
            { "pmInEsp", 							"13"},
            { "pmInDiscPolicy", 					"14"},
            
// 64-bit interface performance counters
            { "pmIpIfStatsHCInOctets", "15"},
            { "pmIpIfStatsHCOutOctets", "16"},
            { "pmIpIfStatsHCOutTransmits", "17"},
            { "pmIpIfStatsHCInReceives", "18"},
            
            { "trafficType",	"10000" },
            { "userLabel",		"10001" },
            
    };
    
    /**
     * Returns the static array itself, shared by every instance of this bundle.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
