/*
 * Collects the constants shared by the upgrade package code: default timeouts, target directory
 * fragments, workflow action ids, progress slogans and codes, exception message texts, and the
 * element, attribute and value names read from the package control XML file. The interface has no
 * methods and no state. A class reaches the values either by implementing it, as
 * UpgradePackageConstImpl does, or by qualifying them with the interface name. The two default
 * timeouts describe the same hour in different units: 1 * 60 * 60 * 1000 gives 3,600,000
 * milliseconds for the workflow, and 1 * 60 * 60 gives 3,600 seconds for the task.
 */
package se.elnolia.cello.upgradepackage.util.constants;

/**
 * Every field of an interface is implicitly public, static and final, so the explicit final
 * modifiers and the one public static final declaration all mean the same thing. Each value is a
 * compile-time constant that the compiler copies into any class using it, so after changing a
 * value its users must be recompiled too, or they keep the old one. Path fragments here end in a
 * slash and relative ones have no leading slash, so "/c/" + "loadmodules/" gives
 * "/c/loadmodules/", the same text as TARGET_REPLICATION_PREFIX.
 */
public interface UpgradePackageConst {

    /** Default workflow timeout for AUE CPT (in milliseconds). */
    final long         OSA_UCI_DEFAULT_TIMEOUT            = 1 * 60 * 60 * 1000;

    /** Default UpgradePackage Task timeout (in seconds). */
    final int          UPGRADE_TR_TMO                     = 1 * 60 * 60;

    /** Default sleep time before calling AUE Node Restart (in milliseconds). */
    final long         SLEEP_BEFORE_NODE_RESTART          = 2000;

    /**
     * Held as a fully qualified class name string rather than a type reference, so nothing here
     * needs that class at compile time; a misspelt name can only fail when something loads the
     * class by name.
     */
    final String PARSER_CLASS = "com.microstar.xml.SAXDriver";
    /**
     * The literal has an irregular spelling, so code should compare against this constant rather
     * than retype the text.
     */
    final String END_OF_SEQUENCE = "e_ndo_fseq_uence";


    /** Default time before warning about expiring confirmation watchdog (in minutes). */
    final long         DEFAULT_CONFIRM_TIMER              = 1440; // 1 day

    /** Used for construction of UpgradePackage control file name. */
    final String       UP_CONTROL_FILE_PREFIX             = "";
    /** Used for construction of UpgradePackage control file name. */
    final String       UP_CONTROL_FILE_SUFFIX             = ".xml";

    /** Maximum length of (install area) path name. */
    final int          INSTALLFRO_MAX_PATH_LEN            = 256;

    /** Target default install root path. */
    final String       TARGET_DEFAULT_INSTALL_ROOT_PATH   = "/c/";
    /** Target default install load modules path. */
    final String       TARGET_DEFAULT_INSTALL_LM_PATH     = "loadmodules/";

    /** Target replication prefix. */
    final String       TARGET_REPLICATION_PREFIX          = "/c/loadmodules/";

    /** Target XB default install load modules path. */
    final String       TARGET_XB_INSTALL_LM_PATH          = "loadmodules_tftp/";

    /** Target replicated file path. */
    final String       XP_REPLICATED_FILE_PATH            = "tftp/lm_installed/";

    /** Target Upgrade Package root path. */
    final String       TARGET_UP_ROOT_PATH                = "up/";
    /** Target temporary directory. */
    final String       TARGET_TMP_DIR                     = "tmp/";

    /** Target header file name. */
    final String       TMP_HDR_FILE_NAME                  = "ftpget.xml";

    /** Target JVM install sub directory. */
    final String       JVM_INSTALL_SUBDIR                 = "install/";

    /** InstallFrac String for failure response. */
    final String       INSTALL_FRO_FAIL_RESULT            = "Fail";

