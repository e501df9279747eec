package se.elnolia.crbs.cat.mao.rbsconfiguration.state;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

import se.elnolia.crbs.cat.mao.rbsconfiguration.RbsConfigurationDefinitions;
import se.elnolia.crbs.cat.mao.rbsconfiguration.RbsConfigurationFailedException;
import se.elnolia.crbs.cat.mao.rbsconfiguration.RbsConfigurationMao;
import se.elnolia.crbs.cat.mao.rbsconfiguration.helper.RbsConfigurationSmrsHelper;
import se.elnolia.crbs.cat.mao.rbsconfiguration.isi.RbsConfigurationIsiHelper;
import se.elnolia.crbs.cat.mao.rbsconfiguration.parameters.FileParameters;
import se.elnolia.crbs.cat.mao.rbsconfiguration.parameters.SecurityParameters;
import se.elnolia.crbs.common.ExceptionHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * This class is responsible for fetching and processing the summary file from SMRS and for deciding whether security
 * is to be activated.
 */
public class FetchFilesStateExecutor extends AbstractStateExecutor {
    private static final Class THIS_CLASS = FetchFilesStateExecutor.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Root prefix for all file operations. Normally empty, but can be set to a test dir for test purpose.
     */
    private String rootPrefix = "";

    /**
     * Creates the executor.
     */
    public FetchFilesStateExecutor(final RbsConfigurationMao inRbsConfigurationMao) {
        super(THIS_CLASS.getName(), inRbsConfigurationMao, true, 21);
    }

    /**
     * (non-Javadoc)
     * 
     * @see se.elnolia.crbs.cat.mao.rbsconfiguration.state.AbstractStateExecutor#execute()
     */
    @Override
    public void execute() {
        logger.traceEnter(THIS_CLASS, "execute()");

        // Runs before the summary file is fetched, so the node self configuration mode is set even
        // when fetching fails below.
        restoreAutoIntegrationParametersIfNlhExists();

        try {
            // retrieve files from SMRS
            RbsConfigurationSmrsHelper smrsHelper = (RbsConfigurationSmrsHelper) rbsConfigurationContext
                    .getHelper(RbsConfigurationSmrsHelper.class);
            smrsHelper.getAndProcessSummaryFile();

            // continue with the next state
            chooseNextState();

        } catch (RbsConfigurationFailedException rcfe) {
            // this should never happen, except if a fault has damaged SMRS info.

            String errorMsg = ExceptionHelper.appendReason("SMRS info has been lost.", rcfe);
            // Four progress entries report the same error; only the last passes true.
            updateProgressReportInformation(300, 4, errorMsg, false);
            updateProgressReportInformation(400, 4, errorMsg, false);
            updateProgressReportInformation(1500, 4, errorMsg, false);
            updateProgressReportInformation(900, 4, errorMsg, true);
            helper.setFaultReason(RbsConfigurationDefinitions.RBS_FR_SMRS_CONNECTION_FAULT,
                    "Missing information", errorMsg);
            // On failure the state stays on 21, the value this executor was constructed with, and
            // chooseNextState is never reached.
            stateHolder = new StateHolder(true, 21);
        }
        // A missing java.sql.SQLException class means the summary file could not be parsed
        catch (NoClassDefFoundError exc) {
            String errorMsg = "Faulty SummaryFile";
            logger.traceGeneral(THIS_CLASS, new StringBuffer().append("NoClassDefFoundError ").append(exc.getMessage())
                    .toString());
            // Only a missing java.sql.SQLException is taken as a faulty summary file. Any other
            // missing class is rethrown, and then decideIfToActivateSecurity below is skipped.
            if ("java.sql.SQLException".equalsIgnoreCase(exc.getMessage())) {
                logger.traceGeneral(THIS_CLASS, "Error parsing Summary XML file");
                helper.setFaultReason(RbsConfigurationDefinitions.RBS_FR_SUMMARY_FILE_FAULT,
                        "ErroneousInput", errorMsg);
                stateHolder = new StateHolder(true, 21);
            } else {
                throw exc;
            }
        }
        // Runs after success and after both handled failures, so the security flag is re-decided
        // unless an error escapes.
        decideIfToActivateSecurity();

        logger.traceReturn(THIS_CLASS, "execute()");
    }

    /**
     * Chooses the next state: waiting for integrate, ISI, or installing the integration basic package.
     */
    private void chooseNextState() {
        // Waiting for integrate takes precedence over both ISI and installing the basic package.
        if (stateHandler.getWaitForIntegrate()) {
            stateHolder = new StateHolder(true, 23);
        } else {
            // The ISI state is chosen only while Nlh.xml is missing or empty. Once the file has
            // content, the basic package is installed instead.
            if (isIsiEnabled() && !isIsiComplete()) {
                stateHolder = new StateHolder(true, 25);
            } else {
                updateProgressReportInformation(450, 2, "Installing Integration Basic Package", true);
                stateHolder = new StateHolder(true, 30);
            }
        }
    }

