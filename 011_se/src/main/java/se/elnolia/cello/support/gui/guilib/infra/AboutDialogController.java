/*
 * Fills the about dialog's text from the application's language bundle and closes the dialog when
 * its OK button is pressed. init must run before afterVisible and stop, because it assigns the
 * view that both of them use.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Controller for the about dialog shown by {@link AboutDialogView}.
 */
class AboutDialogController extends AbstractDialogController {

    private AboutDialogView view;

    /**
     * Reference to the listener for the OK-button.
     */
    private OkButtonListener okButtonListener = new OkButtonListener();

    protected void init() {
        view = (AboutDialogView) getView();

        view.informationTextArea.setText(getApplication().getLanguageBundle()
                .getString("GSL_ABOUT_INFORMATION"));

        view.okButton.addActionListener(okButtonListener);
    }

    public void afterVisible() {
        view.okButton.requestFocus();
    }

    /**
     * Removes the same listener instance that init added, which is why that instance is kept in a
     * field.
     */
    protected void stop() {
        view.okButton.removeActionListener(okButtonListener);
    }

    // INNER CLASS: OkButtonListener ****************************************
    private class OkButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            stopDialog();
        }
    }
}
