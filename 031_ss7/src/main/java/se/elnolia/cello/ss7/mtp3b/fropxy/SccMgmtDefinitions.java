package se.elnolia.cello.ss7.mtp3b.fropxy;

/**
 * Class providing all needed definitions for the common SCC management.
 * 
 * 
 */
public interface SccMgmtDefinitions {

    /* Common SCC defintions */
    public static final String SCC_MTP3B_MGMT_SERVICE = "SCC_MTP3B_MGMT_SERVICE";
    /**
     * This must equal the name AnsAal1PcMiProxy subscribes to and looks up.
     */
    public static final String ANS_AAL1_PCMI_SERVER_NAME = "ANS_AAL1_PCMI_SERVICE_NAME";

    /* FRO factory class name */
    public static final String FACTORY_CLASS_NAME = "ActAal1CepMgmt_FroFactory";

    /* SCC management result codes */
    public static final int SCC_MGMT_OK = 0;
    /**
     * Here success is 0, unlike ANS_AAL1_PCMI_OK = 1, so these codes must not be mixed.
     */
    public static final int SCC_MGMT_NOT_OK = -1;
    public static final int SCC_MGMT_SERVER_PROC_NOT_AVAIL = 61;
    public static final int SCC_MGMT_LAST_ROUTE_FOR_MTP3B_RS = 64;
    public static final int SCC_MGMT_RO_CREATE_PENDING = 73;

}
