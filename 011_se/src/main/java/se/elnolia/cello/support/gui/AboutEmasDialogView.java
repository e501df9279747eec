package se.elnolia.cello.support.gui;

import javax.swing.JTextArea;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogView;

/**
 * View class for the AboutEmasDialog.
 */
public class AboutEmasDialogView extends AbstractDialogView {

	protected GenGui myGui;

	protected JTextArea releaseLabelArea;

	protected GenButton okButton;

	protected GenButton helpButton;

	/**
	 * Initializes this view.
	 */
	protected void init() {
		Log.traceFlow();

		buildGui();

	} // end of init()

	/**
	 * Builds the GUI for this View:
	 * <ol>
	 * <li>Create a new instance of GenGui. A GenGui can be seen as a sort of
	 * panel.</li>
	 * <li>Add the release text area and buttons to this GenGui panel.</li>
	 * <li>Add the GenGui on the view.</li>
	 * </ol>
	 */
	private void buildGui() {
		Log.traceFlow();

		// The view and the help button carry the same help key.
		putClientProperty("HELP_KEY","EMAS_ABOUTEMAS_BUTTON_HELP");
		myGui = new GenGui();
		add(myGui);

		// 8 rows by 30 columns; read-only and not opaque, so it reads as a label on the panel
		// background.
		releaseLabelArea = new JTextArea(8, 30);
		releaseLabelArea.setEditable(false);
		releaseLabelArea.setOpaque(false);
		myGui.add(releaseLabelArea);
		// Add ok button
		okButton = myGui.addButton("GSL_OK");
		// Add help button
		helpButton = myGui.addButton("GSL_HELP");	
		helpButton.putClientProperty("HELP_KEY","EMAS_ABOUTEMAS_BUTTON_HELP");
		helpButton.putClientProperty("HELP_ENABLE", "");
		

	} // end of buildGui()

	
	public void setReleaseVersion(String releaseVersion){
		// Appends and never clears, so callers supply their own line breaks.
		releaseLabelArea.append(releaseVersion);
	}
	
	
	/**
	 * Indicates if this dialog can be resized by the user.
	 * 
	 * @return false.
	 */
	public boolean isResizable() {
		return false;

	} // end of isResizable()

} // end of AboutEmasDialogView
