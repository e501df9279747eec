/*
 * Runs an emergency restore of a node from stored restore CV files and reports its progress as
 * property-change events. emergencyRestoreRequest builds the restore file path once and passes it,
 * in a fixed order, to auto-configuration, IP setting, AutoMerger and file deletion, with the
 * restore participators invoked between the IP step and AutoMerger. It waits for plug-and-play to
 * stop before the IP step. A participator failure, a ConfigurationVersionException or any other
 * Throwable fires a failed event, deletes the files and is rethrown as RestoreException. In every
 * outcome the finally block deletes the files again and sets both activity channels back to idle,
 * while final CV creation only logs its own failures as warnings.
 */
package se.elnolia.cello.configurationversion.restore;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.EmergencyRestoreExecutedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.EmergencyRestoreInitiatedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutionFailedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.IdleEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.EmergencyRestoreOfDownloadedBackupCV_Event;
import se.elnolia.cello.configurationversion.main.event.mainactivity.MainIdleEvent;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.handler.RestoreCV_Handler;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelementdata.ManagedElementDataMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Declares no fields, so each request builds its own helpers (RestoreProperties, IP_handling,
 * RestoreParticipatorHandler, AutoMerger, RestoreCV_Handler) fresh.
 */
public class EmergencyRestorer extends CV_SubFunctionController {
    public EmergencyRestorer() {
        if(Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "EmergencyRestorer()");
    }

