/*
 * Runs a CV backup import on a thread of its own. importRequest stores the FTP location and
 * credentials and starts the thread. run fetches the zip over an ftp URL, unpacks its files flat
 * into a tmp directory and has CV_CreatorCoordinator make a downloaded CV of them. Progress goes
 * out as activity events and an action result, and CV_Controller.importResponse is called last.
 */
package se.elnolia.cello.configurationversion.importer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.base.ResponseEvent;
import se.elnolia.cello.configurationversion.control.CV_Controller;
import se.elnolia.cello.configurationversion.create.CV_CreatorCoordinator;
import se.elnolia.cello.configurationversion.file.base.FilePath;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionGetFromFTP_ServerInformation;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutingBlockingActionEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutionFailedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.IdleEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.MainActivityEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.MainIdleEvent;
import se.elnolia.cello.configurationversion.main.event.storedconfigurationversions.CV_AddedEvent;
import se.elnolia.cello.configurationversion.main.util.CV_ActionResultCreator;
import se.elnolia.cello.configurationversion.util.handler.SignalHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.configurationversion.util.properties.ConfigurationVersionFileProperties;
import se.elnolia.cello.su.mom.EnumCVCurrentMainActivity;
import se.elnolia.cello.su.mom.EnumConfigurationVersionType;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Imports a CV backup (get from FTP server), in its own thread: the zip is fetched from the FTP
 * server, unpacked in a working directory and stored as a CV of type downloaded, named as the zip
 * without its ".zip". The main activity is importing backup CV meanwhile; the outcome is the action
 * result (and traced), then the main activity is idle and the controller is answered.
 */
public class Importer extends CV_SubFunctionController implements Runnable {

  /**
   * Written by importRequest before the thread starts and read by run; Thread.start makes those
   * writes visible to the new thread.
   */
  private String myPathAndZipName;
  private String myAddress;
  private String myUserID;
  private String myPassword;

  public void importRequest(String aFilePathAndCvBackupZipName, String anFTP_ServerIP_Address, String anFTP_ServerUserID, String anFTP_ServerPassword) {
    myPathAndZipName = aFilePathAndCvBackupZipName;
    myAddress = anFTP_ServerIP_Address;
    myUserID = anFTP_ServerUserID;
    myPassword = anFTP_ServerPassword;
    // Returns at once; the outcome is reported only through events, the action result and
    // CV_Controller.importResponse.
    new Thread(this, "CV_Importer").start();
  }

  public void run() {
    ConfigurationVersionFileProperties theProperties = new ConfigurationVersionFileProperties();
    String theDir = theProperties.cvCMA_FileDisk + theProperties.getCV_BackupRestorePath() + "/tmp";
    String theName = new File(myPathAndZipName).getName();
    // Strips a trailing ".zip" in any case but keeps the rest as given: "/backups/Cv1.ZIP" gives
    // "Cv1.ZIP" and then the CV name "Cv1".
    theName = theName.toLowerCase().endsWith(".zip") ? theName.substring(0, theName.length() - 4) : theName;
    // A one-element array, because the anonymous ResponseEvent in the finally block can capture
    // only an effectively final local, while the try block must still record success.
    final boolean[] isExecuted = { false };
    setMainActivity(NotifyingConfigurationVersionPropertyName.MainActivity, new MainActivityEvent(this, EnumCVCurrentMainActivity.IMPORTING_BACKUP_CV, "Importing backup cv"));
    setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutingBlockingActionEvent(this));
    try {
      new FilePath().createDirPath(theDir);
      // The multi-argument URI constructor quotes characters that are illegal in the user info or
      // path. The port comes from the system property cello.cv.ftp.port, 21 when unset, and a
      // relative path such as "backups/cv1.zip" gets a leading slash.
      URL theURL = new URI("ftp", myUserID + ":" + myPassword, myAddress, Integer.getInteger("cello.cv.ftp.port", 21).intValue(),
          myPathAndZipName.startsWith("/") ? myPathAndZipName : "/" + myPathAndZipName, null, null).toURL();
      Collection theFiles = unzip(theURL.openStream(), new File(theDir));
      // Any exception from the creation, from checkResult or from an earlier step lands in the
      // catch and leaves isExecuted false.
      new SignalHandler().checkResult(new CV_CreatorCoordinator().requestForCV_ToBeCreated(theName, theName, EnumConfigurationVersionType.DOWNLOADED,
          "", myUserID, "Imported from " + myAddress, theFiles, true).getResult());
      // Reached only on success; the ConfigurationVersion MO takes this event into lastCreatedCv
      // and notifies storedConfigurationVersions.
      CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.StoredConfigurationVersions, new CV_AddedEvent(this, theName));
      Trace.log1(getClass(), "run()", "The CV backup " + myPathAndZipName + " is imported as CV " + theName + ".");
      isExecuted[0] = true;
    } catch (Exception e) {
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
      Trace.error(getClass(), "run()", "The import of " + myPathAndZipName + " from " + myAddress + " failed.", e);
    } finally {
      // The finally runs on success and failure alike: files are deleted and the detailed activity
      // made idle before the action result, and importResponse comes last, after the main activity
      // is idle.
      deleteCreatedFiles(theDir);
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new IdleEvent(this));
      new CV_ActionResultCreator().createActionResult(new ResponseEvent(this, null, null, null, null, theName, null) {
        public boolean isConfirmed() {
          return isExecuted[0];
        }
      }, new InvokedActionGetFromFTP_ServerInformation());
      setMainActivity(NotifyingConfigurationVersionPropertyName.MainActivity, new MainIdleEvent(this));
      CV_Controller.instance().importResponse();
    }
  }

  private static Collection unzip(InputStream anIn, File aDir) throws IOException {
    Collection thePaths = new ArrayList();
    ZipInputStream theZip = new ZipInputStream(anIn);
    try {
      for (ZipEntry theEntry = theZip.getNextEntry(); theEntry != null; theEntry = theZip.getNextEntry()) {
        // Only the last name component of each entry is kept, so entries from subdirectories go
        // straight into aDir, and a later entry with the same file name replaces the file and is
        // listed again.
        File theFile = new File(aDir, new File(theEntry.getName()).getName());
        if (!theEntry.isDirectory()) {
          // Files.copy reads the ZipInputStream only to the end of the current entry, so the loop
          // can go on to the next one.
          Files.copy(theZip, theFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
          thePaths.add(theFile.getPath());
        }
      }
    } finally {
      theZip.close();
    }
    return thePaths;
  }
}
