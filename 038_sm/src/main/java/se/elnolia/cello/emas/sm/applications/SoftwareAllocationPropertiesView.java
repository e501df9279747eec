/*
 * Builds the properties panel of one software allocation: a hidden LDN label field, a mandatory
 * role field and three lists that start empty. init reads the language bundle name and then calls
 * buildGUI, which creates one GenGui, adds its buttons and fields and finally starts it; stop
 * stops that GenGui. The view attaches no listeners and fills no values itself. Its widgets are
 * protected fields, so the code that owns the view reads and writes them and wires the buttons.
 * The view has no toolbar components and no menus.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenLabelField;
import se.elnolia.cello.support.gui.gengui.GenList;
import se.elnolia.cello.support.gui.gengui.GenStringField;
import se.elnolia.cello.support.gui.gengui.GuiConstants;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * Role, repertoires, slots and fans of one software allocation, each list with its edit and
 * remove buttons.
 */
public class SoftwareAllocationPropertiesView extends AbstractApplicationView {

	/**
	 * Hidden in buildGUI, so it can hold the LDN without being shown.
	 */
	protected GenLabelField ldn;
	protected GenStringField softwareAllocationField;
	protected GenList repertoireList;
	protected GenList slotList;
	protected GenList fanList;

	protected GenButton editListButtonRepertoire;
	/**
	 * Despite its name, this is the button created with the REMOVE_REPERTOIRE_BTN key, next to the
	 * repertoire list's edit button.
	 */
	protected GenButton removeRepositoryButton;
	protected GenButton editListButtonSlot;
	protected GenButton removeSlotButton;
	protected GenButton editListButtonFan;
	protected GenButton removeFanButton;
	protected GenButton okButton;
	protected GenButton applyButton;
	protected GenButton cancelButton;

	private GenGui basePanel;
	/**
	 * Null until init runs, so buildGUI must not be called earlier.
	 */
	private String MY_BUNDLE;

	protected void init() {
		MY_BUNDLE = getApplication().getLanguageBundleName();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		buildGUI();
	}

	/**
	 * Null here means no toolbar components, and getMenus likewise returns no menus.
	 */
	public JComponent[] getToolBarComponents() {
		return null;
	}

	public JMenu[] getMenus() {
		return null;
	}

	public Dimension getPreferredSize() {
		return new Dimension(520, 520);
	}

	public boolean isResizable() {
		return true;
	}

	/**
	 * Creates basePanel and adds it to the view first, then the widgets and buttons. start() is
	 * called only after everything has been added.
	 */
	protected void buildGUI() {
		basePanel = new GenGui(MY_BUNDLE);
		add(basePanel);

		ldn = new GenLabelField(MY_BUNDLE, "LDN");
		ldn.setUnderneath(true);
		ldn.setVisible(false);
		softwareAllocationField = new GenStringField(MY_BUNDLE, "ROLE", GuiConstants.LENGTH_TEXTFIELD);
		softwareAllocationField.setMandatory(true);
		// Each list starts with an empty array and gets the same scroll settings, so the three
		// lists look alike.
		repertoireList = new GenList(MY_BUNDLE, "REPERTOIRE_LIST", new String[0]);
		repertoireList.setScrollable(4, 200);
		slotList = new GenList(MY_BUNDLE, "SLOT_LIST", new String[0]);
		slotList.setScrollable(4, 200);
		fanList = new GenList(MY_BUNDLE, "FAN_LIST", new String[0]);
		fanList.setScrollable(4, 200);

		editListButtonRepertoire = basePanel.addButton("EDIT_REPERTOIRE_LIST_BTN", GenGui.RIGHT_PANEL);
		removeRepositoryButton = basePanel.addButton("REMOVE_REPERTOIRE_BTN", GenGui.RIGHT_PANEL);
		editListButtonSlot = basePanel.addButton("EDIT_SLOT_LIST_BTN", GenGui.RIGHT_PANEL);
		removeSlotButton = basePanel.addButton("REMOVE_SLOT_BTN", GenGui.RIGHT_PANEL);
		editListButtonFan = basePanel.addButton("EDIT_FAN_LIST_BTN", GenGui.RIGHT_PANEL);
		removeFanButton = basePanel.addButton("REMOVE_FAN_BTN", GenGui.RIGHT_PANEL);
		okButton = basePanel.addButton("OK_BTN", GenGui.BOTTOM_PANEL);
		applyButton = basePanel.addButton("APPLY_BTN", GenGui.BOTTOM_PANEL);
		cancelButton = basePanel.addButton("CANCEL_BTN", GenGui.BOTTOM_PANEL);
		// Escape acts as Cancel and Enter as OK.
		basePanel.setEscButton(cancelButton);
		basePanel.setDefaultButton(okButton);

		basePanel.add(ldn);
		basePanel.add(softwareAllocationField);
		basePanel.add(repertoireList);
		basePanel.add(slotList);
		basePanel.add(fanList);

		basePanel.start();
	}

	/**
	 * Works only after buildGUI, since basePanel is unset until then.
	 */
	protected void stop() {
		basePanel.stop();
	}

	/**
	 * The tips are literal attribute names, not keys looked up in the bundle.
	 */
	protected void setToolTipsOnLabels() {
		ldn.getLabel().setToolTipText("Local Distinguished Name");
		softwareAllocationField.getLabel().setToolTipText("SwAllocation.role");
		repertoireList.getLabel().setToolTipText("SwAllocation.repertoireList");
		slotList.getLabel().setToolTipText("SwAllocation.slotList");
		fanList.getLabel().setToolTipText("SwAllocation.slotList");
	}
}
