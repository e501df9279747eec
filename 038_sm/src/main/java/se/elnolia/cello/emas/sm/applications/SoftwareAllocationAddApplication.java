package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/*
 * NAME
 *   SoftwareAllocationAddApplication
 *
 * DESCRIPTION
 * Application class for the SoftwareAllocationAddApplication application.
 * Contains info for the view to create layout and for language and environment.
 */

public class SoftwareAllocationAddApplication extends AbstractApplication {
	
	/**
	 * Defines the name of the Gui or view.
	 *
	 * @return the Gui for this Application
	 *
	 */
	public String getApplicationViewClassName() {
		// View and controller are named by plain strings, so renaming or moving either class means
		// updating these values.
		return "se.elnolia.cello.emas.sm.applications.SoftwareAllocationPropertiesView";
	}

	/**
	 * Defines the controller to be used.
	 *
	 * @return the controller for this Application
	 *
	 */
	public String getApplicationControllerClassName() {
		return "se.elnolia.cello.emas.sm.applications.SoftwareAllocationPropertiesController";
	}
	
	/**
	 * Specifies the environment resource bundle to be used.
	 * 
	 * @return the environment resource bundle
	 * 
	 */
	public String getEnvironmentBundleName() {
		// Fixed name, unlike the language, tool tip and help bundles, which system properties can
		// override.
		return "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage";
	}
	
	/**
	 * Specifies the resource bundle to be used.
	 *
	 * @return the language resource bundle
	 *
	 */
	public String getLanguageBundleName() {
		// Traced so the bundle actually in use, whether the default or an override, can be checked
		// in the log.
		String bundleName =  System.getProperty("emas.sm.language.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
		Log.trace("bundleName = " + bundleName);
		return bundleName;
	}

	/**
	 * Specifies the Tool tip resource bundle to be used.
	 *
	 * @return the Tool tip resource bundle
	 *
	 */
	public String getToolTipBundleName() {
		String bundleName = System.getProperty("emas.sm.tooltip.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewToolTip");
		Log.trace("bundleName = " + bundleName);
		return bundleName ;
	}
        
        /**
	 * Specifies the Help resource bundle to be used.
	 *
	 * @return the Help resource bundle
	 *
	 */
	public String getHelpBundleName() {
		String bundleName = System.getProperty("emas.sm.help.properties", "se.elnolia.cello.emas.sm.applications.resources.help.SmHelp");
		Log.trace("bundleName = " + bundleName);
		return bundleName;
	}
}
