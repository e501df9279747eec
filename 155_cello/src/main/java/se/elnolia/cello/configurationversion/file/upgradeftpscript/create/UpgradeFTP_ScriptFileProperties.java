package se.elnolia.cello.configurationversion.file.upgradeftpscript.create;

import se.elnolia.cello.configurationversion.util.properties.ConfigurationVersionFileProperties;

/**
 * Names used when building the FTP scripts that put an upgrade package back on the node.
 */
public class UpgradeFTP_ScriptFileProperties extends ConfigurationVersionFileProperties {
  public String up_PutFTP_ScriptPrefixName = "upftpput_";
  public String putFTP_ScriptSuffixName = ".ftp";
  public String up_directoryParentName = "up";
  public String replicatatedLoadModuleRootPath = "loadmodules";
  public String replicatatedLoadModuleRootPath_tftp = "loadmodules_tftp";
  public String tftp = "tftp";
  public String lm_installed = "lm_installed";
}
