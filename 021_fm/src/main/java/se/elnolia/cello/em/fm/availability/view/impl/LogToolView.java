package se.elnolia.cello.em.fm.availability.view.impl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import se.elnolia.cello.em.fm.availability.model.impl.LogToolAttributeRecord;
import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.em.fm.common.view.ifc.TablePrintable;
import se.elnolia.cello.emt.utils.guihelper.IconHelper;
import se.elnolia.cello.emt.utils.guihelper.MessageDialog;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogFactory;

/**
 * Builds the availability log window: a filter bar, a sortable table and the main buttons. Callers
 * attach refresh, close, help, open, exit and window listeners through the set methods; filtering,
 * export, printing and detail dialogs are handled here.
 */
public class LogToolView {
	private static final String DETAILS_TITLE_PREFIX = "Details";
	private static final String DETAILS_MENU_ITEMTEXT = "Details";
	private static final String REFRESH_TABLE = "Refresh";

	// Logger
	private final Logger logger = FmLogger.logger();

	// instances to GUI-components.
	private JFrame logToolView;
	private JTable table;
	private JButton refreshButton;
	private JButton closeButton;
	private JButton helpButton;
	private JButton filterButton;
	private JButton showButton;
	private JCheckBox[] checkBoxes;
	private JTextField regText;
	private JCheckBox nonEvents;
	// Menu items
	private JMenuItem openItem;
	private JMenuItem exitItem;
	/**
	 * Stays null until createProgressMonitor is called.
	 */
	private ProgressMonitor progressMonitor = null;
	private JMenuItem refreshItem;
	private SortFilterModel sortFilterModel = null;
	/**
	 * Maps a dialog title to its open details dialog, so each log record has at most one dialog at
	 * a time.
	 */
	private Map<String,JDialog> openedDetailDialogs = null;

	/**
	 * Constructor for the LogToolView, creating the jFrame.
	 * 
	 * @param title
	 *            The title to the jFrame
	 * @param icon
	 *            The icon to the jFrame
	 */
	public LogToolView(String title, String icon) {
		initGUI(title, icon);
	}

	/**
	 * Initializing the GUI.
	 * 
	 * @param title
	 *            The title in the GUI (left upper corner of the window)
	 * @param icon
	 *            The icon to set
	 */
	private void initGUI(String title, String icon) {
		logToolView = new JFrame(title);
		IconHelper helper = new IconHelper();
		Image iconImage = helper.getIconImage(icon);
		logToolView.setIconImage(iconImage);
		JMenuBar menuBar = initMenuBar();

		Container contentP = createContentPane();

		logToolView.setJMenuBar(menuBar);
		logToolView.setContentPane(contentP);
		logToolView.pack();
		logToolView.setLocationRelativeTo(null);
		logToolView.setVisible(true);
		// The map is created after the frame is shown, but it is only used once a user action
		// opens a details dialog.
		openedDetailDialogs = new HashMap<String, JDialog>();
	}

	/**
	 * Creates the ContentPane for the View
	 * 
	 * @return The created content pane
	 */
	private Container createContentPane() {
		logger.fine("Creating ContentPane");
		JPanel content = new JPanel(new BorderLayout());

		JPanel buttons = initMainButtons();
		JPanel filter = this.getFilterPanel();
		filter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		table = createTable();

		content.add(filter, BorderLayout.NORTH);
		content.add(buttons, BorderLayout.SOUTH);
		JScrollPane scroll = new JScrollPane(table);
		// Sets the initial scroll area size in pixels; pack() uses it to size the frame.
		scroll.setPreferredSize(new Dimension(1100, 400));
		content.add(scroll);

		logger.fine("Creating ContentPane done");
		return content;
	}

	/**
	 * Creates the jPanel for the "filter menu"
	 * 
	 * @return The filter menu JPanel
	 */
	private JPanel getFilterPanel() {
		logger.fine("Creating filterPanel");
		JPanel filterSearchPanel = new JPanel(new BorderLayout());
		TitledBorder filterBorder = new TitledBorder("Filter");
		JPanel center = getCriteriaPanel();
		center.setBorder(filterBorder);
		filterSearchPanel.add(center);

		return filterSearchPanel;
	}

