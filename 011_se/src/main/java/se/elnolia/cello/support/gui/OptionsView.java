/*
 * Builds the preferences panel row that holds the interface-logging combo box, which
 * `OptionsController` fills and reads.
 */
package se.elnolia.cello.support.gui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import se.elnolia.cello.support.gui.guilib.infra.PreferencesView;

public class OptionsView extends PreferencesView
{
	@Override
	protected void init()
	{
        super.init();

		JLabel interfaceLogLabel = new JLabel ("GSL_INTERFACE_LOG");
		interfaceLogLabel.setToolTipText("GSL_INTERFACE_LOG");

		// For  help mode
		interfaceLogLabel.putClientProperty("HELP_KEY", "GSL_INTERFACE_LOG");
		interfaceLogLabel.setLabelFor(interfaceLog);
		// The label goes in column 0 of GridBag row 8, beside the combo box.
		mainPanel.add(
			interfaceLogLabel,
			new GridBagConstraints(0, 8, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,10,10,10), 0, 0));

        interfaceLog.setToolTipText("GSL_INTERFACE_LOG");
		// For  help mode
        interfaceLog.putClientProperty("HELP_KEY", "GSL_LOG_LEVEL");
		mainPanel.add(
			interfaceLog,
			new GridBagConstraints(1, 8, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,10,10,10), 0, 0));

	}

	/**
	 * Package-private so that `OptionsController` can read and fill it.
	 */
	JComboBox interfaceLog = new JComboBox();

    
}
