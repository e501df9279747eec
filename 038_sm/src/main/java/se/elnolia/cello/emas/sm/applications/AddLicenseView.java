/*
 * Builds the add-license dialog: one panel with a user label field and OK, Cancel and Help
 * buttons, kept as protected fields so the controller in the same package can wire them up. No
 * toolbar or menus are supplied, and the preferred size is fixed at 380 by 240.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenStringField;
import se.elnolia.cello.support.gui.gengui.GuiConstants;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

public class AddLicenseView extends AbstractApplicationView {

	protected GenButton okButton;
	protected GenButton cancelButton;
	protected GenButton helpButton;
	protected GenGui basePanel;
	protected GenStringField name;

	private String MY_BUNDLE;

	protected void init() {

		// Read before buildGUI, which passes it to the panel; setHelpTag must follow buildGUI
		// because it uses helpButton.
		MY_BUNDLE = getApplication().getLanguageBundleName();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		buildGUI();
		setHelpTag("SOFTWAREMANAGER_LICENSE_BUTTON_HELP");

	}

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
		return new Dimension(380, 240);
	}

	protected void buildGUI() {
		basePanel = new GenGui(MY_BUNDLE);
		add(basePanel);

		name = new GenStringField("USER_LABEL", GuiConstants.LENGTH_TEXTFIELD);
		name.getLabel().setToolTipText("Licensing.userLabel");
		okButton = basePanel.addButton("OK_BTN", 0);
		cancelButton = basePanel.addButton("CANCEL_BTN", 0);
		helpButton = basePanel.addButton("HELP_BTN", 0);

		// Escape triggers Cancel and Enter triggers OK; start is called only after every component
		// is added.
		basePanel.setEscButton(cancelButton);
		basePanel.setDefaultButton(okButton);
		basePanel.add(name);

		basePanel.start();
	}
}
