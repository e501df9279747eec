package se.elnolia.cello.configurationversion.file.upgradeftpscript.create;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The paths of the FTP put scripts created for an upgrade package and the UPs it depends on.
 */
public class UpgradeFTP_ScriptDataContainer {

  private final LinkedList myFilePaths = new LinkedList();

  public void addFilePath(String aFilePath) {
    myFilePaths.add(aFilePath);
  }

  public Collection getFilePaths() {
    return myFilePaths;
  }

  public String toString() {
    return "UpgradeFTP_ScriptDataContainer: " + myFilePaths;
  }
}
