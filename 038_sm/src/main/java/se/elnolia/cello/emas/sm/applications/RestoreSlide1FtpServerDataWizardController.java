/*
 * Controller for the first restore wizard slide. It collects the FTP server address, user id,
 * password and CV file path, and on Next sends them to the managed-object proxy as a
 * getFromFtpServer action. next() then returns false, so the wizard stays on this slide while the
 * node works. Attribute notifications update the progress text, and when the main activity becomes
 * IDLE the action result decides whether to advance, ask about warnings or show an error.
 * downloadIsOngoing decides whether notifications are handled, and downloadFinished lets a later
 * Next pass straight through.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import se.elnolia.cello.support.gui.ErrorDialog;
import se.elnolia.cello.support.gui.gengui.InputVerifier;
import se.elnolia.cello.support.gui.gengui.SyntaxException;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.cellomom.CVActionMainResult;
import se.elnolia.cello.support.mgr.cellomom.CVCurrentDetailedActivity;
import se.elnolia.cello.support.mgr.cellomom.CVCurrentMainActivity;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Struct;

public class RestoreSlide1FtpServerDataWizardController
		extends RestoreSlidesController
		implements ActionListener,
                           MOProxy.MOListener
	{
	/**
	 * Set in init by casting the wizard's view; every other method relies on this cast having
	 * succeeded.
	 */
	private RestoreSlide1FtpServerDataWizardView view;
	/**
	 * Reused for each download attempt; next() overwrites all four entries in a fixed order: path,
	 * IP address, user id, password.
	 */
	private NameValue[] getFromFtpServerActionParameters =
	        new NameValue [4];
	/**
	 * Runs from just before getFromFtpServer is sent until the node reports IDLE or a failure
	 * resets it; attributesChanged ignores notifications while it is false.
	 */
	private boolean downloadIsOngoing = false;
	/**
	 * Set once a download result is accepted; while true, next() sends nothing and returns true,
	 * and beforeVisible focuses Next instead of the IP address field.
	 */
	private boolean downloadFinished = false;
	private PathForCvBackupOnFtpServer_verifier
	  pathForCvBackupOnFtpServer_verifier = 
	  new PathForCvBackupOnFtpServer_verifier (this);

        /**
         * Parameter names of the getFromFtpServer action, each paired in next() with the matching
         * view field's value.
         */
        protected final String PATH_FOR_CV_BACKUP_ON_FTP_SERVER = 
	             "pathForCvBackupOnFtpServer";
        protected final String FTP_SERVER_IP_ADDRESS = 
	             "ftpServerIpAddress";
        protected final String FTP_SERVER_USER_ID = 
	             "ftpServerUserId";
        protected final String FTP_SERVER_PASSWORD = 
	             "ftpServerPassword";


	protected void init () 
		{
		view = (RestoreSlide1FtpServerDataWizardView) getView ();
		view.setInfoJTextArea
		    (getString ("RESTORE_INFO_TEXT_WIZARD_SLIDE1", null));
		// ldn and configurationVersionMo are not declared in this class; the proxy built from the
		// LDNLIST parameter receives the download action and delivers the attribute notifications.
		ldn = (String) getParameter ("LDNLIST");
		configurationVersionMo = new MOProxy (ldn); 
		
		view.setActionListener (this);     // Managing text fiels actions (Enter key pressed)
		view.pathForCvBackupOnFtpServer.setInputVerifier ( pathForCvBackupOnFtpServer_verifier );
		}

	protected Class getNextViewClass ()
		{
		return 
			RestoreSlide2VerificationWizardView.class;
		}

	protected Class getNextControllerClass ()
		{
		return 
			RestoreSlide2VerificationWizardController.class;
		}

	protected void beforeVisible ()
		{
		setWizardTitle ("CV_RESTORE_WIZARD_SLIDE_1", null);
                // Next starts enabled only if both mandatory fields, IP address and path, already
                // hold a value.
                setNextEnabled ( view.checkMandatoryFields () );
		setCancelVisible (false);
		setCloseVisible (true);
		setNextAsDefaultButton ();
		view.setToolTips ();
		if ( !downloadFinished )
			{
			view.resquestFocusInFtpServerIpAddressField ();
		 	}
		else
			{
			requestFocusNextButton ();
			}
		}


	/**
	 * Returns false to keep the wizard on this slide while the download runs, since the advance
	 * happens later in goToNextSlideIfPossible; returns true once downloadFinished is set or when
	 * there is no proxy.
	 */
	protected boolean next ()
		{
	        if (configurationVersionMo != null)
			{
			if ( !downloadFinished )
				{
				// Registered before the action so the node's progress notifications reach
				// attributesChanged.
				configurationVersionMo.addMOListener (this);
				// Next and every input field stay locked for the whole download;
				// letTheUserTryAgain unlocks them.
				setNextEnabled (false);
				view.setAllInputFieldsEditable (false);
				try
					{
					getFromFtpServerActionParameters [0] =
				          new NameValue (PATH_FOR_CV_BACKUP_ON_FTP_SERVER,
					          	     view.pathForCvBackupOnFtpServer.getValue ());
					getFromFtpServerActionParameters [1] = 
				          new NameValue (FTP_SERVER_IP_ADDRESS,
					       		     view.ftpServerIpAddress.getValue ());
					getFromFtpServerActionParameters [2] = 
				          new NameValue (FTP_SERVER_USER_ID,
						      	      view.ftpServerUserId.getValue ());
					if ( !nextButtonHasFocus () )
						requestFocusNextButton ();
					getFromFtpServerActionParameters [3] = 
				          new NameValue (FTP_SERVER_PASSWORD, 
					      		     view.ftpServerPassword.getValue ());

					// Set before the action call: the node's activity updates may come before its
					// answer. If the call throws, letTheUserTryAgain clears it.
					downloadIsOngoing = true;
		                   	configurationVersionMo.action ("getFromFtpServer", getFromFtpServerActionParameters);

					view.startIndeterminateProgressBar ();
					// The result arrives later through attributesChanged, not as this method's
					// return value.
					return false;
					}
				catch (CSException e)
					{
					// A failure while reading the fields or sending the action reports the error
					// and unlocks the slide, so the user can correct the data and press Next
					// again.
					Log.logError ("Exception getting parameters.", e);
					reportException (e, "ERROR_GET", null);
					letTheUserTryAgain ();
					return false;
				 	}
				catch (SyntaxException e)
					{
					Log.logError ("SyntaxException", e);
					reportException (e, "ERROR_GET", null);
					letTheUserTryAgain ();
					return false;
				 	}
				}
			// Reached only after the download has finished: the listener is dropped before the
			// wizard moves on.
			configurationVersionMo.removeMOListener (this);
			}
		return true;
		}


	protected boolean close ()
		{
		configurationVersionMo.removeMOListener (this);
		return true;
		}


	protected void viewClosing ()
		{
		configurationVersionMo.removeMOListener (this);

		exitApplication();
		}

	public void actionPerformed (ActionEvent event)
		{
		String command = event.getActionCommand ();

		// Only this command is handled: Next is enabled or disabled to match the current state of
		// the mandatory fields.
		if ( command.equals ("ENTRYFIELD_FILLEDIN") ) 
			{
			setNextEnabled ( view.checkMandatoryFields () );
			setNextAsDefaultButton ();
			}
		}

	/*
	 * Implementation of MOProxy.MOListener interface.
	 */
	public void attributesChanged (MOProxy anMO, NameValue [] someAttributes)
		{
		Log.trace ("------  method attributesChanged in class RestoreSlide1FtpServerDataWizardController");
		try
			{
			// Notifications that arrive while no download is running are ignored.
			if (downloadIsOngoing)
				{
				// Each attribute in the batch is checked: a detailed activity updates the progress
				// text, and a main activity of IDLE marks the end of the node's work.
				for (int i = 0; i < someAttributes.length; i++)
					{
					if (someAttributes [i].name.equals ("currentDetailedActivity"))
						{
						/**
						 * The "getString" call ensures localisation of the CV enumerator string
						 */
						view.setTextInProgressBar
						            (getString ((CVCurrentDetailedActivity.get (someAttributes[i].value )).toString(), null));
						}
					else if (someAttributes [i].name.equals ("currentMainActivity") &&
				            	CVCurrentMainActivity.get(someAttributes[i].value) == CVCurrentMainActivity.IDLE)
						{
						// Cleared before the result is read, so any further notifications are
						// ignored.
						downloadIsOngoing = false;
						view.stopIndeterminateProgressBar ();
						goToNextSlideIfPossible ();
						}
				 	}
				}
			}
		catch (Exception e)
			{
			// Any exception while handling a notification stops the progress bar, reports the
			// error and unlocks the slide.
			view.stopIndeterminateProgressBar ();
			Log.logError ("Exception getting parameters.", e);
			reportException (e, "ERROR_GET", null);
			// next() listens again on the retry.
			configurationVersionMo.removeMOListener (this);
			letTheUserTryAgain ();
		 	}
		} // attributesChanged()


	public void childCreated (MOProxy childMO)
		{ }


	public void childDeleted (MOProxy childMO)
		{ }

	/**
	 * Reads actionResult after the node goes idle and chooses by mainResult: EXECUTED advances at
	 * once, EXECUTED_WITH_WARNINGS asks the user, and EXECUTION_FAILED shows an error and unlocks
	 * the slide.
	 */
	private void goToNextSlideIfPossible ()
		{
		// Removed first so no more notifications arrive while the result is handled or a dialog is
		// open.
		configurationVersionMo.removeMOListener (this);
		try
			{
			// actionResult, mainResult and downloadedCv are not declared in this class; the CV
			// name read here fills the warning message below.
			actionResult = (Struct) configurationVersionMo.getAttribute ("actionResult");
			mainResult = (Integer) actionResult.getElementValue ("mainResult");
			downloadedCv = actionResult.getElementValue ("configurationVersionName");
			}
		catch (Exception e)
			{
			Log.logError ("Exception getting parameters.", e);
			reportException (e, "ERROR_GET", null);
			letTheUserTryAgain ();
			return;
		 	}

		if (CVActionMainResult.get (mainResult) == CVActionMainResult.EXECUTED)
			{
			downloadIsOngoing = false;
			// Set before showNext, so any later next() on this slide returns true without
			// downloading again.
			downloadFinished = true;
			view.stopIndeterminateProgressBar ();
			view.setTextInProgressBar (getString ("RESTORE_DOWNLOAD_ALREADY_PERFORMED", null));
			getWizardPresenter ().showNext ();
			}
		else if (CVActionMainResult.get (mainResult) == CVActionMainResult.EXECUTED_WITH_WARNINGS)
			{
			Object[] args = { downloadedCv };
			String stringWarningMessage;
			stringWarningMessage = getString ("RESTORE_DOWNLOAD_WARNING_MESSAGE", args);
			// The processed result printout goes below the warning, after blank lines.
			stringWarningMessage += "\n\n\n" + ResultPrintoutHelper.processResult (view.getBundle());
			JTextArea jTextAreaWarningMessage  = new JTextArea (stringWarningMessage);
			jTextAreaWarningMessage.setEditable (false);
			// The fixed size gives the wrapping text area a width to wrap at inside the scroll
			// pane.
			jTextAreaWarningMessage.setSize (new java.awt.Dimension (550, 300));
			jTextAreaWarningMessage.setLineWrap (true);
			jTextAreaWarningMessage.setWrapStyleWord (true);
			jTextAreaWarningMessage.setBackground ( view.basePanel.getBackground ());
			// showOptionDialog returns the index of the chosen button, so the first (yes) button
			// gives 0, which equals YES_OPTION; the second button gives 1 and closing the dialog
			// gives CLOSED_OPTION, and both lead to letTheUserTryAgain.
			String[] buttons = {getString ("GSL_YES", null), getString ("GSL_NO", null)};
			int userChoice;
			userChoice = JOptionPane.showOptionDialog
							  (view, new JScrollPane (jTextAreaWarningMessage), getString ("RESTORE_WARNING", null),
			                                   JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
			                                   null, buttons, buttons[0]);
			if (userChoice == JOptionPane.YES_OPTION)
				{
				downloadFinished = true;
				view.setTextInProgressBar (getString ("RESTORE_DOWNLOAD_ALREADY_PERFORMED", null));
				getWizardPresenter ().showNext ();
				}
			else
				{
				letTheUserTryAgain ();
				}
			} 
		else if (CVActionMainResult.get (mainResult) == CVActionMainResult.EXECUTION_FAILED)
			{
			showErrorMessage ();
			}
		}

	private void showErrorMessage ()
		{
		ErrorDialog errorDialog = ErrorDialog.create (view,
		                   ResultPrintoutHelper.processResult (view.getBundle()), null, null, null, null,
		                   getString ("RESTORE_DOWNLOAD_ERROR_MESSAGE", null));

		// Non-modal, so show returns at once and the slide is unlocked while the error dialog is
		// still open.
		errorDialog.setModal (false);
		errorDialog.show ();
		letTheUserTryAgain ();
		}

	/**
	 * Returns the slide to its editable state after a failure or a rejected warning; making the
	 * fields editable also makes IP address and path mandatory again.
	 */
	private void letTheUserTryAgain ()
		{
		downloadIsOngoing = false;
		view.setTextInProgressBar ("");
		setNextEnabled (true);
		view.setAllInputFieldsEditable (true);
		}

	/**
	 * Length check for the CV path field: text of up to 255 characters passes, and 256 or more is
	 * rejected.
	 */
	private static class PathForCvBackupOnFtpServer_verifier extends InputVerifier
		{

		private final RestoreSlide1FtpServerDataWizardController controller;
    
		private PathForCvBackupOnFtpServer_verifier (
		    RestoreSlide1FtpServerDataWizardController controller)
			{
			this.controller = controller;
			}
		public boolean verify (JComponent input)
			{
			// The component passed in must be a JTextField, otherwise this cast throws
			// ClassCastException.
			JTextField field = (JTextField) input;
			String value =  field.getText ();
			if (value.length () > 255) 
				return false;
			else
                           	return true;
			}
		}

	}
