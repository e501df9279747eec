/*
 * Starts the restore wizard and picks its first slide from the ACTION parameter: action.restore
 * opens the verification slide, action.getFromFtpServer opens the FTP server data slide, and
 * confirmRestore opens the confirmation slide. Both class lookups use the same three values and
 * return null for any other value. The language, tooltip and help bundle names can each be
 * overridden by a system property, while the environment bundle name is fixed.
 */
package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.mgr.AbstractStartWizardApplication;

public class RestoreWizardApplication extends AbstractStartWizardApplication {

	public Class getWizardControllerClass() {
		// The controller here and the view in getWizardViewClass must be chosen from the same
		// ACTION value, so a new action has to be added to both methods.
		if (getParameter("ACTION").toString().equals("action.restore"))
			return RestoreSlide2VerificationWizardController.class;
		else if (getParameter("ACTION").toString().equals("action.getFromFtpServer"))
			return RestoreSlide1FtpServerDataWizardController.class;
		else if (getParameter("ACTION").toString().equals("confirmRestore"))
			return RestoreSlide5ConfirmWizardController.class;
		else
			return null;
	}

	public Class getWizardViewClass() {
		if (getParameter("ACTION").toString().equals("action.restore"))
			return RestoreSlide2VerificationWizardView.class;
		else if (getParameter("ACTION").toString().equals("action.getFromFtpServer"))
			return RestoreSlide1FtpServerDataWizardView.class;
		else if (getParameter("ACTION").toString().equals("confirmRestore"))
			return RestoreSlide5ConfirmWizardView.class;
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

	/**
	 * Returning true marks the wizard as a single-instance application.
	 */
	public boolean isSingleton() {
		return true;
	}

	public void stopApplication() {
		super.stopApplication();
		// After the normal stop, the application manager is also stopped with its hard stop
		// method.
		getApplicationManager().stopApplicationManagerHard();
	}

}
