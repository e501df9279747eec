/*
 * Runs a node management tool for one host. run builds the configuration and sets up the
 * controller, then starts two background threads: one builds the managed information model from a
 * locally cached MOM file, and the other opens the node connection. One-shot latches make
 * getMimModel and getNode wait for their loader, and make toString and reuse wait for run to
 * return. Failures are kept in exception fields and reported through error dialogs on the Swing
 * event dispatch thread. The instance also listens for node connection events and lists or closes
 * the launcher's other running applications, filtered by reconnect support and by name.
 */
package se.elnolia.cello.emt.nodeservicestool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.nodeservices.NodeServicesFactory;
import se.elnolia.cello.emt.nodeservices.NodeServicesLog;
import se.elnolia.cello.emt.nodeservicestool.view.NodeMonitorControllerFactory;
import se.elnolia.cello.emt.nodeservicestool.view.NodeMonitorView;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogFactory;
import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.neal.Node;
import se.elnolia.cello.neal.NodeConnectionEvent;
import se.elnolia.cello.neal.NodeConnectionListener;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * The launchable interface of the Element Manager.
 */
public class NodeServicesToolImpl implements NodeServicesTool {

	private NodeMonitorView myView = null;
	private LauncherInterface myLauncher = null;
	private Configuration myConfiguration = null;
	private String launchableName = "not set";
	/**
	 * Incremented on each run call; it is only logged, and a count above one logs a severe
	 * message.
	 */
	private int myNrOfRunCalls = 0;
	private int myNrOfReuseCalls = 0;
	private String myHostName;
	private NodeConnectionListener myNodeConnectionListener = null;
	/**
	 * Stays true until a restored connection asks the launcher whether the node has the same
	 * version.
	 */
	private boolean sameVersion = true;
	/**
	 * Set by run or by the loader threads, and read after the matching latch opens to choose the
	 * error to report and throw.
	 */
	private Exception myMiscExcep = null;
	private Exception myMimExcep = null;
	private Exception myConnectExcep = null;
	private MimModel myMimModel = null;
	private Node myNode = null;

	/**
	 * Counted down in run's finally block, so toString and reuse return only after run has
	 * finished, whether it succeeded or failed.
	 */
	private CountDownLatch runMethodIsDone;
	/**
	 * Not final: reInitializeNode puts a fresh latch here for each retry of the connection.
	 */
	private CountDownLatch initNodeIsDone;
	private CountDownLatch initMimModelIsDone;
	/**
	 * Lock for getNode, so that only one caller at a time can wait for the connection or start a
	 * reconnect.
	 */
	private Object myNodeLock;
	/**
	 * The first failed getNode reports the failure without a retry; later failed calls first try
	 * to connect again.
	 */
	private boolean myNodeRequestedFirstTime = true;

	public NodeServicesToolImpl() {
		NodeServicesLog.logger().info("NodeServicesToolImpl constructor");
		runMethodIsDone = new CountDownLatch(1);
		initNodeIsDone = new CountDownLatch(1);
		initMimModelIsDone = new CountDownLatch(1);
		myNodeLock = new Object();
		// The node initializer registers this listener on the Node once the connection has been
		// obtained.
		myNodeConnectionListener = this;
	}

	public MimModel getMimModel() {
		try {
			// Opens when the MIM loader thread finishes, or when run fails before it could start
			// the loader.
			initMimModelIsDone.await();
		} catch (InterruptedException e) {
			NodeServicesLog.logger()
					.severe("Call to await was interupted");
			throw new RuntimeException(e);
		}
		if (myMimModel == null) {
			NodeServicesLog.logger().severe(
					"myMimModel is null. noOfRunCalls:" + myNrOfRunCalls);
			// A run failure is checked first, because in that case the loader never ran; a loader
			// failure comes next, and if neither was recorded a generic error is thrown.
			if (myMiscExcep != null) {
				NodeServicesLog
						.logger()
						.severe(
								"A misc exception already occurred, probably due to SW error: "
										+ myMiscExcep.getMessage());
				throw new RuntimeException(myMiscExcep);
			} else if (myMimExcep != null) {
				reportMimException();
				throw new RuntimeException(myMimExcep);
			} else {
				NodeServicesLog
						.logger()
						.severe(
								"Managed Information Model could not be read/parsed. noOfRunCalls:"
										+ myNrOfRunCalls);
				throw new RuntimeException(
						"Managed Information Model could not be read/parsed.");
			}
		} else {
			return myMimModel;
		}
	}

