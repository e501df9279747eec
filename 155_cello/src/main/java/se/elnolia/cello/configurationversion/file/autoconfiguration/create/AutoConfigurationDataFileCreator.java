package se.elnolia.cello.configurationversion.file.autoconfiguration.create;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import se.elnolia.cello.configurationversion.file.autoconfiguration.parser.AutoConfigElement;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Writes the auto configuration file (autoconfig.xml) of a restore: the FDN of the node and the
 * auto configuration setting mode (see SettingModeValue) to use when the node starts on the
 * restored CV.
 */
public class AutoConfigurationDataFileCreator {

  public static final String defaultVersion = "1";

  /**
   * @param anFdn
   *          the FDN of the node
   * @param aDirPath
   *          the directory, ending with a separator
   * @param aSettingMode
   *          a SettingModeValue
   * @param aComment
   *          written as a comment before the data when not empty
   * @return the absolute path of the created file
   */
  public String createFile(String anFdn, String aDirPath, String aSettingMode, String aComment)
      throws AutoConfigurationDataFileCreatorException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createFile(String anFdn, String aDirPath, String aSettingMode, String aComment)",
          "anFdn: " + anFdn + "\n\taDirPath: " + aDirPath + "\n\taSettingMode: " + aSettingMode + "\n\taComment: " + aComment);
    }
    PrintStream theStream = null;
    try {
      AutoConfigElement theElement = new AutoConfigElement(defaultVersion, anFdn, aSettingMode);
      theElement.validate();
      File theFile = new File(aDirPath + BackupRestoreDataHandler.instance().getCurrentFileName());
      theStream = new PrintStream(new FileOutputStream(theFile));
      if (aComment != null && aComment.length() > 0) {
        theStream.println("<!-- " + aComment + " -->");
      }
      theElement.print(theStream);
      if (theStream.checkError()) {
        throw new java.io.IOException("Failed to write the file: " + theFile.getAbsolutePath());
      }
      return theFile.getAbsolutePath();
    } catch (Throwable t) {
      Trace.warning(getClass(), "createFile(String anFdn, String aDirPath, String aSettingMode, String aComment)",
          "Failed to create the auto configuration file.\n\tThrowable: " + t);
      throw new AutoConfigurationDataFileCreatorException("Class name: " + getClass().getName()
          + "\n\tcreateFile(String anFdn, String aDirPath, String aSettingMode, String aComment)"
          + "\n\tThrowable caught.\n\tThrowable: " + t);
    } finally {
      if (theStream != null) {
        theStream.close();
      }
    }
  }
}
