package se.elnolia.cello.upgradepackage.trace;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.property.PropertyChangeSupport;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingTracePropertyName;

/**
 * This class is used for logging. It can be used for logging SU states and to
 * handle debug, info, warning and error outputs. Registered listeners can be
 * notified of the outputs through property change events.
 * <p>
 * A call to {@link #valid(Class, int)} stores the validated class and
 * priority, which are then used by the debug methods that take no class
 * argument.
 * <p>
 * Example:<br>
 * if (Trace.valid(myClass, 5)) {<br>
 * Trace.debug("func", "aHashMap: " + aHashMap);<br>
 * }<br>
 */
public class Trace {

  /**
   * Priority level for SU auto test debug output.
   */
  public static final int SU_AUTO_TEST_PRIO = 40;

  /** The only instance representation of the TraceOutputHandler class. */
  private static TraceOutputHandler myTraceOutputHandler = null;

  /**
   * The only instance representation of the TraceInformationHandler class.
   */
  private static TraceInformationHandler myTraceInformationHandler = null;

  /**
   * The name of the classes for which no property change shall be fired even
   * if there are registered listeners on it.
   */
  private static String[] myFilterPropertyChangeClasses = { "ProgressInformationHandler" };

  /**
   * This <code>Class</code> variable is set by valid and used when a debug
   * message is printed without a given class.
   */
  private static Class myValidatedClass = Object.class;

  /**
   * This priority is set by valid and used when a debug message is printed
   * without a given priority.
   */
  private static int myValidatedPriorityLevel = Integer.MAX_VALUE;

  /**
   * Indicator that is set to true if the SuSim environment is detected and
   * the SUSimAutoTest trace related code shall be executed.
   */
  private static boolean myIsInSuSimEnvironment = false;

  /**
   * This attribute sets the trace log text event time string with following
   * format
   * 
   * <pre>
   *  Example: Date:	2000-04-30, Time: 15:43:30.234
   * </pre>
   * 
   */
  private static SimpleDateFormat myTraceLogTextTimeStringFormatter = new SimpleDateFormat(
      "'Date:'\tyyyy-MM-dd', Time:' H:mm:ss.SSS", Locale.getDefault());

  /** PropertyChangeSupport object for the Trace class. */
  private static PropertyChangeSupport myPropertyChangeSupport = new PropertyChangeSupport(
      Trace.class);

  /**
   * Initiates the Trace class by getting an instance of the
   * TraceInformationHandler and the TraceOutputHandler.
   */
  static {

    /*
     * Check if we are in SUSim environment. If so, the
     * SU Auto Tests might need to execute some trace specific code.
     */
    Properties handle = new Properties(System.getProperties());
    String testEnvironmentSuSim = handle.getProperty("SU_SIM");
    // Only the exact, case-sensitive value "yes" turns on SU auto test logging; a missing property
    // or "YES" leaves it off. The Properties wrapper has the system properties as defaults, so
    // getProperty falls through to them.
    if ((testEnvironmentSuSim != null) && testEnvironmentSuSim.equals("yes")) {
      myIsInSuSimEnvironment = true;
    }

    try {
      // Each handler is fetched in its own try. A failure to get one still lets the other be
      // fetched and lets the class finish initializing. A failed lookup leaves the field null, and
      // later calls then end in their own catch blocks.
      myTraceInformationHandler = TraceInformationHandler.instance();
    }
    catch (Throwable aThrowable) {
      TraceOutputHandler.errorMessageLog(Trace.class,
          "Trace initialize", "Throwable caught when trying to get instance "
              + "of TraceInformationHandler.", aThrowable);
    }
    try {
      myTraceOutputHandler = TraceOutputHandler.instance();
    }
    catch (Throwable aThrowable) {
      TraceOutputHandler.errorMessageLog(Trace.class,
          "Trace initialize", "Throwable caught when trying to get instance of "
              + "TraceOutputHandler.", aThrowable);
    }
    try {
      // Throws NullPointerException if the information handler lookup above failed. That is caught
      // and logged like the other steps.
      myTraceInformationHandler.logTheTraceProperties("Trace initialize.");
    }
    catch (Throwable aThrowable) {
      TraceOutputHandler.errorMessageLog(Trace.class,
          "Trace initialize", "Throwable caught when trying to log the trace "
              + "properties.", aThrowable);
    }
  } // END of static init.

