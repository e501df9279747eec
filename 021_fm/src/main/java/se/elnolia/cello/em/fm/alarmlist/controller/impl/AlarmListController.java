package se.elnolia.cello.em.fm.alarmlist.controller.impl;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import se.elnolia.cello.em.fm.alarmlist.AlarmList;
import se.elnolia.cello.em.fm.alarmlist.view.impl.AlarmListView;
import se.elnolia.cello.em.fm.common.config.ifc.Configuration;
import se.elnolia.cello.em.fm.common.config.ifc.PrintingService;
import se.elnolia.cello.em.fm.common.controller.ifc.ToolController;
import se.elnolia.cello.em.fm.common.details.controller.impl.DetailsController;
import se.elnolia.cello.em.fm.common.model.ifc.SelectedObjectInterface;
import se.elnolia.cello.em.fm.common.model.impl.EventType;
import se.elnolia.cello.em.fm.common.model.impl.NealAlarmParser;
import se.elnolia.cello.em.fm.common.model.impl.NonEditableSortedTableModel;
import se.elnolia.cello.em.fm.common.model.impl.RecordContent;
import se.elnolia.cello.em.fm.common.model.impl.Severity;
import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.em.fm.common.utils.impl.FmError;
import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.em.fm.common.utils.impl.LogPart;
import se.elnolia.cello.support.mgr.TimeConverter;
import se.elnolia.cello.em.fm.common.view.impl.AbstractActions;
import se.elnolia.cello.neal.fm.Alarm;
import se.elnolia.cello.neal.fm.FmService;
import se.elnolia.security.launcher.Launchable;

/**
 * Controller for Alarm List tool.
 */
