package se.elnolia.cello.emas.sm.applications;

import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.mgr.AbstractStartWizardApplication;

/**
 * Controller of an application that only starts a wizard: once the (invisible) application has
 * started, it opens the first slide that the application chooses and hands the application's
 * parameters on to it. The slides set their own titles.
 */
public class StartWizardController extends AbstractApplicationController {

    private static final String[] PARAMETER_KEYS = { "LDNLIST", "VIEWELEMENT", "ACTION", "CV_INDEX", "CV_NAME" };

    /** The SM menus start the application unshown, so no afterVisible comes: the slide opens once the start has returned. */
    protected void init() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                startFirstSlide();
            }
        });
    }

    private void startFirstSlide() {
        AbstractStartWizardApplication application = (AbstractStartWizardApplication) getApplication();
        Object[][] parameters = new Object[PARAMETER_KEYS.length][];
        for (int i = 0; i < PARAMETER_KEYS.length; i++) {
            parameters[i] = new Object[] { PARAMETER_KEYS[i], getParameter(PARAMETER_KEYS[i]) };
        }
        startWizard(false, null, null, application.getWizardViewClass(),
                application.getWizardControllerClass(), parameters);
    }
}
