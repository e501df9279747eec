package se.elnolia.cello.swmanagement.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Accessors for one LoadModule managed object, each run within the caller's coordinator. Only
 * userLabel, preLoad, fileFormat, oseProgramPoolSize, oseProgramHeapSize and funcId have setters;
 * the rest are read-only here. The int attributes hold constants from this package: loaderType
 * from EnumLoadModuleLoaderType, preLoad from EnumLoadModulePreLoadType, fileState from
 * EnumFileState and oseProgramLoadClass from EnumLoadClass. Load class values are sparse (10, 40
 * to 44, 50, 65 to 69, 100 and so on up to 600). So a value between two of them, such as 45, is
 * not valid even though it lies inside the range. Test membership with
 * EnumLoadClassCheck.VALUES_ARRAY instead of a min/max check. When loaderType is OTHER (99),
 * otherLoaderName names the loader to use.
 */
public interface LoadModule
{

   /**
    * Type name under which LoadModule objects are registered and looked up.
    */
   public static final String TYPE_NAME = "LoadModule";

   /**
    * Name of the naming attribute that identifies a LoadModule instance.
    */
   public static final String LOAD_MODULE_ID = "LoadModuleId";

   /**
    * User label for the LoadModule.
    */
   public static final String USER_LABEL = "userLabel";

   /**
    * Upper length bound for userLabel; 128 characters is the longest label the model allows.
    */
   public static final int USER_LABEL_MAX_LENGTH = 128;

   /**
    * A minimum of 0 means an empty label is a legal value.
    */
   public static final int USER_LABEL_MIN_LENGTH = 0;

   /**
    * Label given to a LoadModule when none is set; the zero minimum length permits it.
    */
   public static final String USER_LABEL_DEFAULT = "";

   /**
    * Product information of this LoadModule (read from the file during install).
    */
   public static final String PRODUCT_DATA = "productData";

   /**
    * The full path to the file of the LoadModule on sytem controller.
    */
   public static final String LOAD_MODULE_FILE_PATH = "loadModuleFilePath";

   /**
    * Used software type. Values defined in EnumLoadModuleLoaderType.
    */
   public static final String LOADER_TYPE = "loaderType";

   /**
    * Used when loaderType = OTHER, to specify what loader is to be used.
    */
   public static final String OTHER_LOADER_NAME = "otherLoaderName";

   /**
    * Default for otherLoaderName, which only carries meaning when loaderType is OTHER.
    */
   public static final String OTHER_LOADER_NAME_DEFAULT = "";

   /**
    * Determines if an execution module should be pre-loaded (during installation).
    */
   public static final String PRE_LOAD = "preLoad";

   /**
    * Specifies the file format for the module. 
    * Can be used to for example specify that the file is .jar/.ear/.war
    */
   public static final String FILE_FORMAT = "fileFormat";

   /**
    * Default for fileFormat when no format such as jar, ear or war is given.
    */
   public static final String FILE_FORMAT_DEFAULT = "";

   /**
    * The load class of the module (routing keys) Values are defined in EnumLoadClass.
    */
   public static final String OSE_PROGRAM_LOAD_CLASS = "oseProgramLoadClass";

   /**
    * The mnemonic label of the reliable program that this module belongs to.
    */
   public static final String RELIABLE_PROGRAM_LABEL = "reliableProgramLabel";

   /**
    * Default reliableProgramLabel. Program expects its listed load modules to have this label
    * filled in, so a module left at the default does not belong in a Program's loadModule list.
    */
   public static final String RELIABLE_PROGRAM_LABEL_DEFAULT = "";

   /**
    * is this LoadModule a directory
    */
   public static final String IS_DIRECTORY = "isDirectory";

   /**
    * By default a LoadModule is not a directory.
    */
   public static final boolean IS_DIRECTORY_DEFAULT = false;

   /**
    * The size of the process pool for the module.
    */
   public static final String OSE_PROGRAM_POOL_SIZE = "oseProgramPoolSize";

   /**
    * Default process pool size. Program.poolSize overrides this value for the program that uses
    * the module.
    */
   public static final int OSE_PROGRAM_POOL_SIZE_DEFAULT = 0;

   /**
    * The size of the heap for the module
    */
   public static final String OSE_PROGRAM_HEAP_SIZE = "oseProgramHeapSize";

   /**
    * Default heap size. Program.heapSize overrides this value for the program that uses the
    * module.
    */
   public static final int OSE_PROGRAM_HEAP_SIZE_DEFAULT = 0;

