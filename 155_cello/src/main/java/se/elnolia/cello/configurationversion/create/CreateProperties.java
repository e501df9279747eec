package se.elnolia.cello.configurationversion.create;

import se.elnolia.cello.configurationversion.util.properties.ConfigurationVersionFileProperties;

/**
 * Directories of the create CV function: the files of a new CV are first written to a directory
 * of their own on the CMA file disk.
 */
public class CreateProperties extends ConfigurationVersionFileProperties {

  public String cv_CreateFilesDirName = "createfiles";

  public String getCV_CreateFileDisk() {
    return cvCMA_FileDisk;
  }

  public String getCV_CreateFilesRootPath() {
    return getCV_BackupRestorePath() + "/" + cv_CreateFilesDirName;
  }
}
