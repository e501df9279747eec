package se.elnolia.cello.nex;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.PrivilegedExceptionAction;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.nex.gui.Gui;
import se.elnolia.cello.nex.toolservices.StartFailureException;
import se.elnolia.cello.nex.toolservices.ToolServiceFactory;
import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.ViewServicesFactory;
import se.elnolia.cello.nex.viewservices.ViewServicesI;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherException;
import se.elnolia.security.launcher.LauncherInterface;
import se.elnolia.security.launcher.ReusableLaunchable;
import se.elnolia.security.launcher.emnotification.EmEventInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationListenerInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationServiceInterface;

/**
 * Launchable that builds tool services, GUI and view services on each run. The node services are
 * launched on a separate thread while the GUI is built. Reuse only brings the window forward and
 * can open a view.
 */
public class NEX implements ReusableLaunchable {

	private LauncherInterface launcher;
	private String launchableName = null;
	private ToolServicesI toolServices;
	private ViewServicesI viewServices;
	private Gui ui;
	/**
	 * Class path resource read both for its version and for the copy into the user view directory.
	 */
	final static String DEFAULT_SCHEME = "se/elnolia/cello/nex/viewservices/parser/NEX.xsd";
	private CountDownLatch guiInitialized;

	/**
	 * Launcher start time. If it is missing, not a number or 0, startup time is not measured.
	 */
	private static final String STARTTIMEKEY = "StartTime";
	public static final String VIEW_EXPANDED_NOTIFICATION = "se.elnolia.cello.nex.VIEW_EXPANDED";
	public static final String START_TIMER_TRACE_PREFIX = "StartTimer: ";

	public NEX(){
		NexLog.logger().log(Level.INFO," NEX constructor");
	}
	
	/*
	 * (non-Javadoc)
	 * @see se.elnolia.security.launcher.Launchable#exit()
	 */
	public void exit(){
		// The node services failure is only logged, so the rest of the teardown still runs.
		if (toolServices != null) {
			try {
				toolServices.getNodeServices().getNode().removeConnectionListener(ui);
				NexLog.logger().log(Level.INFO,"NEX removed connection listener. ");
			} catch (StartFailureException e) {
				NexLog.logger().log(Level.SEVERE,"NEX is unable to remove connection listener. ");
			}
		}
		// View services get prepareClose while the GUI still exists. The GUI is destroyed before
		// the view and tool services.
		if (null != viewServices) {
			viewServices.prepareClose();
		}
		if (null != ui) {
			ui.destroy();
		}
		if (null != viewServices) {
			viewServices.destroy();
		}
		if (null != toolServices) {
 			toolServices.destroy();
		}
		// Clearing the fields makes a repeated exit skip the teardown steps, but onExit is still
		// called each time.
		ui = null;
		viewServices = null;
		toolServices = null;
		launcher.onExit(this);
	}

	/* (non-Javadoc)
	 * @see se.elnolia.security.launcher.ReusableLaunchable#reconnect(java.lang.String, java.util.Properties)
	 */
	public boolean reconnect(String hostname, Properties parameters) 
	{
		// Always reports success; the host name and parameters are ignored.
		return true;
	}
	
	/* (non-Javadoc)
	 * @see se.elnolia.security.launcher.Launchable#toString()
	 */
	public String toString()
	{
		// Null until run has set the name from the configuration title.
		return launchableName;
	}
	
