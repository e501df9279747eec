package se.elnolia.cello.support.script;

import java.net.URL;

import se.elnolia.cello.support.proxy.NameValue;

/**
 * Thread which runs a configuration script through a ConfigEngine. The
 * configuration is described in the configuration file provided at
 * construction, together with the configuration parameters.
 */
public class Configurator extends Thread {
  /**
   * Constructor.
   * 
   * @param user The user class.
   * @param configFile The name of the file with the configuration data.
   * @param configParameters The configuration parameters.
   * @param verboseDeveloperProgress If true a more verbose progress information
   *          should be printed in the log.
   * @param progressInterval Determines in how many steps the configuration
   *          progress should be reported to the user.
   */
  public Configurator(
    ConfiguratorInterface user,
    String configFile,
    NameValue[] configParameters,
    boolean verboseDeveloperProgress,
    int progressInterval) {
    // The last false instructs that it's not a test.
    configEngine = new ConfigEngine(
      user,
      configFile,
      configParameters,
      verboseDeveloperProgress,
      progressInterval,
      false,
      this);
  }

  /**
   * Constructor.
   * 
   * @param user The user class.
   * @param configFile The URL of the file with the configuration data.
   * @param configParameters The configuration parameters.
   * @param verboseDeveloperProgress If true a more verbose progress information
   *          should be printed in the log.
   * @param progressInterval Determines in how many steps the configuration
   *          progress should be reported to the user.
   */
  public Configurator(
    ConfiguratorInterface user,
    URL configFile,
    NameValue[] configParameters,
    boolean verboseDeveloperProgress,
    int progressInterval) {
    // The last false instructs that it's not a test.
    configEngine = new ConfigEngine(
      user,
      configFile,
      configParameters,
      verboseDeveloperProgress,
      progressInterval,
      false,
      this);
  }

  /**
   * Constructor.
   * 
   * @param user The user class.
   * @param configFile The name of the file with the configuration data.
   * @param configParameters The configuration parameters.
   * @param verboseDeveloperProgress If true a more verbose progress information
   *          should be printed in the log.
   * @param progressInterval Determines in how many steps the configuration
   *          progress should be reported to the user.
   * @param testMode True if the Configurator is running in test mode.
   */
  public Configurator(
    ConfiguratorInterface user,
    String configFile,
    NameValue[] configParameters,
    boolean verboseDeveloperProgress,
    int progressInterval,
    boolean testMode) {
    // The engine receives this Configurator itself. The stop request is exposed to it only through
    // getProceedConfigFile().
    configEngine = new ConfigEngine(
      user,
      configFile,
      configParameters,
      verboseDeveloperProgress,
      progressInterval,
      testMode,
      this);
  }

  /**
   * Constructor.
   * 
   * @param user The user class.
   * @param configFile The URL of the file with the configuration data.
   * @param configParameters The configuration parameters.
   * @param verboseDeveloperProgress If true a more verbose progress information
   *          should be printed in the log.
   * @param progressInterval Determines in how many steps the configuration
   *          progress should be reported to the user.
   * @param testMode True if the Configurator is running in test mode.
   */
  public Configurator(
    ConfiguratorInterface user,
    URL configFile,
    NameValue[] configParameters,
    boolean verboseDeveloperProgress,
    int progressInterval,
    boolean testMode) {
    configEngine = new ConfigEngine(
      user,
      configFile,
      configParameters,
      verboseDeveloperProgress,
      progressInterval,
      testMode,
      this);
  }

  /**
   * Called on thread start. Begins configuration execution.
   */
  public void run() {
    // The flag is set before execute() runs, so any later call to run(), whether from the thread
    // or made directly, returns at once and the script never runs twice.
    if (!executionStarted) {
      executionStarted = true;
      // Call method which does everything.
      configEngine.execute();
    }
  }

  /**
   * Starts the thread, which begins execution.
   */
  public void startExecution() {
    // Thread.start() throws IllegalThreadStateException if called a second time. executionStarted
    // only becomes true once run() begins on the new thread, so this guard has no effect until
    // then.
    if (!executionStarted) {
      start();
    }
  }

  /**
   * Stops the execution of the configuration script.
   */
  public void stopExecution() {
    // A stop requested before execution has begun is ignored. The flag stays true, so a later
    // start still runs the whole script.
    if (executionStarted) {
      proceedConfigFile = false;
    }
  }

  /**
   * Used for stopExecution()
   * 
   * @return Returns the proceedConfigFile.
   */
  public boolean getProceedConfigFile() {
    // This is true from construction. It turns false only after stopExecution() is called on a
    // started run, and nothing sets it back to true.
    return proceedConfigFile;
  }

  /**
   * Instance of ConfigEngine.
   */
  private ConfigEngine configEngine;

  /**
   * Used for control of the execution of the configuration script.
   */
  private boolean proceedConfigFile = true;

  /**
   * Used to prevent execution from starting more than once.
   */
  private boolean executionStarted = false;
}