	/**
	 * Creates the jPanel for the filtering criteria.
	 * 
	 * @return The filter criteria jPanel
	 */
	private JPanel getCriteriaPanel() { // filter criteria
		logger.fine("Creating CriteriaPanel");
		JPanel criteria = new JPanel(new BorderLayout());
		JPanel filterEventPanel = getEventFilterPanel();
		criteria.add(getSearchPanel(),BorderLayout.NORTH);
		criteria.add(filterEventPanel, BorderLayout.CENTER);
		criteria.add(new JPanel(), BorderLayout.WEST);
		return criteria;
	}

	/**
	 * Creates the jPanel for the filter search criteria (regText and "show
	 * all".
	 * 
	 * @return The JPanel for the search criteria
	 */
	private JPanel getSearchPanel() {
		logger.fine("Creating SearchPanel");
		FlowLayout flow = new FlowLayout();
		flow.setAlignment(FlowLayout.LEFT);
		JPanel search = new JPanel(flow);
		regText = new JTextField(20);
		// Any edit to the search text re-enables the Filter button.
		regText.getDocument().addDocumentListener(new StatusFilterListener());
		search.add(regText);

		filterButton = new JButton("Filter");
		filterButton.setMnemonic('i');
		filterButton.addActionListener(new FilterListener());
		// Starts disabled because the initial criteria (all boxes checked, empty text) already
		// match an unfiltered view.
		filterButton.setEnabled(false);
		search.add(filterButton);

		showButton = new JButton("Show All");
		showButton.setMnemonic('o');
		showButton.addActionListener(new ShowAllListener());
		search.add(showButton);

		return search;
	}

	/**
	 * Creates the panel for the event filter.
	 * 
	 * @return The event filter jPanel
	 */
	private JPanel getEventFilterPanel() {
		logger.fine("Creating EventFilterPanel");
		FlowLayout flow = new FlowLayout();
		flow.setAlignment(FlowLayout.LEADING);
		JPanel filter = new JPanel(flow);
		String[] eventTypes = LogToolAttributeRecord.EVENT_TYPES;
		checkBoxes = new JCheckBox[eventTypes.length];
		ActionListener actionListener = new StatusFilterListener();
		for (int i = 0; i < eventTypes.length; ++i) {
			checkBoxes[i] = new JCheckBox(eventTypes[i]);
			checkBoxes[i].setSelected(true);
			checkBoxes[i].addActionListener(actionListener);
			filter.add(checkBoxes[i]);
		}

		nonEvents = new JCheckBox("Non Events");
		nonEvents.setSelected(true);
		nonEvents.addActionListener(actionListener);
		filter.add(nonEvents);

		return filter;
	}

