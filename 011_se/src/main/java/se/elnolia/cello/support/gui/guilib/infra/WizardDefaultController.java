/*
 * Wires the button bar of one wizard slide to the enclosing wizard presenter. init attaches one
 * listener per button and an Escape key binding on the cancel button. It also sets the help key,
 * the previous-enabled state and the finish text from the slide's own controller. stop removes
 * those same listeners and the binding. Button actions delegate to the WizardPresenter that is the
 * parent of this controller's slide presenter. Finish and Close leave the whole application when
 * the "application launched" property is true.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import se.elnolia.cello.support.gui.guilib.comp.Log;

class WizardDefaultController extends AbstractController {
    /**
     * Set in init and cleared in stop, so stop must follow init.
     */
    private WizardDefaultView view;

    /**
     * The listeners are kept as fields rather than created inline so that stop can remove the same
     * instances init added.
     */
    private PrevAction prevAction = new PrevAction();

    private NextAction nextAction = new NextAction();

    private CancelAction cancelAction = new CancelAction();

    private CloseAction closeAction = new CloseAction();

    private CancelActionAction cancelActionAction = new CancelActionAction();

    /**
     * The slide presenter that owns this controller is a child of the wizard presenter, so its
     * parent is cast to WizardPresenter.
     */
    private WizardPresenter getWizardPresenter() {
        return (WizardPresenter) getPresenter().getParentPresenter();
    }

    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractController#init()
     */
    protected void init() {
        // The slide presenter owns both the button bar view and the slide's own controller; this
        // controller handles only the bar.
        view = ((WizardSlidePresenter) getPresenter()).getWizardDefaultView();
        AbstractWizardController controller = (AbstractWizardController) getPresenter()
                .getController();

        view.prevButton.addActionListener(prevAction);
        view.nextButton.addActionListener(nextAction);
        view.cancelButton.addActionListener(cancelAction);
        view.closeButton.addActionListener(closeAction);
        view.cancelActionButton.addActionListener(cancelActionAction);
        // Escape anywhere in the focused window runs the wizard cancel. Any exception is only
        // traced, so a failing cancel does not leave the key handler, unlike the cancel button's
        // own listener.
        view.cancelButton.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    getWizardPresenter().cancel();
                } catch (Exception e) {
                    Log.trace("WizardDefaultController exception while doing cancel");
                }
            }
        }, "", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        // With a help id the button gets that topic as its help key, replacing nothing else on the
        // bar.
        if (controller.getHelpId() != null) {
            view.helpButton.putClientProperty("HELP_KEY", controller
                    .getHelpId());
            view.helpButton.putClientProperty("HELP_ENABLE", "");
        } else {
            // If the identifier of the help topic is not set, then disable the
            // help button:
            view.helpButton.setEnabled(false);
        }

        // Previous is disabled only when the slide has no linked earlier slide and its controller
        // names no previous view class.
        controller.setPreviousEnabled(!((WizardSlidePresenter) getPresenter())
                .isFirst());

        // Check if this is the last slide, and if so, set the next button:
        if (((WizardSlidePresenter) getPresenter()).isLast()) {
            view.nextButton.setText("GSL_FINISH");
        }
    }

    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractController#stop()
     */
    protected void stop() {
        view.prevButton.removeActionListener(prevAction);
        view.nextButton.removeActionListener(nextAction);
        view.cancelButton.removeActionListener(cancelAction);
        view.closeButton.removeActionListener(closeAction);
        view.cancelActionButton.removeActionListener(cancelActionAction);
        // The binding is removed by the same keystroke it was registered with in init.
        view.cancelButton.unregisterKeyboardAction(KeyStroke.getKeyStroke(
                KeyEvent.VK_ESCAPE, 0, false));

        view = null;
    }

    private class PrevAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            getWizardPresenter().showPrevious();
        }
    }

    private class NextAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // On the last slide Next acts as Finish. The slide controller's finish() must return
            // true, otherwise the wizard stays open.
            if (((WizardSlidePresenter) getPresenter()).isLast()) {
                if (((AbstractWizardController) getPresenter().getController())
                        .finish()) {
                    // A launched application exits as a whole. Otherwise the wizard presenter is
                    // stopped through stopNoCheck rather than the stop used by cancel and close.
                    if (EmasSystemProperties.getProperty(
                            "application launched", "false")
                            .equalsIgnoreCase("true")) {
                        getApplicationManager().exitApplicationEMTApp();
                    } else {
                        getPresenter().getParentPresenter().stopNoCheck();
                    }
                }
            } else {
                getWizardPresenter().showNext();
            }
        }
    }

    private class CancelAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            getWizardPresenter().cancel();
        }
    }

    private class CloseAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Same launched-application test as Finish. Otherwise close asks the current slide's
            // controller before stopping.
            if (EmasSystemProperties.getProperty("application launched",
                    "false").equalsIgnoreCase("true")) {
                getApplicationManager().exitApplicationEMTApp();
            } else {
                getWizardPresenter().close();
            }
        }
    }

    private class CancelActionAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            getWizardPresenter().cancelAction();
        }
    }
}
