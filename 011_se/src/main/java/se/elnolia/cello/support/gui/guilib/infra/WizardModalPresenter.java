/*
 * Wizard presenter whose container comes from createDialogViewContainer called with true.
 */
package se.elnolia.cello.support.gui.guilib.infra;

class WizardModalPresenter extends WizardPresenter {
    ViewContainer createViewContainer() {
        return createDialogViewContainer(true);
    }

}
