package se.elnolia.cello.upgradepackage.trace;

/**
 * This class contains the constants used by the trace functionality.
 * 
 */
 public class TraceConstants implements SU_TraceVersion
 {
   /**
    * Compile-time constants are inlined into the classes that use them. After changing any literal
    * here, every user must be recompiled.
    */
   public static final String SU_PRODUCT_NUMBER = "1729990";
   public static final String SU_VERSION_NOT_AVAILABLE_YET = "INIT";
   public static final String SU_PRODUCT_REVISION_NOT_FOUND = "---";
   public static final String SU_PRODUCT_NUMBER_NOT_FOUND = "----";

   // The suffix for the Java-file.
   public final static String JAVA_FILE_SUFFIX = "jar";

   // The name of the property key which is used for determining whether the
   // initialisation
   // was done in the target or in the target simulator.
   public static final String SU_SIM_PROPERTY_KEY = "SU_SIM";

   // The name of the property key which is used for determining on which OS
   // (Operating System) java was executed.
   public static final String JAVA_OS_NAME_KEY = "os.name";

   // The OS name of the target.
   public static final String TARGET_OS_NAME = "OSE Delta PowerPC";

   // The value of SU_SIM_PROPERTY_KEY which identifies the target simulator.
   public static final String SU_SIM_PROPERTY_VALUE = "yes";

   // The name of the generic log.
   public static final String SU_GENERIC_LOG_NAME = "SU_TraceLog";

  //== OutputMode attributes ==

  /**
   * Directs all messages to a file.
   * 
   */
  public static final int OUTPUT_TO_FILE = 0;

  /**
   * Direct all debug and trace messages to the serial port.
   * 
   */
  public static final int OUTPUT_TO_SERIAL_PORT = 1;

  /**
   * Directs all messages to TE Log.
   */
  public static final int OUTPUT_TO_TE_LOG = 2;
  
  /**
   * Writes data to the AVC database.
   */
  public static final int OUTPUT_AVC_ONLY = 10;
  
  /**
   * Writes data to a generic log.
   */
  public static final int OUTPUT_TO_GENERIC_LOG = 11;

  /**
   * The maximum number of characters that is printed per Trace Log when
   * printed to the serial port.
   * 
   */
  public static final int MAX_NUMBER_OF_CHARACTERS_TO_SERIAL_OUT = 200;

  //== TypeOfStorage attributes ==

  public static final int TYPE_OF_STORAGE_NON_PERSISTENT = 0;
  public static final int TYPE_OF_STORAGE_DATABASE = 1;
  public static final int TYPE_OF_STORAGE_FILE = 2;

  //== SendLogsAsNotification attributes ==

  public static final int SEND_LOGS_DISABLED = 0;
  public static final int SEND_LOGS_ENABLED_WITH_LIMITATIONS = 1;
  public static final int SEND_LOGS_FULLY_ENABLED = 2;

  //== TraceNoDebug attributes ==

  /**
   * The TraceNoDebug functionality is disabled.
   */
  public static final int NO_DEBUG_INACTIVE = 0;

  /**
   * The TraceNoDebug functionality is enabled.
   */
  public static final int NO_DEBUG_ACTIVE = 1;

  //== FlushInterval attributes ==

  /**
   * The default value of the flush interval for the trace. Can be used when
   * the interval is not specified.
   */
  public static final int DEFAULT_FLUSH_INTERVAL = 1;

  /**
   * Lies within FILE_SIZE_MIN_VALUE..FILE_SIZE_MAX_VALUE, so checkFileSize accepts it.
   */
  public static final int DEFAULT_TRACE_FILE_SIZE = 2000;
  // OutputMode = 0 = OUTPUT_TO_FILE
  public static final int DEFAULT_OUTPUT_MODE = OUTPUT_TO_FILE;

  /**
   * Equals LEVEL_MIN_VALUE, the lowest level checkLevel accepts.
   */
  public static final int DEFAULT_TRACE_LEVEL = 2;
  public static final int DEFAULT_TYPE_OF_STORAGE = TYPE_OF_STORAGE_NON_PERSISTENT;

  public static final int DEFAULT_SEND_LOGS_AS_NOTIFICATION = SEND_LOGS_DISABLED;
  
  // Paths, file names and prop file names.
  public static final String DEFAULT_TRACE_PATH_NAME = TraceProperties.getRootDirectoryPath() + "systemfiles/cello/cma/su/trace/";
  /**
   * Built from the full default path, so it follows whatever the root directory path returned at
   * class initialisation.
   */
  public static final String DEFAULT_SU_SIM_TRACE_PATH_NAME = "/tmp/susim/node/" + DEFAULT_TRACE_PATH_NAME;
  public static final String DEFAULT_SIM_TRACE_PATH_NAME = "/host/";
  public static final String DEFAULT_TRACE_FILE_NAME = "Trace.log";
  public static final String DEFAULT_PROP_PATH_NAME = TraceProperties.getRootDirectoryPath() + "systemfiles/cello/cma/su/prop/";
  public static final String DEFAULT_SU_SIM_PROP_PATH_NAME = "/tmp/susim/node/" + DEFAULT_PROP_PATH_NAME;  //  host prop path name
  public static final String DEFAULT_SIM_PROP_PATH_NAME = "/host/";
  public static final String DEFAULT_OLD_TRACE_PROP_FILE_NAME = "Trace_01.prop";
  public static final String DEFAULT_NEW_TRACE_PROP_FILE_NAME = "Trace_02.prop";

  /**
   * Shared "no value" marker. checkOutputModeSU accepts it, and checkNoDebug's range also includes
   * -1.
   */
  public static final int NOT_USED = -1;

  /* Maximum number of elements in the Trace Attribute activeFunctions */
  public static final int MAX_NUMBER_OF_ACTIVE_FUNCTIONS = 4;

  /* This determines the range of a particular element in the Trace Attribute activeFunctions */
  public static final int ACTIVE_FUNCTIONS_MIN_VALUE = 0;

  /* This determines the range of a particular element in the Trace Attribute activeFunctions */
  public static final int ACTIVE_FUNCTIONS_MAX_VALUE = 22;

  /* This determines the range (higher value is more detailed trace) of the Trace Attribute level */
  public static final int LEVEL_MIN_VALUE = 2;

  /* This determines the range (higher value is more detailed trace) of the Trace Attribute level */
  public static final int LEVEL_MAX_VALUE = 99;

  /* This determines the range of the Trace Attribute fileSize */
  public static final int FILE_SIZE_MIN_VALUE = 1;
  public static final int FILE_SIZE_MAX_VALUE = 1000000;

  /** This determines the range of the Trace Attribute flushInterval. */
  public static final int FLUSH_INTERVAL_MIN_VALUE = 1;
  public static final int FLUSH_INTERVAL_MAX_VALUE = 1000000;

  /* This determines the range of the Trace Attribute noDebug */
  public static final int NO_DEBUG_MIN_VALUE = -1;
  public static final int NO_DEBUG_MAX_VALUE = 1;

  // String to use correspond to the int "OUTPUT_TO_FILE".
  public static final String OUTPUT_FILE_PROP_FILE_VALUE = "File";
  // String to use correspond to the int "OUTPUT_TO_SERIAL_PORT".
  public static final String OUTPUT_SERIAL_PORT_PROP_FILE_VALUE = "SerialPort";
  // String to use correspond to the int "OUTPUT_TO_TE_LOG".
  public static final String OUTPUT_TE_LOG_PROP_FILE_VALUE = "TeLog";

  // Activation/deactivation of single methods: start, return, low and high.
  public static final int SU_METHOD_ENTER = 20; // SU entry methods
  public static final int SU_METHOD_RETURN = 21; // SU exit methods
  public static final int SU_METHOD_LOW = 22; // SU methods for light traces
  public static final int SU_METHOD_HIGH = 23; // SU methods for heavy traces

  public static final int SUMROI_SIGNAL_SEND = 30;
  public static final int SUMROI_SIGNAL_RECEIVED = 31;

  // Priority constant.
  public static final int SU_AUTO_TEST_PRIO = 40;

} // end class TraceConstants
