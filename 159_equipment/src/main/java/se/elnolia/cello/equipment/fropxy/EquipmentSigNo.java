/*
 * Holds the integer signal numbers that identify each OSE signal exchanged with the OSA, SPAS and
 * NSS services, plus a separate set of FRO type codes. Signal classes such as OsaEthMauCreateReq
 * and OsaEthMauGetAttributeRsp take their SIGNO from here for the UnlinkedSignal constructor and
 * getSignalNumber. NssPiuMgmntProxy builds its subscribe request from
 * NSS_PIUFRO_NOTIF_SUBSCRIBE_REQ. The class has only static final fields and no methods or state,
 * so nothing needs initialising and no call order applies.
 */
package se.elnolia.cello.equipment.fropxy;

/**
 * Every public field is a compile-time constant, so Java copies its value into each class that
 * reads it. After changing a number here, recompile every class that uses it, or classes built at
 * different times will disagree on which signal a number means.
 */
public class EquipmentSigNo {

    //////////////////////////////////////////////////////////////////////////
    // OSA
    //////////////////////////////////////////////////////////////////////////

    // OSA ETHMAU Signals
    private static final int OSA_IP_ETHMAU_BASE             = 0x00010320;

    /**
     * Each ETHMAU number is the private base plus an offset, so moving the base moves all nine
     * together; this request resolves to 0x00010320 + 0x02 = 0x00010322. Only the offsets decide
     * the values, so declaration order within the group has no effect, even though this line sits
     * above offset zero.
     */
    public static final int OSA_ETHMAU_GET_ATTRIBUTE_REQ    = (OSA_IP_ETHMAU_BASE + 0x02);
    public static final int OSA_ETHMAU_CREATE_MAU_REQ       = (OSA_IP_ETHMAU_BASE + 0x00);//0x00010320
    public static final int OSA_ETHMAU_CREATE_MAU_CONF      = (OSA_IP_ETHMAU_BASE + 0x01);
    /**
     * The response is one above its request, 0x00010323 against 0x00010322, and it is the number
     * OsaEthMauGetAttributeRsp uses.
     */
    public static final int OSA_ETHMAU_GET_ATTRIBUTE_RSP    = (OSA_IP_ETHMAU_BASE + 0x03);
    /**
     * Offsets 4 and 5 give 0x00010324 and 0x00010325; the confirm is the number
     * OsaEthMauDeleteConf passes to its FroRsp9 base.
     */
    public static final int OSA_ETHMAU_DELETE_MAU_REQ       = (OSA_IP_ETHMAU_BASE + 0x04);
    public static final int OSA_ETHMAU_DELETE_MAU_CONF      = (OSA_IP_ETHMAU_BASE + 0x05);
    /**
     * Offsets 6 and 7 give 0x00010326 and 0x00010327; neither indication has a matching request
     * number.
     */
    public static final int OSA_ETHMAU_FAULT_IND            = (OSA_IP_ETHMAU_BASE + 0x06);
    public static final int OSA_ETHMAU_FAULT_CEASED_IND     = (OSA_IP_ETHMAU_BASE + 0x07);
    public static final int OSA_ETHMAU_NOTIF_SUBSCRIBE_REQ  = (OSA_IP_ETHMAU_BASE + 0x08);

    // OSA PIU Fro Props
    public static final int OSA_PIU_AUTO_LOCK_IND = 0x000105ED;                // OSA piu types
    /**
     * PIU numbers are plain literals rather than base plus offset, so each one is edited on its
     * own. In each request and reply pair of this group that share a name, the reply is the
     * request plus one, as with 0x00010143 and 0x00010144.
     */
    public static final int OSA_PIU_GET_RESOURCE_ID_LIST_REQ = 0x00010143;
    public static final int Osa_PIU_GET_RESOURCE_ID_LIST_RSP = 0x00010144;
    public static final int OSA_PIU_CREATE_REQ = 0x0001014D;
    public static final int OSA_PIU_CREATE_CFM = 0x0001014E;
    public static final int OSA_PIU_DELETE_REQ = 0x0001014F;
    public static final int OSA_PIU_DELETE_CFM = 0x00010150;
    public static final int OSA_PIU_SET_ADM_STATE_REQ = 0x00010155;
    public static final int OSA_PIU_SET_ADM_STATE_CFM = 0x00010156;
    public static final int OSA_PIU_SET_GROUP_NUMBER_REQ = 0x000103EB;
    public static final int OSA_PIU_SET_GROUP_NUMBER_CFM = 0x000103EC;
    public static final int OSA_PIU_SET_ATTRIBUTES_REQ = 0x00010485;
    public static final int OSA_PIU_SET_ATTRIBUTES_CFM = 0x00010486;
    public static final int OSA_PIU_LOAD_MEASUREMENT_REQ = 0x000104DF;
    public static final int OSA_PIU_LOAD_MEASUREMENT_RSP = 0x000104E0;
    public static final int OSA_PIU_SET_ALLOWED_RESTARTS_REQ = 0x00010525;
    public static final int OSA_PIU_SET_ALLOWED_RESTARTS_CFM = 0x00010526;
    public static final int OSA_PIU_GET_DISK_DATA_REQ = 0x00010528;
    public static final int OSA_PIU_GET_DISK_DATA_RSP = 0x00010529;