    /** AID for WFEE Upgrade step */
    final int          AID_NEW_STEP_LABEL                 = 999;
    /** AID for WFEE Progress counter total. */
    final int          AID_SET_TOTAL_PROGRESS_COUNTER     = 998;
    /** AID for WFEE Progress counter increment. */
    final int          AID_INCR_PROGRESS_COUNTER          = 997;
    /** AID for WFEE waiting for Confirm/Revert. */
    final int          AID_AWAITING_CONFIRM               = 996;
    /** AID for WFEE, reboot restart warning. */
    final int          AID_UPGRADE_RESTART_WARNING        = 995;
    /** AID for WFEE, if exception. */
    final int          AID_EXCEPTION                       = 993;
    /** AID for WFEE, Install Finished. */
    final int          AID_INSTALL_FINISHED               = 992;
    /** AID for WFEE, watchdog timer. */
    final int          AID_CONFIRM_TIMER_SET              = 991;
    /** AID for WFEE, upgrade finished. */
    final int          AID_UPGRADE_FINISHED               = 990;
    /** AID for WFEE, Initialize JVM, put in cache. */
    final int          AID_INIT_JVM                       = 899;
    /** AID for WFEE, uP file error. */
    final int          AID_UP_FILE_ERROR                  = 898;
    /** AID for WFEE, get file error. */
    final int          AID_GET_FILE_ERROR                 = 897;
    /** AID for WFEE, ftpServer error. */
    final int          AID_FTP_SERVER_ERROR               = 896;
    /** AID for WFEE, IP address error. */
    final int          AID_IP_ADDRESS_ERROR               = 895;
    /** AID for WFEE, Aue returned failure error. */
    final int          AID_AUE_RETURNED_FAILURE           = 894;
    /** AID for WFEE, to update progress header. */
    final int          AID_UPDATE_PROGRESS_HEADER         = 893;
    /** AID for WFEE, Insufficient diskspace. */
    final int          AID_INSUFFICIENT_DISKSPACE         = 892;
    /** AID for WFEE, Store JVM PIU in database. */
    final int          AID_STORE_JVM_PIU                  = 891;

    /** Progress Info slogans. */
    final String       PROGRESS_INSTALLING                = "Software Install";
    /**
     * Each slogan is plain text with no order attached; only the PROGRESS_INFO_ integers below can
     * be compared to tell how far an upgrade has got.
     */
    final String       PROGRESS_PREPARING_UPGRADE         = "Preparing Upgrade";
    final String       PROGRESS_RECONFIGURING             = "Reconfiguring System";
    final String       PROGRESS_PRELOADING                = "Preloading to device boards";
    final String       PROGRESS_EXECUTING_UPGRADE         = "Executing Upgrade";
    final String       PROGRESS_CLEANING_UP               = "Upgrade Cleanup";

    /** Progress integer values. */
    final int          PROGRESS_INFO_IDLE                         = 0;
    /**
     * The codes run from 0 to 12 without gaps, with IDLE at 0 and INSTALL_FAILED at 12, so a table
     * indexed by them needs 13 entries. Inserting a new code in the middle would shift every later
     * value and break any such table or any stored number.
     */
    final int          PROGRESS_INFO_DOWNLOADING_FILES            = 1;
    final int          PROGRESS_INFO_SAVING_CONFIGURATION_VERSION = 2;
    final int          PROGRESS_INFO_RECONFIGURING_M_OS           = 3;
    final int          PROGRESS_INFO_INITIATING_LOADER_INFORMATION= 4;
    final int          PROGRESS_INFO_PRELOADING                   = 5;
    final int          PROGRESS_INFO_CONVERSION_OF_PERSISTENT_DATA= 6;
    final int          PROGRESS_INFO_APPLICATION_SPECIFIC_ACTION  = 7;
    final int          PROGRESS_INFO_SHUT_DOWN_WAIT               = 8;
    final int          PROGRESS_INFO_TAKING_NEW_SOFTWARE_INTO_SERVICE = 9;
    final int          PROGRESS_INFO_FINISH_AND_CLEANING_UP       = 10;
    final int          PROGRESS_INFO_RESTORING_SYSTEM_STATE       = 11;
    /**
     * This is the only failure code and the highest value, so a "greater than" test on progress
     * codes also ranks a failed install beyond FINISH_AND_CLEANING_UP (10) and
     * RESTORING_SYSTEM_STATE (11).
     */
    final int          PROGRESS_INFO_INSTALL_FAILED               = 12;

