/*
 * Runs a configuration script, taken from a local file or an HTTP URL, through a Configurator, and
 * passes it the user's name/value parameters. init must run first: it sets view and fileChooser
 * and wires each widget to actionPerformed by a command string, and actionPerformed then branches
 * on that string. Parameters live in two places that must stay in step: NameValue objects in
 * parametersVector and "name=value" strings in the view's list. Entries come from the parameter
 * dialog or from clipboard paste, and are removed by name. The Configurator calls back through the
 * ConfiguratorInterface methods, which append prefixed lines to the log area, and the finishing
 * callbacks re-enable the controls that START_PRESSED disabled.
 */
package se.elnolia.cello.emas.example.config;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.script.Configurator;
import se.elnolia.cello.support.script.ConfiguratorInterface;

public class ConfigFileExecutorController extends AbstractApplicationController implements ActionListener, ConfiguratorInterface 
{
	/**
	 * Set by init from getView(); every handler and callback uses it, so none may run before init.
	 */
	ConfigFileExecutorView	view;
	/**
	 * Replaced on each start; STOP_PRESSED stops only the most recent one, and it stays null until
	 * the first start.
	 */
	private Configurator	configurator					= null;
	
	/**
	 * Replaced each time ADD_PRESSED opens a dialog; DialogListener reads cpdName and cpdValue
	 * from it and closes it.
	 */
	private ConfigParametersDialogController cpdController	= null;
	
	/**
	 * Holds NameValue objects in insertion order, parallel to the list strings; addNameValue keeps
	 * names unique within it.
	 */
	protected Vector	parametersVector	= new Vector();
	private JFileChooser	fileChooser;
	
	/**
	 * Counts the characters appended to the log area since the last start and is used as the caret
	 * position to keep the newest line visible; START_PRESSED resets it to 0 when it clears the
	 * log.
	 */
	private int				textLength;
	
	/**
	 * Holds the look and feel that BROWSE_PRESSED swaps out on SunOS, so it can be put back after
	 * the chooser closes.
	 */
	private LookAndFeel		initialLookAndFeel				= null;
	
	private boolean			lookAndFeelChanged				= false;
	
	/**
	 * One listener instance is attached to every parameter dialog that ADD_PRESSED opens.
	 */
	private DialogListener	listener						= new DialogListener();
	
	/**
	 * Adds a <name,value> pair to the parameter list unless the name is already present.
	 */
	
	private void addNameValue(String aCpdName, String aCpdValue) 
	{
		NameValue nameValue = new NameValue(aCpdName, aCpdValue);
		
		// Lookup is by name only: with $A=1 present, adding $A=2 keeps $A=1 and leaves the list
		// unchanged.
		int returnIndex = doesNameValueExist(nameValue);
		
		if(returnIndex == -1) 
		{
			parametersVector.add(nameValue);
			view.parameters.addItems(new String[]{aCpdName + "=" + aCpdValue});
		}
		
		// Delete is enabled whenever any parameter exists, even when this call added nothing.
		if(parametersVector.size() > 0)
			view.deleteButton.setEnabled(true);
		
	}
	
	protected void init() 
	{	
		view = (ConfigFileExecutorView) getView();
		
		getApplication().setTitle("CFE_TITLE", null);
		
		// The chooser starts in the user's home directory and falls back to an empty path when the
		// property is missing.
		String defaultPath = System.getProperty("user.home");
		
		if(defaultPath == null) 
		{
			Log.logError("Error retrieving user home directory");
			defaultPath = "";
		}
		
		fileChooser = new JFileChooser(defaultPath);
		
		//Initially disable delete button because no value selected in the list box
		view.deleteButton.setEnabled(false);
		
		// Set action listeners
		setActionListeners();
		
		// Set button listeners
		setButtonListeners();
		
		// Set key listeners
		setKeyListeners();
	}
	
	private void setActionListeners() 
	{
		// "DUMMY" matches no branch in actionPerformed, so action events from the name field are
		// ignored.
		view.location.setActionListener(this, "LOCATION_CHANGED");
		view.name.setActionListener(this, "DUMMY");
		view.browseButton.setActionListener(this, "BROWSE_PRESSED");
		view.addButton.setActionListener(this, "ADD_PRESSED");
		view.deleteButton.setActionListener(this, "DELETE_PRESSED");
	}
	
	private void setButtonListeners() 
	{
		view.startButton.setActionListener(this, "START_PRESSED");
		view.stopButton.setActionListener(this, "STOP_PRESSED");
		view.closeButton.setActionListener(this, "CLOSE_PRESSED");
	}
	