  /**
   * This method will test if it shall be an output of a debug message or not
   * by using the input arguments. The result will then be used when the
   * method Trace.debug is used, Trace.debug(...).
   * 
   * @param aClass
   *            is the class where the Trace.valid is called from.
   * 
   * @param aPriority
   *            is the priority that specifies how high the message will be
   *            prioritized.
   * 
   * @return a boolean which tells if the following use of the method
   *         Trace.debug... shall lead to an output of a message or not.
   * 
   * @see #debug(java.lang.String)
   */
  public static boolean valid(Class aClass, int aPriority) {
    // A null handler (its lookup failed during static init) or any other failure lands in the
    // catch below. It logs an info line and returns false, so callers never get an exception from
    // this method.
    try { // to catch any NullPointerExceptions
      // When an SU level set is configured, only priorities in that set pass, and both the trace
      // level and the floor of 3 are ignored. For example, a set {1, 40} lets priority 1 through.
      // With an empty set, a priority passes only in the range 3..getLevel(), so level 10 accepts
      // 3 to 10 and rejects 2 and 11.
      if (!myTraceInformationHandler.getLevelsSU().isEmpty()) {
        if (myTraceInformationHandler.getLevelsSU().contains(
            new Integer(aPriority)) != true) {
          return false;
        }
      }
      else if ((aPriority > myTraceInformationHandler.getLevel())
          || (aPriority < 3)) {
        return false;
      }
      if (!isClassNameToBeLogged(getClassName(aClass))) {
        return false;
      }

      // Put input priority and class in global variables, to be used
      // from debug methods
      myValidatedPriorityLevel = aPriority;
      // These statics are written without locking and read later by the debug(...) overloads that
      // take no class. A later call to valid that returns false leaves them unchanged. A debug
      // call that doesn't follow a true valid therefore uses the last class and priority that
      // passed, or Object and Integer.MAX_VALUE if none ever did.
      myValidatedClass = aClass;

      return true;
    }
    catch (Throwable aThrowable) {
      TraceOutputHandler.infoMessageLog(Trace.class,
          "valid(Class aClass, int aPriority)",
          "Throwable caught, SU trace log might have been lost. Throwable: "
              + aThrowable);
      return false;
    }
  }

  /**
   * This method will test if we shall print a debug message or not by using
   * the input arguments, without storing the validated class and priority.
   * 
   * @param aClass
   *            is the class where the Trace.debug is called from.
   * 
   * @param aPriority
   *            is the priority that specifies how high the message will be
   *            prioritized.
   * 
   * @return a boolean which tells if the debug message shall be output or
   *         not.
   * 
   * @see #debug(java.lang.Class, int, java.lang.String)
   */
  private static boolean validate(Class aClass, int aPriority) {
    try { // to catch any NullPointerExceptions
      if (!myTraceInformationHandler.getLevelsSU().isEmpty()) {
        if (myTraceInformationHandler.getLevelsSU().contains(
            new Integer(aPriority)) != true) {
          return false;
        }
      }
      else if ((aPriority > myTraceInformationHandler.getLevel())
          || (aPriority < 3)) {
        return false;
      }
      // Same level and class rules as valid, but returns without storing anything.
      return isClassNameToBeLogged(getClassName(aClass));
    }
    catch (Throwable aThrowable) {
      TraceOutputHandler.infoMessageLog(Trace.class,
          "valid(Class aClass, int aPriority)",
          "Throwable caught, SU trace log might have been lost. Throwable: "
              + aThrowable);
      return false;
    }
  }

  /**
   * Add a property change listener to the chosen property.
   * 
   * @param aNotifyingTracePropertyName
   *            is the property that will be listened to.
   * @param aPropertyChangeListener
   *            is the object that will be notified when the changing of the
   *            property value takes place.
   */
  public static void addPropertyChangeListener(
      NotifyingTracePropertyName aNotifyingTracePropertyName,
      PropertyChangeListener aPropertyChangeListener) {
    try {
      // A null property name or any other failure is logged as info and swallowed, and the
      // listener is then not registered.
      myPropertyChangeSupport.addPropertyChangeListener(
          aNotifyingTracePropertyName.getValue(), aPropertyChangeListener);
    }
    catch (Throwable aThrowable) {
      TraceOutputHandler.infoMessageLog(Trace.class,
          "addPropertyChangeListener("
              + "NotifyingTracePropertyName aNotifyingTracePropertyName, "
              + "PropertyChangeListener aPropertyChangeListener)",
          "aNotifyingTracePropertyName: " + aNotifyingTracePropertyName
              + "\n\taPropertyChangeListener: " + aPropertyChangeListener
              + "\n\tThrowable caught: " + aThrowable);
    }
  }

  /**
   * Remove the property change listener from the chosen property.
   * 
   * @param aNotifyingTracePropertyName
   *            is the property that will not be listened to anymore.
   * @param aPropertyChangeListener
   *            is the object that will not be notified anymore when the
   *            changing of the property value takes place.
   */
  public static void removePropertyChangeListener(
      NotifyingTracePropertyName aNotifyingTracePropertyName,
      PropertyChangeListener aPropertyChangeListener) {
    try {
      // As in addPropertyChangeListener, a failure is logged as info and swallowed, and the
      // listener then stays registered.
      myPropertyChangeSupport.removePropertyChangeListener(
          aNotifyingTracePropertyName.getValue(), aPropertyChangeListener);
    }
    catch (Throwable aThrowable) {
      TraceOutputHandler.infoMessageLog(Trace.class,
          "removePropertyChangeListener("
              + "NotifyingTracePropertyName aNotifyingTracePropertyName, "
              + "PropertyChangeListener aPropertyChangeListener)",
          "aNotifyingTracePropertyName: " + aNotifyingTracePropertyName
              + "\n\taPropertyChangeListener: " + aPropertyChangeListener
              + "\n\tThrowable caught: " + aThrowable);
    }
  }

  /**
   * Flushes the buffered trace output to the trace file.
   */
  public static void flushToTraceFile() {
    // This method has no catch, unlike the other public methods. A failure, such as a null handler
    // after a failed static init, reaches the caller.
    myTraceInformationHandler.flushToTraceFile();
  }

