/*
 * Builds and runs the Swing window for one view of a managed object tree. On the left is a
 * tree-table of nodes; on the right is a tabbed pane holding an attribute table, a description
 * pane, a list of views and embedded applications. The attribute table shares its table model and
 * selection model with the tree-table, and their vertical scroll bars copy each other. Slow model
 * operations come back as ModelWorker objects with callbacks that update the trees on completion.
 * Two ProcessListener instances track these workers to drive progress bars and Stop buttons. A 500
 * ms timer watches the selection and refreshes the current tab once it settles; init must run
 * before getViewPanel, and destroy removes the listeners again.
 */
package se.elnolia.cello.nex.gui.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import javax.swing.SwingWorker;
import se.elnolia.cello.nex.DestroyableEmbeddable;
import se.elnolia.cello.nex.Embeddable;
import se.elnolia.cello.nex.MessengerI;
import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.gui.OwnerFrameI;
import se.elnolia.cello.nex.gui.treetable.JTreeTable;
import se.elnolia.cello.nex.gui.treetable.TreeTableModelAdapter;
import se.elnolia.cello.nex.gui.view.workers.ModelCallback;
import se.elnolia.cello.nex.gui.view.workers.ModelWorker;
import se.elnolia.cello.nex.toolservices.NexEvent;
import se.elnolia.cello.nex.toolservices.StartFailureException;
import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.ViewI;
import se.elnolia.cello.nex.viewservices.ViewServicesI;
import se.elnolia.cello.nex.viewservices.model.ViewElementI;
import se.elnolia.cello.nex.viewservices.model.ViewModelI;
import se.elnolia.security.launcher.LauncherInterface;
import se.elnolia.security.launcher.emnotification.EmEventInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationServiceInterface;

/**
 * This class builds and handles the GUI representation of the managed
 * object tree.
 */
public class GuiView implements ViewI, ExpanderGUI, NexTreeNodeSelectionI, OwnerFrameI {

	protected static final String DEFAULT_DESCRIPTION = "No description available";
	private static final String REFRESH_TREE_TOOLTIP = "Build the tree again from node information. Will also refresh table attributes.";
	private static final String REFRESH_TREE = "Refresh Tree";
	private static final String REFRESH_TABLE = "Refresh Values";
	private static final String REFRESH_TABLE_TOOLTIP = "Update attribute values in the current table";
	private static final String STOP = "Stop";
	protected volatile boolean expandingAll;
	private static final String TABLE_TITLE = "Table";
	private static final String VIEWS_TITLE = "Views";
	private static final String DESCRIPTION_TITLE = "Description";
	/**
	 * Header of the column holding the node's long name; the model always has it at index 1, but
	 * the attribute table shows it only when the show-LDN preference is set, and then moves it to
	 * the first position.
	 */
	private static final String LDN_COLUMN_NAME = "LDN";

	private String viewName;
	private MoTreeTableModel model;

	/**
	 * Left-hand tree-table; after createTable1 it shows only the tree column, and its model
	 * adapter and selection model are reused by table2.
	 */
	JTreeTable table1 = null;
	/**
	 * Right-hand attribute table; its columns are never created from the model but added one by
	 * one through addColumnToView.
	 */
	private JTable table2 = null;
	/**
	 * Table model of table1, used to map a visible row index to its tree node; row order follows
	 * the current expansion state of the tree.
	 */
	private TreeTableModelAdapter modelAdapter;
	private JList supportedViewsL;
	private JTextArea viewDescriptionTA;
	private JTextArea treeNodeDescriptionTA;
	private JButton selectViewBtn;
	private JButton refreshTreeBtn;
	private JButton refreshTableBtn;
	private JButton abortExpandBtn;
	private JButton abortUpdateTableBtn;
	private JSplitPane myPane;
	private JScrollPane tableScroll;
	private JScrollPane table2Scroll;
	private JScrollPane treeNodeDescrScroll;
	/**
	 * vAdjust and v2Adjust copy each other's value through adjustment listeners so that row N sits
	 * at the same height in both tables.
	 */
	private JScrollBar vAdjust;
	private JScrollBar v2Adjust;
	private JTabbedPane tabpane;
	private JPanel leftBP;
	private JPanel rightBP;
	private JPanel viewsP;
	private JPanel t2P;
	private JProgressBar tableProgressBar;
	private JProgressBar treeProgressBar;
	/**
	 * One listener per area: the tree listener serves expand and refresh workers, the table
	 * listener serves column and value update workers.
	 */
	private ProcessListener tableProcessListener;
	private ProcessListener treeProcessListener;
	private JPopupMenu popupMenu;
	/**
	 * Keyed by each embeddable's name, which is also its tab title; showEmbeddables looks the
	 * embeddable up again from the selected tab's title.
	 */
	private Map<String, DestroyableEmbeddable> embeddeds;
	private OwnerFrameI owner = null;
	private MessengerI messenger;
	private ToolServicesI toolService;
	private ViewServicesI viewService;
	/**
	 * Level value for which expandToLevel reports the tree as fully expanded instead of naming a
	 * level.
	 */
	private static final int ALL_LEVELS = 1000;
	private ViewModelI viewModel = null;
	/**
	 * Name, and tab title, of the properties embeddable; stays null when the tool services return
	 * no such embeddable, and getViewPanel then leaves out that tab.
	 */
	private String myMoPropsEmbeddableTabName = null;
	/**
	 * Index of the last selected tab, -1 until a tab is first selected; getViewPanel uses it to
	 * restore the selection after rebuilding the tabs.
	 */
	private int myCurrentTab = -1;

	/**
	 * Creates a view with the given visual name.
	 */
	public GuiView(String aName) {
		viewName = aName;
	}

	/**
	 * Drives one progress bar and one Stop button for every worker registered through addWorker;
	 * workers in the same area share its state, so only one worker at a time is the cancel target.
	 */
	private class ProcessListener implements PropertyChangeListener {
		private JProgressBar progressBar;
		private ModelWorker<?,?> currentWorker = null;
		/**
		 * Status message per registered worker that has not reached DONE; the message may be null,
		 * as updateTableColumns passes, and then no status text is set on start.
		 */
		private HashMap<ModelWorker<?,?>,String> workerMessages = new HashMap<ModelWorker<?,?>,String>();
		/**
		 * startTime and justStarted delay showing the bar, so quick workers never make it appear.
		 */
		private long startTime;
		private boolean justStarted;

		public ProcessListener(JProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		/**
		 * Cancels with mayInterruptIfRunning false, so SwingWorker does not interrupt a running
		 * background thread; nothing happens when no worker is tracked.
		 */
		public void cancelCurrent() {
			if (currentWorker != null) {
				currentWorker.cancel(false);
			}
		}

		/**
		 * Tracks the worker that most recently reached STARTED so the Stop button can cancel it.
		 * On DONE the bar is hidden and that worker's message is dropped; if it was the tracked
		 * worker, another registered worker that is not done yet becomes the target, if any.
		 * Events from sources other than a ModelWorker are ignored.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			// The STARTED and DONE state events and the progress events reach this method from the
			// workers on the event dispatch thread, as SwingWorker delivers its property changes
			// there.
			Object source = evt.getSource();
			Object value = evt.getNewValue();
			String property = evt.getPropertyName();
			if (source instanceof ModelWorker<?,?>) {
				if (property.equals("state")) {
					if (value.equals(SwingWorker.StateValue.STARTED)) {
						startTime = System.currentTimeMillis();
						justStarted = true;
						currentWorker = (ModelWorker<?,?>)source;
						String msg = workerMessages.get(currentWorker);
						if (msg != null) {
							setStatusMessage(msg);
						}
					}
					else if (value.equals(SwingWorker.StateValue.DONE)) {
						progressBar.setVisible(false);
						workerMessages.remove(source);
						if (source == currentWorker) {
							// The next target is the first key in HashMap order among the
							// remaining workers, which may be one that has not started yet.
							currentWorker = workerMessages.isEmpty() ? null : workerMessages.keySet().iterator().next();
						}
					}
				}
				else if (property.equals("progress")) {
					// The bar appears only on the first progress event more than 2000 ms after the
					// last STARTED; e.g. a worker starting at t=0 that reports at 1500 ms and 2600
					// ms shows the bar on the second report, then resets the flag so it is not
					// re-checked.
					if (justStarted && System.currentTimeMillis()-startTime > 2000) {
						progressBar.setVisible(true);
						justStarted = false;
						startTime = 0;
					}
					// SwingWorker progress lies in 0..100, matching the maximum of 100 set on both
					// bars in initPanels.
					progressBar.setValue((Integer)value);
				}
			}
		}

		/**
		 * The listener is attached to the worker here and the message is shown only when that
		 * worker fires its STARTED event.
		 */
		public void addWorker(ModelWorker<?,?> worker, String message) {
			worker.addPropertyChangeListener(this);
			workerMessages.put(worker, message);
		}
	}

