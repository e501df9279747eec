package se.elnolia.cello.support.script;

/**
 * Thrown when no URL could be found for a configuration file.
 */
public class URLNotFoundException extends Exception {
  public URLNotFoundException(String aConfigFile) {
    configFile = aConfigFile;
  }

  /**
   * Two spaces separate the prefix from the file name. A null name prints as null.
   */
  public String toString() {
    return new StringBuffer("URLNotFoundException  ")
        .append(configFile)
        .toString();
  }

  private String configFile;
}
