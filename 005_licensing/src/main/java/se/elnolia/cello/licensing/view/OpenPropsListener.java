/*
 * Opens the MO Properties tool on the MO of the first selected row. It takes the superseding
 * launch properties, adds that row's LDN, picks the config file and launches through LaunchHandler
 * with the HOST property. A click with nothing selected is ignored.
 */
package se.elnolia.cello.licensing.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Properties;

import se.elnolia.cello.emt.utils.launchhandler.LaunchHandler;
import se.elnolia.cello.licensing.LicensingLogger;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * Listens for the MO Properties button: opens the MO Properties tool (MOPROPERTIES_CONFIG) on the
 * MO of the selected row.
 */
public class OpenPropsListener implements ActionListener {

	private static final String DEFAULT_MOPROPERTIES_CONFIG = "/cello/emas/mopropcfg.xml";

	private final LauncherInterface launcher;
	private final Launchable parent;
	private final Properties properties;
	private final ViewData view;

	public OpenPropsListener(final LauncherInterface launcher, final Launchable parent,
			final Properties properties, final ViewData view) {
		this.launcher = launcher;
		this.parent = parent;
		this.properties = properties;
		this.view = view;
	}

	public void actionPerformed(final ActionEvent e) {
		final List<String> ldns = view.getSelectedLdns();
		// Returns early, so nothing is logged or launched without a selection.
		if (ldns.isEmpty()) {
			return;
		}
		LicensingLogger.logger().info("Will open MO Properties for: " + ldns.get(0));
		final Properties props = new HyperToolParser(properties).getSupersedingProperties();
		props.setProperty("LDNs", ldns.get(0));
		String config = properties.getProperty("MOPROPERTIES_CONFIG", "");
		// A missing MOPROPERTIES_CONFIG key yields the empty default, so a missing key and an
		// empty value both fall back to the default path.
		if (config.length() == 0) {
			config = DEFAULT_MOPROPERTIES_CONFIG;
		}
		LaunchHandler.launchTool(launcher, config, properties.getProperty("HOST", "Host is not defined"), props, parent);
	}
}
