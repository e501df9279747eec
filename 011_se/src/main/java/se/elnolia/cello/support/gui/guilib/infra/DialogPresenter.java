/*
 * Presenter whose view lives in its own DialogViewContainer, modeless unless a subclass asks
 * otherwise. createDialogViewContainer finds an owner window from the parent presenter's
 * container, falling back to the application presenter's container and then Swing's shared root
 * frame. init then initialises view and controller and places the view in the container, and
 * dispose revalidates the application's main container before the usual disposal.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JOptionPane;

import se.elnolia.cello.support.gui.guilib.comp.Log;

class DialogPresenter extends AbstractPresenter {
    ViewContainer createViewContainer() {
        return createDialogViewContainer(false);
    }

    ViewContainer createDialogViewContainer(boolean modal) {
        ViewContainer viewContainer = null;
        viewContainer = getParentPresenter().getViewContainer();
        if (viewContainer == null) {
            viewContainer = getApplication().getApplicationPresenter()
                    .getViewContainer();
        }

        Window window = viewContainer.getWindow();
        if (window == null) {
            // JOptionPane.getRootFrame supplies a shared frame when the container has no window to
            // own the dialog.
            window = JOptionPane.getRootFrame();
            Log.logNotify("Reusing swing dialog parent: " + window);
        }

        try {
            // JDialog needs a Frame or Dialog owner; any other Window type fails the cast and is
            // handled by the catch below.
            if (window instanceof Frame)
                viewContainer = new DialogViewContainer((Frame) window, modal);
            else
                viewContainer = new DialogViewContainer((Dialog) window, modal);

            viewContainer.init(this);
        } catch (Throwable t) {
            // If construction or init throws, the error is logged and asserted, and the method
            // still returns the container found above.
            String msg = "Could not create dialog view";
            Log.logError(msg, t);
            Log.assertion(false, msg);
        }
        return viewContainer;
    }

    /**
     * Initialize all parts of the MVC triad.
     */
    void init() {
        getView().init();
        getController().init();
        // The view is placed in the container only after view and controller are initialised.
        getViewContainer().setView(getView());
    }

    void dispose() {

        // Revalidation is skipped if the application, its presenter or that presenter's container
        // is null.
        if (getApplication() != null
                && null != getApplication().getApplicationPresenter()
                && getApplication().getApplicationPresenter()
                .getViewContainer() != null) {
            getApplication().getApplicationPresenter().getViewContainer()
            .doValidate();
        }
        super.dispose();
    }
}
