/*
 * Holds the constants shared by the software-management converter: its name, two trace levels, the
 * revision labels that mark each conversion step, and the class, attribute, enum value and
 * instance names used in the model. Classes get them by implementing the interface, as the mopplet
 * does, so each name can be used without qualification.
 */
package se.elnolia.cello.swmanagement;

/**
 * Fields declared in an interface are implicitly public, static and final, so every value here is
 * a compile-time constant, and its value is copied into the classes that use it when they are
 * compiled.
 */
public interface SwManagementAueConstants {
    /**
     * The converter name.
     */
    final String SWMANAGEMENT_AUECONVERTER = "SWMANAGEMENT_AUECONVERTER";

    final String CMA_COLLECTOR_MO_IDENTITY = "CMA";

    /**
     * Trace levels.
     */
    final int TRACE_CONVERSION_STEP = 4;
    final int TRACE_HIGH_DETAIL = 5;

    /**
     * Conversion steps.
     */
    final String SPLIT_AUE_REVISION = "R0";
    final String CPP6_LSV18 = "R1A";
    final String CPP61_LSV3 = "R2A";
    final String CPP70_LSV16 = "CPP7.0 LSV16";
    final String CPP70_LSV29 = "CPP7.0 LSV29";
    final String CPP70_LSV31 = "CPP7.0 LSV31";
    final String CPP70_LSV34 = "CPP7.0 LSV34";
    final String CPP70_LSV34_5 = "CPP7.0 LSV34.5";
    final String CPP80_LSV56 = "CPP8.0 LSV56";
    final String CPP90_LSV83 = "CPP9.0 LSV83";
    final String CPP90_LSV85 = "CPP9.0 LSV85";

    /**
     * Class names.
     */
    final String LOADMODULE = "LoadModule";
    final String UPGRADE_PACKAGE = "UpgradePackage";
    final String PIUTYPE = "PiuType";
    final String CONFIGURATIONVERSION = "ConfigurationVersion";
    final String SW_ALLOCATION = "SwAllocation";
    final String JVM = "Jvm";
    final String WEBSERVER = "WebServer";
    final String REPERTOIRE = "Repertoire";
    final String SWMANAGEMENT = "SwManagement";

    /**
     * Attributes.
     */
    final String REQUESTED_TYPE_OF_UP = "requestedTypeOfUP";
    final String ACTIVATED_TYPE_OF_UP = "activatedTypeOfUP";
    final String INSTALLED_TYPE_OF_UP = "installedTypeOfUP";
    final String STATE = "state";
    final String TYPE_OF_UPGRADE_PACKAGE = "typeOfUpgradePackage";
    final String IS_UP_TO_BE_TREATED_AS_A_SELECTIVE_UP = "isUP_ToBeTreatedAsASelectiveUP";
    final String FILE_STATE = "fileState";
    final String LOAD_MODULE_FILES_INSTALL_STATE = "loadModuleFilesInstallState";
    final String SLOT_LIST = "slotList";
    final String RESERVED_BY = "reservedBy";
    final String RESERVED_BY_SW_ALLOCATION_WEBSERVER = "reservedBySwAllocation";
    final String PIU_TYPE_LIST = "piuTypeList";
    final String CONNECTED_LIST = "connectedList";
    final String PIU_TYPE_REFS = "piuTypeRefs";
    final String LOAD_MODULE_REFS = "loadModuleRefs";
    final String LM_FILES_INSTALL_STATE = "lmFilesInstallState";
    final String IS_INSTALLED = "isInstalled";
    final String DYNAMIC_CLASS_NAME = "dynamicClass";

    /**
     * Enum values.
     */
    final String DELTA = "Delta";
    final String SELECTIVE = "Selective";
    final String STANDARD = "Standard";

    /**
     * Instances.
     */
    final String JVM_LDN = "ManagedElement=1,Equipment=1,Jvm=1";
    final String WEBSERVER_LDN = "ManagedElement=1,SystemFunctions=1,WebServer=1";
}
