/*
 * Starts a network-loader integration from a cml message that arrives as two strings, GuiData and
 * SiteInstallation. execute calls init, which clears SFTP/SMRS data from earlier runs and deletes
 * old configuration files, marks the integration started and moves the old configuration report
 * into the report logger. It then parses GuiData, sets the node clock, stores both strings
 * encrypted under the local path, parses SiteInstallation and picks a scenario. downloadFiles
 * reads that scenario: unless it is 1, it fetches a summary file and the files it lists over FTP
 * and records their local paths. Any RbsConfigurationFailedException reaching execute sets a fault
 * reason and ends the integration before being rethrown.
 */
package se.elnolia.crbs.cat.mao.rbsconfiguration.actions;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.net.FTPException;
import se.elnolia.cello.net.OutOfResourcesException;
import se.elnolia.cello.pms.generic.FailedException;
import se.elnolia.crbs.cat.mao.rbsconfiguration.RbsConfigurationDefinitions;
import se.elnolia.crbs.cat.mao.rbsconfiguration.RbsConfigurationFailedException;
import se.elnolia.crbs.cat.mao.rbsconfiguration.RbsConfigurationMao;
import se.elnolia.crbs.cat.mao.rbsconfiguration.helper.RbsConfigurationHelper;
import se.elnolia.crbs.cat.mao.rbsconfiguration.helper.RbsConfigurationSummaryFileParser;
import se.elnolia.crbs.cat.mao.rbsconfiguration.isi.RbsConfigurationIsiHelper;
import se.elnolia.crbs.cat.mao.rbsconfiguration.npc.transactionpackages.SetLogicalNameTp;
import se.elnolia.crbs.cat.mao.rbsconfiguration.parameters.FileParameters;
import se.elnolia.crbs.cat.mao.rbsconfiguration.parameters.NodeParameters;
import se.elnolia.crbs.cat.mao.rbsconfiguration.parameters.ScenarioParameters;
import se.elnolia.crbs.cat.mao.rbsconfiguration.parameters.SecurityParameters;
import se.elnolia.crbs.cat.mao.rbsconfiguration.progressreport.ProgressReportHandler;
import se.elnolia.crbs.cat.mao.rbsconfiguration.reportlogger.ConfigurationReportLoggerFactory;
import se.elnolia.crbs.cat.mao.rbsconfiguration.security.FileEncryptor;
import se.elnolia.crbs.cat.mao.rbsconfiguration.state.createcv.CreateAiCvFactory;
import se.elnolia.crbs.cat.mao.rbsconfiguration.state.fetchsiteinstallation.SiteInstallationFileParser;
import se.elnolia.crbs.cat.mao.rbsconfiguration.transactionhandling.TransactionHandler;
import se.elnolia.crbs.common.ExceptionHelper;
import se.elnolia.crbs.common.FileHelper;
import se.elnolia.crbs.logging.FileLogger;
import se.elnolia.crbs.omf.mao.wrappers.FTPClientWrapper;

/**
 * This action:</br>
 * <li>Parses a Gui-data part of a received cml file</li>
 * <li>Parses a Site-Installation part of a received cml file</li>
 * <li>When the scenario is decided, will contact the SFTP server and fetch some files</li>
 * <li>When finished it starts the state handler, waiting for integration</li>
 */
public class StartNetworkLoaderAction extends AbstractRbsConfigurationAction {

    protected static final String EXCEPTION_MSG_FOR_UNDEFINED_CONFIG_LEVEL = "Integration can not be cancelled."
            + " No integration in progress.";
    private StartNetworkLoaderGuiDataParser guiParser;
    private final String guiParameters;
    private final String sif;
    /**
     * Holds 0 until decideScenario sets it to 1, 2, 3 or -1; downloadFiles refuses to go on when
     * it is 0 or -1.
     */
    private int scenario;

