package se.elnolia.cello.support.gui.guilib.comp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController;

/**
 * Dialog controlling progress of a long running process.
 */
public class ProgressDialogController extends AbstractDialogController {
    /**
     * Set in init(). Every setter writes through to it, so setters must run only after init().
     */
    private ProgressDialogView view;
    
    private CancelButtonAction cancelButtonAction = new CancelButtonAction();
    
    private String message;
    private int minimum = 0;
    private int maximum = 100;
    private int progress = 0;
    private volatile boolean cancelled = false;
    
    /**
     * @see AbstractDialogController#init
     */
    protected void init() {
        // Pushes the stored range and progress (0..100 and 0 unless changed) into the bar.
        view = (ProgressDialogView) getView();
        view.progressBar.setMinimum(minimum);
        view.progressBar.setMaximum(maximum);
        view.progressBar.setValue(progress);
        // Removed again in stop().
        view.cancelButton.addActionListener(cancelButtonAction);
        view.repaint();
    }
    
    /**
     * Sets the message displayed in the dialog.
     * @param aKey the message identity
     * @param theArguments the message arguments
     */
    public void setMessage(String aKey, Object [] theArguments) {
        message = getString(aKey, theArguments);
        view.messageLabel.setText(message);
        view.repaint();
    }
    
    /**
     * Returns the message displayed in the dialog.
     * @return message the message
     */
    public String getMessage() {
        return message;
    }
    
    /**
     * Sets the minimum value displayed in the dialog
     * @param aMinimum the minimum value
     */
    public void setMinimum(int aMinimum) {
        minimum = aMinimum;
        view.progressBar.setMinimum(minimum);
        view.minimumLabel.setText(""+minimum);
        view.repaint();
    }
    
    /**
     * Returns the minimum value displayed in the dialog
     * @return the minimum value
     */
    public int getMinimum() {
        return minimum;
    }
    
    
    /**
     * Sets the maximum value displayed in the dialog
     * @param aMaximum the maximum value
     */
    public void setMaximum(int aMaximum) {
        maximum = aMaximum;
        view.progressBar.setMaximum(maximum);
        view.maximumLabel.setText(""+maximum);
        view.repaint();
    }
    
    /**
     * Returns the maximum value displayed in the dialog
     * @return the maximum value
     */
    public int getMaximum() {
        return maximum;
    }
    
    /**
     * Sets the progress value displayed in the dialog
     * @param aProgress the progress value
     */
    public void setProgress(int aProgress) {
        // The label shows the raw value, while the bar's model keeps its value within
        // minimum..maximum.
        progress = aProgress;
        Log.trace("progress is "+progress);
        view.progressBar.setValue(progress);
        view.currentLabel.setText(""+progress);
        view.repaint();
    }
    
    /**
     * Returns the progress value displayed in the dialog
     * @return the progress value
     */
    public int getProgress() {
        return progress;
    }
    
    /**
     * Returns whether the dialog has been cancelled.
     * @return true if the dialog has been cancelled
     */
    public boolean isCancelled() {
        // Cancelling only sets this flag. The running task has to poll it and stop by itself.
        return cancelled;
    }
    
    /**
     * An action listener for the cancel button
     */
    private class CancelButtonAction implements ActionListener {
        /**
         * The listener logic is performed by this method.
         * @param event the action event
         */
        public void actionPerformed(ActionEvent event) {
            Log.trace("Cancel-button pressed");
            cancelled = true;
            // Disabled after the first press. The flag never goes back to false.
            view.cancelButton.setEnabled(false);
        }
    }
    
    /**
     * Stops this controller
     */
    protected void stop() {
        Log.trace("stop()");
        view.cancelButton.removeActionListener(cancelButtonAction);
    }
    
    /**
     * Returns true
     */
    protected boolean canStop() {
        Log.trace("canStop() was called");
        return true;
    }
    
    /**
     * Marks the dialog as cancelled when the view is closing.
     */
    protected void viewClosing() {
        // Closing the window counts as a cancel, just like the button.
        cancelled = true;
        view.cancelButton.setEnabled(false);
    }
}
