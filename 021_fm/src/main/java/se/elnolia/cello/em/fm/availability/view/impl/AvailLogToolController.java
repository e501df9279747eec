/*
 * Shows an availability log in a Swing viewer and fetches the log to fill it. init builds the
 * frame on the event dispatch thread and shows an empty model. It then fetches the log, from a
 * local file when OPEN_LOG_FILE is set and otherwise over SFTP through a launched service, parses
 * it into a fresh model and swaps that model in unless the user cancelled. Progress monitors live
 * in a map keyed by the calling thread, so init and each refresh thread see only their own
 * monitor. Fetchers report back through updateProgress, endProgress, showError and isCanceled.
 * Menu actions open another file in a newly launched tool, launch help, or close the frame and
 * exit the launchable.
 */
package se.elnolia.cello.em.fm.availability.view.impl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import se.elnolia.cello.em.fm.common.controller.ifc.LogToolController;
import se.elnolia.cello.em.fm.common.factory.impl.LogToolModelFactory;
import se.elnolia.cello.em.fm.common.model.ifc.LogTableModel;
import se.elnolia.cello.em.fm.common.utils.ifc.FileFetcher;
import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.em.fm.common.utils.impl.LocalFileFetcher;
import se.elnolia.cello.em.fm.common.view.ifc.FileFetcherListener;
import se.elnolia.cello.emt.sshsftpservice.SshSftpService;
import se.elnolia.cello.emt.utils.guihelper.MessageDialog;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogFactory;
import se.elnolia.cello.emt.utils.launchhandler.LaunchHandler;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherException;
import se.elnolia.security.launcher.LauncherInterface;

public class AvailLogToolController implements FileFetcherListener, LogToolController {

    private static final String TOOL_ICON = "TOOL_ICON";
    private static final String OPEN_LOG_FILE = "OPEN_LOG_FILE";
    private static final String AVAILABILITYLOG_CONFIG = "AVAILABILITYLOG_CONFIG";
    private static final String SUPERSEDING_PARAMETER_LIST = "SUPERSEDING_PARAMETER_LIST";
    private static final String ELEMENT_MANAGER = "Element Manager";
    private static final String SECTION_TAG = "NodeLogTool";

    private static final String AVAILABILITYLOG_NAME = "AVAILABILITYLOG_NAME";
    private final Logger loggger = FmLogger.logger();
    private static final String ADDRESS = "address";
    private static final String HTTP_PORT = "httpPort";
    private static final String SSH_SFTP_SERV_CONFIG_KEY = "SSHSERVICE_CONFIG";

    private LogToolView logToolView = null;
    private Properties properties;
    private LauncherInterface launcher;
    private Launchable availLaunchable;
    /**
     * The progress counter and the monitor bounds. nProgress is reset when each monitor starts and
     * bumped by updateProgress. It is one field for the whole instance, not one per monitor.
     */
    private int nProgress = 0;
    private int nProgressMin = 0;
    private int nProgressMax = 10;
    /**
     * Guarded by synchronizing on the map itself. A thread with no entry counts as cancelled in
     * progressMonitorIsCanceled.
     */
    private Map<Thread, ProgressMonitor> myProgressMonitorMap = new HashMap<Thread, ProgressMonitor>();

    public AvailLogToolController(Properties properties, LauncherInterface launcher, Launchable availLaunchable) {
        this.properties = properties;
        this.launcher = launcher;
        this.availLaunchable = availLaunchable;
    }

    /**
     * initView must run first because every later step uses logToolView. The fetch itself runs on
     * the calling thread.
     */
    public void init() {

        initView();
        // A placeholder model so the table has something to show while the log is fetched.
        LogTableModel dummyModel = createModel();
        logToolView.setModel(dummyModel);

        startNewProgressMonitor("Get log file", "");
        LogTableModel modelToPopulate = createModel();

        populateModelFromLog(modelToPopulate);
        // Once endProgress has removed this thread's monitor, this check returns true, so the
        // parsed model is dropped. That happens when the SFTP fetcher hits an error.
        if (!progressMonitorIsCanceled()) {
            logToolView.setModel(modelToPopulate);
        }
        progressMonitorDone();
    }

    /**
     * When called off the event dispatch thread, it reposts itself there and returns without
     * waiting.
     */
    public void bringGuiToFront() {

        if (SwingUtilities.isEventDispatchThread()) {
            if (getFrame().getState() == JFrame.ICONIFIED) {
                getFrame().setState(JFrame.NORMAL);
            }
            getFrame().toFront();
            getFrame().requestFocus();
        }
        else {
            Runnable frontRunnable = new Runnable() {
                public void run() {
                    bringGuiToFront();
                }
            };
            SwingUtilities.invokeLater(frontRunnable);
        }
    }