    /**
     * Across restart versions the pairing differs: the version 3 request and response are
     * 0x000108B3 and 0x000108B4, while the unversioned response 0x000106F8 sits far from both
     * requests.
     */
    public static final int OSA_PIU2_RESTART_REQ = 0x000105E0;
    public static final int OSA_PIU3_RESTART_REQ = 0x000108B3;
    public static final int OSA_PIU_SWITCH_READY_IND = 0x00010701;
    public static final int OSA_PIU_RESTART_RSP = 0x000106F8;
    public static final int OSA_PIU3_RESTART_RSP = 0x000108B4;

    public static final int OSA_PIU2_CREATE_REQ = 0x000108AD;
    public static final int OSA_PIU_SET_DISK_LIMIT_REQ = 0x000108AB;
    public static final int OSA_PIU_SET_DISK_LIMIT_RSP = 0x000108AC;

    public static final int OSA_PIU2_GET_ATTRIBUTES_REQ = 0x00010781;
    public static final int OSA_PIU2_GET_ATTRIBUTES_RSP = 0x00010782;
    public static final int OSA_PIU3_GET_ATTRIBUTES_RSP = 0x00010B5B;

    public static final int OSA_PIU_HW_TEST_RESULT_REQ = 0x0001077F;
    public static final int OSA_PIU_HW_TEST_RESULT_RSP = 0x00010780;
    public static final int OSA_PIU2_OPER_STATE_PROPAGATION = 0x0001077E;

    public static final int OSA_PIU_OPERATOR_WRITE_REQ = 0x000108E2;
    public static final int OSA_PIU_OPERATOR_WRITE_RSP = 0x000108E3;
    public static final int OSA_PIU_OPERATOR_READ_REQ = 0x000108E4;
    public static final int OSA_PIU_OPERATOR_READ_RSP = 0x000108E5;

    // OSA Slot Fro Props
    public static final int OSA_SLOT_GET_RESOURCE_ID_LIST_REQ = 0x000101F1;
    /**
     * Slot numbers run without gaps from 0x000101F1 to 0x000101F8, alternating request and reply.
     * The access point pair is placed apart, at 0x00010ACF and 0x00010AD0.
     */
    public static final int OSA_SLOT_GET_RESOURCE_ID_LIST_RSP = 0x000101F2;
    public static final int OSA_SLOT_CREATE_REQ = 0x000101F3;
    public static final int OSA_SLOT_CREATE_CFM = 0x000101F4;
    public static final int OSA_SLOT_DELETE_REQ = 0x000101F5;
    public static final int OSA_SLOT_DELETE_CFM = 0x000101F6;
    public static final int OSA_SLOT_GET_ATTRIBUTES_REQ = 0x000101F7;
    public static final int OSA_SLOT_GET_ATTRIBUTES_RSP = 0x000101F8;
    public static final int OSA_SLOT_GET_APN_REQ = 0x00010ACF;
    public static final int OSA_SLOT_GET_APN_RSP = 0x00010AD0;

    // OSA Slot Internal Fro Props
    public static final int OSA_SLOT_SUBSCRIBE_NOTIFY_REQ = 0x0001048D;
    public static final int OSA_SLOT_NOTIFY_IND = 0x0001048F;
    /**
     * The slot product data that the node queues to itself for auto configuration (a slot
     * notification with its configuration attempt); it lies between the two above.
     */
    public static final int CMA_SLOT_NOTIFY_IND = 0x0001048E;