	public Node getNode() {
		Node myNode;
		NodeServicesLog.logger().fine(
				"Acquire exclusive access to the Node object.");
		// The latch wait happens while the lock is held, so callers that arrive during a reconnect
		// block here until it ends.
		synchronized (myNodeLock) {
			try {
				NodeServicesLog.logger().fine(
						"Await the initialization of the Node object");
				initNodeIsDone.await();
			} catch (Exception e) {
				NodeServicesLog
						.logger()
						.severe(
								"Error occurred while waiting for the node to be initialized : "
										+ e.getMessage());
				throw new RuntimeException(e);
			}
			if (this.myNode == null) {
				NodeServicesLog.logger().info(
						"The node initialization failed.");
				// Example: after a failed connection, the first caller clears the flag, reports
				// and throws without a retry; a second caller runs reInitializeNode, which blocks
				// until the new attempt ends, and throws only if myNode is still null.
				if (myNodeRequestedFirstTime) {
					myNodeRequestedFirstTime = false;
				} else {
					reInitializeNode();
				}
				if (this.myNode == null) {
					reportConnectException();
					if (myConnectExcep != null) {
						throw new RuntimeException(myConnectExcep);
					} else {
						throw new RuntimeException(
								"Node connection is not properly initialized.");
					}
				}
			}

			// Also cleared after success, so if exit later sets myNode to null, the next getNode
			// tries to connect again instead of only reporting.
			myNodeRequestedFirstTime = false;
			myNode = this.myNode;
		}
		return myNode;
	}

	private void reInitializeNode() {
		NodeServicesLog.logger().info("About to reinitialize the node connection.");
		// The new latch must be in place before the thread starts, because the initializer counts
		// down whatever latch the field holds when it finishes; if the old latch were counted down
		// instead, the await below would never return.
		initNodeIsDone = new CountDownLatch(1);
		initNodeAsynchcronous();
		try {
			NodeServicesLog.logger().info(
					"Await the reinitialization of the node connection");
			initNodeIsDone.await();
			NodeServicesLog.logger().info(
					"The reinitialization try of the node is done");

		} catch (InterruptedException e) {
			NodeServicesLog.logger().severe(
					"Await initNodeIsDone was interrupted");
			throw new RuntimeException(e);
		}
	}

	/**
	 * Frees the node and detaches this listener, closes the GUI if a view is registered, then
	 * tells the launcher. When there is no node, it logs every thread's stack trace.
	 */
	public void exit() {
		if (myNode != null) {
			myNode.free();
			myNode.removeConnectionListener(this);
			myNode = null;
		} else {
			NodeServicesLog.logger().log(Level.SEVERE,
					"Thread.getAllStackTraces:" + Thread.getAllStackTraces());
		}
		if (null != myView) {
			myView.closeDownGUI();
			myView = null;
		}
		myLauncher.onExit(this);
	}

	public boolean reconnect(String host, Properties props) {
		return false;
	}

	@Override
	public String toString() {
		try {
			// launchableName is set from the configuration title inside run, so waiting here keeps
			// the placeholder "not set" from being returned.
			runMethodIsDone.await();
		} catch (InterruptedException e) {
			NodeServicesLog.logger()
					.severe("Call to await was interrupted");
			throw new RuntimeException(e.getMessage());
		}
		return launchableName;
	}

	/**
	 * Stores the host and launcher, builds the configuration and controller, then starts both
	 * loader threads; this call does not wait for either loader to finish.
	 */
	public void run(String host, Properties props, LauncherInterface launcher,
			Launchable parentLaunchable) {

		myHostName = host;
		myLauncher = launcher;

		myNrOfRunCalls++;
		NodeServicesLog.logger().info("noOfRunCalls:" + myNrOfRunCalls);
		if (myNrOfRunCalls > 1) {
			NodeServicesLog.logger().severe(
					"run method called more than one. Error in the Launcher?");
		}
		try {

			// If this or any later step throws, the catch block records the error; when the throw
			// comes before a loader thread is started, that loader's latch is opened only by the
			// countDown calls in the catch.
			this.myConfiguration = ConfigurationFactory.createConfiguration(
					host, props, launcher, parentLaunchable);
			this.launchableName = myConfiguration.getTitle();

			// Runs before the loader threads are started.
			setupModelViewControllerInfrastructure();
			initMimModelAsynchcronous();
			initNodeAsynchcronous();
		} catch (Exception e) {
			myMiscExcep = e;
			// Release waiting callers of getMimModel and getNode so they can report the failure.
			initMimModelIsDone.countDown();
			initNodeIsDone.countDown();
			reportMiscException();
		} finally {
			// Runs on success and on failure, so toString and reuse can never block forever.
			runMethodIsDone.countDown();
			NodeServicesLog.logger().info("The run method is done.");
		}
	}

