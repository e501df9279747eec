/*
 * Shows an element's DN in a non-modal, resizable dialog with a read-only, word-wrapped text area
 * and a single close option. The title and button text come from the language bundle when one was
 * given, otherwise "LDN" and "Close". Each dialog is added to a static list shared by all
 * instances, so closeAllLDNWindows can hide and dispose every dialog opened so far and then empty
 * the list.
 */
package se.elnolia.cello.support.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import se.elnolia.cello.support.gui.guilib.comp.IconHelper;
import se.elnolia.cello.support.gui.guilib.comp.Log;

public class ShowLDNAction extends AbstractAction
{
	public ShowLDNAction(String action, AbstractViewElement element, ResourceBundle bundle)
	{	
		myElement = element;
		myLanguageBundle = bundle;
		putValue(Action.NAME, action);
	}
	
	
	public void actionPerformed(ActionEvent evt)
	{
		if (null == myElement)
			return;
		
		String ldn;		
		ldn = myElement.getDN();			
		showLdnDialog(ldn );		
		
	}

	
	private void showLdnDialog( final String ldn)
	{		
		String title=null;

		MainWindowController refMainWindowController=EmasGuilibMediator.getReference().getMainWindowReference();
		
		final JDialog dialog;		
		Component helpText = null;
		IconHelper.createIcon(null);

		if (null != myLanguageBundle)
		{					
			// ResourceBundle.getString throws MissingResourceException for a missing key instead
			// of returning null, so the null fallback applies only when no bundle was given.
			title = myLanguageBundle.getString("LDN_TITLE");
		}
		if( null == title)
			title = "LDN";
					
					
		JTextArea txt=new JTextArea(ldn);
		txt.setEditable(false);
		txt.setBackground(refMainWindowController.getView().getBackground());
		txt.setFont(refMainWindowController.getView()	.getFont());
		txt.setLineWrap(true);
		txt.setWrapStyleWord(true);
		// Caret at 0 makes the scroll pane show the start of the DN.
		txt.setCaretPosition(0);
		// Horizontal scrolling is off, so a long DN wraps at word boundaries and grows vertically
		// instead.
		JScrollPane scrollPane=new JScrollPane(txt,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setPreferredSize(new Dimension(600,70));
		
		helpText = (Component)scrollPane;
		
		

		String optionStr=null;
		if (null != myLanguageBundle)
			optionStr = myLanguageBundle.getString("CLOSE");
		if (null == optionStr)
			optionStr = "Close";

		String option[] = {optionStr};

		// The single custom option is also the initial value, so the dialog shows just that one
		// button.
		JOptionPane pane = new JOptionPane(helpText, JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null, option, option[0]);
		
		dialog = pane.createDialog(refMainWindowController.getView(), title);
		dialog.setResizable(true);

		// Non-modal, so show returns at once, the dialog is recorded and the main window stays
		// usable.
		dialog.setModal(false);
		dialog.show();

		// Dialogs the user closes stay in this list until closeAllLDNWindows clears it.
		allOpenLDNWindows.add(dialog);
	}

	public static void closeAllLDNWindows() 
	{
		try
		{
			if (allOpenLDNWindows != null)
			{		
		    	int numberOfWindows = allOpenLDNWindows.size();
		    	
		        for (int i=0;i<numberOfWindows;i++)
		        {	JDialog tempDialog = (JDialog) allOpenLDNWindows.get(i);
		            tempDialog.hide();
		            tempDialog.dispose();
		        }
		        allOpenLDNWindows.clear();
			}	
		}
		catch(Exception e)
		{
			Log.logError("CloseAllLDNWindows"+ e);
		}
	}
	

	private AbstractViewElement myElement = null;
	private ResourceBundle myLanguageBundle = null;
	private static ArrayList allOpenLDNWindows = new ArrayList();
}
