/*
 * Builds and runs NEX's main window, and is the place where services show views, messages and
 * status text. The frame, tabs, status label and menus exist only after initialize has run, so
 * that call must come before the others that touch them. Views are shown through showView, and the
 * view whose tab is selected becomes shownView. Its selected LDNs are what any Tools menu item
 * passes to the tool services. The connected flag, set by connectionEstablished and by the node
 * connection callbacks, decides whether a newly shown view starts off line. The views list is only
 * changed and iterated on the event dispatch thread.
 */
package se.elnolia.cello.nex.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.cello.neal.NodeConnectionEvent;
import se.elnolia.cello.neal.NodeConnectionListener;
import se.elnolia.cello.nex.ConfigurationI;
import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.UI;
import se.elnolia.cello.nex.gui.view.GuiView;
import se.elnolia.cello.nex.toolservices.StartFailureException;
import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.ViewServicesI;

/**
 * The main window of NEX: one tab a started view, a status line, and menus that start the
 * configured tools on the MOs selected in the shown view. It follows the node connection: views go
 * off line when it is lost and on line when it is back.
 */
public class Gui implements UI, NodeConnectionListener {

	private static final String EXIT = "Exit";
	private static final String SHOW_PREFIX = "Show MO Class in Tree";

	private ConfigurationI configuration;
	private ToolServicesI toolServices;
	private ViewServicesI viewServices;
	private JFrame frame;
	private JTabbedPane viewTabs;
	private JLabel statusLabel;
	private JMenu toolsMenu;
	/**
	 * Started views in the order their tabs were added; names are kept unique by showView, since
	 * tabs are found by title.
	 */
	private List<GuiView> views = new ArrayList<GuiView>();
	/**
	 * The view whose tab is selected, the only one set accessible; null when no tab is selected.
	 */
	private GuiView shownView = null;
	/**
	 * Volatile because other threads poll isInitialized to learn whether the window exists yet.
	 */
	private volatile boolean initialized = false;
	/**
	 * Written from connection callbacks and read on the event dispatch thread in showView; it is
	 * false until connectionEstablished, so views shown earlier start off line.
	 */
	private volatile boolean connected = false;
	/**
	 * Read by views through showTreeNodePrefix when they name their tree nodes.
	 */
	private boolean showPrefix = true;

	public Gui(ConfigurationI aConfiguration, ToolServicesI aToolServices) {
		configuration = aConfiguration;
		toolServices = aToolServices;
	}

