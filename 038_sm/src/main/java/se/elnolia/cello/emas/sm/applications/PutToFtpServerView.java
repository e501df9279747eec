/*
 * Builds the form for putting a configuration version backup on an FTP server, and offers the
 * small operations a controller drives: reading the field values, checking the mandatory ones,
 * enabling controls, setting texts and running an indeterminate progress bar. setActionListener
 * gives the two buttons distinct commands and gives four of the text fields an empty command; the
 * password field gets no listener. The put button starts disabled until setPutToFtpEnabled(true).
 * During a put, setPutStartedComponentsEnabled locks the fields, and setPutStoppedComponentEnabled
 * unlocks them again.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenIPAddressField;
import se.elnolia.cello.support.gui.gengui.GenPasswordField;
import se.elnolia.cello.support.gui.gengui.GenStringField;
import se.elnolia.cello.support.gui.gengui.GuiConstants;
import se.elnolia.cello.support.gui.gengui.SyntaxException;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * Puts a configuration version backup on an FTP server: the server, the
 * user, the password, the path and the backup name, with a progress bar.
 * The buttons send "put to ftp button pressed" and "close button pressed",
 * the fields ENTRYFIELD_FILLEDIN.
 */
public class PutToFtpServerView extends AbstractApplicationView {

	protected GenIPAddressField ftpServerField;
	protected GenStringField userNameField;
	protected GenPasswordField passwordField;
	protected GenStringField cvFilePathField;
	protected GenStringField cvFileNameField;
	protected GenButton putToFtpButton;
	protected GenButton closeButton;
	protected GenButton helpButton;
	protected GenGui basePanel;

	private JTextArea infoText;
	private JProgressBar progressBar;
	private String MY_BUNDLE;

	protected void init() {
		MY_BUNDLE = getApplication().getLanguageBundleName();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		buildGUI();
	}

	/**
	 * Puts the key on both the view and the help button and marks the button with HELP_ENABLE.
	 * helpButton only exists after buildGUI, so this must be called later.
	 */
	public final void setHelpTag(String helpTag) {
		putClientProperty("HELP_KEY", helpTag);
		helpButton.putClientProperty("HELP_KEY", helpTag);
		helpButton.putClientProperty("HELP_ENABLE", "");
	}

	public JComponent[] getToolBarComponents() {
		return null;
	}

	public JMenu[] getMenus() {
		return null;
	}

	public Dimension getPreferredSize() {
		return new Dimension(480, 400);
	}

	protected void buildGUI() {
		basePanel = new GenGui(MY_BUNDLE);
		add(basePanel);

		// Read-only text that wraps at word boundaries, on the panel's background so it reads as
		// plain text rather than an input box.
		infoText = new JTextArea();
		infoText.setEditable(false);
		infoText.setLineWrap(true);
		infoText.setWrapStyleWord(true);
		infoText.setBackground(basePanel.getBackground());
		infoText.setAlignmentX(0.0f); // left, as the fields, so that they line up under it
		ftpServerField = new GenIPAddressField(MY_BUNDLE, "FTP_SERVER");
		ftpServerField.allowLogicalNames(true);
		// Server, path and backup name are mandatory; user name and password may stay empty, which
		// is also what checkMandatoryFields tests.
		ftpServerField.setMandatory(true);
		userNameField = new GenStringField("USER_NAME", GuiConstants.LENGTH_TEXTFIELD);
		passwordField = new GenPasswordField("PASSWORD", GuiConstants.LENGTH_TEXTFIELD);
		cvFilePathField = new GenStringField("PATH_ON_FTP_SERVER", GuiConstants.LENGTH_TEXTFIELD);
		cvFilePathField.setMandatory(true);
		cvFileNameField = new GenStringField("CV_BACKUP_NAME", GuiConstants.LENGTH_TEXTFIELD);
		cvFileNameField.setMandatory(true);
		// Shows a text, empty at first, instead of a percentage; setProgressBarText replaces it.
		progressBar = new JProgressBar();
		progressBar.setStringPainted(true);
		progressBar.setString("");
		progressBar.setAlignmentX(0.0f);

		putToFtpButton = basePanel.addButton("PUT_TO_FTP_BTN", GenGui.BOTTOM_PANEL);
		closeButton = basePanel.addButton("CLOSE_BTN", GenGui.BOTTOM_PANEL);
		helpButton = basePanel.addButton("HELP_BTN", GenGui.BOTTOM_PANEL);
		basePanel.setEscButton(closeButton);
		basePanel.setDefaultButton(putToFtpButton);
		// Disabled at build time, so nothing can be put before a listener enables it.
		setPutToFtpEnabled(false);

		// The add order is the on-screen order: info text, the five fields, then the progress bar.
		basePanel.add(infoText);
		basePanel.add(ftpServerField);
		basePanel.add(userNameField);
		basePanel.add(passwordField);
		basePanel.add(cvFilePathField);
		basePanel.add(cvFileNameField);
		basePanel.add(progressBar);

		basePanel.start();
	}

