/*
 * Controller for the second restore slide, where the user chooses whether the downloaded CV is
 * verified before the restore. If the user skips, Next advances at once. Otherwise it sends
 * verifyRestore with the CV name to the managed-object proxy, stays on the slide, and follows the
 * attribute notifications until the main activity is IDLE, then calls showNext.
 * userSkippedVerification chooses the next slide: verification results, or straight to the restore
 * slide.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.cellomom.CVCurrentDetailedActivity;
import se.elnolia.cello.support.mgr.cellomom.CVCurrentMainActivity;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

public class RestoreSlide2VerificationWizardController 
		extends RestoreSlidesController 
		implements ActionListener,
                           MOProxy.MOListener 
	{
	private RestoreSlide2VerificationWizardView view;
	private String verificationSelection = "";
	/**
	 * Single-entry parameter array holding the CV name, overwritten on each verifyRestore call.
	 */
	private NameValue[] verificationParameters =
	        new NameValue [1];
	/**
	 * True while verifyRestore is running; it decides whether attributesChanged acts, and it makes
	 * next() return true.
	 */
	private boolean verifyRestoreIsOngoing = false;


	protected void init () 
		{
		view = (RestoreSlide2VerificationWizardView) getView ();
		view.setInfoJTextArea
		    (getString ("RESTORE_INFO_TEXT_WIZARD_SLIDE2", null)); 

		// A new proxy is built only when none exists; an existing one is kept.
		if (configurationVersionMo == null)
			{
			ldn = (String) getParameter ("LDNLIST");
			configurationVersionMo = new MOProxy (ldn); 
			}
	} // init()

	protected boolean next ()
		{
		// The radio value is compared with the view's skip string; any other value means
		// verification runs.
		userSkippedVerification =
		  (view.getVerificationRadioButtonValue ()).equals (view.SKIP_VERIFY_ACTION_SELECTED);

		// Navigation and the radio choice are locked on every path; beforeVisible or
		// letTheUserTryAgain unlocks them.
		setNextEnabled (false);
		setPreviousEnabled (false);
		view.setVerificationRadioButtonEnabled (false);

		// next() returns true at once while verification is ongoing, and that flag is still set
		// when goToNextSlide calls showNext.
		if ( userSkippedVerification || verifyRestoreIsOngoing )
			{
			configurationVersionMo.removeMOListener (this);
			return true;
			}
		else
			{
			configurationVersionMo.addMOListener (this);
			try
				{
				// If the CV object does not exist, no action is sent and the code after this block
				// lets the wizard advance.
				if ((configurationVersionMo != null) &&
                                    (configurationVersionMo.isExisting ()))
					{
					verificationParameters [0] =
				          new NameValue ("configurationVersionName", downloadedCv);
					configurationVersionMo.action
					    ("verifyRestore", verificationParameters);
					verifyRestoreIsOngoing = true;
					view.startIndeterminateProgressBar ();
					return false;
					}
				}
			catch (CSException e)
				{
				// A failed action call removes the listener and unlocks navigation, so the next
				// Next registers the listener again.
				reportException (e, "ERROR_GET", null);
				configurationVersionMo.removeMOListener (this);
				letTheUserTryAgain ();
				return false;
				}
			}
		configurationVersionMo.removeMOListener (this);
		return true; 
		} // next()

	public void actionPerformed (ActionEvent event)
		{}

	public void attributesChanged (MOProxy anMO, NameValue [] someAttributes)
		{
		Log.trace ("------  method attributesChanged in class RestoreSlide2VerificationWizardController");
		try
			{
			if (verifyRestoreIsOngoing)
				{
				for (int i = 0; i < someAttributes.length; i++)
					{
					// A detailed activity restarts the progress bar and shows its localised text;
					// a main activity of IDLE means verification is finished.
					if (someAttributes [i].name.equals ("currentDetailedActivity"))
						{
						view.startIndeterminateProgressBar ();
						view.setTextInProgressBar (
						    getString (CVCurrentDetailedActivity.get (someAttributes [i].value).toString(), null));
						}
					else if ((someAttributes[i].name.equals ("currentMainActivity")) &&
					          ((CVCurrentMainActivity.get (someAttributes[i].value)) == CVCurrentMainActivity.IDLE))
						{
						goToNextSlide ();
						}
					} // end "for"
				} // end "if (verifyRestoreIsOngoing)"
			}
		catch (Exception e)
			{
			// Any exception stops the progress bar, reports the error and unlocks navigation for
			// another try.
			view.stopIndeterminateProgressBar ();
			reportException (e, "ERROR_GET", null);
			configurationVersionMo.removeMOListener (this);
			letTheUserTryAgain ();
			}
		} // attributesChanged()


	private void goToNextSlide ()
		{
		view.stopIndeterminateProgressBar (); 
		view.setTextInProgressBar (""); 
		configurationVersionMo.removeMOListener (this);
		getWizardPresenter ().showNext ();
		// Cleared only after showNext returns, so the flag is still true during the advance.
		verifyRestoreIsOngoing = false;
		}

	/**
	 * Slide 4 when verification was skipped, slide 3 otherwise.
	 */
	protected Class getNextViewClass ()
		{
		return
		  userSkippedVerification ?
		  RestoreSlide4RestoreWizardView.class :
		  RestoreSlide3VerificationResultsWizardView.class;
		}

	protected Class getNextControllerClass ()
		{
		return 
		 userSkippedVerification ?
		 RestoreSlide4RestoreWizardController.class :
		 RestoreSlide3VerificationResultsWizardController.class;
		}

	protected void beforeVisible ()
		{
		// When the application was given CV_NAME, that name replaces downloadedCv; it then appears
		// in the title and is sent by verifyRestore.
		Object[] args = { (getApplication()).getParameter ("CV_NAME") };
		if (args[0] != null)
			downloadedCv = args[0];
		setWizardTitle ("CV_RESTORE_WIZARD_SLIDE_2", new Object[] { downloadedCv } );
		setCancelVisible (false);
		setCloseVisible (true);
		setNextEnabled (true);
		setPreviousEnabled (true);
		view.setVerificationRadioButtonEnabled (true);
		requestFocusNextButton ();
		setNextAsDefaultButton ();
		// Reset each time the slide is shown, so returning to it starts from a fresh choice.
		verifyRestoreIsOngoing = false;
		}

	private void letTheUserTryAgain ()
		{
		// Re-enables Next, Previous and the radio choice after a failed action or notification.
		setNextEnabled (true);
		setPreviousEnabled (true);
		view.setVerificationRadioButtonEnabled (true);
		// next() listens again on the retry.
		verifyRestoreIsOngoing = false;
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

	public void childCreated (MOProxy childMO)
		{ }


	public void childDeleted (MOProxy childMO)
		{ }

	}
