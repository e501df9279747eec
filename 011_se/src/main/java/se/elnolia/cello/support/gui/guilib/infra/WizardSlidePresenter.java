/*
 * Presents one wizard slide: its own view and controller, plus a WizardDefaultView button bar
 * driven by a WizardDefaultController. init records the wizard's current slide as previous and
 * initialises the slide's view and controller, then builds the bar. The bar's controller reads
 * this presenter's first and last state. Previous and next links tie slides into a chain that the
 * wizard walks. disposePreviousPresenter tears down the chain behind this slide.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Dimension;

import se.elnolia.cello.support.gui.guilib.comp.ComponentToolkit;
import se.elnolia.cello.support.gui.guilib.comp.Log;

class WizardSlidePresenter extends AbstractPresenter {
    private WizardDefaultView defaultView;

    private WizardDefaultController defaultController;

    private static int MINIMUM_WIDTH = 400;

    private static int MINIMUM_HEIGHT = 200;

    private WizardSlidePresenter nextPresenter = null;

    private WizardSlidePresenter previousPresenter = null;

    /**
     * A slide is shown inside the wizard's view, so it has no container of its own.
     */
    ViewContainer createViewContainer() {
        return null;
    }

    WizardDefaultView getWizardDefaultView() {
        return defaultView;
    }

    /**
     * Requires a previous slide; previousPresenter must not be null.
     */
    AbstractWizardController getPreviousController() {
        return (AbstractWizardController) previousPresenter.getController();
    }

    /**
     * Clamps the view's preferred size to at least 400 by 200. For example, a view wanting 300 by
     * 500 yields 400 by 500.
     */
    Dimension getPreferredSize() {
        Dimension size = getView().getPreferredSize();
        if (size.width < MINIMUM_WIDTH) {
            size.width = MINIMUM_WIDTH;
        }
        if (size.height < MINIMUM_HEIGHT) {
            size.height = MINIMUM_HEIGHT;
        }

        return size;
    }

    WizardSlidePresenter getNextPresenter() {
        return nextPresenter;
    }

    WizardSlidePresenter getPreviousPresenter() {
        return previousPresenter;
    }

    protected void init() {
        // Read before the wizard updates its slidePresenter, so this is the slide on screen when
        // this one is created, or null for the first slide.
        previousPresenter = ((WizardPresenter) getParentPresenter())
                .getSlidePresenter();

        // The slide's own controller is initialised before the bar controller, because
        // WizardDefaultController.init reads its help id and its previous and next view classes.
        getView().init();
        getController().init();

        defaultView = (WizardDefaultView) createView(WizardDefaultView.class);
        defaultView.init();
        // Its buttons are translated like the slide's view, which it is shown beside.
        getComponentSniffer().sniff(defaultView);
        defaultController = (WizardDefaultController) createController(WizardDefaultController.class);
        defaultController.init();
    }

    /**
     * A slide counts as first only when it has no linked previous slide and its controller names
     * no previous view class.
     */
    boolean isFirst() {
        boolean isFirst = true;
        if (previousPresenter != null
                || ((AbstractWizardController) getController())
                        .getPreviousViewClass() != null) {
            isFirst = false;
        }

        return isFirst;
    }

    boolean isResizable() {
        return getView().isResizable();
    }

    /**
     * Last means the controller names no next view class; Next then acts as Finish.
     */
    boolean isLast() {
        return ((AbstractWizardController) getController()).getNextViewClass() == null;
    }

    void setNextPresenter(WizardSlidePresenter presenter) {
        nextPresenter = presenter;
    }

    void setPreviousPresenter(WizardSlidePresenter presenter) {
        previousPresenter = presenter;
    }

    void updateLookAndFeel() {
        ComponentToolkit.updateLookAndFeel(defaultView);
        ComponentToolkit.updateLookAndFeel(getView());
        super.updateLookAndFeel();
    }

    void disposePresenter() {
        // A failure to detach from the parent is logged, and disposal continues.
        try {
            getParentPresenter().removeChildPresenter(this);
        } catch (Exception ex) {
            Log.logError("could not remove child presenter", ex);
        }
        super.dispose();
        defaultView.dispose();
        defaultController.dispose();
        defaultView = null;
        defaultController = null;
        nextPresenter = null;
        previousPresenter = null;
    }

    /**
     * Recurses to the oldest slide first, so the chain is disposed from its start towards this
     * slide. This slide itself is not disposed.
     */
    void disposePreviousPresenter() {
        if (previousPresenter != null) {
            previousPresenter.disposePreviousPresenter();
            previousPresenter.disposePresenter();
            previousPresenter = null;
        }
    }

}
