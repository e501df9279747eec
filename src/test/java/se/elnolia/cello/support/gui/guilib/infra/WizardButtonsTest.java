/*
 * Puts a wizard's button panel into a root pane, hands that panel to an anonymous controller
 * through its view hook, and checks that making the cancel action the default sets the root pane's
 * default button to the panel's cancel button.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JRootPane;

import org.junit.jupiter.api.Test;

/**
 * A wizard slide's controller makes one of the buttons under the slide the one that the enter key
 * presses.
 */
class WizardButtonsTest {

    @Test
    void theCancelActionButtonCanBeTheDefault() {
        WizardDefaultView buttons = new WizardDefaultView();
        buttons.init();
        JRootPane window = new JRootPane();
        // The panel needs an enclosing root pane for there to be a default button to set, and
        // window is that root pane.
        window.getContentPane().add(buttons);
        AbstractWizardController slide = new AbstractWizardController() {
            protected void init() {
            }

            protected Class getNextControllerClass() {
                return null;
            }

            protected Class getNextViewClass() {
                return null;
            }

            protected WizardDefaultView getWizardDefaultView() {
                return buttons;
            }
        };
        slide.setCancelActionAsDefaultButton();
        assertSame(buttons.cancelActionButton, window.getDefaultButton());
    }
}
