/*
 * Configures the confirmation dialog for deleting a configuration version, pairing the shared
 * confirm view with ConfigurationVersionDeleteController. Bundle names for language, tooltips and
 * help are read from system properties with sm resource defaults and are traced. Unlike the log
 * file dialog, it also uses the language bundle as the environment bundle.
 */
package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AbstractConfirmApplication;

public class ConfigurationVersionDeleteApplication extends AbstractConfirmApplication {

	@Override
	public String getApplicationViewClassName() {
		return "se.elnolia.cello.support.mgr.ConfirmApplicationView";
	}

	@Override
	public String getApplicationControllerClassName() {
		return "se.elnolia.cello.emas.sm.applications.ConfigurationVersionDeleteController";
	}

	@Override
	public String getEnvironmentBundleName() {
		return "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage";
	}

	@Override
	public String getLanguageBundleName() {
		String bundleName = System.getProperty("emas.sm.language.properties",
				"se.elnolia.cello.emas.sm.applications" +
		".resources.language.SmviewLanguage");

		Log.trace("bundleName = " + bundleName);
		return bundleName;
	}

	@Override
	public String getToolTipBundleName() {
		String bundleName = System.getProperty("emas.sm.tooltip.properties",
				"se.elnolia.cello.emas.sm.applications" +
		".resources.language.SmviewToolTip");
		Log.trace("bundleName = " + bundleName);
		return bundleName;
	}

	@Override
	public String getHelpBundleName() {
		String bundleName = System.getProperty("emas.sm.help.properties",
				"se.elnolia.cello.emas.sm.applications" +
		".resources.help.SmHelp");
		Log.trace("bundleName = " + bundleName);
		return bundleName;
	}

	/**
	 * Default confirm text; the controller replaces it in init with a message chosen from the
	 * version's rollback list and startable state.
	 */
	@Override
	public String getConfirmMessage() {
		return "CONFIRM_DELETE_STANDARD_MSG";
	}

	@Override
	public String getConfirmTitle() {
		return "CONFIRM_DELETE_TITLE";
	}

	/**
	 * The same error key is returned for every exception.
	 */
	@Override
	public String getErrorMessage(Exception e) {
		return "ERROR_DELETE_CV";
	}

	@Override
	public String getErrorTitle(Exception e) {
		return "ERROR_MESSAGE_BOX_TITLE";
	}

	@Override
	public String getHelpTag() {
		return "";
	}

	/**
	 * No help button is shown, and the help tag is empty.
	 */
	@Override
	public boolean helpButtonNeeded() {
		return false;
	}

}
