/*
 * Controls an alarm list window that shows alarms from a notification service in one sorted table,
 * or in two when the ACKNOWLEDGEMENT_USED string is "Yes": table A holds unacknowledged alarms and
 * table B acknowledged ones. init reads the configuration, builds the table models and listeners,
 * registers with AlarmServiceFacade and starts syncAlarmList, which fills the tables through
 * processAlarmList. Pushed events are queued onto the Swing event thread and routed by event name
 * in processAlarmNotification. That method deletes, adds or moves AlarmRecords between the models
 * while keeping the severity counters, the id-to-severity maps and the row labels in step. A full
 * refresh empties both tables and runs syncAlarmList again, and stop releases timers, listeners
 * and every non-final reference field.
 */
package se.elnolia.cello.emas.fm.am;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.table.TableColumn;

import org.omg.CosNotification.StructuredEvent;

import se.elnolia.cello.emas.fm.common.AlarmSortedTable;
import se.elnolia.cello.emas.fm.common.AlarmSortedTableModel;
import se.elnolia.cello.emas.fm.common.ColorCodedColumns;
import se.elnolia.cello.emas.fm.common.DetailsController;
import se.elnolia.cello.emas.fm.common.EventType;
import se.elnolia.cello.emas.fm.common.RightCellRenderer;
import se.elnolia.cello.emas.fm.common.RowDataInterface;
import se.elnolia.cello.emas.fm.common.SelectedObjectInterface;
import se.elnolia.cello.emas.fm.common.Severity;
import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.LDNIndexService;
import se.elnolia.cello.support.gui.ListenerConnectionLost;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController;
import se.elnolia.cello.support.gui.guilib.infra.Application;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.gui.guilib.infra.Printout;
import se.elnolia.cello.support.mgr.OEGoToAction;
import se.elnolia.cello.support.mgr.TimeConverter;
import se.elnolia.cello.support.proxy.AlarmCorbaInterface;
import se.elnolia.cello.support.proxy.AlarmNotificationCorbaInterface;
import se.elnolia.cello.support.proxy.AlarmServiceFacade;
import se.elnolia.cello.support.proxy.UnsupportedIRPVersionException;

/**
 * Implements both facade callback interfaces, so the facade calls back into this object with
 * subscription ids, status codes, alarm lists and pushed events. It also serves the selected row
 * to other components through getSelectedObject and learns of link loss through connectionLost.
 */
