package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/**
 * The application for UpgradePackage install.
 */
public class UpgradePackageInstallApplication extends AbstractApplication {

	/**
	 * The name of the view class.
	 * 
	 * @return "se.elnolia.cello.emas.sm.applications.UpgradePackageInstallView".
	 */
	public String getApplicationViewClassName() {
		// Unlike the confirm applications, install has its own view class.
		return "se.elnolia.cello.emas.sm.applications.UpgradePackageInstallView";
	}

	/**
	 * The name of the controller class.
	 * 
	 * @return "se.elnolia.cello.emas.sm.applications.UpgradePackageInstallController".
	 */
	public String getApplicationControllerClassName() {
		// Fully qualified name, so it must track any rename or move of the controller class.
		return "se.elnolia.cello.emas.sm.applications.UpgradePackageInstallController";
	}

	/**
	 * Returns the application-specific environmental settings bundle, enabling
	 * individual setting of screen background color etc.
	 * 
	 * @return null.
	 */
	public String getEnvironmentBundleName() {
		// null means no application-specific environment bundle.
		return null;
	}
	
	/**
	 * Returns the the localization bundle containing a name tags with a name to be shown on the GUI.
	 * 
	 * @return The language bundle name.
	 */
    public String getLanguageBundleName() {
        // The system property, when set, replaces the default; it is read on every call.
        String bundleName = System.getProperty("emas.sm.language.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
		Log.trace("bundleName = " + bundleName);
		return bundleName;
    }

	/**
	 * Returns the the localization bundle containing name tags related to the tooltips.
	 * 
	 * @return The tooltip bundle name.
	 */
    public String getToolTipBundleName() {
        String bundleName = System.getProperty("emas.sm.tooltip.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewToolTip");
		Log.trace("bundleName = " + bundleName);
		return bundleName;
    }
	
	/**
	 * Returns the the localization bundle containing name tags related to the help texts.
	 * 
	 * @return The name of the help bundle.
	 */
    public String getHelpBundleName() {
        String bundleName = System.getProperty("emas.sm.help.properties", "se.elnolia.cello.emas.sm.applications.resources.help.SmHelp");
		Log.trace("bundleName = " + bundleName);
		return bundleName;
    }
}
