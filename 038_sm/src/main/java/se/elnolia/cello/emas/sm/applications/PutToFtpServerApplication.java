package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/*
 * NAME
 *   PutToFtpServerApplication
 *
 * DESCRIPTION
 *   Application for copying the configuration version to a FTP server.
 */

public class PutToFtpServerApplication extends AbstractApplication {

    /**
     * Defines the name of the Gui or view.
     *
     * @return the Gui for this Application
     *
     */
    public String getApplicationViewClassName() {
        // View and controller are named by plain strings, so the compiler does not catch a rename
        // or move of either class.
        return "se.elnolia.cello.emas.sm.applications.PutToFtpServerView";
    }
  
    /**
     * Defines the controller to be used.
     *
     * @return the controller for this Application
     *
     */
    public String getApplicationControllerClassName() {
        return "se.elnolia.cello.emas.sm.applications.PutToFtpServerController";
    }

    /**
     * Specifies the resource bundle to be used.
     *
     * @return the language resource bundle
     *
     */
    public String getLanguageBundleName() {
        // The system property emas.sm.language.properties overrides the bundle. Without it, the
        // SmviewLanguage default is used.
        String bundleName =  System.getProperty("emas.sm.language.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
        Log.trace("bundleName = " + bundleName);
        return bundleName;
    }

    /**
     * Specifies the environment resource bundle to be used.
     *
     * @return null, no environment resource bundle is used
     *
     */
    public String getEnvironmentBundleName() {
        return null;
    }
    
    /**
     * Specifies the Tool tip resource bundle to be used.
     *
     * @return the Tool tip resource bundle
     *
     */
    public String getToolTipBundleName() {
        // Overridable through emas.sm.tooltip.properties, like the language and help bundles.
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
