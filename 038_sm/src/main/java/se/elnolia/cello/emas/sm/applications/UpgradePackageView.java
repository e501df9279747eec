/*
 * Builds one form for an UpgradePackage MO. It holds an LDN label, entry fields for creating the
 * package, read-only label fields for state and product data, a progress bar, three list tabs and
 * a column of action buttons. init sets the bundle name and then runs buildGUI, which adds each
 * widget to one GenGui in on-screen order and starts it last. After that, the owning controller
 * calls setActionListener once to receive the button commands. It then pushes values and button
 * states through the setters, drives the bar through getProgressModel, and reads the entry fields
 * through the getters. The view changes no state on its own, except that setFtpServer logs a value
 * it cannot show.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.BoundedRangeModel;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenIPAddressField;
import se.elnolia.cello.support.gui.gengui.GenLabelField;
import se.elnolia.cello.support.gui.gengui.GenList;
import se.elnolia.cello.support.gui.gengui.GenPasswordField;
import se.elnolia.cello.support.gui.gengui.GenStringField;
import se.elnolia.cello.support.gui.gengui.GuiConstants;
import se.elnolia.cello.support.gui.gengui.SyntaxException;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;
import se.elnolia.cello.support.mgr.cellomom.UpgradePackageState;

/**
 * Creates an UpgradePackage MO (FTP server, user, password, UP file path,
 * user label) and shows an existing one: its product data, state, progress,
 * action result, load modules and based-on packages, with the UP actions as
 * buttons. The buttons send the "... button pressed" commands, the entry
 * fields ENTRYFIELD_FILLEDIN.
 */
public class UpgradePackageView extends AbstractApplicationView {

	/** An entry field whose tool tip is set as plain text. */
	protected static class ToolTipStringField extends GenStringField {
		/**
		 * Uses the two-argument GenStringField constructor, which takes no bundle name, like the
		 * user and label fields.
		 */
		public ToolTipStringField(String tag, Integer length) {
			super(tag, length);
		}

		/**
		 * Puts the tip on the input component itself, while setToolTipsOnLabels only sets tips on
		 * labels. The cast assumes getFieldComponent returns a Swing component.
		 */
		public void setToolTip(String text) {
			((JComponent) getFieldComponent()).setToolTipText(text);
		}
	}

	/**
	 * Protected so subclasses can reach the widgets directly. The private widgets below are
	 * reached only through the setters and getters of this class.
	 */
	protected GenLabelField ldn;
	protected GenIPAddressField ftpServerField;
	protected GenStringField userField;
	protected GenPasswordField passwordField;
	protected ToolTipStringField upFilePathField;
	protected GenStringField userLabelField;
	protected GenLabelField upState;
	protected GenLabelField upActive;
	protected GenLabelField upCompatibilityIndex;
	protected GenLabelField confirmationDeadline;
	protected GenLabelField administrativeData_productInfo;
	protected GenLabelField administrativeData_productName;
	protected GenLabelField administrativeData_productNumber;
	protected GenLabelField administrativeData_productRevision;
	protected GenLabelField administrativeData_productionDate;
	protected GenLabelField cppUpVersion_productInfo;
	protected GenLabelField cppUpVersion_productName;
	protected GenLabelField cppUpVersion_productNumber;
	protected GenLabelField cppUpVersion_productRevision;
	protected GenLabelField cppUpVersion_productionDate;
	protected GenList actionResultList;
	protected GenList loadModuleList;
	protected GenList basedOnUpgradePackageList;
	protected GenGui basePanel;

	private JProgressBar progressBar;
	private JTabbedPane tabbedPane;
	private GenButton createButton;
	private GenButton applyButton;
	private GenButton installButton;
	private GenButton installPiuButton;
	private GenButton cancelInstallButton;
	private GenButton deleteButton;
	private GenButton verifyButton;
	private GenButton upgradeButton;
	private GenButton confirmButton;
	private GenButton cancelUpgradeButton;
	private GenButton updateButton;
	private GenButton refreshButton;
	private GenButton closeButton;
	private GenButton helpButton;
	/**
	 * Null until init, and read by label() and by buildGUI.
	 */
	private String MY_BUNDLE;

	protected void init() {
		MY_BUNDLE = getApplication().getLanguageBundleName();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		buildGUI();
	}

	/**
	 * Call this after buildGUI, since helpButton is null before. The view and the help button both
	 * get the HELP_KEY tag, and the button also gets HELP_ENABLE. The help button receives no
	 * command in setActionListener, only these client properties.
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
		return new Dimension(640, 640);
	}

	/**
	 * Adds the field to basePanel at once, so the order of label() calls is the order on screen.
	 * It needs basePanel to exist already.
	 */
	private GenLabelField label(String tag) {
		GenLabelField field = new GenLabelField(MY_BUNDLE, tag);
		basePanel.add(field);
		return field;
	}

