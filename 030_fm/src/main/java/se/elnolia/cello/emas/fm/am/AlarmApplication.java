/*
 * Tells the GUI framework which view and controller classes to use, and resolves the language,
 * tooltip, help and environment bundle names. Each bundle name is read once from a system
 * property, falling back to a default, then cached in its field. It reports no help set and
 * declares the application a singleton.
 */
package se.elnolia.cello.emas.fm.am;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

public class AlarmApplication extends AbstractApplication {

    /**
     * An empty string means the name is not yet resolved, so a property changed after the first
     * lookup is not seen.
     */
    private String helpBundleName = "";
    private String languageBundleName = "";

    private String toolTipBundleName = "";
    private String environmentBundleName = "";

    @Override
    public String getApplicationViewClassName() {
        // These are fully qualified names in string form, so renaming or moving those classes
        // requires editing these strings.
        return "se.elnolia.cello.emas.fm.am.AlarmApplicationView";
    }

    @Override
    public String getApplicationControllerClassName() {
        return "se.elnolia.cello.emas.fm.am.AlarmApplicationController";
    }

    @Override
    public String getLanguageBundleName() {
        // If the property is set to an empty string, the field stays empty and the lookup repeats
        // on every call.
        if (languageBundleName.equals("")) {
            languageBundleName = System.getProperty("emas.fm.language.properties",
                    "se.elnolia.cello.emas.fm.resources.language.FaultManagementLanguage");
        }
        Log.trace("languageBundleName = " + languageBundleName);
        return languageBundleName;
    }

    @Override
    public String getToolTipBundleName() {
        if (toolTipBundleName.equals("")) {
            toolTipBundleName = System.getProperty("emas.fm.tooltip.properties",
                    "se.elnolia.cello.emas.fm.resources.language.FaultManagementToolTip");
        }
        Log.trace("bundleName = " + toolTipBundleName);
        return toolTipBundleName;
    }

    public String getHelpBundleName() {
        if (helpBundleName.equals("")) {
            helpBundleName = System.getProperty("emas.fm.help.properties",
                    "se.elnolia.cello.emas.fm.resources.help.FaultManagementHelp");
        }
        Log.trace("bundleName = " + helpBundleName);
        return helpBundleName;
    }

    @Override
    public String getHelpSetName() {
        return null;
    }

    @Override
    public String getEnvironmentBundleName() {
        if (environmentBundleName.equals("")) {
            environmentBundleName = System.getProperty("emas.fm.environment.properties",
                    "se.elnolia.cello.emas.fm.resources.FaultManagementEnvironment");
        }
        Log.trace("bundleName = " + environmentBundleName);
        return environmentBundleName;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }
}
