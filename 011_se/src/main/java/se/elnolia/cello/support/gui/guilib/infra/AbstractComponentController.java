package se.elnolia.cello.support.gui.guilib.infra;

/**
 * Abstract superclass to all controllers of an {@link AbstractComponent}.
 * 
 * @see AbstractController
 * @see ComponentPresenter
 */
public abstract class AbstractComponentController extends AbstractController {

    // *** Methods ***

    /**
     * No action before the {@link AbstractComponent} becomes visible.
     */
    protected final void beforeVisible() {

    }

    /**
     * No action after the {@link AbstractComponent} becomes visible.
     */
    protected final void afterVisible() {

    }

    /**
     * Gets the component for this controller.
     * <p>
     * The presenter of a component controller is a {@link ComponentPresenter}.
     * 
     * @return component associated with controller
     * 
     * @see ComponentPresenter
     * @see AbstractComponent
     */
    public AbstractComponent getComponent() {
        // The cast holds only when the presenter is a ComponentPresenter; otherwise it throws
        // ClassCastException.
        return ((ComponentPresenter)getPresenter()).getComponent();
    }
}
