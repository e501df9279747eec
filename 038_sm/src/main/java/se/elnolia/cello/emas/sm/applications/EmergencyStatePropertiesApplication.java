/*
 * Describes the emergency state properties window to the application framework, which takes the
 * view and controller class names from it. The bundle getters return system property overrides
 * (emas.sm.language.properties, emas.sm.tooltip.properties, emas.sm.help.properties) when those
 * are set and otherwise fall back to fixed default bundle names. Each chosen name is traced to the
 * log.
 */
package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

public class EmergencyStatePropertiesApplication extends AbstractApplication
{
    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplication#getApplicationViewClassName()
     */
    @Override
    public String getApplicationViewClassName()
    {
        return "se.elnolia.cello.emas.sm.applications.EmergencyStatePropertiesView";
    }

    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplication#getApplicationControllerClassName()
     */
    public String getApplicationControllerClassName()
    {
        return "se.elnolia.cello.emas.sm.applications.EmergencyStatePropertiesController";
    }

    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplication#getEnvironmentBundleName()
     */
    public String getEnvironmentBundleName()
    {
        // No environment bundle is named here, unlike EditSlotsActionApplication, which returns
        // its language bundle name for this.
        return null;
    }

    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplication#getLanguageBundleName()
     */
    public String getLanguageBundleName()
    {        
        // With the property unset this yields the SmviewLanguage default; starting with
        // -Demas.sm.language.properties=X makes it return X instead.
        String bundleName = System.getProperty("emas.sm.language.properties", 
                "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
        // Tracing the resolved name shows in the log whether an override took effect.
        Log.trace("bundleName = " + bundleName);
        return bundleName;
    }

    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplication#getToolTipBundleName()
     */
    public String getToolTipBundleName()
    {        
        String bundleName = System.getProperty("emas.sm.tooltip.properties", 
                "se.elnolia.cello.emas.sm.applications.resources.language.SmviewToolTip");
        Log.trace("bundleName = " + bundleName);
        return bundleName;
    }

    /* (non-Javadoc)
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplication#getHelpBundleName()
     */
    public String getHelpBundleName()
    {
    	// Same override-or-default rule as the language and tooltip bundles, here falling back to
    	// the SmHelp bundle.
    	String bundleName = System.getProperty("emas.sm.help.properties",
		"se.elnolia.cello.emas.sm.applications.resources.help.SmHelp");
    	Log.trace("bundleName = " + bundleName);
    	return bundleName;
    }
}
