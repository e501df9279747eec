/*
 * Hosts a wizard inside a dialog. A BorderLayout view holds the current slide, wrapped in a scroll
 * pane, in the center and that slide's button bar at the south. Slides are WizardSlidePresenter
 * children created on demand and linked through previous and next references, so moving back and
 * forth can reuse them. Each move first asks the current slide's controller and does nothing if it
 * declines. Stopping the wizard can also stop an application whose kind is the start-wizard
 * application.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.JScrollPane;

import se.elnolia.cello.support.mgr.AbstractStartWizardApplication;

public class WizardPresenter extends DialogPresenter {
    /**
     * The slide on screen. A new slide reads it in its init as its previous slide.
     */
    private WizardSlidePresenter slidePresenter;

    /**
     * One table returned to every caller of getDataTable, so entries put in by one slide are
     * visible to the others for the presenter's lifetime.
     */
    private Hashtable dataTable = new Hashtable();

    /**
     * The scroll pane currently in the center. It is replaced on every slide change and must be
     * removed before the next one is added.
     */
    private JScrollPane scrollPane = null;

    Hashtable getDataTable() {
        return dataTable;
    }

    WizardSlidePresenter getSlidePresenter() {
        return slidePresenter;
    }

    /**
     * The wizard's view and controller are created and initialised before the container shows the
     * view and before the first slide is created, because the slide's bar is added to this view.
     */
    void init() {
        setView(new DefaultWizardView(this));
        setController(new DefaultWizardController(this));

        getView().init();
        getController().init();

        getViewContainer().setView(getView());

        // The first slide uses this wizard's own view and controller classes.
        slidePresenter = (WizardSlidePresenter) createPresenter(this,
                getApplication(),
                WizardSlidePresenter.class, getViewClass(),
                getControllerClass(), getCreationParameter());
        // When the first slide ran its init, slidePresenter was still null, so that slide has no
        // previous slide.
        setPanel(slidePresenter.getView());
        getView().add(slidePresenter.getWizardDefaultView(),
                BorderLayout.SOUTH);
        // The underlying view has a preferred size corresponding to the size of
        // the first slide:
        getView().setPreferredSize(slidePresenter.getPreferredSize());
    }

    /**
     * Resizability follows the first child slide, not the one currently shown.
     */
    boolean isResizable() {
        return ((WizardSlidePresenter) getChildPresenters().firstElement())
                .isResizable();
    }

    protected void showPrevious() {
        AbstractWizardController controller = (AbstractWizardController) slidePresenter
                .getController();
        // The controller may veto leaving the slide; in that case nothing changes.
        if (!controller.previous()) {
            return;
        }

        // The old panel and bar come off before the new ones go in, so the center and south
        // regions each hold one component.
        slidePresenter.setVisible(false);
        getView().remove(scrollPane);
        getView().remove(slidePresenter.getWizardDefaultView());
        WizardSlidePresenter previousSlidePresenter = slidePresenter
                .getPreviousPresenter();

        // No linked previous slide exists, so a new one is built from the view and controller
        // classes the current controller names.
        if (previousSlidePresenter == null) {
            // The new slide is created as a first slide, so it does not take the slide being
            // left as its previous one.
            WizardSlidePresenter leftSlidePresenter = slidePresenter;
            // While slidePresenter is null, the new slide's init records no previous slide. The
            // finally block restores the current slide even if creation throws.
            slidePresenter = null;
            try {
                previousSlidePresenter = (WizardSlidePresenter) createPresenter(
                        this,
                        getApplication(),
                        WizardSlidePresenter.class,
                        controller.getPreviousViewClass(),
                        controller.getPreviousControllerClass(),
                        getCreationParameter());
            } finally {
                slidePresenter = leftSlidePresenter;
            }
        }

        setPanel(previousSlidePresenter.getView());

        getView().add(previousSlidePresenter.getWizardDefaultView(),
                BorderLayout.SOUTH);

        previousSlidePresenter.setVisible(true, false);
        getViewContainer().doValidate();
        // The slide being left becomes the next link of the one shown, so a following Next can
        // reuse it. It is hidden but not disposed.
        previousSlidePresenter.setNextPresenter(slidePresenter);
        slidePresenter = previousSlidePresenter;
    }

    public void showNext() {
        AbstractWizardController controller = (AbstractWizardController) slidePresenter
                .getController();
        if (!controller.next()) {
            return;
        }

        slidePresenter.setVisible(false);
        getView().remove(scrollPane);
        getView().remove(slidePresenter.getWizardDefaultView());
        WizardSlidePresenter nextSlidePresenter = slidePresenter
                .getNextPresenter();
        Class nextView = controller.getNextViewClass();
        Class nextController = controller.getNextControllerClass();
        // Reuse requires exactly the same view and controller classes. Otherwise a fresh slide is
        // created, and its init records the current slide as its previous one.
        if (nextSlidePresenter != null
                && nextView == nextSlidePresenter.getView().getClass()
                && nextController == nextSlidePresenter.getController()
                        .getClass()) {
            // The existing next slide has the requested view and controller,
            // so it is reused and its contents are refreshed.
            ((AbstractWizardController) nextSlidePresenter.getController())
                    .refresh();
        } else {
            nextSlidePresenter = (WizardSlidePresenter) createPresenter(
                    this,
                    getApplication(),
                    WizardSlidePresenter.class, nextView,
                    nextController, getCreationParameter());
        }

        setPanel(nextSlidePresenter.getView());
        getView().add(nextSlidePresenter.getWizardDefaultView(),
                BorderLayout.SOUTH);

        nextSlidePresenter.setVisible(true, false);
        getViewContainer().doValidate();
        slidePresenter = nextSlidePresenter;
    }

    /**
     * For an AbstractWizardView, the inner component from getView is what gets scrolled; any other
     * view is scrolled whole. Scroll bars appear only when needed.
     */
    private void setPanel(AbstractView screen) {
        if (screen instanceof AbstractWizardView) {
            scrollPane = new JScrollPane(
                    ((AbstractWizardView) screen).getView(),
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        } else {
            scrollPane = new JScrollPane(screen,
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }

        getView().add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * cancel, close and cancelAction follow one pattern: the current slide's controller may
     * refuse, and only when it agrees does the whole wizard stop.
     */
    protected void cancel() {
        if (!((AbstractWizardController) slidePresenter.getController())
                .cancel()) {
            return;
        }

        stop();
    }

    protected void close() {
        if (!((AbstractWizardController) slidePresenter.getController())
                .close()) {
            return;
        }

        stop();
    }

    protected void cancelAction() {
        if (!((AbstractWizardController) slidePresenter.getController())
                .cancelAction()) {
            return;
        }

        stop();
    }

    /**
     * The wizard stops itself (Close, Cancel, Finish); an application that only starts this
     * wizard then stops too, as the main window stops its applications, and leaves its list.
     */
    synchronized void stop() {
        // Read before stopping, because after the parent stop getApplication may return null and
        // the application could no longer be reached.
        AbstractApplication application = getApplication();
        super.stop();
        stopStartWizardApplication(application);
    }

    synchronized void stopNoCheck() {
        AbstractApplication application = getApplication();
        super.stopNoCheck();
        stopStartWizardApplication(application);
    }

    /** Disposed (no application) once it has stopped; a slide may have refused the stop. */
    private void stopStartWizardApplication(AbstractApplication application) {
        // Only start-wizard applications are stopped here; other applications keep running after
        // their wizard closes.
        if (getApplication() == null && application instanceof AbstractStartWizardApplication) {
            application.stopApplicationNoCheck();
        }
    }

    /**
     * A plain BorderLayout container that WizardPresenter.init fills with the scroll pane and the
     * button bar.
     */
    private static class DefaultWizardView extends AbstractView {
        public DefaultWizardView(AbstractPresenter presenter) {
            init(presenter);
        }

        protected void init() {
            setLayout(new BorderLayout());

            putClientProperty("HELP_KEY", "NA");
            putClientProperty("LANGUAGE_CONTROLLED", "NA");
        }
    }

    /**
     * Does no wiring of its own; it only forwards a closing view to the current slide's
     * controller.
     */
    private class DefaultWizardController extends AbstractController {
        public DefaultWizardController(AbstractPresenter presenter) {
            init(presenter);
        }

        protected void init() {
        }

        protected void viewClosing() {
            slidePresenter.getController().viewClosing();
        }
    }

}