	/**
	 * Builds the window; called on the event dispatch thread.
	 */
	public void initialize() {
		frame = new JFrame(getWindowTitle());
		if (null != configuration.getIconImage()) {
			frame.setIconImage(configuration.getIconImage());
		}
		// Closing the window neither hides nor disposes it; the windowClosing handler leaves the
		// decision to toolServices.exitNex.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				toolServices.exitNex();
			}
		});
		viewTabs = new JTabbedPane();
		// Keeps shownView in step with whichever tab is selected, including when a tab is added or
		// removed.
		viewTabs.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				selectShownView();
			}
		});
		statusLabel = new JLabel(" ");
		statusLabel.setBorder(new EmptyBorder(2, 4, 2, 4));
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(viewTabs, BorderLayout.CENTER);
		frame.getContentPane().add(statusLabel, BorderLayout.SOUTH);
		frame.setJMenuBar(createMenuBar());
		frame.setSize(new Dimension(900, 650));
		// Set last, so isInitialized reports true only once every component exists.
		initialized = true;
	}

	private JMenuBar createMenuBar() {
		JMenuBar bar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		fileMenu.setMnemonic('F');
		JMenuItem exitItem = new JMenuItem(EXIT);
		exitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				toolServices.exitNex();
			}
		});
		fileMenu.add(exitItem);
		bar.add(fileMenu);

		// Filled when the node is connected: the tools work on the node's MOs.
		toolsMenu = new JMenu("Tools");
		toolsMenu.setMnemonic('T');
		// Stays disabled until fillToolsMenu has added at least one item.
		toolsMenu.setEnabled(false);
		bar.add(toolsMenu);

		JMenu optionsMenu = new JMenu("Options");
		optionsMenu.setMnemonic('O');
		final JCheckBoxMenuItem prefixItem = new JCheckBoxMenuItem(SHOW_PREFIX, showPrefix);
		prefixItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each view is told to rename its nodes, because node names read this flag each
				// time they are built.
				showPrefix = prefixItem.isSelected();
				for (GuiView view : views) {
					view.updatePrefix();
				}
			}
		});
		optionsMenu.add(prefixItem);
		bar.add(optionsMenu);
		return bar;
	}

	/**
	 * The configured tools, alarm tools and the MO tools, each started on the LDNs selected in the
	 * shown view.
	 */
	private void fillToolsMenu() {
		// Clearing first makes each later call rebuild the menu instead of adding the same tools
		// again.
		toolsMenu.removeAll();
		for (final String name : toolServices.getAvailableTools()) {
			toolsMenu.add(toolItem(name, new ToolStarter() {
				public void start(Properties props) throws StartFailureException {
					toolServices.startTool(name, props);
				}
			}));
		}
		for (final String name : toolServices.getAvailableAlarmTools()) {
			toolsMenu.add(toolItem(name, new ToolStarter() {
				public void start(Properties props) throws StartFailureException {
					toolServices.startAlarmTool(name, props);
				}
			}));
		}
		// The search and add tools get items only when the configuration defines them.
		if (null != configuration.getSearchTool()) {
			toolsMenu.add(toolItem(configuration.getSearchTool().getName(), new ToolStarter() {
				public void start(Properties props) throws StartFailureException {
					toolServices.startSearchTool(props);
				}
			}));
		}
		if (null != configuration.getAddTool()) {
			toolsMenu.add(toolItem(configuration.getAddTool().getName(), new ToolStarter() {
				public void start(Properties props) throws StartFailureException {
					toolServices.startAddMoTool(props);
				}
			}));
		}
		// An empty menu stays disabled.
		toolsMenu.setEnabled(toolsMenu.getItemCount() > 0);
	}

	/**
	 * Lets one item builder, toolItem, serve the four different start calls.
	 */
	private interface ToolStarter {
		void start(Properties props) throws StartFailureException;
	}

	private JMenuItem toolItem(final String name, final ToolStarter starter) {
		JMenuItem item = new JMenuItem(name);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Properties props = new Properties();
				// The LDN key is set only when a view is shown and has a non-empty selection;
				// otherwise the tool starts with empty properties.
				if (null != shownView && shownView.getSelectedLDNs().length() > 0) {
					props.setProperty(ToolServicesI.LDNs_KEY, shownView.getSelectedLDNs());
				}
				try {
					starter.start(props);
				} catch (StartFailureException ex) {
					setMessage("Could not start " + name, ex, false);
				}
			}
		});
		return item;
	}

	public void showUI(boolean visible) {
		frame.setVisible(visible);
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setViewServices(ViewServicesI aViewServices) {
		viewServices = aViewServices;
	}

	public void toFront() {
		frame.toFront();
	}

	/** Restores the window when it is iconified. */
	public void restoreFrame() {
		// Only the ICONIFIED bit is cleared, so a state of ICONIFIED plus MAXIMIZED_BOTH comes
		// back as MAXIMIZED_BOTH.
		if ((frame.getExtendedState() & Frame.ICONIFIED) != 0) {
			frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
		}
	}

	/** The node services are up: the window follows the node connection from now on. */
	public void connectionEstablished() {
		connected = true;
	}

	/** Offers the tools, now that the node is connected. */
	public void updateGuiAfterConnection() {
		// runOnEDT waits for the menu to be filled before returning to the caller.
		runOnEDT(new Runnable() {
			public void run() {
				fillToolsMenu();
			}
		});
	}

	/** The manager title may have changed (the node's userLabel): the window shows it. */
	public void updateTitleForInitialTool() {
		runOnEDT(new Runnable() {
			public void run() {
				frame.setTitle(getWindowTitle());
			}
		});
	}

	private String getWindowTitle() {
		// For example host "node1" and title "NEX" give "node1 - NEX".
		return getHostName() + " - " + getToolTitle();
	}

	/**
	 * Shows the view in a tab of its own; a view already shown is brought forward, and another view
	 * of the same name already shown is replaced.
	 */
	public void showView(final GuiView view) {
		runOnEDT(new Runnable() {
			public void run() {
				// The view gets this window as its owner first, so it can reach the message
				// methods and the prefix setting.
				view.setOwnerFrameI(Gui.this);
				// The loop handles two cases. If the same instance is already shown, its tab is
				// selected and nothing is added. If another view has the same name, it is removed
				// from the list and from the tabs and then destroyed, and the loop stops at once
				// so the changed list is not iterated further.
				for (GuiView old : views) {
					if (old == view) {
						viewTabs.setSelectedIndex(viewTabs.indexOfTab(view.getName()));
						return;
					}
					if (old.getName().equals(view.getName())) {
						views.remove(old);
						viewTabs.remove(viewTabs.indexOfTab(old.getName()));
						old.destroy();
						break;
					}
				}
				views.add(view);
				viewTabs.addTab(view.getName(), view.getViewPanel());
				// Selecting the new tab fires the change listener, which makes this view
				// shownView.
				viewTabs.setSelectedIndex(viewTabs.getTabCount() - 1);
				// On-line views are not told onLine here; only a view shown while disconnected is
				// set off line.
				if (!connected) {
					view.offLine();
				}
			}
		});
	}

	/**
	 * Matches the selected tab's title against view names; index -1, with no tab selected, leaves
	 * selected null.
	 */
	private void selectShownView() {
		int index = viewTabs.getSelectedIndex();
		GuiView selected = null;
		if (index >= 0) {
			for (GuiView view : views) {
				if (view.getName().equals(viewTabs.getTitleAt(index))) {
					selected = view;
				}
			}
		}
		// Accessibility changes only when the selection moves to another view: the old view loses
		// it before the new one gains it.
		if (selected != shownView) {
			if (null != shownView) {
				shownView.setToAccessible(false);
			}
			shownView = selected;
			if (null != shownView) {
				shownView.setToAccessible(true);
			}
		}
	}

	public void destroy() {
		runOnEDT(new Runnable() {
			public void run() {
				for (GuiView view : views) {
					view.destroy();
				}
				views.clear();
				// The null check covers destroy being called before initialize.
				if (null != frame) {
					frame.dispose();
				}
			}
		});
	}

	/**
	 * Runs directly when already on the event dispatch thread, because invokeAndWait cannot be
	 * called from that thread. Otherwise it waits for the work to finish, and any exception is
	 * only logged as a warning, so the caller carries on.
	 */
	private void runOnEDT(Runnable runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(runnable);
			} catch (Exception e) {
				NexLog.logger().log(Level.WARNING, "GUI update failed.\n" + NexLog.stackToString(e));
			}
		}
	}

	/*
	 * NodeConnectionListener
	 */
	public void connectionLost(NodeConnectionEvent event) {
		// The flag changes at once, so a view shown after this point starts off line, while the
		// views already shown are switched later on the event dispatch thread.
		connected = false;
		setStatusMessage("Connection to the node lost.");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (GuiView view : views) {
					view.offLine();
				}
			}
		});
	}

	public void connectionRestored(NodeConnectionEvent event) {
		connected = true;
		setStatusMessage("Connection to the node restored.");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (GuiView view : views) {
					view.onLine();
				}
			}
		});
	}

	/*
	 * OwnerFrameI
	 */
	public JFrame getFrame() {
		return frame;
	}

	public String getHostName() {
		return toolServices.getHostName();
	}

	public String getToolTitle() {
		return configuration.getTitle();
	}

	public boolean showTreeNodePrefix() {
		return showPrefix;
	}

	/** While a view's tree work runs, the tools menu stays closed. */
	public void viewIsListening(final boolean available) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Enabled only when the view is available and the menu has items, so an empty menu
				// stays disabled.
				toolsMenu.setEnabled(available && toolsMenu.getItemCount() > 0);
			}
		});
	}

	/*
	 * MessengerI
	 */
	public void setMessage(String mainMessage, String specificMessage, boolean isSevere) {
		// Logs at INFO and then opens the dialog on the caller's thread, with the window as its
		// owner.
		NexLog.logger().info(mainMessage + " " + specificMessage);
		new MessageDialogImpl(mainMessage, specificMessage, isSevere, frame).setVisible(true);
	}

	public void setMessage(String mainMessage, Exception exception, boolean isSevere) {
		NexLog.logger().info(mainMessage + "\n" + NexLog.stackToString(exception));
		new MessageDialogImpl(mainMessage, exception, isSevere, frame).setVisible(true);
	}

	public void setMessage(String mainMessage, String specificMessage, Exception exception, boolean isSevere) {
		NexLog.logger().info(mainMessage + " " + specificMessage + "\n" + NexLog.stackToString(exception));
		new MessageDialogImpl(mainMessage, specificMessage, exception, isSevere, frame).setVisible(true);
	}

	public void setStatusMessage(final String message) {
		NexLog.logger().fine("Status: " + message);
		// Posted with invokeLater, so any thread may call this; the null check covers calls made
		// before initialize has built the label.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (null != statusLabel) {
					// An empty label would take no height and the status line would go.
					statusLabel.setText(null == message || message.length() == 0 ? " " : message);
				}
			}
		});
	}
}
