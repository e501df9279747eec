/*
 * Wires an application's default menus to behaviour: init attaches listeners to menu items taken
 * from the presenter's default view, and stop detaches them and clears that view, so stop must
 * come after init. The Window menu actions cascade, cycle, minimise or list the applications known
 * to the application manager, and the menu's per-application entries are rebuilt each time it
 * opens. About and Using Help start a help-service resource on a separate thread and call its
 * display method by reflection, passing a frame to parent the window. Close and Exit either exit
 * the launched tool or stop just this application, depending on a system property.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherException;

/**
 * Handles the default menu actions of an application: exit, close, options,
 * the Window menu and the help menu entries.
 * 
 */
class ApplicationDefaultController extends AbstractApplicationController {

	private static final String COPYRIGHT_YEAR = "2008-2010";

	/**
	 * Default returned for unset properties in getHelpServiceI.
	 */
	private static final String MISSING = "missing";

	/**
	 * Set to TRUE_VALUE in the properties handed to the help-service resource.
	 */
	private static final String INIT_KEY = "HELPSERVICE_INIT";

	private static final String TRUE_VALUE = "TRUE";

	private ApplicationDefaultView view;

	/**
	 * Created only in init and only when the view has an exit item; stop uses the null check to
	 * know whether to detach it.
	 */
	private ExitAction exitAction = null;

	/**
	 * Like exitAction, this stays null unless the view has a close item.
	 */
	private CloseAction closeAction = null;

	private OptionsAction optionsAction = new OptionsAction();

	private WindowMenuListener windowMenuListener = new WindowMenuListener();

	private CascadeWindowsAction cascadeWindowsAction = new CascadeWindowsAction();

	private NextWindowsAction nextWindowsAction = new NextWindowsAction();

	private PreviousWindowsAction previousWindowsAction = new PreviousWindowsAction();

	private MinimiseAllWindowsAction minimiseAllWindowsAction = new MinimiseAllWindowsAction();

	private ShowAllWindowsAction showAllWindowsAction = new ShowAllWindowsAction();

	private AboutAction aboutAction = new AboutAction();

	private UsingHelpAction usingHelpAction = new UsingHelpAction();

	/**
	 * Count of fixed entries at the top of the Window menu; entries from this index on are the
	 * per-application items that get rebuilt.
	 */
	private static final int NUMBER_OF_MENU_ITEMS = 9;

	/**
	 * Exit, close and options items may be absent from the view and are checked for null; all the
	 * other items are dereferenced directly, so the view must supply them.
	 */
	protected void init() {
		view = ((ApplicationPresenter) getPresenter())
				.getMenuToolBarHandler().getApplicationDefaultView();
		if (view.exitMenuItem != null) {
			exitAction = new ExitAction();
			view.exitMenuItem.addActionListener(exitAction);
		}
		if (view.closeMenuItem != null) {
			closeAction = new CloseAction();
			view.closeMenuItem.addActionListener(closeAction);
		}
		if (view.optionsMenuItem != null) {
			view.optionsMenuItem.addActionListener(optionsAction);
		}
		view.windowMenu.addMenuListener(windowMenuListener);
		view.cascadeWindowsMenuItem.addActionListener(cascadeWindowsAction);
		view.nextWindowsMenuItem.addActionListener(nextWindowsAction);
		view.previousWindowsMenuItem.addActionListener(previousWindowsAction);
		view.minimiseAllWindowsMenuItem
				.addActionListener(minimiseAllWindowsAction);
		view.windowsWindowsMenuItem.addActionListener(showAllWindowsAction);
		view.aboutMenuItem.addActionListener(aboutAction);
		view.howToHelpMenuItem.addActionListener(usingHelpAction);
	}

	/**
	 * Mirrors init, removing each listener it added; it reads view, so calling it before init or
	 * twice would dereference a null view.
	 */
	protected void stop() {

		if (closeAction != null) {
			view.closeMenuItem.removeActionListener(closeAction);
		}
		if (exitAction != null) {
			view.exitMenuItem.removeActionListener(exitAction);
		}
		if (view.optionsMenuItem != null) {
			view.optionsMenuItem.removeActionListener(optionsAction);
		}
		view.windowMenu.removeMenuListener(windowMenuListener);
		view.cascadeWindowsMenuItem.removeActionListener(cascadeWindowsAction);
		view.nextWindowsMenuItem.removeActionListener(nextWindowsAction);
		view.previousWindowsMenuItem
				.removeActionListener(previousWindowsAction);
		view.minimiseAllWindowsMenuItem
				.removeActionListener(minimiseAllWindowsAction);
		view.windowsWindowsMenuItem.removeActionListener(showAllWindowsAction);
		view.aboutMenuItem.removeActionListener(aboutAction);
		view.howToHelpMenuItem.removeActionListener(usingHelpAction);
		// Dropping the view here means no listener method that reads view can run after stop.
		view = null;

	}

