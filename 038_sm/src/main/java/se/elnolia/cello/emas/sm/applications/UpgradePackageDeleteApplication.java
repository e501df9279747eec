package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AbstractConfirmApplication;

/**
 * The confirm application for an UpgradePackage delete.
 */
public class UpgradePackageDeleteApplication extends AbstractConfirmApplication {

	/**
	 * The name of the view class.
	 * 
	 * @return "se.elnolia.cello.support.mgr.ConfirmApplicationView".
	 */
	public String getApplicationViewClassName() {
		// Same generic confirm view as the other confirm applications; the delete behaviour lives
		// in the controller named below.
		return "se.elnolia.cello.support.mgr.ConfirmApplicationView";
	}

	/**
	 * The name of the controller class.
	 * 
	 * @return "se.elnolia.cello.emas.sm.applications.UpgradePackageDeleteController".
	 */
	public String getApplicationControllerClassName() {
		// Fully qualified name, so it must track any rename or move of the controller class.
		return "se.elnolia.cello.emas.sm.applications.UpgradePackageDeleteController";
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
	 * @return Returns "UP_DELETE_CONFIRM_TITLE". The text has to be defined in the Language properties file bundle.
	 */
	public String getConfirmTitle() {
		return "UP_DELETE_CONFIRM_TITLE";
	}

	/**
	 * The text tag for the text to be shown in the message part of the application window.
	 * 
	 * @return Returns "UP_DELETE_MESSAGE". The text has to be defined in the Language properties file bundle.
	 */
	public String getConfirmMessage() {
		// The message has one argument, the LDN, which the controller fills in.
		return "UP_DELETE_MESSAGE";
	}

	/**
	 * The text tag for the text bundle describing the help text.
	 * 
	 * @return Returns "", no help tag is used.
	 */
	 public String getHelpTag() {
	 	// The empty tag goes together with helpButtonNeeded returning false.
	 	return "";
	 }

	/**
	 * The text to be shown in the error message window/dialog.
	 * @param e Exception which can examine to generate the error message.
	 * 
	 * @return the error message tag.
	 */
	public String getErrorMessage(Exception e) {
		// The exception is ignored; every delete failure maps to this one tag.
		return "UP_DELETE_ERROR_MSG";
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

	/**
	 * Always returns false.
	 */
	public boolean helpButtonNeeded() {
	 	return false;
	 }
}
