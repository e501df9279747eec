/*
 * Runs the Alarm Log tool: it loads alarm records from the log file whose URL the configuration
 * gives, puts them in a table model and wires the view's menu actions to that model. init creates
 * the model, then queues view creation and the first load on the Swing event thread. GuiThread is
 * the one Runnable that carries each queued action there. The view, model and details controller
 * are shared by these tasks and the inner action classes. exit disposes the windows, nulls those
 * references and then tells the launcher to exit.
 */
package se.elnolia.cello.em.fm.alarmlog.controller.impl;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import se.elnolia.cello.em.fm.alarmlog.view.impl.AlarmLogView;
import se.elnolia.cello.em.fm.common.config.ifc.LogConfiguration;
import se.elnolia.cello.em.fm.common.config.ifc.PrintingService;
import se.elnolia.cello.em.fm.common.controller.ifc.LogToolController;
import se.elnolia.cello.em.fm.common.details.controller.impl.DetailsController;
import se.elnolia.cello.em.fm.common.model.ifc.SelectedObjectInterface;
import se.elnolia.cello.em.fm.common.model.impl.LogFileParser;
import se.elnolia.cello.em.fm.common.model.impl.NonEditableSortedTableModel;
import se.elnolia.cello.em.fm.common.model.impl.RecordContent;
import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.em.fm.common.utils.impl.FmError;
import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.support.mgr.TimeConverter;
import se.elnolia.cello.em.fm.common.view.impl.AbstractActions;
import se.elnolia.security.launcher.Launchable;

/**
 * The AlarmLogController class represents the main controller of the Alarm Log Tool.
 */
public class AlarmLogController implements SelectedObjectInterface, LogToolController {

    /**
     * The tasks GuiThread can run on the event dispatch thread.
     */
    enum Action {
        BRING2FRONT, CREATE_VIEW, EXIT, UPDATE_TABLE;
    }

    private static final Logger LOGGER = FmLogger.logger();

    /**
     * Initial window size in pixels, passed to view.init.
     */
    private static final Dimension DEFAULT_DIMENSION = new Dimension(800, 500);

    private AlarmLogView view;

    /**
     * Null until the first details request; disposeDetailWindow and exit set it back to null, so
     * the next request builds a new details window.
     */
    private DetailsController detailsController = null;

    private NonEditableSortedTableModel model;

    private ToolService toolService;

    private LogConfiguration logConfiguration;

    protected PrintingService printingService = null;

    /**
     * Launcher handle, told to exit only after the main window has been disposed.
     */
    private Launchable alarmLog = null;

    /**
     * Constructs an AlarmLogController object.
     * 
     * @param logConfig
     *            the alarm log configuration
     */

    public AlarmLogController(final Launchable alarmLog, final ToolService toolService, final LogConfiguration logConfig) {
        this.toolService = toolService;
        this.alarmLog = alarmLog;
        this.logConfiguration = logConfig;
    }

    /**
     * Initialize the controller.
     */

    public void init() {
        LOGGER.info("Initializing alarm log controller and view...");

        // The model must exist before the queued tasks run, because CREATE_VIEW hands it to the
        // view and UPDATE_TABLE fills it.
        model = new NonEditableSortedTableModel(FmType.ALARM_LOG);

        // invokeLater runs tasks in submission order, so UPDATE_TABLE always runs after
        // CREATE_VIEW. The log is processed in UPDATE_TABLE, once the view exists to report a
        // failure to read it.
        SwingUtilities.invokeLater(new GuiThread(Action.CREATE_VIEW));

        SwingUtilities.invokeLater(new GuiThread(Action.UPDATE_TABLE));
    }

    /**
     * Brings the main window of the Alarm Log Tool to front.
     */

    public void bringGuiToFront() {
        // On the event thread it acts at once. On any other thread it queues BRING2FRONT, whose
        // run calls back into this method, this time on the event thread.
        if (SwingUtilities.isEventDispatchThread()) {

            view.bringToFront();
        } else {
            SwingUtilities.invokeLater(new GuiThread(Action.BRING2FRONT));
        }
    }