  /**
   * This method logs only in an environment where the SUSimAutoTest is used.
   * See method suTestLog(Class aClass, String aMethod, String aMessage,
   * boolean aPropertyChangeIndicationIsAllowed).
   * 
   * @param aClass
   *            is the class where the log is made from.
   * @param aMethod
   *            is the method which makes the log.
   * @param aMessage
   *            is the message to log.
   */
  public static void suTestLog(Class aClass, String aMethod, String aMessage) {
    suTestLog(aClass, aMethod, aMessage, true);
  }

  /**
   * This method logs only in an environment where the SUSimAutoTest is used.
   * If the SUSimAutoTest environment NOT is identified, this method will not
   * do anything.
   * 
   * @param aClass
   *            is the class where the log is made from.
   * @param aMethod
   *            is the method which makes the log.
   * @param aMessage
   *            is the message to log.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent forward.
   */
  public static void suTestLog(Class aClass, String aMethod, String aMessage,
      boolean aPropertyChangeIndicationIsAllowed) {
    // Outside the SUSim environment the call does nothing, and no listener event is sent either.
    if (myIsInSuSimEnvironment) {
      handleLog(aClass, getClassName(aClass), aMethod, aMessage, 0,
          aPropertyChangeIndicationIsAllowed);
    }
  }

  /**
   * This method does a level 0 log.
   * 
   * @param aClass
   *            is the class where the log is made from.
   * @param aMethod
   *            is the method which makes the log.
   * @param aMessage
   *            is the message to log.
   */
  public static void log1(Class aClass, String aMethod, String aMessage) {
    // Level 0 always passes validFunctionLog, so this is written whenever info and log output are
    // not disabled, in or out of SUSim.
    handleLog(aClass, getClassName(aClass), aMethod, aMessage, 0, true);
  }

  /**
   * This method does a level 0 log, also when no SUSimAutoTest environment
   * is identified.
   * 
   * @param aClass
   *            is the class where the log is made from.
   * @param aMethod
   *            is the method which makes the log.
   * @param aMessage
   *            is the message to log.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent forward.
   */
  public static void log1(Class aClass, String aMethod, String aMessage,
      boolean aPropertyChangeIndicationIsAllowed) {
    handleLog(aClass, getClassName(aClass), aMethod, aMessage, 0,
        aPropertyChangeIndicationIsAllowed);
  }

  /**
   * This method does a level 1 log.
   * 
   * @param aClass
   *            is the class where the log is made from.
   * @param aMethod
   *            is the method which makes the log.
   * @param aMessage
   *            is the message to log.
   */
  public static void log2(Class aClass, String aMethod, String aMessage) {
    // Written only if the trace level is at least 1.
    handleLog(aClass, getClassName(aClass), aMethod, aMessage, 1, true);
  }

  /**
   * This method does a level 1 log, which is only output if the trace level
   * is at least 1.
   * 
   * @param aClass
   *            is the class where the log is made from.
   * @param aMethod
   *            is the method which makes the log.
   * @param aMessage
   *            is the message to log.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  public static void log2(Class aClass, String aMethod, String aMessage,
      boolean aPropertyChangeIndicationIsAllowed) {
    handleLog(aClass, getClassName(aClass), aMethod, aMessage, 1,
        aPropertyChangeIndicationIsAllowed);
  }

  /**
   * Method used to print a debug message to the trace file. It uses the class
   * and priority set by the last successful call to valid. Property change
   * indication is allowed.
   * 
   * @param aMethod
   *            is the name of the method making the debug message output.
   */
  public static void debug(String aMethod) {
    // Uses the class and priority from the last valid call that returned true. No level or class
    // check is repeated; handleDebug applies only the method filter and noDebug.
    handleDebug(myValidatedClass, aMethod, "", myValidatedPriorityLevel, true);
  }

  /**
   * Method used to print a debug message to the trace file. It uses the class
   * and priority set by the last successful call to valid.
   * 
   * @param aMethod
   *            is the name of the method making the debug message output.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  public static void debug(String aMethod,
      boolean aPropertyChangeIndicationIsAllowed) {
    handleDebug(myValidatedClass, aMethod, "", myValidatedPriorityLevel,
        aPropertyChangeIndicationIsAllowed);
  }

  /**
   * Method used to print a debug message to the trace file. It uses the class
   * and priority set by the last successful call to valid. Property change
   * indication is allowed.
   * 
   * @param aMethod
   *            is the name of the method making the debug message output.
   * @param aMessage
   *            is the message that will be printed right after the Date, Time,
   *            Trace, Line, Class and Method line.
   */
  public static void debug(String aMethod, String aMessage) {
    handleDebug(myValidatedClass, aMethod, aMessage, myValidatedPriorityLevel,
        true);
  }