	/**
	 * Shows a dialog for a run failure, passing the stored exception along when one exists.
	 */
	private void reportMiscException() {
		if (myMiscExcep!=null) {
			NodeServicesLog.logger().severe(
					"Failed to start NodeServices, e.getMessage()="
							+ myMiscExcep.getMessage());
			showErrorMessage(
					"Node connection not established.",
					"Unexpected software error on client. It is not possible to interact with the node.",
					myMiscExcep);
		} else {
			NodeServicesLog.logger().severe(
					"Failed to start NodeServices, myMiscExcep == null");
			showErrorMessage(
					"Node connection not established.",
					"Unexpected software error on client. It is not possible to interact with the node.");
		}
	}

	/**
	 * Used by getNode when the node is still null after its last attempt; the dialog includes the
	 * connection exception if one was stored.
	 */
	private void reportConnectException() {
		if (myConnectExcep!=null) {
			NodeServicesLog.logger().severe(
					"Failed to initialize the Node connection, e.getMessage()="
							+ myConnectExcep.getMessage());
			showErrorMessage(
					"Node connection not established.",
					"Connection towards the node was not established. It is not possible to interact with the node.",
					myConnectExcep);
		} else {
			NodeServicesLog.logger().severe(
					"Failed to initialize the Node connection, myConnectExcep == null");
			showErrorMessage(
					"Node connection not established.",
					"Connection towards the node was not established. It is not possible to interact with the node.");
		}
	}

	/**
	 * Used by getMimModel when the MIM loader recorded a failure.
	 */
	private void reportMimException() {
		if (myMimExcep!=null) {
			NodeServicesLog.logger().severe(
					"Failed to initialize the Mim Model, e.getMessage()="
							+ myMimExcep.getMessage());
			showErrorMessage("Node system information is not accessible.",
					"The system model information, the MOM, could not be read.",
					myMimExcep);
		} else {
			NodeServicesLog.logger().severe(
					"Failed to initialize the Mim Model, myMimExcep == null");
			showErrorMessage("Node system information is not accessible.",
					"The system model information, the MOM, could not be read.");
		}
	}