    /**
     * Get the selected object and return a record.
     * 
     * @return the selected record
     */
    public RecordContent getSelectedObject() {
        // The details controller is given this object as its SelectedObjectInterface, so this is
        // how it can read the selected record from the model.
        return this.model.getRow(view.getSelectedRow());
    }

    /** Forgets the details window. */
    public void disposeDetailWindow() {
        // Drops the reference only and does not close a window, so the next details request
        // creates a new controller and view.
        detailsController = null;
    }

    /** @return the main window */
    public JFrame getView() {
        return view.getView();
    }

    /** Does nothing. */
    public void rowSelected() {

    }

    /**
     * Parses every RecordContent element from the log and adds each valid record without per-row
     * table updates, so callers must follow with updateTable. Each record that fails its check
     * shows the XML error and is skipped while the loop continues. An I/O or parser exception
     * shows one error and ends the read, keeping any rows already added.
     */
    private void processLog() {
        LOGGER.info("Processing alarm log...");

        try {
            final URL xmlURL = logConfiguration.getUrlToLogFile();

            LOGGER.info("Trying to connect to the remote file via: " + xmlURL.toString());

            final LogFileParser parser = new LogFileParser();

            final NodeList recordContentNodes = parser.getNodeList(xmlURL.openStream(), "RecordContent");
            final int nodes = recordContentNodes.getLength();
            Node node = null;

            for (int i = 0; i < nodes; i++) {
                node = recordContentNodes.item(i);
                final RecordContent recordContent = parser.parse(node, FmType.ALARM_LOG);

                if (recordContent.isOk()) {
                    model.addRowNoUpdate(recordContent);
                } else {
                    FmError.XML.displayError(view.getView(), null);
                }
            }
        } catch (final MalformedURLException mue) {
            FmError.MALFORMED_URL.displayError(view.getView(), mue);

        } catch (final FileNotFoundException fnfe) {
            FmError.FNF.displayError(view.getView(), fnfe);

        } catch (final IOException ioe) {
            // MalformedURLException and FileNotFoundException are IOExceptions, so their catches
            // must come first to get their own messages; any other I/O failure is reported as a
            // parse error.
            FmError.PARSE.displayError(view.getView(), ioe);

        } catch (final ParserConfigurationException pce) {
            FmError.PARSE.displayError(view.getView(), pce);

        } catch (final SAXException saxe) {
            FmError.PARSE.displayError(view.getView(), saxe);
        }
    }

    private void updateTable() {
        // Sorts once after a batch of rows added without updates, then shows the row count and the
        // current time as the last change.
        view.sortTable();
        view.setNoOfAlarms(model.getRowCount());
        view.setTimeStamp(new TimeConverter().getCurrentTime());
    }

    private void exit() {
        LOGGER.info("Closing Alarm Log main window...");
        // exit can be reached from any thread; off the event thread it queues itself as EXIT and
        // does the work there.
        if (SwingUtilities.isEventDispatchThread()) {

            // Close the detail window
            if (detailsController != null) {
                detailsController.exit();
            }

            // Close the main window
            view.disposeWindow();
            // References are cleared only after the window is disposed, and the launcher is told
            // to exit last.
            detailsController = null;
            view = null;
            alarmLog.exit();
            LOGGER.info("Alarm Log Tool closed.");
        } else {
            SwingUtilities.invokeLater(new GuiThread(Action.EXIT));
        }
    }

    /**
     * All GUI interactions goes through this class.
     * 
     */
    class GuiThread implements Runnable {
        private Action action;

        /**
         * GUIThread.
         * 
         * @param action
         */
        GuiThread(final Action action) {
            this.action = action;
        }