    /** Backup CVs name creation prefix. */
    final String       BACKUP_CV_NAME_PREFIX              = "";

    /** Backup CVs name creation suffix. */
    final String       BACKUP_CV_NAME_SUFFIX              = "";

    /** Temporary CV at full upgrade name. */
    final String       TEMPORARY_CV_NAME                  = "Temporary_Upgrade";

    /** Default userid name, when no userid specified. */
    public static final String   DEFAULT_OPERATOR_NAME        = "-*-*-*-";

    /** Static auto Created String. */
    final String       AUTOCREATED                        = "Automatically created";


    // Strings used in exception messages
    final String       ERR_MO_ITER                        = "Mo Iteration, wrong number of MOs";
    final String       ERR_ACTION_NOT_ALLOWED_WRONG_STATE = "Action not accepted, Wrong state";
    /**
     * A single space for joining message parts; for example ERR_FATAL_SAX_PARSE + S +
     * LINE_NO_START_DELIMIT + 12 + LINE_NO_END_DELIMIT gives "Sax Parse Fatal Error [Line:12]".
     */
    final String       S                                = " ";
    final String       LINE_NO_START_DELIMIT            = "[Line:";
    final String       LINE_NO_END_DELIMIT              = "]";
    /**
     * The three SAX texts mirror the three levels of the org.xml.sax.ErrorHandler interface:
     * warning, error for recoverable problems, and fatalError.
     */
    final String       WARNING_SAX_PARSE                = "Sax Parse Warning";
    final String       ERR_RECOVERABLE_SAX_PARSE        = "Sax Parse Recoverable Error";
    final String       ERR_FATAL_SAX_PARSE              = "Sax Parse Fatal Error";
    /**
     * Its text has no "Sax", so a message built from it can be told apart from one built from
     * ERR_FATAL_SAX_PARSE.
     */
    final String       ERR_FATAL_PARSE                  = "Parse Fatal Error";
    final String       IO_EXCEPTION_FILE_WRITE          = "IO exception at file write";
    final String       ERR_EOF_IN_WRONG_STATE           = "End of File in Wrong State";
    final String       ERR_INSTALL_DOWNLOAD_FAIL        = "Installation download failed";
    final String       ERR_LOADLIST_ERROR               = "LoadList Error";
    final String       ERR_FTP_CONNECT_ERROR            = "Ftp Connect Error";
    final String       ERR_GET_FILE_ERROR               = "Get File Error";
    final String       ERR_IP_ADDRESS_ERROR             = "IP address Error";
    final String       ERR_MULTIPLE_DIRS                = "Multiple directories defined for LoadModule, Not Allowed";
    final String       ERR_NUMBER_FORMAT                = "Number Format";
    final String       ERR_NULL_SEQUENCE                = "Null Sequence";
    final String       ERR_NOT_UNIQUE_LABEL             = "Label is not unique";
    final String       ERR_UNRECOGNIZED_PARSE_CMD       = "Unreconized parse command";
    final String       ERR_NO_SEQUENCE_FOUND            = "No Valid Upgrade Sequence In Upgrade Package Control File";
    /**
     * Starts in lower case and has no subject, unlike the messages above, so on its own it reads
     * as the tail of a longer message.
     */
    final String       ERR_NOT_INITIALIZED              = "not initialized";

