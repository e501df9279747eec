/*
 * Builds and tears down the licensing GUI. init obtains node services (launching them through the
 * launch handler if none were supplied), asks the model factory for a table model for the license
 * type, then builds the LicenseView on the event dispatch thread and wires its key-file,
 * properties, refresh and hyper-tool listeners. getComponent needs init to have built the view,
 * and destroy releases what initView set up. The inner refresh listener rebuilds the model and
 * swaps it into the view.
 */
package se.elnolia.cello.licensing.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.cello.emt.utils.launchhandler.LaunchHandler;
import se.elnolia.cello.licensing.LicensingLogger;
import se.elnolia.cello.licensing.model.LicenseType;
import se.elnolia.cello.licensing.model.LicensingModelFactory;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

public class LicenseController {

	/**
	 * Stays null until initView runs; getComponent and destroy dereference it.
	 */
	private LicenseView licView = null;
	private TableModel model;
	/**
	 * Either supplied by the constructor or launched lazily in initNodeServices; destroy clears
	 * it.
	 */
	private NodeServices myNodeServices;
	private final LauncherInterface myLauncher;
	private final Launchable myParent;
	private final Properties myProperties;
	private LicenseType myType;
	private HyperToolParser myHyperToolParser;
	private DisplayKeyFileListener myDisplayKeyFileListener;
	private OpenPropsListener myOpenPropsListener;
	private RefreshListener myRefreshListener;

	/**
	 * Constructor
	 * @param properties 
	 * @param parent 
	 * @param launcher
	 * @param nodeServices 
	 * @param type 
	 */
	public LicenseController(final Properties properties, final Launchable parent, final LauncherInterface launcher, final NodeServices nodeServices, final LicenseType type) {
		this.myLauncher = launcher;
		this.myParent = parent;
		this.myProperties = properties;
		this.myNodeServices = nodeServices;
		this.myType = type;
		// The parser reads the same properties and supplies both the hyper-tool names for the
		// popup menu and the tools handed to HyperToolListener.
		this.myHyperToolParser = new HyperToolParser(properties);
	}

	/**
	 * Needs init to have finished building the view, because licView is only set inside initView.
	 */
	public JComponent getComponent() {
		return licView.getComponent();
	}

	/**
	 * Launches node services only when none were supplied. On failure it logs and shows a dialog
	 * but leaves myNodeServices null, and that null then reaches the model factory and
	 * DisplayKeyFileListener, whose own check reports it again.
	 */
	private void initNodeServices() {
		LicensingLogger.logger().finer("Init NodeService");
		final String myHost = myProperties.getProperty("HOST", "Host is not defined");
		// Properties.get returns null when NODESERVICES_CONFIG is absent, and that null is passed
		// on to the launch handler.
		final String myNodservicesConfig = (String) myProperties.get("NODESERVICES_CONFIG");
		try {
			if (myNodeServices == null) {
				myNodeServices = (NodeServices) LaunchHandler.getToolAsResource(myLauncher, myNodservicesConfig, myHost, myProperties, myParent);
			}
		} catch (final Exception ce) {
			LicensingLogger.logger().log(Level.WARNING,
					"It was not possible to launch Node Services.\n"+ LicensingLogger.stackToString(ce));
			final MessageDialogImpl msgDia = new MessageDialogImpl("Node Connection Failure", "Failed to get a node connection. "
					+ "Not possible to fetch license information.", ce, false, null);
			msgDia.setVisible(true);
		}
	}

	/**
	 * Called on the event dispatch thread, this starts a background thread that re-runs init and
	 * returns at once, before the view exists; called off the EDT, it does the node access
	 * directly.
	 */
	public void init() {
		LicensingLogger.logger().fine("LicenseController: init");
		// node access must not block the event dispatch thread
		if (SwingUtilities.isEventDispatchThread()) {

			final Runnable runner = new Runnable() {
				@Override
				public void run() {
					init();
				}
			};
			new Thread(runner).start();

		} else {		
			initNodeServices();
			// The model is built with whatever myNodeServices holds after initNodeServices, which
			// may be null.
			model = LicensingModelFactory.createModel(myNodeServices, myType);
			// initView blocks this thread until the view has been built on the EDT, so the "init
			// done" log follows a finished view.
			initView(model);
			LicensingLogger.logger().fine("LicenseController: init done");
		}
	}

	/**
	 * Order matters: the component is hidden and the button listeners are detached while licView
	 * is still set, then its children are removed, and only then are the references dropped.
	 */
	public void destroy() {
		LicensingLogger.logger().fine("Destroying a Licensing Embeddable GUI");

		licView.getComponent().setVisible(false);
		licView.removeKeyFileListener(myDisplayKeyFileListener);
		licView.removePropsListener(myOpenPropsListener);
		licView.removeRefreshListener(myRefreshListener);
		licView.getComponent().removeAll();

		myDisplayKeyFileListener=null;
		myOpenPropsListener=null;
		myRefreshListener=null;
		licView=null;
		model=null;
		myNodeServices=null;
		myType=null;
		myHyperToolParser=null;

	}
	/**
	 * @param model
	 */
	private void initView(final TableModel model) {
		// invokeAndWait creates and wires the Swing components on the EDT; interruption or an
		// exception inside run is only logged, which can leave licView null.
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {					
					licView = new LicenseView(model, myHyperToolParser.getHyperToolNames());				
					// The listener keeps its own reference to the node services current at this
					// point, so clearing myNodeServices later does not reach it.
					myDisplayKeyFileListener = new DisplayKeyFileListener(myLauncher, myParent, myProperties, myNodeServices);
					licView.setKeyFileListener(myDisplayKeyFileListener);
					// The properties and hyper-tool listeners get the view itself so they can
					// query it when they fire.
					myOpenPropsListener = new OpenPropsListener(myLauncher, myParent, myProperties, licView);
					licView.setPropsListener(myOpenPropsListener);
					myRefreshListener = new RefreshListener();
					licView.setRefreshListener(myRefreshListener);		
					licView.setHyperToolsListener(new HyperToolListener(myLauncher, myParent, myProperties, licView, myHyperToolParser.getHyperTools()));
				}
			});
		} catch (final InterruptedException e) {
			LicensingLogger.logger().warning("Interrupted during initializing license view."+ LicensingLogger.stackToString(e));
		} catch (final InvocationTargetException e) {
			LicensingLogger.logger().warning("InvocationTargetException when initializing license view"+ LicensingLogger.stackToString(e));
		}
	}

	/**
	 * Runs on the EDT as a button action, replacing both the controller's model field and the
	 * table's model; the view re-applies its MO column renderer in setModel.
	 */
	class RefreshListener implements ActionListener {

		public void actionPerformed(final ActionEvent e) {
			LicensingLogger.logger().fine(getClass().getName() + " refresh");
			model = LicensingModelFactory.createModel(myNodeServices, myType);
			licView.setModel(model);
		}
	}
}
