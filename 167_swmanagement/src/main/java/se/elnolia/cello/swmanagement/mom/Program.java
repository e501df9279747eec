package se.elnolia.cello.swmanagement.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Accessors and the restart action for one Program managed object. heapSize and poolSize, when
 * set, override oseProgramHeapSize and oseProgramPoolSize of the LoadModule. startState holds
 * EnumStartState values: DISABLED is 0 and ENABLED is 1. The loader type, program instances,
 * operational state and device loader fields are read-only here. programInstances entries are
 * programInstance structs that can be built with StructProgramInstance.createStruct.
 */
public interface Program
{

   /**
    * Type name under which Program objects are registered and looked up.
    */
   public static final String TYPE_NAME = "Program";

   /**
    * Name of the naming attribute that identifies a Program instance.
    */
   public static final String PROGRAM_ID = "ProgramId";

   /**
    * User label for the Program
    */
   public static final String USER_LABEL = "userLabel";

   /**
    * Upper length bound for userLabel, matching the 128 limit of the other software MOs in this
    * package.
    */
   public static final int USER_LABEL_MAX_LENGTH = 128;

   /**
    * A minimum of 0 means an empty label is a legal value.
    */
   public static final int USER_LABEL_MIN_LENGTH = 0;

   /**
    * Default label when none is set.
    */
   public static final String USER_LABEL_DEFAULT = "";

   /**
    * The LoadModule that contains the definition of the Program
    * User ordered list 
    * Shall only contain LoadModule MOs with reliableProgram not empty. 
    * The first  LoadModule MO in the list is the main module of the Program.
    */
   public static final String LOAD_MODULE = "loadModule";

   /**
    * Operational state
    */
   public static final String OPERATIONAL_STATE = "operationalState";

   /**
    * Program control
    */
   public static final String START_STATE = "startState";

   /**
    * Defines the program heap, overrides the LoadModule:oseProgramHeapSize parameter.
    */
   public static final String HEAP_SIZE = "heapSize";

   /**
    * Default program heap size.
    */
   public static final int HEAP_SIZE_DEFAULT = 0;

   /**
    * Defines the program pool, overrides the LoadModule: oseProgramPoolSize parameter.
    */
   public static final String POOL_SIZE = "poolSize";

   /**
    * Default program pool size.
    */
   public static final int POOL_SIZE_DEFAULT = 0;

   /**
    * Defines the time for an OSE specific timer used at restart of the program.
    */
   public static final String RESTART_TIMER = "restartTimer";

   /**
    * Lowest value accepted for restartTimer. Negative values other than -1 fall outside the
    * declared range.
    */
   public static final int RESTART_TIMER_MIN = -1;

   /**
    * Value restartTimer takes when not configured.
    */
   public static final int RESTART_TIMER_DEFAULT = 60;

   /**
    * The maximum number of restarts allowed for this Program, before automatic restart is disabled.
    * -1 is unlimited.
    */
   public static final String RESTART_COUNTER_LIMIT = "restartCounterLimit";

   /**
    * -1 is the lowest allowed value and, per the attribute description, means no limit on
    * restarts.
    */
   public static final int RESTART_COUNTER_LIMIT_MIN = -1;

   /**
    * With the default of 3, automatic restart is disabled after the third restart. Raising it
    * allows more attempts; setting -1 removes the limit.
    */
   public static final int RESTART_COUNTER_LIMIT_DEFAULT = 3;

   /**
    * Defines how to restart the program
    */
   public static final String PROGRAM_INSTANCES = "programInstances";

   /**
    * Defines the loader type
    */
   public static final String LOADER_TYPE = "loaderType";

   /**
    * Boot information sent to the boot manager 
    */
   public static final String DEVICE_LOADER_INFORMATION = "deviceLoaderInformation";

   /**
    * Upper length bound for deviceLoaderInformation. This matches the LoadModule limit, so values
    * copied between the two fit.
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
    * Upper length bound for deviceLoaderName. This matches the LoadModule limit, so values copied
    * between the two fit.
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
    * User label for the Program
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
    * User label for the Program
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
    * The LoadModule that contains the definition of the Program
    * User ordered list 
    * Shall only contain LoadModule MOs with reliableProgram not empty. 
    * The first  LoadModule MO in the list is the main module of the Program.
    * 
    * @param coordinator coordinator.
    * @return a MO.
    *            
    *            
    * @exception MoAccessException
    */
   public ManagedObject getLoadModule(Coordinator coordinator) throws MoAccessException;

   /**
    * Operational state
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getOperationalState(Coordinator coordinator) throws MoAccessException;

   /**
    * Program control
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getStartState(Coordinator coordinator) throws MoAccessException;

   /**
    * Program control
    * 
    * @param startState int value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setStartState(int startState, Coordinator coordinator) throws MoAccessException;

   /**
    * Defines the program heap, overrides the LoadModule:oseProgramHeapSize parameter.
    * Default value=0.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getHeapSize(Coordinator coordinator) throws MoAccessException;

   /**
    * Defines the program heap, overrides the LoadModule:oseProgramHeapSize parameter.
    * Default value=0.
    * 
    * @param heapSize int value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setHeapSize(int heapSize, Coordinator coordinator) throws MoAccessException;

   /**
    * Defines the program pool, overrides the LoadModule: oseProgramPoolSize parameter.
    * Default value=0.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getPoolSize(Coordinator coordinator) throws MoAccessException;

   /**
    * Defines the program pool, overrides the LoadModule: oseProgramPoolSize parameter.
    * Default value=0.
    * 
    * @param poolSize int value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setPoolSize(int poolSize, Coordinator coordinator) throws MoAccessException;

   /**
    * Defines the time for an OSE specific timer used at restart of the program.
    * MinValue=-1 
    * Default value=60.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getRestartTimer(Coordinator coordinator) throws MoAccessException;

   /**
    * Defines the time for an OSE specific timer used at restart of the program.
    * MinValue=-1 
    * Default value=60.
    * 
    * @param restartTimer int value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setRestartTimer(int restartTimer, Coordinator coordinator) throws MoAccessException;

   /**
    * The maximum number of restarts allowed for this Program, before automatic restart is disabled.
    * -1 is unlimited.
    * MinValue=-1 
    * Default value=3.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getRestartCounterLimit(Coordinator coordinator) throws MoAccessException;

   /**
    * The maximum number of restarts allowed for this Program, before automatic restart is disabled.
    * -1 is unlimited.
    * MinValue=-1 
    * Default value=3.
    * 
    * @param restartCounterLimit int value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setRestartCounterLimit(int restartCounterLimit, Coordinator coordinator) throws MoAccessException;

   /**
    * Defines how to restart the program
    * 
    * @param coordinator coordinator.
    * @return a Struct[].
    *            
    *            
    * @exception MoAccessException
    */
   public Struct[] getProgramInstances(Coordinator coordinator) throws MoAccessException;

   /**
    * Defines the loader type
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getLoaderType(Coordinator coordinator) throws MoAccessException;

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
    * Restart action for this Program, run within the caller's transaction. Failure is reported as
    * MoAccessException.
    */
   public void actionRestart(Coordinator coordinator) throws MoAccessException;

}
