/*
 * JDialog-based ViewContainer that shows a presenter's view in a vertical BoxLayout panel and
 * turns window events into controller calls. init must run before setView, since it creates the
 * panel and installs the WinAdapter. Closing the window does nothing by itself and is routed to
 * the controller's viewClosing while the presenter is enabled. Showing is deferred through
 * invokeLater, and the first showing packs and centers the dialog, modal ones on screen and
 * modeless ones on their owner. Menu, tool bar, status, scroll and window-state requests are
 * ignored.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.comp.Log;

class DialogViewContainer extends JDialog implements ViewContainer {

    private AbstractPresenter presenter;

    /**
     * Visibility the container has been asked for; it can differ from the dialog's real state, and
     * DoSetVisible shows the dialog only if this is still true when it runs.
     */
    private boolean visible;

    /**
     * Set by WinAdapter on the first windowOpened; until then every showing packs and centers the
     * dialog again.
     */
    private boolean beenVisible;

    private WinAdapter winAdapter = new WinAdapter(this);

    private JPanel viewPane;

    public DialogViewContainer(Frame frame, boolean modal) {
        super(frame, modal);
    }

 public DialogViewContainer(Dialog dialog, boolean modal) {
        super(dialog, modal);
    }

    public void init(AbstractPresenter presenter) {
        this.presenter = presenter;
        getContentPane().setLayout(new BorderLayout());

        viewPane = new JPanel();
        viewPane.setLayout(new BoxLayout(viewPane, BoxLayout.Y_AXIS));
        getContentPane().add(viewPane, BorderLayout.CENTER);

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(winAdapter);
    }

    public void setView(AbstractView view) {
        viewPane.removeAll();
        viewPane.add(view);
        // Resizability follows the view each time a view is set.
        setResizable(view.isResizable());
    }

    /**
     * @inheritDoc
     */
    public void setViewResizable(boolean resizable) {
        setResizable(resizable);
    }

    public void setToolBar(ApplicationToolBar applicationToolBar) {
        // nothing to do for a dialog
    }

    public void setMenuBar(ApplicationMenuBar applicationMenuBar) {
        // nothing to do for a dialog
    }

    public Window getWindow() {
        return this;
    }

    public Component getComponent() {
        return this;
    }

    public void setStatus(String status) {
        // nothing to do for a dialog
    }

    public void setVisible(boolean visible) {
        // For modal dialogs, showing logs a warning when the flag and the real state disagree and
        // goes ahead only when the dialog is not already visible.
        if (isModal()) {
            if (!visible) {
                // Only the container state is updated when hiding a modal
                // dialog.
                this.visible = visible;
            } else {
                if (isVisible() != this.visible) {
                    Log
                    .logWarning("Modal dialog visibility out of sync Dialog: "
                            + isVisible() + " Container: " + this.visible);
                }
                if (!isVisible()) {
                    setVisibleImpl(visible);
                }
            }
        } else {
            setVisibleImpl(visible);
        }
    }

    private void setVisibleImpl(boolean visible) {
        if (visible && !beenVisible) {
            pack();
            if (isModal()) {
                centerOnScreen();
            } else {
                centerOnOwner();
            }
        }

        this.visible = visible;
        // Showing is deferred to the event dispatching thread.
        if (visible) {
            // Example: setVisible(true) followed by setVisible(false) before the queued task runs
            // leaves visible false, so DoSetVisible does nothing.
            SwingUtilities.invokeLater(new DoSetVisible());
        } else {
            setVisibleSuper(visible);
        }
    }

    private void setVisibleSuper(boolean visible) {
        super.setVisible(visible);
    }

    public void setEnabled(boolean enabled) {
        // Enabling changes are ignored unless the presenter uses default enabling.
        if (presenter.isDefaultEnabling()) {
            super.setEnabled(enabled);
        }
    }

    public void bringToFront() {
        toFront();
    }

    public void setLocation(int x, int y) {
        super.setLocation(x, y);
    }

    public void setMaximized() {
        // nothing to do for a dialog
    }

    public void setMinimized() {
        // nothing to do for a dialog
    }

    public void setRestored() {
        // nothing to do for a dialog
    }

    public void doValidate() {
        validate();
        repaint();
    }

    public void dispose() {
        // Listeners and content exist only after init has set the presenter, so only then are they
        // detached and the adapter field cleared.
        if (presenter != null) {
            getContentPane().removeAll();
            removeWindowListener(winAdapter);
            winAdapter = null;
        }
        super.dispose();
    }

    private void centerOnOwner() {
        Window owner = getOwner();
        Rectangle bounds = owner.getBounds();
        // Example: an owner at (100, 50) sized 800x600 and a 200x100 dialog give (400, 300); an
        // owner at a non-positive x or y falls back to screen centering.
        if (bounds.x > 0 && bounds.y > 0) {
            // Center the dialog
            setLocation((bounds.width - getSize().width) / 2 + bounds.x,
                    (bounds.height - getSize().height) / 2 + bounds.y);
        } else {
            centerOnScreen();
        }
    }

    private void centerOnScreen() {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: a 1920x1080 screen and a 200x100 dialog place it at (860, 490).
        setLocation((screen.width - getSize().width) / 2,
                (screen.height - getSize().height) / 2);
    }

    public void setHorizontalScrollBarPolicy(int policy) {
        // nothing to do for a dialog
    }

    public void setVerticalScrollBarPolicy(int policy) {
        // nothing to do for a dialog
    }

    private static class WinAdapter extends WindowAdapter {
        private final DialogViewContainer dialog;

        private WinAdapter(DialogViewContainer dialog) {
            this.dialog = dialog;
        }

        public void windowOpened(WindowEvent e) {
            // Runs once: the first opening marks the dialog as shown and, only for modal dialogs,
            // calls the controller's afterVisible.
            if (!dialog.beenVisible) {
                dialog.beenVisible = true;
                if (dialog.isModal()) {
                    dialog.presenter.getController().afterVisible();
                }
            }
        }

        public void windowClosing(WindowEvent e) {
            // The close request is dropped while the presenter is disabled.
            if (dialog.presenter.isEnabled()) {
                dialog.presenter.getController().viewClosing();
            }
        }
    }

    private class DoSetVisible implements Runnable {
        public void run() {
            // Rechecks the flag because it may have been cleared between scheduling and running.
            if (visible) {
                setVisibleSuper(true);
            }
        }
    }
}