    // OSA SR Fro Props
    public static final int OSA_SR_GET_RESOURCE_ID_LIST_REQ = 0x000101F9;
    /**
     * The version 2 create request, version 2 get-attributes response and version 2 set-attributes
     * request sit together at 0x00010B30 to 0x00010B32. Their partners keep low numbers such as
     * 0x000101FC, 0x000101FD and 0x0001048A, so in this group a partner cannot be found by adding
     * or subtracting one.
     */
    public static final int OSA_SR_GET_RESOURCE_ID_LIST_RSP = 0x000101FA;
    public static final int OSA_SR_2_CREATE_REQ = 0x00010B32;
    public static final int OSA_SR_CREATE_CFM = 0x000101FC;
    public static final int OSA_SR_GET_ATTRIBUTES_REQ = 0x000101FD;
    public static final int OSA_SR_2_GET_ATTRIBUTES_RSP = 0x00010B30;
    public static final int OSA_SR3_GET_ATTRIBUTES_RSP = 0x00010B36;
    public static final int OSA_SR_NOTIFY_IND = 0x00010B52;
    public static final int OSA_SR_DELETE_REQ = 0x00010203;
    public static final int OSA_SR_DELETE_CFM = 0x00010204;
    public static final int OSA_SR_2_SET_ATTRIBUTES_REQ = 0x00010B31;
    public static final int OSA_SR_SET_ATTRIBUTES_CFM = 0x0001048A;

    // OSA SR Internal Fro Props
    public static final int OSA_SR_SUBSCRIBE_NOTIFY_REQ = 0x000104E1;
    public static final int OSA_SR_FAULT_IND = 0x000104E2;
    public static final int OSA_SR_FAULT_CEASED_IND = 0x000104E3;

    // OSA PGM Fro Props
    public static final int OSA_PGM_GET_RESOURCE_ID_LIST_REQ = 0x000101C5;
    /**
     * PGM create has two request numbers, 0x000108D0 and 0x00010A3D, but only the single confirm
     * 0x000101C8. The restart, start-immediate and stop-immediate requests have no reply number in
     * this class.
     */
    public static final int OSA_PGM_GET_RESOURCE_ID_LIST_RSP = 0x000101C6;
    public static final int OSA_PGM_2_CREATE_REQ = 0x000108D0;
    public static final int OSA_PGM_3_CREATE_REQ = 0x00010A3D;
    public static final int OSA_PGM_CREATE_CFM = 0x000101C8;
    public static final int OSA_PGM_GET_ATTRIBUTES_REQ = 0x000101D5;
    public static final int OSA_PGM_2_GET_ATTRIBUTES_RSP = 0x000108D1;
    public static final int OSA_PGM_3_GET_ATTRIBUTES_RSP = 0x00010A3F;
    public static final int OSA_PGM_DELETE_REQ = 0x00010208;
    public static final int OSA_PGM_DELETE_CFM = 0x00010209;
    public static final int OSA_PGM_SET_START_STATE_REQ = 0x00010226;
    public static final int OSA_PGM_SET_START_STATE_CFM = 0x00010227;
    public static final int OSA_PGM_SET_RESTART_TIMER_REQ = 0x000103F5;
    public static final int OSA_PGM_SET_RESTART_TIMER_CFM = 0x000103F6;
    public static final int OSA_PGM_SET_RESTART_COUNTER_LIMIT_REQ = 0x000103F7;
    public static final int OSA_PGM_SET_RESTART_COUNTER_LIMIT_CFM = 0x000103F8;
    public static final int OSA_PGM_RESTART_REQ = 0x000103F9;
    public static final int OSA_PGM_START_IMMEDIATE_REQ = 0x00010477;
    public static final int OSA_PGM_STOP_IMMEDIATE_REQ = 0x00010478;
    public static final int OSA_PGM_UPGRADE_REQ = 0x00010552;
    public static final int OSA_PGM_UPGRADE_RSP = 0x00010553;
/**
 * Heap and pool size pairs run from 0x0001071E to 0x00010721, each confirm one above its request.
 */
public static final int OSA_PGM_SET_HEAP_SIZE_REQ = 0x0001071E;
    public static final int OSA_PGM_SET_HEAP_SIZE_CFM = 0x0001071F;
    public static final int OSA_PGM_SET_POOL_SIZE_REQ = 0x00010720;
    public static final int OSA_PGM_SET_POOL_SIZE_CFM = 0x00010721;

