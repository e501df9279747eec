/*
 * Configures a confirmation dialog for clearing the upgrade log file. It pairs the shared confirm
 * view with ClearUpgradeLogFileController and supplies fixed message keys for the confirm text and
 * the error dialog. Language, tooltip and help bundle names come from system properties, fall back
 * to the sm resource bundles, and are each traced.
 */
package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AbstractConfirmApplication;

public class ClearUpgradeLogFileApplication extends AbstractConfirmApplication {

	public String getApplicationViewClassName() {
		return "se.elnolia.cello.support.mgr.ConfirmApplicationView";
	}

	public String getApplicationControllerClassName() {
		return "se.elnolia.cello.emas.sm.applications.ClearUpgradeLogFileController";
	}

	/**
	 * No environment bundle is used for this dialog.
	 */
	public String getEnvironmentBundleName() {
		return null;
	}

	public String getLanguageBundleName() {
		String bundleName = System.getProperty("emas.sm.language.properties",
				"se.elnolia.cello.emas.sm.applications" + ".resources.language.SmviewLanguage");

		Log.trace("bundleName = " + bundleName);
		return bundleName;
	}

	public String getToolTipBundleName() {
		String bundleName = System.getProperty("emas.sm.tooltip.properties",
				"se.elnolia.cello.emas.sm.applications" + ".resources.language.SmviewToolTip");
		Log.trace("bundleName = " + bundleName);
		return bundleName;

	}

	public String getHelpBundleName() {

		String bundleName = System.getProperty("emas.sm.help.properties",
				"se.elnolia.cello.emas.sm.applications" + ".resources.help.SmHelp");
		Log.trace("bundleName = " + bundleName);
		return bundleName;
	}

	@Override
	public String getConfirmTitle() {
		return "UP_DELETE_LOGFILE_CONFIRM_TITLE";

	}

	@Override
	public String getConfirmMessage() {
		return "UP_DELETE_LOGFILE_MESSAGE";

	}

	/**
	 * Help is switched off: the tag is empty and helpButtonNeeded returns false.
	 */
	@Override
	public String getHelpTag() {
		return "";
	}

	/**
	 * The same message key is returned whatever exception is passed.
	 */
	@Override
	public String getErrorMessage(Exception e) {
		return "UP_DELETE_LOGFILE_ERROR_MSG";
	}

	@Override
	public String getErrorTitle(Exception e) {
		return "GSL_ERROR";
	}

	@Override
	public boolean helpButtonNeeded() {
		return false;
	}

}
