/*
 * Holds the string and integer constants shared by the iptransport converter: the name used as its
 * converter prefix, two trace levels, release identifiers in an old short form and a newer long
 * form, and managed object class names. IptransportAueMopplet implements this interface, so it can
 * use the release identifiers by bare name when it builds its step table.
 */
package se.elnolia.cello.iptransport;

/**
 * Any constants required by the iptransport AUE.
 */
public interface IptransportAueConstants {

    /**
     * IptransportAueMopplet returns this value as its converter name prefix.
     */
    public static final String MA_NAME = "IPTRANSPORT";

    // Trace levels
    public static final int TRACE_CONVERSION_STEP = 4;
    public static final int TRACE_HIGH_DETAIL = 5;

    // Old style release identifiers
    public static final String SPLIT_AUE_REVISION = "R0";
    /**
     * Old-style identifiers, each used as the from or to release of the early steps in the mopplet
     * step table.
     */
    public static final String CPP6_LSV18 = "R1A";
    public static final String CPP6_LSV20 = "R2A";
    public static final String CPP6_LSV20_BC = "R2B";
    public static final String CPP6_LSV23 = "R3A";
    public static final String CPP6_LSV25 = "R4A";

    // Newer release identifiers
    public static final String CPP61_LSV20 = "CPP6.1.0.14";
    public static final String CPP61_LSV20_1 = "CPP6.1.0.16";
    public static final String CPP7_LSV16 = "CPP7.0 LSV16";
    public static final String CPP7_LSV34 = "CPP7.0 LSV34.11";
    public static final String CPP8_LSV38 = "CPP8.0 LSV38";
    public static final String CPP8_LSV49 = "CPP8.0 LSV49";
    public static final String CPP8_LSV61 = "CPP8.0 LSV61";
    public static final String CPP9_LSV73_1 = "CPP9.0 LSV73.1";

    /**
     * CPP9_LSV61_1 holds the same string as CPP9_LSV73_1, so the two constants compare equal.
     */
    public static final String CPP9_LSV61 = "CPP9.0 TEST";
    public static final String CPP9_LSV61_1 = "CPP9.0 LSV73.1";
    public static final String CPP9_LSV62 = "CPP9.0 LSV74";
    public static final String CPP9_LSV74_1 = "CPP9.0 LSV74.1";
    public static final String CPP9_LSV89_5 = "CPP9.0 LSV89.5";
    public static final String CPP9_LSV89_5_2 = "CPP9.0 LSV89.5.2";

    //Managed object class names
    public static final String GIGABITETHERNET = "GigaBitEthernet";
    public static final String IPACCESSUDPHOSTMSB = "IpAccessUdpHostMsb";
    public static final String IP_ACCESS_HOST_ET = "IpAccessHostEt";
    public static final String PLUGINUNIT = "PlugInUnit";
    public static final String IPINTERFACE = "IpInterface";
    public static final String IPV6INTERFACE = "Ipv6Interface";
    public static final String ETHERNETSWITCHPORT = "EthernetSwitchPort";
    public static final String ETHERNETSWITCH = "EthernetSwitch";
    public static final String SWITCHSTP = "SwitchStp";
    public static final String SWITCHPORTSTP = "SwitchPortStp";

}