	/**
	 * Both the list and its scroll pane get tabName as their name; setFocusInTabbebPane matches
	 * tabs by the scroll pane's name. The tab title is the bundle text for tag, and tabbedPane
	 * must exist before the first call.
	 */
	private GenList list(String tag, String tabName) {
		GenList list = new GenList(MY_BUNDLE, tag, new String[0], false);
		list.setName(tabName);
		JScrollPane tab = new JScrollPane(list);
		tab.setName(tabName);
		tabbedPane.add(getApplication().getLanguageBundle().getString(tag), tab);
		return list;
	}

	protected void buildGUI() {
		basePanel = new GenGui(MY_BUNDLE);
		add(basePanel);

		ldn = label("LDN");
		// A mandatory field that also accepts logical names. It is the only entry field built with
		// the bundle name; the four below use the two-argument constructor.
		ftpServerField = new GenIPAddressField(MY_BUNDLE, "UP_FTP_SERVER");
		ftpServerField.allowLogicalNames(true);
		ftpServerField.setMandatory(true);
		userField = new GenStringField("UP_USER", GuiConstants.LENGTH_TEXTFIELD);
		passwordField = new GenPasswordField("UP_PASSWORD", GuiConstants.LENGTH_TEXTFIELD);
		upFilePathField = new ToolTipStringField("UP_FILE_PATH", GuiConstants.LENGTH_TEXTFIELD);
		upFilePathField.setMandatory(true);
		userLabelField = new GenStringField("USER_LABEL", GuiConstants.LENGTH_TEXTFIELD);
		basePanel.add(ftpServerField);
		basePanel.add(userField);
		basePanel.add(passwordField);
		basePanel.add(upFilePathField);
		basePanel.add(userLabelField);
		upState = label("UP_STATE");
		upActive = label("UP_ACTIVE");
		upCompatibilityIndex = label("UP_COMPATIBILITY_INDEX");
		confirmationDeadline = label("UP_CONFIRMATION_DEADLINE");
		administrativeData_productInfo = label("UP_ADMINISTRATIVE_DATA");
		// The product tags are reused for both groups, so the administrative data and the CPP UP
		// version show the same headings. Each group is headed by its own product-info label.
		administrativeData_productName = label("UP_PRODUCT_NAME");
		administrativeData_productNumber = label("UP_PRODUCT_NUMBER");
		administrativeData_productRevision = label("UP_PRODUCT_REVISION");
		administrativeData_productionDate = label("UP_PRODUCTION_DATE");
		cppUpVersion_productInfo = label("UP_CPP_UP_VERSION");
		cppUpVersion_productName = label("UP_PRODUCT_NAME");
		cppUpVersion_productNumber = label("UP_PRODUCT_NUMBER");
		cppUpVersion_productRevision = label("UP_PRODUCT_REVISION");
		cppUpVersion_productionDate = label("UP_PRODUCTION_DATE");

		progressBar = new JProgressBar();
		// With string painting on and an empty string, the bar shows no text until
		// setProgressString gives it some. Without setString(""), it would paint its percentage.
		progressBar.setStringPainted(true);
		progressBar.setString("");
		basePanel.add(progressBar);

		// Must be created before the list() calls below, which add their tabs to it.
		tabbedPane = new JTabbedPane();
		actionResultList = list("UP_ACTION_RESULT", "actionResult");
		loadModuleList = list("UP_LOAD_MODULES", "loadModuleList");
		basedOnUpgradePackageList = list("UP_BASED_ON", "basedOnUpgradePackages");
		basePanel.add(tabbedPane);

		// No default button is set here; the controller picks one through setDefaultButton, for
		// example with getCreateButton. Escape triggers Close.
		createButton = basePanel.addButton("CREATE_BTN", GenGui.RIGHT_PANEL);
		installButton = basePanel.addButton("INSTALL_BTN", GenGui.RIGHT_PANEL);
		installPiuButton = basePanel.addButton("INSTALL_PIU_BTN", GenGui.RIGHT_PANEL);
		cancelInstallButton = basePanel.addButton("CANCEL_INSTALL_BTN", GenGui.RIGHT_PANEL);
		verifyButton = basePanel.addButton("VERIFY_BTN", GenGui.RIGHT_PANEL);
		upgradeButton = basePanel.addButton("UPGRADE_BTN", GenGui.RIGHT_PANEL);
		confirmButton = basePanel.addButton("CONFIRM_BTN", GenGui.RIGHT_PANEL);
		cancelUpgradeButton = basePanel.addButton("CANCEL_UPGRADE_BTN", GenGui.RIGHT_PANEL);
		updateButton = basePanel.addButton("UPDATE_BTN", GenGui.RIGHT_PANEL);
		deleteButton = basePanel.addButton("DELETE_BTN", GenGui.RIGHT_PANEL);
		refreshButton = basePanel.addButton("REFRESH_BTN", GenGui.RIGHT_PANEL);
		applyButton = basePanel.addButton("APPLY_BTN", GenGui.BOTTOM_PANEL);
		closeButton = basePanel.addButton("CLOSE_BTN", GenGui.BOTTOM_PANEL);
		helpButton = basePanel.addButton("HELP_BTN", GenGui.BOTTOM_PANEL);
		basePanel.setEscButton(closeButton);

		basePanel.start();
	}