	/**
	 * Reuses the parent when it is a JFrame; otherwise builds a new, unshown frame whose icon is
	 * loaded from iconPath when that file can be read.
	 */
	private JFrame getFrame(Component parent, String iconPath) {

		JFrame frame = null;

		if (parent instanceof JFrame) {
			frame = (JFrame) parent;
		} else {
			frame = new JFrame();
			Image image = getIconImage(iconPath);
			if (null != image) {
				frame.setIconImage(image);
			}
		}

		return frame;

	}

	/**
	 * Returns null when the file does not exist or any read fails, so callers get either a usable
	 * image or null and never an exception.
	 */
	private Image getIconImage(String path) {
		Image image = null;
		File imageFile = new File(path);

		if (!imageFile.exists()) {
			return null;
		}
		try {
			FileInputStream fileStream = new FileInputStream(imageFile);
			BufferedInputStream input = new BufferedInputStream(fileStream);

			ByteArrayOutputStream bOut = new ByteArrayOutputStream();
			int b;

			// Copies the file byte by byte into memory so the toolkit can decode the image from a
			// byte array.
			while ((b = input.read()) != -1) {

				bOut.write(b);
			}
			fileStream.close();

			image = Toolkit.getDefaultToolkit().createImage(
					bOut.toByteArray());
			input.close();
		} catch (Exception x) {
			image = null;
		}

		return image;
	}



	/**
	 * Builds the start-up properties for the help service and asks the main window's application
	 * manager to run the resource named by HELPSERVICE_CONFIG, which defaults to the empty string
	 * when unset; launch failures propagate as LauncherException.
	 */
	private Launchable getHelpServiceI() throws LauncherException {
		Log.logNotify("getHelpServiceI");

		Properties props = new Properties();

		String helpServiceConfigFile = EmasSystemProperties.getProperty(
				"HELPSERVICE_CONFIG", "");
		String nodeServiceConfig = EmasSystemProperties.getProperty(
				"NODESERVICES_CONFIG", MISSING);
		String iconpath = EmasSystemProperties.getProperty("TOOL_ICON",
				"missing");

		Log.logNotify("getHelpServiceI HELPSERVICE_CONFIG: "
				+ helpServiceConfigFile);

		if (MISSING != nodeServiceConfig) {
			props.setProperty("NODESERVICES_CONFIG", nodeServiceConfig);
		}
		if (MISSING != iconpath) {
			props.setProperty("TOOL_ICON", iconpath);
		}

		// This flag is set on every launch, unlike the two optional properties above.
		props.setProperty(INIT_KEY, TRUE_VALUE);
		MainWindowController mainWindow = EmasGuilibMediator.getReference()
				.getMainWindowReference();

		Log.logNotify("getHelpServiceI, calling runResource");
		return mainWindow.getApplicationManager().runResource(
				helpServiceConfigFile, props);
	}