    // OSA JVM Fro Props
    public static final int OSA_JVM_SET_CLASSPATH_REQ = 0x00010432;
    /**
     * JVM signals fill 0x00010432 to 0x0001043B without gaps, so each request is even and its
     * response is the next odd number.
     */
    public static final int OSA_JVM_SET_CLASSPATH_RSP = 0x00010433;
    public static final int OSA_JVM_SET_OPTION_REQ = 0x00010434;
    public static final int OSA_JVM_SET_OPTION_RSP = 0x00010435;
    public static final int OSA_JVM_SET_MAIN_REQ = 0x00010436;
    public static final int OSA_JVM_SET_MAIN_RSP = 0x00010437;
    public static final int OSA_JVM_GET_ATTRIBUTES_REQ = 0x00010438;
    public static final int OSA_JVM_GET_ATTRIBUTES_RSP = 0x00010439;
    public static final int OSA_JVM_RELOAD_REQ = 0x0001043A;
    public static final int OSA_JVM_RELOAD_RSP = 0x0001043B;

    // OSA FAN_PGM Fro Props
    public static final int OSA_FAN_PGM_GET_RESOURCE_ID_LIST_REQ = 0x00010544;
    /**
     * Fan program signals run without gaps from 0x00010544 to 0x0001054E; the final restart
     * request has no reply number.
     */
    public static final int OSA_FAN_PGM_GET_RESOURCE_ID_LIST_RSP = 0x00010545;
    public static final int OSA_FAN_PGM_CREATE_REQ = 0x00010546;
    public static final int OSA_FAN_PGM_CREATE_CFM = 0x00010547;
    public static final int OSA_FAN_PGM_DELETE_REQ = 0x00010548;
    public static final int OSA_FAN_PGM_DELETE_CFM = 0x00010549;
    public static final int OSA_FAN_PGM_GET_ATTRIBUTES_REQ = 0x0001054A;
    public static final int OSA_FAN_PGM_GET_ATTRIBUTES_RSP = 0x0001054B;
    public static final int OSA_FAN_PGM_SET_START_STATE_REQ = 0x0001054C;
    public static final int OSA_FAN_PGM_SET_START_STATE_CFM = 0x0001054D;
    public static final int OSA_FAN_PGM_RESTART_REQ = 0x0001054E;

    // OSA XP Fro Props
    public static final int OSA_XP_GET_RESOURCE_ID_LIST_REQ = 0x00010510;
    /**
     * XP numbers continue without gaps from 0x00010510 to 0x00010522. The two fan alarm
     * indications at 0x00010521 and 0x00010522 belong to this same run, while the XP auto-lock and
     * notify indications lie outside it.
     */
    public static final int OSA_XP_GET_RESOURCE_ID_LIST_RSP = 0x00010511;
    public static final int OSA_XP_CREATE_REQ = 0x00010512;
    public static final int OSA_XP_CREATE_CFM = 0x00010513;
    public static final int OSA_XP_DELETE_REQ = 0x00010514;
    public static final int OSA_XP_DELETE_CFM = 0x00010515;
    public static final int OSA_XP_SET_ADM_STATE_REQ = 0x00010516;
    public static final int OSA_XP_SET_ADM_STATE_CFM = 0x00010517;
    public static final int OSA_XP_GET_ATTRIBUTES_REQ = 0x00010518;
    public static final int OSA_XP_GET_ATTRIBUTES_RSP = 0x00010519;
    public static final int OSA_XP_RESTART_REQ = 0x0001051A;
    public static final int OSA_XP_SUBSCRIBE_NOTIFY_REQ = 0x0001051B;
    public static final int OSA_XP_SET_ATTRIBUTES_REQ = 0x0001051C;
    public static final int OSA_XP_SET_ATTRIBUTES_CFM = 0x0001051D;
    public static final int OSA_XP_OPER_STATE_PROPAGATION = 0x0001051E;
    public static final int OSA_XP_FAULT_IND = 0x0001051F;
    public static final int OSA_XP_FAULT_CEASED_IND = 0x00010520;
    public static final int OSA_FAN_ALARM_IND = 0x00010521;
    public static final int OSA_FAN_ALARM_CEASED_IND = 0x00010522;

