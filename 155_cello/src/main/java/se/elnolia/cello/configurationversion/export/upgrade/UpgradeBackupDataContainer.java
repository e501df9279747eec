package se.elnolia.cello.configurationversion.export.upgrade;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The paths of the files created for the backup of an upgrade package, in the order they were
 * created.
 */
public class UpgradeBackupDataContainer {

  private final LinkedList myFilePaths = new LinkedList();

  public void add(String aFilePath) {
    myFilePaths.add(aFilePath);
  }

  public void add(Collection aFilePaths) {
    myFilePaths.addAll(aFilePaths);
  }

  public Collection getFilePaths() {
    return myFilePaths;
  }

  public String toString() {
    return "UpgradeBackupDataContainer: " + myFilePaths;
  }
}
