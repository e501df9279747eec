/*
 * Swing view for the properties of a ConfigurationVersion MO and of a stored configuration
 * version. init reads the language bundle name from the application, then buildGUI creates each
 * field and button on a GenGui panel and starts it. Most fields are label fields; cvNameField,
 * which is mandatory, and comment are the string fields, and rblPositionSelector starts with no
 * entries. The view attaches no listeners and sets no values, and getComment is its one accessor
 * for user input.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenComboBox;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenLabelField;
import se.elnolia.cello.support.gui.gengui.GenStringField;
import se.elnolia.cello.support.gui.gengui.GuiConstants;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * Properties of the ConfigurationVersion MO and of the stored configuration
 * version chosen in it, with the CV actions as buttons.
 */
public class ConfigurationVersionPropertiesView extends AbstractApplicationView {

	/**
	 * Label fields get their bundle keys in buildGUI; setToolTipsOnLabels names the MO attribute
	 * each one shows.
	 */
	protected GenLabelField ldn;
	protected GenLabelField currentLoadedCV;
	protected GenLabelField executingCV;
	protected GenLabelField lastCreatedCV;
	protected GenLabelField startableCV;
	/**
	 * Chooses a position in the rollback list; built with an empty choice array.
	 */
	protected GenComboBox rblPositionSelector;
	/**
	 * Editable CV name, marked mandatory in buildGUI; comment is the other editable field.
	 */
	protected GenStringField cvNameField;
	protected GenStringField comment;
	protected GenLabelField creator;
	protected GenLabelField createDate;
	protected GenLabelField cvType;
	protected GenLabelField upControlFilePath;

	/**
	 * Created by basePanel.addButton from bundle keys; Create to Put-to-FTP go on the right panel,
	 * OK to Help on the bottom.
	 */
	protected GenButton okButton;
	protected GenButton applyButton;
	protected GenButton cancelButton;
	protected GenButton createButton;
	protected GenButton deleteButton;
	protected GenButton loadButton;
	protected GenButton startButton;
	protected GenButton restoreButton;
	protected GenButton putToFtpButton;
	protected GenButton helpButton;
	protected GenGui basePanel;

	/**
	 * Language bundle name; init must set it before buildGUI, which hands it to the panel and each
	 * label field.
	 */
	private String MY_BUNDLE;

	/**
	 * Order matters: the bundle name is read first because buildGUI uses it for every bundle-aware
	 * component.
	 */
	protected void init() {
		MY_BUNDLE = getApplication().getLanguageBundleName();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		buildGUI();
	}

	/**
	 * Sets the key on the view and on the help button; buildGUI must have run, or helpButton is
	 * null and this throws NullPointerException.
	 */
	public final void setHelpTag(String helpTag) {
		putClientProperty("HELP_KEY", helpTag);
		helpButton.putClientProperty("HELP_KEY", helpTag);
		helpButton.putClientProperty("HELP_ENABLE", "");
	}

	/**
	 * No toolbar components or menus; null is returned, not an empty array.
	 */
	public JComponent[] getToolBarComponents() {
		return null;
	}

	public JMenu[] getMenus() {
		return null;
	}