    /**
     * The messages from here to ERR_ELEM_INCONSISTENT_LM name control file problems by kind:
     * "Missing" for an absent element or mandatory attribute, "Invalid" for a value that fails a
     * check, and "Inconsistent" for a clash between values.
     */
    final String       ERR_ATTR_MISSING_STEP_LABEL      = "Step Label not present";
    final String       ERR_ELEM_MISSING_UP_PRODUCT_DATA = "UP Product Data Element Missing";
    final String       ERR_ELEM_MISSING_LM_PRODUCT_DATA = "LM Product Data Element Missing";
    final String       ERR_ELEM_MISSING_LM_MO_DATA      = "LM MO Data Element Missing";
    final String       ERR_ELEM_MISSING_UP_INSTALL      = "Install UP Element Missing";
    final String       ERR_ATTR_INVALID_PRODUCTID       = "Invalid Product Identity";
    final String       ERR_ATTR_MISSING_SRC_ROOT_PATH   = "Source Root Path Mandatory attribute missing";
    final String       ERR_ATTR_INVALID_SRC_ROOT_PATH   = "Source Root Path Invalid";
    final String       ERR_ATTR_MISSING_SRC_DEFAULT_LM_PATH = "Source Default LM Path Mandatory Attribute Missing";
    /**
     * Four of these messages demand a relative path. In the path constants above, relative
     * fragments such as "loadmodules/" have no leading slash, while the absolute root "/c/" has
     * one.
     */
    final String       ERR_ATTR_INVALID_SRC_DEFAULT_LM_PATH = "Source Default LM Path Invalid, must be relative";
    final String       ERR_ATTR_INVALID_DEST_UP_PATH    = "UP Path Invalid, must be relative";
    final String       ERR_ATTR_INVALID_DEST_ROOT_PATH  = "Destination Root Path Invalid";
    final String       ERR_ATTR_INVALID_DEST_DEFAULT_LM_PATH = "Destination Default LM Path Invalid, must be relative";
    final String       ERR_ATTR_INVALID_LM_PATH         = "LM Path Invalid, must be relative";
    final String       ERR_ATTR_INCONSISTENT_LM_PATH    = "LM Paths Inconsistent";
    /**
     * The path length limit among these constants is INSTALLFRO_MAX_PATH_LEN, which is 256.
     */
    final String       ERR_FILE_PATH_TOO_LONG           = "Install FilePath too long";
    final String       ERR_ELEM_INCONSISTENT_LM         = "Load Module Specification Inconsistent with existing MO";
    final String       ERR_ELEM_UNRECOGNIZED_OP         = "Unreconized Operation Element";
    final String       ERR_PROG_UP_FILE_PATH            = "Error, passed up file path erroneous";
    final String       ERR_AUE_RETURNED_FAILURE         = "Error, AUE returned failure";
    final String       ERR_INSUFFICIENT_DISKSPACE       = "Error, Insufficient Diskspace";

    /**
     * The four command names have distinct values, so string equality, for instance in a switch,
     * tells them apart.
     */
    final String       CREATE_PIU_TYPES_CMD             = "CreatePiuTypeMos";
    final String       CREATE_REPERTOIRES_CMD           = "CreateRepertoiresCmd";
    final String       CREATE_REPLACEMENT_LIST_CMD      = "CreateReplacemListCmd";
    final String       ADD_JAVA_LM_LIST_CMD             = "AddJavaLmListCmd";


    // Following are the parsed tags and attributes found in the parsed XML file
    final String       UPGRADE_PACKAGE                   = "UpgradePackage";
    /**
     * XML names are case-sensitive. Element names here start in upper case (UpgradePackage,
     * ProductData, InstallUP) and attribute names in lower case (name, srcRootPath), and a file
     * that uses a different case does not match these constants.
     */
    final String       PRODUCT_DATA                      = "ProductData";

    /**
     * Several attribute names in this interface share one string. For example, "name" is held by
     * PD_NAME, MOPPLET_NAME, REPERTOIRE_NAME, OLD_REP_NAME and NEW_REP_NAME, and "type" by
     * PD_TYPE, OP_TYPE, UC_TYPE and REBOOT_PIU_TYPE. The text alone cannot tell them apart; only
     * the enclosing element can.
     */
    final String       PD_NAME                           = "name";
    final String       PD_NUMBER                         = "number";
    final String       PD_REVISION                       = "revision";
    final String       PD_TYPE                           = "type";
    /**
     * The PD_TYPE_ values are short and in lower case; "up" here is not the same text as
     * TARGET_UP_ROOT_PATH, which is "up/".
     */
    final String       PD_TYPE_SW                        = "sw";
    final String       PD_TYPE_HW                        = "hw";
    final String       PD_TYPE_FW                        = "fw";
    final String       PD_TYPE_NODE                      = "node";
    final String       PD_TYPE_CPI                       = "cpi";
    final String       PD_TYPE_UP                        = "up";
    final String       PD_DATE                           = "date";
    final String       PD_INFORMATION                    = "information";