   /**
    * Indicates if this LoadModule must be singleton
    * Note: Must be if its reliable program is a singleton LPP. 
    */
   public static final String PROGRAM_MUST_BE_SINGLETON = "programMustBeSingleton";

   /**
    * By default a module is not forced to be singleton. Per the attribute description it must be
    * true when its reliable program is a singleton LPP.
    */
   public static final boolean PROGRAM_MUST_BE_SINGLETON_DEFAULT = false;

   /**
    * The name(s) of the module(s) that this module is connected to (linked with and part of the same OSE program).
    */
   public static final String MOPPLET_ENTRIES = "moppletEntries";

   /**
    * Warning if deleted manually. Indicates if this LoadModule is reserved by an UpgradePackage.
    */
   public static final String RESERVED_BY_UPGRADE_PACKAGE = "reservedByUpgradePackage";

   /**
    * The installation state tells whether this LoadModule is installed.
    */
   public static final String FILE_STATE = "fileState";

   /**
    * Boot information sent to the boot manager 
    */
   public static final String DEVICE_LOADER_INFORMATION = "deviceLoaderInformation";

   /**
    * Upper length bound for deviceLoaderInformation. The same 255 limit is declared on Program, so
    * keep the two in step.
    */
   public static final int DEVICE_LOADER_INFORMATION_MAX_LENGTH = 255;

   /**
    * A minimum of 0 allows empty boot information.
    */
   public static final int DEVICE_LOADER_INFORMATION_MIN_LENGTH = 0;

   /**
    * Default boot information when none is configured.
    */
   public static final String DEVICE_LOADER_INFORMATION_DEFAULT = "";

   /**
    * The name of the file within the active slot used to boot the load module
    */
   public static final String DEVICE_LOADER_NAME = "deviceLoaderName";

   /**
    * Upper length bound for deviceLoaderName. The same 80 limit is declared on Program, so keep
    * the two in step.
    */
   public static final int DEVICE_LOADER_NAME_MAX_LENGTH = 80;

   /**
    * A minimum of 0 allows an empty boot file name.
    */
   public static final int DEVICE_LOADER_NAME_MIN_LENGTH = 0;

   /**
    * Default boot file name when none is configured.
    */
   public static final String DEVICE_LOADER_NAME_DEFAULT = "";

   /**
    * It is used to group together all LoadModules belonging to one function 
    * At Upgrade, LoadModules with same funcId shall perform allowed seq restarts all at the same time.
    */
   public static final String FUNC_ID = "funcId";

   /**
    * User label for the LoadModule.
    * MinLength=0 
    * MaxLength=128 
    * Default value="".
    * 
    * @param coordinator coordinator.
    * @return a String.
    *            
    *            
    * @exception MoAccessException
    */
   public String getUserLabel(Coordinator coordinator) throws MoAccessException;

   /**
    * User label for the LoadModule.
    * MinLength=0 
    * MaxLength=128 
    * Default value="".
    * 
    * @param userLabel String value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

   /**
    * Product information of this LoadModule (read from the file during install).
    * 
    * @param coordinator coordinator.
    * @return a Struct.
    *            
    *            
    * @exception MoAccessException
    */
   public Struct getProductData(Coordinator coordinator) throws MoAccessException;

   /**
    * The full path to the file of the LoadModule on sytem controller.
    * 
    * @param coordinator coordinator.
    * @return a String.
    *            
    *            
    * @exception MoAccessException
    */
   public String getLoadModuleFilePath(Coordinator coordinator) throws MoAccessException;

   /**
    * Used software type. Values defined in EnumLoadModuleLoaderType.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getLoaderType(Coordinator coordinator) throws MoAccessException;

   /**
    * Used when loaderType = OTHER, to specify what loader is to be used.
    * Default value="".
    * 
    * @param coordinator coordinator.
    * @return a String.
    *            
    *            
    * @exception MoAccessException
    */
   public String getOtherLoaderName(Coordinator coordinator) throws MoAccessException;

   /**
    * Determines if an execution module should be pre-loaded (during installation).
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getPreLoad(Coordinator coordinator) throws MoAccessException;

   /**
    * Determines if an execution module should be pre-loaded (during installation).
    * 
    * @param preLoad int value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setPreLoad(int preLoad, Coordinator coordinator) throws MoAccessException;

   /**
    * Specifies the file format for the module. 
    * Can be used to for example specify that the file is .jar/.ear/.war
    * Default value="".
    * 
    * @param coordinator coordinator.
    * @return a String.
    *            
    *            
    * @exception MoAccessException
    */
   public String getFileFormat(Coordinator coordinator) throws MoAccessException;

