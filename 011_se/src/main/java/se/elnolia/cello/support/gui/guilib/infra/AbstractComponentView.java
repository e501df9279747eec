package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Cursor;

/**
 * Abstract superclass to all views of an {@link AbstractComponent}. Its
 * presenter is a {@link ComponentPresenter}.
 * 
 * @see AbstractView
 * @see AbstractController
 * @see ComponentPresenter
 */
public abstract class AbstractComponentView extends AbstractView {

    // *** Methods ***

    /**
     * Returns a property from the environment of the component.
     * 
     * @param key
     *            a string that is the key for the value
     * @return a string representing the key's value, or <code>null</code>
     *         if not found
     */
    public String getProperty(String key) {
        // A key missing from the component's bundle can still resolve through the application's
        // environment defaults.
        return ((ComponentPresenter)getPresenter()).getComponent()
                .getEnvironment().getProperty(key);
    }

    /**
     * Enables/disables components in this component.
     * 
     * @param enabled
     *            the enable state. <code>true</code> if all components in this
     *            component should be enabled, <code>false</code> if all
     *            components in this component should be disable.
     * @param iterateChildComps
     *            if <code>true</code>, will be used to enable/disable the
     *            parent and all of its child components, if <code>false</code>,
     *            will be used to only enable/disable the parent
     */
    public void setEnabled(boolean enabled, boolean iterateChildComps) {
        // Delegates to the owning component, so the whole component subtree is switched, not only
        // this view.
        getComponent().setEnabled(enabled, iterateChildComps);
    }

    /**
     * Returns the AbstractComponent for this View.
     * 
     * @return the component
     */
    public AbstractComponent getComponent() {
        return ((ComponentPresenter)getPresenter()).getComponent();
    }

    /**
     * Sets the cursor on the AbstractComponent of this View.
     * 
     * @param cursor
     *            the cursor to set
     */
    public void setCursor(Cursor cursor) {
        // The cursor goes to the owning component, never to this view itself. Children with no
        // cursor of their own show it.
        getComponent().setCursor(cursor);
    }
}
