/*
 * Swing view for the first restore slide. It lays out the FTP server IP address, user id, password
 * and CV path fields in one group box above the shared progress box. It also gives the controller
 * methods to test, lock and focus those fields. Only the IP address and the path are mandatory,
 * and the controller enables Next from checkMandatoryFields.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import se.elnolia.cello.support.gui.gengui.GenGroupBox;
import se.elnolia.cello.support.gui.gengui.GenIPAddressField;
import se.elnolia.cello.support.gui.gengui.GenLabel;
import se.elnolia.cello.support.gui.gengui.GenPasswordField;
import se.elnolia.cello.support.gui.gengui.GenStringField;

public	class RestoreSlide1FtpServerDataWizardView
	extends RestoreWizardView
	{
	/**
	 * Returned by getPreferredSize, so the slide keeps this size whatever its content.
	 */
	private Dimension preferredSize = new Dimension (770, 480);

	protected GenIPAddressField ftpServerIpAddress;
	protected GenStringField ftpServerUserId;
	protected GenStringField pathForCvBackupOnFtpServer;
	protected GenPasswordField  ftpServerPassword;
	protected GenGroupBox ftpServerAndCvDataGroupBox;

	/**
	 * Command strings registered with the controller as listener on the two mandatory fields.
	 */
	protected String CMD_IP_ADDRESS_FIELD = "IP address changed";
	protected String CMD_PATH_AND_NAME_TO_FTP_SERVER = "Path and name to Ftp server changed";

	protected void init ()
		{
		super.init ();
		buildGUI ();
		}


	protected void buildGUI ()
		{
		/*
		 * It is here the GenGui library is used to create all the input
		 * fields in this View.
		 */
		super.buildGUI();

		ftpServerIpAddress = new GenIPAddressField (MY_BUNDLE, "RESTORE_IP_ADDRESS_FTP_SERVER_LABEL");

		ftpServerUserId = new GenStringField ("RESTORE_USER_NAME_FTP_SERVER",
			new Integer (12));

		ftpServerPassword = new GenPasswordField ("RESTORE_PASSWORD_FTP_SERVER",
			new Integer (19));

		pathForCvBackupOnFtpServer = new GenStringField ("RESTORE_CV_PATH_AND_NAME_IN_FTP_SERVER",
			new Integer (65));
		pathForCvBackupOnFtpServer.setUnderneath (true);

		// The address field accepts logical names as well as addresses.
		ftpServerIpAddress.allowLogicalNames (true);	
		ftpServerIpAddress.setMandatory (true);	
		pathForCvBackupOnFtpServer.setMandatory (true);	

		ftpServerAndCvDataGroupBox = new GenGroupBox
		    (MY_BUNDLE, "RESTORE_FTP_SERVER_AND_CV_DATA");

		// The add order sets the layout from top to bottom; an empty label separates the login
		// fields from the path field.
		ftpServerAndCvDataGroupBox.add (ftpServerIpAddress);
		ftpServerAndCvDataGroupBox.add (ftpServerUserId);
		ftpServerAndCvDataGroupBox.add (ftpServerPassword);
		ftpServerAndCvDataGroupBox.add (new GenLabel (" "));
		ftpServerAndCvDataGroupBox.add (pathForCvBackupOnFtpServer);

		basePanel.add (ftpServerAndCvDataGroupBox);
		basePanel.add (new GenLabel (" "));
		// progressBarGroupBox comes from the superclass and is added last, so progress text shows
		// beneath the inputs.
		basePanel.add (progressBarGroupBox);

		} // end buildGUI method

	// -----------------------------------------------------------
	// *** Public interface
	// -----------------------------------------------------------


	/**
	 * Returns "true" if all the mandatory fields are filled in,
	 * "false" otherwise.
	 */
	public boolean checkMandatoryFields ()
		{
		// User id and password may stay empty; only these two fields decide whether Next is
		// enabled.
		return (ftpServerIpAddress.isFilledIn () && 
		        pathForCvBackupOnFtpServer.isFilledIn ()); 
		} // checkMandatoryFields()

	protected void setAllInputFieldsEditable (boolean status)
		{
		ftpServerIpAddress.setEditable (status);
		ftpServerUserId.setEditable (status);
		ftpServerPassword.setEditable (status);
		pathForCvBackupOnFtpServer.setEditable (status);
		// The mandatory flags follow the editable state: locked fields are not mandatory during a
		// download, and unlocking them makes them mandatory again.
		ftpServerIpAddress.setMandatory (status);	
		pathForCvBackupOnFtpServer.setMandatory (status);	
		}

	public void setActionListener (ActionListener controller)
		{
		ftpServerIpAddress.setActionListener (controller, CMD_IP_ADDRESS_FIELD);
		pathForCvBackupOnFtpServer.setActionListener (controller, CMD_PATH_AND_NAME_TO_FTP_SERVER);
		} // setActionListener

	protected void resquestFocusInFtpServerIpAddressField ()
		{
		ftpServerIpAddress.textField.requestFocus ();
		}

	protected void setToolTips ()
		{
		// The 255 limit shown here is the one the controller's path verifier enforces.
		pathForCvBackupOnFtpServer.setToolTip ("String: Max length=255");
		pathForCvBackupOnFtpServer.setToolTipText ("CV file path and name on the FTP server");
		}


	public Dimension getPreferredSize ()
		{
		return preferredSize;
		}

	} // end class RestoreSlide1FtpServerDataWizardView
