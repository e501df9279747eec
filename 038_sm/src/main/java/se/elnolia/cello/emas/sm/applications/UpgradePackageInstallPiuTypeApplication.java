package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/**
 * Application that displays a list of available PIU types and enables it to be installed
 * to a selected PIU board
 */
public class UpgradePackageInstallPiuTypeApplication extends AbstractApplication {
    /**
     * Return UpgradePackagePiuTypeView - the name of the view class
     * 
     * @return "se.elnolia.cello.emas.sm.applications.UpgradePackagePiuTypeView"
     */
    public String getApplicationViewClassName() {
        // Fully qualified name, so it must track any rename or move of the view class.
        return "se.elnolia.cello.emas.sm.applications.UpgradePackagePiuTypeView";
    }

    /**
     * Return UpgradePackagePiuTypeController - the name of the
     * PiuType Controller controller class
     * 
     * @return "se.elnolia.cello.emas.sm.applications.UpgradePackagePiuTypeController"
     */
    public String getApplicationControllerClassName() {
        // The controller is also named by string and must match its real class name.
        return "se.elnolia.cello.emas.sm.applications.UpgradePackagePiuTypeController";
    }

    /**
     * Returns the application-specific environmental settings bundle,
     * enabling individual setting of screen background color etc.
     * 
     * @return null
     */
    public String getEnvironmentBundleName() {
        // null means no application-specific environment bundle.
        return null;
    }

    /**
     * Returns the the localization bundle containing a name tags with a
     * name to be shown on the GUI.
     * 
     * @return The language bundle name.
     */
    public String getLanguageBundleName() {
        // The system property, when set, replaces the default bundle name and is read on every
        // call.
        String bundleName = System.getProperty("emas.sm.language.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
        Log.trace("bundleName = " + bundleName);
        return bundleName;
    }

    /**
     * Returns the the localization bundle containing name tags related
     * to the tooltips.
     * 
     * @return The tooltip bundle name.
     */
    public String getToolTipBundleName() {
        String bundleName = System.getProperty("emas.sm.tooltip.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewToolTip");
        Log.trace("bundleName = " + bundleName);
        return bundleName;
    }

    /**
     * Returns the the localization bundle containing name tags related
     * to the help texts.
     * 
     * @return The name of the help bundle.
     */
    public String getHelpBundleName() {
        String bundleName = System.getProperty("emas.sm.help.properties", "se.elnolia.cello.emas.sm.applications.resources.help.SmHelp");
        Log.trace("bundleName = " + bundleName);
        return bundleName;
    }

    /**
     * This application is a singleton.
     * 
     * @return true
     */
    public boolean isSingleton() {
        // Reported as a singleton, unlike the other applications in this package, which do not
        // override this.
        return true;
    }

}
