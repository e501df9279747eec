package se.elnolia.cello.support.mgr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;

/**
 * Abstract base Controller for an Confirm Application
 *
 */
public abstract class AbstractConfirmApplicationController extends
		AbstractApplicationController implements ActionListener {

	protected ConfirmApplicationView view;

	protected AbstractConfirmApplication myApplication;

	/**
	 * Initialisation code for the Confirm Application. Sets the confirm text to
	 * that returned by <code>getConfirmMessage()</code>. Enables or disables the
	 * MO, General help buttons as decided by the subclasses in
	 * <code>moHelpButtonNeeded()</code> and <code>helpButtonNeeded</code>.
	 */
	protected void init() {
		// Both fields are assigned only here, so every other method, including
		// setConfirmationMessage, needs init() to have run first.
		myApplication = (AbstractConfirmApplication) getApplication();
		view = (ConfirmApplicationView) getView();

		myApplication.setTitle(myApplication.getConfirmTitle(), null);

		String moHelpName = myApplication.getMOHelpName();

		view.setConfirmText(myApplication.getConfirmMessage());

		// set up for moHelp functionality
		if (myApplication.moHelpButtonNeeded()) {
			// The view creates moHelpButton only when moHelpButtonNeeded() is true, so this same
			// check keeps it from being used while null.
			view.moHelpButton.putClientProperty("HELP_KEY", "class " + moHelpName);
			view.moHelpButton.putClientProperty("HELP_ENABLE", "");
			view.moHelpButton.putClientProperty("TITLE", "YES");
		}

		// helpButton likewise exists only when helpButtonNeeded() is true.
		if (myApplication.helpButtonNeeded()) {
			// set up for help button if needed
			view.putClientProperty("HELP_KEY", myApplication.getHelpTag());
			view.helpButton.putClientProperty("HELP_KEY", myApplication
					.getHelpTag());
			view.helpButton.putClientProperty("HELP_ENABLE", "");
		}

		setButtonListeners();
	}

	/**
	 * Clean up code. Remove listeners from the view components that have listeners 
	 * for this application.  Method may be overridden.
	 **/
	protected void stop() {
		view.yesButton.removeActionListener(this);
		view.noButton.removeActionListener(this);
	}

	/** Add listeners to the yes, no buttons in the view */
	protected void setButtonListeners() {
		// The command strings set here must match the "YES" test in actionPerformed.
		view.yesButton.setActionListener(this, "YES");
		view.noButton.setActionListener(this, "NO");
	}

	/** Method to be called after this applications view is visisble.
	 *  Sets the default button to be the No button. */
	protected void afterVisible() {
		setDefaultFocusNoButton();
	}

	/** Set the default window focus to the No button. */
	public void setDefaultFocusNoButton() {
		view.noButton.requestFocus();
	}

	/** Set the default window focus to the Yes button. */
	public void setDefaultFocusYesButton() {
		view.yesButton.requestFocus();
	}

	/**
	 * Called after a button on the view is pressed.  If "YES" is pressed
	 * then it executes the method <code>performAction()</code>. Then it 
	 * stops the application.  Otherwise it does not execute the 
	 * method <code>performAction()</code>, it just stops the application.
	 * 
	 * @param event
	 *            The event which caused us to call this method.
	 */
	public void actionPerformed(ActionEvent event) {

		// Any command other than "YES", including "NO", only stops the application.
		// performAction() runs before the stop, so if it throws, stopApplication() is not reached.
		if (event.getActionCommand().equals("YES")) {
			performAction();
			myApplication.stopApplication();
		} else {
			myApplication.stopApplication();
		}
	}

	/** Check if the confirmApplication can be stopped. */
	public boolean canStop() {
		// Stopping is always allowed.
		return true;
	}

	/**
	 * Sets the confirm message to be the parameter message
	 * after a call to getString(...),
	 * Use this method before starting the confirm application.
	 * 
	 * @param aText The message.
	 * @param args Language independent arguments to be inserted in aText
	 */
	public void setConfirmationMessage(String aText, Object[] args) {
		// The text set here is replaced by getConfirmMessage() if init() runs again afterwards.
		view.setConfirmText(getString(aText, args));
	}

	/** The action pressing Yes should perform.
	 *  This method is called from <code>actionPerformed</code>
	 *  after pressing yes.
	 **/
	public abstract void performAction();

}