  /**
   * Method used to print a debug message to the trace file. It uses the class
   * and priority set by the last successful call to valid.
   * 
   * @param aMethod
   *            is the name of the method making the debug message output.
   * @param aMessage
   *            is the message that will be printed right after the Date, Time,
   *            Trace, Line, Class and Method line.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  public static void debug(String aMethod, String aMessage,
      boolean aPropertyChangeIndicationIsAllowed) {
    handleDebug(myValidatedClass, aMethod, aMessage, myValidatedPriorityLevel,
        aPropertyChangeIndicationIsAllowed);
  }

  /**
   * This method is used to print a debug message to the trace file. The
   * debug message is written only if the message priority is lower or equal to
   * the trace property. If the message priority is lower or equal to 2 the
   * debug message will not be printed.
   * 
   * @param aClass
   *            is the class making the debug message output.
   * @param aPriority
   *            is the priority that specifies how high the message will be
   *            prioritized.
   * @param aMethod
   *            is the name of the method making the debug message output.
   */
  public static void debug(Class aClass, int aPriority, String aMethod) {

    // Unlike valid, validate leaves the stored class and priority untouched. These overloads
    // therefore don't change what the debug(...) calls without a class use.
    if (validate(aClass, aPriority)) {
      handleDebug(aClass, aMethod, "", aPriority, true);
    }
  }

  /**
   * This method is used to print a debug message to the trace file. The
   * debug message is written only if the message priority is lower or equal to
   * the trace property. If the message priority is lower or equal to 2 the
   * debug message will not be printed.
   * 
   * @param aClass
   *            is the class making the debug message output.
   * @param aPriority
   *            is the priority that specifies how high the message will be
   *            prioritized.
   * @param aMethod
   *            is the name of the method making the debug message output.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  public static void debug(Class aClass, int aPriority, String aMethod,
      boolean aPropertyChangeIndicationIsAllowed) {

    if (validate(aClass, aPriority)) {
      handleDebug(aClass, aMethod, "", aPriority,
          aPropertyChangeIndicationIsAllowed);
    }
  }

  /**
   * This method is used to print a debug message to the trace file. The
   * debug message is written only if the message priority is lower or equal to
   * the trace property. If the message priority is lower or equal to 2 the
   * debug message will not be printed.
   * 
   * @param aClass
   *            is the class making the debug message output.
   * @param aPriority
   *            is the priority that specifies how high the message will be
   *            prioritized.
   * @param aMethod
   *            is the name of the method making the debug message output.
   * @param aMessage
   *            is the message that will be printed right after the Date, Time,
   *            Trace, Line, Class and Method line.
   */
  public static void debug(Class aClass, int aPriority, String aMethod,
      String aMessage) {

    if (validate(aClass, aPriority)) {
      handleDebug(aClass, aMethod, aMessage, aPriority, true);
    }
  }

  /**
   * This method is used to print a debug message to the trace file. The
   * debug message is written only if the message priority is lower or equal to
   * the trace property. If the message priority is lower or equal to 2 the
   * debug message will not be printed.
   * 
   * @param aClass
   *            is the class making the debug message output.
   * @param aPriority
   *            is the priority that specifies how high the message will be
   *            prioritized.
   * @param aMethod
   *            is the name of the method making the debug message output.
   * @param aMessage
   *            is the message that will be printed right after the Date, Time,
   *            Trace, Line, Class and Method line.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  public static void debug(Class aClass, int aPriority, String aMethod,
      String aMessage, boolean aPropertyChangeIndicationIsAllowed) {

    if (validate(aClass, aPriority)) {
      handleDebug(aClass, aMethod, aMessage, aPriority,
          aPropertyChangeIndicationIsAllowed);
    }
  }

  /**
   * This method prints an info message to the trace output.
   * 
   * @param aClass
   *            is the class making the info message output.
   * @param aMethod
   *            is the name of the method making the info message output.
   * @param aMessage
   *            is the message that will be printed right after the Date, Time,
   *            Trace, Line, Class and Method line.
   */
  public static void info(Class aClass, String aMethod, String aMessage) {
    handleInfo(aClass, aMethod, aMessage, true);
  }

  /**
   * This method prints an info message to the trace output.
   * 
   * @param aClass
   *            is the class making the info message output.
   * @param aMethod
   *            is the name of the method making the info message output.
   * @param aMessage
   *            is the message that will be printed right after the Date, Time,
   *            Trace, Line, Class and Method line.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  public static void info(Class aClass, String aMethod, String aMessage,
      boolean aPropertyChangeIndicationIsAllowed) {
    handleInfo(aClass, aMethod, aMessage, aPropertyChangeIndicationIsAllowed);
  }

  /**
   * This method prints a warning to the trace output.
   * 
   * @param aClass
   *            is the class making the warning output.
   * @param aMethod
   *            is the name of the method making the warning output.
   * @param aMessage
   *            is the message that will be printed right after the Date, Time,
   *            Trace, Line, Class and Method line.
   */
  public static void warning(Class aClass, String aMethod, String aMessage) {
    handleWarning(aClass, aMethod, aMessage, true);
  }

  /**
   * This method prints a warning to the trace output.
   * 
   * @param aClass
   *            is the class making the warning output.
   * @param aMethod
   *            is the name of the method making the warning output.
   * @param aMessage
   *            is the message that will be printed right after the Date, Time,
   *            Trace, Line, Class and Method line.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  public static void warning(Class aClass, String aMethod, String aMessage,
      boolean aPropertyChangeIndicationIsAllowed) {
    handleWarning(aClass, aMethod, aMessage, aPropertyChangeIndicationIsAllowed);
  }

  /**
   * This method prints an error to the trace output.
   * 
   * @param aClass
   *            is the class making the error output.
   * @param aMethod
   *            is the name of the method making the error output.
   * @param aMessage
   *            is the message that will be printed right after the Date, Time,
   *            Trace, Line, Class and Method line.
   */
  public static void error(Class aClass, String aMethod, String aMessage) {
    handleError(aClass, aMethod, aMessage, null, true);
  }