    public static final int OSA_XP_AUTO_LOCK_IND = 0x00010758;
    public static final int OSA_XP_NOTIFY_IND = 0x00010815;


    //////////////////////////////////////////////////////////////////////////
    // SPAS
    //////////////////////////////////////////////////////////////////////////

    // SPAS SaiFro Signals
    private static final int SPAS_SAI_BASE = 0x00038700;

    /**
     * SAI numbers are the private base 0x00038700 plus 0x00 to 0x0C, thirteen signals ending at
     * 0x0003870C. From create through attribute read, each reply is one above its request; for
     * example, create is 0x00038700 and its reply is 0x00038701.
     */
    public static final int SPAS_SAIFRO_CREATE_REQ = (SPAS_SAI_BASE + 0x00);
    public static final int SPAS_SAIFRO_CREATE_RSP = (SPAS_SAI_BASE + 0x01);
    public static final int SPAS_SAIFRO_DELETE_REQ = (SPAS_SAI_BASE + 0x02);
    public static final int SPAS_SAIFRO_DELETE_RSP = (SPAS_SAI_BASE + 0x03);
    public static final int SPAS_SAIFRO_SET_ADM_STATE_REQ = (SPAS_SAI_BASE + 0x04);
    public static final int SPAS_SAIFRO_SET_ADM_STATE_RSP = (SPAS_SAI_BASE + 0x05);
    public static final int SPAS_SAIFRO_GET_ATTR_REQ = (SPAS_SAI_BASE + 0x06);
    public static final int SPAS_SAIFRO_GET_ATTR_RSP = (SPAS_SAI_BASE + 0x07);
    public static final int SPAS_SAIFRO_NOTIF_SUBSCRIBE_REQ = (SPAS_SAI_BASE + 0x08);
    public static final int SPAS_SAIFRO_FAULT_IND = (SPAS_SAI_BASE + 0x09);
    public static final int SPAS_SAIFRO_FAULT_CEASED_IND = (SPAS_SAI_BASE + 0x0A);
    public static final int SPAS_SAIFRO_RESOURCE_IND = (SPAS_SAI_BASE + 0x0B);
    public static final int SPAS_SAIFRO_RESOURCE_CEASED_IND = (SPAS_SAI_BASE + 0x0C);

    //////////////////////////////////////////////////////////////////////////
    // NSS
    //////////////////////////////////////////////////////////////////////////

    // NSS PIUFRO
    private static final int NSS_PIU_BASE = 0x0009D800;

    /**
     * The base plus 0, 1 and 2 gives 0x0009D800 for the subscribe request that NssPiuMgmntProxy
     * sends, and 0x0009D801 and 0x0009D802 for the fault and fault-ceased indications.
     */
    public static final int NSS_PIUFRO_NOTIF_SUBSCRIBE_REQ = (NSS_PIU_BASE + 0x00);
    public static final int NSS_PIUFRO_FAULT_IND = (NSS_PIU_BASE + 0x01);
    public static final int NSS_PIUFRO_FAULT_CEASED_IND = (NSS_PIU_BASE + 0x02);

    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////

    // FRO types
    public static final int OSA_FRO_TYPE_BASE = 0x00000600;
    /**
     * FRO type codes are a numbering separate from signal numbers. Each is 0x00000600 plus an
     * offset, so subrack is 0x602, fan 0x608 and JVM 0x60B; offsets 0, 1, 6, 7 and 0x0A are not
     * assigned here.
     */
    public static final int FRO_TYPE_SUBRACK  = (OSA_FRO_TYPE_BASE + 0x02);
    public static final int FRO_TYPE_SLOT     = (OSA_FRO_TYPE_BASE + 0x03);
    public static final int FRO_TYPE_PIU      = (OSA_FRO_TYPE_BASE + 0x04);
    public static final int FRO_TYPE_PGM      = (OSA_FRO_TYPE_BASE + 0x05);
    public static final int FRO_TYPE_FAN      = (OSA_FRO_TYPE_BASE + 0x08);
    public static final int FRO_TYPE_XP       = (OSA_FRO_TYPE_BASE + 0x09);
    public static final int FRO_TYPE_JVM      = (OSA_FRO_TYPE_BASE + 0x0b);
}