    /**
     * Maps summary-file keys to local file names for RAN 1 (LTE). Only keys present here are
     * downloaded, and each is written to the local path plus the mapped name.
     */
    Map lteFilesToFetch = new HashMap();
    /**
     * Same mapping for RAN 2 (WCDMA); the siteEquipmentFilePath and
     * integrationBasicPackageFilePath keys map to the same local names as in the LTE map.
     */
    Map wcdmaFilesToFetch = new HashMap();
    /**
     * The field initializer runs after the superclass constructor returns, so it sees
     * rbsConfigurationMao as that constructor left it.
     */
    FileParameters fileParameters = FileParameters.instance(rbsConfigurationMao);

    private static final Class THIS_CLASS = StartNetworkLoaderAction.class;
    /**
     * Assigned in init and read later for the XML encryption key, so init must run before
     * encryptAndSaveStringToFile.
     */
    private RbsConfigurationIsiHelper isiHelper;

    /**
     * @param inputRbsConfigurationMao
     * @param receivedGuiParameters
     *            The GuiData part of the cml file
     * @param receivedSif
     *            The SiteInstallation part of the cml file
     */
    public StartNetworkLoaderAction(final RbsConfigurationMao inputRbsConfigurationMao, final String receivedGuiParameters,
            final String receivedSif) {

        super(THIS_CLASS, inputRbsConfigurationMao);

        lteFilesToFetch.put("siteBasicFilePath", "SiteBasic.xml");
        lteFilesToFetch.put("siteEquipmentFilePath", "SiteEquipment.xml");
        lteFilesToFetch.put("licensingKeyFilePath", "TODO_LKF.lkf");
        lteFilesToFetch.put("integrationBasicPackageFilePath", "IntegrationBp.zip");

        wcdmaFilesToFetch.put("oamAccessFilePath", "OamAccess.xml");
        wcdmaFilesToFetch.put("siteEquipmentFilePath", "SiteEquipment.xml");
        wcdmaFilesToFetch.put("cabinetEquipmentFilePath", "CabinetEquipment.xml");
        wcdmaFilesToFetch.put("antennaSystemFilePath", "AntennaSystem.xml");
        wcdmaFilesToFetch.put("integrationBasicPackageFilePath", "IntegrationBp.zip");

        this.guiParameters = receivedGuiParameters;
        this.sif = receivedSif;
        // Zero marks the scenario as undecided.
        this.scenario = 0;
    }

    /**
     * The implementation of the actions execute interface
     */
    public void execute() throws RbsConfigurationFailedException {
        logger.traceEnter(THIS_CLASS, "execute()");
        try {
            // init must come first: it clears earlier SFTP and SMRS data and assigns isiHelper,
            // which the encryption calls below depend on.
            init();

            guiParser = new StartNetworkLoaderGuiDataParser(guiParameters, rbsConfigurationMao);
            // Parse has to run before setNodeTime and decideScenario, since both check
            // isParsingDone and otherwise only log and do nothing useful.
            guiParser.Parse();
            setNodeTime();

            String localPath = ((RbsConfigurationHelper) rbsConfigurationContext
                    .getHelper(RbsConfigurationHelper.class)).getLocalPath();

            // Each string is first written in plain form under the local path and then encrypted
            // in place with the key from isiHelper.
            encryptAndSaveStringToFile(localPath + "GuiData.xml", guiParameters, isiHelper.getXmlEncryptionKey());
            encryptAndSaveStringToFile(localPath + "SiteInstallation.xml", sif, isiHelper.getXmlEncryptionKey());

            SiteInstallationFileParser SifParser = new SiteInstallationFileParser(sif, rbsConfigurationMao);
            SifParser.parse();
            // Runs after the SiteInstallation parse and sets the scenario field that downloadFiles
            // branches on.
            decideScenario();

            downloadFiles();

        } catch (RbsConfigurationFailedException e) {
            // Records the fault, ends the integration and rethrows the same exception to the
            // caller; other exception types leave execute without this handling.
            rbsConfigurationMao.setFaultReason(RbsConfigurationDefinitions.RBS_FR_OTHER_FAULT, "Action StartNetworkLoader failed",
                    e.getFormattedMessages(), null);
            rbsConfigurationMao.integrationFinishedOrFailed();
            throw e;
        }
        logger.traceReturn(THIS_CLASS, "execute()");
    }

