/*
 * Holds shared string and integer constants in one interface: subsystem and product identifiers,
 * string keys, two trace levels, revision strings grouped by their leading prefix (R14, R50, R51,
 * R60), and managed object class names written in mixed case. Interface fields are implicitly
 * public, static and final, so any class can read them by qualified name, and a class implementing
 * the interface can use them unqualified. Each value here is a compile-time constant, so the
 * compiler copies it into every class that reads it, and a changed value takes effect only after
 * those classes are recompiled too.
 */
package se.elnolia.cello.cmaaue.common;

/**
 * Constants classified as per CMA Product.
 * 
 */

public interface CmaAueConstants {

    //CMA Constants
    public static final String CMA_SUBSYSTEM_NAME = "CMA";
    public static final String CMA_PRODUCT_NUMBER = "CXC1320959";
    /**
     * Defined through CMA_SUBSYSTEM_NAME rather than its own literal, so it is also "CMA", and
     * renaming the subsystem changes both values at once.
     */
    public static final String CMA_COLLECTOR_MO_IDENTITY = CMA_SUBSYSTEM_NAME;

    /**
     * Lower case with an underscore, unlike the mixed-case class names further down, so code that
     * turns these strings into other forms must not assume one naming style.
     */
    public static final String CMA_REV_TABLE_NAME = "cmarev_r1";
    /**
     * The eight key strings from here to SWALLOC_KEY are all distinct, so any map that stores
     * entries under them keeps one entry per key; DEFAULT_OSPFAREA follows the same pattern even
     * though its name lacks the KEY suffix.
     */
    public static final String ROBUST_SCTP_KEY = "robustSctps";
    public static final String ATM_KEY = "atmMos";
    public static final String PM_KEY = "pmAttributes";
    public static final String DEFAULT_OSPFAREA = "defaultOspfArea";
    /**
     * The three vclTp keys share the prefix "vclTp", so a startsWith("vclTp") check matches all
     * three, while equals tells them apart.
     */
    public static final String VCLTPID_KEY = "vclTpInfo";
    public static final String VCLTPID_A_KEY = "vclTpAInfo";
    public static final String VCLTPID_B_KEY = "vclTpBInfo";
    public static final String SWALLOC_KEY = "activeSwAllocMos";

    //AUE Constants
    public static final int TRACE_CONVERSION_STEP = 4;
    /**
     * Exactly one above TRACE_CONVERSION_STEP, so a check of the form level >=
     * TRACE_CONVERSION_STEP also accepts TRACE_HIGH_DETAIL.
     */
    public static final int TRACE_HIGH_DETAIL = 5;
    public static final String CELLO_4329_DROP2 = "R14J02";
    /**
     * "R14L" is a prefix of CELLO_43214_EC "R14L/5" and CELLO_43214_EC2 "R14L/6", so a startsWith
     * test against this value accepts all three, while equals accepts only this one; the R14M
     * group below has the same overlap.
     */
    public static final String CELLO_43214_DROP2 = "R14L";
    public static final String CELLO_43214_EC = "R14L/5";
    public static final String CELLO_43214_EC2 = "R14L/6";
    public static final String CELLO_43215 = "R14M";
    public static final String CELLO_43215_EC = "R14M/4";
    public static final String CELLO_43215_EC2 = "R14M/8";
    public static final String CELLO_43216_EC = "R14N/2";
    public static final String CELLO_43216_EC2 = "R14N/9";
    public static final String CELLO_43217_EC = "R14S/2";
    public static final String CELLO_43218 = "R14T";
    /**
     * Values ending in two digits, such as "R14Z01" or "R14J02", are written whole, so only an
     * exact or prefix match that includes the digits picks them out.
     */
    public static final String CELLO_4338 = "R14Z01";
    public static final String CELLO_43322 = "R14AF/1";

