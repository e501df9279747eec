/*
 * Sets up an invisible application entirely through plain strings: the fully qualified names of
 * its controller and view classes, and the names of four resource bundles. Each bundle name is
 * read from EmasSystemProperties under its own emas.mainwindow key, with the main window's bundle
 * name passed as the second argument. Each name is traced to the log before it is returned.
 * isSingleton answers false.
 */
package se.elnolia.cello.support.gui;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;

/**
   Invisible application that fetches the data of all topology managers.
*/
public class FetchAllTopologyManagersApplication extends AbstractApplication {

    public FetchAllTopologyManagersApplication () {

    }


    /**
     * The controller is named by a string, so the compiler does not catch a rename or move of
     * FetchAllTopologyManagersController; this literal must be changed along with it.
     */
    public String getApplicationControllerClassName() {
	return "se.elnolia.cello.support.gui.FetchAllTopologyManagersController";
    }

    /**
     * The view is also named by a string, so InvisibleView must stay in this package under this
     * name.
     */
    public String getApplicationViewClassName() {
	return "se.elnolia.cello.support.gui.InvisibleView";
    }

    public String getEnvironmentBundleName() {

	String bundleName = 
			    EmasSystemProperties.getProperty(
                                "emas.mainwindow.environment.properties",
				"se.elnolia.cello.support.gui.resources.MainWindowEnvironment");
	Log.trace("bundleName = " + bundleName);

	return bundleName;

    }

    public String getLanguageBundleName() {

	String bundleName = EmasSystemProperties.getProperty(
			    "emas.mainwindow.language.properties",
			    "se.elnolia.cello.support.gui.resources.language.MainWindowLanguage");
	Log.trace("bundleName = " + bundleName);
	return bundleName;

    }

    public String getToolTipBundleName() {

	String bundleName = EmasSystemProperties.getProperty(
			    "emas.mainwindow.tooltip.properties",
			    "se.elnolia.cello.support.gui.resources.language.MainWindowToolTip");
	Log.trace("bundleName = " + bundleName);
	return bundleName;
    }

    public String getHelpBundleName() {

	String bundleName = EmasSystemProperties.getProperty(
                                        "emas.mainwindow.help.properties",
                                        "se.elnolia.cello.support.gui.resources.help.MainWindowHelp");
	Log.trace("bundleName = " + bundleName);

	return bundleName;
    }


    public boolean isSingleton() {
        return false;
    }
}