  /**
   * This method prints an error to the trace output.
   * 
   * @param aClass
   *            is the class making the error output.
   * @param aMethod
   *            is the name of the method making the error output.
   * @param aMessage
   *            is the message that will be printed right after the Date, Time,
   *            Trace, Line, Class and Method line.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  public static void error(Class aClass, String aMethod, String aMessage,
      boolean aPropertyChangeIndicationIsAllowed) {
    handleError(aClass, aMethod, aMessage, null,
        aPropertyChangeIndicationIsAllowed);
  }

  /**
   * Prints an error to the trace output with the specified message and
   * throwable.
   * 
   * @param aClass
   *            is the class making the error output.
   * @param aMethod
   *            is the name of the method making the error output.
   * @param aMessage
   *            is the message that will be concatenated to the Date, Time,
   *            Trace, Line, Class and Method line.
   * @param aThrowable
   *            is the throwable to output. May be null.
   */
  public static void error(Class aClass, String aMethod, String aMessage,
      Throwable aThrowable) {
    handleError(aClass, aMethod, aMessage, aThrowable, true);
  }

  /**
   * Prints an error to the trace output with the specified message and
   * throwable.
   * 
   * @param aClass
   *            is the class making the error output.
   * @param aMethod
   *            is the name of the method making the error output.
   * @param aMessage
   *            is the message that will be concatenated to the Date, Time,
   *            Trace, Line, Class and Method line.
   * @param aThrowable
   *            is the throwable to output. May be null.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  public static void error(Class aClass, String aMethod, String aMessage,
      Throwable aThrowable, boolean aPropertyChangeIndicationIsAllowed) {
    handleError(aClass, aMethod, aMessage, aThrowable,
        aPropertyChangeIndicationIsAllowed);
  }

  /**
   * The synchronized handler method, see Trace.debug(...)
   * 
   * @param aClass
   *            is the class making the debug message output.
   * @param aMethod
   *            is the name of the method making the debug message output.
   * @param aMessage
   *            is the message that will be printed right after the Date, Time,
   *            Trace, Line, Class and Method line.
   * @param aPriority
   *            is the priority of the debug message.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  private synchronized static void handleDebug(Class aClass, String aMethod,
      String aMessage, int aPriority,
      boolean aPropertyChangeIndicationIsAllowed) {
    try { // to catch any NullPointerExceptions
      String classname = getClassName(aClass);

      // A null method or message is logged as an error and replaced by "NULL" rather than
      // rejected, so the message is still traced.
      if (aMethod == null) {
        TraceOutputHandler.errorMessageLog(
            Trace.class,
            "handleDebug(Class aClass, String aMethod, String aMessage, int "
                + "aPriority, boolean aPropertyChangeIndicationIsAllowed)",
            "String aMethod is null, not allowed. Changing value to "
                + "'NULL'. The calling class: " + classname);
        aMethod = "NULL";
      }
      if (aMessage == null) {
        TraceOutputHandler.errorMessageLog(
            Trace.class,
            "handleDebug(Class aClass, String aMethod, String aMessage, int "
                + "aPriority, boolean aPropertyChangeIndicationIsAllowed)",
            "String aMessage is null, not allowed. Changing value to "
                + "'NULL'. The calling class: " + classname);
        aMessage = "NULL";
      }

      // Check if method and class is OK to be logged.
      // if not, then just return
      if (!myTraceInformationHandler.isMethodSU_ToBeLogged(classname, aMethod)) {
        return;
      }
      
      // The time stamp is taken only after the method filter, so filtered calls never format a
      // date.
      String traceDateTime = createTraceLogTextTimeStamp();
      String suVersionString = myTraceInformationHandler.getSU_VersionString();
      // Listeners are notified before the noDebug check. They therefore still receive debug events
      // when writing debug output is switched off. The method filter above applies to both the
      // event and the output.
      if (propertyChangeShallBeFired(NotifyingTracePropertyName.Debug,
          classname, aPropertyChangeIndicationIsAllowed)) {
        // The debug event carries no SU version string, unlike the other event types.
        TraceDebug traceDebug = new TraceDebug(classname, aMethod, aMessage,
            traceDateTime);
        firePropertyChange(NotifyingTracePropertyName.Debug, traceDebug);
      }

      if (myTraceInformationHandler.noDebug()) {
        return;
      }

      // Passes null as the throwable; of the handle methods, only handleError passes a throwable.
      myTraceOutputHandler.writeToOut("Debug", traceDateTime, suVersionString,
          aClass, classname, aMethod, aMessage, null);
    }
    catch (Throwable aThrowable) {
      TraceOutputHandler.errorMessageLog(
          Trace.class,
          "handleDebug(Class aClass, String aMethod, String aMessage, int "
              + "aPriority, boolean aPropertyChangeIndicationIsAllowed)",
          "Throwable caught, a debug message might have been lost.",
          aThrowable);
    }
  }

  /**
   * The synchronized handler method, see Trace.info(...)
   * 
   * @param aClass
   *            is the class making the info message output.
   * @param aMethod
   *            is the name of the method making the info message output.
   * @param aMessage
   *            is the message that will be printed right after the Date, Time,
   *            Trace, Line, Class and Method line.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  private synchronized static void handleInfo(Class aClass, String aMethod,
      String aMessage, boolean aPropertyChangeIndicationIsAllowed) {
    try { // to catch any NullPointerExceptions

	  // When info and log output are disabled, nothing happens: no listener event and no write.
	  // Warnings and errors have no such switch.
	  if (myTraceInformationHandler.getDisableInfoAndLogSU()) {
	  	return;
	  }


      String traceDateTime = createTraceLogTextTimeStamp();

      String classname = getClassName(aClass);
      String suVersionString = myTraceInformationHandler.getSU_VersionString();

      if (aMethod == null) {
        TraceOutputHandler.errorMessageLog(
            Trace.class,
            "handleInfo(Class aClass, String aMethod, String aMessage, int "
                + "aPriority, boolean aPropertyChangeIndicationIsAllowed)",
            "String aMethod is null, not allowed. Changing value to "
                + "'NULL'. The calling class: " + classname);
        aMethod = "NULL";
      }
      if (aMessage == null) {
        TraceOutputHandler.errorMessageLog(
            Trace.class,
            "handleInfo(Class aClass, String aMethod, String aMessage, int "
                + "aPriority, boolean aPropertyChangeIndicationIsAllowed)",
            "String aMessage is null, not allowed. Changing value to "
                + "'NULL'. The calling class: " + classname);
        aMessage = "NULL";
      }

      // the No_Debug attribute shall only block debug outputs
      // not info, so no check here before executing the writing of the info
      //  logs

      if (propertyChangeShallBeFired(NotifyingTracePropertyName.Info,
          classname, aPropertyChangeIndicationIsAllowed)) {
        TraceInfo traceInfo = new TraceInfo(classname, aMethod, aMessage,
            traceDateTime, suVersionString);
        firePropertyChange(NotifyingTracePropertyName.Info, traceInfo);
      }

      myTraceOutputHandler.writeToOut("I N F O", traceDateTime,
          suVersionString, aClass, classname,
          aMethod, aMessage, null);
    }
    catch (Throwable aThrowable) {
      TraceOutputHandler.errorMessageLog(
          Trace.class,
          "handleInfo(Class aClass, String aMethod, String aMessage, boolean "
              + "aPropertyChangeIndicationIsAllowed)",
          "Throwable caught, an info message might have been lost.",
              aThrowable);
    }
  }

  /**
   * The synchronized handler method, see Trace.error(...)
   * 
   * @param aClass
   *            is the class making the error output.
   * @param aMethod
   *            is the name of the method making the error log output.
   * @param aMessage
   *            is the text for the error log output message.
   * @param aThrowable
   *            is the throwable to print out.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  private synchronized static void handleError(Class aClass, String aMethod,
      String aMessage, Throwable aThrowable,
      boolean aPropertyChangeIndicationIsAllowed) {
    try { // to catch any NullPointerExceptions

      // The class name is resolved first so the null-argument messages below can name the caller.
      // A null class gives "ClassUnknown".
      String classname = getClassName(aClass);
      String traceDateTime = createTraceLogTextTimeStamp();
      String suVersionString = myTraceInformationHandler.getSU_VersionString();

      if (aMethod == null) {
        TraceOutputHandler.errorMessageLog(
            Trace.class,
            "handleError(Class aClass, String aMethod, String aMessage, int "
                + "aPriority, boolean aPropertyChangeIndicationIsAllowed)",
            "String aMethod is null, not allowed. Changing value to "
                + "'NULL'. The calling class: " + classname);
        aMethod = "NULL";
      }
      if (aMessage == null) {
        TraceOutputHandler.errorMessageLog(
            Trace.class,
            "handleError(Class aClass, String aMethod, String aMessage, int "
                + "aPriority, boolean aPropertyChangeIndicationIsAllowed)",
            "String aMessage is null, not allowed. Changing value to "
                + "'NULL'. The calling class: " + classname);
        aMessage = "NULL";
      }

      if (propertyChangeShallBeFired(NotifyingTracePropertyName.Error,
          classname, aPropertyChangeIndicationIsAllowed)) {
        // aThrowable may be null and is passed on as it is, to both the event and the output.
        TraceError traceError = new TraceError(classname, aMethod, aMessage,
            traceDateTime, suVersionString, aThrowable);
        firePropertyChange(NotifyingTracePropertyName.Error, traceError);
      }

      myTraceOutputHandler.writeToOut("E R R O R", traceDateTime,
          suVersionString, aClass, classname, aMethod, aMessage, aThrowable);
    }
    catch (Throwable aThrowable2) {
     // Named aThrowable2 because a catch parameter may not reuse the name of the method's
     // aThrowable parameter.
     TraceOutputHandler.errorMessageLog(Trace.class,
          "handleError(Class aClass, String aMethod, String aMessage, "
              + "Throwable aThrowable, boolean aPropertyChangeIndicationIsAllowed)",
          "Throwable caught, an info message might have been lost.",
          aThrowable2);
    }
  }

  /**
   * The synchronized handler method, see Trace.log...(...)
   * 
   * @param aClass
   *            is the class making the log output.
   * @param aClassName
   *            is the name, as String (not class of) the class making the log
   *            method call.
   * @param aMethod
   *            is the name of the method making the log output.
   * @param aMessage
   *            is the text for the log output message.
   * @param aPriority
   *            is the log level, validated before anything is output.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  private synchronized static void handleLog(Class aClass, String aClassName,
      String aMethod, String aMessage, int aPriority,
      boolean aPropertyChangeIndicationIsAllowed) {
    try { // to catch any NullPointerExceptions


	   // Same switch as in handleInfo. It is checked before the level, so disabled logging stops
	   // here.
	   if (myTraceInformationHandler.getDisableInfoAndLogSU()) {
	  	return;
	 }

      // Level 0 always passes. Level 1 passes only when the trace level is at least 1; see
      // validFunctionLog.
      if (validFunctionLog(aPriority) != true) {
        return;
      }

      String traceDateTime = createTraceLogTextTimeStamp();
      String suVersionString = myTraceInformationHandler.getSU_VersionString();

      if (aMethod == null) {
        TraceOutputHandler.errorMessageLog(
            Trace.class,
            "handleLog(Class aClass, String aMethod, String aMessage, int "
                + "aPriority, boolean aPropertyChangeIndicationIsAllowed)",
            "String aMethod is null, not allowed. Changing value to "
                + "'NULL'. The calling class: " + aClassName);
        aMethod = "NULL";
      }
      if (aMessage == null) {
        TraceOutputHandler.errorMessageLog(
            Trace.class,
            "handleLog(Class aClass, String aMethod, String aMessage, int "
                + "aPriority, boolean aPropertyChangeIndicationIsAllowed)",
            "String aMessage is null, not allowed. Changing value to "
                + "'NULL'. The calling class: " + aClassName);
        aMessage = "NULL";
      }

      // handleLog takes the class name from its caller instead of deriving it here. All shown
      // callers pass getClassName(aClass).
      if (propertyChangeShallBeFired(NotifyingTracePropertyName.Log, aClassName,
          aPropertyChangeIndicationIsAllowed)) {
        TraceLog traceLog = new TraceLog(aClassName, aMethod, aMessage,
            traceDateTime, suVersionString);
        firePropertyChange(NotifyingTracePropertyName.Log, traceLog);
      }

      myTraceOutputHandler.writeToOut("Log", traceDateTime, suVersionString,
          aClass, aClassName, aMethod, aMessage, null);
    }
    catch (Throwable aThrowable) {
      TraceOutputHandler.errorMessageLog(
          Trace.class,
          "handleLog(Class aClass, String aClassName, String aMethod, "
              + "String aMessage, int aPriority, boolean "
              + "aPropertyChangeIndicationIsAllowed)",
          "Throwable caught, an info message might have been lost.",
          aThrowable);
    }
  }

  /**
   * The synchronized handler method, see Trace.warning(...)
   * 
   * @param aClass
   *            is the class making the warning output.
   * @param aMethod
   *            is the name of the method making the warning output.
   * @param aMessage
   *            is the text for the warning output message.
   * @param aPropertyChangeIndicationIsAllowed
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent
   *            forward.
   */
  private synchronized static void handleWarning(Class aClass, String aMethod,
      String aMessage, boolean aPropertyChangeIndicationIsAllowed) {
    try { // to catch any NullPointerExceptions

      String traceDateTime = createTraceLogTextTimeStamp();
      String classname = getClassName(aClass);
      String suVersionString = myTraceInformationHandler.getSU_VersionString();

      if (aMethod == null) {
        TraceOutputHandler.errorMessageLog(
            Trace.class,
            "handleWarning(Class aClass, String aMethod, String aMessage, "
                + "int aPriority, boolean aPropertyChangeIndicationIsAllowed)",
            "String aMethod is null, not allowed. Changing value to "
                + "'NULL'. The calling class: " + classname);
        aMethod = "NULL";
      }
      if (aMessage == null) {
        TraceOutputHandler.errorMessageLog(
            Trace.class,
            "handleWarning(Class aClass, String aMethod, String aMessage, "
                + "int aPriority, boolean aPropertyChangeIndicationIsAllowed)",
            "String aMessage is null, not allowed. Changing value to "
                + "'NULL'. The calling class: " + classname);
        aMessage = "NULL";
      }

      // Warnings have no disable switch and no level check. Only the listener rules decide the
      // event, and the output is always attempted.
      if (propertyChangeShallBeFired(NotifyingTracePropertyName.Warning,
          classname, aPropertyChangeIndicationIsAllowed)) {
        TraceWarning traceWarning = new TraceWarning(classname, aMethod,
            aMessage, traceDateTime, suVersionString);
        firePropertyChange(NotifyingTracePropertyName.Warning, traceWarning);
      }

      myTraceOutputHandler.writeToOut("W A R N I N G", traceDateTime,
          suVersionString, aClass, classname, aMethod, aMessage, null);
    }
    catch (Throwable aThrowable) {
      TraceOutputHandler.errorMessageLog(
          Trace.class,
          "handleWarning(Class aClass, String aMethod, String aMessage, "
              + "boolean aPropertyChangeIndicationIsAllowed)",
          "Throwable caught, an info message might have been lost.",
          aThrowable);
    }
  }