	/* (non-Javadoc)
	 * @see se.elnolia.security.launcher.Launchable#run(java.lang.String, java.util.Properties, se.elnolia.security.launcher.LauncherInterface, se.elnolia.security.launcher.Launchable)
	 */
	public void run(String hostName, Properties parameters,
			LauncherInterface launcher, Launchable parent) {
		
		long startTimeForNexRunMethod = System.currentTimeMillis();
		NexLog.logger().log(Level.INFO," NEX run method");
		
		NexLog.logger().info("NEX run called with properties:\n" + parameters.toString());
		
		//Store launcher as a referense
		this.launcher = launcher;
		
		//Sets the log level if the debug property is given as parameter or system property,
		//otherwise does nothing
		setDebugLevel(parameters);
				
		//Store the HOST value for future reference
		parameters.setProperty("HOST", hostName);
		
		//Factory will create handler which implements configuration handling.
		ConfigurationI configReader = ConfigurationFactory.createConfigurationHandler(parameters);

		//Set the launchable name 
		launchableName = configReader.getTitle() + " Main Window";

		// XXX: Do we need to pass these local vars instead of using the corresponding member vars?
		LauncherInterface aLauncher = launcher;
		String aHost = hostName;		
		NexLog.logger().log(Level.FINE," create the tool services");
		// Must come before the StartupCompletedListener below, whose constructor reads
		// toolServices. HOST was put into parameters before ConfigurationFactory read them.
		this.toolServices = ToolServiceFactory.createToolServices(this, aHost, aLauncher, configReader);
		
		//Add a Listener for 'View has been expanded'-notification.
		long startTime = 0;
		// An unparsable value falls back to 0, the same as no value.
		String startTimeString = parameters.getProperty(STARTTIMEKEY);
		if (startTimeString == null) {
			startTime = 0;
		} else {
			try {
				startTime = Long.parseLong(startTimeString);
			} catch (Exception e) {
				startTime = 0;
			}
		}

		if (startTime == 0) {
			NexLog.logger().info(StartupCompletedListener.START_TIMER_THE_NEX_APPLICATION_STARTUP_TIME_CANNOT_BE_MEASURED);
		} else {
			// Not stored anywhere: it stays reachable only by registering itself with
			// toolServices.
			new StartupCompletedListener(startTime);
		}
		//Get properties from configurationhandler
		Properties props = configReader.getSupersedingProperties();

		//Find out what icon to pass on
		String iconPath = configReader.getIconToPassOn();
		// An empty icon path is not passed on.
		if (null != iconPath && iconPath.length() > 0) {
			props.put("TOOL_ICON", iconPath);
		}
		
		NexLog.logger().log(Level.FINE," create the node services");		
		
		//Create an action that launches the node services
		PrivilegedExceptionAction<Launchable> launchNodeServiceAction = new PrivilegedExceptionAction<Launchable>() {
			// Runs on the executor thread. Any failure gives null, which run() below treats as no
			// node services.
			public Launchable run() throws LauncherException {
				try {
					return aLauncher.runResource(configReader.getNodeServicesTool().getConfigFile(), aHost, props, NEX.this);
				} catch (Exception e) {
					ui.setMessage("Node connection problem.", "\nIt is not possible to open any view.", e, true);
					ui.setStatusMessage("Node connection problem. No view can be opened.");
					return null;
				}
			}
		};

		//Used the create Callable, which are tasks that return a value
		Callable<Object> launchResourceCallable =  Executors.callable(launchNodeServiceAction);
		NexLog.logger().log(Level.FINE," creates the User Interface");
		this.ui = new Gui(configReader, this.toolServices);
		// A single extra thread lets the node services launch overlap with initializing the GUI below.
		ExecutorService exec = Executors.newSingleThreadExecutor();		
		Future<Object> nsFuture = exec.submit(launchResourceCallable);		

		// The latch must exist before initGui, because the event dispatch thread counts it down.
		this.guiInitialized = new CountDownLatch(1);
		// Returns at once when called off the event dispatch thread. Completion is signalled only
		// through guiInitialized.
		initGui();
		// Also sets XSD_VERSION in parameters, before the view services are created.
		createViewLib(parameters);
		
		NexLog.logger().log(Level.FINE," create the view services");
		this.viewServices = ViewServicesFactory.createViewServices(toolServices, configReader);
		this.viewServices.setUI(this.ui);

		ui.setViewServices(viewServices);
		NodeServices nodeServices = null;
		try {
			// Blocks with no time limit until the node services launch has finished.
			Object obj = nsFuture.get();		 
			exec.shutdown();
			nodeServices = (NodeServices)obj;
			// Stops run here. The launch action has already shown the error, and no startup time
			// is logged.
			if(nodeServices == null){ 
				//No node services could be launched
				return;
			}			
			nodeServices.getNode();
			nodeServices.getMimModel();
			// Removed again in exit().
			nodeServices.getNode().addConnectionListener(ui);
		} 
		catch (Exception e) {
			exec.shutdown();
			NexLog.logger().log(Level.WARNING,"It was not possible to launch Node Services.\n" + NexLog.stackToString(e));
			ui.setMessage("Node connection problem.", "\nIt is not possible to open any view. Please exit, and try to start again.", e, true);
			ui.setStatusMessage("Node connection problem. No view can be opened.");
			return;
		}
		
		toolServices.setNodeServices(nodeServices);
		ui.setStatusMessage("Connection to the node established. Will continue initiation...");
		ui.connectionEstablished();
	
		//wait (block) for the GUI to become initialized
		try {
			// Waits at most 60 seconds. A timeout is not handled here, and the outcome is judged
			// by ui.isInitialized() below.
			guiInitialized.await(60, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			NexLog.logger().warning("InterruptedException while waiting for GUI to become initaized.");
			ui.setMessage("Initialization problem.", "\nIt is not possible to open any view. Please exit, and try to start again.", e, true);
		}
	
		if(ui.isInitialized()){
			NexLog.logger().fine("Got NodeServices, and NEX GUI is initialized. Continue with updateGuiAfterConnection and startAView");
			ui.updateGuiAfterConnection();
			startAView(parameters);
			//Check if we can get userLabel as Manager/Main tree label.
			updateTitle(configReader);
		}else{
			NexLog.logger().warning("The NEX GUI was never initialized");
			ui.setMessage("Initialization problem.", "\nIt is not possible to open any view. Please exit, and try to start again.", true);
		}

		//Get current time and calculate nex application startuptime (NEX.run() time).
		long currentTime = System.currentTimeMillis();
		// Covers only this method, unlike StartupCompletedListener, which measures from the
		// launcher start time.
		long startupTime = currentTime - startTimeForNexRunMethod;
		NexLog.logger().info(START_TIMER_TRACE_PREFIX + "Execution time of NEX.run() method is: " + startupTime + " milliseconds.");

	}

	/* (non-Javadoc)
	 * @see se.elnolia.security.launcher.ReusableLaunchable#reuse(java.lang.String, java.util.Properties, se.elnolia.security.launcher.LauncherInterface, se.elnolia.security.launcher.Launchable)
	 */
	public void reuse(String hostName, final Properties parameters, LauncherInterface launcher, Launchable parent)
	{

		// Only LDNs and VIEW are used; the host name and launcher are ignored.
		final String ldn = parameters.getProperty("LDNs");		
		final String viewname = parameters.getProperty("VIEW");

		// Runs on its own thread, so reuse returns at once and errors end up in a dialog, not with
		// the caller.
		Runnable runnable = new Runnable() {
			public void run() {
				try{
					NexLog.logger().log(Level.INFO, "Reusing NEX. LDN is:"+ ldn +"    VIEW is:"+ viewname);
					NEX.this.ui.toFront();
					NexLog.logger().log(Level.FINE, "Restore Frame");	
					NEX.this.ui.restoreFrame();

					// A view is started when either value is given; the other may be null.
					if(ldn != null || viewname != null){
						NEX.this.viewServices.startView(viewname,ldn);
					}
				}catch(Exception e){
					MessageDialogImpl messageDialogImpl = new MessageDialogImpl("The View was not possible to open.", e,false,null);
					messageDialogImpl.setVisible(true);
				}
			}
		};
		ExecutorService exec = Executors.newSingleThreadExecutor();		
		exec.execute(runnable);
		// Lets the thread end after its single task.
		exec.shutdown();
	}

	/**
	 * Initialize and View the UI
	 */
	private void initGui() {
		// Re-posts itself to the event dispatch thread, so the caller does not wait for the GUI.
		if (!SwingUtilities.isEventDispatchThread()) {
			Runnable runner = new Runnable() {
				public void run() {
					initGui();
				}
			};
			SwingUtilities.invokeLater(runner);
		} else {
			NexLog.logger().log(Level.INFO," initializes the User Interface");
			ui.initialize();
			NexLog.logger().log(Level.FINE," visualize the GUI");
			ui.showUI(true);
			ui.setStatusMessage("Establishing connection with the node...");
			toolServices.setUI(ui);
			// Counted down last, so run() sees the GUI fully set up and toolServices already
			// holding it.
			guiInitialized.countDown();
		}
	}

	/**
	 * createViewLib
	 * Create system files for storing advanced user views.
	 * @param parameters
	 */
	private void createViewLib(Properties parameters){
		
		String sep = System.getProperty("file.separator");
		// Per-user directory under the home directory where user view files and the schema copy
		// live.
		String viewLibDir = System.getProperty("user.home") + sep + "Ericsson" + sep + "UserDefinedViews";
		String schemeName = "ViewSchema";
		String schemaVersion = null;
		String schemeType = ".xsd";
		String schemaFileName = null;

		try{
			schemaVersion = fetchXMLversion();
		} catch (IOException e) {
			NexLog.logger().log(Level.INFO,"XML Schema could not be saved to client.\n"+ NexLog.stackToString(e));
			ui.setMessage("User's UserDefinedViews directory problem:", "An exception occured while loading XSD Schema to user view file directory.\nYou can still put your private view files in the view directory at "+ viewLibDir, e, false);
			return;
		}
			// A schema version 2.1 gives ViewSchema_2.1.xsd.
			schemaFileName = schemeName+ "_" +schemaVersion+ schemeType;
			// Holds the full file name, not only the version.
			parameters.setProperty("XSD_VERSION",schemaFileName);
		
		File schemeInCache = new File(viewLibDir + sep + schemaFileName);
		// Copies only when this versioned file is absent, so each schema version gets its own
		// file.
		if(!schemeInCache.exists()) {
			try {
				File lib = new File(viewLibDir);
				boolean dirExists = lib.exists();
				if(!dirExists) {
					NexLog.logger().log(Level.FINE," create view library");
					// mkdir creates only the last level. If the parent is missing it returns
					// false, and nothing is copied and no message is shown.
					dirExists = lib.mkdir();
				}
				if (dirExists) {
					NexLog.logger().log(Level.FINE," load the schema file");
					BufferedInputStream  inBuffer  = null;
					BufferedOutputStream outBuffer = null;
					int bytedata;
					InputStream in = null;
					OutputStream out = null;
					try {
						in = this.getClass().getClassLoader().getResourceAsStream(DEFAULT_SCHEME);
						inBuffer = new BufferedInputStream(in);
						out = new FileOutputStream(schemeInCache);
						outBuffer = new BufferedOutputStream(out);
						while((bytedata = inBuffer.read()) != -1){
							out.write(bytedata);
						}
					} finally {
						try {
							if(inBuffer != null)  inBuffer.close();
						} finally {
							if(outBuffer != null) outBuffer.close();
						}
					}
				}
			} catch (IOException e) {
				// A partly written copy is deleted at JVM exit, so the next start tries the copy
				// again.
				if(schemeInCache.exists()){
					schemeInCache.deleteOnExit();
				}
				ui.setMessage("User's UserDefinedViews directory problem:", "An exception occured while loading the XSD Schema to user view file directory.\nYou can still put your private view files in the view directory at " + viewLibDir, e, false);
			}
		}
	}

	/**
	 * fetchXMLversion()
	 * Get the version of the XML Schema and put in xsdVersion
	 * @return xsdVersion
	 * @throws IOException
	 */
	private String fetchXMLversion() throws IOException {
		// Returns null when no line matches, and throws IOException when the resource is missing.
		String xsdVersion = null;
		String nextLine = null;
		BufferedReader inputstream = null;
		InputStream xmlSchemaAsStream = null;

		xmlSchemaAsStream = this.getClass().getClassLoader().getResourceAsStream(DEFAULT_SCHEME);
		if(xmlSchemaAsStream == null){
			throw new IOException("\nIt was not possible to create stream from: "+ DEFAULT_SCHEME);
		}else{
			inputstream = new BufferedReader(new InputStreamReader(xmlSchemaAsStream));
			// For a line containing XMLSchema" version="1.0" this captures 1.0.
			String regex = "XMLSchema\" version=\"([A-Za-z0-9.]+)\"";
			// read() consumes the first character of each line before readLine, so the pattern
			// must not depend on it.
			while(inputstream.read() != -1){
				// Stops as soon as the reader reports no buffered input.
				if(inputstream.ready()){
					nextLine = inputstream.readLine();
					Pattern compiledPattern = Pattern.compile(regex);
					Matcher matcher = compiledPattern.matcher(nextLine);
					// When several lines match, the last one wins.
					if(matcher.find()){
						xsdVersion = matcher.group(1);
					}
				}else{
					break;
				}
			}
		}
		xmlSchemaAsStream.close();
		inputstream.close();
		return xsdVersion;
	}

	private void startAView(Properties parameters) {
		// With LDNs given, the default view is always used and VIEW and START_VIEW are ignored.
		// Without them, VIEW wins over START_VIEW, which wins over the default.
		String ldn = parameters.getProperty("LDNs","");

		// Create the default/fallback name of initial view
		String startViewName = "Containment (MOM based)";

		// The legacy property VIEW that allows for specifying the name of the initial view.
		String startFromAppView = parameters.getProperty("VIEW");

		// The property START_VIEW with same usage as VIEW 
		String startFromConfigViewName = parameters.getProperty("START_VIEW");

		// Do we have LDNs to start, then start them in the default/fallback view 
		if (ldn.equals("")){
			// Decide if start the view specified by app launcher
			if ( (null != startFromAppView) && (startFromAppView.length() > 0)) {
				// The view was set by app launcher
				startViewName = startFromAppView;
			} 
			// Decide if we have got a value from the configuration
			else if ( (null != startFromConfigViewName) && (startFromConfigViewName.length() > 0) ) {
				// The value was set via property START_VIEW
				startViewName = startFromConfigViewName; 
			}
		} 

		if (null != startViewName) {
			ui.setStatusMessage("Initiating the view " + startViewName + "...");
			viewServices.startView(startViewName,ldn);
		}
	}

	/**
	 * setDebugLevel
	 * @param params
	 */
	private void setDebugLevel(Properties params)
	{
		// A launch parameter wins over the system property of the same name.
		String debugString = params.getProperty("se.elnolia.cello.nex.debug");

		if ( null == debugString ) {
			// See if this is given as System Property
			debugString = System.getProperty("se.elnolia.cello.nex.debug");
		}

		// Only "true" in any case changes the level; every other value leaves logging as it is.
		// The level defaults to ALL.
		if (null != debugString && !debugString.equalsIgnoreCase("false")) {
			if (debugString.equalsIgnoreCase("true")) {
				String level = params.getProperty("se.elnolia.cello.nex.debug.level");

				if (null == level) {
					// See if this is given as System Property
					level = System.getProperty("se.elnolia.cello.nex.debug.level");
				}

				if (null == level) {
					level = "ALL";
				}

				NexLog.setDebugLevel(level);
			}
		}
	}

	//Update the Title of the Managet Tree Panel if userLabel or logicalName is available
	private void updateTitle(ConfigurationI configReader){
		//if user label or logicalName exist, use it as main panel tree label.
		String userLabelName = "userLabel";
		String logicalNameTag = "logicalName";
		String userLabel = null;
		String logicalName = null;
		// userLabel is preferred over logicalName. If both are empty, the title stays as
		// configured and nothing is updated.
		String updatedManagerTitle = configReader.getTitle();

		try{
			//Get the ManagedElement=1 MO
			Mo managedElementMo = toolServices.getNodeServices().getNode().getCmService().getMo("ManagedElement=1");

			//Try to get userLabel value
			userLabel = managedElementMo.getAttribute(userLabelName, null).valueToString();
			//Try to get logicalName value
			logicalName = managedElementMo.getAttribute(logicalNameTag, null).valueToString();
		}catch(StartFailureException e){
			userLabel = null;
			// Only StartFailureException is caught here; other exceptions from reading the
			// attributes reach the caller.
			NexLog.logger().log(Level.SEVERE, "Can not read userLabel or logicalName attribute when audating manager title.");
		}

		if(userLabel != null && userLabel.length() > 0){
			//Concatenate userLabel and titleString	
			updatedManagerTitle = userLabel + " - " + configReader.getTitle();
		}
		else{
			if(logicalName != null && logicalName.length() > 0){
				//logicalName and titleString	
				updatedManagerTitle = logicalName + " - " + configReader.getTitle();
			}
		}

		//Update title
		if(!updatedManagerTitle.equals(configReader.getTitle())){
			//setTree label
			Properties props = configReader.getProperties();
			// Stored in the configuration properties before the GUI is told to refresh, and also
			// renames this launchable.
			props.setProperty("MANAGER_TITLE", updatedManagerTitle);
			launchableName = updatedManagerTitle + " Main Window";
			ui.updateTitleForInitialTool();
		}
	}

	/**
	 * Logs the time from the launcher start to the first VIEW_EXPANDED notification, then
	 * unregisters itself.
	 */
	private class StartupCompletedListener implements EmNotificationListenerInterface {

		private long startTimeOfLauncher = 0;
		private final static String START_TIMER_THE_NEX_APPLICATION_STARTUP_TIME_CANNOT_BE_MEASURED = "StartTimer: The NEX application startup time cannot be measured";

		public StartupCompletedListener(long startTime) {

			if (startTime == 0) {
				NexLog.logger().info(START_TIMER_THE_NEX_APPLICATION_STARTUP_TIME_CANNOT_BE_MEASURED);
			} else {

				// Check if the started LM supports the EmNotification
				LauncherInterface launcher = toolServices.getLauncher(); 

				// Only launchers implementing the notification service can deliver the event.
				// Otherwise measurement is skipped.
				if ( launcher instanceof EmNotificationServiceInterface) {
					// Store the arrival time of launcher
					startTimeOfLauncher = startTime;

					//Add listener for EmNotification. This listener will exists 
					//until arrival of VIEW_EXPANDED_NOTIFICATION
					toolServices.addEmNotificationListener(this);

				} else {
					NexLog.logger().info(START_TIMER_THE_NEX_APPLICATION_STARTUP_TIME_CANNOT_BE_MEASURED);
				}
			}
		}

		public synchronized void notificationFromEM(EmEventInterface event) {
			NexLog.logger().fine(START_TIMER_TRACE_PREFIX + "A notification has arrived");

			String type = event.getType();

			// Other notification types are ignored and the listener stays registered.
			if (type.equals(VIEW_EXPANDED_NOTIFICATION)) {
				//Get current time and calculate nex application startuptime
				long currentTime = event.getTimestamp();
				// A start time of 1000 and an event timestamp of 4500 log 3500 milliseconds.
				long startupTime = currentTime - startTimeOfLauncher;
				NexLog.logger().info(START_TIMER_TRACE_PREFIX + "NEX application startup time is: " + startupTime + " milliseconds.");

				// Remove this listener
				toolServices.removeEmNotificationListener(this);
			}
		}		
	}
}
