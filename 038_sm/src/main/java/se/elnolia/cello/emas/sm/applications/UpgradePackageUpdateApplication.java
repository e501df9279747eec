package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AbstractConfirmApplication;

/**
 * The confirm application for UpgradePackage update.
 */
public class UpgradePackageUpdateApplication extends AbstractConfirmApplication {

	/**
	 * The name of the view class.
	 * 
	 * @return "se.elnolia.cello.support.mgr.ConfirmApplicationView".
	 */
	public String getApplicationViewClassName() {
		// Generic confirm view; the update behaviour lives in the controller named below.
		return "se.elnolia.cello.support.mgr.ConfirmApplicationView";
	}

	/**
	 * The name of the controller class.
	 * 
	 * @return "se.elnolia.cello.emas.sm.applications.UpgradePackageUpdateController".
	 */
	public String getApplicationControllerClassName() {
		// Fully qualified name, so it must track any rename or move of the controller class.
		return "se.elnolia.cello.emas.sm.applications.UpgradePackageUpdateController";
	}

	/**
	 * Returns the application-specific environmental settings bundle, enabling individual setting of screen background color etc.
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
        // The system property, when set, replaces the default bundle name and is read again on
        // every call.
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
	 * @return Returns "UP_UPDATE_CONFIRM_TITLE". The text has to be defined in the language bundle.
	 */
	public String getConfirmTitle() {
		// These tags are keys that must exist in the language bundle, not display text.
		return "UP_UPDATE_CONFIRM_TITLE";
	}

	/**
	 * The text tag for the text to be shown in the message part of the application window.
	 * 
	 * @return Returns "UP_UPDATE_CONFIRM_SIMPLE_MSG". The text has to be defined in the language bundle.
	 */
	public String getConfirmMessage() {
		return "UP_UPDATE_CONFIRM_SIMPLE_MSG";
	}
	
	/**
	 * The text to be shown in the error message window/dialog.
	 * @param e Exception which can examine to generate the error message.
	 * 
	 * @return the error message tag.
	 */
	public String getErrorMessage(Exception e) {
		// The exception is not examined; every update failure gives this one tag.
		return "UP_UPDATE_ERROR_MSG";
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
