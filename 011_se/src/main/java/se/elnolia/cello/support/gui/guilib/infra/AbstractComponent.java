package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Abstract superclass to all components. An AbstractComponent is a panel
 * placed inside an {@link AbstractView} and has its own view and controller,
 * created through a {@link ComponentPresenter}.
 * <p>
 * An AbstractComponent has to consist of:
 * <ul>
 * <li>View</li>
 * <li>Controller</li>
 * </ul>
 * The view and the controller have to extend their corresponding abstract
 * classes ({@link AbstractComponentView} and
 * {@link AbstractComponentController}).
 * 
 * @see AbstractView
 * @see AbstractController
 * @see ComponentPresenter
 */
public abstract class AbstractComponent extends JPanel implements Resources {

    // *** Instance Variables ***

    private Properties environment;

    private AbstractPresenter presenter;

    private boolean initiated = false;

    // *** Abstract Methods ***

    /**
     * Returns the class for this components associated view.
     * 
     * @return the class object for the view of this component
     */
    public abstract Class getComponentViewClass();

    /**
     * Returns the class for this components associated controller.
     * 
     * @return the class object for the controller of this component
     */
    public abstract Class getComponentControllerClass();

    /**
     * Returns the name of the language bundle file to be used in the component.
     * 
     * @return the name of the language bundle file to be used in the component
     */
    public abstract String getLanguageBundleName();

    /**
     * Returns the name of the environment bundle file to be used in the
     * component. Its properties are added to the component's environment.
     * 
     * @return the name of the environment bundle file to be used as environment
     *         properties
     */
    public abstract String getEnvironmentBundleName();

    /**
     * Returns the name of the tooltip bundle file to be used in the component.
     * 
     * @return the name of the tooltip bundle file to be used in the component
     */
    public abstract String getToolTipBundleName();

    // *** Methods ***

    /**
     * Can be overridden in AbstractComponent classes where help texts are
     * used.
     * 
     * @return the name help text bundle file to be used in the component,
     *         <code>null</code> by default
     */
    public String getHelpBundleName() {
        return null;
    }

    /**
     * Returns the AbstractComponentController for this AbstractComponent.
     * 
     * @return the controller of this AbstractComponent.
     */
    protected AbstractComponentController getController() {
        // presenter stays null until init or setPresenter runs; every getter that uses it throws
        // NullPointerException before then.
        return (AbstractComponentController)presenter.getController();
    }

    /**
     * Returns the environment properties that belong to this component.
     * 
     * @return the environment properties of this component
     */
    public Properties getEnvironment() {
        return environment;
    }

    /**
     * Gets the {@link LanguageManager}:s language bundle
     * 
     * @return the language bundle
     */
    public ResourceBundle getLanguageBundle() {
        return presenter.getLanguageManager().getLanguageBundle();
    }

    AbstractPresenter getPresenter() {
        return presenter;
    }

    /**
     * Returns all the tooltip properties for the component.
     * 
     * @return the native tooltip-bundle
     */
    public ResourceBundle getToolTipBundle() {
        return presenter.getLanguageManager().getToolTipBundle();
    }

    /**
     * Returns the AbstractComponentView for this AbstractComponent.
     * 
     * @return the view of this AbstractComponent
     */
    protected AbstractComponentView getView() {
        return (AbstractComponentView)presenter.getView();
    }

    /**
     * Default Constructor. Set layout to {@link BorderLayout}
     */
    public AbstractComponent() {
        setLayout(new BorderLayout());
    }

    /**
     * Sets up the environment and the presenter of this component from the
     * enclosing {@link AbstractView}.
     */
    void init() {
        // Find the parent to the AbstractComponent
        Container parent = getParent();
        // Walks up to the nearest enclosing AbstractView, so the component must already be added
        // to a view's hierarchy.
        while (parent != null && !(parent instanceof AbstractView)) {
            parent = parent.getParent();
        }
        if (parent == null) {
            // If Log.assertion returns, parentView becomes null and the next call throws
            // NullPointerException.
            Log.assertion(false, "AbstractComponent has no parent");
        }
        AbstractView parentView = (AbstractView)parent;
        // Create the environment
        AbstractApplication application = parentView.getPresenter()
                .getApplication();
        // The application's environment serves as defaults.
        environment = new Properties(application.getEnvironment());

        // Add properties from environment bundle
        String bundleName = getEnvironmentBundleName();

        // A null or empty name skips the environment bundle.
        if ((bundleName != null) && (!bundleName.equals(""))) {
            // Loaded in the application's locale.
            ApplicationManager.loadBundle(bundleName, application.getLocale(),
                    environment);
        }
        // Create the presenter
        presenter = AbstractPresenter
                .createPresenter(parentView.getPresenter(), parentView
                        .getPresenter().getApplication(),
                        ComponentPresenter.class,
                        getComponentViewClass(), getComponentControllerClass(),
                        this);
    }

    /**
     * Set the presenter
     * 
     * @param presenter
     *            the abstract components' presenter
     */
    void setPresenter(AbstractPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Updates the locale of this component.
     * 
     * @param locale
     *            the locale to set
     */
    void updateLocale(Locale locale) {
        presenter.updateLocale(locale);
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
        setEnabled(enabled);
        if (iterateChildComps) {
            // This panel is set again by the recursion; repeating setEnabled is harmless.
            enableChildComponents(this, enabled);
        }
    }

    /**
     * Enables or disables a component and, recursively, all its children.
     * 
     * @param component
     *            the component to enable or disable
     * @param enabled
     *            the enable state
     */
    private void enableChildComponents(Component component, boolean enabled) {
        component.setEnabled(enabled);
        // Every Swing component is a Container, so this also reaches the internal children of
        // compound widgets.
        if (component instanceof java.awt.Container) {
            Component[] components = ((java.awt.Container)component)
                    .getComponents();
            for (int index = 0; index < components.length; index++) {
                enableChildComponents(components[index], enabled);
            }
        }
    }

}