	/**
	 * Call this once after init. A listener tells the buttons apart by these exact strings,
	 * including their case ("APPLY", "Close"). The five entry fields get an empty command string,
	 * and the help button gets none.
	 */
	public void setActionListener(ActionListener listener) {
		createButton.setActionListener(listener, "create button pressed");
		applyButton.setActionListener(listener, "APPLY button pressed");
		installButton.setActionListener(listener, "install button pressed");
		installPiuButton.setActionListener(listener, "install piutype button pressed");
		cancelInstallButton.setActionListener(listener, "cancel-install button pressed");
		deleteButton.setActionListener(listener, "delete button pressed");
		verifyButton.setActionListener(listener, "verify button pressed");
		refreshButton.setActionListener(listener, "refresh button pressed");
		upgradeButton.setActionListener(listener, "upgrade button pressed");
		confirmButton.setActionListener(listener, "confirm button pressed");
		cancelUpgradeButton.setActionListener(listener, "cancel-upgrade button pressed");
		updateButton.setActionListener(listener, "update button pressed");
		closeButton.setActionListener(listener, "Close button pressed");
		ftpServerField.setActionListener(listener, "");
		userField.setActionListener(listener, "");
		passwordField.setActionListener(listener, "");
		upFilePathField.setActionListener(listener, "");
		userLabelField.setActionListener(listener, "");
	}

	/**
	 * The tips are literal MO attribute names and go on only some of the labels.
	 */
	protected void setToolTipsOnLabels() {
		ldn.getLabel().setToolTipText("Local Distinguished Name");
		ftpServerField.getLabel().setToolTipText("UpgradePackage.ftpServerIpAddress");
		userField.getLabel().setToolTipText("UpgradePackage.user");
		passwordField.getLabel().setToolTipText("UpgradePackage.password");
		upFilePathField.getLabel().setToolTipText("UpgradePackage.upFilePathOnFtpServer");
		userLabelField.getLabel().setToolTipText("UpgradePackage.userLabel");
		upState.getLabel().setToolTipText("UpgradePackage.state");
		upCompatibilityIndex.getLabel().setToolTipText("UpgradePackage.upCompatibilityIndex");
	}

	/** The creation fields are mandatory: FTP server and UP file path. */
	public boolean checkMandatoryFields() {
		// Only these two fields count. User, password and user label may stay empty.
		return ftpServerField.isFilledIn() && upFilePathField.isFilledIn();
	}

	/**
	 * @param editable false while an install, upgrade or verify runs: the
	 *        entry fields can then not be edited
	 */
	public void disableAllentryFields(boolean editable) {
		// Despite the method name, true makes all five fields editable and false locks them.
		ftpServerField.setEditable(editable);
		userField.setEditable(editable);
		passwordField.setEditable(editable);
		upFilePathField.setEditable(editable);
		userLabelField.setEditable(editable);
	}

	/**
	 * Compares against the names given in list(). For example, "loadModuleList" selects the second
	 * tab. An unknown name leaves the selection unchanged, and a null name throws a
	 * NullPointerException.
	 */
	public void setFocusInTabbebPane(String tabName) {
		for (int i = 0; i < tabbedPane.getTabCount(); i++) {
			if (tabName.equals(tabbedPane.getComponentAt(i).getName())) {
				tabbedPane.setSelectedIndex(i);
			}
		}
	}

	/**
	 * Returns the bar's own model, so setting its minimum, maximum or value moves the bar
	 * directly.
	 */
	public BoundedRangeModel getProgressModel() {
		return progressBar.getModel();
	}

	public void setProgressString(String text) {
		progressBar.setString(text);
	}