    /**
     * The source and destination attributes mirror each other with a root path and a default load
     * module path; only the destination adds an UP path.
     */
    final String       INSTALL_UP                        = "InstallUP";
    final String       SRC_ROOT_PATH                     = "srcRootPath";
    final String       SRC_DEFAULT_LM_PATH               = "srcDefaultLmPath";
    final String       DEST_ROOT_PATH                    = "destRootPath";
    final String       DEST_UP_PATH                      = "destUpPath";
    final String       DEST_DEFAULT_LM_PATH              = "destDefaultLmPath";
    /**
     * Starts in upper case, so by this file's naming pattern it is an element name, not an
     * attribute.
     */
    final String       BASED_ON                          = "BasedOn";

    /**
     * The two MO data element names differ only in their last two letters: ModataUP here and
     * ModataLM further down.
     */
    final String       MO_DATA_UPGRADE_PACKAGE           = "ModataUP";
    final String       WEB_SERVER_ROOT_PATH              = "webServerRootPath";
    final String       UPGRADE_WINDOW                    = "UpgradeWindow";
    final String       OLD_UPGRADE_PACKAGE               = "OldUpgradePackage";
    final String       UPGRADE_CASE                      = "UpgradeCase";
    /**
     * Same "case" text as UPGRADE_CASE_REF_CASE.
     */
    final String       UC_CASE                           = "case";

    final String       LOAD_MODULE                       = "LoadModule";
    final String       INSTALL_LM                        = "InstallLM";
    final String       SRC_FILE_NAME                     = "srcFileName";
    final String       DEST_FILE_NAME                    = "destFileName";
    final String       SRC_FILE_PATH_NAME                = "srcFilePathName";
    final String       DEST_FILE_PATH_NAME               = "destFilePathName";
    /**
     * DIR_YES and DIR_NO are lower-case "yes" and "no"; the same texts recur as PRELOAD_NO,
     * REVERSE_YES and ONE_INSTANCE_YES.
     */
    final String       DIRECTORY                         = "directory";
    final String       DIR_YES                           = "yes";
    final String       DIR_NO                            = "no";
    /**
     * The values match only in full, so for example "binary" does not equal FTP_TRANSFER_MODE_BIN.
     */
    final String       FTP_TRANSFER_MODE                 = "ftpTransferMode";
    final String       FTP_TRANSFER_MODE_BIN             = "bin";
    final String       FTP_TRANSFER_MODE_ASCII           = "ascii";

    final String       MO_DATA_LOAD_MODULE               = "ModataLM";
    /**
     * Loader name values mix cases ("OSEloader", "SPMfpgaloader", "JVM", "WebServer"), so each
     * must be matched exactly as written.
     */
    final String       LOADER_NAME                       = "loaderName";
    final String       LOADER_NAME_OSE_LOADER            = "OSEloader";
    final String       LOADER_NAME_SPM_LOADER            = "SPMloader";
    final String       LOADER_NAME_SPM_FPGA_LOADER       = "SPMfpgaloader";
    final String       LOADER_NAME_JVM                   = "JVM";
    final String       LOADER_NAME_WEB_SERV              = "WebServer";
    /**
     * LOADER_NAME_OTHER and FILE_FORMAT_OTHER share the text "Other". Each pairs by name with its
     * own attribute, otherLoaderName or otherFileFormat.
     */
    final String       LOADER_NAME_OTHER                 = "Other";
    final String       OTHER_LOADER_NAME                 = "otherLoaderName";

    final String       FILE_FORMAT                       = "fileFormat";
    final String       FILE_FORMAT_RPDOUT                = "rpdout";
    final String       FILE_FORMAT_SP_ELF                = "spElf";
    final String       FILE_FORMAT_SP_FPGA               = "spFpga";
    final String       FILE_FORMAT_JAR                   = "jar";
    final String       FILE_FORMAT_HTML                  = "html";
    final String       FILE_FORMAT_OTHER                 = "Other";
    final String       OTHER_FILE_FORMAT                 = "otherFileFormat";