	/**
	 * runs the GUiView
	 *
	 * @param top
	 *            Root element of the view hierarchy.
	 */
	public void init(
		ViewElementI top,
		ViewModelI aViewModel,
		Collection<String> embeddedAppNames,
		MessengerI messageDistributer,
		ToolServicesI toolserv,
		ViewServicesI viewserv) {

		//create the Model, for the tree table
		toolService = toolserv;
		// The services and messenger are stored first because createTable1, NodePopupManager and
		// the callbacks below read these fields.
		viewService = viewserv;
		viewModel = aViewModel;
		messenger = messageDistributer;

		// Root node of the tree model, built from the top view element and linked back to this
		// view.
		NexTreeNode topNode = new MoNode(top,top.allowsChildren(),this);

		// Preferences are kept per view name; the user-added column list must be loaded before
		// getInitialColumns reads it.
		viewPreferences = new GuiViewPreferences(viewName, toolService.getUserPreferences());
		setColumnNamesAddedByUser(viewPreferences.getUserAddedColumnPreference());
		// The model starts with the columns from getInitialColumns, and nodes created later come
		// from a factory that also gets this view.
		model = new MoTreeTableModel(topNode,getInitialColumns(),new DefaultNexTreeNodeFactory(this));

		// Embeddables are loaded before the panels are built; getViewPanel and showEmbeddables
		// read the map filled here.
		initEmbeddeds(embeddedAppNames);

		//generate panes
		initPanels();

		// Created after initPanels because the delete listener needs modelAdapter, which
		// createTable1 sets.
		myMoDeleteListener = new MoDeleteListener(model, modelAdapter, this);

		// The containment view keeps the delete and add listeners registered until destroy; other
		// views register only the delete listener, and only while setToAccessible(true) is in
		// effect.
		if (viewName.equals("Containment (MOM based)")) {
			toolService.addEmNotificationListener(myMoDeleteListener);
			myMoAddListener = new MoAddListener(this);
			toolService.addEmNotificationListener(myMoAddListener);
		}

		// The process listeners need the progress bars made in initPanels and must exist before
		// the first monitorTreeProcess call just below.
		treeProcessListener = new ProcessListener(treeProgressBar);
		tableProcessListener = new ProcessListener(tableProgressBar);

		// The top level is loaded in the background; when the worker finishes, the callback
		// expands the root in the JTree and selects its row, switching to the event thread through
		// expandNode if needed.
		monitorTreeProcess("Expanding top level...", model.asynchronousExpandNode(topNode, new ModelCallback<Void>() {
			public void run(Void result, boolean cancelled) {
				if (cancelled) {
					setStatusMessage("The expansion of the top level was aborted.");
				}
				else {
					setStatusMessage("The expansion of the top level was completed.");
				}
				expandNode(topNode);
		}}));
		initiated = true;
	}

	/**
	 * Column list for the model: the tree column, LDN, the view's attributes, then user-added
	 * columns, without removing duplicates; e.g. attributes [a, b] and user [c] give [MO Tree,
	 * LDN, a, b, c] with capacity 2+1+2=5.
	 */
	private ArrayList<String> getInitialColumns() {
		Collection<String> viewAttributes = viewModel.getAttributeNames();
		ArrayList<String> columnNames = new ArrayList<String>(2+getColumnNamesAddedByUser().size()+viewAttributes.size());
		columnNames.add("MO Tree");
		columnNames.add(LDN_COLUMN_NAME);
		columnNames.addAll(viewAttributes);
		columnNames.addAll(getColumnNamesAddedByUser());
		return columnNames;
	}

	/**
	 * Fills embeddeds from class names through the tool services; names that yield null are
	 * skipped, and a later embeddable with an already used name replaces the earlier map entry.
	 */
	private void initEmbeddeds(Collection<String> embeddedAppNames) {
		//loads embedded applications
		embeddeds=new HashMap<String, DestroyableEmbeddable>();
		// The properties embeddable is fetched first, and separately, so that its tab name can be
		// recorded for ordering and default selection in getViewPanel.
		DestroyableEmbeddable moprops = toolService.getEmbeddedApplication("se.elnolia.cello.emt.moproperties.MoPropertiesEmbeddable");
		if(null!=moprops){
			myMoPropsEmbeddableTabName = moprops.getName();
			embeddeds.put(myMoPropsEmbeddableTabName,moprops);
		}
		for(String embeddedClassName : embeddedAppNames){
			DestroyableEmbeddable emb = toolService.getEmbeddedApplication(embeddedClassName);
			if(null!=emb){
				embeddeds.put(emb.getName(), emb);
			}
		}
	}

	public boolean isInitiated() {
		return initiated;
	}

	/**
	 * Asks for the visual component representing the view.
	 */
	public JComponent getViewPanel() {
		// Saved first because removeAll and the adds below fire the tab pane's change listener,
		// which overwrites myCurrentTab with the new selected index.
		int lastSelTab = myCurrentTab;
		tabpane.removeAll();
		tabpane.add(TABLE_TITLE, t2P);
		// Counts the tabs added so far so each mnemonic lands on the right index: Table 0,
		// properties 1 when present, then Description and Views.
		int tabplace=0;
		tabpane.setMnemonicAt(tabplace, 'B');
		tabplace++;
		//************************************************
		Set<String> embNames = embeddeds.keySet();
		if(null!=myMoPropsEmbeddableTabName){
			tabpane.add(myMoPropsEmbeddableTabName, embeddeds.get(myMoPropsEmbeddableTabName).getComponent());
			tabpane.setMnemonicAt(tabplace, 'I');
			tabplace++;
		}
		//Description pane
		tabpane.add(DESCRIPTION_TITLE, treeNodeDescrScroll);
		tabpane.setMnemonicAt(tabplace, 'N');
		tabplace++;
		//Views
		tabpane.add(VIEWS_TITLE, viewsP);
		tabpane.setMnemonicAt(tabplace, 'W');
		tabplace++;
		
		// Remaining embeddables follow in HashMap key order without mnemonics; the properties key
		// in the map is the same String object as myMoPropsEmbeddableTabName, so the reference
		// comparison skips the tab already added.
		for(String embName:embNames){
			if(myMoPropsEmbeddableTabName!=embName){
				tabpane.add(embName,embeddeds.get(embName).getComponent());
			}
		}
		//change displayed tab if necessary
		if (lastSelTab > -1) {
			if (lastSelTab < tabpane.getTabCount()) {
				tabpane.setSelectedIndex(lastSelTab);
			}
		}
		else if(getName().equals("Containment (MOM based)")){
			//initiate with moproperties when view is created
			int tabIndex = tabpane.indexOfTab(myMoPropsEmbeddableTabName);
			if(tabIndex>-1){
				tabpane.setSelectedIndex(tabIndex);
			}
		}
		return myPane;
	}

	/**
	 * Select the top root
	 */
	public void selectRootMo(final boolean scrollToRoot) {
		// Row 0 is the root row of the tree-table.
		int[] rows = new int[1];
		rows[0] = 0;
		selectRowsOnEDT(rows, scrollToRoot);
	}

	/**
	 * Select the MO(s) with the ldn, if it exist.
	 */
	public void selectLDNs(final Collection<String> ldns) {
		// Works only in the containment view; other views return without doing anything.
		NexLog.logger().fine("ldns:" + ldns);
		if(!getName().equals("Containment (MOM based)")){
			return;
		}
		
		monitorTreeProcess(
				"Expanding to selected MOs",
				model.asynchronousPartiallyExpandToLDNs(ldns, new ModelCallback<Collection<NexTreeNode>>() {
					public void run(final Collection<NexTreeNode> nodesToShowAndSelect, boolean cancelled) {
						// Counts requested against found nodes; e.g. 3 LDNs with 2 nodes found
						// reports "1 of the requested 3 MOs not found", while a single missing LDN
						// is named in the message.
						if (ldns.size() != nodesToShowAndSelect.size()) {
							if (ldns.size() == 1) {
								setStatusMessage("The MO "
										+ ldns.iterator().next() + " was not found.");
							} else {
								setStatusMessage("" + (ldns.size() - nodesToShowAndSelect.size())
										+ " of the requested " + ldns.size()
										+ " MOs not found.");
							}
						} else {
							setStatusMessage("Selected MOs visible.");
						}
	
						NexLog.logger().finest(
								"GuiView.selectLDN, found " + nodesToShowAndSelect.size()
										+ " nodes to select.");
						// The array gets at least one slot so a fallback row can be passed when no
						// node was found.
						int count = (nodesToShowAndSelect.size() > 0) ? nodesToShowAndSelect.size() : 1;
						int[] rows = new int[count];
						if (0 == nodesToShowAndSelect.size()) {
							if (-1 == table1.getSelectedRow()) {
								rows[0] = 0;
							}
						} else {
							// The attribute table is scrolled to the top and the old selection
							// cleared before the found rows are collected.
							v2Adjust.setValue(0);
							table1.clearSelection();
							int place = 0;
							for (NexTreeNode node : nodesToShowAndSelect) {
								// The parent is expanded so the node itself has a visible row;
								// getRowForPath returns -1 for a path that is not shown.
								NexTreeNode expandTarget = (NexTreeNode) node.getParent();
								if (expandTarget != null) {
									table1.getTree().expandPath(new TreePath(expandTarget.getPath()));
								}
								TreePath path = new TreePath(node.getPath());
								table1.getTree().scrollPathToVisible(path);
								rows[place++] = table1.getTree().getRowForPath(path);
							}
						}
						selectRowsOnEDT(rows,true);
					}
				})
		);
	}

