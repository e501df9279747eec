package se.elnolia.cello.emas.eq.applications;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.OptionsController;
import se.elnolia.cello.support.gui.OptionsView;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController;

/**
 * Controller of the Settings application (the main window's File, Settings...): the application
 * shows nothing itself but the Element Manager's settings dialog (language, log level,
 * application tracing, logging, interface log), and it stops when that dialog closes.
 */
public class SettingsController extends AbstractApplicationController {

    protected void init() {
        getApplication().setVisible(false);
        AbstractDialogController dialog = startDialog(true, "GSL_OPTIONS_DIALOG_TITLE", null,
                OptionsView.class, OptionsController.class);
        SwingUtilities.getWindowAncestor(dialog.getView()).addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                getApplication().stopApplicationNoCheck();
            }
        });
    }
}