	public void setProgressBarEnabled(boolean enabled) {
		progressBar.setEnabled(enabled);
	}

	public GenButton getCreateButton() {
		return createButton;
	}

	public void setDefaultButton(GenButton button) {
		basePanel.setDefaultButton(button);
	}

	/**
	 * Returns "" on a SyntaxException, so an invalid entry reads the same as an empty one.
	 */
	public String getFtpServer() {
		try {
			return ftpServerField.getValue();
		} catch (SyntaxException e) {
			return "";
		}
	}

	/**
	 * A value the field rejects is only logged; no exception reaches the caller.
	 */
	public void setFtpServer(String value) {
		try {
			ftpServerField.setValue(value);
		} catch (SyntaxException e) {
			Log.logError("FTP server address not shown: " + value, e);
		}
	}

	public String getUsername() {
		return userField.getValue();
	}

	public void setUser(String value) {
		userField.setValue(value);
	}

	public String getPassword() {
		return passwordField.getValue();
	}

	public void setPassword(String value) {
		passwordField.setValue(value);
	}

	public String getUpFilePath() {
		return upFilePathField.getValue();
	}

	public void setUpFilePath(String value) {
		upFilePathField.setValue(value);
	}

	public String getUserLabel() {
		return userLabelField.getValue();
	}

	public void setUserLabel(String value) {
		userLabelField.setValue(value);
	}

	public void setUpState(UpgradePackageState state) {
		// A null state shows the text "null". Otherwise the state's toString() is the bundle key,
		// so each state is shown in localized text.
		upState.setValue(state == null ? String.valueOf(state) : getApplication().getLanguageBundle().getString(state.toString()));
	}

	public void setUpActive(boolean active) {
		// Shows the literal "true" or "false", not localized text.
		upActive.setValue(String.valueOf(active));
	}

	public void setConfirmationDeadline(String value) {
		confirmationDeadline.setValue(value);
	}

	public void setAdministrativeData_productInfo(String value) {
		administrativeData_productInfo.setValue(value);
	}

	public void setAdministrativeData_productName(String value) {
		administrativeData_productName.setValue(value);
	}

	public void setAdministrativeData_productNumber(String value) {
		administrativeData_productNumber.setValue(value);
	}

	public void setAdministrativeData_productRevision(String value) {
		administrativeData_productRevision.setValue(value);
	}

	public void setAdministrativeData_productionDate(String value) {
		administrativeData_productionDate.setValue(value);
	}

	public void setCppUpVersion_productInfo(String value) {
		cppUpVersion_productInfo.setValue(value);
	}

	public void setCppUpVersion_productName(String value) {
		cppUpVersion_productName.setValue(value);
	}

	public void setCppUpVersion_productNumber(String value) {
		cppUpVersion_productNumber.setValue(value);
	}

	public void setCppUpVersion_productRevision(String value) {
		cppUpVersion_productRevision.setValue(value);
	}

	public void setCppUpVersion_productionDate(String value) {
		cppUpVersion_productionDate.setValue(value);
	}

	/**
	 * Each setter from here on switches a single button and nothing else, so the caller sets the
	 * whole combination itself.
	 */
	public void setCreateEnabled(boolean enabled) {
		createButton.setEnabled(enabled);
	}

	public void setApplyEnabled(boolean enabled) {
		applyButton.setEnabled(enabled);
	}

	/**
	 * Hides the Apply button entirely, while setApplyEnabled only greys it out.
	 */
	public void setApplyVisible(boolean visible) {
		applyButton.setVisible(visible);
	}

	public void setInstallEnabled(boolean enabled) {
		installButton.setEnabled(enabled);
	}

	public void setInstallPiuEnabled(boolean enabled) {
		installPiuButton.setEnabled(enabled);
	}

	public void setCancelInstallEnabled(boolean enabled) {
		cancelInstallButton.setEnabled(enabled);
	}

	public void setDeleteEnabled(boolean enabled) {
		deleteButton.setEnabled(enabled);
	}

	public void setVerifyEnabled(boolean enabled) {
		verifyButton.setEnabled(enabled);
	}

	public void setUpgradeEnabled(boolean enabled) {
		upgradeButton.setEnabled(enabled);
	}

	public void setConfirmEnabled(boolean enabled) {
		confirmButton.setEnabled(enabled);
	}

	public void setCancelUpgradeEnabled(boolean enabled) {
		cancelUpgradeButton.setEnabled(enabled);
	}

	public void setUpdateEnabled(boolean enabled) {
		updateButton.setEnabled(enabled);
	}

	public void setCloseEnabled(boolean enabled) {
		closeButton.setEnabled(enabled);
	}
}