	/**
	 * The view and controller classes are loaded by name at click time; if either is missing the
	 * error is logged and no dialog opens.
	 */
	private class OptionsAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			try {
				startDialog(false, "GSL_OPTIONS_DIALOG_TITLE", null, Class.forName("se.elnolia.cello.support.gui.OptionsView"), Class.forName("se.elnolia.cello.support.gui.OptionsController"));
			} catch(ClassNotFoundException cnfe) {
				Log.logError("Options classes not found.", cnfe);
			}
		}
	}

	/**
	 * When the property "application launched" equals "true" in any case, the whole tool exits;
	 * otherwise, including when it is unset, only this application is stopped.
	 */
	private class CloseAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			if (EmasSystemProperties.getProperty("application launched", "false")
					.equalsIgnoreCase("true")) {
				getApplicationManager().exitApplicationEMTApp();
			} else {
				getApplicationManager().stopApplication(getApplication());
			}
		}
	}

	/**
	 * Behaves exactly like CloseAction, choosing between exiting the tool and stopping this
	 * application.
	 */
	private class ExitAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			if (EmasSystemProperties.getProperty("application launched", "false")
					.equalsIgnoreCase("true")) {
				getApplicationManager().exitApplicationEMTApp();
			} else {
				getApplicationManager().stopApplication(getApplication());
			}
		}
	}

	/**
	 * WindowMenuListener
	 * 
	 * This class listens to the Window menu for changes. Specifically it listens
	 * to menuSelected. When it occurs the Window menu is updated with removal of
	 * old and addition of new application menu items.
	 */
	private class WindowMenuListener implements MenuListener {

		public void menuCanceled(MenuEvent e) {

		}

		public void menuDeselected(MenuEvent menuevent) {

		}

		/**
		 * Removing before adding keeps the menu from accumulating duplicate entries across
		 * repeated openings.
		 */
		public void menuSelected(MenuEvent e) {
			removeWindowMenuItems();
			updateWindowMenuItems();
		}

		/**
		 * Always removes at the same index, since each removal shifts later items down; with 12
		 * items, index 9 is removed three times, leaving the 9 fixed entries.
		 */
		private void removeWindowMenuItems() {
			while (view.windowMenu.getItemCount() > NUMBER_OF_MENU_ITEMS) {
				view.windowMenu.remove(NUMBER_OF_MENU_ITEMS);
			}
		}

		/**
		 * Entries are numbered from 1 in enumeration order, so three applications give labels "1
		 * Title", "2 Title", "3 Title".
		 */
		private void updateWindowMenuItems() {
			int i = 1;

			Enumeration enumeration = getApplicationManager()
					.getAllApplications();

			while (enumeration.hasMoreElements()) {
				view.windowMenu.add(new WindowMenuItem(
						ApplicationDefaultController.this,
						(AbstractApplication) enumeration.nextElement(),
						i++));
			}
		}
	}

	private class CascadeWindowsAction implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			getApplication().getApplicationManager().cascadeWindows();
		}
	}

	/**
	 * NextWindowsAction
	 * 
	 * This class checks which application is currently active and when next
	 * menu option is selected it brings the following application to front.
	 * If the active application is the last application, nothing happens.
	 * 
	 */
	private class NextWindowsAction implements ActionListener {

		/**
		 * When the current application is the initial one, the first entry of getApplications is
		 * brought to front. Otherwise the loop scans for the current application and raises the
		 * entry after it: with A, B, C and B current, C comes to front. If the current one is not
		 * found, nothing happens.
		 */
		public void actionPerformed(ActionEvent event) {
			boolean foundApp = false;
			AbstractApplication application = null;

			Enumeration enumeration = getApplicationManager().getApplications();

			if (getApplicationManager().isInitialApplication(
					getApplication())) {
				if (enumeration.hasMoreElements()) {
					application = (AbstractApplication) enumeration
							.nextElement();
					application.getApplicationPresenter().getViewContainer()
							.bringToFront();
				}
			} else {

				while (enumeration.hasMoreElements() && !foundApp) {
					application = (AbstractApplication) enumeration
							.nextElement();

					if (getApplication() == application) {
						foundApp = true;

						if (enumeration.hasMoreElements()) {
							application = (AbstractApplication) enumeration
									.nextElement();
							application.getApplicationPresenter().getViewContainer()
									.bringToFront();
						}
					}
				}
			}
		}
	}

	/**
	 * PreviousWindowsAction
	 * 
	 * This class checks which application is currently active and when previous
	 * menu option is selected it brings the preceding application to front.
	 * If active application is the first application, then the first initial
	 * application will be brought to front.
	 * 
	 */
	private class PreviousWindowsAction implements ActionListener {

		/**
		 * prevApp trails one step behind the scan, so when the current application is matched,
		 * prevApp is the entry just before it. With A, B, C and C current: prevApp starts as A,
		 * becomes B when B fails to match, then B is raised when C matches.
		 */
		public void actionPerformed(ActionEvent event) {

			AbstractApplication application = null;
			AbstractApplication prevApp = null;
			Enumeration enumeration = getApplicationManager().getApplications();
			boolean foundApp = false;

			if (enumeration.hasMoreElements()) {
				prevApp = ((AbstractApplication) enumeration.nextElement());
			}

			// When the current application is first in the list, there is no predecessor, so the
			// manager's first initial application is raised instead.
			if (prevApp == getApplication()) {
				prevApp = getApplicationManager().getFirstInitialApplication();
				prevApp.getApplicationPresenter().getViewContainer()
						.bringToFront();
			} else {
				while (enumeration.hasMoreElements() && !foundApp) {
					application = (AbstractApplication) enumeration
							.nextElement();

					if (getApplication() == application) {
						foundApp = true;
						prevApp.getApplicationPresenter().getViewContainer()
								.bringToFront();
					} else {
						prevApp = application;
					}
				}
				prevApp = application;
			}
		}
	}

	/**
	 * Unlike next and previous, this uses getAllApplications, the same enumeration that fills the
	 * Window menu.
	 */
	private class MinimiseAllWindowsAction implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			Enumeration enumeration = getApplicationManager()
					.getAllApplications();

			while (enumeration.hasMoreElements()) {
				AbstractApplication application = (AbstractApplication) enumeration
						.nextElement();
				application.getApplicationPresenter().getViewContainer().setMinimized();
			}
		}
	}

	/**
	 * Opens the window-chooser dialog, titled by the GSL_CHOOSE_WINDOW key, instead of acting
	 * directly.
	 */
	private class ShowAllWindowsAction implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			startDialog(false, "GSL_CHOOSE_WINDOW", null,
					WindowsDialogView.class,
					WindowsDialogController.class);
		}
	}

	private class AboutAction implements ActionListener {

		/**
		 * Launching the help service runs on a new named thread so the event handler returns at
		 * once; all work and error handling happen on that thread.
		 */
		public void actionPerformed(ActionEvent event) {

			Runnable runner = new Runnable() {
				public void run() {
					launchEmToolboxAbout();
				}

			};
			Thread t = new Thread(runner, "launchEmToolboxAboutThread");
			t.start();

		}

		private void launchEmToolboxAbout() {
			Log.logNotify("launchEmToolboxAbout");
			try {
				Launchable helpServ = getHelpServiceI();
				Collection configFiles = getApplicationManager()
						.getConfigurationFiles();
				String applName = EmasSystemProperties.getProperty(
						"CUSTOM_APPL_NAME", "missing");

				String iconpath = EmasSystemProperties.getProperty("TOOL_ICON",
						"missing");

				Component parent = EmasGuilibMediator.getReference()
						.getMainWindowReference().getView();

				JFrame frame = getFrame(parent, iconpath);

				// The seven parameter types must match displayAbout exactly, or getMethod throws
				// NoSuchMethodException, which is caught below and logged.
				final Class[] argumentClassArray = {
						String.class,
						Collection.class,
						JFrame.class,
						ImageIcon.class,
						String.class,
						String.class,
						String.class };

				// The method is found on the runtime class of the launched resource, so this code
				// depends only on Launchable; a missing method is logged, not thrown.
				Method displayAboutMethod = helpServ.getClass().getMethod(
						"displayAbout", argumentClassArray);

				Object[] argument = { applName, configFiles, frame, null, "",
						COPYRIGHT_YEAR, "" };

				displayAboutMethod.invoke(helpServ, argument);

			} catch (Exception x) {
				Log
						.logWarning("When trying to display an About window we got the exception: "
								+ x.getMessage());
			}
		}
	}

	private class UsingHelpAction implements ActionListener {

		/**
		 * Runs on its own named thread, in the same way as AboutAction.
		 */
		public void actionPerformed(ActionEvent event) {

			Runnable runner = new Runnable() {
				public void run() {
					launchEmToolboxUsingHelp();
				}
			};
			Thread t = new Thread(runner, "launchEmToolboxUsingHelpThread");
			t.start();
		}

		private void launchEmToolboxUsingHelp() {
			Log.logNotify("launchEmToolboxUsingHelp");
			try {

				Launchable helpServ = getHelpServiceI();
				String iconpath = EmasSystemProperties.getProperty("TOOL_ICON",
						"missing");

				Component parent = EmasGuilibMediator.getReference()
						.getMainWindowReference().getView();

				JFrame frame = getFrame(parent, iconpath);

				// displayUsingHelp is looked up with a single JFrame parameter, so a different
				// signature on the service fails at getMethod and is logged.
				Class[] argumentClassArray = { JFrame.class };

				Method displayUsingHelpMethod = helpServ.getClass()
						.getMethod("displayUsingHelp", argumentClassArray);

				Object[] argument = { frame };

				displayUsingHelpMethod.invoke(helpServ, argument);

			} catch (Exception x) {
				Log
				.logWarning("When trying to display Using Help window we got the exception: "
						+ x.getMessage());
			}
		}
	}

	/**
	 * Check box item for one application in the Window menu; it shows as checked when that
	 * application is the controller's current application, and choosing it raises the
	 * application's view container.
	 */
	private static class WindowMenuItem extends JCheckBoxMenuItem {

		private static final long serialVersionUID = -1598423891378826794L;

		private final ApplicationDefaultController controller;

		public WindowMenuItem(ApplicationDefaultController controller,
				AbstractApplication application, int index) {
			this.controller = controller;
			setName(application, index);
			// The check mark is computed once, when the menu is rebuilt on opening, so it reflects
			// the current application at that moment.
			getModel().setSelected(application == controller.getApplication());
			addActionListener(new ShowWindowAction(application
					.getApplicationPresenter().getViewContainer()));
		}

		/**
		 * Builds the label as the index, a space and the application title, for example "2 Editor"
		 * for index 2.
		 */
		private void setName(AbstractApplication application, int index) {
			StringBuffer buf = new StringBuffer(String.valueOf(index)).append(" ")
					.append(application.getTitle());
			setText(buf.toString());
		}
	}

	/**
	 * ShowWindowAction
	 * 
	 * Brings the given view container to front.
	 */
	private static class ShowWindowAction implements ActionListener {

		/**
		 * Captured when the menu item is built, so later clicks act on that same container.
		 */
		private ViewContainer container;

		public ShowWindowAction(ViewContainer container) {
			this.container = container;
		}

		public void actionPerformed(ActionEvent event) {
			container.bringToFront();
		}
	}

}