   /**
    * Specifies the file format for the module. 
    * Can be used to for example specify that the file is .jar/.ear/.war
    * Default value="".
    * 
    * @param fileFormat String value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setFileFormat(String fileFormat, Coordinator coordinator) throws MoAccessException;

   /**
    * The load class of the module (routing keys) Values are defined in EnumLoadClass.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getOseProgramLoadClass(Coordinator coordinator) throws MoAccessException;

   /**
    * The mnemonic label of the reliable program that this module belongs to.
    * Default value="".
    * 
    * @param coordinator coordinator.
    * @return a String.
    *            
    *            
    * @exception MoAccessException
    */
   public String getReliableProgramLabel(Coordinator coordinator) throws MoAccessException;

   /**
    * is this LoadModule a directory
    * 
    * @param coordinator coordinator.
    * @return a boolean.
    *            
    *            
    * @exception MoAccessException
    */
   public boolean getIsDirectory(Coordinator coordinator) throws MoAccessException;

   /**
    * The size of the process pool for the module.
    * Default value=0.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getOseProgramPoolSize(Coordinator coordinator) throws MoAccessException;

   /**
    * The size of the process pool for the module.
    * Default value=0.
    * 
    * @param poolSize int value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setOseProgramPoolSize(int poolSize, Coordinator coordinator) throws MoAccessException;

   /**
    * The size of the heap for the module
    * Default value=0.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getOseProgramHeapSize(Coordinator coordinator) throws MoAccessException;

   /**
    * The size of the heap for the module
    * Default value=0.
    * 
    * @param heapSize int value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setOseProgramHeapSize(int heapSize, Coordinator coordinator) throws MoAccessException;

   /**
    * Indicates if this LoadModule must be singleton
    * Note: Must be if its reliable program is a singleton LPP. 
    * Default value=false.
    * 
    * @param coordinator coordinator.
    * @return a boolean.
    *            
    *            
    * @exception MoAccessException
    */
   public boolean getProgramMustBeSingleton(Coordinator coordinator) throws MoAccessException;

   /**
    * The name(s) of the module(s) that this module is connected to (linked with and part of the same OSE program).
    * 
    * @param coordinator coordinator.
    * @return a String[].
    *            
    *            
    * @exception MoAccessException
    */
   public String[] getMoppletEntries(Coordinator coordinator) throws MoAccessException;

   /**
    * Warning if deleted manually. Indicates if this LoadModule is reserved by an UpgradePackage.
    * 
    * @param coordinator coordinator.
    * @return a boolean.
    *            
    *            
    * @exception MoAccessException
    */
   public boolean getReservedByUpgradePackage(Coordinator coordinator) throws MoAccessException;

   /**
    * The installation state tells whether this LoadModule is installed.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getFileState(Coordinator coordinator) throws MoAccessException;

   /**
    * Boot information sent to the boot manager 
    * MinLength=0 
    * MaxLength=255 
    * Default value="".
    * 
    * @param coordinator coordinator.
    * @return a String.
    *            
    *            
    * @exception MoAccessException
    */
   public String getDeviceLoaderInformation(Coordinator coordinator) throws MoAccessException;

   /**
    * The name of the file within the active slot used to boot the load module
    * MinLength=0 
    * MaxLength=80 
    * Default value="".
    * 
    * @param coordinator coordinator.
    * @return a String.
    *            
    *            
    * @exception MoAccessException
    */
   public String getDeviceLoaderName(Coordinator coordinator) throws MoAccessException;

   /**
    * It is used to group together all LoadModules belonging to one function 
    * At Upgrade, LoadModules with same funcId shall perform allowed seq restarts all at the same time.
    * 
    * @param coordinator coordinator.
    * @return a String.
    *            
    *            
    * @exception MoAccessException
    */
   public String getFuncId(Coordinator coordinator) throws MoAccessException;

   /**
    * It is used to group together all LoadModules belonging to one function 
    * At Upgrade, LoadModules with same funcId shall perform allowed seq restarts all at the same time.
    * 
    * @param funcId String value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setFuncId(String funcId, Coordinator coordinator) throws MoAccessException;

}
