/*
 * Builds and owns the application's menu bar and toolbar, both backed by one default view and one
 * default controller that it creates through the presenter. init must run before the other
 * methods, because they use the stored presenter; dispose releases everything and clears that
 * presenter. Each bar exists only when the application view supplies menus or toolbar components,
 * and the change methods rebuild a bar when those may have changed.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import javax.swing.JComponent;
import javax.swing.JMenu;

import se.elnolia.cello.support.gui.guilib.comp.ComponentToolkit;

class MenuToolbarHandler {

    private ApplicationToolBar applicationToolBar = null;
    private ApplicationMenuBar applicationMenuBar = null;
    private ApplicationDefaultView menuView = null;
    private ApplicationDefaultController menuController = null;
    private ApplicationPresenter presenter = null;

    void init(ApplicationPresenter presenter)
    {
        this.presenter = presenter;

        menuView =
            (ApplicationDefaultView) presenter.createView(
                ApplicationDefaultView.class);
        // The view is initialised before the bars are built, because both bars are constructed
        // from it.
        menuView.init();

        menuController =
            (ApplicationDefaultController) presenter.createController(
                ApplicationDefaultController.class);
        menuController.init();

        createMenuBar();
        createToolBar();
    }

    void dispose() {
        if (applicationToolBar != null) {
            applicationToolBar.dispose();
        }
        applicationToolBar = null;

        if (applicationMenuBar != null) {
            applicationMenuBar.dispose();
        }
        applicationMenuBar = null;

        if (menuView != null) {
            menuView.dispose();
        }
        menuView = null;

        // The controller is stopped before it is disposed; all fields are nulled so a second
        // dispose does nothing.
        if (menuController != null) {
            menuController.stop();
        }

        if (menuController != null) {
            menuController.dispose();
        }
        menuController = null;

        presenter = null;
    }

    void changeMenuBar() {
        createMenuBar();

        // The new menu bar is passed through the component sniffer, then gets the current locale
        // and look and feel, so it matches the rest of the application.
        presenter.getComponentSniffer().sniff(applicationMenuBar);
        presenter.updateLocale(presenter.getApplication().getLocale());
        ComponentToolkit.updateLookAndFeel(applicationMenuBar);
    }

    void changeToolBar() {
        createToolBar();
        if (applicationToolBar != null) {
            ComponentToolkit.updateLookAndFeel(applicationToolBar);
        }
    }

    private void createMenuBar() {
        // Cleared first so that a view that no longer returns menus leaves no stale bar behind.
        applicationMenuBar = null;

        if(((AbstractApplicationView) presenter.getView()).getMenus() !=
           null) {
            applicationMenuBar = new ApplicationMenuBar(menuView);
        }
    }

    private void createToolBar() {
        applicationToolBar = null;

        if(((AbstractApplicationView) presenter.getView()).
           getToolBarComponents() !=
           null) {
            applicationToolBar = new ApplicationToolBar(menuView);
        }
    }

    void setMenusVisible(JMenu[] menus, boolean visible) {
        if(applicationMenuBar !=
           null) {
            applicationMenuBar.setMenusVisible(menus, visible);
            // Revalidation is needed so that the container lays out again after the visible menus
            // change.
            presenter.getViewContainer().doValidate();
        }
    }

    void setToolBarCompsVisible(JComponent[] comps, boolean visible) {
        if(applicationToolBar !=
           null) {
            applicationToolBar.setComponentsVisible(comps, visible);
            presenter.getViewContainer().doValidate();
        }
    }

    void updateLookAndFeel() {
        if (applicationMenuBar != null) {
                ComponentToolkit.updateLookAndFeel(applicationMenuBar);
        }
        if (applicationToolBar != null) {
                ComponentToolkit.updateLookAndFeel(applicationToolBar);
        }
    }

    ApplicationMenuBar getApplicationMenuBar(){
        return applicationMenuBar;
    }

	ApplicationToolBar getApplicationToolBar(){
		return applicationToolBar;
	}

	ApplicationDefaultView getApplicationDefaultView()
	{
		return menuView;
	}
}
