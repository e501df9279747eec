/*
 * Drives the Event Log window: it reads the event log XML from the configured URL, fills a sorted
 * table model and shows that model in an EventLogView. init builds the model on the caller's
 * thread, then queues view creation and the first load onto the Swing event dispatch thread, where
 * menu actions, refresh and window closing also arrive. GuiThread is the one runnable that carries
 * each queued step, and methods called from other threads re-post themselves as a GuiThread
 * action. Closing tears down the details dialog and the main window before telling the launchable
 * instance to exit.
 */
package se.elnolia.cello.em.fm.eventlog.controller.impl;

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
import se.elnolia.cello.em.fm.eventlog.view.impl.EventLogView;
import se.elnolia.security.launcher.Launchable;

/**
 * This class represents GUI control for Event Log Tool.
 *
 */
public class EventLogController implements SelectedObjectInterface, LogToolController {

	/*
	 * GUI actions that are executed on the event dispatch thread
	 */
	enum Action {
		/**
		 * Each constant selects one branch of GuiThread.run; a constant without a case there falls
		 * to the default branch and is only logged.
		 */
		BRING2FRONT, CREATE_VIEW, EXIT, UPDATE_TABLE
	}

	private static final Logger LOGGER = FmLogger.logger();
	/**
	 * Initial window size, 800 by 500, handed to EventLogView.init when the view is created.
	 */
	private static final Dimension DEFAULT_DIMENSION = new Dimension(800, 500);

	private EventLogView view;
	private DetailsController detailsController = null;// special GUI controller
														// for details dialog
	private NonEditableSortedTableModel model;
	private ToolService toolService;
	private LogConfiguration logConfiguration;

	protected PrintingService printingService = null;

	/*
	 * event log instance to be killed when exiting
	 */
	private Launchable eventLog = null;

	// ========================================================

	public EventLogController(Launchable eventLog,
			ToolService toolService, LogConfiguration logConfig) {
		this.toolService = toolService;
		this.eventLog = eventLog;
		this.logConfiguration = logConfig;
	}

	/**
	 * Other methods use model and view, which exist only after init and its queued tasks have run;
	 * init returns before the window exists.
	 */
	public void init() {
		LOGGER.info("Initializing event log controller and view...");
		/*
		 * initialize table model in the calling thread
		 */
		model = new NonEditableSortedTableModel(FmType.EVENT);

		/*
		 * initialize GUI on the event dispatch thread; the log is processed
		 * and the table updated there once the view exists, so that a
		 * failure to read the log is reported on it.
		 */
		SwingUtilities.invokeLater(new GuiThread(Action.CREATE_VIEW));

		// invokeLater runs tasks in the order they are posted, so this load always follows
		// CREATE_VIEW and finds view already set.
		SwingUtilities.invokeLater(new GuiThread(Action.UPDATE_TABLE));

	}

	/*
	 * Brings GUI to foreground, especially when invoked from Event Browser.
	 */
	public void bringGuiToFront() {
		// Off the dispatch thread the request is queued as BRING2FRONT, whose handler calls this
		// method again, now on the dispatch thread, so it then takes this branch.
		if (SwingUtilities.isEventDispatchThread()) {
			view.bringToFront();
		} else {
			SwingUtilities.invokeLater(new GuiThread(Action.BRING2FRONT));
		}
	}

	public RecordContent getSelectedObject() {
		// The view's selected row index is passed to the model unchanged.
		return model.getRow(view.getSelectedRow());
	}

	public void disposeDetailWindow() {
		// Dropping the reference makes the next Details action build a new DetailsController
		// instead of refreshing the old one.
		detailsController = null;
	}

	public JFrame getView() {
		return view.getView();
	}

	public void rowSelected() {
		// do nothing
	}

	// ========================================================
	/*
	 * ------------ Private helper methods ------------
	 */

	private int processLog() {
		LOGGER.info("Processing event log...");
		/*
		 * processing of the xml
		 */
		int noOfEvents = 0;
		// Any exception ends the read early; rows already added stay in the model, and the error
		// is reported through FmError against the main window.
		try {
			URL xmlURL = logConfiguration.getUrlToLogFile();
			LOGGER.info("Trying to connect to the remote file via: " + xmlURL.toString());

			LogFileParser parser = new LogFileParser();

			/* select <RecordContent> nodes */
			NodeList recordContentNodes = parser.getNodeList(xmlURL.openStream(), "RecordContent");

			// Example: three RecordContent nodes where the second fails isOk give a return value
			// of 3, two added rows and one XML error report.
			int nodes = recordContentNodes.getLength();

			for (int i = 0; i < nodes; i++) {

				Node node = recordContentNodes.item(i);
				RecordContent recordContent = parser.parse(node, FmType.EVENT);

				/* file XML can contain corrupted tags */
				noOfEvents++;
				// Records that fail isOk are still counted above but not added; each one reports
				// its own XML error, with no exception attached.
				if (recordContent.isOk()) {
					model.addRowNoUpdate(recordContent);

				} else {
					FmError.XML.displayError(view.getView(), null);
				}
			}

		} catch (MalformedURLException e) {
			// MalformedURLException and FileNotFoundException are subclasses of IOException, so
			// they must be caught before it or these specific errors would never be reported.
			FmError.MALFORMED_URL.displayError(view.getView(), e);
		} catch (FileNotFoundException e) {
			FmError.FNF.displayError(view.getView(), e);
		} catch (IOException e) {
			// Signals that an I/O exception has occurred.
			FmError.PARSE.displayError(view.getView(), e); // error during
															// parsing
		} catch (ParserConfigurationException e) {
			FmError.PARSE.displayError(view.getView(), e);
		} catch (SAXException e) {
			FmError.PARSE.displayError(view.getView(), e);

		}
		// Counts every record node read, corrupt ones included; updateTable shows the model's row
		// count instead, so this value is not what the user sees.
		return noOfEvents;
	}

