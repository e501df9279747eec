/*
 * Builds the form for a new reliable program uniter. It exposes its fields to
 * ReliableProgramPropertiesController, which fills the two slot boxes and reads every field on OK.
 * The slot boxes start empty. The three mode boxes hold fixed keys translated through the bundle,
 * and the controller turns their indices into values. init must run first, because buildGUI uses
 * the bundle name it sets.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenComboBox;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenStringField;
import se.elnolia.cello.support.gui.gengui.GenTranslatableStringComboBox;
import se.elnolia.cello.support.gui.gengui.GuiConstants;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * Label, user label, slots and modes of a new reliable program uniter. The mode boxes list the
 * modes in the order of their values, from 1.
 */
public class ReliableProgramPropertiesView extends AbstractApplicationView {

	protected GenStringField reliableProgramLabelField;
	protected GenStringField userLabelField;
	protected GenComboBox activeSlotBox;
	protected GenComboBox passiveSlotBox;
	protected GenComboBox switchOverBox;
	protected GenComboBox normalisationBox;
	protected GenComboBox replicationBox;

	protected GenButton okButton;
	protected GenButton cancelButton;

	private GenGui basePanel;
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
		return new Dimension(520, 360);
	}

	public boolean isResizable() {
		return true;
	}

	protected void buildGUI() {
		basePanel = new GenGui(MY_BUNDLE);
		add(basePanel);

		reliableProgramLabelField = new GenStringField(MY_BUNDLE, "RELIABLE_PROGRAM_LABEL", GuiConstants.LENGTH_TEXTFIELD);
		reliableProgramLabelField.setMandatory(true);
		userLabelField = new GenStringField(MY_BUNDLE, "USER_LABEL", GuiConstants.LENGTH_TEXTFIELD);
		// Created with no items; the controller's init adds the slot names, and for the passive
		// box an empty entry before them.
		activeSlotBox = new GenComboBox(MY_BUNDLE, "ADM_ACTIVE_SLOT", new String[0]);
		// Only the active slot is mandatory; the passive slot may stay unset.
		activeSlotBox.setMandatory(true);
		passiveSlotBox = new GenComboBox(MY_BUNDLE, "ADM_PASSIVE_SLOT", new String[0]);
		// The key order fixes the value sent, which is the index plus 1: AT_PIU_FAULT is 1 and
		// AT_PIU_RESTART is 2. The same rule applies to MANUAL 1 and AUTOMATIC 2.
		switchOverBox = new GenTranslatableStringComboBox(MY_BUNDLE, "SWITCH_OVER", new String[] { "AT_PIU_FAULT", "AT_PIU_RESTART" }, false);
		normalisationBox = new GenTranslatableStringComboBox(MY_BUNDLE, "NORMALISATION", new String[] { "MANUAL", "AUTOMATIC" }, false);
		// Sent as 1 to 4 in this order, so reordering these keys changes the stored mode.
		replicationBox = new GenTranslatableStringComboBox(MY_BUNDLE, "REPLICATION",
				new String[] { "ALWAYS", "NEVER", "AT_SHUTDOWN", "APPL_CONTROLLED" }, false);

		okButton = basePanel.addButton("OK_BTN", GenGui.BOTTOM_PANEL);
		cancelButton = basePanel.addButton("CANCEL_BTN", GenGui.BOTTOM_PANEL);
		basePanel.setEscButton(cancelButton);
		basePanel.setDefaultButton(okButton);

		// The components appear in add order.
		basePanel.add(reliableProgramLabelField);
		basePanel.add(userLabelField);
		basePanel.add(activeSlotBox);
		basePanel.add(passiveSlotBox);
		basePanel.add(switchOverBox);
		basePanel.add(normalisationBox);
		basePanel.add(replicationBox);

		basePanel.start();
	}

	protected void stop() {
		// Stops the GenGui started at the end of buildGUI.
		basePanel.stop();
	}
}