	/**
	 * Called off the event dispatch thread, it posts the same call to that thread with invokeLater
	 * and returns at once; on that thread it builds the dialog and shows it.
	 */
	private void showErrorMessage(final String mainMsg, final String msg,
			final Exception e) {
		
		final Exception tmpExcep = e;
		
		if (!SwingUtilities.isEventDispatchThread()) {
			// Dialogs must be shown on the event dispatch thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					showErrorMessage(mainMsg, msg, tmpExcep);
				}
			});
		} else {
			MessageDialogFactory.createMessageDialog(mainMsg, msg,
					tmpExcep, true, null).setVisible(true);
			
		}
	}

	/**
	 * Same as the method above, for failures that have no exception to attach.
	 */
	private void showErrorMessage(final String mainMsg, final String msg) {
		if (!SwingUtilities.isEventDispatchThread()) {
			// Dialogs must be shown on the event dispatch thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					showErrorMessage(mainMsg, msg);
				}
			});
		} else {
			MessageDialogFactory.createMessageDialog(mainMsg, msg,
					true, null).setVisible(true);
		}
	}

	/**
	 * Only waits for run to finish and counts the call; the host, parameters, launcher and parent
	 * are not used.
	 */
	public void reuse(String hostName, Properties parameters,
			LauncherInterface launcher, Launchable parent) {

		// Wait until run has completed.
		try {
			runMethodIsDone.await();
		} catch (InterruptedException e) {
			NodeServicesLog.logger()
					.severe("Call to await was interrupted");
			throw new RuntimeException(e.getMessage());
		}
		myNrOfReuseCalls++;
		NodeServicesLog.logger().info("noOfReuseCalls:" + myNrOfReuseCalls);

	}

	/**
	 * Forwarded to the view only while a node object exists.
	 */
	public void connectionLost(NodeConnectionEvent connectionEvent) {
		NodeServicesLog.logger().info("Connection lost to node");
		if (myNode != null) {
			myView.connectionLost();
		}
	}

	public void connectionRestored(NodeConnectionEvent connectionEvent) {
		NodeServicesLog.logger().info("Connection restored to the node");
		if (myNode != null) {
			// The result is stored here, and isSameVersion reads it later.
			sameVersion = myLauncher.hasNESameVersion(myHostName, this);
			NodeServicesLog.logger().log(Level.INFO,
					"sameVersion = " + sameVersion);
			boolean sameSecurity = myLauncher
					.hasNESameSecurityState(myHostName, this);
			NodeServicesLog.logger().log(Level.INFO,
					"sameSecurity = " + sameSecurity);
			NodeServicesLog.logger().info(
					"about to call myView.connectionRestored()");
			// The view gets both the version check and the security state check made just above.
			myView.connectionRestored(sameVersion, sameSecurity);
		}
	}

	public boolean isSameVersion() {
		return sameVersion;
	}

	private void setupModelViewControllerInfrastructure() {
		NodeMonitorControllerFactory.createController(this);
	}

	public void addNodeMonitorView(NodeMonitorView view) {
		myView = view;
	}

	public LauncherInterface getLauncher() {
		return myLauncher;
	}

	public Configuration getApplicationConfiguration() {
		return myConfiguration;
	}

	/**
	 * Starts a thread named mimInitThread that runs myMimModelInitializer.
	 */
	private void initMimModelAsynchcronous() {
		Thread mimInitThread = new Thread(myMimModelInitializer,
				"mimInitThread");
		NodeServicesLog.logger().info("before mimInitThread.start()");
		mimInitThread.start();
		NodeServicesLog.logger().info("after mimInitThread.start()");
	}

	private Runnable myMimModelInitializer = new Runnable() {

		public void run() {
			NodeServicesLog.logger().info("Start of mimModelInitializer");
			// Cleared before the attempt, so a failure is never mixed with an earlier result.
			myMimExcep = null;
			myMimModel = null;
			MomDownloader momDownloader = MomDownloaderFactory
					.createMomDownloader(myConfiguration, myLauncher);
			try {
				myMimModel = createMimModel(momDownloader);
			} catch (Exception e1) {
				String exceptionMessage = e1.getMessage();
				Throwable cause = e1.getCause();
				String severeMessage = "Failed to download/parse the MOM XML url and/or DTD url to the client cache. ";
				NodeServicesLog.logger().severe(severeMessage + " "
						+ exceptionMessage);
				// The cached MOM file is removed after a failure; if removing it also fails, that
				// is logged at FINER together with the original cause.
				try {
					momDownloader.removeCachedMomFile();
				} catch (Exception e2) {
					NodeServicesLog
							.logger()
							.log(Level.FINER,
									"Failed removeCachedMomFile while recovering from "
											+ cause, e2);
				}
				String s1 = "Could not parse the locally cached MOM file. The reason for this might be that the locally\n";
				String s2 = "cached MOM file is corrupt. The locally cached MOM file is removed by the system.\n";
				String s3 = "The parse problem was " + exceptionMessage
						+ "\n\n";
				String s4 = "Exit the Element Manager and restart it. The restart forces a new download of the MOM file\n";
				String s5 = "from the node to your local cache.\n";
				String s = s1 + s2 + s3 + s4 + s5;
				// The new exception carries the cause of the parse failure, not the exception
				// itself, and the exception's message goes into the user text through s3.
				Exception e2 = new Exception(s, cause);
				myMimExcep = e2;
			} finally {
				// Counted down on success and on failure alike, so getMimModel always wakes and
				// then inspects myMimModel and myMimExcep.
				initMimModelIsDone.countDown();
				NodeServicesLog.logger().info("End of mimModelInitializer");
			}
		}
	};

	/**
	 * Node services are created with a null node configuration and only the local MOM path, and
	 * serve only to obtain the model.
	 */
	private MimModel createMimModel(MomDownloader momDownloader) {
		String momFilePathOnClient = momDownloader.getMomLocalFilePath();
		NodeServices tmpMimModelNodeServ = NodeServicesFactory
				.createNodeServices(null,momFilePathOnClient);
		return tmpMimModelNodeServ.getMimModel();
	}

	private void initNodeAsynchcronous() {
		Thread nodeInitThread = new Thread(myNodeInitializer, "nodeInitThread");
		NodeServicesLog.logger().info("before nodeInitThread.start()");
		nodeInitThread.start();
		NodeServicesLog.logger().info("after nodeInitThread.start()");
	}

	private Runnable myNodeInitializer = new Runnable() {

		public void run() {
			NodeServicesLog.logger().info("About to init the node object.");
			// Reset so that a reconnect attempt starts from a clean state.
			myConnectExcep = null;
			myNode = null;
			try {
				NodeServices tmpNodeServForNodeConnection = NodeServicesFactory
						.createNodeServices(
								myConfiguration.getNodeConfig(), "dummy");
				myNode = tmpNodeServForNodeConnection.getNode();
				// The listener is added only after the node has been obtained, so connection
				// events refer to a live node.
				myNode.addConnectionListener(myNodeConnectionListener);
			} catch (Exception e1) {
				myConnectExcep = e1;
				NodeServicesLog
						.logger()
						.severe(
								"Failed to connect to the node. myConnectExcep.getMessage:"
										+ myConnectExcep.getMessage());

				// The finally block still counts the latch down after this return, so waiting
				// getNode callers wake up and find myNode null.
				return;
			} finally {
				initNodeIsDone.countDown();
				NodeServicesLog.logger().info("end of nodeInitializer");
			}

		}
	};

	/**
	 * Calls exit on every running launchable that passes the reconnect filter and the name filter.
	 */
	public void closeRunningApplications(List<String> excludedApps,
			boolean includeReconnectabelApps) {

		List<Launchable> appsToClose = getApplications(excludedApps,
				includeReconnectabelApps);
		Iterator<Launchable> appsIter = appsToClose.iterator();
		while (appsIter.hasNext()) {
			Launchable launchable = appsIter.next();
			NodeServicesLog.logger().info(
					"about to close application:"+ launchable.toString());
			launchable.exit();
		}

	}

	/**
	 * Returns the toString names of the same filtered launchables, skipping null names; an empty
	 * array means nothing matched.
	 */
	public String[] getRunningApplications(List<String> excludedApps,
			boolean includeReconnectabelApps) {
		List<Launchable> apps = getApplications(excludedApps,
				includeReconnectabelApps);
		ArrayList<String> appNames = new ArrayList<String>(0);
		if (apps != null) {
			Iterator<Launchable> appsIter = apps.iterator();
			while (appsIter.hasNext()) {
				Launchable launchable = appsIter.next();
				String appName = launchable.toString();
				if (appName != null) {
					appNames.add(appName);
				}
			}
		}
		return appNames.toArray(new String[appNames.size()]);
	}

	private List<Launchable> getApplications(List<String> excludedApps,
			boolean includeReconnectabelApps) {

		// The reconnect filter is applied first, and the name exclusion is applied to what
		// remains.
		List<Launchable> filteredOnReconnectableList = getRunningApplications(includeReconnectabelApps);
		return excludeApplications(
				filteredOnReconnectableList, excludedApps);
	}

	private List<Launchable> getRunningApplications(
			boolean includeReconnectabelApps) {

		Iterator<?> toolsIterator = myLauncher.getRunningApplications()
				.iterator();
		ArrayList<Launchable> runningAppsList = new ArrayList<Launchable>(0);
		while (toolsIterator.hasNext()) {
			Launchable tool = (Launchable) toolsIterator.next();
			// When reconnectable apps are excluded, each tool is asked reconnect(host, null) and
			// skipped if it returns true. An instance of this class answers false, so it would be
			// kept.
			if ((!includeReconnectabelApps)
					&& (tool.reconnect(myHostName, null))) {
				NodeServicesLog
						.logger().info("The following tool is ignored:"+ tool.toString());
			} else {
				runningAppsList.add(tool);
			}
		}
		return runningAppsList;
	}

	private List<Launchable> excludeApplications(
			List<Launchable> applicationList, List<String> appsToExclude) {

		ArrayList<Launchable> resultList = new ArrayList<Launchable>(0);
		if (applicationList != null) {
			Iterator<Launchable> appListIter = applicationList.iterator();
			while (appListIter.hasNext()) {
				Launchable app = appListIter.next();
				// Applications whose name matches an entry in the exclusion list are logged and
				// left out.
				if (!matchingNameInList(app.toString(), appsToExclude)) {
					resultList.add(app);
				} else {
					NodeServicesLog
							.logger().info("The following tool is excluded:"+ app.toString());
				}
			}
		}

		return resultList;

	}

	/**
	 * Case-insensitive substring match: "Alarm Viewer" is matched by the entry "alarm". A null
	 * name, a null list or an empty list gives false.
	 */
	private boolean matchingNameInList(String appName, List<String> excludedApps) {

		if (appName != null && excludedApps != null) {
			Iterator<String> exclAppsIter = excludedApps.iterator();
			while (exclAppsIter.hasNext()) {
				String listItem = exclAppsIter.next();
				if (appName.toLowerCase().contains(listItem.toLowerCase())) {
					return true;
				}
			}
		}
		return false;
	}

}