    /**
     * The R50 values are not in declaration order by String.compareTo: CPP5_LSV23 "R50BH" sorts
     * before CPP5_LSV22 "R50CE" because 'B' (66) is less than 'C' (67), so code needing LSV order
     * must not sort these strings lexically.
     */
    public static final String CPP5_LSV22 = "R50CE";
    public static final String CPP5_LSV23 = "R50BH";
    public static final String CPP5_LSV25 = "R50BL";
    public static final String CPP5_LSV27 = "R50DF";
    public static final String CPP5_LSV27_1 = "R50DX";
    public static final String CPP5_LSV28 = "R50CM";
    public static final String CPP5_LSV29 = "R50BZ";
    public static final String CPP5_LSV30 = "R50EL";
    public static final String CPP5_LSV31 = "R50EK";
    public static final String CPP5_LSV31_1 = "R50EZ";
    public static final String CPP5_LSV32 = "R50FD";
    /**
     * CPP5_LSV32_10 "R50FH" sorts after CPP5_LSV33 "R50FB", which is another case where lexical
     * order and declaration order differ.
     */
    public static final String CPP5_LSV32_10 = "R50FH";
    public static final String CPP5_LSV33 = "R50FB";
    public static final String CPP5_LSV34 = "R50DT";
    public static final String CPP5_LSV35 = "R50FK";
    public static final String CPP5_LSV36 = "R50GF";
    public static final String CPP5_LSV37 = "R50FF";
    public static final String CPP5_LSV38 = "R50GY";
    public static final String CPP5_LSV39 = "R50HA";
    public static final String CPP5_LSV39_1 = "R50GN";
    public static final String CPP5_LSV39_2 = "R50HD";
    public static final String CPP5_LSV43 = "R50HK";
    public static final String CPP5_LSV43_12 = "R50HX";
    public static final String CPP5_LSV46 = "R50HS";
    public static final String CPP5_LSV48 = "R50GJ";
    public static final String CPP5_LSV48_5 = "R50JF";
    public static final String CPP5_LSV52 = "R50JA";
    public static final String CPP5_LSV52_3 = "R50JM";
    public static final String CPP5_LSV52_3B = "R50JX";
    public static final String CPP5_LSV57 = "R50JZ";
    public static final String CPP5_LSV57_4 = "R50KC";
    public static final String CPP5_LSV61 = "R50KG";

    /**
     * The R51 values are all distinct, but several of them start with another value in the group,
     * which matters to any startsWith comparison.
     */
    public static final String CPP51_LSV3 = "R51B";
    public static final String CPP51_LSV6 = "R51G";
    public static final String CPP51_LSV8 = "R51F";
    public static final String CPP51_LSV12 = "R51T";
    public static final String CPP51_LSV13_1 = "R51BL";
    public static final String CPP51_LSV13_8 = "R51BV";
    public static final String CPP51_LSV14 = "R51BK";
    public static final String CPP51_LSV16 = "R51BN";
    public static final String CPP51_LSV16_1 = "R51CG";
    public static final String CPP51_LSV16_3 = "R51CL";
    public static final String CPP51_LSV18 = "R51CF";
    public static final String CPP51_LSV18_1 = "R51CX";
    /**
     * "R51CZ" is a prefix of CPP51_LSV18_5 "R51CZ03" and CPP51_LSV18_14 "R51CZ05", so a prefix
     * test against this constant accepts all three; the same holds for "R51DJ" with "R51DJ03" and
     * "R51DJ04".
     */
    public static final String CPP51_LSV18_3 = "R51CZ";
    public static final String CPP51_LSV18_5 = "R51CZ03";
    public static final String CPP51_LSV18_14 = "R51CZ05";
    public static final String CPP51_LSV20 = "R51CE";
    public static final String CPP51_LSV21 = "R51DB";
    public static final String CPP51_LSV21_1 = "R51DH";
    public static final String CPP51_LSV21_2 = "R51DJ";
    public static final String CPP51_LSV21_3 = "R51DJ03";
    public static final String CPP51_LSV21_6 = "R51DJ04";
    public static final String CPP51_LSV25 = "R51DT";
    public static final String CPP51_LSV25_1 = "R51DX";
    public static final String CPP51_LSV25_9 = "R51EH";
    public static final String CPP51_LSV28 = "R51EA";
    public static final String CPP51_LSV28_1 = "R51EF";
    public static final String CPP51_LSV28_3 = "R51EJ";
    /**
     * "R51EL" is a prefix of the later values "R51EL18" through "R51EL39", so
     * startsWith(CPP51_LSV33) is true for seven of these constants; equals tells them apart.
     */
    public static final String CPP51_LSV33 = "R51EL";
    public static final String CPP51_LSV36 = "R51GB";
    public static final String CPP51_LSV38 = "R51GT";
    /**
     * These EL values carry two-digit suffixes, so lexical order among them follows the number:
     * "R51EL18" < "R51EL21" < "R51EL29".
     */
    public static final String CPP51_LSV39 = "R51EL18";
    public static final String CPP51_LSV39_1 = "R51HB";
    public static final String CPP51_LSV40 = "R51EL21";
    public static final String CPP51_LSV40_3 = "R51HF";
    public static final String CPP51_LSV42_4 = "R51HZ";
    public static final String CPP51_LSV44 = "R51EL29";
    public static final String CPP51_LSV44_2 = "R51JJ";
    public static final String CPP51_LSV45 = "R51EL36";
    public static final String CPP51_LSV45_2 = "R51JM";
    public static final String CPP51_LSV46 = "R51EL37";
    /**
     * Sits among the LSV names but does not follow their naming pattern; its value "R51JN" is
     * distinct from its neighbours "R51JM" and "R51JZ".
     */
    public static final String CPP51_HSL_TEST = "R51JN";
    public static final String CPP51_LSV46_1 = "R51JZ";
    public static final String CPP51_LSV47 = "R51EL38";
    public static final String CPP51_LSV47_2 = "R51KE";
    public static final String CPP51_LSV48 = "R51EL39";
    public static final String CPP51_PRE_LSV50 = "R51KZ";
    public static final String CPP51_LSV50_EP = "R51LD";

