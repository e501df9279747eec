package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/**
 * Wires up the add-license dialog. The view and controller are named by string, and the bundle
 * names can be overridden by system properties.
 */
public class AddLicenseApplication extends AbstractApplication {
	/**
	 * overrides getApplicationViewClassName to get the class name of View
	 */
	public String getApplicationViewClassName() {

		// This is a plain string, so the compiler will not catch a rename of AddLicenseView. Keep
		// it in step with the class.
		return "se.elnolia.cello.emas.sm.applications.AddLicenseView";
	}

	/**
	 * overrides getApplicationControllerClassName to get the class name of
	 * Controller
	 */
	public String getApplicationControllerClassName() {
		return "se.elnolia.cello.emas.sm.applications.AddLicenseController";
	}

	/**
	 * overrides getEnvironmentBundleName to get the property bundle
	 */
	public String getEnvironmentBundleName() {
		// This application uses no environment bundle.
		return null;
	}

	/**
	 * overrides getLanguageBundleName to get the text for labels
	 * , buttons, messages.
	 * Used to get on Screen texts
	 */
	public String getLanguageBundleName() {
		// When the system property emas.sm.language.properties is set, it replaces the default
		// bundle name.
		String bundleName = System.getProperty("emas.sm.language.properties",
				"se.elnolia.cello.emas.sm.applications" + ".resources.language.SmviewLanguage");

		Log.trace("bundleName = " + bundleName);

		return bundleName;

	}

	/**
	 * overrides getToolTipBundleName to get the tooltips for the labels, buttons
	 * used for on screen
	 * help to user
	 */
	public String getToolTipBundleName() {
		String bundleName = System.getProperty("emas.sm.tooltip.properties",
				"se.elnolia.cello.emas.sm.applications" + ".resources.language.SmviewToolTip");
		Log.trace("bundleName = " + bundleName);
		return bundleName;
	}

	/**
	 * overrides getHelpBundleName to get the help text for
	 * labels, buttons used on screen
	 */
	public String getHelpBundleName() {
		String bundleName = System.getProperty("emas.sm.help.properties",
				"se.elnolia.cello.emas.sm.applications" + ".resources.help.SmHelp");
		Log.trace("bundleName = " + bundleName);
		return bundleName;
	}

}
