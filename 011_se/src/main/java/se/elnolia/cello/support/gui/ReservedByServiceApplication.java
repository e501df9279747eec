/*
 * Registers the reserved-by result window with the application framework by naming its controller
 * and view classes and its resource bundles. The language, tooltip and help bundles can be
 * overridden through EmasSystemProperties keys, falling back to the main window bundles, while the
 * environment bundle name is fixed.
 */
package se.elnolia.cello.support.gui;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;

public class ReservedByServiceApplication extends AbstractApplication {

	public ReservedByServiceApplication() {
	}

	/**
	 * These names must match the ReservedByServiceController and ReservedByServiceView classes in
	 * this package.
	 */
	public String getApplicationControllerClassName() {
		return "se.elnolia.cello.support.gui.ReservedByServiceController";
	}

	public String getApplicationViewClassName() {
		return "se.elnolia.cello.support.gui.ReservedByServiceView";
	}

	public String getEnvironmentBundleName() {
		return "se.elnolia.cello.support.gui.resources.language.MainWindowLanguage";
	}
	public String getLanguageBundleName() {
		return EmasSystemProperties.getProperty("emas.mainwindow.language.properties",
							"se.elnolia.cello.support.gui.resources.language.MainWindowLanguage");
	}
	public String getToolTipBundleName() {
		return EmasSystemProperties.getProperty("emas.mainwindow.tooltip.properties",
							"se.elnolia.cello.support.gui.resources.language.MainWindowToolTip");
	}
	public String getHelpBundleName() {
		return EmasSystemProperties.getProperty("emas.mainwindow.help.properties",
							"se.elnolia.cello.support.gui.resources.help.MainWindowHelp");
	}

	public boolean isSingleton() {
		return false;
	}

}
