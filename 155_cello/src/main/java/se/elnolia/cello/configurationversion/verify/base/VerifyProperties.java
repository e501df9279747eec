package se.elnolia.cello.configurationversion.verify.base;

import se.elnolia.cello.configurationversion.util.properties.ConfigurationVersionFileProperties;

/**
 * Directories and file names of the verify restore function: the copied files of the CV, the
 * node's own files to compare them with, a temporary directory, and the HTML result file.
 */
public class VerifyProperties extends ConfigurationVersionFileProperties {

  public String checksumFileName = "md5checksums";
  public String cv_VerifyFilesDirName = "verifyfiles";
  public String nodeVerifyFilesDirName = "nodeverifyfiles";
  public String cv_TmpDirName = "tmp";
  public String html_FileSuffix = ".html";

  public String getCV_VerifyFilesPath() {
    return getCV_BackupRestorePath() + "/" + cv_VerifyFilesDirName;
  }

  public String getNodeVerifyFilesPath() {
    return getCV_BackupRestorePath() + "/" + nodeVerifyFilesDirName;
  }

  public String getCV_TmpPath() {
    return getCV_BackupRestorePath() + "/" + cv_TmpDirName;
  }

  public String getHTML_FileSuffix() {
    return html_FileSuffix;
  }
}
