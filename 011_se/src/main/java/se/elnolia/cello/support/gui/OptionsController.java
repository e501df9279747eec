/*
 * Lets the preferences dialog choose how much interface logging is done. When the dialog opens,
 * the combo box is filled with three choices, and the current level of the "settings" logger
 * decides which one is selected. When the dialog is confirmed, the chosen key sets the root
 * logger, the global handlers and "settings" to a matching level. `init` must run before
 * `perform`, because it stores the view that `perform` reads.
 */
package se.elnolia.cello.support.gui;

import javax.swing.DefaultComboBoxModel;

import se.elnolia.cello.support.gui.guilib.infra.AbstractController;
import se.elnolia.cello.support.gui.guilib.infra.PreferencesController;
import java.util.logging.Handler;
import java.util.logging.Level;
import se.elnolia.cello.support.logging.LogManager;
import java.util.logging.Logger;

public class OptionsController extends PreferencesController
{
	@Override
	protected void init()
	{
		super.init();
		// The cast relies on the view behind this controller being an `OptionsView`.
		view = (OptionsView)getView();

		setSelectedItem(view.interfaceLog, getInterfaceLogSettings());
        // The edit listener is attached only after the model and its selection are in place.
        view.interfaceLog.addActionListener(editAction);
	}

	@Override
	protected void stop() 
	{
		super.stop();
		AbstractController parent = getParentController();
        if (parent instanceof MainWindowController)
		{
        }
	}


	/**
	 * Help method to define all possible settings for interface logging.
	 */
	private DefaultComboBoxModel getInterfaceLogSettings()
	{
		// Each entry pairs a fixed key with the text `getString` returns for that key.
		InterfaceLogSetting on 		= new InterfaceLogSetting("GSL_INTERFACE_LOG_ALL",getString("GSL_INTERFACE_LOG_ALL"));
		InterfaceLogSetting off 	= new InterfaceLogSetting("GSL_INTERFACE_LOG_NOTHING",getString("GSL_INTERFACE_LOG_NOTHING"));
		InterfaceLogSetting def		= new InterfaceLogSetting("GSL_INTERFACE_LOG_DEFAULT",getString("GSL_INTERFACE_LOG_DEFAULT"));

		DefaultComboBoxModel	model =  new DefaultComboBoxModel();
		model.addElement(on);
		model.addElement(off);
		model.addElement(def);

		// The "settings" level shows what `perform` last chose: SEVERE means Nothing, FINE means
		// All, and any other level means Default. For example, INFO, which the Default branch of
		// `perform` sets, selects Default again.
		Level currentSetting 	= LogManager.getLogManager().getLevel("settings");
		if (currentSetting.equals(Level.SEVERE))
		{
			model.setSelectedItem(off);
		}
		else if (currentSetting.equals(Level.FINE))
		{
			model.setSelectedItem(on);
		}
		else
		{
			model.setSelectedItem(def);
		}

		return model;
	}

	private static class InterfaceLogSetting
	{
		private String label;
		private String key;

		public InterfaceLogSetting(String key, String label)
		{
			this.key 	= key;
			this.label 	= label;
		}
		public String toString()
		{
			// The combo box shows the label, while `perform` compares the key.
			return label;
		}
		public String getKey()
		{
			return key;
		}
		public String getLabel()
		{
			return label;
		}

	}

	@Override
	protected boolean perform()
	{
		// The superclass result is kept and returned only after the logging levels have been
		// applied.
		boolean returnValue = super.perform();
		InterfaceLogSetting selectedSetting = (InterfaceLogSetting)view.interfaceLog.getModel().getSelectedItem();
		String selectedKey = selectedSetting.getKey();
		if (selectedKey.equals("GSL_INTERFACE_LOG_ALL"))
		{
			// This status message uses SEVERE so that it still passes when the levels are set to
			// SEVERE.
			preferencesLog.log(Level.SEVERE,"Set logging levels to FINE...");
			LogManager.getLogManager().setLevel("",Level.FINE);
			Handler[] handlers = LogManager.getLogManager().getGlobalHandlers();
			for (int i = 0; i < handlers.length; ++i)
			{
				handlers[i].setLevel(Level.FINE);
			}
			// "settings" is set last so that the next `getInterfaceLogSettings` selects All.
			LogManager.getLogManager().setLevel("settings", Level.FINE);
		}
		else if (selectedKey.equals("GSL_INTERFACE_LOG_NOTHING"))
		{
            preferencesLog.log(Level.SEVERE,"Set logging levels to SEVERE...");
			LogManager.getLogManager().setLevel("",Level.SEVERE);

			Handler[] handlers = LogManager.getLogManager().getGlobalHandlers();
			for (int i = 0; i < handlers.length; ++i)
			{
				handlers[i].setLevel(Level.SEVERE);
			}
			LogManager.getLogManager().setLevel("settings", Level.SEVERE);
		}
		else if (selectedKey.equals("GSL_INTERFACE_LOG_DEFAULT"))
		{
			preferencesLog.log(Level.SEVERE,"Set logging levels according to properties file...");
			try
			{
				LogManager.getLogManager().readConfiguration();
				// This runs after `readConfiguration`, which resets the levels. If that reread
				// fails, "settings" is left unchanged.
				LogManager.getLogManager().setLevel("settings", Level.INFO);
			}
			catch (Exception e)
			{
				 preferencesLog.log(Level.SEVERE,"Error rereading properties file");
			}
		}
		return returnValue;
	}

	private OptionsView	 view;
    private static Logger preferencesLog = Logger.getLogger("se.elnolia.cello.support.gui.preferencesLog");
    
}
