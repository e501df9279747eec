package se.elnolia.cello.emt.utils.guihelper;

/**
 * A message dialog of the element-manager tools: a main message, an optional specific message and
 * the details of an exception.
 */
public interface MessageDialog {

    /**
     * Shows or hides the dialog, on the event dispatch thread.
     */
    void setVisible(boolean visible);
}