    /**
     * The R60 values mix one- and two-letter suffixes: CPP60_LSV7 "R60S" sorts after CPP60_LSV9
     * "R60AZ" because 'S' is greater than 'A', so lexical order does not match declaration order
     * here either.
     */
    public static final String CPP60_LSV3 = "R60AA";
    public static final String CPP60_LSV5 = "R60AT";
    public static final String CPP60_LSV7 = "R60S";
    public static final String CPP60_LSV9 = "R60AZ";
    public static final String CPP60_LSV10 = "R60M";
    public static final String CPP60_LSV10_2 = "R60DT";
    public static final String CPP60_LSV11 = "R60CN";
    public static final String CPP60_LSV12 = "R60AH";
    /**
     * "R60AH" (CPP60_LSV12) is a prefix of this value, so a prefix test against LSV12 also accepts
     * LSV12_3.
     */
    public static final String CPP60_LSV12_3 = "R60AH03";
    public static final String CPP60_LSV13 = "R60DL01";
    public static final String CPP60_LSV13_1 = "R60DL06";
    public static final String CPP60_LSV13_2 = "R60FB";
    public static final String CPP60_LSV14 = "R60AL";
    public static final String CPP60_LSV16 = "R60DZ";
    public static final String CPP60_LSV17 = "R60FJ";