  /**
   * This method is used to send a property change event to its registered
   * listeners.
   * 
   * @param aNotifyingTracePropertyName
   *            is the property which the change is notifying.
   * @param aTraceData
   *            is the data of the specific trace log, info, error etc. sent
   *            as the new value of the property change.
   */
  private static void firePropertyChange(
      NotifyingTracePropertyName aNotifyingTracePropertyName,
      TraceData aTraceData) {
    try {
      // Only Exception is caught here. An Error thrown by a listener reaches the catch in the
      // calling handle method instead, and the trace output for that message is then skipped. The
      // old value is always null and the TraceData is the new value.
      myPropertyChangeSupport.firePropertyChange(aNotifyingTracePropertyName
          .getValue(), null, aTraceData);
    }
    catch (Exception anException) {
      TraceOutputHandler.infoMessageLog(Trace.class,
          "firePropertyChange(NotifyingTracePropertyName "
              + "aNotifyingTracePropertyName, TraceData aTraceData )",
          "aNotifyingTracePropertyName: " + aNotifyingTracePropertyName
              + "\n\taTraceData: " + aTraceData + "\n\tException caught: "
              + anException.toString());
    }
  }

  /**
   * This method is used to check if the class should be logged or not, based
   * on the class name.
   * 
   * @return boolean - <code>true</code> if the message shall be output.
   */
  private static boolean isClassNameToBeLogged(String aClassName) {

    // A class passes if it is in either the active classes or the active function classes; both
    // are matched on the simple name.
    if (myTraceInformationHandler.getActiveClasses().contains(aClassName)) {
      return true;
    }

    if (myTraceInformationHandler.getActiveFunctionClasses().contains(
        aClassName)) {
      return true;
    }

    return false;
  }

