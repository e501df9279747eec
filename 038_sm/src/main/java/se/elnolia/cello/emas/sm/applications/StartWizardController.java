package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.mgr.AbstractStartWizardApplication;

/**
 * Controller of an application that only starts a wizard: once the (invisible) application view
 * is up, it opens the first slide that the application chooses and hands the application's
 * parameters on to it. The slides set their own titles.
 */
public class StartWizardController extends AbstractApplicationController {

    private static final String[] PARAMETER_KEYS = { "LDNLIST", "VIEWELEMENT", "ACTION", "CV_INDEX", "CV_NAME" };

    protected void init() {
    }

    protected void afterVisible() {
        AbstractStartWizardApplication application = (AbstractStartWizardApplication) getApplication();
        Object[][] parameters = new Object[PARAMETER_KEYS.length][];
        for (int i = 0; i < PARAMETER_KEYS.length; i++) {
            parameters[i] = new Object[] { PARAMETER_KEYS[i], getParameter(PARAMETER_KEYS[i]) };
        }
        startWizard(false, null, null, application.getWizardViewClass(),
                application.getWizardControllerClass(), parameters);
    }
}
