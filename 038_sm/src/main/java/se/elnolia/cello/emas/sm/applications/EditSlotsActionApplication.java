package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/**
 * An application with an invisible view for configuring slots.
 */
public class EditSlotsActionApplication 
        extends AbstractApplication
{
    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplication#getApplicationControllerClassName()
     */
    public String getApplicationControllerClassName()
    {
       // Controller and view are resolved from these strings at run time, so renaming or moving
       // either class requires updating them here.
       return "se.elnolia.cello.emas.sm.applications.EditSlotsActionController";
    }
    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplication#getApplicationViewClassName()
     */
    public String getApplicationViewClassName()
    {
        // The view is invisible; the only visible window is the slot dialog that the controller
        // starts.
        return "se.elnolia.cello.support.gui.InvisibleView";
    }

    /**
     * Returns the name of the environment resource bundle
     * @return Returns the name of the environment resource bundle
     */
    public String getEnvironmentBundleName()
    {
        // This name is fixed, so no system property can override it, unlike the other bundles. It
        // is the same default as the language bundle.
        return "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage";
    }

    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplication#getLanguageBundleName()
     */
    public String getLanguageBundleName()
    {        
        // Setting the system property at launch replaces the bundle. Without it, the built-in
        // default is used.
        return System.getProperty("emas.sm.language.properties", 
                "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
    }

    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplication#getToolTipBundleName()
     */
    public String getToolTipBundleName()
    {    
        return System.getProperty("emas.sm.tooltip.properties", 
                "se.elnolia.cello.emas.sm.applications.resources.language.SmviewToolTip");
    }

    /* (non-Javadoc)
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplication#getHelpBundleName()
     */
    public String getHelpBundleName()
    {
    	// The same override rule applies to the help bundle.
    	return System.getProperty("emas.sm.help.properties",
		"se.elnolia.cello.emas.sm.applications.resources.help.SmHelp");
    }    
}