    final String       TARGET_PROCESSOR                  = "targetProcessor";
    final String       PRELOAD                           = "preload";
    final String       PRELOAD_NO                        = "no";
    final String       PRELOAD_MUST                      = "must";
    final String       PRELOAD_WISH                      = "wish";
    final String       FILE_SIZE                         = "filesize";
    /**
     * LC_TEXT (0) and LC_NUM (1) are positions in the two-element load class arrays of
     * UpgradePackageConstImpl. Element 0 holds the identity text and element 1 holds its number as
     * a string, so in the application entry index LC_TEXT gives "application" and LC_NUM gives
     * "500".
     */
    final String       OSE_PROGRAM_LOAD_CLASS            = "oseProgramLoadClass";
    final int          LC_TEXT                           = 0;
    final int          LC_NUM                            = 1;
    final String       PROGRAM_SIZE                      = "programCodeSize";
    final String       DATA_SIZE                         = "programDataSize";
    final String       MEMORY_POOL_SIZE                  = "programMemoryPoolSize";
    final String       MEMORY_HEAP_SIZE                  = "programMemoryHeapSize";
    final String       LOAD_MODULE_CHECKSUM              = "checksum";
    /**
     * REL_PROGRAM_LABEL, RELIABLE_PGM_LABEL and RELIABLE_PROGRAM_LABEL all hold
     * "reliableProgramLabel", so any of the three matches the same attribute.
     */
    final String       REL_PROGRAM_LABEL                 = "reliableProgramLabel";
    final String       RELIABLE_PGM_LABEL                = "reliableProgramLabel";
    /**
     * The maxExecInstancesNode attribute takes one of the two values that follow, "one" or
     * "unlimited".
     */
    final String       MAX_EXEC_INST_NODE                = "maxExecInstancesNode";
    final String       MAX_EXEC_INST_ONE                 = "one";
    final String       MAX_EXEC_INST_UNLIMITED           = "unlimited";

    final String       MOPPLET                           = "Mopplet";
    final String       MOPPLET_NAME                      = "name";

    /**
     * "PIUtype" is a prefix of "PIUtypeData", so a startsWith test on PIU_TYPE would match both
     * elements; compare names in full.
     */
    final String       PIU_TYPE                          = "PIUtype";
    final String       PIU_TYPE_HW_DATA                  = "PIUtypeData";
    final String       BOARD_WIDTH                       = "boardWidth";

    final String       PIU_TYPE_PROGRAM_CONFIG           = "ProgramConfiguration";
    final String       PROGRAM_CONFIG_TAG                = "tag";
    final String       EXEC_UNIT_NAME_INFO               = "execUnitNameInfo";
    /**
     * PROGRAM_PARENT holds "subParentLdn", so the constant name and the attribute text differ.
     */
    final String       PROGRAM_PARENT                    = "subParentLdn";
    final String       MO_TYPE_NAME                      = "moTypeName";

    final String       REPERTOIRE                        = "Repertoire";
    final String       REPERTOIRE_NAME                   = "name";
    final String       REPERTOIRE_INFO                   = "information";

    /**
     * The reference elements use "productNumber", not the "number" of ProductData, so
     * PIU_TYPE_REF_PD_NUMBER and PD_NUMBER must not be interchanged, although both revision
     * constants hold "revision".
     */
    final String       PIU_TYPE_LOADLIST                 = "PiuTypeLoadList";
    final String       PIU_TYPE_REF                      = "PiuTypeRef";
    final String       PIU_TYPE_REF_PD_NUMBER            = "productNumber";
    final String       PIU_TYPE_REF_PD_REVISION          = "revision";
    final String       LOAD_MODULE_REF                   = "LoadModuleRef";
    final String       LOAD_MODULE_REF_TAG               = "tag";
    final String       LM_REF_PD_NUMBER                  = "productNumber";
    final String       LM_REF_PD_REVISION                = "revision";

    /**
     * OldRep and NewRep both carry a "name" attribute, as Repertoire and Mopplet do.
     */
    final String       EXPLICIT_REPLACEMENT              = "ExplicitReplacement";
    final String       UPGRADE_CASE_REF                  = "UpgradeCaseRef";
    final String       UPGRADE_CASE_REF_CASE             = "case";
    final String       REPERTOIRE_REPLACEMENT            = "RepertoireReplacement";
    final String       OLD_REP                           = "OldRep";
    final String       OLD_REP_NAME                      = "name";
    final String       NEW_REP                           = "NewRep";
    final String       NEW_REP_NAME                      = "name";

