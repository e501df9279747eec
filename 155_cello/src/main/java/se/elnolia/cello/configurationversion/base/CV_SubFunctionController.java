package se.elnolia.cello.configurationversion.base;

import java.io.File;
import java.util.EventObject;

import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Base of the sub functions of the CV controller (create, restore, verify restore): reporting of
 * the main and detailed activity, removal of the working files, and input checks.
 */
public abstract class CV_SubFunctionController {

  /** False for a sub function run inside another one, which reports the activities itself. */
  private final boolean myIsActivityEventsToBeSent;

  protected CV_SubFunctionController() {
    this(true);
  }

  protected CV_SubFunctionController(boolean anIsActivityEventsToBeSent) {
    myIsActivityEventsToBeSent = anIsActivityEventsToBeSent;
  }

  protected void setMainActivity(NotifyingConfigurationVersionPropertyName aPropertyName, EventObject anEvent) {
    if (myIsActivityEventsToBeSent)
      CV_ProgressInformationHandler.instance().firePropertyChange(aPropertyName, anEvent);
  }

  protected void setDetailedActivity(NotifyingConfigurationVersionPropertyName aPropertyName, EventObject anEvent) {
    if (myIsActivityEventsToBeSent)
      CV_ProgressInformationHandler.instance().firePropertyChange(aPropertyName, anEvent);
  }

  /**
   * Deletes the files in the working directory of a sub function, and the files in its
   * subdirectories; the directories themselves stay. A null path (nothing was created) is
   * ignored. A file that cannot be deleted is traced.
   */
  protected void deleteCreatedFiles(String aPath) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "deleteCreatedFiles(String aPath)", "aPath: " + aPath);
    }
    if (aPath == null) {
      return;
    }
    File[] theFiles = new File(aPath).listFiles();
    for (int i = 0; theFiles != null && i < theFiles.length; i++) {
      if (theFiles[i].isDirectory()) {
        deleteCreatedFiles(theFiles[i].getPath());
      } else if (!theFiles[i].delete()) {
        Trace.warning(getClass(), "deleteCreatedFiles(String aPath)", "Could not delete the file: " + theFiles[i]);
      }
    }
  }

  /**
   * @throws IllegalInputDataException with aMessage if aString is null or longer than aMaxLength
   */
  protected void validateLengthOfString(String aString, int aMaxLength, String aMessage) throws IllegalInputDataException {
    if (aString == null || aString.length() > aMaxLength) {
      throw new IllegalInputDataException(aMessage);
    }
  }
}
