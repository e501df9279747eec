package se.elnolia.cello.support.script;

/**
 * The user of a Configurator: receives the outcome and the progress log of a configuration
 * script run.
 */
public interface ConfiguratorInterface {
  /**
   * The whole script ran.
   */
  void configurationSucceeded(String configFile);

  /**
   * The script stopped at the given line.
   */
  void configurationFailed(String configFile, int lineNr, String errorDescription);

  /**
   * The run failed; the text tells why.
   */
  void configurationFailed(String logInformation);

  /**
   * The script file could not be read.
   */
  void configurationNotFound(String configFile);

  void logDeveloperProgress(String logInformation);

  /**
   * Text that the script itself writes (ECHO).
   */
  void logOperatorProgress(String logInformation);
}