    /**
     * Initialization of the mo object.
     *
     * @throws RbsConfigurationFailedException
     */
    private void init() throws RbsConfigurationFailedException {

        // Clearing here means SFTP and SMRS values from a previous integration are not left in
        // place for this one.
        fileParameters.clearSftpData();
        fileParameters.clearSmrsData();

        isiHelper = (RbsConfigurationIsiHelper) rbsConfigurationMao.getRbsConfigurationContext().getHelper(
                RbsConfigurationIsiHelper.class);

        String rootDir = ((RbsConfigurationHelper) rbsConfigurationContext
                .getHelper(RbsConfigurationHelper.class)).getLocalPath();
        try {
            // A failed cleanup is only logged, so the integration continues with whatever files
            // remain.
            isiHelper.cleanConfigurationFilesAndIsiTempFiles(rootDir);
        } catch (FileHelper.FileException e) {
            logger.traceDebug(THIS_CLASS, "Fail to remove Configuration Files: " + e.getMessage());
        }
        FileLogger progressReportFileHandler = rbsConfigurationMao.getFileLogger();

        ProgressReportHandler progressReportHandler = rbsConfigurationMao.getProgressReportHandler();

        // The integration is marked started before the progress level is reset to 0 and the log
        // path is stored.
        rbsConfigurationMao.integrationStarted();

        try {
            // On an MoAccessException the fault reason is set and the integration ended here, then
            // a wrapped exception is thrown.
            rbsConfigurationMao.setReadOnlyAttribute("progressLevel", new Integer(0));
            rbsConfigurationMao.storePersistently("integrationLogFilePath", progressReportFileHandler.getDefaultFileLogPath());
        } catch (MoAccessException ex) {
            rbsConfigurationMao.setFaultReason(RbsConfigurationDefinitions.RBS_FR_OTHER_FAULT,
                    "Action StartNetworkLoader failed.", ex.getMessage(), null);
            rbsConfigurationMao.integrationFinishedOrFailed();
            throw new RbsConfigurationFailedException("MO Access error", "Action StartNetworkLoader failed with a MO access error",
                    ex);
        }

        // Runs after the progress reset; whatever it throws propagates out of init.
        helper.verifyConfigLevel(RbsConfigurationDefinitions.RBS_CL_BASIC_CV);

        boolean activateSecurity = SecurityParameters.instance(rbsConfigurationMao).getActivateSecurityAsBoolean();
        boolean activateIpSecurity = SecurityParameters.instance(rbsConfigurationMao).getActivateIpSecurityAsBoolean();

        logger.traceDebug(THIS_CLASS,
                "startNetworkLoader::downloadFiles(): calling progressReportHandler with activateSecurity = " + activateSecurity);
        // Both flags are read from SecurityParameters and passed on so the progress report
        // reflects the security settings.
        progressReportHandler.integrationHasBeenStarted(activateSecurity, activateIpSecurity);
        helper.clearConfigFaultReason();

        // These report-logger calls run before the old configurationReport attribute is moved into
        // the logger's buffer below.
        ConfigurationReportLoggerFactory.getLogger().removeOldBackupFiles(true);
        ConfigurationReportLoggerFactory.getLogger().finishAndSaveReportFile(false);
        try {
            // Carries the existing report text into the logger and then empties the attribute; a
            // null attribute gives an empty buffer. Example: attribute "A" becomes buffer "A" and
            // the attribute becomes "".
            Object reportAttr = rbsConfigurationMao.getAttribute("configurationReport");
            StringBuffer reportAttrBuffer = null;
            if (reportAttr == null) {
                reportAttrBuffer = new StringBuffer();
            } else {
                reportAttrBuffer = new StringBuffer((String) reportAttr);
            }
            ConfigurationReportLoggerFactory.getLogger().setConfigurationReportStringBuffer(reportAttrBuffer);
            rbsConfigurationMao.setReadOnlyAttribute("configurationReport", "");
        } catch (MoAccessException e) {
            rbsConfigurationMao.setFaultReason(RbsConfigurationDefinitions.RBS_FR_OTHER_FAULT,
                    "Action StartNetworkLoader failed.", e.getMessage(), null);
            rbsConfigurationMao.integrationFinishedOrFailed();
            throw new RbsConfigurationFailedException("MO Access error", "Action StartNetworkLoader failed with a MO access error",
                    e);
        }
    }