	/**
	 * Fixed 560 by 520 pixels, whatever the content.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(560, 520);
	}

	protected void buildGUI() {
		// The panel joins this view first, then gets its buttons and fields, and start() is called
		// only once all are on it.
		basePanel = new GenGui(MY_BUNDLE);
		add(basePanel);

		ldn = new GenLabelField(MY_BUNDLE, "LDN");
		// Only the LDN field is set underneath.
		ldn.setUnderneath(true);
		currentLoadedCV = new GenLabelField(MY_BUNDLE, "CURRENT_LOADED_CV");
		executingCV = new GenLabelField(MY_BUNDLE, "EXECUTING_CV");
		lastCreatedCV = new GenLabelField(MY_BUNDLE, "LAST_CREATED_CV");
		startableCV = new GenLabelField(MY_BUNDLE, "STARTABLE_CV");
		rblPositionSelector = new GenComboBox(MY_BUNDLE, "ROLLBACK_LIST_POSITION", new String[0]);
		// Unlike the label fields, string fields take no bundle name, just a key and the
		// GuiConstants text field length.
		cvNameField = new GenStringField("CV_NAME", GuiConstants.LENGTH_TEXTFIELD);
		cvNameField.setMandatory(true);
		comment = new GenStringField("OPERATOR_COMMENT", GuiConstants.LENGTH_TEXTFIELD);
		creator = new GenLabelField(MY_BUNDLE, "OPERATOR_NAME");
		createDate = new GenLabelField(MY_BUNDLE, "CREATE_DATE");
		cvType = new GenLabelField(MY_BUNDLE, "CV_TYPE");
		upControlFilePath = new GenLabelField(MY_BUNDLE, "UP_CONTROL_FILE_PATH");

		createButton = basePanel.addButton("CREATE_BTN", GenGui.RIGHT_PANEL);
		deleteButton = basePanel.addButton("DELETE_BTN", GenGui.RIGHT_PANEL);
		loadButton = basePanel.addButton("LOAD_BTN", GenGui.RIGHT_PANEL);
		startButton = basePanel.addButton("STARTABLE_BTN", GenGui.RIGHT_PANEL);
		restoreButton = basePanel.addButton("RESTORE_BTN", GenGui.RIGHT_PANEL);
		putToFtpButton = basePanel.addButton("PUT_TO_FTP_BTN", GenGui.RIGHT_PANEL);
		okButton = basePanel.addButton("OK_BTN", GenGui.BOTTOM_PANEL);
		applyButton = basePanel.addButton("APPLY_BTN", GenGui.BOTTOM_PANEL);
		cancelButton = basePanel.addButton("CANCEL_BTN", GenGui.BOTTOM_PANEL);
		helpButton = basePanel.addButton("HELP_BTN", GenGui.BOTTOM_PANEL);
		// Escape acts as Cancel; OK is the default button.
		basePanel.setEscButton(cancelButton);
		basePanel.setDefaultButton(okButton);

		// Fields appear in the order they are added here.
		basePanel.add(ldn);
		basePanel.add(currentLoadedCV);
		basePanel.add(executingCV);
		basePanel.add(lastCreatedCV);
		basePanel.add(startableCV);
		basePanel.add(rblPositionSelector);
		basePanel.add(cvNameField);
		basePanel.add(comment);
		basePanel.add(creator);
		basePanel.add(createDate);
		basePanel.add(cvType);
		basePanel.add(upControlFilePath);

		// Called last, after every button and field has been added.
		basePanel.start();
	}

	/**
	 * Each tool tip names the MO attribute behind the label, as ConfigurationVersion.attribute or
	 * ConfigurationVersion.storedConfigurationVersions.member.
	 */
	protected void setToolTipsOnLabels() {
		ldn.getLabel().setToolTipText("Local Distinguished Name");
		currentLoadedCV.getLabel().setToolTipText("ConfigurationVersion.currentLoadedConfigurationVersion");
		executingCV.getLabel().setToolTipText("ConfigurationVersion.executingCv");
		lastCreatedCV.getLabel().setToolTipText("ConfigurationVersion.lastCreatedCv");
		startableCV.getLabel().setToolTipText("ConfigurationVersion.startableConfigurationVersion");
		rblPositionSelector.getLabel().setToolTipText("ConfigurationVersion.rollbackList");
		cvNameField.getLabel().setToolTipText("ConfigurationVersion.storedConfigurationVersions.name");
		comment.getLabel().setToolTipText("ConfigurationVersion.storedConfigurationVersions.operatorComment");
		creator.getLabel().setToolTipText("ConfigurationVersion.storedConfigurationVersions.operatorName");
		createDate.getLabel().setToolTipText("ConfigurationVersion.storedConfigurationVersions.date");
		cvType.getLabel().setToolTipText("ConfigurationVersion.storedConfigurationVersions.type");
		upControlFilePath.getLabel().setToolTipText("ConfigurationVersion.storedConfigurationVersions.upControlFilePath");
	}

	/**
	 * Returns the current text of the operator comment field.
	 */
	public String getComment() {
		return comment.getValue();
	}
}
