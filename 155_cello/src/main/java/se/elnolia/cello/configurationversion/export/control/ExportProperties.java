package se.elnolia.cello.configurationversion.export.control;

import se.elnolia.cello.configurationversion.util.properties.ConfigurationVersionFileProperties;

/**
 * Names used by the export (put to FTP server) function.
 */
public class ExportProperties extends ConfigurationVersionFileProperties {
  public String putFTP_ScriptSuffixName = ".ftp";
}