	public void setActionListener(ActionListener listener) {
		// The two buttons are told apart by these command strings. The four fields all share the
		// empty string, so a field event can only be told apart by its source.
		putToFtpButton.setActionListener(listener, "put to ftp button pressed");
		closeButton.setActionListener(listener, "close button pressed");
		ftpServerField.setActionListener(listener, "");
		userNameField.setActionListener(listener, "");
		cvFilePathField.setActionListener(listener, "");
		cvFileNameField.setActionListener(listener, "");
	}

	public void setInfoText(String text) {
		infoText.setText(text);
	}

	public void setToolTips() {
		// Literal strings naming the putToFtpServer parameters become the tooltips; they are not
		// looked up in the bundle.
		ftpServerField.getLabel().setToolTipText("ConfigurationVersion.putToFtpServer.ipAddress");
		userNameField.getLabel().setToolTipText("ConfigurationVersion.putToFtpServer.userId");
		passwordField.getLabel().setToolTipText("ConfigurationVersion.putToFtpServer.password");
		cvFilePathField.getLabel().setToolTipText("ConfigurationVersion.putToFtpServer.pathOnFtpServer");
		cvFileNameField.getLabel().setToolTipText("ConfigurationVersion.putToFtpServer.backupName");
	}

	public void setFocus() {
		ftpServerField.requestFocus();
	}

	public boolean checkMandatoryFields() {
		// True only when all three mandatory fields are filled; user name and password are not
		// checked.
		return ftpServerField.isFilledIn() && cvFilePathField.isFilledIn() && cvFileNameField.isFilledIn();
	}

	public GenButton getPutToFtpButton() {
		return putToFtpButton;
	}

	public void setDefaultButton(GenButton button) {
		basePanel.setDefaultButton(button);
	}

	public void setPutToFtpEnabled(boolean enabled) {
		putToFtpButton.setEnabled(enabled);
	}

	/** While a put runs, only the close button stays usable. */
	public void setPutStartedComponentsEnabled() {
		setFieldsEnabled(false);
	}

	public void setPutStoppedComponentEnabled() {
		setFieldsEnabled(true);
	}

	/**
	 * Covers the put button and all five entry fields. The close and help buttons are never
	 * touched here, so they stay usable while a put runs.
	 */
	private void setFieldsEnabled(boolean enabled) {
		putToFtpButton.setEnabled(enabled);
		ftpServerField.setEnabled(enabled);
		userNameField.setEnabled(enabled);
		passwordField.setEnabled(enabled);
		cvFilePathField.setEnabled(enabled);
		cvFileNameField.setEnabled(enabled);
	}

	public void startProgressBar() {
		// Indeterminate mode animates with no known amount; stopProgressBar turns it off and
		// leaves the current text as it is.
		progressBar.setIndeterminate(true);
	}

	public void stopProgressBar() {
		progressBar.setIndeterminate(false);
	}

	public void setProgressBarText(String text) {
		progressBar.setString(text);
	}

	public String getPathOnFtpServer() {
		return cvFilePathField.getValue();
	}

	public String getCvBackupNameOnFtpServer() {
		return cvFileNameField.getValue();
	}

	public String getFtpFieldValue() {
		try {
			return ftpServerField.getValue();
		} catch (SyntaxException e) {
			return "";
		}
	}

	public String getUserNameFieldValue() {
		return userNameField.getValue();
	}

	public String getPasswordFieldValue() {
		return passwordField.getValue();
	}

	public ResourceBundle getBundle() {
		// Returns the bundle itself; init kept only its name in MY_BUNDLE.
		return getApplication().getLanguageBundle();
	}
}