    /**
     * Sets the time on the node if the received GuiData contains a time
     */
    private void setNodeTime() {
        logger.traceEnter(THIS_CLASS, "setNodeTime()");

        if (guiParser.isParsingDone()) {
            if (guiParser.didGuiDataContainTime()) {
                // Stays 0 when parsing fails, so no time is set. For example, "12x" throws
                // NumberFormatException, is logged, and utcTime remains 0.
                long utcTime = 0;
                try {
                    utcTime = Long.parseLong(guiParser.getGuiDataUtcTime());
                } catch (NumberFormatException e) {
                    String errorMsg = "Wrong format on timestamp in StartNetworkLoader action";
                    errorMsg = ExceptionHelper.appendReason(errorMsg, e);
                    logger.traceAbnormal(THIS_CLASS, errorMsg);
                }

                // Only positive values are applied; 0 and negatives are skipped silently.
                if (utcTime > 0) {
                    ClientTimeSetter clientTimeSetter = new ClientTimeSetter(moRepositoryWrapper, helper);
                    try {
                        // A failure to set the clock is only logged and does not stop the
                        // integration.
                        clientTimeSetter.setTime(utcTime);
                    } catch (MoAccessException e) {
                        String errorMsg = "Failed to set time on the node";
                        errorMsg = ExceptionHelper.appendReason(errorMsg, e);
                        logger.traceAbnormal(THIS_CLASS, errorMsg);
                    }
                }
            }
        } else {
            logger.traceAbnormal(THIS_CLASS, "setNodeTime() called before Gui Data was parsed");
        }
        logger.traceReturn(THIS_CLASS, "setNodeTime()");
    }

    /**
     * Finds out which scenario is supposed to execute
     */
    private void decideScenario() {
        logger.traceEnter(THIS_CLASS, "decideScenario()");
        // Decision table: SMRS and SFTP data gives 2 (Warehouse), SMRS only gives 1 (Auto
        // Integration With Laptop), SFTP only gives 3 (Semi Automatic), and neither gives -1.
        if (guiParser.isParsingDone()) {
            if (guiParser.smrsDataReceived()) {
                if (guiParser.sftpDataReceived()) {
                    scenario = 2;
                    logger.traceGeneral(THIS_CLASS, "Running Warehouse scenario");
                } else {
                    scenario = 1;
                    logger.traceGeneral(THIS_CLASS, "Running Auto Integration With Laptop scenario");
                }
            } else {
                if (guiParser.sftpDataReceived()) {
                    scenario = 3;
                    logger.traceGeneral(THIS_CLASS, "Running Semi Automatic scenario");
                } else {
                    scenario = -1;
                    logger.traceAbnormal(THIS_CLASS, "There is no scenario when neither smrs nor sftp data is provided");
                }
            }
        } else {
            // If parsing has not happened, scenario keeps its constructor value 0.
            logger.traceAbnormal(THIS_CLASS, "decideScenario() called before Gui Data was parsed");
        }

        // The value is stored even when it is 0 or -1; downloadFiles rejects those values right
        // after.
        ScenarioParameters.instance(rbsConfigurationMao).setWithGuiScenario(scenario);
        logger.traceReturn(THIS_CLASS, "decideScenario()");
    }