  /**
   * This method checks if the log execution shall be done or not. Level 0 is
   * always logged, a higher level only if it is lower or equal to the trace
   * level.
   * 
   * @param aLevel
   *            int with the current function's level.
   */
  private static boolean validFunctionLog(int aLevel) {

    // Negative levels always fail. With a trace level of 0, only log1 and suTestLog output is
    // written. With level 1 or more, log2 output is written too.
    if (aLevel == 0) {
      return true;
    }
    else if (aLevel <= myTraceInformationHandler.getLevel() && aLevel > 0) {
      return true;
    }
    return false;
  }

  /**
   * This method is to get a simple class name without all packages included.
   * 
   * @param aClass
   *            is the class of the name to convert to the class name without
   *            all packages.
   * 
   * @return aClassName which is the class name as a String without any
   *         packages.
   */
  private static String getClassName(Class aClass) {
    // lastIndexOf returns -1 for a class in the default package, so substring(0) keeps the whole
    // name. For example, "a.b.C" becomes "C", and "a.b.Outer$Inner" becomes "Outer$Inner", so
    // nested classes keep the outer name. A null class is logged as an error and gives
    // "ClassUnknown".
    if (aClass != null) {

      // Get package first position of last '.' character
      int packageValue = aClass.getName().lastIndexOf(".");

      // Cut off the package part of the class name
      return aClass.getName().substring(packageValue + 1);
    }
    TraceOutputHandler.errorMessageLog(
        Trace.class,
        "getClassName(Class aClass)",
        "Class object is null, not allowed. Changing value to "
            + "'ClassUnknown'.");
    return "ClassUnknown";
  }

