package se.elnolia.cello.configurationversion.util.properties;

/**
 * Disks, directories and file names of the configuration version function on the node. The
 * directories of the backup/restore files are relative to the CMA file disk and built level by
 * level (systemfiles, cello, cma, backuprestore, ...), beside the SU files in
 * /c/systemfiles/cello/cma/su, so each level can be created in turn. The disks are the node's /c/
 * and /d/; the system property cello.cv.disk.root puts both under another directory (e.g. when
 * the node runs on a work station).
 */
public class ConfigurationVersionFileProperties {

  private static final String ROOT = System.getProperty("cello.cv.disk.root", "");

  /** The disk of the CMA files (CVs, restore and verify files). */
  public String cvCMA_FileDisk = ROOT + "/c/";
  /** The same disk as named in an FTP script run in backup mode. */
  public String cvCMA_FileDiskBackupMode = ROOT + "/c/";
  /** The disk of the OSA configuration (CV pointer, rollback list, replicated load modules). */
  public String osaCV_Disk = ROOT + "/d/";
  /** Prefix of the local source files of a script, relative to its directory. */
  public String parentDirWindows = "..\\";
  public String cvPtrFileName = "cv.ptr";
  public String rollbackIniFileName = "rollback.ini";

  public String cv_SystemDirName = "systemfiles";
  public String cv_CelloDirName = "cello";
  public String cv_CMA_DirName = "cma";
  public String cv_CMA_CV_DirName = "cv";
  public String cv_BackupRestoreDirName = "backuprestore";
  public String cv_RestoreFilesDirName = "restorefiles";

  public String getCV_SystemPath() {
    return cv_SystemDirName;
  }

  public String getCV_CelloPath() {
    return getCV_SystemPath() + "/" + cv_CelloDirName;
  }

  public String getCV_CMA_Path() {
    return getCV_CelloPath() + "/" + cv_CMA_DirName;
  }

  /** @return the directory of the CVs' own backup/restore files, one directory a CV. */
  public String getCV_CMA_CV_Path() {
    return getCV_CMA_Path() + "/" + cv_CMA_CV_DirName;
  }

  public String getCV_BackupRestorePath() {
    return getCV_CMA_Path() + "/" + cv_BackupRestoreDirName;
  }

  /** @return the directory the restore files of the CV being restored are copied to. */
  public String getCV_RestoreFilesPath() {
    return getCV_BackupRestorePath() + "/" + cv_RestoreFilesDirName;
  }
}