	/**
	 * Registers the worker with the tree ProcessListener for progress and Stop, and disables
	 * Refresh Tree and the popup and key actions from STARTED until DONE.
	 */
	protected void monitorTreeProcess(String message, final ModelWorker<?,?> worker) {
		treeProcessListener.addWorker(worker, message);
		worker.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				Object value = evt.getNewValue();
				if (evt.getPropertyName().equals("state")) {
					if (value.equals(SwingWorker.StateValue.STARTED)) {
						enableTreeButtons(false);
					}
					else if (value.equals(SwingWorker.StateValue.DONE)) {
						enableTreeButtons(true);
					}
				}
			}
		});
	}

	/**
	 * Same as monitorTreeProcess but for the attribute table's buttons and progress bar.
	 */
	private void monitorTableProcess(String message, final ModelWorker<?,?> worker) {
		tableProcessListener.addWorker(worker, message);
		worker.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				Object value = evt.getNewValue();
				if (evt.getPropertyName().equals("state")) {
					if (value.equals(SwingWorker.StateValue.STARTED)) {
						enableTableButtons(false);
					}
					else if (value.equals(SwingWorker.StateValue.DONE)) {
						enableTableButtons(true);
					}
				}
			}
		});
	}

	private void cancelTreeProcess() {
		treeProcessListener.cancelCurrent();
	}

	private void cancelTableProcess() {
		tableProcessListener.cancelCurrent();
	}

	/**
	 * Ask the view for the selected mos
	 */
	public String getSelectedLDNs() {
		// Joins the long names of selected non-folder nodes with semicolons in row order; e.g.
		// rows A, a folder and B give "A;B", and an empty selection gives "".
		StringBuffer buf = new StringBuffer();
		boolean firstLDN = true;
		for (NexTreeNode node : getSelectedNodes()) {
			if (!node.isFolder()) {
				if (!firstLDN) {
					buf.append(";");
				}
				buf.append(node.getLongName());
				firstLDN = false;
			}
		}
		return buf.toString();
	}

	/**
	 * Same selection rules as getSelectedLDNs but returns a list; folder nodes are left out, so
	 * the list can be shorter than the selection.
	 */
	public Collection<String> getSelectedLDNsInCollection() {
		Collection<NexTreeNode> nexNodes = getSelectedNodes();
		Collection<String> ldns = new ArrayList<String>(nexNodes.size());
		for (NexTreeNode node : nexNodes) {
			if (!node.isFolder()) {
				ldns.add(node.getLongName());
			}
		}
		return ldns;
	}

	/**
	 * Returns "" both when nothing is selected and when the first selected row is a folder.
	 */
	public String getSelectedLDN() {
		NexTreeNode nexNode = getSelectedNode();
		if (null == nexNode) {
			return "";
		}
		if (!nexNode.isFolder()) {
			return nexNode.getLongName();
		}
		return "";
	}

	/**
	 * Expand the tree to a certain level.
	 */
	public void expandToLevel(final int level) {
		// Levels below 3 are ignored; the model gets level - 1, e.g. a request for level 3 expands
		// the model to depth 2.
		if(level<3){
			return;
		}
		NexLog.logger().fine("expandTolevel will expand the model nodes");
		monitorTreeProcess(
				"Expanding the view " + viewName + "...",
				model.asynchronousExpandToLevel((NexTreeNode) model.getRoot(), level - 1, new ModelCallback<Collection<TreePath>>() {
					public void run(final Collection<TreePath> paths, boolean cancelled) {
						// The worker returns the paths it loaded; expanding them here makes the
						// JTree show them on the event thread.
						for (TreePath path : paths) {
							table1.getTree().expandPath(path);
						}
						if (cancelled) {
							setStatusMessage("The expansion of the tree was aborted.");
						} else {
							if (ALL_LEVELS == level) {
								setStatusMessage("The tree of " + viewName
										+ " is fully expanded.");
							} else {
								setStatusMessage("The tree of " + viewName
										+ " is expanded to level " + level + ".");
							}
						}
						NexLog.logger().fine(
								"expandTolevel has finished. aborted is:" + cancelled);
						// A VIEW_EXPANDED notification is sent only when the launcher also offers
						// the notification service; otherwise only a log line is written.
						LauncherInterface launcher = toolService.getLauncher();
						if (launcher instanceof EmNotificationServiceInterface) {
							NexLog.logger().finest("StartTimer: Sending a notification from the end of expandToLevel()");
							EmNotificationServiceInterface emNotificationServiceInterface = (EmNotificationServiceInterface) launcher;
							String notificationType = "se.elnolia.cello.nex.VIEW_EXPANDED";
							// Inside the anonymous callback, this is the callback object rather
							// than the GuiView, so that object becomes the event source.
							Object objectSource = this;
							long sequenceNumber = 0;
							NexEvent nexEvent = new NexEvent(notificationType, objectSource, sequenceNumber);
							EmEventInterface emEvent = nexEvent;
							emNotificationServiceInterface.sendNotification(emEvent);
						} else {
							NexLog.logger().info("Notification service not available.");
						}
						
						selectRootMo(false);
					}
				})
		);
	}

	/**
	 * Expands the complete hierarchical MO tree of selected row
	 */
	public void expandAll() {
		// Each selected node gets its own worker, so several expansions can be registered with the
		// tree listener at once.
		for (NexTreeNode aNode : getSelectedNodes()) {
			expandAllBelow(aNode);
		}
	}

	/**
	 * Expands all MOs below a mo.
	 */
	public void expandAllBelow(final NexTreeNode node) {
		// The whole subtree of the node is loaded in the background; the callback expands the
		// returned paths, then selects and scrolls to the node's row.
		monitorTreeProcess(
				"Expanding all below " + node.getName() + "...",
				model.asynchronousExpandRecursively(node, new ModelCallback<Collection<TreePath>>() {
					public void run(final Collection<TreePath> paths, boolean cancelled) {
						if (cancelled) {
							setStatusMessage("Expansion below " + node.getName() + " aborted.");
						} else {
							setStatusMessage("Expansion below " + node.getName() + " complete.");
						}
						for (TreePath path : paths) {
							table1.getTree().expandPath(path);
						}
						int row = table1.getTree().getRowForPath(new TreePath(node.getPath()));
						int[] rows = {row};
						selectRowsOnEDT(rows, true);
					}
				})
		);
	}

	/**
	 * Sets whether the LDN column is visible
	 */
	public void setShowLdnColumn(boolean show) {
		// The flag is stored first because the rebuild in updateTableColumns reads it when
		// deciding whether to add the LDN column.
		NexLog.logger().finest("GuiView showLdnColumn");
		viewPreferences.updateShowLDNFlag(show);
		updateTableColumns();
	}

	/**
	 * Matches columns by header value; columns without a stored width keep their current preferred
	 * width.
	 */
	private void setPreferredSizeToColumns(JTable table, HashMap<String, Integer> preferredSizeOfColumns) {
		Enumeration<TableColumn> columns = table.getColumnModel().getColumns();
		while (columns.hasMoreElements()) {
			TableColumn column = columns.nextElement();
			Integer width = preferredSizeOfColumns.get(column.getHeaderValue());
			if (width != null) {
				column.setPreferredWidth(width);
			}
		}
	}

	/**
	 * Captures the actual current width of every visible column by name, which the header listener
	 * stores after a resize.
	 */
	private Map<String, Integer> getColumnNameWidths(JTable table) {
		HashMap<String, Integer> result = new HashMap<String, Integer>();
		for (int i = 0; i < table.getColumnCount(); i++) {
			result.put(table.getColumnName(i), table.getColumnModel().getColumn(i).getWidth());
		}
		return result;
	}

	private List<String> getColumnNamesFromTable(JTable table) {
		List<String> result = new ArrayList<String>(table.getColumnCount());
		for (int i = 0; i < table.getColumnCount(); i++) {
			result.add(table.getColumnName(i));
		}
		return result;
	}

	/**
	 * Indicates whether the LDN column is visible.
	 */
	public boolean getShowLDN() {
		return viewPreferences.getShowLDNFlag();
	}

	/**
	 * Indicates that the connection to the node is lost.
	 */
	public void offLine() {
		// With connected false, enableTreeButtons and enableTableButtons keep both refresh buttons
		// disabled even after running workers end.
		connected = false;
		// doClick runs the Stop listeners only while a button is enabled, so a worker is cancelled
		// only if one is running in that area.
		abortExpandBtn.doClick();
		abortUpdateTableBtn.doClick();
		refreshTableBtn.setEnabled(false);
		refreshTreeBtn.setEnabled(false);
	}

	/**
	 * Indicates that the connection to the node is restored.
	 */
	public void onLine() {
		connected = true;
		refreshTableBtn.setEnabled(true);
		refreshTreeBtn.setEnabled(true);
	}

	/**
	 * controls whether this view is selectable
	 *
	 * @param display
	 *            if true, then its allowed
	 */
	public void setToAccessible(boolean display) {
		// Column widths are re-applied from the preferences because another view of the same name
		// may have changed them while this one was hidden.
		if (display) {
			//re-layout table columns when tab is accessible
			setPreferredColumnSizes(table2,viewPreferences);

			// Views other than the containment view listen for MO deletions only while they are
			// accessible; the containment view registered its listener in init.
			if (!viewName.equals("Containment (MOM based)")) {
			toolService.addEmNotificationListener(myMoDeleteListener);
		}				
		}
		else {
			if (!viewName.equals("Containment (MOM based)")) {
				toolService.removeEmNotificationListener(myMoDeleteListener);
			}
		}
	}

	/**
	 * Generates a string that can be exported from the view. Intended
	 * usage is copy-paste in external spreadsheet
	 */
	public String getExportString() {
		// Produces tab-separated text: a header line, then one line per visible row, each value
		// followed by a tab, so every line ends with a tab before the newline.
		StringBuffer buff = new StringBuffer();

		int noOfColumns = modelAdapter.getColumnCount();
		for (int i = 0; i < noOfColumns; i++) {
			buff.append(modelAdapter.getColumnName(i));
			buff.append("\t");
		}
		buff.append("\n");
		int numberOfRows = modelAdapter.getRowCount();
		for (int row = 0; row < numberOfRows; row++) {
			for (int col = 0; col < noOfColumns; col++) {
				// Uses all model columns through the adapter, not only those shown in table2; a
				// null value is appended as the text "null".
				buff.append(modelAdapter.getValueAt(row, col));
				buff.append("\t");
			}
			buff.append("\n");
		}

		return buff.toString();
	}

	/**
	 * Return ViewModel
	 *
	 */
	public ViewModelI getViewModel() {
		return viewModel;
	}

	private void addColumnToView(String attributeName) {
		// A column already shown in table2 is not added twice; the check is by header name.
		if (isAttributeInView(attributeName)) {
			NexLog.logger().fine("Trying to add column " + attributeName + " to view, which already exists.");
			return;
		}

		// The model column is created on demand so the new TableColumn can be bound to its model
		// index.
		if (!model.containsColumn(attributeName)) {
			model.addColumn(attributeName);
		}

		// The column is looked up by name after the possible add, since addColumn changes the
		// model's column count.
		TableColumn col = new TableColumn(model.getColumnIndex(attributeName));
		col.setCellRenderer(
				new AttributeCellRenderer(
						table1.getForeground(),
						table1.getSelectionForeground(),
						table1.getBackground(),
						table1.getSelectionBackground(),
						new JLabel().getBackground()
				)
		);

		table2.addColumn(col);
	}

	/**
	 * Adds or removes attribute columns in the View based on the node type
	 * that is selected. Used to add different attribute colummns that
	 * are relevant for a certain node type.
	 */
	private void updateTableColumns() {
		NexLog.logger().finest("update columns");
		// Values are loaded for the standard attributes of the selected node type plus the
		// user-added columns, for every row currently visible.
		HashSet<String> attributesToLoad = new HashSet<String>(standardNodeAttributes);
		attributesToLoad.addAll(columnNamesAddedByUser);

		ModelCallback<Void> finished = new ModelCallback<Void>() {
			public void run(Void result, boolean cancelled) {
				// Selected rows are captured before the columns are rebuilt so they can be
				// selected again at the end.
				final int[] rowsToSelect = table1.getSelectedRows();
				if (cancelled) {
					setStatusMessage("The table column update was aborted.");
					return;
				}
				setStatusMessage("The table column update was completed.");
				// Rebuilding starts from an empty column model; the saved column order is used
				// when one remains after filtering, otherwise the order of the standard
				// attributes.
				removeAllTableColumns();

				viewPreferences.setStandardAttributes(standardNodeAttributes);
				List<String> orderedNames = getSortedColumns(standardNodeAttributes);
				if(orderedNames!=null){
					for(String name:orderedNames){
						addColumnToView(name);
					}
				}
				else{
					for (String name : standardNodeAttributes) {
						addColumnToView(name);
					}
				}
				// User-added columns not covered by the saved order are appended after the
				// standard ones.
				for (String name : getColumnNamesAddedByUser()) {
					if (!isAttributeInView(name)) {
						addColumnToView(name);
					}
				}

				if (!isAttributeInView(LDN_COLUMN_NAME) && viewPreferences.getShowLDNFlag()) {
					addColumnToView(LDN_COLUMN_NAME);
					// Moving the new last column to index 0 fires columnMoved with different
					// indexes, so the column listener also stores the new order in the
					// preferences.
					table2.moveColumn(table2.getColumnCount()- 1, 0);
				}
				setPreferredColumnSizes(table2,viewPreferences);
				selectRowsOnEDT(rowsToSelect, false);
		}};

		// Nodes are collected by visible row, so collapsed subtrees get no value update.
		ArrayList<NexTreeNode> nodeArr = new ArrayList<NexTreeNode>(table1.getRowCount());
		for (int i = 0; i < table1.getRowCount(); i++) {
			nodeArr.add((NexTreeNode)modelAdapter.nodeForRow(i));
		}

		// A null message means the table worker sets no status text when it starts.
		monitorTableProcess(null, model.asynchronousUpdateNodes(nodeArr, attributesToLoad, finished));
	}

	private void setPreferredColumnSizes(JTable table, GuiViewPreferences prefs) {
		// The stored widths are requested for the names of the columns currently in the table.
		setPreferredSizeToColumns(table,prefs.getColumnWidthPreference(getColumnNamesFromTable(table)));
	}

	private void removeAllTableColumns() {
		TableColumnModel columnModel = table2.getColumnModel();
		// Removes from the end until no column is left.
		while (columnModel.getColumnCount() > 0) {
			columnModel.removeColumn(columnModel.getColumn(columnModel.getColumnCount() - 1));
		}
	}

	/**
	 * Deletes all MOs that are selected.
	 */
	public void deleteSelectedMOs() {
		// Folder rows are not part of the LDN string, so only MOs are passed for deletion.
		viewService.deleteMos( getSelectedLDNs() );
	}

	private void expandNode(final NexTreeNode aNode) {
		// Swing components may be touched only on the event dispatch thread; called from any other
		// thread, the method re-posts itself with invokeLater.
		if(SwingUtilities.isEventDispatchThread()){
			NexLog.logger().finer("GuiView expandNode " + aNode.getLongName());
			TreePath pathToExpand = new TreePath(
					aNode.getPath());
			table1.getTree().expandPath(pathToExpand);
			int row = table1.getTree().getRowForPath(pathToExpand);
			
			selectRowsOnEDT(new int[]{row}, false);
		}
		else{
			SwingUtilities.invokeLater(new Runnable() {
				
				public void run() {
					expandNode(aNode);
				}
				
				public String toString(){
					return "expandNodeRunnable";
				}
			});
		}
	}

	/**
	 * Expands and selects a node that may be hidden in the presentation of
	 * the managed object tree. If the tree model contains the node, the
	 * select will succeed, otherwise it will fail silently.
	 *
	 * @param aNode
	 *            Node to be selected.
	 */

	public void expandToNode(final NexTreeNode aNode) {
		// Only the parent path is expanded, since JTree.expandPath also opens collapsed ancestors;
		// that makes the node's own row visible so it can be selected.
		if(SwingUtilities.isEventDispatchThread()){
			NexLog.logger().finer("GuiView expandToNode " + aNode.getLongName());
			TreePath path = new TreePath(aNode.getPath());
			TreePath parentPath = path.getParentPath();
			if (null != parentPath) {
				table1.getTree().expandPath(parentPath);
			}
			int row = table1.getTree().getRowForPath(path);
			selectRowsOnEDT(new int[]{row}, false);
		}
		else{
			SwingUtilities.invokeLater(new Runnable() {
				
				public void run() {
					expandToNode(aNode);
				}

				public String toString(){
					return "expandToNodeRunnable";
				}
			});
		}
	}

	/**
	 * Asks for the visual name of the view.
	 */
	public String getName() {
		return viewName;
	}

	public NexTreeNode getSelectedNode() {
		// JTable.getSelectedRow returns the lowest selected index, so with several rows selected
		// this gives the topmost node.
		if (-1 == table1.getSelectedRow()) {
			return null;
		}
		return (NexTreeNode) modelAdapter.nodeForRow(table1.getSelectedRow());
	}

	public Collection<NexTreeNode> getSelectedNodes() {
		// Returns an empty Vector, not null, when nothing is selected; otherwise nodes in
		// ascending row order.
		if (-1 == table1.getSelectedRow()) {
			return new Vector<NexTreeNode>();
		}
		int[] rows = table1.getSelectedRows();
		Vector<NexTreeNode> returnVec = new Vector<NexTreeNode>(rows.length);
		for (int i = 0; i < rows.length; i++) {
			returnVec.addElement((NexTreeNode) modelAdapter.nodeForRow(rows[i]));
		}
		return returnVec;
	}

	public boolean isAttributeInView(String attributeName) {
		// Checks only the columns currently shown in table2, not the model's columns.
		for (int i = 0; i < table2.getColumnCount(); i++) {
			if (table2.getColumnName(i).equals(attributeName)) {
				return true;
			}
		}
		return false;
	}

	public Collection<String> getColumnNamesAddedByUser() {	
		return columnNamesAddedByUser;
	}

	public void destroy() {
		NexLog.logger().fine("Destroying view: " + getName());
		// Timer and listener cleanup runs only if init completed, as these objects exist only
		// after it.
		if (isInitiated()) {
			if (null != updateTimer) {
				updateTimer.stop();
			}
			table2.getTableHeader().removeMouseListener(columnHeaderListener);
			table2.removeMouseListener(tableMouseListener);
			table2.removeKeyListener(tableKeyListener);
	
			viewPreferences.destroy();
			model.destroy();
		}
		// The containment view removes its notification listeners here; other views destroy their
		// embeddables instead and rely on setToAccessible(false) to drop the delete listener.
		if(null!=viewName){
			if(viewName.equals("Containment (MOM based)")){			
				if(null != toolService){
					toolService.removeEmNotificationListener(myMoDeleteListener);
					if(null!= myMoAddListener){
						toolService.removeEmNotificationListener(myMoAddListener);
					}
					myMoDeleteListener = null;
					myMoAddListener = null;
					NexLog.logger().fine("MoDeleteListener is removed from containment view");
					NexLog.logger().fine("MoAddListener is removed from containment view");

				}
			}
			else{
				NexLog.logger().fine("Destroy view " + viewName);
				Collection<DestroyableEmbeddable> destroyableEmbeddables = embeddeds.values();
				for(DestroyableEmbeddable destroyable:destroyableEmbeddables){
					destroyable.destroy();
				}
			}
		}
	}

	private List<String> getSortedColumns(Collection<String> defaultAttributes) {
		// Returns null when no order is saved or nothing survives filtering, telling
		// updateTableColumns to fall back to the standard attribute order.
		List<String> sortedNames = viewPreferences.getColumnOrderPreference();
		if(sortedNames.isEmpty()){
			return null;
		}

		// Filters the list from the preferences in place; e.g. saved [LDN, x, y], standard [y], no
		// user columns and LDN shown give [LDN, y].
		removeUnusedAttributes(sortedNames, defaultAttributes, getColumnNamesAddedByUser(), viewPreferences.getShowLDNFlag());
		if(sortedNames.size() == 0){
			return null;
		}

		return sortedNames;
	}

	private void removeUnusedAttributes(
			List<String> ordAttr,
			Collection<String> defAttr,
			Collection<String> addedAttr,
			boolean showLDNcol) {

		// A name is kept if it is a standard or user-added attribute, or the LDN column while that
		// column is shown; all other names are removed through the iterator.
		Iterator<String> iter = ordAttr.iterator();
		while (iter.hasNext()) {
			String attrName = iter.next();
			if (!defAttr.contains(attrName) &&
					!addedAttr.contains(attrName) &&
					!(showLDNcol && attrName.equals(LDN_COLUMN_NAME))) {
				iter.remove();
			}
		}
	}
	/**
	 * Updates tree node tool tips, to reflect a new prefix setting
	 * in the scope of GuiOwner.
	 */
	public void updatePrefix() {
		// updateUI reinstalls the table's UI so the tree renderer draws the nodes again with the
		// new prefix setting.
		table1.updateUI();
	}

	/**
	 * Makes connection with the GuiOwner and the Views
	 *
	 * @param anOwnerGui
	 *            the GuiOwner
	 */
	public void setOwnerFrameI(OwnerFrameI anOwnerGui) {
		owner = anOwnerGui;
	}

	/**
	 * Asks the owner.
	 *
	 * @return Frame containing this View. Null if no owner is set.
	 */
	public JFrame getFrame() {
		// The owner-delegating methods return null, "" or false, or do nothing, until
		// setOwnerFrameI has been called.
		if (null != owner) {
			return owner.getFrame();
		}
		return null;
	}

	public String getHostName() {
		if (null != owner) {
			return (owner.getHostName());
		}
		return ("");
	}

	public String getToolTitle() {
		if (null != owner) {
			return (owner.getToolTitle());
		}
		return ("");
	}

	public boolean showTreeNodePrefix() {
		if (null != owner) {
			return owner.showTreeNodePrefix();
		}
		return false;
	}

	/**
	 * Controls whether GuiOwner contains active views
	 */
	public void viewIsListening(boolean available) {
		if (null != owner) {
			owner.viewIsListening(available);
		}
	}

	public void setMessage(String mainMessage, String specificMessage, boolean severe) {
		// Messages are dropped while no messenger is set, which is the case before init.
		if(null!=messenger){
			messenger.setMessage(mainMessage, specificMessage, severe);
		}
	}

	public void setMessage(String mainMessage, Exception exeption, boolean severe) {

		if(null!=messenger){
			messenger.setMessage(mainMessage, exeption, severe);
		}
	}

	public void setMessage(String mainMessage, String specific, Exception exeption, boolean severe) {
		if(null!=messenger){
			messenger.setMessage(mainMessage, specific, exeption, severe);
		}
	}

	public void setStatusMessage(String message) {
		if(null!=messenger){
			messenger.setStatusMessage(message);
		}
	}

	private void showViews() {
		NexLog.logger().finest("GuiView showViews");
		NexTreeNode node = getSelectedNode();
		if(node != null) {
			// Lists the views available for the selected node's MO class; folders and classes
			// without views get a disabled list with a single placeholder entry.
			Collection<String> views = viewService.getViewInfo().getViewsForMoClass(node.getViewElement().getMoClass());

			if (!node.isFolder() && (views.size() > 0)) {
				supportedViewsL.setListData(views.toArray());
				supportedViewsL.setEnabled(true);
				// Selecting index 0 fires the list selection listener, which fills the description
				// text of that view.
				supportedViewsL.setSelectedIndex(0);
			}
			else {
				Vector<String> noviews = new Vector<String>();
				noviews.add("No views available");
				supportedViewsL.setListData(noviews);
				supportedViewsL.setEnabled(false);
			}
		}
	}

	private void showEmbeddables() {
		NexLog.logger().finest("GuiView showEmbeddables");
		// The tab title doubles as the map key; the Table, Views and Description tabs find no
		// embeddable unless one is named the same.
		myCurrentTab = tabpane.getSelectedIndex();
		String tabTitle = tabpane.getTitleAt(myCurrentTab);
		Embeddable embed = embeddeds.get(tabTitle);
		if( null!=embed ){
			ArrayList<String> ldns = new ArrayList<String>();
			for (NexTreeNode node: getSelectedNodes()) {//for embedded application - long names or locical short names
				// Folder nodes are skipped; the LDN of each remaining node comes from its view
				// element.
				if (node instanceof FolderNode) {
					continue;
				}
				ldns.add(node.getViewElement().getLdn());
			}

			// Any exception from the embeddable is logged and not passed on, so the tab switch or
			// timer tick still completes.
			try{
				embed.setLDNs(ldns.toArray(new String[0]));
			}catch(Exception e){
				NexLog.logger().warning("Exception when setting LDN to Embeddable application in NEX. \n" + NexLog.stackToString(e));
			}
		}
	}

	private void showDescription() {
		// Retrieve description about current node class
		NexTreeNode currentSelected = getSelectedNode();
		// With no selection the previous description text is left in place.
		if(null==currentSelected){
			return;
		}
		NexLog.logger().finest("GuiView showDescription of " + currentSelected.getName());
		treeNodeDescriptionTA.setText(currentSelected.getDescription());
	}

	private void initPanels() {

		NexLog.logger().finest("GuiView initPanels");
		JLabel treeLabel = new JLabel("");
		// A throwaway tab pane with one tab is measured so the empty header above the tree can
		// match the height of the tab strip on the right, minus 3 px.
		JTabbedPane dummytabpane = new JTabbedPane(JTabbedPane.TOP);
		dummytabpane.add("Blaha",new JLabel(""));
		Dimension dimDTP = dummytabpane.getPreferredSize();
		double heightDTP = dimDTP.getHeight();
		Double dHDTP = new Double(heightDTP);
		int hDTP = dHDTP.intValue();

		Dimension dim = treeLabel.getPreferredSize();
		Double dW = new Double(dim.getWidth());
		int w = dW.intValue();
		// Width is the label's preferred width plus 100; e.g. a dummy tab strip 28 px high gives a
		// header of 25 px.
		dim.setSize(w + 100, hDTP - 3);

		tabpane = new JTabbedPane(JTabbedPane.TOP);
		// Each tab switch clears the status line and refreshes the content of the newly selected
		// tab for the current selection.
		tabpane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ev) {
				myCurrentTab = tabpane.getSelectedIndex();
				if (null == tabpane || -1 == myCurrentTab) {
					return;
				}
				setStatusMessage("");
				if (tabpane.getTitleAt(myCurrentTab).equals(TABLE_TITLE)) {
					checkAndUpdateColumns();
				} else if (tabpane.getTitleAt(myCurrentTab).equals(VIEWS_TITLE)) {
					showViews();
				} else if (tabpane.getTitleAt(myCurrentTab).equals(DESCRIPTION_TITLE)) {
					showDescription();
				} else {
					showEmbeddables();
				}
			}
		});

		tableScroll = new JScrollPane();
		tableScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tableScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

		vAdjust = tableScroll.getVerticalScrollBar();
		vAdjust.setUnitIncrement(50);
		vAdjust.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent adjE) {
				// v2Adjust is still null here, since createTable2 runs later, and scroll events
				// can arrive before it exists.
				if (null == v2Adjust) {
					return;
				}
				v2Adjust.setValue(adjE.getValue());
			}
		});

		JScrollBar hAdjust = tableScroll.getHorizontalScrollBar();
		hAdjust.setUnitIncrement(50);

		NexLog.logger().finest("GuiView initPanels before  createTable1()");
		// table1 must be created before createTable2, which takes over table1's model and
		// selection model.
		tableScroll.setViewportView(createTable1());
		tableScroll.setOpaque(false);

		JPanel leftP = new JPanel(new BorderLayout());
		t2P = new JPanel(new BorderLayout());

		NexLog.logger().finest("GuiView initPanels before  buildViewsPane()");
		buildViewsPane();
		NexLog.logger().finest("GuiView initPanels before  createTable2()");
		createTable2();

		leftBP = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftBP.setName("leftBP");
		// The tree buttons are added to leftBP in creation order: Refresh Tree, Stop, then the
		// progress bar.
		createRefreshTreeButton();
		createAbortExpandButton();

		treeProgressBar = new JProgressBar();
		treeProgressBar.setName("treeProgressBar");
		treeProgressBar.setValue(0);
		treeProgressBar.setMaximum(100);
		treeProgressBar.setVisible(false);
		leftBP.add(treeProgressBar);

		rightBP = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		tableProgressBar = new JProgressBar();
		tableProgressBar.setValue(0);
		tableProgressBar.setMaximum(100);
		tableProgressBar.setVisible(false);
		rightBP.add(tableProgressBar);

		// The table Stop button is added inside its create method, so the right panel ends up with
		// the progress bar, Stop, then Refresh Values.
		createRefreshTableButton();
		createAbortUpdateTableButton();
		rightBP.add(refreshTableBtn);

		JPanel southP = new JPanel(new BorderLayout());
		JPanel southP2 = new JPanel(new BorderLayout());

		southP.add(leftBP, BorderLayout.WEST);
		southP2.add(rightBP, BorderLayout.EAST);
		t2P.add(southP2, BorderLayout.SOUTH);

		JPanel north2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north2.setMaximumSize(dim);
		north2.setPreferredSize(dim);
		north2.add(treeLabel);

		leftP.add(north2, BorderLayout.NORTH);
		leftP.add(tableScroll, BorderLayout.CENTER);
		leftP.add(southP, BorderLayout.SOUTH);

		t2P.add(table2Scroll, BorderLayout.CENTER);
		treeNodeDescriptionTA = new JTextArea();
		treeNodeDescriptionTA.setEditable(false);
		treeNodeDescriptionTA.setLineWrap(true);
		treeNodeDescriptionTA.setWrapStyleWord(true);
		treeNodeDescriptionTA.setOpaque(false);
		treeNodeDescrScroll = new JScrollPane(treeNodeDescriptionTA);

		myPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftP, tabpane);
		// Extra width from a resize is shared equally between the tree side and the tabbed side.
		myPane.setResizeWeight(0.5);

		myPane.setOneTouchExpandable(false);

		// Equal row heights keep rows aligned between the two tables, whose vertical scroll bars
		// are already linked.
		table1.setRowHeight(table2.getRowHeight());

		NexLog.logger().finest("GuiView initPanels at end");
	}

	private void createRefreshTreeButton() {
		refreshTreeBtn = new JButton(REFRESH_TREE);
		refreshTreeBtn.setName(REFRESH_TREE);
		// Clicking runs refreshTree on the event thread; the tree is re-read in a worker and the
		// button stays disabled until it ends.
		refreshTreeBtn.setMnemonic('R');
		refreshTreeBtn.setToolTipText(REFRESH_TREE_TOOLTIP);
		leftBP.add(refreshTreeBtn);
		refreshTreeBtn.addActionListener(
				new ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						refreshTree();
					}
				}
		);
	}

	private void createAbortExpandButton() {
		abortExpandBtn = new JButton(STOP);
		abortExpandBtn.setMnemonic('S');
		// Starts disabled; enableTreeButtons turns it on only while a tree worker is running.
		abortExpandBtn.setEnabled(false);
		leftBP.add(abortExpandBtn);
		abortExpandBtn.addActionListener(
				new ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						// Cancels only the worker currently tracked by the tree listener and hides
						// the bar at once, without waiting for the worker's DONE state.
						setStatusMessage("Abort");
						cancelTreeProcess();
						treeProgressBar.setVisible(false);
						NexLog.logger().fine("abortExpandBtn cancelExpansion called");
					}
				}
		);
	}

	private void createRefreshTableButton() {
		refreshTableBtn = new JButton(REFRESH_TABLE);

		refreshTableBtn.setMnemonic('u');
		refreshTableBtn.setToolTipText(REFRESH_TABLE_TOOLTIP);
		refreshTableBtn.addActionListener(
				new ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						setStatusMessage("Refreshing the table values...");
						refreshAttributeTable();
					}
				});
	}

	private void createAbortUpdateTableButton() {
		abortUpdateTableBtn = new JButton(STOP);
		abortUpdateTableBtn.setMnemonic('o');
		rightBP.add(abortUpdateTableBtn);
		abortUpdateTableBtn.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						setStatusMessage("Abort");
						cancelTableProcess();
						tableProgressBar.setVisible(false);
						NexLog.logger().fine("abortUpdateTableBtn cancelUpdate called");
					}
		});
		// Disabled at start; enableTableButtons turns it on only while a table worker runs.
		abortUpdateTableBtn.setEnabled(false);
	}

	private NodePopupManager popupMgr;
	private TreeKeyListener treeKeyListener;
	private TableKeyListener tableKeyListener;
	/**
	 * updateTimer polls the selection every 500 ms for the whole life of the view until destroy
	 * stops it; initiated is set at the end of init.
	 */
	private Timer updateTimer;
	private boolean initiated = false;
	/**
	 * Volatile, as offLine and onLine may be called from a thread other than the one that
	 * re-enables the buttons.
	 */
	private volatile boolean connected = true;
	private GuiViewPreferences viewPreferences;
	private MouseListener columnHeaderListener;
	private TableMouseListener tableMouseListener;

	private JTreeTable createTable1() {
		NexLog.logger().finest("GuiView createTable1");
		// Any exception while building is logged and the possibly partly built table1 is still
		// returned.
		try {
			table1 = new JTreeTable(model);
			// The default header renderer is usually a DefaultTableCellRenderer, but the cast is
			// guarded because a look and feel may supply another class.
			try {
				((DefaultTableCellRenderer) table1.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Exception e) {
				NexLog.logger().fine("Exception when trying to set center alaignment to MO table: "
						+ e.getMessage());
			}
			table1.setName("table1");
			NexLog.logger().finest("GuiView createTable1 after new JTreeTable");

			// The adapter is stored for row-to-node mapping and later shared with table2 as its
			// model.
			modelAdapter = (TreeTableModelAdapter) table1.getModel();
			NexLog.logger().finest("GuiView createTable1 after modelAdapter");

			// Just display columns, don't allow selections on them.
			table1.getColumnModel().setColumnSelectionAllowed(false);

			// Rows may be selected in any combination, in both the table and the tree inside it.
			table1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

			table1.getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
			table1.getTableHeader().setReorderingAllowed(false);

			table1.getTree().setName("MoTree");

			NexLog.logger().finest("GuiView createTable1 before new ViewElementCellRenderer");
			table1.getTree().setName("moTree");
			table1.getTree().setCellRenderer(
					new ViewElementCellRenderer(
							table1.getSelectionForeground(),
							table1.getForeground(),
							table1.getFont()
					)
			);
			NexLog.logger().finest("GuiView createTable1 before new TreeKeyListener");
			treeKeyListener = new TreeKeyListener(this, model, table1, modelAdapter,this);
			table1.addKeyListener(treeKeyListener);

			NexLog.logger().finest("GuiView createTable1 before new WillExpandListener");
			// Set up an extra listener for treewillexpand
			table1.getTree().addTreeWillExpandListener(new WillExpandListener(this,table1.getTree(),model));

			// Set up right click menu
			NexLog.logger().finest("GuiView createTable1 before new NodePopupManager");
			// The popup manager gets the model and this view so its menu actions can refresh,
			// expand and navigate the tree.
			popupMgr = new NodePopupManager(toolService, messenger, model, modelAdapter, this,table1);

			popupMenu = new JPopupMenu();
			popupMgr.addMoPropertiesMenu(popupMenu);
			popupMgr.addCopyLdnMenu(popupMenu);
			popupMgr.addRefreshMenu(popupMenu);
			popupMgr.addExpandMenu(popupMenu);
			// In the containment view the Containment View hyper tool is taken out of the Go To
			// menu.
			Collection<String> hyperNames = toolService.getAvailableHyperTools();
			if (getName().equalsIgnoreCase("Containment (MOM based)") && hyperNames.contains("Containment View")) {
				// Filters the Containment View if opening from Tree node in MOM based Containment View
				hyperNames.remove("Containment View");
			}
			popupMgr.addGotoMenu(popupMenu, hyperNames);
			table1.addMouseListener(new MouseListener() {
				public void mouseClicked(MouseEvent arg0) {}
				public void mouseEntered(MouseEvent arg0) {}
				public void mouseExited(MouseEvent arg0) {}
				// Popup triggers fire on press on some platforms and on release on others, so both
				// handlers reduce the selection to the clicked row.
				public void mouseReleased(MouseEvent e) {
					
					Point p = (e.getPoint()).getLocation();
					int rowNo = table1.rowAtPoint(p);
					if (e.isPopupTrigger()){
						table1.setRowSelectionInterval(rowNo, rowNo);	//clear selection only if there is a popup menu
					}
				}
				public void mousePressed(MouseEvent e) {
				
					// Control plus left click toggles the clicked row in the selection instead of
					// replacing it.
					if (e.isPopupTrigger() || e.isControlDown()) {
						Point p = (e.getPoint()).getLocation();
						int rowNo = table1.rowAtPoint(p);
						int [] selRows = table1.getSelectedRows();
						boolean found = false;
						for (int i = 0; i < selRows.length; i++) {
							if (selRows[i] == rowNo) { 
								found = true;
							}
						}
						if (e.isPopupTrigger()) { 
							table1.setRowSelectionInterval(rowNo, rowNo); //clear selection for a popup
						} else if (e.isControlDown() && e.getButton() == MouseEvent.BUTTON1) {							
							if (found) { 
								table1.getSelectionModel().removeSelectionInterval(rowNo,rowNo);
							} else { 
								table1.getSelectionModel().addSelectionInterval(rowNo,rowNo);
							}							
						}

					}
					// Any press clears the status line, including plain clicks that change nothing
					// here.
					setStatusMessage("");
				}
			});
			table1.addMouseListener(popupMgr.getPopupListener(popupMenu));

			table1.addMouseMotionListener(new MouseMotionAdapter() {
				@Override
				public void mouseMoved(MouseEvent ev) {
					Point p = (ev.getPoint()).getLocation();
					int rowNo = table1.rowAtPoint(p);
					// Each mouse move sets the table's tooltip to that of the node under the
					// pointer.
					NexTreeNode node = (NexTreeNode) modelAdapter.nodeForRow(rowNo);
					table1.setToolTipText(node.getToolTip());
				}
			});

			int delay = 500; // 1/2 second
			// Acts only once a selection has stayed the same for a full tick: a change is recorded
			// and skipped, and the next unchanged tick refreshes the tab and clears lastWasNew;
			// e.g. a click just after a tick is handled 500 to 1000 ms later.
			ActionListener selListener = new ActionListener(){
				int[] lastSelectedRows = new int[0];
				boolean lastWasNew;
				
				public void actionPerformed(ActionEvent evt){

					// Nothing is tracked while the table is hidden, so selection changes made in
					// that time are examined only once it is showing.
					if(!table1.isShowing()){
						return;
					}

					int[] currentRows = table1.getSelectedRows();

					// Check whether the current selected rows are equal to the last selected 
					// rows.
					boolean nothingChanged = true;
					int len = currentRows.length;
					if(len == lastSelectedRows.length){
						for(int i=0; i<len; i++){
							if(lastSelectedRows[i]!=currentRows[i]){
								nothingChanged=false;
								break;
							}
						}
					}else{
						nothingChanged=false;
					}
					if(!nothingChanged){
						lastSelectedRows=currentRows;
						lastWasNew = true;
						return;
					}
					if(!lastWasNew){
						return;
					}
					lastWasNew = false;
					lastSelectedRows=currentRows;

					myCurrentTab = tabpane.getSelectedIndex();
					if (tabpane.getTitleAt(myCurrentTab).equals(VIEWS_TITLE)) {
						showViews();
					} else if (tabpane.getTitleAt(myCurrentTab).equals(DESCRIPTION_TITLE)) {
						showDescription();
					} else if(!tabpane.getTitleAt(myCurrentTab).equals(TABLE_TITLE)) {
						showEmbeddables();
					}else if(tabpane.getTitleAt(myCurrentTab).equals(TABLE_TITLE)){
						checkAndUpdateColumns();
					}
				}
			};
			updateTimer= new Timer(delay, selListener);
			updateTimer.start();

			table1.setAutoCreateColumnsFromModel(false);

			// Remove all columns in JTable - Treetable is making the first column automatically visible
			int noOfCol = table1.getColumnCount();
			// Auto-creation was turned off above so model changes do not add columns back; this
			// loop removes every column from the last down to index 1, leaving only the tree
			// column.
			for (int i = noOfCol - 1; i > 0; i--) {
				table1.removeColumn(table1.getColumnModel().getColumn(i));
			}
		} catch (Exception e) {
			NexLog.logger().warning("Exception when creating table for the view " + getName() + "\n" + e);
		}
		NexLog.logger().finest("GuiView createTable1 at end");
		return table1;
	}

	private void createTable2() {
		NexLog.logger().finest("GuiView createTable2");
		// A table with a custom header that shows each column's name as its tooltip and stores
		// column widths after every mouse release on the header.
		table2 = new JTable() {
			private static final long serialVersionUID = 6719025113549586906L;

			@Override
			protected JTableHeader createDefaultTableHeader() {
				JTableHeader header = new JTableHeader(getColumnModel()) {
					
					private static final long serialVersionUID = -8558903818615061842L;
					
					@Override
					public String getToolTipText(MouseEvent e) {
						Point p = e.getPoint();
						int index = columnModel.getColumnIndexAtX(p.x);
						return columnModel.getColumn(index).getHeaderValue().toString();
					}
				};
				// createDefaultTableHeader runs inside the JTable constructor, so this listener
				// exists before table2 is assigned; viewPreferences is checked for null when
				// events arrive.
				columnHeaderListener = new MouseAdapter() {
					@Override
					public void mouseReleased(MouseEvent event) {
						//save data for mapping to headers used to setup next table
						if(null!=viewPreferences){
							JTable table = ((JTableHeader) event.getSource()).getTable();
							viewPreferences.setColumnWidthPreference(getColumnNameWidths(table));	
						}
					}
				};
				header.addMouseListener(columnHeaderListener);
				return header;
			}
		};
		try {
			((DefaultTableCellRenderer) table2.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		} catch (Exception e) {
			NexLog.logger().fine("Exception when trying to set center alaignment to Attribute table: " + e.getMessage());
		}
		TableColumnModelListener tableColumnModelListener = new TableColumnModelListener() {

			public void columnAdded(TableColumnModelEvent e) {
			}

			public void columnMarginChanged(ChangeEvent e) {
			}

			// Dragging a header fires this once for every step, and each step with different
			// indexes stores the full current column order.
			public void columnMoved(TableColumnModelEvent e) {
				int from = e.getFromIndex();
				int to = e.getToIndex();
				if (from != to) {
					viewPreferences.setColumnOrderPreference(getColumnNamesFromTable(table2));
				}
			}

			public void columnRemoved(TableColumnModelEvent e) {
			}

			public void columnSelectionChanged(ListSelectionEvent e) {
			}
		};

		table2.getColumnModel().addColumnModelListener(tableColumnModelListener);

		// Just display columns, don't allow selections on them.
		table2.getColumnModel().setColumnSelectionAllowed(false);
		// Cell selection is off and row selection on, so clicks select whole rows like the
		// tree-table.
		table2.setCellSelectionEnabled(false);

		// Allow selection of whole rows
		table2.setRowSelectionAllowed(true);
		table2.getTableHeader().setReorderingAllowed(true);
		// Auto-creation is turned off before setModel, so taking over table1's model adds no
		// columns; they come later from updateTableColumns.
		table2.setAutoCreateColumnsFromModel(false);

		// Sharing the model and selection model means selecting a row in either table selects the
		// same node in both.
		table2.setModel(table1.getModel());
		// Column 0 keeps the default renderer; later columns get the attribute renderer with
		// table1's colours.
		setAttributeCellRenderer();
		table2.setSelectionModel(table1.getSelectionModel());
		setPreferredColumnSizes(table2,viewPreferences);

		table2Scroll = new JScrollPane();
		table2Scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		table2Scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		v2Adjust = table2Scroll.getVerticalScrollBar();
		v2Adjust.setUnitIncrement(50);
		// Copies its value to the tree-table's bar, the mirror of the listener on vAdjust.
		v2Adjust.addAdjustmentListener(new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent adjE) {
					vAdjust.setValue(adjE.getValue());
				}
			});

		JScrollBar h2Adjust = table2Scroll.getHorizontalScrollBar();
		h2Adjust.setUnitIncrement(50);
		table2Scroll.setViewportView(table2);

		table2.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent ev) {
				Point p = (ev.getPoint()).getLocation();
				int rowNo = table2.rowAtPoint(p);
				int colNo = table2.columnAtPoint(p);
				Object cellValue = table2.getValueAt(rowNo, colNo);
				table2.setToolTipText(cellValue == null ? null : cellValue.toString());
			}
		});

		// The mouse and key listeners are kept in fields so destroy can remove them.
		tableMouseListener = new TableMouseListener(table2, this);
		table2.addMouseListener(tableMouseListener);

		tableKeyListener = new TableKeyListener(this, model, table2, modelAdapter,this);
		table2.addKeyListener(tableKeyListener);
	}

	public void addColumnByClient(String columnName) {
		// The LDN column is not stored as a user column; it is controlled only through
		// setShowLdnColumn.
		if (isAttributeInView(columnName)) {
			NexLog.logger().fine(" The column " + columnName + " is already visible");
			return;
		}
		if(columnName.equals(LDN_COLUMN_NAME)){
			return;
		}
		addUserColumn(columnName);
		updateTableColumns();
		NexLog.logger().finest("GuiView addColumn: "+columnName);
	}

	public void removeColumnByClient(String columnName) {
		// Standard attributes of the current node type cannot be removed; for other names the
		// column is dropped from preferences and model before the rebuild.
		if (!standardNodeAttributes.contains(columnName)) {
			removeUserColumn(columnName);
			updateTableColumns();
		}
	}

	private void addUserColumn(String columnName) {
		// The list is stored in the preferences right after each change.
		columnNamesAddedByUser.add(columnName);
		viewPreferences.setUserColumnsPreference(columnNamesAddedByUser);
	}

	private void removeUserColumn(String columnName) {
		// The name is also removed from the saved column order so getSortedColumns does not bring
		// it back.
		List<String> columnOrder = viewPreferences.getColumnOrderPreference();
		columnOrder.remove(columnName);
		viewPreferences.setColumnOrderPreference(columnOrder);

		columnNamesAddedByUser.remove(columnName);
		model.removeColumn(columnName);
		viewPreferences.setUserColumnsPreference(columnNamesAddedByUser);
	}

	private void setAttributeCellRenderer() {
		NexLog.logger().finest("GuiView setAttributeCellRenderer");
		for (int i = 1; i < table2.getColumnCount(); i++) {
			TableColumn col = table2.getColumnModel().getColumn(i);
			col.setCellRenderer(
					new AttributeCellRenderer(
							table1.getForeground(),
							table1.getSelectionForeground(),
							table1.getBackground(),
							table1.getSelectionBackground(),
							new JLabel().getBackground()
					)
			);
		}
	}

    /**
     * Builds the Views tab: a list of views for the selected MO, a description of the chosen view,
     * and a button that opens it.
     */
    private void buildViewsPane() {
		NexLog.logger().finest("GuiView buildViewsPane");
    	viewsP = new JPanel(new BorderLayout());

    	//LEFT PANE with a scrollable list of views
		supportedViewsL = new JList();

    	viewDescriptionTA = new JTextArea();
		viewDescriptionTA.setLineWrap(true);
		viewDescriptionTA.setWrapStyleWord(true);
		viewDescriptionTA.setEditable(false);
		viewDescriptionTA.setOpaque(false);
		viewDescriptionTA.setBorder(new EmptyBorder (10, 10, 10, 10));
		JScrollPane listScrollPane = new JScrollPane(supportedViewsL);
		JScrollPane descScrollPane = new JScrollPane(viewDescriptionTA);
		descScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		listScrollPane.setMinimumSize(new Dimension(240, 200));
		descScrollPane.setMinimumSize(new Dimension(200, 200));
		listScrollPane.setPreferredSize(new Dimension(400, 400));
		descScrollPane.setPreferredSize(new Dimension(400, 400));
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
					   listScrollPane, descScrollPane);
		splitPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		//RIGHT PANE (button)
		String selectViewLabel = "Select View";
		selectViewBtn = new JButton(selectViewLabel);
		selectViewBtn.setMnemonic('E');
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(selectViewBtn);
		supportedViewsL.setSize(400,400);

		viewsP.add(splitPane);
		viewsP.add(buttonPanel, BorderLayout.SOUTH);
		//ADD LISTENERS
		supportedViewsL.addListSelectionListener(new ListSelectionListener(){
		    public void valueChanged(ListSelectionEvent e) {
		    	String selectedView = (String)supportedViewsL.getSelectedValue();
		    	if(selectedView != null) {
		    		// A view without a description gets DEFAULT_DESCRIPTION; clearing the list
		    		// selection empties the text.
		    		String description = viewService.getViewInfo().getDescription(selectedView);
		    		if (description == null) {
		    			description = DEFAULT_DESCRIPTION;
		    		}
		    		viewDescriptionTA.setText(description);
		    	} else {
		    		viewDescriptionTA.setText("");
		    	}
		    }
		});
		selectViewBtn.addActionListener(
	       	new ActionListener(){
	       		public void actionPerformed(java.awt.event.ActionEvent e){
	       			final String selectedView = (String)supportedViewsL.getSelectedValue();
			    	if(selectedView == null) {
	    				NexLog.logger().finer("No view selected");
			    	}
			    	else{
			    		// Only a selected non-folder node can be opened; without a selected view
			    		// or node the click only writes a log line.
			    		final NexTreeNode selectedNode = getSelectedNode();
			    		if (selectedNode != null && !selectedNode.isFolder()) {
			    			Runnable startViewFromViewTabRunner = new Runnable() {
			    				public void run() {
			    					viewService.startView( selectedView, selectedNode.getLongName());
			    				}
			    			};
			    			// startView runs on a new thread so the event dispatch thread is not
			    			// blocked while the view starts.
			    			new Thread(startViewFromViewTabRunner, "startViewFromViewTabThread").start();
			    		}
			    	}
	       		}
	       	}
       	);
	}

	private void enableTreeButtons(boolean enable) {
		NexLog.logger().finest("GuiView enableTreeButtons");
		// While a tree worker runs, refresh is off, Stop is on, the owner is told the view is not
		// listening, and the popup and key handlers are marked busy.
		if (!enable) {
			refreshTreeBtn.setEnabled(false);
			abortExpandBtn.setEnabled(true);
			viewIsListening(false);
			popupMgr.setRefreshOngoing(true);
			treeKeyListener.setRefreshOngoing(true);
			tableKeyListener.setRefreshOngoing(true);
		} else {
			// Refresh is enabled again only while the node connection is up.
			refreshTreeBtn.setEnabled(connected);
			abortExpandBtn.setEnabled(false);
			viewIsListening(true);
			popupMgr.setRefreshOngoing(false);
			treeKeyListener.setRefreshOngoing(false);
			tableKeyListener.setRefreshOngoing(false);
		}
	}

	private void enableTableButtons(boolean enable) {
		NexLog.logger().finest("GuiView enableTableButtons");
		if (!enable) {
			refreshTableBtn.setEnabled(false);
			abortUpdateTableBtn.setEnabled(true);
		} else {
			// As with the tree buttons, Refresh Values comes back only while connected.
			refreshTableBtn.setEnabled(connected);
			abortUpdateTableBtn.setEnabled(false);
		}
	}

	private void collapse() {
		// Walks rows bottom-up; collapsing shrinks the row count, so the next row is capped at
		// rowCount - 1, e.g. with 5 rows it visits 4, 3, 2, 1 and 0.
		for (int row = table1.getTree().getRowCount() - 1; row > -1; row = Math
				.min(row - 1, table1.getTree().getRowCount() - 1)) {
			NexLog.logger().finest("Collapsing row " + row);
			table1.getTree().collapseRow(row);
		}
	}

	private void refreshAttributeTable() {
		// The selection is saved because fireTableDataChanged in the callback clears it.
		final int[] selectedRows = table1.getSelectedRows();
		ArrayList<NexTreeNode> nodes = new ArrayList<NexTreeNode>(modelAdapter.getRowCount());
		for (int i = 0; i < modelAdapter.getRowCount(); i++) {
			nodes.add((NexTreeNode) modelAdapter.nodeForRow(i));
		}

		NodeServices nodeserv = null;
		try {
			// If the node services cannot be obtained, the failure is logged and no update is
			// started.
			nodeserv = toolService.getNodeServices();
		} catch (StartFailureException se1) {
			NexLog.logger().warning("Could not get NodeServices.");
		}

		if (null != nodeserv) {
			monitorTableProcess(
					"Refreshing attribute values...",
					model.asynchronousBatchUpdate(nodes, getColumnNamesFromTable(table2), nodeserv, new ModelCallback<Boolean>() {
						public void run(Boolean b, boolean cancelled) {
							if (cancelled) {
								setStatusMessage("The refresh of " + viewName
										+ " table values was aborted.");
							} else {
								setStatusMessage("The table values of " + viewName
										+ " are refreshed.");
							}
							// Notifies both tables, as they share this model, and then selects the
							// saved rows again.
							modelAdapter.fireTableDataChanged();
							selectRowsOnEDT(selectedRows,false);
						}
					})
			);
		}
	}

	/**
	 * init replaces this list with the collection from the preferences, and the same collection is
	 * handed back on each change.
	 */
	private Collection<String> columnNamesAddedByUser = new LinkedList<String>();

	private void setColumnNamesAddedByUser(Collection<String> columns){
		columnNamesAddedByUser=columns;
	}

	/**
	 * Nodes are rebuilt by a refresh, so old paths are matched to new rows by comparing
	 * TreePath.toString; the first matching row is taken for each old path.
	 */
	private void selectNewNodesCorrespondingToOldNodes(TreePath[] oldSelectedTreePaths){
		ArrayList<Integer> rowsToSelect = new ArrayList<Integer>();
		if (oldSelectedTreePaths == null) return;

		for (int oldPathno=0; oldPathno < oldSelectedTreePaths.length; oldPathno++) {
			for (int row=0; row < table1.getRowCount(); row++) {
				if (table1.getTree().getPathForRow(row).toString().equals(oldSelectedTreePaths[oldPathno].toString())) {
					rowsToSelect.add(Integer.valueOf(row));
					break; //Best match found. If not first iteration: Highlight several rows.
				}
				//No better matchfound (perhaps the node has been deleted), continue search
			}//Continue search with next old node
		}
		//Avoid issues when nothing is selected
		if (0 == rowsToSelect.size()) {
			rowsToSelect.add(Integer.valueOf(0));
		}
		//Transfer results
		int [] rows = new int[rowsToSelect.size()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = rowsToSelect.get(i);
		}
		selectRowsOnEDT(rows,true);
	}

	/**
	 * Always posts the selection with invokeLater, even on the event thread, so it runs after
	 * expansions already queued; an empty array is ignored.
	 */
	private void selectRowsOnEDT(final int[] rows,final boolean scrollToRows){
		if(0==rows.length){
			return;
		}
		Runnable selectRunnable = new Runnable(){

			public void run() {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < rows.length; i++) {
					sb.append(" "+rows[i]);
				}
				NexLog.logger().finer("Will select rows: "+sb);
				// Selection goes through the tree, whose selection is shared with table1 and,
				// through the shared selection model, with table2.
				table1.getTree().setSelectionRows(rows);
				if (scrollToRows) {
					v2Adjust.setValue(0);
					// Scrolls to the highest selected row; e.g. rows {4, 12, 7} bring row 12 into
					// view after the attribute table is reset to the top.
					int highestRowNo = rows[0];
					for (int i = 0; i < rows.length; i++) {
						highestRowNo = highestRowNo < rows[i] ? rows[i] : highestRowNo;
					}
					Rectangle rect = table1.getCellRect(highestRowNo, 0, true);
					tableScroll.getViewport().scrollRectToVisible(rect);
				}
			}
			
			public String toString(){
				return "selectRowsRunnable";
			}
		};
		
		SwingUtilities.invokeLater(selectRunnable);
	}

	private void checkAndUpdateColumns() {
		int rowNo = table1.getSelectedRow();
		if (rowNo > -1) {
			NexTreeNode node = (NexTreeNode) modelAdapter.nodeForRow(rowNo);
			// The selected node's table attributes become the standard attributes even when the
			// columns turn out not to need a rebuild.
			standardNodeAttributes = node.getTableAttributes();
			List<String> newTableAttributes = new ArrayList<String>();
			newTableAttributes.addAll(standardNodeAttributes);
			newTableAttributes.addAll(getColumnNamesAddedByUser());
			if(viewPreferences.getShowLDNFlag()){
				newTableAttributes.add(LDN_COLUMN_NAME);
			}
			List<String> currentlyShownAttributes = getColumnNamesFromTable(table2);
			// Order is ignored: only size and membership are compared, so shown [LDN, a, b]
			// against wanted [a, b, LDN] does not trigger a rebuild.
			if (currentlyShownAttributes.size() != newTableAttributes.size() ||
					!currentlyShownAttributes.containsAll(newTableAttributes)) {
				updateTableColumns();
			}
		}
	}

	private Collection<String> standardNodeAttributes = new ArrayList<String>();
	private MoDeleteListener myMoDeleteListener = null;
	private MoAddListener myMoAddListener = null;

	private void refreshTree() {
		// Selection and expanded descendants of the root are saved before collapse, which would
		// otherwise lose the expansion state.
		final TreePath[] preselectedTreePaths = table1.getTree().getSelectionPaths();
		Enumeration<TreePath> expandedPaths = table1.getTree().getExpandedDescendants(table1.getTree().getPathForRow(0));
		collapse();

		monitorTreeProcess(
				"Refreshing the tree...",
				model.asynchronousRefreshAll(expandedPaths, new ModelCallback<Collection<TreePath>>() {
					public void run(Collection<TreePath> newPaths, boolean cancelled) {
						// The data change is announced before the new paths are expanded so the
						// adapter's rows match the rebuilt tree.
						modelAdapter.fireTableDataChanged();
						for(TreePath p:newPaths){
							table1.getTree().expandPath(p);
						}
						// On success the old selection is restored on a later turn of the event
						// thread, after the expansions above have been processed.
						if (!cancelled) {
							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									selectNewNodesCorrespondingToOldNodes(preselectedTreePaths);
								}
							});
							setStatusMessage("The tree of " + viewName + " is refreshed.");
						} else {
							setStatusMessage("The tree refresh of " + viewName + " was aborted.");
						}
			}}));
	}
}