  /**
   * This method checks if a property change shall actually be generated or
   * not. This method is used by the handleDebug, handleInfo, handleWarning,
   * handleError and handleLog methods.
   * 
   * @param aNotifyingTracePropertyName
   *            the property that might be changed in a fire property changed
   *            event method.
   * @param aClassNameString
   *            the name of the calling class so it is possible to
   *            forbid outputs from some.
   * @param aCanNotifyListenersFlag
   *            <code>true</code> allows property change to be sent forward.
   *            <code>false</code> prohibits property change to be sent forward.
   * @return true if a property change event shall be fired for the specified
   *         NotifyingTracePropertyName value, false if not.
   */
  private static boolean propertyChangeShallBeFired(
      NotifyingTracePropertyName aNotifyingTracePropertyName,
      String aClassNameString, boolean aCanNotifyListenersFlag) {

    if (aCanNotifyListenersFlag != true) {
      return false;
    }

    // Checked before any TraceData object is built, so a property with no listeners creates no
    // event object.
    if (myPropertyChangeSupport.hasListeners(aNotifyingTracePropertyName
        .getValue()) != true) {
      return false;
    }

    // The comparison uses the simple class name, so a class named ProgressInformationHandler in
    // any package is filtered. This filter stops only listener events, not the trace output.
    for (int pos = 0; pos < myFilterPropertyChangeClasses.length; pos++) {
      if (myFilterPropertyChangeClasses[pos].equals(aClassNameString) == true) {
        return false;
      }
    }
    return true;
  }

  /**
   * Creates the trace log text time stamp for the current time.
   * 
   */
  private static String createTraceLogTextTimeStamp() {
    // All callers are static synchronized handlers, which all lock Trace.class, so only one thread
    // at a time uses this shared SimpleDateFormat, which is not thread-safe. Calling it from an
    // unsynchronized method would risk garbled time stamps. Hours use "H", so a time comes out as
    // 9:05:07.004, with no leading zero on the hour.
    return myTraceLogTextTimeStringFormatter.format(new Date());
  }

}
