/*
 * Swing view for the second restore slide. A radio group to run or skip verification sits between
 * the info text and the shared progress box. The controller reads the chosen value and locks or
 * unlocks the group while verification runs.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;

import se.elnolia.cello.support.gui.gengui.GenGroupBox;
import se.elnolia.cello.support.gui.gengui.GenLabel;
import se.elnolia.cello.support.gui.gengui.GenRadioButtonFieldNoLabel;

/* 
 *  Implement the View for the second slide of the Restore GUI
 */
public class RestoreSlide2VerificationWizardView
	extends RestoreWizardView
	{
	private GenRadioButtonFieldNoLabel verificationRadioButton;
	private GenGroupBox verificationGroupBox;
	/**
	 * The two radio option values; the controller compares the chosen value with
	 * SKIP_VERIFY_ACTION_SELECTED.
	 */
	protected String EXECUTE_VERIFY_ACTION_SELECTED = "EXECUTE_VERIFY_ACTION";
	protected String SKIP_VERIFY_ACTION_SELECTED = "SKIP_VERIFY_ACTION";
	private Dimension preferredSize = new Dimension (770, 480);

	// -----------------------------------------------------------
	// *** Construction & initialization
	// -----------------------------------------------------------

	protected void init ()
		{
		super.init ();
		buildGUI ();
		}


	protected void buildGUI ()
		{
		super.buildGUI();
		// The radio group offers exactly these two option strings.
		String[] list = {EXECUTE_VERIFY_ACTION_SELECTED, SKIP_VERIFY_ACTION_SELECTED};
		setSizeOfInfoJTextArea (new Dimension (1, 200));
		verificationRadioButton = new GenRadioButtonFieldNoLabel (list);
		verificationGroupBox = new GenGroupBox (MY_BUNDLE, "VERIFICATION_BOXTITLE");
		verificationGroupBox.setPreferredSize (new Dimension (550, 80));
		verificationGroupBox.add (verificationRadioButton);
		// Empty labels put space between the info text, the radio group and the progress box.
		basePanel.add (new GenLabel (" "));
		basePanel.add (verificationGroupBox);
		basePanel.add (new GenLabel (" "));
		basePanel.add (progressBarGroupBox);
		} // End Method

	public Dimension getPreferredSize ()
		{
		return preferredSize;
		}

	/**
	 * Get method to retrieve the chosen radio button value from the Verification radio button
	 * group.
	 * @return String object
	 */
	protected String getVerificationRadioButtonValue ()
		{
		return (verificationRadioButton.getValue ());
		}

	protected void setVerificationRadioButtonEnabled (boolean state)
		{
		// The controller locks the group while Next is being processed and unlocks it on retry or
		// when the slide is shown again.
		verificationRadioButton.setEnabled (state);
		}

	} // end class RestoreSlide2VerificationWizardView
