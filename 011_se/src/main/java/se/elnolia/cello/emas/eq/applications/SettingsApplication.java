package se.elnolia.cello.emas.eq.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/**
 * Points to the view and controller by class-name string, so renaming either class means updating
 * these strings.
 */
public class SettingsApplication extends AbstractApplication {

    /**
     * @return The view class to paint this app
     */
    public String getApplicationViewClassName() {
	return "se.elnolia.cello.support.gui.InvisibleView";
    }

    /**
     * @return The controller class for this app
     */
    public String getApplicationControllerClassName() {
	return "se.elnolia.cello.emas.eq.applications.SettingsController";
    }

    /**
     * Gets the name of the environment settings resource bundle file for this as.
     * @return bundle name (ResouceBundle name style)
     */
    public String getEnvironmentBundleName() {
	// Null means this application has no environment bundle.
	return null;
    }

    /**
     * The method asks whether this is a singleton application or not. If this
     * method returns yes, there can only be one main part of this application
     * running at a time. The main part is the one showed by getApplicationViewClassName().
     *
     * @return is application single instance or not
     */
    public boolean isSingleton() {
	return true;
    }

    /**
     * Gets the name of the language settings resource bundle file for this
     * application. This is a <B>mandatory</B> method to override.
     *
     * @return resource bundle name (ResouceBundle name style)
     */
    public String getLanguageBundleName() {
	// The system property emas.eq.language.properties overrides the default bundle. It is read on
	// every call, so a change is picked up by the next call.
	String bundleName = System.getProperty("emas.eq.language.properties","se.elnolia.cello.support.gui.resources.language.MainWindowLanguage");

	Log.trace("bundleName = " + bundleName);

	return bundleName;
    }

    /**
     * Gets the name of the tool tip settings resource bundle file for this
     * application. This is a <B>mandatory</B> method to override.
     *
     * @return resource bundle name (ResouceBundle name style)
     */

    public String getToolTipBundleName() {
	// Overridable by emas.eq.tooltip.properties, read on every call like the language bundle.
	String bundleName = System.getProperty("emas.eq.tooltip.properties","se.elnolia.cello.support.gui.resources.language.MainWindowToolTip");
        
	Log.trace("bundleName = " + bundleName);

	return bundleName;
    }

    /**
     * Gets the name of the help settings resource bundle file for this
     * application. This is a <B>mandatory</B> method to override.
     *
     * @return resource bundle name (ResouceBundle name style)
     */
    public String getHelpBundleName() {
	// Overridable by emas.eq.help.properties. The default lives under resources.help rather than
	// resources.language.
	String bundleName = System.getProperty("emas.eq.help.properties","se.elnolia.cello.support.gui.resources.help.MainWindowHelp");

	Log.trace("bundleName = " + bundleName);

	return bundleName;
    }
}
