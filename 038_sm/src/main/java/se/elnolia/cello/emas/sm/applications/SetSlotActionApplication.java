/*
 * Tells the application framework how to build the slot editor: SetSlotActionController as the
 * controller and an invisible view, so the only visible window is the dialog the controller opens.
 */
package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

public class SetSlotActionApplication extends AbstractApplication {

    @Override
    public String getApplicationControllerClassName() {
        return "se.elnolia.cello.emas.sm.applications.SetSlotActionController";
    }

    @Override
    public String getApplicationViewClassName() {
        return "se.elnolia.cello.support.gui.InvisibleView";
    }

    @Override
    public String getEnvironmentBundleName() {
        return "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage";
    }

    /**
     * Each bundle name can be overridden by a system property such as emas.sm.language.properties;
     * without it the packaged default name is returned.
     */
    public String getLanguageBundleName(){
        return System.getProperty("emas.sm.language.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
    }

    public String getToolTipBundleName() {
        return System.getProperty("emas.sm.tooltip.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewToolTip");
    }

    public String getHelpBundleName() {
        return System.getProperty("emas.sm.help.properties", "se.elnolia.cello.emas.sm.applications.resources.help.SmHelp");
    }

    /**
     * Not a singleton, so each start from a slot action gets its own instance instead of reusing a
     * running one.
     */
    @Override
    public boolean isSingleton() {
        return false;
    }
}
