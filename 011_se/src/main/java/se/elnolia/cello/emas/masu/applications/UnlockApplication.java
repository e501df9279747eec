package se.elnolia.cello.emas.masu.applications;

import se.elnolia.cello.support.mgr.AbstractConfirmApplication;

/**
 * Simple implementation of AbstractConfirmApplication
 * 
 */
public class UnlockApplication extends AbstractConfirmApplication {

	/**
	 * Return the name of the class extended from the class
	 * AbstractConfirmApplicationView, that use for presentation.
	 * 
	 * @return Class name of the View.
	 */
	public String getApplicationViewClassName() {
		// The shared confirm view is used, not UnLockView; UnLockController casts getView() to
		// ConfirmApplicationView, so the two must match.
		return "se.elnolia.cello.support.mgr.ConfirmApplicationView";
	} // end of getApplicationViewClassName

	/**
	 * Return the name of the class extended from the class
	 * AbstractConfirmApplicationController, that use for presentation.
	 * 
	 * @return Class name of the Controller.
	 */
	public String getApplicationControllerClassName() {
		// The controller is named by a string, so a rename or move of UnLockController is not
		// caught by the compiler.
		return "se.elnolia.cello.emas.masu.applications.UnLockController";
	} // end of getApplicationControllerClassName

	/**
	 * Name of the environment file needed by this application
	 * 
	 * @return null if no environment is needed.
	 */
	public String getEnvironmentBundleName() {
		return null;
	}

	/**
	 * Name of the language file needed by this application
	 * 
	 * @return Name of the language bundle.
	 */
	public String getLanguageBundleName() {
		// Every key UnLockController uses, such as CONFIRM_TITLE, UNLOCK_MESSAGE and UNLOCK_ERROR,
		// must exist in this bundle.
		return "se.elnolia.cello.emas.masu.applications.resources.language.LockLanguage";
	} // end of getLanguageBundleName

	/**
	 * Return the name of the tool tip bundle needed by this application.
	 * 
	 * @return name of the tooltip bundle needed, return null if no tool tip
	 *         should be used.
	 */
	public String getToolTipBundleName() {
		return "se.elnolia.cello.emas.masu.applications.resources.language.LockToolTip";
	} // end of getToolTipBundleName

	/**
	 * Return the name of the help bundle needed by this application.
	 * 
	 * @return name of the help bundle needed, return null if no help file
	 *         should be used.
	 */
	public String getHelpBundleName() {
		return null;
	} // end of getHelpBundleName

	/**
	 * Return if help button is needed by this application.
	 * 
	 * @return true if needed, false if not.
	 */
	public boolean helpButtonNeeded() {
		// false matches getHelpBundleName returning null.
		return false;
	} // end of helpButtonNeeded

	/**
	 * This method should return a String with a Title of a dialog.
	 * 
	 * The value is used to set the title of the message dialog.
	 * 
	 * @return title of confirmation dialog
	 */
	public String getConfirmTitle() {
		// This is a bundle key, not display text; UnLockController sets the same key as the title.
		return "CONFIRM_TITLE";
	}

	/**
	 * This method should return a String with the message to be displayed to
	 * the user for confirmation.
	 * 
	 * @return default message displayed in confirmation dialog
	 */
	public String getConfirmMessage() {
		// Left empty because UnLockController sets the message itself in init.
		return "";
	}

	/**
	 * This method should return a String with help tag that points to relevant
	 * help topic as a potential alternative to this dialog.
	 * 
	 * @return help tag for potential alternative documenation for this dialog
	 */
	public String getHelpTag() {
		return "";
	}

	/**
	 * Returns the error title key specified in the language file
	 * 
	 * @param exp
	 *            the exception
	 * @return error title
	 */
	public String getErrorTitle(Exception exp) {
		return "ERROR_MESSAGE_BOX_TITLE";
	} // end of getErrorTitle

	/**
	 * Returns the error message key specified in the language file
	 * 
	 * @param exp
	 *            the exception
	 * @return error message
	 */
	public String getErrorMessage(Exception exp) {
		// The same key UnLockController passes to reportException; exp is ignored, so every
		// failure gets this one message.
		return "UNLOCK_ERROR";
	} // end of getErrorMessage
} // end of UnlockApplication
