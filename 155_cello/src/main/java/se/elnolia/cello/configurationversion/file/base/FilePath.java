package se.elnolia.cello.configurationversion.file.base;

import java.io.File;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Makes the working directories of the CV functions (create, restore, verify) on the node's
 * disks.
 */
public class FilePath {

  /**
   * Makes the directory aPath on aDisk (plain concatenation) and empties it, so a function starts
   * from a clean directory.
   *
   * @return the path of the directory, with no trailing separator
   */
  public String createValidCV_RootFilePath(String aDisk, String aPath) throws FilePathException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createValidCV_RootFilePath(String aDisk, String aPath)",
          "aDisk: " + aDisk + "\n\taPath: " + aPath);
    }
    String theDirPath = aDisk + aPath;
    createDirPath(theDirPath);
    removeFilesInDirectory(theDirPath);
    return theDirPath;
  }

  /** Makes the directory with all missing parents; an existing directory is kept. */
  public void createDirPath(String aDirPath) throws FilePathException {
    File theDir = new File(aDirPath);
    if (!theDir.isDirectory() && !theDir.mkdirs()) {
      throw new FilePathException("Class name: " + getClass().getName()
          + "\n\tcreateDirPath(String aDirPath)\n\tCould not create the directory: " + aDirPath);
    }
  }

  /** Deletes the files directly in the directory; subdirectories are left. */
  public void removeFilesInDirectory(String aDirPath) throws FilePathException {
    File[] theFiles = new File(aDirPath).listFiles();
    if (theFiles == null) {
      throw new FilePathException("Class name: " + getClass().getName()
          + "\n\tremoveFilesInDirectory(String aDirPath)\n\tNo such directory: " + aDirPath);
    }
    for (int i = 0; i < theFiles.length; i++) {
      if (theFiles[i].isFile() && !theFiles[i].delete()) {
        throw new FilePathException("Class name: " + getClass().getName()
            + "\n\tremoveFilesInDirectory(String aDirPath)\n\tCould not delete the file: " + theFiles[i]);
      }
    }
  }
}
