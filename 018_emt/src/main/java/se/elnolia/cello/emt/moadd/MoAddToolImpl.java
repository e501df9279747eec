/*
 * Starts the Add MO tool from a launcher. run builds the configuration from the launch properties
 * and gets node services through tool services. It then builds the parent MO for the configured
 * LDN, then the model and the view, and shows the view. A one-count latch marks the end of
 * start-up, whether start-up succeeded, failed or called exit. setLdnSelectionListener blocks on
 * that latch, so the listener reaches the model only after start-up is over. exit releases the
 * latch, shuts down the model if one exists and reports to the launcher.
 */
package se.elnolia.cello.emt.moadd;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import se.elnolia.cello.emt.moadd.model.MoAddModel;
import se.elnolia.cello.emt.moadd.model.MoAddModelFactory;
import se.elnolia.cello.emt.moadd.view.MoAddView;
import se.elnolia.cello.emt.moadd.view.MoAddViewFactory;
import se.elnolia.cello.emt.moti.LdnSelectionListener;
import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.momodel.ParentMo;
import se.elnolia.cello.emt.motools.common.momodel.ParentMoFactory;
import se.elnolia.cello.emt.motools.common.toolservices.StartFailureException;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServicesFactory;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * Implementation of the MoAddTool interface, which is the class where this
 * EMStartedTool starts.
 */
public class MoAddToolImpl implements MoAddTool {

	private NodeServices nodeServices;
	private Configuration myConfigurationHandler = null;
	private Properties myParameters = null;
	private LauncherInterface launcher;
	private MoAddModel myAddModel;

	/**
	 * Counted down by run at its end or by exit, and setLdnSelectionListener waits on it; further
	 * countDown calls after it reaches zero have no effect.
	 */
	private CountDownLatch isInitialized;
	/**
	 * Set only after the view has been shown; toString uses it to choose between the configured
	 * title and the fixed default.
	 */
	private boolean isToolStarted = false;

	public MoAddToolImpl() {
		isInitialized = new CountDownLatch(1);
	}

	@Override
	public String toString() {
		String name = "";
		if (isToolStarted && myConfigurationHandler != null)
			name = myConfigurationHandler.getManagerTitle() + " - " + myConfigurationHandler.getCustomApplName();
		else
			name = "Element Manager - Add MO";
		return name;
	}

	public void exit() {
		// Released first, so a caller blocked in setLdnSelectionListener stops waiting even when
		// start-up is abandoned.
		isInitialized.countDown();
		MoAddLog.logger().log(Level.INFO, "Call the launcher exit method");
		if (myAddModel != null)
			myAddModel.exit();
		// launcher is the one stored by run, so exit relies on run having set it.
		launcher.onExit(this);
	}

	public boolean reconnect(String hostName, Properties parameters) {
		return true; // always true
	}

	public void run(String hostname, Properties parameters, LauncherInterface launcher, Launchable parent) {
		MoAddLog.logger().info("MoAdd called with properties: " + ((parameters == null) ? "null" : parameters.toString()));

		this.launcher = launcher;
		myParameters = parameters;

		MoAddLog.logger().log(Level.INFO, "Creates the Configuration");
		myConfigurationHandler = MoAddConfigImplFactory.createConfigurationHandler(myParameters);

		MoAddLog.logger().log(Level.INFO, "Creates the ToolServices");
		ToolServices toolServices = ToolServicesFactory.createToolServices(this, launcher, myConfigurationHandler);
		try {
			MoAddLog.logger().log(Level.INFO, "Creates the NodeServices");
			nodeServices = toolServices.getNodeServices();
		} catch (StartFailureException e) {
			MoAddLog.logger().log(Level.SEVERE, "Could not start Node Services");
			// When node services cannot be obtained, the user sees a dialog and the tool exits
			// before any model or view is built, leaving myAddModel null.
			MessageDialogImpl msgDlg = new MessageDialogImpl("Add MO start failure.", "No contact with the node was established.", e, true, null);
			msgDlg.setVisible(true);
			exit();
			return;
		}
		
		MoAddLog.logger().log(Level.INFO, "Creates the StartMO");
		ParentMo parentMo = ParentMoFactory.createParentMo(nodeServices, myConfigurationHandler.getLdn());

		MoAddLog.logger().log(Level.INFO, "Creates the MoAddModel");
		myAddModel = MoAddModelFactory.createMoAddModel(toolServices, myConfigurationHandler, parentMo);

		MoAddLog.logger().log(Level.INFO, "Creates the GUI");
		MoAddView myGUI = MoAddViewFactory.createMoAddView();
		myGUI.setModel(myAddModel);
		// View and model are linked both ways before initialize, so the view already has its model
		// while it builds itself.
		myAddModel.addUiView(myGUI);

		try {
			MoAddLog.logger().log(Level.FINE, "Initializes the GUI");
			myGUI.initialize();
			if (null != myGUI) {
				myGUI.showUI(true);
			}

			isToolStarted = true;
		} catch (final RuntimeException re) {
			MoAddLog.logger().log(Level.SEVERE, "not possible to start Add MO");
			// Exit Tool
			myAddModel.getToolServices().exit();
			MessageDialogImpl dialog = new MessageDialogImpl("Not posible to start Add MO.", re, false, null);
			dialog.setVisible(true);
		}
		// Reached both on success and after a caught RuntimeException, ending any wait in
		// setLdnSelectionListener.
		isInitialized.countDown();
	}
	
	public void setLdnSelectionListener(LdnSelectionListener listener) {
		try {
			// Blocks until run has finished or exit was called; an interrupt is logged and
			// rethrown unchecked carrying only the original message.
			isInitialized.await();
		} catch (InterruptedException e) {
			MoAddLog.logger().severe("await call was interrupted");
			throw new RuntimeException(e.getMessage());
		}
		myAddModel.setLdnSelectionListener(listener);
	}
}