    /**
     * Get the needed files over SFTP, only if the scenario is not AI_WITH_LAPTOP.
     *
     * @throws RbsConfigurationFailedException
     */
    private void downloadFiles() throws RbsConfigurationFailedException {
        logger.traceEnter(THIS_CLASS, "downloadFiles()");

        // Rejects an undecided (0) or unusable (-1) scenario; the exception reaches execute, which
        // records the fault and ends the integration.
        if ((scenario == 0) || (scenario == -1)) {
            logger.traceAbnormal(THIS_CLASS, "");

            throw new RbsConfigurationFailedException("startNetworkLoaderAction downloadFiles", "");
        }

        try {
            // A missing Licensing MO is only logged and the download continues.
            ManagedObject licensingMo = moRepositoryWrapper.lookup("ManagedElement=1,SystemFunctions=1,Licensing=1");
            if (licensingMo == null) {
                logger.traceError(THIS_CLASS, "Unable to find LicensingMo!");
            } else {

                String fingerPrint = (String) licensingMo.getAttribute("fingerprint", null);
                // When the fingerprint is null or differs from the logical name, SetLogicalNameTp
                // is run through TransactionHandler; when they are equal, nothing is changed.
                if (!NodeParameters.instance().getLogicalName().equals(fingerPrint)) {
                    TransactionHandler.run(new SetLogicalNameTp(NodeParameters.instance().getLogicalName(), moRepositoryWrapper));
                }
            }
        } catch (RbsConfigurationFailedException e) {
            // Passed on unchanged, while MoAccessException is wrapped in an
            // RbsConfigurationFailedException.
            throw e;
        } catch (MoAccessException e) {
            throw new RbsConfigurationFailedException("Access error",
                    "Access exception caught while setting up parameters for download", e);
        }

        // Scenario 1 is Auto Integration With Laptop
        if (scenario != 1) {
            logger.traceDebug(THIS_CLASS, "startNetworkLoader::downloadFiles(): scenario is not AI_WITH_LAPTOP");

            String localSummaryFilePath = ((RbsConfigurationHelper) rbsConfigurationContext
                    .getHelper(RbsConfigurationHelper.class)).getLocalPath()
                    + "SummaryFile.xml";

            FTPClientWrapper ftpClient = rbsConfigurationMao.getRbsConfigurationContext().getGenericMaoContext()
                    .getFTPClientWrapperFactory().getFTPClientWrapper();
            logger.traceDebug(THIS_CLASS, "startNetworkLoader::downloadFiles(): " + "Trying to fetch SummaryFile from SFTP:  "
                    + "IP: " + fileParameters.getSftpAddress() + " SummaryFilePath: " + fileParameters.getSmrsSummaryFilePath()
                    + " UserName: " + fileParameters.getSftpUserName());

            try {
                // First fetches the summary file. Each FTP failure type is wrapped in an
                // RbsConfigurationFailedException carrying its own message, so no further file is
                // fetched.
                ftpClient.get(fileParameters.getSftpAddress(), fileParameters.getSftpUserName(), fileParameters.getSftpPassword(),
                        localSummaryFilePath, fileParameters.getSmrsSummaryFilePath());
            } catch (FailedException ex) {
                logger.traceDebug(THIS_CLASS, "startNetworkLoader::downloadFiles(): Got FailedException - " + ex);
                throw new RbsConfigurationFailedException("FTP get failed, ", "FTP get failed", ex);
            } catch (FTPException ex) {
                logger.traceDebug(THIS_CLASS, "startNetworkLoader::downloadFiles(): Got FTPException - " + ex);
                throw new RbsConfigurationFailedException("FTP get failed, FTP exception", "FTP get failed, FTP exception", ex);
            } catch (OutOfResourcesException ex) {
                logger.traceDebug(THIS_CLASS, "startNetworkLoader::downloadFiles(): Got outOfResourcesException - " + ex);
                throw new RbsConfigurationFailedException("FTP get failed, Out of resources", "FTP get failed, Out of resources", ex);
            }

            Map fileMap;
            int ran;
            RbsConfigurationSummaryFileParser summaryFileParser = new RbsConfigurationSummaryFileParser();

            try {
                // The parse yields a map from key to remote path; the RAN value is read from the
                // same parser after parsing.
                fileMap = summaryFileParser.parseSummaryFile(localSummaryFilePath);
                ran = summaryFileParser.getRan();
            } catch (IOException e) {
                throw new RbsConfigurationFailedException("Failed parsing the Summary File", "Failed parsing the Summary File", e);
            }

            logger.traceDebug(THIS_CLASS, "startNetworkLoader::downloadFiles(): fetched and parsed Summary File, " + "RAN = " + ran
                    + ",  fileMap size = " + fileMap.size());

            // Select the files to fetch for the RAN (1 = LTE, 2 = WCDMA)
            Map filesToFetch;
            // Each RAN requires two keys, and other files are optional. Example: RAN 1 with no
            // siteEquipmentFilePath key throws before any of the listed files are downloaded.
            if (ran == 1) {
                filesToFetch = new HashMap(lteFilesToFetch);
                if (!fileMap.containsKey("siteBasicFilePath") || !fileMap.containsKey("siteEquipmentFilePath")) {
                    throw new RbsConfigurationFailedException("SummaryFile did not contain references to " + "all required "
                            + "LTE files");
                }
            } else if (ran == 2) {
                filesToFetch = new HashMap(wcdmaFilesToFetch);
                if (!fileMap.containsKey("oamAccessFilePath") || !fileMap.containsKey("siteEquipmentFilePath")) {
                    throw new RbsConfigurationFailedException("SummaryFile did not contain references to " + "all required "
                            + "WCDMA files");
                }
            } else {

                // Any RAN value other than 1 or 2 fails the action.
                throw new RbsConfigurationFailedException("Summary file parser was unable to determine RAN");
            }
            // Fetch files and store paths in FileParameters

            Iterator iterator = fileMap.keySet().iterator();

            // Iterates the summary keys and fetches only those in filesToFetch. Example: with RAN
            // 2, siteBasicFilePath is ignored, while antennaSystemFilePath is fetched to the local
            // path plus AntennaSystem.xml.
            while (iterator.hasNext()) {

                String file = (String) iterator.next();

                if (filesToFetch.containsKey(file)) {
                    String remotePath = (String) fileMap.get(file);
                    String localPath = ((RbsConfigurationHelper) rbsConfigurationContext
                            .getHelper(RbsConfigurationHelper.class)).getLocalPath()
                            + (String) filesToFetch.get(file);
                    logger.traceDebug(THIS_CLASS, "Fetching file " + file + " from local sftp path: " + remotePath);
                    try {
                        ftpClient.get(fileParameters.getSftpAddress(), fileParameters.getSftpUserName(),
                                fileParameters.getSftpPassword(), localPath, remotePath);
                        // The path setter is called only after the get succeeds, so FileParameters
                        // holds only files that are actually on disk.
                        if (file.equals("siteEquipmentFilePath")) {
                            FileParameters.instance(rbsConfigurationMao).setSiteEquipmentFilePath(localPath);
                        } else if (file.equals("siteBasicFilePath")) {
                            FileParameters.instance(rbsConfigurationMao).setSiteBasicFilePath(localPath);
                        } else if (file.equals("licensingKeyFilePath")) {
                            FileParameters.instance(rbsConfigurationMao).setLicenseKeyFilePath(localPath);
                        } else if (file.equals("integrationBasicPackageFilePath")) {
                            FileParameters.instance(rbsConfigurationMao).setIntegrationBasicPackageFilePath(localPath);
                        } else if (file.equals("oamAccessFilePath")) {
                            FileParameters.instance(rbsConfigurationMao).setOamAccessFilePath(localPath);
                        } else if (file.equals("cabinetEquipmentFilePath")) {
                            FileParameters.instance(rbsConfigurationMao).setCabinetEquipmentFilePath(localPath);
                        } else if (file.equals("antennaSystemFilePath")) {
                            FileParameters.instance(rbsConfigurationMao).setAntennaSystemFilePath(localPath);
                        }
                    } catch (FailedException ex) {
                        // The first failed fetch stops the loop; files fetched earlier stay on
                        // disk and their paths stay set.
                        throw new RbsConfigurationFailedException("FTP get failed, ", "FTP get failed while fetching " + file, ex);
                    } catch (FTPException ex) {
                        throw new RbsConfigurationFailedException("FTP get failed, FTP exception",
                                "FTP get failed, FTP exception while fetching " + file, ex);
                    } catch (OutOfResourcesException ex) {
                        throw new RbsConfigurationFailedException("FTP get failed, Out of resources",
                                "FTP get failed, Out of resources while fetching " + file, ex);
                    }
                }

            }
            // Level 23 is set only after every listed file has been fetched; scenario 1 sets 11
            // instead.
            helper.setConfigurationStateAndProgressLevel(23);
        } else {
            helper.setConfigurationStateAndProgressLevel(11);
        }

        // Scenario 2 is Warehouse
        if (scenario == 2) {
            // The warehouse CV is created after downloads and the progress update; if it fails,
            // the exception is thrown before the state handler starts.
            createWareHouseCv();
        }
        /* Start the state handler, waiting for integrate */
        stateHandler.setWaitForIntegrate(true);
        // Reached only when every earlier step succeeded; the wait-for-integrate flag is set
        // before start.
        stateHandler.start();

        logger.traceReturn(THIS_CLASS, "downloadFiles()");
    }

