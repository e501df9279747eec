package se.elnolia.cello.support.mgr;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;

import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.mgr.cellomom.CVCurrentDetailedActivity;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * This class makes it possible for the Element Manager to detect when the
 * response to a MOM.restore or MOM.forcedRestore has finished, allowing it to
 * pop up the RestoreWizardApplication in "confirm restore" mode.
 *
 * This class also creates the memory file used for remembering that a
 * restore/forcedRestore action has been called from the EMAS applets.
 */
public class RestoreConfirm {
	
  /**
   * Cached after the first successful lookup and shared by all callers. Once set it is never
   * looked up again.
   */
  public static MOProxy configurationVersionMo=null;
  
  /**
   * Checks the user's memory file for the node, to see when to pop up the
   * RestoreWizardApplication in "confirm restore" mode. The name of the memory
   * file depends on the IP address of the node. The application is started
   * through invokeLater so that this method does not block the caller.
   */
  public static void restoreConfirmSlideWizard() {

    String memoryFilePathAndName = getMemoryFilePathAndName();

    // Without a memory file for this node, the node's state is not checked at all.
    boolean rightMemoryFileExists = new File(memoryFilePathAndName).exists();

    // check if the memory file exists for this node
    if (rightMemoryFileExists) {

      // if we find the memory file, check if the node is awaiting restore
      // confirmation by looking for the right cvCurrentDetailedActivity value
      // in the configurationVersion of this node
      if (nodeIsAwaintingRestoreConfirmation()) {
    	// We create a Runnable+invokeLater that will cause the action to be executed later
    	// on the event dispatch thread.

        Runnable restoreConfirm = new Runnable() {
          public void run() {
            // ACTION=confirmRestore makes the wizard open in confirm-restore mode.
            Object[][] parameters = {{new String("ACTION"),"confirmRestore"}};
        	MainWindowController mainWindowController = EmasGuilibMediator.getReference().getMainWindowReference();

        	mainWindowController.startApplication("se.elnolia.cello.emas.sm.applications.RestoreWizardApplication",  parameters, false);
          }
        };
        // The wizard opens later on the event dispatch thread. The memory file is deleted at once,
        // so each created file prompts at most once.
        SwingUtilities.invokeLater(restoreConfirm);
        deleteMemoryfile();
      } else {
        // since the value of cvCurrentDetailedActivity is not correct, the
        // memory file can safely be removed
        deleteMemoryfile();
      }
    }
  }

  /**
   * Used for creating a memory file, so that we can remember that a restore
   * action has been called from the Element Manager
   */
  public static void createRestoreMemoryFile() {
    // Overwrites any existing file for this node. Only the file's existence matters, and its lines
    // are just notes. A write failure is only logged.
    String memoryFilePathAndName = getMemoryFilePathAndName();

      try {
        FileWriter memoryFile = new FileWriter(memoryFilePathAndName);
        PrintWriter pw = new PrintWriter(memoryFile);
        pw
            .println("//This file indicates that a restore/forcedRestore action has been executed from the Element Manager");
        pw
            .println("//If the restore/forcedRestore action succeeded then we will have also "
                + "cvCurrentDetailedActivity == CVCurrentDetailedActivity.AWAITINGRESTORECONFIRMATION in the MOM");
        pw.close();
      } catch (IOException e) {
    	Log.logError("Problems creating the RestoreMemoryFile for EMAS",e);
      }
  }

  /**
   * Make user specific path and nodespecific name of the restore memory file, dependent on IP number 
   * of the node. 
   * @return The user specific path and nodespecific name of the restore memory file 
   */
  public static String getMemoryFilePathAndName() {
    // Dots become dashes, so an IPv4 address w.x.y.z gives "emasRestoreMemory_w-x-y-z" in the
    // user's home directory.
    String node_IP_address = get_node_IP_address();

    // The IP number is used to make a node specific name of the memory file
    node_IP_address = node_IP_address.replace('.', '-');
    String memoryFileName = "emasRestoreMemory_" + node_IP_address;

    // user.home gives the path to the home directory of the currently logged in user
    String memoryfilePath = System.getProperty("user.home") + File.separator;
    return memoryfilePath + memoryFileName;
  }

  /**
   * Finds the IP number of the node that we are polling.
   * 
   * @return The IP number of the node that we are polling.
   */
  public static String get_node_IP_address() {
    String ipAddress = "";
    URL anUrl = null;
    try{
      String host = EmasSystemProperties.getProperty("host");
      anUrl = new URL("http://"+host);
      String hostWithNoPort = anUrl.getHost();
      
      Log.logNotify("Url: " + anUrl.toString());
      Log.logNotify("Supplied host: " + host);
      Log.logNotify("RestoreConfirm: hostWithNoPort: " + hostWithNoPort);
      
      // Resolving to the numeric address gives the same file name whether the node was given by
      // name or by address. Any failure is logged and gives the empty string.
      InetAddress ipAddressTmp = InetAddress.getByName(hostWithNoPort);
      ipAddress = ipAddressTmp.getHostAddress();
    } catch (Exception e) {
    	Log.logError("Problems getting the IP address of the node from the EMAS applet.", e);
    }
    return ipAddress;
  }

  /**
   * Checks if the node is awaiting restore confirmation
   * 
   * @return True if the node is awaiting restore confirmation
   */
  public static boolean nodeIsAwaintingRestoreConfirmation() {
    // Any failure counts as not awaiting, so the caller then deletes the memory file.
    boolean awaintingRestoreConfirmation = false;

    try {
      configurationVersionMo = getConfigurationVersionMo();

      Integer currentDetailActivityValue = (Integer) configurationVersionMo
          .getAttribute("currentDetailedActivity");
      CVCurrentDetailedActivity cvCurrentDetailedActivity = CVCurrentDetailedActivity
          .get(currentDetailActivityValue);

      // Both of these states count as awaiting restore confirmation.
      if ((cvCurrentDetailedActivity == CVCurrentDetailedActivity.AWAITING_RESTORE_CONFIRMATION)
          || (cvCurrentDetailedActivity == CVCurrentDetailedActivity.INITIATING_CONFIRM_RESTORE_TIME_SUPERVISION)) {
        awaintingRestoreConfirmation = true;
      }
    } catch (Exception e) {
      Log.logError("Problems getting attribute.", e);
    }

    return awaintingRestoreConfirmation;
  }

  /**
   * Deletes the restore memory file for the node where we are checking
   * cvCurrentDetailedActivity
   */
  public static void deleteMemoryfile() {
    String memoryFilePathAndName = getMemoryFilePathAndName();
    new File(memoryFilePathAndName).delete();
  }
  
  /**
   * Gets the ConfigurationVersion Managed Object from the MIM.
   * 
   * @return MOProxy The ConfigurationVersion Managed Object from the MIM.
   */
  public static MOProxy getConfigurationVersionMo() {
    // Takes the first ConfigurationVersion child of ManagedElement=1,SwManagement=1. On failure it
    // returns null, and the next call tries again.
    if (configurationVersionMo == null) {
      MOProxy swManagementMo = new MOProxy("ManagedElement=1,SwManagement=1");
      try {
        MOProxy[] moPxyArray = swManagementMo.getChildren(1,"ConfigurationVersion","");
        configurationVersionMo = new MOProxy(moPxyArray[0].toString());
      } catch (Exception e) {
        Log.logError("Problems getting the ConfigurationVersion Managed Object.", e);
      }
    }
    return configurationVersionMo;
  }
  
} // End RestoreConfirm class