public class AlarmListController implements SelectedObjectInterface,
		ToolController {

	/**
	 * Work that must run on the Swing event thread, queued through GuiThread.
	 */
	enum Action {
		BRING2FRONT, CREATE_VIEW, EXIT, UPDATE_TABLE
	};

	private static final Logger LOGGER = FmLogger.logger();

	// Default width/height of the alarm list view
	private static final Dimension DEFAULT_DIMENSION = new Dimension(800, 500);

	// Template for clearing the alarm summary
	private static final EnumMap<Severity, Integer> SUMMARY_CLEAR = new EnumMap<Severity, Integer>(
			Severity.class);
	{
		SUMMARY_CLEAR.put(Severity.CLEARED, 0);
		SUMMARY_CLEAR.put(Severity.CRITICAL, 0);
		SUMMARY_CLEAR.put(Severity.INDETERMINATE, 0);
		SUMMARY_CLEAR.put(Severity.MAJOR, 0);
		SUMMARY_CLEAR.put(Severity.MINOR, 0);
		SUMMARY_CLEAR.put(Severity.UNKNOWN_SEVERITY, 0);
		SUMMARY_CLEAR.put(Severity.WARNING, 0);
	}

	private AlarmListener alarmListener;
	private AlarmListView view;
	private DetailsController detailsController;
	private FmService fmService;
	private NealAlarmParser parser;
	private NonEditableSortedTableModel model;
	private ToolService toolService;
	private Beeper beeper;
	protected PrintingService printingService = null;
	private Launchable alarmList = null;

	public AlarmListController(Launchable alarmList, ToolService toolService) {
		this.toolService = toolService;
		this.alarmList = alarmList;
	}

	/**
	 * Builds the model and queues view creation, loads the current alarms, then subscribes.
	 * Because invokeLater runs tasks in order, the view is always created before the first
	 * UPDATE_TABLE.
	 */
	public void init() {
		LOGGER.info("Initializing alarm list controller and view...");
		model = new NonEditableSortedTableModel(FmType.ALARM_LIST);
		parser = new NealAlarmParser();
		beeper = new Beeper();

		SwingUtilities.invokeLater(new GuiThread(Action.CREATE_VIEW));

		try {
			// Get the FM service
			fmService = toolService.getNodeServices().getNode().getFmService();
		} catch (Exception e) {
			displayErrorLater(FmError.NODE_SERVICES_NOT_AVAILABLE, e);
			return;
		}

		// The subscription starts only after the initial alarm list has been loaded into the
		// model.
		alarmListener = new AlarmListener(this, fmService);
		processAlarmList();
		SwingUtilities.invokeLater(new GuiThread(Action.UPDATE_TABLE));
		alarmListener.startListening();
	}
    
	/**
	 * Brings the view to front. If not called on the gui thread, the call is
	 * passed on to the gui thread.
	 */
	public void bringGuiToFront() {
		// When called off the event thread, this queues BRING2FRONT, which calls this method again
		// on the event thread.
		if (SwingUtilities.isEventDispatchThread())
			view.bringToFront();
		else
			SwingUtilities.invokeLater(new GuiThread(Action.BRING2FRONT));
	}

	public RecordContent getSelectedObject() {
		return model.getRow(view.getSelectedRow());
	}

	/*
	 * Clears the reference to the details controller.
	 */
	public void disposeDetailWindow() {
		// The next details action then creates a new DetailsController.
		detailsController = null; // "disposes" the detail controller
	}
	
	public JFrame getView() {
		return view.getView();
		
	}

	/**
	 * This is controller method for alarm addition. This method parses the
	 * raised alarm to RecordContent, adds the row to table and makes gui update
	 * call.
	 * 
	 * @param alarm
	 *            The raised alarm.
	 */
	public void addAlarm(Alarm alarm) {
		// Alarms the parser cannot handle are only logged; the table is left unchanged.
		RecordContent record = parser.parse(alarm);
		if (record.isOk()) {
			model.addRow(record);
			SwingUtilities.invokeLater(new GuiThread(Action.UPDATE_TABLE));
			// Runs for every accepted alarm, including changed alarms re-added by updateAlarm.
			beeper.newAlarm(record);
		} else
			LOGGER.info("Received an alarm notification with a faulty alarm.");

	}

	/**
	 * A changed alarm is handled as a removal followed by a fresh add. It is therefore re-parsed
	 * and may trigger the beeper again.
	 */
	public void updateAlarm(Alarm alarm) {
		removeAlarm(alarm);
		addAlarm(alarm);
	}

    /**
     * This is controller method for alarm removal. Searches for the alarm in
     * table and removes it from the table model. Makes gui update call.
     */
	public void removeAlarm(Alarm alarm) {
		String alarmId = alarm.getAlarmId();
		if (alarmId != null) { // just to be sure
			// Searches the unfiltered rows, so alarms hidden by the current filter are also
			// matched.
			int rows = model.getNonFilteredRowCount();
			for (int i = 0; i < rows; i++) {
				RecordContent record = model.getNonFilteredRow(i);
				if (alarmId.equals(record.get(LogPart.ALARM_ID))) {
					model.removeRow(i--);
					rows--;
					SwingUtilities.invokeLater(new GuiThread(Action.UPDATE_TABLE));
				}
			}
		}
	}

	/**
	 * Replaces the whole model with the node's current alarm list, then queues one view update.
	 */
	public void rebuildAlarmList() {
		model.removeAllRows();
		processAlarmList();
		SwingUtilities.invokeLater(new GuiThread(Action.UPDATE_TABLE));
	}
	
	public void rowSelected() {
		RecordContent selectedObject = getSelectedObject();
		((AlarmList)alarmList).sendEmNotification("se.elnolia.cello.em.fm.alarmlist.ALARM_SELECTED", selectedObject.getAsProperties(), this);
	}

	/**
	 * Controller method. This method parses the list of current alarms to
	 * generic log records and refers them to the table model. GUI is not
	 * updated.
	 */
	private void processAlarmList() {
		LOGGER.info("Processing alarm list...");
		Alarm[] alarms = fmService.getAlarmList();
		for (Alarm alarm : alarms) {
			RecordContent record = parser.parse(alarm);
			if (record.isOk()) {
				// Rows are added without a table update; callers queue UPDATE_TABLE after the
				// whole list is processed.
				model.addRowNoUpdate(record);
				beeper.newAlarm(record);
			} else {
				displayErrorLater(FmError.XML, null);
			}
		}
	}

	/**
	 * Shows an error on the gui thread, after any queued view creation has run.
	 */
	private void displayErrorLater(final FmError error, final Exception e) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				error.displayError(view.getView(), e);
			}
		});
	}

	/**
	 * Method for GUI updating. Sorts the contents of the table model and
	 * updates alarm statistics. Must be called from the GUI thread.
	 */
	private void updateView() {
		view.sortTable();

		// Passes the total row count first and the filtered row count second.
		view.setNoOfAlarms(model.getNonFilteredRowCount(), model.getRowCount());
		TimeConverter timeConverter = new TimeConverter();
		view.setTimeStamp(timeConverter.getCurrentTime());
		view.setAlarmSummary(getSummary());
	}

	/**
	 * Method for calculation of the alarm summary. The outcome is the number
	 * of visible alarms per severity.
	 */
	private EnumMap<Severity, Integer> getSummary() {
		// Copying the template gives each call its own map that starts from all zeros.
		EnumMap<Severity, Integer> summary = new EnumMap<Severity, Integer>(
				SUMMARY_CLEAR);
		List<RecordContent> data = model.getVisibleData();
		for (RecordContent record : data) {
			Severity severity = (Severity) record
					.get(LogPart.PERCEIVED_SEVERITY);
			summary.put(severity, summary.get(severity) + 1);
		}
		return summary;
	}

	/**
	 * Method for cleaning up while closing the application.
	 */
	private void exit() {
		LOGGER.info("Closing Alarm List main window...");
		// Tear-down touches Swing components, so calls from other threads are re-queued as EXIT.
		if (SwingUtilities.isEventDispatchThread()) {
			// The details window is closed before the main window is disposed.
			if (detailsController != null)
				detailsController.exit(); // first close details view if open
			view.disposeWindow();
			detailsController = null;
			view = null;
			// The launcher is told to exit only after both windows are gone.
			alarmList.exit();
			LOGGER.info("Alarm List Tool closed.");
		} else
			SwingUtilities.invokeLater(new GuiThread(Action.EXIT));
	}

	/**
	 * Reads hyper tools from tool service and instantiates them to the view.
	 */
	private void addHyperToolActionsToView() {
		List<Configuration.Tool> tools = toolService.getConfiguration()
				.getHyperTools();
		// When no hyper tools are configured, nothing is added to the view.
		if (!tools.isEmpty()) {
			ArrayList<javax.swing.Action> listOfHyperToolActions = new ArrayList<javax.swing.Action>(
					tools.size());
			for (Configuration.Tool tool : tools) {
				HyperToolAction hta = new HyperToolAction(tool.getName(), tool
						.getConfigFile());
				listOfHyperToolActions.add(hta);
			}
			view.addHyperToolActions(listOfHyperToolActions);
		}
	}

	/**
	 * Used to beep when a new communication or environmental critical alarm is
	 * raised.
	 */
	class Beeper {

		private boolean soundOn = false; // toggle with user selection
		private boolean preventBeep = false; // used to prevent "too many beeps"
		private Timer delayedStartTimer;
		private Timer preventBeepTimer;

		Beeper() {
			// Stops itself on its first firing, so it acts as a one-shot 200 ms delay before the
			// beep.
			delayedStartTimer = new Timer(200,
					new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							LOGGER.fine("Start timer has expired and there should be a beeeeeep.");
							delayedStartTimer.stop();
							Toolkit.getDefaultToolkit().beep();
						}
					});

			// Also one-shot: it clears preventBeep 10000 ms (10 s) after a qualifying alarm.
			preventBeepTimer = new Timer(10000,
					new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							preventBeepTimer.stop();
							preventBeep = false;
						}
					});
		}

		/**
		 * Method called from controller when new alarm has been raised.
		 * 
		 * @param record
		 *            The parsed alarm.
		 */
		void newAlarm(RecordContent record) {
			LOGGER.fine("A new alarm has been raised, let's check if it qualifies for a beeeeeep.");
			if (soundOn && !preventBeep) {
				Severity severity = (Severity) record
						.get(LogPart.PERCEIVED_SEVERITY);
				if (severity == Severity.CRITICAL) {
					EventType eventType = (EventType) record
							.get(LogPart.EVENT_TYPE);
					if (eventType == EventType.COMMUNICATIONS_ALARM
							|| eventType == EventType.ENVIRONMENTAL_ALARM) {
						LOGGER.fine("Yezzz it is qualified for a beeeeeep.");
						// Set before the timers start, so alarms arriving in the next 10 s do not
						// beep.
						preventBeep = true;
						preventBeepTimer.start();
						delayedStartTimer.start();
					}
				}
			}
		}

		/**
		 * Turns the beep on or off. Method called when the user select/unselect
		 * the sound action on gui.
		 * 
		 * @param soundOn
		 *            Whether the beep is turned on.
		 */
		void setBeepState(boolean soundOn) {
			if (!soundOn) {
				// Stopping the start timer cancels a beep that has not yet sounded.
				delayedStartTimer.stop();
				preventBeepTimer.stop();
				preventBeep = false;
			}
			this.soundOn = soundOn;
		}
	}

	/**
	 * Class for handling all GUI related calls to the alarm list controller and
	 * view thread will be used by external threads non-gui threads to ensure
	 * that all calls to gui are performed in the correct thread.
	 */
	class GuiThread implements Runnable {

		private Action action; // The action that will be performed

		// Only way to assign action is to use constructor
		GuiThread(Action action) {
			this.action = action;
		}

		/*
		 * Handles the various actions that should be performed by the gui
		 * thread
		 */
		public void run() {
			// The default branch only runs if an Action value is added without a case here.
			switch (action) {
			case BRING2FRONT:
				bringGuiToFront();
				break;
			case CREATE_VIEW:
				view = new AlarmListView(toolService);
				// Hyper tool actions are added before view.init, as the comment below relies on.
				addHyperToolActionsToView();
				view.init(DEFAULT_DIMENSION);
				view.addRowSelectedListener(AlarmListController.this);
				view.addWindowClosingListener(new WindowClosingListener());
				view.addCloseAction(new CloseAction());
				view.addDetailsAction(new DetailsAction());
				view.addExportAction(new ExportAction());
				view.addFilterCommunicationAction(new FilterAction(
						EventType.COMMUNICATIONS_ALARM));
				view.addFilterEnvironmentalAction(new FilterAction(
						EventType.ENVIRONMENTAL_ALARM));
				view.addFilterEquipmentAction(new FilterAction(
						EventType.EQUIPMENT_ALARM));
                view.addFilterProcessingErrorAction(new FilterAction(
                        EventType.PROCESSING_ERROR_ALARM));
				view.addFilterQosAction(new FilterAction(
						EventType.QUALITY_OF_SERVICE_ALARM));
				view.addHelpOnAlarmAction(new HelpOnAlarmAction());
				//HyperTools already added when creating view
				view.addPageSetupAction(new PageSetupAction());
				view.addPrintAction(new PrintAction());
				view.addRefreshAction(new RefreshAction());
				view.addSoundAction(new SoundAction());
				// The model is attached last, after all actions are registered.
				view.setModel(model);
				LOGGER.info("Alarm List controller and view are initialized.");
				break;
			case EXIT:
				exit();
				break;
			case UPDATE_TABLE:
				updateView();
				break;
			default:
				LOGGER.severe("Unhandled GUI action: " + action.name());
			}
		}
	}

	/**
	 * Listener for the main window closing.
	 */
	class WindowClosingListener extends WindowAdapter {

		@Override
		public void windowClosing(WindowEvent e) {
			exit();
		}
	}

	/**
	 * Close action class, for closing the alarm list window.
	 */
	class CloseAction extends AbstractActions.AbstractCloseAction {

		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent ae) {
			exit();
		}
	}

	/**
	 * Class for handling details action. If a details view is open it will be
	 * refreshed, else a new details view will open.
	 */
	class DetailsAction extends AbstractActions.AbstractDetailsAction {

		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent ae) {
			if (detailsController == null) {
				detailsController = new DetailsController(FmType.ALARM_LIST,
						AlarmListController.this, toolService);
				detailsController.createView();
			} else
				detailsController.refreshView();
		}
	}

	/**
	 * Class for handling export action.
	 */
	class ExportAction extends AbstractActions.AbstractExportAction {

		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent ae) {
			super.export(FmType.ALARM_LIST, view, model);
		}
	}

    /**
     * All filter buttons share one handler: the complete filter is read back from the view on
     * every click.
     */
    class FilterAction extends AbstractActions.AbstractFilterAction {

        private static final long serialVersionUID = 1L;

        public FilterAction(EventType eventType) {
            super(eventType.PRESENTATION_STRING);
        }

        public void actionPerformed(ActionEvent ae) {

            model.setFilter(view.getFilter());
            // Refreshes the counts and summary so they match the new filter.
            SwingUtilities.invokeLater(new GuiThread(Action.UPDATE_TABLE));
        }

    }

	/**
	 * Class for handling help on alarm action.
	 */
	class HelpOnAlarmAction extends AbstractActions.AbstractHelpOnAlarmAction {

		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent ae) {
			RecordContent row = getSelectedObject();
			// The row's specific problem text is used as the help document name.
			String helpDoc = (String) row.get(LogPart.SPECIFIC_PROBLEM);
			toolService.displayAlexHelp(helpDoc, "");
		}
	}

	/**
	 * Class for handling hyper tools.
	 */
	class HyperToolAction extends AbstractActions.AbstractHyperToolAction {

		private static final long serialVersionUID = 1L;

		public HyperToolAction(String toolName, String cfgFileName) {
			super(toolName, cfgFileName);
		}

		public void actionPerformed(ActionEvent ae) {
			
			// fetch necessary data from row
			RecordContent row = getSelectedObject();
			// The selected row's managed object instance is passed as the "LDNs" property to the
			// launched tool.
			String ldn = (String) row.get(LogPart.MANAGED_OBJECT_INSTANCE);
			
			// prepare superseeding properties for context sensitive tools
			Properties supersedingProperties = toolService.getConfiguration().getSupersedingProperties();
			supersedingProperties.setProperty("LDNs", ldn);
			
			// launch tool
			toolService.launchTool(cfgFileName, toolName, supersedingProperties);
		}
	}

	/**
	 * Class for handling page setup action.
	 */
	class PageSetupAction extends AbstractActions.AbstractPageSetupAction {

		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent ae) {
			super.pageSetup(view, toolService);
		}
	}

	/**
	 * Class for printing the alarm list.
	 */
	class PrintAction extends AbstractActions.AbstractPrintAction {

		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent ae) {
			super.print(view.getTable(), toolService);
		}
	}

	/**
	 * Refresh action class, for refreshing the alarm list.
	 */
	class RefreshAction extends AbstractActions.AbstractRefreshAction {

		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent ae) {
			rebuildAlarmList();
		}
	}

	/**
	 * Class for sound action, i.e. turning the beep on or off.
	 */
	class SoundAction extends AbstractActions.AbstractSoundAction {

		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent ae) {
			// The action's source must be an AbstractButton; its selected state decides whether
			// sound is on or off.
			AbstractButton abstractButton = (AbstractButton) ae.getSource();
			beeper.setBeepState(abstractButton.getModel().isSelected());
		}
	}
}