	/**
	 * Initializing the menus.
	 * 
	 * @return The JMenuBar
	 */
	private JMenuBar initMenuBar() {
		logger.fine("Creating MenuBars");
		JMenuBar menuBar = new JMenuBar();
		JMenu menu = new JMenu("File");
		menu.setMnemonic('f');
		openItem = new JMenuItem("Open...");
		openItem.setMnemonic('O');
		menu.add(openItem);

		JMenuItem printItem = new JMenuItem("Print...");
		printItem.addActionListener(new PrintListener());
		printItem.setMnemonic('p');
		menu.add(printItem);

		JMenuItem exportItem = new JMenuItem("Export...");
		exportItem.addActionListener(new ExportListener());
		exportItem.setMnemonic('E');
		menu.add(exportItem);

		menu.addSeparator();

		exitItem = new JMenuItem("Exit");
		exitItem.setMnemonic('x');
		menu.add(exitItem);

		menuBar.add(menu);

		menu = new JMenu("View");
		menu.setMnemonic('v');

		JMenuItem showDetailsItem = new JMenuItem("Show Event Details");
		showDetailsItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The lead index is -1 when no row is selected; showDetails then only logs.
				int row = table.getSelectionModel().getLeadSelectionIndex();
				showDetails(row);
			}
		});
		menu.add(showDetailsItem);
		refreshItem = new JMenuItem(REFRESH_TABLE);

		menu.add(refreshItem);
		menuBar.add(menu);

		return menuBar;
	}

	/**
	 * Initializing the buttons (refresh, close and help).
	 * 
	 * @return The refresh, close and help jPanel.
	 */
	private JPanel initMainButtons() {
		logger.fine("Creating Main Buttons");
		FlowLayout flow = new FlowLayout();
		flow.setAlignment(FlowLayout.RIGHT);
		JPanel buttonPanel = new JPanel(flow);

		refreshButton = new JButton("Refresh");
		refreshButton.setMnemonic('r');

		closeButton = new JButton("Close");
		closeButton.setMnemonic('c');

		helpButton = new JButton("Help");
		helpButton.setMnemonic('h');

		buttonPanel.add(refreshButton);
		buttonPanel.add(closeButton);
		buttonPanel.add(helpButton);

		return buttonPanel;
	}

	/**
	 * Setting a new TableModel. Used when a new model is to be shown.
	 * 
	 * @param model
	 *            The model used to set the jTable model to
	 */
	protected void setModel(TableModel model) {
		logger.fine("Setting a new model");
		// The first model is wrapped in a SortFilterModel, and widths, renderers and the header
		// sort listener are set up only then. Later models replace the wrapped model, so the table
		// keeps the same wrapper and column setup.
		if (sortFilterModel == null) {
			sortFilterModel = new SortFilterModel(model);
			table.setModel(sortFilterModel);
			setColumnWidths(table);
			setColumnRenders(table);
			setTableHeaderListener();
		} else {
			sortFilterModel.setModel(model);
			table.setModel(sortFilterModel);
			// Runs the current checkbox and text criteria against the new data. This also disables
			// the Filter button.
			filter(); // reapply the current filter criteria
		}
	}
	
	/**
	 * Columns named "Service" get the colour renderer and all other columns get the tooltip
	 * renderer, matched by exact header text.
	 */
	private void setColumnRenders(JTable table){
		int nrOfColumns = table.getModel().getColumnCount();
		for(int i = 0; i < nrOfColumns; i++){
			String colName = table.getColumnName(i);
			TableColumn column = table.getColumnModel().getColumn(i);
			if(colName.equals("Service")){
				column.setCellRenderer(new ColorColumnRenderer(table.getBackground()));
			}else{
				column.setCellRenderer(new TooltipCellRenderer());
			}
		}
	}
	

	/**
	 * Creating the jTable.
	 * 
	 * @return The jTable created.
	 */
	private JTable createTable() {
		logger.fine("Creating the Table");
		table = new JTable();
		setTableHeaderListener(); // Setting the header listener
		table.setColumnSelectionAllowed(false);

		table.setRowSelectionAllowed(true);

		table.getTableHeader().setReorderingAllowed(true);
		setColumnWidths(table);
		setupPopUpMenuTable();
		return table;
	}

	/**
	 * Setting the column width according to each headers preferred width.
	 * 
	 * @param table
	 *            The jTable to set the width of the columns
	 */
	private void setColumnWidths(JTable table) {
		TableColumnModel tableColMod = table.getColumnModel();
		for (int i = 0; i < tableColMod.getColumnCount(); i++) {
			String header = table.getColumnName(i);
			// A column's width is the preferred width of a text field holding its header. The four
			// named columns below are widened instead to fit a sample string. The sample text only
			// sizes the column and is never shown.
			tableColMod.getColumn(i).setPreferredWidth(
					new JTextField(header).getPreferredSize().width);
			JTextField defaultSize = new JTextField();
			if (table.getColumnName(i).equals("Time")) {
				defaultSize = new JTextField("2007-23-23 23:23:23 ");
				tableColMod.getColumn(i).setPreferredWidth(
						defaultSize.getPreferredSize().width);
			} else if (table.getColumnName(i).equals("Type")) {
				defaultSize = new JTextField("PlugInUnit ");
				tableColMod.getColumn(i).setPreferredWidth(
						defaultSize.getPreferredSize().width);
			} else if (table.getColumnName(i).equals("Reason")) {
				defaultSize = new JTextField("ShutDownCommand ");
				tableColMod.getColumn(i).setPreferredWidth(
						defaultSize.getPreferredSize().width);
			}else if (table.getColumnName(i).equals("Board")) {
				defaultSize = new JTextField("xx:xx:xx ");
				tableColMod.getColumn(i).setPreferredWidth(
						defaultSize.getPreferredSize().width);
			}
		}
	}

	/**
	 * Sets a mouselistener to the tableHeader used when sorting the columns.
	 */
	private void setTableHeaderListener() {
		// Does nothing until the model is a SortFilterModel.
		TableModel sortedMod = table.getModel();
		if (sortedMod instanceof SortFilterModel)
			((SortFilterModel) sortedMod).addMouseListener(table);
	}

	/**
	 * Returns the created JFrame.
	 * 
	 * @return The jFrame created by this class.
	 */
	public JFrame getComponent() {
		return logToolView;
	}

	/**
	 * Listener for the refresh button and menu item.
	 * 
	 * @param listener
	 */
	protected void setRefreshListener(ActionListener listener) {
		refreshButton.addActionListener(listener);
		refreshItem.addActionListener(listener);
	}

	/*
	 * Removes the specific listener from the refreshButton and the refresh menu item.
	 */
	protected void removeRefreshListener(ActionListener listener) {
		refreshButton.removeActionListener(listener);
		refreshItem.removeActionListener(listener);
	}

	/**
	 * To add a listener to the filter button.
	 * 
	 * @param listener
	 */
	protected void addFilterListener(ActionListener listener) {
		filterButton.addActionListener(listener);
	}

	/**
	 * To remove a specific listener from the filter button.
	 * 
	 * @param listener
	 */
	protected void removeFilterListener(ActionListener listener) {
		filterButton.removeActionListener(listener);
	}

	/**
	 * Returns a list of all marked event types (user filter criteria)
	 * 
	 * @return List of all marked event types
	 */
	private String[] getCheckedValues() {
		ArrayList<String> eventName = new ArrayList<String>();
		for (int i = 0; i < checkBoxes.length; ++i) {
			if (checkBoxes[i].isSelected()) {
				String checkBoxEventName = checkBoxes[i].getText();
				// Keeps the label text before the first "Event", so a label such as "FooEvent"
				// gives "Foo". Every event type label must contain "Event"; otherwise indexOf
				// returns -1 and substring throws.
				checkBoxEventName = checkBoxEventName.substring(0, checkBoxEventName.indexOf("Event"));
				eventName.add(checkBoxEventName);
			}
		}
		return eventName.toArray(new String[eventName.size()]);
	}

	/**
	 * Listener for the filter button. Used when trying filter the data.
	 */
	class FilterListener implements ActionListener {

		public FilterListener() {
		}

		public void actionPerformed(ActionEvent e) {
			filter();
		}
	}

	/**
	 * Filtering the data shown.
	 */
	private void filter() {
		logger.fine("Filtering data");
		TableModel mods = table.getModel();
		// Selected rows are view indexes, which change when the filter changes. They are converted
		// to model indexes before filtering and back afterwards, so the same records stay
		// selected.
		int rows[] = table.getSelectedRows();
		if (mods instanceof SortFilterModel) {
			// real indexes of the selected rows, in case table is sorted
			int[] realRows = ((SortFilterModel) mods).getRealIndexes(rows);
			((SortFilterModel) mods).filter(getFilterator());
			// The button stays disabled until StatusFilterListener sees a criteria change.
			filterButton.setEnabled(false);
			// get the new faked indexes (in case table is sorted), and select
			// rows according to saved index
			Integer[] newFaked = ((SortFilterModel) mods)
					.getFakedIndexes(realRows);
			for (int i = 0; i < newFaked.length; i++)
				table.getSelectionModel().addSelectionInterval(newFaked[i],
						newFaked[i]);

		}
	}

	/**
	 * Creates the filterator (filterCriteria) from the set filter criteria by
	 * the user.
	 * 
	 * @return The filterator to be used when filtering data
	 */
	private Filterator getFilterator() {
		TableModel mods = table.getModel();
		Filterator filter = new Filterator();
		if (mods instanceof SortFilterModel) {
			// The Type column filter gets the checked event prefixes. When Non Events is checked,
			// a second filter on "Type" adds the empty string, so rows with an empty Type stay in
			// the view.
			filter.addColumnFilter("Type", getCheckedValues());
			if (nonEvents.isSelected()) {
				String[] empty = { "" };
				filter.addColumnFilter("Type", empty);
			}
			filter.setRegText(regText.getText());
		}
		return filter;
	}

	/**
	 * Listener for the "ShowAll" button.
	 */
	class ShowAllListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			logger.fine("Show all");
			TableModel mods = table.getModel();
			if (mods instanceof SortFilterModel) {
				int rows[] = table.getSelectedRows();
				int[] realRows = ((SortFilterModel) mods).getRealIndexes(rows);
				// The criteria must be reset before getFilterator reads them.
				resetFilterCrit();
				((SortFilterModel) mods).filter(getFilterator());
				Integer[] newFaked = ((SortFilterModel) mods)
						.getFakedIndexes(realRows);
				for (int i = 0; i < newFaked.length; i++) {
					table.getSelectionModel().addSelectionInterval(newFaked[i],
							newFaked[i]);
				}
				// Disabled last, because clearing regText in resetFilterCrit can fire document
				// events that enable the button again.
				filterButton.setEnabled(false);
			}
		}
	}

	/**
	 * Sets the filter criteria to show all data.
	 */
	private void resetFilterCrit() {
		// setSelected does not fire ActionListeners, so reselecting the boxes does not enable the
		// Filter button on its own.
		for (int i = 0; i < checkBoxes.length; ++i)
			if (!checkBoxes[i].isSelected()) {
				checkBoxes[i].setSelected(true);
			}
		regText.setText("");
		nonEvents.setSelected(true);
	}

	/**
	 * Enables the filter button when the filter criteria change.
	 */
	class StatusFilterListener implements ActionListener, DocumentListener {

		public StatusFilterListener() {
		}

		public void actionPerformed(ActionEvent e) {
			if (!filterButton.isEnabled())
				filterButton.setEnabled(true);
		}

		public void changedUpdate(DocumentEvent e) {
			if (!filterButton.isEnabled())
				filterButton.setEnabled(true);
		}

		public void insertUpdate(DocumentEvent e) {
			if (!filterButton.isEnabled())
				filterButton.setEnabled(true);
		}

		public void removeUpdate(DocumentEvent e) {
			if (!filterButton.isEnabled())
				filterButton.setEnabled(true);
		}
	}

	/**
	 * Sets the listener to the Close button.
	 * 
	 * @param closeListener
	 *            The listener to close the gui
	 */
	public void setCloseListener(ActionListener closeListener) {
		closeButton.addActionListener(closeListener);
	}

	/**
	 * Clears all attached listeners immediately from GUI (refresh,filter,show.close)
	 */
	public void clearAllListenerNow() {
		// Removes every action listener, including the Filter and Show All listeners this class
		// installed. Afterwards those buttons do nothing. Menu item listeners are kept.
		this.removeActionListenersButton(this.refreshButton.getActionListeners(), this.refreshButton);
		this.removeActionListenersButton(this.filterButton.getActionListeners(), this.filterButton);
		this.removeActionListenersButton(this.showButton.getActionListeners(), this.showButton);
		this.removeActionListenersButton(this.closeButton.getActionListeners(), this.closeButton);
	}

	private void removeActionListenersButton(ActionListener[] listeners, JButton button) {
		// getActionListeners returns an array, so removing listeners while looping over it is
		// fine.
		for (int i = 0; i < listeners.length; i++) {
			button.removeActionListener(listeners[i]);
		}
	}

	// Set up the popup menu for the table.
	// This method should be called within EDT only.
	protected void setupPopUpMenuTable() {
		logger.fine("Adding Popup menu");
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				Point point = e.getPoint();
				// which row to operate on
				final int row = table.rowAtPoint(point);
				if (SwingUtilities.isRightMouseButton(e)) {
					// select the current row,
					// don't worry about selecting more than one point
					ListSelectionModel model = table.getSelectionModel();
					// select the current row
					model.setSelectionInterval(row, row);

					// show popup menu
					showTablePopUp(row, e);
				} else {
					super.mouseClicked(e);
				}
			}

			// popup menu showing details:
			private void showTablePopUp(final int row, MouseEvent e) {

				JPopupMenu popup = new JPopupMenu();
				JMenuItem item = new JMenuItem(DETAILS_MENU_ITEMTEXT);
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {

						// Uses the view row captured when the popup was opened.
						showDetails(row);
					}
				});
				popup.add(item);
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}

	public class PrintListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			logger.info("Print availability log");
			boolean printedOk = false;
			try {

				// To use printing with headers and footers:
				JTable.PrintMode printMode = JTable.PrintMode.FIT_WIDTH;
				// The frame title is used as a MessageFormat pattern, so braces or single quotes
				// in it are read as format syntax.
				String title = logToolView.getTitle();
				MessageFormat headerFormat = new MessageFormat(
						title);
				// JTable.print fills {0} with the page number, starting at 1.
				MessageFormat footerFormat = new MessageFormat("Page {0}");
				boolean interactive = true;
				boolean showPrintDialog = true;
				PrintRequestAttributeSet attr = new HashPrintRequestAttributeSet();
				attr.add(OrientationRequested.LANDSCAPE);
				// Returns false when the user cancels the print dialog.
				printedOk = table.print(printMode, headerFormat, footerFormat,
						showPrintDialog, attr, interactive);
				if (printedOk) {
					logger.fine("Print availability log done");
				} else {
					logger.info("User aborted the printing");
				}
			} catch (PrinterException pe) {
				logger.info("Printing failed in JTable.print()");
				showError("Could not print the availability log", pe, false);
			}
		}
	}

	public class ExportListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			logger.fine("Exporting shown content");
			final JFileChooser chooser = new JFileChooser();
			int returnVal = chooser.showSaveDialog(logToolView);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				final File file = chooser.getSelectedFile();
				FileWriter writer = null;
				try {
					writer = new FileWriter(file);
					// Writes one line per table row. Each cell is followed by ";", so cells A and
					// B give "A;B;\n". Columns are written in their current on-screen order, since
					// header reordering is allowed.
					int nrOfRows = table.getModel().getRowCount();
					int nrOfCols = table.getColumnCount();
					for (int row = 0; row < nrOfRows; row++) {
						StringBuilder rowData = new StringBuilder();
						for (int col = 0; col < nrOfCols; col++) {
							rowData.append(table.getValueAt(row, col)
									+ ";");
						}
						writer.write(rowData.toString() + "\n");
						logger.fine("Exported content to "
								+ file.getAbsolutePath());
					}
					writer.flush();
					writer.close();
				} catch (IOException e1) {
					logger
							.warning("Could not export the availability log data to "
									+ file.getAbsolutePath());
					showError("Could not save the exported data", e1, false);
				} finally {
					if (writer != null) {
						try {
							writer.close();
						} catch (IOException e2) {
							logger.fine("Could not close " + file.getAbsolutePath());
						}
					}
				}
			}
		}

	}

	/**
	 * Shows more details about the selected row in the jTable.
	 */
	private void showDetails(int row) {
		if (row > -1) {
			int length = table.getModel().getColumnCount();
			int col = -1;
			for (int i = 0; i < length; i++) {
				// The dialog is identified by the value in the "LogRecord" column. If no column
				// has that name, every row gives the same title, so only one details dialog can be
				// open.
				if (table.getColumnName(i).equals("LogRecord")) {
					col = i;
					break;
				}
			}
			Object windowNumber = "";
			if (col != -1)
				windowNumber = table.getValueAt(row, col);
			createDetailDialog(row, windowNumber.toString());
		} else {
			logger.log(Level.SEVERE, "Could not open details window, row="
					+ row);
		}
	}

	private void createDetailDialog(final int row, final String number) {
		// the number identifies the LogRecord shown in the dialog
		String title = DETAILS_TITLE_PREFIX + " " + "LogRecord" + " " + number;
		// Check in map for already existing window.
		final JDialog openedDialogWindow = openedDetailDialogs.get(title);

		if (openedDialogWindow != null) {
			// The existing dialog is shown again on the event dispatch thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// Window has already been opened, bring it up to top
					openedDialogWindow.setVisible(true);
					
					openedDialogWindow.requestFocusInWindow();

				}
			});
		} else {
			JOptionPane detailsPane = new JOptionPane();
			// The table model must implement TablePrintable, or this cast throws.
			String details = ((TablePrintable) table.getModel())
					.getDetails(row);
			detailsPane.setMessage(details);
			final JButton closeDialogButton = new JButton("Close");
			// The option is a plain JButton, so the option pane never records it as chosen and
			// does not close the dialog by itself. The listener added below disposes it.
			detailsPane.setOptions(new Object[] { closeDialogButton });
			final JDialog detailDialog = detailsPane.createDialog(
					logToolView, title);

			// createDialog returns a modal dialog, and setVisible would block on a modal dialog,
			// so it is made modeless first. Because invokeLater runs after this method returns,
			// the map entry and listeners below are already in place when the dialog appears.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					detailDialog.setModal(false);
					// The details view is shown as a modeless dialog:
					detailDialog.setVisible(true);
					detailDialog.requestFocusInWindow();
				}
			});
			// Keep a list of all the opened windows so we can decide, whether
			// to open a new window, or
			// to move an already opened window to top.
			openedDetailDialogs.put(title, detailDialog);
			// The map entry is removed by the dialog's title, which is the same string used as the
			// key.
			closeDialogButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Close
					detailDialog.dispose();

					// remove from map:
					openedDetailDialogs.remove(detailDialog.getTitle());
				}
			});

			// Closing from the window frame must also drop the map entry, just as the Close button
			// does.
			detailDialog.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					// remove the dialog from the list:
					openedDetailDialogs.remove(detailDialog.getTitle());
				}
			});
		}

	}

	public void setWindowListener(WindowListener winAdapt) {
		logToolView.addWindowListener(winAdapt);
	}

	public void setOpenListener(ActionListener listener) {
		openItem.addActionListener(listener);
	}

	public void setExitListenerMenu(ActionListener listener) {
		exitItem.addActionListener(listener);
	}

	public void setHelpListener(ActionListener helpListener) {
		helpButton.addActionListener(helpListener);
	}

	/**
	 * Creates a progress monitor that pops up almost immediately.
	 * 
	 * @param message
	 *            The message (it can be null)
	 * @param note
	 *            A short note describing where the GUI is
	 * @param nMin
	 *            The minimum value in the progress monitor
	 * @param nMax
	 *            The maximum value in the progress monitor
	 */
	public void createProgressMonitor(Object message, String note, int nMin,
			int nMax) {
		progressMonitor = new ProgressMonitor(getComponent(), message, note,
				nMin, nMax);
		// With both delays at 1 ms the monitor appears almost at once. It still only decides to
		// appear when setProgress is called.
		progressMonitor.setMillisToDecideToPopup(1);
		progressMonitor.setMillisToPopup(1);
	}

	public ProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}

	/**
	 * Show an error dialog according to the specified parameters. If called
	 * outside the event dispatch thread, the dialog is shown later on it.
	 * 
	 * @param mainMessage
	 *            The main error message
	 * @param exception
	 *            The exception behind the error
	 * @param severe
	 *            true if the error is severe
	 */
	public void showError(final String mainMessage, final Exception exception,
			final boolean severe) {
		// Swing components must be used on the event dispatch thread, so a call from any other
		// thread is reposted there. The return stops the dialog from being shown twice.
		if (!SwingUtilities.isEventDispatchThread()) {
			Runnable runner = new Runnable() {
				public void run() {
					showError(mainMessage, exception, severe);
				}
			};
			SwingUtilities.invokeLater(runner);
			return;
		}
		MessageDialog msgDlg = MessageDialogFactory.createMessageDialog(
				mainMessage, exception, severe, getComponent());
		// The factory may return null, and then nothing is shown.
		if (null != msgDlg)
			msgDlg.setVisible(true);
	}
	
	class ColorColumnRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		private Color orig;

		public ColorColumnRenderer(Color orig) {
			this.orig = orig;
		}

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			Component cell = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			// A selected cell keeps the selection background set by the superclass.
			if(!isSelected){
			if (value.equals("IN")) {
				cell.setBackground(Color.GREEN);
			} else if (value.equals("OUT")){
				cell.setBackground(Color.RED);
			} else if(value.equals("PART")){
				cell.setBackground(Color.YELLOW);
			} else{
				// DefaultTableCellRenderer reuses one component for every cell, so the original
				// background must be restored here. Otherwise a colour from a previous cell would
				// carry over.
				cell.setBackground(orig);
			}
			}
			// The returned cell is this renderer, so the tooltip set here is the one shown for the
			// cell.
			this.setToolTipText(value.toString());

			return cell;
		}
	}
	
	class TooltipCellRenderer extends DefaultTableCellRenderer{
		private static final long serialVersionUID = 1L;
		
		public TooltipCellRenderer(){
		}
		
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			Component cell = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);

			String colName = table.getColumnName(column);
			if(colName.equals("Board")){
				// "1:3" gives "Subrack: 1 Slot: 3" and "1:3:x" gives "Subrack: 1 Slot: 3 x". A
				// value with no ":" leaves the result empty, so the raw value is used.
				String[] values = value.toString().split(":");
				StringBuilder result = new StringBuilder();
				if(values.length >1){
				result.append("Subrack: " + values[0] + " Slot: " + values[1]);
					if(values.length >2 ){
						result.append(" " +values[2]);
					}
				}
				if(result.toString().equals("")){
				this.setToolTipText(value.toString());
				}
				else{
					this.setToolTipText(result.toString());
				}
			}else{
				this.setToolTipText(value.toString());
			}
			
			return cell;

		}
	}
}