    public void rowSelected() {
    }

    /**
     * Opening a file launches a new tool instance for it instead of reloading this one.
     */
    public class OpenListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            final JFileChooser dia = new JFileChooser();
            final int returnValue = dia.showOpenDialog(null);
            if (returnValue == JFileChooser.APPROVE_OPTION) {
                launchNewTool(dia.getSelectedFile());
            }
        }

        private void launchNewTool(File selectedFile) {

            // A missing or empty property falls back to a built-in default config path.
            String availCfg = properties.getProperty(AVAILABILITYLOG_CONFIG, "");
            if (availCfg.equals("")) {
                loggger.warning("Did not get property " + AVAILABILITYLOG_CONFIG + ". Will try with /cello/emas/availlogcfg.xml");
                availCfg = "/cello/emas/availlogcfg.xml";
            }

            // The new instance gets only the superseding properties plus OPEN_LOG_FILE. Its
            // createFileFetcher therefore reads the local file.
            Properties newProps = getSuperseedingProps(properties);
            newProps.put(OPEN_LOG_FILE, selectedFile.getAbsolutePath());
            LaunchHandler.launchTool(launcher, availCfg, getHostAndPortString(), newProps, null);
        }
    }

    /**
     * SUPERSEDING_PARAMETER_LIST holds key names separated by semicolons, and only keys that have
     * a value are copied. For example, "address;httpPort;foo" with foo unset yields a set holding
     * only address and httpPort. A missing list yields an empty set.
     */
    protected Properties getSuperseedingProps(Properties props) {
        Properties newProps = new Properties();
        String superSeedingProps = props.getProperty(SUPERSEDING_PARAMETER_LIST);
        if (superSeedingProps != null) {
            String[] items = superSeedingProps.split(";");
            for (int i = 0; i < items.length; i++) {
                String value = props.getProperty(items[i]);
                if (value != null) {
                    newProps.setProperty(items[i], value);
                }
            }
        }
        return newProps;
    }

    /**
     * The reload runs on its own thread, so the event dispatch thread stays free for the
     * invokeAndWait in startNewProgressMonitor. The new thread gets its own map entry.
     */
    class RefreshListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            Thread refresher = new Thread(
                    new Runnable() {
                        public void run() {

                            startNewProgressMonitor("Get log file", "");
                            LogTableModel modelToPopulate = createModel();

                            populateModelFromLog(modelToPopulate);
                            if (!progressMonitorIsCanceled()) {
                                logToolView.setModel(modelToPopulate);
                            }
                            progressMonitorDone();
                        }
                    }, "refresher");
            refresher.start();
        }
    }

    class CloseListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            close();
        }
    }

    class HelpListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            launchHelpTool();
        }

        /**
         * Passes the document title and section tag so the help tool opens at this tool's section.
         */
        private void launchHelpTool() {

            String helpCfg = getHelpCfg();

            Properties newProps = getSuperseedingProps(properties);
            newProps.setProperty("DOC_TITLE", ELEMENT_MANAGER);
            newProps.setProperty("SECTION_TAG", SECTION_TAG);
            LaunchHandler.launchToolAsResource(launcher, helpCfg, getHostAndPortString(), newProps, null);
        }

        private String getHelpCfg() {

            String myHelpCfg = properties.getProperty("HELPSERVICE_CONFIG", "");
            if (myHelpCfg.equals("")) {
                loggger.warning("Did not get property HELPSERVICE_CONFIG. Will try with /cello/emas/helpservcfg.xml");
                myHelpCfg = "/cello/emas/helpservcfg.xml";
            }

            return myHelpCfg;
        }

    }

    /**
     * Listeners are cleared, the frame is disposed and the launchable exits, in that order.
     */
    private void close() {

        logToolView.clearAllListenerNow();
        logToolView.getComponent().dispose();
        availLaunchable.exit();
    }

    /**
     * A null fetcher, from a failed SFTP launch, leaves the model empty. The same goes for a null
     * stream or a cancelled monitor. The fetcher is closed whether or not parsing ran.
     */
    private void populateModelFromLog(LogTableModel model) {

        final FileFetcher fileFetcher = createFileFetcher();

        if (null != fileFetcher) {
            final InputStream fileInputStream = fileFetcher.getFileInputStream();
            if (fileInputStream != null && !progressMonitorIsCanceled()) {
                populateModelWithFileStream(model, fileInputStream);
            }
            else {
                loggger.info("fileInputStream was null, starting with empty model.");
            }
            fileFetcher.close();
        }
    }

    /**
     * Creates the monitor on the event dispatch thread and waits for it, then registers it under
     * the current thread. The map lock is held during that wait.
     */
    private void startNewProgressMonitor(final String message, final String note) {

        synchronized (myProgressMonitorMap) {
            swingUtilInvokeAndWait(new Runnable() {
                @Override
                public void run() {
                    logToolView.createProgressMonitor(message, note, nProgressMin, nProgressMax);
                }
            });
            myProgressMonitorMap.put(Thread.currentThread(), logToolView.getProgressMonitor());
            nProgress = 0;
        }
    }

    private boolean progressMonitorIsCanceled() {

        ProgressMonitor progressMonitor;
        synchronized (myProgressMonitorMap) {
            progressMonitor = myProgressMonitorMap.get(Thread.currentThread());
        }

        boolean isCanceled = false;
        if (progressMonitor != null) {
            isCanceled = progressMonitor.isCanceled();
        }
        else {
            isCanceled = true;
        }

        return isCanceled;
    }

    /**
     * Setting progress past the maximum finishes the monitor before the explicit close. Removing
     * the entry makes later cancel checks on this thread return true.
     */
    private void progressMonitorDone() {

        synchronized (myProgressMonitorMap) {

            ProgressMonitor progressMonitor = myProgressMonitorMap.get(Thread.currentThread());
            if (progressMonitor != null) {
                progressMonitor.setProgress(nProgressMax + 1);
                progressMonitor.close();
                myProgressMonitorMap.remove(Thread.currentThread());
            }
        }
    }

    private LogTableModel createModel() {
        return LogToolModelFactory.INSTANCE.createLogToolModel(FmType.AVAILABILITY);
    }

    /**
     * An OPEN_LOG_FILE property selects the local file; otherwise the log is fetched from the node
     * over SFTP.
     */
    private FileFetcher createFileFetcher() {

        String filePath = properties.getProperty(OPEN_LOG_FILE);
        FileFetcher fileFetcher = null;
        if (filePath == null) {
            fileFetcher = launchSshSftService();
        }
        else {
            fileFetcher = new LocalFileFetcher(filePath, this);
        }

        return fileFetcher;
    }

    /**
     * Starts the SSH SFTP service as a child of this tool's launchable, using host:port and the
     * superseding properties. On a launch failure it logs, shows a severe error and returns null.
     */
    private FileFetcher launchSshSftService() {

        String sshserviceConfig = getSshSftpCfg();

        Properties propsToSendOn = getSuperseedingProps(properties);

        loggger.info("About to launch SshSftp service with the config file: " + sshserviceConfig + " from availability...");

        Launchable sshService;

        try {
            sshService = launcher.runResource(sshserviceConfig, getHostAndPortString(), propsToSendOn, availLaunchable);
        } catch (LauncherException e) {
            loggger.log(Level.SEVERE,
                    "Failed to launch SshSftp service with the config file: \n" +
                    sshserviceConfig +
                    " from availability. \n" +
                    "Reason: " + e.getMessage());
            showError("Failed getting the log file from the node.", "The EM SSH SFTP Service could not be started.", e, true);
            return null;
        }
        loggger.log(Level.INFO, "Success to launch SshSftp service with the config file: " + sshserviceConfig + " from availability.");
        // The fetcher's session title comes from AVAILABILITYLOG_NAME, or "Availability Log" when
        // that is unset.
        return new SftpFileFetcherEm((SshSftpService) sshService, this, properties.getProperty(AVAILABILITYLOG_NAME, "Availability Log"));
    }

    private String getSshSftpCfg() {

        String sshserviceConfig = properties.getProperty(SSH_SFTP_SERV_CONFIG_KEY, "");
        if (sshserviceConfig.equals("")) {
            loggger.warning("Did not get property " + SSH_SFTP_SERV_CONFIG_KEY + ". Will try with /cello/emas/sshservcfg.xml");
            sshserviceConfig = "/cello/emas/sshservcfg.xml";
        }
        return sshserviceConfig;
    }

    /**
     * Advances progress once, then parses. Any read or parse error is shown as a non-severe dialog
     * and leaves the model as the parser left it.
     */
    private void populateModelWithFileStream(LogTableModel model, final InputStream fileInputStream) {

        updateProgress("Parsing file...");
        try {
            model.setInputStreamToModel(fileInputStream);
        } catch (IOException ioe) {
            showError("Failed displaying the log.", "An Exception occured while reading the log file.", ioe, false);
        } catch (ParserConfigurationException pce) {
            showError("Failed displaying the log.", "The parsing of the log file failed.", pce, false);
        } catch (SAXException saxException) {
            showError("Failed displaying the log.", "Unsuccessful parsing of the log file.", saxException, false);
        }
    }

    /**
     * Joins the parts with " - ". For example, address "nodeA", MANAGER_TITLE "EM",
     * AVAILABILITYLOG_NAME "Availability Log" and OPEN_LOG_FILE "/tmp/a.xml" on a "/" system give
     * "nodeA - EM - Availability Log - a.xml".
     */
    private String createTitle(Properties props) {

        final StringBuilder title = new StringBuilder();

        title.append(getHostAddress() + " - ");

        String prop = props.getProperty("MANAGER_TITLE", null);
        if (prop != null) {
            title.append(prop + " - ");
        }
        prop = props.getProperty(AVAILABILITYLOG_NAME, null);
        if (prop != null) {
            title.append(prop);
        }
        String filePath = props.getProperty(OPEN_LOG_FILE, null);
        if (filePath != null) {
            int index = filePath.lastIndexOf(System.getProperty("file.separator", null));
            // Strips the directory only when a separator sits after the first character and is not
            // the last one. "/a.xml" has its separator at index 0, so the whole path is kept.
            if (index > 0 && index + 1 < filePath.length()) {
                filePath = filePath.substring(index + 1);
            }
            title.append(" - " + filePath);
        }
        return title.toString();
    }

    /**
     * Builds the view on the event dispatch thread and waits. The Close action, the exit menu and
     * the window closing event all lead to close.
     */
    private void initView() {

        swingUtilInvokeAndWait(new Runnable() {

            public void run() {
                final String icon = properties.getProperty(TOOL_ICON);
                final String title = createTitle(properties);
                logToolView = new LogToolView(title, icon);
                logToolView.setRefreshListener(new RefreshListener());
                logToolView.setCloseListener(new CloseListener());
                logToolView.setExitListenerMenu(new CloseListener());
                logToolView.setWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        close();
                    }
                });
                logToolView.setOpenListener(new OpenListener());
                logToolView.setHelpListener(new HelpListener());
            }
        });
    }

    public JFrame getFrame() {
        return logToolView.getComponent();
    }

    /**
     * Interruption and exceptions thrown by the runnable are shown as error dialogs rather than
     * thrown, so the caller carries on.
     */
    private void swingUtilInvokeAndWait(Runnable runnable) {
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (InterruptedException e) {
            showError("Internal SW error.", "", e, false);
        } catch (InvocationTargetException invocationException) {
            showError("Internal SW error.", "", invocationException, false);
        }
    }

    /**
     * The listener callback that fetchers poll, answered from the calling thread's monitor.
     */
    public boolean isCanceled() {
        return progressMonitorIsCanceled();
    }

    /**
     * Off the event dispatch thread it reposts itself asynchronously and returns at once. The
     * dialog is parented to the tool frame.
     */
    public void showError(final String mainMessage, final String specificMessage, final Exception exception, final boolean severe) {

        if (!SwingUtilities.isEventDispatchThread()) {
            Runnable runner = new Runnable() {
                public void run() {
                    showError(mainMessage, specificMessage, exception, severe);
                }
            };
            SwingUtilities.invokeLater(runner);
            return;
        }

        final MessageDialog msgDlg = MessageDialogFactory.createMessageDialog(mainMessage, specificMessage, exception, severe, getFrame());
        if (null != msgDlg) {
            msgDlg.setVisible(true);
        }
    }

    /**
     * Blocks the caller until the dialog has been dismissed.
     */
    public void showModalMessage(final String message) {

        swingUtilInvokeAndWait(
                new Runnable() {
                    public void run() {
                        JOptionPane.showMessageDialog(logToolView.getComponent(), message);
                    }
                });
    }

    /**
     * Does nothing when the calling thread has no monitor. Each call advances the progress by one
     * step.
     */
    public void updateProgress(String note) {

        ProgressMonitor progressMonitor;
        synchronized (myProgressMonitorMap) {
            progressMonitor = myProgressMonitorMap.get(Thread.currentThread());
        }
        if (progressMonitor != null) {
            progressMonitor.setNote(note);
            progressMonitor.setProgress(++nProgress);
        }
    }

    public void endProgress() {

        progressMonitorDone();
    }

    /**
     * Builds "address:httpPort"; for example, "nodeA" and "8080" give "nodeA:8080".
     */
    private String getHostAndPortString() {

        StringBuilder sb = new StringBuilder(20);
        sb.append(getHostAddress());
        sb.append(":");
        sb.append(properties.getProperty(HTTP_PORT));

        return sb.toString();
    }

    private String getHostAddress() {
        return properties.getProperty(ADDRESS, "");
    }
}