    /**
     * Decide if to activate Security, that is, set cabinet in Secure or Non-Secure mode.
     */
    public void decideIfToActivateSecurity() {
        logger.traceEnter(THIS_CLASS, "decideIfToActivateSecurity()");
        // This value is only logged. The outcome below depends solely on LOCALISCF and on whether
        // that path exists.
        boolean activateSecurity = SecurityParameters.instance(rbsConfigurationMao).getActivateSecurityAsBoolean();

        String localIscf = SecurityParameters.instance().getLocalInitialSecurityConfigurationFile();
        logger.traceDebug(THIS_CLASS, new StringBuffer().append("decideIfToActivateSecurity() localIscf: ").append(localIscf)
                .append(", activateSecurity:").append(activateSecurity).toString());

        // A blank name such as "  " counts as not provided.
        if (localIscf.trim().length() == 0) {
            // If no LOCALISCF has been provided, Secure configuration cannot be applied.
            SecurityParameters.instance().setActivateSecurity("false");
        } else { // Secure Configuration file name has been provided
            File localIscfFile = new File(localIscf);
            // Only existence is checked, so a directory at this path also turns security on.
            if (localIscfFile.exists()) {
                // Secure Configuration file is present
                SecurityParameters.instance().setActivateSecurity("true");
            } else {
                // Secure Configuration file is missing => Secure configuration cannot be applied.
                SecurityParameters.instance().setActivateSecurity("false");
            }

        }
        logger.traceReturn(THIS_CLASS, new StringBuffer().append("decideIfToActivateSecurity() activateSecurity: ")
                .append(SecurityParameters.instance(rbsConfigurationMao).getActivateSecurity()).toString());
    }

    /**
     * If the Nlh.xml file is found, restore the values from the backup file. Sets the node self configuration mode
     * accordingly.
     */
    private void restoreAutoIntegrationParametersIfNlhExists() {
        if (nlhExists()) {
            RbsConfigurationIsiHelper isiHelper = (RbsConfigurationIsiHelper) rbsConfigurationMao.getRbsConfigurationContext()
                    .getHelper(RbsConfigurationIsiHelper.class);
            try {
                // Both failures are only logged, so the mode below still becomes
                // InitialSoftwareInstallationPerformed.
                isiHelper.restoreAutoIntegrationParameters(
                        new StringBuffer().append(rootPrefix).append("/c/systemfiles/lte/autointegration/Nlh.xml").toString());
            } catch (IOException ioe) {
                logger.traceError(THIS_CLASS,
                        new StringBuffer().append("Failure while Network Loader trying to restore AutoIntegration Parameters: ")
                                .append(ioe.getMessage()).toString(), ioe);
            } catch (GeneralSecurityException gse) {
                logger.traceError(THIS_CLASS,
                        new StringBuffer().append("Failure while Network Loader trying to decrypt nlh.xml: ")
                                .append(gse.getMessage()).toString(), gse);
            }
            FileParameters.instance(rbsConfigurationMao).setNodeSelfConfigurationMode(
                    "InitialSoftwareInstallationPerformed");
        } else {
            FileParameters.instance(rbsConfigurationMao).setNodeSelfConfigurationMode(
                    "InitialSoftwareInstallationNotPerformed");
        }
    }

    /***
     * Check if the Nlh.xml file exists.
     * 
     * @return True if the file exists, else false
     */
    private boolean nlhExists() {
        // With the default empty prefix this is the absolute path. A directory with this name does
        // not count.
        File nlhFile = new File(
                new StringBuffer().append(rootPrefix).append("/c/systemfiles/lte/autointegration/Nlh.xml").toString());
        return (nlhFile.exists() && nlhFile.isFile());
    }

    // Methods used for junit testing.

    /**
     * Only called from junit test.
     * 
     * @param prefix
     *            Path prefix
     */
    protected void setUnitTestRootPrefix(final String prefix) {
        this.rootPrefix = prefix;
    }

    /**
     * Only called from junit test.
     * 
     * @return The path prefix
     */
    protected String getUnitTestRootPrefix() {
        return rootPrefix;
    }

    /**
     * Check if ISI is enabled by checking the filename of the integration basic package. ISI is enabled when the
     * filename contains a dot after its first character.
     */
    private boolean isIsiEnabled() {
        FileParameters fileParameters = FileParameters.instance(rbsConfigurationMao);
        String name = fileParameters.getIntegrationBasicPackageFilePath();
        // Needs a dot at index 1 or later. "pkg.zip" gives 3 and enables ISI, while ".zip" gives 0
        // and "pkg" gives -1, so both leave it disabled.
        if ((name != null) && (name.indexOf(".") > 0)) {
            return true;
        }

        return false;
    }

    /***
     * Check if the Nlh.xml file exists and is not empty.
     * 
     * @return True if the file exists and is not empty, else false
     */
    private boolean isIsiComplete() {
        boolean result = false;

        final File nlh = new File(
                new StringBuffer().append(rootPrefix).append("/c/systemfiles/lte/autointegration/Nlh.xml").toString());

        // An empty file counts as not complete.
        if (nlh.isFile() && nlh.length() > 0) {
            result = true;
        }

        return result;
    }
}
