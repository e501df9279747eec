package se.elnolia.cello.em.fm.common;

import java.util.Properties;
import java.util.logging.Logger;

import se.elnolia.cello.em.fm.common.controller.ifc.ToolController;
import se.elnolia.cello.em.fm.common.factory.impl.ToolFactory;
import se.elnolia.cello.em.fm.common.utils.impl.FmEvent;
import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationServiceInterface;

/**
 * Tool that implements the generically needed Launchable interface.
 * 
 */
public abstract class AbstractTool implements Launchable {
	private static final Logger LOGGER = FmLogger.logger();

	private static final String CUSTOM_APPL_NAME_KEY = "CUSTOM_APPL_NAME";

	private static final String LOG_NAME_KEY = "LOG_NAME";

	private static final String MANAGER_TITLE_KEY = "MANAGER_TITLE";

	private static final String DEFAULT_PROPERTY_VALUE = "unknown";

	private LauncherInterface launcher;

	private String applicationName;

	private String managerTitle;

	protected ToolController controller;

	/**
	 * Start the tool and initialize it with the supplied parameters.
	 */
	public void run(String hostName, Properties properties, LauncherInterface launcher, Launchable parent) {
		this.launcher = launcher;
		// A missing key falls back to "unknown", so a missing LOG_NAME still reaches
		// FmType.getFmType as "unknown".
		applicationName = properties.getProperty(CUSTOM_APPL_NAME_KEY, DEFAULT_PROPERTY_VALUE);
		managerTitle = properties.getProperty(MANAGER_TITLE_KEY, DEFAULT_PROPERTY_VALUE);

		String logname = properties.getProperty(LOG_NAME_KEY, DEFAULT_PROPERTY_VALUE);
		FmType type = null;
		try {
			type = FmType.getFmType(logname);
		} catch (IllegalArgumentException e) {
			StringBuilder message = new StringBuilder();
			message.append("The tool ");
			message.append(applicationName);
			message.append(" could not be started. \n");
			message.append(e.getMessage());
			message.append(" \nThe parameter LOG_NAME in the tool configuration file may be faulty.");

			// The cause is kept, and the message adds the tool name and points at LOG_NAME. The
			// controller is left unset when this is thrown.
			throw new IllegalArgumentException(message.toString(), e);
		}

		// The controller is built only after the type has resolved. Until run completes,
		// controller is null.
		controller = ToolFactory.INSTANCE.createToolController(type, properties, launcher, this);
		controller.init();

	}

	/**
	 * Called to inform tool of a change in the connections within the launcher.
	 * Always returns true.
	 */
	public boolean reconnect(String hostName, Properties properties) {
		return true;
	}

	/**
	 * Informs the launcher that the tool has exited.
	 */
	public void exit() {
		// Depends on the launcher stored by run, so this must not be called before run.
		launcher.onExit(this);
		LOGGER.info(applicationName + " closed successfully.");
	}

	/**
	 * The name of the tool. The name is base on the title of the manager and
	 * the title of the tool specified through the configuration file.
	 * 
	 * @return The name of the tool.
	 */
	@Override
	public String toString() {
		// Before run both parts are null, giving "null - null".
		return managerTitle + " - " + applicationName;
	}

	public void sendEmNotification(String type, Object userData, Object source) {
		EmNotificationServiceInterface emNotificationService = null;
		// Only a launcher that also implements EmNotificationServiceInterface can deliver the
		// event. Otherwise no FmEvent is built and the notification is only logged.
		if (launcher instanceof EmNotificationServiceInterface) {

			FmEvent fmEvent = new FmEvent(type, userData, source);
			emNotificationService = (EmNotificationServiceInterface) launcher;
			emNotificationService.sendNotification(fmEvent);
			LOGGER.info("Notification sent: " + type);
		} else {
			LOGGER.info("Notification service not available. ");
		}
	}

}
