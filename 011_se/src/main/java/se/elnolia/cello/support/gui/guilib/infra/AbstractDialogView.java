package se.elnolia.cello.support.gui.guilib.infra;

/**
 * The view of a dialog.
 */
public abstract class AbstractDialogView extends AbstractView {
}