	private void setKeyListeners() 
	{
		((JList) view.parameters.getFieldComponent()).addKeyListener(new KeyAdapter() 
		{
			public void keyPressed(KeyEvent e) 
			{
				// Ctrl+C copies the selected list lines and Ctrl+V pastes parameters; other keys
				// do nothing here.
				if(e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_C)) 
					copyToClipBoard((JList) view.parameters.getFieldComponent());
				else if(e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_V)) 
					copyToList();
				
			}
		});
	}
	
	/**
	 * Copy the $name=value entries of the ClipBoard into the list.
	 */
	final void copyToList() 
	{
		try 
		{
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			Transferable contents = clipboard.getContents(null);
			
			// If the clipboard holds no text, the cast or getTransferData throws, and the outer
			// catch only prints the trace.
			String text = (String) contents.getTransferData(DataFlavor.stringFlavor);
			// Splits on whitespace, so the newline-separated output of copyToClipBoard can be
			// pasted back as is.
			StringTokenizer strTok = new StringTokenizer(text);
			while(strTok.hasMoreTokens()) 
			{
				try 
				{
					String tag = strTok.nextToken();
					// Only the text up to the next '=' becomes the value: "$a=b=c" yields $a=b.
					StringTokenizer tmpTok = new StringTokenizer(tag, "=");
					String nameTag = tmpTok.nextToken();
					// Only names that start with "$" and have at least one more character are
					// kept. For "$host=h1 foo=bar $=x" only $host=h1 is added. A token such as
					// "$x" with no '=' throws at the value token, and the empty inner catch skips
					// just that token.
					if(nameTag.startsWith("$") && (nameTag.length() > 1)) 
					{
						String value = tmpTok.nextToken();
						addNameValue(nameTag, value);
					}
				} catch(Exception ex) 
				{}
			}
		} catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Copy the selected entries of the JList into the ClipBoard.
	 * 
	 * @param aList
	 *            JList is the component whose selected entries are to be copied.
	 */
	final void copyToClipBoard(JList aList) 
	{
		// Writes each selected string followed by a newline. With nothing selected, the clipboard
		// receives an empty string.
		StringBuffer strBuf = new StringBuffer();
		try 
		{
			Object[] objects = aList.getSelectedValues();
			for(int i = 0; i < objects.length; i++) 
			{
				strBuf.append((String) objects[i]);
				strBuf.append("\n");
			}
		} catch(Exception e) 
		{}
		
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		StringSelection ss = new StringSelection(strBuf.toString());
		
		clipboard.setContents(ss, null);
	}
	
	public void actionPerformed(ActionEvent event) 
	{
		String command = event.getActionCommand();
		if(command.equals("LOCATION_CHANGED")) 
		{
			if(view.location.getValue().equals("LOCATION_CLIENT")) 
			{
				view.browseButton.setEnabled(true);
				view.name.setValue("");
				view.startButton.setEnabled(false);
			} 
			else 
			{
				view.browseButton.setEnabled(false);
				view.name.setValue("http://");
				view.startButton.setEnabled(false);
			}
		} 
		else if(command.equals("ENTRYFIELD_FILLEDIN")) 
		{
			if(view.name.isFilledIn())
				view.startButton.setEnabled(true);
			else
				view.startButton.setEnabled(false);
		} 
		else if(command.equals("START_PRESSED")) 
		{
			Log.trace("start button pressed");
			// While a run is active, Start, the options and Add are locked so parameters and flags
			// cannot change mid-run; Stop and the finishing callbacks unlock them.
			view.stopButton.setEnabled(true);
			view.startButton.setEnabled(false);
			view.haltOnErrors.setEnabled(false);
			view.verboseLogging.setEnabled(false);
			view.addButton.setEnabled(false);
			view.name.requestFocus();
			// Copies the parameters into an array in the order they were added.
			NameValue[] nameValueArray = new NameValue[parametersVector.size()];
			
			for(int i = 0; i < parametersVector.size(); ++i)
				nameValueArray[i] = (NameValue) parametersVector.get(i);
			
			boolean verboseDeveloperProgress = view.verboseLogging.getValue();
			// testMode is the inverse of the halt-on-errors box: ticked means testMode false.
			boolean testMode = true;
			if(view.haltOnErrors.getValue())
				testMode = false;
			
			if(view.location.getValue().equals("LOCATION_CLIENT")) 
			{
				String fileName = view.name.getValue();				
				
				if(fileName != null) 
				{
					// The log is cleared and textLength reset together, so caret positions
					// computed by the callbacks match the area's text.
					view.logging.setValue("");
					textLength = 0;
					configurator = new Configurator(this, fileName, nameValueArray, verboseDeveloperProgress, 0, testMode);
					configurator.startExecution();
				}
			} 
			else 
			{
				try 
				{
					view.logging.setValue("");
					textLength = 0;
					String url = view.name.getValue();
					if(url != null) 
					{ 
						boolean isValidURL = url.toLowerCase().startsWith("http://");
						if(isValidURL) 
						{
							URL newURL = new URL(url);
							configurator = new Configurator(this, newURL, nameValueArray, verboseDeveloperProgress, 0, testMode);
							configurator.startExecution();
						} 
						else 
						{
							Log.logError("Invalid URL specified");
							this.configurationNotFound(url);
						}
					} 
					else 
					{
						Log.logError("Invalid URL specified");
						this.configurationNotFound("");
					}
				} catch(MalformedURLException mue) 
				{
					Log.logError("Malformed URL", mue);
				}
			}
		} 
		else if(command.equals("STOP_PRESSED")) 
		{
			Log.trace("stop button pressed");
			if(configurator != null) 
				configurator.stopExecution();
			
			view.stopButton.setEnabled(false);
			view.haltOnErrors.setEnabled(true);
			view.verboseLogging.setEnabled(true);
			view.addButton.setEnabled(true);
			if(view.location.getValue().equals("LOCATION_CLIENT")) 
			{
				if("".equals(view.name.getValue()))
					view.startButton.setEnabled(false);
				else
					view.startButton.setEnabled(true);
			} 
			else if(view.location.getValue().equals("LOCATION_NODE")) 
			{
				if("http://".equals(view.name.getValue()) || "".equals(view.name.getValue()))
					view.startButton.setEnabled(false);
				else
					view.startButton.setEnabled(true);
			}
		} 
		else if(command.equals("CLOSE_PRESSED")) 
		{
			Log.trace("close button pressed");
			// An enabled Stop button means a run is in progress, so the user must confirm before
			// closing.
			if(view.stopButton.isEnabled()) 
			{				
				Object[] app_title = {getApplication().getTitle()};
				String cfe_confirm_msg = getString("CFS_CONFIRM_MSG", null);
				String cfe_confirm_title = getString("CFS_CONFIRM_TITLE", null);
				// The application title is passed as argument 0 to both message patterns.
				String cfe_msg = MessageFormat.format(cfe_confirm_msg, app_title);
				String cfe_title = MessageFormat.format(cfe_confirm_title, app_title);
				
				int result = JOptionPane.showConfirmDialog(view, cfe_msg, cfe_title, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null);
				
				if(result == JOptionPane.YES_OPTION) 
				{
					// The "application launched" property chooses between exiting through the
					// application manager and stopping only this application.
					if(EmasSystemProperties.getProperty("application launched", "false").equalsIgnoreCase("true"))
						getApplicationManager().exitApplicationEMTApp();
					else	
						getApplication().stopApplication();
				}
			} 
			else 
			{
				if(EmasSystemProperties.getProperty("application launched", "false").equalsIgnoreCase("true"))
					getApplicationManager().exitApplicationEMTApp();
				else	
					getApplication().stopApplication();
			}
		} 
		else if(command.equals("ADD_PRESSED")) 
		{
			Log.trace("add button pressed");
			// Opens the parameter dialog; the entered pair is added later by DialogListener, not
			// here.
			cpdController = (ConfigParametersDialogController) startDialog(true, "CONFIGURATION_PARAMETER", null,
			        ConfigParametersDialogView.class,
			        ConfigParametersDialogController.class);
			cpdController.addActionListener(listener);
		} 
		else if(command.equals("DELETE_PRESSED")) 
		{
			try 
			{
				JList list = (JList) view.parameters.getFieldComponent();
				Object[] values = list.getSelectedValues();
				for(int i = 0; i < values.length; i++) 
				{
					// Each selected "name=value" string is split back into its two parts, and
					// removal is matched by name. Any exception, such as a line without '=', ends
					// the loop and leaves the remaining selected items in place.
					StringTokenizer strTok = new StringTokenizer((String) values[i], "=");
					NameValue nv = new NameValue(strTok.nextToken(), strTok.nextToken());
					int indexToRemove = doesNameValueExist(nv);
					if(indexToRemove != -1) 
					{
						parametersVector.remove(indexToRemove);
						view.parameters.removeItem((String) values[i]);
					}
				}
				// Delete is disabled once the last parameter is gone.
				if(parametersVector.size() == 0)
					view.deleteButton.setEnabled(false);
					
			} catch(Exception e) 
			{}
		} 
		else if(command.equals("BROWSE_PRESSED")) 
		{
			// On SunOS the Metal look and feel is set only for the chooser. lookAndFeelChanged
			// ensures the saved one is restored only when it was actually replaced. The restore
			// runs after startFileChooser returns, that is, after the dialog closes.
			if(System.getProperty("os.name").equals("SunOS")) 
			{
				try 
				{
					initialLookAndFeel = UIManager.getLookAndFeel();
					if(!initialLookAndFeel.toString().equals("javax.swing.plaf.metal.MetalLookAndFeel")) 
					{
						UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
						SwingUtilities.updateComponentTreeUI(fileChooser);
						lookAndFeelChanged = true;
					}
				} catch(Exception e) 
				{
					Log.logError("Not possible to get/change the Look and Feel", e);
				}
				startFileChooser();
				// Restore the original Look and Feel
				if(lookAndFeelChanged) 
				{
					lookAndFeelChanged = false;
					try 
					{
						UIManager.setLookAndFeel(initialLookAndFeel);
					} catch(Exception e) 
					{
						Log.logError("Not possible to change the Look and Feel", e);
					}
				}
			} 
			else
				startFileChooser();
		}
	}
	
	/**
	 * Checks if a NameValue with the same name is already present in the parameters vector or not.
	 * 
	 * @param nv
	 *            the NameValue whose name is looked up
	 * @return index of the NameValue if present in the parameters vector or -1 if not present.
	 */
	private int doesNameValueExist(NameValue nv) 
	{
		// Linear scan that returns the index of the first entry with the same name.
		for(int index = 0; index < parametersVector.size(); ++index) 
		{
			NameValue nameValue = (NameValue) parametersVector.elementAt(index);
			if(nameValue.name.equals(nv.name))
				return index;
		}
		
		return -1;
	}
	
	public void configurationSucceeded(String configFile) 
	{
		String newMsg = "CS : Configuration succeeded: " + configFile + "\n";
		textLength += (newMsg).length();
		((JTextArea) view.logging.getFieldComponent()).append(newMsg);
		((JTextArea) view.logging.getFieldComponent()).setCaretPosition(textLength);
		view.stopButton.setEnabled(false);
		view.haltOnErrors.setEnabled(true);
		view.verboseLogging.setEnabled(true);
		view.addButton.setEnabled(true);
		if(view.location.getValue().equals("LOCATION_CLIENT")) 
		{
			if("".equals(view.name.getValue()))
				view.startButton.setEnabled(false);
			else
				view.startButton.setEnabled(true);
		} 
		else if(view.location.getValue().equals("LOCATION_NODE")) 
		{
			if("http://".equals(view.name.getValue()))
				view.startButton.setEnabled(false);
			else
				view.startButton.setEnabled(true);
		}
		
	}
	
	public void configurationFailed(String configFile, int lineNr, String errorDescription) 
	{
		String newMsg = "CF : Configuration failed: " + configFile + ", line " + lineNr + "; " + errorDescription + "\n";
		textLength += (newMsg).length();
		((JTextArea) view.logging.getFieldComponent()).append(newMsg);
		((JTextArea) view.logging.getFieldComponent()).setCaretPosition(textLength);
		view.stopButton.setEnabled(false);
		view.haltOnErrors.setEnabled(true);
		view.verboseLogging.setEnabled(true);
		view.addButton.setEnabled(true);
		if(view.location.getValue().equals("LOCATION_CLIENT")) 
		{
			if("".equals(view.name.getValue()))
				view.startButton.setEnabled(false);
			else
				view.startButton.setEnabled(true);
		} 
		else if(view.location.getValue().equals("LOCATION_NODE")) 
		{
			if("http://".equals(view.name.getValue()))
				view.startButton.setEnabled(false);
			else
				view.startButton.setEnabled(true);
		}
	}
	
	public void configurationNotFound(String configFile) 
	{
		String newMsg = "CNF: Configuration not found: " + configFile + "\n";
		textLength += (newMsg).length();
		((JTextArea) view.logging.getFieldComponent()).append(newMsg);
		((JTextArea) view.logging.getFieldComponent()).setCaretPosition(textLength);
		view.stopButton.setEnabled(false);
		view.haltOnErrors.setEnabled(true);
		view.verboseLogging.setEnabled(true);
		view.addButton.setEnabled(true);
		if(view.location.getValue().equals("LOCATION_CLIENT")) 
		{
			if("".equals(view.name.getValue()))
				view.startButton.setEnabled(false);
			else
				view.startButton.setEnabled(true);
		} 
		else if(view.location.getValue().equals("LOCATION_NODE")) 
		{
			if("http://".equals(view.name.getValue()))
				view.startButton.setEnabled(false);
			else
				view.startButton.setEnabled(true);
		}
	}
	
	public void configurationFailed(String logInformation) 
	{
		// Uses the same "LDP: " prefix as logDeveloperProgress but, unlike it, also ends the run
		// state by resetting the controls.
		String newMsg = "LDP: " + logInformation + "\n";
		textLength += (newMsg).length();
		((JTextArea) view.logging.getFieldComponent()).append(newMsg);
		((JTextArea) view.logging.getFieldComponent()).setCaretPosition(textLength);
		view.stopButton.setEnabled(false);
		view.haltOnErrors.setEnabled(true);
		view.verboseLogging.setEnabled(true);
		view.addButton.setEnabled(true);
		if(view.location.getValue().equals("LOCATION_CLIENT")) 
		{
			if("".equals(view.name.getValue()))
				view.startButton.setEnabled(false);
			else
				view.startButton.setEnabled(true);
		} 
		else if(view.location.getValue().equals("LOCATION_NODE")) 
		{
			if("http://".equals(view.name.getValue()))
				view.startButton.setEnabled(false);
			else
				view.startButton.setEnabled(true);
		}
	}
	
	public void logDeveloperProgress(String logInformation) 
	{
		// The progress callbacks only append to the log and never change button states.
		String newMsg = "LDP: " + logInformation + "\n";
		textLength += (newMsg).length();
		((JTextArea) view.logging.getFieldComponent()).append(newMsg);
		((JTextArea) view.logging.getFieldComponent()).setCaretPosition(textLength);
	}
	
	public void logOperatorProgress(String logInformation) 
	{
		String newMsg = "LOP: " + logInformation + "\n";		
		textLength += (newMsg).length();
		((JTextArea) view.logging.getFieldComponent()).append(newMsg);
		((JTextArea) view.logging.getFieldComponent()).setCaretPosition(textLength);
	}
	
	public void logProgress(int percentage) 
	{
		// For example, 50 gives "LP : 50% completed\n", which adds 19 to textLength.
		String newMsg = "LP : " + percentage + "% completed\n";
		textLength += (newMsg).length();
		((JTextArea) view.logging.getFieldComponent()).append(newMsg);
		((JTextArea) view.logging.getFieldComponent()).setCaretPosition(textLength);
	}
	
	public void logCFEMessage(String cFEMsg) 
	{
		String newMsg = "CFE: " + cFEMsg + "\n";		
		textLength += (newMsg).length();
		((JTextArea) view.logging.getFieldComponent()).append(newMsg);
		((JTextArea) view.logging.getFieldComponent()).setCaretPosition(textLength);
	}
	
	public void startFileChooser() 
	{
		// showOpenDialog blocks until the chooser closes; only an approved selection changes the
		// field and enables Start.
		int status = fileChooser.showOpenDialog(view);
		
		if(status == JFileChooser.APPROVE_OPTION) 
		{
			File file = fileChooser.getSelectedFile();
			
			// Set the text in the field
			view.name.setValue("");
			view.name.setValue(file.toString());
			
			// Enable start button
			view.startButton.setEnabled(true);
		}
	}
	
	protected void viewClosing() 
	{
		// A launched application exits; one started in the main window stops alone.
		if (EmasSystemProperties.getProperty("application launched", "false").equalsIgnoreCase("true")) {
			getApplicationManager().exitApplicationEMTApp();
		} else {
			super.viewClosing();
		}
	}
	
	/**
	 * Handles the parameter dialog's buttons. Add stores the pair only when both name and value
	 * are non-empty, and the dialog is closed for both Add and Cancel.
	 */
	private class DialogListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent event) 
		{			
			if("ADD_PRESSED".equals(event.getActionCommand())) 
			{
				if(!cpdController.cpdName.equals("") && !cpdController.cpdValue.equals(""))
					addNameValue(cpdController.cpdName, cpdController.cpdValue);
				
				cpdController.stopDialog();
			}
			else if("CANCEL_PRESSED".equals(event.getActionCommand()))
			{
				cpdController.stopDialog();
			}
		}
	}
}