    /**
     * After downloading is completed for warehouse scenario, the user should get an option to save the current status of the node.
     * This is done by creating a startable CV. If the cv creation is unsuccessful, an exception will be thrown.
     *
     * @throws RbsConfigurationFailedException
     */
    private void createWareHouseCv() throws RbsConfigurationFailedException {
        logger.traceEnter(THIS_CLASS, "CreateWareHouseCv()");

        // createCv reports the outcome as a boolean rather than throwing, which is why success is
        // tested below.
        boolean success = CreateAiCvFactory.instance(rbsConfigurationMao).createCv("NetWorkLoaderDownloadingComplete",
                "CV created after download complete", "Could not create CV after finishing Network Loader downloading");

        // Flushes buffered report entries before the outcome entry is logged.
        ConfigurationReportLoggerFactory.getLogger().flushLogEntryBufferToFile();

        if (success) {
            ConfigurationReportLoggerFactory.getLogger().logInformation("Network Loader",
                    "Warehouse CV " + "NetWorkLoaderDownloadingComplete" + " is created and startable.");
        } else {

            ConfigurationReportLoggerFactory.getLogger().logFailure("Network Loader Failure",
                    "Warehouse CV " + "NetWorkLoaderDownloadingComplete" + " is NOT created.");

            // Thrown only after the failure has been written to the configuration report.
            throw new RbsConfigurationFailedException("Failed to create CV for Warehouse scenario");
        }
        logger.traceReturn(THIS_CLASS, "CreateWareHouseCv() : " + "NetWorkLoaderDownloadingComplete");
    }

    /**
     * Writes the plain text to filePath and then encrypts that same file. An IOException is only
     * logged, while a GeneralSecurityException also deletes the file.
     */
    private void encryptAndSaveStringToFile(String filePath, String dataString, String encryptionKey) {
        saveStringToFile(filePath, dataString);

        FileEncryptor encryptor = new FileEncryptor();
        try {
            encryptor.encryptFile(filePath, encryptionKey);
        } catch (IOException ioe) {
            logger.traceDebug(THIS_CLASS, "Read " + filePath + " failed: " + ioe.getMessage());
        } catch (GeneralSecurityException gse) {
            logger.traceDebug(THIS_CLASS, "Encryption of " + filePath + " failed: " + gse.getMessage());
            deleteFileIfItExists(filePath);
        }
    }

    private void saveStringToFile(String filePath, String dataString) {
        // Any existing file is removed before the new content is written.
        deleteFileIfItExists(filePath);

        FileHelper.writeToFile(filePath, dataString, true);
    }

    private void deleteFileIfItExists(String fileName) {
        File file = new File(fileName);

        // When the file is absent, nothing happens.
        if (file.exists()) {
            file.delete();
        }
    }

}
