/*
 * Describes the upgrade package application to the framework. It names its view and controller
 * classes as strings and reports no environment bundle. The language, tooltip and help bundle
 * names can each be overridden by a system property, fall back to a fixed default, and are logged
 * at trace level.
 */
package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

public class UpgradePackageApplication extends AbstractApplication {
    
    public UpgradePackageApplication() {
    }
    
    /**
     * @inheritDoc.
     */
    public String getApplicationViewClassName() {
        return "se.elnolia.cello.emas.sm.applications.UpgradePackageView";
    }
    
    /**
     * @inheritDoc.
     */
    public String getApplicationControllerClassName() {
        return "se.elnolia.cello.emas.sm.applications.UpgradePackageController";
    }        

    /**
     * @inheritDoc.
     */
    public String getEnvironmentBundleName() {
        // Returning null means no environment bundle is supplied.
        return null;
    }

    /**
     * @inheritDoc.
     */
    public String getLanguageBundleName() {
        // For example, starting with -Demas.sm.language.properties=my.Bundle makes this return
        // "my.Bundle"; without that property the default name is used.
        String bundleName =  System.getProperty("emas.sm.language.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
        Log.trace("bundleName = " + bundleName);
        return bundleName;
    }
    
    /**
     * @inheritDoc.
     */
    public String getToolTipBundleName() {
        String bundleName = System.getProperty("emas.sm.tooltip.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewToolTip");
        Log.trace("bundleName = " + bundleName);
        return bundleName;
    }

    /**
     * @inheritDoc.
     */
    public String getHelpBundleName() {
        String bundleName = System.getProperty("emas.sm.help.properties", "se.elnolia.cello.emas.sm.applications.resources.help.SmHelp");
        Log.trace("bundleName = " + bundleName);
        return bundleName;

    }
}
