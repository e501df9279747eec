/*
 * Asks the user for a node user name and password in a modal Swing dialog. getUserCredentials
 * builds and shows the dialog on the Event Dispatch Thread, either directly or through
 * invokeAndWait. Because the dialog is modal, the call blocks until the Log In or Cancel handler
 * hides it. Those handlers set the model field, which is then returned; a null model becomes an
 * EmSshLoginException. The dialog's owner is a throwaway frame that carries the configured icon
 * and is disposed once the dialog closes.
 */
package se.elnolia.cello.emt.sshsftpservice.credential.impl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import se.elnolia.cello.emt.sshsftpservice.config.ifc.Configuration;
import se.elnolia.cello.emt.sshsftpservice.credential.ifc.UserCredentials;
import se.elnolia.cello.emt.sshsftpservice.credential.ifc.UserCredentialsSupplier;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshException;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshLoginException;
import se.elnolia.cello.emt.sshsftpservice.utils.impl.SshSftpServiceLog;
import se.elnolia.cello.emt.utils.guihelper.GridBagPanel;

/**
 * <p>
 * This class has the responsibility to display and handle the user interface for login.
 * </p>
 */
public class LoginControllerView extends JDialog implements UserCredentialsSupplier {

	private static final long serialVersionUID = -7204413396790213704L;

	private static final String MESSAGE = "<html>"
						+ "SSH login to the node was not possible using central point of authentication."
						+ "<p><center>Please use <u>node</u> password to log in.</center>"
						+ "</html>";

	private static final String USER_NAME_TEXT = "User name:";
	private static final String PASSWORD_TEXT = "Password:";
	private static final String LOGIN_BUTTON_TEXT = "Log In";
	private static final String CANCEL_BUTTON_TEXT = "Cancel";
	private static final String LOGIN_BUTTON_TOOLTIP = "Log in to SSH/SFTP on the node";
	private static final String TITLE_LOGIN = "SSH/SFTP Login";

	private JPasswordField pwField;
	private JTextField userNameField;
	/**
	 * Holds the dialog's result. It is set by the Log In handler, cleared by Cancel or by blank
	 * input, and returned by getUserCredentials.
	 */
	private LoginModel model;
	/**
	 * Stays empty when no configuration is given, so the title then starts with an empty host.
	 */
	private String host = "";

	/**
	 * Example: host "nodeA" with title "App" gives "nodeA - App - SSH/SFTP Login", and an empty
	 * title gives "nodeA - SSH/SFTP Login". A null title is not equal to "", so the text "null" is
	 * appended.
	 */
	private static String constructTitle(String host, String callingApplicationTitle) {
		StringBuilder title = new StringBuilder();
		title.append(host);
		if (!"".equals(callingApplicationTitle)) {
			title.append(" - ");
			title.append(callingApplicationTitle);
		}
		title.append(" - ");
		title.append(TITLE_LOGIN);

		return title.toString();
	}

	/**
	 * Builds a hidden owner frame whose only role is to carry the configuration's icon, which the
	 * dialog then shows. displayLoginDialog disposes this frame after the dialog closes.
	 */
	private static JFrame constructFrameWithImage(Configuration props) {
		JFrame frame = new JFrame();
		if (null == props) {
            SshSftpServiceLog.logger().warning("Got no Properties. Cannot set icon to the Login window.");
		} else {
			frame.setIconImage(props.getIconImage());
		}
		return frame;
	}

	public LoginControllerView(final Configuration props) {
		// The owner must be handed to super before any instance state exists, so the frame is
		// built in a static helper.
		super(constructFrameWithImage(props));

		if (null == props) {
            SshSftpServiceLog.logger().warning("Got no Properties. Cannot set the host address on the Login window title.");
		} else {
			host = props.getHost();
		}
	}

