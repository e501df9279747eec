package se.elnolia.cello.emas.masu.applications;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/**
 * Simple implementation of the emas features
 *
 */

public class WizardApplication extends AbstractApplication {

    /**
     * Return the name of the class extended from the class AbstractApplicationView,
     * that use for presentation.
     *
     * @return Class name of the View.
     */
    public String getApplicationViewClassName() {
        // WizardController casts getView() to WizardView, so this must name that class or a
        // subclass.
        return "se.elnolia.cello.emas.masu.applications.WizardView";
    } // end of getApplicationViewClassName

    /**
     * Return the name of the class extended from the class AbstractApplicationController,
     * that use for presentation.
     *
     * @return Class name of the Controller.
     */
    public String getApplicationControllerClassName() {
        // Classes are named by strings here, so a package or class rename is not caught by the
        // compiler.
        return "se.elnolia.cello.emas.masu.applications.WizardController";
    } // end of getApplicationControllerClassName

    /**
     * Return the name of the environment bundle needed by this application.
     *
     * @return name of the environment bundle needed, return null if no environment
     *         bundle should be used.
     */
    public String getEnvironmentBundleName() {
        // This wizard takes its environment from the ss7 resources, not from masu.
        return "se.elnolia.cello.emas.ss7.applications.resources.Ss7Environment";
    } // end of getEnvironmentBundleName

    /**
     * Return the name of the language bundle needed by this application.
     *
     * @return name of the language bundle needed, return null if no language bundle
     *         should be used.
     */
    public String getLanguageBundleName() {
        // APPLICATION_TITLE and WIZARD_TITLE, used by WizardController, must exist in this ss7
        // bundle.
        return "se.elnolia.cello.emas.ss7.applications.resources.language.Ss7Language";
    } // end of getLanguageBundleName

    /**
     * Return the name of the tool tip bundle needed by this application.
     *
     * @return name of the tooltip bundle needed, return null if no tool tip should
     *         be used.
     */
    public String getToolTipBundleName() {
        return null;
    } // end of getToolTipBundleName

    /**
     * Return the name of the help bundle needed by this application.
     *
     * @return name of the help bundle needed, return null if no help file should be
     *         used.
     */
    public String getHelpBundleName() {
        return null; 
    } // end of getHelpBundleName

} // end of WizardApplication
