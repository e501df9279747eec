/*
 * Shows the node's license key file when its action fires: it reads the licenseFileUrl attribute
 * of the Licensing MO through the node's CM service and hands that URL to a help-service resource
 * started through the launcher. Work is moved off the event dispatch thread by re-running the same
 * method on a new thread. Node services and launcher are checked first, each with its own error
 * dialog. An empty URL or a failed launch is also reported to the user in a dialog.
 */
package se.elnolia.cello.licensing.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.SwingUtilities;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.cello.licensing.LicensingLogger;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

public class DisplayKeyFileListener implements ActionListener {

	/**
	 * LDN of the Licensing MO; used both to fetch the MO and as the "LDNs" property passed to the
	 * help service.
	 */
	private static final String LICENSING_LDN = "ManagedElement=1,SystemFunctions=1,Licensing=1";
	private LauncherInterface launcher;
	/**
	 * Tool launch properties, read for TOOL_ICON, HOST and HELPSERVICE_CONFIG.
	 */
	private Properties properties;
	private Launchable parent;
	private NodeServices nodeServices;

	public DisplayKeyFileListener(final LauncherInterface launcher, final Launchable parent,
			final Properties properties, final NodeServices ns) {
		this.launcher = launcher;
		this.properties = properties;
		this.parent = parent;
		nodeServices = ns;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		LicensingLogger.logger().fine("DisplayKeyFileListener: actionPerformed");
		displayKeyFile();
	}

	/**
	 * Re-entry pattern: on the event dispatch thread a new thread calls this same method, where
	 * isEventDispatchThread is false, so node access runs there; the return stops the EDT call
	 * from doing the work a second time.
	 */
	private void displayKeyFile() {
		// node access must not block the event dispatch thread
		if (SwingUtilities.isEventDispatchThread()) {
			final Runnable runner = new Runnable() {
				@Override
				public void run() {
					displayKeyFile();
				}
			};
			new Thread(runner).start();
			return;
		}
		// When a service is missing, the user has already seen a dialog and nothing more happens.
		if (requiredServicesAvailable()) {
			final CmService cm = nodeServices.getNode().getCmService();
			final Mo licensingMo = cm.getMo(LICENSING_LDN);

			final NameValue licensFileAttribute = licensingMo.getAttribute("licenseFileUrl", null);
			final String url = licensFileAttribute.getStringValue();
			LicensingLogger.logger().info(
					"The attribute value of licenseFileUrl is: " + url);

			// Trimming makes a whitespace-only value such as "  " count as missing, the same as
			// null or "".
			if (null == url || 0 == url.trim().length()) {
				final MessageDialogImpl msgDia = new MessageDialogImpl("Licence key file unknown.",
						"The License MO attribute licenseFileUrl"
								+ ", which contains the URL to the key file, had no value. "
								+ "The key file cannot be displayed.", false, null);
				msgDia.setVisible(true);
			} else {
				launchHelpService(url);
			}
		}
	}

	/**
	 * Builds a fresh property set rather than passing the tool's own properties, so the help
	 * service gets only LDNs, URL and, when present, TOOL_ICON.
	 */
	private void launchHelpService(final String url) {
		final Properties props = new Properties();
		props.setProperty("LDNs", LICENSING_LDN);
		final String icon = properties.getProperty("TOOL_ICON");
		if (null != icon) {
			props.setProperty("TOOL_ICON", icon);
		}
		props.setProperty("URL", url);

		// A missing HOST still yields a non-null host string for runResource.
		final String myHost = properties.getProperty("HOST", "Host is not defined");
		final String myHelpCfg = getHelpCfg();
		// Any exception from the launch is logged with its stack trace and shown to the user; it
		// does not propagate to the caller.
		try {
			launcher.runResource(myHelpCfg, myHost, props, parent);
		} catch (final Exception e) {
			LicensingLogger.logger().warning("Failed to start Help Service: \n" + LicensingLogger.stackToString(e));
			final MessageDialogImpl msgDia = new MessageDialogImpl("Failed to display license key file.", e, false, null);
			msgDia.setVisible(true);
		}
	}

	/**
	 * Both checks always run, so with neither service present the user sees two dialogs and gets
	 * false.
	 */
	private boolean requiredServicesAvailable() {
		boolean servicesOk = true;

		if (null == nodeServices) {
			final MessageDialogImpl msgDia = new MessageDialogImpl("Node connection failure", "No connection to the node",
					false, null);
			msgDia.setVisible(true);
			servicesOk = false;
		}
		if (null == launcher) {
			LicensingLogger.logger().warning("Not able to start Help Service.");
			final MessageDialogImpl msgDia = new MessageDialogImpl("Failed to display license key file",
					"No valid EM Launcher available.", false, null);
			msgDia.setVisible(true);
			servicesOk = false;
		}
		return servicesOk;
	}

	/**
	 * The empty-string default means an absent and an empty HELPSERVICE_CONFIG both fall back to
	 * the fixed configuration path below.
	 */
	private String getHelpCfg() {
		String myHelpCfg = properties.getProperty("HELPSERVICE_CONFIG", "");
		if (myHelpCfg.equals("")) {
			LicensingLogger.logger().warning("Did not get property HELPSERVICE_CONFIG. Will try with /cello/emas/helpservcfg.xml");

			myHelpCfg = "/cello/emas/helpservcfg.xml";
		}
		return myHelpCfg;
	}

}
