/*
 * Wraps a LicenseController of LicenseType.FEATURE as the embeddable tab named "Features", handing
 * getComponent, init and destroy on to it. The node services stored by setNodeServices reach the
 * controller only when init constructs it, so they must be set beforehand. After destroy, both
 * fields are null.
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

public class Features implements DestroyableEmbeddable {
	LicenseController features = null;
	private NodeServices nodeServices;

	public JComponent getComponent() {
		return features.getComponent();
	}

	public String getName() {
		return "Features";
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.nex.Embeddable#init(java.util.Properties, se.elnolia.security.launcher.Launchable, se.elnolia.security.launcher.LauncherInterface)
	 */
	public void init(Properties properties, Launchable parent,
			LauncherInterface launcher) {
		LicensingLogger.logger().info("Initializing Features");
		LicensingLogger.logger().fine("Properties = "+properties.toString());
		// Takes whatever nodeServices holds at this moment. A later setNodeServices call does not
		// reach the controller already built here.
		features = new LicenseController(properties, parent, launcher, nodeServices, LicenseType.FEATURE);
		features.init();
		LicensingLogger.logger().info("Features initialized");
	}

	public void destroy() {
		LicensingLogger.logger().fine("Destoying Features");
		features.destroy();
		nodeServices = null;
		features = null;

	}

	/**
	 * Ignores the LDNs it is given.
	 */
	public void setLDNs(String[] ldns) {
		return;
	}

	void setNodeServices(NodeServices nodeServices) {
		this.nodeServices = nodeServices;
	}
}