    /**
     * Executes the Emergency Restore procedure.
     *
     * @param anAutoConfigFileExists        true if the auto-configuration data shall be set.
     * @param anIP_NetworkConfigFileExists true if the IP data shall be set.
     *
     * @exception RestoreException
     */
    public void emergencyRestoreRequest(boolean anAutoConfigFileExists,
                                        boolean anIP_NetworkConfigFileExists,
                                        UpgradePackageMo aCurrentUpgradePackage,
                                        String aMissingCurrentUP_Information)
            throws RestoreException {
        if(Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                    "emergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)",
                    "anAutoConfigFileExists: " + anAutoConfigFileExists + "\n\tanIP_NetworkConfigFileExists: " + anIP_NetworkConfigFileExists + "\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information);

        // Declared outside the try so the catch and finally blocks can pass it to
        // deleteCreatedFiles; it stays null if a failure happens before the path is built, and the
        // cleanup calls then receive null.
        String restoreCV_FilePath = null;

        // When the SU_SIM system property is "yes", the request first pauses 5 seconds before any
        // event is fired; any exception from that sleep is ignored and the restore continues.
        if(isRunningOnSU_SIM()) try {
            Thread.sleep(5000);
        } catch(Exception excp) {
        }

        try {
            // The main activity is announced before the detailed one; both are switched back to
            // idle in the finally block whatever the outcome.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.MainActivity, new EmergencyRestoreOfDownloadedBackupCV_Event(this));
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new EmergencyRestoreInitiatedEvent(this));

            // 1. Gets the path for the stored restore CVs.
            RestoreProperties restoreProperties = new RestoreProperties();
            // The path is the CMA file disk prefix followed directly by the restore files path,
            // with no separator added between them; the same string is handed to every later step.
            restoreCV_FilePath = new StringBuffer().append(restoreProperties.cvCMA_FileDisk).append(restoreProperties.getCV_RestoreFilesPath()).toString();

            // 2. anAutoConfigFileExists - sets the auto-configuration data.
            if(anAutoConfigFileExists) {
                Trace.log1(this.getClass(), "emergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists)", "Setting of auto-configuration data.");
                // Auto-configuration gets the same restore path; the wait below then holds all
                // later steps until plug-and-play reports it is no longer running.
                ServiceFinder.getManagedElementDataMO_HandlerInterface().setAutoconfigurationData(restoreCV_FilePath);
            }

            // 3. Waits while autoconfiguration is running.
            ManagedElementDataMO_HandlerInterface mo_handler = ServiceFinder.getManagedElementDataMO_HandlerInterface();
            try {
                // A fixed 500 ms pause comes before the first check, and any exception from it is
                // ignored; the wait runs whether or not auto-configuration data was set.
                Thread.sleep(500);
            } catch(Exception excp) {
            }
            // Polls every 2 seconds with no timeout, so the restore blocks for as long as
            // plug-and-play stays running; for example, if it stops at 5 s, the checks at about
            // 0.5, 2.5 and 4.5 s see it running and the one at 6.5 s ends the wait. An interrupt
            // is only logged and polling goes on.
            while(mo_handler.isPlugAndPlayRunning()) {
                if(Trace.valid(this.getClass(), 20))
                    Trace.debug(this.getClass(), 20, "emergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists)", "Emergency restore is waiting while autoconfiguration is executing, isPlugAndPlayRunning: " + mo_handler.isPlugAndPlayRunning());

                try {
                    Thread.sleep(2000);
                } catch(InterruptedException intExcp) {
                    Trace.log1(this.getClass(), "emergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists)", "interrupted during Thread sleep" + intExcp);
                }
            }

            // 4. anIP_NetworkConfigFileExists.
            if(anIP_NetworkConfigFileExists) {
                Trace.log1(this.getClass(), "emergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists)", "Setting of IP data.");
                // IP data is set only after plug-and-play has stopped; false is passed for
                // aCompareToFirstVersion, and the returned boolean is not used.
                new IP_handling().setIP_AddressData(restoreCV_FilePath, false);
            }

            // 5. Invokes the participator.
            Trace.log1(this.getClass(), "emergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists)", "Invokes any restore participator.");
            // Participators run before AutoMerger and final CV creation; a
            // RestoreParticipatorException from here or any later step is reported by the first
            // catch as a participator failure.
            new RestoreParticipatorHandler().nodeStartedIndication();

            // 6. Executes AutoMerger.
            new AutoMerger().execute(restoreCV_FilePath);

            // 7. Creates the Emergency Final CV.
            createEmergencyFinalCV(aCurrentUpgradePackage, aMissingCurrentUP_Information);

            // 8. Deletes all created files.
            deleteCreatedFiles(restoreCV_FilePath);

            // Reached only when every step above returned normally, so the executed event is fired
            // after the files have already been deleted once.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new EmergencyRestoreExecutedEvent(this));

            Trace.log1(this.getClass(), "emergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)", "Emergency restore finished.");
        } catch(RestoreParticipatorException rpExcp) {
            // Each catch fires the failed event, logs the inputs, deletes the files and wraps the
            // cause in a RestoreException; the finally block then deletes them again and fires the
            // idle events before the exception leaves the method.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            Trace.error(this.getClass(), "emergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)", "anAutoConfigFileExists: " + anAutoConfigFileExists + "\n\tanIP_NetworkConfigFileExists: " + anIP_NetworkConfigFileExists + "\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information + "A restore participator returned failure. Emergency restore failed.", rpExcp);
            deleteCreatedFiles(restoreCV_FilePath);

            throw new RestoreException("Class name: " + this.getClass().getName() + "\n\temergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)" + "\n\tThrowable caught when attempting to execute the emergency restore function." + "\n\tanAutoConfigFileExists: " + anAutoConfigFileExists + "\n\tanIP_NetworkConfigFileExists: " + anIP_NetworkConfigFileExists + "\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information + "\n\tRestoreParticipatorException: " + rpExcp + "\n\tRestoreParticipatorException data: " + rpExcp.toString());
        } catch(ConfigurationVersionException cvExcp) {
            // ConfigurationVersionException is handled in its own branch; its text is labelled
            // with the participator wording in the wrapped message, so read the cause from the
            // exception data.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            Trace.error(this.getClass(), "emergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)", "anAutoConfigFileExists: " + anAutoConfigFileExists + "\n\tanIP_NetworkConfigFileExists: " + anIP_NetworkConfigFileExists + "\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information + "ConfigurationVersionException caught. Emergency restore failed.", cvExcp);
            deleteCreatedFiles(restoreCV_FilePath);

            throw new RestoreException("Class name: " + this.getClass().getName() + "\n\temergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)" + "\n\tConfigurationVersionException caught when attempting to execute the emergency restore function." + "\n\tanAutoConfigFileExists: " + anAutoConfigFileExists + "\n\tanIP_NetworkConfigFileExists: " + anIP_NetworkConfigFileExists + "\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information + "\n\tRestoreParticipatorException: " + cvExcp + "\n\tRestoreParticipatorException data: " + cvExcp.toString());
        } catch(Throwable thr) {
            // Catches anything not matched above, including runtime exceptions and Errors, so
            // callers receive only RestoreException from this method.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            Trace.error(this.getClass(), "emergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)", "anAutoConfigFileExists: " + anAutoConfigFileExists + "\n\tanIP_NetworkConfigFileExists: " + anIP_NetworkConfigFileExists + "\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information + "Throwable caught. Emergency restore failed.", thr);
            deleteCreatedFiles(restoreCV_FilePath);

            throw new RestoreException("Class name: " + this.getClass().getName() + "\n\temergencyRestoreRequest(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists, UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)" + "\n\tThrowable caught when attempting to execute the emergency restore function." + "\n\tanAutoConfigFileExists: " + anAutoConfigFileExists + "\n\tanIP_NetworkConfigFileExists: " + anIP_NetworkConfigFileExists + "\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information + "\n\tThrowable: " + thr + "\n\tThrowable data: " + thr.toString());
        } finally {

            // Runs on success and failure alike, so deletion is attempted on both paths, even when
            // a catch block has just done it.
            deleteCreatedFiles(restoreCV_FilePath);

            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new IdleEvent(this));
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.MainActivity, new MainIdleEvent(this));
        }
    }

    /**
     * Checks if CV is running on SU_SIM.
     * @return true if CV is running on SU_SIM.
     */
    public static boolean isRunningOnSU_SIM() {
        // True only for the exact, case-sensitive value "yes": -DSU_SIM=yes gives true, while YES
        // or an unset property gives false.
        boolean isRunningOnSU_SIM = false;

        if(System.getProperty("SU_SIM") != null && System.getProperty("SU_SIM").equals("yes"))
            isRunningOnSU_SIM = true;

        return isRunningOnSU_SIM;
    }

    /**
     * Creates a Emergency Final CV.
     *
     * @param aCurrentUpgradePackage  the Upgrade Package related to the node configuration during Emergency restore.
     * @param aMissingCurrentUP_Information a string telling MO information about the related UpgradepackageMO if it is missing.
     *
     * @exception RestoreException
     */
    private void createEmergencyFinalCV(UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)
            throws RestoreException {
        if(Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "createEmergencyFinalCV(UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)",
                    "aCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information);
        try {
            RestoreCV_Handler restoreHandler = new RestoreCV_Handler();

            // A null package is not treated as an error; it is only logged with the missing-UP
            // text, and no final CV is created.
            if(aCurrentUpgradePackage == null)
                Trace.warning(this.getClass(), "createEmergencyFinalCV(UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)",
                        "Can't create a Final Emergency Restore CV due to the Upgrade Package MO connected to the node configuration is missing.\n\tRe-create that Upgrade Package to be able to create CVs.\n\tThe missing UP MO instance: " + aMissingCurrentUP_Information);
            else
                restoreHandler.configureCV_DataAtEmergency(aCurrentUpgradePackage);
        } catch(ConfigurationVersionException cvExcp) {
            // Failures from the handler are logged as warnings and swallowed, so
            // emergencyRestoreRequest goes on to delete files and fire the executed event even
            // when no final CV exists.
            Trace.warning(this.getClass(), "createEmergencyFinalCV(UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)",
                    "Failed to create the Final CV at execution of Emergency restore (Pls. create one manually).\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information + "\n\tConfigurationVersionException caught." + "\n\tConfigurationVersionException data: " + cvExcp.toString());
        } catch(Throwable thr) {
            Trace.warning(this.getClass(), "createEmergencyFinalCV(UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information)",
                    "Failed to create the Final CV at execution of Emergency restore (Pls. create one manually).\n\taCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information + "\n\tThrowable caught." + "\n\tThrowable data: " + thr.toString());
        }
    }
}
