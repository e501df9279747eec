/*
 * Builds the input form for updating the license key file: the license server as an address or
 * logical name, a user name, a masked password and the key file path, with OK, Apply, Cancel and
 * Help buttons. init reads the bundle name first, because buildGUI passes it to the GenGui and to
 * the address field; the other fields are created from a key and a length only. No listeners are
 * attached here, so the buttons act only through whoever wires them to the protected fields.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenIPAddressField;
import se.elnolia.cello.support.gui.gengui.GenPasswordField;
import se.elnolia.cello.support.gui.gengui.GenStringField;
import se.elnolia.cello.support.gui.gengui.GuiConstants;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * Asks for the license server, the user, the password and the key file path
 * with which the Licensing MO fetches a new license key file.
 */
public class LicenseUpdateKeyFileView extends AbstractApplicationView {

	protected GenIPAddressField ipAddressFieldLicenseServer;
	protected GenStringField stringFieldUserName;
	protected GenPasswordField stringFieldPassword;
	protected GenStringField stringFieldLicenseFilePath;
	protected GenButton okButton;
	protected GenButton applyButton;
	protected GenButton cancelButton;
	protected GenButton moHelpButton;
	protected GenGui basePanel;

	private String MY_BUNDLE;

	protected void init() {
		MY_BUNDLE = getApplication().getLanguageBundleName();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		buildGUI();
	}

	public JComponent[] getToolBarComponents() {
		return null;
	}

	public JMenu[] getMenus() {
		return null;
	}

	public Dimension getPreferredSize() {
		return new Dimension(420, 280);
	}

	protected void buildGUI() {
		basePanel = new GenGui(MY_BUNDLE);
		add(basePanel);

		ipAddressFieldLicenseServer = new GenIPAddressField(MY_BUNDLE, "LICENSE_SERVER");
		// Accepts a host name as well as a numeric address.
		ipAddressFieldLicenseServer.allowLogicalNames(true);
		stringFieldUserName = new GenStringField("USER_NAME", GuiConstants.LENGTH_TEXTFIELD);
		stringFieldPassword = new GenPasswordField("PASSWORD", GuiConstants.LENGTH_TEXTFIELD);
		stringFieldLicenseFilePath = new GenStringField("LICENSE_FILE_PATH", GuiConstants.LENGTH_TEXTFIELD);

		// All four buttons go to panel 0 in this order, before the fields are added.
		okButton = basePanel.addButton("OK_BTN", 0);
		applyButton = basePanel.addButton("APPLY_BTN", 0);
		cancelButton = basePanel.addButton("CANCEL_BTN", 0);
		moHelpButton = basePanel.addButton("HELP_BTN", 0);
		// Escape is bound to Cancel and the default button is OK.
		basePanel.setEscButton(cancelButton);
		basePanel.setDefaultButton(okButton);

		basePanel.add(ipAddressFieldLicenseServer);
		basePanel.add(stringFieldUserName);
		basePanel.add(stringFieldPassword);
		basePanel.add(stringFieldLicenseFilePath);

		// Started only after every button and field is in place.
		basePanel.start();
	}
}