    final String       UPGRADE_SEQ                       = "UpgradeSequence";
    final String       SEQ_LABEL                         = "label";
    final String       SEQ_INFO                          = "information";
    /**
     * The confirm default among these constants is DEFAULT_CONFIRM_TIMER, counted in minutes: 1440
     * = 24 × 60, one day.
     */
    final String       SEQ_CONFIRM_WATCHDOG_TMO          = "confirmWatchdogTimeOut";
    /**
     * errorEscalation takes tolerateErrors or instantRollback, both written in camel case and
     * starting in lower case.
     */
    final String       SEQ_ERROR_ESCALATION              = "errorEscalation";
    final String       SEQ_ERROR_ESCALATION_TOLERATE_ERRORS = "tolerateErrors";
    final String       SEQ_ERROR_ESCALATION_INSTANT_ROLLBACK = "instantRollback";

    /**
     * ERR_ATTR_MISSING_STEP_LABEL and ERR_NOT_UNIQUE_LABEL above are the messages worded for an
     * absent or repeated label.
     */
    final String       STEP                              = "Step";
    final String       STEP_LABEL                        = "label";
    final String       STEP_SLOGAN                       = "slogan";

    final String       OPERATION                         = "Operation";
    final String       OP_TYPE                           = "type";
    /**
     * The operation type values start in upper case like element names, although they are
     * attribute values.
     */
    final String       OP_TYPE_WAIT_FOR_ACTION           = "WaitForAction";
    final String       OP_TYPE_TRIGGER                   = "Trigger";
    final String       OP_TYPE_REBOOT_NODE_UPGRADE       = "RebootNodeUpgrade";
    final String       OP_TYPE_REPLACE_CONFIG_SUPPORT_MOS = "ReplaceConfigSupportMOs";

    final String       SUB_SPEC                          = "subSpec";
    /**
     * All trigger subSpec values are upper case. TRIGGER_CONFIRM is "CONFIRMED" while
     * WAIT_FOR_ACTION_CONFIRM is "CONFIRM", so neither text matches the other.
     */
    final String       TRIGGER_INITIATE                  = "INITIATE";
    final String       TRIGGER_PRELOAD                   = "PRELOAD";
    final String       TRIGGER_CONVERTDATA               = "CONVERT";
    final String       TRIGGER_EXECUTE                   = "EXECUTE";
    final String       TRIGGER_FINISH                    = "FINISH";
    final String       TRIGGER_CONFIRM                   = "CONFIRMED";

    final String       WAIT_FOR_ACTION_CONFIRM           = "CONFIRM";

    // Default web paths
    final String       DEFAULT_WEB_PATH_START              = "/c/up/";
    /**
     * The start equals TARGET_DEFAULT_INSTALL_ROOT_PATH + TARGET_UP_ROOT_PATH ("/c/" + "up/").
     * Both start and end carry their own slashes, so a part joined between them needs none at
     * either end: "/c/up/" + "x" + "/public_html/" gives "/c/up/x/public_html/".
     */
    final String       DEFAULT_WEB_PATH_END                = "/public_html/";


    final String       UC_TYPE                           = "type";
    final String       SOFT_UPGRADE_CASE                 = "soft";
    /**
     * "rebootNode" differs from OP_TYPE_REBOOT_NODE_UPGRADE, which is "RebootNodeUpgrade", while
     * SOFT_UPGRADE_CASE "soft" is the same text as REBOOT_PIU_SOFT.
     */
    final String       REBOOT_NODE_UPGRADE_CASE          = "rebootNode";

    final String       DEFAULT_PIU_ROLE                  = "defaultPiuRole";
    /**
     * The four airflow attribute names each combine normal or noiseReduced with LowTemp or
     * HighTemp.
     */
    final String       NORMAL_LOW_TEMP                   = "normalLowTempAirFlow";
    final String       NORMAL_HIGH_TEMP                  = "normalHighTempAirFlow";
    final String       NOICE_LOW_TEMP                    = "noiseReducedLowTempAirFlow";
    final String       NOICE_HIGH_TEMP                   = "noiseReducedHighTempAirFlow";

