/*
 * Shows capacity licenses as a named embeddable tab by handing getComponent, init and destroy on
 * to a LicenseController built for LicenseType.CAPACITY. setNodeServices only stores a reference,
 * and init passes that reference into the new controller, so it has to be called first. Calling
 * getComponent or destroy before init dereferences a null controller.
 */
package se.elnolia.cello.licensing;

import java.util.Properties;

import javax.swing.JComponent;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.licensing.model.LicenseType;
import se.elnolia.cello.licensing.view.LicenseController;
import se.elnolia.cello.nex.DestroyableEmbeddable;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

public class Capacities implements DestroyableEmbeddable {

	private static final String CAPACITIES = "Capacities";
	LicenseController capacity = null;
	private NodeServices nodeServices;

	public JComponent getComponent() {
		return capacity.getComponent();
	}

	public String getName() {
		return CAPACITIES;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.nex.Embeddable#init(java.util.Properties, se.elnolia.security.launcher.Launchable, se.elnolia.security.launcher.LauncherInterface)
	 */
	public void init(Properties properties, Launchable parent,
			LauncherInterface launcher) {
		LicensingLogger.logger().info("Initializing Capacities");
		LicensingLogger.logger().fine("Properties = "+properties.toString());
		capacity = new LicenseController(properties, parent, launcher, nodeServices, LicenseType.CAPACITY);
		capacity.init();
		LicensingLogger.logger().info("Capacities initialized");
	}

	/**
	 * The LDNs passed in are ignored.
	 */
	public void setLDNs(String[] ldns) {
		return;
	}

	public void destroy() {
		LicensingLogger.logger().fine("Destoying Capacities");
		// The controller is destroyed before the reference is dropped. A second destroy call would
		// throw NullPointerException because capacity is null by then.
		capacity.destroy();
		nodeServices = null;
		capacity = null;
	}

	void setNodeServices(NodeServices nodeServices) {
		this.nodeServices = nodeServices;
	}

}