	// ========================================================
	/*
	 * update table with a timestamp when it happened should be called from the
	 * event dispatch thread
	 */
	private void updateTable() {
		// Sorting happens once here after all rows are in, and the shown total comes from the
		// model, so records that failed isOk are left out of it.
		view.sortTable();

		view.setNoOfEvents(model.getRowCount());
		// Stamps the status bar with the time of this refresh, not a time taken from the log file.
		view.setTimeStamp(new TimeConverter().getCurrentTime());
	}

	private void exit() {
		LOGGER.info("Closing EventLogTool main window...");
		// Off the dispatch thread the call re-posts itself as EXIT and returns at once, so the
		// teardown always runs on the dispatch thread.
		if (SwingUtilities.isEventDispatchThread()) {

			// The details dialog is closed before the main window, since it was created with this
			// controller as its source.
			if (detailsController != null) {
				detailsController.exit();
			}
			view.disposeWindow();
			detailsController = null;
			view = null;

			// The launchable instance is told to exit last, after both windows are gone.
			eventLog.exit();
			LOGGER.info("Event Log Tool closed.");
		} else {
			SwingUtilities.invokeLater(new GuiThread(Action.EXIT));
		}

	}// ----------------

	// Private Classes
	/*
	 * Located inside main class in order to get access to private fields.
	 */
	class GuiThread implements Runnable {

		private Action action;

		GuiThread(Action action) {
			this.action = action;
		}

		@Override
		public void run() {
			switch (action) {
			case BRING2FRONT:
				bringGuiToFront();
				break;
			case CREATE_VIEW:
				// The view is created here rather than in init because Swing components must be
				// built on the event dispatch thread.
				view = new EventLogView(toolService);
				view.init(DEFAULT_DIMENSION);

				view.addWindowClosingListener(new WindowClosingListener());
				view.addCloseAction(new CloseAction());
				view.addDetailsAction(new DetailsAction());
				view.addExportAction(new ExportAction());
				view.addPageSetupAction(new PageSetupAction());
				view.addPrintAction(new PrintAction());
				view.addRefreshAction(new RefreshAction());

				// The model is still empty at this point; it is filled by the UPDATE_TABLE task,
				// which init queues after this one.
				view.setModel(model);

				LOGGER.info("Event log controller and view are initialized.");
				break;
			case EXIT:
				exit();
				break;
			case UPDATE_TABLE:
				// Reads the whole log using addRowNoUpdate, then refreshes the table once.
				processLog();
				updateTable();
				break;
			default:
				// Not reached while every Action constant has a case; it logs any constant that is
				// given no case here.
				LOGGER.severe("Unhandled GUI action: " + action.name());
			}
		}
	}// ---

	class WindowClosingListener extends WindowAdapter {
		@Override
		public void windowClosing(WindowEvent e) {
			// Routes the window's close button through the same teardown as the Close menu action,
			// so the launchable instance is also told to exit.
			exit();
		}
	}// ---

	class CloseAction extends AbstractActions.AbstractCloseAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent event) {
			exit();
		}
	}// ---

	class DetailsAction extends AbstractActions.AbstractDetailsAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent event) {
			// Only one details dialog exists at a time: the first request creates it with this
			// controller as the source of the selected record, and later requests refresh it until
			// disposeDetailWindow clears the reference.
			if (detailsController == null) {
				detailsController = new DetailsController(FmType.EVENT, EventLogController.this,
						toolService);
				detailsController.createView();
			} else {
				detailsController.refreshView();
			}
		}
	}// ---

	class ExportAction extends AbstractActions.AbstractExportAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent event) {
			super.export(FmType.EVENT, view, model);
		}
	}// ---

	class PageSetupAction extends AbstractActions.AbstractPageSetupAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent event) {
			super.pageSetup(view, toolService);
		}
	}// ---

	class PrintAction extends AbstractActions.AbstractPrintAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent event) {
			super.print(view.getTable(), toolService);
		}
	}// ---

	class RefreshAction extends AbstractActions.AbstractRefreshAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent event) {
			// Rows are cleared first so the re-read does not append duplicates; the whole read
			// runs on the dispatch thread, holding up other GUI events until it finishes.
			model.removeAllRows();
			processLog();
			updateTable();
		}
	}// ---
}
