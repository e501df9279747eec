/*
 * exportRequest copies its arguments into fields and starts a thread that runs run(), so the call
 * returns before any work is done. run() fills a temporary directory, streams it as a zip archive
 * into an FTP upload, then cleans up and reports. A one-element flag, set only after a finished
 * upload, decides whether the reported action result is confirmed.
 */
package se.elnolia.cello.configurationversion.export.control;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.base.ResponseEvent;
import se.elnolia.cello.configurationversion.control.CV_Controller;
import se.elnolia.cello.configurationversion.export.upgrade.UpgradeBackupDataController;
import se.elnolia.cello.configurationversion.file.base.FilePath;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionPutToFTP_ServerInformation;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutingBlockingActionEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutionFailedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.IdleEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.MainActivityEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.MainIdleEvent;
import se.elnolia.cello.configurationversion.main.util.CV_ActionResultCreator;
import se.elnolia.cello.configurationversion.util.handler.SignalHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.su.mom.EnumCVCurrentMainActivity;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Exports a CV (put to FTP server), in its own thread: its files are copied out of the CV to a
 * working directory with the upgrade backup data of the CV's upgrade package, zipped as the backup
 * and put on the FTP server under the given directory and backup name. The main activity is
 * exporting backup CV meanwhile; the outcome is the action result (and traced), then the main
 * activity is idle and the controller is answered.
 */
public class Exporter extends CV_SubFunctionController implements Runnable {

  /**
   * Written by exportRequest and read by the export thread; Thread.start makes them visible there.
   * A second request on the same instance overwrites them while an export is running.
   */
  private String myCV_Name;
  private String myPathOnFTP_Server;
  private String myBackupName;
  private String myAddress;
  private String myUserID;
  private String myPassword;

  public void exportRequest(String aCV_Name, String aPathOnFTP_Server, String aCV_BackupNameOnFTP_Server, String anFTP_ServerIP_Address,
      String anFTP_ServerUserID, String anFTP_ServerPassword) {
    myCV_Name = aCV_Name;
    myPathOnFTP_Server = aPathOnFTP_Server;
    myBackupName = aCV_BackupNameOnFTP_Server;
    myAddress = anFTP_ServerIP_Address;
    myUserID = anFTP_ServerUserID;
    myPassword = anFTP_ServerPassword;
    new Thread(this, "CV_Exporter").start();
  }

  public void run() {
    ExportProperties theProperties = new ExportProperties();
    String theDir = theProperties.cvCMA_FileDisk + theProperties.getCV_BackupRestorePath() + "/tmp";
    // It is an array because the anonymous ResponseEvent below may only capture final locals. It
    // stays false on any exception.
    final boolean[] isExecuted = { false };
    setMainActivity(NotifyingConfigurationVersionPropertyName.MainActivity, new MainActivityEvent(this, EnumCVCurrentMainActivity.EXPORTING_BACKUP_CV, "Exporting backup cv"));
    setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutingBlockingActionEvent(this));
    try {
      new FilePath().createDirPath(theDir);
      OsaCvMgmntProxyAccess theProxy = (OsaCvMgmntProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaCvMgmntProxyAccess.class);
      new SignalHandler().checkResult(theProxy.sendOsaCvCopyFilesFromCvReq(myCV_Name, theDir));
      String[][] theCVs = theProxy.sendOsaCvListReq().getStoredCvs();
      // Each stored CV row holds the name at index 0 and the upgrade package id at index 2. Only a
      // matching row with a non-empty id adds backup data.
      for (int i = 0; i < theCVs.length; i++) {
        if (theCVs[i][0].equals(myCV_Name) && theCVs[i][2].length() > 0) {
          // The backup holds what a restore needs of the CV's UP: its UCFs, FTP put scripts and UP list.
          new UpgradeBackupDataController().createUpgradePackageBackupData(theDir + "/", theCVs[i][2]);
        }
      }
      // E.g. directory "backups" and name "cv1.zip" give "backups/cv1.zip", which becomes
      // "/backups/cv1.zip" in the URL. A directory of "backups/" gives the same path, without a
      // doubled slash.
      String thePath = (myPathOnFTP_Server.endsWith("/") ? myPathOnFTP_Server : myPathOnFTP_Server + "/") + myBackupName;
      // The multi-argument URI constructor quotes characters that are illegal in the user info and
      // path. The port comes from the cello.cv.ftp.port system property, 21 by default.
      URL theURL = new URI("ftp", myUserID + ":" + myPassword, myAddress, Integer.getInteger("cello.cv.ftp.port", 21).intValue(),
          thePath.startsWith("/") ? thePath : "/" + thePath, null, null).toURL();
      OutputStream theOut = theURL.openConnection().getOutputStream();
      try {
        zip(new File(theDir), theOut);
      } finally {
        // The stream is closed even if zipping fails.
        theOut.close();
      }
      Trace.log1(getClass(), "run()", "The CV " + myCV_Name + " is exported as " + thePath + " on " + myAddress + ".");
      isExecuted[0] = true;
    } catch (Exception e) {
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
      Trace.error(getClass(), "run()", "The export of CV " + myCV_Name + " to " + myAddress + " failed.", e);
    } finally {
      // Runs on success and failure alike, before the result is reported.
      deleteCreatedFiles(theDir);
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new IdleEvent(this));
      // The null trace lists and result data become empty collections in the ResponseEvent
      // constructor.
      new CV_ActionResultCreator().createActionResult(new ResponseEvent(this, null, null, null, null, myCV_Name, null) {
        public boolean isConfirmed() {
          return isExecuted[0];
        }
      }, new InvokedActionPutToFTP_ServerInformation());
      // The main activity is idle before the controller hears that the export is done.
      setMainActivity(NotifyingConfigurationVersionPropertyName.MainActivity, new MainIdleEvent(this));
      CV_Controller.instance().exportResponse();
    }
  }

  /**
   * Writes a flat archive: only the regular files directly in aDir, each entry named by its file
   * name. Subdirectories are skipped, and a null listing yields an empty archive.
   */
  private static void zip(File aDir, OutputStream anOut) throws IOException {
    ZipOutputStream theZip = new ZipOutputStream(anOut);
    File[] theFiles = aDir.listFiles();
    for (int i = 0; theFiles != null && i < theFiles.length; i++) {
      if (theFiles[i].isFile()) {
        theZip.putNextEntry(new ZipEntry(theFiles[i].getName()));
        InputStream theIn = new FileInputStream(theFiles[i]);
        try {
          theIn.transferTo(theZip);
        } finally {
          theIn.close();
        }
        theZip.closeEntry();
      }
    }
    // finish writes the archive's closing records without closing anOut, which the caller closes.
    theZip.finish();
  }
}
