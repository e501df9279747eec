package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AbstractConfirmApplication;

/**
 * The confirm application for UpgradePackage confirm.
 */
public class UpgradePackageConfirmApplication extends AbstractConfirmApplication {

	/**
	 * The name of the view class.
	 * 
	 * @return "se.elnolia.cello.support.mgr.ConfirmApplicationView".
	 */
	public String getApplicationViewClassName() {
		// The view is the generic confirm view from the support package; only the controller and
		// the text tags make this a confirm of an upgrade package.
		return "se.elnolia.cello.support.mgr.ConfirmApplicationView";
	}

	/**
	 * The name of the controller class.
	 * 
	 * @return "se.elnolia.cello.emas.sm.applications.UpgradePackageConfirmController".
	 */
	public String getApplicationControllerClassName() {
		// Given as a fully qualified name, so renaming or moving the controller class must update
		// this string; the compiler does not check it.
		return "se.elnolia.cello.emas.sm.applications.UpgradePackageConfirmController";
	}

	/**
	 * Returns the application-specific environmental settings bundle, enabling individual setting of screen background color etc.
	 * 
	 * @return null.
	 */
	public String getEnvironmentBundleName() {
		// null means this application uses no environment bundle of its own.
		return null;
	}
	
	/**
	 * Returns the the localization bundle containing a name tags with a name to be shown on the GUI.
	 * 
	 * @return The language bundle name.
	 */
    public String getLanguageBundleName() {
        // The system property, when set, replaces the default bundle. It is read on every call, so
        // a change at runtime applies to the next lookup.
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
	
	/**
	 * The text tag for the title of the application window.
	 * 
	 * @return Returns "UP_CONFIRM_CONFIRM_TITLE". The text has to be defined in the language bundle.
	 */
	public String getConfirmTitle() {
		// This and the other returned tags are keys that must exist in the language bundle, not
		// display text.
		return "UP_CONFIRM_CONFIRM_TITLE";
	}

	/**
	 * The text tag for the text to be shown in the message part of the application window.
	 * 
	 * @return Returns "UP_CONFIRM_CONFIRM_SIMPLE_MSG". The text has to be defined in the language bundle.
	 */
	public String getConfirmMessage() {
		return "UP_CONFIRM_CONFIRM_SIMPLE_MSG";
	}
	
	/**
	 * The text tag for the text bundle describing the help text.
	 * 
	 * @return Returns "SOFTWAREMANAGER_CONFIRMUPGRADEPACKAGE_BUTTON_HELP". The text has to be defined in the SmHelp.properties file bundle.
	 */
	 public String getHelpTag() {
	 	return "SOFTWAREMANAGER_CONFIRMUPGRADEPACKAGE_BUTTON_HELP";
	 }
	
	/**
	 * The text to be shown in the error message window/dialog.
	 * @param e Exception which can examine to generate the error message.
	 * 
	 * @return the error message tag.
	 */
	public String getErrorMessage(Exception e) {
		// The exception is not examined, so every failure gives the same message tag.
		return "UP_CONFIRM_ERROR_MSG";
	}

	/**
	 * The title to be shown in the title bar of the error message window.
	 * @param e Exception which can examine to generate the error title.
	 * 
	 * @return the title tag for error.
	 */
	public String getErrorTitle(Exception e) {
		return "GSL_ERROR";
	}
}