        /** @see java.lang.Runnable#run() */
        public void run() {
            switch (action) {
            case BRING2FRONT:
                bringGuiToFront();
                break;
            case CREATE_VIEW:
                // Builds the view at the default size and registers the closing listener and menu
                // actions before attaching the model, so the table shows the model's rows.
                view = new AlarmLogView(toolService);
                view.init(DEFAULT_DIMENSION);

                view.addWindowClosingListener(new WindowClosingListener());

                view.addCloseAction(new CloseAction());
                view.addDetailsAction(new DetailsAction());
                view.addExportAction(new ExportAction());
                view.addPageSetupAction(new PageSetupAction());
                view.addPrintAction(new PrintAction());
                view.addRefreshAction(new RefreshAction());

                view.setModel(model);

                LOGGER.info("Alarm log controller and view are initialized.");
                break;
            case EXIT:
                exit();
                break;
            case UPDATE_TABLE:
                // Rows are added without table updates; the table is refreshed once after.
                processLog();
                updateTable();
                break;
            default:
                // Reached only if an Action constant has no case above.
                LOGGER.severe("Unhandled GUI action: " + action.name());
                break;
            }
        }
    }

    /**
     * Exits the Alarm Log Tool.
     * 
     */
    class WindowClosingListener extends WindowAdapter {
        /**
         * Exits the tool when the main window is closing.
         */
        @Override
        public void windowClosing(final WindowEvent e) {
            // Closing from the window frame takes the same path as the Close menu action.
            exit();
        }
    }

    /**
     * CloseAction.
     */
    class CloseAction extends AbstractActions.AbstractCloseAction {
        private static final long serialVersionUID = 1L;

        /** @see se.elnolia.cello.em.fm.common.view.impl.AbstractActions.AbstractCloseAction#actionPerformed(java.awt.event.ActionEvent) */
        public void actionPerformed(final ActionEvent event) {
            exit();
        }
    }

    /**
     * DetailsAction.
     */
    class DetailsAction extends AbstractActions.AbstractDetailsAction {
        private static final long serialVersionUID = 1L;

        /** @see se.elnolia.cello.em.fm.common.view.impl.AbstractActions.AbstractDetailsAction#actionPerformed(java.awt.event.ActionEvent) */
        public void actionPerformed(final ActionEvent event) {
            // The first request creates the details window; later requests refresh the existing
            // one instead of opening another.
            if (detailsController == null) {
                detailsController = new DetailsController(FmType.ALARM_LOG, AlarmLogController.this, toolService);
                detailsController.createView();
            } else {
                detailsController.refreshView();
            }
        }
    }

    /**
     * ExportAction.
     */
    class ExportAction extends AbstractActions.AbstractExportAction {
        private static final long serialVersionUID = 1L;

        /** @see se.elnolia.cello.em.fm.common.view.impl.AbstractActions.AbstractExportAction#actionPerformed(java.awt.event.ActionEvent) */
        public void actionPerformed(final ActionEvent event) {
            super.export(FmType.ALARM_LOG, view, model);
        }
    }

    /**
     * PageSetupAction.
     */
    class PageSetupAction extends AbstractActions.AbstractPageSetupAction {
        private static final long serialVersionUID = 1L;

        /** @see se.elnolia.cello.em.fm.common.view.impl.AbstractActions.AbstractPageSetupAction#actionPerformed(java.awt.event.ActionEvent) */
        public void actionPerformed(final ActionEvent event) {
            super.pageSetup(view, toolService);
        }
    }

    /**
     * PrintAction
     */
    class PrintAction extends AbstractActions.AbstractPrintAction {
        private static final long serialVersionUID = 1L;

        /** @see se.elnolia.cello.em.fm.common.view.impl.AbstractActions.AbstractPrintAction#actionPerformed(java.awt.event.ActionEvent) */
        public void actionPerformed(final ActionEvent event) {
            super.print(view.getTable(), toolService);
        }
    }

    /**
     * RefreshAction.
     */
    class RefreshAction extends AbstractActions.AbstractRefreshAction {
        private static final long serialVersionUID = 1L;

        /** @see se.elnolia.cello.em.fm.common.view.impl.AbstractActions.AbstractRefreshAction#actionPerformed(java.awt.event.ActionEvent) */
        public void actionPerformed(final ActionEvent event) {
            // Rows are cleared before reloading so that a refresh does not duplicate records. As
            // an action this runs on the event thread, so the log is read there, just as in
            // UPDATE_TABLE.
            model.removeAllRows();
            processLog();
            updateTable();
        }
    }
}