public class AlarmApplicationController extends AbstractApplicationController
		implements AlarmNotificationCorbaInterface, AlarmCorbaInterface,
		SelectedObjectInterface, ListenerConnectionLost {

	/**
	 * Taken from getView in init and set to null in stop, so every method that touches widgets
	 * must run between those two calls.
	 */
	private AlarmApplicationView alarmview;

	/**
	 * Alias of this, used inside the anonymous timer listener where this would mean the listener
	 * itself.
	 */
	private AlarmApplicationController ac;

	/**
	 * Stays empty until the facade calls setSubscriptionID; it is sent with each periodic status
	 * check and with the unsubscribe in unsubscribeCheck.
	 */
	private String subscriptionid = "";

	private AlarmServiceFacade aservercomm = null;

	/**
	 * At most one details dialog is kept: AddInfo stops the previous one before starting another,
	 * and disposeDetailWindow forgets it.
	 */
	DetailsController openedAddInfoDialog = null;

	/**
	 * Index of the table that last gained a non-empty selection, set by TableListener; PrintAction
	 * prints that table, and the default of 0 means table A is printed before anything is
	 * selected.
	 */
	private int TABLE_SELECTED;

	private String userid;

	/**
	 * processAlarmNotification and refresh wait() on this monitor until the flag is true, and
	 * setRetrievingFinished sets it and wakes them.
	 */
	boolean retrievingFinished; // ensures refresh, notification processing etc

	// not done together

	boolean firstCall = true;

	/**
	 * Ten-second window that stops the beep timer when it fires; checkSound restarts it on each
	 * qualifying alarm.
	 */
	private Timer soundTimer; // This timer sets the timeframe in which the

	// timerBeep sound is to be heard.

	private Timer soundTimerBeep; // Generates a loudspeaker beep every

	// 200ms while running

	Timer checkSubTimer;

	/**
	 * Toggled by the sound menu check box; checkSound is only called while it is true.
	 */
	boolean soundON = false;

	/**
	 * Chooses the syncAlarmList path: true resynchronizes the existing subscription, false
	 * subscribes afresh, which is what the first call in init does.
	 */
	boolean subscriptionOK = false;

	/**
	 * Set by connectionLost and consumed by the next syncAlarmList, which then rebuilds the facade
	 * connection.
	 */
	private boolean node_went_down = false;

	/**
	 * Table index 0; it also selects the counter array in increment/decrementCounter and matches
	 * pane 0 in setTheTime.
	 */
	private final int tableA = 0;

	private final int tableB = 1;

	// counters
	private final int noOfAlarmCounters = 5;

	/**
	 * Indexes 0 to 4 count critical, major, minor, warning and indeterminate rows, the same order
	 * that incrementCounter and decrementCounter use.
	 */
	private int[] alarmCountersA = new int[noOfAlarmCounters]; // for Table1

	/**
	 * Same layout as alarmCountersA, for table B; it is only updated when acknowledgement is in
	 * use.
	 */
	private int[] alarmCountersB = new int[noOfAlarmCounters]; // for Table2

	/**
	 * Rows in table A plus, with acknowledgement, rows in table B; the label updates recompute it,
	 * and each new alarm is checked against MAX_ALARMS with it.
	 */
	private int totalNumAlarms = 0;

	// tablemodels
	private AlarmSortedTableModel myModelA;

	private AlarmSortedTableModel myModelB;

	/**
	 * processNewAlarmNotifications replays these events in order and then clears the vector.
	 */
	private Vector newNotifications = new Vector();

	private PrintAction printAction = new PrintAction();

	private PageLayoutAction pageLayoutAction = new PageLayoutAction();

	/**
	 * Created lazily by print or page layout and then shared, so a page layout chosen once applies
	 * to later prints of either table.
	 */
	private Printout printout = null;

	private ExportActionClass exportAction;

	/**
	 * Alarm id mapped to the severity the row had when it was added; deletion decrements that
	 * stored severity, not the incoming one. If an alarm was added as Major and now arrives as
	 * Critical, Major goes down and Critical goes up.
	 */
	private HashMap myAlarmsA = new HashMap();

	private HashMap myAlarmsB = new HashMap();

	Vector columnNamesA = new Vector();

	Vector columnNamesB = new Vector();

	ListSelectionModel rowSM1;

	ListSelectionModel rowSM2;

	Menu1Listener menu1listener;

	TableListener mytable1listener;

	TableListener mytable2listener;

	TableMouseListener mytable1MouseLis;

	TableMouseListener mytable2MouseLis;

	Ack myack;

	UnAck myunack;

	AddInfo myaddinfo;

	SoundAlarmListener soundalarmlistener;

	Refresh myrefresh;

	private boolean ackIsAvailable;

	/**
	 * Call order matters: the acknowledgement flag is read first because it decides whether table
	 * B and its columns exist, and the models are set on the tables before the listener
	 * constructors read alarmview's tables. The timers are created before the service subscription
	 * so that checkSound finds them when the first alarms arrive.
	 */
	protected void init() {
		ac = this;
		alarmview = (AlarmApplicationView) getView();
		userid = getApplication().getUserId();
		alarmview.idValueLabel.setText(userid);
		getApplication().setTitle("APPLICATION_TITLE", null);
		setRetrievingFinished(true);
		getAckStatus();
		// ALARMLIST_COLUMNS is a comma-separated list of column identifiers; when it is blank,
		// seven default columns are used. For example "SEVERITY, EVENT_TIME" gives table A
		// [SEVERITY, EVENT_TIME] and table B [SEVERITY, EVENT_TIME, ACK].
		String columnTags = getString("ALARMLIST_COLUMNS", null).trim();
		if (columnTags.trim().equals("")) {
			columnNamesA.addElement("SEVERITY");
			columnNamesA.addElement("EVENT_TYPE");
			columnNamesA.addElement("EVENT_TIME");
			columnNamesA.addElement("MANAGED_OBJECT_INSTANCE");
			columnNamesA.addElement("PROBABLE_CAUSE");
			columnNamesA.addElement("SPECIFIC_PROBLEM");
			columnNamesA.addElement("ADDITIONAL_TEXT");
			if (isAckAvailable()) {
				columnNamesB.addElement("SEVERITY");
				columnNamesB.addElement("EVENT_TYPE");
				columnNamesB.addElement("EVENT_TIME");
				columnNamesB.addElement("MANAGED_OBJECT_INSTANCE");
				columnNamesB.addElement("PROBABLE_CAUSE");
				columnNamesB.addElement("SPECIFIC_PROBLEM");
				columnNamesB.addElement("ADDITIONAL_TEXT");
				columnNamesB.addElement("ACK");

			}
		} else {
			// Each token is trimmed, so spaces after commas are allowed; table B always gets an
			// extra ACK column at the end.
			StringTokenizer columntok = new StringTokenizer(columnTags, ",",
					false);
			while (columntok.hasMoreTokens()) {
				String columnName = columntok.nextToken().trim();

				columnNamesA.addElement(columnName);
				if (isAckAvailable()) {
					columnNamesB.addElement(columnName);
				}
			}
			if (isAckAvailable()) {
				columnNamesB.addElement("ACK");
			}
		}
		// The identifiers set here are the names that getColumn looks up in the right-alignment
		// step below.
		myModelA = new AlarmSortedTableModel();
		myModelA.setColumnIdentifiers(columnNamesA);
		alarmview.jTable1.setModel(myModelA);

		mytable1listener = new TableListener(tableA, myModelA);

		// Table B, its model and its selection listener exist only when acknowledgement is used;
		// every later use of them is guarded by isAckAvailable.
		if (isAckAvailable()) {
			mytable1listener = new TableListener(tableA, myModelA);
			myModelB = new AlarmSortedTableModel();
			myModelB.setColumnIdentifiers(columnNamesB);
			alarmview.jTable2.setModel(myModelB);
			mytable2listener = new TableListener(tableB, myModelB);
		}

		// listener for enabling/disabling menu items under the Alarm menu
		// according to the entries selected in the alarm tables
		menu1listener = new Menu1Listener();
		alarmview.jMenuAlarm.addMenuListener(menu1listener);

		// column alignments
		
		String rightAligned = getString("RIGHT_ALIGNED_COLUMNS", null).trim();
		if (rightAligned.trim().equals("")) {

		} else {
			StringTokenizer columnRightTok = new StringTokenizer(rightAligned,
					",", false);

			while (columnRightTok.hasMoreTokens()) {
				try {
					String rightName = columnRightTok.nextToken();
					TableColumn x = alarmview.jTable1.getColumn(rightName);
					x.setCellRenderer(new RightCellRenderer());
					if (isAckAvailable()) {
						TableColumn y = alarmview.jTable2.getColumn(rightName);
						y.setCellRenderer(new RightCellRenderer());
					}
				} catch (Exception exep) {

				}
			}
		}
		
		// create listeners for jTable1

		rowSM1 = alarmview.jTable1.getSelectionModel();

		// The mouse listener opens the popup menu on right-click; table B gets its own listener
		// further down.
		mytable1MouseLis = new TableMouseListener(this,tableA, myModelA);
		alarmview.jTable1.addMouseListener(mytable1MouseLis);

		// create listeners for the items from the Alarm menu

		myaddinfo = new AddInfo();
		// The Refresh listener below is attached both to the refresh item and to the five
		// event-type check boxes, so toggling a filter rebuilds the lists under the new filter.
		soundalarmlistener = new SoundAlarmListener();

		if (isAckAvailable()) {
			rowSM1.addListSelectionListener(mytable1listener);
			rowSM2 = alarmview.jTable2.getSelectionModel();
			rowSM2.addListSelectionListener(mytable2listener);
			mytable2MouseLis = new TableMouseListener(this, tableB ,myModelB);
			alarmview.jTable2.addMouseListener(mytable2MouseLis);
			myack = new Ack();
			myunack = new UnAck();
		}
		myrefresh = new Refresh();

		// add listeners on the menu items
		if (isAckAvailable()) {
			alarmview.jMenuItemAck.addActionListener(myack);
			alarmview.jMenuItemUnAck.addActionListener(myunack);
		}
		alarmview.jMenuItemDetails.addActionListener(myaddinfo);
		alarmview.jMenuItemSound.addActionListener(soundalarmlistener);
		alarmview.jMenuItemRefresh.addActionListener(myrefresh);
		alarmview.jMenuItemComm.addActionListener(myrefresh);
		alarmview.jMenuItemEnv.addActionListener(myrefresh);
		alarmview.jMenuItemEqu.addActionListener(myrefresh);
		alarmview.jMenuItemProcess.addActionListener(myrefresh);
		alarmview.jMenuItemQos.addActionListener(myrefresh);

		if (isAckAvailable()) {
			alarmview.popupmenuitemAck.addActionListener(myack);
			alarmview.popupmenuitemUnAck.addActionListener(myunack);
		}
		alarmview.popupmenuitemDetails.addActionListener(myaddinfo);
		// initialize counter labels - critical,major,minor,warn,indeterminate,
		// tot.count
		// all zero at start-up
		alarmview.TopLabel4.setText("-");
		if (isAckAvailable()) {
			alarmview.BotLabel4.setText("-");
		}
		// Both tables start empty, so the counters start at zero and the row labels below read
		// "[0/0]".
		for (int i = 0; i < noOfAlarmCounters; i++) {
			alarmCountersA[i] = 0;
		}
		if (isAckAvailable()) {
			for (int j = 0; j < noOfAlarmCounters; j++) {
				alarmCountersB[j] = 0;
			}
		}
		if (isAckAvailable()) {
			totalNumAlarms = myModelA.getRowCount() + myModelB.getRowCount();
		} else {
			totalNumAlarms = myModelA.getRowCount();
		}
		alarmview.TopLabel2.setText("[" + myModelA.getRowCount() + "/"
				+ totalNumAlarms + "]");
		if (isAckAvailable()) {
			alarmview.BotLabel2.setText("[" + myModelB.getRowCount() + "/"
					+ totalNumAlarms + "]");
		}

		// The colour renderer goes on column 0 of the column model, whichever identifier the
		// configuration put first.
		alarmview.jTable1.getColumnModel().getColumn(0).setCellRenderer(
				new ColorCodedColumns());
		if (isAckAvailable()) {
			alarmview.jTable2.getColumnModel().getColumn(0).setCellRenderer(
					new ColorCodedColumns());
		}
		// Define the timer which stops the beeping after 10 seconds
		soundTimer = new Timer(10000, new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				soundTimerBeep.stop();
				soundTimer.stop();
			}
		});

		// Define the timer which beeps every 200ms
		soundTimerBeep = new Timer(200, new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				Toolkit.getDefaultToolkit().beep();
			}
		});

		// Instantiate the middleware object
		aservercomm = AlarmServiceFacade.getAlarmServiceFacadeInstance(this);
		// Subscribe to alarms
		aservercomm.subscribeNotification(this);

		// Subscribe to the alarm service or resynchronize the alarm list
		syncAlarmList();

		// Start the timer to check the subscriptionStatus regularly
		int howOften = Integer.parseInt(getProperty("GET_SUB_STATUS_INTERVAL"));
		// GET_SUB_STATUS_INTERVAL is in milliseconds and parsed with parseInt, so a non-numeric
		// value throws out of init. The timer is not started here; setSubscriptionID starts it
		// once an id exists.
		checkSubTimer = new Timer(howOften, new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				aservercomm.getSubscriptionStatus(ac, subscriptionid);
			}
		});

		getApplication().setStatus("", null);

		// create export notification obj
		if (isAckAvailable()) {
			// Export gets both models when acknowledgement is used and only table A's model
			// otherwise.
			exportAction = new ExportActionClass(myModelA, myModelB, alarmview,
					getApplication().getLanguageBundle());
		} else {
			exportAction = new ExportActionClass(myModelA, alarmview,
					getApplication().getLanguageBundle());
		}

		// add listener to print menu item
		alarmview.printMenuItem.addActionListener(printAction);

		// add listener to page layout menu item
		alarmview.pageLayoutMenuItem.addActionListener(pageLayoutAction);

		// add listener to export menu item
		alarmview.exportMenuItem.addActionListener(exportAction);
        
		// Registers with the main window's connection supervision so that a lost link calls
		// connectionLost.
		EmasGuilibMediator.getReference().getMainWindowReference().getConnectionSupervisionController().setListenerConnectionLost(this);

	}

	protected void beforeVisible() {
		alarmview.setHelpOnWindowKey();
	}

	protected void afterVisible() {

	}

	
	/** adds an alarm to the notification list **/
	private void addAlarmToTableA(AlarmRecord alarm) {
		// Alarms whose event type is unchecked in the filter menu are dropped here, so they are
		// neither shown, counted nor mapped.
		EventType eventType = alarm.getEventType();

		if (checkEventType(eventType)) {
			myAlarmsA.put(alarm.getAlarmId(), alarm.getSeverity());

			myModelA.addRow(alarm);
			incrementCounter(0, alarm.getSeverity());
		}

	}

	/** adds an alarm to the notification list **/
	private void addAlarmToTableB(AlarmRecord alarm) {
		// Same filtering and bookkeeping as addAlarmToTableA, against table B's map, model and
		// counters.
		EventType eventType = alarm.getEventType();
		if (checkEventType(eventType)) {
			myAlarmsB.put(alarm.getAlarmId(), alarm.getSeverity());

			myModelB.addRow(alarm);
			incrementCounter(1, alarm.getSeverity());
		}
	}

	/**
	 * Only the exact string "Yes" after trimming enables acknowledgement; any other value,
	 * including "yes", leaves it off.
	 */
	private void getAckStatus() {
		String columnTag = getString("ACKNOWLEDGEMENT_USED", null).trim();
		
		if (columnTag.equals("Yes")) {
			ackIsAvailable = true;
		}
	}

	private boolean isAckAvailable() {
		return ackIsAvailable;
	}

	/**
	 * Returns true if a given event type matches the checkbox selected in the
	 * menu
	 */
	private boolean checkEventType(EventType eventType) {
		// Each of the five unchecked check boxes excludes its own event type; any type outside
		// these five always passes.
		if (alarmview.jMenuItemComm.getState() == false
				&& eventType.equals(EventType.CommunicationAlarm))
			return false;
		else if (alarmview.jMenuItemEnv.getState() == false
				&& eventType.equals(EventType.EnvironmentAlarm))
			return false;
		else if (alarmview.jMenuItemEqu.getState() == false
				&& eventType.equals(EventType.EquipmentAlarm))
			return false;
		else if (alarmview.jMenuItemProcess.getState() == false
				&& eventType.equals(EventType.ProcessingAlarm))
			return false;
		else if (alarmview.jMenuItemQos.getState() == false
				&& eventType.equals(EventType.QoSAlarm))
			return false;
		return true;
	}

	/**
	 * Processes the alarm notification received from the server and maintains
	 * the list displayed to the user.
	 */
	private synchronized void processAlarmNotification(StructuredEvent entry) {
		while (!retrievingFinished) {
			try {
				wait();
			} catch (InterruptedException e) {
			}
		}
		String notificationType = entry.header.fixed_header.event_name;

		// This branch inserts an alarm: it is refused with a dialog when the total reaches
		// MAX_ALARMS, otherwise any earlier copy is deleted before the record is added to the
		// table that matches its acknowledgement state.
		if (notificationType.equals(new String("x1")))

		{
			// MAX_ALARMS is parsed on every such event; with MAX_ALARMS 500 and 500 rows shown,
			// the dialog appears and the alarm is dropped.
			int maxAlarms = Integer.parseInt(getProperty("MAX_ALARMS"));
			if (totalNumAlarms >= maxAlarms) {
				showMessageDialog("MAX_ALARMS_MSG",
						null, "ERROR_TITLE", null,
						JOptionPane.ERROR_MESSAGE, null);
			} else{
				// events without filterable data are ignored
				if (entry.filterable_data.length!=0) {
					AlarmRecord ar = new AlarmRecord(entry, isAckAvailable());
					
					// Without acknowledgement, deleting before adding replaces a row the model
					// matches as the same alarm, so no duplicate row appears and the counters stay
					// right.
					if (!isAckAvailable()) {
						deleteAlarmFromTableA(ar);
						addAlarmToTableA(ar);
						setTheTime(0);
					} else {
						// Example: an unacknowledged alarm that currently sits in B is removed
						// from B (B's time label updates), any copy in A is removed, and it is
						// added to A (A's time label updates).
						if (!ar.checkAckAlarm()) { // if alarm is not acknowledged
							if (deleteAlarmFromTableB(ar)) {
								setTheTime(1);
							}
							deleteAlarmFromTableA(ar);
							addAlarmToTableA(ar);
							setTheTime(0);
						} else { // add it to Acknowledged Alarm List
							if (ar.checkAckAlarm()) {
								if (deleteAlarmFromTableA(ar)) {
									setTheTime(0);
								}
								deleteAlarmFromTableB(ar);
								addAlarmToTableB(ar);
								setTheTime(1);
							}
						}
					}
					// Sound is checked only for records that passed through this branch, whichever
					// table they ended in.
					if (soundON) {
						checkSound(ar);
					}
					
				}
			}

		} else if (notificationType.equals(new String("x2"))) {
			// This event name leads to processChangedAlarm.
			if (entry.filterable_data.length!=0) {
				processChangedAlarm(entry);
			}

		} else if (notificationType.equals(new String("x4")))
		{
			// This branch removes an alarm: table A is tried first, and table B only when A held
			// no matching row; the time label updates only for the table that lost a row.
			if (entry.filterable_data.length!=0) {
				AlarmRecord ar = new AlarmRecord(entry, isAckAvailable());

				if (deleteAlarmFromTableA(ar))
					setTheTime(0);
				else {
					if (isAckAvailable()) {
						if (deleteAlarmFromTableB(ar))
							setTheTime(1);
					}
				}
			}

		} else if (notificationType.equals(new String("x5"))) {
			// This event name triggers a full rebuild of both lists.
			refresh();
		} else if (notificationType.equals(new String("x3")))
		{
			// This event name leads to processAckAlarm.
			if (entry.filterable_data.length!=0) {
				processAckAlarm(entry);
			}

		}

	}

	/**
	 * Processes the changed alarm received from the server and maintains the
	 * list displayed to the user.
	 */
	private void processChangedAlarm(StructuredEvent entry) {
		// Where an existing copy sits decides the handling, and the acknowledgement flag of the
		// new record decides where it ends up. Without acknowledgement, a changed alarm that is
		// not in table A is ignored.
		AlarmRecord ar = new AlarmRecord(entry, isAckAvailable());

		if (checkAlarmInTableA(ar)) {
			setTheTime(0);
			// Example: an alarm shown in A that now arrives acknowledged is removed from A and
			// added to B, and both panes' time labels update.
			if (isAckAvailable() && ar.checkAckAlarm()) { // if alarm is in No
				// Ack Table and now
				// it is ack - put it
				// into Ack Table
				deleteAlarmFromTableA(ar);
				addAlarmToTableB(ar); // add it to Ack Table
				setTheTime(1);
			} else {
				// replace it
				deleteAlarmFromTableA(ar);
				addAlarmToTableA(ar);
			}
		} else if (isAckAvailable()) { // alarm is in Ack Table
			if (checkAlarmInTableB(ar)) {
				setTheTime(1);
				if (ar.checkAckAlarm()) {
					deleteAlarmFromTableB(ar); // delete the old copy
					addAlarmToTableB(ar); // re-add the new copy
				} else {
					deleteAlarmFromTableB(ar); // delete the current occurrence
					addAlarmToTableA(ar); // and put it on No Ack Table
					setTheTime(0);
				}
			} else { // alarm does not have prior occurrence in both ack and
				// no ack tables - add it now based on its ack status
				if (!ar.checkAckAlarm()) {
					addAlarmToTableA(ar);
					setTheTime(0);
				} else if (ar.checkAckAlarm()) {
					addAlarmToTableB(ar); // add alarm to ack table
					setTheTime(1);
				}
			}
		}

		if (soundON) {
			checkSound(ar);
		}
	}

	/**
	 * Processes the changed acknowledgement status of an alarm that is received
	 * from the server and maintains the list displayed to the user.
	 */
	private void processAckAlarm(StructuredEvent entry) {
		// Unlike processChangedAlarm, this only moves alarms between tables. An unacknowledged
		// alarm already in A is left unchanged apart from A's time label, and without
		// acknowledgement an alarm not in A is ignored.
		AlarmRecord ar = new AlarmRecord(entry, isAckAvailable());

		if (checkAlarmInTableA(ar)) {
			setTheTime(0);
			if (isAckAvailable() && ar.checkAckAlarm()) { // if alarm is in No Ack Table and now it
				// is ack - put it into Ack Table
				deleteAlarmFromTableA(ar);
				addAlarmToTableB(ar); // add it to Ack Table
				setTheTime(1);
			}
		} else { // alarm is NOT in NO Ack Table
			if (!isAckAvailable()) {
				// only table A exists
			} else if (ar.checkAckAlarm() && !checkAlarmInTableB(ar)) {
				addAlarmToTableB(ar);
				setTheTime(1);
			} else if (!ar.checkAckAlarm() && checkAlarmInTableB(ar)) {
				deleteAlarmFromTableB(ar);
				addAlarmToTableA(ar);
				setTheTime(0);
			}
		}
	}

	/** deletes an alarm from the notification list if found */
	private boolean deleteAlarmFromTableB(AlarmRecord alarm) {
		// Returns whether the model removed a row; the counter is decremented with the severity
		// stored at insertion, and only on success, so a miss leaves the counts unchanged.
		boolean removed = myModelB.removeRow(alarm);
		if (removed) {
			decrementCounter(1, (Severity) myAlarmsB.get(alarm.getAlarmId()));
			myAlarmsB.remove(alarm.getAlarmId());
		}

		return removed;
	}

	/** deletes an alarm from the notification list if found */
	private boolean deleteAlarmFromTableA(AlarmRecord alarm) {
		// Same as deleteAlarmFromTableB, for table A's model, map and counters.
		boolean removed = myModelA.removeRow(alarm);

		if (removed) {
			decrementCounter(0, (Severity) myAlarmsA.get(alarm.getAlarmId()));
			myAlarmsA.remove(alarm.getAlarmId());
		}

		return removed;
	}

	private boolean checkAlarmInTableA(AlarmRecord ar) {
		// Membership is decided by the model's contains, the same matching that removeRow uses.
		return myModelA.contains(ar);
	}

	private boolean checkAlarmInTableB(AlarmRecord ar) {
		return myModelB.contains(ar);
	}

	/**
	 * Starts beeping for a critical communication or environment alarm whose id is not null and
	 * does not start with "R". It also beeps for any alarm, of any severity, whose specific
	 * problem ends with "FMS_Network_Element_Lost".
	 */
	private void checkSound(AlarmRecord ar) {
		boolean envAlarm = false;
		boolean NELost = false;
		AlarmRecord mystar = ar;
		Severity sev = mystar.getSeverity();
		if (sev.equals(Severity.CriticalSeverity)) {

			String alarmID = mystar.getAlarmId();

			if ((alarmID != null) && !(alarmID.startsWith("R"))) {

				EventType et = mystar.getEventType();
				if (et.equals(EventType.CommunicationAlarm)
						|| et.equals(EventType.EnvironmentAlarm)) {
					envAlarm = true;
				}
			}
		}

		String specProblem = mystar.getSpecificProblem();
		if (specProblem != null && specProblem.endsWith("FMS_Network_Element_Lost")) {
			NELost = true;
		}

		// Stopping and then starting soundTimer restarts its ten seconds, so the window counts
		// from the newest qualifying alarm.
		if (envAlarm || NELost) {
			soundTimerBeep.start();
			if (soundTimer.isRunning()) {
				soundTimer.stop();
			}
			soundTimer.start();
		}
	}

	/**
	 * Table index 0 selects the A counters and any other value selects the B counters. A severity
	 * outside the five known ones changes no counter, but the labels are still refreshed.
	 */
	private void decrementCounter(int tableNo, Severity severity) {

		if (tableNo == tableA) {
			if (severity.equals(Severity.CriticalSeverity)) {
				alarmCountersA[0]--;
			} else if (severity.equals(Severity.MajorSeverity)) {
				alarmCountersA[1]--;
			} else if (severity.equals(Severity.MinorSeverity)) {
				alarmCountersA[2]--;
			} else if (severity.equals(Severity.WarningSeverity)) {
				alarmCountersA[3]--;
			} else if (severity.equals(Severity.IndeterminateSeverity)) {
				alarmCountersA[4]--;
			}
			updateLabelsA();

		} else { // manage counters for the second table(containing ack alarms)
			if (severity.equals(Severity.CriticalSeverity)) {
				alarmCountersB[0]--;
			} else if (severity.equals(Severity.MajorSeverity)) {
				alarmCountersB[1]--;
			} else if (severity.equals(Severity.MinorSeverity)) {
				alarmCountersB[2]--;
			} else if (severity.equals(Severity.WarningSeverity)) {
				alarmCountersB[3]--;
			} else if (severity.equals(Severity.IndeterminateSeverity)) {
				alarmCountersB[4]--;
			}
			updateLabelsB();
		}
	}

	/**
	 * Mirror of decrementCounter with the same index-to-severity order.
	 */
	private void incrementCounter(int tableNo, Severity severity) {

		if (tableNo == tableA) {
			if (severity.equals(Severity.CriticalSeverity)) {
				alarmCountersA[0]++;
			} else if (severity.equals(Severity.MajorSeverity)) {
				alarmCountersA[1]++;
			} else if (severity.equals(Severity.MinorSeverity)) {
				alarmCountersA[2]++;
			} else if (severity.equals(Severity.WarningSeverity)) {
				alarmCountersA[3]++;
			} else if (severity.equals(Severity.IndeterminateSeverity)) {
				alarmCountersA[4]++;
			}
			updateLabelsA();

		} else { // manage the counters for the second table - containing ack
			// alarms

			if (severity.equals(Severity.CriticalSeverity)) {
				alarmCountersB[0]++;
			} else if (severity.equals(Severity.MajorSeverity)) {
				alarmCountersB[1]++;
			} else if (severity.equals(Severity.MinorSeverity)) {
				alarmCountersB[2]++;
			} else if (severity.equals(Severity.WarningSeverity)) {
				alarmCountersB[3]++;
			} else if (severity.equals(Severity.IndeterminateSeverity)) {
				alarmCountersB[4]++;
			}
			updateLabelsB();
		}

	}

	/**
	 * Row labels read "[rows in this table/total]": with 3 rows in A and 2 in B, TopLabel2 shows
	 * "[3/5]" and BotLabel2 shows "[2/5]". B's label is refreshed too because the total changed.
	 */
	private void updateLabelsA() {
		if (isAckAvailable()) {
			totalNumAlarms = myModelA.getRowCount() + myModelB.getRowCount();
			alarmview.BotLabel2.setText("[" + myModelB.getRowCount() + "/"
					+ totalNumAlarms + "]");
		} else {
			totalNumAlarms = myModelA.getRowCount();
		}
		alarmview.TopLabel2.setText("[" + myModelA.getRowCount() + "/"
				+ totalNumAlarms + "]");
		alarmview.CriLabel1.setText(toString(alarmCountersA[0]));
		alarmview.MajLabel1.setText(toString(alarmCountersA[1]));
		alarmview.MinLabel1.setText(toString(alarmCountersA[2]));
		alarmview.WarnLabel1.setText(toString(alarmCountersA[3]));
		alarmview.IndetLabel1.setText(toString(alarmCountersA[4]));
	}

	/**
	 * Reads myModelB directly, so it is only called when acknowledgement is used.
	 */
	private void updateLabelsB() {
		totalNumAlarms = myModelA.getRowCount() + myModelB.getRowCount();
		alarmview.TopLabel2.setText("[" + myModelA.getRowCount() + "/"
				+ totalNumAlarms + "]");
		alarmview.BotLabel2.setText("[" + myModelB.getRowCount() + "/"
				+ totalNumAlarms + "]");
		alarmview.CriLabel2.setText(toString(alarmCountersB[0]));
		alarmview.MajLabel2.setText(toString(alarmCountersB[1]));
		alarmview.MinLabel2.setText(toString(alarmCountersB[2]));
		alarmview.WarnLabel2.setText(toString(alarmCountersB[3]));
		alarmview.IndetLabel2.setText(toString(alarmCountersB[4]));
	}

	// Method to disable all the Alarms menu items

	private void disableAlarmMenuItems() {
		if (isAckAvailable()) {
			alarmview.jMenuItemAck.setEnabled(false);
			alarmview.jMenuItemUnAck.setEnabled(false);
		}
		alarmview.jMenuItemDetails.setEnabled(false);
		alarmview.jMenuItemHelpOnAlarm.setEnabled(false);
		alarmview.deactivateHyperlinks();
	}

	/**
	 * Always answers true: a failed unsubscribe is swallowed, so closing is never blocked by the
	 * service.
	 */
	public boolean canStop() {
		// Unsubscribe from alarm service
		try {
			unsubscribeCheck();
			return true;
		} catch (Exception e) {
			return true; // should answer yes anyway
		}
	}

	/**
	 * Order matters: listeners are removed while alarmview still exists, the view is tidied and
	 * dropped, the facade registration is removed, and only then are the fields cleared.
	 */
	protected void stop() {
		// Stop the timers
		checkSubTimer.stop();
		if (soundTimerBeep.isRunning()) {
			soundTimerBeep.stop();

		}
		if (soundTimer.isRunning()) {
			soundTimer.stop();
		}

		// Remove all the listeners which have been added to controllers.

		removeListeners();

		// Nullify all controls on GUI

		alarmview.tidyUp();
		alarmview = null;

		// remove this controller from the notification list
		aservercomm.unSubscribeNotification(this);
        aservercomm = null;

		try {
			// Clears every non-final, non-primitive field declared on the runtime class, so after
			// stop the controller cannot be reused. The first Throwable from a set is logged and
			// ends the loop.
			Field[] fields = this.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
				boolean isNotFinal = !Modifier.isFinal(field.getModifiers());
				boolean isObject = !field.getType().isPrimitive();
				if (isNotFinal & isObject) {
					fields[i].set(this, null);
				}
			}
		} catch (Throwable t) {
			Log.logError(null, t);
		}
	}

	/**
	 * Turns a counter into label text; 12 becomes "12".
	 */
	private String toString(int x) {
		return "" + x;
	}

	/**
	 * Method to update the Last Received Time label with the current system
	 * time when a notification has been received.
	 */
	public void setTheTime(int panenum) {
		String timeString;
		TimeConverter timeConverter = new TimeConverter();
		timeString = timeConverter.getCurrentTime();

		if (panenum == 0) {
			alarmview.TopLabel4.setText(timeString);
		} else {
			alarmview.BotLabel4.setText(timeString);
		}
	}

	/**
	 * Each event is posted as its own invokeLater task, so events are processed one by one, in
	 * arrival order, on the event thread. The final local lets the anonymous Runnable capture each
	 * event.
	 */
	public void pushNotification(final StructuredEvent[] structedEvents) {
		getApplication().setStatus("", null);
		for (int i = 0; i < structedEvents.length; i++) {
			final StructuredEvent event = structedEvents[i];
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					processAlarmNotification(event);
				}
			});

		}
	}

	public void disconnectNotification() {

	}

	public void offerChangeNotification(org.omg.CosNotification.EventType[] addedEventTypes,
			org.omg.CosNotification.EventType[] removedEventTypes) {

	}

	/**
	 * The facade reports a numeric code, which convertStatusKey maps to a resource key for the
	 * status bar.
	 */
	public void setStatus(int statusKey) {
		String statusString = convertStatusKey(statusKey);
		getApplication().setStatus(statusString, null);
	}

	public String getProperty(String key) {
		return super.getProperty(key);
	}

	public void showErrorDialog(int msgKey) {
		String msgKeyString = convertStatusKey(msgKey);

		showMessageDialog(msgKeyString,
				null, "ERROR_TITLE", null, JOptionPane.ERROR_MESSAGE, null);
	}

	/**
	 * Receiving an id is what starts the periodic subscription status check.
	 */
	public void setSubscriptionID(String subscriptionID) {
		subscriptionid = subscriptionID;
		checkSubTimer.start();
	}

	
	/**
	 * Fills the tables from a full list without deleting earlier copies first; refresh empties the
	 * tables before it reaches syncAlarmList. The MAX_ALARMS limit is not applied here, and any
	 * exception is logged.
	 */
	public void processAlarmList(StructuredEvent[] alarmList) {
		try {
			if (alarmList.length == 0) {
				getApplication().setStatus("NO_ALARMS_MSG", null);
			} else {

				for (int i = 0; i < alarmList.length; i++) {
					AlarmRecord ar = new AlarmRecord(alarmList[i],
							isAckAvailable());

					if (isAckAvailable()) {
						if (!ar.checkAckAlarm()) {
							addAlarmToTableA(ar);
						} else {
							addAlarmToTableB(ar);
						}
					} else {
						addAlarmToTableA(ar);
					}

				}

				// Update 'Last Received Time' counter
				int numRowsA = myModelA.getRowCount();

				// The time label updates only for a table that ended up with rows.
				if (isAckAvailable()) {
					int numRowsB = myModelB.getRowCount();
					if (numRowsB != 0) {
						int pane = 1;
						setTheTime(pane);
					}
				}

				if (numRowsA != 0) {
					int pane = 0;
					setTheTime(pane);
				}

			}
		} catch (Exception e) {
			Log.logError(null, e);
		}

	}

	/**
	 * Method processes all the new alarms
	 */
	public void processNewAlarmNotifications() {
		// Each event goes through processAlarmNotification in queue order, and the queue is
		// emptied only after all of them are done.
		Enumeration e1 = newNotifications.elements();

		while (e1.hasMoreElements()) {
			StructuredEvent existingAlarm = (StructuredEvent) e1.nextElement();
			processAlarmNotification(existingAlarm);
		}
		newNotifications.clear();
	}

	/**
	 * Unsubscribes from the alarm service
	 */

	public void unsubscribeCheck() {
		aservercomm.doUnSubscribe(subscriptionid);
	}

	/**
	 * Method which takes status of the subscription and stops the timer if not
	 * OK.
	 */
	public void setSubscriptionOK(boolean subOK) {
		subscriptionOK = subOK;
		if (!subscriptionOK) {
			checkSubTimer.stop();
		}
	}

	/**
	 * Synchronized because notifyAll needs this monitor; setting true wakes the threads waiting in
	 * processAlarmNotification and refresh.
	 */
	public synchronized void setRetrievingFinished(boolean finished) {
		retrievingFinished = finished;
		notifyAll();
	}

	/**
	 * Three paths: after a lost link the facade connection is rebuilt and subscribed from scratch,
	 * a working subscription is resynchronized, and otherwise a new subscription is made.
	 */
	public void syncAlarmList() {
		try {
			if (node_went_down) {
				node_went_down = false;
				// The old facade is unregistered and cleaned up before a fresh instance is
				// requested, then notifications, alarms and the notification server are set up
				// again in that order.
				aservercomm.unSubscribeNotification(this);
		        aservercomm.cleanup();
		        aservercomm = null;
				// reset the connection to the notification client/server, then resubscribe.
				aservercomm = AlarmServiceFacade.getAlarmServiceFacadeInstance(this);
				aservercomm.subscribeNotification(this);
				aservercomm.subscribeToAlarms(this);
				aservercomm.initNotificationServer();
			} else if (subscriptionOK) {
				aservercomm.syncAlarmList(this);
			} else {
				aservercomm.subscribeToAlarms(this);
			}
		} catch (UnsupportedIRPVersionException e) {
			// The facade reports an unsupported service version through this exception, which is
			// shown to the user as an error dialog.
			showMessageDialog("UNSUPPORTED_NS_IRP_VERSION_MSG",
					null, "ERROR_TITLE", null,
					JOptionPane.ERROR_MESSAGE, null);
		}

	}

	private void acknowledge() {
		// getOriginalSelectedRows gives model indices, since the sorted view order can differ; the
		// rows move between tables later, when the resulting notifications arrive.
		int[] rowarray = alarmview.jTable1.getOriginalSelectedRows();

		String[] alarmidarray = new String[rowarray.length];
		for (int i = 0; i < rowarray.length; i++) {
			AlarmRecord ar = (AlarmRecord) myModelA.getRow(rowarray[i]);
			alarmidarray[i] = ar.getAlarmId();
		}
		aservercomm.setAckStatus(this, alarmidarray, "acknowledge", userid);
	}

	private void unacknowledge() {
		// Same as acknowledge, for the selection in table B and the unacknowledge request.
		int[] rowarray = alarmview.jTable2.getOriginalSelectedRows();

		String[] alarmidarray = new String[rowarray.length];
		for (int i = 0; i < rowarray.length; i++) {
			AlarmRecord ar = (AlarmRecord) myModelB.getRow(rowarray[i]);
			alarmidarray[i] = ar.getAlarmId();
		}
		aservercomm.unacknowledge(this, alarmidarray, "unacknowledge", userid);
	}

	public RowDataInterface getSelectedObject() {
		// returns the current selected object in the list
		RowDataInterface rdi;
		// Table A's selection wins; only when it has none is table B's selection used.
		int row1 = alarmview.jTable1.getSelectedRow();

		if (row1 != -1) {
			rdi = (RowDataInterface) myModelA.getRow(alarmview.jTable1
					.getOriginalSelectedRow());
		} else {
			rdi = (RowDataInterface) myModelB.getRow(alarmview.jTable2
					.getOriginalSelectedRow());
		}
		return rdi;
	}

	public void disposeDetailWindow() {
		openedAddInfoDialog = null;
	}

	public void stopApp() {
		viewClosing();
	}
	
	protected void viewClosing() {
		// A launched application exits; one started in the main window stops alone.
		if (EmasSystemProperties.getProperty("application launched", "false").equalsIgnoreCase("true")) {
			getApplicationManager().exitApplicationEMTApp();
		} else {
			super.viewClosing();
		}
	}

	private class AddInfo implements ActionListener {
		/**
		 * Any open details dialog is stopped first, so at most one non-modal details dialog is
		 * open at a time.
		 */
		public void actionPerformed(ActionEvent event) {
			getApplication().setStatus("", null);
			if (openedAddInfoDialog != null) {
				openedAddInfoDialog.stopDialog();
			}
			openedAddInfoDialog = (DetailsController) startDialog(false,
					"ADDINFODIALOG_TITLE", null,
					se.elnolia.cello.emas.fm.common.DetailsView.class,
					se.elnolia.cello.emas.fm.common.DetailsController.class);
		}
	}

	private class SoundAlarmListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			getApplication().setStatus("", null);
			// Unchecking the item also stops any beeping in progress, not just future beeps.
			if (alarmview.jMenuItemSound.getState() == true) {
				soundON = true;
			} else // de-select the item
			{
				soundON = false;

				if (soundTimerBeep.isRunning()) {
					soundTimerBeep.stop();
				}

				if (soundTimer.isRunning()) {
					soundTimer.stop();
				}
			}
		}
	}

	private class Refresh implements ActionListener {
		/**
		 * Shared by the refresh item and the five event-type filters, so each filter change
		 * rebuilds both lists.
		 */
		public void actionPerformed(ActionEvent event) {
			refresh();
		}
	}

	private class Ack implements ActionListener {
		public void actionPerformed(ActionEvent aevent) {
			getApplication().setStatus("", null);
			acknowledge();
		}
	}

	private class UnAck implements ActionListener {
		public void actionPerformed(ActionEvent aevent) {
			getApplication().setStatus("", null);
			unacknowledge();
		}
	}

	// MENU1 LISTENER - controls the status of the menu items from the Alarm
	// menu
	private class Menu1Listener implements MenuListener {
		/**
		 * Recomputed each time the Alarm menu opens, from the current selections in both tables.
		 */
		public void menuSelected(MenuEvent e) {

			// disable menu items if no entry is selected in the table

			int[] numSelectedRowsTable1 = alarmview.jTable1
					.getOriginalSelectedRows();
			int[] numSelectedRowsTable2 = null;
			if (isAckAvailable()) {
				numSelectedRowsTable2 = alarmview.jTable2
						.getOriginalSelectedRows();
			}

			// With no selection in either table every alarm item is disabled; table B counts only
			// when it exists.
			if ((numSelectedRowsTable1.length == 0)
					&& (!isAckAvailable() || numSelectedRowsTable2.length == 0)) {
				disableAlarmMenuItems();
			} // at least one entry is selected - enable details only if a
			// single entry is selected

			else {
				// A selection in table A takes priority; it enables Ack and disables UnAck, while
				// table B's branch does the reverse.
				if (alarmview.jTable1.getOriginalSelectedRow() != -1) {
					if (isAckAvailable()) {
						alarmview.jMenuItemAck.setEnabled(true);
						alarmview.jMenuItemUnAck.setEnabled(false);
					}
					// Details, help and hyperlinks need exactly one row; a multi-row selection
					// disables them but keeps Ack or UnAck available.
					if (numSelectedRowsTable1.length == 1) {
						alarmview.jMenuItemDetails.setEnabled(true);
						alarmview.jMenuItemHelpOnAlarm.setEnabled(true);

						AlarmRecord ar = (AlarmRecord) myModelA
								.getRow(alarmview.jTable1
										.getOriginalSelectedRow());
						JMenu links = getHyperlinks(ar);
						if (links.getItemCount() > 0) {
							alarmview.activateHyperlinks(links);
						} else {
							alarmview.deactivateHyperlinks();
						}
					} else if (numSelectedRowsTable1.length > 1) {
						alarmview.jMenuItemDetails.setEnabled(false);
						alarmview.jMenuItemHelpOnAlarm.setEnabled(false);
						alarmview.deactivateHyperlinks();
					}

				} else if (isAckAvailable()
						&& alarmview.jTable2.getOriginalSelectedRow() != -1) {
					alarmview.jMenuItemAck.setEnabled(false);
					alarmview.jMenuItemUnAck.setEnabled(true);

					if (numSelectedRowsTable2.length == 1) {
						alarmview.jMenuItemDetails.setEnabled(true);
						alarmview.jMenuItemHelpOnAlarm.setEnabled(true);

						AlarmRecord ar = (AlarmRecord) myModelB
								.getRow(alarmview.jTable2
										.getOriginalSelectedRow());
						JMenu links = getHyperlinks(ar);
						if (links.getItemCount() > 0) {
							alarmview.activateHyperlinks(links);
						} else {
							alarmview.deactivateHyperlinks();
						}
					} else if (numSelectedRowsTable2.length > 1) {
						alarmview.jMenuItemDetails.setEnabled(false);
						alarmview.jMenuItemHelpOnAlarm.setEnabled(false);
						alarmview.deactivateHyperlinks();
					}
				}

			}
		}

		public void menuDeselected(MenuEvent e) {
			// does absolutely nothing
		}

		public void menuCanceled(MenuEvent e) {
			// does absolutely nothing
		}

	}

	/**
	 * Right-click handler for one table. A click over zero or one selected rows moves the
	 * selection to the clicked cell, while a multi-row selection is kept so the popup acts on all
	 * those rows.
	 */
	private static class TableMouseListener extends MouseAdapter {

		private int mySelectedTableNr;

		private AlarmSortedTable myTable;

		private AlarmSortedTableModel myModel;
		
		private final AlarmApplicationController controller;

		public TableMouseListener(AlarmApplicationController controller, int selectedTableNr,
				AlarmSortedTableModel model) {			
			this.controller = controller;
			mySelectedTableNr = selectedTableNr;
			// When acknowledgement is off there is no table B, so the listener always uses table
			// 1.
			if (mySelectedTableNr == controller.tableA || !controller.isAckAvailable()) {
				myTable = controller.alarmview.jTable1;
			} else {
				myTable = controller.alarmview.jTable2;
			}
			myModel = model;
		}

		public void mouseClicked(MouseEvent e) {
			// Only the right button (BUTTON3) opens the popup; other clicks are left to the table.
			if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
				 int[] selectedRows = myTable.getOriginalSelectedRows();
				
				if (selectedRows.length <= 1) {							
					Point p = e.getPoint();					
					int row = myTable.rowAtPoint(p);
					int col = myTable.columnAtPoint(p);
					
					// Both flags false replace the selection with the single clicked cell.
					myTable.changeSelection(row, col, false, false);
					
					selectedRows = myTable.getOriginalSelectedRows();
				}
				
				if (selectedRows.length == 1) {
					// enable the related menu items
					controller.alarmview.popupmenuitemDetails.setEnabled(true);
					controller.alarmview.popupmenuitemHelpOnAlarm.setEnabled(true);
					if (controller.isAckAvailable()) {
						if (mySelectedTableNr == controller.tableA) {
							controller.alarmview.popupmenuitemAck.setEnabled(true);
							controller.alarmview.popupmenuitemUnAck.setEnabled(false);
						} else {
							controller.alarmview.popupmenuitemAck.setEnabled(false);
							controller.alarmview.popupmenuitemUnAck.setEnabled(true);
						}
					}
					AlarmRecord ar = (AlarmRecord) myModel
							.getRow(myTable.getOriginalSelectedRow());
					// setPopUpMenu refreshes the popup hyperlinks and help key for this alarm
					// before the popup is shown.
					controller.setPopUpMenu(ar);
				} else if (selectedRows.length > 1) {
					if (controller.isAckAvailable()) {
						if (mySelectedTableNr == controller.tableA) {
							controller.alarmview.popupmenuitemAck.setEnabled(true);
							controller.alarmview.popupmenuitemUnAck.setEnabled(false);
						} else {
							controller.alarmview.popupmenuitemAck.setEnabled(false);
							controller.alarmview.popupmenuitemUnAck.setEnabled(true);
						}
					}	
					controller.alarmview.popupmenuitemDetails.setEnabled(false);
					controller.alarmview.popupmenuitemHelpOnAlarm.setEnabled(false);
					controller.alarmview.deactivateHyperlinks();
				}
				
				// The popup opens at the click point in table coordinates, whatever number of rows
				// is selected.
				controller.showPopupMenu(
						controller.alarmview.mypopupmenu, myTable, (int)e.getPoint().getX(), (int)e.getPoint().getY());
			}
		}
	}

	// TABLELISTENER - keeps the selection in one table only and updates the
	// popup menu hyperlinks for the selected entry
	private class TableListener implements ListSelectionListener {
		/**
		 * Index of the table this listener watches, used to clear the other table and to set
		 * TABLE_SELECTED.
		 */
		private int mySelectedTableNr;

		private AlarmSortedTable myTable;

		private AlarmSortedTableModel myModel;

		public TableListener(int selectedTableNr, AlarmSortedTableModel model) {
			mySelectedTableNr = selectedTableNr;
			if (mySelectedTableNr == tableA) {
				myTable = alarmview.jTable1;
			} else {
				myTable = alarmview.jTable2;
			}
			myModel = model;
		}

		public void valueChanged(ListSelectionEvent le) {
			// Events that are still adjusting are ignored, so a drag selection is handled once,
			// when it ends.
			if (!le.getValueIsAdjusting()) {
				ListSelectionModel lm = (ListSelectionModel) le.getSource();
				// Clearing the other table fires that table's listener with an empty selection,
				// which this check ignores, so the two listeners do not trigger each other in a
				// loop.
				if (!lm.isSelectionEmpty()) {
					if (mySelectedTableNr == tableA) {
						alarmview.jTable2.clearSelection();
					} else {
						alarmview.jTable1.clearSelection();
					}
					TABLE_SELECTED = mySelectedTableNr;
					// View rows are used only for the count; the record itself is fetched through
					// the model index.
					int[] rowarray = myTable.getSelectedRows();

					if (rowarray.length == 1) {
						AlarmRecord ar = (AlarmRecord) myModel.getRow(myTable
								.getOriginalSelectedRow());
						setPopUpMenu(ar);
					} else {
						alarmview.deactivateHyperlinks();
					}

				}
			}
		}

	}

	/**
	 * Rebuilds the popup help item for the given alarm: the old item is removed and a new one is
	 * appended at the end of the popup, with the alarm's specific problem as HELP_KEY. The Alarm
	 * menu's help item gets the same key.
	 */
	private void setPopUpMenu(AlarmRecord ar) {
		JMenu links = getHyperlinks(ar);
		if (links.getItemCount() > 0) {
			alarmview.activateHyperlinks(links);
		} else {
			alarmview.deactivateHyperlinks();
		}

		String specificProblem = ar.getSpecificProblem();
		// Without a specific problem the help items keep their previous key and only an error is
		// logged.
		if (specificProblem == null) {
			Log.logError("Unable to read specific problem from alarm entry");
		} else {
			int index = alarmview.mypopupmenu
					.getComponentIndex(alarmview.popupmenuitemHelpOnAlarm);
			alarmview.mypopupmenu.remove(index);
			alarmview.popupmenuitemHelpOnAlarm = new JMenuItem(
					"HELP_ON_ALARM_POPUP");
			alarmview.mypopupmenu.add(alarmview.popupmenuitemHelpOnAlarm);
			alarmview.popupmenuitemHelpOnAlarm.setEnabled(true);
			alarmview.popupmenuitemHelpOnAlarm.putClientProperty(
					"HELP_ENABLE", "");
			alarmview.popupmenuitemHelpOnAlarm.putClientProperty("TITLE", "YES");
			alarmview.popupmenuitemHelpOnAlarm.putClientProperty("HELP_KEY",
					specificProblem);

			alarmview.jMenuItemHelpOnAlarm.putClientProperty("HELP_KEY",
					specificProblem);
			alarmview.jMenuItemHelpOnAlarm.putClientProperty("TITLE", "YES");
		}
	}

	/*********************************************************/
	/*************** ALARM COMMUNICATION STUFF ****************/
	/*********************************************************/

	private synchronized void refresh()
	{

		getApplication().setStatus("", null);

		// wait until any ongoing retrieval has finished
		while (!retrievingFinished) {
			try {
				wait();
			} catch (InterruptedException e) {
			}
		}

		getApplication().setStatus("STATUS_ALARM_LIST_REBUILD", null);

		// CLEAR first list
		while (alarmview.jTable1.getModel().getRowCount() != 0) {
			// Rows are removed from index 0 until the model reports none left.
			myModelA.removeRow(0);
		}

		// reinitialise the alarm counter to 0
		for (int i = 0; i < alarmCountersA.length; i++) {
			alarmCountersA[i] = 0;
		}
		updateLabelsA();

		// CLEAR second list

		if (isAckAvailable()) {
			while (alarmview.jTable2.getModel().getRowCount() != 0) {
				myModelB.removeRow(0);
			}

			// reinitialise the alarm counter to 0 for second table
			for (int i = 0; i < alarmCountersB.length; i++) {
				alarmCountersB[i] = 0;
			}
			updateLabelsB();
		}

		syncAlarmList();
	}

	public void connectionLost() {
		// Only flags the loss; the reconnection happens in the next syncAlarmList, which a refresh
		// runs.
		node_went_down = true;
		getApplication().setStatus("LINK_IS_DOWN_TRYING_TO_RECONNECT", null);
		
	}
	
	/*********************************************************/
	/********************* PRINT ACTIONS ********************/
	/*********************************************************/

	/**
	 * Listener for the print menu item Prints out the list on the default
	 * system printer.
	 */
	private class PrintAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// Prints the table recorded in TABLE_SELECTED and does nothing for any other value.
			if (TABLE_SELECTED == 0) {

				if (printout == null) {
					printout = new Printout(alarmview.jTable1,
							getApplication().getLanguageBundle().getString(
									"NEW_ALARMS"));
				}
				// The one printout keeps the page layout; it prints the selected table.
				printout.changeComponent(alarmview.jTable1);
				printout.setTitle(getApplication().getLanguageBundle().getString("NEW_ALARMS"));

				printout.print();

				getApplication().bringToFront();
			}
			if (TABLE_SELECTED == 1) {

				if (printout == null) {
					printout = new Printout(alarmview.jTable2,
							getApplication().getLanguageBundle().getString(
									"ACK_ALARMS"));
				}
				printout.changeComponent(alarmview.jTable2);
				printout.setTitle(getApplication().getLanguageBundle().getString("ACK_ALARMS"));

				printout.print();

				getApplication().bringToFront();
			}
		}
	}

	/*********************************************************/
	/******************** PAGELAYOUT ACTIONS ****************/
	/*********************************************************/

	/**
	 * Listener for the pagelayout menu item.
	 */
	private class PageLayoutAction implements ActionListener {
		/**
		 * Creates the shared printout on table A when none exists yet, so the layout chosen here
		 * is reused by later prints of either table.
		 */
		public void actionPerformed(ActionEvent event) {

			if (printout == null) {
				printout = new Printout(alarmview.jTable1, getApplication()
						.getLanguageBundle().getString("NEW_ALARMS"));
			}

			printout.pageLayout();

			getApplication().bringToFront();
		}
	}

	/**
	 * Builds hyperlink tools from properties: HYPER_TOOL_KEYS lists keys separated by ";", and
	 * each key K reads K_NAME and K_CONFIG. For "A;B" this gives tools from A_NAME/A_CONFIG and
	 * B_NAME/B_CONFIG, and a missing value becomes text such as "A_NAME is not defined".
	 */
	private class HyperConfiguration {

		private static final String HYPER_TOOL_KEYS = "HYPER_TOOL_KEYS";

		private static final String NAME_SUFFIX = "_NAME";

		private static final String FILE_SUFFIX = "_CONFIG";

		private static final String KEY_DELIMITER = ";";

		private Properties props = null;

		public HyperConfiguration(Properties p) {
			props = p;
		}

		public Tool[] getHyperTools() {

			LinkedList hyperToolList = new LinkedList();

			String strHyperTools = props.getProperty(HYPER_TOOL_KEYS);

			// Without HYPER_TOOL_KEYS there are no tools, so the returned menu has no items.
			if (strHyperTools == null) {
				return new Tool[0];
			}

			String[] hyperKeyArray = strHyperTools.split(KEY_DELIMITER);

			for (int i = 0; i < hyperKeyArray.length; i++) {
				String nameKey = hyperKeyArray[i] + NAME_SUFFIX;

				String hyperToolName = props.getProperty(nameKey, nameKey
						+ " is not defined");

				String configKey = hyperKeyArray[i] + FILE_SUFFIX;

				String hyperToolConfigFile = props.getProperty(configKey,
						configKey + " is not defined");

				Tool hyperTool = new Tool(hyperKeyArray[i],
						hyperToolConfigFile, hyperToolName);
				hyperToolList.add(hyperTool);
			}

			return (Tool[]) hyperToolList.toArray(new Tool[0]);
		}

		/**
		 * Copies the SUPERSEDING_PARAMETER_LIST entry itself plus every property it names that has
		 * a value; names without a value are left out.
		 */
		public Properties getSupersedingProperties() {
			Properties tempProp = new Properties();

			String strSupersedingList = props
					.getProperty(SUPERSEDING_PARAMETER_LIST);
			if (strSupersedingList != null) {
				tempProp.put(SUPERSEDING_PARAMETER_LIST, strSupersedingList);
				String[] supersedingListArray = strSupersedingList
						.split(KEY_DELIMITER);

				for (int i = 0; i < supersedingListArray.length; i++) {
					String supersedingName = supersedingListArray[i];
					String supersedingValue = props
							.getProperty(supersedingName);
					if (null != supersedingValue) {
						tempProp.put(supersedingName, supersedingValue);
					}
				}
			}

			return tempProp;
		}
	}

	/**
	 * Launches a configured tool through the main window's application manager, using the tool's
	 * config file and the shared property set.
	 */
	private class HyperToolLauncher implements ActionListener {
		
		private Properties props = null;

		private String myCfgFileName = null;

		public HyperToolLauncher(String cfgFileName, Properties p) {
			props = p;
			myCfgFileName = cfgFileName;
		}

		public void actionPerformed(ActionEvent arg0) {
			MainWindowController mainWindow = EmasGuilibMediator.getReference()
					.getMainWindowReference();
			mainWindow.getApplicationManager().launchTool(myCfgFileName, props);
		}
	}

	public class Tool {

		private String configFile;

		private String name;

		public Tool() {
		}

		/**
		 * The key argument is accepted but not stored; only the config file and the display name
		 * are kept.
		 */
		public Tool(String key, String configFile, String name) {
			this.configFile = configFile;
			this.name = name;
		}

		public String getConfigFile() {
			return configFile;
		}

		public void setConfigFile(String configFile) {
			this.configFile = configFile;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	public static final String SUPERSEDING_PARAMETER_LIST = "SUPERSEDING_PARAMETER_LIST";

	/**
	 * The search term is the managed object instance from "ManagedElement=" onward:
	 * "SubNetwork=1,ManagedElement=2,Equipment=1" gives "ManagedElement=2,Equipment=1". Without
	 * that marker the whole string is used and an error is logged.
	 */
	private JMenu getHyperlinks(AlarmRecord alarm) {
		String moi = alarm.getManagedObjectInstance();
		String ldn = "";

		int ldnStart = moi.indexOf("ManagedElement=");
		if (ldnStart >= 0) {
			ldn = moi.substring(ldnStart);
		} else {
			Log.logError("Irregular Managed Object Instance in alarm: " + moi
					+ "(expected string 'ManagedElement=' not found).");
			ldn = moi;
		}
		Log.log(Log.MAX_LOG_LEVEL, "Alarm Managed Object Instance = " + moi
				+ "\n Hyperlinking search term ='" + ldn + "'");

		LDNIndexService is = LDNIndexService.getInstance();
		Action[] hyperActions = is.getHyperlinks(ldn);

		Action[] allLinks = new Action[hyperActions.length + 1];
		System.arraycopy(hyperActions, 0, allLinks, 0, hyperActions.length);
		OEGoToAction action = new OEGoToAction(ldn, ldn);

		allLinks[hyperActions.length] = action;

		// read the hyperlinking tool configuration

		Properties allSysProps = EmasSystemProperties.getProperties();
		// "LDNs" is set to the search term both on the properties read by HyperConfiguration and
		// on the superseding set handed to each launcher.
		allSysProps.setProperty("LDNs", ldn);

		HyperConfiguration myConfiger = new HyperConfiguration(allSysProps);
		Tool[] ts = myConfiger.getHyperTools();
		Tool aTool = null;
		String aToolName = null;
		String aCfgFileName = null;
		JMenuItem aMenuItem = null;
		ActionListener aListener = null;

		JMenu hyperlinks = new JMenu("Open In");
		hyperlinks.putClientProperty("LANGUAGE_CONTROLLED", "NT");
		Properties superProps = myConfiger.getSupersedingProperties();
		superProps.setProperty("LDNs", ldn);
		// generate menu items

		for (int i = 0; i < ts.length; i++) {
			aTool = ts[i];
			aToolName = aTool.getName();
			aCfgFileName = aTool.getConfigFile();

			aMenuItem = new JMenuItem(aToolName);
			aMenuItem.putClientProperty("LANGUAGE_CONTROLLED", "NT");
			// Every launcher in the menu receives the same superseding Properties object.
			aListener = new HyperToolLauncher(aCfgFileName, superProps);
			aMenuItem.addActionListener(aListener);
			hyperlinks.add(aMenuItem);

		}

		// Callers activate the returned menu only when it has at least one item.
		return hyperlinks;
	}

	/**
	 * Resets the cursor to the default before delegating, and passes null for the extra dialog
	 * arguments.
	 */
	public AbstractDialogController startDialog(boolean modal, String titleKey,
			Object[] titleArgs, Class dialogViewClass, Class dialogControllerClass) {
		getApplication().setCursor(Application.DEFAULT_CURSOR);
		return super.startDialog(modal, titleKey, titleArgs, dialogViewClass,
				dialogControllerClass, (Object[][]) null);
	}

	/**
	 * Mirrors the registrations in init and reads alarmview, so stop calls it before the view is
	 * released.
	 */
	private void removeListeners() {
		rowSM1.removeListSelectionListener(mytable1listener);
		if (isAckAvailable()) {
			rowSM2.removeListSelectionListener(mytable2listener);
			alarmview.jTable2.removeMouseListener(mytable2MouseLis);
			alarmview.jMenuItemAck.removeActionListener(myack);
			alarmview.jMenuItemUnAck.removeActionListener(myunack);
			alarmview.popupmenuitemAck.removeActionListener(myack);
			alarmview.popupmenuitemUnAck.removeActionListener(myunack);
		}
		alarmview.jTable1.removeMouseListener(mytable1MouseLis);
		alarmview.jMenuAlarm.removeMenuListener(menu1listener);
		alarmview.jMenuItemDetails.removeActionListener(myaddinfo);
		alarmview.jMenuItemSound.removeActionListener(soundalarmlistener);
		alarmview.jMenuItemRefresh.removeActionListener(myrefresh);
		alarmview.jMenuItemComm.removeActionListener(myrefresh);
		alarmview.jMenuItemEnv.removeActionListener(myrefresh);
		alarmview.jMenuItemEqu.removeActionListener(myrefresh);
		alarmview.jMenuItemProcess.removeActionListener(myrefresh);
		alarmview.jMenuItemQos.removeActionListener(myrefresh);
		alarmview.popupmenuitemDetails.removeActionListener(myaddinfo);
		alarmview.printMenuItem.removeActionListener(printAction);
		alarmview.pageLayoutMenuItem.removeActionListener(pageLayoutAction);
		alarmview.exportMenuItem.removeActionListener(exportAction);
	}

	/**
	 * Maps facade codes to resource keys: 0 gives an empty status, 7 gives
	 * "SUBSCRIPTION_STATUS_LOST_MSG", and any unlisted code, such as 8, 9, 15 or anything above
	 * 27, gives "NO_TEXT".
	 */
	private String convertStatusKey(int msgKey) {
		switch (msgKey) {
		case 0:
			return "";
		case 1:
			return "STATUS_SUBSCRIBE";
		case 2:
			return "STATUS_GETALARMLIST";
		case 3:
			return "STATUS_SETACKSTATUS";
		case 4:
			return "STATUS_UNACKSTATUS";
		case 5:
			return "NOALARMS_MSG";
		case 6:
			return "OPERATION_CANCELLED";
		case 7:
			return "SUBSCRIPTION_STATUS_LOST_MSG";
		case 14:
			return "STATUS_COMMS";
		case 10:
			return "MAX_ALARMS_MSG";
		case 11:
			return "CANNOT_GETALARMS_MSG";
		case 12:
			return "CANNOT_GETALARMS_PARAMETER_NOT_SUPPORTED_MSG";
		case 13:
			return "CANNOT_GETALARMS_INVALID_PARAMETER_MSG";
		case 16:
			return "CANNOT_SETACK_MSG";
		case 17:
			return "CANNOT_ACK_ALARMS_MSG";
		case 18:
			return "CANNOT_SETACK_PARAMETER_NOT_SUPPORTED_MSG";
		case 19:
			return "CANNOT_SETACK_INVALID_PARAMETER_MSG";
		case 20:
			return "CANNOT_SUBSCRIBE_MSG";
		case 21:
			return "CANNOT_SUBSCRIBE_PARAMETER_NOT_SUPPORETED_MSG";
		case 22:
			return "CANNOT_SUBSCRIBE_INVALID_PARAMETER_MSG";
		case 23:
			return "CANNOT_SUBSCRIBE_NOT_CTG_NOT_SUPPORTED_MSG";
		case 24:
			return "CANNOT_UNACK_MSG";
		case 25:
			return "CANNOT_UNACK_ALARMS_MSG";
		case 26:
			return "CANNOT_UNACK_PARAMETER_NOT_SUPPORTED_MSG";
		case 27:
			return "CANNOT_UNACK_INVALID_PARAMETER_MSG";
		default:
			return "NO_TEXT";
		}
	}

}
