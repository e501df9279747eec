/*
 * Connects an application's view to a window host and to the menu and toolbar handler.
 * createViewContainer picks the host: an applet, a class loaded by name, or a standalone SDI
 * container. init wires application, view, controller and menus in a fixed order and stops early
 * if disposal occurs during view or controller setup. The change methods let the handler rebuild
 * the menu bar or toolbar and then push the result into the current container.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import javax.swing.JApplet;

import se.elnolia.cello.support.gui.guilib.comp.Log;

class ApplicationPresenter extends AbstractPresenter {

    private MenuToolbarHandler menuToolBarHandler = null;

    ViewContainer createViewContainer() {
        final AbstractApplication application = getApplication();

        final JApplet applet = application.getApplet();

        ViewContainer viewContainer = null;

	// Only the exact text TRUE, in any letter case, enables this; a missing property counts as
	// false.
	final boolean showApplicationInApplet = "TRUE".equalsIgnoreCase( application.getEnvironment().getProperty("gsl.showapplicationinapplet") );

        // The applet container is used only when all three hold: initial application, an applet
        // present, and the property set.
        if ( getApplication().getApplicationManager().isInitialApplication( application ) &&
             applet != null && showApplicationInApplet ) {

            viewContainer = new AppletViewContainer( applet );
        } else {

            final boolean supportPresentation = "TRUE".equalsIgnoreCase( application.getEnvironment().getProperty( "gsl.supportpresentation" ) );

            if ( supportPresentation ) {

                // The delegator is created reflectively by class name; a failure is logged and
                // asserted, and no container is assigned.
                final Class viewContainerClass = getClassForName( "se.elnolia.cello.support.gui.guilib.infra.ApplicationViewContainerDelegator" );
                try {

                    viewContainer = ( ViewContainer ) viewContainerClass.newInstance();
                } catch ( final Throwable t ) {

                    final String msg = "Could not create view container";
                    Log.logError( msg, t );
                    Log.assertion( false , msg);
                }
            }
            else {

                viewContainer = new SDIViewContainer();
            }
        }
	viewContainer.init(this);
	return viewContainer;
    }

    /**
     * The presenter is registered with the application before the view initialises. The disposed
     * checks stop setup when view or controller init disposed the presenter.
     */
    void init() {
        getApplication().setApplicationPresenter ( this );
        getView().init();
        if ( super.isDisposed() ) {
            return;
        }
        getController().init();
        if ( super.isDisposed() ) {
            return;
        }
        // Menu bar and toolbar exist only from here on; the accessors below depend on this
        // handler.
        menuToolBarHandler = new MenuToolbarHandler();
        menuToolBarHandler.init(this);
        // Sniffed with the view, so the menu texts are translated like the view's.
        getComponentSniffer().sniff(getApplicationMenuBar());

        getViewContainer().setMenuBar(getApplicationMenuBar());
        getViewContainer().setToolBar(getApplicationToolBar());
        getViewContainer().setView(getView());
    }

    /**
     * The handler is released and nulled first, so a second dispose does not dispose it again.
     */
    void dispose() {
        if (menuToolBarHandler != null) {
            menuToolBarHandler.dispose();
            menuToolBarHandler = null;
        }
        super.dispose();
        super.setIsDisposed(true);
    }

    /**
     * The new container receives the same view, menu bar, toolbar, title and status before it
     * replaces the current one.
     */
    void replaceViewContainer() {
        final ViewContainer viewContainer = createViewContainer();

        viewContainer.setView(getView());
        viewContainer.setMenuBar(getApplicationMenuBar());
        viewContainer.setToolBar(getApplicationToolBar());


        viewContainer.setTitle(getTitle());
        viewContainer.setStatus(getStatus());

        setViewContainer(viewContainer);
    }

    /**
     * The handler rebuilds the bar first, then the container is given the new bar and revalidated
     * so it shows up.
     */
    void changeMenuBar() {
        Log.logNotify("changeMenu");
        menuToolBarHandler.changeMenuBar();
        getViewContainer().setMenuBar(getApplicationMenuBar());
        getViewContainer().doValidate();
    }

    void changeToolBar() {
        menuToolBarHandler.changeToolBar();
        getViewContainer().setToolBar(getApplicationToolBar());
        getViewContainer().doValidate();
    }

    protected void updateLookAndFeel() {
        menuToolBarHandler.updateLookAndFeel();
        super.updateLookAndFeel();
    }

    MenuToolbarHandler getMenuToolBarHandler() {
        return menuToolBarHandler;
    }

    /**
     * Valid only after init has created the handler.
     */
    ApplicationMenuBar getApplicationMenuBar() {
        return menuToolBarHandler.getApplicationMenuBar();
    }

    ApplicationToolBar getApplicationToolBar() {
        return menuToolBarHandler.getApplicationToolBar();
    }

}
