/*
 * Launches a hyper tool from the popup menu item that fired the event. The item's text is matched
 * against the tool names, and the first matching tool is started. It gets the superseding
 * properties plus the first selected LDN, and the host from the HOST property. When no tool
 * matches, nothing happens.
 */
package se.elnolia.cello.licensing.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import javax.swing.JMenuItem;

import se.elnolia.cello.emt.utils.launchhandler.LaunchHandler;
import se.elnolia.cello.licensing.LicensingLogger;
import se.elnolia.cello.nex.toolservices.Tool;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * Listens for the hyper tool items of the table's popup menu: starts the tool whose name is the
 * item's text on the MO of the selected row, with the superseding launch properties.
 */
public class HyperToolListener implements ActionListener {

	private final LauncherInterface launcher;
	private final Launchable parent;
	private final Properties properties;
	private final ViewData view;
	private final Collection<Tool> tools;

	public HyperToolListener(final LauncherInterface launcher, final Launchable parent,
			final Properties properties, final ViewData view, final Collection<Tool> tools) {
		this.launcher = launcher;
		this.parent = parent;
		this.properties = properties;
		this.view = view;
		this.tools = tools;
	}

	public void actionPerformed(final ActionEvent e) {
		final String name = ((JMenuItem) e.getSource()).getText();
		for (final Tool tool : tools) {
			if (tool.getName().equals(name)) {
				final Properties props = new HyperToolParser(properties).getSupersedingProperties();
				final List<String> ldns = view.getSelectedLdns();
				// Only the first selected LDN is passed on. With no selection the tool still
				// starts, just without an LDNs property.
				if (!ldns.isEmpty()) {
					props.setProperty("LDNs", ldns.get(0));
				}
				LicensingLogger.logger().info("Starting hyper tool " + name + " on " + ldns);
				LaunchHandler.launchTool(launcher, tool.getConfigFile(),
						properties.getProperty("HOST", "Host is not defined"), props, parent);
				// Stops at the first tool with that name, so duplicate names launch only one tool.
				return;
			}
		}
	}
}
