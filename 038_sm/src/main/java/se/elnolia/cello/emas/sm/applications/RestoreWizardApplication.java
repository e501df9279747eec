package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.mgr.AbstractStartWizardApplication;

/**
 * Chooses the first wizard slide from the ACTION parameter: action.restore,
 * action.getFromFtpServer or confirmRestore.
 */
public class RestoreWizardApplication extends AbstractStartWizardApplication {

	/**
	 * Class objects are resolved on first use and cached in static fields shared by all instances.
	 */
	static Class restoreSlide2VerificationWizardControllerClass = null;

	static Class restoreSlide1FtpServerDataWizardControllerClass = null;

	static Class restoreSlide5ConfirmWizardControllerClass = null;

	static Class restoreSlide2VerificationWizardViewClass = null;

	static Class restoreSlide1FtpServerDataWizardViewClass = null;

	static Class restoreSlide5ConfirmWizardViewClass = null;

	public Class getWizardControllerClass() {
		// Any other ACTION value returns null. If getParameter returns null, toString throws
		// NullPointerException.
		if (getParameter("ACTION").toString().equals("action.restore"))
			return restoreSlide2VerificationWizardControllerClass == null ? (restoreSlide2VerificationWizardControllerClass = classForName("se.elnolia.cello.emas.sm.applications.RestoreSlide2VerificationWizardController"))
					: restoreSlide2VerificationWizardControllerClass;
		else if (getParameter("ACTION").toString().equals("action.getFromFtpServer"))
			return restoreSlide1FtpServerDataWizardControllerClass == null ? (restoreSlide1FtpServerDataWizardControllerClass = classForName("se.elnolia.cello.emas.sm.applications.RestoreSlide1FtpServerDataWizardController"))
					: restoreSlide1FtpServerDataWizardControllerClass;
		else if (getParameter("ACTION").toString().equals("confirmRestore"))
			return restoreSlide5ConfirmWizardControllerClass == null ? (restoreSlide5ConfirmWizardControllerClass = classForName("se.elnolia.cello.emas.sm.applications.RestoreSlide5ConfirmWizardController"))
					: restoreSlide5ConfirmWizardControllerClass;
		else
			return null;
	}

	public Class getWizardViewClass() {
		// This must keep the same three ACTION strings as getWizardControllerClass so each
		// controller is paired with its view.
		if (getParameter("ACTION").toString().equals("action.restore"))
			return restoreSlide2VerificationWizardViewClass == null ? (restoreSlide2VerificationWizardViewClass = classForName("se.elnolia.cello.emas.sm.applications.RestoreSlide2VerificationWizardView"))
					: restoreSlide2VerificationWizardViewClass;
		else if (getParameter("ACTION").toString().equals("action.getFromFtpServer"))
			return restoreSlide1FtpServerDataWizardViewClass == null ? (restoreSlide1FtpServerDataWizardViewClass = classForName("se.elnolia.cello.emas.sm.applications.RestoreSlide1FtpServerDataWizardView"))
					: restoreSlide1FtpServerDataWizardViewClass;
		else if (getParameter("ACTION").toString().equals("confirmRestore"))
			return restoreSlide5ConfirmWizardViewClass == null ? (restoreSlide5ConfirmWizardViewClass = classForName("se.elnolia.cello.emas.sm.applications.RestoreSlide5ConfirmWizardView"))
					: restoreSlide5ConfirmWizardViewClass;
		else
			return null;
	}

	public String getApplicationViewClassName() {
		return "se.elnolia.cello.support.gui.InvisibleView";
	}

	public String getApplicationControllerClassName() {
		return "se.elnolia.cello.emas.sm.applications.StartWizardController";
	}

	public String getLanguageBundleName() {
		// System properties can override the language, tooltip and help bundles; the environment
		// bundle has no override.
		return System.getProperty("emas.sm.language.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
	}

	public String getEnvironmentBundleName() {
		return "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage";
	}

	public String getToolTipBundleName() {
		return System.getProperty("emas.sm.tooltip.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewToolTip");
	}

	public String getHelpBundleName() {
		return System.getProperty("emas.sm.help.properties", "se.elnolia.cello.emas.sm.applications.resources.help.SmHelp");
	}

	public boolean isSingleton() {
		return true;
	}

	public void stopApplication() {
		// After the normal stop, the application manager itself is stopped hard.
		super.stopApplication();
		getApplicationManager().stopApplicationManagerHard();
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the lookups
	 * need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
