package se.elnolia.cello.upgradepackage.upgrade;

import se.elnolia.cello.configurationversion.service.ConfigurationServiceFacade;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class uses a new Thread in order to wait for the Configuration Service
 * that is initiated in the upgrade execution procedure. When a Configuration
 * Service is started (registered), the execution proceeds with the ongoing
 * service.
 */
public class ConfigurationServiceHandler implements Runnable {

	// Instance holding the callback which will handle the execution,
	// when the configuration service is started
	private ConfigurationServiceClientInterface myConfigurationServiceClientInterface = null;

	
	// Constants defining on-going service
	public static final int INSTALL = 1;
	/**
	 * These values select both the name used in the log text and the callback that run() invokes
	 * after the wait.
	 */
	public static final int UPGRADE = 2;
	public static final int RESTORESU = 3;
	public static final int DELETE_RESTORESU = 4;
	public static final int VERIFY = 5;

	
	/**
	 * The constructor stores the value unchecked; -1 or any other unknown value reaches the final
	 * else branch in run().
	 */
	private int myService = -1; // Holds the value of the ongoing service
	
	/**
	 * Constructor.
	 * 
	 * @param aConfigurationServiceClientInterface
	 *            the callback that should handle the execution, when the
	 *            configuration service is started
	 * @param aService
	 * 			  value of the ongoing service
	 */
	public ConfigurationServiceHandler(
			ConfigurationServiceClientInterface aConfigurationServiceClientInterface,
			int aService) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"ConfigurationServiceHandler(ConfigurationServiceClientInterface aConfigurationServiceClientInterface)",
					"aConfigurationServiceClientInterface: " +
					aConfigurationServiceClientInterface);
		}
		myConfigurationServiceClientInterface = aConfigurationServiceClientInterface;
		myService = aService;
	}


	/**
	 * Waits for the configuration service is started (registered).
	 */
	public void run() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "run ( )");
		}
		
		// Used only for log text. UPGRADE and any unknown value both log as "Upgrade"; dispatch
		// below handles unknown values separately.
		String serviceName = "Upgrade";
		
		if (myService == INSTALL) {
			serviceName = "Install";
		} else if (myService == RESTORESU) {
			serviceName = "RestoreSU";
		} else if (myService == DELETE_RESTORESU) {
			serviceName = "Delete UP with RestoreSU";
		} else if (myService == VERIFY) {
			serviceName = "Verify UP";
		}

		Trace.log1(
			getClass(),
			"run()",
			"The execution of the ongoing "
				+ serviceName
				+ " proceeds when the Configuration Service has been started (registered).");

		// waitForCS blocks this thread until the service is registered. Failures from the wait or
		// from the callback are only traced, never rethrown, and the thread then ends.
		try {
			// Waiting for that the configuration service has started...

			ConfigurationServiceFacade.getConfigurationServiceInterface().waitForCS();

			// Now the configuration service has started so continue with the on-going activation step

			// Execution handler for Upg
			if (myService == UPGRADE) {
				myConfigurationServiceClientInterface.proceedWithUpgrade();
			}

			// Execution handler for Install
			else if (myService == INSTALL) {
				myConfigurationServiceClientInterface.proceedWithInstall();
			}

			// Execution handler for RestoreSU
			else if (myService == RESTORESU) {
				myConfigurationServiceClientInterface.proceedWithRestoreSU();
			}

			// Execution handler for Delete Up with RestoreSU
			else if (myService == DELETE_RESTORESU) {
				myConfigurationServiceClientInterface.
					proceedWithDeleteRestoreSU();
			}
			
			// Execution handler for Verify
			else if (myService == VERIFY) {
				myConfigurationServiceClientInterface.proceedWithVerify();
			}
			else {
				Trace.error(
					getClass(),
					"run()",
					"Unexpected service: " + myService);

			}
			
		} 
		catch (Throwable t) {
			// If an exception was thrown while waiting for the configuration
			// service or by the subsequent execution handler
			Trace
				.error(
					getClass(),
					"start ( )",
					"Throwable caught when trying to lock up the Configuration Service from the name server."
						+ "\n\tThe upgrade execution will be rollbacked to the created rollback CV.",
					t);
		}
		
		// Flush the trace data in order to upload possible data from this new Thread
		Trace.flushToTraceFile();
		
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(
					getClass(),
					22,
					"run ( )",
					"New THREAD handling the configuration service is going to be STOPPED.");
		}
		// Flushed a second time so that the last debug line also reaches the trace file before the
		// thread ends.
		Trace.flushToTraceFile();
	}
}