    final String       PIU_TYPE_MO_CONFIG                = "MoConfiguration";
    final String       MO_IDENTITY                       = "identity";

    final String       RPU_ADDITION                      = "RpuAddition";
    final String       OLD_RPU_NAME                      = "OldRpu";
    /**
     * OldRpu and NewRpu start in upper case, as element names do, despite the _NAME suffix on
     * their constants.
     */
    final String       NEW_RPU_NAME                      = "NewRpu";
    final String       RP_LABEL                          = "rpLabel";
    final String       REVERSE_RELATIONS                 = "reverseRelations";
    final String       REVERSE_YES                       = "yes";

    /**
     * These names start in upper case like the element names above; SUPERVISION_TIME is the only
     * attribute in the group that starts in lower case.
     */
    final String       WAIT_FOR_CONFIRM                  = "WaitForConfirm";
    final String       REBOOT_PIU_UPGRADE                = "RebootPiuUpgrade";
    final String       REBOOT_JVM_UPGRADE                = "RebootJvmUpgrade";
    final String       REBOOT_PROGRAM_UPGRADE            = "RebootProgramUpgrade";
    final String       SOFT_PIU_UPGRADE                  = "SoftPiuUpgrade";
    final String       SUPERVISION_TIME                  = "supervisionTime";

    final String       ADD_JAVA_LM                       = "AddJavaLM";
    final String       REMOVE_JAVA_LM                    = "RemoveJavaLM";
    final String       BASE_CLASS_PATH                   = "baseClassPath";
    /**
     * CLASS_PATH_NEW and CLASS_PATH_OLD are capitalised "New" and "Old", unlike the lower-case yes
     * and no values elsewhere.
     */
    final String       CLASS_PATH_NEW                    = "New";
    final String       CLASS_PATH_OLD                    = "Old";

    final String       FIND_PIU                          = "FindPiu";
    final String       MATCH_REPERTOIRE_NAME             = "matchRepertoireName";
    final String       UPGRADE_GROUP_TYPE_NAME           = "upgradeGroupTypeName";

    final String       RUN_PROGRAMS                      = "RunPrograms";
    final String       REMOVE_PROGRAMS                   = "RemovePrograms";
    final String       SEQ_REPERTOIRE_NAME               = "repertoireName";
    final String       ONE_INSTANCE                      = "oneInstance";
    final String       ONE_INSTANCE_YES                  = "yes";
    final String       PIU_STARTUP_DELAY                 = "piuStartupDelay";
    final String       SOFT_STARTUP_DELAY                = "softStartupDelay";
    final String       SOFT_UNRELIABLE_PROGRAM_SELECT    = "unreliableProgramSelect";
    final String       OPTIONAL                          = "optional";


    /**
     * PIU_SEQUENCE is "Sequence", which is not the same text as UPGRADE_SEQ, "UpgradeSequence".
     */
    final String       PIU_SEQUENCE                      = "Sequence";
    final String       SOFT_PIU_SEQUENCE                 = "SoftSequence";
    final String       REBOOT_PIU_TYPE                   = "type";
    final String       REBOOT_PIU_ITERATION              = "iterations";
    final String       REBOOT_PIU_SHUTDOWN               = "shutdown";
    final String       NO_RP_MOVE                        = "noRpMove";
    final String       REBOOT_PIU_GROUP                  = "group";
    /**
     * REBOOT_PIU_SOFT is "soft", the same text as SOFT_UPGRADE_CASE.
     */
    final String       REBOOT_PIU_SOFT                   = "soft";

    final String       RELIABLE_PROGRAM_SELECT           = "ReliableProgramSelect";
    /**
     * This is the third constant holding "reliableProgramLabel", besides REL_PROGRAM_LABEL and
     * RELIABLE_PGM_LABEL.
     */
    final String       RELIABLE_PROGRAM_LABEL            = "reliableProgramLabel";

}
