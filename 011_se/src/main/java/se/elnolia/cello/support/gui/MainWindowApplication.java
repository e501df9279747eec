/*
 * Tells the application framework which view and controller classes make up the main window, and
 * which resource bundles it uses for environment settings, language text, tooltips and help. Each
 * bundle getter looks up its own system property through EmasSystemProperties, passing a built-in
 * bundle name as the default. It then traces the name it returns.
 */
package se.elnolia.cello.support.gui;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;

/**
 * Class MainWindowApplication implements the main window application for
 * EMAS. Bundle names can be overridden through system properties.
 */

public class MainWindowApplication extends AbstractApplication {

    public MainWindowApplication() {
    }

    /**
     * The class is named in a string rather than a class reference, so renaming or moving
     * MainWindowView needs this literal changed too.
     */
    public String getApplicationViewClassName() {
        return "se.elnolia.cello.support.gui.MainWindowView";
    }

    public String getApplicationControllerClassName() {
        return "se.elnolia.cello.support.gui.MainWindowController";
    }

    public String getEnvironmentBundleName() {
        // All four bundle getters use the same key-with-default pattern, so a deployment can point
        // any one bundle elsewhere by setting only its property.
        String bundleName = 
            EmasSystemProperties.getProperty(
                "emas.mainwindow.environment.properties",
                "se.elnolia.cello.support.gui.resources.MainWindowEnvironment");
        Log.trace("bundleName = " + bundleName);
        return bundleName;
    }

    public String getLanguageBundleName() {
        String bundleName = 
            EmasSystemProperties.getProperty(
                "emas.mainwindow.language.properties",
                "se.elnolia.cello.support.gui.resources.language.MainWindowLanguage");
        Log.trace("bundleName = " + bundleName);
        return bundleName;
    }

    public String getToolTipBundleName() {
        String bundleName = 
            EmasSystemProperties.getProperty(
                "emas.mainwindow.tooltip.properties",
                "se.elnolia.cello.support.gui.resources.language.MainWindowToolTip");
        Log.trace("bundleName = " + bundleName);
        return bundleName;
    }

    public String getHelpBundleName() {
        String bundleName = 
            EmasSystemProperties.getProperty(
                "emas.mainwindow.help.properties",
                "se.elnolia.cello.support.gui.resources.help.MainWindowHelp");
        Log.trace("bundleName = " + bundleName);
        return bundleName;
    }

}
