/*
 * Presenter that hosts its view inside an AbstractComponent instead of a window: init links the
 * component back to this presenter, initialises view then controller, and adds the view at the
 * component's BorderLayout center.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.BorderLayout;

class ComponentPresenter extends AbstractPresenter {
    private AbstractComponent component;

    /**
     * Initialize all parts of the MVC triad.
     */
    void init() {
        component.setPresenter(this);
        getView().init();
        getController().init();
        getComponent().add(getView(), BorderLayout.CENTER);
    }

    ViewContainer createViewContainer() {
        return null;
    }

    Resources getResources() {
        return component;
    }

    AbstractComponent getComponent() {
        return component;
    }

    void setComponent(AbstractComponent component) {
        this.component = component;
    }
}