    /**
     * The three maintenance values differ only after the "R5"/"R6" prefix and do not start with
     * any other constant in their group.
     */
    public static final String CPP5_MAINTENANCE = "R50X";
    public static final String CPP51_MAINTENANCE = "R51V";
    public static final String CPP6_MAINTENANCE = "R60X";
    /**
     * By String.compareTo this is the largest revision string here: '6' beats '1' and '5' in the
     * second character, and among R60 values 'Z' beats every other third letter, for example
     * "R60ZZ" > "R60X".
     */
    public static final String SPLIT_AUE_REVISION = "R60ZZ";
    /**
     * The constants from here on hold class names in the case-sensitive mixed-case form, so a
     * comparison with equals fails for an upper-cased name such as "AAL2AP".
     */
    public static final String AAL0TPVCCTP = "Aal0TpVccTp";
    public static final String AAL1TPVCCTP = "Aal1TpVccTp";
    public static final String AAL2AP = "Aal2Ap";
    public static final String AAL2PATHDISTRIBUTIONUNIT = "Aal2PathDistributionUnit";
    public static final String AAL2PATHVCCTP = "Aal2PathVccTp";
    public static final String AAL2QOSPROFILE = "Aal2QosProfile";
    public static final String AAL2ROUTINGCASE = "Aal2RoutingCase";
    public static final String AAL2SP = "Aal2Sp";
    public static final String AAL5TPVCCTP = "Aal5TpVccTp";
    public static final String ATMCROSSCONNECTION = "AtmCrossConnection";
    public static final String ATMPORT = "AtmPort";
    public static final String ATMTRAFFICDESCRIPTOR = "AtmTrafficDescriptor";
    public static final String CONFIGURATIONVERSION = "ConfigurationVersion";
    public static final String CBU = "Cbu";
    public static final String DS0BUNDLE = "Ds0Bundle";
    public static final String E1PHYSPATHTERM = "E1PhysPathTerm";
    public static final String E1TTP = "E1Ttp";
    public static final String E3PHYSPATHTERM = "E3PhysPathTerm";
    public static final String EQUIPMENT = "Equipment";
    public static final String ETHERNETLINK = "EthernetLink";
    public static final String ETM1 = "Etm1";
    public static final String ETM3 = "Etm3";
    public static final String ETM4 = "Etm4";
    public static final String ETMC1 = "Etmc1";
    public static final String ETMC41 = "Etmc41";
    public static final String EXCHANGETERMINAL = "ExchangeTerminal";
    public static final String FAN = "Fan";
    public static final String FASTETHERNET = "FastEthernet";
    public static final String GENERALPROCESSORUNIT = "GeneralProcessorUnit";
    public static final String IMAGROUP = "ImaGroup";
    public static final String IMALINK = "ImaLink";
    public static final String INTERNALLINKGROUP = "InternalLinkGroup";
    public static final String IP = "Ip";
    public static final String IPACCESSAUTOCONFIG = "IpAccessAutoConfig";
    public static final String IP_ACCESS_HOST_GPB = "IpAccessHostGpb";
    public static final String IP_ACCESS_HOST_MSB = "IpAccessHostMsb";
    public static final String IP_ACCESS_HOST_SPB = "IpAccessHostSpb";
    public static final String IP_ACCESS_HOST_ET = "IpAccessHostEt";
    public static final String IPACCESSUDPHOSTMSB = "IpAccessUdpHostMsb";
    public static final String IPATMLINK = "IpAtmLink";
    public static final String IPINTERFACE = "IpInterface";
    public static final String IPOAM = "IpOam";
    public static final String IPROUTINGTABLE = "IpRoutingTable";
    public static final String IPSYSTEM = "IpSystem";
    public static final String J1PHYSPATHTERM = "J1PhysPathTerm";
    public static final String JVM = "Jvm";
    public static final String LOADMODULE = "LoadModule";
    public static final String MANAGEDELEMENT = "ManagedElement";
    public static final String MANAGEDELEMENTDATA = "ManagedElementData";
    public static final String MEDIUMACCESSUNIT = "MediumAccessUnit";
    /**
     * MTP2_PROFILE_CHINA is written without spaces around '=', but it is still a compile-time
     * constant like the others.
     */
    public static final String MTP2_PROFILE_ANSI = "Mtp2ProfileAnsi";
    public static final String MTP2_PROFILE_ITU = "Mtp2ProfileItu";
    public static final String MTP2_PROFILE_CHINA="Mtp2ProfileChina";
    public static final String MTP2TPANSI = "Mtp2TpAnsi";
    public static final String MTP2TPITU = "Mtp2TpItu";
    /**
     * Several names here are prefixes of others, such as "Mtp3bSl" of "Mtp3bSls", "Mtp3bSp" of
     * "Mtp3bSpAnsi" and "Mtp3bSr" of "Mtp3bSrs", so only equals, not startsWith, picks out a
     * single class.
     */
    public static final String MTP3BAP = "Mtp3bAp";
    public static final String MTP3BSL = "Mtp3bSl";
    public static final String MTP3BSLITU = "Mtp3bSlItu";
    public static final String MTP3BSLTTC = "Mtp3bSlTtc";
    public static final String MTP3BSLS = "Mtp3bSls";
    public static final String MTP3BSP = "Mtp3bSp";
    public static final String MTP3BSPANSI = "Mtp3bSpAnsi";
    public static final String MTP3BSPCHINA = "Mtp3bSpChina";
    public static final String MTP3BSPITU = "Mtp3bSpItu";
    public static final String MTP3BSPTTC = "Mtp3bSpTtc";
    public static final String MTP3BSR = "Mtp3bSr";
    public static final String MTP3BSRS = "Mtp3bSrs";
    public static final String NNISAALPROFILE = "NniSaalProfile";
    public static final String NNISAALTP = "NniSaalTp";
    public static final String OS155PHYSPATHTERM = "Os155PhysPathTerm";
    public static final String OS155SPITTP = "Os155SpiTtp";
    public static final String OSPF = "Ospf";
    public static final String OSPFAREA = "OspfArea";
    public static final String OSPFINTERFACE = "OspfInterface";
    public static final String PIUTYPE = "PiuType";
    public static final String PLUGINUNIT = "PlugInUnit";
    public static final String PMSERVICE = "PmService";
    public static final String PROGRAM = "Program";
    public static final String RELIABLEPROGRAMUNITER = "ReliableProgramUniter";
    public static final String REPERTOIRE = "Repertoire";
    public static final String SCCLAYER = "SccLayer";
    public static final String SCCP_ACCOUNTING_CRITERIA = "SccpAccountingCriteria";
    /**
     * "SccpAp" is likewise a prefix of SCCPAPLOCAL and SCCPAPREMOTE, and "SccpSp" is a prefix of
     * no other value here.
     */
    public static final String SCCPAP = "SccpAp";
    public static final String SCCPAPLOCAL = "SccpApLocal";
    public static final String SCCPAPREMOTE = "SccpApRemote";
    public static final String SCCPENTITYSET = "SccpEntitySet";
    public static final String SCCPGLOBALTITLE = "SccpGlobalTitle";
    public static final String SCCPPOLICING = "SccpPolicing";
    public static final String SCCPSCRC = "SccpScrc";
    public static final String SCCPSP = "SccpSp";
    public static final String SCTP = "Sctp";
    public static final String SLOT = "Slot";
    public static final String SPM = "Spm";
    public static final String SPU = "Spu";
    public static final String STS1SPETTP = "Sts1SpeTtp";
    public static final String SUBRACK = "Subrack";
    public static final String SWALLOCATION = "SwAllocation";
    public static final String SWITCHCOREUNIT = "SwitchCoreUnit";
    public static final String SWITCHEXTENSIONUNIT = "SwitchExtensionUnit";
    public static final String SWITCHFABRIC = "SwitchFabric";
    public static final String SWITCHINTERNALLINK = "SwitchInternalLink";
    public static final String SWITCHMODULE = "SwitchModule";
    public static final String SWMANAGEMENT = "SwManagement";
    public static final String SYNCHRONIZATION = "Synchronization";
    public static final String SYSTEMFUNCTIONS = "SystemFunctions";
    public static final String T1PHYSPATHTERM = "T1PhysPathTerm";
    public static final String T3PHYSPATHTERM = "T3PhysPathTerm";
    public static final String T1TTP = "T1Ttp";
    public static final String TDMCROSSCONNECTION = "TdmCrossConnection";
    public static final String TIMINGUNIT = "TimingUnit";
    public static final String TRANSPORTNETWORK = "TransportNetwork";
    public static final String TUSYNCREF = "TuSyncRef";
    public static final String UDPHOSTMAINMSB = "UdpHostMainMsb";
    public static final String UNISAALPROFILE = "UniSaalProfile";
    public static final String UNISAALTP = "UniSaalTp";
    public static final String UPGRADEPACKAGE = "UpgradePackage";
    public static final String VC12TTP = "Vc12Ttp";
    public static final String VC4TTP = "Vc4Ttp";
    public static final String VCLTP = "VclTp";
    public static final String VPCTP = "VpcTp";
    public static final String VPLTP = "VplTp";
    public static final String WEBSERVER = "WebServer";
    /**
     * Unlike the entries above, the constant name ATMCONF does not spell out its full value
     * "AtmConfService", so a search by value finds it where a search by name may not.
     */
    public static final String ATMCONF = "AtmConfService";

    /**
     * The identity is the string "1", not an int, so comparing it with an integer needs a
     * conversion, and a check with equals against Integer 1 is false.
     */
    public static final String ATM_CONF_SERVICE_IDENTITY = "1";
}
