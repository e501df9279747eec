package se.elnolia.cello.support.gui;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.Application;
import se.elnolia.cello.support.gui.guilib.infra.ApplicationManager;
import se.elnolia.cello.support.gui.guilib.infra.ErrorReporter;

/**
 * The Class LaunchExternalApplication starts an external application through the
 * application manager, unless it is already running, and then calls a method on it
 * with the given parameters.
 */
public class LaunchExternalApplication extends Thread {

	//Selected Host
	private String host = null;
	
	private ApplicationManager applicationManager;
	
	private MainWindowController mainwindow;
	
	private String method_id = null;
	
	private Object[] parameter = null;
	
	private String configpath =null;
	
	private EmasLaunchableInterface applicationToStart;
	
	private MainWindowController mainwindowcontroller;
	
	/**
	 * Instantiates a new launch external application.
	 *
	 * @param host for which an application is to be run
	 * @param applicationManager the application manager
	 * @param mainwindow for launching the application
	 * @param method_id the method to call on the application
	 * @param parameter the parameters for the method
	 * @param configpath path of the application's config.xml
	 * @param maincontroller holds the external application
	 */
	public LaunchExternalApplication(String host, ApplicationManager applicationManager,MainWindowController mainwindow,final String method_id, final Object[] parameter,String configpath, MainWindowController maincontroller) {
		this.applicationManager = applicationManager;
		this.host = host;
		this.mainwindow=mainwindow;
		this.method_id=method_id;
		this.parameter=parameter;
		this.configpath = configpath;
		this.mainwindowcontroller=maincontroller;
		// Taken from the controller at construction; run replaces it when that application is not
		// running.
		this.applicationToStart = maincontroller.getOeApplication();
		
	}
	
	/**
	 * Runs on its own thread, so starting the application and calling its method do not block the
	 * caller.
	 */
	public void run() {
		try {
			Log.logNotify("Trying to initiate with config.xml path = " + configpath + " ********");

			if(!applicationManager.isApplicationsRunning(applicationToStart)){
				// The started application must implement EmasLaunchableInterface, or the cast
				// fails and the RuntimeException branch reports it. It is stored back on the
				// controller so later launches reuse it.
				applicationToStart = (EmasLaunchableInterface) applicationManager.runApplication(configpath);
				mainwindowcontroller.setOeApplication(applicationToStart);
			}
			// A null application skips the method call and is only logged.
			if(applicationToStart != null){

				Log.logNotify("Application  succed to started *******");
				mainwindow.getApplication().setCursor(Application.WAIT_CURSOR);
				try {
					mainwindow.updateExternalApplicationsLogging(applicationToStart);
					applicationToStart.genMethod(method_id, parameter);
					Log.logNotify("Returned from method ");
				} finally {
					mainwindow.getApplication().setCursor(Application.DEFAULT_CURSOR);
				}
			}
			else
				Log.logNotify("Application  could not start external application *******");

		} catch (RuntimeException re) { // Something happened

			// Runtime exceptions are shown to the user; checked exceptions are only logged.
			ErrorReporter.getReporter().reportException(mainwindow,re,"The application can not be started");

		} catch (Exception x) {
			Log.logError("Error launching External appliaction!", x);
		}
	}
}