	/**
	 * Display the login dialog for the user name and password.
	 * The preferred size of dialog will be according to the content.
	 * 
	 * <p>
	 * The dialog is always built and displayed on the Swing Event Dispatch Thread. If this method is called
	 * from another thread, it waits until the dialog has been closed.
	 * </p>
	 * 
	 */
	public UserCredentials getUserCredentials(final String callingApplicationTitle) throws EmSshLoginException {
        SshSftpServiceLog.logger().fine("");

		/*
		 * The dialog must be created and shown on the Swing Event Dispatch Thread.
		 */
		if (SwingUtilities.isEventDispatchThread()) {
			// Already on the EDT, so the dialog is built and shown directly. The modal setVisible
			// call blocks here until the dialog is hidden.
			initDialog();
			displayLoginDialog(callingApplicationTitle);
		} else {

			try {
				// From any other thread, invokeAndWait runs the same steps on the EDT. It blocks
				// the caller until the Runnable returns, which happens only after the modal dialog
				// is hidden.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						initDialog();
						displayLoginDialog(callingApplicationTitle);
					}
				});
			} catch (InterruptedException e) {
                SshSftpServiceLog.logger().warning("InterruptedException. The Login window display was interrupted");
				throw new EmSshLoginException("The Login window display was interrupted.", e);
			} catch (InvocationTargetException e) {
                SshSftpServiceLog.logger().warning("InvocationTargetException. The display of the Login window failed.");
				throw new EmSshLoginException("The display of the Login window failed.", e);
			} catch (EmSshException e) {
				// EmSshException is rethrown as is, ahead of the generic handler below that would
				// otherwise wrap it.
				throw e;
            } catch (Exception e) {
                SshSftpServiceLog.logger().warning("An exception occured when getting name and password from user. " + e.toString());
				throw new EmSshLoginException("An unexpected exception occured. Failed getting user name and password.", e);
			}
		}

		// A null model here means Cancel was pressed or a field was blank.
		if (model == null) {
			throw new EmSshLoginException("Login was not possible since user name and password were not supplied.");
		}
		return model;
	}

	/**
	 * This method must be called from the EDT!!!!
	 * 
	 * @param callingApplicationTitle
	 */
	private void displayLoginDialog(String callingApplicationTitle) {
        SshSftpServiceLog.logger().fine("");
		setTitle(constructTitle(host, callingApplicationTitle));
		// Modal together with always-on-top keeps the login window in front. It also makes
		// setVisible block until a button hides the dialog.
		setAlwaysOnTop(true);
		setModal(true);
		setResizable(true);

		// Must run before the position is computed, because the position uses the packed size.
		this.pack();
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		// Places the dialog one third of the free space from the top-left corner. For example, a
		// 1920-pixel-wide screen and a 420-pixel-wide dialog give x = (1920 - 420) / 3 = 500.
		int xPos = (dimension.width - this.getSize().width) / 3;
		int yPos = (dimension.height - this.getSize().height) / 3;
		this.setLocation(xPos, yPos);

		setVisible(true);
		// Reached only after the modal dialog has been hidden. It disposes the throwaway owner
		// frame built by constructFrameWithImage.
		getOwner().dispose();
        SshSftpServiceLog.logger().fine("After setVisible");
	}

	private void initDialog() {
		JPanel theDialogPanel = (JPanel) this.getContentPane();
		// Uses a 5-pixel gap, with the message at the top, the input fields in the centre and the
		// buttons at the bottom.
		theDialogPanel.setLayout(new BorderLayout(5, 5));
		theDialogPanel.add(getTopPanel(), BorderLayout.NORTH);
		theDialogPanel.add(getInputPanel(), BorderLayout.CENTER);
		theDialogPanel.add(getButtonPanel(), BorderLayout.SOUTH);
	}

	private JPanel getTopPanel() {
		JPanel messP = new JPanel(new java.awt.FlowLayout(FlowLayout.CENTER));
		messP.setOpaque(false);

		JLabel messageLabel = new JLabel(MESSAGE);
		messageLabel.setName("messageLabel");
		messP.add(messageLabel);
		return messP;
	}

	private JPanel getInputPanel() {
		GridBagPanel inputPanel = new GridBagPanel();

		inputPanel.setOpaque(false);
		// The fields are kept in instance fields because loginBtnPressed reads them after the user
		// acts.
		pwField = new JPasswordField();
		pwField.setName("pwField");
		pwField.setPreferredSize(new Dimension(200, 21));
		pwField.setEchoChar('*');

		userNameField = new JTextField();
		userNameField.setName("usrNameField");
		userNameField.setPreferredSize(new Dimension(200, 21));
		userNameField.requestFocus();

		JLabel nameLabel = new JLabel(USER_NAME_TEXT);
		nameLabel.setName("usrNameLabel");
		JLabel passwordLabel = new JLabel(PASSWORD_TEXT);
		passwordLabel.setName("pwLabel");

		// Each component gets its own anchor, insets and horizontal weight just before it is
		// added. The user-name row anchors toward the north and the password row toward the south.
		inputPanel.setAnchor(GridBagConstraints.NORTHWEST);
		inputPanel.setInsets(10, 80, 2, 10);
		inputPanel.setWeightX(1);
		inputPanel.add(nameLabel, 0, 0, 1, 1);

		inputPanel.setAnchor(GridBagConstraints.SOUTHWEST);
		inputPanel.setInsets(2, 80, 10, 10);
		inputPanel.setWeightX(2);
		inputPanel.add(passwordLabel, 0, 1, 1, 1);

		inputPanel.setAnchor(GridBagConstraints.NORTHEAST);
		inputPanel.setInsets(10, 0, 2, 80);
		inputPanel.setWeightX(1);
		inputPanel.add(userNameField, 1, 0, 1, 1);

		inputPanel.setAnchor(GridBagConstraints.SOUTHEAST);
		inputPanel.setInsets(2, 0, 10, 80);
		inputPanel.setWeightX(2);
		inputPanel.add(pwField, 1, 1, 1, 1);

		return inputPanel;
	}

	private JPanel getButtonPanel() {

		JButton loginButton = new JButton(LOGIN_BUTTON_TEXT);
		loginButton.setName("loginButton");
		loginButton.setToolTipText(LOGIN_BUTTON_TOOLTIP);
		loginButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				loginBtnPressed();
			}
		});

		JButton cancelButton = new JButton(CANCEL_BUTTON_TEXT);
		cancelButton.setName("cancelButton");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancelBtnPressed();
			}
		});

		JPanel buttonPanel = new JPanel(new java.awt.FlowLayout(FlowLayout.RIGHT));
		buttonPanel.setOpaque(true);
		buttonPanel.add(loginButton);
		buttonPanel.add(cancelButton);

		// Makes the Enter key trigger Log In.
		this.getRootPane().setDefaultButton(loginButton);

		return buttonPanel;
	}

	private void cancelBtnPressed() {
        SshSftpServiceLog.logger().fine("cancelBtnPressed in LoginGui");
		// Clearing the model makes getUserCredentials throw rather than return credentials left
		// over from an earlier attempt.
		model = null;
		this.setVisible(false);
		this.dispose();
	}

	private void loginBtnPressed() {
        SshSftpServiceLog.logger().fine("loginBtnPressed in LoginGui");
		// The user name is trimmed but the password is taken exactly as typed. An empty value in
		// either field is treated the same as Cancel.
		if (userNameField.getText().trim().length() == 0 || pwField.getPassword().length == 0) {
			model = null;
		} else {
			model = new LoginModel(userNameField.getText().trim(), pwField.getPassword());
		}
		// Hiding the dialog ends the modal block in displayLoginDialog, and dispose then releases
		// the dialog's native resources.
		this.setVisible(false);
		this.dispose();
	}

}
